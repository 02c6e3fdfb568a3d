/*
 * Tests the Meld screen's MELD-Na result. check fills bilirubin, creatinine, INR and sodium,
 * calculates, and then compares the score, the 3-month mortality and the severity. The comments
 * trace the score as a rounded sum of logarithms plus a sodium term, and the mortality as a power
 * of the score's exponential.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class MeldTest extends ScreenTest {
	private void check(String b, String c, String inr, String na, String score, String mort, String sev) {
		type(R.id.MELDinterval, b);
		type(R.id.MELDinterval2, c);
		type(R.id.MELDinterval3, inr);
		type(R.id.MELDinterval8a, na);
		click(R.id.meld_button);
		// The score, mortality and severity lines are all compared with their label prefixes.
		assertEquals("MELD-Na score: " + score, text(R.id.MELDvalue6));
		assertEquals("3-month mortality: " + mort, text(R.id.MELDvalue5));
		assertEquals("Severity: " + sev, text(R.id.MELDvalue7));
	}

	// 3.78 ln4 + 11.2 ln2 + 9.57 ln2 + 6.43 = 26.07 -> 26; + int(7 * (1.32 - 0.033 * 26)) = 29;
	// 100 - 100 * 0.98465^e^(19 * 0.1635) = 29.2
	@Test
	public void milligramsPerDecilitre() {
		open(Meld.class);
		assertEquals("Bilirubin, mg/dL", text(R.id.MELDvalue));
		assertEquals("0.9", text(R.id.MELDinterval2));
		check("4", "2", "2", "130", "29", "29%", "very severe");
		assertEquals(a.getString(R.string.MELD_string10), text(R.id.MELDvalue10));
		click(R.id.meld1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void micromolesPerLitre() {
		// Unit "0" switches bilirubin and creatinine to µmol/L and changes the default values, as
		// the next two assertions show.
		Global.myunit = "0";
		open(Meld.class);
		assertEquals("Creatinine, µmol/L", text(R.id.MELDvalue2));
		assertEquals("20", text(R.id.MELDinterval));
		check("68.4", "176.8", "2", "130", "29", "29%", "very severe"); // 4 * 17.1, 2 * 88.4
	}

	@Test
	public void dialysisSodiumLimitsAndLowScore() {
		open(Meld.class);
		click(R.id.checkbox_meld); // creatinine taken as 4; sodium 120 taken as 125
		check("4", "1", "2", "120", "35", "60%", "very severe"); // 32.70 -> 33; + int(12 * 0.231)
		click(R.id.checkbox_meld); // 3.78 ln2 + 6.43 = 9.05, no sodium term below 12
		check("2", "0.5", "0.8", "140", "9", "1%", "mild");
		// Low scores get a different explanatory note from the very severe case.
		assertEquals(a.getString(R.string.MELD_string10a), text(R.id.MELDvalue10));
	}

	@Test
	public void emptyFieldToasts() {
		open(Meld.class);
		// Apart from INR, the fields stay as the screen opens them. This stops the calculation
		// with the zero toast and leaves the score line empty.
		type(R.id.MELDinterval3, "1");
		click(R.id.meld_button);
		assertEquals("Enter a value greater than zero", toast());
		assertEquals("", text(R.id.MELDvalue6));
	}
}
