/*
 * Shows a screen whose title and body are the static Advicest1 and Advicest2, which the
 * calculators assign just before starting this activity.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Advice extends Activity
 {

	
    public static String Advicest1;
    public static String Advicest2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Advicest1);  
		setContentView(R.layout.advice);
		
		TextView tv=(TextView)findViewById(R.id.advice_content);		
		tv.setText (Advicest2);
		
	}

}
