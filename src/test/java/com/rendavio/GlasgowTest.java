/*
 * Checks the Glasgow screen. Three spinners pick the eye, motor and verbal responses, which are
 * shown as an E M V code and summed to a total with a band string. Positions count down from the
 * best response: position 0 is E4, M6 or V5.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class GlasgowTest extends ScreenTest {
	@Test
	public void sumsTheThreeResponsesIntoBands() {
		open(Glasgow.class);
		pick(R.id.spinner1gl, 1);
		pick(R.id.spinner2gl, 2);
		click(R.id.GLASG_button);
		assertEquals("E3 M4 V5", text(R.id.GLASGvalue8));
		assertEquals("Total score: 12", text(R.id.GLASGvalue7));
		// A total of 12 maps to string 5a, 8 maps to 5b and 13 maps to the plain string.
		assertEquals(a.getString(R.string.GLASG_string5a), text(R.id.GLASGvalue8a));
		pick(R.id.spinner3gl, 4); // V1: 3 + 4 + 1 = 8
		click(R.id.GLASG_button);
		assertEquals("Total score: 8", text(R.id.GLASGvalue7));
		assertEquals(a.getString(R.string.GLASG_string5b), text(R.id.GLASGvalue8a));
		pick(R.id.spinner1gl, 0);
		pick(R.id.spinner2gl, 0);
		pick(R.id.spinner3gl, 2); // E4 M6 V3 = 13
		click(R.id.GLASG_button);
		assertEquals("E4 M6 V3", text(R.id.GLASGvalue8));
		assertEquals(a.getString(R.string.GLASG_string5), text(R.id.GLASGvalue8a));
	}

	@Test
	public void adviceOpensAdviceScreen() {
		open(Glasgow.class);
		click(R.id.GLASG1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The advice button also stores the coma advice text in Advice.Advicest2.
		assertEquals(a.getString(R.string.advice_coma), Advice.Advicest2);
	}
}
