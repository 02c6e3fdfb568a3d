package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class AngTest extends ScreenTest {

	/**
	 * Types both leads, presses the button and joins the two outputs with a space for one-line
	 * comparison.
	 */
	private String run(String lead1, String avf) {
		type(R.id.ANGedit1, lead1);
		type(R.id.ANGedit2, avf);
		click(R.id.ANG_button);
		return text(R.id.ANGvalue1) + " " + text(R.id.ANGvalue2);
	}

	/** I = aVF = 5: atan(2 / sqrt(3)) = 49.1 degrees. */
	@Test
	public void axisFromLeadsIAndAvf() {
		open(Ang.class);
		assertEquals("Axis of the heart", a.getTitle());
		assertEquals("Electrical axis: 49\u00b0 Normal axis", run("5", "5"));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals("Electrical axis: 49\u00b0\nNormal axis", cb.getPrimaryClip().getItemAt(0).getText());
	}

	/** tan(-30) = -1 / sqrt(3), so I = 2, aVF = -1 lies on -30; I = aVF = -10 gives -(180 - 49.1). */
	@Test
	public void bandBoundaries() {
		open(Ang.class);
		// Exactly -30 and exactly 90 both fall in the normal band, so both of its limits are
		// inclusive.
		assertEquals("Electrical axis: -30\u00b0 Normal axis", run("2", "-1"));
		assertEquals("Electrical axis: 90\u00b0 Normal axis", run("0", "10"));
		assertEquals("Electrical axis: -49\u00b0 Left axis deviation", run("10", "-10"));
		assertEquals("Electrical axis: -90\u00b0 Left axis deviation", run("0", "-10"));
		// I = -10 with aVF = 0 points to 180, which is read as right axis deviation.
		assertEquals("Electrical axis: 180\u00b0 Right axis deviation", run("-10", "0"));
		assertEquals("Electrical axis: -131\u00b0 Extreme axis deviation", run("-10", "-10"));
	}

	@Test
	public void bothZeroShowsToast() {
		open(Ang.class);
		run("0", "0");
		assertEquals("Enter a value greater than zero", toast());
		// When both leads are zero, only the toast appears and the axis view stays empty.
		assertEquals("", text(R.id.ANGvalue1));
	}
}
