/*
 * Scores a checklist: each checkbox handler sets its field to 1 or 0, except the pe10 box, which
 * sets -2, and the calculate button sums the nine fields into ZZ. The sum picks one of three bands
 * and a matching fixed percentage string. Both are shown with the sum, saved through
 * MainActivity.SaveFile, and copied when Global.mybuff is "1". onClick reads only the fields,
 * never the boxes, so onCheckboxClicked must keep them in step, including after a state restore.
 * The second button passes a label and text to Advice through static fields and starts it.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class Pe1 extends Activity implements View.OnClickListener {
    /**
     * Each flag holds the last value its box handler wrote, and starts at 0, the value an
     * unchecked box sets.
     */
    int PE1 = 0;
    int PE2 = 0;
    int PE3 = 0;
    int PE4 = 0;
    int PE5 = 0;
    int PE6 = 0;
    int PE7 = 0;
    int PE8 = 0;
    /**
     * The only field that subtracts: it holds -2 while its box is checked.
     */
    int PE10 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getResources().getString(R.string.pe1_label));
        
        setContentView(R.layout.pe1);        
        findViewById(R.id.PE_button).setOnClickListener(this);
        findViewById(R.id.PE1_button).setOnClickListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The superclass call restores the boxes' checked states first, so the loop below reads
        // the restored values.
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_pe1, R.id.checkbox_pe2, R.id.checkbox_pe3,
                R.id.checkbox_pe4, R.id.checkbox_pe5, R.id.checkbox_pe6, R.id.checkbox_pe7,
                R.id.checkbox_pe8, R.id.checkbox_pe10})
            onCheckboxClicked(findViewById(id));
    }
    
    
    /**
     * Accepts any of the nine boxes; an id outside the switch leaves every field unchanged. The
     * cast requires v to be a CheckBox.
     */
    public void onCheckboxClicked(View v) {
    	
        boolean checked = ((CheckBox) v).isChecked();
        // Check which checkbox was clicked
            switch(v.getId()) {
            case R.id.checkbox_pe1:
                if (checked)
                    PE1=1;
                else PE1=0;
                    break;

            case R.id.checkbox_pe2:
                if (checked)
                    PE2=1;
                else PE2 = 0;
                    break;

            case R.id.checkbox_pe3:
                if (checked)
                    PE3=1;
                else PE3=0;
                break;

            case R.id.checkbox_pe4:
                if (checked) 
                    PE4=1;
                else PE4=0;
                    break;

            case R.id.checkbox_pe5:
                if (checked)
                    PE5=1;
                else PE5=0;
                    break;
            case R.id.checkbox_pe6:
                if (checked)
                	PE6=1;
                else PE6=0;
                    break;
            case R.id.checkbox_pe7:
                if (checked)
                	PE7=1;
                else PE7=0;
                break;
                
            case R.id.checkbox_pe8:
                if (checked)
                	PE8=1;
                else PE8=0;
                    break;
                    
            case R.id.checkbox_pe10:
                if (checked)
                	PE10= -2;
                else PE10 =0;
                    break;
            }

    }

        public void onClick(View v){
        	       	   
        	int viewID = v.getId();       	
                switch (viewID)
                {
                case R.id.PE_button:
                	
                	int ZZ, RRR;
                	
                	// The range is -2 to 8: eight boxes worth 1 each and one worth -2.
                	ZZ = PE1 + PE2 + PE3 + PE4 + PE5 + PE6 + PE7 + PE8 + PE10;
                	                             	               	                  	
                    String temp2 = Integer.toString(ZZ);
                    String temp2a = getString(R.string.PE_string15a) + " " + temp2;
                    ((TextView)findViewById(R.id.PEvalue2)).setText(temp2a);

                    // Indexed by RRR, so the order here must match the band order chosen below.
                    String[] mArr1 = new String[]{"3%", "17%", "75%"};

                    // Sums of 0 or less are low (negative only with pe10 checked), 1 and 2 are
                    // middle, and 3 and up are high. Example: pe1, pe2, pe3 and pe10 checked give
                    // 3 - 2 = 1, the middle band and 17%.
                    if (ZZ < 1) {  
                        temp2 = getString(R.string.RiskL1);
                        RRR = 0;
                        } else if (ZZ < 3) {
                        temp2 = getString(R.string.RiskM1);
                        RRR = 1;
                        } else {                        temp2 = getString(R.string.RiskH1);
                        RRR = 2;
                    }
                    temp2 = getString(R.string.PE_string13) + " " + temp2;
                    ((TextView)findViewById(R.id.PEvalue6)).setText(temp2);

                    String temp5;
                    temp5 = mArr1[RRR];
                    temp5 = getString(R.string.PE_string16) + " " + temp5;
                    ((TextView)findViewById(R.id.PEvalue1)).setText(temp5);


                    // By this point temp2 holds the band line rather than the sum; the sum line is
                    // temp2a, which is saved last.
                    String temp3 = temp2 + '\n' + temp5 + '\n' + temp2a;
                   MainActivity.SaveFile(temp3, getApplicationContext());
                   if (Global.mybuff.equals("1")) {String temp4 = getResources().getString(R.string.app_name);
                        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(temp4, temp3);
                        clipboard.setPrimaryClip(clip);}

                    break;

                case R.id.PE1_button:

                	Advice.Advicest1 = getResources().getString(R.string.pe1_label);
                	Advice.Advicest2 = getResources().getString(R.string.advice_pe1);
        		Intent myIntent1 = new Intent(Pe1.this, Advice.class);
        		startActivity(myIntent1);

                	break;
                
                }
}
}
