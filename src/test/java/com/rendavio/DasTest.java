/*
 * Exercises the Das screen's three scores, chosen on the first spinner: CDAI by default, then
 * DAS28 and SDAI. Each check types the tender, swollen and lab fields, presses calculate and
 * compares the score line and the activity band. Seek bar values and the spinner pick persist
 * between checks within a test. In DAS28 the ESR or CRP radio choice changes both the formula and
 * the lab caption.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;

public class DasTest extends ScreenTest {
	/**
	 * Sets the three seek bars directly instead of by touch; the second bar's value shows up in
	 * the patient global caption.
	 */
	private void bars(int b1, int b2, int b3) {
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(b1);
		((SeekBar) a.findViewById(R.id.seekBar2)).setProgress(b2);
		((SeekBar) a.findViewById(R.id.seekBar3)).setProgress(b3);
	}

	/**
	 * Types all three fields even when the lab field is hidden, so one helper serves every score.
	 */
	private void check(String tender, String swollen, String lab, String score, String band) {
		type(R.id.DASinterval, tender);
		type(R.id.DASinterval1, swollen);
		type(R.id.DASinterval2, lab);
		click(R.id.DAS_button);
		assertEquals(score, text(R.id.DASvalue7));
		assertEquals("Disease activity: " + band, text(R.id.DASvalue6));
	}

	@Test
	public void cdaiSumsJointsAndAssessments() {
		open(Das.class);
		// CDAI uses no lab value, so the lab field starts hidden.
		assertEquals(View.GONE, a.findViewById(R.id.DASinterval2).getVisibility());
		bars(0, 3, 2);
		assertEquals("Patient global assessment, 0 to 10: 3", text(R.id.DASvalue4));
		// 5 tender + 4 swollen + bars 3 + 2 gives 14, and the typed lab value plays no part.
		check("5", "4", "10", "CDAI: 14.0", "moderate"); // hidden field keeps its default
		click(R.id.DAS1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cdaiIgnoresTheHiddenEmptyField() {
		open(Das.class);
		bars(0, 3, 2);
		check("5", "4", "", "CDAI: 14.0", "moderate");
	}

	@Test
	public void das28AcceptsNoTenderOrSwollenJoints() {
		open(Das.class);
		pick(R.id.spinner1das, 1);
		// Zero joint counts are accepted here, although an empty count toasts.
		check("0", "0", "20", "DAS28: 2.1", "remission"); // 0.70 ln20
	}

	@Test
	public void das28WithEsrOrCrp() {
		open(Das.class);
		pick(R.id.spinner1das, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.radioGroup1das).getVisibility());
		bars(50, 0, 0);
		check("4", "9", "20", "DAS28: 4.8", "moderate"); // 1.12 + 0.84 + 0.70 ln20 + 0.70
		((ViewGroup) a.findViewById(R.id.radioGroup1das)).getChildAt(1).performClick();
		// Clicking the second radio child switched to CRP, which relabels the lab caption and adds
		// the CRP constant.
		assertEquals("CRP, mg/L (SDAI: mg/dL)", text(R.id.DASvalue2));
		check("4", "9", "20", "DAS28: 4.7", "moderate"); // 1.12 + 0.84 + 0.36 ln21 + 0.70 + 0.96
		bars(0, 0, 0);
		check("1", "1", "5", "DAS28: 2.4", "remission"); // 0.56 + 0.28 + 0.36 ln6 + 0.96
	}

	@Test
	public void sdaiAddsCrpAndCapsJoints() {
		open(Das.class);
		pick(R.id.spinner1das, 2);
		assertEquals(View.GONE, a.findViewById(R.id.radioGroup1das).getVisibility());
		bars(0, 3, 2);
		check("5", "4", "2", "SDAI: 16.0", "moderate");
		// Capping 30 tender joints at 28 still pushes the score past the moderate band into high.
		check("30", "4", "2", "SDAI: 39.0", "high"); // 28 + 4 + 2 + 3 + 2
	}

	@Test
	public void emptyJointCountToasts() {
		open(Das.class);
		type(R.id.DASinterval1, "4");
		click(R.id.DAS_button);
		assertEquals("Enter a value greater than zero", toast());
		// A failed calculation leaves the score line showing only its label.
		assertEquals("CDAI:", text(R.id.DASvalue7));
	}

	@Test
	public void crpChoiceSurvivesRotation() {
		open(Das.class);
		pick(R.id.spinner1das, 1);
		((ViewGroup) a.findViewById(R.id.radioGroup1das)).getChildAt(1).performClick();
		bars(0, 0, 0);
		// The CRP choice made before rotate must survive the recreated screen, or the ESR formula
		// would give a different score.
		rotate();
		check("1", "1", "5", "DAS28: 2.4", "remission"); // CRP: 0.56 + 0.28 + 0.36 ln6 + 0.96
	}
}
