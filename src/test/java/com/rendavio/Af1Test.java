/*
 * Checks that the Af1 screen's CHA2DS2-VASc band drops a grade when checkbox_5 gives the only
 * point or one of two points. The yearly stroke rate follows the score alone.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Af1Test extends ScreenTest {
	private void check(String risk, String rate, int score, int treatment) {
		click(R.id.AF_button);
		assertEquals("Stroke risk: " + risk, text(R.id.AFvalue60));
		assertEquals("Stroke rate a year: " + rate, text(R.id.AFvalue3));
		assertEquals("CHA2DS2-VASc score: " + score, text(R.id.AFvalue4));
		assertEquals("Treatment: " + a.getString(treatment), text(R.id.AFvalue5));
	}

	@Test
	public void femaleSexLowersTheGradeOfScoresOneAndTwo() {
		open(Af1.class);
		click(R.id.checkbox_5);
		check("low", "0.7%", 1, R.string.AF_string13);
		click(R.id.checkbox_3);
		check("moderate", "1.9%", 2, R.string.AF_string13a);
		click(R.id.checkbox_5);
		// With checkbox_5 off, checkbox_3 alone gives score 1 and the moderate band, where
		// checkbox_5 alone gave low.
		check("moderate", "0.7%", 1, R.string.AF_string13a);
		click(R.id.checkbox_2);
		// Score 2 without checkbox_5 is high, but with checkbox_5 it was moderate. The rate is
		// 1.9% in both cases.
		check("high", "1.9%", 2, R.string.AF_string13b);
		pick(R.id.spinner1af, 3); // 2 points, and all boxes: stroke counts 2
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_4, R.id.checkbox_5, R.id.checkbox_6})
			click(id);
		check("high", "8.7%", 9, R.string.AF_string13b);
	}
}
