/*
 * Sets the title from label2c and loads the valve layout. It then fills the layout's two text
 * views, VALVEvalue2 and VALVEvalue6a, with DEVICE_string3 and DEVICE_string3c; there is no input
 * and nothing is saved.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Static reference screen on the shared valve layout: indications for cardiac resynchronisation.
 */
public class Device2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(this.getResources().getString(R.string.label2c));
		setContentView(R.layout.valve);
		TextView VALval = (TextView) findViewById(R.id.VALVEvalue2);
		VALval.setText(R.string.DEVICE_string3);
		TextView VALval2 = (TextView) findViewById(R.id.VALVEvalue6a);
		VALval2.setText(R.string.DEVICE_string3c);
	}
}
