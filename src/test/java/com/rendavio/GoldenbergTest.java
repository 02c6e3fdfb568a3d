/*
 * Checks the Goldenberg screen, where the number of ticked risk-factor boxes sets the risk band,
 * the mortality and the ICD advice. Global.myunit "0" relabels the urea box in mmol/L without
 * changing how it counts. Boxes stay ticked between presses, so every click toggles a box.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class GoldenbergTest extends ScreenTest {
	@Test
	public void count() {
		open(Goldenberg.class);
		assertEquals("Blood urea nitrogen over 26 mg/dL", text(R.id.checkbox_ISC5));
		click(R.id.checkbox_ISC1); click(R.id.checkbox_ISC5); click(R.id.ISC_button);
		assertEquals("Risk factors: 2", text(R.id.ISCvalue8));
		assertEquals("Risk: moderate", text(R.id.ISCvalue6));
		assertEquals("Mortality: 15%", text(R.id.ISCvalue7));
		// Two factors give moderate risk and an ICD recommendation; four factors give high risk,
		// where an ICD is generally not indicated.
		assertEquals("ICD: recommended", text(R.id.ISCvalue11));
		click(R.id.checkbox_ISC2); click(R.id.checkbox_ISC3); click(R.id.ISC_button); // 4
		assertEquals("Risk: high", text(R.id.ISCvalue6));
		assertEquals("Mortality: 29%", text(R.id.ISCvalue7));
		assertEquals("ICD: generally not indicated", text(R.id.ISCvalue11));
		// Clicking all four ticked boxes again clears them, leaving zero factors.
		click(R.id.checkbox_ISC1); click(R.id.checkbox_ISC2); click(R.id.checkbox_ISC3); click(R.id.checkbox_ISC5);
		click(R.id.ISC_button); // 0
		assertEquals("Risk: low", text(R.id.ISCvalue6));
		assertEquals("Mortality: 7%", text(R.id.ISCvalue7));
		assertEquals("ICD: may be considered", text(R.id.ISCvalue11));
		click(R.id.ISC1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mmol() {
		Global.myunit = "0";
		open(Goldenberg.class);
		assertEquals("Urea over 9.3 mmol/L", text(R.id.checkbox_ISC5));
		click(R.id.checkbox_ISC5); click(R.id.ISC_button);
		assertEquals("Risk factors: 1", text(R.id.ISCvalue8));
		// One factor gives 9%, between the 7% for none and the 15% for two.
		assertEquals("Mortality: 9%", text(R.id.ISCvalue7));
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Goldenberg.class);
		click(R.id.checkbox_ISC1); click(R.id.checkbox_ISC5);
		// Both ticked boxes must survive rotate and still count as two factors.
		rotate();
		click(R.id.ISC_button);
		assertEquals("Risk factors: 2", text(R.id.ISCvalue8));
	}
}
