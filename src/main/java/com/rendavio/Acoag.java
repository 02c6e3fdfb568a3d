/*
 * Dose calculator screen with three spinners, age and weight inputs, a checkbox and two buttons.
 * Choosing an entry in spinner0 records its label in drug and shows or hides the inputs, and a
 * change on any spinner resets the result view to a placeholder text. The calculate button reads
 * all three spinner positions plus the weight and age text, walks a nested decision tree to build
 * a dose string, shows it, passes the label and dose to MainActivity.SaveFile and, when
 * Global.mybuff is "1", copies them to the clipboard. The other button puts a title and advice
 * text into static fields of Advice and opens that activity.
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

/**
 * One onClick serves both buttons by switching on the clicked view's id.
 */
public class Acoag extends Activity implements View.OnClickListener{



	/**
	 * These fields are looked up again with findViewById in several methods, and each lookup for
	 * the same id returns the same view, so the reassignments never change which spinner a field
	 * names.
	 */
	Spinner spinner0;
	Spinner spinner1;
	Spinner spinner2;

	/**
	 * Label written above the dose in the saved and copied text. It holds entry 0 of
	 * listArrayACOAG0 until the spinner0 listener replaces it with the entry for the selected
	 * position, so that array needs at least five entries.
	 */
	String drug;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label11e));
		setContentView(R.layout.acoag);
		// Matches spinner0's initial row 0, so a calculation run before any selection callback
		// still has a label.
		drug = getResources().getStringArray(R.array.listArrayACOAG0)[0];


		// Listeners are attached before the adapters are set. This works because the method
		// fetches the spinners itself, and it means the first selection reported for each spinner
		// already reaches a listener, which resets the result text.
		this.addListenerOnSpinnerItemSelection();


		spinner0 = findViewById(R.id.spinner0ac);
		ArrayAdapter<CharSequence> adapter0 = ArrayAdapter.createFromResource(
				this, R.array.listArrayACOAG0, android.R.layout.simple_spinner_item);
		// Dropdown rows use the app's custom_spinner layout, while the closed spinner uses the
		// platform's simple_spinner_item.
		adapter0.setDropDownViewResource(R.layout.custom_spinner);
		spinner0.setAdapter(adapter0);

		spinner1 = findViewById(R.id.spinner1ac);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				this, R.array.listArrayACOAG1, android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter1);
		// Initial rows are 1 for spinner1 and 4 for spinner2, so listArrayACOAG2 is expected to
		// hold at least five entries. With spinner0 at row 0, these defaults land in the branch
		// that compares weight and age with &.
		spinner1.setSelection(1);

		spinner2 = findViewById(R.id.spinner2ac);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.listArrayACOAG2, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(R.layout.custom_spinner);
		spinner2.setAdapter(adapter2);
		spinner2.setSelection(4);


		// ACOAG1_button runs the calculation and ACOAG11_button opens the advice screen.
		findViewById(R.id.ACOAG1_button).setOnClickListener(this);
		findViewById(R.id.ACOAG11_button).setOnClickListener(this);


	}


	/**
	 * Registers the three selection listeners. Each one resets the result view ACOAGvalue5 to
	 * ACOAG_string5a, so a dose computed for earlier selections is not left on screen. Only
	 * spinner0's listener also changes drug and the input visibility.
	 */
	public void addListenerOnSpinnerItemSelection(){
		spinner0 = findViewById(R.id.spinner0ac);
		spinner0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected (AdapterView<?> parent, View view, int pos, long id) {
				// The input views are fetched again on every selection rather than kept in fields.
				EditText ACageE = findViewById(R.id.ACOAGvalue3a);
				TextView ACageT = findViewById(R.id.ACOAGvalue3);
				EditText ACweE = findViewById(R.id.ACOAGvalue4a);
				TextView ACweT = findViewById(R.id.ACOAGvalue4);
				CheckBox fl_rhR = findViewById(R.id.checkbox_acoag);

				// Shows only the inputs each drug uses. Any position past 3 is handled like 4.
				// Hidden fields keep their text, and calculation does not check them.
				int iPosition = spinner0.getSelectedItemPosition();

				// Position 0 shows every input, 1 hides weight, 2 hides age and weight, and 3 and
				// above hide age and the checkbox but show weight.
				if (iPosition == 0){
					drug = getResources().getStringArray(R.array.listArrayACOAG0)[0];
					ACageE.setVisibility(View.VISIBLE);
					ACageT.setVisibility(View.VISIBLE);
					ACweE.setVisibility(View.VISIBLE);
					ACweT.setVisibility(View.VISIBLE);
					fl_rhR.setVisibility(View.VISIBLE);
				}
				else if (iPosition == 1){
					drug = getResources().getStringArray(R.array.listArrayACOAG0)[1];
					ACageE.setVisibility(View.VISIBLE);
					ACageT.setVisibility(View.VISIBLE);
					ACweE.setVisibility(View.GONE);
					ACweT.setVisibility(View.GONE);
					fl_rhR.setVisibility(View.VISIBLE);

				}
				else if (iPosition == 2){
					drug = getResources().getStringArray(R.array.listArrayACOAG0)[2];
					ACageE.setVisibility(View.GONE);
					ACageT.setVisibility(View.GONE);
					ACweE.setVisibility(View.GONE);
					ACweT.setVisibility(View.GONE);
					fl_rhR.setVisibility(View.VISIBLE);
				}
				else if (iPosition == 3){
					drug = getResources().getStringArray(R.array.listArrayACOAG0)[3];
					ACageE.setVisibility(View.GONE);
					ACageT.setVisibility(View.GONE);
					ACweE.setVisibility(View.VISIBLE);
					ACweT.setVisibility(View.VISIBLE);
					fl_rhR.setVisibility(View.GONE);
				}
				else{
					// Entry 4 is read for every position past 3, so a position of 5 or more would
					// still show entry 4 as the label.
					drug = getResources().getStringArray(R.array.listArrayACOAG0)[4];
					ACageE.setVisibility(View.GONE);
					ACageT.setVisibility(View.GONE);
					ACweE.setVisibility(View.VISIBLE);
					ACweT.setVisibility(View.VISIBLE);
					fl_rhR.setVisibility(View.GONE);
				}
				TextView ACdoseT = findViewById(R.id.ACOAGvalue5);
				// Resetting here clears any dose that was computed for the previous drug.
				ACdoseT.setText(R.string.ACOAG_string5a);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// Changes on spinner1 and spinner2 only reset the result text, and their positions are
		// read when the calculate button is pressed.
		spinner1 = findViewById(R.id.spinner1ac);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected (AdapterView<?> parent, View view, int pos, long id) {

				TextView ACdoseT = findViewById(R.id.ACOAGvalue5);
				ACdoseT.setText(R.string.ACOAG_string5a);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner2 = findViewById(R.id.spinner2ac);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected (AdapterView<?> parent, View view, int pos, long id) {

				TextView ACdoseT = findViewById(R.id.ACOAGvalue5);
				ACdoseT.setText(R.string.ACOAG_string5a);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}


	@Override
	public void onClick(View w)
	{
		// Only the two buttons registered in onCreate reach this switch, and any other id falls to
		// the empty default.
		switch(w.getId()){
			case R.id.ACOAG1_button:
				spinner0 = findViewById(R.id.spinner0ac);
				int iPosition0 = spinner0.getSelectedItemPosition();

				spinner1 = findViewById(R.id.spinner1ac);
				int iPosition1 = spinner1.getSelectedItemPosition();

				spinner2 = findViewById(R.id.spinner2ac);
				int iPosition2 = spinner2.getSelectedItemPosition();

				String doseText;
				// The unit and the trailing tags are padded with spaces, so "2.5" + unit gives the
				// number, a space, the unit and a space.
				String unit = " " + getString(R.string.mg) + " ";

				String prd = " " + getString(R.string.ACOAG_string6с);
				String warf = " " + getString(R.string.ACOAG_string6b);
				String xa = " " + getString(R.string.ACOAG_string6f);

				// One toast with the zero message is built per click and shown by whichever input
				// check stops the calculation.
				Toast mTst = Toast.makeText(this,getString(R.string.zero), Toast.LENGTH_SHORT);
				mTst.setGravity(Gravity.CENTER, 0, 0);


				Double weight;
				EditText weightE = findViewById(R.id.ACOAGvalue4a);

				// Empty or non-numeric text here stops the calculation only for the drugs that
				// show this field.
				try{
					weight = Double.parseDouble(weightE.getText().toString());
				}
				catch(NumberFormatException nfe2) {
					weight = 0.0;
					// The break leaves the switch before the result view, file save and clipboard
					// steps, so nothing is shown or saved. A typed 0 parses and is not stopped
					// here, unlike the age check below, and for position 4 it prints as 0.0.
					if (iPosition0 != 1 && iPosition0 != 2) {
						mTst.show();
						break;
					}
				}

				Double age;
				EditText ageE = findViewById(R.id.ACOAGvalue3a);

				try{
					// Unparsable text is turned into 0.0 so that empty and zero input take the
					// same stop below, for the first two drugs, which show this field. Negative
					// values pass.
					age = Double.parseDouble(ageE.getText().toString());
				}
				catch (NumberFormatException nfe3) {
					age = 0.0;
				}
				if (age == 0.0 && iPosition0 < 2){
					mTst.show();
					break;
				}

				// In the dose tree, spinner0 picks the drug, spinner1 picks one of four groups
				// (any row past 2 takes the last else), and spinner2 picks the case within the
				// group. Every path with spinner2 at row 0 ends in ACOAG_string7, as do drug
				// positions past 4.
				if (iPosition0 == 0){
					// For drugs 0 to 2, spinner1 row 0 gives ACOAG_string7 whatever spinner2
					// holds, while drugs 3 and 4 still compute a dose there.
					if(iPosition1==0){
						doseText = getString(R.string.ACOAG_string7);
					}
					else if(iPosition1==1){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = "2.5" + unit + getString(R.string.ACOAG_string6a2) + prd;
						}
						else if (iPosition2==2){
							// Either condition alone gives 2.5. For example, weight=70 with age=90
							// gives 2.5, and weight=70 with age=50 gives 5.
							if (weight<=60 || age>=80) {
								doseText = "2.5" + unit + getString(R.string.ACOAG_string6a2) + prd;
							}
							else {
								doseText = "5" + unit + getString(R.string.ACOAG_string6a2) + prd;
							}
						}
						else {
							// Here both conditions are needed for 2.5, so weight=70 with age=90 gives
							// 5. The non-short-circuit & gives the same result as && on these
							// booleans.
							if (weight<=60 & age>=80){
								doseText = "2.5" + unit + getString(R.string.ACOAG_string6a2) + prd;
							}
							else{
								doseText = "5" + unit + getString(R.string.ACOAG_string6a2) + prd;
							}
						}

					}
					else if(iPosition1==2){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else{
							// Two doses joined by a comma and a line break, each with its own
							// suffix text and the second tagged with xa.
							doseText = "10" + unit + getString(R.string.ACOAG_string6a2) + " " + getString(R.string.ACOAG_string6d) + ",\n" + "5" + unit + getString(R.string.ACOAG_string6a2) + xa + prd;
						}
					}
					else{
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else{
							// Rows 1 and above give 2.5 without reading weight or age.
							doseText = "2.5" + unit + getString(R.string.ACOAG_string6a2) + prd;
						}
					}
				}
				else if (iPosition0 == 1){
					if(iPosition1==0){
						doseText = getString(R.string.ACOAG_string7);
					}
					else if(iPosition1==1){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==2){
							// Row 2 gives 110 without an age check, while row 3 and above choose
							// by age.
							doseText = "110" + unit + getString(R.string.ACOAG_string6a2) + prd;
						}
						else {
							// Strict boundary: age=79.9 gives 150 and age=80 gives 110.
							if (age < 80){
								doseText = "150" + unit + getString(R.string.ACOAG_string6a2) + prd;
							}
							else{
								doseText = "110" + unit + getString(R.string.ACOAG_string6a2) + prd;
							}
						}

					}
					else if(iPosition1==2){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (age < 80){
							doseText = "150" + unit + getString(R.string.ACOAG_string6a2) + prd;
						}
						else{
							doseText = "110" + unit + getString(R.string.ACOAG_string6a2) + prd;
						}
					}
					else{
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==2){
							// This group uses suffix ACOAG_string6a1 where the other drug-1 groups
							// use ACOAG_string6a2, and row 3 and above give 150 with no age check.
							doseText = "110" + unit + getString(R.string.ACOAG_string6a1) + prd;
						}
						else{
							doseText = "150" + unit + getString(R.string.ACOAG_string6a1) + prd;
						}
					}
				}
				else if (iPosition0 == 2){
					if(iPosition1==0){
						doseText = getString(R.string.ACOAG_string7);
					}
					else if(iPosition1==1){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							// Rows 1 and 2 both give 15, and only row 3 and above give 20. Neither
							// age nor weight is read for this drug.
							doseText = "15" + unit + getString(R.string.ACOAG_string6a1) + prd;
						}
						else if (iPosition2==2){
							doseText = "15" + unit + getString(R.string.ACOAG_string6a1) + prd;
						}
						else {
							doseText = "20" + unit + getString(R.string.ACOAG_string6a1) + prd;
						}

					}
					else if(iPosition1==2){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else{
							// Two doses on separate lines, the second tagged with xa like the
							// matching drug-0 case.
							doseText = "15" + unit + getString(R.string.ACOAG_string6a2) + " " + getString(R.string.ACOAG_string6e) + ",\n" + "20 " + unit + getString(R.string.ACOAG_string6a1) + xa + prd;
						}
					}
					else{
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else{
							// Any row but 0 gives 10.
							doseText = "10" + unit + getString(R.string.ACOAG_string6a1) + prd;
						}
					}
				}
				else if (iPosition0 == 3){
					// Groups 0, 1 and 3 give the same results here: ACOAG_string7 for rows 0 and 1
					// and 2.5 otherwise. Only group 2 reads weight.
					if(iPosition1==0){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else{
							doseText = "2.5" + unit + getString(R.string.ACOAG_string6a1) + warf;
						}
					}
					else if(iPosition1 == 1){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2 == 1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else {
							doseText = "2.5" + unit + getString(R.string.ACOAG_string6a1) + warf;
						}
					}
					else if(iPosition1 == 2){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2 == 1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else{
							// Three bands on weight: 49.9 gives 5, 50 to 100.9 gives 7.5, and 101 or
							// more gives 10.
							if (weight<50){
								doseText = "5" + unit + getString(R.string.ACOAG_string6a1) + warf;
							}
							else if (weight < 101){
								doseText = "7.5" + unit + getString(R.string.ACOAG_string6a1) + warf;
							}
							else{
								doseText = "10" + unit + getString(R.string.ACOAG_string6a1) + warf;
							}
						}
					}
					else{
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2 == 1){
							doseText = getString(R.string.ACOAG_string7);
						}
						else {
							doseText = "2.5" + unit + getString(R.string.ACOAG_string6a1) + warf;
						}
					}

				}
				else if (iPosition0 == 4){

					// the entered value itself is shown as the dose, rounded to one decimal
					String doseD = new BigDecimal(weight).setScale(1, BigDecimal.ROUND_HALF_UP).toString();

					// doseD above is rounded from the exact binary value of weight, so 2.25 prints as
					// 2.3 but 2.15 prints as 2.1. Row 3 uses a fixed 40 instead.
					if(iPosition1==0){
						// Groups 0, 1 and 2 give identical text: the rounded weight value with
						// suffix 6a1 for row 1 and 6a2 for rows 2 and up.
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2==1){
							doseText = doseD + unit + getString(R.string.ACOAG_string6a1) + warf;
						}
						else{
							doseText = doseD + unit + getString(R.string.ACOAG_string6a2) + warf;
						}
					}
					else if(iPosition1 == 1){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2 == 1){
							doseText = doseD + unit + getString(R.string.ACOAG_string6a1) + warf;
						}
						else {
							doseText = doseD + unit + getString(R.string.ACOAG_string6a2) + warf;
						}
					}
					else if(iPosition1 == 2){
						if (iPosition2==0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2 == 1){
							doseText = doseD + unit + getString(R.string.ACOAG_string6a1) + warf;
						}
						else{
							doseText = doseD + unit + getString(R.string.ACOAG_string6a2) + warf;
						}
					}
					else{
						if (iPosition2 == 0){
							doseText = getString(R.string.ACOAG_string7);
						}
						else if (iPosition2 == 1){
							doseText = "40" + unit + getString(R.string.ACOAG_string6a1) + warf;
						}
						else{
							doseText = "40" + unit + getString(R.string.ACOAG_string6a2) + warf;
						}
					}
				}
				else {
					// Reached for spinner0 positions outside 0 to 4.
					doseText = getString(R.string.ACOAG_string7);
				}
				TextView ACdoseT = findViewById(R.id.ACOAGvalue5);
				// The displayed text stays until the next calculation or until any spinner
				// selection resets it.
				ACdoseT.setText(doseText);

				// The saved and copied text is the drug label, a newline, then the dose text.
				String textACResult = drug + "\n" + doseText;

				// Called with the application context rather than the activity.
				MainActivity.SaveFile(textACResult,getApplicationContext());

				// Global.mybuff must be non-null here, since equals is called on it, and any value
				// other than "1" skips the copy.
				if(Global.mybuff.equals("1")){
					String label = getResources().getString(R.string.app_name);
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// The clip is labelled with the app name and replaces the current primary
					// clip.
					ClipData clip = ClipData.newPlainText(label, textACResult);
					clipboard.setPrimaryClip(clip);
				}


				break;
			case R.id.ACOAG11_button:
				// Title and text reach Advice through its static fields, which must be set before
				// startActivity. The title is the same string this screen uses as its own title.
				Advice.Advicest1 = getResources().getString(R.string.label11e);
				Advice.Advicest2 = getResources().getString(R.string.ACOAG_advice);
				startActivity(new Intent(this, Advice.class));
				break;
			default:
				break;
		}
	}
}
