/*
 * Checks the Cad1 screen's pretest probability, read from a table by age, sex and symptom spinner
 * positions. The probability is shown with a band. Below 10 is low, above 90 is high, and 10 to 90
 * is intermediate.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class Cad1Test extends ScreenTest {

	/**
	 * Sets all three spinners before each press, so no earlier pick carries over, and joins both
	 * outputs with " / ".
	 */
	private String run(int age, int sex, int symptom) {
		pick(R.id.spinner1cad1, age);
		pick(R.id.spinner2cad1, sex);
		pick(R.id.spinner3cad1, symptom);
		click(R.id.CAD1_button);
		return text(R.id.CAD1value1) + " / " + text(R.id.CAD1value2);
	}

	/** Man of 50-59 with typical angina: 93%, above 90. */
	@Test
	public void tableLookupSavedAndCopied() {
		open(Cad1.class);
		assertEquals("Coronary disease probability (Diamond-Forrester)", a.getTitle());
		assertEquals("Pretest probability: 93% / High probability: coronary disease is likely", run(2, 0, 0));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		// The clipboard holds the same two lines joined by a newline.
		assertEquals("Pretest probability: 93%\nHigh probability: coronary disease is likely",
				cb.getPrimaryClip().getItemAt(0).getText());
	}

	@Test
	public void bandsSplitBelow10AndAbove90() {
		open(Cad1.class);
		assertEquals("Pretest probability: 12% / Intermediate probability: non-invasive testing recommended", run(0, 1, 1));
		assertEquals("Pretest probability: 7% / Low probability: testing seldom needed", run(2, 1, 2));
		// 86 is below 90, so it stays intermediate.
		assertEquals("Pretest probability: 86% / Intermediate probability: non-invasive testing recommended", run(3, 1, 0));
	}
}
