/*
 * Adds a spinner weight and several checkbox weights into a total d and chooses between two result
 * texts. Four boxes act only as flags: the first two must both be checked for the lower outcome.
 * The third and fourth add 4 through ADP5 when the spinner is at one of its first two positions.
 * ADP1_button calculates, writes the views, saves through MainActivity.SaveFile and copies to the
 * clipboard when Global.mybuff is "1"; ADP_button opens Advice.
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

public class Adp extends Activity implements
View.OnClickListener {

Spinner spinner1;
/**
 * ADP1 to ADP4 are 0 or 1 flags; ADP6, ADP7, ADP8 and ADP9 hold 3, 5, -4 and -6 when their boxes
 * are checked; ADPa and ADP5 are set only in onClick.
 */
int ADPa = 0,ADP1 = 0, ADP2 = 0, ADP3 = 0, ADP4 = 0,
	ADP5 = 0, ADP6 = 0, ADP7 = 0,
	ADP8 = 0, ADP9 = 0;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setTitle(getResources().getString(R.string.adp_label));
	
	setContentView(R.layout.adp);
	addListenerOnSpinnerItemSelection();
	
	spinner1 = (Spinner) findViewById(R.id.spinnerADP);
    ArrayAdapter<CharSequence> adapterA = ArrayAdapter.createFromResource(this,
            R.array.listArrayADP,  android.R.layout.simple_spinner_item);
    adapterA.setDropDownViewResource(R.layout.custom_spinner);
    spinner1.setAdapter(adapterA);
	
	View counterButton = findViewById(R.id.ADP_button);
	counterButton.setOnClickListener(this);
	counterButton = findViewById(R.id.ADP1_button);
	counterButton.setOnClickListener(this);
}

@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	// Restored views come back without their clicks, so run their handlers again.
	for (int id : new int[] {R.id.checkbox_adp0, R.id.checkbox_adp1, R.id.checkbox_adp2,
			R.id.checkbox_adp3, R.id.checkbox_adp4, R.id.checkbox_adp5, R.id.checkbox_adp6,
			R.id.checkbox_adp7})
		onCheckboxClicked(findViewById(id));
}

public void addListenerOnSpinnerItemSelection() {
	// the selection is read only when the calculate button is pressed
	spinner1 = (Spinner) findViewById(R.id.spinnerADP);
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
	if (i==R.id.checkbox_adp0) {
		if (checked) 
			ADP1 = 1;
		else 
			ADP1 = 0;
	} else if (i==R.id.checkbox_adp1) {
		if (checked) 
			ADP2 = 1;
		else 
			ADP2 = 0;
	} else if (i==R.id.checkbox_adp2) {
		if (checked) 
			ADP3 = 1;
		else 
			ADP3 = 0;
	}
	else if (i==R.id.checkbox_adp3) {
		if (checked) 
			ADP4 = 1;
		else 
			ADP4 = 0;
	}
	else if (i==R.id.checkbox_adp4) {
		if (checked) 
			ADP6 = 3;
		else 
			ADP6 = 0;
	}
	else if (i==R.id.checkbox_adp5) {
		if (checked) 
			ADP7 = 5;
		else 
			ADP7 = 0;
	}
	else if (i==R.id.checkbox_adp6) {
		if (checked) 
			ADP8 = -4;
		else 
			ADP8 = 0;
	}
	else if (i==R.id.checkbox_adp7) {
		if (checked) 
			ADP9 = -6;
		else 
			ADP9 = 0;
	}
}
@Override
public void onClick(View v) {
	String s1, s2;
	int ADPk;
	// Spinner position p gives 2(p+1), from 2 to 20; a list longer than ten items would index past
	// the array.
	int ADPka[] = {2,4,6,8,10,12,14,16,18,20};
	int i;
	i = v.getId();
	if (i==R.id.ADP1_button) {
		ADPk = spinner1.getSelectedItemPosition();
		ADPa=ADPka[ADPk];
		if (ADPk < 2) { if (ADP3==1 || ADP4 == 1) ADP5 = 4;	else ADP5 = 0; }
		else ADP5=0;
		int d;
		// ADP1 to ADP4 are not summed, and the two negative weights can push d below zero:
		// position 0 with boxes seven and eight gives 2 - 4 - 6 = -8.
		d = ADPa+ADP5+ADP6+ADP7+ADP8+ADP9;		
	    s1 = String.valueOf(d);
	    s2 = getString(R.string.ADP_string10) + " " + s1;
		TextView tvA=(TextView)findViewById(R.id.ADPvalue11);
		tvA.setText(s2);
		
		String ADP10f="";
		// The lower outcome needs both flags and d below 16. Example: position 3 (8) plus box five
		// (3) gives 11, so RiskL; adding box six (5) gives 16, so RiskNL.
		if (ADP1 == 1 && ADP2 == 1){
			if ( d < 16 ) {s1=getString(R.string.RiskL); ADP10f=getString(R.string.ADP_string10b);}
			else {s1=getString(R.string.RiskNL); ADP10f=getString(R.string.ADP_string10a);}
		} else {s1=getString(R.string.RiskNL); ADP10f=getString(R.string.ADP_string10a);}
		s1 = getString(R.string.Risk) + " " + s1;
		TextView tv3=(TextView)findViewById(R.id.ADPvalue3);
		tv3.setText(s1);
		
		TextView tv4=(TextView)findViewById(R.id.ADPvalue4);
		tv4.setText(ADP10f);
		
		s1 = s1 + "\n" + s2
				+ "\n" + ADP10f;
		MainActivity.SaveFile(s1, this.getApplicationContext());
		if (Global.mybuff.equals("1")) {
			String label;
			label = getResources().getString(R.string.app_name);				
			ClipboardManager clipboard = (android.content.ClipboardManager) 
			getSystemService(Context.CLIPBOARD_SERVICE);	
			android.content.ClipData clip = android.content.ClipData.newPlainText(label,s1);			 
			clipboard.setPrimaryClip(clip);
		}			
	}
    else if (i==R.id.ADP_button) {
          Advice.Advicest1 = getResources().getString(R.string.adp_label);
          Advice.Advicest2 = getResources().getString(R.string.ADP_string0);
          Intent intent = new Intent(this, Advice.class);
          startActivity(intent);
          }
}
}
