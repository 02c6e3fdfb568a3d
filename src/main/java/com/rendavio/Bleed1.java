/*
 * Scores a form of four checkboxes and four spinners and sorts the sum into one of five risk
 * bands. Each checkbox adds a fixed number of points while it is checked, and each spinner
 * position is mapped to points through a lookup table. Checkbox points live in fields kept up to
 * date by onCheckboxClicked, and onRestoreInstanceState recomputes them from the restored check
 * states. Spinner points are looked up only when the calculate button is pressed. The result lines
 * are shown, saved through MainActivity.SaveFile and optionally copied to the clipboard, while the
 * help button opens Advice.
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

public class Bleed1 extends Activity implements OnClickListener {
	Spinner spinner1, spinner2, spinner3, spinner4;
	/**
	 * CRUSC1 to CRUSC4 hold the current points of the four checkboxes. CRUSC5 to CRUSC8 are
	 * overwritten from the spinner tables on every calculation.
	 */
	int CRUSC1 = 0;
	int CRUSC2 = 0;
	int CRUSC3 = 0;
	int CRUSC4 = 0;
	int CRUSC5 = 0;
	int CRUSC6 = 0;
	int CRUSC7 = 0;
	int CRUSC8 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.crus_label));
		setContentView(R.layout.bleed1);

		// This is called before the adapters are set. It looks the spinners up itself, so it does
		// not depend on the assignments below.
		addListenerOnSpinnerItemSelection();
		ArrayAdapter<CharSequence> adapter;

		spinner1 = (Spinner) findViewById(R.id.spinner1cr);
		adapter = ArrayAdapter.createFromResource(this, R.array.listArrayCRUSC1,
		    android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);

		spinner1.setAdapter(adapter);
		// Start positions 4, 3, 0 and 2 map to 0, 17, 0 and 5 points, so with no box checked the
		// form opens at a total of 22.
		spinner1.setSelection(4);

		spinner2 = (Spinner) findViewById(R.id.spinner2cr);
		adapter = ArrayAdapter.createFromResource(this, R.array.listArrayCRUSC2,
		    android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);

		spinner2.setAdapter(adapter);
		spinner2.setSelection(3);

		spinner3 = (Spinner) findViewById(R.id.spinner3cr);
		adapter = ArrayAdapter.createFromResource(this, R.array.listArrayCRUSC3,
		    android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);

		spinner3.setAdapter(adapter);
		spinner3.setSelection(0);
		
		spinner4 = (Spinner) findViewById(R.id.spinner4cr);
		adapter = ArrayAdapter.createFromResource(this, R.array.listArrayCRUSC4,
		    android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);

		spinner4.setAdapter(adapter);
		spinner4.setSelection(2);

		// Init buttons listeners
		findViewById(R.id.CRUSC_button).setOnClickListener(this);
		findViewById(R.id.CRUSC1_button).setOnClickListener(this);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3,
				R.id.checkbox_4})
			onCheckboxClicked(findViewById(id));
	}

	// Selections are read when the calculate button is pressed
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1cr);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner2 = (Spinner) findViewById(R.id.spinner2cr);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner3 = (Spinner) findViewById(R.id.spinner3cr);
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner4 = (Spinner) findViewById(R.id.spinner4cr);
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
				// Checked boxes count 8, 7, 6 and 6 points. Unchecking resets the field to 0, so
				// repeated clicks never add the points twice.
				CRUSC1 = 8;
			} else {
				CRUSC1 = 0;
			}
			break;

		case R.id.checkbox_2:
			if (checked) {
				CRUSC2 = 7;
			} else {
				CRUSC2 = 0;
			}
			break;

		case R.id.checkbox_3:
			if (checked) {
				CRUSC3 = 6;
			} else {
				CRUSC3 = 0;
			}
			break;

		case R.id.checkbox_4:
			if (checked) {
				CRUSC4 = 6;
			} else {
				CRUSC4 = 0;
			}
			break;

		}

	}

	@Override
	public void onClick(View v) {

		// The tables are indexed by spinner position, so each needs an entry for every item of its
		// spinner's array. A position past the end throws ArrayIndexOutOfBoundsException. The
		// table lengths are 5, 6, 7 and 6.
		int[] dash7 = {9, 7, 3, 2, 0};
		int[] dash8 = {39, 35, 28, 17, 7, 0};
		int[] dash9 = {0, 1, 3, 6, 8, 10, 11};
		int[] dash10 = {10, 8, 5, 1, 3, 5};

		int id = v.getId();
		switch (id) {
		case R.id.CRUSC_button:

			CRUSC5 = dash7[spinner1.getSelectedItemPosition()];
			CRUSC6 = dash8[spinner2.getSelectedItemPosition()];
			CRUSC7 = dash9[spinner3.getSelectedItemPosition()];
			CRUSC8 = dash10[spinner4.getSelectedItemPosition()];

			// The largest possible sum is 8 + 7 + 6 + 6 + 9 + 39 + 11 + 10 = 96.
			int CRUS = CRUSC1 + CRUSC2 + CRUSC3 + CRUSC4 + CRUSC5 + CRUSC6
			    + CRUSC7 + CRUSC8;
			String ris, ristot;

			// The bounds are exclusive. A total of 20 or less is the lowest band; 21 to 30, 31 to
			// 40 and 41 to 50 are the middle bands; 51 or more is the highest. The default total
			// of 22 therefore shows 6%.
			if (CRUS < 21) {
				ris = "3%";
				ristot = getString(R.string.RiskVL);
			} else if (CRUS < 31) {
				ris = "6%";
				ristot = getString(R.string.RiskL);
			} else if (CRUS < 41) {
				ris = "10%";
				ristot = getString(R.string.RiskM);
			} else if (CRUS < 51) {
				ris = "13%";
				ristot = getString(R.string.RiskH);
			} else {
				ris = "19%";
				ristot = getString(R.string.RiskVH);
			}

			String txt = getString(R.string.Risk) + " " + ristot;
			TextView mytext = (TextView) findViewById(R.id.CRUSCvalue60);
			mytext.setText(txt);

			txt = getString(R.string.CRUSC_string9a) + " " + ris;
			mytext = (TextView) findViewById(R.id.CRUSCvalue5);
			mytext.setText(txt);

			txt = getString(R.string.CRUSC_string10a) + " " + CRUS;
			mytext = (TextView) findViewById(R.id.CRUSCvalue6);
			mytext.setText(txt);

			// The saved and copied text is the three lines just written to the screen, one per
			// line.
			txt = ((TextView) findViewById(R.id.CRUSCvalue60)).getText() 
					+ "\n" + ((TextView) findViewById(R.id.CRUSCvalue5)).getText() 
					+ "\n" + ((TextView) findViewById(R.id.CRUSCvalue6)).getText();

			MainActivity.SaveFile(txt, getApplicationContext());

			if (Global.mybuff.equals("1")) {
				String label = getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				ClipData clip = ClipData.newPlainText(label, txt);
				clipboard.setPrimaryClip(clip);

			}

			break;

		case R.id.CRUSC1_button:

			// The title and advice text go to Advice through its static fields, which are set
			// before the activity starts.
			Advice.Advicest1 = getResources().getString(R.string.crus_label);
			Advice.Advicest2 = getResources().getString(R.string.advice_crusc);
			Intent intent = new Intent(this, Advice.class);
			startActivity(intent);

			break;
		}

	}
}
