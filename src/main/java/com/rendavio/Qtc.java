/*
 * Reads QT and heart rate on a press and rejects unparsable or zero input with one toast. It then
 * computes four corrected values and shows them with a band taken from the Bazett value and the
 * sex spinner. The text is sent to MainActivity.SaveFile and, when Global.mybuff is "1", copied to
 * the clipboard.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Corrected QT from QT (ms) and heart rate (bpm), RR = 60 / HR seconds, by four formulas. The band
 * follows Bazett's QTc in whole ms: prolonged from 450 (men) or 460 (women), short at 340 or less.
 */
public class Qtc extends Activity implements View.OnClickListener {

	/**
	 * Kept as a field because onClick reads the sex position from it.
	 */
	Spinner spinner1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label0b));
		setContentView(R.layout.qtc);
		spinner1 = (Spinner) findViewById(R.id.spinnerQTC);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.listArrayMF, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter);
		findViewById(R.id.QTC_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		double qt, hr;
		Toast toast = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		try {
			qt = Double.parseDouble(((EditText) findViewById(R.id.QTCedit1)).getText().toString());
			hr = Double.parseDouble(((EditText) findViewById(R.id.QTCedit2)).getText().toString());
		} catch (NumberFormatException e) {
			toast.show();
			return;
		}
		// Zero QT or zero rate is rejected; a zero rate would make RR infinite.
		if (qt == 0 || hr == 0) {
			toast.show();
			return;
		}
		// Example: QT 400 ms at 75 bpm gives RR 0.8 s. Bazett is 400 / 0.894 = 447, Fridericia 400
		// / 0.928 = 431, Framingham 400 + 154 * 0.2 = 431 and Hodges 400 + 1.75 * 15 = 426.
		double rr = 60 / hr;
		long bazett = Math.round(qt / Math.sqrt(rr));
		long fridericia = Math.round(qt / Math.cbrt(rr));
		long framingham = Math.round(qt + 154 * (1 - rr));
		long hodges = Math.round(qt + 1.75 * (hr - 60));
		String ms = " " + getString(R.string.QTC_ms);
		String outstring1 = getString(R.string.QTC_string3) + " " + bazett + ms + "\n"
				+ getString(R.string.QTC_string4) + " " + fridericia + ms + "\n"
				+ getString(R.string.QTC_string5) + " " + framingham + ms + "\n"
				+ getString(R.string.QTC_string6) + " " + hodges + ms;
		// Position 0 of the sex spinner is male (limit 450 ms), position 1 female (460 ms).
		int limit = spinner1.getSelectedItemPosition() == 0 ? 450 : 460;
		String[] bands = getResources().getStringArray(R.array.listArrayQTCband);
		// The limit test comes first, so any value at or above the limit is prolonged. The 447
		// above is below both limits and above 340, so it gets bands[1].
		String outstring2 = bazett >= limit ? bands[2] : (bazett <= 340 ? bands[0] : bands[1]);
		outstring2 = getString(R.string.QTC_string7) + " " + outstring2;
		((TextView) findViewById(R.id.QTCvalue1)).setText(outstring1);
		((TextView) findViewById(R.id.QTCvalue2)).setText(outstring2);

		String buffer = outstring1 + "\n" + outstring2;
		MainActivity.SaveFile(buffer, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), buffer));
		}
	}
}
