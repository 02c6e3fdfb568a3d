/*
 * Turns thirteen spinner choices, a typed whole number, one checkbox and a two-way radio choice
 * into a point total and a rounded percentage from a logistic formula. onCreate fills every
 * spinner from a string-array resource with a default position, choosing spinner6's list by
 * Global.myunit, while onRGClick swaps spinner13's list by radio state and onRestoreInstanceState
 * runs it again. When the calculate button is pressed, onClick maps each spinner position to
 * points through fixed tables, shows the total and percentage, saves both lines through
 * MainActivity.SaveFile and copies them when Global.mybuff is "1". The other button opens Advice
 * with this screen's strings.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Apache extends Activity implements OnClickListener {
	boolean rd1;
	/**
	 * Each spinner is looked up in addListenerOnSpinnerItemSelection and again in onCreate;
	 * spinner13 and spinner14 are bound to the spinner15APACHE and spinner16APACHE views.
	 */
	Spinner spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, spinner7,
	 spinner8, spinner10, spinner11, spinner12, spinner13,spinner14;
	
	@Override
	//START
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.apache_label));
		setContentView(R.layout.apache);
		// The listeners registered here are empty, and onClick reads only selected positions, so
		// changing a spinner has no effect until the calculate button is pressed.
		addListenerOnSpinnerItemSelection();
		//Spinned items
		 spinner1 = (Spinner) findViewById(R.id.spinner1APACHE);
			// Each spinner gets its items from a string-array resource and a default position;
			// every default below lands on a 0-point entry of the table onClick uses for that
			// spinner (for spinner13 with apacheradio0 checked), so an untouched form scores only
			// 15 minus the typed number.
			ArrayAdapter<CharSequence> spinner1_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE1, android.R.layout.simple_spinner_item);
			spinner1_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner1.setAdapter(spinner1_adapter);
			spinner1.setSelection(0);
		 spinner2 = (Spinner) findViewById(R.id.spinner2APACHE);
			ArrayAdapter<CharSequence> spinner2_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE2, android.R.layout.simple_spinner_item);
			spinner2_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner2.setAdapter(spinner2_adapter);
			spinner2.setSelection(3);	
		 spinner3 = (Spinner) findViewById(R.id.spinner3APACHE);
			ArrayAdapter<CharSequence> spinner3_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE3, android.R.layout.simple_spinner_item);
			spinner3_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner3.setAdapter(spinner3_adapter);
			spinner3.setSelection(2);	
		 spinner4 = (Spinner) findViewById(R.id.spinner4APACHE);
			ArrayAdapter<CharSequence> spinner4_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE4, android.R.layout.simple_spinner_item);
			spinner4_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner4.setAdapter(spinner4_adapter);
			spinner4.setSelection(4);	
		 spinner5 = (Spinner) findViewById(R.id.spinner5APACHE);
			ArrayAdapter<CharSequence> spinner5_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE5, android.R.layout.simple_spinner_item);
			spinner5_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner5.setAdapter(spinner5_adapter);
			spinner5.setSelection(3);	
		 //MG/mmol units
			spinner6 = (Spinner) findViewById(R.id.spinner6APACHE);
			final Context context = getApplicationContext();
			// Global.myunit "1" selects the mg list and any other value the mmol list; both are
			// scored through ArrayAPACHE2 in onClick, so their positions must stand for the same
			// point bands.
			if (Global.myunit.equals("1")){//mg
				ArrayAdapter<CharSequence> spinner6_adapter = ArrayAdapter.createFromResource(this,
				        R.array.listArrayAPACHE6mg, android.R.layout.simple_spinner_item);//mg
				spinner6_adapter.setDropDownViewResource(R.layout.custom_spinner);
				spinner6.setAdapter(spinner6_adapter);
			}
			else{
				ArrayAdapter<CharSequence> spinner6_adapter = ArrayAdapter.createFromResource(this,
				        R.array.listArrayAPACHE6, android.R.layout.simple_spinner_item);//mmol
				spinner6_adapter.setDropDownViewResource(R.layout.custom_spinner);
				spinner6.setAdapter(spinner6_adapter);
			}//MG
			// Position 1 is the 0-point entry of ArrayAPACHE2, in either unit.
			spinner6.setSelection(1);	
		 spinner7 = (Spinner) findViewById(R.id.spinner7APACHE);
			ArrayAdapter<CharSequence> spinner7_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE7, android.R.layout.simple_spinner_item);
			spinner7_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner7.setAdapter(spinner7_adapter);
			spinner7.setSelection(3);	
		 spinner8 = (Spinner) findViewById(R.id.spinner8APACHE);
			ArrayAdapter<CharSequence> spinner8_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE8, android.R.layout.simple_spinner_item);
			spinner8_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner8.setAdapter(spinner8_adapter);
			spinner8.setSelection(3);	
		 spinner10 = (Spinner) findViewById(R.id.spinner10APACHE);
			ArrayAdapter<CharSequence> spinner10_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE10, android.R.layout.simple_spinner_item);
			spinner10_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner10.setAdapter(spinner10_adapter);
			spinner10.setSelection(2);	
		 spinner11 = (Spinner) findViewById(R.id.spinner11APACHE);
			ArrayAdapter<CharSequence> spinner11_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE11, android.R.layout.simple_spinner_item);
			spinner11_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner11.setAdapter(spinner11_adapter);
			spinner11.setSelection(3);	
		 spinner12 = (Spinner) findViewById(R.id.spinner12APACHE);
			ArrayAdapter<CharSequence> spinner12_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE12, android.R.layout.simple_spinner_item);
			spinner12_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner12.setAdapter(spinner12_adapter);
			spinner12.setSelection(2);
			//Radio button
			spinner13 = (Spinner) findViewById(R.id.spinner15APACHE);
			// spinner13 starts with the same list onRGClick shows when apacheradio0 is checked.
			ArrayAdapter<CharSequence> spinner13_adapter = ArrayAdapter.createFromResource(this,
			        R.array.listArrayAPACHE15a, android.R.layout.simple_spinner_item);
			spinner13_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner13.setAdapter(spinner13_adapter);
			spinner13.setSelection(3);
			spinner14 = (Spinner) findViewById(R.id.spinner16APACHE);
			ArrayAdapter<CharSequence> spinner14_adapter = ArrayAdapter.createFromResource(this,
				        R.array.listArrayAPACHE16, android.R.layout.simple_spinner_item);
			spinner14_adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner14.setAdapter(spinner14_adapter);
	    	spinner14.setSelection(3);	
		// Both buttons share onClick, which branches on the clicked view's id.
		final Button button = (Button) findViewById(R.id.APACHE_button);
		button.setOnClickListener(this);
		final Button button1= (Button) findViewById(R.id.APACHE1_button);
		button1.setOnClickListener(this);		
	}  

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		int position = spinner13.getSelectedItemPosition();
		// The position is read first because onRGClick installs a new adapter, which moves the
		// selection back to the first item; it is then set again on the new list, which must reach
		// that position.
		onRGClick(null);
		spinner13.setSelection(position);
	}
	//on radio button
		public void onRGClick(View v) {
			// Whichever list is shown here, onClick scores spinner13 with the matching table under
			// the same radio test: 15a with ArrayAPACHE8aR, 15b with ArrayAPACHE8a. The parameter
			// v is never read, which is why onRestoreInstanceState can pass null.
			if (((RadioButton) findViewById(R.id.apacheradio0)).isChecked()){
					ArrayAdapter<CharSequence> spinner13_adapter = ArrayAdapter.createFromResource(this,
					        R.array.listArrayAPACHE15a, android.R.layout.simple_spinner_item);


					spinner13_adapter.setDropDownViewResource(R.layout.custom_spinner);
					spinner13.setAdapter(spinner13_adapter);
			}
			else{
					ArrayAdapter<CharSequence> spinner13_adapter = ArrayAdapter.createFromResource(this,
					        R.array.listArrayAPACHE15b, android.R.layout.simple_spinner_item);
					spinner13_adapter.setDropDownViewResource(R.layout.custom_spinner);
					spinner13.setAdapter(spinner13_adapter);
			}
		}
	//Spinned items
	public void addListenerOnSpinnerItemSelection() {
	 // Each spinner is found by id here rather than through the fields, so this method works
	 // before onCreate assigns them.
	 spinner1 = (Spinner) findViewById(R.id.spinner1APACHE);
	    spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	    spinner2 = (Spinner) findViewById(R.id.spinner2APACHE);
	    spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	   spinner3 = (Spinner) findViewById(R.id.spinner3APACHE);
	    spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner4 = (Spinner) findViewById(R.id.spinner4APACHE);
	    spinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner5 = (Spinner) findViewById(R.id.spinner5APACHE);
	    spinner5.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner6 = (Spinner) findViewById(R.id.spinner6APACHE);
	    spinner6.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner7 = (Spinner) findViewById(R.id.spinner7APACHE);
	    spinner7.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner8 = (Spinner) findViewById(R.id.spinner8APACHE);
	    spinner8.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner10 = (Spinner) findViewById(R.id.spinner10APACHE);
	    spinner10.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner11 = (Spinner) findViewById(R.id.spinner11APACHE);
	    spinner11.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	spinner12 = (Spinner) findViewById(R.id.spinner12APACHE);
	    spinner12.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
	});
	spinner13 = (Spinner) findViewById(R.id.spinner15APACHE);
		  spinner13.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
	});
	spinner14 = (Spinner) findViewById(R.id.spinner16APACHE);
		  spinner14.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});  
	}
	//on Click
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.APACHE_button:
			  //points per spinner position
			  int[] ArrayAPACHE1 = new int[]{0,2,3,5,6};
			  // Each table turns a spinner position into points, so its length bounds how many
			  // items that spinner's list may hold.
			  int[] ArrayAPACHE2 = new int[]{2,0,2,3,4};
			  int[] ArrayAPACHE3 = new int[]{4,3,2,0,1,2,3,4};
			  int[] ArrayAPACHE4 = new int[]{4,2,1,0,1,3,4};
			  int[] ArrayAPACHE5 = new int[]{4,2,0,1,2,4};
			  int[] ArrayAPACHE6 = new int[]{4,3,2,0,1,3,4};
			  int[] ArrayAPACHE7 = new int[]{4,2,0,1,2,4};
			  int[] ArrayAPACHE8a = new int[]{0,2,3,4};
			  int[] ArrayAPACHE8aR = new int[]{4,3,1,0};
			  int[] ArrayAPACHE9 = new int[]{5,2,5,0};
				// Constants of the logistic step at the end: para_r is the intercept, beta1 the
				// weight per point and para_Bchronic an extra term for spinner14's first position.
				double para_Bchronic=0.603;
				double para_r=-3.517;
				double beta1= 0.146;
				double factorcalc=0.0;
				int factortoscaleup=0;
				String total_Apache_score;
				double r_leftoneside=0;
				double r_rightoneside=0;
				int final_score=0;
				final EditText editText1 = (EditText) findViewById(R.id.APACHEinterval1);
				//ERROR DISPLAY--SCREEN POS
				Context context = this;
				CharSequence text = getString(R.string.zero);
				int duration = Toast.LENGTH_SHORT;
				// Prepared up front and centred on screen, but shown only when the typed text is
				// not an integer.
				final Toast toast = Toast.makeText(context, text, duration);
				final int xOffset = 0;
				final int yOffset = 0;
				final int gravity = Gravity.CENTER;
				toast.setGravity(gravity, xOffset, yOffset);
				int number1;
				  try {
					  // Empty or non-numeric text shows the toast and returns before any result
					  // view, file or clipboard is touched; a leading sign is accepted, so
					  // negative numbers pass.
					  number1 = Integer.parseInt(editText1.getText().toString());
					  } catch (NumberFormatException e) {
						  toast.show();//text message
					  return;
					  }
				// A typed 15 adds nothing, smaller values add points and larger ones subtract
				// them, e.g. 3 adds 12 and 20 subtracts 5.
				factortoscaleup = 15 - number1;
				 // Positions index tables of fixed length in the lookups below: spinner1 five
				 // items, spinner2 seven, spinner3 six, spinner4 eight, spinner5 seven, spinner6
				 // five, spinner7 eight, spinner8 seven, spinner10 six, spinner11 seven, spinner12
				 // six, spinner13 and spinner14 four each; a longer list would throw
				 // ArrayIndexOutOfBoundsException there.
				 int i=spinner1.getSelectedItemPosition();
				 int j=spinner2.getSelectedItemPosition();
				 int k=spinner3.getSelectedItemPosition();
				 int l=spinner4.getSelectedItemPosition();
				 int m=spinner5.getSelectedItemPosition();
				 int n=spinner6.getSelectedItemPosition();
				 int o=spinner7.getSelectedItemPosition();
				 int p=spinner8.getSelectedItemPosition();
				 int q=spinner10.getSelectedItemPosition();
				 int r=spinner11.getSelectedItemPosition();
				 int s=spinner12.getSelectedItemPosition();
				 int t=spinner13.getSelectedItemPosition();
				 int u=spinner14.getSelectedItemPosition();
				 //variable1				 
				 int var1=ArrayAPACHE1[i];
				//variable2
				 int var2=(new int[]{4,3,2,0,2,3,4})[j];
				//variable3
				 int var3=(new int[]{4,2,0,2,3,4})[k];
				//variable4
				 int var4=(new int[]{4,3,2,1,0,1,3,4})[l];
				//variable5
				 int var5=(new int[]{4,2,1,0,1,3,4})[m];
				//variable6, doubled when the checkbox is ticked
				 int var6;
				CheckBox chronic = (CheckBox) findViewById(R.id.checkbox_apache);
				// The checkbox doubles spinner6's points only from position 2 up, e.g. position 4
				// gives 4 * 2 = 8, while positions 0 and 1 keep 2 and 0 whatever the box says.
				if ((n>1) && (chronic.isChecked())) {
					     var6=ArrayAPACHE2[n]*2;
					}
				    else{
				    	 var6=ArrayAPACHE2[n];
				    }
				    
				//variable7
				 int var7=ArrayAPACHE3[o];
				//variable8
				 int var8=ArrayAPACHE4[p];
				//variable9
				 int var9=ArrayAPACHE5[q];
				//variable10
				 int var10=ArrayAPACHE6[r];
				//variable12
				 int var12=ArrayAPACHE7[s];	
				//variable13
				 int var13;
				
				 // Same radio test as onRGClick, so the table matches the list on screen; position
				 // 0 scores 4 under apacheradio0 and 0 otherwise.
				 if (((RadioButton) findViewById(R.id.apacheradio0)).isChecked()){
					   var13=ArrayAPACHE8aR[t];
				 }else{
					  var13 =ArrayAPACHE8a[t]; 
				 }
				//variable14
				 int var14=ArrayAPACHE9[u];
				 //others
				 if (u==0){
					 // Only spinner14's position 0 adds para_Bchronic to the exponent, on top of
					 // its 5 points from ArrayAPACHE9; other positions leave factorcalc at 0.0.
					 factorcalc=para_Bchronic;
				 }
				 //finalmultiplication
				 r_leftoneside=var1+var2+var3+var4+var5+var6+
				var7+var8+var9+var10+var12+var13+var14+factortoscaleup;				
				// The total is weighted and offset before the logistic step; with every table at 0
				// and a typed 15 the exponent is just -3.517, and a typed 3 (total 12) gives 0.146
				// * 12 - 3.517 = -1.765.
				r_rightoneside=beta1*r_leftoneside+para_r+factorcalc;
				// e^x / (e^x + 1) maps any exponent into the range 0 to 1 before scaling to
				// percent: -3.517 gives about 2.88 and -1.765 about 14.62.
				double resultDB = ( Math.exp(r_rightoneside)/(Math.exp(r_rightoneside)+1))*100;
				BigDecimal bd = new BigDecimal(resultDB);
			    // Scale 0 with HALF_UP keeps whole percents, so 2.88 becomes "3%" and 14.62
			    // becomes "15%".
			    bd = bd.setScale(0, RoundingMode.HALF_UP);
			    String result=bd.toString()+"%";
			    // Same sum as r_leftoneside, kept as an int for the score line.
			    final_score=var1+var2+var3+var4+var5+var6+
			    				var7+var8+var9+var10+var12+var13+var14+factortoscaleup;
			    total_Apache_score=getString(R.string.APACHE_string23) + " " + final_score;
			    TextView textview_47 = (TextView) findViewById(R.id.APACHEvalue23);
				textview_47.setText(total_Apache_score);		
				String displayString=getString(R.string.MortalityHosp)+ " " + result;
				TextView textview_49 = (TextView) findViewById(R.id.APACHEvalue22);
				textview_49.setText(displayString);	
				//SetTextfor clipboard and save file
				String spinneroutput,buff;
				// The saved and copied text joins the two displayed lines, percentage first.
				spinneroutput=displayString+"\n"+
				total_Apache_score;
				//Save
				MainActivity.SaveFile(spinneroutput,getApplicationContext());
				 //clip board
				buff=Global.mybuff;
				 // Copying happens only when Global.mybuff is "1", with the clip labelled by the
				 // app name, while saving above happens on every calculation.
				 if (buff.equals("1")){
			    String textlabel = getResources().getString(R.string.app_name);
			    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			    ClipData clip = ClipData.newPlainText(textlabel,spinneroutput);
			    clipboard.setPrimaryClip(clip);
			}
				break;
		case R.id.APACHE1_button:
			// Advice reads its title and body from these static fields, so they are set before it
			// starts.
			Advice.Advicest1=getResources().getString(R.string.apache_label);
			Advice.Advicest2=getResources().getString(R.string.advice_APACHE);
			//launch advice screen
			final Intent nextpage = new Intent(this, Advice.class);
			startActivity(nextpage);
			
			break;

		default: break;		
		}
	} 
}
