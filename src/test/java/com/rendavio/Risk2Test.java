/*
 * Checks the pre-test probability screen, which looks up a percentage in tables by pain type, sex
 * and age, as the test name says, and then gives an assessment and an advice string. An empty or
 * zero age is refused, and the advice button passes this screen's advice text on.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Test;

public class Risk2Test extends ScreenTest {
	@Test
	public void tableByPainSexAndAge() {
		open(Risk2.class);
		type(R.id.IHDinterval1, "55");
		pick(R.id.spinner1rs2, 1);
		click(R.id.IHD_button); // m2[1][2]
		assertEquals("Pre-test probability of coronary disease: 17%", text(R.id.IHDvalue3));
		assertEquals("Assessment: intermediate probability", text(R.id.IHDvalue4));
		assertEquals(a.getString(R.string.IHD_string12a), text(R.id.IHDvalue5));
		// The box, the age and the spinner all change before the second press, so the second
		// lookup differs in every input.
		click(R.id.checkbox_ihd1);
		type(R.id.IHDinterval1, "70");
		pick(R.id.spinner1rs2, 3);
		assertEquals("Dyspnoea", ((Spinner) a.findViewById(R.id.spinner1rs2)).getSelectedItem());
		click(R.id.IHD_button); // m4[0][4]
		assertEquals("Pre-test probability of coronary disease: 12%", text(R.id.IHDvalue3));
		assertEquals("Assessment: low probability", text(R.id.IHDvalue4));
		assertEquals(a.getString(R.string.IHD_string12d), text(R.id.IHDvalue5));
	}

	@Test
	public void emptyOrZeroAgeToastsAndAdviceOpens() {
		open(Risk2.class);
		// An empty age gets a toast; a zero age is refused too and leaves the probability line
		// empty.
		click(R.id.IHD_button);
		assertEquals("Enter a value greater than zero", toast());
		type(R.id.IHDinterval1, "0");
		click(R.id.IHD_button);
		assertEquals("", text(R.id.IHDvalue3));
		click(R.id.IHD1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The advice button also stores this screen's advice text in Advice.Advicest2.
		assertEquals(a.getString(R.string.IHD_advice), Advice.Advicest2);
	}
}
