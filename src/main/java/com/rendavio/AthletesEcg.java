/*
 * Builds two columns of check boxes from string arrays at start-up, one for borderline findings
 * and one for abnormal findings. Each press counts the ticked boxes in each column and turns the
 * two counts into a verdict. The counts and the verdict are shown, passed to MainActivity.SaveFile
 * and, when Global.mybuff is "1", copied to the clipboard. The boxes exist only as children of the
 * two layouts, so counting walks the layout.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * International criteria for the athlete's ECG: any abnormal finding, or two or more borderline
 * ones, call for further evaluation. The check boxes are built from the two string arrays.
 */
public class AthletesEcg extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label13m));
		setContentView(R.layout.athletesecg);
		addBoxes(R.id.ATHborderline, R.array.listArrayATHborderline);
		addBoxes(R.id.ATHabnormal, R.array.listArrayATHabnormal);
		findViewById(R.id.ATH_button).setOnClickListener(this);
	}

	/**
	 * Appends one box per array entry, in array order, after whatever the layout already holds.
	 */
	void addBoxes(int layoutId, int arrayId) {
		LinearLayout layout = (LinearLayout) findViewById(layoutId);
		for (String finding : getResources().getStringArray(arrayId)) {
			CheckBox box = new CheckBox(this);
			box.setText(finding);
			layout.addView(box);
		}
	}

	/**
	 * Counts only CheckBox children that are checked, so any other view in the layout is skipped
	 * instead of breaking the cast.
	 */
	static int ticked(LinearLayout layout) {
		int n = 0;
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof CheckBox && ((CheckBox) layout.getChildAt(i)).isChecked()) n++;
		}
		return n;
	}

	public void onClick(View v) {
		int borderline = ticked((LinearLayout) findViewById(R.id.ATHborderline));
		int abnormal = ticked((LinearLayout) findViewById(R.id.ATHabnormal));
		String value1 = getString(R.string.ATH_string1) + " " + borderline + ", " + getString(R.string.ATH_string2) + " " + abnormal;
		// Example: one borderline finding and no abnormal one gives ATH_string4. A second
		// borderline finding, or any single abnormal one, switches the result to ATH_string3.
		String value2 = getString(abnormal > 0 || borderline >= 2 ? R.string.ATH_string3 : R.string.ATH_string4);
		((TextView) findViewById(R.id.ATHvalue1)).setText(value1);
		((TextView) findViewById(R.id.ATHvalue2)).setText(value2);
		String mybuffs = value1 + "\n" + value2;
		MainActivity.SaveFile(mybuffs, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), mybuffs));
		}
	}
}
