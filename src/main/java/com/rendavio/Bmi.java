/*
 * Computes either a body mass index or a body surface area from two typed numbers, with a spinner
 * choosing which, and shows the result in two text views. The spinner listener relabels those
 * views when the mode changes. onClick parses weight and height, rejects unparsable or zero input
 * with a centred toast, computes the chosen value and builds its text. That text is kept in
 * buffer, passed to MainActivity.SaveFile and copied to the clipboard when Global.mybuff is "1".
 * The second button fills Advice's static strings and opens it.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Bmi extends Activity implements View.OnClickListener {

	Spinner spinner2;
	/**
	 * Last result text built by onClick; the same string is saved and put on the clipboard.
	 */
	String buffer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getResources().getString(R.string.label15h));
		setContentView(R.layout.bmi);
		// The listener method looks spinner2 up itself, so it can run before the adapter below is
		// attached.
		addListenerOnSpinnerItemSelection();

		spinner2 = (Spinner) findViewById(R.id.spinner2bmi);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
				R.array.listArrayBMI0, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(R.layout.custom_spinner);
		spinner2.setAdapter(adapter2);
		
		findViewById(R.id.bmi_button).setOnClickListener(this);
		findViewById(R.id.bmi1_button).setOnClickListener(this);
		
	}

	public void addListenerOnSpinnerItemSelection() {

		spinner2 = (Spinner) findViewById(R.id.spinner2bmi);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

				TextView outtext5 = (TextView) findViewById(R.id.BMIvalue5);
				TextView outtext6 = (TextView) findViewById(R.id.BMIvalue6);
				String[] listArrayBMI0;
				String[] listArrayBMI1;
				listArrayBMI0 = getResources().getStringArray(R.array.listArrayBMI0);
				listArrayBMI1 = getResources().getStringArray(R.array.listArrayBMI1);
				int vis;
				// Position 0 is the BMI mode: outtext5 gets listArrayBMI1[3] and outtext6 is shown
				// with the value caption. Any other position hides outtext6 and uses outtext5
				// alone for the area line.
				if (spinner2.getSelectedItemPosition() == 0) {
					outtext5.setText(listArrayBMI1[3]);
					vis = TextView.VISIBLE;
					outtext6.setVisibility(vis);
					outtext6.setText(listArrayBMI0[0] + ":");
				} else {
					vis = TextView.GONE;
					outtext6.setVisibility(vis);
					outtext5.setText(listArrayBMI0[1] + ":");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}

	
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bmi_button) {
			double Value1;
			double Value2;
			String outstring1;
			String outstring2;

			// One toast serves every input error, and each check returns early so nothing is shown
			// or saved for bad input.
			Toast toast = Toast.makeText(this, getString(R.string.zero),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);

			EditText et123 = (EditText) findViewById(R.id.weightedtext);
			try {
				Value1 = Double.parseDouble(et123.getText().toString());
			} catch (NumberFormatException e) {
				toast.show();
				return;
			}
			// Zero is rejected in both modes; in BMI mode a zero height would divide by zero.
			if (Value1 == 0) {
				toast.show();
				return;
			}
			EditText et1234 = (EditText) findViewById(R.id.heightedtext);
			try {
				Value2 = Double.parseDouble(et1234.getText().toString());
			} catch (NumberFormatException e) {
				toast.show();
				return;
			}
			if (Value2 == 0) {
				toast.show();
				return;
			}

			String[] listArrayBMI0;
			listArrayBMI0 = getResources().getStringArray(R.array.listArrayBMI0);
			if (spinner2.getSelectedItemPosition() == 0) {

				// Height is divided by 100 before squaring, e.g. 70 and 175 give 70 / 1.75² =
				// 22.857…, shown as 22.9.
				double Value3 = Value2 / 100;
				Value3 = Math.pow(Value3, 2);
				Value3 = Value1 / Value3;
				// Scale 1: one decimal place, rounded half up.
				BigDecimal outNum4 = new BigDecimal(Value3).setScale(1,BigDecimal.ROUND_HALF_UP);
				String outstring3 = outNum4.toString();

				String[] listArrayBMI1;
				listArrayBMI1 = getResources().getStringArray(R.array.listArrayBMI1);

				// Upper bounds for categories 0 to 6; a value at or above 40 falls to index 7, so
				// listArrayBMI1 needs eight entries. The comparison uses the unrounded value, so
				// 24.96 is shown as 25.0 yet still gets index 3.
				double double_arry3[] = { 16, 17, 18.5, 25, 30, 35, 40 };
				if (Value3 < double_arry3[0]) {
					outstring1 = listArrayBMI1[0];
				} else if (Value3 < double_arry3[1]) {
					outstring1 = listArrayBMI1[1];
				} else if (Value3 < double_arry3[2]) {
					outstring1 = listArrayBMI1[2];
				} else if (Value3 < double_arry3[3]) {
					outstring1 = listArrayBMI1[3];
				} else if (Value3 < double_arry3[4]) {
					outstring1 = listArrayBMI1[4];
				} else if (Value3 < double_arry3[5]) {
					outstring1 = listArrayBMI1[5];
				} else if (Value3 < double_arry3[6]) {
					outstring1 = listArrayBMI1[6];
				} else {
					outstring1 = listArrayBMI1[7];
				}
				outstring2 = listArrayBMI0[0] + ": " + outstring3 + " "
						+ getString(R.string.BMI_string5);
				buffer = outstring1 + "\n" + outstring2;
			} else {
				// Square root of weight × height / 3600, kept to two decimals, e.g. 70 and 175
				// give sqrt(3.4028) = 1.8447, shown as 1.84.
				double Value4 = Value1 * Value2;
				Value4 = Value4 / 3600;
				Value4 = Math.sqrt(Value4);
				BigDecimal outNum5 = new BigDecimal(Value4).setScale(2, RoundingMode.HALF_UP);
				String outstring4 = outNum5.toString();
				outstring1 = listArrayBMI0[1] + ": " + outstring4 + " "
						+ getString(R.string.BMI_string5a );
				buffer = outstring1;
				// Empty so the second view is cleared; in this mode the spinner listener has
				// already hidden it.
				outstring2 = "";
			}
			TextView outtext3 = (TextView) findViewById(R.id.BMIvalue5);
			outtext3.setText(outstring1);
			TextView outtext4 = (TextView) findViewById(R.id.BMIvalue6);
			outtext4.setText(outstring2);


			Context appContext = getApplicationContext();
			MainActivity.SaveFile(buffer,appContext);
			// The clipboard copy happens only when the shared flag equals "1"; the save above runs
			// on every successful press.
			if (Global.mybuff.equals("1")) {
				String label = getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(label, buffer);
				clipboard.setPrimaryClip(clip);
			}

		} else if (id == R.id.bmi1_button) {
			// Advice reads its title and text from these static fields, so they must be set before
			// the activity starts.
			Advice.Advicest1 = getResources().getString(R.string.label15h);
			Advice.Advicest2 = getResources().getString(R.string.BMI_advice9);
			startActivity(new Intent(Bmi.this, Advice.class));
		}
	}
}
