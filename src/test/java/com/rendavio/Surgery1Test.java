/*
 * Checks the Revised Cardiac Risk Index screen: ticked boxes add points, and the score maps to a
 * risk band, a complication percentage and a recommendation. score() opens a fresh screen each
 * time so earlier ticks never carry over, then ticks the first n boxes in BOX. A rotation test
 * shows that ticks outlive the activity being recreated.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class Surgery1Test extends ScreenTest {
	/**
	 * Only five boxes are listed, which is enough for scores 0 to 5.
	 */
	private static final int[] BOX = {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4, R.id.checkbox_7};

	private void score(int points) {
		open(Surgery1.class);
		// Ticks BOX[0] up to BOX[points-1], so score(2) ticks checkbox_1 and checkbox_2.
		for (int i = 0; i < points; i++) click(BOX[i]);
		click(R.id.surgery_button);
	}

	@Test
	public void twoFactorsGiveHighRisk() {
		open(Surgery1.class);
		click(R.id.checkbox_3);
		click(R.id.checkbox_7);
		click(R.id.surgery_button);
		assertEquals("Risk: high", text(R.id.SURGERYvalue0));
		assertEquals("Risk of major cardiac complications: 7.4%", text(R.id.SURGERYvalue1));
		assertEquals("Score: 2", text(R.id.SURGERYvalue2));
		assertEquals("Recommendation: consider functional capacity and further cardiac testing before surgery.",
				text(R.id.SURGERYvalue4));
	}

	@Test
	public void eachScoreBand() {
		// Indexed by score: 0 is low at 0.5%, 1 is moderate at 2.9%, 2 is high at 7.4%, and 3 or
		// more stays very high at 17%, so the top band has no upper end.
		String[][] bands = {{"low", "0.5"}, {"moderate", "2.9"}, {"high", "7.4"}, {"very high", "17"}, {"very high", "17"}, {"very high", "17"}};
		for (int p = 0; p < bands.length; p++) {
			score(p);
			assertEquals("Risk: " + bands[p][0], text(R.id.SURGERYvalue0));
			assertEquals("Risk of major cardiac complications: " + bands[p][1] + "%", text(R.id.SURGERYvalue1));
		}
		score(0);
		assertEquals("Recommendation: surgery without further cardiac testing.", text(R.id.SURGERYvalue4));
		// Two clicks tick and then untick the box, so the score returns to 0.
		click(R.id.checkbox_1);
		click(R.id.checkbox_1);
		click(R.id.surgery_button);
		assertEquals("Score: 0", text(R.id.SURGERYvalue2));
	}

	@Test
	public void adviceButtonOpensAdvice() {
		open(Surgery1.class);
		click(R.id.surgery1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Surgery1.class);
		click(R.id.checkbox_3);
		click(R.id.checkbox_7);
		rotate();
		click(R.id.surgery_button);
		assertEquals("Score: 2", text(R.id.SURGERYvalue2));
	}
}
