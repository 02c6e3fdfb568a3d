/*
 * Fills the procedure spinner. On a press it combines four risk check boxes with the spinner
 * position to choose one of two fixed texts. The text is shown, sent to MainActivity.SaveFile and,
 * when Global.mybuff is "1", copied to the clipboard.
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
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Antibiotic prophylaxis of endocarditis: recommended only for a high-risk condition together with
 * dental work on the gingiva or root, or perforating the oral mucosa (procedure position 0).
 */
public class Ie1 extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label7a2));
		setContentView(R.layout.ie1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayIE1, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		((Spinner) findViewById(R.id.spinner1ie1)).setAdapter(adapter);
		findViewById(R.id.IE1_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Any one of the four boxes marks the patient as high risk. The || evaluation stops at the
		// first ticked box.
		boolean highRisk = ((CheckBox) findViewById(R.id.checkbox_ie11)).isChecked()
				|| ((CheckBox) findViewById(R.id.checkbox_ie12)).isChecked()
				|| ((CheckBox) findViewById(R.id.checkbox_ie13)).isChecked()
				|| ((CheckBox) findViewById(R.id.checkbox_ie14)).isChecked();
		int procedure = ((Spinner) findViewById(R.id.spinner1ie1)).getSelectedItemPosition();
		// Both conditions are needed. A ticked box with procedure position 1 or later, or position
		// 0 with no box ticked, both give IE1_string2.
		String value1 = getString(highRisk && procedure == 0 ? R.string.IE1_string1 : R.string.IE1_string2);
		((TextView) findViewById(R.id.IE1value1)).setText(value1);
		// Only this single line is saved and copied; there is no second result line.
		MainActivity.SaveFile(value1, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), value1));
		}
	}
}
