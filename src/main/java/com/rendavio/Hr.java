/*
 * Runs a heart-rate calculator screen whose mode is chosen by spinner2. Picking a mode in spinner2
 * shows or hides the inputs and sets the labels; the calculate button then reads the interval and
 * age fields and computes results for the same mode. Mode 0 turns an interval into a rate, mode 1
 * looks up age-bracket ranges, mode 2 gives one of three age formulas and four fractions of its
 * result, and any other position gives a single age formula. Every valid result is passed to
 * MainActivity.SaveFile and, when Global.mybuff is "1", copied to the clipboard. The other button
 * sets two static strings on Advice and opens that screen.
 */
package com.rendavio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * Acts as its own click listener for both buttons, so onClick must tell them apart by view id.
 */
public class Hr extends Activity implements View.OnClickListener { ;


	
    /**
     * spinner2 selects the calculation mode and spinner1 selects the age formula used only in mode
     * 2; both are looked up in addListenerOnSpinnerItemSelection and again later in onCreate.
     */
    Spinner spinner1,spinner2;
	@SuppressWarnings("deprecation")
	@SuppressLint("CutPasteId")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState); 
	
	setTitle(getResources().getString(R.string.label13o));
               
	setContentView(R.layout.hr);
		
    // Called before the adapters are attached; this works because the method looks up the spinners
    // itself and only installs listeners. When the spinners are first laid out they report their
    // initial selection, which sets up the form for spinner2's first mode.
    addListenerOnSpinnerItemSelection();
	
	spinner1 = (Spinner) findViewById(R.id.spinner1hr);

	// Both spinners are filled from string-array resources: listArrayHr holds the formula choices
	// and listArrayHr1 holds the modes.
	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
			R.array.listArrayHr, android.R.layout.simple_spinner_item);
	adapter.setDropDownViewResource(R.layout.custom_spinner);

	spinner1.setAdapter(adapter);
	
	spinner2 = (Spinner) findViewById(R.id.spinner2hr);

	ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
			R.array.listArrayHr1, android.R.layout.simple_spinner_item);
	adapter1.setDropDownViewResource(R.layout.custom_spinner);

	spinner2.setAdapter(adapter1);
  
    RadioGroup radioGroup2 = (RadioGroup)findViewById(R.id.radioGroup2hr);
    // radioGroup2 is visible only in mode 0. A change of button swaps the result label, the
    // interval caption and the interval field text together. Because of this, any value already
    // typed into RRinterval is replaced by the resource string.
    radioGroup2.setOnCheckedChangeListener(
    	    new RadioGroup.OnCheckedChangeListener(){
    	        public void onCheckedChanged(RadioGroup g,int id){
    	            // find which radio button is selected
    	        	 TextView RRvalue = (TextView) findViewById(R.id.RRvalue);
    				 EditText RRint = (EditText) findViewById(R.id.RRinterval);
    				 TextView HRvalue1 = (TextView) findViewById(R.id.HRvalue1);
    	              // An id other than the two known buttons falls through and leaves all three
    	              // views unchanged.
    	              switch(id) {
    	              		case R.id.hrradio20:
    	              		  		HRvalue1.setText(R.string.HR_string3a);
    		  	            		RRvalue.setText(R.string.RR_string0);
    		  	            		RRint.setText(R.string.HR_string0a);
    	            		break;
    	              	
    	                    
    	                case R.id.hrradio21:
    	                		  	HRvalue1.setText(R.string.HR_string3a1);
    	                		  	RRvalue.setText(R.string.HR_string1);
    	                		  	RRint.setText(R.string.HR_string1a);
    	                		  
    	                	
    	                    
    	                    break;
    	       
    	            } 
    	        }
    	    }
    	);
    
    
    View hr_button = findViewById(R.id.hr_button);
    hr_button.setOnClickListener(this);
    View hr1_button = findViewById(R.id.hr1_button);
    hr1_button.setOnClickListener(this);
    
    
	
	}
	

	/**
	 * Installs selection listeners on both spinners. spinner1's handlers are empty, so a change of
	 * formula has no effect until the calculate button is pressed. spinner2's handler rebuilds the
	 * layout for the selected mode.
	 */
	public void addListenerOnSpinnerItemSelection() {

		spinner1 = (Spinner) findViewById(R.id.spinner1hr);

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		

			@Override
			public void onItemSelected(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {
					
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		
		});
		
		spinner2 = (Spinner) findViewById(R.id.spinner2hr);

		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
				@Override
			public void onItemSelected(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {
		
						
			// The views are looked up again on every selection instead of being cached, so this
			// handler depends only on the inflated layout.
			RadioGroup radioGroup1 = (RadioGroup)findViewById(R.id.radioGroup1hr);  
			RadioGroup radioGroup2 = (RadioGroup)findViewById(R.id.radioGroup2hr);
			EditText AGEinterval = (EditText) findViewById(R.id.AGEinterval);
			EditText RRinterval = (EditText) findViewById(R.id.RRinterval);
			TextView RRvalue = (TextView) findViewById(R.id.RRvalue);
			TextView HRvalue1 = (TextView) findViewById(R.id.HRvalue1);
			TextView HRvalue2 = (TextView) findViewById(R.id.HRvalue2);
			TextView HRvalue3 = (TextView) findViewById(R.id.HRvalue3);
			TextView HRvalue4 = (TextView) findViewById(R.id.HRvalue4);
			TextView HRvalue5 = (TextView) findViewById(R.id.HRvalue5);
			TextView HRvalue7 = (TextView) findViewById(R.id.HRvalue7);
			TextView HRvalue20 = (TextView) findViewById(R.id.HRvalue20);

			// Reads the position from spinner2 rather than from the position argument; both are
			// the same, because this listener is attached only to spinner2.
			int spinnerPos = spinner2.getSelectedItemPosition();
             
               // Mode 0 shows radioGroup2 and the interval input and hides everything tied to age.
               // It also clears the result labels, so a result from another mode does not remain
               // on screen.
               if(spinnerPos == 0) {
            	   
		            	   radioGroup1.setVisibility(View.GONE);
		            	   radioGroup2.setVisibility(View.VISIBLE);
		            	   AGEinterval.setVisibility(View.GONE);
		            	   HRvalue7.setVisibility(View.GONE);
		            	   RRvalue.setVisibility(View.VISIBLE);
		            	   RRinterval.setVisibility(View.VISIBLE);
		            	   // Focus is requested after the field is made visible, so the cursor
		            	   // lands in the one input this mode uses.
		            	   RRinterval.requestFocus();
		            	   HRvalue20.setVisibility(View.GONE);
		            	   spinner1.setVisibility(View.GONE);
		            	   
		            	   HRvalue1.setText(R.string.HR_string3a);
		            	   HRvalue2.setText("");
		            	   HRvalue3.setText("");
		            	   HRvalue4.setText("");
		            	   HRvalue5.setText("");
               			}  
			               else if (spinnerPos == 1){
			            	   
		            	   // Mode 1 swaps in radioGroup1 and the age input; two labels receive
		            	   // captions and the rest are blanked.
		            	   radioGroup1.setVisibility(View.VISIBLE);
		            	   radioGroup2.setVisibility(View.GONE);
		            	   AGEinterval.setVisibility(View.VISIBLE);
		            	   AGEinterval.requestFocus();
		            	   HRvalue7.setVisibility(View.VISIBLE);
		            	   RRvalue.setVisibility(View.GONE);
		            	   RRinterval.setVisibility(View.GONE);
		            	   HRvalue20.setVisibility(View.GONE);
		            	   spinner1.setVisibility(View.GONE);
		            	   
		            	   HRvalue1.setText(R.string.HR_string41);
		            	   HRvalue2.setText(R.string.HR_string4a1);
		            	   HRvalue3.setText("");
		            	   HRvalue4.setText("");
			            	
		            	   HRvalue5.setText("");
		            	  
     		 		 
               						     }
			                    else if (spinnerPos == 2){
			            	   
		            	   // Mode 2 is the only mode that shows spinner1 and HRvalue20, and the
		            	   // only one that uses all five result labels, which later receive the
		            	   // five computed lines.
		            	   radioGroup1.setVisibility(View.GONE);
		            	   radioGroup2.setVisibility(View.GONE);
		            	   AGEinterval.setVisibility(View.VISIBLE);
		            	   AGEinterval.requestFocus();
		            	   HRvalue7.setVisibility(View.VISIBLE);
		            	   RRvalue.setVisibility(View.GONE);
		            	   RRinterval.setVisibility(View.GONE);
		            	   HRvalue20.setVisibility(View.VISIBLE);
		            	   spinner1.setVisibility(View.VISIBLE);
		            	   
		            	   HRvalue1.setText(R.string.HR_string5);
		            	   HRvalue2.setText(R.string.HR_string5d);
		            	   HRvalue3.setText(R.string.HR_string5c);
		            	   HRvalue4.setText(R.string.HR_string5b);
			            	
		            	   HRvalue5.setText(R.string.HR_string5a);
		            	  
  		 		 
            						  				     	 } 
			               else {
			            	   
		            	   // Any other position shows only the age input and one caption.
		            	   radioGroup1.setVisibility(View.GONE);
		            	   radioGroup2.setVisibility(View.GONE);
		            	   AGEinterval.setVisibility(View.VISIBLE);
		            	   HRvalue7.setVisibility(View.VISIBLE);
		            	   RRvalue.setVisibility(View.GONE);
		            	   RRinterval.setVisibility(View.GONE);
		            	   AGEinterval.requestFocus();
		            	   HRvalue20.setVisibility(View.GONE);
		            	   spinner1.setVisibility(View.GONE);
		            	   
       					              		  	HRvalue1.setText(R.string.HR_string6);
		            	   HRvalue2.setText("");
		            	   HRvalue3.setText("");
		            	   HRvalue4.setText("");
			            	
		            	   HRvalue5.setText("");
		            	  
			               }
			               
			                   
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		
		});
	}
	
	
	 /**
	  * Handles both buttons through one switch; each case ends in break, so the cases stay
	  * separate.
	  */
	 @Override
		public void 	onClick(View v) {

	        switch (v.getId()){
	        
	        case R.id.hr1_button:  
				   // The static Advice fields are set before startActivity so that they already
				   // hold this screen's title and advice text when Advice opens.
				   Advice.Advicest1 = getResources().getString(R.string.label13o);
				   Advice.Advicest2 = getResources().getString(R.string.advice_hr);
				   Intent intent1 = new Intent(Hr.this, Advice.class);
				   startActivity(intent1); 
				   
		        break;
		        
	        case R.id.hr_button:  
		        
	        	 String outstr = "";

		    			
	        	 
	        	
		       // One centred toast is built up front and reused by all four invalid-input exits
		       // below.
		       final Toast toast = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
		    
	 		    EditText RRint = (EditText) findViewById(R.id.RRinterval);

		        String RRint1 = RRint.getText().toString();
				 
				 // An empty or non-numeric field makes parseDouble throw. The catch then shows the
				 // toast, and break leaves the switch before anything is computed or saved.
				 double RRintlong = 0;
				 
				 
				 try
				 {
					RRintlong = Double.parseDouble(RRint1);
					
				 }
				 catch (NumberFormatException nfe) {
				      
					 
				      toast.show();   
				    
				      break;
				      
				    }
				 
				 // Zero is rejected as well; this also keeps the mode 0 division below from
				 // dividing by zero. Negative numbers pass both checks.
				 if (RRintlong==0) {
					 
				
					 toast.show();
		        		
		        	    	break;
		        	    	
		         }
				 
		        EditText AGEint = (EditText) findViewById(R.id.AGEinterval);

		        String AGEint1 = AGEint.getText().toString();
				 
				 double AGEintlong = 0;
				 
				 
				 try
				 {
					// Age goes through the same parse-and-nonzero checks as the interval, and it
					// does so in every mode.
					AGEintlong = Double.parseDouble(AGEint1);
					
				 }
				 catch (NumberFormatException nfe) {
				      
					 
				      toast.show();   
				    
				      break;
				      
				    }
				 
				 if (AGEintlong==0) {
					 
					 
					 toast.show();
		        		
		        	    	break;
		        	    	
		         }
				
				  
				 TextView HRvalue1 = (TextView) findViewById(R.id.HRvalue1);
				 TextView HRvalue2 = (TextView) findViewById(R.id.HRvalue2);
				 TextView HRvalue3 = (TextView) findViewById(R.id.HRvalue3);
				 TextView HRvalue4 = (TextView) findViewById(R.id.HRvalue4);
				 TextView HRvalue5 = (TextView) findViewById(R.id.HRvalue5);

				 
			 // The calculation branch is taken from spinner2's current position, so it matches the
			 // layout that onItemSelected last set up.
			 int spinnerPos = spinner2.getSelectedItemPosition();
	   	    
			 
			     if(spinnerPos == 0) {
			    	 
	   	        String RatedString = "";
	   	        boolean radio20Checked = ((RadioButton)findViewById(R.id.hrradio20)).isChecked();
	   	        if(radio20Checked)RatedString=getString(R.string.HR_string3b);
	   	        else RatedString=getString(R.string.HR_string3b1);
	   	 		 
			     // 60 × 1000 = 60000 is divided by the entered interval and rounded to a whole
			     // number, half to even. For example, 800 gives 75, and 960 gives 62.5, which
			     // rounds to 62.
			     double vitalPointer = 60; // 60 seconds
			     vitalPointer = vitalPointer * 1000;
			     double vitalPointer1 = vitalPointer / RRintlong;
			     String vitalPointer2 = 
			     new BigDecimal(vitalPointer1).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString();
			     // The label prefix follows the same radio button that chose RatedString, so both
			     // parts of the line match.
			     if(radio20Checked) outstr = getString(R.string.HR_string3a)+" "+vitalPointer2+" "+RatedString;
			     else outstr = getString(R.string.HR_string3a1)+" "+vitalPointer2+" "+RatedString;
			     HRvalue1.setText(outstr);
			        }
			     else if(spinnerPos == 1) {
			    	  // Seven parallel 12-entry string tables, all indexed by ageIdx. Each result
			    	  // line pairs a low entry with a high entry, joined by an en dash. HRMAX
			    	  // supplies the upper bound of the second line when hrradio1 is checked.
			    	  String[] HRAVector = new String[12];
			    	  String[] HRAVector1 = new String[12];
			    	  String[] HRBVector = new String[12];
			    	  String[] HRBVector1 = new String[12];
			    	  String[] RRBVector = new String[12];
			    	  String[] RRBVector1 = new String[12];
			    	  String[] RRAVector = new String[12];
			    	  String HRMAX = "97";
			    	  
			    	  HRAVector[0] = "102";
			    	  HRAVector[1] = "95";
			    	  HRAVector[2] = "85";
			    	  HRAVector[3] = "74";
			    	  HRAVector[4] = "66";
			    	  HRAVector[5] = "61";
			    	  HRAVector[6] = "57";
			    	  HRAVector[7] = "52";
			    	  HRAVector[8] = "52";
			    	  HRAVector[9] = "52";
			    	  HRAVector[10] = "50";
			    	  HRAVector[11] = "51";
			    	  
			    	  HRAVector1[0] = "155";
			    	  HRAVector1[1] = "137";
			    	  HRAVector1[2] = "124";
			    	  HRAVector1[3] = "112";
			    	  HRAVector1[4] = "105";
			    	  HRAVector1[5] = "97";
			    	  HRAVector1[6] = "97";
			    	  HRAVector1[7] = "92";
			    	  HRAVector1[8] = "89";
			    	  HRAVector1[9] = "90";
			    	  HRAVector1[10] = "91";
			    	  HRAVector1[11] = "94";

			    	  HRBVector[0] = "104";
			    	  HRBVector[1] = "95";
			    	  HRBVector[2] = "88";
			    	  HRBVector[3] = "76";
			    	  HRBVector[4] = "69";
			    	  HRBVector[5] = "66";
			    	  HRBVector[6] = "60";
			    	  HRBVector[7] = "58";
			    	  HRBVector[8] = "57";
			    	  HRBVector[9] = "56";
			    	  HRBVector[10] = "56";
			    	  HRBVector[11] = "56";
			    	  
			    	  HRBVector1[0] = "156";
			    	  HRBVector1[1] = "139";
			    	  HRBVector1[2] = "125";
			    	  HRBVector1[3] = "117";
			    	  HRBVector1[4] = "106";
			    	  HRBVector1[5] = "103";
			    	  HRBVector1[6] = "99";
			    	  HRBVector1[7] = "99";
			    	  HRBVector1[8] = "95";
			    	  HRBVector1[9] = "92";
			    	  HRBVector1[10] = "92";
			    	  HRBVector1[11] = "93";
			    	  
			    	  RRBVector[0] = "98";
			    	  RRBVector[1] = "91";
			    	  RRBVector[2] = "82";
			    	  RRBVector[3] = "71";
			    	  RRBVector[4] = "63";
			    	  RRBVector[5] = "59";
			    	  RRBVector[6] = "54";
			    	  RRBVector[7] = "50";
			    	  RRBVector[8] = "50";
			    	  RRBVector[9] = "49";
			    	  RRBVector[10] = "48";
			    	  RRBVector[11] = "48";

			    	  RRBVector1[0] = "160";
			    	  RRBVector1[1] = "146";
			    	  RRBVector1[2] = "131";
			    	  RRBVector1[3] = "116";
			    	  RRBVector1[4] = "109";
			    	  RRBVector1[5] = "102";
			    	  RRBVector1[6] = "102";
			    	  RRBVector1[7] = "95";
			    	  RRBVector1[8] = "95";
			    	  RRBVector1[9] = "95";
			    	  RRBVector1[10] = "98";
			    	  RRBVector1[11] = "97";

			    	  RRAVector[0] = "99";
			    	  RRAVector[1] = "92";
			    	  RRAVector[2] = " 83";
			    	  RRAVector[3] = "73";
			    	  RRAVector[4] = "66";
			    	  RRAVector[5] = "63";
			    	  RRAVector[6] = "57";
			    	  RRAVector[7] = "54";
			    	  RRAVector[8] = "55";
			    	  RRAVector[9] = "53";
			    	  RRAVector[10] = "54";
			    	  RRAVector[11] = "53";

			    	  // age group row in the tables above
			    	  int ageIdx;
			    	  // Brackets are tested in order: below 1 gives row 0, exactly 1 gives row 1,
			    	  // and then the upper limits are 4, 6, 9, 12, 16, 20, 40, 60 and 80. For
			    	  // example, 1.5 is not equal to 1 but is below 4, so it gets row 2. A
			    	  // negative age gets row 0. Ages of 40 to below 60 set no HRMAX and keep its
			    	  // initial "97".
			    	  if(AGEintlong<1){
			    		  ageIdx = 0;
			    		  HRMAX = "163";
			    	  }
			    	  else if(AGEintlong==1){
			    		  ageIdx = 1;
			    		  HRMAX = "143";
			    	  }
			    	  else if(AGEintlong<4){
			    		  ageIdx = 2;
			    		  HRMAX = "130";
			    	  }
			    	  else if(AGEintlong<6){
			    		  ageIdx = 3;
			    		  HRMAX = "122";
			    	  }
			    	  else if(AGEintlong<9){
			    		  ageIdx = 4;
			    		  HRMAX = "109";
			    	  }
			    	  else if(AGEintlong<12){
			    		  ageIdx = 5;
			    		  HRMAX = "107";
			    	  }
			    	  else if(AGEintlong<16){
			    		  ageIdx = 6;
			    		  HRMAX = "103";
			    	  }
			    	  else if(AGEintlong<20){
			    		  ageIdx = 7;
			    		  HRMAX = "103";
			    	  }
			    	  else if(AGEintlong<40){
			    		  ageIdx = 8;
			    		  HRMAX = "99";
			    	  }
			    	  else if(AGEintlong<60){
			    		  ageIdx = 9;
			    	  }
			    	  else if(AGEintlong<80){
			    		  ageIdx = 10;
			    		  HRMAX = "96";
			    	  }
			    	  else {
			    		  ageIdx = 11;
			    		  HRMAX = "98";
			    	  }
		    	   
	   	        String RatedString1 = "";
	   	        String RatedString2 = "";
	   	        

	   	        // With hrradio1 checked, the HRB pair and an RRA-to-HRMAX range are used. For
	   	        // example, age 5 gives "76–117" and "73–122". Otherwise the HRA pair and the RRB
	   	        // pair are used.
	   	        if(((RadioButton)findViewById(R.id.hrradio1)).isChecked()) {
	   	        	
	   	        	RatedString1=HRBVector[ageIdx]+"–"+HRBVector1[ageIdx]+" "+getString(R.string.HR_string3b);
	   	        	RatedString2=RRAVector[ageIdx]+"–"+HRMAX+" "+getString(R.string.HR_string3b);
	   	        	
	   	        }
	   	        else{

	   	        	RatedString1=HRAVector[ageIdx]+"–"+HRAVector1[ageIdx]+" "+getString(R.string.HR_string3b);  	
	   	        	RatedString2=RRBVector[ageIdx]+"–"+RRBVector1[ageIdx]+" "+getString(R.string.HR_string3b); 	
	   	        }

	   	        RatedString1=getString(R.string.HR_string41)+" "+RatedString1;
	   	        RatedString2=getString(R.string.HR_string4a1)+" "+RatedString2;

	   	        HRvalue1.setText(RatedString1);
			    HRvalue2.setText(RatedString2);   
			    
			    // The two lines are joined with a newline so that the saved and copied text has
			    // one range per line.
			    outstr = RatedString1+"\n"+RatedString2;
			    
			        }
			     
			     else if(spinnerPos == 2) {      	

			    	    double baseHR = 0;
				    	
				    	 int spinnerPos1 = spinner1.getSelectedItemPosition();
				    	 
				   	    
							// Selects the base formula by spinner1 position. Position 0 gives
							// 205.8 − 0.685 × age, position 1 gives 208 − 0.7 × age, and any other
							// gives 220 − age. For example, age 40 at position 2 gives 180.
							if(spinnerPos1 == 0) 
					
							{

							 baseHR = 205.8;
							 baseHR = baseHR - (0.685*AGEintlong);
				    	 
							}
							else if (spinnerPos1 == 1) 
					 
							{
						 baseHR = 208;
						 baseHR = baseHR - (0.7*AGEintlong);
							} 
							else
							{
								baseHR = 220;
								baseHR = baseHR - AGEintlong;
							}

							// Each fraction of the base is rounded half to even. For example, a
							// base of 180 gives 90, 108, 135 and 153 for 50%, 60%, 75% and 85%,
							// shown in HRvalue5 up to HRvalue2.
							double baseHR5 = 0.50 * baseHR;
						String baseHR5str = new BigDecimal(baseHR5).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString();
							outstr=getString(R.string.HR_string5a)+" "+baseHR5str+" "+getString(R.string.HR_string3b);
							HRvalue5.setText(outstr);
							
							String RatedString21 = 
									outstr;
							 
							double baseHR6 = 0.60 * baseHR;
							String baseHR6str = new BigDecimal(baseHR6).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString();
							outstr=getString(R.string.HR_string5b)+" "+baseHR6str+" "+getString(R.string.HR_string3b);
							HRvalue4.setText(outstr);
							
							// Each new line is put in front of the text already built, so the
							// saved text reads from the base down to 50%, in the same order as
							// HRvalue1 to HRvalue5.
							RatedString21 =outstr+"\n"+
									RatedString21;
							
							double baseHR7 = 0.75 * baseHR;
							String baseHR7str = new BigDecimal(baseHR7).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString();
							outstr=getString(R.string.HR_string5c)+" "+baseHR7str+" "+getString(R.string.HR_string3b);
							HRvalue3.setText(outstr);
							
							RatedString21 =outstr+"\n"+
									RatedString21;
							
							double baseHR8 = 0.85 * baseHR;
							String baseHR8str = new BigDecimal(baseHR8).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString();
							outstr=getString(R.string.HR_string5d)+" "+baseHR8str+" "+getString(R.string.HR_string3b);
							HRvalue2.setText(outstr);
							
							RatedString21 =outstr+"\n"+
									RatedString21;
							
		            	// The base itself is rounded last. For example, 205.8 − 0.685 × 40 =
		            	// 178.4, which is shown as 178.
		            	String baseHR9str = new BigDecimal(baseHR).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString();
		            	outstr=getString(R.string.HR_string5)+" "+baseHR9str+" "+getString(R.string.HR_string3b);   
		            	HRvalue1.setText(outstr);
		            	
		            	RatedString21 =outstr+"\n"+RatedString21;
		            outstr =RatedString21;

			     }
			     else {
			    	 // Fallback mode uses 118.1 − 0.57 × age. For example, age 30 gives 101.0,
			    	 // shown as 101.
			    	 double HRmax = 118.1 - (0.57 * AGEintlong);
						String newHRstr = new BigDecimal(HRmax).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString();
						outstr=getString(R.string.HR_string6)+" "+newHRstr+" "+getString(R.string.HR_string3b);
			        	HRvalue1.setText(outstr);
			     }
			    		
			    			
 			// Reached only when every check above has passed, so only a completed result is saved
 			// or copied.
 			MainActivity.SaveFile(outstr, getApplicationContext());
			  // The clipboard copy is controlled by the string flag Global.mybuff and uses the app
			  // name as the clip label.
			  if(Global.mybuff.equals("1")){
					
				    android.content.ClipboardManager clipboard = 
				    		(android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 

				   	String label = getResources().getString(R.string.app_name);
				   	android.content.ClipData clip = 
				   		    android.content.ClipData.newPlainText(label, outstr);
				   		clipboard.setPrimaryClip(clip); 
						}
				 
	        	break;
	        
	        
	        }
	        
	 }

	 
	

}
