/*
 * Checks the Acoag dose screen across drug, indication and clearance spinners plus the age and
 * weight fields. Each drug shows or hides one of those fields. A visible field left empty must
 * produce the zero toast, while a hidden field left empty must not block the dose.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class AcoagTest extends ScreenTest {
	/**
	 * Presses the calculate button, then compares the dose line exactly, including spacing and
	 * line breaks.
	 */
	private void check(String dose) {
		click(R.id.ACOAG1_button);
		assertEquals(dose, text(R.id.ACOAGvalue5));
	}

	@Test
	public void doseByDrugIndicationClearanceAgeAndWeight() {
		open(Acoag.class); // apixaban, atrial fibrillation, 80 mL/min or more; age 65, 70 kg
		check("5 mg twice daily by mouth");
		// A weight of 60 alone does not lower the apixaban dose at normal clearance.
		type(R.id.ACOAGvalue4a, "60");
		check("5 mg twice daily by mouth"); // needs weight 60 or less and age 80 or more
		pick(R.id.spinner2ac, 2);
		// Changing a spinner replaces the old dose with a prompt until Calculate is pressed again.
		assertEquals("Press Calculate for the dose.", text(R.id.ACOAGvalue5));
		check("2.5 mg twice daily by mouth"); // 30 to 49 mL/min: either one is enough
		pick(R.id.spinner0ac, 1);
		pick(R.id.spinner2ac, 4);
		// Age 79 keeps the dabigatran dose at 150 mg, and age 80 lowers it to 110 mg.
		type(R.id.ACOAGvalue3a, "79");
		check("150 mg twice daily by mouth");
		type(R.id.ACOAGvalue3a, "80");
		check("110 mg twice daily by mouth");
		pick(R.id.spinner0ac, 2);
		assertEquals(View.GONE, a.findViewById(R.id.ACOAGvalue3a).getVisibility());
		pick(R.id.spinner1ac, 2);
		// The double space before "mg" must match the resource text exactly.
		check("15 mg twice daily for 21 days,\n20  mg once daily thereafter by mouth");
		pick(R.id.spinner0ac, 4);
		pick(R.id.spinner1ac, 0);
		type(R.id.ACOAGvalue4a, "85");
		// 85 kg times 1 mg/kg is printed as a double, hence "85.0".
		check("85.0 mg twice daily subcutaneously"); // 1 mg/kg
		type(R.id.ACOAGvalue4a, "");
		// The weight field is visible for this drug, so leaving it empty must show the toast.
		click(R.id.ACOAG1_button);
		assertEquals("Enter a value greater than zero", toast());
	}

	@Test
	public void hiddenWeightLeftEmptyStillGivesTheDose() {
		open(Acoag.class);
		pick(R.id.spinner0ac, 1); // dabigatran hides the weight field
		type(R.id.ACOAGvalue4a, "");
		check("150 mg twice daily by mouth");
	}

	@Test
	public void hiddenAgeLeftEmptyStillGivesTheDose() {
		open(Acoag.class);
		pick(R.id.spinner0ac, 3); // fondaparinux hides the age field
		type(R.id.ACOAGvalue3a, "");
		check("2.5 mg once daily subcutaneously");
	}
}
