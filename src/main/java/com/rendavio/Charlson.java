/*
 * Sums a comorbidity score from checkboxes and four spinners and shows risk and mortality
 * estimates. Each checkbox click stores that condition's weight in a CH field, and
 * onRestoreInstanceState replays the clicks so the fields match the restored boxes. The spinners
 * have empty listeners and are read only when the score button is pressed. onClick turns spinner
 * positions into weights through small tables, adds up the fields and maps the total to a risk
 * label, two table lookups and a formula estimate. It writes five text views, then saves the
 * combined text and optionally copies it. The other button opens Advice with this screen's title
 * and advice text.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Charlson extends Activity implements View.OnClickListener {

	Spinner spinner0;
	Spinner spinner1;
	Spinner spinner2;
	Spinner spinner4;
	/**
	 * Per-condition weights: 0 when unchecked, otherwise the value set in onCheckboxClicked. No
	 * checkbox sets CH12, CH13 or CH15; onClick overwrites these and AGE from the spinners on each
	 * score press.
	 */
	int CH0 = 0;
	int CH1 = 0;
	int CH2 = 0;
	int CH3 = 0;
	int CH4 = 0;
	int CH5 = 0;
	int CH6 = 0;
	int CH7 = 0;
	int CH8 = 0;
	int CH9 = 0;
	int CH10 = 0;
	int CH11 = 0;
	int CH12 = 0;
	int CH13 = 0;
	int CH14 = 0;
	int CH15 = 0;
	int AGE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.comorb_label));

		setContentView(R.layout.charson);
		findViewById(R.id.CMB_button).setOnClickListener(this);
		findViewById(R.id.CMB1_button).setOnClickListener(this);

		// Called before the adapters are attached; the method finds each spinner itself.
		addListenerOnSpinnerItemSelection();
		spinner0 = (Spinner) findViewById(R.id.spinner0rs);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.listArrayCMBage, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		spinner0.setAdapter(adapter);
		spinner1 = (Spinner) findViewById(R.id.spinner1rs);
		ArrayAdapter<CharSequence> adapter12a = ArrayAdapter.createFromResource(this,
				R.array.listArrayCMB12a, android.R.layout.simple_spinner_item);
		adapter12a.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter12a);

		spinner2 = (Spinner) findViewById(R.id.spinner2rs);
		ArrayAdapter<CharSequence> adapter13a = ArrayAdapter.createFromResource(this,
				R.array.listArrayCMB13a, android.R.layout.simple_spinner_item);
		adapter13a.setDropDownViewResource(R.layout.custom_spinner);
		spinner2.setAdapter(adapter13a);

		spinner4 = (Spinner) findViewById(R.id.spinner4rs);
		ArrayAdapter<CharSequence> adapter15a = ArrayAdapter.createFromResource(this,
				R.array.listArrayCMB15a, android.R.layout.simple_spinner_item);
		adapter15a.setDropDownViewResource(R.layout.custom_spinner);
		spinner4.setAdapter(adapter15a);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// super must run first so that the replay below sees the restored checked states. The id
		// list leaves out 12, 13 and 15 because those weights come from spinners, which are read
		// at click time.
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_0, R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3,
				R.id.checkbox_4, R.id.checkbox_5, R.id.checkbox_6, R.id.checkbox_7, R.id.checkbox_8,
				R.id.checkbox_9, R.id.checkbox_10, R.id.checkbox_11, R.id.checkbox_14})
			onCheckboxClicked(findViewById(id));
	}

	/**
	 * Every listener here is empty. The spinners are only read by position in onClick, so changing
	 * a selection recomputes nothing until the button is pressed.
	 */
	public void addListenerOnSpinnerItemSelection() {
		spinner0 = (Spinner) findViewById(R.id.spinner0rs);
		spinner0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spinner1 = (Spinner) findViewById(R.id.spinner1rs);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spinner2 = (Spinner) findViewById(R.id.spinner2rs);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spinner4 = (Spinner) findViewById(R.id.spinner4rs);
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Sets the field matching the checkbox id to its weight when checked, or to 0 when not. Most
	 * conditions weigh 1, checkbox_4, 10, 11 and 14 weigh 2, and checkbox_9 weighs 6. An id not
	 * listed changes nothing.
	 */
	public void onCheckboxClicked(View v) {
		boolean checked = ((CheckBox) v).isChecked();
		int id = v.getId();
		if (id == R.id.checkbox_0) {
			if (checked)
				CH0 = 1;
			else
				CH0 = 0;
		} else if (id == R.id.checkbox_1) {
			if (checked)
				CH1 = 1;
			else
				CH1 = 0;
		} else if (id == R.id.checkbox_2) {
			if (checked)
				CH2 = 1;
			else
				CH2 = 0;
		} else if (id == R.id.checkbox_3) {
			if (checked)
				CH3 = 1;
			else
				CH3 = 0;
		} else if (id == R.id.checkbox_4) {
			if (checked)
				CH4 = 2;
			else
				CH4 = 0;
		} else if (id == R.id.checkbox_5) {
			if (checked)
				CH5 = 1;
			else
				CH5 = 0;
		} else if (id == R.id.checkbox_6) {
			if (checked)
				CH6 = 1;
			else
				CH6 = 0;
		} else if (id == R.id.checkbox_7) {
			if (checked)
				CH7 = 1;
			else
				CH7 = 0;
		} else if (id == R.id.checkbox_8) {
			if (checked)
				CH8 = 1;
			else
				CH8 = 0;
		} else if (id == R.id.checkbox_9) {
			if (checked)
				CH9 = 6;
			else
				CH9 = 0;
		} else if (id == R.id.checkbox_10) {
			if (checked)
				CH10 = 2;
			else
				CH10 = 0;
		} else if (id == R.id.checkbox_11) {
			if (checked)
				CH11 = 2;
			else
				CH11 = 0;
		} else if (id == R.id.checkbox_14) {
			if (checked)
				CH14 = 2;
			else
				CH14 = 0;
		}

	}

	
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.CMB_button) {

			// Each spinner position indexes its table, so a table needs an entry for every item in
			// the matching string array; e.g. spinner1 at position 2 adds 6.
			int Charlson_age_ar[] = { 0, 1, 2, 3, 4 };
			int Charlson_12a_ar[] = { 0, 2, 6 };
			int Charlson_13a_ar[] = { 0, 1, 2 };
			int Charlson_15a_ar[] = { 0, 1, 3 };

			AGE = Charlson_age_ar[spinner0.getSelectedItemPosition()];
			CH12 = Charlson_12a_ar[spinner1.getSelectedItemPosition()];
			CH13 = Charlson_13a_ar[spinner2.getSelectedItemPosition()];
			CH15 = Charlson_15a_ar[spinner4.getSelectedItemPosition()];

			// Example: age position 2 (adds 2), checkbox_4 checked (adds 2) and spinner1 at
			// position 1 (adds 2) give a total of 6.
			int Charlson_score_real = AGE + CH0 + CH1 + CH2 + CH3 + CH4 + CH5 + CH6 + CH7
					+ CH8 + CH9 + CH10 + CH11 + CH12 + CH13 + CH14 + CH15;

			String Charlson_info1;
			// Bands: below 2 is low, 2 and 3 medium, exactly 4 high, 5 and above very high; a
			// score of 6 is therefore very high.
			if (Charlson_score_real < 2) {
				Charlson_info1 = getString(R.string.RiskL1);
			} else if (Charlson_score_real < 4) {
				Charlson_info1 = getString(R.string.RiskM1);
			} else if (Charlson_score_real < 5) {
				Charlson_info1 = getString(R.string.RiskH1);
			} else {
				Charlson_info1 = getString(R.string.RiskVH1);
			}

			String Charlson_score_str = getString(R.string.CMB_string21) + " "
					+ Charlson_info1;

			TextView outview6 = (TextView) findViewById(R.id.CMBvalue6);
			outview6.setText(Charlson_score_str);

			String mortality11;
			// This table covers 0 to 5 one by one and caps at 6 and above, so a score of 6 gives
			// 24%.
			if (Charlson_score_real >= 6) {
				mortality11 = "24%";
			} else if (Charlson_score_real == 5) {
				mortality11 = "15%";
			} else if (Charlson_score_real == 4) {
				mortality11 = "14%";
			} else if (Charlson_score_real == 3) {
				mortality11 = "11%";
			} else if (Charlson_score_real == 2) {
				mortality11 = "6%";
			} else if (Charlson_score_real == 1) {
				mortality11 = "3%";
			} else {
				mortality11 = "0.4%";
			}

			String Mortality_string_real = getString(R.string.MortalityHosp) + " " //Hospital mortality 
					+ mortality11;

			TextView outview4a = (TextView) findViewById(R.id.CMBvalue4a);
			outview4a.setText(Mortality_string_real);

			// Scale 0 on an integer only turns it into text unchanged.
			String Charlson_score_string = getString(R.string.CMB_string22) + " "
					+ new BigDecimal(Charlson_score_real).setScale(0,
							RoundingMode.HALF_UP).toString();

			TextView outview5 = (TextView) findViewById(R.id.CMBvalue5);
			outview5.setText(Charlson_score_string);

			
			// Reuses mortality11 for a second table that caps above 11; a score of 6 gives 17%
			// here, and 10 and 11 both give 34%.
			if (Charlson_score_real > 11) {
				mortality11 = "44%";
			} else if (Charlson_score_real > 9) {
				mortality11 = "34%";
			} else if (Charlson_score_real == 9) {
				mortality11 = "26%";
			} else if (Charlson_score_real == 8) {
				mortality11 = "24%";
			} else if (Charlson_score_real == 7) {
				mortality11 = "21%";
			} else if (Charlson_score_real == 6) {
				mortality11 = "17%";
			} else if (Charlson_score_real == 5) {
				mortality11 = "13%";
			} else if (Charlson_score_real == 4) {
				mortality11 = "10%";
			} else if (Charlson_score_real == 3) {
				mortality11 = "8%";
			} else if (Charlson_score_real == 2) {
				mortality11 = "6%";
			} else if (Charlson_score_real == 1) {
				mortality11 = "4%";
			} else {
				mortality11 = "3%";
			}

			String Mortality1y_string_real = getString(R.string.Mortality1y) + " " + mortality11;

			TextView outview4 = (TextView) findViewById(R.id.CMBvalue4);
			outview4.setText(Mortality1y_string_real);

			// Estimated mortality in percent: 100 - 100 * 0.983^(e^(0.9 * score))
			double Chr_score_1year100 = 100 - Math.pow(0.983, (Math.exp(Charlson_score_real * 0.9)))*100;
			
			// Worked values: a score of 0 gives 100 − 98.3 = 1.7, shown as 2%. A score of 6 gives
			// e^5.4 ≈ 221.4 and 0.983^221.4 ≈ 0.0225, so about 97.75, shown as 98%.
			String Chr_score_1year100_partial = new BigDecimal(Chr_score_1year100).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
			
			String Chr_score_1year100_string = Chr_score_1year100_partial + "%";

			String Chr_score_1year_string_real = getString(R.string.CMB_string23) + " "
					+ Chr_score_1year100_string ;

			TextView outview7 = (TextView) findViewById(R.id.CMBvalue7);
			outview7.setText(Chr_score_1year_string_real);

			
			
			
			
			// The combined text follows a different order from the screen: risk, hospital
			// mortality, first-year table, formula estimate, then the score.
			String out3a = Charlson_score_str + "\n" + Mortality_string_real + "\n"
					+ Mortality1y_string_real + "\n" + Chr_score_1year_string_real + "\n" + Charlson_score_string;

			Context appContext = getApplicationContext();
			MainActivity.SaveFile(out3a, appContext);

			// The copy happens only when Global.mybuff equals "1"; the save above runs on every
			// press.
			if (Global.mybuff.equals("1")) {
				String label = getResources().getString(R.string.app_name);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(label, out3a);
				clipboard.setPrimaryClip(clip);
			}

		} else if (id == R.id.CMB1_button) {
			// Advice reads these static fields when it starts, so both must be set before
			// startActivity.
			Advice.Advicest1 = getResources().getString(R.string.comorb_label);
			Advice.Advicest2 = getResources().getString(R.string.advice_CMB);
			startActivity(new Intent(Charlson.this, Advice.class));
		}

	}
}
