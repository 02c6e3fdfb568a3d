/*
 * Sums a point score from eight checkboxes and two spinners, then shows the score with a tier
 * label and one of two advice strings. Each checkbox click stores that box's weight in a field
 * from LQT to LQT7. onClick reads both spinners into LQT8 and LQT9, adds all ten fields and picks
 * the texts. The VT flag is set when checkbox_LQT1 is ticked or spinner2 is at index 0, and it
 * matters only in the top tier. Results go to MainActivity.SaveFile and, when Global.mybuff is
 * "1", to the clipboard; a second button opens Advice.
 */
package com.rendavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class Lqt extends Activity implements View.OnClickListener {

	Spinner spinner1,spinner2;
    /**
     * Per-item points, held between separate checkbox and button clicks; 0 means not selected.
     * LQT8 and LQT9 are overwritten from the spinners on every calculation.
     */
    double LQT=0,LQT1=0,LQT2=0,LQT3=0,LQT4=0;
    double LQT5=0,LQT6=0,LQT7=0,LQT8=0,LQT9=0;
    /**
     * VT is recomputed at the start of each calculation, so its value between clicks does not
     * affect the result.
     */
    boolean VT=false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.lqt_label));
        setContentView(R.layout.lqt);
        View someButtonLQT = findViewById(R.id.LQT_button);
        someButtonLQT.setOnClickListener(this);    
        View buttonAdv = findViewById(R.id.LQT1_button);
        buttonAdv.setOnClickListener(this);
        addListenerOnSpinnerItemSelection();
        
        spinner1 = (Spinner) findViewById(R.id.spinner1LQT);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                this, R.array.listArrayLQT,
                android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter2);
        
        spinner2 = (Spinner) findViewById(R.id.spinner2LQT);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
                this, R.array.listArrayLQT7,
                android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter3);
        
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_LQT, R.id.checkbox_LQT1, R.id.checkbox_LQT2,
                R.id.checkbox_LQT3, R.id.checkbox_LQT4, R.id.checkbox_LQT5, R.id.checkbox_LQT6,
                R.id.checkbox_LQT7})
            onCheckboxClicked(findViewById(id));
    }
    
    
    /**
     * Both listeners are empty. Selections are read only when the calculate button is pressed, so
     * changing a spinner updates nothing on screen.
     */
    public void addListenerOnSpinnerItemSelection() {
        spinner1 = (Spinner) findViewById(R.id.spinner1LQT);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  public void onItemSelected(AdapterView<?> parent, 
              		View view, int pos, long id) {
                  }
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
              });
        spinner2 = (Spinner) findViewById(R.id.spinner2LQT);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  public void onItemSelected(AdapterView<?> parent, 
              		View view, int pos, long id) {
                  }
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
              });
	}
    
    /**
     * The layout binds this method by name through android:onClick, so it must stay public with a
     * single View parameter. Each checkbox toggles its weight between the value below and 0.
     */
    public void onCheckboxClicked(View view) {
        // The cast is unconditional, so only CheckBox views may be passed in.
        boolean checked = ((CheckBox) view).isChecked();
        
        switch(view.getId()) {
            case R.id.checkbox_LQT:
                if (checked) {
                	LQT=1;
                }
                else {
                	LQT=0;
                }
                break;
            case R.id.checkbox_LQT1:
                if (checked) {
                	// At 2 points this box carries the highest weight of any checkbox. onClick
                	// recomputes VT from LQT1, so unticking the box clears VT at the next
                	// calculation.
                	LQT1=2; VT=true;
                }
                else {
                	LQT1=0;
                }
                break;
            case R.id.checkbox_LQT2:
                if (checked) {
                	LQT2=1;
                }
                else {
                	LQT2=0;
                }
                break;   
            case R.id.checkbox_LQT3:
                if (checked) {
                	LQT3=1;
                }
                else {
                	LQT3=0;
                }
                break;   
            case R.id.checkbox_LQT4:
                if (checked) {
                	// Half-point weights make fractional totals possible.
                	LQT4=0.5;
                }
                else {
                	LQT4=0;
                }
                break;   
            case R.id.checkbox_LQT5:
                if (checked) {
                	LQT5=0.5;
                }
                else {
                	LQT5=0;
                }
                break;   
            case R.id.checkbox_LQT6:
                if (checked) {
                	LQT6=1;
                }
                else {
                	LQT6=0;
                }
                break;   
            case R.id.checkbox_LQT7:
                if (checked) {
                	LQT7=0.5;
                }
                else {
                	LQT7=0;
                }
                break;   
         }
    }
    public void onClick(View v) {
        switch(v.getId()) {
		case R.id.LQT_button:
    		// VT is reset from LQT1 before the spinners are read; spinner2 at index 0 may then set
    		// it again.
    		VT = LQT1 > 0;
    		int spindex;
    		spindex = spinner1.getSelectedItemPosition();
    		// Index 0 scores 3, stepping down to 1 at index 2; any later index scores 0.
    		if (spindex == 0) {
    			LQT9=3;
    		} else if (spindex == 1) {
    			LQT9=2;
    		} else if (spindex == 2) {
    			LQT9=1;
    		} else {
    			LQT9=0;
    		}
			spindex = spinner2.getSelectedItemPosition();
			if (spindex == 0) {
				LQT8=2; VT=true;
			} else if (spindex == 1) {
				LQT8=1;
			} else {
				LQT8=0;
			}
			// Example: spinner1 at index 1 (2), spinner2 at index 2 (0), checkbox_LQT (1) and
			// checkbox_LQT4 (0.5) give 3.5. That falls in the top tier, but with VT false the
			// advice is still HCM_string11b.
			double LQTrisk=LQT+LQT1+LQT2+LQT3+LQT4+LQT5+LQT6+LQT7+LQT8+LQT9;
		 	String risktxt,hcmtxt;
		 	// The bounds are inclusive: a score of exactly 1 is low and exactly 3 is middle. Only
		 	// the top tier can show HCM_string11, and only when VT is set.
		 	if (LQTrisk<=1) { 
		 		risktxt=this.getString(R.string.RiskL1);
		 		hcmtxt=this.getString(R.string.HCM_string11b);
		 	} else if (LQTrisk<=3) { 
		 		risktxt=this.getString(R.string.RiskM1); 
		 		hcmtxt=this.getString(R.string.HCM_string11b);
		 	} else { 
		 		risktxt=this.getString(R.string.RiskH1); 
		 		if (VT) hcmtxt=this.getString(R.string.HCM_string11); else hcmtxt=this.getString(R.string.HCM_string11b); 
		 	}
		 	String scoretxt;
		 	// String.valueOf on this double keeps a decimal part, so a score of 4 shows as 4.0.
		 	scoretxt=String.valueOf(LQTrisk); 
		 	// Display results
	    	risktxt=this.getString(R.string.LQT_string11) + " " + risktxt;
            TextView risktxtO = (TextView) findViewById(R.id.LQTvalue10);
	        risktxtO.setText(risktxt);      	   
	        
            scoretxt=this.getString(R.string.LQT_string13) + " " + scoretxt;
            TextView risktxtO2 = (TextView) findViewById(R.id.LQTvalue10a);
    	    risktxtO2.setText(scoretxt);  

	    	hcmtxt=this.getString(R.string.HCM_string10) + " " + hcmtxt;
            TextView risktxtO4 = (TextView) findViewById(R.id.LQTvalue10b);
    	    risktxtO4.setText(hcmtxt);  
	    	
	        // label0c heads the saved text, followed by the three result lines as displayed.
	        String buffer = this.getString(R.string.label0c) +
	        				"\n"+risktxtO.getText().toString() +
	                      	"\n"+risktxtO2.getText().toString() +
	                      	"\n"+risktxtO4.getText().toString(); 
	                      	
	        MainActivity.SaveFile(buffer,getApplicationContext());
	    	if (Global.mybuff.equals("1")) {
				String text = getResources().getString(R.string.app_name);
	            final android.content.ClipboardManager clipboard =
	                (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
	            final android.content.ClipData clip =
	                android.content.ClipData.newPlainText(text, buffer);
	            clipboard.setPrimaryClip(clip);
	    	}	            

		 	break;
		case R.id.LQT1_button:
    		// As with the other calculator, these static strings are the only data passed, set
    		// before Advice is started.
    		Advice.Advicest1 = getResources().getString(R.string.lqt_label);
    		Advice.Advicest2 = getResources().getString(R.string.LQT_advice);
			Intent myIntent = new Intent(this, Advice.class);
			this.startActivity(myIntent);        	
            break;                                
        }
    }
	

}
