/*
 * Checks the weighted score of the LBBB infarction screen: each ticked box adds its points, and
 * the verdict changes from not diagnostic to infarction likely at a total of 3, with the result
 * also copied to the clipboard.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class MiecgTest extends ScreenTest {

	/**
	 * Toggles one box and then calculates, returning both result lines joined by a newline. Boxes
	 * keep their state between calls, so the totals build up across the test.
	 */
	private String run(int box) {
		click(box);
		click(R.id.MIECG_button);
		return text(R.id.MIECGvalue1) + "\n" + text(R.id.MIECGvalue2);
	}

	/** Points 5, 3 and 2; infarction likely from 3. */
	@Test
	public void weightedScoreLikelyFromThree() {
		open(Miecg.class);
		assertEquals("ECG: infarction in LBBB (Sgarbossa)", a.getTitle());
		assertEquals("Sgarbossa score: 2\nNot diagnostic", run(R.id.checkbox_MIECG3));
		click(R.id.checkbox_MIECG3);
		assertEquals("Sgarbossa score: 3\nInfarction likely", run(R.id.checkbox_MIECG2));
		// The clipboard holds the same two lines that the screen shows.
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals("Sgarbossa score: 3\nInfarction likely", cb.getPrimaryClip().getItemAt(0).getText());
		assertEquals("Sgarbossa score: 8\nInfarction likely", run(R.id.checkbox_MIECG1));
		assertEquals("Sgarbossa score: 10\nInfarction likely", run(R.id.checkbox_MIECG3));
	}
}
