/*
 * Reads two lead amplitudes when the button is pressed and turns them into a rounded axis angle
 * and its band, then shows both. The two-line result goes to MainActivity.SaveFile and, when
 * Global.mybuff is "1", is also copied to the clipboard. Nothing is kept between presses, so each
 * press reads the fields again.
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

/**
 * Electrical axis from the net QRS amplitudes in leads I and aVF: atan2(2 * aVF / sqrt(3), I) in
 * whole degrees. Either lead may be negative or zero, but not both zero.
 */
public class Ang extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label5k));
		setContentView(R.layout.ang);
		findViewById(R.id.ANG_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		double lead1, leadavf;
		// One centred toast covers both rejections: text that does not parse as a number,
		// including an empty field, and both leads being zero.
		Toast toast = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		try {
			lead1 = Double.parseDouble(((EditText) findViewById(R.id.ANGedit1)).getText().toString());
			leadavf = Double.parseDouble(((EditText) findViewById(R.id.ANGedit2)).getText().toString());
		} catch (NumberFormatException e) {
			toast.show();
			return;
		}
		// With both leads at zero, atan2 would still return 0 and report a normal axis, so the
		// pair is rejected instead.
		if (lead1 == 0 && leadavf == 0) {
			toast.show();
			return;
		}
		// atan2 keeps the quadrant, so the angle lies in -180..180 before rounding. Example: I = 5
		// and aVF = 5 give atan2(5.774, 5), about 49.1, which rounds to 49 and falls in the first
		// band.
		long angle = Math.round(Math.toDegrees(Math.atan2(2 * leadavf / Math.sqrt(3), lead1)));
		// Bands on the whole degrees: -30..+90 normal, below -30 to -90 left, above +90 to +180
		// right, below -90 extreme.
		String[] bands = getResources().getStringArray(R.array.listArrayANG);
		String outstring2;
		// The bands are tested on the rounded value, so exactly -30 counts as normal and exactly
		// -90 as left.
		if (angle >= -30 && angle <= 90) {
			outstring2 = bands[0];
		} else if (angle >= -90 && angle < -30) {
			outstring2 = bands[1];
		} else if (angle > 90) {
			outstring2 = bands[2];
		} else {
			outstring2 = bands[3];
		}
		String outstring1 = getString(R.string.ANG_string3) + " " + angle + "\u00b0";
		((TextView) findViewById(R.id.ANGvalue1)).setText(outstring1);
		((TextView) findViewById(R.id.ANGvalue2)).setText(outstring2);

		String buffer = outstring1 + "\n" + outstring2;
		MainActivity.SaveFile(buffer, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), buffer));
		}
	}
}
