/*
 * Checks the QTc screen: from QT and heart rate it shows four corrected values rounded to whole
 * milliseconds, and a verdict on the Bazett value whose limits depend on the sex spinner. The four
 * lines plus the verdict are copied to the clipboard. A zero rate is refused with a toast.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class QtcTest extends ScreenTest {

	/**
	 * Types into the screen that is already open, so every call replaces both inputs and the sex
	 * choice before calculating.
	 */
	private String run(String qt, String hr, int sex) {
		type(R.id.QTCedit1, qt);
		type(R.id.QTCedit2, hr);
		pick(R.id.spinnerQTC, sex);
		click(R.id.QTC_button);
		return text(R.id.QTCvalue2);
	}

	/** QT 400, HR 90: RR = 2/3 s. 400 * sqrt(1.5) = 489.9, 400 * cbrt(1.5) = 457.9,
	 *  400 + 154 / 3 = 451.3, 400 + 1.75 * 30 = 452.5. */
	@Test
	public void fourFormulasSavedAndCopied() {
		open(Qtc.class);
		assertEquals("QTc calculator", a.getTitle());
		assertEquals("Bazett QTc is prolonged", run("400", "90", 0));
		String shown = "QTc (Bazett): 490 ms\nQTc (Fridericia): 458 ms\nQTc (Framingham): 451 ms\n"
				+ "QTc (Hodges): 453 ms";
		assertEquals(shown, text(R.id.QTCvalue1));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals(shown + "\nBazett QTc is prolonged", cb.getPrimaryClip().getItemAt(0).getText());
	}

	/** At 60 bpm RR = 1 s, so every QTc equals QT. */
	@Test
	public void bandLimitsDependOnSex() {
		open(Qtc.class);
		// At RR 1 s, QT 450 is prolonged for sex 0 but 459 is normal for sex 1, so the upper limit
		// for sex 1 lies between 459 and 460.
		assertEquals("Bazett QTc is prolonged", run("450", "60", 0));
		assertEquals("Bazett QTc is normal", run("459", "60", 1));
		assertEquals("Bazett QTc is prolonged", run("460", "60", 1));
		// 340 falls below the lower limit for sex 0, and all four formulas give QT unchanged.
		assertEquals("Bazett QTc is short", run("340", "60", 0));
		assertEquals("QTc (Bazett): 340 ms\nQTc (Fridericia): 340 ms\nQTc (Framingham): 340 ms\n"
				+ "QTc (Hodges): 340 ms", text(R.id.QTCvalue1));
	}

	@Test
	public void zeroRateShowsToast() {
		open(Qtc.class);
		// A zero rate gets a toast and no corrected values are shown.
		run("400", "0", 0);
		assertEquals("Enter a value greater than zero", toast());
		assertEquals("", text(R.id.QTCvalue1));
	}
}
