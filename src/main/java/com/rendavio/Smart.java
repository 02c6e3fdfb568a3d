/*
 * Computes a point score from nine checkboxes and a radio choice, then shows, saves and optionally
 * copies a percentage, a category line and a risk label. onCheckboxClicked keeps each box's weight
 * in the SM fields, onRGClick switches which views and labels are visible for the chosen radio
 * mode, and onClick sums the weights and picks entries from fixed percentage tables. The fields
 * are the only state these handlers share, so the score is right only if every box change has gone
 * through onCheckboxClicked. onRestoreInstanceState replays that handler and onRGClick so restored
 * views and fields agree before any button press.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

public class Smart extends Activity implements View.OnClickListener {

	/**
	 * Weights of the checked boxes, 0 when unchecked: boxes 1, 8 and 9 weigh 2, the others 1.
	 * There is no SM4 because checkbox 4 changes labels instead of adding points.
	 */
	int SM1=0;
	int SM2=0;
	int SM3=0;
	int SM5=0;
	int SM6=0;
	int SM7=0;
	int SM8=0;
	int SM9=0;
	/**
	 * tv and ch1 are reassigned on each checkbox 4 toggle and only hold the views last looked up
	 * there.
	 */
	TextView tv;
	CheckBox ch1; 
	
	
	
	public Smart() {
	}
	

	@SuppressWarnings("deprecation")
	@Override  
    protected void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);
		this.setTitle(this.getResources().getString(R.string.smart_label));
	        
		
		setContentView(R.layout.smart);
		
	    // Both buttons go to onClick, which tells them apart by view id.
	    View smart = findViewById(R.id.SMART_button);
	    smart.setOnClickListener(this);
	    
	    View smart1 = findViewById(R.id.SMART1_button);
	    smart1.setOnClickListener(this);

	    
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.SMARTcheckbox1, R.id.SMARTcheckbox2, R.id.SMARTcheckbox3,
				R.id.SMARTcheckbox4, R.id.SMARTcheckbox5, R.id.SMARTcheckbox6, R.id.SMARTcheckbox7,
				R.id.SMARTcheckbox8, R.id.SMARTcheckbox9})
			onCheckboxClicked(findViewById(id));
		// Passing null works because onRGClick ignores its argument and reads the radio button
		// itself, so visibility and labels follow the restored radio choice.
		onRGClick(null);
	}
	
	/**
	 * Shows checkboxes 3 and 9 and the second value line only while smartradio0 is checked. Hidden
	 * boxes keep their SM3 and SM9 weights, but onClick's other branch sums SM without them, so
	 * they do not count there.
	 */
	public void onRGClick(View V) {	         
		 
		RadioButton smartradio0 = (RadioButton) findViewById(R.id.smartradio0);
		
		CheckBox ch7 = (CheckBox) findViewById(R.id.SMARTcheckbox3);
		CheckBox ch8 = (CheckBox) findViewById(R.id.SMARTcheckbox9); 
		TextView scr = (TextView) findViewById(R.id.SMARTvalue4);
		
		TextView scr2 = (TextView) findViewById(R.id.SMARTvalue3);
		TextView vh = (TextView) findViewById(R.id.SMARTvalue2);	
		TextView vha = (TextView) findViewById(R.id.SMARTvalue2a);
		TextView Risk = (TextView) findViewById(R.id.SMARTvalue6);
		
		// Both branches reset the result lines to their bare label text, clearing an earlier
		// result; only the score label differs, SMART_string15 against SMART_string17.
		if (smartradio0.isChecked()) {
			ch7.setVisibility(View.VISIBLE);  
			ch8.setVisibility(View.VISIBLE);	
			vha.setVisibility(View.VISIBLE);
			scr.setText(getString(R.string.SMART_string15));
			scr2.setText(getString(R.string.SMART_string21));
			vha.setText(getString(R.string.SMART_string16));
			vh.setText(getString(R.string.SMART_string19));
			Risk.setText(getString(R.string.Risk));
		
			
		} else {
			ch7.setVisibility(View.GONE);  
			ch8.setVisibility(View.GONE);
			vha.setVisibility(View.GONE);
			scr.setText(getString(R.string.SMART_string17));
			scr2.setText(getString(R.string.SMART_string21));
			vha.setText(getString(R.string.SMART_string16));
			vh.setText(getString(R.string.SMART_string19));
			Risk.setText(getString(R.string.Risk));
				
		}
	}
	
	
	
	/**
	 * Stores the clicked box's weight in its field; V must be a CheckBox or the cast throws.
	 * Checkbox 4 stores no weight and instead switches SMARTvalue1's text and checkbox 5's label
	 * between two string pairs.
	 */
	public void onCheckboxClicked(View V) {
		
		// Is the view now checked?
		boolean checked = ((CheckBox) V).isChecked();
		// Check which checkbox was clicked
		int id = V.getId();
		if (id == R.id.SMARTcheckbox1) {
			if (checked)							
				SM1 = 2;
			else SM1 = 0;				
		} else if (id == R.id.SMARTcheckbox2) {
			if (checked)
				SM2 = 1;
			else SM2 = 0;				
		} else if (id == R.id.SMARTcheckbox3) {
			if (checked)				
				SM3 = 1;
			else SM3 = 0;	
		} else if (id == R.id.SMARTcheckbox4) {
			if (checked)								
				{
					tv = (TextView)findViewById(R.id.SMARTvalue1);
					tv.setText(R.string.SMART_string8b);
					ch1 = (CheckBox) findViewById(R.id.SMARTcheckbox5);
					ch1.setText(R.string.SMART_string5a);
				}		
					else
					{
					tv = (TextView)findViewById(R.id.SMARTvalue1);
					tv.setText(R.string.SMART_string8a);
					ch1 = (CheckBox) findViewById(R.id.SMARTcheckbox5);
					ch1.setText(R.string.SMART_string5);
					}				
		} else if (id == R.id.SMARTcheckbox5) {
			if (checked)							
				SM5 = 1;
			else SM5 = 0;				
		} else if (id == R.id.SMARTcheckbox6) {
			if (checked)				
				SM6= 1;
			else SM6 = 0;				
		} else if (id == R.id.SMARTcheckbox7) {
			if (checked)							
				SM7 = 1;
			else SM7 = 0;				
		} else if (id == R.id.SMARTcheckbox8) {
			if (checked)				
				SM8= 2;
			else SM8 = 0;	
		} else if (id == R.id.SMARTcheckbox9) {
			if (checked)				
				SM9= 2;
			else SM9 = 0;				
		}
	}
	
			
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.SMART_button) {
			
			// SMght adds all eight weights for the smartradio0 mode; SM leaves out SM3 and SM9.
			// Example: boxes 1, 2 and 8 checked give SMght = 2+1+2 = 5 and SM = 5.
			int SMght = SM1+SM2+SM3+SM5+SM6+SM7+SM8+SM9;
			int SM = SM1+SM2+SM5+SM6+SM7+SM8;			
			
			// Lookup tables indexed by score: the first two have eight entries for SMght 0 to 7,
			// the third five entries for SM 0 to 4. Higher scores (SMght up to 11, SM up to 8)
			// fall into the final else branches and take the last entry.
			String[] stringArray1 = { "0%", "2%", "3%", "8%", "21%", "31%", "49%", "71%" };
			String[] stringArray2 = { "1%", "2%", "2%", "5%", "13%", "11%", "18%", "33%" };
			String[] stringArray3 = { "0%", "5%", "10%", "17%", "33%" }; 

			
			String Risk1 = getString(R.string.Risk);
			String SMART_string19 = getString(R.string.SMART_string19);
			String SMART_string16 = getString(R.string.SMART_string16);
			String SMART_string21 = getString(R.string.SMART_string21);
			String SMART_string15 = getString(R.string.SMART_string15);
			String SMART_string17 = getString(R.string.SMART_string17);
			String SMART_string20a = getString(R.string.SMART_string20a);
			String SMART_string20b = getString(R.string.SMART_string20b);
			String SMART_string20c = getString(R.string.SMART_string20c);
			String SMART_string20d = getString(R.string.SMART_string20d);
			String SMART_string20e = getString(R.string.SMART_string20e);

			
			String SMART_string1 =null;
			String SMART_string2 =null;
			// SMART_string starts as the bare label so the saved text still has that line in the
			// other mode, which never assigns it.
			String SMART_string = SMART_string16;
			String SMART_string3 = null;
			
			String RiskL = getString(R.string.RiskL);
			String RiskM = getString(R.string.RiskM);
			String RiskH = getString(R.string.RiskH);
			String RiskVH = getString(R.string.RiskVH);
			String RiskVL = getString(R.string.RiskVL);
			String Risk3 = null;
			
			TextView VH = (TextView) findViewById(R.id.SMARTvalue2);
			TextView VHA = (TextView) findViewById(R.id.SMARTvalue2a);
			TextView SCR = (TextView) findViewById(R.id.SMARTvalue3);
			TextView SCRPH= (TextView) findViewById(R.id.SMARTvalue4);
			TextView Risk2= (TextView) findViewById(R.id.SMARTvalue6);


			RadioButton smartradio0 = (RadioButton) findViewById(R.id.smartradio0);
			
			if (smartradio0.isChecked())
			{
				// SMght 0 to 2 gives RiskL, 3 to 4 RiskM, 5 to 6 RiskH, 7 or more RiskVH, each
				// with matching table entries. Example: SMght 5 picks "31%", "11%",
				// SMART_string20d and RiskH.
				if (SMght == 0) 		{ SMART_string2 = SMART_string20b; SMART_string1 = stringArray1[0]; SMART_string = stringArray2[0]; Risk3= RiskL;} 
				else if (SMght == 1)	{ SMART_string2 = SMART_string20b; SMART_string1 = stringArray1[1]; SMART_string = stringArray2[1]; Risk3= RiskL;}
				else if (SMght == 2) 	{ SMART_string2 = SMART_string20b; SMART_string1 = stringArray1[2]; SMART_string = stringArray2[2]; Risk3= RiskL;} 
				else if (SMght == 3) 	{ SMART_string2 = SMART_string20c;SMART_string1 = stringArray1[3]; SMART_string = stringArray2[3]; Risk3= RiskM;}
				else if (SMght == 4) 	{ SMART_string2 = SMART_string20c; SMART_string1 = stringArray1[4]; SMART_string = stringArray2[4]; Risk3= RiskM;}
				else if (SMght == 5) 	{ SMART_string2 = SMART_string20d; SMART_string1 = stringArray1[5]; SMART_string = stringArray2[5]; Risk3= RiskH;}
				else if (SMght == 6) 	{ SMART_string2 = SMART_string20d; SMART_string1 = stringArray1[6]; SMART_string = stringArray2[6]; Risk3= RiskH;}
				else					{ SMART_string2 = SMART_string20e; SMART_string1 = stringArray1[7]; SMART_string = stringArray2[7]; Risk3= RiskVH;}

				SMART_string1 = SMART_string19 + " " + SMART_string1;
				SMART_string = SMART_string16 + " " + SMART_string;
				// Only this mode fills VHA; in the other mode onRGClick hides that view.
				VHA.setText(SMART_string);
				SMART_string2 = SMART_string21 + " " + SMART_string2;
				SMART_string3 = SMART_string15 + " " + SMght;
			}
			else
			{
				// SM 0 gives RiskVL, 1 RiskL, 2 RiskM, 3 RiskH, 4 or more RiskVH. Example: SM 3
				// picks "17%" and SMART_string20c.
				if (SM == 0) 			{ SMART_string2 = SMART_string20a;SMART_string1 = stringArray3[0]; Risk3= RiskVL;} 
				else if (SM == 1) 		{ SMART_string2 = SMART_string20b;SMART_string1 = stringArray3[1]; Risk3= RiskL;}
				else if (SM == 2)	 	{ SMART_string2 = SMART_string20c;SMART_string1 = stringArray3[2]; Risk3= RiskM;}
				else if (SM == 3) 		{ SMART_string2 = SMART_string20c;SMART_string1 = stringArray3[3]; Risk3= RiskH;}
				else 					{ SMART_string2 = SMART_string20d;SMART_string1 = stringArray3[4]; Risk3= RiskVH;}

				SMART_string3 = SMART_string17 + " " + SM ;
				SMART_string1 = SMART_string19 + " " + SMART_string1;
				SMART_string2 = SMART_string21 + " " + SMART_string2;				
			}
					
			Risk3 = Risk1 + " " + Risk3;
			
			VH.setText(SMART_string1);
			SCR.setText(SMART_string2);
			SCRPH.setText(SMART_string3);
			Risk2.setText(Risk3);
			
			// The result lines joined by newlines in display order; the same text is passed to
			// MainActivity.SaveFile and, when Global.mybuff equals "1", put on the clipboard under
			// the app name as label.
			String WRTstr = Risk3+"\n"+SMART_string1+"\n"+SMART_string+"\n"+SMART_string2+"\n"+SMART_string3;
			MainActivity.SaveFile(WRTstr,this.getApplicationContext());
			if (Global.mybuff.equals("1")) {
				String txttocopy = this.getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(txttocopy, WRTstr);
				clipboard.setPrimaryClip(clip);
			}
		} else if (id == R.id.SMART1_button) {
			// Passes title and advice text to Advice through its static fields, set before the
			// activity starts.
			Advice.Advicest1 = this.getResources().getString(R.string.smart_label);
			Advice.Advicest2 = this.getResources().getString(R.string.SMART_advice);
			Intent intent9 = new Intent(this, Advice.class);
			startActivity(intent9);
		}		
	
	}
	
}
