/*
 * Computes a ratio score from three numeric fields, labels it using fixed cut-offs and shows the
 * label and the rounded value in two text views. The calculate button checks every field before
 * any output changes. It then joins the two result lines, hands them to MainActivity.SaveFile and,
 * when Global.mybuff is "1", also copies them to the clipboard. The help button passes a title and
 * a text to the Advice activity through its static fields.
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
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Apri extends Activity implements OnClickListener {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.apri_label));
		setContentView(R.layout.apri);
		// Init buttons listeners
		findViewById(R.id.APRI_button).setOnClickListener(this);
		findViewById(R.id.APRI1_button).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// One toast is built up front and reused for every parse failure or zero input. Each
		// failure shows it and breaks out of the switch before any view is touched.
		Toast toastEmpty;
		double x, y, z;

		int id = v.getId();
		switch (id) {
		case R.id.APRI_button:

			toastEmpty = Toast.makeText(this, getString(R.string.zero),
					Toast.LENGTH_SHORT);
			toastEmpty.setGravity(Gravity.CENTER, 0, 0);

			EditText editText = (EditText) findViewById(R.id.APRIinterval);
			try {
				x = Double.parseDouble(editText.getText().toString());
			} catch (NumberFormatException e) {
				toastEmpty.show();
				break;
			}
			// Zero is rejected for all three fields, which keeps both divisions finite. Negative
			// values pass and give a negative score that lands in the lowest band.
			if (x == 0) {
				toastEmpty.show();
				break;
			}

			editText = (EditText) findViewById(R.id.APRIinterval2);
			try {
				y = Double.parseDouble(editText.getText().toString());
			} catch (NumberFormatException e) {
				toastEmpty.show();
				break;
			}
			if (y == 0) {
				toastEmpty.show();
				break;
			}

			editText = (EditText) findViewById(R.id.APRIinterval3);
			try {
				z = Double.parseDouble(editText.getText().toString());
			} catch (NumberFormatException e) {
				toastEmpty.show();
				break;
			}
			if (z == 0) {
				toastEmpty.show();
				break;
			}

			String binterp;
			// Example: inputs 40, 40 and 200 give 40 / 40 / 200 * 100 = 0.5. That is not above
			// 0.5, so the lowest label is chosen.
			double apri = x / y / z * 100;

			// Bands are checked from the top down with strict comparisons, so a score of exactly 2
			// or exactly 1.5 falls into the band below.
			if (apri > 2) {
				binterp = getString(R.string.APRI_string5d);
			} else if (apri > 1.5) {
				binterp = getString(R.string.APRI_string5c);
			} else if (apri > 0.5) {
				binterp = getString(R.string.APRI_string5b);
			} else {
				binterp = getString(R.string.APRI_string5a);
			}

			String txt = getString(R.string.APRI_string5) + " " + binterp;
			TextView mytext = (TextView) findViewById(R.id.APRIvalue5);

			mytext.setText(txt);

			// The BigDecimal takes the exact binary value of the double and is rounded to one
			// decimal, half up, so 1.25 shows as 1.3.
			BigDecimal bd = new BigDecimal(apri);
			bd = bd.setScale(1, RoundingMode.HALF_UP);

			txt = getString(R.string.APRI_string4) + " " + bd.toString();
			mytext = (TextView) findViewById(R.id.APRIvalue6);
			mytext.setText(txt);

			// The text just set is read back, so the saved and copied text matches what is on
			// screen.
			txt = ((TextView) findViewById(R.id.APRIvalue5)).getText() + "\n"
					+ ((TextView) findViewById(R.id.APRIvalue6)).getText();

			MainActivity.SaveFile(txt, getApplicationContext());

			if (Global.mybuff.equals("1")) {
				String label = getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				ClipData clip = ClipData.newPlainText(label, txt);
				clipboard.setPrimaryClip(clip);

			}

			break;

		case R.id.APRI1_button:

			// The title and body go to Advice through static fields that are assigned before the
			// activity is started, not through Intent extras.
			Advice.Advicest1 = getResources().getString(R.string.apri_label);
			Advice.Advicest2 = getResources().getString(R.string.APRI_string0);
			Intent intent = new Intent(this, Advice.class);
			startActivity(intent);

			break;

		}
	}
}
