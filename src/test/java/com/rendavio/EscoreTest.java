/*
 * Checks the Escore screen's logistic mortality. Age, up to six spinners, a sex radio and ten
 * checkboxes each add a term to a linear sum, which is shown as a percentage and a risk band. calc
 * reopens the screen on every call, so each case starts from default spinners and clear boxes. The
 * comments give the linear sum each case expects.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class EscoreTest extends ScreenTest {
	/**
	 * Spinner ids in the order calc applies the given positions.
	 */
	private static final int[] SPIN = {R.id.spinner1es, R.id.spinner2es, R.id.spinner3es, R.id.spinner4es,
			R.id.spinner5es, R.id.spinner6es};
	/**
	 * All ten checkboxes; clicking the whole list twice first ticks and then clears every box.
	 */
	private static final int[] BOX = {R.id.checkbox_art, R.id.checkbox_mob, R.id.checkbox_ccs4, R.id.checkbox_surg,
			R.id.checkbox_copd, R.id.checkbox_ie, R.id.checkbox_mi, R.id.checkbox_dm, R.id.checkbox_crit, R.id.checkbox_ao};

	/**
	 * Spinners beyond pos.length keep their defaults, so calc("30") scores every spinner at
	 * position 0.
	 */
	private void calc(String age, int... pos) {
		open(Escore.class);
		type(R.id.ESCOREinterval, age);
		for (int i = 0; i < pos.length; i++) pick(SPIN[i], pos[i]);
	}

	private void check(String risk, String mortality) {
		click(R.id.escore_button);
		assertEquals("Risk: " + risk, text(R.id.ESCOREvalue6));
		assertEquals("In-hospital mortality: " + mortality + "%", text(R.id.ESCOREvalue3));
	}

	/** -5.324537 + 0.2196434 + 11*0.0285181 + 0.2958358 + 0.3150652 + 0.3542749 = -3.826019: 2.13%. */
	@Test
	public void femaleAged70() {
		// Age enters as years above 59, so 70 gives 11 steps; the case for age 30 shows that lower
		// ages count as 1.
		calc("70", 0, 0, 2, 1);
		click(R.id.esradio1);
		click(R.id.checkbox_dm);
		check("low", "2.1");
	}

	@Test
	public void ageRuleAndBands() {
		calc("30");
		check("low", "0.5"); // age counts as 1: -5.296019
		calc("90");
		check("low", "1.2"); // 31*0.0285181: -4.440476
		calc("65", 2, 0, 0, 2, 1);
		check("moderate", "4.0"); // 6*0.0285181 + 0.8592256 + 0.8084096 + 0.3174673: -3.168326
		calc("75", 3, 2, 3, 3, 3, 3);
		check("high", "48.8"); // last item of every spinner: -0.047064
	}

	@Test
	public void everyCheckBoxCounts() {
		calc("65");
		for (int id : BOX) click(id);
		check("high", "50.5"); // all ten terms: 0.019045
		for (int id : BOX) click(id);
		check("low", "0.6"); // cleared again: -5.153428
	}

	@Test
	public void emptyOrZeroAgeShowsToast() {
		// Both an empty and a zero age must toast and leave the mortality line blank.
		for (String age : new String[] {"", "0"}) {
			calc(age);
			click(R.id.escore_button);
			assertEquals("Enter a value greater than zero", toast());
			assertEquals("", text(R.id.ESCOREvalue3));
		}
	}

	@Test
	public void adviceButtonOpensAdvice() {
		open(Escore.class);
		click(R.id.escore1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tickedBoxesCountAfterRotation() {
		calc("65");
		for (int id : BOX) click(id);
		// The ten ticked boxes must survive rotate, or the result would fall back to the cleared
		// 0.6%.
		rotate();
		check("high", "50.5");
	}
}
