/*
 * On a press, adds the points of each ticked box into a score and shows the score with its
 * verdict. Both lines are sent to MainActivity.SaveFile and, when Global.mybuff is "1", copied to
 * the clipboard.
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
 * Sgarbossa criteria for infarction with left bundle branch block: 5, 3 and 2 points. A score of 3
 * or more makes infarction likely.
 */
public class Miecg extends Activity implements View.OnClickListener {

	/**
	 * POINTS[i] is the weight of BOXES[i], so the two arrays must stay the same length and in the
	 * same order.
	 */
	static final int[] BOXES = { R.id.checkbox_MIECG1, R.id.checkbox_MIECG2, R.id.checkbox_MIECG3 };
	static final int[] POINTS = { 5, 3, 2 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label6f));
		setContentView(R.layout.miecg);
		findViewById(R.id.MIECG_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		int sum = 0;
		for (int i = 0; i < BOXES.length; i++) {
			if (((CheckBox) findViewById(BOXES[i])).isChecked()) sum += POINTS[i];
		}
		String outstring1 = getString(R.string.MIECG_string4) + " " + sum;
		// Example: only the third box gives 2, below the threshold, so the result is
		// MIECG_string5. The second and third boxes together give 5, as does the first box alone,
		// and both give MIECG_string6.
		String outstring2 = getString(sum >= 3 ? R.string.MIECG_string6 : R.string.MIECG_string5);
		((TextView) findViewById(R.id.MIECGvalue1)).setText(outstring1);
		((TextView) findViewById(R.id.MIECGvalue2)).setText(outstring2);

		String buffer = outstring1 + "\n" + outstring2;
		MainActivity.SaveFile(buffer, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), buffer));
		}
	}
}
