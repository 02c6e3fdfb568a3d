/*
 * Checks the Grace screen's logistic in-hospital mortality and its point score for one fixed
 * patient, in both creatinine units. calculate opens the screen itself, so each test starts fresh
 * and can change fields afterwards.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GraceTest extends ScreenTest {
	/** Age 65, heart rate 120, systolic 160, Killip I, ST deviation; creatinine 1 mg/dL. */
	private void calculate(String caption, String initial, String creatinine) {
		open(Grace.class);
		// The caption and the prefilled creatinine depend on Global.myunit: mg/dL prefills 0.9 and
		// µmol/L prefills 80.
		assertEquals(caption, text(R.id.GRvalue4));
		assertEquals(initial, text(R.id.GRinterval4));
		type(R.id.GRinterval1, "65");
		type(R.id.GRinterval2, "120");
		type(R.id.GRinterval3, "160");
		type(R.id.GRinterval4, creatinine);
		click(R.id.checkbox_st);
		click(R.id.grace_button);
		// ln = 0.0531*65 - 7.7035 + 0.0087*120 - 0.0168*160 + 0.1823*1 + 0.6931 + 0.8755 = -4.1451,
		// 100 * e^ln / (e^ln + 1) = 1.56; points 55 + 18 + 19 + 7 + 0 + 28 = 127
		assertEquals("Risk: moderate", text(R.id.GRACEvalue6));
		assertEquals("In-hospital mortality: 1.6%", text(R.id.GRACEvalue2));
		assertEquals("GRACE score: 127", text(R.id.GRACEvalue3));
		assertEquals(a.getString(R.string.GRACE_string20a), text(R.id.GRACEvalue4));
	}

	@Test
	public void creatinineInMgPerDl() {
		calculate("Creatinine, mg/dL", "0.9", "1");
		// Spinner position 3 raises the risk to very high, with advice string 20c.
		pick(R.id.spinner1, 3);
		click(R.id.grace_button);
		assertEquals("Risk: very high", text(R.id.GRACEvalue6));
		assertEquals(a.getString(R.string.GRACE_string20c), text(R.id.GRACEvalue4));
		// A heart rate of zero toasts instead of giving a result.
		type(R.id.GRinterval2, "0");
		click(R.id.grace_button);
		assertEquals("Enter a value greater than zero", toast());
	}

	@Test
	public void creatinineInUmolPerL() {
		Global.myunit = "0";
		// 88.4 µmol/L is 1 mg/dL, so the same risk, mortality and 127 points must result.
		calculate("Creatinine, µmol/L", "80", "88.4");
	}
}
