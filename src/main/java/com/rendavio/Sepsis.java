/*
 * Scores the qSOFA screen by counting the ticked boxes and showing that count with a risk line
 * chosen by a threshold of 2. Clicking the button reads the boxes, writes both result lines, and
 * passes the same two-line text to MainActivity.SaveFile. It also copies that text to the
 * clipboard, but only when Global.mybuff is "1".
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * qSOFA: one point for each of three criteria. A score of 2 or more marks a high risk of poor
 * outcome.
 */
public class Sepsis extends Activity implements View.OnClickListener {

	/**
	 * Each listed box is worth one point, so the score runs from 0 to the array's length, which is
	 * 3.
	 */
	static final int[] BOXES = { R.id.checkbox_SEPSIS1, R.id.checkbox_SEPSIS2,
			R.id.checkbox_SEPSIS3 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label4g1));
		setContentView(R.layout.sepsis);
		findViewById(R.id.SEPSIS_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		int sum = 0;
		// The boxes are read at click time, so the score always matches what is ticked now. For
		// example, two ticked boxes give a sum of 2.
		for (int box : BOXES) {
			if (((CheckBox) findViewById(box)).isChecked()) sum++;
		}
		String outstring1 = getString(R.string.SEPSIS_string4) + " " + sum;
		// A sum of 2 or 3 picks SEPSIS_string6; a sum of 0 or 1 picks SEPSIS_string5.
		String outstring2 = getString(sum >= 2 ? R.string.SEPSIS_string6 : R.string.SEPSIS_string5);
		((TextView) findViewById(R.id.SEPSISvalue1)).setText(outstring1);
		((TextView) findViewById(R.id.SEPSISvalue2)).setText(outstring2);

		// The buffer uses a newline between the two lines that the screen shows in separate views.
		String buffer = outstring1 + "\n" + outstring2;
		MainActivity.SaveFile(buffer, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), buffer));
		}
	}
}
