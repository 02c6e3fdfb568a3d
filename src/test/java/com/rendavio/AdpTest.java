/*
 * Checks the Adp screen's EDACS score and its low-risk verdict. Low needs a score under 16 and
 * both checkbox_adp0 and checkbox_adp1 ticked. The advice line follows the verdict.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdpTest extends ScreenTest {
	private void check(int score, String risk) {
		click(R.id.ADP1_button);
		assertEquals("EDACS score: " + score, text(R.id.ADPvalue11));
		assertEquals("Risk: " + risk, text(R.id.ADPvalue3));
		// The expected advice is ADP_string10b when the risk is low, and ADP_string10a otherwise.
		assertEquals(a.getString(risk.equals("low") ? R.string.ADP_string10b : R.string.ADP_string10a),
				text(R.id.ADPvalue4));
	}

	@Test
	public void lowRiskNeedsBothFlagsAndScoreUnder16() {
		open(Adp.class);
		pick(R.id.spinnerADP, 1);
		click(R.id.checkbox_adp2);
		click(R.id.checkbox_adp5);
		check(13, "not low"); // 4 + 4 + 5, flags unset
		click(R.id.checkbox_adp0);
		click(R.id.checkbox_adp1);
		check(13, "low");
		pick(R.id.spinnerADP, 2);
		check(11, "low"); // the +4 counts only at ages up to 50: 6 + 5
		pick(R.id.spinnerADP, 6);
		check(19, "not low"); // 14 + 5
		click(R.id.checkbox_adp7);
		// checkbox_adp7 takes off 6 points, so 19 falls to 13, under 16.
		check(13, "low"); // - 6
		click(R.id.checkbox_adp1);
		// Unticking one flag turns the verdict to not low while the score stays at 13.
		check(13, "not low");
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Adp.class);
		pick(R.id.spinnerADP, 1);
		click(R.id.checkbox_adp2);
		click(R.id.checkbox_adp5);
		click(R.id.checkbox_adp0);
		click(R.id.checkbox_adp1);
		rotate();
		check(13, "low");
	}
}
