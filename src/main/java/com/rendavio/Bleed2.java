/*
 * Counts nine yes-or-no items at one point each and maps the total, from 0 to 9, to a percentage,
 * a risk label and one of two conclusion texts. onCheckboxClicked keeps one field per checkbox in
 * step with its check state, and onRestoreInstanceState re-runs it after a restore. The calculate
 * button only sums those fields. The four result lines are shown, saved through
 * MainActivity.SaveFile and copied to the clipboard when Global.mybuff is "1". The help button
 * opens Advice.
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
import android.widget.CheckBox;
import android.widget.TextView;

public class Bleed2 extends Activity implements OnClickListener {

	/**
	 * Each field is 1 while its checkbox is checked and 0 otherwise, so the sum is the number of
	 * checked boxes.
	 */
	int BLED1 = 0;
	int BLED2 = 0;
	int BLED3 = 0;
	int BLED4 = 0;
	int BLED5 = 0;
	int BLED6 = 0;
	int BLED7 = 0;
	int BLED8 = 0;
	int BLED9 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.bled_label));
		setContentView(R.layout.bleed2);

		// Init buttons listeners
		findViewById(R.id.BLED_button).setOnClickListener(this);
		findViewById(R.id.BLED1_button).setOnClickListener(this);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
				R.id.checkbox_5, R.id.checkbox_6, R.id.checkbox_7, R.id.checkbox_8,
				R.id.checkbox_9})
			onCheckboxClicked(findViewById(id));
	}

	public void onCheckboxClicked(View v) {
		// Is the view now checked?
		boolean checked = ((CheckBox) v).isChecked();

		int id = v.getId();
		switch (id) {
		case R.id.checkbox_1:
			if (checked) {
				BLED1 = 1;
			} else {
				BLED1 = 0;
			}
			break;

		case R.id.checkbox_2:
			if (checked) {
				BLED2 = 1;
			} else {
				BLED2 = 0;
			}
			break;

		case R.id.checkbox_3:
			if (checked) {
				BLED3 = 1;
			} else {
				BLED3 = 0;
			}
			break;

		case R.id.checkbox_4:
			if (checked) {
				BLED4 = 1;
			} else {
				BLED4 = 0;
			}
			break;

		case R.id.checkbox_5:
			if (checked) {
				BLED5 = 1;
			} else {
				BLED5 = 0;
			}
			break;

		case R.id.checkbox_6:
			if (checked) {
				BLED6 = 1;
			} else {
				BLED6 = 0;
			}
			break;

		case R.id.checkbox_7:
			if (checked) {
				BLED7 = 1;
			} else {
				BLED7 = 0;
			}
			break;

		case R.id.checkbox_8:
			if (checked) {
				BLED8 = 1;
			} else {
				BLED8 = 0;
			}
			break;

		case R.id.checkbox_9:
			if (checked) {
				BLED9 = 1;
			} else {
				BLED9 = 0;
			}
			break;

		}

	}

	@Override
	public void onClick(View v) {

		String binterp;
		String conclusion;
		// Every branch below sets ris, conclusion and binterp, so all three are assigned before
		// they are read.
		String ris = "1%";

		int id = v.getId();
		switch (id) {
		case R.id.BLED_button:
			int BLEDtot = BLED1 + BLED2 + BLED3 + BLED4 + BLED5 + BLED6 + BLED7
			    + BLED8 + BLED9;

			// Totals 0 to 2 use the first conclusion text and totals of 3 or more use the second.
			// Totals 4 and 5 share 9%, and 6 to 9 fall to the default range. Example: three
			// checked boxes give 6% with the high-risk label.
			switch (BLEDtot) {
			case 0:
				ris = "1%";
				conclusion = getString(R.string.BLED_string13);
				binterp = getString(R.string.RiskL);

				break;

			case 1:
				ris = "3%";
				conclusion = getString(R.string.BLED_string13);
				binterp = getString(R.string.RiskM);

				break;

			case 2:
				ris = "4%";
				conclusion = getString(R.string.BLED_string13);
				binterp = getString(R.string.RiskM);

				break;

			case 3:
				ris = "6%";
				conclusion = getString(R.string.BLED_string13a);
				binterp = getString(R.string.RiskH);

				break;

			case 4:
				ris = "9%";
				conclusion = getString(R.string.BLED_string13a);
				binterp = getString(R.string.RiskH);

				break;

			case 5:
				ris = "9%";
				conclusion = getString(R.string.BLED_string13a);
				binterp = getString(R.string.RiskH);

				break;

			default:
				// The escape is an em dash, which gives a range of 12 to 15 percent.
				ris = "12\u201415%";
				conclusion = getString(R.string.BLED_string13a);
				binterp = getString(R.string.RiskH);

				break;
			}

			String txt = getString(R.string.BLED_string9b) + " " + binterp;
			TextView mytext = (TextView) findViewById(R.id.BLEDvalue6);

			mytext.setText(txt);

			txt = getString(R.string.BLED_string9b0) + " " + ris;
			mytext = (TextView) findViewById(R.id.BLEDvalue3);
			mytext.setText(txt);

			txt = getString(R.string.BLED_string10a) + " " + BLEDtot;
			mytext = (TextView) findViewById(R.id.BLEDvalue4);
			mytext.setText(txt);

			// binterp is reused here for the conclusion prefix after its risk label has already
			// been written out.
			binterp = getString(R.string.BLED_string12a);
			txt = binterp + " " + conclusion;
			mytext = (TextView) findViewById(R.id.BLEDvalue5);
			mytext.setText(txt);

			// The saved and copied text joins all four displayed lines in the order they were
			// written above.
			txt = ((TextView) findViewById(R.id.BLEDvalue6)).getText() + "\n"
			    + ((TextView) findViewById(R.id.BLEDvalue3)).getText() + "\n"
			    + ((TextView) findViewById(R.id.BLEDvalue4)).getText() + "\n"
			    + ((TextView) findViewById(R.id.BLEDvalue5)).getText();

			MainActivity.SaveFile(txt, getApplicationContext());

			if (Global.mybuff.equals("1")) {
				String label = getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				ClipData clip = ClipData.newPlainText(label, txt);
				clipboard.setPrimaryClip(clip);

			}

			break;

		case R.id.BLED1_button:

			// The title and advice text reach Advice through its static fields, which are set
			// before the activity starts.
			Advice.Advicest1 = getResources().getString(R.string.bled_label);
			Advice.Advicest2 = getResources().getString(R.string.advice_bleed2);
			Intent intent = new Intent(this, Advice.class);
			startActivity(intent);
			break;
		}

	}
}
