/*
 * Reads age, peak heart rate and ST depression, works out the percent of 220 minus age, and picks
 * one of three verdicts from the listArraySTRESS resource array. Any field that fails to parse, or
 * an age or heart rate of zero, stops the click with a toast and leaves the old results in place.
 * A valid result is written to two views and passed to MainActivity.SaveFile. It is also copied to
 * the clipboard when Global.mybuff is "1".
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exercise ECG test: peak heart rate as a percent of the age-predicted maximum (220 - age). ST
 * depression of 1 mm or more is positive; otherwise 85% or more is negative, and below that the
 * test is non-diagnostic.
 */
public class Stress extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label3f));
		setContentView(R.layout.stress);
		findViewById(R.id.STRESS_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		double age, hr, st;
		// The toast is built once up front so that both early exits can show the same message.
		Toast toast = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		try {
			age = Double.parseDouble(((EditText) findViewById(R.id.STRESSedit1)).getText().toString());
			hr = Double.parseDouble(((EditText) findViewById(R.id.STRESSedit2)).getText().toString());
			st = Double.parseDouble(((EditText) findViewById(R.id.STRESSedit3)).getText().toString());
		} catch (NumberFormatException e) {
			toast.show();
			return;
		}
		// No ST depression (0 mm) is a valid finding, so only age and heart rate must be non-zero.
		if (age == 0 || hr == 0) {
			toast.show();
			return;
		}
		// The band test uses the unrounded percent, not the displayed one.
		double percent = hr * 100 / (220 - age);
		String outstring1 = getString(R.string.STRESS_string4) + " "
				+ new BigDecimal(percent).setScale(1, RoundingMode.HALF_UP) + "%";
		String[] results = getResources().getStringArray(R.array.listArraySTRESS);
		String outstring2;
		// ST is tested first, so 1 mm or more gives results[0] even when the percent is 85 or
		// higher.
		if (st >= 1) {
			outstring2 = results[0];
		} else if (percent >= 85) {
			outstring2 = results[1];
		} else {
			outstring2 = results[2];
		}
		((TextView) findViewById(R.id.STRESSvalue1)).setText(outstring1);
		((TextView) findViewById(R.id.STRESSvalue2)).setText(outstring2);

		String buffer = outstring1 + "\n" + outstring2;
		MainActivity.SaveFile(buffer, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), buffer));
		}
	}
}
