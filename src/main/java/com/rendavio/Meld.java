/*
 * Reads four numeric entries and a checkbox, then turns them into a rounded integer score built
 * from natural logs of three values floored at 1, plus an adjustment driven by NAtemp. From that
 * score it derives a percentage and two text bands. onCreate picks the label strings and sets the
 * divisors SF1 and SF2 by Global.myunit, and onClick divides by those fields. Results go to four
 * TextViews and are written through MainActivity.SaveFile; they are also copied to the clipboard
 * when Global.mybuff is "1". The second button hands two strings to Advice through its static
 * fields and starts that activity.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

public class Meld extends Activity implements View.OnClickListener {
/**
 * Divisor for the MELDinterval entry: 1.0 when myunit is "1", otherwise 17.1, set in onCreate
 * before any click can use it.
 */
double SF1;
/**
 * Divisor for the MELDinterval2 entry, used only while the checkbox is unticked; set in onCreate
 * alongside SF1.
 */
double SF2;
boolean PF;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getResources().getString(R.string.meld_label));       
        setContentView(R.layout.meld);        
        findViewById(R.id.meld_button).setOnClickListener(this);
        findViewById(R.id.meld1_button).setOnClickListener(this);

        TextView textint1 = (TextView) findViewById(R.id.MELDinterval);
        TextView textval1 = (TextView) findViewById(R.id.MELDvalue);
        TextView textval2 = (TextView) findViewById(R.id.MELDvalue2);
        TextView textint2 = (TextView) findViewById(R.id.MELDinterval2);

        // Any myunit value other than "1" takes the else branch, with its own labels and divisors.
        if (Global.myunit.equals("1")) {
        	textint1.setText(getString(R.string.MELD_string1mga));
        	textval1.setText(getString(R.string.MELD_string1mg));  
        	textval2.setText(getString(R.string.MELD_string2mg));
        	textint2.setText(getString(R.string.MELD_string2mga));
            SF1 = 1.0;
            SF2 = 1.0;
        }
        else {
        	textint1.setText(getString(R.string.MELD_string1a));
        	textval1.setText(getString(R.string.MELD_string1));  
        	textval2.setText(getString(R.string.MELD_string2));
        	textint2.setText(getString(R.string.MELD_string2a));
        	SF1 = 17.1; // unit conversion factor
        	SF2 = 88.4; // unit conversion factor
        }
    }

    public void onClick(View v){
    	int viewID = v.getId();  	
        switch (viewID)
        {
        case R.id.meld_button:

        	// One toast serves every input check. A failing parse or a zero shows it and breaks
        	// out of the switch, so earlier results stay on screen and nothing is saved or copied.
        	final Toast toast1=Toast.makeText(this,getString(R.string.zero), Toast.LENGTH_SHORT);
        	toast1.setGravity(Gravity.CENTER,0,0);

        	CheckBox advc = (CheckBox)findViewById(R.id.checkbox_meld);
        	boolean checked = advc.isChecked();

        	double BILtemp;
        	double INRtemp;
        	double CREAtemp;
        	double NAtemp;

        	EditText bil = (EditText)findViewById(R.id.MELDinterval);
        	try {
        		BILtemp = Double.parseDouble(bil.getText().toString());	    
        	}
        	catch(NumberFormatException e){
        		toast1.show();
        		break;
        	}
        	// Only exact zero is rejected here; a negative entry passes and is raised to 1 by the
        	// floor below.
        	if (BILtemp == 0) {       
        		toast1.show();
        		break;
        	}
        	BILtemp = BILtemp / SF1;
            // The floor of 1 keeps Math.log at 0 or above, so no term can lower the raw score.
            if (BILtemp < 1) {BILtemp = 1;};

        	EditText creat = (EditText)findViewById(R.id.MELDinterval2);
        	try {
        		CREAtemp = Double.parseDouble(creat.getText().toString());	    
        	}
        	catch(NumberFormatException e){
        		toast1.show();
        		break;
        	}
        	if (CREAtemp == 0) {       
        		toast1.show();
        		break;
        	}
        	// When the box is ticked, the entered value is still parsed and zero-checked, but 4
        	// replaces it and SF2 is skipped.
        	if (checked == false) {
        		CREAtemp = CREAtemp / SF2;
        	} else
                CREAtemp = 4;

            if (CREAtemp < 1) {CREAtemp = 1;};

        	EditText inr = (EditText)findViewById(R.id.MELDinterval3);
        	try {
        		INRtemp = Double.parseDouble(inr.getText().toString());	    
        	}
        	catch(NumberFormatException e){
        		toast1.show();
        		break;
        	}
        	if (INRtemp == 0) {       
        		toast1.show();
        		break;
        	}
            // INRtemp gets no unit factor, only the floor of 1.
            if (INRtemp < 1) {INRtemp = 1;};

        	EditText sodium = (EditText)findViewById(R.id.MELDinterval8a);
        	try {
        		NAtemp = Double.parseDouble(sodium.getText().toString());	    
        	}
        	catch(NumberFormatException e){
        		toast1.show();
        		break;
        	}
        	if (NAtemp == 0) {       
        		toast1.show();
        		break;
        	}

            // NAtemp is held within 125..137, so 137 - NAtemp always lies in 0..12.
            if (NAtemp > 137) {NAtemp = 137;}
            else if (NAtemp < 125) {NAtemp = 125;}

        	// With every input at its floor of 1, each log is 0, so the raw value is 6.43 and
        	// rounds to 6.
        	double MELDraw = 3.78 * Math.log(BILtemp) + 11.2 * Math.log(INRtemp) + 9.57 * Math.log(CREAtemp) + 6.43;
        	// BigDecimal rounds half up to an integer, so 14.5 becomes 15.
        	int MELDscore = (new BigDecimal(MELDraw).setScale(0, BigDecimal.ROUND_HALF_UP)).intValue();
        	// The cap applies before the adjustment. With the score at most 40, the factor 1.32 -
        	// 0.033*score is never negative, so the adjustment only adds. Example: score 12 with
        	// NAtemp 125 gives 12 * 0.924 = 11.088, which (int) truncates to 11, for a final
        	// score of 23.
        	if (MELDscore > 40) {MELDscore = 40;};
        	// Scores below 12 get no adjustment. The adjusted score never passes 40: with NAtemp
        	// at 125 it is score + 12*(1.32 - 0.033*score) = 15.84 + 0.604*score, which reaches 40
        	// only at score 40.
        	if (MELDscore > 11) {
                double ttemp = 1.32 * (137 - NAtemp)-(0.033 * MELDscore * (137 - NAtemp));
                MELDscore = MELDscore + (int) ttemp;
            }

            double temp3;
            // Higher scores raise the exponent and push the result toward 100. Example: score 6
            // gives exp(-0.654) = 0.520, and 0.98465^0.520 = 0.992, so about 0.80, shown as 1%.
            temp3 = 100 - 100 * Math.pow(0.98465, Math.exp((MELDscore - 10) * 0.1635));
            String temp4 = (new BigDecimal(temp3).setScale(0, BigDecimal.ROUND_HALF_UP)).toString() + '%';

            String temp5;
            // Bands are tested from the top, so each score gets exactly one label: 25 and up, 19
            // to 24, 11 to 18, and below 11.
            if (MELDscore >= 25) {
                temp5 = getString(R.string.MELD_string9a);
            } else if (MELDscore >= 19) {
                temp5 = getString(R.string.MELD_string9b);
            } else if (MELDscore >= 11) {
                temp5 = getString(R.string.MELD_string9c);
            }else temp5 = getString(R.string.MELD_string9d);
            temp5 = getString(R.string.MELD_string9) + " " + temp5;
            ((TextView)findViewById(R.id.MELDvalue7)).setText(temp5);

            String temp7;
            temp7 = getString(R.string.MELD_string8) + " " + temp4;
            ((TextView)findViewById(R.id.MELDvalue5)).setText(temp7);

            String temp8;
            temp8 = getString(R.string.MELD_string6) + " " + Integer.toString(MELDscore);
            ((TextView)findViewById(R.id.MELDvalue6)).setText(temp8);

            String temp9;
            // This split at 15 is separate from the four bands above and uses the same final
            // score.
            if (MELDscore >= 15) {
                temp9 = getString(R.string.MELD_string10);
            } else temp9 = getString(R.string.MELD_string10a);
            ((TextView)findViewById(R.id.MELDvalue10)).setText(temp9);

            // The saved and copied text joins the four shown lines in display order.
            String temp10 = temp5 + '\n' + temp7  + '\n' + temp8  + '\n' + temp9;
            MainActivity.SaveFile(temp10, getApplicationContext());
            if (Global.mybuff.equals("1")) {String temp11 = getResources().getString(R.string.app_name);
                ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(temp11, temp10);
                clipboard.setPrimaryClip(clip);}
        break;
    // The intent carries no extras; the label and text reach Advice only through its static
    // fields, which are set first.
    case R.id.meld1_button:
        Advice.Advicest1 = getResources().getString(R.string.meld_label);
        Advice.Advicest2 = getResources().getString(R.string.advice_meld);
        Intent myIntent1 = new Intent(Meld.this, Advice.class);
        startActivity(myIntent1);
  }
 }
}
