/*
 * Checks the Khorana screen: two boxes and a site spinner add points, and the total gives a risk
 * band, a VTE rate and the score. Each press recomputes from the current state of the views, so
 * one screen walks down from 4 points to 0.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class Pe4Test extends ScreenTest {
	@Test
	public void score() {
		open(Pe4.class);
		click(R.id.checkbox_PE4); click(R.id.checkbox_PE42); pick(R.id.spinner1PE4, 1);
		click(R.id.PE4_button); // 1 + 1 + 2 (stomach)
		assertEquals("VTE risk: high", text(R.id.PE4value6));
		assertEquals("VTE rate: 18%", text(R.id.PE4value11));
		assertEquals("Khorana score: 4", text(R.id.PE4value11a));
		pick(R.id.spinner1PE4, 6); click(R.id.PE4_button); // 2 + 0 (other site)
		assertEquals("VTE risk: moderate", text(R.id.PE4value6));
		assertEquals("VTE rate: 10%", text(R.id.PE4value11));
		// With one box ticked the rate is 3.5%; with none it is 1.5%, in the low band.
		click(R.id.checkbox_PE42); click(R.id.PE4_button); // 1
		assertEquals("VTE rate: 3.5%", text(R.id.PE4value11));
		click(R.id.checkbox_PE4); click(R.id.PE4_button); // 0
		assertEquals("VTE risk: low", text(R.id.PE4value6));
		assertEquals("VTE rate: 1.5%", text(R.id.PE4value11));
		click(R.id.PE41_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Pe4.class);
		click(R.id.checkbox_PE4); click(R.id.checkbox_PE42); pick(R.id.spinner1PE4, 1);
		// The spinner choice and both boxes must survive recreation for the score to stay 4.
		rotate();
		click(R.id.PE4_button);
		assertEquals("Khorana score: 4", text(R.id.PE4value11a));
	}
}
