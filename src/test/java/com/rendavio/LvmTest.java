/*
 * Runs every mode of the Lvm screen. spinnerlvm picks the measurement; one radio switches from
 * diameter to volume and another to female. Each expected index is the measurement divided by a
 * body surface area of 2 m², checked against the limit for that mode and sex. Modes 0 to 5 need
 * height and weight. Mode 6 uses a spinner choice instead and hides the body-size table.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

/** Height 180 cm and weight 80 kg give a body surface area of sqrt(180*80/3600) = 2 m². */
public class LvmTest extends ScreenTest {
	/** mode: "pos[v][f]" (v = volume, f = female); input: "L2[/extra/extra]". */
	private void calc(String mode, String input) {
		// Reopening the screen resets its radios and fields, so each case starts from the
		// defaults.
		open(Lvm.class);
		// The first character of mode is the spinner position, 0 to 6.
		pick(R.id.spinnerlvm, mode.charAt(0) - '0');
		if (mode.contains("v")) click(R.id.lvmradio21);
		if (mode.contains("f")) click(R.id.lvmradio1);
		// Only modes below 6 read body size. 180 cm and 80 kg give the 2 m² that every index
		// divides by.
		if (mode.charAt(0) < '6') {
			type(R.id.LVvalue4a, "180");
			type(R.id.LVvalue5a, "80");
		}
		// in[0] is the main measurement; extra values follow only for modes 2, 5 and 6.
		String[] in = input.split("/");
		type(R.id.LVvalue22a, in[0]);
		// Mode 2 needs two more thicknesses, so its input must contain three values or in[2]
		// throws.
		if (mode.charAt(0) == '2') {
			type(R.id.LVvalue2a, in[1]);
			type(R.id.LVvalue3a, in[2]);
		}
		if (mode.charAt(0) == '5') type(R.id.LVvalue23a, in[1]);
		// In mode 6 the second value is a spinner position, not a measurement.
		if (mode.charAt(0) == '6') pick(R.id.spinnerlvm1, Integer.parseInt(in[1]));
		click(R.id.LV_button);
	}

	@Test
	public void everyMode() {
		// Worked example: an LA of 40 mm / 2 m² = 20 mm/m², which is under 23, so it is normal.
		// The same 68 mm LV is mildly enlarged for women but moderately enlarged for men, because
		// the limits differ. Mode 4 in diameter gives no index, so its last line is blank.
		String[][] cases = {
				{"0", "40", "Left atrium: normal", "LA index: 20 mm/m²", "Normal: ≤23 mm/m²"},
				{"0v", "80", "Left atrium: enlarged", "LA index: 40 ml/m²", "Normal: ≤34 ml/m²"},
				{"1", "68", "Left ventricle: moderately enlarged", "LV index: 34 mm/m²", "Normal: ≤30 mm/m²"},
				{"1f", "68", "Left ventricle: mildly enlarged", "LV index: 34 mm/m²", "Normal: ≤31 mm/m²"},
				{"1v", "200", "Left ventricle: moderately enlarged", "LV index: 100 ml/m²", "Normal: ≤74 ml/m²"},
				{"1vf", "200", "Left ventricle: severely enlarged", "LV index: 100 ml/m²", "Normal: ≤61 ml/m²"},
				// (0.8 * 1.04 * (7.4³ - 5³) + 0.6) / 2 = 116.87
				{"2", "50/12/12", "Left ventricle: mild hypertrophy", "LV mass index: 117 g/m²", "Normal: ≤115 g/m²"},
				{"2f", "50/12/12", "Left ventricle: moderate hypertrophy", "LV mass index: 117 g/m²", "Normal: ≤95 g/m²"},
				{"3", "44", "Right atrium: normal", "RA index: 22 mm/m²", "Normal: ≤25 mm/m²"},
				{"3v", "56", "Right atrium: normal", "RA index: 28 ml/m²", "Normal: ≤29 ml/m²"},
				{"3vf", "56", "Right atrium: enlarged", "RA index: 28 ml/m²", "Normal: ≤27 ml/m²"},
				{"4", "45", "Right ventricle: enlarged", "Normal: ≤41 mm", " "},
				{"4v", "160", "Right ventricle: normal", "RV volume index: 80 ml/m²", "Normal: ≤87 ml/m²"},
				{"4vf", "160", "Right ventricle: enlarged", "RV volume index: 80 ml/m²", "Normal: ≤74 ml/m²"},
				// aortic root: (50*0.009 + 2.423 + 0.461*2 - 0.267) * 10 = 35.28; (30 - 35.28) / 2.61 = -2.02
				{"5", "30/50", "Deviation from predicted, SD: -2.0", "Aortic root index: 15 mm/m²",
						"Predicted aortic root diameter: 35 mm"},
				{"5f", "40/50", "Deviation from predicted, SD: 2.8", "Aortic root index: 20 mm/m²",
						"Predicted aortic root diameter: 33 mm"}, // 32.61
				{"6", "100/0", "Mild pulmonary hypertension", "Mean pulmonary artery pressure: 31 mm Hg", "Normal: ≤25 mm Hg"},
				{"6", "60/0", "Significant pulmonary hypertension", "Mean pulmonary artery pressure: 48 mm Hg", "Normal: ≤25 mm Hg"},
				{"6", "100/1", "Mild pulmonary hypertension", "Mean pulmonary artery pressure: 28 mm Hg", "Normal: ≤25 mm Hg"},
				{"6", "200/1", "Pulmonary hypertension unlikely", "Mean pulmonary artery pressure: 0 mm Hg", "Normal: ≤25 mm Hg"},
				{"6", "140/2", "Pulmonary hypertension unlikely", "Mean pulmonary artery pressure: 16 mm Hg", "Normal: ≤25 mm Hg"},
				{"6", "100/3", "Mild pulmonary hypertension", "Mean pulmonary artery pressure: 26 mm Hg", "Normal: ≤25 mm Hg"}};
		for (String[] c : cases) {
			calc(c[0], c[1]);
			// Joining the three lines lets one assertion compare them all, and the message names
			// the failing mode and input.
			assertEquals(c[0] + " " + c[1], c[2] + "|" + c[3] + "|" + c[4],
					text(R.id.LVvalue10) + "|" + text(R.id.LVvalue11) + "|" + text(R.id.LVvalue12));
		}
	}

	@Test
	public void modesShowTheirFields() {
		open(Lvm.class);
		assertEquals("LA diameter, mm", text(R.id.LVvalue22));
		assertEquals("38", text(R.id.LVvalue22a));
		// The volume radio relabels the field and changes its default value.
		click(R.id.lvmradio21);
		assertEquals("LA volume, ml", text(R.id.LVvalue22));
		assertEquals("55", text(R.id.LVvalue22a));
		// In mode 3 the sex radios show only once volume is selected.
		pick(R.id.spinnerlvm, 3);
		assertEquals(View.GONE, a.findViewById(R.id.radioGroup1lvm).getVisibility());
		click(R.id.lvmradio21);
		assertEquals(View.VISIBLE, a.findViewById(R.id.radioGroup1lvm).getVisibility());
		pick(R.id.spinnerlvm, 5);
		assertEquals(View.VISIBLE, a.findViewById(R.id.LVvalue23a).getVisibility());
		assertEquals("Aortic root diameter (sinuses), mm", text(R.id.LVvalue22));
		assertEquals("33", text(R.id.LVvalue22a));
		pick(R.id.spinnerlvm, 6);
		assertEquals(View.VISIBLE, a.findViewById(R.id.spinnerlvm1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tableLayout1lvm).getVisibility());
	}

	@Test
	public void emptyOrZeroFieldShowsToast() {
		// Each case makes one required value zero or blank. The index line must then hold no
		// digits, which means no result was written.
		String[][] cases = {{"0", "0"}, {"0", ""}, {"2", "50/0/12"}, {"5", "50/0"}};
		for (String[] c : cases) {
			calc(c[0], c[1]);
			assertEquals("Enter a value greater than zero", toast());
			assertFalse(text(R.id.LVvalue11).matches(".*\\d.*")); // labels only, no result
		}
		open(Lvm.class);
		// A blank height alone also fails, leaving the index label bare.
		type(R.id.LVvalue4a, "");
		click(R.id.LV_button);
		assertEquals("LA index:", text(R.id.LVvalue11));
	}

	@Test
	public void negativeHeightShowsToast() {
		open(Lvm.class);
		// A negative height gets the same message as a zero height.
		type(R.id.LVvalue4a, "-180");
		click(R.id.LV_button);
		assertEquals("Enter a value greater than zero", toast());
	}

	@Test
	public void adviceButtonOpensAdvice() {
		open(Lvm.class);
		click(R.id.LV1_button);
		assertEquals(Advice.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
