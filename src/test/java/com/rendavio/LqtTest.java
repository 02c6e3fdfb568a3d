/*
 * Checks the Lqt screen's Schwartz score. Spinner choices and ticked boxes add points, the total
 * sets the probability band, and the ICD line depends on the syncope and torsade findings. Inline
 * comments give the running total after each calculation.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class LqtTest extends ScreenTest {
	@Test
	public void schwartz() {
		open(Lqt.class);
		// The two spinner choices and the box add 2, 1 and 0.5 points, a total of 3.5, which falls
		// in the high band.
		pick(R.id.spinner1LQT, 1); pick(R.id.spinner2LQT, 1); click(R.id.checkbox_LQT4);
		click(R.id.LQT_button); // 2 + 1 + 0.5
		assertEquals("Long QT syndrome: high probability", text(R.id.LQTvalue10));
		assertEquals("Schwartz score: 3.5", text(R.id.LQTvalue10a));
		assertEquals("ICD: generally not indicated", text(R.id.LQTvalue10b));
		click(R.id.checkbox_LQT1); click(R.id.LQT_button); // torsade: 5.5
		assertEquals("ICD: recommended", text(R.id.LQTvalue10b));
		// Clicking the same box again unticks it, which drops the score back to 3.5 and takes the
		// ICD recommendation away.
		click(R.id.checkbox_LQT1); click(R.id.LQT_button); // unticked again
		assertEquals("ICD: generally not indicated", text(R.id.LQTvalue10b));
		// Lower spinner choices leave only the box's 0.5, which is low. Ticking checkbox_LQT next
		// adds 1 point, giving 1.5, which is intermediate.
		pick(R.id.spinner1LQT, 3); pick(R.id.spinner2LQT, 2); click(R.id.LQT_button); // 0.5
		assertEquals("Long QT syndrome: low probability", text(R.id.LQTvalue10));
		click(R.id.checkbox_LQT); click(R.id.LQT_button); // 1.5
		assertEquals("Long QT syndrome: intermediate probability", text(R.id.LQTvalue10));
		assertEquals("Schwartz score: 1.5", text(R.id.LQTvalue10a));
		click(R.id.LQT1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void syncopeWithStressThenWithout() {
		open(Lqt.class); // QTc 480 ms or more: 3, syncope with stress: 2
		click(R.id.LQT_button);
		assertEquals("ICD: recommended", text(R.id.LQTvalue10b));
		// At the default choices only syncope with stress gives a recommended ICD. The other
		// syncope choice scores 4 but is not recommended.
		pick(R.id.spinner2LQT, 1); click(R.id.LQT_button); // without stress: 4
		assertEquals("ICD: generally not indicated", text(R.id.LQTvalue10b));
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Lqt.class);
		pick(R.id.spinner1LQT, 1); pick(R.id.spinner2LQT, 1); click(R.id.checkbox_LQT4); click(R.id.checkbox_LQT1);
		// Both ticks must survive the rotation. The recommended ICD line shows that the torsade
		// box still counts.
		rotate();
		click(R.id.LQT_button); // torsade: 5.5
		assertEquals("ICD: recommended", text(R.id.LQTvalue10b));
	}
}
