/*
 * Adds one point for each of five checked boxes and maps the total to a risk label, a fixed
 * percentage and an advice line chosen by whether that percentage is below 1. onCheckboxClicked
 * keeps the SG fields in step with the boxes, onRestoreInstanceState replays it for restored
 * boxes, and onClick reads only those fields when the calculate button is pressed. The other
 * button opens Advice with this screen's title and advice text.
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
import android.widget.TextView;

public class Surgery1 extends Activity implements View.OnClickListener {

	public Surgery1() {
	}
	
	/**
	 * One 0 or 1 field per checkbox; their sum, 0 to 5, is the score.
	 */
	int SG1=0;
	int SG2=0;
	int SG3=0;
	int SG4=0;
	int SG7=0;
	
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);
		
		this.setTitle(this.getResources().getString(R.string.rcri_label));
		
		setContentView(R.layout.surgery1);	   
		
	     View surgery = findViewById(R.id.surgery_button);
	     surgery.setOnClickListener(this);
	     
	     View surgery1 = findViewById(R.id.surgery1_button);
	     surgery1.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
				R.id.checkbox_7})
			onCheckboxClicked(findViewById(id));
	}

	/**
	 * Sets the clicked box's field to 1 or 0; other ids are ignored and V must be a CheckBox.
	 */
	public void onCheckboxClicked(View V) 
    {
    
    // Is the view now checked?
    boolean checked = ((CheckBox) V).isChecked();
    // Check which checkbox was clicked
    	int id = V.getId();
    	if (id == R.id.checkbox_1) {
    		if (checked)	
    			SG1 = 1;
			else SG1 = 0;
    	} else if (id == R.id.checkbox_2) {
    		if (checked)	
    			SG2 = 1;
			else SG2 = 0;
    	} else if (id == R.id.checkbox_3) {
    		if (checked)	
    			SG3 = 1;
			else SG3 = 0;
    	} else if (id == R.id.checkbox_4) {
    		if (checked)	
    			SG4 = 1;
			else SG4 = 0;
    	} else if (id == R.id.checkbox_7) {
    		if (checked)	
    			SG7 = 1;
			else SG7 = 0;
    	}    	
    }
    
    public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.surgery_button) {
			
			int SGresult = SG1+SG2+SG3+SG4+SG7;
			
			String SURG_string0 = getString(R.string.Risk);
			String SURG_string1 = null;
			String SURG_string2 = null;
			String SURG_string4 = null;
			String SURG_string5 = null;
			String SURG_string6 = null;
			String SURG_string6x = getString(R.string.SURG_string12b);
			
		 
			String RiskL = getString(R.string.RiskL);
			String RiskM = getString(R.string.RiskM);
			String RiskH = getString(R.string.RiskH);
			String RiskVH = getString(R.string.RiskVH);
			String SURG_string7 = getString(R.string.SURG_string7);
									
					// 0 points gives RiskL and "0.5", 1 gives RiskM and "2.9", 2 gives RiskH and
					// "7.4", 3 or more RiskVH and "17". The percentage stays a string so it can be
					// shown here and parsed below.
					if (SGresult < 1)			{ SURG_string1 = RiskL; SURG_string4= "0.5";}	
						else if (SGresult < 2)  { SURG_string1 = RiskM; SURG_string4= "2.9";}						
							else if (SGresult < 3) { SURG_string1 = RiskH; SURG_string4= "7.4";}						
								else   {SURG_string1 = RiskVH; SURG_string4= "17";}
			
			SURG_string5 = SURG_string7 + " " + SURG_string4  + "%";
			SURG_string6 = SURG_string6x +" "+ SGresult;
			SURG_string2 = SURG_string0 + " " + SURG_string1;
						
			TextView SURGval0 = ( TextView ) findViewById( R.id.SURGERYvalue0 );
			SURGval0.setText( SURG_string2 );
			
			TextView SURGval = ( TextView ) findViewById( R.id.SURGERYvalue1 );
			SURGval.setText( SURG_string5 );
			
			TextView SURGval1 = ( TextView ) findViewById( R.id.SURGERYvalue2 );
			SURGval1.setText( SURG_string6 );
			
			TextView SURGval2 = ( TextView ) findViewById( R.id.SURGERYvalue4 );
			// Only the zero-point case has a value below 1 ("0.5"), so SURG_string13a appears just
			// for score 0 and SURG_string13b for every other score.
			if (Double.parseDouble(SURG_string4) < 1)
			{
				SURG_string6 = getString(R.string.SURG_string13)  + " " + getString(R.string.SURG_string13a);
				SURGval2.setText( SURG_string6 );
			}
			else
			{
				SURG_string6 = getString(R.string.SURG_string13) + " " + getString(R.string.SURG_string13b);
				SURGval2.setText( SURG_string6 );
			}
			
			// SURG_string6 now holds the advice line, not the score line shown in SURGERYvalue2,
			// so the saved and copied text has the risk, the percentage and the advice.
			String WRTstr = SURG_string2+"\n"+SURG_string5+"\n"+SURG_string6;
			MainActivity.SaveFile(WRTstr,this.getApplicationContext());
			if (Global.mybuff.equals("1")) {
				String txttocopy = this.getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(txttocopy, WRTstr);
				clipboard.setPrimaryClip(clip);
			}
			
					
		} else if (id == R.id.surgery1_button) {
			// Passes title and advice text to Advice through its static fields before starting it.
			Advice.Advicest1 = this.getResources().getString(R.string.rcri_label);
			Advice.Advicest2 = this.getResources().getString(R.string.SURG_advice);
			Intent intent = new Intent(this, Advice.class);
			startActivity(intent);
		}
	
        
}
}
