/*
 * Shows an input form for a survival-score calculation and turns the entries into a one-year
 * percentage and a five-step category. onCreate fills the spinners from array resources and picks
 * field texts by Global.myunit. onClick then parses ten text fields, reads one radio button, three
 * checkboxes and nine spinners, and sums natural-log factors into a single score. That score gives
 * d = exp(-0.0405)^exp(score), from which both the percentage and the category come. The result is
 * shown in three text views, handed to MainActivity.SaveFile and optionally copied to the
 * clipboard, while a second button opens Advice.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The activity is its own click listener for both buttons, and onClick tells them apart by view
 * id.
 */
public class Shfm extends Activity implements View.OnClickListener {

    /**
     * Assigned first in addListenerOnSpinnerItemSelection and again in onCreate from the same view
     * ids. onClick reads only their selected positions, so the order of entries in each array
     * resource decides which factor a position gets.
     */
    private Spinner spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, spinner7, spinner8, spinner12;
    /**
     * True only when Global.myunit was "1" at the time onCreate ran, and false otherwise. The
     * uric-acid step reads this flag, while the cholesterol step reads Global.myunit again at
     * click time.
     */
    boolean rd1;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getResources().getString(R.string.shfm_label);
        setTitle(title);
        setContentView(R.layout.shfm);
        // Must follow setContentView, because that method looks up the spinners by id and calls
        // setOnItemSelectedListener on them; before the layout is set, those lookups find nothing.
        addListenerOnSpinnerItemSelection();

        // Each spinner's adapter comes from its own array resource. onClick maps positions rather
        // than texts to factors, so reordering an array changes results.
        spinner1 = (Spinner) findViewById(R.id.ACEi);
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.listArrayACEi, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter1);

        spinner2 = (Spinner) findViewById(R.id.ARB);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.listArrayARB, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter2);
        // Position 2 of this spinner is neutral in onClick, so the form starts with no factor from
        // it.
        spinner2.setSelection(2);

        spinner3 = (Spinner) findViewById(R.id.MRA);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.listArrayMRA, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(R.layout.custom_spinner);
        spinner3.setAdapter(adapter3);

        spinner4 = (Spinner) findViewById(R.id.BB);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.listArrayBB, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(R.layout.custom_spinner);
        spinner4.setAdapter(adapter4);

        spinner5 = (Spinner) findViewById(R.id.ICD);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this,
                R.array.listArrayICD, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(R.layout.custom_spinner);
        spinner5.setAdapter(adapter5);

        spinner6 = (Spinner) findViewById(R.id.CRT);
        ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(this,
                R.array.listArrayCRT, android.R.layout.simple_spinner_item);
        adapter6.setDropDownViewResource(R.layout.custom_spinner);
        spinner6.setAdapter(adapter6);

        spinner7 = (Spinner) findViewById(R.id.CRTD);
        ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(this,
                R.array.listArrayCRTD, android.R.layout.simple_spinner_item);
        adapter7.setDropDownViewResource(R.layout.custom_spinner);
        spinner7.setAdapter(adapter7);

        spinner8 = (Spinner) findViewById(R.id.LVAD);
        ArrayAdapter<CharSequence> adapter8 = ArrayAdapter.createFromResource(this,
                R.array.listArrayLVAD, android.R.layout.simple_spinner_item);
        adapter8.setDropDownViewResource(R.layout.custom_spinner);
        spinner8.setAdapter(adapter8);

        spinner12 = (Spinner) findViewById(R.id.spinnerSHFM);
        final ArrayAdapter<CharSequence> adapterHFnyha = ArrayAdapter.createFromResource(this,
                R.array.listArrayHFnyha, android.R.layout.simple_spinner_item);
        adapterHFnyha.setDropDownViewResource(R.layout.custom_spinner);
        spinner12.setAdapter(adapterHFnyha);
        // Starts at position 2, which onClick turns into class 3 by adding 1 to the position.
        spinner12.setSelection(2);


        View CalculateSHFMbutton = this.findViewById(R.id.SHFM_button);
        CalculateSHFMbutton.setOnClickListener(this);

        View AdviceSHFMbutton1 = this.findViewById(R.id.SHFM1_button);
        AdviceSHFMbutton1.setOnClickListener(this);

        // SHFMinterval6 and SHFMinterval7 are also the cholesterol and uric-acid entries parsed in
        // onClick. The text put into them here is therefore what parseDouble sees if the user
        // leaves them unchanged.
        TextView resA6 = findViewById(R.id.SHFMinterval6);
        TextView resB6 = findViewById(R.id.SHFMvalue6);

        TextView resA7 = findViewById(R.id.SHFMinterval7);
        TextView resB7 = findViewById(R.id.SHFMvalue7);
        // With myunit "1", the ...mg strings are used and rd1 is set, so onClick takes uric acid
        // as entered. Any other value leaves rd1 false, and onClick divides that entry by 59.
        if (Global.myunit.equals("1")) {
            resB6.setText(getString(R.string.SHFM_string10mg));
            resA6.setText(getString(R.string.SHFM_string10mga));
            resB7.setText(getString(R.string.SHFM_string13mg));
            resA7.setText(getString(R.string.SHFM_string13mga));
            rd1 = true;
        } else {
            resB6.setText(getString(R.string.SHFM_string10));
            resA6.setText(getString(R.string.SHFM_string10a));
            resB7.setText(getString(R.string.SHFM_string13));
            resA7.setText(getString(R.string.SHFM_string13a));
        }

    }


    /**
     * Looks up each of the nine spinners and attaches a selection listener. The callbacks do
     * nothing, so results change only when the calculate button is pressed.
     */
    public void addListenerOnSpinnerItemSelection() {
        spinner1 = (Spinner) findViewById(R.id.ACEi);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner2 = (Spinner) findViewById(R.id.ARB);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner3 = (Spinner) findViewById(R.id.MRA);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner4 = (Spinner) findViewById(R.id.BB);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner5 = (Spinner) findViewById(R.id.ICD);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner6 = (Spinner) findViewById(R.id.CRT);
        spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner7 = (Spinner) findViewById(R.id.CRTD);
        spinner7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner8 = (Spinner) findViewById(R.id.LVAD);
        spinner8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner12 = (Spinner) findViewById(R.id.spinnerSHFM);
        spinner12.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Dispatches on the clicked view's id: the calculate button runs the whole computation top to
     * bottom, and the advice button opens Advice. Any other id does nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.SHFM_button) {
            CharSequence text2 = getString(R.string.zero);
            int duration = Toast.LENGTH_SHORT;
            // One toast serves every input check. Each failing field shows it and returns before
            // any factor is computed, so a partial result never reaches the display.
            final Toast toast = Toast.makeText(this, text2, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);

            EditText editText0 = (EditText) findViewById(R.id.SHFMinterval1);
            double age = 0;

            try {
                // An empty or non-numeric field makes parseDouble throw NumberFormatException,
                // which is handled as invalid input.
                age = Double.parseDouble(editText0.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }

            // Zero counts as a missing entry here and in most of the fields below.
            if (age == 0) {
                toast.show();
                return;
            }

            EditText editText1 = (EditText) findViewById(R.id.SHFMinterval2);
            double weight_kg = 0;
            try {
                weight_kg = Double.parseDouble(editText1.getText().toString());
            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }

            // Weight, ejection fraction and cholesterol are later used as divisors, so rejecting 0
            // keeps those terms finite.
            if (weight_kg == 0) {
                toast.show();
                return;
            }

            EditText editText2 = (EditText) findViewById(R.id.SHFMinterval3);
            double ejectionFraction = 0;

            try {
                ejectionFraction = Double.parseDouble(editText2.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }

            if (ejectionFraction == 0) {
                toast.show();
                return;
            }

            EditText editText3 = (EditText) findViewById(R.id.SHFMinterval4);
            double sbp_mmhg = 0;

            try {
                sbp_mmhg = Double.parseDouble(editText3.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }

            if (sbp_mmhg == 0) {
                toast.show();
                return;
            }

            EditText editText4 = (EditText) findViewById(R.id.SHFMinterval5);
            double sodium_mmol = 0;

            try {
                sodium_mmol = Double.parseDouble(editText4.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }
            if (sodium_mmol == 0) {
                toast.show();
                return;
            }

            EditText editText5 = (EditText) findViewById(R.id.SHFMinterval6);
            double cholesterol = 0;

            try {
                cholesterol = Double.parseDouble(editText5.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }
            if (cholesterol == 0) {
                toast.show();
                return;
            }

            EditText editText6 = (EditText) findViewById(R.id.SHFMinterval7);
            double uric_acid = 0;

            try {
                uric_acid = Double.parseDouble(editText6.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }
            if (uric_acid == 0) {
                toast.show();
                return;
            }

            // This is the only numeric entry without a zero check, so 0 is accepted and makes its
            // term log(1.178)*0 = 0.
            EditText editText7 = (EditText) findViewById(R.id.SHFMinterval8);
            double diuretic_dose = 0;

            try {
                diuretic_dose = Double.parseDouble(editText7.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }

            EditText editText8 = (EditText) findViewById(R.id.SHFMinterval9);
            double hemoglobin_gl = 0;

            try {
                hemoglobin_gl = Double.parseDouble(editText8.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }

            if (hemoglobin_gl == 0) {
                toast.show();
                return;
            }

            EditText editText9 = (EditText) findViewById(R.id.SHFMinterval10);
            double lymphocytes_percent = 0;

            try {
                lymphocytes_percent = Double.parseDouble(editText9.getText().toString());

            } catch (NumberFormatException nfe) {
                toast.show();
                return;
            }
            if (lymphocytes_percent == 0) {
                toast.show();
                return;
            }

            // Each addN is the natural log of a factor, so the sum is the log of the product of
            // all factors. A branch giving log(1.0) = 0 leaves the product unchanged.
            double add0, add1, add2, add3, add4, add5, add6, add7, add8, add9, add10, add12, add13, add14, add15, add16, add17, add18, add19, add20, add21, add22, fScore6;
            RadioButton radioButton0 = (RadioButton) findViewById(R.id.SHFMradio0);
            boolean isSelected0 = radioButton0.isChecked();
            if (isSelected0) {
                // A checked radio button adds log(1.089) ≈ 0.085; otherwise this term is 0.
                add0 = Math.log(1.089);
            } else {
                add0 = Math.log(1.0);
            }

            // Age enters per ten years: age 70 gives log(1.09)*7 ≈ 0.603.
            add1 = Math.log(1.09) * (age / 10);

            int select2 = spinner12.getSelectedItemPosition();
            // Positions 0, 1, 2… become classes 1, 2, 3…, and the later tests compare against this
            // class, not the raw position.
            int nychaClass = select2 + 1;
            add2 = Math.log(1.6) * nychaClass;

            // Ejection fraction scales inversely: 25 gives log(1.03)*4 ≈ 0.118, while 50 gives
            // half that.
            add3 = Math.log(1.03) * (100 / ejectionFraction);


            // Each of the three checkboxes contributes its factor only when checked.
            CheckBox checkBox1 = (CheckBox) findViewById(R.id.checkbox_1);
            boolean ischecked1 = checkBox1.isChecked();
            if (ischecked1) {
                add4 = Math.log(1.354);
            } else {
                add4 = Math.log(1.0);
            }

            // Pressure counts only up to 160. For example, 120 gives log(0.877)*12 ≈ -1.576, and
            // every value from 160 up is fixed at the 160 result.
            if (sbp_mmhg < 160) {
                add5 = Math.log(0.877) * (sbp_mmhg / 10);
            } else {
                add5 = Math.log(0.877) * 16;
            }


            int select6 = spinner1.getSelectedItemPosition();
            // Positions 0 and 1 share the same factor, and every other position is neutral.
            // Position 2 is also what enables the spinner2 term below.
            if (select6 == 0) {
                add6 = Math.log(0.77);
            } else if (select6 == 1) {
                add6 = Math.log(0.77);
            } else {
                add6 = Math.log(1.0);
            }


            // spinner2 contributes only when spinner1 is at position 2, where spinner1's own term
            // is neutral. The two factors are therefore never applied together.
            int select7 = spinner2.getSelectedItemPosition();
            if (select7 == 0) {
                if (select6 == 2) {
                    add7 = Math.log(0.85);
                } else {
                    add7 = Math.log(1.0);
                }
            } else if (select7 == 1) {
                if (select6 == 2) {
                    add7 = Math.log(0.87);
                } else {
                    add7 = Math.log(1.0);
                }
            } else {
                add7 = Math.log(1.0);
            }

            int select3 = spinner3.getSelectedItemPosition();
            if (select3 == 0) {
                add8 = Math.log(0.74);
            } else if (select3 == 1) {
                add8 = Math.log(0.7);
            } else {
                add8 = Math.log(1.0);
            }


            // Positions 0 and 1 share one factor, and any other position is neutral.
            int select4 = spinner4.getSelectedItemPosition();
            if (select4 == 0) {
                add9 = Math.log(0.66);
            } else if (select4 == 1) {
                add9 = Math.log(0.66);
            } else {
                add9 = Math.log(1.0);
            }

            CheckBox checkBox6 = (CheckBox) findViewById(R.id.checkbox_6);
            boolean ischecked6 = checkBox6.isChecked();
            if (ischecked6) {
                add10 = Math.log(0.63);
            } else {
                add10 = Math.log(1.0);
            }

            CheckBox checkBox7 = (CheckBox) findViewById(R.id.checkbox_7);
            boolean ischecked7 = checkBox7.isChecked();
            if (ischecked7) {
                add12 = Math.log(1.571);
            } else {
                add12 = Math.log(1.0);
            }

            // Only values below 138 count, one log(1.05) per unit short: 133 gives 5*0.0488 ≈
            // 0.244, while 138 and above give 0.
            if (sodium_mmol < 138) {
                add13 = Math.log(1.05) * (138 - sodium_mmol);
            } else {
                add13 = Math.log(1.0);
            }

            // With myunit "1", cholesterol is used as entered; otherwise it is first multiplied by
            // 38.67. An entry of 5 then gives a multiplier of 100/193.35 ≈ 0.517, close to an
            // entry of 193 in the other mode.
            if (Global.myunit.equals("1")) {
                add14 = Math.log(2.206) * (100 / cholesterol);
            } else {
                add14 = Math.log(2.206) * (100 / (38.67 * cholesterol));
            }

            // values at or below 3.4 are counted as 3.4
            if (rd1) {
                if (uric_acid > 3.4) {
                    add15 = Math.log(1.064) * (uric_acid);
                } else {
                    add15 = Math.log(1.064) * 3.4;
                }
            } else {

                // In this mode the entry is divided by 59 before the floor test, so 177 becomes
                // 3.0 and then falls under the floor.
                if ((uric_acid / 59) > 3.4) {
                    add15 = Math.log(1.064) * (uric_acid / 59);
                } else {
                    add15 = Math.log(1.064) * 3.4;
                }
            }

            // Dose is taken per unit of weight: a dose of 80 with weight 80 gives log(1.178)*1 ≈
            // 0.164.
            add16 = Math.log(1.178) * (diuretic_dose / weight_kg);

            // Two slopes meet at 160: 130 gives log(1.124)*3 ≈ 0.351, and 180 gives log(1.336)*2 ≈
            // 0.579. Exactly 160 takes the else branch and gives 0.
            if (hemoglobin_gl < 160) {
                add17 = Math.log(1.124) * ((160 - hemoglobin_gl) / 10);
            } else {
                add17 = Math.log(1.336) * ((hemoglobin_gl - 160) / 10);
            }

            // Capped at 47, where 47/5 = 9.4 equals the fixed multiplier, so the term is
            // continuous at the cap. For example, 20 gives log(0.897)*4 ≈ -0.435.
            if (lymphocytes_percent < 47) {
                add18 = Math.log(0.897) * (lymphocytes_percent / 5);
            } else {
                add18 = Math.log(0.897) * 9.4;
            }

            // Position 0 is neutral. Position 1 applies its factor only with ejection fraction at
            // most 35 and class below 4, and any higher position applies 0.73 unconditionally.
            int select5 = spinner5.getSelectedItemPosition();
            if (select5 == 0) {
                add19 = Math.log(1.0);
            } else if (select5 == 1) {
                if ((ejectionFraction <= 35) && ((nychaClass < 4))) {
                    add19 = Math.log(0.74);
                } else {
                    add19 = Math.log(1.0);
                }
            } else {
                add19 = Math.log(0.73);
            }

            // Only position 1 can change the score, and only with ejection fraction at most 35 and
            // class above 1. Positions 0 and 2 onward are neutral.
            int select8 = spinner6.getSelectedItemPosition();
            if (select8 == 0) {
                add20 = Math.log(1.0);
            } else if (select8 == 1) {
                if ((ejectionFraction <= 35) && ((nychaClass > 1))) {
                    add20 = Math.log(0.74);
                } else {
                    add20 = Math.log(1.0);
                }
            } else {
                add20 = Math.log(1.0);
            }

            // Same pattern as spinner5: position 1 is conditional on ejection fraction at most 35
            // and class below 4, and positions from 2 up always apply 0.79.
            int select9 = spinner7.getSelectedItemPosition();
            if (select9 == 0) {
                add21 = Math.log(1.0);
            } else if (select9 == 1) {
                if ((ejectionFraction <= 35) && ((nychaClass < 4))) {
                    add21 = Math.log(0.64);
                } else {
                    add21 = Math.log(1.0);
                }
            } else {
                add21 = Math.log(0.79);
            }

            // Every position other than 0 is treated alike. The factor applies only with ejection
            // fraction strictly below 30, unlike the at-most-35 tests above, and class above 2.
            int select10 = spinner8.getSelectedItemPosition();
            if (select10 == 0) {
                add22 = Math.log(1.0);
            } else {
                if ((ejectionFraction < 30) && ((nychaClass > 2))) {
                    add22 = Math.log(0.3);
                } else {
                    add22 = Math.log(1.0);
                }
            }

            // With every term neutral the sum is 0, which the worked numbers below start from.
            fScore6 = add0 + add1 + add2 + add3 + add4 + add5 + add6 + add7 + add8 + add9 + add10 + add12 + add13 + add14 + add15 + add16 + add17 + add18 + add19 + add20 + add21 + add22;

            // 1-year survival
            double d = Math.pow(Math.exp(-0.0405), Math.exp(fScore6));
            // d equals exp(-0.0405*exp(score)). Score 0 gives d ≈ 0.960 and a percentage of about
            // 4.0. Score 2 gives exp(2) ≈ 7.389, so d ≈ exp(-0.299) ≈ 0.741 and the percentage is
            // about 25.9.
            double riskPercent = (1 - d) * 100;

            // risk category
            long riskSHMF = Math.round(Math.log(Math.log(d) / Math.log(0.9604)));

            // The category reduces to roughly round(score). log(d) is -0.0405*exp(score) and
            // log(0.9604) ≈ -0.0404, so their ratio is about 1.002*exp(score), and its log is the
            // score plus about 0.002. Score 2 gives category 2 and RiskM; scores rounding to 0 or
            // below give RiskVL, and those above 3 give RiskVH.
            String risk = "";
            if (riskSHMF <= 0) {
                risk = getString(R.string.RiskVL);
            } else if (riskSHMF <= 1) {
                risk = getString(R.string.RiskL);
            } else if (riskSHMF <= 2) {
                risk = getString(R.string.RiskM);
            } else if (riskSHMF <= 3) {
                risk = getString(R.string.RiskH);
            } else {
                risk = getString(R.string.RiskVH);
            }

            TextView display20 = (TextView) findViewById(R.id.SHFMvalue20);
            String result1 = getString(R.string.Risk) + " " + risk;
            display20.setText(result1);

            String result2 = getString(R.string.Mortality1y) + " ";
            // new BigDecimal(double) keeps the exact binary value, and HALF_EVEN at scale 0 rounds
            // to a whole number, so 25.87 shows as 26%.
            BigDecimal value3 = new BigDecimal(riskPercent);
            int scale3 = 0;
            BigDecimal roundedWithScale3 = value3.setScale(scale3, RoundingMode.HALF_EVEN);
            result2 = result2 + roundedWithScale3.toString();
            result2 = result2 + "%";

            TextView display21 = (TextView) findViewById(R.id.SHFMvalue21);
            display21.setText(result2);


            String result3 = " ";

            // The threshold compares the unrounded percentage, so 20.3 picks SHFM_string23 even
            // though it displays as 20%.
            if (riskPercent > 20) {
                result3 = getString(R.string.SHFM_string23);
            } else {
                result3 = getString(R.string.SHFM_string22);
            }

            TextView display22 = (TextView) findViewById(R.id.SHFMvalue22);
            display22.setText(result3);
            // The same three lines shown on screen are saved and, when Global.mybuff is "1",
            // copied to the clipboard with the app name as the clip label.
            String saveText = result1 + "\n" + result2+ "\n" + result3;

            MainActivity.SaveFile(saveText, this.getApplicationContext());
            if (Global.mybuff.equals("1")) {    // copy the result to the clipboard
                String mytitle = getResources().getString(R.string.app_name);

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(mytitle, saveText));
            }

        } else if (id == R.id.SHFM1_button) {
            // Sets the two static text fields on Advice, then starts that activity with a plain
            // intent that carries no extras.
            Advice.Advicest1 = getResources().getString(R.string.shfm_label);
            Advice.Advicest2 = getResources().getString(R.string.advice_SHFM1);

            Intent intent = new Intent(this, Advice.class);
            startActivity(intent);
        }
    }
}
