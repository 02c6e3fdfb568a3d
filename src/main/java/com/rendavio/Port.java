/*
 * Builds the finding boxes from a string array chosen by Global.myunit. On a press it reads age
 * and sex, sums points over the ticked boxes and maps the total to a class index. That index is
 * used for both the class-name array and the mortality array. The result is shown, sent to
 * MainActivity.SaveFile and, when Global.mybuff is "1", copied to the clipboard.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Pneumonia Severity Index (PORT): age (women minus 10) plus the points of each ticked finding
 * gives the class and its 30-day mortality. Class I needs age 50 or less and no comorbidity or
 * examination finding. The check boxes are built from listArrayPORT, in the order of POINTS.
 */
public class Port extends Activity implements View.OnClickListener {
	static final int[] POINTS = {10, 30, 20, 10, 10, 10, 20, 20, 20, 15, 10, 30, 20, 20, 10, 10, 10, 10};
	// positions 1 to 10 of listArrayPORT: comorbidities and examination findings
	static final int FIRST_CLASS1 = 1, LAST_CLASS1 = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label1f));
		setContentView(R.layout.port);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayMF, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		((Spinner) findViewById(R.id.spinner1port)).setAdapter(adapter);
		// The two arrays differ only in units, so both must list their findings in the order of
		// POINTS.
		String[] findings = getResources().getStringArray(Global.myunit.equals("1") ? R.array.listArrayPORTmg : R.array.listArrayPORT);
		LinearLayout layout = (LinearLayout) findViewById(R.id.PORTfindings);
		for (String finding : findings) {
			CheckBox box = new CheckBox(this);
			box.setText(finding);
			layout.addView(box);
		}
		findViewById(R.id.PORT_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		String s = ((EditText) findViewById(R.id.PORTinterval)).getText().toString();
		// The age is parsed as a decimal and truncated, so 70.9 counts as 70. An empty field
		// becomes 0 and is rejected below.
		int age = s.isEmpty() ? 0 : (int) Double.parseDouble(s);
		if (age <= 0) {
			Toast.makeText(this, R.string.zero, Toast.LENGTH_SHORT).show();
			return;
		}
		boolean woman = ((Spinner) findViewById(R.id.spinner1port)).getSelectedItemPosition() == 1;
		LinearLayout layout = (LinearLayout) findViewById(R.id.PORTfindings);
		int points = woman ? age - 10 : age;
		boolean class1 = age <= 50;
		// Boxes are matched to POINTS only by their position among the layout's children. The
		// layout must therefore hold at least POINTS.length boxes, with nothing placed before
		// them.
		for (int i = 0; i < POINTS.length; i++) {
			if (((CheckBox) layout.getChildAt(i)).isChecked()) {
				points += POINTS[i];
				if (i >= FIRST_CLASS1 && i <= LAST_CLASS1) class1 = false;
			}
		}
		int pclass;
		if (class1) pclass = 0;
		else if (points <= 70) pclass = 1;
		else if (points <= 90) pclass = 2;
		else if (points <= 130) pclass = 3;
		else pclass = 4;
		String value1 = getString(R.string.PORT_string1) + " " + getResources().getStringArray(R.array.listArrayPORTclass)[pclass]
				+ (class1 ? "" : ", " + points + " " + getString(R.string.PORT_string2));
		String value2 = getString(R.string.PORT_string3) + " " + getResources().getStringArray(R.array.listArrayPORTmortality)[pclass];
		((TextView) findViewById(R.id.PORTvalue1)).setText(value1);
		((TextView) findViewById(R.id.PORTvalue2)).setText(value2);
		String mybuffs = value1 + "\n" + value2;
		MainActivity.SaveFile(mybuffs, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), mybuffs));
		}
	}
}
