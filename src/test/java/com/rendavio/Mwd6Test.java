/*
 * Checks the six-minute walk screen. A zero height is first refused with a toast. Then each of the
 * three equations in the spinner is computed for the default sex and, after the second radio
 * button, for the other sex. The predicted distance is rounded to whole metres, and the lower
 * limit is a fixed amount below the unrounded prediction.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Test;

public class Mwd6Test extends ScreenTest {
	/**
	 * Selects an equation and recalculates with the inputs already typed, checking both output
	 * lines.
	 */
	private void check(int equation, String distance, String lower) {
		pick(R.id.spinnerMWD6, equation);
		click(R.id.MWD6_button);
		assertEquals("Predicted distance: " + distance + " m", text(R.id.MWD6value));
		assertEquals("Lower limit of normal: " + lower + " m", text(R.id.MWD7value));
	}

	@Test
	public void threeEquationsForEachSex() {
		open(Mwd6.class);
		type(R.id.weightedtext, "70");
		type(R.id.heightedtext, "0");
		type(R.id.agetext, "50");
		click(R.id.MWD6_button);
		assertEquals(a.getString(R.string.zero), toast());
		// Once the height is not zero the calculation runs; the same weight, height and age feed
		// all six checks.
		type(R.id.heightedtext, "170");
		check(0, "604", "451"); // 1286.9 - 251 - 123.2 - 309 = 603.7, less 153
		check(1, "554", "454"); // 374 + 493 - 65.1 - 265 + 17 = 553.9, less 100
		assertEquals("Enright (2003)", ((Spinner) a.findViewById(R.id.spinnerMWD6)).getSelectedItem());
		check(2, "751", "641"); // 873.8 + 218 - 266 - 126 + 51.31 = 751.11, less 110
		click(R.id.MWD6radio1);
		check(0, "576", "437"); // 358.7 - 289 - 160.3 + 667 = 576.4, less 139
		check(1, "537", "437");
		check(2, "700", "590");
		// The advice button starts Advice and leaves this screen's advice text in the static
		// Advice.Advicest2.
		click(R.id.MWD61_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(a.getString(R.string.MWD6_string0), Advice.Advicest2);
	}
}
