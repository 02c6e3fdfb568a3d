/*
 * Fills one spinner from the condition list. On a press it reads the spinner position, looks up
 * the class index and uses it for both the class name and the risk text. Both lines are shown,
 * sent to MainActivity.SaveFile and, when Global.mybuff is "1", copied to the clipboard.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Modified WHO class of maternal cardiovascular risk: listArrayPREGclass gives, for each condition
 * of listArrayPREG at the same position, its class as an index into listArrayPREGclassname and
 * listArrayPREGrisk (I, II, II-III, III, IV).
 */
public class PregWho extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label1h));
		setContentView(R.layout.pregwho);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayPREG, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		((Spinner) findViewById(R.id.spinner1preg)).setAdapter(adapter);
		findViewById(R.id.PREG_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		int condition = ((Spinner) findViewById(R.id.spinner1preg)).getSelectedItemPosition();
		// getIntArray reads an integer-array resource, which must have an entry for every spinner
		// position, each from 0 to 4. Example: a stored 2 makes both lookups below take position
		// 2, which is class II-III.
		int pclass = getResources().getIntArray(R.array.listArrayPREGclass)[condition];
		String value1 = getString(R.string.PREG_string1) + " " + getResources().getStringArray(R.array.listArrayPREGclassname)[pclass];
		String value2 = getResources().getStringArray(R.array.listArrayPREGrisk)[pclass];
		((TextView) findViewById(R.id.PREGvalue1)).setText(value1);
		((TextView) findViewById(R.id.PREGvalue2)).setText(value2);
		String mybuffs = value1 + "\n" + value2;
		MainActivity.SaveFile(mybuffs, getApplicationContext());
		if (Global.mybuff.equals("1")) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), mybuffs));
		}
	}
}
