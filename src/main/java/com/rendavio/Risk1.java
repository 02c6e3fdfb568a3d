/*
 * Scores a risk from one spinner choice and five checkboxes, turns the points into a percentage
 * and a risk level, and shows the result. Each checkbox click stores that box's fixed weight in a
 * field. The first button adds the spinner's points to those fields and looks the total up in a
 * threshold table. It then fills four text views, saves the text through MainActivity.SaveFile
 * and, depending on a global flag, copies it to the clipboard. The second button opens Advice with
 * this screen's title and advice text.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class Risk1 extends Activity implements OnClickListener {
	/**
	 * RS holds the spinner's points and RS1 to RS5 hold the points of the five checkboxes; each
	 * starts at 0, and onClick sums whatever they hold when the button is pressed.
	 */
	int RS = 0,RS1=0, RS2=0, RS3=0, RS4=0, RS5=0;
    Spinner spinner1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getResources().getString(R.string.ap_label));
		super.setContentView(R.layout.risk1);
		
		addListenerOnSpinnerItemSelection();
		spinner1 = (Spinner) findViewById(R.id.spinner1rs);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayRISK1, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter);
	
		View kk = findViewById(R.id.RISK_button);
		kk.setOnClickListener(this);
		kk = findViewById(R.id.RISK1_button);
		kk.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
				R.id.checkbox_5})
			onCheckboxClicked(findViewById(id));
	}
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1rs);
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {    }
			public void onNothingSelected(AdapterView<?> arg0) {    }
		});
	}
	/**
	 * Sets the clicked box's field to its fixed weight when checked and back to 0 when unchecked,
	 * so toggling twice leaves the total unchanged. Ids other than the five fall through the
	 * switch and change nothing, and the view must be a CheckBox or the cast throws.
	 */
	public void onCheckboxClicked(View view) {
	    
	    boolean checked = ((CheckBox) view).isChecked();
	    
	    switch(view.getId()) {
	        case R.id.checkbox_1:
	            if (checked)
	                RS1 = 86;
	            else
	            	RS1 = 0;
	            break;
	        case R.id.checkbox_2:
	            if (checked)
	                RS2 = 57;
	            else
	            	RS2 = 0;
	            break;
	        case R.id.checkbox_3:
	            if (checked)
	                RS3 = 80;
	            else
	            	RS3 = 0;
	            break;
	        case R.id.checkbox_4:
	            if (checked)
	                RS4 = 114;
	            else
	            	RS4 = 0;
	            break;
	        case R.id.checkbox_5:
	            if (checked)
	                RS5 = 34;
	            else
	            	RS5 = 0;
	            break;
	    }
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.RISK_button:
			// Points for spinner positions 0, 1 and 2, indexed directly by the selected position.
			int [] QR = {0,54,91};
			// The spinner's position is read only here, when the button is pressed.
			int spinpos1 = spinner1.getSelectedItemPosition();
			RS=QR[spinpos1];
			int total=RS+RS1+RS2+RS3+RS4+RS5;
			// Scale and ProcentData are parallel 48-entry arrays, and the first threshold not
			// below the total picks the percentage. Example: position 1 (54) plus checkbox_1 (86)
			// gives 140, which matches Scale[14]=140, so procent is 2.2. The largest reachable
			// total, 91+86+57+80+114+34=462, still falls under the last threshold of 470.
			int[] Scale = {0,10,20,30,40,50,60,70,80,90,100,110,120,130,140,150,160,170,180,190,200,210,220,230,240,250,260,270,280,290,300,310,320,330,340,350,360,370,380,390,400,410,420,430,440,450,460,470};
	        double[] ProcentData = {0.57,0.63,0.70,0.77,0.85,0.94,1.0,1.1,1.3,1.4,1.5,1.7,1.9,2.1,2.2,2.5,2.8,3.1,3.4,3.8,4.1,4.6,5.0,5.5,6.1,6.7,7.4,8.2,9.0,9.9,10.9,11.9,13.1,14.4,15.7,17.2,18.9,20.6,22.5,24.6,26.8,29.2,31.7,34.4,37.2,40.2,43.4,46.7};
	        double procent=0;
	        for (int  i= 0; i < Scale.length; i++) {
			if (total<=Scale[i]) { 
				procent=ProcentData[i];
				break;
				}
			}
			String ho=getString(R.string.Risk);
			String h="";
			// Under 3 is low, 9 or more is high and the rest is medium; totals 140, 170 and 280
			// give 2.2, 3.1 and 9.0, one in each band. The same cut-offs choose the conclusion
			// text below.
			if (procent<3) h=ho+ " " +getString(R.string.RiskL);
			else if (procent>=9) h=ho+ " " +getString(R.string.RiskH);
			else h=ho+ " " +getString(R.string.RiskM);
			String TVO="";
			if (procent<3) TVO=getString(R.string.RISK_string12a);
			else if (procent>=9) TVO=getString(R.string.RISK_string12с);
			else TVO=getString(R.string.RISK_string12b);
			TextView tv = (TextView) findViewById(R.id.RISKvalue5);
			tv.setText(h);
			tv = (TextView) findViewById(R.id.RISKvalue6);
			tv.setText(TVO);
			String o=getString(R.string.RISK_string10);
            String f=getString(R.string.RISK_string8)+" "+total;
            // procent uses Java's default double text, so 2.2 shows as "2.2%".
            String p=o+" "+procent+"%";
			tv = (TextView) findViewById(R.id.RISKvalue3);
			tv.setText(p);
			tv = (TextView) findViewById(R.id.RISKvalue4);
			tv.setText(f);
// The four lines are joined in on-screen order: level, percentage, total, conclusion. The text is
// always saved, and it goes to the clipboard only when Global.mybuff is "1".
String p1=h+"\n"+p+"\n"+f+"\n"+TVO;
// Висновок оцінки ризику
MainActivity.SaveFile(p1,getApplicationContext());
//зберегти в Буфер обміну
if (Global.mybuff.equals("1")){
	// The clip is labelled with the app name.
	String myClip=getResources().getString(R.string.app_name);
	ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	ClipData clip = ClipData.newPlainText(myClip, p1);
	clipboard.setPrimaryClip(clip);
}
	break;
		case R.id.RISK1_button:
				Intent intent1 = new Intent(Risk1.this, Advice.class);
				// Advice gets its title and text through its static fields, which are set before
				// startActivity; the intent carries no extras.
				Advice.Advicest1=getResources().getString(R.string.ap_label);
				Advice.Advicest2=getResources().getString(R.string.RISK_advice);
				startActivity(intent1);				
		}
	}
}
