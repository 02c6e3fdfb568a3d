/*
 * Looks up a percentage from a spinner choice, a checkbox and a typed number, then shows it with a
 * conclusion and a risk level. The spinner picks one of four two-row tables, the checkbox picks
 * the row and the number's band picks the column. Bad input shows a toast and stops, and nothing
 * is displayed. Otherwise the three result lines are saved through MainActivity.SaveFile and,
 * depending on a global flag, copied to the clipboard. The second button opens Advice with this
 * screen's title and advice text.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Risk2 extends Activity implements  OnClickListener {
	Spinner spinner1;
	ArrayAdapter<CharSequence> adapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setTitle(getResources().getString(R.string.label3b));
		super.setContentView(R.layout.risk2);
		// This call is what assigns spinner1, so it must run before setAdapter below or that line
		// would hit a null field.
		addListenerOnSpinnerItemSelection();
		adapter2 = ArrayAdapter.createFromResource(this, R.array.listArrayIHD2, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter2);
	
		View kk = findViewById(R.id.IHD_button);
		kk.setOnClickListener(this);
		kk = findViewById(R.id.IHD1_button);
		kk.setOnClickListener(this);
	}
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1rs2);
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,	View arg1, int position, long id) {  }
			public void onNothingSelected(AdapterView<?> arg0) {  }
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.IHD_button:
			int checkbox = 0;
			CheckBox cb = (CheckBox) findViewById(R.id.checkbox_ihd1);
			if (cb.isChecked()) { checkbox = 1; }
			else {checkbox = 0;}
			
			// One toast serves both rejection paths: text that does not parse as a double, and a
			// value of exactly 0. Both show it and return before any view is updated or anything
			// is saved.
			String msg = getString(R.string.zero);
			final Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER_VERTICAL, 0, 0);
			EditText et = (EditText) findViewById(R.id.IHDinterval1);
			String etstr = et.getText().toString();
			double etx = 0;
			try {
				etx = Double.parseDouble(etstr);	}
			catch (NumberFormatException nfe) {
				toast.show();
				return;
				}
			if (etx == 0) {
				toast.show();
				return;
			}
			
			int arza = 0;
			int spinpos1 =0;
			spinpos1 = spinner1.getSelectedItemPosition();
			
				// Each table has two rows of five percentages, and the columns are the etx bands
				// below 40, below 50, below 60, below 70, and 70 or more.
				int m1[][]=new int[][]{
				{5,10,13,16,27}, 
				{3,22,32,44,52} };
				
				int m2[][]=new int[][]{
						{3,6,6,11,19}, 
						{4,10,17,26,34} };
				
				int m3[][]=new int[][]{
						{1,2,3,6,10}, 
						{1,3,11,22,24} };
				
				int m4[][]=new int[][]{
						{3,3,9,14,12}, 
						{0,12,20,27,32} };
				int icheck=0;
				// A checked box reads row 0 and an unchecked box reads row 1.
				icheck=1-checkbox;
				// Positions 0, 1 and 2 select m1, m2 and m3, and any other position selects m4.
				// Example: position 1, box checked, etx 55 gives m2[0][2]=6, and position 0,
				// unchecked, etx 72 gives m1[1][4]=52.
				if (spinpos1==0){
					if (etx<40) arza=m1[icheck][0];
					else if (etx<50) arza=m1[icheck][1];
					else if (etx<60) arza=m1[icheck][2];
					else if (etx<70) arza=m1[icheck][3];
					else arza=m1[icheck][4];
				}
				else if (spinpos1==1){
					if (etx<40) arza=m2[icheck][0];
					else if (etx<50) arza=m2[icheck][1];
					else if (etx<60) arza=m2[icheck][2];
					else if (etx<70) arza=m2[icheck][3];
					else arza=m2[icheck][4];
				}
				else if (spinpos1==2){
					if (etx<40) arza=m3[icheck][0];
					else if (etx<50) arza=m3[icheck][1];
					else if (etx<60) arza=m3[icheck][2];
					else if (etx<70) arza=m3[icheck][3];
					else arza=m3[icheck][4];
				}
				else {
					if (etx<40) arza=m4[icheck][0];
					else if (etx<50) arza=m4[icheck][1];
					else if (etx<60) arza=m4[icheck][2];
					else if (etx<70) arza=m4[icheck][3];
					else arza=m4[icheck][4];
				}
				String apT = arza+"%";
				String apT1 = getString(R.string.IHD_string10)+" "+apT;
				View Kord = findViewById(R.id.IHDvalue3);
				((TextView) Kord).setText(apT1);
				int Arza = 0;
				Arza = arza;
				String k5="";
				// The conclusion bands are below 15, 15 to 66, 67 to 85, and 86 or more. A result
				// of 6 gives IHD_string12d and 52 gives IHD_string12a.
				if (Arza < 15){ k5=getString(R.string.IHD_string12d); }
				else if (Arza < 67){  k5 = getString(R.string.IHD_string12a); }
				else if (Arza < 86) { k5 = getString(R.string.IHD_string12b); }
				else { k5 = getString(R.string.IHD_string12e); }
				View tv = findViewById(R.id.IHDvalue5);
				((TextView) tv).setText(k5);
				// The level defaults to medium, is low below 15 and high above 85, matching the
				// first and last conclusion bands.
				String h=getString(R.string.RiskM1);
				if (Arza < 15){ h=getString(R.string.RiskL1); }
				else if (Arza > 85) { h = getString(R.string.RiskH1); }
				String f=getString(R.string.IHD_string11)+" "+h;
				View f1 = findViewById(R.id.IHDvalue4);
				((TextView) f1).setText(f);
				// The lines are joined as level, percentage and conclusion. The text is always
				// saved, and it is copied to the clipboard under the app name only when
				// Global.mybuff is "1".
				String p=f+"\n"+apT1+"\n"+k5;
				// Висновок оцінки ризику
				MainActivity.SaveFile(p,getApplicationContext());
				//зберегти в Буфер обміну
					if (Global.mybuff.equals("1")){
						String myClip=getResources().getString(R.string.app_name);
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText(myClip, p);
						clipboard.setPrimaryClip(clip);
				}
		break;
		case R.id.IHD1_button:
			Intent intent4 = new Intent(Risk2.this, Advice.class);
			// Advice receives its title and text only through these static fields, which are set
			// before the activity starts.
			Advice.Advicest1=getResources().getString(R.string.label3b);
			Advice.Advicest2=getResources().getString(R.string.IHD_advice);
			startActivity(intent4);
		}
	}
}
