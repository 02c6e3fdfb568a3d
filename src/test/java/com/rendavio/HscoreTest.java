/*
 * Drives the Hscore screen through ScreenTest's helpers and compares the three result lines with
 * the table cells traced in the inline comments. Each test types values, clicks calculate and then
 * reads the result. Inputs the test does not type keep the screen's defaults. Global.myunit
 * decides whether cholesterol is entered in mg/dL, the default, or in mmol/L when set to "0".
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class HscoreTest extends ScreenTest {
	/**
	 * Types only age and systolic pressure before calculating. Sex, smoking, region and the
	 * cholesterol fields keep whatever the test or the screen's defaults left in them.
	 */
	private void calc(String age, String sbp) {
		type(R.id.HSCOREinterval, age);
		type(R.id.HSCOREinterval2, sbp);
		click(R.id.hscore_button);
	}

	/**
	 * The risk band, the 10-year percentage and the low-risk target each carry the label prefix
	 * the screen writes.
	 */
	private void check(String band, String percent, String target) {
		assertEquals("Risk: " + band, text(R.id.HSCOREvalue11));
		assertEquals("10-year risk of cardiovascular events: " + percent, text(R.id.HSCOREvalue7));
		assertEquals("Low-risk level: " + target, text(R.id.HSCOREvalue7a));
	}

	@Test
	public void maleVeryHighRegionInMgPerDl() {
		open(Hscore.class);
		assertEquals("Total cholesterol, mg/dL", text(R.id.HSCOREvalue4));
		// defaults 200 and 50 mg/dL: non-HDL 150 / 38.67 = 3.88 mmol/L, column 0
		calc("55", "150"); // male3Age55, row 1 (140-159): 13, high from 10 at 50 and over
		check("high", "13%", "<5%");
		assertEquals(a.getString(R.string.HSCORE_string7a), text(R.id.HSCOREvalue8));
	}

	@Test
	public void femaleSmokerLowRegionInMmolPerL() {
		// The unit value "0" makes the screen label cholesterol in mmol/L, as the next assertion
		// checks.
		Global.myunit = "0";
		open(Hscore.class);
		assertEquals("Total cholesterol, mmol/L", text(R.id.HSCOREvalue4));
		// Both boxes start unticked, so each single click ticks it; the result then comes from the
		// female smoker table.
		click(R.id.checkbox_sex);
		click(R.id.checkbox_nic);
		pick(R.id.spinner2hscore, 0);
		type(R.id.HSCOREinterval3, "6.0");
		type(R.id.HSCOREinterval4, "1.2"); // non-HDL 4.8: column 1
		calc("45", "125"); // female0NicAge45, row 2 (120-139): 3, moderate from 2.5 under 50
		check("moderate", "3%", "<2.5%");
	}

	@Test
	public void outOfRangeAndZeroFieldsShowToasts() {
		open(Hscore.class);
		// Age 35 and pressure 90 are both below the tables, so a single toast names both fields
		// and the risk line keeps only its label.
		calc("35", "90");
		assertEquals("Outside the tables: age (40 to 69): 35. systolic pressure (100 to 179 mmHg): 90.",
				toast());
		assertEquals("Risk:", text(R.id.HSCOREvalue11));
		// A zero in the HDL field gives the zero toast, even though age and pressure are now
		// within range.
		type(R.id.HSCOREinterval4, "0");
		calc("50", "150");
		assertEquals(a.getString(R.string.zero), toast());
		click(R.id.hscore1_button);
		assertEquals(Advice.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sexAndSmokingSurviveRotation() {
		open(Hscore.class);
		click(R.id.checkbox_sex);
		click(R.id.checkbox_nic);
		// Rotation recreates the screen. A result of 21% instead of the male non-smoker's 13%
		// shows that both ticks survived it.
		rotate();
		calc("55", "150"); // female3NicAge55, row 1, column 0
		assertEquals("10-year risk of cardiovascular events: 21%", text(R.id.HSCOREvalue7));
	}

	@Test
	public void nonHdlFromSixIsTheLastColumn() {
		Global.myunit = "0";
		open(Hscore.class);
		// The same row as the first test's 13%, but 7.4 - 1.2 = 6.2 reaches the threshold of 6, so
		// the value comes from the last column.
		type(R.id.HSCOREinterval3, "7.4");
		type(R.id.HSCOREinterval4, "1.2"); // non-HDL 6.2: column 3
		calc("55", "150"); // male3Age55, row 1
		assertEquals("10-year risk of cardiovascular events: 18%", text(R.id.HSCOREvalue7));
	}
}
