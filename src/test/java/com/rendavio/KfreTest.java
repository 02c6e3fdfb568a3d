/*
 * Tests the Kfre screen's three models, chosen with spinner1kfre. Each expected percentage is
 * traced as 1 - base^exp(sum). Rows hidden by the chosen model are neither required nor
 * range-checked. In mmol mode the defaults are converted to mg units before the same models run,
 * so both unit systems share one formula.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class KfreTest extends ScreenTest {
	private void calc(String age, String gfr) {
		type(R.id.KFREinterval1, age);
		type(R.id.KFREinterval3, gfr);
		click(R.id.kfre_button);
	}

	private void check(String band, String percent) {
		assertEquals("Risk: " + band, text(R.id.KFREvalue10));
		assertEquals("5-year risk of kidney failure: " + percent, text(R.id.KFREvalue9));
	}

	@Test
	public void threeModelsInMgUnits() {
		open(Kfre.class);
		// defaults: ACR 30 mg/g, Ca 9, P 4, bicarbonate 25, albumin 4.0; male, age 60, eGFR 30
		calc("60", "30");
		// 8 variables: 1 - 0.929^exp(0.3556) = 9.98%: under 10 is low, though it shows as 10%
		check("low", "10%");
		pick(R.id.spinner1kfre, 1);
		click(R.id.kfre_button);
		check("low", "9%"); // 1 - 0.924^exp(0.1631) = 8.88%
		pick(R.id.spinner1kfre, 2);
		// Model 2 hides the albumin/creatinine field, so that term drops out and the risk rises to
		// 26%, which is high.
		assertEquals(View.GONE, a.findViewById(R.id.KFREinterval4).getVisibility());
		click(R.id.kfre_button);
		check("high", "26%"); // 1 - 0.916^exp(1.2154) = 25.6%
	}

	@Test
	public void hiddenRowsEmptyOrZeroAreNotRequired() {
		open(Kfre.class);
		pick(R.id.spinner1kfre, 1);
		// A zero in a field that model 1 does not use must not trigger the zero toast.
		type(R.id.KFREinterval8, "0");
		calc("60", "30");
		check("low", "9%");
		pick(R.id.spinner1kfre, 2);
		// Blanking two fields that model 2 does not use still gives the 26% result.
		type(R.id.KFREinterval4, "");
		type(R.id.KFREinterval7, "");
		click(R.id.kfre_button);
		check("high", "26%");
		assertNull(toast()); // neither the zero toast nor a range warning for a hidden row
	}

	@Test
	public void femaleInMmolUnits() {
		Global.myunit = "0";
		open(Kfre.class);
		assertEquals("Urine albumin/creatinine ratio, mg/mmol", text(R.id.KFREvalue4));
		assertEquals("3", text(R.id.KFREinterval4));
		assertEquals("2.5", text(R.id.KFREinterval5));
		assertEquals("1", text(R.id.KFREinterval6));
		// The first radio button switches the sex to female.
		click(R.id.kfreradio1);
		// ACR 3 / 0.113 = 26.5 mg/g, Ca 2.5 / 0.25 = 10, P 1 / 0.323 = 3.10
		calc("60", "30");
		check("low", "5%"); // 5.37%
		pick(R.id.spinner1kfre, 2);
		click(R.id.kfre_button);
		check("moderate", "18%"); // 1 - 0.916^exp(0.8399) = 18.4%
	}

	@Test
	public void emptyFieldStopsOutOfRangeOnlyWarns() {
		open(Kfre.class);
		// An empty age stops the calculation, with the zero toast and an empty result line.
		calc("", "30");
		assertEquals(a.getString(R.string.zero), toast());
		assertEquals("", text(R.id.KFREvalue9));
		// Age 95 only triggers a range warning; the result is still written.
		calc("95", "30");
		assertEquals(a.getString(R.string.zeroKFRE0), toast());
		assertFalse(text(R.id.KFREvalue9).isEmpty());
		click(R.id.kfre1_button);
		assertEquals(Advice.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
