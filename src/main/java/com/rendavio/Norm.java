/*
 * Sets the title from label5a and loads the valve layout. It then fills the layout's two text
 * views, VALVEvalue2 and VALVEvalue6a, with NORM_string1 and NORM_string1c; there is no input and
 * nothing is saved.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Static reference screen on the shared valve layout: normal laboratory values.
 */
public class Norm extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(this.getResources().getString(R.string.label5a));
		setContentView(R.layout.valve);
		TextView VALval = (TextView) findViewById(R.id.VALVEvalue2);
		VALval.setText(R.string.NORM_string1);
		TextView VALval2 = (TextView) findViewById(R.id.VALVEvalue6a);
		VALval2.setText(R.string.NORM_string1c);
	}
}
