/*
 * Lets the user enter age, height and one or two measured readings, then computes a predicted
 * value and a lower limit for them and shows the results in the layout's text views. The first
 * spinner picks which input fields appear and which of three formulas onClick runs. The second
 * spinner and a radio button are read only at click time, to pick group indicators and one of two
 * coefficient sets. Each result is saved through MainActivity.SaveFile and is copied to the
 * clipboard when Global.mybuff is "1". A second button opens Advice after filling its static text
 * fields.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Acts as the click listener for both buttons, so onClick tells them apart by view id.
 */
public class Pef extends Activity implements View.OnClickListener{
    /**
     * Assigned in addListenerOnSpinnerItemSelection and again in onCreate. The selection listener
     * and onClick read these fields, so both depend on onCreate having run.
     */
    Spinner spinner0, spinner1 ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getResources().getString(R.string.spiro_label));
		setContentView(R.layout.pef);	
		// Both buttons share this activity as listener: pef_button runs the calculation and
		// pef1_button opens the advice screen.
		View ONE = findViewById(R.id.pef_button);
		ONE.setOnClickListener(this);  		
		View FIVE = findViewById(R.id.pef1_button);
		FIVE.setOnClickListener(this); 
		// Called before the adapters are set; the method looks up and stores both spinners itself,
		// so the lookups just below store the same views again.
		addListenerOnSpinnerItemSelection();		
		spinner0 = (Spinner) findViewById(R.id.spinner0pef);
		// The first spinner's entries come from listArrayPEF0; their positions 0, 1 and other
		// select the three calculation modes in onClick and the field layouts in the selection
		// listener.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.listArrayPEF0, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		spinner0.setAdapter(adapter);
		spinner1 = (Spinner) findViewById(R.id.spinner1pef);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
				R.array.listArrayPEF, android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter1);
	}
	/**
	 * Only the first spinner drives the layout; the second gets a listener that does nothing, and
	 * its position matters only when onClick reads it.
	 */
	public void addListenerOnSpinnerItemSelection() {
		spinner0 = (Spinner) findViewById(R.id.spinner0pef);
		spinner0.setOnItemSelectedListener(new CustomOnItemSelectedListener());
		spinner1 = (Spinner) findViewById(R.id.spinner1pef);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Inner class so it can call the activity's findViewById and read spinner0.
	 */
	public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {  
			TextView PEFV1 = (TextView) findViewById(R.id.PEFvalue1);
			TextView PEFV2 = (TextView) findViewById(R.id.PEFvalue2);
			EditText PEFI1 = (EditText) findViewById(R.id.PEFinterval1);
			EditText PEFI2 = (EditText) findViewById(R.id.PEFinterval2);
			TextView PEFV10 = (TextView) findViewById(R.id.PEFvalue10);
			TextView PEFV10c = (TextView) findViewById(R.id.PEFvalue10c);
			TextView PEFV10b = (TextView) findViewById(R.id.PEFvalue10b);
			TextView PEFV15 = (TextView) findViewById(R.id.PEFvalue15);
			final Context context = getApplicationContext();
			// Show the input fields and labels for the selected measurement
			int posi = spinner0.getSelectedItemPosition();	
			// Each selection writes the default strings back into the visible input fields, so
			// switching modes replaces whatever the user had typed there.
			if (posi  == 0){PEFI1.requestFocus();
				PEFV1.setText(context.getString(R.string.PEF_string1));
				PEFI1.setText(context.getString(R.string.PEF_string1a));
				PEFV1.setVisibility(View.VISIBLE);
				PEFI1.setVisibility(View.VISIBLE);
				PEFV2.setVisibility(View.GONE);
				PEFI2.setVisibility(View.GONE);				
				PEFV10.setText(context.getString(R.string.PEF_string10a));
				PEFV10c.setText(context.getString(R.string.PEF_string10c0));
				PEFV10b.setText(context.getString(R.string.PEF_string10b0));
				PEFV15.setVisibility(View.VISIBLE);
				PEFV15.setText(context.getString(R.string.PEF_string15));	
			}
			else if (posi  == 1) {	
				// Mode 1 uses only the second reading field, and it hides the band line because
				// that mode's onClick branch never writes it.
				PEFV1.setVisibility(View.GONE);
				PEFI1.setVisibility(View.GONE);
				PEFV2.setVisibility(View.VISIBLE);
				PEFI2.setVisibility(View.VISIBLE);PEFI2.requestFocus();
				PEFV2.setText(context.getString(R.string.PEF_string2));
				PEFI2.setText(context.getString(R.string.PEF_string2a));	
				PEFV10.setText(context.getString(R.string.PEF_string11a));
				PEFV10c.setText(context.getString(R.string.PEF_string11c0));
				PEFV10b.setText(context.getString(R.string.PEF_string10b0));
				PEFV15.setVisibility(View.GONE);	
			}
			else{
				// Any other position shows both reading fields, because onClick then divides the
				// first reading by the second.
				PEFV1.setVisibility(View.VISIBLE);
				PEFI1.setVisibility(View.VISIBLE);
				PEFV2.setVisibility(View.VISIBLE);
				PEFI2.setVisibility(View.VISIBLE);PEFI1.requestFocus();
				PEFV1.setText(context.getString(R.string.PEF_string1));
				PEFI1.setText(context.getString(R.string.PEF_string1a));	
				PEFV2.setText(context.getString(R.string.PEF_string2));
				PEFI2.setText(context.getString(R.string.PEF_string2a));	
				PEFV10.setText(context.getString(R.string.PEF_string12a));
				PEFV10c.setText(context.getString(R.string.PEF_string12c0));
				PEFV10b.setText(context.getString(R.string.PEF_string10b0));
				PEFV15.setVisibility(View.GONE);				
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	@Override
	public void onClick(View v){
		if (v.getId() == R.id.pef_button) {
		double pefi;
		double height,pefv1,pefv2;
		double yf;
		double lln;
		double lower;
		double agev;
		String PefiString;
		String savedText1;
		// One toast serves every input that will not parse or is zero; each such case shows it and
		// returns before any result view is changed.
		Toast toastZero = Toast.makeText(Pef.this, getString(R.string.zero), Toast.LENGTH_SHORT);
		toastZero.setGravity(Gravity.CENTER, 0, 0);
		EditText ageid = (EditText) findViewById(R.id.PEFinterval4);
		TextView Pv10 = (TextView) findViewById(R.id.PEFvalue10);
		TextView Pv15 = (TextView) findViewById(R.id.PEFvalue15);
		TextView PEFV10c = (TextView) findViewById(R.id.PEFvalue10c);
		TextView PEFV10b = (TextView) findViewById(R.id.PEFvalue10b);			
		try {
			agev = Double.parseDouble(ageid.getText().toString());
		}catch ( NumberFormatException  except) {
			toastZero.show();
			return;
		}       	        	 
		Toast toastAge = Toast.makeText(Pef.this, getString(R.string.PEF_string20), Toast.LENGTH_SHORT);
		toastAge.setGravity(Gravity.CENTER, 0, 0);     
		// Ages outside 25 to 90 inclusive are rejected. The polynomials below are only evaluated
		// on age/100, so they always see values from 0.25 to 0.90.
		if (agev < 25 ||  agev > 90){
			toastAge.show(); 
			return;
		}		
		// Scaled for the polynomials, while the unscaled agev goes into the log terms. For
		// example, 40 gives age 0.4 and ln(40) ≈ 3.689.
		double age =  agev/100;
		EditText heightid = (EditText) findViewById(R.id.PEFinterval5);
        try {
            height = Double.parseDouble(heightid.getText().toString());
        }catch ( NumberFormatException  except) {
            toastZero.show();
            return;
        }
 		// Zero is rejected, since Math.log(0) would make the prediction collapse to zero; the
 		// height is not checked otherwise.
 		if (height == 0 ) {
			toastZero.show();
			return;
		}	
 		// One-hot group indicators from the second spinner
 		int posi1 = spinner1.getSelectedItemPosition();
 		int a0 = 0;
 		int a1 = 0,a2 = 0,a3 = 0;
 		// Position 0 leaves all four indicators at 0. Positions 1, 2 and 3 set a1, a2 and a0, and
 		// any higher position sets a3, so at most one indicator is ever 1.
 		if (posi1 == 0 ) a0 = 0;
 		else if (posi1 == 1 ) a1 = 1;
 		else if (posi1 == 2 ) a2 = 1;
 		else if (posi1 == 3 ) a0 = 1; 		
		else a3 = 1;

		RadioButton checkB  = (RadioButton) findViewById(R.id.pefradio0);
		// Checked selects the A coefficient arrays and A constants in every mode; unchecked
		// selects the B set.
		boolean pef = checkB.isChecked();
		int posi =  spinner0.getSelectedItemPosition();
    	if (posi  == 0){
    		EditText PEFIn1 = (EditText) findViewById(R.id.PEFinterval1);
            try {
                pefv1 = Double.parseDouble(PEFIn1.getText().toString());
            }catch ( NumberFormatException  except) {
                toastZero.show();
                return;
            }  		
    		if (pefv1 == 0 ) {
    			toastZero.show();
    			return;
    		}		
    		// Layout shared by all modes: mReg holds an intercept, ln(height), ln(agev) and the a0
    		// to a3 weights; sReg holds an intercept, ln(agev) and a0 to a3; mPoly and sPoly are
    		// degree-5 polynomials in age.
    		double[] mRegA = {-10.342, 2.2196, 0.0574, -0.1589, -0.0351, -0.0881, -0.0708};
    		double[] sPolyA = {-1.6902, 17.0986, -68.1649, 127.1964, -109.6777, 35.6832};
    		double[] sRegA = {-2.3268, 0.0798, 0.1096, -0.3973, 0.0327, 0.0114};
    		double[] mPolyA = {0.3901, -1.0579, 1.4743, -2.1077, -0.1215, 0.8873};
    		double[] mRegB = {-9.6987, 2.1211, -0.027, -0.1484, -0.0149, -0.1208, -0.0708};
    		double[] sPolyB = {-0.0822, 1.41152, -11.27973, 29.46127, -29.56965, 10.44676};
    		double[] sRegB = {-2.3765, 0.0972, 0.1016, -0.0109, 0.0733, 0.0114};
    		double[] mPolyB = {0.0552, 1.6029, -6.48449, 10.27228, -9.86298, 3.88024};
    		double[] mReg, mPoly, sReg, sPoly;
    		double lms;
    		if(pef){
    			mReg = mRegA;
    			mPoly = mPolyA;
    			sPoly = sPolyA;
    			sReg = sRegA;
    			// With set A, L grows with age. At agev 40 it is 0.085 × 3.689 + 0.8866 ≈ 1.200,
    			// while set B fixes it at 1.154.
    			lms = Math.log(agev) * 0.085 + 0.8866;
    		}
    		else {
    			mReg = mRegB;
    			mPoly = mPolyB;
    			sPoly = sPolyB;
    			sReg = sRegB;
    			lms = 1.154;
    		}
    		// Predicted value from the regression on height, age and group plus the age spline
    		double mSpline = mPoly[0] + mPoly[1] * age + mPoly[2] * Math.pow(age, 2) + mPoly[3] * Math.pow(age, 3) +
    				mPoly[4] * Math.pow(age, 4) + mPoly[5] * Math.pow(age, 5);
    		// Exponentiating makes yf a product of powers: height to the mReg[1] power times agev
    		// to the mReg[2] power, scaled by the intercept, indicator and spline factors.
    		yf = Math.exp(mReg[0] + mReg[1] * Math.log(height) + mReg[2] * Math.log(agev) + mReg[3] * a0 +
    				mReg[4] * a1 + mReg[5] * a2 + mReg[6] * a3 + mSpline);
    		String PEFV10aa = getString(R.string.PEF_string10a) + " " +
    				new BigDecimal(pefv1 / yf * 100.0).setScale(0,RoundingMode.HALF_UP).toString() + "%";
    		Pv10.setText(PEFV10aa);
    		String PEFV10cc = getString(R.string.PEF_string10c0) + " " + new BigDecimal(yf).setScale(2,RoundingMode.HALF_UP).toString() + 
    				" " + getString(R.string.PEF_string10b01);
    		PEFV10c.setText(PEFV10cc);
    		// Lower limit of normal from the LMS parameters
    		double sSpline = sPoly[0] + sPoly[1] * age + sPoly[2] * Math.pow(age, 2) + sPoly[3] * Math.pow(age, 3) +
    				sPoly[4] * Math.pow(age, 4) + sPoly[5] * Math.pow(age, 5);
    		// Rearranged, this is yf × (1 − 1.645·L·S)^(1/L), where S = exp(sReg terms + sSpline).
    		// With L = 1 and S = 0.1 it gives 0.8355 × yf. If 1.645·L·S reaches 1, the log has no
    		// finite result.
    		lln = Math.exp(Math.log(1.0 - lms * 1.645 * Math.exp(sReg[0] + sReg[1] * Math.log(agev) +
    				sReg[2] * a0 + sReg[3] * a1 + sReg[4] * a2 + sReg[5] * a3 + sSpline)) / lms + Math.log(yf));
    		String PEFV10bb = getString(R.string.PEF_string10b0) + " " + new BigDecimal(lln).setScale(2,RoundingMode.HALF_UP).toString() + 
    				" " + getString(R.string.PEF_string10b01);
    		PEFV10b.setText(PEFV10bb);
    		// Divides by the spread implied by lln, so a reading exactly at lln scores −1.645. For
    		// example, with yf 500 and lln 400 the spread is about 60.8, and a reading of 400
    		// gives −1.6 after one-decimal rounding.
    		pefi = (pefv1 - yf) / ((yf - lln) / 1.645);
    		PefiString = new BigDecimal(pefi).setScale(1,RoundingMode.HALF_UP).toString(); 

    		String LlnString = "";
    		// Bands are half-open, each lower bound inclusive: −2.0 and above, then down to −2.5,
    		// −3.0 and −4.0, with everything below −4.0 in the last band. The unrounded pefi is
    		// compared, not the one-decimal string.
    		if (pefi >= -2.0)
    			LlnString = getString(R.string.PEF_string14g1);
    		else if (pefi < -2.0 && pefi >= -2.5)
    			LlnString = getString(R.string.PEF_string14g2);
    		else if (pefi < -2.5 && pefi >= -3.0)
    			LlnString = getString(R.string.PEF_string14g3);
    		else if (pefi < -3.0 && pefi >= -4.0)
    			LlnString = getString(R.string.PEF_string14g4);
    		else
    			LlnString = getString(R.string.PEF_string14g5);

    		String LlnString1 = getString(R.string.PEF_string15) +" "+
    				LlnString+" ("+getString(R.string.PEF_string14)+ " "+ PefiString+")";
    		Pv15.setText(LlnString1);
    		// Joined in display order; this is the only mode whose saved text includes the band
    		// line.
    		savedText1 = PEFV10aa + "\n" + LlnString1 + "\n" + PEFV10cc + "\n" + PEFV10bb;
		}
		else if (posi  == 1) {
			// Same structure as mode 0 but with a fixed L per coefficient set, and no z score or
			// band; the band view was already hidden by the selection listener.
			EditText PEFIn2 = (EditText) findViewById(R.id.PEFinterval2);
            try {
                pefv2 = Double.parseDouble(PEFIn2.getText().toString());
            }catch ( NumberFormatException  except) {
                toastZero.show();
                return;
            }        		
			if (pefv2 == 0 ) {
				toastZero.show();
				return;
			}		
			double[] mPolyA = {0.3298, -1.123, 2.811, -5.4811, 3.5964, -0.5884};
			double[] mRegA = {-11.2281, 2.4135, 0.0865, -0.1684, -0.0405, -0.1177, -0.0825};
			double[] sPolyA = {-0.0645, 0.207, -3.0606, 10.3907, -11.1003, 3.9633};
			double[] sRegA = {-2.2963, 0.0718, 0.0794, -0.46, 0.0325, -0.0503};
			double[] mPolyB = {0.0745, 0.6006, -1.0684, -1.1308, 0.973, 0.0643};
			double[] mRegB = {-10.403, 2.2633, 0.0234, -0.1555, -0.0262, -0.1516, -0.0833};
			double[] sPolyB = {-0.2301, 3.7699, -22.4318, 51.8219, -49.7845, 17.2894};
			double[] sRegB = {-2.3549, 0.1017, 0.081, -0.1809, 0.0459, -0.0503};
			double[] mReg, mPoly, sReg, sPoly;
			double lms;
			if(pef){
				mReg = mRegA;
				mPoly = mPolyA;
				sPoly = sPolyA;
				sReg = sRegA;
				lms = 0.9481;
			}
			else {
				mReg = mRegB;
				mPoly = mPolyB;
				sPoly = sPolyB;
				sReg = sRegB;
				lms = 0.8236;
			}
			double mSpline = mPoly[0] + mPoly[1] * age + mPoly[2] * Math.pow(age, 2) + mPoly[3] * Math.pow(age, 3) +
					mPoly[4] * Math.pow(age, 4) + mPoly[5] * Math.pow(age, 5);
			yf = Math.exp(mReg[0] + mReg[1] * Math.log(height) + mReg[2] * Math.log(agev) + mReg[3] * a0 +
					mReg[4] * a1 + mReg[5] * a2 + mReg[6] * a3 + mSpline);
			// The percentage is computed as 100 × (reading / yf), which rounds the same way as
			// mode 0.
			String PEFV10aa = getString(R.string.PEF_string11a) + " " +
					new BigDecimal(100.0 * (pefv2 / yf)).setScale(0,RoundingMode.HALF_UP).toString() + "%";
			Pv10.setText(PEFV10aa);
			String PEFV10cc = getString(R.string.PEF_string11c0) + " " + new BigDecimal(yf).setScale(2,RoundingMode.HALF_UP).toString() +
					" " + getString(R.string.PEF_string10b01);
			PEFV10c.setText(PEFV10cc);
			double sSpline = sPoly[0] + sPoly[1] * age + sPoly[2] * Math.pow(age, 2) + sPoly[3] * Math.pow(age, 3) +
					sPoly[4] * Math.pow(age, 4) + sPoly[5] * Math.pow(age, 5);
			lln = Math.exp(Math.log(1.0 - 1.645 * lms * Math.exp(sReg[0] + sReg[1] * Math.log(agev) +
					sReg[2] * a0 + sReg[3] * a1 + sReg[4] * a2 + sReg[5] * a3 + sSpline)) / lms + Math.log(yf));
			String PEFV10bb = getString(R.string.PEF_string10b0) + " " + new BigDecimal(lln).setScale(2,RoundingMode.HALF_UP).toString() + 
					" " + getString(R.string.PEF_string10b01);
			PEFV10b.setText(PEFV10bb);
			savedText1 = PEFV10aa + "\n" + PEFV10cc + "\n" + PEFV10bb;
		}
		else{
			// Parses the second reading before the first, so a bad second field shows the toast
			// before the first is read.
			EditText PEFIn2 = (EditText) findViewById(R.id.PEFinterval2);
            try {
                pefv2 = Double.parseDouble(PEFIn2.getText().toString());
            }catch ( NumberFormatException  except) {
                toastZero.show();
                return;
            }       		
			if (pefv2 == 0 ) {
				toastZero.show();
				return;
			}
			EditText PEFIn1 = (EditText) findViewById(R.id.PEFinterval1);
            try {
                pefv1 = Double.parseDouble(PEFIn1.getText().toString());
            }catch ( NumberFormatException  except) {
                toastZero.show();
                return;
            }   			
			if (pefv1 == 0 ) {
				toastZero.show();
				return;
			}
			double[] mPolyA = {0.141, -0.8394, 2.3953, -3.8845, 2.9921, -0.8703};
			double[] mRegA = {0.7403, -0.1595, -0.0366, 0.0079, 0.0055, 0.0283, 0.0106};
			double[] sPolyA = {-0.05, 3.5373, -25.5356, 61.4963, -59.6189, 20.6824};
			// L here is age-dependent. Set A adds a degree-7 polynomial in age to a constant plus
			// ln(agev) term.
			double[] lPolyA = {1.708, -39.328, 287.392, -980.699, 1820.089, -1909.653, 1068.022, -247.984};
			double[] sRegA = {-2.9595, 0.1156, -0.0381, -0.2227, -0.1414, -0.086};
			double[] mPolyB = {0.03044, 0.4177, -2.9918, 6.7192, -6.5489, 2.3439};
			double[] mRegB = {0.5506, -0.1078, -0.0544, 0.0055, 0.0088, 0.0285, 0.0106};
			double[] sPolyB = {-0.9018, 10.6789, -45.8328, 86.731, -73.7466, 23.4537};
			// With all-zero coefficients lSpline is 0, so for set B L reduces to 7.032 − 1.197 ×
			// ln(agev).
			double[] lPolyB = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
			double[] sRegB = {-3.2395, 0.185, -0.0307, -0.164, -0.1521, -0.086};
			double[] mReg, mPoly, sReg, sPoly, lPoly;
			double lConst, lLog;
			if(pef){
				mReg = mRegA;
				mPoly = mPolyA;
				sPoly = sPolyA;
				lPoly = lPolyA;
				sReg = sRegA;
				lConst = 4.7101;
				lLog = -0.6774;
			}
			else {
				mReg = mRegB;
				mPoly = mPolyB;
				sPoly = sPolyB;
				lPoly = lPolyB;
				sReg = sRegB;
				lConst = 7.032;
				lLog = -1.197;
			}
			double mSpline = mPoly[0] + mPoly[1] * age + mPoly[2] * Math.pow(age, 2) + mPoly[3] * Math.pow(age, 3) +
					mPoly[4] * Math.pow(age, 4) + mPoly[5] * Math.pow(age, 5);
			yf = Math.exp(mReg[0] + mReg[1] * Math.log(height) + mReg[2] * Math.log(agev) + mReg[3] * a0 +
					mReg[4] * a1 + mReg[5] * a2 + mReg[6] * a3 + mSpline);
			String PEFV10aa = getString(R.string.PEF_string12a) + " " +
					new BigDecimal(pefv1 / pefv2 * 100.0).setScale(0,RoundingMode.HALF_UP).toString() + "%";
			Pv10.setText(PEFV10aa);
			// Prediction and lower limit are scaled by 100 and shown as whole percentages, with
			// the PEF_string10b02 suffix appended directly with no space.
			String PEFV10cc = getString(R.string.PEF_string12c0) + " " + new BigDecimal(yf * 100.0).setScale(0,RoundingMode.HALF_UP).toString() +
					getString(R.string.PEF_string10b02);
			PEFV10c.setText(PEFV10cc);
			// Age-dependent L parameter
			double lSpline = lPoly[0] + lPoly[1] * age + lPoly[2] * Math.pow(age, 2) + lPoly[3] * Math.pow(age, 3) +
					lPoly[4] * Math.pow(age, 4) + lPoly[5] * Math.pow(age, 5) + lPoly[6] * Math.pow(age, 6) +
					lPoly[7] * Math.pow(age, 7);
			// For set B at agev 40: 7.032 − 1.197 × 3.689 ≈ 2.616.
			double lms = lConst + lLog * Math.log(agev) + lSpline;
			double sSpline = sPoly[0] + sPoly[1] * age + sPoly[2] * Math.pow(age, 2) + sPoly[3] * Math.pow(age, 3) +
					sPoly[4] * Math.pow(age, 4) + sPoly[5] * Math.pow(age, 5);
			lower = Math.exp(Math.log(1.0 - 1.645 * lms * Math.exp(sReg[0] + sReg[1] * Math.log(agev) +
					sReg[2] * a0 + sReg[3] * a1 + sReg[4] * a2 + sReg[5] * a3 + sSpline)) / lms + Math.log(yf)) * 100.0;
			String PEFV10bb = getString(R.string.PEF_string10b0) + " " + new BigDecimal(lower).setScale(0,RoundingMode.HALF_UP).toString() + 
					getString(R.string.PEF_string10b02);
			PEFV10b.setText(PEFV10bb);
			savedText1 = PEFV10aa + "\n" + PEFV10cc + "\n" + PEFV10bb;
		}
		//Save and copy
		MainActivity.SaveFile(savedText1,getApplicationContext());
		// Copies the same text that was saved, labelled with the app name, only when the shared
		// flag equals "1".
		if (Global.mybuff.equals("1"))   {
			String copyString1=getResources().getString(R.string.app_name);
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			ClipData clip = ClipData.newPlainText(copyString1,savedText1);
			clipboard.setPrimaryClip(clip);
		}
	}	
		else if(v.getId() == R.id.pef1_button){
				
			// The static fields are filled before the Intent is started, so they already hold
			// these strings when the Advice activity is launched.
			Advice.Advicest1=getResources().getString(R.string.spiro_label);
			Advice.Advicest2=getResources().getString(R.string.advice_pef1);
			Intent myint = new Intent(Pef.this, Advice.class);
			startActivity(myint);
		    return;

		}
		
	}
}
