/*
 * Checks the SMART-COP and short SMRT-CO pneumonia scores by toggling boxes and reading the score,
 * support need, risk band and intensive-care advice. A radio pair switches between the full and
 * short score and hides the boxes and mortality line that the short score does not use. A rotation
 * test shows that ticked boxes and the chosen mode outlive the activity being recreated.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class SmartTest extends ScreenTest {
	/**
	 * Every output is compared with its full label, and the risk and care texts are resolved from
	 * resources, so a change in banding shows up as a mismatch.
	 */
	private void check(String score, String support, int risk, int care) {
		click(R.id.SMART_button);
		assertEquals(score, text(R.id.SMARTvalue4));
		assertEquals("Need for respiratory or vasopressor support: " + support, text(R.id.SMARTvalue2));
		assertEquals("Risk: " + a.getString(risk), text(R.id.SMARTvalue6));
		assertEquals("Intensive care: " + a.getString(care), text(R.id.SMARTvalue3));
	}

	@Test
	public void fullScoreWeightsAndBands() {
		open(Smart.class);
		click(R.id.SMARTcheckbox1);
		click(R.id.SMARTcheckbox2);
		click(R.id.SMARTcheckbox9);
		check("SMART-COP score: 5", "31%", R.string.RiskH, R.string.SMART_string20d);
		assertEquals("30-day mortality: 11%", text(R.id.SMARTvalue2a));
		// Unticking SMARTcheckbox2 takes the score from 5 to 4, so each box is worth one point
		// here and the band drops from high to moderate.
		click(R.id.SMARTcheckbox2);
		check("SMART-COP score: 4", "21%", R.string.RiskM, R.string.SMART_string20c);
		click(R.id.SMARTcheckbox3);
		click(R.id.SMARTcheckbox8);
		check("SMART-COP score: 7", "71%", R.string.RiskVH, R.string.SMART_string20e);
		assertEquals("30-day mortality: 33%", text(R.id.SMARTvalue2a));
		click(R.id.SMARTcheckbox4);
		assertEquals(a.getString(R.string.SMART_string8b), text(R.id.SMARTvalue1));
		assertEquals(a.getString(R.string.SMART_string5a), text(R.id.SMARTcheckbox5));
		click(R.id.SMARTcheckbox4);
		assertEquals(a.getString(R.string.SMART_string5), text(R.id.SMARTcheckbox5));
	}

	@Test
	public void shortScoreLeavesOutAlbuminAndPh() {
		open(Smart.class);
		click(R.id.SMARTcheckbox1);
		click(R.id.SMARTcheckbox9);
		// Switching to the short score hides SMARTcheckbox9, so its earlier tick no longer counts
		// and the score is 2, not 3.
		click(R.id.smartradio1);
		assertEquals(View.GONE, a.findViewById(R.id.SMARTcheckbox9).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.SMARTvalue2a).getVisibility());
		check("SMRT-CO score: 2", "10%", R.string.RiskM, R.string.SMART_string20c);
		click(R.id.SMARTcheckbox7);
		check("SMRT-CO score: 3", "17%", R.string.RiskH, R.string.SMART_string20c);
		click(R.id.SMARTcheckbox5);
		click(R.id.SMARTcheckbox6);
		check("SMRT-CO score: 5", "33%", R.string.RiskVH, R.string.SMART_string20d);
		// Going back to the full score clears the number from the heading until the next
		// calculation.
		click(R.id.smartradio0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.SMARTcheckbox9).getVisibility());
		assertEquals("SMART-COP score:", text(R.id.SMARTvalue4));
		click(R.id.SMART1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(a.getString(R.string.SMART_advice), Advice.Advicest2);
	}

	@Test
	public void boxesAndModeSurviveRotation() {
		open(Smart.class);
		click(R.id.SMARTcheckbox1);
		click(R.id.SMARTcheckbox2);
		click(R.id.SMARTcheckbox9);
		// The three ticked boxes must survive the rotation, or the score would read 0 instead of
		// 5.
		rotate();
		check("SMART-COP score: 5", "31%", R.string.RiskH, R.string.SMART_string20d);
		click(R.id.smartradio1);
		rotate();
		assertEquals(View.GONE, a.findViewById(R.id.SMARTcheckbox9).getVisibility());
	}
}
