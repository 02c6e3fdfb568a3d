/*
 * Scores four spinner choices and one checkbox, then shows, saves and optionally copies a risk
 * label, the score and a follow-up line. onCreate fills each spinner from its own array resource,
 * onCheckboxClicked records the checkbox in SQT, and onClick reads the spinner positions, adds
 * points and sets the VT flag that picks between two follow-up strings. The attached spinner
 * listeners do nothing, so selections matter only when the calculate button is pressed.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class Sqt extends Activity implements View.OnClickListener 
{

	private Spinner spinner1, spinner2, spinner3, spinner4;
	/**
	 * SQT is 1 while checkbox_SQT is checked and adds one point. VT is set by the second spinner
	 * inside onClick and read later in the same call.
	 */
	int SQT=0;
	boolean VT=false;

	public Sqt() {

	}

	@SuppressWarnings("deprecation")
	@Override  
	protected void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);
		this.setTitle(this.getResources().getString(R.string.sqt_label));
		setContentView(R.layout.sqt);

		View sqt = findViewById(R.id.SQT_button);
		sqt.setOnClickListener(this);

		View sqt1 = findViewById(R.id.SQT1_button);
		sqt1.setOnClickListener(this);

		// This method looks the spinners up itself, so it can run before the assignments below;
		// findViewById returns the same views for the same ids.
		addListenerOnSpinnerItemSelection();		

		spinner1 = (Spinner) findViewById(R.id.spinner1SQT);
		spinner2 = (Spinner) findViewById(R.id.spinner2SQT);
		spinner3 = (Spinner) findViewById(R.id.spinner3SQT);	
		spinner4 = (Spinner) findViewById(R.id.spinner4SQT);	

		// The point rules in onClick key on item position, so they depend on the order of entries
		// in these array resources.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
				R.array.listArraySQT1, android.R.layout.simple_spinner_item );
		adapter1.setDropDownViewResource(R.layout.custom_spinner);		
		spinner1.setAdapter(adapter1);

		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
				R.array.listArraySQT2, android.R.layout.simple_spinner_item );
		adapter2.setDropDownViewResource(R.layout.custom_spinner);		
		spinner2.setAdapter(adapter2);

		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
				R.array.listArraySQT3, android.R.layout.simple_spinner_item );
		adapter3.setDropDownViewResource(R.layout.custom_spinner);		
		spinner3.setAdapter(adapter3);

		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
				R.array.listArraySQT4, android.R.layout.simple_spinner_item );
		adapter4.setDropDownViewResource(R.layout.custom_spinner);		
		spinner4.setAdapter(adapter4);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_SQT})
			onCheckboxClicked(findViewById(id));
	}

	/**
	 * Attaches empty selection listeners to all four spinners; they do not affect the score.
	 */
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1SQT);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {   	
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			 
			}

		});
		spinner2 = (Spinner) findViewById(R.id.spinner2SQT);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View view, int position, long id) {   	
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			 
			}

		});
		spinner3 = (Spinner) findViewById(R.id.spinner3SQT);
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {   	
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			 
			}

		});
		spinner4 = (Spinner) findViewById(R.id.spinner4SQT);
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {   	
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			 
			}
		});
	}
	/**
	 * Records checkbox_SQT's state and ignores other ids; V must be a CheckBox.
	 */
	public void onCheckboxClicked(View V) 
	{
		boolean checked = ((CheckBox) V).isChecked();
		if (V.getId() == R.id.checkbox_SQT) {
			if (checked)				
				SQT = 1;
			else SQT = 0;
		}
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.SQT_button) {

			int SQTScore =0;
			
// First spinner positions 3, 2, 1 give 0, 1, 2 points; any other position, including -1 when
// nothing is selected, gives 3.
int spscore1 = spinner1.getSelectedItemPosition(); 	
	
if (spscore1 == 3) SQTScore +=0;
else if (spscore1 == 2) SQTScore +=1;
else if (spscore1 == 1) SQTScore +=2;
else SQTScore +=3;

int spscore2 = spinner2.getSelectedItemPosition(); 
// Spinners 2 to 4 add points only when the first gave at least one, so position 3 on spinner 1
// leaves only the checkbox point. VT becomes true only for positions 0 or 1 here, each adding 2;
// positions 2 and 3 add 1.
if (SQTScore > 0) {
	if (spscore2 == 0) {
		SQTScore +=2;
		VT=true;
	}
	else if (spscore2 == 1) {
		SQTScore +=2;
		VT=true;
	}
	else if (spscore2 == 2) {
		SQTScore +=1;
		VT=false;
	}
	else if (spscore2 == 3) {
		SQTScore +=1;
		VT=false;
	}
	else
		VT=false;
}
else VT=false;

int spscore3 = spinner3.getSelectedItemPosition();  
// Spinner 3: position 0 adds 2, positions 1 and 2 add 1, others nothing.
if (SQTScore > 0) 
if (spscore3 == 0) SQTScore +=2;
else if (spscore3 == 1) SQTScore +=1;
else if (spscore3 == 2) SQTScore +=1;
else SQTScore +=0;

int spscore4 = spinner4.getSelectedItemPosition();  
// Spinner 4: position 0 adds 2, position 1 adds 1, others nothing.
if (SQTScore > 0) 
if (spscore4 == 0) SQTScore +=2;
else if (spscore4 == 1) SQTScore +=1;

// The checkbox point is added outside the gate, so it counts even when spinner 1 gave zero.
if(SQT > 0) {
SQTScore++;
}


Integer SQTScoreint = Integer.valueOf(SQTScore);

String SQT_string11 = getString(R.string.SQT_string11);
String HCM_string10 = getString(R.string.HCM_string10);
String SQT_string13 = getString(R.string.SQT_string13);

String SQT_string=null;
String SQT_string1=null;
String HCM_string="";

String RiskL = getString(R.string.RiskL1);
String RiskM = getString(R.string.RiskM1);
String RiskH = getString(R.string.RiskH1);

String HCM_string11 = getString(R.string.HCM_string11);
String HCM_string11b = getString(R.string.HCM_string11b);

// Score 0 to 2 gives RiskL1, 3 gives RiskM1, 4 or more RiskH1; only that top band looks at VT.
// Example: positions 2, 3, 2, 2 with the box checked give 1+1+1+0+1 = 4 with VT false, so RiskH1
// and HCM_string11b.
if (SQTScoreint<=2)					{  SQT_string=RiskL;SQT_string1= HCM_string11b; }
else if (SQTScoreint==3)			{  SQT_string=RiskM; SQT_string1 = HCM_string11b; }
else		
	if (VT)							{  SQT_string=RiskH; SQT_string1 = HCM_string11;}
	else							{  SQT_string=RiskH; SQT_string1 = HCM_string11b; }


SQT_string = SQT_string11 + " " + SQT_string;

String mystr10 = String.valueOf(SQTScoreint);

mystr10 = SQT_string13 + " " + mystr10;

HCM_string = HCM_string10 + " " + SQT_string1;

TextView SQTVal = ( TextView ) findViewById( R.id.SQTvalue10 );
SQTVal.setText( SQT_string );

TextView SQTVal2 = ( TextView ) findViewById( R.id.SQTvalue10a );
SQTVal2.setText( mystr10 );

TextView SQTVal3 = ( TextView ) findViewById( R.id.SQTvalue10b );
SQTVal3.setText( HCM_string );
			
// The saved text starts with the label0d heading, then the three shown lines; it is copied only
// when Global.mybuff is "1".
String WRTstr = getString(R.string.label0d)+"\n"+SQT_string+"\n"+mystr10+"\n"+HCM_string;

MainActivity.SaveFile(WRTstr,this.getApplicationContext());
if (Global.mybuff.equals("1")) {
	String txttocopy = this.getResources().getString(R.string.app_name);
	ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	ClipData clip = ClipData.newPlainText(txttocopy, WRTstr);
	clipboard.setPrimaryClip(clip);
}

		} else if (id == R.id.SQT1_button) {
			// Passes title and advice text to Advice through its static fields before starting it.
			Advice.Advicest1 = this.getResources().getString(R.string.sqt_label);
			Advice.Advicest2 = this.getResources().getString(R.string.SQT_advice);
			Intent intent = new Intent(this, Advice.class);
			startActivity(intent);
		}

	}    
}
