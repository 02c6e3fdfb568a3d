/*
 * Checks the Frequency screen. An event count over 24 hours is shown per hour, per minute and as a
 * percentage of the total beat count. After the advice button is pressed, Advice.Advicest1 holds
 * the screen's advice text.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class FrequencyTest extends ScreenTest {
	@Test
	public void burdenPerHourMinuteAndShare() {
		open(Frequency.class);
		type(R.id.SSinterval, "2880");
		type(R.id.SSinterval1, "96000");
		click(R.id.ss_button);
		// 2880 / 24 = 120, 2880 / 1440 = 2, 2880 / 96000 * 100 = 3
		assertEquals("On average 120.0 per hour", text(R.id.SSvalue2));
		assertEquals("On average 2.0 per minute", text(R.id.SSvalue3));
		assertEquals("Share of all beats: 3.0%", text(R.id.SSvalue4));
	}

	@Test
	public void zeroFieldShowsToastAndAdviceOpens() {
		open(Frequency.class);
		type(R.id.SSinterval, "100");
		// A zero total beat count would divide by zero, so the screen toasts instead and leaves
		// the share line blank.
		type(R.id.SSinterval1, "0");
		click(R.id.ss_button);
		assertEquals(a.getString(R.string.zero), toast());
		assertEquals("", text(R.id.SSvalue4));
		click(R.id.ss1_button);
		assertEquals(Advice.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(a.getString(R.string.SS_advice0), Advice.Advicest1);
	}
}
