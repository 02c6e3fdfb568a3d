/*
 * Checks the spirometry screen, which predicts FEV1, FVC or their ratio from sex, age, height and
 * a group spinner. It shows the measured value against the prediction, the lower limit of normal
 * and, in FEV1 mode only, an impairment band with its z-score. calc opens a fresh screen every
 * time, so each case starts from the first sex, group 0 and empty fields. Ages outside 25 to 90,
 * and zero or empty inputs, are refused with toasts.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

/** Expected figures: M = exp(mReg . [1, ln h, ln age, groups] + mPoly(age/100)), LLN = M(1 - 1.645 L S)^(1/L). */
public class PefTest extends ScreenTest {
	/**
	 * mode is spinner0pef's position; the captions show 0 is FEV1, 1 is FVC and 2 is the ratio. v1
	 * is the measured FEV1 and v2 the measured FVC, so each mode leaves the value it does not use
	 * empty.
	 */
	private void calc(int mode, boolean female, String age, String height, int group, String v1, String v2) {
		open(Pef.class);
		pick(R.id.spinner0pef, mode);
		if (female) click(R.id.pefradio1);
		pick(R.id.spinner1pef, group);
		type(R.id.PEFinterval4, age);
		type(R.id.PEFinterval5, height);
		type(R.id.PEFinterval1, v1);
		type(R.id.PEFinterval2, v2);
		click(R.id.pef_button);
	}

	private void check(String pct, String predicted, String lln) {
		assertEquals(pct, text(R.id.PEFvalue10));
		assertEquals(predicted, text(R.id.PEFvalue10c));
		assertEquals("Lower limit of normal: " + lln, text(R.id.PEFvalue10b));
	}

	@Test
	public void fev1OfMaleAged50() {
		calc(0, false, "50", "175", 0, "3.0", "");
		// For this man, 3.0 L against 3.79 L predicted is 79%, above the 2.96 L limit, so
		// impairment is only none or mild.
		check("FEV1, percent of predicted: 79%", "Predicted FEV1: 3.79 L", "2.96 L");
		assertEquals("Impairment: none or mild (z-score -1.6)", text(R.id.PEFvalue15));
	}

	@Test
	public void severityBands() {
		// Lowering the measured FEV1 for the same man moves the z-score across each band limit in
		// turn.
		String[][] cases = {{"2.4", "moderately severe (z-score -2.7)"}, {"2.2", "severe (z-score -3.1)"},
				{"1.5", "very severe (z-score -4.5)"}};
		for (String[] c : cases) {
			calc(0, false, "50", "175", 0, c[0], "");
			assertEquals("Impairment: " + c[1], text(R.id.PEFvalue15));
		}
		calc(0, true, "50", "165", 0, "2.0", "");
		check("FEV1, percent of predicted: 70%", "Predicted FEV1: 2.86 L", "2.23 L");
		assertEquals("Impairment: moderate (z-score -2.2)", text(R.id.PEFvalue15));
	}

	@Test
	public void eachGroupHasItsTerms() {
		String[][] cases = {{"3.66", "3.12"}, {"3.47", "2.68"}, {"3.23", "2.44"}, {"3.53", "2.75"}};
		// Groups 1 to 4 each change both the prediction and the limit for the same man, whose
		// group-0 figures are 3.79 and 2.96.
		for (int g = 1; g <= 4; g++) {
			calc(0, false, "50", "175", g, "3.0", "");
			assertEquals("Predicted FEV1: " + cases[g - 1][0] + " L", text(R.id.PEFvalue10c));
			assertEquals("Lower limit of normal: " + cases[g - 1][1] + " L", text(R.id.PEFvalue10b));
		}
	}

	@Test
	public void fvcAndRatioModes() {
		calc(1, false, "50", "175", 0, "", "4.0");
		check("FVC, percent of predicted: 83%", "Predicted FVC: 4.80 L", "3.75 L");
		// The impairment line is hidden outside FEV1 mode.
		assertEquals(View.GONE, a.findViewById(R.id.PEFvalue15).getVisibility());
		calc(1, true, "50", "165", 0, "", "3.0");
		check("FVC, percent of predicted: 84%", "Predicted FVC: 3.58 L", "2.80 L");
		// In ratio mode, 3.0 over 4.0 gives 75%, and both the prediction and the lower limit are
		// shown as percentages.
		calc(2, false, "50", "175", 0, "3.0", "4.0");
		check("FEV1/FVC: 75%", "Predicted FEV1/FVC: 79%", "68%");
		calc(2, true, "50", "165", 0, "2.0", "3.0");
		check("FEV1/FVC: 67%", "Predicted FEV1/FVC: 80%", "69%");
	}

	@Test
	public void invalidInputsShowToasts() {
		calc(0, false, "24", "175", 0, "3.0", "");
		assertEquals("Enter an age from 25 to 90 years", toast());
		calc(0, false, "91", "175", 0, "3.0", "");
		assertEquals("Enter an age from 25 to 90 years", toast());
		// 90 lies inside the accepted range, unlike 24 and 91, and it gives a smaller prediction
		// than age 50.
		calc(0, false, "90", "175", 0, "3.0", "");
		assertEquals("Predicted FEV1: 2.51 L", text(R.id.PEFvalue10c));
		String[][] zero = {{"", "175", "3.0"}, {"50", "0", "3.0"}, {"50", "175", "0"}};
		for (String[] z : zero) {
			calc(0, false, z[0], z[1], 0, z[2], "");
			assertEquals("Enter a value greater than zero", toast());
			// When the input is refused, the percentage caption is left without a number.
			assertEquals("FEV1, percent of predicted:", text(R.id.PEFvalue10));
		}
	}

	@Test
	public void adviceButtonOpensAdvice() {
		open(Pef.class);
		click(R.id.pef1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
