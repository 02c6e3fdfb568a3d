/*
 * Checks the Gollob short QT score, which is built from four spinners and a checkbox, and its
 * probability band and ICD advice. Each step changes one or two spinners and recalculates, and the
 * trailing comments give the points that make up each total.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class SqtTest extends ScreenTest {
	@Test
	public void gollob() {
		open(Sqt.class);
		pick(R.id.spinner1SQT, 1); pick(R.id.spinner2SQT, 2); pick(R.id.spinner3SQT, 3); pick(R.id.spinner4SQT, 2);
		click(R.id.SQT_button); // 2 + 1
		assertEquals("Short QT syndrome: intermediate probability", text(R.id.SQTvalue10));
		assertEquals("Gollob score: 3", text(R.id.SQTvalue10a));
		assertEquals("ICD: generally not indicated", text(R.id.SQTvalue10b));
		pick(R.id.spinner2SQT, 1); click(R.id.SQT_button); // 2 + 2, VT or VF
		assertEquals("Short QT syndrome: high probability", text(R.id.SQTvalue10));
		assertEquals("ICD: recommended", text(R.id.SQTvalue10b));
		pick(R.id.spinner2SQT, 3); pick(R.id.spinner4SQT, 1); click(R.id.SQT_button); // 2 + 1 + 1
		assertEquals("Gollob score: 4", text(R.id.SQTvalue10a));
		assertEquals("ICD: generally not indicated", text(R.id.SQTvalue10b));
		pick(R.id.spinner1SQT, 3); click(R.id.SQT_button); // QTc 370 or more: history not counted
		assertEquals("Gollob score: 0", text(R.id.SQTvalue10a));
		// The checkbox adds one point even when the QTc gives none.
		click(R.id.checkbox_SQT); click(R.id.SQT_button);
		assertEquals("Short QT syndrome: low probability", text(R.id.SQTvalue10));
		assertEquals("Gollob score: 1", text(R.id.SQTvalue10a));
		click(R.id.SQT1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxCountsAfterRotation() {
		open(Sqt.class);
		pick(R.id.spinner1SQT, 3);
		click(R.id.checkbox_SQT);
		rotate();
		click(R.id.SQT_button);
		assertEquals("Gollob score: 1", text(R.id.SQTvalue10a));
	}
}
