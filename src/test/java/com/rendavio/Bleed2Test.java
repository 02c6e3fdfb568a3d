/*
 * Checks the Bleed2 screen's HAS-BLED score, one point per ticked box. The score maps to a band, a
 * yearly bleed rate and a conclusion, and the conclusion changes only at the high band.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Bleed2Test extends ScreenTest {
	/**
	 * Presses Calculate, then compares the band, the rate, the score and the conclusion text.
	 */
	private void check(String risk, String rate, int score, int conclusion) {
		click(R.id.BLED_button);
		assertEquals("Bleeding risk: " + risk, text(R.id.BLEDvalue6));
		assertEquals("Major bleeds a year: " + rate, text(R.id.BLEDvalue3));
		assertEquals("HAS-BLED score: " + score, text(R.id.BLEDvalue4));
		assertEquals("Conclusion: " + a.getString(conclusion), text(R.id.BLEDvalue5));
	}

	@Test
	public void countsBoxesIntoRiskBands() {
		open(Bleed2.class);
		check("low", "1%", 0, R.string.BLED_string13);
		click(R.id.checkbox_1);
		click(R.id.checkbox_2);
		click(R.id.checkbox_3);
		check("high", "6%", 3, R.string.BLED_string13a);
		click(R.id.checkbox_3);
		// Two points are moderate and keep the same conclusion as low.
		check("moderate", "4%", 2, R.string.BLED_string13);
		for (int id : new int[] {R.id.checkbox_6, R.id.checkbox_7, R.id.checkbox_8, R.id.checkbox_9})
			click(id);
		check("high", "12\u201415%", 6, R.string.BLED_string13a);
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Bleed2.class);
		click(R.id.checkbox_1);
		click(R.id.checkbox_2);
		rotate();
		check("moderate", "4%", 2, R.string.BLED_string13);
	}
}
