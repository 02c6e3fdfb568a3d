package com.rendavio;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;

public class PortTest extends ScreenTest {

	/** Ticks the findings at the given positions of listArrayPORT, then calculates. */
	private String run(String age, int sex, int... findings) {
		open(Port.class);
		type(R.id.PORTinterval, age);
		pick(R.id.spinner1port, sex);
		// Each index is a child position in the layout, so reordering the findings would shift
		// every case below.
		for (int i : findings) {
			((LinearLayout) a.findViewById(R.id.PORTfindings)).getChildAt(i).performClick();
		}
		click(R.id.PORT_button);
		return text(R.id.PORTvalue1) + " / " + text(R.id.PORTvalue2);
	}

	/** Man of 60 with neoplastic disease (30): 90 points, class III. */
	@Test
	public void pointsGiveClassAndMortality() {
		assertEquals("Class III, 90 points / 30-day mortality: 2.8%", run("60", 0, 1));
		assertEquals("Pneumonia severity (PORT)", a.getTitle());
	}

	@Test
	public void classBoundaries() {
		// age 50 or less with no comorbidity or examination finding: class I, whatever the labs
		assertEquals("Class I / 30-day mortality: 0.1%", run("50", 0, 0, 11, 12));
		assertEquals("Class II, 55 points / 30-day mortality: 0.6%", run("45", 0, 3));
		// women count age - 10
		assertEquals("Class II, 70 points / 30-day mortality: 0.6%", run("80", 1));
		// 71 points is class III while 70 is class II, and 131 is class V while 130 is class IV.
		assertEquals("Class III, 71 points / 30-day mortality: 2.8%", run("71", 0));
		assertEquals("Class IV, 130 points / 30-day mortality: 8.2%", run("80", 0, 1, 2));
		assertEquals("Class V, 131 points / 30-day mortality: 29.2%", run("66", 0, 1, 2, 9));
	}

	@Test
	public void labCaptionsFollowUnitsAndEmptyAgeToasts() {
		// An empty age is refused and leaves the class line empty, but the screen still shows the
		// default captions.
		run("", 0);
		assertEquals("Enter a value greater than zero", toast());
		assertEquals("", text(R.id.PORTvalue1));
		LinearLayout findings = (LinearLayout) a.findViewById(R.id.PORTfindings);
		assertEquals("BUN 30 mg/dL or more", ((CheckBox) findings.getChildAt(12)).getText().toString());
		// Setting the unit before run makes the rebuilt screen label finding 12 in mmol/L.
		Global.myunit = "0";
		run("60", 0);
		findings = (LinearLayout) a.findViewById(R.id.PORTfindings);
		assertEquals("Urea 11 mmol/L or more", ((CheckBox) findings.getChildAt(12)).getText().toString());
	}
}
