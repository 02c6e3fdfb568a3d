/*
 * Drives the qSOFA screen through the ScreenTest helpers, ticking one more box on each call so the
 * score climbs 1, 2, 3 and crosses the high-risk line at 2, then checks that the last result also
 * went to the clipboard.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class SepsisTest extends ScreenTest {

	/**
	 * Boxes are never reset between calls, so each result counts every box still ticked from
	 * earlier calls.
	 */
	private String run(int box) {
		click(box);
		click(R.id.SEPSIS_button);
		return text(R.id.SEPSISvalue1) + "\n" + text(R.id.SEPSISvalue2);
	}

	@Test
	public void highRiskFromTwoPoints() {
		open(Sepsis.class);
		assertEquals("Sepsis (qSOFA)", a.getTitle());
		assertEquals("qSOFA score: 1\nBelow 2: low risk", run(R.id.checkbox_SEPSIS1));
		assertEquals("qSOFA score: 2\n2 or more: high risk of poor outcome", run(R.id.checkbox_SEPSIS2));
		assertEquals("qSOFA score: 3\n2 or more: high risk of poor outcome", run(R.id.checkbox_SEPSIS3));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals("qSOFA score: 3\n2 or more: high risk of poor outcome",
				cb.getPrimaryClip().getItemAt(0).getText());
		// A second click unticks SEPSIS1, so 3 drops to 2, which is still high risk.
		assertEquals("qSOFA score: 2\n2 or more: high risk of poor outcome", run(R.id.checkbox_SEPSIS1));
	}
}
