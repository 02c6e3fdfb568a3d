/*
 * Checks the Hr screen, whose second spinner chooses the calculation: rate from an RR interval or
 * the reverse, normal resting ranges by age and sex from two references, maximal rate with
 * training percentages, or intrinsic rate. The first spinner chooses the formula for maximal rate.
 * Fields and picks carry over between calls within a test.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class HrTest extends ScreenTest {
	/**
	 * Types the age and presses calculate, using the mode and sex already chosen.
	 */
	private void calc(String age) {
		type(R.id.AGEinterval, age);
		click(R.id.hr_button);
	}

	@Test
	public void rateFromIntervalAndBack() {
		open(Hr.class);
		click(R.id.hr_button); // default 800 ms: 60000 / 800
		assertEquals("Heart rate: 75 beats/min", text(R.id.HRvalue1));
		type(R.id.RRinterval, "960"); // 62.5, rounded half-even
		click(R.id.hr_button);
		assertEquals("Heart rate: 62 beats/min", text(R.id.HRvalue1));
		// Switching direction converts the field from 800 ms to 75 beats/min, and the result line
		// then shows the interval.
		click(R.id.hrradio21);
		assertEquals("75", text(R.id.RRinterval));
		click(R.id.hr_button);
		assertEquals("RR interval: 800 ms", text(R.id.HRvalue1));
		type(R.id.RRinterval, "0");
		click(R.id.hr_button);
		assertEquals(a.getString(R.string.zero), toast());
	}

	@Test
	public void normalRangesByAgeAndSex() {
		open(Hr.class);
		pick(R.id.spinner2hr, 1);
		calc("30"); // row 8
		assertEquals("Normal resting heart rate: 52–89 beats/min", text(R.id.HRvalue1));
		assertEquals("Normal resting heart rate, second reference: 50–95 beats/min", text(R.id.HRvalue2));
		calc("1"); // only exactly 1 reaches row 1
		assertEquals("Normal resting heart rate: 95–137 beats/min", text(R.id.HRvalue1));
		// hrradio1 switches to the other sex's table rows.
		click(R.id.hrradio1);
		calc("50"); // row 9 keeps the default upper limit 97
		assertEquals("Normal resting heart rate: 56–92 beats/min", text(R.id.HRvalue1));
		assertEquals("Normal resting heart rate, second reference: 53–97 beats/min", text(R.id.HRvalue2));
	}

	@Test
	public void maximalAndIntrinsicRate() {
		open(Hr.class);
		pick(R.id.spinner2hr, 2);
		pick(R.id.spinner1hr, 2);
		// 180 * 0.85 = 153, 180 * 0.75 = 135, 180 * 0.6 = 108 and 180 * 0.5 = 90.
		calc("40"); // 220 - 40 = 180 and its 85, 75, 60, 50 percent
		assertEquals("Maximal heart rate: 180 beats/min", text(R.id.HRvalue1));
		assertEquals("85% of maximum: 153 beats/min", text(R.id.HRvalue2));
		assertEquals("75% of maximum: 135 beats/min", text(R.id.HRvalue3));
		assertEquals("60% of maximum: 108 beats/min", text(R.id.HRvalue4));
		assertEquals("50% of maximum: 90 beats/min", text(R.id.HRvalue5));
		pick(R.id.spinner1hr, 0);
		// 178.4 is shown as 178.
		calc("40"); // 205.8 - 0.685 * 40 = 178.4
		assertEquals("Maximal heart rate: 178 beats/min", text(R.id.HRvalue1));
		pick(R.id.spinner2hr, 3);
		calc("40"); // 118.1 - 0.57 * 40 = 95.3
		assertEquals("Intrinsic heart rate: 95 beats/min", text(R.id.HRvalue1));
		click(R.id.hr1_button);
		assertEquals(Advice.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
