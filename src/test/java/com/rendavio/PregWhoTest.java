/*
 * Checks that the condition picked in the spinner maps to a modified WHO class and its risk text,
 * both read after a single button press.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PregWhoTest extends ScreenTest {

	/**
	 * Picks a position and calculates on the same open screen, returning the class and risk lines
	 * joined by a slash.
	 */
	private String run(int condition) {
		pick(R.id.spinner1preg, condition);
		click(R.id.PREG_button);
		return text(R.id.PREGvalue1) + " / " + text(R.id.PREGvalue2);
	}

	@Test
	public void conditionGivesClassAndRisk() {
		open(PregWho.class);
		assertEquals("Pregnancy risk (mWHO)", a.getTitle());
		assertEquals("Modified WHO class I / No detectable increase in maternal mortality and no or mild "
				+ "increase in morbidity", run(0));
		assertEquals("Modified WHO class II-III / Intermediate increase in maternal mortality or moderate "
				+ "to severe increase in morbidity", run(8));
		assertEquals("Modified WHO class IV / Extremely high risk of maternal mortality or severe "
				+ "morbidity: pregnancy contraindicated", run(20));
	}
}
