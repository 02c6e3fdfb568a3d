/*
 * Scores a seven-item checklist under one of two weight tables, turns the total into a risk line,
 * a percentage line and an advice line, and shows, saves and can copy the result. The genradio0
 * radio button picks the table: onRGClick stores the choice in isWells, relabels four checkboxes
 * and shows the extra spinner only for the second table. onClick reads isWells, fills the PE
 * fields from the checkboxes (and PE8 from the spinner), and then uses the GENEVAradio0 button to
 * pick three-band or two-band thresholds. A second button puts this screen's title and advice text
 * into static fields on Advice and opens that activity.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

@SuppressWarnings("all")
public class Geneva extends Activity implements View.OnClickListener {
	Spinner spinner;
	/**
	 * 1 selects the first weight table and 0 the second. onRGClick writes it and onClick and
	 * onRG1Click read it. It starts at 1, which matches onCreate hiding the spinner and
	 * GENEVAvalue4a the same way the checked branch of onRGClick does.
	 */
	int isWells = 1;	
	/**
	 * PE1 to PE7 hold the points for checkboxes 1 to 7 and are recomputed on every calculate
	 * click. PE8 is set from the spinner only under the second table, and only that table adds it
	 * into the total.
	 */
	double PE1 = 0;
	double PE2 = 0;
	double PE3 = 0;
	double PE4 = 0;
	double PE5 = 0;
	double PE6 = 0;
	double PE7 = 0;
	double PE8 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String PageTitle = getResources().getString(R.string.geneva_label);

		setTitle(PageTitle);
		setContentView(R.layout.geneva);
		
		// This looks up the spinner by itself, so it works even though the field is assigned on
		// the next line.
		addListenerOnSpinnerItemSelection();
		spinner = (Spinner) findViewById(R.id.spinnerGENEVA);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.listArrayGENEVA,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		spinner.setAdapter(adapter);

		final View button1 = findViewById(R.id.GENEVA_button);
		button1.setOnClickListener(this);
		final View button2 = findViewById(R.id.GENEVA1_button);
		button2.setOnClickListener(this);
		// The spinner and its label stay hidden until onRGClick switches to the second table.
		spinner.setVisibility(View.GONE);
		TextView textView1 = (TextView) findViewById(R.id.GENEVAvalue4a);
		textView1.setVisibility(View.GONE);								
	}	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		onRGClick(null);
	}

	/**
	 * The view argument is never read, which is why onRestoreInstanceState can pass null. Only
	 * checkboxes 2 to 5 change label; 1, 6 and 7 keep theirs. Both branches reset the four result
	 * views to their plain headings, which clears any earlier result whenever the table changes.
	 */
	public void onRGClick(View v) {
		RadioButton rb = (RadioButton) findViewById(R.id.genradio0);
		CheckBox ch1 = (CheckBox) findViewById(R.id.checkbox_GENEVA2);		
		CheckBox ch2 = (CheckBox) findViewById(R.id.checkbox_GENEVA3);
		CheckBox ch3 = (CheckBox) findViewById(R.id.checkbox_GENEVA4);
		CheckBox ch4 = (CheckBox) findViewById(R.id.checkbox_GENEVA5);
		TextView textView2 = (TextView) findViewById(R.id.GENEVAvalue2);
		TextView textView2a = (TextView) findViewById(R.id.GENEVAvalue4a);
		TextView textView1 = (TextView) findViewById(R.id.GENEVAvalue1);
		TextView textView3 = (TextView) findViewById(R.id.GENEVAvalue3);
		TextView textView6 = (TextView) findViewById(R.id.GENEVAvalue6);				
						
		if (rb.isChecked()) {		
			isWells = 1;
			ch1.setText(R.string.PE2_string2);
			ch2.setText(R.string.PE2_string3);
			ch3.setText(R.string.PE2_string4);
			ch4.setText(R.string.PE2_string5);
			textView1.setText(getString(R.string.PE2_string18));
			textView2.setText(getString(R.string.PE2_string15a));
			textView3.setText(getString(R.string.PE2_string17));
			textView6.setText(getString(R.string.PE2_string13));							
			textView2a.setVisibility(View.GONE);
			spinner.setVisibility(View.GONE);
		} else {
			isWells = 0;
			ch1.setText(R.string.GENEVA_string2);
			ch2.setText(R.string.GENEVA_string3);
			ch3.setText(R.string.GENEVA_string4);
			ch4.setText(R.string.GENEVA_string5);
			textView1.setText(getString(R.string.PE2_string18));
			textView2.setText(getString(R.string.GENEVA_string15a));
			textView3.setText(getString(R.string.PE2_string17));
			textView6.setText(getString(R.string.PE2_string13));			
			textView2a.setVisibility(View.VISIBLE);
			spinner.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Resets the four result views to their headings under the current table without changing
	 * isWells. Only the score heading differs between the tables.
	 */
	public void onRG1Click(View v) {		
		TextView textView1 = (TextView) findViewById(R.id.GENEVAvalue1);
		TextView textView2 = (TextView) findViewById(R.id.GENEVAvalue2);
		TextView textView3 = (TextView) findViewById(R.id.GENEVAvalue3);
		TextView textView6 = (TextView) findViewById(R.id.GENEVAvalue6);		
		if (isWells == 1) {		
			textView1.setText(getString(R.string.PE2_string18));
			textView2.setText(getString(R.string.PE2_string15a));
			textView3.setText(getString(R.string.PE2_string17));
			textView6.setText(getString(R.string.PE2_string13));			
		} else {
			textView1.setText(getString(R.string.PE2_string18));
			textView2.setText(getString(R.string.GENEVA_string15a));
			textView3.setText(getString(R.string.PE2_string17));
			textView6.setText(getString(R.string.PE2_string13));			
		}
	}

	/**
	 * Both callbacks are empty, so a spinner choice has no effect until onClick reads the
	 * position.
	 */
	public void addListenerOnSpinnerItemSelection() {
		spinner = (Spinner) findViewById(R.id.spinnerGENEVA);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void onClick(View v) {
		double GENEVA = 0;
		String GVA;
		String GENEVAri;
		String GENEVAr = getString(R.string.PE2_string18);
		String GENEVAa = getString(R.string.PE2_string17);
		final String GENEVA1 = getString(R.string.PE2_string17a);
		final String GENEVA2 = getString(R.string.PE2_string17b);
		final String GENEVA3 = getString(R.string.PE2_string17c);
		String GENEVAri1a = getString(R.string.PE2_string13);
		String g1 = getString(R.string.PE2_string11a);
		String g2 = getString(R.string.PE2_string11b);
		// Percentage suffixes for the first table: three for the three-band outcome, indexed low,
		// middle, high, and two for the two-band outcome.
		String[] poly1 = { "2%", "19%", "50%" };
		String[] poly2 = { "5%", "39%" };
		
		final int id = v.getId();
		switch (id) {
		case R.id.GENEVA_button:
			// When checked, each checkbox adds its weight, otherwise 0. Under the first table the
			// weights are 1.5, 1.5, 1.5, 3, 3, 1, 1 (at most 12.5). Under the second they are 3,
			// 2, 3, 4, 1, 2, 2 (at most 17, before the spinner).
			CheckBox cbox1 = (CheckBox) findViewById(R.id.checkbox_GENEVA1);
			if (isWells == 1) {
				if (cbox1.isChecked())
					PE1 = 1.5;
				else
					PE1 = 0;
			} else {
				if (cbox1.isChecked())
					PE1 = 3;
				else
					PE1 = 0;
			}
			CheckBox cbox2 = (CheckBox) findViewById(R.id.checkbox_GENEVA2);
			if (isWells == 1) {
				if (cbox2.isChecked())
					PE2 = 1.5;
				else
					PE2 = 0;
			} else {
				if (cbox2.isChecked())
					PE2 = 2;
				else
					PE2 = 0;
			}
			CheckBox cbox3 = (CheckBox) findViewById(R.id.checkbox_GENEVA3);
			if (isWells == 1) {
				if (cbox3.isChecked())
					PE3 = 1.5;
				else
					PE3 = 0;
			} else {
				if (cbox3.isChecked())
					PE3 = 3;
				else
					PE3 = 0;
			}
			CheckBox cbox4 = (CheckBox) findViewById(R.id.checkbox_GENEVA4);
			if (isWells == 1) {
				if (cbox4.isChecked())
					PE4 = 3;
				else
					PE4 = 0;
			} else {
				if (cbox4.isChecked())
					PE4 = 4;
				else
					PE4 = 0;
			}
			CheckBox cbox5 = (CheckBox) findViewById(R.id.checkbox_GENEVA5);
			if (isWells == 1) {
				if (cbox5.isChecked())
					PE5 = 3;
				else
					PE5 = 0;
			} else {
				if (cbox5.isChecked())
					PE5 = 1;
				else
					PE5 = 0;
			}
			CheckBox cbox6 = (CheckBox) findViewById(R.id.checkbox_GENEVA6);
			if (isWells == 1) {
				if (cbox6.isChecked())
					PE6 = 1;
				else
					PE6 = 0;
			} else {
				if (cbox6.isChecked())
					PE6 = 2;
				else
					PE6 = 0;
			}
			CheckBox cbox7 = (CheckBox) findViewById(R.id.checkbox_GENEVA7);
			if (isWells == 1) {
				if (cbox7.isChecked())
					PE7 = 1;
				else
					PE7 = 0;
			} else {
				if (cbox7.isChecked())
					PE7 = 2;
				else
					PE7 = 0;
			}
										
			if (isWells == 1) {	
				// PE8 is left out here even if an earlier second-table click set it.
				// Double.toString turns a total of 3 into "3.0".
				GENEVA = PE1 + PE2 + PE3 + PE4 + PE5 + PE6 + PE7;
				String GENEVAscore = Double.toString(GENEVA);
				GVA = getString(R.string.PE2_string15a) + " " + GENEVAscore;
				RadioButton rb0 = (RadioButton) findViewById(R.id.GENEVAradio0);
				// Three bands: below 2 is low, above 6 is high, and 2 to 6 inclusive is middle.
				// For example, checkboxes 1 and 4 give 1.5 + 3 = 4.5, which takes the middle
				// branch, RiskM1 and poly1[1].
				if (rb0.isChecked()) {
					if (GENEVA < 2) {						
						GENEVAri = GENEVAri1a + " " + getString(R.string.RiskL1);
						GENEVAr = GENEVAr + " " + poly1[0];
						GENEVAa = GENEVAa + " " + GENEVA1 + ", " + GENEVA2;
					} else if (GENEVA > 6) {						
						GENEVAri = GENEVAri1a + " " + getString(R.string.RiskH1);
						GENEVAr = GENEVAr + " " + poly1[2];
						GENEVAa = GENEVAa + " " + GENEVA3;
					} else {						
						GENEVAri = GENEVAri1a + " " + getString(R.string.RiskM1);
						GENEVAr = GENEVAr + " " + poly1[1];
						GENEVAa = GENEVAa + " " + GENEVA2;
					}
				} else {
					// Two bands using the g1 and g2 strings: a total of 4 or less takes g2 and
					// poly2[0]. For example, 4.5 takes g1 and poly2[1]. The lower outcomes list
					// advice strings 17a and 17b; the highest lists only 17c.
					if (GENEVA <= 4) {
						GENEVAri = g2;
						GENEVAr = GENEVAr + " " + poly2[0];
						GENEVAa = GENEVAa + " " + GENEVA1 + ", " + GENEVA2;
					} else {
						GENEVAri = g1;
						GENEVAr = GENEVAr + " " + poly2[1];
						GENEVAa = GENEVAa + " " + GENEVA3;
					}
				}
			} else {
				// Percentage suffixes for the second table, laid out the same way as poly1 and
				// poly2.
				String[] poly3 = { "8%", "29%", "64%" };
				String[] poly4 = { "13%", "42%" };
				
				spinner = (Spinner) findViewById(R.id.spinnerGENEVA);
				// Position 0 adds 0 points and position 1 adds 3. Any other position adds 5,
				// including INVALID_POSITION (-1), which Spinner returns when nothing is selected.
				int selectedId = spinner.getSelectedItemPosition();

				if (selectedId == 0) {
					PE8 = 0;
				} else if (selectedId == 1) {
					PE8 = 3;
				} else
					PE8 = 5;
				GENEVA = PE1 + PE2 + PE3 + PE4 + PE5 + PE6 + PE7 + PE8;
				// Concatenating the double formats it the same way Double.toString does in the
				// first branch.
				GVA = getString(R.string.GENEVA_string15a) + " " + GENEVA;
				TextView textView2 = (TextView) findViewById(R.id.GENEVAvalue2);
				textView2.setText(GVA);
				RadioButton rb0 = (RadioButton) findViewById(R.id.GENEVAradio0);
				GENEVAri1a = getString(R.string.PE2_string13);
				// The second table's three bands: below 4 is low and above 10 is high. For
				// example, checkbox 1 (3) plus checkbox 4 (4) plus spinner position 1 (3) gives
				// exactly 10, which is still middle.
				if (rb0.isChecked()) {
					if (GENEVA < 4) {						
						GENEVAri = GENEVAri1a + " " + getString(R.string.RiskL1);
						GENEVAr = GENEVAr + " " + poly3[0];
						GENEVAa = GENEVAa + " " + GENEVA1 + ", " + GENEVA2;
					} else if (GENEVA > 10) {						
						GENEVAri = GENEVAri1a + " " + getString(R.string.RiskH1);
						GENEVAr = GENEVAr + " " + poly3[2];
						GENEVAa = GENEVAa + " " + GENEVA3;
					} else {						
						GENEVAri = GENEVAri1a + " " + getString(R.string.RiskM1);
						GENEVAr = GENEVAr + " " + poly3[1];
						GENEVAa = GENEVAa + " " + GENEVA2;
					}
				} else {
					// A total of 5 or less takes g2 and poly4[0]; anything above takes g1 and
					// poly4[1].
					if (GENEVA <= 5) {
						GENEVAri = g2;
						GENEVAr = GENEVAr + " " + poly4[0];						
						GENEVAa = GENEVAa + " " + GENEVA1 + ", " + GENEVA2;
					} else {
						GENEVAri = g1;
						GENEVAr = GENEVAr + " " + poly4[1];						
						GENEVAa = GENEVAa + " " + GENEVA3;
					}
				}
			}						
			// Every branch above assigns both GVA and GENEVAri, so these writes always have a
			// value. This also rewrites GENEVAvalue2, which the second-table branch already set.
			TextView t2 = (TextView) findViewById(R.id.GENEVAvalue2);
			t2.setText(GVA);

			TextView t6 = (TextView) findViewById(R.id.GENEVAvalue6);
			t6.setText(GENEVAri);

			TextView t1 = (TextView) findViewById(R.id.GENEVAvalue1);
			t1.setText(GENEVAr);

			TextView t3 = (TextView) findViewById(R.id.GENEVAvalue3);
			t3.setText(GENEVAa);
			// Saved order is risk, percentage, score, advice, which differs from the order of the
			// views on screen.
			String risksave = GENEVAri + "\n"+ GENEVAr + "\n" + GVA + "\n" + GENEVAa;
			MainActivity.SaveFile(risksave,getApplicationContext());
			// For Clipboard
			if (Global.mybuff.equals("1")) {
				String app = getResources().getString(R.string.app_name);

				ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData myClip;
				myClip = ClipData.newPlainText(app, risksave);
				myClipboard.setPrimaryClip(myClip);
			}
			break;
		case R.id.GENEVA1_button:
			// Both static fields are assigned before startActivity, so Advice finds this screen's
			// title and advice text when it starts.
			Advice.Advicest1 = getResources().getString(R.string.geneva_label);			
			Advice.Advicest2 = getResources().getString(R.string.advice_GENEVA);
			startActivity(new Intent(Geneva.this, Advice.class));			
			break;
		}
	}
}
