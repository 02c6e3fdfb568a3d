/*
 * Sums one spinner weight and seven checkbox weights into a total from 0 to 14, then looks up
 * three percentage strings and a risk band by that total. Checkbox clicks store weights in fields.
 * The calculate button reads the spinner, writes five text views, passes the joined text to
 * MainActivity.SaveFile and copies it to the clipboard when Global.mybuff is "1". The second
 * button opens Advice with a title and text set in its static fields.
 */
package com.rendavio;

import android.app.Activity;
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

public class Acs2 extends Activity implements
		View.OnClickListener {
	
	Spinner spinner1;
	/**
	 * ACS holds the spinner weight set in onClick; ACS1 to ACS7 hold 3 for box one, 2 for boxes
	 * two and three, 1 for boxes four to seven, and 0 when unchecked.
	 */
	int ACS = 0, ACS1 = 0,ACS2 = 0, ACS3 = 0, ACS4 = 0, ACS5 = 0, ACS6 = 0, ACS7 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.timi_label));
		
		setContentView(R.layout.acs2);
		addListenerOnSpinnerItemSelection();

        spinner1 = (Spinner) findViewById(R.id.spinner1acs2);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.listArrayACS2,  android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter2);
		
		View counterButton = findViewById(R.id.ACS2_button);
		counterButton.setOnClickListener(this);
		counterButton = findViewById(R.id.ACS21_button);
		counterButton.setOnClickListener(this);
		
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
				R.id.checkbox_5, R.id.checkbox_6, R.id.checkbox_7})
			onCheckboxClicked(findViewById(id));
	}
	
	public void addListenerOnSpinnerItemSelection() {
		// the selection is read only when the calculate button is pressed
		spinner1 = (Spinner) findViewById(R.id.spinner1acs2);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	public void onCheckboxClicked(View view) {
		boolean checked = ((CheckBox) view).isChecked();
		int i;
		i = view.getId();
		if (i==R.id.checkbox_1) {
			if (checked) 
				ACS1 = 3;
			else 
				ACS1 = 0;
		} else if (i==R.id.checkbox_2) {
			if (checked) 
				ACS2 = 2;
			else 
				ACS2 = 0;
		} else if (i==R.id.checkbox_3) {
			if (checked) 
				ACS3 = 2;
			else 
				ACS3 = 0;
		} else if (i==R.id.checkbox_4) {
			if (checked) 
				ACS4 = 1;
			else 
				ACS4 = 0;
		} else if (i==R.id.checkbox_5) {
			if (checked) 
				ACS5 = 1;
			else 
				ACS5 = 0;
		} else if (i==R.id.checkbox_6) {
			if (checked) 
				ACS6 = 1;
			else 
				ACS6 = 0;
		} else if (i==R.id.checkbox_7) {
			if (checked) 
				ACS7 = 1;
			else 
				ACS7 = 0;
		}
	}	
	
	@Override
	public void onClick(View v) {
		
		String s1, s2, s3;
		// Parallel tables indexed by the total, 0 to 9; totals above 9 share the last entry.
		String ACS9b[] = {"0.1%","0.3%","0.8%","1%","3%","4%","7%","8%","13%","15%"};
		String ACS9a[] = {"0.8%","1.6%","2%","4%","7%","12%","16%","23%","27%","36%"};
		String ACS10[] = {"2%","3%","4%","7%","11%","18%","23%","33%","39%","47%"};
		
		int i;
		i = v.getId();
		
		if (i==R.id.ACS2_button) {			
			// Spinner positions 0, 1, 2 give weights 0, 2, 3; a list with more than three items
			// would index past this array.
			int ACSa[] = {0,2,3};
			spinner1 = (Spinner) findViewById(R.id.spinner1acs2);
			ACS=ACSa[spinner1.getSelectedItemPosition()];
			int d;
			d = ACS+ACS1+ACS2+ACS3+ACS4+ACS5+ACS6+ACS7;
			String ACS11k = "";
			int k = d;
			// Totals 0 to 4 give RiskL, 5 to 8 RiskM, 9 and above RiskH, and each branch up to 8
			// uses the total as the index. Example: spinner at position 2 (3) plus box one (3)
			// gives 6, so "7%", "16%", "23%" and RiskM.
			if (k==0) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskL);
			} 
			else if (k==1) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskL);
			}
			else if (k==2) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskL);
			}
			else if (k==3) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskL);
			}
			else if (k==4) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskL);
			}
			else if (k==5) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskM);
			}
			else if (k==6) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskM);
			}
			else if (k==7) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskM);
			}
			else if (k==8) {
				s2=ACS9a[k]; s1=ACS9b[k];s3=ACS10[k];ACS11k=getString(R.string.RiskM);
			}
			else {
				s2=ACS9a[9]; s1=ACS9b[9];s3=ACS10[9];
				ACS11k=getString(R.string.RiskH);
			}
			
			// tv6 is reused for each of the five output views, while st gathers the same lines in
			// display order, the total last with no trailing newline.
			TextView tv6=(TextView)findViewById(R.id.ACS2value6);
			String st ="";
			ACS11k= getString(R.string.Risk) + " " + ACS11k;
			tv6.setText(ACS11k);
			st = st + ACS11k + "\n";
			tv6=(TextView)findViewById(R.id.ACS2value3);
			s1= getString(R.string.ACS2_string9) + " " + s1;
			tv6.setText(s1);
			st = st + s1 + "\n";
			tv6=(TextView)findViewById(R.id.ACS2value5);
			s2= getString(R.string.ACS2_string92) + " " + s2;
			tv6.setText(s2);
			st = st + s2 + "\n";
			tv6=(TextView)findViewById(R.id.ACS2value7);
			s3 = getString(R.string.Mortality1y) + " " + s3;
			tv6.setText(s3);
			st = st + s3 + "\n";
			tv6=(TextView)findViewById(R.id.ACS2value8);
			s3 = getString(R.string.ACS2_string10a) + " " + d;
			tv6.setText(s3);
			st = st + s3;
			MainActivity.SaveFile(st, this.getApplicationContext());
			if (Global.mybuff.equals("1")) {
				String label;
				label = getResources().getString(R.string.app_name);				
				ClipboardManager clipboard = (android.content.ClipboardManager) 
				getSystemService(Context.CLIPBOARD_SERVICE);	
				android.content.ClipData clip = android.content.ClipData.newPlainText(label,st);			 
				clipboard.setPrimaryClip(clip);
			}
		}
        else if (i==R.id.ACS21_button) {
            Advice.Advicest1 = getResources().getString(R.string.timi_label);
            Advice.Advicest2 = getResources().getString(R.string.advice_ACS2);
            Intent intent = new Intent(this, Advice.class);
            startActivity(intent);
        }
	}
}
