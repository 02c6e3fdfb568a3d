/*
 * Reads three numbers, a spinner position and one radio button, then evaluates one of six linear
 * formulas in height, age and weight. It shows both the result and the result minus a per-formula
 * value LV, each rounded half up. The spinner's listener does nothing, and its position is read
 * only at click time. Output is written through MainActivity.SaveFile and copied to the clipboard
 * when Global.mybuff is "1". The second button opens Advice after setting its static strings.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

public class Mwd6 extends Activity implements View.OnClickListener{
	
	 /**
	  * Assigned twice, in addListenerOnSpinnerItemSelection and again in onCreate; both look up
	  * the same view, whose position onClick reads.
	  */
	 Spinner spinner1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(getResources().getString(R.string.label9c));		
		setContentView(R.layout.mwd6);
		// Runs before the adapter is set, but it only attaches an empty listener, so the order
		// changes nothing shown.
		addListenerOnSpinnerItemSelection();

		spinner1 = findViewById(R.id.spinnerMWD6);
		 
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
		        R.array.listArrayMWD6, android.R.layout.simple_spinner_item);
		 
		adapter1.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter1);
		 
		findViewById(R.id.MWD6_button).setOnClickListener(this);
		findViewById(R.id.MWD61_button).setOnClickListener(this);
   }
	
 
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = findViewById(R.id.spinnerMWD6);
		// Both callbacks are empty, so picking an item has no effect until the calculate button is
		// pressed.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
            int arg2, long arg3) {
		}
 
		@Override
			public void onNothingSelected(AdapterView<?> arg0) {
		}
 
		});
	}
 
 
        public void onClick(View v){
        	int viewID = v.getId();       	
                switch (viewID)
                {
                case R.id.MWD6_button:

                	double ret;
                	// Each failed parse or zero entry shows this toast and breaks out of the
                	// switch, leaving the previous results in place.
                	final Toast toast=Toast.makeText(this,getString(R.string.zero), Toast.LENGTH_SHORT);
                	toast.setGravity(Gravity.CENTER,0,0);
                	Double weight;
                	double height;
                	double age;
                	EditText weitemp = (EditText)findViewById(R.id.weightedtext);                	
                	try {
                		weight = Double.parseDouble(weitemp.getText().toString());	                  
                	}
                	catch(NumberFormatException e){toast.show();
                		break;
                	}
                	// weight is a boxed Double here and is unboxed for the comparison. Only exact
                	// zero is rejected; negative values pass into the formulas.
                	if (weight == 0) {                	    
                		toast.show();
                		break;
                	}
                	
                	EditText heitemp = (EditText)findViewById(R.id.heightedtext);                	
                	try {
                		height = Double.parseDouble(heitemp.getText().toString());
                	}
                	catch(NumberFormatException e){toast.show();
                		break;
                	}
                	if (height == 0) {              	
                		toast.show();
                		break;
                	}
                	
                	EditText agetemp = (EditText)findViewById(R.id.agetext);                	
                	try {
                		age = Double.parseDouble(agetemp.getText().toString());
                	}
                	catch(NumberFormatException e){toast.show();
                		break;
                	}
                	if (age == 0) {                       
                		toast.show();
                		break;
                	}				
		
				// Only a0 is queried; any other radio state takes the second formula of each pair.
				RadioButton a0 = (RadioButton)findViewById(R.id.MWD6radio0);

				int LV;
				int IS = spinner1.getSelectedItemPosition();
				// Positions 0 and 1 pick their own pair, and every other position falls to the
				// last pair. Only the first pair varies LV with the radio state (153 or 139).
				if (IS == 0)  {

				if (a0.isChecked()) {
					// Example: height 170, age 50 and weight 70 give 1286.9 - 251 - 123.2 - 309 =
					// 603.7, shown as 604, and 603.7 - 153 = 450.7, shown as 451.
					ret = 7.57*height - 5.02*age - 1.76*weight - 309;
					LV = 153;

				} else {
					ret = 2.11*height - 5.78*age - 2.29*weight+667;
					LV = 139;
				}}
				else if (IS == 1)  {
					
				if (a0.isChecked()) {
				        // In the last two pairs, the checked variant is the unchecked formula plus
				        // a constant: 17 here and 51.31 below.
				        ret = 2.2*height + 493 - 0.93*weight - 5.3*age + 17;
					LV = 100;
				} else {
					ret = 2.2*height + 493 - 0.93*weight - 5.3*age;
					LV = 100;
				}}
				else  {
					
				if (a0.isChecked()) {
				        ret = 5.14*height + 218 - 5.32*age - 1.8*weight + 51.31;
					LV = 110; 
				} else {
					ret = 5.14*height + 218 - 5.32*age - 1.8*weight;
					LV = 110; 

				}}

			    // This can be negative when ret falls below LV; HALF_UP then rounds away from
			    // zero, so -2.5 shows as -3.
			    double temp1 = ret - LV;

			    String temp2 = (new BigDecimal(ret).setScale(0, BigDecimal.ROUND_HALF_UP)).toString();
			    temp2 = getString(R.string.MWD6_string7) + " " + temp2 + " " + getString(R.string.MWD6_string7a);
                ((TextView)findViewById(R.id.MWD6value)).setText(temp2);

                String temp4 = (new BigDecimal(temp1).setScale(0, BigDecimal.ROUND_HALF_UP)).toString();
                temp4 = getString(R.string.MWD6_string8) + " " + temp4 + " " + getString(R.string.MWD6_string7a);
                ((TextView)findViewById(R.id.MWD7value)).setText(temp4);

                // The saved text starts with the screen title, followed by the two shown lines.
                String temp3 = getString(R.string.label9c) + '\n' + temp2 + '\n' + temp4;
                MainActivity.SaveFile(temp3, getApplicationContext());
                if (Global.mybuff.equals("1")) {String temp5 = getResources().getString(R.string.app_name);
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(temp5, temp3);
                    clipboard.setPrimaryClip(clip);}
                      
                break;
                
                // This is the last case, so it needs no break. The intent carries no extras;
                // Advice gets its label and text through the static fields set just before.
                case R.id.MWD61_button:
                
                	Advice.Advicest1 = getResources().getString(R.string.label9c);
                	Advice.Advicest2 = getResources().getString(R.string.MWD6_string0);
        		Intent myIntent1 = new Intent(Mwd6.this, Advice.class);
        		startActivity(myIntent1);
                
                }
}
}
