/*
 * Checks the Bmi screen in two modes picked by spinner2bmi: body mass index with a weight band,
 * and body surface area alone. A zero field must show the zero toast, and the advice button must
 * open Advice.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class BmiTest extends ScreenTest {
	/**
	 * Types weight in kilograms and height in centimetres, then presses the calculate button.
	 */
	private void calc(String kg, String cm) {
		type(R.id.weightedtext, kg);
		type(R.id.heightedtext, cm);
		click(R.id.bmi_button);
	}

	@Test
	public void bodyMassIndexAndBand() {
		open(Bmi.class);
		// The value 22.86 is shown rounded to one place as 22.9.
		calc("70", "175"); // 70 / 1.75^2 = 22.86
		assertEquals("Normal weight", text(R.id.BMIvalue5));
		assertEquals("Body mass index: 22.9 kg/m²", text(R.id.BMIvalue6));
		calc("100", "200"); // exactly 25: upper bounds are exclusive
		assertEquals("Overweight", text(R.id.BMIvalue5));
		calc("160", "200"); // 40 and above: last band
		assertEquals("Obesity, class III", text(R.id.BMIvalue5));
		calc("40", "200"); // 10: first band
		assertEquals("Severe thinness", text(R.id.BMIvalue5));
	}

	@Test
	public void bodySurfaceArea() {
		open(Bmi.class);
		pick(R.id.spinner2bmi, 1);
		calc("70", "175"); // sqrt(70 * 175 / 3600) = 1.8447
		assertEquals("Body surface area: 1.84 m²", text(R.id.BMIvalue5));
		// Surface area mode leaves the second result view empty.
		assertEquals("", text(R.id.BMIvalue6));
	}

	@Test
	public void zeroFieldShowsToastAndAdviceOpens() {
		open(Bmi.class);
		calc("70", "0");
		assertEquals(a.getString(R.string.zero), toast());
		click(R.id.bmi1_button);
		assertEquals(Advice.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
