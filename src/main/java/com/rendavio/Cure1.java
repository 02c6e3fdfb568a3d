/*
 * Computes a dose text from a body weight entered in weightedtext and two spinner choices.
 * spinner1 picks a calculation branch, and spinner2 picks the item whose name is kept in drug.
 * onCreate fills both spinners from string arrays and wires two buttons to onClick. The selection
 * listeners clear the previous result and keep drug in step with spinner2. On the calculate
 * button, onClick parses the weight and walks a nested branch on both spinner positions to build a
 * result string. It then shows that string, saves it prefixed by drug through
 * MainActivity.SaveFile, and may copy it to the clipboard; the other button opens Advice.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

public class Cure1 extends Activity implements View.OnClickListener{
	
    Spinner spinner1, spinner2;
    /**
     * Name that prefixes the saved result. It is seeded from listArrayCURE1 in onCreate and
     * replaced from listArrayCURE whenever spinner2 reports a selection.
     */
    String drug;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.label6e));
        drug = getResources().getStringArray(R.array.listArrayCURE1)[0];
        setContentView(R.layout.cure1);
        // The listeners are attached before the adapters are set. The method looks the spinners up
        // itself, so the assignments below refer to the same views.
        addListenerOnSpinnerItemSelection();
        spinner1 = (Spinner) findViewById(R.id.spinner1cure);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.listArrayCURE1, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter);
        spinner2 = (Spinner) findViewById(R.id.spinner2cure);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                this, R.array.listArrayCURE, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter2);
		View myButton = findViewById(R.id.cure1_button);
        myButton.setOnClickListener(this);
        myButton = findViewById(R.id.cure11_button);
        myButton.setOnClickListener(this);
    }
    
    /**
     * Both listeners clear cure1_text2, so a result computed for an earlier selection is not left
     * on screen.
     */
    public void addListenerOnSpinnerItemSelection() {
    	
        spinner1 = (Spinner) findViewById(R.id.spinner1cure);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {    
                TextView tx = (TextView) findViewById(R.id.cure1_text2);
                tx.setText("");
            }
                
            public void onNothingSelected(AdapterView<?> arg0) {
            }
                
        });
        
        spinner2 = (Spinner) findViewById(R.id.spinner2cure);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)    {
            	int spiner = spinner2.getSelectedItemPosition(); 
            	TextView tx = (TextView) findViewById(R.id.cure1_text2);
	            tx.setText("");
	            // Positions 0 to 4 take the matching entry of listArrayCURE, and any higher
	            // position takes entry 5.
	            if (spiner==0) drug = getResources().getStringArray(R.array.listArrayCURE)[0];
	            else
	            	if (spiner==1) drug = getResources().getStringArray(R.array.listArrayCURE)[1];
	            else
	            	if (spiner==2) drug = getResources().getStringArray(R.array.listArrayCURE)[2];
		            else
		            	if (spiner==3) drug = getResources().getStringArray(R.array.listArrayCURE)[3];
		            else
		            	if (spiner==4) drug = getResources().getStringArray(R.array.listArrayCURE)[4];
			            else
			            	 drug = getResources().getStringArray(R.array.listArrayCURE)[5];
    		            
            }
                
            public void onNothingSelected(AdapterView<?> arg0) {
            }
                
        });      
    }

	public void onClick(View v) {
		
		int viewid = v.getId();
		
		if (viewid == R.id.cure1_button) {
			
			double dw,d;
			BigDecimal a;
			int spiner1 = 0, spiner2 = 0;
			String str = "";
			String s1 = "";
			String s2 = "";
			
			spiner1 = spinner1.getSelectedItemPosition(); 
	        spiner2 = spinner2.getSelectedItemPosition();

		
		    // One toast serves both input failures: text that does not parse as a double, and a
		    // weight of exactly zero.
		    Toast toast = Toast.makeText(Cure1.this, getString(R.string.zero), Toast.LENGTH_SHORT);
		    toast.setGravity(Gravity.CENTER, 0, 0);
		    EditText text = (EditText) findViewById(R.id.weightedtext);
		    try {
		      dw = Double.parseDouble(text.getText().toString());
		    } catch (NumberFormatException ex) {
		      toast.show();
		      return;
		    }
		    if(dw == 0) {toast.show();
		      return;
		    }
	
		    
			// Branch on spinner1 first: positions 0 and 1 have their own chains, and every other
			// position uses the last chain. Within each chain, spinner2 picks either a formula or
			// a fixed text.
			if (spiner1==0){
				if (spiner2==0) {
					
					// Two weight-scaled amounts, each capped and rounded to a whole number with
					// HALF_EVEN. For dw = 80, 0.75*80 = 60 caps to 50 and 0.5*80 = 40 caps to 35.
					// For dw = 61, the second amount is 30.5, which rounds to 30.
					d = 0.75*dw;
					if (d>50) 
						d=50;	
					
					a = new BigDecimal(d);
					BigDecimal rounded = a.setScale(0, BigDecimal.ROUND_HALF_EVEN);
					str = rounded.toString();
						
						
					d = 0.5*dw;
					if (d>35) 
						d=35;	
					
					a = new BigDecimal(d);
					rounded = a.setScale(0, BigDecimal.ROUND_HALF_EVEN);
					s1 = rounded.toString();	
					str = getString(R.string.CURE_string2b) + ", " 
							+str + " " + getString(R.string.CURE_string2c) + ", " + s1 + " " + getString(R.string.CURE_string2d);
				}
				else
					if (spiner2==1)  str = getString(R.string.CURE_string8a);
				else
					if (spiner2==2)  str = getString(R.string.CURE_string6a);
				else
					if (spiner2==3){	
						// Weight bands map to paired values where s2 is five times s1. Below 60
						// gives 6 and 30, 60 up to just under 70 gives 7 and 35, and 90 or more
						// gives 10 and 50.
						if (dw<60) {s1="6";s2="30";}
						else
						if (dw<70) {s1="7";s2="35";}
						else
						if (dw<80) {s1="8";s2="40";}	
						else
						if (dw<90) {s1="9";s2="45";}
						else
						{s1="10";s2="50";}
						str = s2 + " " + getString(R.string.mg) + " (" + s1 + " " + getString(R.string.ml) + ") " + getString(R.string.CURE_string3d);
					}
				else
					if (spiner2==4)  str = getString(R.string.CURE_string3);
				else str = getString(R.string.CURE_string10);
			}
			else
				if (spiner1==1){
				if (spiner2==0) {
					// d = 0.9*dw, capped at 90, is split into a tenth and the remaining nine
					// tenths, each rounded on its own. For dw = 70, d = 63 gives 6.3 → 6 and 56.7
					// → 57.
					d = 0.9*dw;
					if (d>90) 
						d=90;	
					
					a = new BigDecimal(d*0.1);
					BigDecimal rounded = a.setScale(0, BigDecimal.ROUND_HALF_EVEN);
					str = rounded.toString();		
					
					a = new BigDecimal(d - d*0.1);
					rounded = a.setScale(0, BigDecimal.ROUND_HALF_EVEN);
					s1 = rounded.toString();		
					str = str + " " + getString(R.string.CURE_string5b) + ", " 
							+ s1 + " " + getString(R.string.CURE_string5c);

				}
				else
					if (spiner2==1) str = getString(R.string.CURE_string3);	
				else
					if (spiner2==2) str = getString(R.string.CURE_string3);	
				else
					if (spiner2==3){
						// Rounded to one decimal with HALF_EVEN, so dw = 70 gives 17.5 and dw = 71
						// gives 17.75 → 17.8.
						a = new BigDecimal(0.25*dw);
						BigDecimal rounded = a.setScale(1, BigDecimal.ROUND_HALF_EVEN);
						
						str = rounded.toString() + " " + getString(R.string.CURE_string5b);
					}
				else
					if (spiner2==4) str = getString(R.string.CURE_string3);	
				else
					str = getString(R.string.CURE_string3);			
			}
			
			else
				if (spiner2==0) {					
					// Same capped-and-rounded pattern with factor 0.6 and cap 50. dw = 50 gives
					// 30, and any dw above about 83.3 reaches the cap.
					d = 0.6*dw;
					if (d>50) 
						d=50;	
					
					a = new BigDecimal(d);
					BigDecimal rounded = a.setScale(0, BigDecimal.ROUND_HALF_EVEN);
					s1 = rounded.toString();
						
					str = getString(R.string.CURE_string4b) + " " + s1 + " " + getString(R.string.CURE_string4c);
				}
				else
					if (spiner2==1) str = getString(R.string.CURE_string3);
				else
					if (spiner2==2) str = getString(R.string.CURE_string7a);
				else
					if (spiner2==3){
						if (dw<60) {s1="6";s2="30";}
						else
						if (dw<70) {s1="7";s2="35";}
						else
						if (dw<80) {s1="8";s2="40";}	
						else
						if (dw<90) {s1="9";s2="45";}
						else
						{s1="10";s2="50";}
						str = s2 + " " + getString(R.string.mg) + " (" + s1 + " " + getString(R.string.ml) + ") " + getString(R.string.CURE_string3d);
					}
				else
					if (spiner2==4)  {
						// The rounded amount plus its unit text is built first and then placed
						// twice into the final sentence. For example, dw = 70 gives 308000.
						a = new BigDecimal(dw*4400);
						BigDecimal rounded = a.setScale(0, BigDecimal.ROUND_HALF_EVEN);
					
						str = rounded.toString() + " " + getString(R.string.CURE_string9c);
						str = getString(R.string.CURE_string9) + str + " " + getString(R.string.CURE_string9a) + ", " + str + " " + getString(R.string.CURE_string9b);
				}
				else str = getString(R.string.CURE_string3);
				
			// The screen shows str alone, while the saved and copied text puts drug on its own
			// line before it.
			TextView text_status = (TextView) findViewById(R.id.cure1_text2);
            text_status.setText(str);
            String s = drug + "\n" + str; 
            MainActivity.SaveFile(s,getApplicationContext());
            // The clipboard copy happens only when the global flag holds the string "1". The clip
            // label is the app name.
            if (Global.mybuff.equals("1")) {
            String label = getResources().getString(R.string.app_name);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(label, s);
			clipboard.setPrimaryClip(clip);		
            }
		}
		else
		if (viewid == R.id.cure11_button) {
			// Advice's static fields get this screen's title and the advice_cure text before the
			// activity starts.
			Advice.Advicest1 = getResources().getString(R.string.label6e);
			Advice.Advicest2 = getResources().getString(R.string.advice_cure);
		startActivity(new Intent(Cure1.this, Advice.class));
		}
    }
    
}
