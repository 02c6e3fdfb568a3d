/*
 * Checks the AthletesEcg screen, which counts ticked findings in a borderline list and an abnormal
 * list. It calls for further evaluation at two or more borderline findings or at least one
 * abnormal finding.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import org.junit.Test;

public class AthletesEcgTest extends ScreenTest {

	/**
	 * Clicks the i-th child of the layout, so a second click on the same child unticks it.
	 */
	private void tick(int layout, int i) {
		((LinearLayout) a.findViewById(layout)).getChildAt(i).performClick();
	}

	/**
	 * Presses the button and joins the counts line and the verdict with " / ".
	 */
	private String run() {
		click(R.id.ATH_button);
		return text(R.id.ATHvalue1) + " / " + text(R.id.ATHvalue2);
	}

	@Test
	public void twoBorderlineOrOneAbnormalNeedEvaluation() {
		open(AthletesEcg.class);
		assertEquals("Athlete's ECG", a.getTitle());
		assertEquals("Borderline findings: 0, abnormal findings: 0 / No further evaluation needed", run());
		tick(R.id.ATHborderline, 0);
		assertEquals("Borderline findings: 1, abnormal findings: 0 / No further evaluation needed", run());
		tick(R.id.ATHborderline, 4);
		assertEquals("Borderline findings: 2, abnormal findings: 0 / Further evaluation needed", run());
		// This second tick of child 0 unticks it, leaving one borderline finding, so the abnormal
		// finding alone forces evaluation.
		tick(R.id.ATHborderline, 0);
		tick(R.id.ATHabnormal, 15);
		assertEquals("Borderline findings: 1, abnormal findings: 1 / Further evaluation needed", run());
	}
}
