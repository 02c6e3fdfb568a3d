/*
 * Checks the Apache screen, which sums spinner points and a Glasgow Coma Scale value typed in
 * APACHEinterval1 into an APACHE II total and an in-hospital mortality. It covers doubled
 * creatinine points when checkbox_apache is ticked and the mmol lists used when Global.myunit is
 * "0". It also covers two oxygenation lists switched by radio, and rotation. Helpers choose
 * spinner items by their visible labels and read each spinner's caption from the view just before
 * it.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

public class ApacheTest extends ScreenTest {
	/**
	 * Presses Calculate and compares the total and the rounded mortality.
	 */
	private void score(String total, String mortality) {
		click(R.id.APACHE_button);
		assertEquals("Total score: " + total, text(R.id.APACHEvalue23));
		assertEquals("In-hospital mortality: " + mortality, text(R.id.APACHEvalue22));
	}

	/**
	 * Reads the adapter item at a position without selecting it.
	 */
	private String item(int spinner, int pos) {
		return (String) ((Spinner) a.findViewById(spinner)).getItemAtPosition(pos);
	}

	/** Picks the item shown as label, so the points come from the list as the user reads it. */
	private void choose(int spinner, String label) {
		// Scans every position for an exact label match and picks the first one found.
		for (int i = 0; i < ((Spinner) a.findViewById(spinner)).getCount(); i++) {
			if (label.equals(item(spinner, i))) {
				pick(spinner, i);
				return;
			}
		}
		// A missing label fails the test with that label as the message.
		fail(label);
	}

	/**
	 * Expects the caption TextView to be the spinner's immediate previous sibling in its parent.
	 * Any other layout order breaks this cast.
	 */
	private String caption(int spinner) {
		ViewGroup parent = (ViewGroup) a.findViewById(spinner).getParent();
		return ((TextView) parent.getChildAt(parent.indexOfChild(a.findViewById(spinner)) - 1)).getText().toString();
	}

	@Test
	public void listsScoreAsApacheIIFromZeroDefaults() {
		open(Apache.class);
		assertEquals("Temperature", caption(R.id.spinner4APACHE));
		assertEquals("Sodium", caption(R.id.spinner7APACHE));
		// A GCS of 15 adds no points, so all defaults give a total of 0 and 3% mortality.
		type(R.id.APACHEinterval1, "15");
		score("0", "3%");
		choose(R.id.spinner7APACHE, "120-129 mmol/L"); // sodium 125
		score("2", "4%");
		choose(R.id.spinner7APACHE, "130-149 mmol/L");
		choose(R.id.spinner4APACHE, "38.5-38.9 °C"); // 38.7 °C
		// Only the temperature band still adds a point after sodium returns to normal.
		score("1", "3%");
		// septic patient: 5 + 2 + 2 + 3 + 1 + 2 + 2 + 2 + 2 + 1 + 2 (GCS 13)
		choose(R.id.spinner1APACHE, "Age 65-74");
		choose(R.id.spinner2APACHE, "110-139/min");
		choose(R.id.spinner3APACHE, "50-69 mmHg");
		choose(R.id.spinner4APACHE, "39-40.9 °C");
		choose(R.id.spinner5APACHE, "25-34/min");
		choose(R.id.spinner6APACHE, "1.5-1.9 mg/dL");
		choose(R.id.spinner10APACHE, "20-29.9%");
		choose(R.id.spinner11APACHE, "7.25-7.32");
		choose(R.id.spinner12APACHE, "20-39.9 ×10⁹/L");
		choose(R.id.spinner15APACHE, "PaO2 61-70 mmHg");
		type(R.id.APACHEinterval1, "13");
		// The eleven terms in the comment above add up to 24.
		score("24", "50%");
	}

	@Test
	public void sumsPointsIntoMortalityAndDoublesCreatinineForKidneyFailure() {
		open(Apache.class);
		// With the GCS field empty, Calculate shows the zero toast.
		click(R.id.APACHE_button);
		assertEquals(a.getString(R.string.zero), toast());
		type(R.id.APACHEinterval1, "13"); // 2
		pick(R.id.spinner1APACHE, 4); // 6
		// Creatinine points are doubled only while checkbox_apache is ticked.
		pick(R.id.spinner6APACHE, 3); // 3, doubled to 6
		click(R.id.checkbox_apache);
		pick(R.id.spinner16APACHE, 2); // 5
		pick(R.id.spinner8APACHE, 4); // 1
		score("20", "36%"); // 0.146 * 20 - 3.517 = -0.597: 35.5%
		pick(R.id.spinner6APACHE, 0); // 2, not doubled
		// Creatinine at position 0 gives 2 points, not doubled, so the total is 16: 6 + 2 + 2 + 5
		// + 1.
		score("16", "23%");
		click(R.id.checkbox_apache);
		pick(R.id.spinner6APACHE, 3);
		// With the box unticked, position 3 counts 3 rather than 6: total 17.
		score("17", "26%");
	}

	@Test
	public void mmolListEmergencySurgeryAndOxygenationModes() {
		// The unit choice is set before open, so the screen starts with the mmol lists.
		Global.myunit = "0";
		open(Apache.class);
		assertEquals(a.getResources().getStringArray(R.array.listArrayAPACHE6)[0], item(R.id.spinner6APACHE, 0));
		type(R.id.APACHEinterval1, "15");
		pick(R.id.spinner16APACHE, 0); // 5 points and + 0.603
		score("5", "10%");
		pick(R.id.spinner15APACHE, 0); // PaO2 table: 4
		score("9", "17%");
		// The second radio swaps spinner15's list for listArrayAPACHE15b, which scores differently
		// at the same positions.
		click(R.id.apacheradio1); // A-a gradient table
		assertEquals(a.getResources().getStringArray(R.array.listArrayAPACHE15b)[1], item(R.id.spinner15APACHE, 1));
		pick(R.id.spinner15APACHE, 1); // 2
		score("7", "13%");
		click(R.id.APACHE1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The advice text reaches Advice through the static Advice.Advicest2.
		assertEquals(a.getString(R.string.advice_APACHE), Advice.Advicest2);
	}

	@Test
	public void oxygenationListSurvivesRotation() {
		open(Apache.class);
		click(R.id.apacheradio1);
		pick(R.id.spinner15APACHE, 1);
		rotate();
		// After rotation, both the swapped list and the chosen position must be restored.
		assertEquals(a.getResources().getStringArray(R.array.listArrayAPACHE15b)[1], item(R.id.spinner15APACHE, 1));
		assertEquals(1, ((Spinner) a.findViewById(R.id.spinner15APACHE)).getSelectedItemPosition());
	}
}
