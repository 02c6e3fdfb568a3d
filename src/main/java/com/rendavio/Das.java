/*
 * Computes a disease activity score in one of three modes picked by spinner1. Its inputs are two
 * joint counts, an optional third number and up to three slider values. The seek bar listeners
 * copy each slider position into vas1 to vas3 and echo it in a label. The spinner listener shows
 * only the inputs the chosen mode uses, and onRG1Click sets esr, which picks between two formulas
 * in mode 1. On the calculate button, onClick validates the inputs, computes the score and its
 * band text, shows both, saves them via MainActivity.SaveFile and may copy them to the clipboard;
 * the other button opens Advice.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

public class Das extends Activity implements View.OnClickListener{
    Spinner spinner1;
    /**
     * Latest slider positions. They start at 0 and change only when a bar moves, so a bar never
     * touched contributes 0.
     */
    int vas1, vas2, vas3;
    String st2v;
    /**
     * Selects the formula variant in mode 1. It stays true until onRG1Click finds the first radio
     * button unchecked.
     */
    Boolean esr = true;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.ra_label));
        setContentView(R.layout.das28);
        addListenerOnSpinnerItemSelection();
        spinner1 = (Spinner) findViewById(R.id.spinner1das);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.listArrayDas1, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter);
        View myButton = findViewById(R.id.DAS_button);
        myButton.setOnClickListener(this);
        myButton = findViewById(R.id.DAS1_button);
		myButton.setOnClickListener(this);
        
        SeekBar mySeekBar = (SeekBar) findViewById(R.id.seekBar1);
        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        	// Each listener keeps its own last progress, but onClick reads only the shared vas
        	// fields.
        	int progressChanged = 0;	
        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        	progressChanged = progress;
        	vas1=progressChanged;
            TextView text_status = (TextView) findViewById(R.id.DASvalue3);
            st2v=getString(R.string.DAS_string4) + " " + Integer.toString(vas1);
            text_status.setText(st2v);
        	}
        	public void onStartTrackingTouch(SeekBar seekBar) {
        	}
        	public void onStopTrackingTouch(SeekBar seekBar) {
        	}
        	});
        
        mySeekBar = (SeekBar) findViewById(R.id.seekBar2);
        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        	int progressChanged = 0;	
        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        	progressChanged = progress;
        	vas2=progressChanged;
            TextView text_status = (TextView) findViewById(R.id.DASvalue4);
            text_status.setText(getString(R.string.DAS_string12) + " " + Integer.toString(vas2));
        	}
        	public void onStartTrackingTouch(SeekBar seekBar) {
        	}
        	public void onStopTrackingTouch(SeekBar seekBar) {
        	}
        	});

        mySeekBar = (SeekBar) findViewById(R.id.seekBar3);
        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        	int progressChanged = 0;	
        	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
        	progressChanged = progress;
        	vas3=progressChanged;
            TextView text_status = (TextView) findViewById(R.id.DASvalue5);
            text_status.setText(getString(R.string.DAS_string13) + " " + Integer.toString(vas3));
        	}
        	public void onStartTrackingTouch(SeekBar seekBar) {
        	}
        	public void onStopTrackingTouch(SeekBar seekBar) {
        	}
        	}); 
    }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		onRG1Click(null);
	}

    /**
     * The inputs shown always match what onClick reads in each mode. Mode 0 uses vas2 and vas3;
     * mode 1 uses the third number, the radio choice and vas1; any other mode uses the third
     * number with vas2 and vas3. Each switch also resets the two result lines to their headings,
     * so an old score disappears.
     */
    public void addListenerOnSpinnerItemSelection() {
    	
    	    	
        spinner1 = (Spinner) findViewById(R.id.spinner1das);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
            
            	RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1das);
            	EditText edt = (EditText) findViewById(R.id.DASinterval2);
            	TextView txt2 = (TextView) findViewById(R.id.DASvalue2);
            	TextView txt3 = (TextView) findViewById(R.id.DASvalue3);
            	TextView txt4 = (TextView) findViewById(R.id.DASvalue4);
            	TextView txt5 = (TextView) findViewById(R.id.DASvalue5);
            	TextView txt6 = (TextView) findViewById(R.id.DASvalue6);
            	TextView txt7 = (TextView) findViewById(R.id.DASvalue7);
            	SeekBar mySeekBar1 = (SeekBar) findViewById(R.id.seekBar1);
            	SeekBar mySeekBar2 = (SeekBar) findViewById(R.id.seekBar2);
            	SeekBar mySeekBar3 = (SeekBar) findViewById(R.id.seekBar3);
           	
            	int spiner = spinner1.getSelectedItemPosition();
            	
            	if (spiner==0) {
                	txt2.setVisibility(View.GONE);
                	edt.setVisibility(View.GONE);
                	radioGroup.setVisibility(View.GONE);
                	txt3.setVisibility(View.GONE);
                	mySeekBar1.setVisibility(View.GONE);
                	txt4.setVisibility(View.VISIBLE);
                	mySeekBar2.setVisibility(View.VISIBLE);
                	txt5.setVisibility(View.VISIBLE);
                	mySeekBar3.setVisibility(View.VISIBLE);
                	txt6.setText(getText(R.string.DAS_string6));
                	txt7.setText(getText(R.string.DAS_string5b));   

                }	
            	else
            		if(spiner==1) {
            		// Mode 1 is the only mode that shows the radio group and the first slider.
            		txt2.setVisibility(View.VISIBLE);
        			txt2.setText(getText(R.string.DAS_string2));
            		edt.setVisibility(View.VISIBLE);
            		radioGroup.setVisibility(View.VISIBLE);
            		txt3.setVisibility(View.VISIBLE);
            		mySeekBar1.setVisibility(View.VISIBLE);
            		txt4.setVisibility(View.GONE);
            		mySeekBar2.setVisibility(View.GONE);
            		txt5.setVisibility(View.GONE);
            		mySeekBar3.setVisibility(View.GONE);
            		txt6.setText(getText(R.string.DAS_string6));
            		txt7.setText(getText(R.string.DAS_string5));   
            		
            	}
            	else
            	{
            		//CRP
            		txt2.setVisibility(View.VISIBLE);
        			txt2.setText(getText(R.string.DAS_string3));
            		edt.setVisibility(View.VISIBLE);
            		radioGroup.setVisibility(View.GONE);
            		txt3.setVisibility(View.GONE);
            		mySeekBar1.setVisibility(View.GONE);
            		txt4.setVisibility(View.VISIBLE);
            		mySeekBar2.setVisibility(View.VISIBLE);
            		txt5.setVisibility(View.VISIBLE);
            		mySeekBar3.setVisibility(View.VISIBLE);
            		txt6.setText(getText(R.string.DAS_string6));
            		txt7.setText(getText(R.string.DAS_string5a));
                    
                }
            }
                
            public void onNothingSelected(AdapterView<?> arg0) {
            }
                   
        });
        
    }
        
    /**
     * Has the shape of a view click handler but never reads its argument, which is why
     * onRestoreInstanceState can pass null. The label above the third number follows the radio
     * choice.
     */
    public void onRG1Click(View v) {
        RadioButton R1 = (RadioButton) findViewById(R.id.dasradio0);
        
    	if (R1.isChecked()) {
        	TextView  ttv = (TextView) findViewById(R.id.DASvalue2);
        	ttv.setText(getString(R.string.DAS_string2));	
        	esr=true;
        }
        else
        {
        	esr=false;
        	TextView  ttv = (TextView) findViewById(R.id.DASvalue2);
        	ttv.setText(getString(R.string.DAS_string3));
        }
    }
    
	public void onClick(View v) {
		int viewid = v.getId();
		
		if (viewid == R.id.DAS_button) {
			double interval, interval1, interval2,sc;
			String str, label, d;
			BigDecimal a;
			
		    Toast toast = Toast.makeText(Das.this, getString(R.string.zero), Toast.LENGTH_SHORT);
		    toast.setGravity(Gravity.CENTER, 0, 0);
	      
			// The joint counts are parsed in every mode and may be zero. DASinterval2 must hold a
			// non-zero number only in the modes that show it; mode 0 does not check it.
			EditText edt = (EditText) findViewById(R.id.DASinterval);
			// Both joint counts must parse and be non-negative. Values above 28 are clamped, so an
			// entry of 35 is used as 28.
			try {
			  interval = Double.parseDouble(edt.getText().toString());
			} catch (NumberFormatException ex) {
			  toast.show();
			  return;
			}
		    if(interval<0) {toast.show();
		      return;
		    }
			    if (interval>28) interval=28;
			edt = (EditText) findViewById(R.id.DASinterval1);
			try {
				interval1 = Double.parseDouble(edt.getText().toString());
			} catch (NumberFormatException ex) {
				toast.show();
				return;
			}
			if(interval1<0) {toast.show();
				return;
			}
				if (interval1>28) interval1=28;
			edt = (EditText) findViewById(R.id.DASinterval2);
			// A parse failure becomes 0 rather than returning at once, so the same zero test below
			// catches it.
			try {
				interval2 = Double.parseDouble(edt.getText().toString());
			} catch (NumberFormatException ex) {
				interval2 = 0;
			}
			if(interval2==0 && spinner1.getSelectedItemPosition()!=0) {toast.show();
				return;
		     }
				
			int spiner = spinner1.getSelectedItemPosition();
		    
			// Mode 0 is a plain sum banded at 2.8, 10 and 22. For counts 3 and 2 with bars at 40
			// and 30, the sum is 75, which falls in the top band.
			if (spiner==0){
					sc=interval + interval1 + vas2 + vas3;
					if (sc<=2.8) 
						d=getString(R.string.DAS_string9);
					else 
					if (sc <=10) 
						d=getString(R.string.DAS_string9a);
					else 
					if (sc <=22) 
						d=getString(R.string.DAS_string9b);
					else
						d=getString(R.string.DAS_string9c);		
					label = getString(R.string.DAS_string5b);
			}	
					
			else
				if (spiner==1) {
							
					// Example with esr true: counts 4 and 9, third number 20 and vas1 50 give 1.12
					// + 0.84 + 0.70*ln 20 (about 2.097) + 0.70 = 4.757. That shows as 4.8 and
					// lands in the band at or below 5.1. The other variant takes the log of the
					// third number plus 1 with a smaller weight and adds 0.96.
					if (esr) {
					sc = 0.56 * Math.sqrt(interval) + 0.28 * Math.sqrt(interval1) + 0.70 * Math.log(interval2) + 0.014 * vas1;
					}
					else sc = 0.56 * Math.sqrt(interval) + 0.28 * Math.sqrt(interval1) + 0.36 * Math.log(interval2+1) + 0.014 * vas1 + 0.96;
					if (sc<=2.6) 
						d=getString(R.string.DAS_string9);
					else 
					if (sc <=3.2) 
						d=getString(R.string.DAS_string9a);
					else 
					if (sc <=5.1) 
						d=getString(R.string.DAS_string9b);
					else
						d=getString(R.string.DAS_string9c);		
					label = getString(R.string.DAS_string5);		
				}
				else
				{//CRP
				    // Same plain sum as mode 0 plus the third number, banded at 3.3, 11 and 26.
				    // For example, counts 2 and 1, third number 5 and bars 20 and 30 sum to 58, in
				    // the top band.
				    sc=interval + interval1 + interval2 + vas2 + vas3;
				if (sc<=3.3) 
					d=getString(R.string.DAS_string9);
				else 
				if (sc <=11) 
					d=getString(R.string.DAS_string9a);
				else 
				if (sc <=26) 
					d=getString(R.string.DAS_string9b);
				else
					d=getString(R.string.DAS_string9c);		
				label = getString(R.string.DAS_string5a);	
				}
					
			// A BigDecimal built from the double keeps its exact binary value before rounding to
			// one decimal with HALF_UP, so 4.757 shows as 4.8.
			a = new BigDecimal(sc);
			BigDecimal rounded = a.setScale(1, BigDecimal.ROUND_HALF_UP);
			str = rounded.toString();
					
			// The band line goes to DASvalue6 and the labelled score to DASvalue7. The saved and
			// copied text joins the same two lines with a newline.
			String s = getString(R.string.DAS_string6) + " " + d;
			TextView text_status = (TextView) findViewById(R.id.DASvalue6);
			text_status.setText(s);
			s = label + " " + str;
			text_status = (TextView) findViewById(R.id.DASvalue7);
			text_status.setText(s);
				
			String s1 = getString(R.string.DAS_string6) + " " + d + "\n" + label + " " + str; 	
			MainActivity.SaveFile(s1,getApplicationContext());
        	// Copied only when Global.mybuff equals "1", labelled with the app name.
        	if (Global.mybuff.equals("1")) {
                   String slabel = getResources().getString(R.string.app_name);
                   ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
   			ClipData clip = ClipData.newPlainText(slabel, s1);
   			clipboard.setPrimaryClip(clip);		
                   }	 

		}
		else
		if (viewid == R.id.DAS1_button) {
			// Advice's static fields get this screen's title and the advice_DAS text before it
			// starts.
			Advice.Advicest1 = getResources().getString(R.string.ra_label);
			Advice.Advicest2 = getResources().getString(R.string.advice_DAS);
		startActivity(new Intent(Das.this, Advice.class));
		}
    }
}
