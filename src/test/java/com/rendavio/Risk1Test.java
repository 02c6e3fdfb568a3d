/*
 * Checks the score screen that adds points from a spinner and from boxes, rounds the total up to
 * the next step of a scale, and reads the one-year risk at that step. It then gives a risk band
 * and an advice string. Ticked boxes must survive recreation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class Risk1Test extends ScreenTest {
	@Test
	public void pointsLookedUpInScale() {
		open(Risk1.class);
		pick(R.id.spinner1rs, 1);
		click(R.id.checkbox_1);
		click(R.id.RISK_button); // 54+86 = 140, step 140: 2.2%
		assertEquals("Score: 140", text(R.id.RISKvalue4));
		assertEquals("Death or myocardial infarction within 1 year: 2.2%", text(R.id.RISKvalue3));
		assertEquals("Risk: low", text(R.id.RISKvalue5));
		assertEquals(a.getString(R.string.RISK_string12a), text(R.id.RISKvalue6));
		click(R.id.RISK1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bandsAndUncheckedBoxes() {
		open(Risk1.class);
		pick(R.id.spinner1rs, 2);
		click(R.id.checkbox_1);
		click(R.id.RISK_button); // 91+86 = 177, step 180: 3.4%
		assertEquals("Death or myocardial infarction within 1 year: 3.4%", text(R.id.RISKvalue3));
		assertEquals("Risk: moderate", text(R.id.RISKvalue5));
		assertEquals(a.getString(R.string.RISK_string12b), text(R.id.RISKvalue6));
		// Unticking box 1 and ticking boxes 4 and 3 raises the total to 285, which moves the band
		// to high.
		click(R.id.checkbox_1);
		click(R.id.checkbox_4);
		click(R.id.checkbox_3);
		click(R.id.RISK_button); // 91+114+80 = 285, step 290: 9.9%
		assertEquals("Score: 285", text(R.id.RISKvalue4));
		assertEquals("Risk: high", text(R.id.RISKvalue5));
		assertEquals(a.getString(R.string.RISK_string12с), text(R.id.RISKvalue6));
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Risk1.class);
		pick(R.id.spinner1rs, 1);
		click(R.id.checkbox_1);
		// The spinner choice and box 1 must survive recreation for the score to stay 140.
		rotate();
		click(R.id.RISK_button);
		assertEquals("Score: 140", text(R.id.RISKvalue4));
	}
}
