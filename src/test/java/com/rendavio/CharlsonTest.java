/*
 * Checks the Charlson screen's comorbidity index, summed from age spinner, boxes and spinners. The
 * index is shown with a risk band, in-hospital mortality, 1-year mortality and an estimated
 * 10-year mortality, and ticks must survive rotation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class CharlsonTest extends ScreenTest {
	/**
	 * Presses Calculate, then compares all five output lines.
	 */
	private void check(String index, String risk, String hosp, String y1, String y10) {
		click(R.id.CMB_button);
		assertEquals("Charlson index: " + index, text(R.id.CMBvalue5));
		assertEquals("Risk of death: " + risk, text(R.id.CMBvalue6));
		assertEquals("In-hospital mortality: " + hosp, text(R.id.CMBvalue4a));
		assertEquals("1-year mortality: " + y1, text(R.id.CMBvalue4));
		assertEquals("Estimated 10-year mortality: " + y10, text(R.id.CMBvalue7));
	}

	@Test
	public void ageBoxesAndSpinnersAdd() {
		open(Charlson.class);
		pick(R.id.spinner0rs, 1);
		click(R.id.checkbox_0);
		pick(R.id.spinner2rs, 2);
		check("4", "high probability", "14%", "10%", "47%"); // 100-100*0.983^e^3.6 = 46.6
		click(R.id.CMB1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void weightsAndEndBands() {
		open(Charlson.class);
		// An index of 0 gives 100 - 98.3 = 1.7, shown as 2%.
		check("0", "low probability", "0.4%", "3%", "2%"); // 100-98.3
		click(R.id.checkbox_9);
		// Clicking checkbox_4 twice leaves it unticked, so it adds nothing.
		click(R.id.checkbox_4);
		click(R.id.checkbox_4);
		pick(R.id.spinner1rs, 2);
		// At an index of 12, the formula rounds to 100%.
		check("12", "very high probability", "24%", "44%", "100%"); // 6+6
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Charlson.class);
		pick(R.id.spinner0rs, 1);
		click(R.id.checkbox_0);
		pick(R.id.spinner2rs, 2);
		// The age spinner, the tick and spinner2rs must all be restored for the index of 4 to come
		// back.
		rotate();
		check("4", "high probability", "14%", "10%", "47%");
	}
}
