/*
 * Covers the Inf infusion calculator. spinner1inf picks the unit of the drug amount and
 * spinner2inf the dose unit. Dose-unit positions such as 8 and 4 reverse the calculation: the
 * fourth field becomes a pump rate in mL/h and the result is a dose. Inline comments trace each
 * expected rate, drip count and duration.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Test;

public class InfTest extends ScreenTest {
	private void enter(String amount, String volume, String weight, String dose) {
		type(R.id.INFinterval, amount);
		type(R.id.INFinterval2, volume);
		type(R.id.INFinterval3, weight);
		type(R.id.INFinterval4, dose);
		click(R.id.inf_button);
	}

	@Test
	public void pumpRateDripRateAndDuration() {
		open(Inf.class);
		enter("0", "50", "70", "5");
		// A zero amount gives the zero toast. The drip-factor field keeps its 20, which every
		// later drip rate uses.
		assertEquals(a.getString(R.string.zero), toast());
		assertEquals("20", text(R.id.INFinterval99));
		enter("50", "50", "70", "5"); // 1 mL/mg * 5 mcg/kg/min * 70 kg * 60 / 1000
		assertEquals("Infusion rate: 21.0 mL/h", text(R.id.INFvalue5));
		assertEquals("Drip rate: 7 drops/min", text(R.id.INFvalue6)); // 20 * 21 / 60
		assertEquals("Duration: 2 h 22 min", text(R.id.INFvalue8)); // 50 / 21 * 60 = 142.9
		// Amount unit 1 reads the amount in micrograms, so 50000 equals the earlier 50 mg and the
		// rate does not change.
		pick(R.id.spinner1inf, 1);
		enter("50000", "50", "70", "5"); // mcg
		assertEquals("Infusion rate: 21.0 mL/h", text(R.id.INFvalue5));
		pick(R.id.spinner1inf, 0);
		pick(R.id.spinner2inf, 0);
		enter("51", "25.5", "70", "2"); // 0.5 mL/mg * 2 mg/h
		assertEquals("Infusion rate: 1.0 mL/h", text(R.id.INFvalue5));
		// 25.5 mL at 1.0 mL/h lasts 25.5 h, which is shown as one day, one hour and thirty
		// minutes.
		assertEquals("Duration: 1 d 1 h 30 min", text(R.id.INFvalue8));
		// 50 mg in 500 mL is 0.1 mg/mL. 0.1 mcg/kg/min for 70 kg is 0.42 mg/h, or 4.2 mL/h, which
		// lasts about 119 h. That is long enough to be reported as a fixed phrase.
		enter("50", "500", "70", "0.1");
		assertEquals("Duration: 2 days or more", text(R.id.INFvalue8));
	}

	@Test
	public void doseFromRateWithZeroVolumeToasts() {
		open(Inf.class);
		pick(R.id.spinner2inf, 8);
		enter("50", "0", "70", "21");
		assertEquals(a.getString(R.string.zero), toast());
		// A zero volume stops the calculation and leaves only the label. trim removes the space
		// after it.
		assertEquals("Infusion rate:", text(R.id.INFvalue5).trim());
	}

	@Test
	public void doseFromRateAndUnitList() {
		open(Inf.class);
		pick(R.id.spinner2inf, 8);
		enter("50", "50", "70", "21"); // 1 mg/mL * 21 / (70 * 60) = 0.005 mg/kg/min
		assertEquals("Infusion rate: 5.0 mcg/kg/min", text(R.id.INFvalue5));
		assertEquals("Drip rate: 7 drops/min", text(R.id.INFvalue6));
		// 1 mg/mL * 8400 / (70 * 60) = 2, so a large enough dose is shown in mg/kg/min instead of
		// mcg.
		enter("50", "50", "70", "8400");
		assertEquals("Infusion rate: 2.0 mg/kg/min", text(R.id.INFvalue5));
		// Amount unit 3 replaces the dose-unit list with unit-based entries, with units/h
		// selected.
		pick(R.id.spinner1inf, 3);
		assertEquals("units/h", ((Spinner) a.findViewById(R.id.spinner2inf)).getSelectedItem());
		pick(R.id.spinner2inf, 2);
		enter("1000", "50", "70", "2"); // 0.05 mL/unit * 2 units/kg/h * 70 kg
		assertEquals("Infusion rate: 7.0 mL/h", text(R.id.INFvalue5));
		pick(R.id.spinner2inf, 4); // dose from rate: 20 mL/h * 50 units/mL / 80 kg
		enter("25000", "500", "80", "20");
		assertEquals("Infusion rate: 12.5 units/kg/h", text(R.id.INFvalue5));
		assertEquals("Drip rate: 7 drops/min", text(R.id.INFvalue6)); // 20 * 20 / 60
		// 500 mL at 20 mL/h is 25 h, which is shown as one day and one hour.
		assertEquals("Duration: 1 d 1 h", text(R.id.INFvalue8).trim()); // 500 / 20
		click(R.id.inf1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The advice button also leaves this screen's advice text in Advice.Advicest2.
		assertEquals(a.getString(R.string.INF_advice), Advice.Advicest2);
	}
}
