/*
 * Sets the title from the author menu label and shows the fixed author layout; there is no input
 * and no logic.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;

/**
 * Static text about the app's author.
 */
public class Author extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.menu_author));
		setContentView(R.layout.author);
	}
}
