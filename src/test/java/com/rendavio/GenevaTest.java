/*
 * Checks the Geneva screen in two modes: Wells by default, and revised Geneva after genradio1,
 * which shows spinnerGENEVA and relabels the fifth box. Each press recomputes the score from the
 * ticked boxes. Boxes stay ticked between presses, so every click toggles one on or off.
 * GENEVAradio1 switches from the three-level probability to a two-level result with its own
 * prevalences.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.Test;

public class GenevaTest extends ScreenTest {
	@Test
	public void wells() {
		open(Geneva.class);
		// Wells mode has no spinner term, so the spinner starts hidden.
		assertEquals(View.GONE, a.findViewById(R.id.spinnerGENEVA).getVisibility());
		click(R.id.checkbox_GENEVA4); click(R.id.checkbox_GENEVA5); click(R.id.checkbox_GENEVA6);
		click(R.id.GENEVA_button); // 3 + 3 + 1 = 7 > 6
		assertEquals("Wells score: 7.0", text(R.id.GENEVAvalue2));
		assertEquals("Clinical probability: high probability", text(R.id.GENEVAvalue6));
		assertEquals("Prevalence of PE: 50%", text(R.id.GENEVAvalue1));
		assertEquals("Next step: CT pulmonary angiography without D-dimer testing", text(R.id.GENEVAvalue3));
		// 5.5 is not above 6, so the probability leaves the high level and the prevalence drops to
		// 19%.
		click(R.id.checkbox_GENEVA5); click(R.id.checkbox_GENEVA1); click(R.id.GENEVA_button); // 3 + 1 + 1.5
		assertEquals("Prevalence of PE: 19%", text(R.id.GENEVAvalue1));
		// Unticking box 1 leaves 3 + 1 = 4, which the two-level scale reads as PE unlikely.
		click(R.id.checkbox_GENEVA1); click(R.id.GENEVAradio1); click(R.id.GENEVA_button); // 4, two levels
		assertEquals("PE unlikely", text(R.id.GENEVAvalue6));
		assertEquals("Prevalence of PE: 5%", text(R.id.GENEVAvalue1));
		assertEquals("Next step: D-dimer test, CT pulmonary angiography if D-dimer is raised", text(R.id.GENEVAvalue3));
		click(R.id.GENEVA1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void geneva() {
		open(Geneva.class);
		click(R.id.genradio1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.spinnerGENEVA).getVisibility());
		assertEquals("Age over 65 years", text(R.id.checkbox_GENEVA5));
		// In Geneva mode box 1 gives 3, box 5 gives 1 and spinner position 1 gives 3.
		click(R.id.checkbox_GENEVA1); click(R.id.checkbox_GENEVA5); pick(R.id.spinnerGENEVA, 1);
		click(R.id.GENEVA_button); // 3 + 1 + 3 = 7
		assertEquals("Revised Geneva score: 7.0", text(R.id.GENEVAvalue2));
		assertEquals("Clinical probability: intermediate probability", text(R.id.GENEVAvalue6));
		assertEquals("Prevalence of PE: 29%", text(R.id.GENEVAvalue1));
		click(R.id.checkbox_GENEVA1); click(R.id.checkbox_GENEVA5); click(R.id.GENEVA_button); // 3
		assertEquals("Prevalence of PE: 8%", text(R.id.GENEVAvalue1));
		// With both boxes clear, the score comes from the spinner alone: position 1 gave 3 and
		// position 2 gives 5.
		click(R.id.GENEVAradio1); pick(R.id.spinnerGENEVA, 2); click(R.id.GENEVA_button); // 5, two levels
		assertEquals("PE unlikely", text(R.id.GENEVAvalue6));
		assertEquals("Prevalence of PE: 13%", text(R.id.GENEVAvalue1));
		// One more point moves the two-level result from unlikely at 5 to likely at 6.
		click(R.id.checkbox_GENEVA5); click(R.id.GENEVA_button); // 6
		assertEquals("PE likely", text(R.id.GENEVAvalue6));
		assertEquals("Prevalence of PE: 42%", text(R.id.GENEVAvalue1));
	}

	@Test
	public void modeAndBoxesSurviveRotation() {
		open(Geneva.class);
		click(R.id.genradio1);
		click(R.id.checkbox_GENEVA1); click(R.id.checkbox_GENEVA5); pick(R.id.spinnerGENEVA, 1);
		// The mode, the ticked boxes and the spinner pick must all survive rotate, or the score
		// would not reach 7.
		rotate();
		assertEquals(View.VISIBLE, a.findViewById(R.id.spinnerGENEVA).getVisibility());
		click(R.id.GENEVA_button); // 3 + 1 + 3 = 7
		assertEquals("Revised Geneva score: 7.0", text(R.id.GENEVAvalue2));
	}
}
