/*
 * Builds five spinners from the parallel SPINNERS and ARRAYS tables. On a press it adds their
 * selected positions into a score and maps the score to a risk band with a fixed event rate. The
 * result is shown, sent to MainActivity.SaveFile and, when Global.mybuff is "1", copied to the
 * clipboard.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * HEART score: five items of 0, 1 or 2 points, each the position picked in its spinner. 0-3 low,
 * 4-6 moderate, 7-10 high risk of major adverse cardiac events.
 */
public class Cad2 extends Activity implements View.OnClickListener {

	/**
	 * SPINNERS[i] is paired with ARRAYS[i], so the two tables must stay the same length and in the
	 * same order.
	 */
	static final int[] SPINNERS = { R.id.spinnerCAD2a, R.id.spinnerCAD2b, R.id.spinnerCAD2c,
			R.id.spinnerCAD2d, R.id.spinnerCAD2e };
	static final int[] ARRAYS = { R.array.listArrayCAD2a, R.array.listArrayCAD2b,
			R.array.listArrayCAD2c, R.array.listArrayCAD2d, R.array.listArrayCAD2e };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label6g));
		setContentView(R.layout.cad2);
		for (int i = 0; i < SPINNERS.length; i++) {
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, ARRAYS[i],
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(R.layout.custom_spinner);
			((Spinner) findViewById(SPINNERS[i])).setAdapter(adapter);
		}
		findViewById(R.id.CAD2_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		int sum = 0;
		for (int spinner : SPINNERS) {
			// The position itself is the item's points, so each array's entries must be ordered as
			// 0, 1 and 2 points.
			sum += ((Spinner) findViewById(spinner)).getSelectedItemPosition();
		}
		String risk, mace;
		// Example: positions 2, 1, 1, 0 and 2 sum to 6, which fails the first test (6 > 3) and
		// stops at the second, giving moderate risk and 16.6%.
		if (sum <= 3) {
			risk = getString(R.string.RiskL);
			mace = "1.7%";
		} else if (sum <= 6) {
			risk = getString(R.string.RiskM);
			mace = "16.6%";
		} else {
			risk = getString(R.string.RiskH);
			mace = "50.1%";
		}
		String outstring1 = getString(R.string.CAD2_string6) + " " + sum;
		String outstring2 = getString(R.string.Risk) + " " + risk + "\n"
				+ getString(R.string.CAD2_string7) + " " + mace;
		((TextView) findViewById(R.id.CAD2value1)).setText(outstring1);
		((TextView) findViewById(R.id.CAD2value2)).setText(outstring2);

		String buffer = outstring1 + "\n" + outstring2;
		MainActivity.SaveFile(buffer, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), buffer));
		}
	}
}
