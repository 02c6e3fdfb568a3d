package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import org.junit.Test;

public class ApacheTest extends ScreenTest {
	private void score(String total, String mortality) {
		click(R.id.APACHE_button);
		assertEquals("Total score: " + total, text(R.id.APACHEvalue23));
		assertEquals("In-hospital mortality: " + mortality, text(R.id.APACHEvalue22));
	}

	private String item(int spinner, int pos) {
		return (String) ((Spinner) a.findViewById(spinner)).getItemAtPosition(pos);
	}

	@Test
	public void sumsPointsIntoMortalityAndDoublesCreatinineForKidneyFailure() {
		open(Apache.class);
		click(R.id.APACHE_button);
		assertEquals(a.getString(R.string.zero), toast());
		type(R.id.APACHEinterval1, "13"); // 2
		pick(R.id.spinner1APACHE, 4); // 6
		pick(R.id.spinner6APACHE, 3); // 3, doubled to 6
		click(R.id.checkbox_apache);
		pick(R.id.spinner16APACHE, 2); // 5
		pick(R.id.spinner8APACHE, 4); // 1
		pick(R.id.spinner10APACHE, 2); // 0
		score("20", "36%"); // 0.146 * 20 - 3.517 = -0.597: 35.5%
		pick(R.id.spinner6APACHE, 0); // 2, not doubled
		score("16", "23%");
		click(R.id.checkbox_apache);
		pick(R.id.spinner6APACHE, 3);
		score("17", "26%");
	}

	@Test
	public void mmolListEmergencySurgeryAndOxygenationModes() {
		Global.myunit = "0";
		open(Apache.class);
		assertEquals(a.getResources().getStringArray(R.array.listArrayAPACHE6)[0], item(R.id.spinner6APACHE, 0));
		type(R.id.APACHEinterval1, "15");
		pick(R.id.spinner10APACHE, 2);
		score("0", "3%");
		pick(R.id.spinner16APACHE, 0); // 5 points and + 0.603
		score("5", "10%");
		pick(R.id.spinner15APACHE, 0); // PaO2 table: 4
		score("9", "17%");
		click(R.id.apacheradio1); // A-a gradient table
		assertEquals(a.getResources().getStringArray(R.array.listArrayAPACHE15b)[1], item(R.id.spinner15APACHE, 1));
		pick(R.id.spinner15APACHE, 1); // 2
		score("7", "13%");
		click(R.id.APACHE1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(a.getString(R.string.advice_APACHE), Advice.Advicest2);
	}
}
