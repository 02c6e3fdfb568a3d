/*
 * Checks the lab unit converter: a spinner picks the quantity, a radio pair sets the direction,
 * and the result plus up to two extra lines (reference range or derived value) are compared.
 * convert() opens a fresh screen each time so no spinner, radio or text state carries over. The
 * case comments give the factor or formula behind each expected number, for example 5 mg/dL x 17.1
 * = 85.5 µmol/L.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class UnitTest extends ScreenTest {
	private void convert(int pos, boolean back, String value) {
		open(Unit.class);
		pick(R.id.spinner1unit, pos);
		// unradio1 is the reverse direction. Clicking it after the pick matters, since the spinner
		// also relabels the radios.
		if (back) click(R.id.unradio1);
		type(R.id.UNITinterval, value);
		click(R.id.unit_button);
	}

	/** Each quantity in both directions: {position, reverse?, input, result}. */
	@Test
	public void everyQuantityBothWays() {
		// Rows come in pairs per spinner position, forward then reverse. Temperature uses the
		// standard °F/°C formula, and HbA1c uses a linear formula in each direction, for example 6
		// x 10.93 - 23.5 = 42.08, shown as 42.1.
		Object[][] cases = {
				{0, false, "5", "85.5 µmol/L"}, {0, true, "85.5", "5.0 mg/dL"}, // x 17.1
				{1, false, "100", "5.5 mmol/L"}, {1, true, "5.5", "99 mg/dL"}, // / 18.02
				{2, false, "100", "18 µmol/L"}, {2, true, "18", "101 µg/dL"}, // / 5.587
				{3, false, "10", "2.5 mmol/L"}, {3, true, "2.5", "10.0 mg/dL"}, // x 0.2495
				{4, false, "1.2", "106 µmol/L"}, {4, true, "106", "1.2 mg/dL"}, // x 88.4
				{5, false, "2", "0.82 mmol/L"}, {5, true, "0.82", "2.0 mg/dL"}, // / 2.43309
				{6, false, "6", "354 µmol/L"}, {6, true, "354", "6.0 mg/dL"}, // x 59
				{7, false, "30", "5.0 mmol/L"}, {7, true, "5", "30.1 mg/dL"}, // x 0.166
				{8, false, "2", "5.1 g"}, {8, true, "5", "2.0 g"}, // x 2.54212
				{9, false, "98.6", "37.0 °C"}, {9, true, "37", "98.6 °F"},
				{10, false, "150", "1.7 mmol/L"}, {10, true, "1.7", "151 mg/dL"}, // x 0.01129
				{11, false, "190", "4.9 mmol/L"}, {11, true, "5", "193 mg/dL"}, // / 38.67
				{12, false, "6", "42.1 mmol/mol"}, {12, true, "40", "5.8 %"}}; // 10.93x - 23.5; 0.09148x + 2.152
		for (Object[] c : cases) {
			convert((Integer) c[0], (Boolean) c[1], (String) c[2]);
			// The message prints the position and direction, so a failure names its row.
			assertEquals(c[0] + " " + c[1], "Result: " + c[3], text(R.id.UNITvalue1));
		}
	}

	@Test
	public void referenceAndExtraLines() {
		convert(4, false, "1.2");
		assertEquals("Normal, women: ≤106 µmol/L", text(R.id.UNITvalue1a));
		assertEquals("Normal, men: ≤123 µmol/L", text(R.id.UNITvalue1b));
		convert(7, true, "5");
		// Reverse urea also shows urea nitrogen: 30.12 mg/dL x 0.466 = 14.04, shown as 14.0.
		assertEquals("Urea nitrogen: 14.0 mg/dL", text(R.id.UNITvalue1b)); // 0.466 * 30.12
		convert(12, false, "6");
		assertEquals("Normal: 20.2 – 37.7 mmol/mol", text(R.id.UNITvalue1a));
		assertEquals("Estimated average glucose: 7.0 mmol/L", text(R.id.UNITvalue1b)); // (6*28.7-46.7)*0.0555
		convert(12, true, "40");
		// Estimated average glucose is worked from the HbA1c percentage: 40 mmol/mol gives 5.8112
		// %, then (5.8112 x 28.7 - 46.7) x 0.0555 = 6.66, shown as 6.7.
		assertEquals("Estimated average glucose: 6.7 mmol/L", text(R.id.UNITvalue1b)); // from 5.8112
		// Going back to the forward glucose conversion leaves only two spaces in the extra line,
		// so text left from HbA1c does not remain.
		click(R.id.unradio0);
		pick(R.id.spinner1unit, 1);
		type(R.id.UNITinterval, "100");
		click(R.id.unit_button);
		assertEquals("  ", text(R.id.UNITvalue1b));
	}

	@Test
	public void spinnerShowsRangeInCheckedDirection() {
		open(Unit.class);
		// Position 0 is cholesterol, and its targets show before any calculation.
		assertEquals("Total cholesterol, target: ≤5.0 mmol/L", text(R.id.UNITvalue1a));
		assertEquals("LDL cholesterol, target: ≤3.0 mmol/L", text(R.id.UNITvalue1b));
		click(R.id.unradio1);
		pick(R.id.spinner1unit, 9);
		// Picking temperature relabels the reverse radio and shows the range in °F, because that
		// radio is checked. The second line is empty for this quantity.
		assertEquals("°C to °F", text(R.id.unradio1));
		assertEquals("Normal: 97 – 99 °F", text(R.id.UNITvalue1a));
		assertEquals("", text(R.id.UNITvalue1b));
	}

	@Test
	public void ureaRangeInMmolPerL() {
		open(Unit.class);
		pick(R.id.spinner1unit, 7);
		assertEquals("Normal: 2.5 – 7.1 mmol/L", text(R.id.UNITvalue1a));
	}

	@Test
	public void hba1cBelowFourIsRaisedToFour() {
		// An HbA1c below 4 gives a toast, yet the field is rewritten to 4.0 and the result is
		// still worked out from 4: 4 x 10.93 - 23.5 = 20.2.
		convert(12, false, "3");
		assertEquals("Enter a value greater than zero", toast());
		assertEquals("4.0", text(R.id.UNITinterval));
		assertEquals("Result: 20.2 mmol/mol", text(R.id.UNITvalue1)); // 4*10.93 - 23.5
	}

	@Test
	public void emptyOrZeroValueShowsToast() {
		// Empty text and zero both give the toast and leave the result label with no number.
		for (String v : new String[] {"", "0"}) {
			convert(1, false, v);
			assertEquals("Enter a value greater than zero", toast());
			assertEquals("Result:", text(R.id.UNITvalue1));
		}
	}

	@Test
	public void adviceForCurrentQuantity() {
		open(Unit.class);
		click(R.id.unit1_button);
		// The advice button publishes the current quantity name through the static
		// Advice.Advicest1 before starting Advice.
		assertEquals("Cholesterol", Advice.Advicest1);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
