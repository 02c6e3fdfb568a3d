/*
 * Builds the about screen. The title comes from the about menu label, and the text view shows the
 * app name, the build's version name, a blank line and the about text.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name and version.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.menu_about));
		setContentView(R.layout.about);
		TextView tv = (TextView) findViewById(R.id.about_text);
		tv.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME + "\n\n" + getString(R.string.about_text));
	}
}
