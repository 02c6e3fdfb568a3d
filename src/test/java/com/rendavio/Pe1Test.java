/*
 * Checks the Wells screen: ticked boxes add or subtract points, and the total picks a probability
 * band and a DVT prevalence. The boxes ticked before the screen is recreated must still count.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class Pe1Test extends ScreenTest {
	@Test
	public void wellsBands() {
		open(Pe1.class);
		click(R.id.checkbox_pe1); click(R.id.checkbox_pe2); click(R.id.checkbox_pe3); click(R.id.checkbox_pe10);
		click(R.id.PE_button); // 1 + 1 + 1 - 2 = 1
		assertEquals("Wells score: 1", text(R.id.PEvalue2));
		assertEquals("Clinical probability: intermediate probability", text(R.id.PEvalue6));
		assertEquals("Prevalence of DVT: 17%", text(R.id.PEvalue1));
		// Each press recomputes from the boxes as they are now, so toggling one box moves the
		// score between bands on the same screen.
		click(R.id.checkbox_pe3); click(R.id.PE_button); // 0
		assertEquals("Clinical probability: low probability", text(R.id.PEvalue6));
		assertEquals("Prevalence of DVT: 3%", text(R.id.PEvalue1));
		// Retoggling pe3 and pe10 gives a score of 3, the band with 75% prevalence.
		click(R.id.checkbox_pe3); click(R.id.checkbox_pe10); click(R.id.PE_button); // 3
		assertEquals("Wells score: 3", text(R.id.PEvalue2));
		assertEquals("Prevalence of DVT: 75%", text(R.id.PEvalue1));
		click(R.id.PE1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Pe1.class);
		click(R.id.checkbox_pe1); click(R.id.checkbox_pe2);
		// rotate recreates the screen, so this checks that the boxes' saved state reaches the
		// calculation.
		rotate();
		click(R.id.PE_button);
		assertEquals("Wells score: 2", text(R.id.PEvalue2));
	}
}
