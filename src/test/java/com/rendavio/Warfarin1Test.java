/*
 * Checks the SAMe-TT2R2 screen: ticked boxes add to a score, and a score of 2 or more changes the
 * recommendation. A rotation test shows that ticks are kept when the activity is recreated.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Warfarin1Test extends ScreenTest {
	@Test
	public void scoreOfTwoOrMoreAdvisesAgainstVitaminKAntagonist() {
		open(Warfarin1.class);
		click(R.id.checkbox_1);
		click(R.id.WARF_button);
		assertEquals("SAMe-TT2R2 score: 1", text(R.id.WARF1value8));
		assertEquals("Recommendation: " + a.getString(R.string.WARF1_string8b), text(R.id.WARF1value9));
		// checkbox_5 is worth two points, taking the score from 1 to 3 and switching the
		// recommendation text.
		click(R.id.checkbox_5);
		click(R.id.WARF_button);
		assertEquals("SAMe-TT2R2 score: 3", text(R.id.WARF1value8));
		assertEquals("Recommendation: " + a.getString(R.string.WARF1_string8c), text(R.id.WARF1value9));
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Warfarin1.class);
		click(R.id.checkbox_1);
		click(R.id.checkbox_5);
		rotate();
		click(R.id.WARF_button);
		assertEquals("SAMe-TT2R2 score: 3", text(R.id.WARF1value8));
	}
}
