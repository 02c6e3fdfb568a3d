/*
 * Fills the Seattle Heart Failure Model screen and checks the risk band, 1-year mortality and
 * advice text it shows. BASE seeds a mid-range patient, and the tests then move single inputs,
 * units, sex, drugs and devices to show how each term shifts the score. The mg/dL or mmol/L unit
 * comes from the static Global.myunit, which must be set before open() so the screen reads it when
 * it starts. The trailing comments give the score or logarithm terms that turn into each
 * percentage.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class ShfmTest extends ScreenTest {
	/**
	 * FIELDS leaves out intervals 6 and 7, which the mmol test types by hand. BASE is matched to
	 * FIELDS by index.
	 */
	private static final int[] FIELDS = {R.id.SHFMinterval1, R.id.SHFMinterval2, R.id.SHFMinterval3,
			R.id.SHFMinterval4, R.id.SHFMinterval5, R.id.SHFMinterval8, R.id.SHFMinterval9, R.id.SHFMinterval10};
	/** Age 60, 80 kg, EF 25%, SBP 110, Na 133, diuretic 40 mg, Hb 140 g/L, lymphocytes 20%. */
	private static final String[] BASE = {"60", "80", "25", "110", "133", "40", "140", "20"};

	/**
	 * Only as many fields as values given are typed, starting from the first field. Any field past
	 * that keeps its old text.
	 */
	private void fill(String... values) {
		for (int i = 0; i < values.length; i++) type(FIELDS[i], values[i]);
	}

	/**
	 * Recalculates and compares all three outputs, with the band and advice looked up by resource
	 * id so the test follows the string resources.
	 */
	private void check(int risk, String mortality, int advice) {
		click(R.id.SHFM_button);
		assertEquals("Risk: " + a.getString(risk), text(R.id.SHFMvalue20));
		assertEquals("1-year mortality: " + mortality, text(R.id.SHFMvalue21));
		assertEquals(a.getString(advice), text(R.id.SHFMvalue22));
	}

	@Test
	public void mgUnitsWithUricAcidInMgAndSevereCase() {
		open(Shfm.class);
		assertEquals("Uric acid, mg/dL", text(R.id.SHFMvalue7));
		click(R.id.SHFM_button);
		// Pressing calculate before anything is typed gives the zero-value toast instead of a
		// result.
		assertEquals(a.getString(R.string.zero), toast());
		fill(BASE); // cholesterol 190, uric acid 6.0: score 0.622
		check(R.string.RiskL, "7%", R.string.SHFM_string22);
		// Values past their caps are clipped, so they give a lower mortality (2%) than BASE
		// without any error.
		fill("60", "80", "25", "170", "140", "40", "180", "50"); // SBP, Hb and lymphocytes past their caps
		check(R.string.RiskVL, "2%", R.string.SHFM_string22);
		fill("70", "80", "20", "100", "130", "120", "120", "10");
		// Position 3 of spinnerSHFM is the NYHA IV class. Picking position 2 in each drug spinner
		// adds further terms, which together bring the score to 3.079.
		pick(R.id.spinnerSHFM, 3);
		for (int id : new int[] {R.id.ACEi, R.id.MRA, R.id.BB}) pick(id, 2);
		check(R.string.RiskH, "59%", R.string.SHFM_string23); // score 3.079
		click(R.id.checkbox_1);
		click(R.id.checkbox_7);
		check(R.string.RiskVH, "85%", R.string.SHFM_string23); // + ln 1.354 + ln 1.571
	}

	@Test
	public void mmolUnitsAndFemale() {
		// Must run before open(), because the unit labels and conversions are fixed when the
		// screen starts.
		Global.myunit = "0";
		open(Shfm.class);
		assertEquals("Total cholesterol, mmol/L", text(R.id.SHFMvalue6));
		// SHFMradio1 selects female, but BASE still gives the same 7% as the male mg case once
		// mmol values are converted.
		click(R.id.SHFMradio1);
		fill(BASE); // cholesterol 4.9 * 38.67, uric acid 360 / 59
		check(R.string.RiskL, "7%", R.string.SHFM_string22);
		type(R.id.SHFMinterval6, "3.0");
		type(R.id.SHFMinterval7, "600");
		check(R.string.RiskL, "11%", R.string.SHFM_string22); // score 1.061
	}

	@Test
	public void drugAndDeviceTermsApplyOnlyWhenIndicated() {
		open(Shfm.class);
		fill(BASE);
		pick(R.id.ICD, 1); // EF 25, NYHA III: ln 0.74
		check(R.string.RiskVL, "5%", R.string.SHFM_string22);
		pick(R.id.spinnerSHFM, 3); // NYHA IV: no ICD term
		check(R.string.RiskL, "11%", R.string.SHFM_string22);
		pick(R.id.spinnerSHFM, 2);
		pick(R.id.ACEi, 2);
		// ARB is set to position 0, so only the ACE inhibitor term remains.
		pick(R.id.ARB, 0); // counts only without an ACE inhibitor
		check(R.string.RiskVL, "6%", R.string.SHFM_string22);
		pick(R.id.LVAD, 1);
		check(R.string.RiskVL, "2%", R.string.SHFM_string22);
		click(R.id.SHFM1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(a.getString(R.string.advice_SHFM1), Advice.Advicest2);
	}
}
