/*
 * Computes a summed score from six checkboxes and two spinners and shows a banded result in four
 * text views. Checkbox clicks store per-box weights in fields, and the radio button chooses which
 * boxes count and which labels show. The calculate button reads the spinners, sums the weights and
 * picks one of three bands. It then writes the views, passes the joined text to
 * MainActivity.SaveFile and, when Global.mybuff is "1", copies it to the clipboard. The second
 * button hands a title and advice text to Advice through its static fields before starting it.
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

public class Abcd extends Activity implements
		View.OnClickListener {
	
	Spinner spinner1,spinner2;
	/**
	 * Checkbox weights: 0 when unchecked, 1 for the first three boxes and 2 for boxes four to six.
	 * Only onCheckboxClicked changes them and only onClick reads them.
	 */
	int  ABCD1 = 0,ABCD2 = 0,ABCD3 = 0,ABCD4 = 0, ABCD5 = 0, ABCD6 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.abcd_label));
		
		setContentView(R.layout.abcd);
		// Runs before the adapters are set; it looks the spinners up itself and hides boxes four
		// to six, the same visibility onRGClick applies when abcdradio0 is checked.
		addListenerOnSpinnerItemSelection();

        spinner1 = (Spinner) findViewById(R.id.spinner1abcd);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.listArrayABCD1,  android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter3);
        
        spinner2 = (Spinner) findViewById(R.id.spinner2abcd);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.listArrayABCD2,  android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter4);
		
		// Both buttons share onClick, which tells them apart by view id.
		View counterButton = findViewById(R.id.ABCD_button);
		counterButton.setOnClickListener(this);
		counterButton = findViewById(R.id.ABCD1_button);
		counterButton.setOnClickListener(this);
		
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_abcd1, R.id.checkbox_abcd2, R.id.checkbox_abcd3,
				R.id.checkbox_abcd4, R.id.checkbox_abcd5, R.id.checkbox_abcd6})
			onCheckboxClicked(findViewById(id));
		// The view argument is never read, so null is accepted; this reapplies the box visibility
		// and labels for the restored radio state.
		onRGClick(null);
	}
	
	public void addListenerOnSpinnerItemSelection() {
		// selections are read only when the calculate button is pressed
		spinner1 = (Spinner) findViewById(R.id.spinner1abcd);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner2 = (Spinner) findViewById(R.id.spinner2abcd);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		CheckBox chk4=(CheckBox)findViewById(R.id.checkbox_abcd4); 
		CheckBox chk5=(CheckBox)findViewById(R.id.checkbox_abcd5); 
		CheckBox chk6=(CheckBox)findViewById(R.id.checkbox_abcd6); 		
		
		chk4.setVisibility(View.GONE);
		chk5.setVisibility(View.GONE);
		chk6.setVisibility(View.GONE);
	}
	
	/**
	 * Hiding boxes four to six does not uncheck them, so ABCD4 to ABCD6 may keep a value of 2, but
	 * the radio branch of onClick leaves those fields out of its sum.
	 */
	public void onRGClick(View view) {
		RadioButton radio =(RadioButton)findViewById(R.id.abcdradio0);
		CheckBox chk4=(CheckBox)findViewById(R.id.checkbox_abcd4); 
		CheckBox chk5=(CheckBox)findViewById(R.id.checkbox_abcd5); 
		CheckBox chk6=(CheckBox)findViewById(R.id.checkbox_abcd6);	
		
		TextView tv3=(TextView)findViewById(R.id.ABCDvalue3);
		TextView tv4=(TextView)findViewById(R.id.ABCDvalue4);
		TextView tv5=(TextView)findViewById(R.id.ABCDvalue5);
		TextView tv6=(TextView)findViewById(R.id.ABCDvalue6);	

		
		if(radio.isChecked()==true) {
			chk4.setVisibility(View.GONE);
			chk5.setVisibility(View.GONE);
			chk6.setVisibility(View.GONE);

			tv3.setText(getString(R.string.ABCD_string11d));
			tv4.setText(getString(R.string.ABCD_string11f));
			tv5.setText(getString(R.string.ABCD_string11));
			tv6.setText(getString(R.string.ABCD_string12));
		} else {
			chk4.setVisibility(View.VISIBLE);
			chk5.setVisibility(View.VISIBLE);
			chk6.setVisibility(View.VISIBLE);
			
			tv3.setText(getString(R.string.ABCD_string11d));
			tv4.setText(getString(R.string.ABCD_string11f));
			
			// tv5 ends with ABCD_string13, the same label onClick puts before the six-box total.
			tv5.setText(getString(R.string.ABCD_string11));
			tv5.setText(getString(R.string.ABCD_string13));
			tv6.setText(getString(R.string.ABCD_string12));
		}
	}	
	
	/**
	 * Called for each of the six boxes, by click or from onRestoreInstanceState; an id outside the
	 * six leaves every field unchanged, and the cast expects a CheckBox.
	 */
	public void onCheckboxClicked(View view) {
		boolean checked = ((CheckBox) view).isChecked();
		int i;
		i = view.getId();
		if (i==R.id.checkbox_abcd1) {
			if (checked) 
				ABCD1 = 1;
			else 
				ABCD1 = 0;
		} else if (i==R.id.checkbox_abcd2) {
			if (checked) 
				ABCD2 = 1;
			else 
				ABCD2 = 0;
		} else if (i==R.id.checkbox_abcd3) {
			if (checked) 
				ABCD3 = 1;
			else 
				ABCD3 = 0;
		} else if (i==R.id.checkbox_abcd4) {
			if (checked) 
				ABCD4 = 2;
			else 
				ABCD4 = 0;
		} else if (i==R.id.checkbox_abcd5) {
			if (checked) 
				ABCD5 = 2;
			else 
				ABCD5 = 0;
		} else if (i==R.id.checkbox_abcd6) {
			if (checked) 
				ABCD6 = 2;
			else 
				ABCD6 = 0;
		}
	}
	
	@Override
	public void onClick(View v) {
		
		String s1="", s3="",s4 = "", s5="";
		int ABCD7=0,ABCD8=0;
		String NLow1f[] = {"1%","6%","12%"};
		String NLow2f[] = {"1%","4%","10%"};
		String AF1f[] = {"3%","10%","18%"};
		String AF2f[] = {"2%","8%","41%"};
		// Map spinner positions to weights: spinner2 positions 0, 1, 2 give 0, 1, 2, and spinner1
		// positions 0, 1, 2 give 1, 2, 0. A list with more than three items would index past these
		// arrays.
		int ABCD7a[] = {0,1,2};
		int ABCD8a[] = {1,2,0};
		
		int i;
		i = v.getId();
		
		if (i==R.id.ABCD_button) {
			ABCD7=ABCD7a[spinner2.getSelectedItemPosition()];
			ABCD8=ABCD8a[spinner1.getSelectedItemPosition()];
			
			TextView tv3=(TextView)findViewById(R.id.ABCDvalue3);
			TextView tv4=(TextView)findViewById(R.id.ABCDvalue4);
			TextView tv5=(TextView)findViewById(R.id.ABCDvalue5);
			TextView tv6=(TextView)findViewById(R.id.ABCDvalue6);
			
			// ABCD6e adds all six box weights and both spinner weights, range 0 to 13; ABCD7e
			// leaves out boxes four to six, range 0 to 7.
			int ABCD6e = ABCD1+ABCD2+ABCD3+ABCD4+ABCD5+ABCD6+ABCD7+ABCD8;
			int ABCD7e = ABCD1+ABCD2+ABCD3+ABCD7+ABCD8;
			String ABCD9k = "";
			
			
			RadioButton radio =(RadioButton)findViewById(R.id.abcdradio0);
			if(radio.isChecked()==true) {
				// Bands for the short sum are below 4, 4 to 5, and 6 or more, each using one index
				// into NLow1f and AF1f. Example: boxes one and two, spinner1 at position 0 (1) and
				// spinner2 at position 2 (2) give 5, so "6%", "10%" and RiskM.
				if (ABCD7e < 4) {
					s4 = getString(R.string.ABCD_string11d) + " " + NLow1f[0];
					s5 = getString(R.string.ABCD_string11f) + " " + AF1f[0];
					ABCD9k = getString(R.string.RiskL);
				}
				else if (ABCD7e < 6) {
					s4 = getString(R.string.ABCD_string11d) + " " + NLow1f[1];
					s5 = getString(R.string.ABCD_string11f) + " " + AF1f[1];
					ABCD9k = getString(R.string.RiskM);
				}
				else {
					s4 = getString(R.string.ABCD_string11d) + " " + NLow1f[2];
					s5 = getString(R.string.ABCD_string11f) + " " + AF1f[2];
					ABCD9k = getString(R.string.RiskH);
				}				
				s3 = String.valueOf(ABCD7e);
				s1 = getString(R.string.ABCD_string11) + " " + s3;
				
				tv5.setText(s1);	
				tv4.setText(s5);				
				tv3.setText(s4);
			} else {
				// Bands for the full sum are below 4, 4 to 7, and 8 or more. Example: all six
				// boxes (9) with both spinners at position 0 (1 + 0) give 10, so "10%", "41%" and
				// RiskH.
				if (ABCD6e < 4) {
					s4 = getString(R.string.ABCD_string11d) + " " + NLow2f[0];
					s5 = getString(R.string.ABCD_string11f) + " " + AF2f[0];
					ABCD9k = getString(R.string.RiskL);
				}
				else if (ABCD6e < 8) {
					s4 = getString(R.string.ABCD_string11d) + " " + NLow2f[1];
					s5 = getString(R.string.ABCD_string11f) + " " + AF2f[1];
					ABCD9k = getString(R.string.RiskM);
				}
				else {
					s4 = getString(R.string.ABCD_string11d) + " " + NLow2f[2];
					s5 = getString(R.string.ABCD_string11f) + " " + AF2f[2];
					ABCD9k = getString(R.string.RiskH);
				}
				s3 = String.valueOf(ABCD6e);
				s1 = getString(R.string.ABCD_string13) + " " + s3;
				tv5.setText(s1);

				tv4.setText(s5);

				tv3.setText(s4);
			}
			

			
			s3 = getString(R.string.ABCD_string12) + " " + ABCD9k;
			tv6.setText(s3);
			
			// The saved and copied text holds the risk line, the tv4 line, the tv3 line and the
			// total line, one per line in that order.
			String st = s3;
			st = st +"\n";
			st = st +s5;
			st = st +"\n";
			st = st +s4;
			st = st +"\n";
			st = st +s1;
			MainActivity.SaveFile(st, this.getApplicationContext());
			// Copying happens only when Global.mybuff holds exactly "1"; the clip is labelled with
			// the app name.
			if (Global.mybuff.equals("1")) {
				String label;
				label = getResources().getString(R.string.app_name);				
				ClipboardManager clipboard = (android.content.ClipboardManager) 
				getSystemService(Context.CLIPBOARD_SERVICE);	
				android.content.ClipData clip = android.content.ClipData.newPlainText(label,st);			 
				clipboard.setPrimaryClip(clip);
			}
		}
		else if (i==R.id.ABCD1_button) {
              // Advice reads these static fields in its onCreate, so they must be set before
              // startActivity.
              Advice.Advicest1 = getResources().getString(R.string.abcd_label);
              Advice.Advicest2 = getResources().getString(R.string.ABCD_advice);
              Intent intent = new Intent(this, Advice.class);
              startActivity(intent);
              }
	}
}
