/*
 * Checks the Acs2 screen: one spinner plus seven boxes sum to a TIMI score. The score selects a
 * row of mortality figures and a risk band. Ticked boxes must survive rotation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Acs2Test extends ScreenTest {
	/**
	 * Presses Calculate and checks the band, the three mortality figures and the score.
	 */
	private void check(String risk, String early, String month, String year, int score) {
		click(R.id.ACS2_button);
		assertEquals("Risk: " + risk, text(R.id.ACS2value6));
		assertEquals("24-hour mortality: " + early, text(R.id.ACS2value3));
		assertEquals("30-day mortality: " + month, text(R.id.ACS2value5));
		assertEquals("1-year mortality: " + year, text(R.id.ACS2value7));
		assertEquals("TIMI score: " + score, text(R.id.ACS2value8));
	}

	@Test
	public void scorePicksTableRowAndBand() {
		open(Acs2.class);
		// With nothing chosen, the score is 0 and reads the first table row.
		check("low", "0.1%", "0.8%", "2%", 0);
		pick(R.id.spinner1acs2, 1);
		click(R.id.checkbox_1);
		check("moderate", "4%", "12%", "18%", 5); // 2 + 3
		click(R.id.checkbox_2);
		click(R.id.checkbox_3);
		check("high", "15%", "36%", "47%", 9); // + 2 + 2
		pick(R.id.spinner1acs2, 2);
		for (int id : new int[] {R.id.checkbox_4, R.id.checkbox_5, R.id.checkbox_6, R.id.checkbox_7})
			click(id);
		// A score of 14 is past the table's end, so the figures are capped at those of row 9.
		check("high", "15%", "36%", "47%", 14); // the maximum still reads row 9
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Acs2.class);
		click(R.id.checkbox_1);
		rotate();
		check("low", "1%", "4%", "7%", 3);
	}
}
