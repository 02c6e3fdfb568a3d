/*
 * Shows a fixed screen from the valve layout, titled from label14b, with its two text views filled
 * by the VALVE_string4 pair; it has no input, state or calculation.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Valve extends Activity {

	public Valve() {
	
	}

	
    @SuppressWarnings("deprecation")
	@Override  
    protected void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);	  
		
		 this.setTitle(this.getResources().getString(R.string.label14b));
		
		setContentView(R.layout.valve); 
		
		TextView VALval = ( TextView ) findViewById( R.id.VALVEvalue2 );
		VALval.setText(R.string.VALVE_string4);
		
		TextView VALval2 = ( TextView ) findViewById( R.id.VALVEvalue6a );	
		VALval2.setText(R.string.VALVE_string4c);
		
		
	}

	
}
