/*
 * Checks the Hf2 screen's point score and mortality, with hf2radio0 and hf2radio1 choosing between
 * two sets of weights. Urea is scaled by 0.467 in mg/dL or 2.8011 in mmol/L, truncated and capped
 * at 60. The second field is clamped to 20..45. A spinner-dependent amount is subtracted and the
 * ticked boxes add points. Switching the radio changes the weights, so the same inputs score 139
 * with hf2radio1 and 114 with hf2radio0.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class Hf2Test extends ScreenTest {
	/**
	 * Presses calculate, then checks the score, the mortality and the risk string looked up by id.
	 */
	private void check(String score, String mortality, int risk) {
		click(R.id.HF1_button);
		assertEquals("Score: " + score, text(R.id.HF1value10a));
		assertEquals("Mortality: " + mortality, text(R.id.HF1value10));
		assertEquals("Risk: " + a.getString(risk), text(R.id.HF1value9));
	}

	@Test
	public void thirtyDayScoreInMgWithClamps() {
		open(Hf2.class);
		assertEquals("Urea, mg/dL", text(R.id.HF1value3));
		assertEquals("32", text(R.id.HF1interval3));
		type(R.id.HF1interval1, "0");
		type(R.id.HF1interval2, "28");
		// A zero first field toasts before any score is shown.
		click(R.id.HF1_button);
		assertEquals(a.getString(R.string.zero), toast());
		type(R.id.HF1interval1, "80");
		type(R.id.HF1interval3, "86"); // BUN 40
		click(R.id.checkbox_hf12);
		click(R.id.checkbox_hf13);
		check("138", "26%", R.string.RiskH); // 80 + 40 + 28 - 40 + 20 + 10
		click(R.id.checkbox_hf13);
		type(R.id.HF1interval2, "30");
		type(R.id.HF1interval3, "15");
		check("97", "14%", R.string.RiskM); // 80 + (int) (15 * 0.467) + 30 - 40 + 20
		type(R.id.HF1interval2, "10"); // raised to 20
		// 80 + 7 + 20 - 40 + 20 = 87, which is low risk at 4%.
		check("87", "4%", R.string.RiskL);
		type(R.id.HF1interval2, "60"); // lowered to 45
		type(R.id.HF1interval3, "200"); // 93, capped at 60
		check("165", "50%", R.string.RiskVH); // 80 + 60 + 45 - 40 + 20
		// Spinner position 6 makes the subtraction 60 instead of 40.
		pick(R.id.spinner1hf1, 6);
		type(R.id.HF1interval1, "40");
		check("105", "14%", R.string.RiskM); // 40 + 60 + 45 - 60 + 20
		click(R.id.checkbox_hf12);
		// Urea 1 gives (int) 0.467 = 0 points.
		type(R.id.HF1interval3, "1");
		check("25", "1%", R.string.RiskVL); // 40 + 0 + 45 - 60
	}

	@Test
	public void oneYearWeightsInMmol() {
		Global.myunit = "0";
		open(Hf2.class);
		assertEquals("Urea, mmol/L", text(R.id.HF1value3));
		type(R.id.HF1interval1, "70");
		type(R.id.HF1interval2, "24");
		for (int id : new int[] {R.id.checkbox_hf12, R.id.checkbox_hf14, R.id.checkbox_hf16}) click(id);
		click(R.id.HF1_button);
		click(R.id.hf2radio1);
		// Changing the radio after a calculation clears the mortality line until the next press.
		assertEquals("Mortality:", text(R.id.HF1value10));
		check("139", "56%", R.string.RiskH); // 70 + (int) (5.4 * 2.8011) + 24 - 30 + 15 + 35 + 10
		click(R.id.hf2radio0);
		check("114", "14%", R.string.RiskM); // 70 + 15 + 24 - 40 + 20 + 25
		click(R.id.HF11_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(a.getString(R.string.HF1_advice), Advice.Advicest2);
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Hf2.class);
		type(R.id.HF1interval1, "80");
		type(R.id.HF1interval2, "28");
		type(R.id.HF1interval3, "86");
		click(R.id.checkbox_hf12);
		click(R.id.checkbox_hf13);
		rotate();
		// Both ticked boxes must survive rotate to reproduce 138.
		check("138", "26%", R.string.RiskH);
	}
}
