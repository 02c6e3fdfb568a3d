/*
 * Drives the Cure1 screen through its weight field, its two spinners and its calculate button, and
 * checks the dose text after each change. Spinner picks carry over from one check to the next, so
 * each step depends on the choices made before it.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Cure1Test extends ScreenTest {
	/**
	 * Types the weight, presses calculate and compares the whole dose sentence, so a change in
	 * wording breaks it as surely as a change in arithmetic.
	 */
	private void check(String weight, String dose) {
		type(R.id.weightedtext, weight);
		click(R.id.cure1_button);
		assertEquals(dose, text(R.id.cure1_text2));
	}

	@Test
	public void dosesByIndicationDrugAndWeight() {
		open(Cure1.class);
		click(R.id.cure1_button);
		assertEquals("Enter a value greater than zero", toast());
		// myocardial infarction, alteplase: 0.75 * 80 = 60 capped to 50, 0.5 * 80 = 40 capped to 35
		check("80", "15 mg IV bolus, 50 mg over 30 minutes, 35 mg over the next 60 minutes");
		pick(R.id.spinner2cure, 3); // tenecteplase by weight band
		// Changing the drug spinner clears the previous dose text before any new calculation is
		// made.
		assertEquals("", text(R.id.cure1_text2));
		check("75", "40 mg (8 mL) as a single IV bolus");
		pick(R.id.spinner1cure, 1); // ischaemic stroke: 0.25 * 70
		check("70", "17.5 mg IV bolus");
		pick(R.id.spinner2cure, 0); // 0.9 * 70 = 63: 10% and 90%
		check("70", "6 mg IV bolus, 57 mg infused over 60 minutes");
		pick(R.id.spinner1cure, 2);
		pick(R.id.spinner2cure, 4); // pulmonary embolism, urokinase: 4400 * 70
		check("70", "Loading dose 308000 IU over 10 minutes, 308000 IU an hour for 12 hours");
	}
}
