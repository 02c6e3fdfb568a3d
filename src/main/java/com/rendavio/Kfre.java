/*
 * Computes a percentage risk from age, sex and up to six lab values, using one of three formulas
 * chosen by the spinner position. The result is shown as a tier label and a rounded percentage.
 * onCreate prefills the ACR, Ca and phosphate fields and sets the divisors cfACR, cfCa and cfP
 * from Global.myunit. onClick later divides the typed values by those divisors, so the prefilled
 * values and the divisors must stay in step. The spinner listener hides the rows a formula does
 * not use, and onClick uses the same index to decide which inputs are required and range-checked.
 * The result text goes to MainActivity.SaveFile and, when Global.mybuff is "1", to the clipboard;
 * a second button opens Advice.
 */
package com.rendavio;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * The activity listens to both buttons itself, and onClick tells them apart by view id.
 */
public class Kfre extends Activity implements View.OnClickListener {

	Spinner spinner1;
    /**
     * These are the divisors onClick applies to the typed ACR, Ca and phosphate values. They are
     * assigned only in onCreate from Global.myunit, so a later change to that setting is not seen
     * by a running instance.
     */
    double cfACR, cfCa, cfP;
    boolean rd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.kfre_label));
        setContentView(R.layout.kfre);
        View someButtonKFRE = findViewById(R.id.kfre_button);
        someButtonKFRE.setOnClickListener(this);
        View buttonAdv = findViewById(R.id.kfre1_button);
        buttonAdv.setOnClickListener(this);
        // The listener is attached before the adapter is set. The method looks spinner1 up itself,
        // so it does not depend on the assignment just below.
        addListenerOnSpinnerItemSelection();
        
        spinner1 = (Spinner) findViewById(R.id.spinner1kfre);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                this, R.array.listArrayKFRE,
                android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter2);
        
        TextView myValue4 = (TextView) findViewById(R.id.KFREvalue4);
        EditText myInterval4 = (EditText) findViewById(R.id.KFREinterval4);
        TextView myValue5 = (TextView) findViewById(R.id.KFREvalue5);
        EditText myInterval5 = (EditText) findViewById(R.id.KFREinterval5);
        TextView myValue6 = (TextView) findViewById(R.id.KFREvalue6);
        EditText myInterval6 = (EditText) findViewById(R.id.KFREinterval6);
        
       // A Global.myunit of "1" keeps every factor at 1, so typed values are used as they are. Any
       // other value, including an unexpected one, takes the second branch. There, the prefilled
       // ACR of 3 becomes about 26.5 in onClick (3 / 0.113), Ca 2.5 becomes 10 and phosphate 1
       // becomes about 3.1.
       if (Global.myunit.equals("1")) {
	       myValue4.setText(getString(R.string.KFRE_string4mg));
	       myInterval4.setText("30");
	       cfACR = 1;
	       myValue5.setText(getString(R.string.KFRE_string5mg));
	       myInterval5.setText("9");
	       cfCa = 1;
	       myValue6.setText(getString(R.string.KFRE_string6mg));
	       myInterval6.setText("4");
	       cfP = 1;
        } else {
	       myValue4.setText(getString(R.string.KFRE_string4));
	       myInterval4.setText("3");
	       cfACR = 0.113;
	       myValue5.setText(getString(R.string.KFRE_string5));
	       myInterval5.setText("2.5");
	       cfCa = 0.25;
	       myValue6.setText(getString(R.string.KFRE_string6));
	       myInterval6.setText("1");
	       cfP = 0.323;
        }   
    }
    
    /**
     * Keeps the visible rows in line with the chosen formula: index 0 shows rows 3 to 8, index 1
     * only rows 3 and 4, and any other index only row 3. The age field and the sex buttons are not
     * touched here, so they stay visible for every formula. Views are looked up again on each
     * selection rather than cached.
     */
    public void addListenerOnSpinnerItemSelection() {
        spinner1 = (Spinner) findViewById(R.id.spinner1kfre);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  public void onItemSelected(AdapterView<?> parent, 
              		View view, int pos, long id) {
                      TextView myValue3 = (TextView) findViewById(R.id.KFREvalue3);
                      EditText myInterval3 = (EditText) findViewById(R.id.KFREinterval3);
                      TextView myValue4 = (TextView) findViewById(R.id.KFREvalue4);
                      EditText myInterval4 = (EditText) findViewById(R.id.KFREinterval4);
                      TextView myValue5 = (TextView) findViewById(R.id.KFREvalue5);
                      EditText myInterval5 = (EditText) findViewById(R.id.KFREinterval5);
                      TextView myValue6 = (TextView) findViewById(R.id.KFREvalue6);
                      EditText myInterval6 = (EditText) findViewById(R.id.KFREinterval6);
                      TextView myValue7 = (TextView) findViewById(R.id.KFREvalue7);
                      EditText myInterval7 = (EditText) findViewById(R.id.KFREinterval7);
                      TextView myValue8 = (TextView) findViewById(R.id.KFREvalue8);
                      EditText myInterval8 = (EditText) findViewById(R.id.KFREinterval8);
                     
                      // The position is read from spinner1 rather than from pos; both describe the
                      // same spinner, so they agree.
                      int spindex = spinner1.getSelectedItemPosition();
                      if (spindex == 0) {
                    	  	// 8 variables
                        	myValue3.setVisibility(View.VISIBLE);
                        	myInterval3.setVisibility(View.VISIBLE);
                        	myValue4.setVisibility(View.VISIBLE);
                        	myInterval4.setVisibility(View.VISIBLE);
                        	myValue5.setVisibility(View.VISIBLE);
                        	myInterval5.setVisibility(View.VISIBLE);
                        	myValue6.setVisibility(View.VISIBLE);
                        	myInterval6.setVisibility(View.VISIBLE);
                        	myValue7.setVisibility(View.VISIBLE);
                        	myInterval7.setVisibility(View.VISIBLE);
                        	myValue8.setVisibility(View.VISIBLE);
                        	myInterval8.setVisibility(View.VISIBLE);
                      } else if (spindex == 1) {
                    	  	// 4 variables
                          	myValue3.setVisibility(View.VISIBLE);
                          	myInterval3.setVisibility(View.VISIBLE);
                          	myValue4.setVisibility(View.VISIBLE);
                          	myInterval4.setVisibility(View.VISIBLE);
                          	// GONE rather than INVISIBLE also removes the rows' space from the
                          	// layout.
                          	myValue5.setVisibility(View.GONE);
                        	myInterval5.setVisibility(View.GONE);
                        	myValue6.setVisibility(View.GONE);
                        	myInterval6.setVisibility(View.GONE);
                        	myValue7.setVisibility(View.GONE);
                        	myInterval7.setVisibility(View.GONE);
                        	myValue8.setVisibility(View.GONE);
                        	myInterval8.setVisibility(View.GONE);
                      } else {
                    	  	// 3 variables
                          	myValue3.setVisibility(View.VISIBLE);
                          	myInterval3.setVisibility(View.VISIBLE);
                          	myValue4.setVisibility(View.GONE);
                        	myInterval4.setVisibility(View.GONE);
                          	myValue5.setVisibility(View.GONE);
                        	myInterval5.setVisibility(View.GONE);
                          	myValue6.setVisibility(View.GONE);
                        	myInterval6.setVisibility(View.GONE);
                          	myValue7.setVisibility(View.GONE);
                        	myInterval7.setVisibility(View.GONE);
                          	myValue8.setVisibility(View.GONE);
                        	myInterval8.setVisibility(View.GONE);
                      }
                  }
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
              });
	}
    
    /**
     * An input failure that ends the calculation shows t and breaks out of the switch, so nothing
     * is displayed, saved or copied. An out-of-range value only shows its warning toast, and the
     * calculation goes on with that value.
     */
    public void onClick(View v) {
    	double validate;
        switch(v.getId()) {
        case R.id.kfre_button:
        	// All toasts are built up front and centred, but only those whose checks fail are
        	// shown. Several warnings can be queued by one click.
        	Toast t = Toast.makeText(Kfre.this, this.getString(R.string.zero), Toast.LENGTH_SHORT);
	    	t.setGravity(Gravity.CENTER, 0, 0);
	    	Toast t0 = Toast.makeText(Kfre.this, this.getString(R.string.zeroKFRE0), Toast.LENGTH_SHORT);
	    	t0.setGravity(Gravity.CENTER, 0, 0);
	    	Toast t3 = Toast.makeText(Kfre.this, this.getString(R.string.zeroKFRE3), Toast.LENGTH_SHORT);
	    	t3.setGravity(Gravity.CENTER, 0, 0);
	    	Toast t4 = Toast.makeText(Kfre.this, this.getString(R.string.zeroKFRE4), Toast.LENGTH_SHORT);
	    	t4.setGravity(Gravity.CENTER, 0, 0);
	    	Toast t5 = Toast.makeText(Kfre.this, this.getString(R.string.zeroKFRE5), Toast.LENGTH_SHORT);
	    	t5.setGravity(Gravity.CENTER, 0, 0);
	    	Toast t6 = Toast.makeText(Kfre.this, this.getString(R.string.zeroKFRE6), Toast.LENGTH_SHORT);
	    	t6.setGravity(Gravity.CENTER, 0, 0);
	    	Toast t7 = Toast.makeText(Kfre.this, this.getString(R.string.zeroKFRE7), Toast.LENGTH_SHORT);
	    	t7.setGravity(Gravity.CENTER, 0, 0);
	    	Toast t8 = Toast.makeText(Kfre.this, this.getString(R.string.zeroKFRE8), Toast.LENGTH_SHORT);
	    	t8.setGravity(Gravity.CENTER, 0, 0);
        	// Every field is parsed whichever model is selected, but a row that the model hides is
        	// neither required nor warned about.
        	String validatestr;
    		// Age
        	EditText myInterval1 = (EditText) findViewById(R.id.KFREinterval1);
        	// Age and eGFR are required for every formula: unparsable text or exactly 0 stops the
        	// calculation with the generic toast.
        	try { validatestr = myInterval1.getText().toString(); validate=Double.parseDouble(validatestr); } catch (NumberFormatException e) {t.show(); break; }
    		if (validate == 0) {
    		 	t.show();
    		    break;
    		}
	    	// An age outside 18 to 90 only warns; the value is still used.
	    	if(validate<18 ) {	t0.show(); } else if(validate>90)  { t0.show(); }
	        double age = validate;
	        // The index is read once here and reused by every later check, so validation and
	        // formula choice agree.
	        int spindex = spinner1.getSelectedItemPosition();
	    	// eGFR
    		EditText myInterval3 = (EditText) findViewById(R.id.KFREinterval3);
    		try { validatestr = myInterval3.getText().toString(); validate=Double.parseDouble(validatestr); } catch (NumberFormatException e) {t.show(); break; }
    		if (validate == 0) {
    		 	t.show();
    		    break;
    		}
	    	// An eGFR outside 10 to 60 likewise only warns.
	    	if(validate<10 ) {	t3.show(); } else if(validate>60)  { t3.show(); }
	        double gfr = validate;
	    	// ACR
    		EditText myInterval4 = (EditText) findViewById(R.id.KFREinterval4);
    		// Unlike age and eGFR, a parse failure here becomes 0 rather than aborting, so an
    		// empty hidden row does not stop the calculation. The zero check below then decides
    		// whether the field was needed.
    		try { validatestr = myInterval4.getText().toString(); validate=Double.parseDouble(validatestr); } catch (NumberFormatException e) {validate = 0; }
    		// spindex < 2 covers indexes 0 and 1, the two formulas that use ACR.
    		if (validate == 0 && spindex < 2) {
    		 	t.show();
    		    break;
    		}
	        // The 10 to 3000 range is checked after conversion, so it applies to the converted
	        // value, not to what was typed. Math.log below needs acr above zero, and zero is
	        // rejected just before for the two models that use it.
	        double acr = validate/cfACR;
	    	if (spindex < 2) { if(acr<10 ) { t4.show();   } else if(acr>3000) {  t4.show(); } }
	        // Ca
    		EditText myInterval5 = (EditText) findViewById(R.id.KFREinterval5);
    		// Ca, phosphate, albumin and bicarbonate are required, and their ranges checked, only
    		// for index 0, the only formula that uses them.
    		try { validatestr = myInterval5.getText().toString(); validate=Double.parseDouble(validatestr); } catch (NumberFormatException e) {validate = 0; }
    		if (validate == 0 && spindex == 0) {
    		 	t.show();
    		    break;
    		}
	        // Ca is converted like ACR, so the 7.5 to 10.5 warning applies to the converted value.
	        // For example, a typed 2.5 divided by cfCa 0.25 gives 10, which is inside the range.
	        double ca = validate/cfCa;
	     	if (spindex == 0) { if(ca<7.5 ) { t5.show();   } else if(ca>10.5) { t5.show();   } }
	    	// Phosphate
    		EditText myInterval6 = (EditText) findViewById(R.id.KFREinterval6);
    		try { validatestr = myInterval6.getText().toString(); validate=Double.parseDouble(validatestr); } catch (NumberFormatException e) {validate = 0; }
    		if (validate == 0 && spindex == 0) {
    		 	t.show();
    		    break;
    		}
	        double phosphate = validate/cfP;
	       	if (spindex == 0) { if(phosphate<3 ) { t6.show();   } else if(phosphate>6.5) { t6.show(); } }
	    	// Albumin
    		EditText myInterval7 = (EditText) findViewById(R.id.KFREinterval7);
    		try { validatestr = myInterval7.getText().toString(); validate=Double.parseDouble(validatestr); } catch (NumberFormatException e) {validate = 0; }
    		if (validate == 0 && spindex == 0) {
    		 	t.show();
    		    break;
    		}
	        // Albumin and bicarbonate take no unit factor, so their ranges apply to the typed
	        // numbers whatever Global.myunit is.
	        double albumin = validate;
	        if (spindex == 0) { if(albumin<15 ) { t7.show();  } else if(albumin>28) { t7.show();  } }
	    	// Bicarbonate
    		EditText myInterval8 = (EditText) findViewById(R.id.KFREinterval8);
    		try { validatestr = myInterval8.getText().toString(); validate=Double.parseDouble(validatestr); } catch (NumberFormatException e) {validate = 0; }
    		if (validate == 0 && spindex == 0) {
    		 	t.show();
    		    break;
    		}
	        double bicarbonate = validate;
	    	if (spindex == 0) { if(bicarbonate<1 ) { t8.show();  } else if(bicarbonate>4) { t8.show(); } }
	        // male is 1 only when kfreradio0 is checked; any other state counts as 0 in the
	        // formulas.
	        double male = 0;
	        RadioButton rd = (RadioButton)findViewById(R.id.kfreradio0);
	    	if (rd.isChecked()) male=1;
	    	double risk=0;
	        // Each branch raises its surv constant to exp(meanpart), takes 1 minus that and scales
	        // it to a percentage. Since surv is below 1, a larger meanpart gives a higher risk.
	        if (spindex == 0) {
	        	double surv = 0.929;	
	        	//                  eGFR        GENDER         ACR               AGE           (field 8)          P              (field 7)        Ca
	        	double meanpart = -0.4936 * gfr/5 + 0.16117*male + 0.35066*Math.log(acr) -0.19883*age/10-0.33867*bicarbonate+0.24197*phosphate-0.07429*albumin-0.22129*ca+7.39203076;
	        	risk = 1 - (Math.pow(surv, Math.exp(meanpart)));
	        	risk=risk*100;
            } else if (spindex == 1) {
	        	double surv = 0.924;	
	        	//                  eGFR         Male         ACR                  AGE
	        	double meanpart = -0.55418 *gfr/5 + 0.2694*male + 0.45608*Math.log(acr) - 0.21670*age / 10 + 2.96774;
	        	risk = 1 - (Math.pow(surv, Math.exp(meanpart)));
	        	risk=risk*100;
            } else {
	        	// Example: gfr 30, male 1 and age 60 give meanpart = -3.673 + 0.375 - 1.761 +
	        	// 6.274 ≈ 1.215. exp of that is about 3.372, and 0.916^3.372 ≈ 0.744, so the risk
	        	// is about 25.6.
	        	double surv = 0.916;	
	        	//                 eGFR         Male         AGE 
	        	double meanpart = -0.61217 *gfr/5 + 0.37548*male - 0.29351*age / 10 + 6.27398;
	        	risk = 1 - (Math.pow(surv, Math.exp(meanpart)));
	        	risk=risk*100;
            }
	        
	 		// Display KFRE result
	    	String risktxt;
			// Tiers use the unrounded risk, so 19.6 gets RiskM while the percentage line below
			// shows 20%.
			if (risk<10) { risktxt=this.getString(R.string.RiskL); }
			else if (risk<20) { risktxt=this.getString(R.string.RiskM); }
			else { risktxt=this.getString(R.string.RiskH); }
	    	risktxt=this.getString(R.string.Risk) + " " + risktxt;
            TextView risktxtO = (TextView) findViewById(R.id.KFREvalue10);
	        risktxtO.setText(risktxt);    
	    	
	        // HALF_UP at scale 0 gives a whole percentage, so 25.61 is shown as 26%.
	        risktxt=String.valueOf((new BigDecimal(risk)).setScale(0, BigDecimal.ROUND_HALF_UP)) + "%";    	
		    risktxt=this.getString(R.string.KFRE_string9) + " " + risktxt;
            TextView risktxtO2 = (TextView) findViewById(R.id.KFREvalue9);
    	    risktxtO2.setText(risktxt);  	   
            
	        // The saved and copied text is read back from both TextViews, so it matches what is on
	        // screen.
	        String buffer = risktxtO.getText().toString()+"\n"+risktxtO2.getText().toString();
	        MainActivity.SaveFile(buffer,getApplicationContext());
	    	// The result is copied only when Global.mybuff is exactly "1", with the app name as
	    	// the clip label.
	    	if (Global.mybuff.equals("1")) {
				String text = getResources().getString(R.string.app_name);
	            final android.content.ClipboardManager clipboard =
	                (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
	            final android.content.ClipData clip =
	                android.content.ClipData.newPlainText(text, buffer);
	            clipboard.setPrimaryClip(clip);
	    	}			
	            
            break;
		case R.id.kfre1_button:
    		// The Intent carries no extras, so these two static strings are the only data handed
    		// to Advice. They are set before the start call.
    		Advice.Advicest1 = getResources().getString(R.string.kfre_label);
    		Advice.Advicest2 = getResources().getString(R.string.KFRE_string0);
			Intent myIntent = new Intent(this, Advice.class);
			this.startActivity(myIntent);        	
            break;                                
        }
    }
	

}
