/*
 * Checks the recurrence score screen, where ticked boxes add or subtract points and the total
 * splits into low and high risk of recurrence. Negative totals are shown as they are, and the
 * ticked boxes must survive recreation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class Pe6Test extends ScreenTest {
	@Test
	public void score() {
		open(Pe6.class);
		click(R.id.checkbox_PE60); click(R.id.checkbox_PE6); click(R.id.checkbox_PE62);
		click(R.id.PE6_button); // 1 + 1 - 2 = 0
		assertEquals("Risk of recurrence: low", text(R.id.PE6value6));
		assertEquals("Recurrent VTE rate: 10%", text(R.id.PE6value11));
		assertEquals("Score: 0", text(R.id.PE6value11a));
		// Ticking pe63 raises the score from 0 to 1, which is enough to move from low to high
		// risk.
		click(R.id.checkbox_PE63); click(R.id.PE6_button); // 1
		assertEquals("Risk of recurrence: high", text(R.id.PE6value6));
		assertEquals("Recurrent VTE rate: 13%", text(R.id.PE6value11));
		// These clicks untick pe60 and pe6 and tick pe61, so the total turns negative and the rate
		// shown is 0%.
		click(R.id.checkbox_PE60); click(R.id.checkbox_PE6); click(R.id.checkbox_PE61);
		click(R.id.PE6_button); // -2 - 1 + 1 = -2
		assertEquals("Recurrent VTE rate: 0%", text(R.id.PE6value11));
		assertEquals("Score: -2", text(R.id.PE6value11a));
		click(R.id.PE61_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Pe6.class);
		click(R.id.checkbox_PE60); click(R.id.checkbox_PE6);
		// After recreation only pe60 and pe6 are ticked, and together they give 2.
		rotate();
		click(R.id.PE6_button);
		assertEquals("Score: 2", text(R.id.PE6value11a));
	}
}
