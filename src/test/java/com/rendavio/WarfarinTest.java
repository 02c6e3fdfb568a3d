/*
 * Checks the warfarin dose screen against worked clinical and genotype formulas: age in decades,
 * height and weight give a square root of the weekly dose, which is squared and divided by 7. The
 * genotype checkbox enables the two genotype spinners and switches coefficients, and amiodarone
 * subtracts a further term.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WarfarinTest extends ScreenTest {
	@Test
	public void clinicalAndGenotypeFormulas() {
		open(Warfarin.class);
		type(R.id.WARFinterval0a, "60");
		type(R.id.WARFinterval1a, "170");
		// Weight is still empty, so the zero-value toast comes up and no dose is shown.
		click(R.id.warf_button);
		assertEquals("Enter a value greater than zero", toast());
		type(R.id.WARFinterval2a, "70");
		click(R.id.warf_button);
		// (4.0376 - 0.2546 * 6 + 0.0118 * 170 + 0.0134 * 70)^2 / 7 = 5.454^2 / 7 = 4.25
		assertEquals("Estimated dose: 4.2 mg a day", text(R.id.WARFvalue6));
		// Ticking the genotype box enables spinner1bd and spinner2bd. Positions 2 and 1 choose the
		// genotype rows, which add the -1.6974 and -0.5211 terms.
		click(R.id.checkbox_genet);
		pick(R.id.spinner1bd, 2);
		pick(R.id.spinner2bd, 1);
		click(R.id.checkbox_amiod);
		click(R.id.warf_button);
		// 5.6044 - 0.2614 * 6 + 0.0087 * 170 + 0.0128 * 70 - 1.6974 - 0.5211 - 0.5503 = 3.6422,
		// squared / 7 = 1.895
		assertEquals("Estimated dose: 1.9 mg a day", text(R.id.WARFvalue6));
	}

	@Test
	public void genotypeAndDrugsSurviveRotation() {
		open(Warfarin.class);
		type(R.id.WARFinterval0a, "60");
		type(R.id.WARFinterval1a, "170");
		type(R.id.WARFinterval2a, "70");
		click(R.id.checkbox_genet);
		pick(R.id.spinner1bd, 2);
		pick(R.id.spinner2bd, 1);
		click(R.id.checkbox_amiod);
		rotate();
		// The spinner is still enabled after rotation, so the genotype tick was restored, and the
		// dose matches the unrotated 1.9 mg.
		assertTrue(a.findViewById(R.id.spinner1bd).isEnabled());
		click(R.id.warf_button);
		assertEquals("Estimated dose: 1.9 mg a day", text(R.id.WARFvalue6));
	}
}
