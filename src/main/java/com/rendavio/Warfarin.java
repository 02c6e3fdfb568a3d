/*
 * Collects three numbers and several check and spinner choices, computes a daily value by one of
 * two regression-style formulas, and shows, saves and optionally copies the result. Checkbox
 * handlers set the shared fields gt, am, en, am1 and en1. onClick reads the three fields and the
 * current spinner positions at press time. gt picks the genotype formula, which uses all three
 * spinners, or the clinical formula, which uses only spinner3. Either sum is squared, divided by 7
 * and rounded to one decimal.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Warfarin extends Activity implements View.OnClickListener {

	/**
	 * Spinner selections are read only when the calculate button is pressed, so the spinners need
	 * no selection state of their own.
	 */
	Spinner spinner1, spinner2, spinner3;
	/**
	 * True while the genotype checkbox is checked; it picks the genotype formula and keeps
	 * spinner1 and spinner2 enabled.
	 */
	boolean gt = false;
	/**
	 * Genotype-formula terms: en is added and am subtracted. Each is 0 while its checkbox is
	 * unchecked, which leaves the sum unchanged.
	 */
	double am, en;
	/**
	 * Same checkboxes as am and en, but with the clinical formula's coefficients, so both formulas
	 * stay ready whichever one gt picks.
	 */
	double am1, en1;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(getResources().getString(R.string.warf1_label));
		setContentView(R.layout.warfarin);
    	// This runs before the spinner fields below are assigned, so it looks the spinners up by
    	// id itself.
    	addListenerOnSpinnerItemSelection();		
		
        View clickButton = findViewById(R.id.warf_button);
        clickButton.setOnClickListener(this);

        View clickButton2 = findViewById(R.id.warf1_button);
        clickButton2.setOnClickListener(this);

        
        spinner1 = (Spinner) findViewById(R.id.spinner1bd);     
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
                .createFromResource(this, R.array.listArrayWarf2,
                        android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter1);
		// Starts disabled, as does spinner2, matching gt being false until the genotype checkbox
		// turns both on.
		spinner1.setEnabled(false);
        
        spinner2 = (Spinner) findViewById(R.id.spinner2bd);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter
                .createFromResource(this, R.array.listArrayWarf1,
                        android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter2);
        spinner2.setEnabled(false);

        spinner3 = (Spinner) findViewById(R.id.spinner3bd);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter
                .createFromResource(this, R.array.listArrayWarf3,
                        android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(R.layout.custom_spinner);
        // Left enabled because both formulas read its position.
        spinner3.setAdapter(adapter3);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// am, en, gt and their partners are plain fields that the bundle does not carry. Rerunning
		// the handler on each restored checkbox rebuilds them and the spinners' enabled state from
		// the checked states.
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_amiod, R.id.checkbox_enzim, R.id.checkbox_genet})
			onCheckboxClicked(findViewById(id));
	}
	
	
    /**
     * Attaches listeners whose callbacks do nothing; the calculation reads getSelectedItemPosition
     * directly.
     */
    public void addListenerOnSpinnerItemSelection() {
        
        spinner1 = (Spinner) findViewById(R.id.spinner1bd);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinner2 = (Spinner) findViewById(R.id.spinner2bd);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        
        spinner3 = (Spinner) findViewById(R.id.spinner3bd);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
	

	// Obsługa checkbox do przycisku
	public void onCheckboxClicked(View view) {
	    // The view must be a CheckBox, or this cast throws. Each branch sets its values from the
	    // new checked state rather than toggling, so calling it again with the same state changes
	    // nothing.
	    boolean checked = ((CheckBox) view).isChecked();
	    int id = view.getId();
	        if (id == R.id.checkbox_amiod) {
	            if (checked) {
	            	am = 0.5503; // genotype formula
	            	am1 = 0.5695; // clinical formula
	            }
	            else	 {
	            	am = 0;
	            	am1 = 0;
	            }
	        } else if (id == R.id.checkbox_enzim) {
	            if (checked) {
	            	en = 1.1816;	// genotype formula
	            	en1 = 1.2799;   // clinical formula
	            }
	            else {
	            	en = 0;
	            	en1 = 0;
	            }
	        } else if (id == R.id.checkbox_genet) {	// Genotype data
	            if (checked) {
	            	gt = true;
	            	spinner1.setEnabled(true);
	        		spinner2.setEnabled(true); 
	            }
	            else {
	            	gt = false;
	        		spinner1.setEnabled(false);
	        		spinner2.setEnabled(false);
	            }
	        }
	}	
//------ Main ------------------------------------------------------------	
	@Override
	public void onClick(View v) {
        // Reused for each of the three fields in turn; each value is turned into its terms before
        // the next field is parsed.
        double inputValue;
		int vID = v.getId();
//--Obliczanie ----------------------------------------------------------		
        if (R.id.warf_button == vID) {
			// Komunikat o nieprawidłowych danych
			final Toast errmessage = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
			errmessage.setGravity(Gravity.CENTER, 0, 0); // 0 = środek ekranu				
			// Pierwsza wartość wejściowa
			EditText doubletext = (EditText) findViewById(R.id.WARFinterval0a);
			try {
				String editTextValue = doubletext.getText().toString();
				// Empty or non-numeric text throws and shows the shared toast without touching the
				// result view. A value of exactly zero is rejected too, but negative numbers pass.
				inputValue = Double.parseDouble(editTextValue);
			} catch (NumberFormatException e) {
				errmessage.show();
				return;
			}
			// Sprawdzenie czy 0
			if (inputValue == 0) {
				errmessage.show();
				return;
			} else { double dose0a = inputValue / 10;
					 double dose0b = dose0a * 0.2614;
					 double dose0 = dose0a * 0.2546;
////			-------------------------------------------------------------					
					 doubletext = (EditText) findViewById(R.id.WARFinterval1a);
						try {
							String editTextValue = doubletext.getText().toString();
							inputValue = Double.parseDouble(editTextValue);
						} catch (NumberFormatException e) {
							errmessage.show();
							return;
						}
						// Sprawdzenie czy 0
						if (inputValue == 0) {
							errmessage.show();
							return;
						} else { double dose1a = inputValue * 0.0087;
								 double dose1b = inputValue * 0.0118;
////						-------------------------------------------------------------					
								 doubletext = (EditText) findViewById(R.id.WARFinterval2a);
									try {
										String editTextValue = doubletext.getText().toString();
										inputValue = Double.parseDouble(editTextValue);
									} catch (NumberFormatException e) {
										errmessage.show();
										return;
									}
									// Sprawdzenie czy 0
									if (inputValue == 0) {
										errmessage.show();
										return;
									} else { double dose2a = inputValue * 0.0128;
											 // The tables are indexed by spinner position. Entry 0
											 // is 0, so the first item adds nothing. A spinner
											 // whose adapter has more items than its table has
											 // entries would index past the end.
											 double[] table = { 0, 0.8677, 1.6974, 0.4854 };
											 double[] table2 = { 0, 0.5211, 0.9357, 1.0616, 1.9206, 2.3312, 0.2188 };
											 double dose2b = inputValue * 0.0134;
											 double[] table3 = { 0, 0.1092, 0.276, 0.1032 };
											 double[] table4 = { 0, 0.6752, -0.406, -0.0443 };
											// Example with fields 50, 170 and 70, all spinners at
											// 0 and no checkboxes: 5.6044 − 1.307 + 1.479 + 0.896
											// = 6.6724. Squared that is 44.5209, and divided by 7
											// it is 6.3601, shown as 6.4.
											if (gt) {		double warfgen = 5.6044;
																warfgen = warfgen - dose0b + dose1a + dose2a;
												                int spinner1pos = spinner1.getSelectedItemPosition();
																warfgen = warfgen - table[spinner1pos];
												                	int spinner2pos = spinner2.getSelectedItemPosition();
												                	warfgen = warfgen - table2[spinner2pos];
												                    int spinner3pos = spinner3.getSelectedItemPosition();
												                	warfgen = warfgen - table3[spinner3pos] + en - am;
												                	// The linear sum is squared before dividing, so a
												                	// negative sum gives the same result as its absolute
												                	// value.
												                	warfgen = warfgen * warfgen;		// to^2
																	double warf2 = warfgen / 7;
																	// setScale(1, HALF_UP) keeps one decimal, rounding
																	// halves up; 6.3601 becomes 6.4. It is applied to
																	// the exact binary value of the double.
																	BigDecimal bigDecimal2 = new BigDecimal(warf2);
																	bigDecimal2 = bigDecimal2.setScale(1, RoundingMode.HALF_UP);
															// Wynik
								   								String outputtext = getString(R.string.WARF_string8) + " " + bigDecimal2.toString() + " " + getString(R.string.WARF_string10);
								   								TextView warfview = (TextView) findViewById(R.id.WARFvalue6);
																warfview.setText(outputtext);						
																// The same text shown on screen is saved through
																// MainActivity, then copied below when enabled.
																MainActivity.SaveFile(outputtext, getApplicationContext());
																			// Kopiowanie do schowka
																			if (Global.mybuff.equals("1")) {
																			String appname = getResources().getString(R.string.app_name);
																			    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
																			    ClipData clip = ClipData.newPlainText(appname, outputtext);
																			    clipboard.setPrimaryClip(clip);
																			}
											} else {				double warfotherx = 4.0376 - dose0 + dose1b + dose2b;
																	int spinner3pos = spinner3.getSelectedItemPosition(); 
																	// table4 has negative entries, so those positions
																	// raise the sum rather than lower it.
																	warfotherx = warfotherx - table4[spinner3pos] + en1 - am1;											
																	warfotherx = warfotherx * warfotherx;
																	double warfanx = warfotherx / 7;
																	BigDecimal bigDecimal0x = new BigDecimal(warfanx);  											
																	bigDecimal0x = bigDecimal0x.setScale(1, RoundingMode.HALF_UP);
																					
								   									String outputtext = getString(R.string.WARF_string8) + " " + bigDecimal0x.toString() + " " + getString(R.string.WARF_string10);
								   									TextView warfview = (TextView) findViewById(R.id.WARFvalue6);
																	warfview.setText(outputtext);						
								   									MainActivity.SaveFile(outputtext, getApplicationContext());
								   												// Kopiowanie do schowka
												   								if (Global.mybuff.equals("1")) {
												   								String appname = getResources().getString(R.string.app_name);
												   								    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
												   								    ClipData clip = ClipData.newPlainText(appname, outputtext);
												   								    clipboard.setPrimaryClip(clip);
												   								}
											}
//								   			-------------------------------------------------------------------------------------------
									}
//							   	-------------------------------------------------------------------------------------------------------------------------------------------------
							} // else inputValue == 0
//				   -----------------------------------------------------------------------------------------------------------
					 
		} //else inputValue == 0				 		 				
  	} // warf bt1

//      Ewentualny przycisk 2 to help
        else if (R.id.warf1_button == vID) {
        	// The title and text are placed in Advice's static fields before Advice is started.
        	Advice.Advicest1 = getResources().getString(R.string.warf1_label);
        	Advice.Advicest2 = getResources().getString(R.string.advice_warf);
    		Intent dialog = new Intent(this,Advice.class);
    		startActivity(dialog);
        }
		
	}

}
