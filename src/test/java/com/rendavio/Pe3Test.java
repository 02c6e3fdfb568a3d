/*
 * Checks the PESI screen in its full and simplified modes. The full score adds the age to the
 * points of the ticked boxes and gives a class, a risk band, two mortalities and a treatment. The
 * second radio button switches to sPESI, hides box pe39 and counts each criterion once. An empty
 * or zero age is refused with a toast. The typed age, the ticked boxes and the chosen mode must
 * survive recreation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Pe3Test extends ScreenTest {
	@Test
	public void pesi() {
		open(Pe3.class);
		type(R.id.PE3interval1, "70"); click(R.id.checkbox_pe32); click(R.id.checkbox_pe35);
		click(R.id.PE3_button); // 70 + 30 + 20 = 120
		assertEquals("PESI score: 120", text(R.id.PE3value3));
		assertEquals("PESI class: IV", text(R.id.PE3value4));
		assertEquals("Risk: high", text(R.id.PE3value6));
		assertEquals("30-day mortality: 10%", text(R.id.PE3value2));
		assertEquals("1-year mortality: 52%", text(R.id.PE3value2a));
		assertEquals("Treatment: hospital treatment", text(R.id.PE3value7));
		// Unticking both boxes leaves the score equal to the age alone, and 65 still falls in
		// class I.
		click(R.id.checkbox_pe32); click(R.id.checkbox_pe35); type(R.id.PE3interval1, "65");
		click(R.id.PE3_button); // 65 is still class I
		assertEquals("PESI class: I", text(R.id.PE3value4));
		assertEquals("30-day mortality: 1%", text(R.id.PE3value2));
		click(R.id.PE31_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void simplified() {
		open(Pe3.class);
		// In simplified mode these boxes add nothing, so the score at age 80 stays 0 even though
		// they remain ticked.
		click(R.id.checkbox_pe31); click(R.id.checkbox_pe39); // PESI only
		click(R.id.pesiradio1);
		assertEquals(View.GONE, a.findViewById(R.id.checkbox_pe39).getVisibility());
		type(R.id.PE3interval1, "80"); click(R.id.PE3_button);
		assertEquals("sPESI score: 0", text(R.id.PE3value3));
		assertEquals("Risk: low", text(R.id.PE3value6));
		assertEquals("30-day mortality: 1%", text(R.id.PE3value2));
		assertEquals("Treatment: outpatient care or early discharge may be considered", text(R.id.PE3value7));
		click(R.id.checkbox_pe33); click(R.id.checkbox_pe34); type(R.id.PE3interval1, "81");
		click(R.id.PE3_button); // age over 80, and heart or lung disease once
		// A score of 2 is high risk, where 0 was low, and the 30-day mortality rises from 1% to
		// 9%.
		assertEquals("sPESI score: 2", text(R.id.PE3value3));
		assertEquals("Risk: high", text(R.id.PE3value6));
		assertEquals("30-day mortality: 9%", text(R.id.PE3value2));
	}

	@Test
	public void emptyOrZeroAge() {
		open(Pe3.class);
		click(R.id.PE3_button);
		assertEquals(a.getString(R.string.zero), toast());
		// The reset makes sure the second toast check cannot pass on the toast left by the first
		// click.
		ShadowToast.reset();
		type(R.id.PE3interval1, "0"); click(R.id.PE3_button);
		assertEquals(a.getString(R.string.zero), toast());
		assertEquals("", text(R.id.PE3value3));
	}

	@Test
	public void boxesAndModeSurviveRotation() {
		open(Pe3.class);
		type(R.id.PE3interval1, "70"); click(R.id.checkbox_pe32); click(R.id.checkbox_pe35);
		// The typed age and the ticked boxes must be restored by rotation before the calculation
		// runs, or the score would not be 120.
		rotate();
		click(R.id.PE3_button);
		assertEquals("PESI score: 120", text(R.id.PE3value3));
		click(R.id.pesiradio1);
		// The simplified mode chosen before rotation must still hide box pe39 afterwards.
		rotate();
		assertEquals(View.GONE, a.findViewById(R.id.checkbox_pe39).getVisibility());
	}
}
