/*
 * Checks the Gfr screen's eGFR for both sexes and both creatinine units. Setting Global.myunit to
 * "0" before opening switches the caption and the default to µmol/L, and the value is then divided
 * by 88.4 before the formula. The exponent changes below the sex-specific threshold: 0.9 for males
 * and 0.7 for females, as the traces show.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class GfrTest extends ScreenTest {
	/**
	 * Types creatinine and age, then presses calculate; sex comes from whichever radio was chosen
	 * beforehand.
	 */
	private void calc(String creatinine, String age) {
		type(R.id.GFRinterval, creatinine);
		type(R.id.GFRinterval2, age);
		click(R.id.gfr_button);
	}

	@Test
	public void maleInMgPerDl() {
		open(Gfr.class);
		assertEquals("Creatinine, mg/dL", text(R.id.GFRvalue));
		assertEquals("0.9", text(R.id.GFRinterval));
		// 142 * (1.0 / 0.9)^-1.2 * 0.9938^50 = 91.7
		calc("1.0", "50");
		// 91.7 rounds to 92, which is category G1.
		assertEquals("eGFR: 92 mL/min/1.73 m²", text(R.id.GFRvalue5));
		assertEquals("CKD category: G1, normal or high", text(R.id.GFRvalue6));
		// below 0.9: 142 * (0.7 / 0.9)^-0.302 * 0.9938^30 = 127.1
		calc("0.7", "30");
		assertEquals("eGFR: 127 mL/min/1.73 m²", text(R.id.GFRvalue5));
	}

	@Test
	public void femaleInUmolPerL() {
		// Set before open, so the screen already shows the µmol/L caption and default.
		Global.myunit = "0";
		open(Gfr.class);
		assertEquals("Creatinine, µmol/L", text(R.id.GFRvalue));
		assertEquals("80", text(R.id.GFRinterval));
		click(R.id.gfrradio1);
		// 150 / 88.4 = 1.697 mg/dL; 142 * (1.697 / 0.7)^-1.2 * 0.9938^70 * 1.012 = 32.1
		calc("150", "70");
		assertEquals("eGFR: 32 mL/min/1.73 m²", text(R.id.GFRvalue5));
		assertEquals("CKD category: G3b, moderately to severely decreased", text(R.id.GFRvalue6));
	}

	@Test
	public void emptyAgeShowsToastAndAdviceOpens() {
		open(Gfr.class);
		// An empty age toasts and leaves the eGFR line blank.
		calc("1.0", "");
		assertEquals(a.getString(R.string.zero), toast());
		assertEquals("", text(R.id.GFRvalue5));
		click(R.id.gfr1_button);
		assertEquals(Advice.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
