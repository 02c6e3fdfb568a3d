/*
 * Estimates a percentage risk from age, three measurements and three yes/no findings, then classes
 * it as low, medium or high with matching advice text. The findings live in the int fields
 * HCM2–HCM4, which onCheckboxClicked keeps at 0 or 1 and onRestoreInstanceState resyncs from the
 * restored checkboxes. onClick reads them together with the typed values when the calculate button
 * is tapped. Results are displayed, passed to MainActivity.SaveFile and optionally copied to the
 * clipboard, while the second button opens Advice.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Hcm extends Activity implements View.OnClickListener
{
	/**
	 * 0/1 flags mirroring the three checkboxes; they start at 0 and change only through
	 * onCheckboxClicked.
	 */
	int HCM2, HCM3, HCM4;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.hcm_label));
		setContentView(R.layout.hcm); // layout XML file

		findViewById(R.id.HCM_button).setOnClickListener(this);
		findViewById(R.id.HCM1_button).setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// After super restores the checked states, the loop reruns the handler so the flags agree
		// with the boxes; without it a recreated activity would compute with all flags at 0.
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_HCM2, R.id.checkbox_HCM3, R.id.checkbox_HCM4})
			onCheckboxClicked(findViewById(id));
	}

	//Click on checkbox
	public void onCheckboxClicked(View view)
	{
	    // Is the view now checked?
	    boolean checked = ((CheckBox) view).isChecked();		    
	    // Check which checkbox was clicked
	    int id = view.getId();
	    // Each flag is set from the current checked state rather than toggled, so repeated calls
	    // for the same box give the same result.
	    if (id == R.id.checkbox_HCM2)
	    {
	            if (checked)
	            	HCM2 = 1;
	            else
	            	HCM2 = 0;
	    }
	    else if (id == R.id.checkbox_HCM3)
	    {
	            if (checked)
	            	HCM3 = 1;
	            else
	            	HCM3 = 0;
	    }
	    else if (id == R.id.checkbox_HCM4)
	    {
	            if (checked)
	            	HCM4 = 1;
	            else
	            	HCM4 = 0;
	    }
	}
	
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.HCM_button)
		{
				// Hypertrophic cardiomyopathy
/*
  risk (%) = (1 - 0.998^exp(0.15939858 interval4 - 0.00294271 interval4^2 + 0.0259082 interval2 + 0.00446131 interval3 + 0.4583082 HCM2 + 0.82639195 HCM4 + 0.71650361 HCM3 - 0.01799934 interval1)) * 100

 * Where: interval1 = age; HCM2 = Family history of SCD; HCM3 = Unexplained syncope; HCM4 = Non-sustained VT on Holter
interval2 = LA diameter in mm interval3 = LV outflow tract gradient in mmHg; interval4 = Max LV wall thickness in mm
*/

				// custom toast
				String string1 = getString(R.string.zero);
				int duration = Toast.LENGTH_SHORT;
				// Shared toast for all input failures; each failing check shows it and returns
				// before any output changes.
				final Toast toast = Toast.makeText(this, string1, duration);
				toast.setGravity(Gravity.CENTER, 0, 0);

				EditText et1 = (EditText) findViewById(R.id.HCMinterval1); //age
				int age = 0;
				String string;

				try
				{
					string = et1.getText().toString();
					// Integer.parseInt rejects empty text and decimals such as 45.5, so all four
					// fields need whole numbers.
					age = Integer.parseInt(string);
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

				EditText et2 = (EditText) findViewById(R.id.HCMinterval2); // LA diameter in mm
				int la_diam = 0;				
				try
				{
					string = et2.getText().toString();
					la_diam = Integer.parseInt(string);
				}
				catch (NumberFormatException nfe)
				{
					toast.show();
					return;
				}

				if (la_diam == 0)
				{
					toast.show();
					return;
				}

				EditText et3 = (EditText) findViewById(R.id.HCMinterval3); //LV outflow gradient
				int lv_gradient = 0;
				try
				{
					string = et3.getText().toString();
					lv_gradient = Integer.parseInt(string);
				}

				catch (NumberFormatException nfe)
				{
					toast.show();
					return;
				}

				// The gradient alone may be zero; only negatives are rejected here, whereas the
				// other three fields reject zero.
				if (lv_gradient < 0)
				{
					toast.show();
					return;
				}
				
				EditText et4 = (EditText) findViewById(R.id.HCMinterval4); // Max LV wall thickness in mm
				int wall_th = 0;
				try
				{
					string = et4.getText().toString();
					wall_th = Integer.parseInt(string);
				}

				catch (NumberFormatException nfe)
				{
					toast.show();
					return;
				}

				if (wall_th == 0)
				{
					toast.show();
					return;
				}

	    		// Computes 1 − 0.998^exp(PI) as a percent, with wall thickness entering as a
	    		// quadratic; a PI of 0 gives exp 1 and (1 − 0.998) × 100 = 0.2%.
	    		double risk = (1.0 - Math.pow(0.998, Math.exp(0.15939858 * wall_th - 0.00294271 * Math.pow(wall_th, 2.0) + 
	    				0.0259082 * la_diam + 0.00446131 * lv_gradient + 0.4583082 * HCM2 + 0.82639195 * HCM4 + 
	    				0.71650361 * HCM3 - 0.01799934 * age))) * 100.0;
	    		
	    		// The rounded string is for display only; the bands below compare the unrounded
	    		// value, so 3.96 shows as 4.0 but still counts as low.
	    		BigDecimal bd = new BigDecimal(risk).setScale(1, RoundingMode.HALF_UP);
				String string_risk = bd.toString();

				String string_risk1;
				String string_advice;
				
				// Below 4 is low, 4 up to under 6 medium, and 6 or more high, each paired with its
				// own advice string.
				if(risk < 4)
				{
					string_risk1 = getString(R.string.RiskL);
					string_advice = getString(R.string.HCM_string11b);
				}			
				else
					if(risk < 6)
					{
						string_risk1 = getString(R.string.RiskM);
						string_advice = getString(R.string.HCM_string11a);
					}
				else
				{
					string_risk1 = getString(R.string.RiskH);
					string_advice = getString(R.string.HCM_string11);
				}

				TextView txt4 = (TextView) findViewById(R.id.HCMvalue10);
				String string_fin = getString(R.string.HCM_string8)+" "+string_risk+"%";
				txt4.setText(string_fin);

				TextView txt5 = (TextView) findViewById(R.id.HCMvalue10a);
				String string_fin3 = getString(R.string.Risk)+" "+string_risk1;
				txt5.setText(string_fin3);  

				TextView txt6 = (TextView) findViewById(R.id.HCMvalue11);
				String string21 = getString(R.string.HCM_string10) + " " + string_advice;
				txt6.setText(string21);

				//Save everything string as a text
				String string10 = getString(R.string.label0a)+"\n" + string_fin3 + "\n" + string_fin + "\n" + string21;
 
				//Save the string 10 to a file
				MainActivity.SaveFile(string10, getApplicationContext());

				//copy + title to clipboard
				if(Global.mybuff.equals("1")) //yes
				{
				   //Add everything to clip buffer:
				   String label = getResources().getString(R.string.app_name);
	               // Copying happens only when Global.mybuff is "1"; the clip holds the saved
	               // text, headed by the label0a line.
	               ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	               ClipData clip = ClipData.newPlainText(label, string10);
	               clipboard.setPrimaryClip(clip);
				}
		}
		//show Advice page 1
		else if (id == R.id.HCM1_button)
		{
				// Title and advice text go into Advice's static fields before the activity starts,
				// since the Intent carries no extras.
				Advice.Advicest1 = getResources().getString(R.string.hcm_label);		        
		        Advice.Advicest2 = getResources().getString(R.string.HCM_advice);
		        Intent intent = new Intent(this, Advice.class);
		        startActivity(intent);
		}
	}
}
