/*
 * Checks the IMPROVE screen: ticked boxes add weighted points, and the total picks a risk band,
 * two VTE rates and a thromboprophylaxis advice. The test walks from 5 points down to 1 on the
 * same screen, and ticked boxes must survive recreation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class Pe7improveTest extends ScreenTest {
	@Test
	public void score() {
		open(Pe7improve.class);
		click(R.id.checkbox_PE71); click(R.id.checkbox_PE72); click(R.id.PE7_button); // 2 + 3
		assertEquals("IMPROVE score: 5", text(R.id.PE7value9));
		assertEquals("VTE risk: high", text(R.id.PE7value6));
		assertEquals("VTE risk at 3 months: 8.1%", text(R.id.PE7value7));
		assertEquals("Symptomatic VTE risk: 3.8%", text(R.id.PE7value8));
		assertEquals("Thromboprophylaxis: recommended", text(R.id.PE7value10));
		// Unticking PE72 leaves PE71 alone, which is in the moderate band where prophylaxis is to
		// be considered.
		click(R.id.checkbox_PE72); click(R.id.PE7_button); // 2
		assertEquals("VTE risk: moderate", text(R.id.PE7value6));
		assertEquals("VTE risk at 3 months: 1.5%", text(R.id.PE7value7));
		assertEquals("Thromboprophylaxis: to be considered", text(R.id.PE7value10));
		// With PE71 off and PE70 on, the low band applies and prophylaxis is not needed.
		click(R.id.checkbox_PE71); click(R.id.checkbox_PE70); click(R.id.PE7_button); // 1
		assertEquals("VTE risk: low", text(R.id.PE7value6));
		assertEquals("VTE risk at 3 months: 0.6%", text(R.id.PE7value7));
		assertEquals("Thromboprophylaxis: not needed", text(R.id.PE7value10));
		click(R.id.PE71_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Pe7improve.class);
		click(R.id.checkbox_PE71); click(R.id.checkbox_PE72);
		// Both boxes must still be ticked after recreation for the score to stay 5.
		rotate();
		click(R.id.PE7_button);
		assertEquals("IMPROVE score: 5", text(R.id.PE7value9));
	}
}
