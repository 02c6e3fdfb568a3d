/*
 * On a press, counts the ticked boxes among the eight in BOXES and turns the count into one result
 * line. The line is shown, sent to MainActivity.SaveFile and, when Global.mybuff is "1", copied to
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
 * PERC rule: eight criteria. None met rules out pulmonary embolism when pretest probability is
 * low; any met makes the rule positive.
 */
public class Perc extends Activity implements View.OnClickListener {

	static final int[] BOXES = { R.id.checkbox_PERC1, R.id.checkbox_PERC2, R.id.checkbox_PERC3,
			R.id.checkbox_PERC4, R.id.checkbox_PERC5, R.id.checkbox_PERC6, R.id.checkbox_PERC7,
			R.id.checkbox_PERC8 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label10e));
		setContentView(R.layout.perc);
		findViewById(R.id.PERC_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		int sum = 0;
		// Each box counts as one, so the sum is simply how many boxes are ticked, from 0 to 8.
		for (int box : BOXES) {
			if (((CheckBox) findViewById(box)).isChecked()) sum++;
		}
		String buffer;
		// Zero gives the fixed negative text. Any other count is appended to PERC_string10, for
		// example "... 2" for two ticks.
		if (sum == 0) {
			buffer = getString(R.string.PERC_string9);
		} else {
			buffer = getString(R.string.PERC_string10) + " " + sum;
		}
		((TextView) findViewById(R.id.PERCvalue1)).setText(buffer);

		MainActivity.SaveFile(buffer, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), buffer));
		}
	}
}
