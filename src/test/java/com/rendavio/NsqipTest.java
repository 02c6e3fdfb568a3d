/*
 * Checks the perioperative cardiac risk screen, which reads an age and four spinners and shows a
 * risk band and a percentage. calc opens a fresh screen each time, so earlier picks never carry
 * over. Spinners get their positions in SPIN order, and any spinner not given keeps its first
 * item. The unit setting in Global changes only the wording of the creatinine item, not the
 * result.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Test;

public class NsqipTest extends ScreenTest {
	/**
	 * Spinner ids in the order calc fills them; pos may hold fewer than four positions.
	 */
	private static final int[] SPIN = {R.id.spinner1nsqip, R.id.spinner2nsqip, R.id.spinner3nsqip, R.id.spinner4nsqip};

	private void calc(String age, int... pos) {
		open(Nsqip.class);
		type(R.id.NSQIPinterval, age);
		for (int i = 0; i < pos.length; i++) pick(SPIN[i], pos[i]);
		click(R.id.NSQIP_button);
	}

	/** 80*0.0198 + 1.0269 - 0.9527 + 0.612 + 1.6009 - 5.2529 = -1.3818; e^x/(e^x+1) = 20.07%. */
	@Test
	public void sameRiskInBothUnits() {
		// Unit 1 and unit 0 must give the same 20% for the same spinner positions, with only the
		// caption of the third spinner changing.
		for (String unit : new String[] {"1", "0"}) {
			Global.myunit = unit;
			calc("80", 2, 3, 1, 0);
			assertEquals("Risk: high", text(R.id.NSQIPvalue5));
			assertEquals("Risk of myocardial infarction or cardiac arrest: 20%", text(R.id.NSQIPvalue6));
			assertEquals(unit.equals("1") ? "Creatinine over 1.5 mg/dL" : "Creatinine over 133 umol/L",
					((Spinner) a.findViewById(R.id.spinner3nsqip)).getSelectedItem());
		}
	}

	@Test
	public void bandsAndDecimals() {
		// Each case holds an age, four spinner positions, the expected band and the expected
		// percentage text. The small risks keep decimals (0.05, 1.5, 3.9), while the 20% case
		// above is shown whole.
		Object[][] cases = {
				{"60", new int[] {0, 0, 0, 0}, "low", "0.05"}, // -7.6375
				{"70", new int[] {0, 2, 0, 0}, "moderate", "1.5"}, // -4.1887
				{"70", new int[] {2, 4, 2, 20}, "high", "3.9"}}; // 1.386+1.0269-0.0952-0.2619-5.2529 = -3.1971
		for (Object[] c : cases) {
			calc((String) c[0], (int[]) c[1]);
			assertEquals("Risk: " + c[2], text(R.id.NSQIPvalue5));
			assertEquals("Risk of myocardial infarction or cardiac arrest: " + c[3] + "%", text(R.id.NSQIPvalue6));
		}
	}

	@Test
	public void emptyOrZeroAgeShowsToast() {
		// An empty age and an age of 0 both get the same toast, and the band line stays empty.
		for (String age : new String[] {"", "0"}) {
			calc(age);
			assertEquals("Enter a value greater than zero", toast());
			assertEquals("", text(R.id.NSQIPvalue5));
		}
	}

	@Test
	public void adviceButtonOpensAdvice() {
		open(Nsqip.class);
		click(R.id.NSQIP1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
