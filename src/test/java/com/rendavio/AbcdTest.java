/*
 * Drives the Abcd screen through the ScreenTest helpers to check ABCD2 scoring from three boxes
 * and two spinners. It also checks the ABCD3-I mode, which shows extra boxes. The mode is left
 * hidden or not depending on which radio is picked, and both the mode and the ticks must survive a
 * rotation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class AbcdTest extends ScreenTest {
	/**
	 * Presses Calculate and then compares four outputs. The score line is compared whole, and the
	 * other three lines carry fixed prefixes.
	 */
	private void check(String score, String risk, String d7, String d90) {
		click(R.id.ABCD_button);
		assertEquals(score, text(R.id.ABCDvalue5));
		assertEquals("Risk of stroke: " + risk, text(R.id.ABCDvalue6));
		assertEquals("Stroke risk within 7 days: " + d7, text(R.id.ABCDvalue3));
		assertEquals("Stroke risk within 90 days: " + d90, text(R.id.ABCDvalue4));
	}

	@Test
	public void abcd2Score() {
		open(Abcd.class);
		click(R.id.checkbox_abcd1);
		click(R.id.checkbox_abcd2);
		click(R.id.checkbox_abcd3);
		pick(R.id.spinner2abcd, 1);
		check("ABCD2 score: 5", "moderate", "6%", "10%"); // 3 + 1 + speech 1
		// Moving both spinners off their first position adds points to the same three ticked
		// boxes.
		pick(R.id.spinner1abcd, 1);
		pick(R.id.spinner2abcd, 2);
		check("ABCD2 score: 7", "high", "12%", "18%"); // 3 + 2 + 2
		// Unticking all three boxes leaves only the spinner points: 2, the low band.
		click(R.id.checkbox_abcd1);
		click(R.id.checkbox_abcd2);
		click(R.id.checkbox_abcd3);
		pick(R.id.spinner1abcd, 2);
		check("ABCD2 score: 2", "low", "1%", "3%");
		// The advice button is checked by the class of the next activity started, not by what that
		// activity shows.
		click(R.id.ABCD1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void abcd3iAddsTheExtraBoxes() {
		open(Abcd.class);
		assertEquals(View.GONE, a.findViewById(R.id.checkbox_abcd4).getVisibility());
		click(R.id.checkbox_abcd1);
		click(R.id.checkbox_abcd2);
		click(R.id.checkbox_abcd3);
		pick(R.id.spinner2abcd, 1);
		((ViewGroup) a.findViewById(R.id.abcdradio0).getParent()).getChildAt(1).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.checkbox_abcd4).getVisibility());
		// Switching mode rewrites the score heading before Calculate is pressed, so no number is
		// shown yet.
		assertEquals("ABCD3-I score:", text(R.id.ABCDvalue5));
		click(R.id.checkbox_abcd4);
		check("ABCD3-I score: 7", "moderate", "4%", "8%"); // 3 + 1 + 1 + 2
		click(R.id.checkbox_abcd6);
		check("ABCD3-I score: 9", "high", "10%", "41%");
		// Returning to ABCD2 hides the extra boxes, and checkbox_abcd6 no longer adds to the score
		// even though it stays ticked.
		click(R.id.abcdradio0); // hidden boxes no longer count
		assertEquals(View.GONE, a.findViewById(R.id.checkbox_abcd6).getVisibility());
		check("ABCD2 score: 5", "moderate", "6%", "10%");
		((ViewGroup) a.findViewById(R.id.abcdradio0).getParent()).getChildAt(1).performClick();
		click(R.id.checkbox_abcd1);
		click(R.id.checkbox_abcd2);
		click(R.id.checkbox_abcd3);
		click(R.id.checkbox_abcd4);
		pick(R.id.spinner2abcd, 0);
		check("ABCD3-I score: 3", "low", "1%", "2%"); // speech 1 + MRI 2
	}

	@Test
	public void boxesAndModeSurviveRotation() {
		open(Abcd.class);
		((ViewGroup) a.findViewById(R.id.abcdradio0).getParent()).getChildAt(1).performClick();
		click(R.id.checkbox_abcd1);
		click(R.id.checkbox_abcd2);
		click(R.id.checkbox_abcd3);
		click(R.id.checkbox_abcd4);
		pick(R.id.spinner2abcd, 1);
		// Ticks, spinner position and mode must all be restored after rotation for the score of 7
		// to come back.
		rotate();
		assertEquals(View.VISIBLE, a.findViewById(R.id.checkbox_abcd4).getVisibility());
		check("ABCD3-I score: 7", "moderate", "4%", "8%");
	}
}
