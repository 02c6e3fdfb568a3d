/*
 * Fills three spinners from string arrays. On a press, their selected positions are used directly
 * as indices into PTP, so each array's order must match the table. The percentage picks one of
 * three advice texts. Both lines are shown, sent to MainActivity.SaveFile and, when Global.mybuff
 * is "1", copied to the clipboard.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

/**
 * Diamond-Forrester pretest likelihood of coronary disease from age group, sex and symptoms,
 * looked up in a fixed table, and the testing advice for its band.
 */
public class Cad1 extends Activity implements View.OnClickListener {
	// [age group][symptom][0 men, 1 women], percent; symptoms: typical, atypical, non-anginal
	static final int[][][] PTP = {
			{{76, 26}, {34, 12}, {4, 2}},
			{{87, 55}, {51, 22}, {13, 3}},
			{{93, 73}, {65, 31}, {20, 7}},
			{{94, 86}, {72, 51}, {27, 14}}};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label3d));
		setContentView(R.layout.cad1);
		setSpinner(R.id.spinner1cad1, R.array.listArrayCAD1age);
		setSpinner(R.id.spinner2cad1, R.array.listArrayMF);
		setSpinner(R.id.spinner3cad1, R.array.listArrayCAD1symptom);
		findViewById(R.id.CAD1_button).setOnClickListener(this);
	}

	/**
	 * Binds a spinner to a string-array resource using the shared custom drop-down row.
	 */
	void setSpinner(int id, int array) {
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		((Spinner) findViewById(id)).setAdapter(adapter);
	}

	public void onClick(View v) {
		int age = ((Spinner) findViewById(R.id.spinner1cad1)).getSelectedItemPosition();
		int sex = ((Spinner) findViewById(R.id.spinner2cad1)).getSelectedItemPosition();
		int symptom = ((Spinner) findViewById(R.id.spinner3cad1)).getSelectedItemPosition();
		// The index order is age, then symptom, then sex, which differs from the spinner order.
		// Example: second age group (1), woman (1) and atypical (1) give 22.
		int p = PTP[age][symptom][sex];
		String value1 = getString(R.string.CAD1_string1) + " " + p + "%";
		String value2;
		// The bands are under 10 percent, 10 to 90 inclusive, and above 90. The 22 above lands in
		// the middle band, CAD1_string3, while 93 would give CAD1_string4.
		if (p < 10) value2 = getString(R.string.CAD1_string2);
		else if (p <= 90) value2 = getString(R.string.CAD1_string3);
		else value2 = getString(R.string.CAD1_string4);
		((TextView) findViewById(R.id.CAD1value1)).setText(value1);
		((TextView) findViewById(R.id.CAD1value2)).setText(value2);
		String mybuffs = value1 + "\n" + value2;
		MainActivity.SaveFile(mybuffs, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), mybuffs));
		}
	}
}
