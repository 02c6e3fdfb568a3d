/*
 * Checks the Gold screen. Spinner picks set the risk, the A, B or E group, the GOLD airflow grade,
 * the 1-year mortality and the advice line. The checkbox adds a second advice sentence only when
 * the risk is high.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class GoldTest extends ScreenTest {
	@Test
	public void groupFromSymptomsAndExacerbations() {
		open(Gold.class);
		// Position 2 on the first spinner gives GOLD 3 here; position 1 gives GOLD 1 in the next
		// test.
		pick(R.id.spinner1golg, 2);
		pick(R.id.spinner3golg, 2);
		click(R.id.checkbox_gold);
		click(R.id.GOLD_button);
		assertEquals("Risk: low", text(R.id.GOLDvalue4));
		assertEquals("Group B", text(R.id.GOLDvalue5));
		assertEquals("Airflow limitation: GOLD 3", text(R.id.GOLDvalue5a));
		assertEquals("1-year mortality: 7%", text(R.id.GOLDvalue5b));
		assertEquals(a.getString(R.string.GOLD_string5a1), text(R.id.GOLDvalue6)); // box ignored at low risk
		click(R.id.GOLD1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void groupsAAndEAndEosinophils() {
		open(Gold.class);
		pick(R.id.spinner1golg, 1);
		pick(R.id.spinner2golg, 1);
		click(R.id.GOLD_button);
		assertEquals("Group A", text(R.id.GOLDvalue5));
		assertEquals("Airflow limitation: GOLD 1", text(R.id.GOLDvalue5a));
		assertEquals(a.getString(R.string.GOLD_string5a), text(R.id.GOLDvalue6));
		pick(R.id.spinner2golg, 2);
		pick(R.id.spinner3golg, 3);
		click(R.id.GOLD_button);
		assertEquals("Risk: high", text(R.id.GOLDvalue4));
		assertEquals("Group E", text(R.id.GOLDvalue5));
		assertEquals("1-year mortality: 12%", text(R.id.GOLDvalue5b));
		assertEquals(a.getString(R.string.GOLD_string5a1), text(R.id.GOLDvalue6));
		click(R.id.checkbox_gold);
		click(R.id.GOLD_button);
		// At high risk the ticked box appends string 5a2 after a single space.
		assertEquals(a.getString(R.string.GOLD_string5a1) + " " + a.getString(R.string.GOLD_string5a2), text(R.id.GOLDvalue6));
	}
}
