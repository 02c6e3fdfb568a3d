/*
 * Exercises the Ie screen's criteria count. The first two checkboxes are major criteria and the
 * next five are minor. The result lines report both counts and the diagnosis. diagnose reopens the
 * screen on every call, so ticks from one case never carry into the next; rulesInOrder depends on
 * that.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class IeTest extends ScreenTest {
	/**
	 * Order matters: indices 0 and 1 are the major boxes and 2 to 6 the minor ones, as diagnose's
	 * BOX[2 + i] assumes.
	 */
	private static final int[] BOX = {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4,
			R.id.checkbox_5, R.id.checkbox_6, R.id.checkbox_7};

	/** Checks `major` of the two major boxes and `minor` of the five minor boxes, then calculates. */
	private String diagnose(int major, int minor) {
		open(Ie.class);
		for (int i = 0; i < major; i++) click(BOX[i]);
		for (int i = 0; i < minor; i++) click(BOX[2 + i]);
		click(R.id.IE_button);
		return text(R.id.IEvalue8);
	}

	@Test
	public void oneMajorAndThreeMinorIsDefinite() {
		assertEquals("Diagnosis: definite endocarditis", diagnose(1, 3));
		assertEquals("Major criteria: 1", text(R.id.IEvalue9));
		assertEquals("Minor criteria: 3", text(R.id.IEvalue10));
	}

	@Test
	public void rulesInOrder() {
		// Each row holds the major count, the minor count and the expected verdict. Together they
		// sit on both sides of every boundary: 2/0 and 0/5 are definite, 1/0 and 0/2 are rejected.
		Object[][] cases = {{2, 0, "definite"}, {0, 5, "definite"}, {1, 1, "possible"}, {1, 2, "possible"},
				{0, 3, "possible"}, {0, 4, "possible"}, {1, 0, "rejected"}, {0, 2, "rejected"}};
		for (Object[] c : cases)
			assertEquals(c[0] + "/" + c[1], "Diagnosis: " + (c[2].equals("rejected") ? "endocarditis rejected"
					: c[2] + " endocarditis"), diagnose((Integer) c[0], (Integer) c[1]));
	}

	@Test
	public void clearedBoxNoLongerCounts() {
		diagnose(2, 0);
		// A second click unticks the box, leaving one major criterion with no minor ones, which is
		// rejected.
		click(R.id.checkbox_2);
		click(R.id.IE_button);
		assertEquals("Major criteria: 1", text(R.id.IEvalue9));
		assertEquals("Diagnosis: endocarditis rejected", text(R.id.IEvalue8));
	}

	@Test
	public void adviceButtonOpensAdvice() {
		open(Ie.class);
		click(R.id.IE1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Ie.class);
		click(BOX[0]);
		click(BOX[1]);
		// Two major criteria alone give a definite result, so that line only appears if both ticks
		// survive the rotation.
		rotate();
		click(R.id.IE_button);
		assertEquals("Diagnosis: definite endocarditis", text(R.id.IEvalue8));
	}
}
