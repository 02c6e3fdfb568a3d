/*
 * Adds up six checkbox scores and reports the total together with one of two verdict strings,
 * chosen by whether the total is below 2. Each checkbox handler writes its own score field.
 * onClick sums the fields, shows the verdict and the score in two views, saves both as one text,
 * and copies that text when clipboard copying is on.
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

public class Warfarin1 extends Activity implements View.OnClickListener {
/**
 * Per-checkbox scores, 0 when unchecked. Checkboxes 1–4 score 1 and checkboxes 5–6 score 2.
 */
int WF1 = 0,WF2 = 0,WF3 = 0,WF4 = 0,WF5 = 0, WF6 = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(getResources().getString(R.string.warf_label));
		setContentView(R.layout.warfarin1);
		
        View clickButton = findViewById(R.id.WARF_button);
        clickButton.setOnClickListener(this);

        View clickButton2 = findViewById(R.id.WARF1_button);
        clickButton2.setOnClickListener(this);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The WF fields are not in the bundle, so rerunning the handler for each restored checkbox
		// rebuilds the scores from their checked states.
		super.onRestoreInstanceState(savedInstanceState);
		// Restored views come back without their clicks, so run their handlers again.
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
				R.id.checkbox_5, R.id.checkbox_6})
			onCheckboxClicked(findViewById(id));
	}

	// Obsługa checkbox do przycisku
			public void onCheckboxClicked(View view) {
				// Scores are set, not incremented, so a repeated call with the same state leaves
				// the total unchanged.
				boolean checked = ((CheckBox) view).isChecked();
				int id = view.getId();
				        if (id == R.id.checkbox_1) {
				            if (checked) {
				            		WF1 = 1;
				                }
				            else {
				            		WF1 = 0;
				                }
				        } else if (id == R.id.checkbox_2) {
				            if (checked) {
				            		WF2 = 1;
				                }
				            else {
				            		WF2 = 0;
				                }
				        } else if (id == R.id.checkbox_3) {
				            if (checked) {
				            		WF3 = 1;
				                }
				            else {
				            		WF3 = 0;
				                }
				        } else if (id == R.id.checkbox_4) {
				            if (checked) {
				            		WF4 = 1;
				                }
				            else {
				            		WF4 = 0;
				                }
				        } else if (id == R.id.checkbox_5) {
				            if (checked) {
				            		// Worth 2 on its own, so this box alone reaches the threshold.
				            		WF5 = 2;
				                }
				            else {
				            		WF5 = 0;
				                }
				        } else if (id == R.id.checkbox_6) {
				            if (checked) {
				            		WF6 = 2;
				                }
				            else {
				            		WF6 = 0;
				                }
				        }
			}  // checkbox 

	
//--- Main
			@Override
			public void onClick(View v) {
				int vID = v.getId();
				
// Obliczanie
	      	    if (R.id.WARF_button == vID) {
	                
	      	    // Ranges from 0 to 8. For example, checkboxes 1 and 5 give 1 + 2 = 3.
	      	    int warfacc = WF1 + WF2 + WF3 + WF4 + WF5 + WF6;

				String outputtext =""; TextView warfview;
					// Below 2 picks string 8b and 2 or more picks 8c. A single 1-point box gives
					// 8b, while any 2-point box or two 1-point boxes give 8c.
					if (warfacc < 2) { outputtext = getString(R.string.WARF1_string8a) + " " + getString(R.string.WARF1_string8b);}
						else {outputtext = getString(R.string.WARF1_string8a) + " " + getString(R.string.WARF1_string8c);}						
					warfview = (TextView) findViewById(R.id.WARF1value9);
					warfview.setText(outputtext);	

				String s1 = getString(R.string.WARF1_string7a);
					outputtext = s1 + " " +  warfacc;								
					warfview = (TextView) findViewById(R.id.WARF1value8);
					warfview.setText(outputtext);	
					
					// Rebuilds both displayed lines joined by a newline, so the saved and copied
					// text holds the verdict and the score together.
					outputtext = getString(R.string.WARF1_string8a) + " " + (warfacc < 2 ? getString(R.string.WARF1_string8b) : getString(R.string.WARF1_string8c)) + "\n"+
								 s1 + " " + warfacc;		
					MainActivity.SaveFile(outputtext, getApplicationContext());
					
//				 	Kopiowanie do schowka
					if (Global.mybuff.equals("1")) {
					String appname = getResources().getString(R.string.app_name);
						    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						    ClipData clip = ClipData.newPlainText(appname, outputtext);
						    clipboard.setPrimaryClip(clip);
					}
	      	    } 
				
//  	 	       Przycisk 2 - help

	      		else if (R.id.WARF1_button == vID)  {
	      			// Static fields on Advice are filled before the Advice activity is started.
	      			Advice.Advicest1 = getResources().getString(R.string.warf_label);
	    			Advice.Advicest2 = getResources().getString(R.string.advice_warfarin1);
	    	   		Intent dialog = new Intent(this,Advice.class);
	    	   		startActivity(dialog);
	      		}
			} /* onClick */

   }
