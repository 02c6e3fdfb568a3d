/*
 * Checks the Duke screen. The score is the first field minus five times the second field minus
 * four times the spinner position. The patient-group radio chooses which mortality and stenosis
 * percentages belong to the resulting band. Each check presses calculate and compares five result
 * lines.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;

public class DukeTest extends ScreenTest {
	private void check(String score, String risk, String y1, String y5, String stenosis) {
		click(R.id.DUKE_button);
		assertEquals("Duke treadmill score: " + score, text(R.id.DUKEvalue11));
		assertEquals("Risk: " + risk, text(R.id.DUKEvalue10));
		assertEquals("1-year mortality: " + y1, text(R.id.DUKEvalue10a));
		assertEquals("5-year mortality: " + y5, text(R.id.DUKEvalue10b));
		assertEquals("Significant coronary stenosis: " + stenosis, text(R.id.DUKEvalue10c));
	}

	@Test
	public void scoreBandsAndPatientGroup() {
		open(Duke.class);
		type(R.id.DUKEinterval1, "8");
		type(R.id.DUKEinterval2, "1");
		pick(R.id.spinner1DUKE, 1);
		check("-1.0", "moderate", "3%", "10%", "39%"); // 8-5-4, inpatients
		((ViewGroup) a.findViewById(R.id.dkradio0).getParent()).getChildAt(1).performClick();
		type(R.id.DUKEinterval2, "0");
		pick(R.id.spinner1DUKE, 0);
		// 8 - 5 * 0 - 4 * 0 = 8, which falls in the low band.
		check("8.0", "low", "1%", "3%", "4%"); // outpatients, 0.5% shown as 1%
		type(R.id.DUKEinterval1, "3");
		type(R.id.DUKEinterval2, "2.5");
		pick(R.id.spinner1DUKE, 2);
		check("-17.5", "high", "2%", "35%", "46%"); // 3-12.5-8
		click(R.id.DUKE1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void zeroTimeOrEmptyFieldToasts() {
		open(Duke.class);
		type(R.id.DUKEinterval1, "0");
		type(R.id.DUKEinterval2, "1");
		click(R.id.DUKE_button);
		assertEquals("Enter a value greater than zero", toast());
		type(R.id.DUKEinterval1, "8");
		// With an empty second field no toast is checked; the test only asserts that the score
		// line stays blank.
		type(R.id.DUKEinterval2, "");
		click(R.id.DUKE_button);
		assertEquals("", text(R.id.DUKEvalue11));
	}
}
