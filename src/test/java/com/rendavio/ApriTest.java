/*
 * Checks the Apri screen's APRI: AST divided by its upper limit, per 100 platelets, rounded to one
 * place and placed in one of four fibrosis bands. Zero or empty input must give no result.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class ApriTest extends ScreenTest {
	/**
	 * Types AST, the upper limit and platelets, presses Calculate and checks the ratio and band
	 * text.
	 */
	private void check(String ast, String uln, String plt, String apri, int band) {
		type(R.id.APRIinterval, ast);
		type(R.id.APRIinterval2, uln);
		type(R.id.APRIinterval3, plt);
		click(R.id.APRI_button);
		assertEquals("APRI: " + apri, text(R.id.APRIvalue6));
		assertEquals("Fibrosis: " + a.getString(band), text(R.id.APRIvalue5));
	}

	@Test
	public void ratioPerHundredPlatelets() {
		open(Apri.class);
		// 80 / 40 = 2, then 2 / 200 * 100 = 1.0.
		check("80", "40", "200", "1.0", R.string.APRI_string5b);
		click(R.id.APRI1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bandLimitsBelongBelow() {
		open(Apri.class);
		// 40 / 40 / 200 * 100 = 0.5 exactly, which lands in the first band, so a limit belongs to
		// the lower band.
		check("40", "40", "200", "0.5", R.string.APRI_string5a);
		// 2.0 exactly still reads band c, not d.
		check("80", "40", "100", "2.0", R.string.APRI_string5c);
		check("90", "40", "100", "2.3", R.string.APRI_string5d); // 2.25 half up
	}

	@Test
	public void zeroOrEmptyToasts() {
		open(Apri.class);
		type(R.id.APRIinterval, "80");
		type(R.id.APRIinterval2, "40");
		type(R.id.APRIinterval3, "0");
		click(R.id.APRI_button);
		assertEquals("Enter a value greater than zero", toast());
		// An empty upper-limit field produces no result at all, so the APRI view stays blank.
		type(R.id.APRIinterval2, "");
		type(R.id.APRIinterval3, "200");
		click(R.id.APRI_button);
		assertEquals("", text(R.id.APRIvalue6));
	}
}
