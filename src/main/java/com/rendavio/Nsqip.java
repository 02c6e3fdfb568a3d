/*
 * Turns an entered age and four spinner positions into a summed value, converts it with the
 * logistic function to a percentage, and shows that percentage with a risk band. In onClick, each
 * spinner position indexes a fixed coefficient array and the age is scaled by 0.0198; the five
 * terms land in fields that keep their last values between clicks. onCreate chooses the third
 * spinner's item list by Global.myunit, while its coefficient array is the same for both lists.
 * Results are saved through MainActivity.SaveFile and copied when Global.mybuff is "1". The second
 * button opens Advice via its static strings.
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
import java.math.RoundingMode;

public class Nsqip extends Activity implements View.OnClickListener {

    /**
     * The five term fields start with these values, but onClick overwrites all of them before
     * summing, so the initial numbers never reach a result.
     */
    double Age = 1.3;
    double FuncStatus = 0;
    double ASA = -5.17;
    double Creatinin = 0;
    double Surgery = 1.6;
    Spinner spinner1,spinner2,spinner3, spinner4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(getResources().getString(R.string.nsqip_label));
        
        setContentView(R.layout.nsqip);

        // Attaches empty listeners and also assigns the spinner fields; the lines below find the
        // same views again.
        addListenerOnSpinnerItemSelection();

        spinner1 = findViewById(R.id.spinner1nsqip);
		 
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
		        R.array.listArrayNSQIP1, android.R.layout.simple_spinner_item);
		 
		adapter1.setDropDownViewResource(R.layout.custom_spinner);
		spinner1.setAdapter(adapter1);
		
		spinner2 = findViewById(R.id.spinner2nsqip);
		 
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
		        R.array.listArrayNSQIP2, android.R.layout.simple_spinner_item);
		 
		adapter2.setDropDownViewResource(R.layout.custom_spinner);
		spinner2.setAdapter(adapter2);

        spinner3 = findViewById(R.id.spinner3nsqip);

        // Both lists feed mArr3 in onClick by position, so they must keep the same item order and
        // have at most three items.
        if (Global.myunit.equals("1")) {

            ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                    R.array.listArrayNSQIP3mg, android.R.layout.simple_spinner_item);

            adapter3.setDropDownViewResource(R.layout.custom_spinner);
            spinner3.setAdapter(adapter3);

        }
        else {

            ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                    R.array.listArrayNSQIP3, android.R.layout.simple_spinner_item);

            adapter3.setDropDownViewResource(R.layout.custom_spinner);
            spinner3.setAdapter(adapter3);
            }

		spinner4 = findViewById(R.id.spinner4nsqip);
		 
		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
		        R.array.listArrayNSQIP4, android.R.layout.simple_spinner_item);
		 
		adapter4.setDropDownViewResource(R.layout.custom_spinner);
		spinner4.setAdapter(adapter4);


        findViewById(R.id.NSQIP_button).setOnClickListener(this);
        findViewById(R.id.NSQIP1_button).setOnClickListener(this);
    }
        /**
         * All four listeners are empty, and onClick reads each spinner's position directly.
         */
        public void addListenerOnSpinnerItemSelection() {
    		spinner1 = findViewById(R.id.spinner1nsqip);
    		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
     
    		@Override
    		public void onItemSelected(AdapterView<?> arg0, View arg1,
                int arg2, long arg3) {
    		}
     
    		@Override
    			public void onNothingSelected(AdapterView<?> arg0) {
    		}
     
    		});


            spinner2 = findViewById(R.id.spinner2nsqip);
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });

            spinner3 = findViewById(R.id.spinner3nsqip);
            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });

            spinner4 = findViewById(R.id.spinner4nsqip);
            spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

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
                switch (v.getId())
                {
                case R.id.NSQIP_button:

                    double AGEtemp;
                    double temp1;
                    // Only the age entry is validated. A failed parse or a zero shows the toast
                    // and leaves earlier results and term fields unchanged.
                    final Toast toast2=Toast.makeText(this,getString(R.string.zero), Toast.LENGTH_SHORT);
                    toast2.setGravity(Gravity.CENTER,0,0);

                    EditText ages = (EditText)findViewById(R.id.NSQIPinterval);
                    try {
                        AGEtemp = Double.parseDouble(ages.getText().toString());
                    }
                    catch(NumberFormatException e){toast2.show();
                        break;
                    }
                    if (AGEtemp == 0) {
                        toast2.show();
                        break;
                    }

                    // Example: age 50 contributes 0.99.
                    Age = AGEtemp * (0.0198);

                    int IS = spinner1.getSelectedItemPosition();
                    // Each array is indexed by its spinner's position, so its length must cover
                    // every item in the matching list; a position past the end throws
                    // ArrayIndexOutOfBoundsException.
                    double[] mArr1 = new double[]{0, 0.6496, 1.0269};
                    FuncStatus = mArr1[IS];

                    int IS2 = spinner2.getSelectedItemPosition();
                    // Position 4 adds 0, and each lower position subtracts more, down to -5.1735
                    // at position 0.
                    double[] mArr2 = new double[]{-5.1735, -3.2895, -1.9227, -0.9527, 0};
                    ASA = mArr2[IS2];

                    int IS3 = spinner3.getSelectedItemPosition();
                    double[] mArr3 = new double[]{0, 0.612, -0.0952};
                    Creatinin = mArr3[IS3];

                    int IS4 = spinner4.getSelectedItemPosition();
                    // Twenty-one entries, one per position of the fourth spinner; position 9 adds
                    // 0.
                    double[] mArr4 = new double[]{1.6009, 0.8601, -1.0945, 1.0092, 0.3981, 1.3918, 0.5932, 1.1375,
                                                    -0.1592, 0, 1.1333, -0.2544, 1.3969, 0.1834, 0.2144, 0.7957,
                                                    0.5423, 0.7130, -1.6067, 0.7616, -0.2619};
                    Surgery = mArr4[IS4];

                    temp1 = Age + FuncStatus + ASA + Creatinin + Surgery;
                    // Example: age 50 with positions 0, 4, 0 and 9 sums to 0.99, and subtracting
                    // 5.2529 gives -4.2629.
                    temp1 = temp1 - 5.2529;

                    double temp2;
                    // Logistic step: exp(-4.2629) = 0.01408, which divided by 1.01408 is 0.01389,
                    // or 1.389 percent after the multiply.
                    temp2 = Math.exp(temp1);
                    temp2 = temp2/(temp2 + 1);
                    temp2 = temp2 * 100;

                    String temp5;
                    // The number of decimals shrinks as the value grows: two below 1, one below 5
                    // and none otherwise, so the example shows 1.4%.
                    if (temp2 < 1) {
                        temp5 = new BigDecimal(temp2).setScale(2, RoundingMode.HALF_UP).toString() + '%';
                    } else if (temp2 < 5) {
                        temp5 = new BigDecimal(temp2).setScale(1, RoundingMode.HALF_UP).toString() + '%';
                    } else
                        temp5 = new BigDecimal(temp2).setScale(0, RoundingMode.HALF_UP).toString() + '%';
                        // Runs after whichever rounding branch was taken, because the else covers
                        // only the line above it.
                        temp5 = getString(R.string.NSQIP_string6) + " " + temp5;
                        ((TextView)findViewById(R.id.NSQIPvalue6)).setText(temp5);

                    String temp6;
                    // The summed value, to two decimals, goes only into the saved and copied text,
                    // not to any view.
                    temp6 = new BigDecimal(temp1).setScale(2, RoundingMode.HALF_UP).toString();
                    temp6 = getString(R.string.NSQIP_string7) + " " + temp6;

                    String temp7;
                    // Bands use the unrounded percentage: below 1 is low, 1 up to 2 is middle, and
                    // 2 or more is high. The example's 1.389 lands in the middle band.
                    if (temp2 < 1) {
                        temp7 = getString(R.string.RiskL);
                    } else if (temp2 < 2) {
                        temp7 = getString(R.string.RiskM);
                    } else temp7 = getString(R.string.RiskH);
                        temp7 = getString(R.string.Risk) + " " + temp7;
                        ((TextView)findViewById(R.id.NSQIPvalue5)).setText(temp7);



                    // The saved order is band, percentage, then the summed value.
                    String temp3 = temp7 + '\n' + temp5 + '\n' + temp6;
                    MainActivity.SaveFile(temp3, getApplicationContext());
                    if (Global.mybuff.equals("1")) {String temp4 = getResources().getString(R.string.app_name);
                        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(temp4, temp3);
                        clipboard.setPrimaryClip(clip);}

                    break;

                // The intent has no extras; the label and text reach Advice through its static
                // fields, which are set before it starts.
                case R.id.NSQIP1_button:

                    Advice.Advicest1 = getResources().getString(R.string.nsqip_label);
                    Advice.Advicest2 = getResources().getString(R.string.advice_NSQIP);
                    Intent myIntent1 = new Intent(Nsqip.this, Advice.class);
                    startActivity(myIntent1);

            }
        }
 }
