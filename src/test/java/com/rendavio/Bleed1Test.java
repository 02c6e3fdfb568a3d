/*
 * Checks the Bleed1 screen's CRUSADE score, built from four spinner tables and two boxes, and its
 * bleeding band. It also checks that the advice screen it opens shows its title and text, and that
 * the inputs survive rotation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Bleed1Test extends ScreenTest {
	/**
	 * Presses Calculate, then compares the band, the bleeding percent and the score.
	 */
	private void check(String risk, String pct, int score) {
		click(R.id.CRUSC_button);
		assertEquals("Risk: " + risk, text(R.id.CRUSCvalue60));
		assertEquals("In-hospital major bleeding: " + pct, text(R.id.CRUSCvalue5));
		assertEquals("CRUSADE score: " + score, text(R.id.CRUSCvalue6));
	}

	@Test
	public void sumsSpinnerTablesAndBoxesIntoBands() {
		open(Bleed1.class);
		check("low", "6%", 22); // default positions: 0 + 17 + 0 + 5
		pick(R.id.spinner4cr, 3);
		check("very low", "3%", 18); // 0 + 17 + 0 + 1
		click(R.id.checkbox_1);
		click(R.id.checkbox_2);
		pick(R.id.spinner1cr, 0);
		// Ticking both boxes and picking the first spinner1cr position brings the score to 42, the
		// high band.
		check("high", "13%", 42); // 9 + 17 + 0 + 1 + 8 + 7
		pick(R.id.spinner3cr, 6);
		check("very high", "19%", 53); // + 11
		pick(R.id.spinner2cr, 5);
		// Moving spinner2cr to position 5 removes its 17 points.
		check("moderate", "10%", 36); // - 17
		click(R.id.checkbox_1);
		check("low", "6%", 28); // unchecked: - 8
	}

	@Test
	public void clearance31To60Scores28() {
		open(Bleed1.class);
		pick(R.id.spinner2cr, 2);
		// Spinner2cr position 2 is worth 28, so the default total of 22 becomes 33.
		check("moderate", "10%", 33); // 0 + 28 + 0 + 5
	}

	@Test
	public void adviceButtonOpensAdviceWithTitleAndText() {
		open(Bleed1.class);
		click(R.id.CRUSC1_button);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Advice.class.getName(), i.getComponent().getClassName());
		// Builds the Advice activity from the captured intent to check what it actually shows.
		Activity adv = Robolectric.buildActivity(Advice.class, i).setup().get();
		assertEquals("CRUSADE bleeding risk", adv.getTitle().toString());
		// text() reads from a, so a is pointed at the advice screen.
		a = adv;
		assertEquals(adv.getString(R.string.advice_crusc), text(R.id.advice_content));
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Bleed1.class);
		pick(R.id.spinner4cr, 3);
		click(R.id.checkbox_1);
		click(R.id.checkbox_2);
		pick(R.id.spinner1cr, 0);
		rotate();
		check("high", "13%", 42);
	}
}
