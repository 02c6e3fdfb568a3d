/*
 * Scores a six-question form answered through spinners, maps the 0 to 18 total to a percentage
 * line and a risk line, chooses an advice line, and shows, saves and can copy the result. Each
 * spinner's selected position indexes a four-entry score array: questions 3 and 4 score in
 * reverse. Answers are read only when the calculate button is clicked, because the spinner
 * listeners do nothing. A second button puts this screen's title and advice text into static
 * fields on Advice and opens that activity.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

@SuppressWarnings("all")
public class GerdQ extends Activity implements View.OnClickListener {
	/**
	 * Order matters: onClick scores spinner3 and spinner4 in reverse and the other four directly.
	 */
	Spinner spinner1, spinner2, spinner3, spinner4, spinner5, spinner6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String PageTitle = getResources().getString(R.string.gerdq_label);

		setTitle(PageTitle);
		setContentView(R.layout.gerdq);

		// Attaches the listeners before the adapters are set; both only look up the spinners by
		// id.
		addListenerOnSpinnerItemSelection();
		spinner1 = (Spinner) findViewById(R.id.spinner1GERD);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
				this, R.array.listArrayGERD1a,
				android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter1);
		spinner2 = (Spinner) findViewById(R.id.spinner2GERD);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this, R.array.listArrayGERD2a,
				android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(R.layout.custom_spinner);
		spinner2.setAdapter(adapter2);
		spinner3 = (Spinner) findViewById(R.id.spinner3GERD);
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
				this, R.array.listArrayGERD3a,
				android.R.layout.simple_spinner_item);
		adapter3.setDropDownViewResource(R.layout.custom_spinner);
		spinner3.setAdapter(adapter3);
		spinner4 = (Spinner) findViewById(R.id.spinner4GERD);
		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(
				this, R.array.listArrayGERD4a,
				android.R.layout.simple_spinner_item);
		adapter4.setDropDownViewResource(R.layout.custom_spinner);
		spinner4.setAdapter(adapter4);
		spinner5 = (Spinner) findViewById(R.id.spinner5GERD);
		ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(
				this, R.array.listArrayGERD5a,
				android.R.layout.simple_spinner_item);
		adapter5.setDropDownViewResource(R.layout.custom_spinner);
		spinner5.setAdapter(adapter5);
		spinner6 = (Spinner) findViewById(R.id.spinner6GERD);
		ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(
				this, R.array.listArrayGERD6a,
				android.R.layout.simple_spinner_item);
		adapter6.setDropDownViewResource(R.layout.custom_spinner);
		spinner6.setAdapter(adapter6);
		final View button1 = findViewById(R.id.GERD_button);
		button1.setOnClickListener(this);
		final View button2 = findViewById(R.id.GERD1_button);
		button2.setOnClickListener(this);
	}

	/**
	 * Each of the six listeners has empty callbacks, so selections matter only when onClick reads
	 * their positions.
	 */
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1GERD);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner2 = (Spinner) findViewById(R.id.spinner2GERD);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner3 = (Spinner) findViewById(R.id.spinner3GERD);
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner4 = (Spinner) findViewById(R.id.spinner4GERD);
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner5 = (Spinner) findViewById(R.id.spinner5GERD);
		spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner6 = (Spinner) findViewById(R.id.spinner6GERD);
		spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * All the strings are loaded on every click, even when only the advice button was pressed.
	 */
	public void onClick(View v) {
		String GERDri = getString(R.string.GERD_string17);
		String GERDri1a = getString(R.string.GERD_string18);
		String GERDa = getString(R.string.GERD_string19);
		String GERDa1 = getString(R.string.GERD_string19a1);
		String GERDa2 = getString(R.string.GERD_string19a2);
		String GERDri2 = getString(R.string.GERD_string10);
		String RiskL1 = getString(R.string.RiskL1);
		String RiskM1 = getString(R.string.RiskM1);
		String RiskH1 = getString(R.string.RiskH1);
		String RiskVH1 = getString(R.string.RiskVH1);

		final int id = v.getId();
		switch (id) {
		case R.id.GERD_button:
			// Percentage suffixes indexed by band: index 0 is used both for the lowest band and
			// for the middle band when questions 1 and 2 score nothing.
			String[] GERD = { "0%", "50%", "79%", "89%" };
			// A selected position indexes these arrays directly. Each spinner list must therefore
			// have at most four entries and a selection, because -1 or 4 would throw
			// ArrayIndexOutOfBoundsException. Score2 reverses the scale, so position 0 scores 3.
			int[] Score1 = { 0, 1, 2, 3 };
			int[] Score2 = { 3, 2, 1, 0 };
			int gQ1 = Score1[spinner1.getSelectedItemPosition()];
			int gQ2 = Score1[spinner2.getSelectedItemPosition()];
			int gQ3 = Score2[spinner3.getSelectedItemPosition()];
			int gQ4 = Score2[spinner4.getSelectedItemPosition()];
			int gQ5 = Score1[spinner5.getSelectedItemPosition()];
			int gQ6 = Score1[spinner6.getSelectedItemPosition()];
			int GERDi = gQ1 + gQ2 + gQ3 + gQ4 + gQ5 + gQ6;
			String GERDInt = Integer.toString(GERDi);

			String GV = GERDri1a + " " + GERDInt;
			// Bands: below 3, 3 to 7, 8 to 10, and 11 or more. With every spinner at position 0
			// the total is 0+0+3+3+0+0 = 6: that gives the middle band and RiskM1, and since
			// questions 1 and 2 score 0 the suffix is "0%".
			if (GERDi < 3) {
				GERDri = GERDri + " " + GERD[0];
				GERDri2 = GERDri2 + " " + RiskL1;
			} else if (GERDi < 8) {
				// Within the middle band, the higher suffix needs a nonzero score on question 1 or
				// 2.
				if( gQ1 + gQ2 > 0) {
					GERDri = GERDri + " " + GERD[1];
				} else {
					GERDri = GERDri + " " + GERD[0];
				}
				GERDri2 = GERDri2 + " " + RiskM1;
			} else if (GERDi < 11) {
				GERDri = GERDri + " " + GERD[2];
				GERDri2 = GERDri2 + " " + RiskH1;
			} else {
				GERDri = GERDri + " " + GERD[3];
				GERDri2 = GERDri2 + " " + RiskVH1;
			}
			TextView t2 = (TextView) findViewById(R.id.GERDvalue17);
			t2.setText(GERDri);
			
			TextView t2a = (TextView) findViewById(R.id.GERDvalue17a);
			t2a.setText(GV);

			TextView t4 = (TextView) findViewById(R.id.GERDvalue18);
			t4.setText(GERDri2);

			// Advice string 19a2 needs both questions 5 and 6 to total 3 or more and questions 1
			// and 2 to total more than 2. For example, gQ5=2, gQ6=1, gQ1=3, gQ2=0 gives 3 and 3,
			// which selects 19a2; every other case gets 19a1.
			if (gQ5 + gQ6 < 3) {
				GERDa = GERDa + " " + GERDa1;
			} else {
				if (gQ1 + gQ2 > 2) {
					GERDa = GERDa + " " + GERDa2;
				} else {
					GERDa = GERDa + " " + GERDa1;
				}
			}
			TextView t3 = (TextView) findViewById(R.id.GERDvalue19);
			t3.setText(GERDa);
			// Saved order is risk, advice, percentage, score, which is not the order of the views
			// written above.
			String risksave = GERDri2 + "\n" + GERDa  + "\n" + GERDri  + "\n" + GV;
			MainActivity.SaveFile(risksave,getApplicationContext());
			// For Clipboard
			if (Global.mybuff.equals("1")) {
				String app = getResources().getString(R.string.app_name);

				ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData myClip;
				myClip = ClipData.newPlainText(app, risksave);
				myClipboard.setPrimaryClip(myClip);
			}
			break;
		case R.id.GERD1_button:
			// The static fields are set before startActivity so Advice finds this screen's title
			// and advice text when it starts.
			Advice.Advicest1 = getResources().getString(R.string.gerdq_label);						
			Advice.Advicest2 = getResources().getString(R.string.advice_GERD);
			startActivity(new Intent(GerdQ.this, Advice.class));			
			break;
		}
	}
}
