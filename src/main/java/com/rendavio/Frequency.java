/*
 * Turns two entered numbers into three values: the first divided by 24, the first divided by 1440,
 * and the first as a percentage of the second. onClick rejects either input when it fails to parse
 * or is zero. It then rounds each result to one decimal with ties away from zero and writes it to
 * a TextView. The combined text goes to MainActivity.SaveFile and, when Global.mybuff is "1", to
 * the clipboard. The second button fills Advice's static strings and opens it.
 */
package com.rendavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Frequency extends Activity implements OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle ( getResources().getString(R.string.label13n));
		setContentView(R.layout.frequency);
		
		findViewById(R.id.ss_button).setOnClickListener(this);
        findViewById(R.id.ss1_button).setOnClickListener(this);
	}

	
	@Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ss_button) {
            	String areaSS, areaSS1;
            	String SSvalue2, SSvalue3, SSvalue4;
            	double num1, num2, num3, num4;
            	String ErrorS;
            	Context context = getApplicationContext();
            	final Toast toast0 = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
                toast0.setGravity(Gravity.CENTER, 0, 0);
            	
            	EditText etxt = (EditText) findViewById(R.id.SSinterval);
                try{ 
                     num1 = Double.parseDouble(etxt.getText().toString());
                }catch (NumberFormatException nfe){
            		toast0.show();
            		return;
            	}
                // Zero is rejected like unparseable text, so the first value must be a nonzero
                // number.
                if (num1 == 0) {
                	toast0.show();
                	return;
                }
                
                etxt = (EditText) findViewById(R.id.SSinterval1);
                try{ 
                     num2 = Double.parseDouble(etxt.getText().toString());
                }catch (NumberFormatException nfe){
            		toast0.show();
            		return;
            	}
                // Rejecting zero here keeps the percentage below from dividing by zero. An
                // infinite result would make the BigDecimal constructor throw.
                if (num2 == 0) {
                	toast0.show();
                	return;
                }

                // num3 is reused: first it holds num1/24, later the percentage. Example: num1 720
                // and num2 1440 give 30.0, 0.5 and 50.0.
                num3 = num1 / 24.0;
				num4 = num1 / 1440.0;

				// Each result keeps one decimal place, with halves rounded away from zero.
				ErrorS = new BigDecimal(num3).setScale(1, RoundingMode.HALF_UP).toString();
				SSvalue2 = ErrorS;
				TextView SSvalue_2 = (TextView) findViewById(R.id.SSvalue2);
                SSvalue_2.setText(getString(R.string.SS_string3a)+" "+SSvalue2+" "+getString(R.string.SS_string3b));

			    ErrorS = new BigDecimal(num4).setScale(1, RoundingMode.HALF_UP).toString();
				SSvalue3 = ErrorS;
				TextView SSvalue_3 = (TextView) findViewById(R.id.SSvalue3);
                SSvalue_3.setText(getString(R.string.SS_string3a)+" "+SSvalue3+" "+getString(R.string.SS_string4b));

				num3 = (num1 / num2) * 100;
                ErrorS = new BigDecimal(num3).setScale(1, RoundingMode.HALF_UP).toString(); 
                SSvalue4 = ErrorS;
                TextView SSvalue_4 = (TextView) findViewById(R.id.SSvalue4);
                SSvalue_4.setText(getString(R.string.SS_string5a)+" "+SSvalue4+getString(R.string.SS_string5b));
                
                // The saved text rebuilds the same lines as the three TextViews, one per line.
                areaSS = getString(R.string.SS_string3a)+" "+SSvalue2+" "+getString(R.string.SS_string3b);
                areaSS1 = getString(R.string.SS_string3a)+" "+SSvalue3+" "+getString(R.string.SS_string4b);
                String otb = areaSS + "\n" + areaSS1 +"\n"+getString(R.string.SS_string5a)+" "+SSvalue4+" "+getString(R.string.SS_string5b);
                MainActivity.SaveFile(otb, context);
                // The clipboard copy happens only when Global.mybuff equals "1", and the app name
                // serves as the clip label.
                if (Global.mybuff.equals("1")) {
                	String myclip = getResources().getString(R.string.app_name); 
                	android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
                	android.content.ClipData clip = android.content.ClipData.newPlainText(myclip, otb);
                	clipboard.setPrimaryClip(clip);
                }

        } else if (id == R.id.ss1_button) {
            	// Both static Advice strings are set before startActivity, so they are already in
            	// place when the Advice screen is launched.
            	Advice.Advicest1 = getResources().getString(R.string.SS_advice0);
            	Advice.Advicest2 = getResources().getString(R.string.SS_advice);
                Intent a = new Intent(this, Advice.class);
                startActivity(a);
        }
    }

	

}
