/*
 * Checks the Bleed3 screen, which adds box and spinner points into a score. The score reads an
 * in-hospital bleeding rate from a table, capped at 100% past the table's end, and a risk band.
 * Ticking checkbox_6 shifts the hemoglobin spinner's points. The mmol list must score like the mg
 * list.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Test;

public class Bleed3Test extends ScreenTest {
	/**
	 * Presses the button, then compares the score, the rate and the band text.
	 */
	private void check(String score, String rate, int band) {
		click(R.id.BL3_button);
		assertEquals("Score: " + score, text(R.id.BL3value6));
		assertEquals("Bleeding rate in hospital: " + rate, text(R.id.BL3value7));
		assertEquals("Bleeding risk: " + a.getString(band), text(R.id.BL3value5));
	}

	@Test
	public void addsPointsAndReadsTheRateTable() {
		open(Bleed3.class);
		click(R.id.checkbox_3);
		click(R.id.checkbox_4);
		check("4", "44%", R.string.BL3_string10c);
		pick(R.id.spinner1bl, 4);
		pick(R.id.spinner3bl, 1);
		check("11", "92%", R.string.BL3_string10d); // 4 + 6 + 1
		for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_5}) click(id);
		pick(R.id.spinner2bl, 3);
		pick(R.id.spinner3bl, 3);
		// A score of 23 runs past the rate table, which reads 100%.
		check("23", "100%", R.string.BL3_string10d); // 8 + 6 + 6 + 3, past the table
	}

	@Test
	public void femaleShiftsTheHemoglobinPoints() {
		open(Bleed3.class);
		pick(R.id.spinner2bl, 1);
		check("1", "9%", R.string.BL3_string10b);
		click(R.id.checkbox_6);
		// At spinner2bl position 1, checkbox_6 lowers that spinner's point from 1 to 0.
		check("0", "3%", R.string.BL3_string10b);
		pick(R.id.spinner2bl, 2);
		check("1", "9%", R.string.BL3_string10b);
		click(R.id.checkbox_6);
		// At position 2, checkbox_6 raises that spinner's points from 1 to 3, moving the band from
		// b to c.
		check("3", "23%", R.string.BL3_string10c);
	}

	@Test
	public void mmolListScoresLikeMgList() {
		// Set before open so the screen starts with the mmol list at listArrayBL1.
		Global.myunit = "0";
		open(Bleed3.class);
		assertEquals(a.getResources().getStringArray(R.array.listArrayBL1)[3],
				((Spinner) a.findViewById(R.id.spinner1bl)).getItemAtPosition(3));
		pick(R.id.spinner1bl, 3);
		check("4", "44%", R.string.BL3_string10c);
		click(R.id.BL31_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The advice text reaches Advice through the static Advice.Advicest2.
		assertEquals(a.getString(R.string.BL3_advice), Advice.Advicest2);
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Bleed3.class);
		click(R.id.checkbox_3);
		click(R.id.checkbox_4);
		rotate();
		check("4", "44%", R.string.BL3_string10c);
	}
}
