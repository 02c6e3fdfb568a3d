/*
 * Shows the shared valve layout titled from label14e, with its two text views filled by the
 * VALVE_string7 pair; there is no input, state or calculation.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Valve3 extends Activity {

	public Valve3() {

	}

    @SuppressWarnings("deprecation")
	@Override  
    protected void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);	
		 this.setTitle(this.getResources().getString(R.string.label14e));
		setContentView(R.layout.valve); 
		TextView VALval = ( TextView ) findViewById( R.id.VALVEvalue2 );
		VALval.setText(R.string.VALVE_string7);
		
		TextView VALval2 = ( TextView ) findViewById( R.id.VALVEvalue6a );	
		VALval2.setText(R.string.VALVE_string7c);
		
	}

	
}
