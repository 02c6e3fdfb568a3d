/*
 * Checks the exercise ECG screen, which turns age, peak heart rate and ST depression into a
 * percentage of the age-predicted maximum and a verdict. The cases show that ST depression of 1 or
 * more is positive even below the target rate, and that the rate decides between negative and
 * non-diagnostic only when ST is under 1.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class StressTest extends ScreenTest {

	/**
	 * Types all three fields every time, so earlier values never carry over, and returns both
	 * result lines joined for a single comparison.
	 */
	private String run(String age, String hr, String st) {
		type(R.id.STRESSedit1, age);
		type(R.id.STRESSedit2, hr);
		type(R.id.STRESSedit3, st);
		click(R.id.STRESS_button);
		return text(R.id.STRESSvalue1) + "\n" + text(R.id.STRESSvalue2);
	}

	/** Age 40: maximum 180 bpm; 153 bpm is 85.0%, 152 bpm is 84.4%. */
	@Test
	public void stDepressionFirstThenTargetRate() {
		open(Stress.class);
		assertEquals("Exercise ECG test", a.getTitle());
		String negative = "Age-predicted maximum heart rate reached: 85.0%\nNegative";
		assertEquals(negative, run("40", "153", "0"));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals(negative, cb.getPrimaryClip().getItemAt(0).getText());
		assertEquals("Age-predicted maximum heart rate reached: 84.4%\n"
				+ "Non-diagnostic (target heart rate not reached)", run("40", "152", "0.9"));
		// The same rate as the previous case with ST 1 gives positive, so ST depression is judged
		// before the 85% target.
		assertEquals("Age-predicted maximum heart rate reached: 84.4%\nPositive", run("40", "152", "1"));
	}

	@Test
	public void zeroAgeShowsToast() {
		open(Stress.class);
		// Age 0 gives a toast and leaves the result empty, so no division by a zero maximum rate
		// takes place.
		run("0", "150", "0");
		assertEquals("Enter a value greater than zero", toast());
		assertEquals("", text(R.id.STRESSvalue1));
	}
}
