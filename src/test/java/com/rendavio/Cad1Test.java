package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;

public class Cad1Test extends ScreenTest {

	private String run(int age, int sex, int symptom) {
		pick(R.id.spinner1cad1, age);
		pick(R.id.spinner2cad1, sex);
		pick(R.id.spinner3cad1, symptom);
		click(R.id.CAD1_button);
		return text(R.id.CAD1value1) + " / " + text(R.id.CAD1value2);
	}

	/** Woman of 50-59 with atypical angina: 6%, between 5 and 15. */
	@Test
	public void tableLookupSavedAndCopied() {
		open(Cad1.class);
		assertEquals("Clinical likelihood of CAD (ESC 2019)", a.getTitle());
		assertEquals("Pretest probability: 6% / Consider testing", run(2, 1, 1));
		ClipboardManager cb = a.getSystemService(ClipboardManager.class);
		assertEquals("Pretest probability: 6%\nConsider testing", cb.getPrimaryClip().getItemAt(0).getText());
	}

	@Test
	public void bandsSplitBelow5AndAbove15() {
		open(Cad1.class);
		assertEquals("Pretest probability: 4% / Testing seldom needed", run(0, 0, 1));
		assertEquals("Pretest probability: 5% / Consider testing", run(0, 1, 0));
		assertEquals("Pretest probability: 14% / Consider testing", run(3, 1, 3));
		assertEquals("Pretest probability: 16% / Non-invasive testing recommended", run(3, 1, 0));
		assertEquals("Pretest probability: 52% / Non-invasive testing recommended", run(4, 0, 0));
	}
}
