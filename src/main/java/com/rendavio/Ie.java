/*
 * Scores a seven-item checklist in which two boxes count as major and five as minor, each held as
 * a 0/1 field. onCheckboxClicked keeps the fields in step with the boxes, and the restore step
 * replays it. The calculate button turns the two counts into one of three result strings. It
 * writes the verdict and both counts to three text views, saves them through
 * MainActivity.SaveFile, and copies them when Global.mybuff is "1". The advice button opens
 * Advice.
 */
package com.rendavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class Ie extends Activity implements View.OnClickListener {
	/**
	 * Flags for checkbox_1 and checkbox_2; their sum is the major count iebig, from 0 to 2.
	 */
	int IE1big=0;
	int IE2big=0;
	/**
	 * Flags for checkbox_3 to checkbox_7; their sum is the minor count iesmall, from 0 to 5.
	 */
	int IE3=0;
	int IE4=0;
	int IE5=0;
	int IE6=0;
	int IE7=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.ie_label));
        setContentView(R.layout.ie);
        findViewById(R.id.IE_button).setOnClickListener(this);
        findViewById(R.id.IE1_button).setOnClickListener(this);      
    }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
				R.id.checkbox_5, R.id.checkbox_6, R.id.checkbox_7})
			onCheckboxClicked(findViewById(id));
	}
	
	/**
	 * Sets each flag from the box's current state instead of toggling it, so calling this again
	 * for the same box, as the restore step does, leaves the counts correct.
	 */
	public void onCheckboxClicked(View view) {
	    boolean checked = ((CheckBox) view).isChecked();	    
	    switch(view.getId()) {
	        case R.id.checkbox_1:
	            if (checked)
	            	IE1big=1;
	            else
	            	IE1big=0;
	            break;
	        case R.id.checkbox_2:
	            if (checked)
	            	IE2big=1;
	            else
	            	IE2big=0;
	            break;
	        case R.id.checkbox_3:
	            if (checked)
	            	IE3=1;
	            else
	            	IE3=0;
	            break;
	        case R.id.checkbox_4:
	            if (checked)
	            	IE4=1;
	            else
	            	IE4=0;
	            break;
	        case R.id.checkbox_5:
	            if (checked)
	            	IE5=1;
	            else
	            	IE5=0;
	            break;
	        case R.id.checkbox_6:
	            if (checked)
	            	IE6=1;
	            else
	            	IE6=0;
	            break;
	        case R.id.checkbox_7:
	            if (checked)
	            	IE7=1;
	            else
	            	IE7=0;
	            break;
	    }
	}	
	@Override
	public void onClick(View v) {
		String strresult="";
		switch (v.getId()) {
		case R.id.IE1_button:
			// Title and text reach Advice through its static fields, which are assigned before
			// startActivity.
			Advice.Advicest1=getResources().getString(R.string.ie_label);
			Advice.Advicest2=getResources().getString(R.string.IE_advice);
			Intent intent =new Intent(Ie.this,Advice.class);
			startActivity(intent);
			break;
		case R.id.IE_button:
			String ieresult="";
			int iebig=IE1big+IE2big;
			int iesmall=IE3+IE4+IE5+IE6+IE7;
			// The rules are tried in order. IE_string12 is chosen for both major, for one major
			// with at least three minor, or for all five minor. IE_string12a is chosen for one
			// major with one or two minor, or for no major with three or four minor. Anything else
			// gets IE_string12b. Example: one major and two minor give IE_string12a, and one major
			// with no minor falls to IE_string12b.
			if (iebig==2) ieresult=getString(R.string.IE_string12);
			else if ((iebig==1)&(iesmall>2)) ieresult=getString(R.string.IE_string12);
			else if (iesmall==5) ieresult=getString(R.string.IE_string12);
			else if ((iebig==1)&(iesmall>0)&(iesmall<3)) ieresult=getString(R.string.IE_string12a);
			else if ((iesmall>2)&(iesmall<5)) ieresult=getString(R.string.IE_string12a);
			else ieresult=getString(R.string.IE_string12b);
			String z9=getString(R.string.IE_string9a)+" "+ieresult;
			TextView t9=(TextView)findViewById(R.id.IEvalue8);
			t9.setText(z9);
			String z10=getString(R.string.IE_string10a)+" "+iebig;
			TextView t10=(TextView)findViewById(R.id.IEvalue9);
			t10.setText(z10);
			String z11=getString(R.string.IE_string11a)+" "+iesmall;
			TextView t11=(TextView)findViewById(R.id.IEvalue10);
			t11.setText(z11);
			//fileSave
			strresult=z9+"\n"+z10+"\n"+z11;
			MainActivity.SaveFile(strresult, getApplicationContext());
			if (Global.mybuff.equals("1"))
			{
				String appName = getResources().getString(R.string.app_name);
				android.content.ClipboardManager cm = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
    			android.content.ClipData clip = android.content.ClipData.newPlainText(appName, strresult);
    			    
    			cm.setPrimaryClip(clip);
			}
			break;
		}
	}
}
