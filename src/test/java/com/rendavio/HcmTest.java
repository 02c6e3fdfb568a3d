/*
 * Checks the Hcm screen's 5-year risk of sudden death. Four numeric fields and the checkboxes feed
 * a linear sum x, and the risk is (1 - 0.998^e^x) * 100, banded low, moderate or high with
 * matching ICD advice. Boxes stay ticked between presses, so each click toggles one term.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HcmTest extends ScreenTest {
	/**
	 * Fills three fixed fields plus the wall field, which enters both linearly and squared (25 and
	 * 625 in the trace).
	 */
	private void fill(String wall) {
		type(R.id.HCMinterval1, "45"); type(R.id.HCMinterval2, "45"); type(R.id.HCMinterval3, "30"); type(R.id.HCMinterval4, wall);
	}

	@Test
	public void riskScd() {
		open(Hcm.class);
		fill("25"); click(R.id.checkbox_HCM2); click(R.id.checkbox_HCM4); click(R.id.HCM_button);
		// 0.15939858*25 - 0.00294271*625 + 0.0259082*45 + 0.00446131*30 + 0.4583082 + 0.82639195
		// - 0.01799934*45 = 3.9202; (1 - 0.998^e^3.9202) * 100 = 9.60
		assertEquals("5-year risk of sudden cardiac death: 9.6%", text(R.id.HCMvalue10));
		assertEquals("Risk: high", text(R.id.HCMvalue10a));
		assertEquals("ICD: recommended", text(R.id.HCMvalue11));
		// 4.3% falls in the moderate band; 9.6% was high and 2.8% is low.
		click(R.id.checkbox_HCM4); click(R.id.HCM_button); // 3.9202 - 0.82639195 = 3.0938
		assertEquals("5-year risk of sudden cardiac death: 4.3%", text(R.id.HCMvalue10));
		assertEquals("Risk: moderate", text(R.id.HCMvalue10a));
		assertEquals("ICD: may be considered", text(R.id.HCMvalue11));
		// Removing box 2's 0.4583082 from 3.0938 leaves 2.6355, before box 3's term is added.
		click(R.id.checkbox_HCM2); click(R.id.checkbox_HCM3); click(R.id.HCM_button); // 2.6355 + 0.71650361
		assertEquals("5-year risk of sudden cardiac death: 5.6%", text(R.id.HCMvalue10));
		click(R.id.checkbox_HCM3); click(R.id.HCM_button); // 2.6355
		assertEquals("5-year risk of sudden cardiac death: 2.8%", text(R.id.HCMvalue10));
		assertEquals("Risk: low", text(R.id.HCMvalue10a));
		assertEquals("ICD: generally not indicated", text(R.id.HCMvalue11));
		click(R.id.HCM1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyOrZeroField() {
		open(Hcm.class);
		fill(""); click(R.id.HCM_button);
		assertEquals(a.getString(R.string.zero), toast());
		// Clears the recorded toasts so the zero case cannot pass on the toast left by the empty
		// case.
		ShadowToast.reset();
		fill("0"); click(R.id.HCM_button);
		assertEquals(a.getString(R.string.zero), toast());
		assertEquals("", text(R.id.HCMvalue10));
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		open(Hcm.class);
		fill("25"); click(R.id.checkbox_HCM2); click(R.id.checkbox_HCM4);
		// Both ticked boxes must survive rotate for the 9.6% to be reproduced.
		rotate();
		click(R.id.HCM_button);
		assertEquals("5-year risk of sudden cardiac death: 9.6%", text(R.id.HCMvalue10));
	}
}
