/*
 * Converts a typed number between two units, chosen by spinner positions 0 to 12 and by the first
 * radio button, and shows the result next to a reference range. onCreate fills the spinner and
 * opens on position 11. Each selection runs SelectItems1, which relabels the radio buttons and
 * prints the range for the unit tied to the current radio state. The convert button parses the
 * input, picks a factor, formula and rounding scale by position and radio state, and writes three
 * output lines. It saves those lines through MainActivity.SaveFile and may copy them to the
 * clipboard. The advice button stores two strings on Advice and opens that activity.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
 * Serves as the click listener for both buttons; onClick tells them apart by view id.
 */
public class Unit extends Activity implements View.OnClickListener {

	/**
	 * Unit label appended to the range lines built in SelectItems1; it is rewritten on every
	 * selection.
	 */
	String stunit;
	/**
	 * Each norma array holds range strings ready for display, with Unicode escapes for the
	 * less-or-equal sign and the en dash. Index 0 and 1 give the same range in the two units.
	 * Which index goes with which radio state differs per array, so check both SelectItems1 and
	 * onClick before reordering any of them.
	 */
	String [] normaBilir = {"\u22641.3", "\u226422"};
	String [] normaGluk = {"4.2 \u2013 5.6 (6.1)", "75 \u2013 100 (110)"};
	String [] normaFe = {"7 \u2013 25", "41 \u2013 141"};
	String [] normaHbA1 = {"4.0 \u2013 5.6", "20.2 \u2013 37.7"};
	String [] normaUrea = {"15.1 \u2013 42.8", "2.5 \u2013 7.1"};
	String [] normaTemp = {"97 \u2013 99", "35.7 \u2013 37.3"};
	/**
	 * Three pairs. Indices 0 and 1 serve spinner item 10. For item 11, indices 2 and 3 fill the
	 * first range line and 4 and 5 the second, each pair ordered first-radio unit then
	 * second-radio unit.
	 */
	String [] normaChol = {"<1.7", "<150", "\u22645.0", "\u2264190", "\u22643.0", "\u2264115"};
	/**
	 * Two lines per unit: 0 and 1 when the first radio button is checked, 2 and 3 otherwise.
	 */
	String [] normaCr = {"\u2264106", "\u2264123", "\u22641.2", "\u22641.4"};
	/**
	 * Order reversed against normaCr: 2 and 3 go with the first radio button checked, 0 and 1 with
	 * the second.
	 */
	String [] normaUric = {"\u22645.6", "\u22647.0", "\u2264330", "\u2264410"};
	String [] normaCalcium = {"2.2 \u2013 2.6", "8.7 \u2013 10.2"};
	String [] normaMagnesium = {"0.62 \u2013 0.95", "1.5 \u2013 2.3"};
	String [] normaSalt = {"\u22642.3", "\u22645.8"};
	
	/**
	 * Rounded result of the last conversion, as text from BigDecimal.toString.
	 */
	String utstring;

	/**
	 * Label, range and unit of the second output line; every case from 0 to 12 sets all three on
	 * each conversion.
	 */
	String referenceLabel;
	String referenceValue;
	String referenceUnit;

	/**
	 * Third output line; onClick empties these fields before each conversion, so only items 4, 6,
	 * 7, 11 and 12 print anything there.
	 */
	String extraLabel;
	String extraValue;
	String extraUnit;

	/**
	 * Unit printed after the number on the first output line.
	 */
	String resultUnit;

	public Spinner spinner1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label5d));
		setContentView(R.layout.unit);
		// Runs before spinner1 is assigned below; the method looks the spinner up by id itself, so
		// it does not depend on the field.
		addListenerOnSpinnerItemSelection();
		spinner1 = (Spinner) findViewById(R.id.spinner1unit);
        // Items come from the listArrayUnit resource, and their order must match the case numbers
        // used in SelectItems1 and onClick.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayUnit, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(R.layout.custom_spinner);
            spinner1.setAdapter(adapter);	    
            // Opens on position 11. The listener attached above fills the radio labels and range
            // lines for that item when the spinner reports the selection.
            spinner1.setSelection(11);
            
            findViewById(R.id.unit_button).setOnClickListener(this);	   
            findViewById(R.id.unit1_button).setOnClickListener(this);  
            
            }

	/**
	 * Attaches the listener that refreshes the radio labels and range text whenever the spinner
	 * selection changes.
	 */
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1unit);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Reads the spinner's current position, which equals the position argument during
				// this callback.
				SelectItems1(spinner1.getSelectedItemPosition());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
	}

	/**
	 * Refreshes the screen for one spinner item without converting anything. It resets the result
	 * line to its bare prefix, empties the third line, gives the two radio buttons that item's
	 * unit names, and shows the reference range in the unit tied to the current radio state. Items
	 * 4, 6 and 11 show two range lines. An item outside 0 to 12 gets only the reset.
	 */
	public void SelectItems1(int item) {
		RadioButton rb0 = (RadioButton) findViewById(R.id.unradio0);
		RadioButton rb1 = (RadioButton) findViewById(R.id.unradio1);
		TextView tv = (TextView) findViewById(R.id.UNITvalue1);
		TextView tv1 = (TextView) findViewById(R.id.UNITvalue1a);
		TextView tv2 = (TextView) findViewById(R.id.UNITvalue1b);
		
	    // Prefixes end in a space so the range follows directly. string0 serves single-range
	    // items, 0a and 0b the two lines of items 4 and 6, and 0c and 0d the two lines of item 11.
	    String string0 = getString(R.string.UNIT_string30a)+" ";
	    String string0a = getString(R.string.UNIT_string30a1)+" ";
	    String string0b = getString(R.string.UNIT_string30a2)+" ";
	    String string0c = getString(R.string.UNIT_string30a3)+" ";
	    String string0d = getString(R.string.UNIT_string30a4)+" ";
	    
		// Clearing here leaves the third line blank for every item that writes only tv1.
		extraValue = "";
	    extraUnit = "";
		tv.setText(getString(R.string.UNIT_string4));
		tv1.setText(extraValue);
		tv2.setText(extraUnit);
		
		switch (item) {
		case 0:
            String str01_n;
			rb0.setText(getString(R.string.UNIT_string22));
			rb1.setText(getString(R.string.UNIT_string23));
            // With rb0 checked this item uses index 1 of its pair, the reverse of items 1, 2 and
            // 3.
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string6);
            	str01_n=string0+normaBilir[1]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str01_n=string0+normaBilir[0]+" "+stunit;
            	  }
            tv1.setText(str01_n);
			break;
		case 1:
            String str1_n;
			rb0.setText(getString(R.string.UNIT_string20));
			rb1.setText(getString(R.string.UNIT_string21));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string5);
            	str1_n=string0+normaGluk[0]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str1_n=string0+normaGluk[1]+" "+stunit;
            	  }
            tv1.setText(str1_n);
			break;
		case 2:
            String str2a_n;
			rb0.setText(getString(R.string.UNIT_string24));
			rb1.setText(getString(R.string.UNIT_string25));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string6);
            	str2a_n=string0+normaFe[0]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string8);
            		str2a_n=string0+normaFe[1]+" "+stunit;
            	  }
            tv1.setText(str2a_n);
			break;
		case 3:
            String str3_n;
			rb0.setText(getString(R.string.UNIT_string20));
			rb1.setText(getString(R.string.UNIT_string21));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string5);
            	str3_n=string0+normaCalcium[0]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str3_n=string0+normaCalcium[1]+" "+stunit;
            	  }
            tv1.setText(str3_n);
	break;
		case 4:
            String str4_n, str4a_n;
			rb0.setText(getString(R.string.UNIT_string22));
			rb1.setText(getString(R.string.UNIT_string23));
            // Both lines use the same unit: tv1 gets normaCr[0] or [2], and tv2 gets [1] or [3].
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string6);
            	str4a_n=string0a+normaCr[0]+" "+stunit;
            	str4_n=string0b+normaCr[1]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str4a_n=string0a+normaCr[2]+" "+stunit;
            		str4_n=string0b+normaCr[3]+" "+stunit;
            	  }
            tv1.setText(str4a_n);
            tv2.setText(str4_n);
			break;
		case 5:
            String str4q_n;
			rb0.setText(getString(R.string.UNIT_string20));
			rb1.setText(getString(R.string.UNIT_string21));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string5);
            	str4q_n=string0+normaMagnesium[0]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str4q_n=string0+normaMagnesium[1]+" "+stunit;
            	  }
            tv1.setText(str4q_n);
			break;
		case 6:
            String str5a_n, str5_n;
			rb0.setText(getString(R.string.UNIT_string22));
			rb1.setText(getString(R.string.UNIT_string23));
            // Same layout as item 4, but indices 2 and 3 go with rb0 checked.
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string6);
            	str5a_n=string0a+normaUric[2]+" "+stunit;
            	str5_n=string0b+normaUric[3]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str5a_n=string0a+normaUric[0]+" "+stunit;
            		str5_n=string0b+normaUric[1]+" "+stunit;
            	  }
            tv1.setText(str5a_n);
            tv2.setText(str5_n);
			break;  			
		case 7:
            String str5u_n;
			rb0.setText(getString(R.string.UNIT_string20));
			rb1.setText(getString(R.string.UNIT_string21));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string5);
            	str5u_n=string0+normaUrea[1]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str5u_n=string0+normaUrea[0]+" "+stunit;
            	  }
            tv1.setText(str5u_n);
			break;
		case 8:
			rb0.setText(getString(R.string.UNIT_string30));
			rb1.setText(getString(R.string.UNIT_string31)); 
			// One unit label serves both radio states; only the range index changes.
			stunit = getString(R.string.gramm);
           if (rb0.isChecked()) tv1.setText(string0+normaSalt[1]+" "+stunit);
            	else tv1.setText(string0+normaSalt[0]+" "+stunit);
			break;
			
		case 9:
            String str8_n;
			rb0.setText(getString(R.string.UNIT_string28));
			rb1.setText(getString(R.string.UNIT_string29));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string16);
            	str8_n=string0+normaTemp[1]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string15);
            		str8_n=string0+normaTemp[0]+" "+stunit;
            	  }
            tv1.setText(str8_n);
			break;

		case 10:
            String str9_n;
			rb0.setText(getString(R.string.UNIT_string20));
			rb1.setText(getString(R.string.UNIT_string21));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string5);
            	str9_n=string0+normaChol[0]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str9_n=string0+normaChol[1]+" "+stunit;
            	  }
            tv1.setText(str9_n);
			break;
			
		case 11:
            String str10_n, str10a_n;
			rb0.setText(getString(R.string.UNIT_string20));
			rb1.setText(getString(R.string.UNIT_string21));
            // Two lines: normaChol[2] and [4] with rb0 checked, [3] and [5] otherwise.
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string5);
            	str10_n=string0c+normaChol[2]+" "+stunit;
            	str10a_n=string0d+normaChol[4]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string7);
            		str10_n=string0c+normaChol[3]+" "+stunit;
            		str10a_n=string0d+normaChol[5]+" "+stunit;
            	  }
            tv1.setText(str10_n);
            tv2.setText(str10a_n);
			break;
			
		case 12:
            String str10s_n;
			rb0.setText(getString(R.string.UNIT_string26));
			rb1.setText(getString(R.string.UNIT_string27));
            if (rb0.isChecked()) { 
            	stunit = getString(R.string.UNIT_string12);
            	str10s_n=string0+normaHbA1[1]+" "+stunit;
            } else { 
            		stunit = getString(R.string.UNIT_string13);
            		str10s_n=string0+normaHbA1[0]+" "+stunit;
            	  }
            tv1.setText(str10s_n);
			break;
			
		}
	}

	@Override
	public void onClick(View v) {
		
		// Converted value; it stays 0 if no case assigns it.
		double ut = 0;
		// decimal places of the result
		int F = 0;

		RadioButton rb0 = (RadioButton) findViewById(R.id.unradio0);
		int coor = spinner1.getSelectedItemPosition();
		
		switch (v.getId()) {

		// Advice button: spinner positions 0 to 12 each store a pair of resource strings in static
		// fields on Advice before the activity starts. Any other position starts it with whatever
		// those fields last held.
		case R.id.unit1_button:

		switch (coor) {
		case 0:
			Advice.Advicest1 = getResources().getString(R.string.BILIR_advice0);
			Advice.Advicest2 = getResources().getString(R.string.BILIR_advice0a);
			break;
		case 1:
			Advice.Advicest1 = getResources().getString(R.string.GLUC_advice1a);
			Advice.Advicest2 = getResources().getString(R.string.advice_gluc);
			break;
		case 2:
			Advice.Advicest1 = getResources().getString(R.string.FE_advice0a);
			Advice.Advicest2 = getResources().getString(R.string.advice_fe);
			break;
		case 3:
			Advice.Advicest1 = getResources().getString(R.string.CA_advice0);
			Advice.Advicest2 = getResources().getString(R.string.CA_advice0a);
			break;
		case 4:
			Advice.Advicest1 = getResources().getString(R.string.CR_advice0a);
			Advice.Advicest2 = getResources().getString(R.string.advice_cr);
			break;
		case 5:
			Advice.Advicest1 = getResources().getString(R.string.MAGN_advice0);
			Advice.Advicest2 = getResources().getString(R.string.MAGN_advice0a);
			break;
		case 6:
			Advice.Advicest1 = getResources().getString(R.string.URIC_advice0);
			Advice.Advicest2 = getResources().getString(R.string.URIC_advice0a);
			break;
		case 7:
			Advice.Advicest1 = getResources().getString(R.string.UREA_advice0);
			Advice.Advicest2 = getResources().getString(R.string.UREA_advice0a);
			break;
		case 8:
			Advice.Advicest1 = getResources().getString(R.string.SALT_advice0);
			Advice.Advicest2 = getResources().getString(R.string.SALT_advice0a);
			break;
		case 9:
			Advice.Advicest1 = getResources().getString(R.string.TEMP_advice00);
			Advice.Advicest2 = getResources().getString(R.string.TEMP_advice0a);
			break;
		case 10:
			Advice.Advicest1 = getResources().getString(R.string.TG_advice0);
			Advice.Advicest2 = getResources().getString(R.string.TG_advice0a);
			break;
		case 11:
			Advice.Advicest1 = getResources().getString(R.string.LIPID_advice0);
			Advice.Advicest2 = getResources().getString(R.string.advice_lipid);
			break;
		case 12:
			Advice.Advicest1 = getResources().getString(R.string.GLUC_advice0a);
			Advice.Advicest2 = getResources().getString(R.string.advice_hb);
			break;
		}

			startActivity(new Intent(this, com.rendavio.Advice.class));
			break;			
			
		case R.id.unit_button:
			
            // Built before parsing, this single toast serves as the input-error message and as the
            // warning for negative derived values further down.
            Toast toast = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            final EditText myEdit = (EditText) findViewById(R.id.UNITinterval);
            float interval=0;
            // Float.parseFloat throws NumberFormatException on empty or non-numeric text. The
            // toast shows, and the previous output stays on screen.
            try {
            interval = Float.parseFloat(myEdit.getText().toString());
           	}
            catch(NumberFormatException e)
       	{
            toast.show();
            return;
       	}
            // Zero is rejected the same way; negative numbers pass through.
            if (interval == 0) {
                toast.show();
                return;
            }
            extraLabel = "";
            extraValue = "";
            extraUnit = "";
			switch (coor) {
			
			case 0:

				// rb0 checked multiplies by 17.1, otherwise the input is divided by it. Both print
				// one decimal: 2 gives 34.2, and 34.2 gives 2.0.
				if (rb0.isChecked()) {
					ut = Fconverter(interval, 17.1, 1);
					resultUnit = getString(R.string.UNIT_string6);
					referenceUnit = getString(R.string.UNIT_string6);
					referenceValue = normaBilir[1];
				} else { ut = Fconverter(interval, 17.1, 0);
				resultUnit = getString(R.string.UNIT_string7);
				referenceUnit = getString(R.string.UNIT_string7);
				referenceValue = normaBilir[0];
				}
			    referenceLabel = getString(R.string.UNIT_string30a);
				F=1;
				break;
				
			case 1:
				
				// One decimal only in the dividing branch: 100 / 18.02 = 5.549 prints 5.5. The
				// multiplying branch keeps F = 0, so 5.5 × 18.02 = 99.11 prints 99.
				if (rb0.isChecked()) { 
					ut = Fconverter(interval, 18.02, 0);
					resultUnit = getString(R.string.UNIT_string5);
					referenceUnit = getString(R.string.UNIT_string5);
					referenceValue = normaGluk[0];
					F=1;
				}
				else { ut = Fconverter(interval, 18.02, 1);
				resultUnit = getString(R.string.UNIT_string7);
				referenceUnit = getString(R.string.UNIT_string7);
				referenceValue = normaGluk[1];
				}
			referenceLabel = getString(R.string.UNIT_string30a);
            break;
			
			case 2:
				
				// F is never set here, so both directions print whole numbers: 20 / 5.587 = 3.58
				// prints 4.
				if (rb0.isChecked()) { 
					ut = Fconverter(interval, 5.587, 0);
					resultUnit = getString(R.string.UNIT_string6);
					referenceUnit = getString(R.string.UNIT_string6);
					referenceValue = normaFe[0];
				}
				else { ut = Fconverter(interval, 5.587, 1);
				resultUnit = getString(R.string.UNIT_string8);
				referenceUnit = getString(R.string.UNIT_string8);
				referenceValue = normaFe[1];
				}
				referenceLabel = getString(R.string.UNIT_string30a);
            break;
			
			case 3:
				
				// Multiplies by 0.2495 when rb0 is checked, otherwise divides, with one decimal
				// either way: 9.5 gives 2.37025, printed as 2.4.
				if (rb0.isChecked()) { 
					ut = Fconverter(interval, 0.2495, 1);
					resultUnit = getString(R.string.UNIT_string5);
					referenceUnit = getString(R.string.UNIT_string5);
					referenceValue = normaCalcium[0];
				}
				else {
					ut = Fconverter(interval, 0.2495, 0);
					resultUnit = getString(R.string.UNIT_string7);
					referenceUnit = getString(R.string.UNIT_string7);
					referenceValue = normaCalcium[1];
				}
				referenceLabel = getString(R.string.UNIT_string30a);
				F=1;
            break;
            
			case 4:
				// The multiplying branch keeps F = 0, so 1.2 × 88.4 = 106.08 prints 106. The
				// dividing branch uses one decimal, so 106 / 88.4 = 1.199 prints 1.2. Both
				// branches fill two range lines.
				if (rb0.isChecked()) {
					ut = Fconverter(interval, 88.4, 1);
					resultUnit = getString(R.string.UNIT_string6);
					referenceUnit = getString(R.string.UNIT_string6);
					extraUnit = getString(R.string.UNIT_string6);
					referenceValue = normaCr[0];
					extraValue = normaCr[1];
				} else {
					ut = Fconverter(interval, 88.4, 0);
					resultUnit = getString(R.string.UNIT_string7);
					referenceUnit = getString(R.string.UNIT_string7);
					extraUnit = getString(R.string.UNIT_string7);
					referenceValue = normaCr[2];
					extraValue = normaCr[3];
					F = 1;
				}
				referenceLabel = getString(R.string.UNIT_string30a1);
				extraLabel = getString(R.string.UNIT_string30a2);
				break;

			case 5:
				
				// The only branch with two decimals: 2 / 2.43309 = 0.822 prints 0.82. The other
				// direction prints one decimal.
				if (rb0.isChecked()) { 
					ut = Fconverter(interval, 2.43309, 0);
					resultUnit = getString(R.string.UNIT_string5);
					referenceUnit = getString(R.string.UNIT_string5);
					referenceValue = normaMagnesium[0];
					F=2;
				}
				else {
					ut = Fconverter(interval, 2.43309, 1);
					resultUnit = getString(R.string.UNIT_string7);
					referenceUnit = getString(R.string.UNIT_string7);
					referenceValue = normaMagnesium[1];
					F=1;
				}
				referenceLabel = getString(R.string.UNIT_string30a);
            break;                            			
           
			case 6:
				// Same shape as item 4, with factor 59 and the range indices swapped. The
				// multiplying branch prints whole numbers: 5 × 59 = 295.
				if (rb0.isChecked()) {
					ut = Fconverter(interval, 59.0, 1);
					resultUnit = getString(R.string.UNIT_string6);
					referenceUnit = getString(R.string.UNIT_string6);
					extraUnit = getString(R.string.UNIT_string6);
					referenceValue = normaUric[2];
					extraValue = normaUric[3];
				} else {
					ut = Fconverter(interval, 59.0, 0);
					resultUnit = getString(R.string.UNIT_string7);
					referenceUnit = getString(R.string.UNIT_string7);
					extraUnit = getString(R.string.UNIT_string7);
					referenceValue = normaUric[0];
					extraValue = normaUric[1];
					F = 1;
				}
				referenceLabel = getString(R.string.UNIT_string30a1);
				extraLabel = getString(R.string.UNIT_string30a2);
				break;

			case 7:
				// Here the third line holds a derived number instead of a second range. With rb0
				// checked, it repeats the multiplied result at one decimal. Otherwise it is 0.466
				// times the divided result: 5 / 0.166 = 30.12, and 0.466 × 30.12 = 14.04, shown as
				// 14.0.
				extraLabel = getString(R.string.UNIT_string44);
                BigDecimal bd1;
				if (rb0.isChecked()) {
					ut = Fconverter(interval, 0.166, 1);
					resultUnit = getString(R.string.UNIT_string5);
					referenceUnit = getString(R.string.UNIT_string5);
					referenceValue = normaUrea[1];
					extraUnit = getString(R.string.UNIT_string5);
					// A negative value only shows the toast; the numbers are still printed.
					if (ut < 0) toast.show();
					bd1 = new BigDecimal(ut);
					bd1 = bd1.setScale(1, RoundingMode.HALF_UP);
					extraValue = bd1.toString();
					
				} else { ut = Fconverter(interval, 0.166, 0);
				resultUnit = getString(R.string.UNIT_string7);
				referenceUnit = getString(R.string.UNIT_string7);
				referenceValue = normaUrea[0];
				extraUnit = getString(R.string.UNIT_string7);
				double bd2 = 0.466*ut;
				if (bd2 < 0) toast.show();
				bd1 = new BigDecimal(bd2);
				bd1 = bd1.setScale(1, RoundingMode.HALF_UP);
				extraValue = bd1.toString();
				}
			referenceLabel = getString(R.string.UNIT_string30a);
            F=1;
            break;
                                     			
			case 8:
				
				// One unit label for both directions. convertSalt multiplies when rb0 is checked,
				// so 1 prints 2.5, and dividing 2.5 prints 1.0.
				resultUnit = getString(R.string.gramm);
				referenceUnit = getString(R.string.gramm);
				if (rb0.isChecked()) { 
					ut = convertSalt(interval,1);		
					referenceValue = normaSalt[1];
				}
				else {
					ut = convertSalt(interval,0);		
					referenceValue = normaSalt[0];
				}
				referenceLabel = getString(R.string.UNIT_string30a);
           
				F = 1;
				break;
				
			case 9:
				
				// rb0 checked runs the second formula of convertFC, and the other state runs the
				// first. 37 gives 37 × 9 / 5 + 32 = 98.6, and 98.6 gives (98.6 − 32) × 5 / 9 =
				// 37.0.
				if (rb0.isChecked()) { 
					ut = convertFC(interval,0);
					resultUnit = getString(R.string.UNIT_string16);
					referenceUnit = getString(R.string.UNIT_string16);
					referenceValue = normaTemp[1];
				}
				else { ut = convertFC(interval,1);
				resultUnit = getString(R.string.UNIT_string15);
				referenceUnit = getString(R.string.UNIT_string15);
				referenceValue = normaTemp[0];
				}
				referenceLabel = getString(R.string.UNIT_string30a);
				F = 1;
           break; 	
			
			case 10:
				// One decimal only when multiplying: 150 × 0.01129 = 1.6935 prints 1.7. The
				// dividing branch prints whole numbers: 1.7 / 0.01129 = 150.6 prints 151.
				if (rb0.isChecked()) { 
					ut = Fconverter(interval, 0.01129, 1);
					resultUnit = getString(R.string.UNIT_string5);
					referenceUnit = getString(R.string.UNIT_string5);
					referenceValue = normaChol[0];
					F = 1;
				}
				else { ut = Fconverter(interval, 0.01129, 0);
				resultUnit = getString(R.string.UNIT_string7);
				referenceUnit = getString(R.string.UNIT_string7);
				referenceValue = normaChol[1];
				}
				referenceLabel = getString(R.string.UNIT_string30a);
           break; 
			
			case 11:
                // Dividing by 38.67 keeps one decimal, so 190 gives 4.9. Multiplying prints whole
                // numbers, so 5 gives 193.
                if (rb0.isChecked()) { 
                	ut = Fconverter(interval, 38.67, 0);
                	resultUnit = getString(R.string.UNIT_string5);
                	referenceUnit = getString(R.string.UNIT_string5);
    				extraUnit = getString(R.string.UNIT_string5);
    				referenceValue = normaChol[2];
    				extraValue = normaChol[4];
                	F=1;
                }
                else { ut = Fconverter(interval, 38.67, 1);
                resultUnit = getString(R.string.UNIT_string7);
                referenceUnit = getString(R.string.UNIT_string7);
				extraUnit = getString(R.string.UNIT_string7);
				referenceValue = normaChol[3];
				extraValue = normaChol[5];
                }
                referenceLabel = getString(R.string.UNIT_string30a3);
				extraLabel = getString(R.string.UNIT_string30a4);
           break; 
			
			case 12:
				
                BigDecimal bd3;
                // The third line carries a derived value, and its unit is the same in both
                // branches.
                extraLabel = getString(R.string.UNIT_string40);
                extraUnit = getString(R.string.UNIT_string5);
				if (rb0.isChecked()) {
                    resultUnit = getString(R.string.UNIT_string12);
                    referenceUnit = getString(R.string.UNIT_string12);
                    referenceValue = normaHbA1[1];
                	// Inputs below 4 are raised to 4 and written back into the field, with the
                	// toast as notice. The formula below then yields at least 4 × 10.93 − 23.5 =
                	// 20.22.
                	if (interval < 4) {
                	toast.show();
                	interval = 4;
                	myEdit.setText("4.0");
                	}
                	// For example, 6 gives 6 × 10.93 − 23.5 = 42.08, printed as 42.1. The extra
                	// value is built from the input: (6 × 28.7 − 46.7) × 0.0555 = 6.965, shown as
                	// 7.0.
                	ut = convertHB(interval,1);
            		if (ut < 0) toast.show();
            		double bd2a = interval*28.7-46.7;
            		double bd3a = bd2a*0.0555;
            		if (bd3a < 0) toast.show();
            		bd3 = new BigDecimal(bd3a);
                	bd3 = bd3.setScale(1, RoundingMode.HALF_UP);
                	extraValue = bd3.toString();          	
            		}
				
                else { ut = convertHB(interval,0);
                // This direction has no lower clamp, and the extra value is built from the
                // converted result. For example, 42 gives 42 × 0.09148 + 2.152 = 5.994, printed as
                // 6.0. The extra value is (5.994 × 28.7 − 46.7) × 0.0555 = 6.96, shown as 7.0.
                resultUnit = getString(R.string.UNIT_string13);
                referenceUnit = getString(R.string.UNIT_string13);
                referenceValue = normaHbA1[0];
        		 double bd2a = ut*28.7-46.7;
        		 double bd3a = bd2a*0.0555;
          		if (bd3a < 0) toast.show();
                bd3 = new BigDecimal(bd3a);
            	bd3 = bd3.setScale(1, RoundingMode.HALF_UP);
            	extraValue = bd3.toString();
                }
                referenceLabel = getString(R.string.UNIT_string30a);
				F=1;
           break; 

			// Sets only the scale. ut stays 0, and the unit and reference fields keep what the
			// previous conversion stored.
			default:
				F = 1;
				break;
			}

			// BigDecimal(double) takes the exact binary value of ut, so HALF_UP rounds that value.
			// F = 0 yields a plain integer string, so 106.08 becomes 106.
			BigDecimal bd = new BigDecimal(ut);
			bd = bd.setScale(F, RoundingMode.HALF_UP);
			utstring = bd.toString();

			TextView tv1 = (TextView) findViewById(R.id.UNITvalue1);
			TextView tv2 = (TextView) findViewById(R.id.UNITvalue1a);
			TextView tv3 = (TextView) findViewById(R.id.UNITvalue1b);
			
			

			// When no extra value was set, the third line is just two spaces.
			String strres = getString(R.string.UNIT_string4)+" "+ utstring + " " + resultUnit;
			String strref = referenceLabel + " " + referenceValue + " " + referenceUnit;
			String strextra = extraLabel + " " + extraValue + " " + extraUnit;

			tv1.setText(strres);
			tv2.setText(strref);
			tv3.setText(strextra);
			
            // The three lines are joined with newlines for saving and for the clipboard.
            String strsave = strres+"\n"+strref+"\n"+strextra;
            
            MainActivity.SaveFile(strsave,getApplicationContext());
            
            // Copying happens only when Global.mybuff equals "1"; the clip is labelled with the
            // app name.
            if (Global.mybuff.equals("1")) {
    			ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
    			String cl = getResources().getString(R.string.app_name);
    			ClipData clip = ClipData.newPlainText(cl, strsave);
    			clipboard.setPrimaryClip(clip);}
            
		}

	}

	/**
	 * k == 1 multiplies by fc, and any other k divides. Each call site passes a nonzero constant
	 * factor.
	 */
	private double Fconverter(double xvalue, double fc, int k) {
		double ut = 0;
		if (k == 1) {
			ut = xvalue * fc;
		} else {
			ut = xvalue / fc;
		}
		return ut;
	}

	/**
	 * sc == 1 applies t × 9 / 5 + 32, and any other sc applies (t − 32) × 5 / 9. The two are
	 * inverses apart from floating-point rounding.
	 */
	private double convertFC(double temp, int sc) {
		double ut = 0;
		if (sc == 1) {
			ut = temp * 9 / 5 + 32;
		} else {
			ut = (temp - 32) * 5 / 9;
		}
		return ut;
	}
	
	/**
	 * hb == 1 applies hgb × 10.93 − 23.5, and any other hb applies hgb × 0.09148 + 2.152. These
	 * maps are close to inverse but not exact: 6 goes to 42.08, which maps back to 6.0015.
	 */
	private double convertHB(double hgb, int hb) {
		double ut = 0;
		if (hb == 1) {
			ut = hgb * 10.93 - 23.5;
		} else {
			ut = hgb * 0.09148 + 2.152;
		}
		return ut;
	}
	
	/**
	 * sm == 1 multiplies by 2.54212, and any other sm divides, so the branches are inverses up to
	 * rounding.
	 */
	private double convertSalt(double ms, int sm) {
		double ut = 0;
		if (sm == 1) {
			 ut = ms*2.54212;
		} else {
			ut = ms/2.54212;
		}
		return ut;
	}

}
