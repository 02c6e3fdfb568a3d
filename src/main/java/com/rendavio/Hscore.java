/*
 * Turns age, systolic blood pressure, total and HDL cholesterol, two checkboxes and a spinner
 * choice into a whole-number risk percentage taken from fixed tables. onCreate labels the input
 * fields for the unit set in Global.myunit and sets the spinner's starting position.
 * onCheckboxClicked keeps the checkbox states in the fields male and nic1, and
 * onRestoreInstanceState rebuilds those fields after a restore. onClick parses and range-checks
 * the inputs, then picks a table by sex, spinner position, nic1 and age band. It indexes that
 * table by a blood-pressure band and a non-HDL band, then shows, saves and optionally copies the
 * result; the second button opens Advice instead.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Handler state shared between calls lives in the fields below; onClick rereads every other input
 * from its view on each press, so nothing typed is cached between clicks.
 */
public class Hscore extends Activity implements View.OnClickListener  {
    boolean rd1;
    int nic1 = 0;   //checkbox_nic state (1 = checked)
    boolean lowrisk = false;
    /**
     * Starts true, so the male tables are used until the sex checkbox is checked;
     * onCheckboxClicked sets it to the inverse of that box.
     */
    boolean male = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    final Resources res = getResources();
	    setTitle(res.getString(R.string.score_label));
        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(R.layout.hscore);
        findViewById(R.id.hscore_button).setOnClickListener(this);
        findViewById(R.id.hscore1_button).setOnClickListener(this);

	    TextView TV1 = (TextView)findViewById(R.id.HSCOREvalue4);
	    TextView TV2 = (TextView)findViewById(R.id.HSCOREinterval3);
	    TextView TV1a = (TextView)findViewById(R.id.HSCOREvalue20);
	    TextView TV2a = (TextView)findViewById(R.id.HSCOREinterval20);
	    TextView TV1b = (TextView)findViewById(R.id.HSCOREvalue9);
	    TextView TV2b = (TextView)findViewById(R.id.HSCOREinterval4);
	    // Only the exact string "1" selects the mg/dl labels; any other value of Global.myunit
	    // gets the mmol/l labels, and onClick uses the same test to decide whether to convert.
	    if(Global.myunit.equals("1"))
	    {
	        //"mg/dl"
	        TV1.setText(getString(R.string.HSCORE_string3mg));	TV2.setText(getString(R.string.HSCORE_string3mga));
	        TV1a.setText(getString(R.string.HSCORE_string20mg));	TV2a.setText(getString(R.string.HSCORE_string20mga));
	        TV1b.setText(getString(R.string.HSCORE_string9mg));	TV2b.setText(getString(R.string.HSCORE_string9mga));
	    }
	    else
	    {
	        //"mmol/l"
	        TV1.setText(getString(R.string.HSCORE_string3));	TV2.setText(getString(R.string.HSCORE_string3a));
	        TV1a.setText(getString(R.string.HSCORE_string20));	TV2a.setText(getString(R.string.HSCORE_string20a));
	        TV1b.setText(getString(R.string.HSCORE_string9));	TV2b.setText(getString(R.string.HSCORE_string9a));
	    }

	    Spinner Smoking =(Spinner)findViewById(R.id.spinner2hscore);
	    // Position 3 is the starting choice, so until the user changes the spinner, onClick takes
	    // one of the branches that test secondSmoking == 3.
	    Smoking.setSelection(3); //sets default spinner value

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // super runs first so the checkboxes already hold their restored checked state when the
        // loop reads them; male and nic1 are plain fields that are not put in the bundle, so
        // without the loop they would fall back to their initial values.
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_sex, R.id.checkbox_nic})
            onCheckboxClicked(findViewById(id));
    }
    public void onCheckboxClicked(View view) {
	    // The cast assumes the view is a CheckBox, which holds for both ids passed from
	    // onRestoreInstanceState.
	    boolean checked = ((CheckBox) view).isChecked();
	    // Any id other than the two checkboxes leaves both fields unchanged.
	    switch(view.getId()) {
            case R.id.checkbox_nic:
                if (checked) { nic1 = 1; }
                else { nic1 = 0; }
                break;
		    case R.id.checkbox_sex:
			    // A checked sex box means female, so male holds the inverse of the checked state.
			    if (checked) { male = false; }
			    else { male = true; }
			    break;
        }
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    case R.id.hscore_button: {
			    double d_sbp, dtc, dhdl, dnhdl, nhdlmg, tcmmol, hdlmmol, didabets, dage;

			    // One toast is built up front and reused for every parse or zero failure; each
			    // failure shows it and breaks out of the switch, so the result lines keep whatever
			    // they showed before.
			    Toast toastzero = Toast.makeText(Hscore.this, getString(R.string.zero), Toast.LENGTH_LONG);
			    toastzero.setGravity(Gravity.CENTER, 0, 0);

			    EditText hscorevalue_e0 = (EditText) findViewById(R.id.HSCOREinterval);//AGE
			    // Double.parseDouble throws NumberFormatException on blank or non-numeric text;
			    // the break in the catch leaves the switch and ends the handler.
			    try { dage = Double.parseDouble(hscorevalue_e0.getText().toString());	} catch (NumberFormatException e) {	toastzero.show(); break;}

			    EditText hscorevalue_e1a = (EditText) findViewById(R.id.HSCOREinterval20);
			    try { didabets = Double.parseDouble(hscorevalue_e1a.getText().toString());	} catch (NumberFormatException e) {	toastzero.show(); break;}
			    // Zero is rejected here and for HDL, while age, SBP and total cholesterol accept
			    // zero at parse time and are caught by the range check further down.
			    if (didabets ==0 )  { toastzero.show();break; }

			    EditText hscorevalue_e1b = (EditText) findViewById(R.id.HSCOREinterval4);//HDL
			    try { dhdl = Double.parseDouble(hscorevalue_e1b.getText().toString());	} catch (NumberFormatException e) {	toastzero.show(); break;}
			    if (dhdl ==0 )  { toastzero.show();break; }

			    EditText hscorevalue_e2 = (EditText) findViewById(R.id.HSCOREinterval2);
			    try { d_sbp = Double.parseDouble(hscorevalue_e2.getText().toString());	} catch (NumberFormatException e) {	toastzero.show(); break;}

			    EditText hscorevalue_e3 = (EditText) findViewById(R.id.HSCOREinterval3);
			    try { dtc = Double.parseDouble(hscorevalue_e3.getText().toString());	} catch (NumberFormatException e) {	toastzero.show(); break;}

			    // Dividing by 38.67 converts mg/dl cholesterol to mmol/l, and both values are
			    // converted so the range check and column choice always work in mmol/l; for
			    // example, 200 mg/dl becomes 5.17.
			    if(Global.myunit.equals("1")) {
				    //"mg/dl"
				    tcmmol = dtc / 38.67;
				    hdlmmol = dhdl / 38.67;
			    } else {
				    //"mmol/l"
				    hdlmmol = dhdl;
				    tcmmol = dtc;
			    }

			    // dnhdl is in mmol/l whatever unit was entered; it drives both the range check and
			    // the column choice.
			    dnhdl = tcmmol - hdlmmol;
			    // non-HDL cholesterol in the units entered
			    nhdlmg = dtc - dhdl;

			    TextView mytext1 = (TextView) findViewById(R.id.HSCOREvalue11);
			    TextView mytext2 = (TextView) findViewById(R.id.HSCOREvalue7);
			    TextView mytext2a = (TextView) findViewById(R.id.HSCOREvalue7a);
			    TextView mytext3 = (TextView) findViewById(R.id.HSCOREvalue8);
			    boolean hscoreResults;
			    int secondSmoking;

			    Spinner SmokingH =(Spinner)findViewById(R.id.spinner2hscore);
			    // The spinner position is used directly as the table family number, 0 to 3, in the
			    // branches below.
			    secondSmoking = SmokingH.getSelectedItemPosition();

			    String error = getString(R.string.error) + " ";

			    // Any input outside age 40 to 69, SBP 100 to 179 or non-HDL 3.0 to 6.9 mmol/l
			    // skips the lookup. One message is built that names every failing value, not just
			    // the first.
			    if (dage < 40 || dage > 69 || d_sbp < 100 || d_sbp > 179 || dnhdl < 3.0 || dnhdl > 6.9 )
			    {
				    // BigDecimal with scale 0 and HALF_UP rounds the value for display, so an age
				    // of 72.5 is reported as 73.
				    if (dage < 40 || dage > 69 ) error = error+getString(R.string.zero0a1)+": "+new BigDecimal(dage).setScale(0, RoundingMode.HALF_UP).toString()+".";
				    if (d_sbp < 100 || d_sbp> 179) error = error+" "+getString(R.string.zero0a3)+": "+new BigDecimal(d_sbp).setScale(0, RoundingMode.HALF_UP).toString()+".";
				    if (dnhdl < 3.0 || dnhdl > 6.9 ) {
					    // In mg/dl mode the test uses the converted value but the message shows
					    // mg/dl. For example, 300 total and 40 HDL give 260 / 38.67 = 6.72 and
					    // pass, while 320 and 40 give 7.24 and report 280.
					    if (Global.myunit.equals("1")){ error = error +" "+getString(R.string.zero0a2mg)+": "+ new BigDecimal(nhdlmg).setScale(0, RoundingMode.HALF_UP).toString()+".";}
					    else	{ error = error +" "+getString(R.string.zero0a2mmol)+": "+ new BigDecimal(dnhdl).setScale(1, RoundingMode.HALF_UP).toString()+".";}
				    }
				    Toast toast = Toast.makeText(Hscore.this, error, Toast.LENGTH_LONG);
				    toast.setGravity(Gravity.CENTER, 0, 0);
				    toast.show();

				    // The three result lines go back to their bare labels so an earlier result is
				    // not left beside the error.
				    mytext1.setText(getString(R.string.Risk));
				    mytext2.setText(getString(R.string.HSCORE_string8));
				    mytext2a.setText(getString(R.string.HSCORE_string18a));
				    hscoreResults = false;
			    } else {
				    hscoreResults = true;
			    }

			    if (hscoreResults == true)
			    {
				    // risk tables (%) indexed by [SBP band][non-HDL cholesterol band], one per sex, spinner position, NIC state and age band
				    int[][] female3Age65 = {{27, 28, 30, 31}, {22, 23, 24, 26}, {18, 19, 20, 21}, {15, 16, 16, 17}};
				    int[][] female3Age60 = {{20, 21, 22, 24}, {16, 17, 18, 19}, {12, 13, 14, 15}, {10, 11, 11, 12}};
				    int[][] female3Age55 = {{14, 15, 17, 18}, {11, 12, 13, 14}, {8, 9, 10, 11}, {7, 7, 8, 9}};
				    int[][] female3Age50 = {{10, 11, 12, 14}, {8, 9, 9, 11}, {6, 6, 7, 8}, {4, 5, 5, 6}};
				    int[][] female3Age45 = {{7, 8, 9, 10}, {5, 6, 7, 8}, {4, 4, 5, 6}, {3, 3, 4, 4}};
				    int[][] female3Age40 = {{5, 6, 7, 8}, {4, 4, 5, 6}, {3, 3, 3, 4}, {2, 2, 2, 3}};
				    int[][] female3NicAge65 = {{41, 42, 44, 46}, {34, 36, 37, 39}, {28, 30, 31, 33}, {23, 24, 26, 27}};
				    int[][] female3NicAge60 = {{33, 35, 37, 39}, {27, 29, 30, 32}, {22, 23, 25, 26}, {17, 18, 20, 21}};
				    int[][] female3NicAge55 = {{26, 28, 31, 33}, {21, 23, 24, 26}, {16, 18, 19, 21}, {13, 14, 15, 16}};
				    int[][] female3NicAge50 = {{21, 23, 25, 28}, {16, 18, 19, 22}, {12, 13, 15, 17}, {9, 10, 11, 13}};
				    int[][] female3NicAge45 = {{16, 18, 21, 23}, {12, 14, 15, 17}, {9, 10, 12, 13}, {7, 8, 9, 10}};
				    int[][] female3NicAge40 = {{13, 15, 17, 19}, {9, 11, 12, 14}, {7, 8, 9, 10}, {5, 6, 6, 7}};
				    int[][] male3Age65 = {{26, 28, 30, 32}, {22, 24, 26, 27}, {18, 20, 21, 23}, {15, 17, 18, 19}};
				    int[][] male3Age60 = {{20, 23, 25, 27}, {17, 19, 20, 22}, {14, 15, 17, 18}, {11, 12, 14, 15}};
				    int[][] male3Age55 = {{16, 18, 20, 23}, {13, 14, 16, 18}, {10, 11, 13, 15}, {8, 9, 10, 12}};
				    int[][] male3Age50 = {{12, 14, 16, 19}, {10, 11, 13, 15}, {7, 9, 10, 12}, {6, 7, 8, 9}};
				    int[][] male3Age45 = {{9, 11, 13, 16}, {7, 8, 10, 12}, {5, 6, 8, 9}, {4, 5, 6, 7}};
				    int[][] male3Age40 = {{7, 9, 11, 13}, {5, 6, 8, 10}, {4, 5, 6, 7}, {3, 4, 4, 5}};
				    int[][] male3NicAge65 = {{36, 39, 42, 44}, {31, 33, 36, 38}, {26, 28, 30, 33}, {22, 24, 26, 28}};
				    int[][] male3NicAge60 = {{31, 33, 36, 40}, {25, 28, 31, 33}, {21, 23, 25, 28}, {17, 19, 21, 23}};
				    int[][] male3NicAge55 = {{25, 28, 32, 35}, {21, 23, 26, 29}, {17, 19, 21, 24}, {13, 15, 17, 19}};
				    int[][] male3NicAge50 = {{21, 24, 28, 31}, {17, 19, 22, 25}, {13, 15, 17, 20}, {10, 12, 14, 16}};
				    int[][] male3NicAge45 = {{17, 20, 24, 28}, {13, 16, 18, 22}, {10, 12, 14, 17}, {8, 9, 11, 13}};
				    int[][] male3NicAge40 = {{14, 17, 20, 24}, {11, 13, 16, 19}, {8, 10, 12, 14}, {6, 7, 9, 11}};
				    int[][] female2Age65 = {{15, 16, 17, 18}, {12, 13, 14, 14}, {10, 10, 11, 11}, {8, 8, 8, 9}};
				    int[][] female2Age60 = {{11, 11, 12, 13}, {8, 9, 9, 10}, {6, 7, 7, 8}, {5, 5, 6, 6}};
				    int[][] female2Age55 = {{7, 8, 9, 10}, {5, 6, 7, 7}, {4, 4, 5, 5}, {3, 3, 4, 4}};
				    int[][] female2Age50 = {{5, 5, 6, 7}, {3, 4, 4, 5}, {3, 3, 3, 4}, {2, 2, 2, 3}};
				    int[][] female2Age45 = {{3, 4, 4, 5}, {2, 3, 3, 4}, {2, 2, 2, 2}, {1, 1, 2, 2}};
				    int[][] female2Age40 = {{2, 3, 3, 4}, {1, 2, 2, 2}, {1, 1, 1, 2}, {1, 1, 1, 1}};
				    int[][] female2NicAge65 = {{26, 27, 29, 30}, {21, 22, 23, 24}, {16, 17, 18, 19}, {13, 14, 14, 15}};
				    int[][] female2NicAge60 = {{20, 21, 23, 25}, {15, 16, 18, 19}, {12, 13, 14, 15}, {9, 10, 11, 11}};
				    int[][] female2NicAge55 = {{15, 16, 18, 20}, {11, 12, 14, 15}, {8, 9, 10, 11}, {6, 7, 8, 8}};
				    int[][] female2NicAge50 = {{11, 13, 14, 16}, {8, 9, 10, 12}, {6, 7, 8, 9}, {4, 5, 6, 6}};
				    int[][] female2NicAge45 = {{8, 10, 11, 13}, {6, 7, 8, 9}, {4, 5, 6, 6}, {3, 3, 4, 5}};
				    int[][] female2NicAge40 = {{6, 7, 9, 10}, {4, 5, 6, 7}, {3, 4, 4, 5}, {2, 2, 3, 3}};
				    int[][] male2Age65 = {{17, 18, 20, 22}, {14, 15, 16, 18}, {11, 12, 13, 15}, {9, 10, 11, 12}};
				    int[][] male2Age60 = {{13, 14, 16, 18}, {10, 11, 13, 14}, {8, 9, 10, 11}, {6, 7, 8, 9}};
				    int[][] male2Age55 = {{9, 11, 12, 14}, {7, 8, 10, 11}, {6, 6, 7, 9}, {4, 5, 6, 7}};
				    int[][] male2Age50 = {{7, 8, 10, 11}, {5, 6, 7, 9}, {4, 5, 5, 6}, {3, 3, 4, 5}};
				    int[][] male2Age45 = {{5, 6, 8, 9}, {4, 5, 6, 7}, {3, 3, 4, 5}, {2, 2, 3, 4}};
				    int[][] male2Age40 = {{4, 5, 6, 7}, {3, 3, 4, 5}, {2, 2, 3, 4}, {1, 2, 2, 3}};
				    int[][] male2NicAge65 = {{25, 28, 30, 32}, {21, 23, 25, 27}, {17, 19, 20, 22}, {14, 15, 17, 18}};
				    int[][] male2NicAge60 = {{20, 23, 25, 28}, {16, 18, 20, 23}, {13, 15, 16, 18}, {10, 12, 13, 15}};
				    int[][] male2NicAge55 = {{16, 19, 21, 24}, {13, 15, 17, 19}, {10, 11, 13, 15}, {8, 9, 10, 12}};
				    int[][] male2NicAge50 = {{13, 15, 18, 21}, {10, 12, 14, 16}, {7, 9, 10, 12}, {6, 7, 8, 9}};
				    int[][] male2NicAge45 = {{10, 13, 15, 18}, {8, 9, 11, 14}, {6, 7, 8, 10}, {4, 5, 6, 7}};
				    int[][] male2NicAge40 = {{8, 10, 13, 16}, {6, 7, 9, 11}, {4, 5, 7, 8}, {3, 4, 5, 6}};
				    int[][] female1Age65 = {{10, 10, 11, 12}, {8, 9, 9, 9}, {7, 7, 7, 8}, {5, 6, 6, 6}};
				    int[][] female1Age60 = {{7, 8, 8, 9}, {6, 6, 7, 7}, {5, 5, 5, 6}, {4, 4, 4, 5}};
				    int[][] female1Age55 = {{5, 6, 6, 7}, {4, 4, 5, 5}, {3, 3, 4, 4}, {3, 3, 3, 3}};
				    int[][] female1Age50 = {{4, 4, 5, 5}, {3, 3, 4, 4}, {2, 2, 3, 3}, {2, 2, 2, 2}};
				    int[][] female1Age45 = {{3, 3, 3, 4}, {2, 2, 3, 3}, {2, 2, 2, 2}, {1, 1, 1, 2}};
				    int[][] female1Age40 = {{2, 2, 3, 3}, {1, 2, 2, 2}, {1, 1, 1, 2}, {1, 1, 1, 1}};
				    int[][] female1NicAge65 = {{15, 16, 17, 18}, {13, 13, 14, 15}, {10, 11, 12, 12}, {9, 9, 9, 10}};
				    int[][] female1NicAge60 = {{12, 13, 14, 15}, {10, 11, 11, 12}, {8, 8, 9, 10}, {6, 7, 7, 8}};
				    int[][] female1NicAge55 = {{10, 11, 11, 12}, {8, 8, 9, 10}, {6, 7, 7, 8}, {5, 5, 6, 6}};
				    int[][] female1NicAge50 = {{8, 8, 9, 10}, {6, 6, 7, 8}, {5, 5, 6, 6}, {3, 4, 4, 5}};
				    int[][] female1NicAge45 = {{6, 7, 8, 9}, {5, 5, 6, 6}, {3, 4, 4, 5}, {3, 3, 3, 4}};
				    int[][] female1NicAge40 = {{5, 5, 6, 7}, {3, 4, 5, 5}, {3, 3, 3, 4}, {2, 2, 2, 3}};
				    int[][] male1Age65 = {{14, 15, 17, 18}, {12, 13, 14, 15}, {10, 11, 12, 13}, {8, 9, 10, 10}};
				    int[][] male1Age60 = {{11, 12, 13, 15}, {9, 10, 11, 12}, {7, 8, 9, 10}, {6, 7, 7, 8}};
				    int[][] male1Age55 = {{9, 10, 11, 12}, {7, 8, 9, 10}, {5, 6, 7, 8}, {4, 5, 6, 6}};
				    int[][] male1Age50 = {{7, 8, 9, 10}, {5, 6, 7, 8}, {4, 5, 5, 6}, {3, 4, 4, 5}};
				    int[][] male1Age45 = {{5, 6, 7, 8}, {4, 5, 5, 6}, {3, 4, 4, 5}, {2, 3, 3, 4}};
				    int[][] male1Age40 = {{4, 5, 6, 7}, {3, 4, 4, 5}, {2, 3, 3, 4}, {2, 2, 2, 3}};
				    int[][] male1NicAge65 = {{20, 22, 23, 25}, {17, 18, 20, 21}, {14, 15, 17, 18}, {12, 13, 14, 15}};
				    int[][] male1NicAge60 = {{17, 18, 20, 22}, {14, 15, 17, 18}, {11, 13, 14, 15}, {9, 10, 11, 12}};
				    int[][] male1NicAge55 = {{14, 16, 17, 20}, {11, 13, 14, 16}, {9, 10, 11, 13}, {7, 8, 9, 10}};
				    int[][] male1NicAge50 = {{11, 13, 15, 17}, {9, 10, 12, 14}, {7, 8, 9, 11}, {5, 6, 7, 8}};
				    int[][] male1NicAge45 = {{9, 11, 13, 15}, {7, 8, 10, 12}, {5, 7, 8, 9}, {4, 5, 6, 7}};
				    int[][] male1NicAge40 = {{8, 9, 11, 13}, {6, 7, 8, 10}, {4, 5, 6, 8}, {3, 4, 5, 6}};
				    int[][] female0Age65 = {{8, 8, 9, 9}, {7, 7, 7, 7}, {5, 6, 6, 6}, {5, 5, 5, 5}};
				    int[][] female0Age60 = {{6, 6, 7, 7}, {5, 5, 5, 6}, {4, 4, 4, 5}, {3, 3, 4, 4}};
				    int[][] female0Age55 = {{4, 5, 5, 5}, {3, 4, 4, 4}, {3, 3, 3, 3}, {2, 2, 3, 3}};
				    int[][] female0Age50 = {{3, 4, 4, 4}, {3, 3, 3, 3}, {2, 2, 2, 3}, {2, 2, 2, 2}};
				    int[][] female0Age45 = {{2, 3, 3, 3}, {2, 2, 2, 3}, {1, 2, 2, 2}, {1, 1, 1, 1}};
				    int[][] female0Age40 = {{2, 2, 2, 3}, {1, 2, 2, 2}, {1, 1, 1, 1}, {1, 1, 1, 1}};
				    int[][] female0NicAge65 = {{12, 12, 13, 13}, {10, 10, 11, 11}, {8, 9, 9, 9}, {7, 7, 7, 8}};
				    int[][] female0NicAge60 = {{10, 10, 11, 11}, {8, 8, 9, 9}, {6, 7, 7, 8}, {5, 6, 6, 6}};
				    int[][] female0NicAge55 = {{8, 8, 9, 10}, {6, 7, 7, 8}, {5, 5, 6, 6}, {4, 4, 5, 5}};
				    int[][] female0NicAge50 = {{6, 7, 7, 8}, {5, 5, 6, 6}, {4, 4, 5, 5}, {3, 3, 4, 4}};
				    int[][] female0NicAge45 = {{5, 5, 6, 7}, {4, 4, 5, 5}, {3, 3, 4, 4}, {2, 2, 3, 3}};
				    int[][] female0NicAge40 = {{4, 4, 5, 6}, {3, 3, 4, 4}, {2, 3, 3, 3}, {2, 2, 2, 2}};
				    int[][] male0Age65 = {{11, 12, 12, 13}, {9, 10, 11, 11}, {8, 8, 9, 10}, {6, 7, 7, 8}};
				    int[][] male0Age60 = {{8, 9, 10, 11}, {7, 8, 8, 9}, {6, 6, 7, 8}, {5, 5, 6, 6}};
				    int[][] male0Age55 = {{7, 7, 8, 9}, {5, 6, 7, 8}, {4, 5, 5, 6}, {4, 4, 4, 5}};
				    int[][] male0Age50 = {{5, 6, 7, 8}, {4, 5, 5, 6}, {3, 4, 4, 5}, {3, 3, 3, 4}};
				    int[][] male0Age45 = {{4, 5, 6, 6}, {3, 4, 4, 5}, {2, 3, 3, 4}, {2, 2, 3, 3}};
				    int[][] male0Age40 = {{3, 4, 5, 5}, {2, 3, 3, 4}, {2, 2, 3, 3}, {1, 2, 2, 2}};
				    int[][] male0NicAge65 = {{15, 16, 17, 19}, {13, 14, 15, 16}, {11, 12, 13, 13}, {9, 10, 11, 11}};
				    int[][] male0NicAge60 = {{13, 14, 15, 17}, {10, 11, 13, 14}, {9, 10, 10, 11}, {7, 8, 9, 10}};
				    int[][] male0NicAge55 = {{10, 12, 13, 15}, {9, 10, 11, 12}, {7, 8, 9, 10}, {6, 6, 7, 8}};
				    int[][] male0NicAge50 = {{9, 10, 11, 13}, {7, 8, 9, 10}, {6, 6, 7, 8}, {4, 5, 6, 7}};
				    int[][] male0NicAge45 = {{7, 8, 10, 11}, {6, 7, 8, 9}, {4, 5, 6, 7}, {3, 4, 5, 5}};
				    int[][] male0NicAge40 = {{6, 7, 8, 10}, {5, 5, 6, 8}, {3, 4, 5, 6}, {3, 3, 4, 5}};

				    int sbpRow;
				    // Rows run from the highest pressure down: 160 and up is row 0, 140 to 159 is
				    // row 1, 120 to 139 is row 2 and 100 to 119 is row 3. The range check already
				    // limits SBP to 100 to 179, so only rows 0 to 3 are reached; for example, 145
				    // gives row 1.
				    if (d_sbp >= 160.0) {
					    sbpRow = 0;
				    } else if (d_sbp >= 140.0) {
					    sbpRow = 1;
				    } else if (d_sbp >= 120.0) {
					    sbpRow = 2;
				    } else if (d_sbp >= 100.0) {
					    sbpRow = 3;
				    } else {
					    sbpRow = 4;
				    }
				    int nhdlColumn;
				    // Columns always use mmol/l, whatever unit was entered. Below 4.0 is column 0,
				    // 4.0 to 4.99 is 1, 5.0 to 5.99 is 2, and 6.0 up to the 6.9 limit is 3.
				    // Example: 200 mg/dl total and 50 mg/dl HDL give 5.17 - 1.29 = 3.88, which is
				    // column 0.
				    if (dnhdl < 4.0) {
					    nhdlColumn = 0;
				    } else if (dnhdl < 5.0) {
					    nhdlColumn = 1;
				    } else if (dnhdl < 6.0) {
					    nhdlColumn = 2;
				    } else {
					    nhdlColumn = 3;
				    }
				    int riskPercent;
				    // The fifteen explicit branches and the final else cover each mix of sex,
				    // spinner position 0 to 3 and nic1. Each picks one of six tables with the same
				    // age cut-offs: above 64 uses Age65, above 59 Age60, above 54 Age55, above 49
				    // Age50, above 44 Age45, and otherwise Age40. Because the tests are strict, a
				    // fractional age such as 64.5 falls in the Age65 band, and an age of 52 falls
				    // in the Age50 band.
				    if (male && secondSmoking == 3 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = male3NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male3NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male3NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male3NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male3NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male3NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (male && secondSmoking == 3 && nic1 == 0) {
					    if (dage > 64.0) {
						    riskPercent = male3Age65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male3Age60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male3Age55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male3Age50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male3Age45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male3Age40[sbpRow][nhdlColumn];
					    }
				    } else if (!male && secondSmoking == 3 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = female3NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = female3NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = female3NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = female3NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = female3NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = female3NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (!male && secondSmoking == 3 && nic1 == 0) {
					    if (dage > 64.0) {
						    riskPercent = female3Age65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = female3Age60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = female3Age55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = female3Age50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = female3Age45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = female3Age40[sbpRow][nhdlColumn];
					    }
				    } else if (male && secondSmoking == 2 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = male2NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male2NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male2NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male2NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male2NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male2NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (male && secondSmoking == 2 && nic1 == 0) {
					    if (dage > 64.0) {
						    riskPercent = male2Age65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male2Age60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male2Age55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male2Age50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male2Age45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male2Age40[sbpRow][nhdlColumn];
					    }
				    } else if (!male && secondSmoking == 2 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = female2NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = female2NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = female2NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = female2NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = female2NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = female2NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (!male && secondSmoking == 2 && nic1 == 0) {
					    if (dage > 64.0) {
						    riskPercent = female2Age65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = female2Age60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = female2Age55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = female2Age50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = female2Age45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = female2Age40[sbpRow][nhdlColumn];
					    }
				    } else if (male && secondSmoking == 1 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = male1NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male1NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male1NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male1NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male1NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male1NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (male && secondSmoking == 1 && nic1 == 0) {
					    if (dage > 64.0) {
						    riskPercent = male1Age65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male1Age60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male1Age55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male1Age50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male1Age45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male1Age40[sbpRow][nhdlColumn];
					    }
				    } else if (!male && secondSmoking == 1 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = female1NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = female1NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = female1NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = female1NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = female1NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = female1NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (!male && secondSmoking == 1 && nic1 == 0) {
					    if (dage > 64.0) {
						    riskPercent = female1Age65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = female1Age60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = female1Age55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = female1Age50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = female1Age45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = female1Age40[sbpRow][nhdlColumn];
					    }
				    } else if (male && secondSmoking == 0 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = male0NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male0NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male0NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male0NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male0NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male0NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (male && secondSmoking == 0 && nic1 == 0) {
					    if (dage > 64.0) {
						    riskPercent = male0Age65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = male0Age60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = male0Age55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = male0Age50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = male0Age45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = male0Age40[sbpRow][nhdlColumn];
					    }
				    } else if (!male && secondSmoking == 0 && nic1 == 1) {
					    if (dage > 64.0) {
						    riskPercent = female0NicAge65[sbpRow][nhdlColumn];
					    } else if (dage > 59.0) {
						    riskPercent = female0NicAge60[sbpRow][nhdlColumn];
					    } else if (dage > 54.0) {
						    riskPercent = female0NicAge55[sbpRow][nhdlColumn];
					    } else if (dage > 49.0) {
						    riskPercent = female0NicAge50[sbpRow][nhdlColumn];
					    } else if (dage > 44.0) {
						    riskPercent = female0NicAge45[sbpRow][nhdlColumn];
					    } else {
						    riskPercent = female0NicAge40[sbpRow][nhdlColumn];
					    }
				    } else if (dage > 64.0) {
					    riskPercent = female0Age65[sbpRow][nhdlColumn];
				    } else if (dage > 59.0) {
					    riskPercent = female0Age60[sbpRow][nhdlColumn];
				    } else if (dage > 54.0) {
					    riskPercent = female0Age55[sbpRow][nhdlColumn];
				    } else if (dage > 49.0) {
					    riskPercent = female0Age50[sbpRow][nhdlColumn];
				    } else if (dage > 44.0) {
					    riskPercent = female0Age45[sbpRow][nhdlColumn];
				    } else {
					    riskPercent = female0Age40[sbpRow][nhdlColumn];
				    }

				    // riskPercent is already an integer, so scale 0 leaves it unchanged and only
				    // the percent sign is added; for example, 10 becomes "10%".
				    String riskPercentText = new BigDecimal(riskPercent).setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "%";
				    String targetText;
				    String hscoresummery;
				    // Under 50 the cut-offs 7.5 and 2.5 are compared with an integer, so 8 and up
				    // is high, 3 to 7 is medium and 2 or less is low. From 50 on, 10 and up is
				    // high and 5 to 9 is medium. The target text follows the same age split; in
				    // the worked case, age 52 with 10 lands in the high band with a target of
				    // "<5%".
				    if (dage < 50.0) {
					    double riskValue = riskPercent;
					    targetText = "<2.5%";
					    hscoresummery = riskValue >= 7.5 ? getString(R.string.RiskH)
							    : riskValue >= 2.5 ? getString(R.string.RiskM) : getString(R.string.RiskL);
				    } else {
					    targetText = "<5%";
					    hscoresummery = riskPercent >= 10 ? getString(R.string.RiskH)
							    : riskPercent >= 5 ? getString(R.string.RiskM) : getString(R.string.RiskL);
				    }
				    // The note line is shown on screen but is not part of the saved or copied
				    // summary built below.
				    String note = getString(R.string.HSCORE_string7a);
				    String riskLine = getString(R.string.Risk) + " " + hscoresummery;
				    mytext1.setText(riskLine);
				    String scoreLine = getString(R.string.HSCORE_string8) + " " + riskPercentText;
				    mytext2.setText(scoreLine);
				    String targetLine = getString(R.string.HSCORE_string18a) + " " + targetText;
				    mytext2a.setText(targetLine);
				    mytext3.setText(note);
				    // The summary joins the three visible result lines with newlines, so the saved
				    // and copied text matches what the screen shows apart from the note.
				    String hscoreSummary = riskLine + "\n" + scoreLine + "\n" + targetLine;
				    // Only a calculation that passed every check reaches this save; parse failures
				    // and out-of-range inputs exit before it.
				    MainActivity.SaveFile(hscoreSummary, getApplicationContext());
				    // Only the exact string "1" in Global.mybuff also puts the same summary on the
				    // clipboard, labelled with the app name.
				    if (Global.mybuff.equals("1")) {
					    String appName = getResources().getString(R.string.app_name);
					    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
							    .setPrimaryClip(ClipData.newPlainText(appName, hscoreSummary));
				    }
			    }
			    // This break ends the calculation case whether or not the table lookup ran.
			    break;
		    }
		    case R.id.hscore1_button: {
			    // The title and advice text go to Advice through its static fields rather than
			    // intent extras, and both are assigned before the activity is started.
			    Advice.Advicest1 = getResources().getString(R.string.score_label);
			    Advice.Advicest2 = getResources().getString(R.string.advice_hscore);

			    Intent intent2 = new Intent(this, Advice.class);
			    startActivity(intent2);
			    break;
			}
		    // Clicks from any other view are ignored.
		    default:
			    break;
	    }

	}

}
