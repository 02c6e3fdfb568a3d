/*
 * Computes a banded risk score from three typed-in numbers, a spinner choice and up to seven
 * checkboxes, then shows, saves and may copy the result. Checkbox clicks store points in fields,
 * one set per radio mode. onClick later reads those fields, the EditTexts, the spinner position
 * and the radio button, sums them into ATR and maps ATR to a label and a percentage. onCreate must
 * run first, since it sets cf and fills the spinner that onClick indexes.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Hf2 extends Activity implements View.OnClickListener {

	/**
	 * Multiplier for the third input, set once in onCreate from Global.myunit: 0.467 when it is
	 * "1", else 2.8011.
	 */
	double cf;
	/**
	 * Points for the first radio mode. Each stays 0 until its checkbox is ticked and goes back to
	 * 0 when it is cleared.
	 */
	int HF=0,HF1=0,HF2=0,HF3=0,HF4=0,HF5=0;
	/**
	 * Points for the other mode. Some values differ (HF2a is 15 against HF2's 20, HF4a is 35
	 * against HF4's 25), and only this set has HF6a.
	 */
	int HFa=0,HF1a=0,HF2a=0,HF3a=0,HF4a=0,HF5a=0,HF6a=0;
	
	Spinner spinner1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(getResources().getString(R.string.hf_label));
	
		setContentView(R.layout.hf2);
		
		addListenerOnSpinnerItemSelection();
		
		TextView text = (TextView) findViewById(R.id.HF1interval3);
		TextView text1 = (TextView) findViewById(R.id.HF1value3);
		
		if (Global.myunit.equals("1")){
		text1.setText(getString(R.string.HF1_string10mg));
		text.setText(getString(R.string.HF1_string10mga));
		cf=0.467;
		}
		else {
		text1.setText(getString(R.string.HF1_string10));
		text.setText(getString(R.string.HF1_string10a));
		cf=2.8011;
		}
		findViewById(R.id.HF1_button).setOnClickListener(this);
		findViewById(R.id.HF11_button).setOnClickListener(this);
			
		spinner1 = (Spinner) findViewById(R.id.spinner1hf1);
	    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
	            R.array.listArrayHF1,  android.R.layout.simple_spinner_item);
	    adapter.setDropDownViewResource(R.layout.custom_spinner);
	    spinner1.setAdapter(adapter);
	    // Preselects position 2, so an untouched spinner adds p0[2]=-40 or p2[2]=-30.
	    spinner1.setSelection(2);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_hf1, R.id.checkbox_hf11, R.id.checkbox_hf12,
				R.id.checkbox_hf13, R.id.checkbox_hf14, R.id.checkbox_hf15, R.id.checkbox_hf16})
			onCheckboxClicked(findViewById(id));
	}
	
    /**
     * Sets the three result views back to their bare labels, dropping any score shown by an
     * earlier calculation.
     */
    public void onRGClick(View v) {
    	TextView text9 = (TextView) findViewById(R.id.HF1value9);
  	  	TextView text10 = (TextView) findViewById(R.id.HF1value10);
  	  	TextView text10a = (TextView) findViewById(R.id.HF1value10a);
  	  	text9.setText(getString(R.string.Risk));
		text10.setText(getString(R.string.HF1_string13));
		text10a.setText(getString(R.string.HF1_string15a));
    }
    
    public void addListenerOnSpinnerItemSelection() {
    	spinner1 = (Spinner) findViewById(R.id.spinner1hf1);
        // Both callbacks are empty; the selection is read only when the calculate button is
        // pressed.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

    	}
    
    /**
     * Keeps the point fields in step with each box. The view must be a CheckBox or the cast fails.
     */
    public void onCheckboxClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        
        switch(view.getId()) {
            case R.id.checkbox_hf1:
                if (checked) {
                	HF=10;
                	HFa=10;
                }
                else {
                	HF=0;
                	HFa=0;
                }
                break;
            case R.id.checkbox_hf11:
                if (checked) {
                	HF1=10;
                	HF1a=10;
                	}
                else {
                	HF1=0;
                	HF1a=0;
                	}
                break;
            case R.id.checkbox_hf12:
                if (checked) {
                	HF2=20;
                	HF2a=15;
                	}
                else {
                	HF2=0;
                	HF2a=0;
                	}
                break;
            case R.id.checkbox_hf13:
                if (checked) {
                	HF3=10;
                	HF3a=10;
                	}
                else {
                	HF3=0;
                	HF3a=0;
                	}
                break;
            case R.id.checkbox_hf14:
                if (checked){
                	HF4=25;
                	HF4a=35;
                	}
                else {
                	HF4=0;
                	HF4a=0;
                	}
                break;
            case R.id.checkbox_hf15:
                if (checked){
                	HF5=15;
                	HF5a=15;
                	}
                else {
                	HF5=0;
                	HF5a=0;
                	}
                break;
            // This box feeds only the second mode's sum; the first mode ignores it.
            case R.id.checkbox_hf16:
                if (checked){
                	HF6a=10;
                	}
                
                else {
                	
                	HF6a=0;
                	}
                break;
            
        }
    }
    
	@Override
	public void onClick(View v) {
		 // Two separate switches test the same id, and only one case can match per click.
		 switch (v.getId()) {
		 case R.id.HF11_button:
				// Advice reads these static strings, so they must be set before startActivity.
				Advice.Advicest1=getResources().getString(R.string.hf_label);
				Advice.Advicest2=getResources().getString(R.string.HF1_advice);
 			    Intent intent= new Intent(Hf2.this, Advice.class);
			    startActivity(intent);
		 break;
		 }
		switch (v.getId()) {
		case R.id.HF1_button:
			
			Toast toast7 = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
		    toast7.setGravity(Gravity.CENTER, 0, 0);
			
			// Each parse failure or zero value shows the toast and breaks out of the switch, so
			// nothing is computed or saved. An empty field also fails to parse.
			int Hfd=0,Hfu=0,Hfl=0;
			
			EditText Hfdie =(EditText)findViewById(R.id.HF1interval1);
				try {
					Hfd = Integer.parseInt(Hfdie.getText().toString());
				} catch (NumberFormatException e) {
					toast7.show();
					break;
				}
			
			if (Hfd==0){
				toast7.show();
				break;
			}
				
			EditText Hfupv =(EditText)findViewById(R.id.HF1interval2);
				try {
					Hfu = Integer.parseInt(Hfupv.getText().toString());
				} catch (NumberFormatException e) {
					toast7.show();
					break;
				}
				
			if (Hfu==0){
				toast7.show();
				break;
			}
			
			// clamp to the 20..45 range
			if (Hfu>45) {Hfu=45;}
			// For example, 50 becomes 45 and 12 becomes 20.
			if (Hfu<20) {Hfu=20;}
			
			EditText Hfhfv =(EditText)findViewById(R.id.HF1interval3);
			double urea=0;
				try {
					urea = Double.parseDouble(Hfhfv.getText().toString());
				} catch (NumberFormatException e) {
					toast7.show();
					break;
				}
			
			if (urea==0){
				toast7.show();
				break;
			}
				
			if (Global.mybuff.equals("1"))
			{
				// The cast truncates, so 10 × 2.8011 = 28.011 gives 28. Results above 60 are
				// capped at 60.
				Hfl=(int) (urea*cf);
				if (Hfl>60) {Hfl=60;}
			}
			else
			{
				Hfl=(int) (urea*cf);
				if (Hfl>60) {Hfl=60;}
			}
			 
			 int ATR=0,risk=0;
			 String RiskS="";
			  
			 // Indexes p0 or p2, which hold seven offsets each, so it must be in 0..6.
			 int nom=spinner1.getSelectedItemPosition();
			  	
		     if (((RadioButton) findViewById(R.id.hf2radio0)).isChecked()) {
		    	 
		    	 int p0[] = {-30,-35,-40,-45,-50,-55,-60};
		    	 // Worked example: Hfd 50, Hfl 28, Hfu 30, nom 2 (-40) and only HF4 ticked (25)
		    	 // give ATR 93. That falls in the <121 band: RiskM, risk 14.
		    	 ATR=Hfd+Hfl+Hfu+p0[nom]+HF+HF1+HF2+HF3+HF4+HF5;
	        	 if (ATR<=60) { RiskS=getString(R.string.RiskVL); risk=1; }
				 else if (ATR<91) { RiskS=getString(R.string.RiskL); risk=4; }
				 else if (ATR<121) { RiskS=getString(R.string.RiskM); risk=14; }
				 else if (ATR<151) { RiskS=getString(R.string.RiskH); risk=26; }
				 else { RiskS=getString(R.string.RiskVH); risk=50; }
	        	 RiskS=getString(R.string.Risk)+" "+RiskS;
	         }
	         else {
	        	 int p2[] = {-20,-25,-30,-35,-40,-45,-50};
	        	 ATR=Hfd+Hfl+Hfu+p2[nom]+HFa+HF1a+HF2a+HF3a+HF4a+HF5a+HF6a;
	        	 // Uses the same cut points as the first mode but higher percentages per band, so
	        	 // ATR 93 gives 30 here.
	        	 if (ATR<=60) { RiskS=getString(R.string.RiskVL); risk=3; }
				 else if (ATR<91) { RiskS=getString(R.string.RiskL); risk=14; }
				 else if (ATR<121) { RiskS=getString(R.string.RiskM); risk=30; }
				 else if (ATR<151) { RiskS=getString(R.string.RiskH); risk=56; }
				 else { RiskS=getString(R.string.RiskVH); risk=75; }
	        	 RiskS=getString(R.string.Risk)+" "+RiskS;
	         }
		 
			 TextView hfout9 = (TextView) findViewById(R.id.HF1value9);
			 hfout9.setText(RiskS);
		 
			 String riskx=String.valueOf(risk);
			 riskx=getString(R.string.HF1_string13)+" "+riskx+"%";
					 
			 TextView hfout10 = (TextView) findViewById(R.id.HF1value10);
			 hfout10.setText(riskx);
		 
			 String atrx=String.valueOf(ATR);
			 atrx=getString(R.string.HF1_string15a)+" "+atrx;
		
			 TextView hfout10a = (TextView) findViewById(R.id.HF1value10a);
			 hfout10a.setText(atrx);
			 
			 // One text joining the label, percentage and score, reused for the saved file and the
			 // clipboard.
			 String ResultAll=RiskS + "\n" + riskx + "\n" + atrx;
			 MainActivity.SaveFile(ResultAll,getApplicationContext());
			 
			 // Copies to the clipboard only when Global.mybuff is "1". The save above happens
			 // either way.
			 if (Global.mybuff.equals("1"))
          	 {
			 CharSequence title = getResources().getString(R.string.app_name);
			 
	  		 ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	  		 ClipData clip = ClipData.newPlainText(title,ResultAll );
	  		 clipboard.setPrimaryClip(clip);
     		 }
			 
			break;
		}
		
	}
	

}
