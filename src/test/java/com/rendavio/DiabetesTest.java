/*
 * Checks the Diabetes screen's point score, its risk band and its 10-year risk text; each spinner
 * pick and checkbox is annotated with the points it adds. The sex radio swaps the waist list. The
 * vegetables box counts in reverse: leaving it clear adds a point.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Test;

public class DiabetesTest extends ScreenTest {
	/**
	 * Presses calculate and compares all three result lines; the band and the percentage follow
	 * from the score.
	 */
	private void check(String band, String percent, int score) {
		click(R.id.DM_button);
		assertEquals("Risk: " + band, text(R.id.DMvalue6));
		assertEquals("10-year risk of type 2 diabetes: " + percent, text(R.id.DMvalue8));
		assertEquals("Score: " + score, text(R.id.DMvalue7));
	}

	@Test
	public void maleScoreAndCheckBoxes() {
		open(Diabetes.class);
		pick(R.id.spinnerDM1, 2); // 3
		pick(R.id.spinnerDM2, 1); // 1
		pick(R.id.spinnerDM10, 1); // 3
		click(R.id.checkbox_dm1); // 2, plus 1 while the vegetables box is clear
		check("moderate", "2.6%", 10);
		click(R.id.checkbox_dm1);
		click(R.id.checkbox_dm4); // ticking it removes the point
		// Unticking the 2-point box and ticking vegetables drops the score from 10 to 7, which
		// falls into the low band at 0.8%.
		check("low", "0.8%", 10 - 2 - 1);
	}

	@Test
	public void femaleListAndTopBand() {
		open(Diabetes.class);
		click(R.id.dm1radio1);
		// Choosing the other sex reloads the waist spinner with that sex's thresholds.
		assertEquals("Below 80 cm", ((Spinner) a.findViewById(R.id.spinnerDM3)).getSelectedItem());
		pick(R.id.spinnerDM1, 3); // 4
		pick(R.id.spinnerDM2, 2); // 2
		pick(R.id.spinnerDM3, 2); // 4
		pick(R.id.spinnerDM10, 2); // 5
		click(R.id.checkbox_dm2); // 5
		click(R.id.checkbox_dm3); // 3, plus 1
		check("very high", "~50%", 24);
		click(R.id.DM1_button);
		assertEquals(Advice.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void femaleListAndBoxesSurviveRotation() {
		open(Diabetes.class);
		click(R.id.dm1radio1);
		pick(R.id.spinnerDM1, 3);
		pick(R.id.spinnerDM2, 2);
		pick(R.id.spinnerDM3, 2);
		pick(R.id.spinnerDM10, 2);
		click(R.id.checkbox_dm2);
		click(R.id.checkbox_dm3);
		rotate();
		// After rotate the waist spinner must still hold the same list with the third item chosen,
		// and both ticked boxes must still count toward 24.
		assertEquals("Above 88 cm", ((Spinner) a.findViewById(R.id.spinnerDM3)).getSelectedItem());
		check("very high", "~50%", 24);
	}
}
