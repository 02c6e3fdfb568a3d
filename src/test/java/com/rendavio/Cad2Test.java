/*
 * Checks the Cad2 screen's HEART score, in which each of five spinners adds its own position as
 * points. The total maps to a risk band and event rate. The clipboard gets the same three lines
 * the screen shows.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class Cad2Test extends ScreenTest {

	/**
	 * Picks one spinner, presses the button and joins both outputs with a newline. Earlier picks
	 * stay in place, so the total builds up from call to call.
	 */
	private String run(int spinner, int points) {
		pick(spinner, points);
		click(R.id.CAD2_button);
		return text(R.id.CAD2value1) + "\n" + text(R.id.CAD2value2);
	}

	/** Each spinner position is its points; bands 0-3, 4-6 and 7-10. */
	@Test
	public void pointsSumIntoBands() {
		open(Cad2.class);
		assertEquals("HEART score", a.getTitle());
		// The result of this first call is not checked; it only sets 2 points that the next calls
		// build on.
		run(R.id.spinnerCAD2a, 2);
		assertEquals("HEART score: 3\nRisk: low\nRisk of major adverse cardiac events: 1.7%",
				run(R.id.spinnerCAD2b, 1));
		assertEquals("HEART score: 4\nRisk: moderate\nRisk of major adverse cardiac events: 16.6%",
				run(R.id.spinnerCAD2c, 1));
		// 4 + 2 = 6 is still moderate, the top of the 4 to 6 band.
		assertEquals("HEART score: 6\nRisk: moderate\nRisk of major adverse cardiac events: 16.6%",
				run(R.id.spinnerCAD2d, 2));
		String high = "HEART score: 7\nRisk: high\nRisk of major adverse cardiac events: 50.1%";
		assertEquals(high, run(R.id.spinnerCAD2e, 1));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals(high, cb.getPrimaryClip().getItemAt(0).getText());
	}
}
