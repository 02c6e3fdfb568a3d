/*
 * Scores five weighted checkboxes and three spinners. A sixth checkbox adds no points but switches
 * which table scores the second spinner. onCheckboxClicked keeps the checkbox states in fields,
 * and onRestoreInstanceState re-runs it after a restore. The calculate button adds those fields to
 * the spinner points, looks the total up in a percentage table and picks one of three
 * interpretation texts. Global.myunit decides which string array fills the first spinner. The
 * results are shown, the percentage and total lines are saved through MainActivity.SaveFile and
 * optionally copied, and the help button opens Advice.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class Bleed3 extends Activity implements OnClickListener {

	Spinner spinner1, spinner2, spinner3;
	int BL31 = 0;
	int BL32 = 0;
	int BL33 = 0;
	int BL34 = 0;
	int BL35 = 0;
	int BL36 = 0;
	int BL37 = 0;
	int BL38 = 0;

	/**
	 * fm is set only by the sixth checkbox. Because it starts false, the normal table scores
	 * spinner2 until that box is checked.
	 */
	Boolean fm = false;
	Boolean rd1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.bl3_label));
		setContentView(R.layout.bleed3);

		addListenerOnSpinnerItemSelection();
		ArrayAdapter<CharSequence> adapter;

		// Create an ArrayAdapter using the string array and a default spinner
		// layout
		spinner2 = (Spinner) findViewById(R.id.spinner2bl);
		// No start position is set, so each spinner opens on item 0. Item 0 scores 0 in every
		// table, which gives a total of 0 when no box is checked.
		adapter = ArrayAdapter.createFromResource(this, R.array.listArrayBL2,
		    android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		// Apply the adapter to the spinner
		spinner2.setAdapter(adapter);

		spinner3 = (Spinner) findViewById(R.id.spinner3bl);
		adapter = ArrayAdapter.createFromResource(this, R.array.listArrayBL3,
		    android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		// Apply the adapter to the spinner
		spinner3.setAdapter(adapter);

		spinner1 = (Spinner) findViewById(R.id.spinner1bl);
		// Both arrays are scored by the same five-entry table in onClick, so each position must
		// mean the same item in either array.
		if (Global.myunit.equals("1")) {
			adapter = ArrayAdapter.createFromResource(this, R.array.listArrayBL1mg,
			    android.R.layout.simple_spinner_item);
			// Specify the layout to use when the list of choices appears
			adapter.setDropDownViewResource(R.layout.custom_spinner);
			// Apply the adapter to the spinner
			spinner1.setAdapter(adapter);
		} else {
			adapter = ArrayAdapter.createFromResource(this, R.array.listArrayBL1,
			    android.R.layout.simple_spinner_item);
			// Specify the layout to use when the list of choices appears
			adapter.setDropDownViewResource(R.layout.custom_spinner);
			// Apply the adapter to the spinner
			spinner1.setAdapter(adapter);

		}

		// Init buttons listeners
		findViewById(R.id.BL3_button).setOnClickListener(this);
		findViewById(R.id.BL31_button).setOnClickListener(this);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
				R.id.checkbox_5, R.id.checkbox_6})
			onCheckboxClicked(findViewById(id));
	}

	// Selections are read when the calculate button is pressed
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1bl);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner2 = (Spinner) findViewById(R.id.spinner2bl);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner3 = (Spinner) findViewById(R.id.spinner3bl);
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void onCheckboxClicked(View v) {
		// Is the view now checked?
		boolean checked = ((CheckBox) v).isChecked();

		int id = v.getId();
		switch (id) {
		case R.id.checkbox_1:
			if (checked) {
				// Boxes 1 and 2 count 1 point each, and boxes 3 to 5 count 2 points each.
				// Unchecking any of them resets its field to 0.
				BL31 = 1;
			} else {
				BL31 = 0;
			}
			break;

		case R.id.checkbox_2:
			if (checked) {
				BL32 = 1;
			} else {
				BL32 = 0;
			}
			break;

		case R.id.checkbox_3:
			if (checked) {
				BL33 = 2;
			} else {
				BL33 = 0;
			}
			break;

		case R.id.checkbox_4:
			if (checked) {
				BL34 = 2;
			} else {
				BL34 = 0;
			}
			break;

		case R.id.checkbox_5:
			if (checked) {
				BL35 = 2;
			} else {
				BL35 = 0;
			}
			break;

		case R.id.checkbox_6:
			// This box adds no points. It only selects the second table for spinner2 in onClick.
			fm = checked;
			break;

		}

	}

	@Override
	public void onClick(View v) {
		String binterp;
		String txt;

		int id = v.getId();
		switch (id) {
		case R.id.BL3_button:

			int[] dash7 = {0, 2, 3, 4, 6};
			int[] dash8 = {0, 1, 3, 6};
			// With fm set, positions 0 and 1 both score 0 and position 2 scores 1 instead of 3.
			// Position 3 still scores 6.
			int[] dash8a = {0, 0, 1, 6};
			int[] dash9 = {0, 1, 2, 3};

			BL36 = dash7[spinner1.getSelectedItemPosition()];
			BL37 = dash9[spinner3.getSelectedItemPosition()];
			int f = spinner2.getSelectedItemPosition();
			if (!fm) {
				BL38 = dash8[f];
			} else {
				BL38 = dash8a[f];
			}
			// The total can reach 1 + 1 + 2 + 2 + 2 + 6 + 6 + 3 = 23.
			int BLEDtot = BL31 + BL32 + BL33 + BL34 + BL35 + BL36 + BL37 + BL38;
			String ris = "100%";

			// bldd is indexed by the total for totals 0 to 14, and higher totals keep the 100% set
			// above. Example: box 1 checked, spinner1 on position 2 and spinner2 on position 1
			// without fm give 1 + 3 + 1 = 5, shown as 36%.
			String[] bldd = {"3%", "9%", "8%", "23%", "44%", "36%", "79%", "77%", "77%",
			    "100%", "83%", "92%", "100%", "100%", "100%"};
			if (BLEDtot < 15) {
				ris = bldd[BLEDtot];
			}

			binterp = getString(R.string.BL3_string10a);
			// Totals below 2, from 2 to 6, and above 6 select the three texts in turn. The example
			// total of 5 gets the middle text.
			if (BLEDtot < 2) {
				binterp = binterp + " " + getString(R.string.BL3_string10b);
			} else if (BLEDtot > 6) {
				binterp = binterp + " " + getString(R.string.BL3_string10d);
			} else {
				binterp = binterp + " " + getString(R.string.BL3_string10c);
			}

			TextView mytext = (TextView) findViewById(R.id.BL3value5);
			mytext.setText(binterp);

			txt = getString(R.string.BL3_string12) + " " + ris;
			mytext = (TextView) findViewById(R.id.BL3value7);
			mytext.setText(txt);

			txt = getString(R.string.BL3_string13) + " " + BLEDtot;
			mytext = (TextView) findViewById(R.id.BL3value6);
			mytext.setText(txt);

			// The interpretation line is shown on screen but left out of the saved and copied
			// text.
			txt = ((TextView) findViewById(R.id.BL3value7)).getText() + "\n"
			    + ((TextView) findViewById(R.id.BL3value6)).getText();

			MainActivity.SaveFile(txt, getApplicationContext());

			if (Global.mybuff.equals("1")) {
				String label = getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				ClipData clip = ClipData.newPlainText(label, txt);
				clipboard.setPrimaryClip(clip);

			}

			break;

		case R.id.BL31_button:

			// The title and advice text reach Advice through its static fields, which are set
			// before the activity starts.
			Advice.Advicest1 = getResources().getString(R.string.bl3_label);
			Advice.Advicest2 = getResources().getString(R.string.BL3_advice);
			Intent intent = new Intent(this, Advice.class);
			startActivity(intent);

			break;
		}

	}
}
