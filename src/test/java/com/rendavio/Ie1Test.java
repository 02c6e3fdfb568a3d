/*
 * Checks that Ie1 recommends prophylaxis only with the high-risk box ticked and procedure 0
 * picked; run selects a procedure, recalculates and returns the verdict line.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Ie1Test extends ScreenTest {

	private String run(int procedure) {
		pick(R.id.spinner1ie1, procedure);
		click(R.id.IE1_button);
		return text(R.id.IE1value1);
	}

	@Test
	public void onlyHighRiskWithMucosalDentalWork() {
		open(Ie1.class);
		assertEquals("Endocarditis prophylaxis", a.getTitle());
		assertEquals("Antibiotic prophylaxis not recommended", run(0));
		click(R.id.checkbox_ie12);
		assertEquals("Antibiotic prophylaxis recommended", run(0));
		assertEquals("Antibiotic prophylaxis not recommended", run(1));
		assertEquals("Antibiotic prophylaxis not recommended", run(2));
	}
}
