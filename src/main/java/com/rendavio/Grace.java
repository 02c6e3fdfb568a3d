/*
 * Computes two cardiac risk results from form inputs when the calculate button is tapped. The
 * first is a predicted in-hospital mortality percentage from a logistic equation. The second is an
 * integer risk score built by summing banded points, and it picks a risk class. onCreate fills the
 * spinner, chooses unit-dependent labels from Global.myunit and records that choice in rd1, which
 * onClick later reads to decide whether to rescale the fourth input. Results are shown in text
 * views and passed to MainActivity.SaveFile, and they are copied to the clipboard when
 * Global.mybuff is "1"; the second button opens the Advice screen after filling its static fields.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Grace extends Activity implements View.OnClickListener
{
	/**
	 * Holds the heart-failure class selector; onClick reads its position only at calculation time.
	 */
	Spinner spinner1;
	/**
	 * True only when Global.myunit was "1" in onCreate; when false, the fourth input is divided by
	 * 88.4 before use.
	 */
	boolean rd1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.grace1_label));
		setContentView(R.layout.grace); // layout XML file
		// Looks up spinner1 itself, so it can run before the assignment below; the listener it
		// adds ignores selections.
		addListenerOnSpinnerItemSelection();
		
		spinner1 = (Spinner) findViewById(R.id.spinner1);
        
		// Entries come from the listArrayGraceHF resource; their order must match HF class 1
		// upward, since onClick adds 1 to the selected position.
		ArrayAdapter <CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayGraceHF, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter);

		TextView txt4 = (TextView) findViewById(R.id.GRvalue4);
		TextView txt8 = (TextView) findViewById(R.id.GRinterval4);
		if(Global.myunit.equals("1"))
		{
			txt4.setText(getString(R.string.GFR_string1mg)); 
			txt8.setText(getString(R.string.GFR_string1mga));
			rd1 = true;
		}
		else
		{
			txt4.setText(getString(R.string.GFR_string1)); 
			txt8.setText(getString(R.string.GFR_string1a));
		}

		findViewById(R.id.grace_button).setOnClickListener(this);
		findViewById(R.id.grace1_button).setOnClickListener(this);
	}

	public void addListenerOnSpinnerItemSelection()
	{
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.grace_button)
		{
				// Each checkbox becomes a 0/1 integer so it can act as a multiplier in both the
				// logistic sum and the point total.
				boolean checked1 = ((CheckBox) findViewById(R.id.checkbox_death)).isChecked();
				int death = 0;
				
				if(checked1)
					death = 1;
				
				boolean checked2 = ((CheckBox) findViewById(R.id.checkbox_trop)).isChecked();
				int trop = 0;
				
				if(checked2)
					trop = 1;
				
				boolean checked3 = ((CheckBox) findViewById(R.id.checkbox_st)).isChecked();
				int st = 0;
				
				if(checked3)
					st = 1;

	 		    String string_mort;	
				// custom toast
				String string1 = getString(R.string.zero);
				int duration = Toast.LENGTH_LONG;
				// One toast is built up front and shown by every validation failure below before
				// returning, so nothing is displayed or saved for an incomplete form.
				final Toast toast = Toast.makeText(this, string1, duration);
				toast.setGravity(Gravity.CENTER, 0, 0);

				EditText et1 = (EditText) findViewById(R.id.GRinterval1);
				double age = 0.0;
				String string;

				try
				{
					string = et1.getText().toString();
					// Double.parseDouble throws NumberFormatException on empty or non-numeric
					// text, which lands in the catch; zero is rejected separately, while negative
					// values pass both checks.
					age = Double.parseDouble(string);
				}

				catch (NumberFormatException nfe)
				{
					toast.show();
					return;
				}

				if (age == 0)
				{
					toast.show();
					return;
				}

				EditText et2 = (EditText) findViewById(R.id.GRinterval2);
				double creat = 0.0;				
				try
				{
					string = et2.getText().toString();
					creat = Double.parseDouble(string);
				}
				catch (NumberFormatException nfe)
				{
					toast.show();
					return;
				}

				if (creat == 0)
				{
					toast.show();
					return;
				}

				EditText et3 = (EditText) findViewById(R.id.GRinterval3);
				double hr = 0.0;
				try
				{
					string = et3.getText().toString();
					hr = Double.parseDouble(string);
				}

				catch (NumberFormatException nfe)
				{
					toast.show();
					return;
				}

				if (hr == 0)
				{
					toast.show();
					return;
				}
				
				EditText et4 = (EditText) findViewById(R.id.GRinterval4);
				double trop1 = 0.0;
				try
				{
					string = et4.getText().toString();
					trop1 = Double.parseDouble(string);
				}

				catch (NumberFormatException nfe)
				{
					toast.show();
					return;
				}

				if (trop1 == 0)
				{
					toast.show();
					return;
				}

				// convert the value unless rd1 is set
				if(rd1 != true)
				{
					// Example: an entry of 176.8 becomes 2.0 before it enters both the equation
					// and the point bands.
					trop1 = trop1 / 88.4;			
				}

				// Position 0 maps to class 1, so a four-entry list yields classes 1 to 4.
				int HF_Class = spinner1.getSelectedItemPosition()+1;

	    		// Linear predictor of the logistic model; each 0/1 flag adds its coefficient only
	    		// when checked, and the class adds 0.6931 per step.
	    		double ln_D = 0.0531 * age + -7.7035 + 0.0087 * creat + -0.0168 * hr + 0.1823 * trop1 + 
	    				HF_Class * 0.6931 + death * 1.4586 + trop * 0.47 + st * 0.8755;
	    		
	    		// predicted in hospital mortality:
	    		double predMort = 100 * (Math.exp(ln_D) / (Math.exp(ln_D) + 1.0));
				// The transform exp(x)/(exp(x)+1) maps the sum into 0–100, so ln_D = 0 gives
				// 50.0%; new BigDecimal(double) takes the exact binary value, then HALF_UP rounds
				// it to one decimal.
				BigDecimal bd_predMort = new BigDecimal(predMort).setScale(1, RoundingMode.HALF_UP);
				string_mort = bd_predMort.toString()+"%";
				
				// heart class points [0 – 59 points]
				int HF_Points;
				// Any class other than 1 to 3 falls into the last branch and gets 59 points.
				if(HF_Class == 1)
					HF_Points = 0;
				else if(HF_Class == 2)
					HF_Points = 20;
				else if(HF_Class == 3)
					HF_Points = 39;
				else 
					HF_Points = 59;

				// heart rate points
				int hr_points;
				// Every band multiplies by 0.0, so each yields its fixed base value and the rate
				// only selects the band: 95 gives 58, 125 gives 39, and 200 or more gives 0.
				if (hr < 80)
					hr_points = 58;
				else if(hr < 100)
					hr_points = (int) ((hr - 80) * 0.0 + 58); 
				else if(hr < 110)
					hr_points = (int) ((hr - 100) * 0.0 + 48); 
				else if(hr < 120)
					hr_points = (int) ((hr - 110) * 0.0 + 43); 
				else if(hr < 130)
					hr_points = (int) ((hr - 120) * 0.0 + 39); 
				else if(hr < 140)
					hr_points = (int) ((hr - 130) * 0.0 + 34); 
				else if(hr < 150)
					hr_points = (int) ((hr - 140) * 0.0 + 29); 
				else if(hr < 160)
					hr_points = (int) ((hr - 150) * 0.0 + 24); 
				else if(hr < 180)
					hr_points = (int) ((hr - 160) * 0.0 + 19); 
				else if(hr < 200)
					hr_points = (int) ((hr - 180) * 0.0 + 10); 
				else 
					hr_points = 0; 

				// creatinine points
				if (creat < 50)
					creat = 0;
				else if (creat < 60) 
					creat = (creat - 50) * 0.0;
				else if (creat < 70) 
					creat = (creat - 60) * 0.0 + 3;
				else if (creat < 80) 
					creat = (creat - 70) * 0.0 + 6;
				else if (creat < 90) 
					creat = (creat - 80) * 0.0 + 9;
				else if (creat < 100) 
					creat = (creat - 90) * 0.0 + 12;
				else if (creat < 110) 
					creat = (creat - 100) * 0.0 + 15;
				else if (creat < 150) 
					creat = (creat - 110) * 0.0 + 18;
				else if (creat < 200) 
					creat = (creat - 150) * 0.0 + 30;
				else 
					creat = 46;				

				// age [0-100 points]
				if (age < 30)
					age = 0;
				else if(age < 40)
					age = (age - 30) * 1 + 0; 
				else if(age < 50)
					age = (age - 40) * 1 + 17; 
				else if(age < 60)
					age = (age - 50) * 1 + 33; 
				else if(age < 70)
					age = (age - 60) * 1 + 50; 
				else if(age < 80)
					age = (age - 70) * 1 + 67; 
				else if(age < 90)
					age = (age - 80) * 1 + 83; 
				else 
					age = 100; 

				// Piecewise points with slopes of 5, 10 or 7 per unit, capped at 28 from 4.0
				// upward; 0.5 gives 0.1 × 5 + 3 = 3.5, which the int cast in the sum counts as 3.
				// Like creat and age above, trop1 is overwritten with its points, so the raw
				// values are gone after these blocks.
				if (trop1 < 0.2)
					trop1 = trop1 * 5.0;
				else if (trop1 < 0.4) 
					trop1 = (trop1 - 0.2) * 10.0 + 1.0;
				else if (trop1 < 0.6) 
					trop1 = (trop1 - 0.4) * 5.0 + 3.0;
				else if (trop1 < 0.8) 
					trop1 = (trop1 - 0.6) * 10.0 + 4;
				else if (trop1 < 1.0) 
					trop1 = (trop1 - 0.8) * 5.0 + 6;
				else if (trop1 < 1.2) 
					trop1 = (trop1 - 1.0) * 5.0 + 7;
				else if (trop1 < 1.4) 
					trop1 = (trop1 - 1.2) * 10.0 + 8;
				else if (trop1 < 1.6) 
					trop1 = (trop1 - 1.4) * 5.0 + 10;
				else if (trop1 < 1.8) 
					trop1 = (trop1 - 1.6) * 10.0 + 11;
				else if (trop1 < 2.0) 
					trop1 = (trop1 - 1.8) * 5.0 + 13.0;
				else if (trop1 < 3.0) 
					trop1 = (trop1 - 2.0) * 7.0 + 14.0;
				else if (trop1 < 4.0) 
					trop1 = (trop1 - 3.0) * 7.0 + 21.0;
				else 
					trop1 = 28;
				
				// Grace risk score
				int grace_risk = HF_Points + hr_points + (int) creat + (int) age + (int) trop1 + st * 28 + trop * 14 + death * 39 ;
				// Example: class 2 (20), rate 95 (58), creatinine 85 (9), age 65 (55) and 0.5 (3)
				// with no boxes checked sum to 145, which lands in the high band.
				String string_grace = String.valueOf(grace_risk);

				TextView txt20 = (TextView) findViewById(R.id.GRACEvalue4);
				String string_risk;
				// Under 109 is low, 109 to 140 medium, and 141 or more high; the class label and
				// the GRACEvalue4 text are set together.
				if(grace_risk < 109)
				{
					string_risk = getString(R.string.RiskL);
					txt20.setText(getString(R.string.GRACE_string20b));
				}			
				else if(grace_risk < 141)
				{
					string_risk = getString(R.string.RiskM);
					txt20.setText(getString(R.string.GRACE_string20a));
				}
				else
				{
					string_risk = getString(R.string.RiskH);
					txt20.setText(getString(R.string.GRACE_string20));
				}
				
				// A checked death box or class 4 overrides whichever band was chosen, replacing
				// both the label and the text.
				if(death == 1 || HF_Class == 4)
				{
					string_risk = getString(R.string.RiskVH);
					txt20.setText(getString(R.string.GRACE_string20c));
				}
				
				TextView txt21 = (TextView) findViewById(R.id.GRACEvalue6);
				String string_fin = getString(R.string.Risk) +" "+ string_risk;
				txt21.setText(string_fin);

				TextView txt22 = (TextView) findViewById(R.id.GRACEvalue2);
				String string_fin2 = getString(R.string.MortalityHosp) + " " +string_mort;
				txt22.setText(string_fin2);

				TextView txt23 = (TextView) findViewById(R.id.GRACEvalue3);
				String string_fin3 = getString(R.string.GRACE_string7)+ " " +string_grace;
				txt23.setText(string_fin3);  

				//Save everything to a file
				String string10 = string_fin+"\n" + string_fin2 + "\n" + string_fin3;
 
				// The saved text is the same three lines shown on screen, in risk, mortality,
				// score order.
				MainActivity.SaveFile(string10, getApplicationContext());
				
				//copy to clipboard
				if(Global.mybuff.equals("1")) //yes
				{
				   //Add all to clip buffer:
				   String label = getResources().getString(R.string.app_name);
	               // Copying happens only when Global.mybuff equals "1"; the app name becomes the
	               // clip label.
	               ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	               ClipData clip = ClipData.newPlainText(label, string10);
	               clipboard.setPrimaryClip(clip);
				}
		}
		else if (id == R.id.grace1_button)
		{
             // The title and advice text are stored in Advice's static fields before the activity
             // starts, since the Intent carries no extras.
             Advice.Advicest1 = getResources().getString(R.string.grace1_label);		        
             Advice.Advicest2 = getResources().getString(R.string.advice_grace);
             Intent i = new Intent(this, Advice.class);
             startActivity(i);
		}
	}
}
