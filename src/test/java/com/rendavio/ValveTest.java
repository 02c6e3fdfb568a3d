/*
 * Opens each of the four valve screens in turn and checks that its title and two text views come
 * from that screen's own string resources. Rows of res line up with screens by index.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValveTest extends ScreenTest {
	@Test
	public void eachValveScreenShowsItsTitleAndTexts() {
		Class<?>[] screens = {Valve.class, Valve1.class, Valve2.class, Valve3.class};
		// Each row holds the title, the SHOWN VALVEvalue2 text and the VALVEvalue6a text for the
		// screen of the same index.
		int[][] res = {{R.string.label14b, R.string.VALVE_string4, R.string.VALVE_string4c},
				{R.string.label14c, R.string.VALVE_string5, R.string.VALVE_string5c},
				{R.string.label14d, R.string.VALVE_string6, R.string.VALVE_string6c},
				{R.string.label14e, R.string.VALVE_string7, R.string.VALVE_string7c}};
		for (int i = 0; i < 4; i++) {
			// asSubclass narrows the array element so it fits open(), and it would throw if a
			// listed class were not an Activity.
			open(screens[i].asSubclass(android.app.Activity.class));
			assertEquals(a.getString(res[i][0]), a.getTitle().toString());
			assertEquals(a.getString(res[i][1]), text(R.id.VALVEvalue2));
			assertEquals(a.getString(res[i][2]), text(R.id.VALVEvalue6a));
		}
	}
}
