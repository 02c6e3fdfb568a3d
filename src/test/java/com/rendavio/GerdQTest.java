/*
 * Checks the GerdQ screen. Six answer spinners sum to a score, with questions 3 and 4 counted in
 * reverse. The score then sets the likelihood, the band and one of two advice strings. The advice
 * does not follow the score alone: a score of 8 can give either string, depending on how the
 * answers are spread.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class GerdQTest extends ScreenTest {
	/**
	 * Picks all six answers in question order, then presses calculate; pos must hold at least six
	 * positions.
	 */
	private void answer(int... pos) {
		int[] ids = {R.id.spinner1GERD, R.id.spinner2GERD, R.id.spinner3GERD, R.id.spinner4GERD, R.id.spinner5GERD, R.id.spinner6GERD};
		for (int i = 0; i < 6; i++) pick(ids[i], pos[i]);
		click(R.id.GERD_button);
	}

	/**
	 * Compares score, likelihood and band text, and looks up the expected advice string by its id.
	 */
	private void check(String score, String rate, String risk, int advice) {
		assertEquals("GerdQ score: " + score, text(R.id.GERDvalue17a));
		assertEquals("Likelihood of GERD: " + rate, text(R.id.GERDvalue17));
		assertEquals("GERD: " + risk, text(R.id.GERDvalue18));
		assertEquals("Advice: " + a.getString(advice), text(R.id.GERDvalue19));
	}

	@Test
	public void scoreWithReversedQuestions() {
		open(GerdQ.class);
		answer(3, 2, 3, 3, 2, 1); // 3+2+0+0+2+1
		check("8", "79%", "high probability", R.string.GERD_string19a2);
		click(R.id.GERD1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bandsAndAdvice() {
		open(GerdQ.class);
		answer(0, 0, 0, 0, 0, 0); // 3+3 from questions 3 and 4
		// First items score 0 on every question except the reversed questions 3 and 4, which give
		// 3 each.
		check("6", "0%", "intermediate probability", R.string.GERD_string19a1);
		answer(1, 0, 0, 0, 0, 0);
		check("7", "50%", "intermediate probability", R.string.GERD_string19a1);
		answer(0, 0, 3, 3, 0, 0);
		// Last items on the reversed questions give 0, the only way to reach a total of 0.
		check("0", "0%", "low probability", R.string.GERD_string19a1);
		answer(1, 1, 3, 3, 3, 3); // impact 6, but questions 1 and 2 give only 2
		check("8", "79%", "high probability", R.string.GERD_string19a1);
		answer(3, 3, 0, 0, 3, 3);
		check("18", "89%", "very high probability", R.string.GERD_string19a2);
	}
}
