/*
 * Checks the PERC rule screen: with no box ticked it gives the negative verdict and copies it to
 * the clipboard, while any ticked box makes it positive with the number of criteria met.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class PercTest extends ScreenTest {

	@Test
	public void noneNegativeAnyPositiveWithCount() {
		open(Perc.class);
		assertEquals("PERC rule", a.getTitle());
		click(R.id.PERC_button);
		String negative = "PERC negative: PE can be ruled out when pretest probability is low";
		assertEquals(negative, text(R.id.PERCvalue1));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals(negative, cb.getPrimaryClip().getItemAt(0).getText());
		click(R.id.checkbox_PERC5);
		click(R.id.PERC_button);
		assertEquals("PERC positive, criteria met: 1", text(R.id.PERCvalue1));
		// Ticking the other seven boxes brings the count to all eight.
		for (int box : new int[] { R.id.checkbox_PERC1, R.id.checkbox_PERC2, R.id.checkbox_PERC3,
				R.id.checkbox_PERC4, R.id.checkbox_PERC6, R.id.checkbox_PERC7, R.id.checkbox_PERC8 }) {
			click(box);
		}
		click(R.id.PERC_button);
		assertEquals("PERC positive, criteria met: 8", text(R.id.PERCvalue1));
	}
}
