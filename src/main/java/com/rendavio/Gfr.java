/*
 * Gfr estimates kidney filtration from a creatinine value, an age and a sex radio button, using
 * one power formula with sex-specific thresholds and exponents. onCreate sets the entry labels
 * from Global.myunit. onClick either computes the rounded result or opens the Advice screen. A
 * computed result is shown with a six-band category, passed to MainActivity.SaveFile, and copied
 * to the clipboard when Global.mybuff is "1". The unit flag is read on every click, so a change to
 * Global.myunit applies to the next calculation.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class Gfr extends Activity implements View.OnClickListener {
    /**
     * setContentView must come before every findViewById below. The two labels are chosen by the
     * same unit flag that onClick later uses, so the hint text matches the scaling applied to the
     * entry.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle(getResources().getString(R.string.gfr_label));

        setContentView(R.layout.gfr);

        View myhandler2 = this.findViewById(R.id.gfr_button);
        myhandler2.setOnClickListener(this);

        View myhandler3 = this.findViewById(R.id.gfr1_button);
        myhandler3.setOnClickListener(this);

        TextView textvalue = (TextView) findViewById(R.id.GFRvalue);
        TextView textinterval = (TextView) findViewById(R.id.GFRinterval);

        if (Global.myunit.equals("1")) {
            textvalue.setText(getString(R.string.GFR_string1mg));
            textinterval.setText(getString(R.string.GFR_string1mga));
        }
        else {
            textvalue.setText(getString(R.string.GFR_string1));
            textinterval.setText(getString(R.string.GFR_string1a));
        }
    }


    /**
     * Each press recomputes everything from the current fields. Nothing is kept between clicks
     * except what is written to the result views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gfr_button: {
                double creatinine = 0.0d;
                // The entered creatinine is divided by this value unless Global.myunit is "1",
                // which sets it to 1. For example, 159.12 becomes 159.12 / 88.4 = 1.8, while 1.8
                // entered in the "1" unit stays 1.8.
                double divideunits = 88.4d;
                double alpha = 0.0d;
                double superalpha = -1.2d;
                double myage = 0.0d;
                int GFResult;

                // rf is the neutral exponent 1.0, rg is raised to the age in years, and rexc is a
                // final multiplier that the male branch resets to 1.0, so only the other branch
                // keeps 1.012.
                double rf = 1.0;
                double rg = 0.9938;
                double rexc = 1.012;

                EditText text1 = (EditText) findViewById(R.id.GFRinterval);
                EditText text2 = (EditText) findViewById(R.id.GFRinterval2);
                Toast mytoast = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
                mytoast.setGravity(Gravity.CENTER, 0, 0);

                // Only unparsable text or an exact zero is rejected. Both show the same centred
                // toast and return before any view is touched, so the previous result stays on
                // screen.
                try {
                    creatinine = Double.parseDouble(text1.getText().toString());
                    if (creatinine == 0) {
                        mytoast.show();
                        return;
                    }
                }
                catch (NumberFormatException e) {
                    mytoast.show();
                    return;
                }

                try {
                    myage = Double.parseDouble(text2.getText().toString());
                    if (myage == 0) {
                        mytoast.show();
                        return;
                    }
                }
                catch (NumberFormatException e) {
                    mytoast.show();
                    return;
                }

                if (Global.myunit.equals("1")) {
                    divideunits = 1;
                }

                RadioButton maleradioButton = (RadioButton) findViewById(R.id.gfrradio0);
                boolean ismale = maleradioButton.isChecked();

                creatinine = creatinine / divideunits;

                // Below the threshold (0.9 male, 0.7 otherwise), the min term is the ratio raised
                // to alpha and the max term is 1. Above it the roles swap. The rf value assigned
                // in the opposite branch is therefore always applied to a base of 1 and has no
                // effect.
                if (ismale) {
                    if (creatinine <= 0.9) {
                        alpha = -0.302;
                    }
                    else {
                        alpha = rf;
                    }

                    if (creatinine > 0.9) {
                        superalpha = -1.2;
                    }
                    else {
                        superalpha = rf;
                    }

                    rexc = 1.0;
                }
                else {
                    if (creatinine <= 0.7) {
                        alpha = -0.241;
                    }
                    else {
                        alpha = rf;
                    }

                    if (creatinine > 0.7) {
                        superalpha = -1.2;
                    }
                    else {
                        superalpha = rf;
                    }
                }

                // Example: male, creatinine 1.8 after scaling, age 50. 1.8/0.9 = 2, min term = 1,
                // 2^-1.2 ≈ 0.4353, 0.9938^50 ≈ 0.7328, so 142 × 0.4353 × 0.7328 × 1.0 ≈ 45.3,
                // which rounds to 45.
                GFResult = (int) Math.round(142 * Math.pow(Math.min((creatinine / ((ismale) ? 0.9 : 0.7)), 1), alpha) * Math.pow(Math.max((creatinine / ((ismale) ? 0.9 : 0.7)), 1), superalpha) * Math.pow(rg, myage) * rexc);

                String mytext6 = getString(R.string.GFR_string6b);

                String mytext7 = getString(R.string.GFR_string7) + ": " + Integer.toString(GFResult) + " " + mytext6;

                TextView textappear5 = (TextView) findViewById(R.id.GFRvalue5);
                textappear5.setText(mytext7);

                String shortrisk = "";

                // The cascade tests thresholds from high to low, so each result falls in exactly
                // one band: ≥90, 60–89, 45–59, 30–44, 15–29, <15. The example value 45 gets
                // GFR_string17c.
                if (GFResult >= 90) {
                    shortrisk = getString(R.string.GFR_string17a);
                }
                else {
                    if (GFResult >= 60) {
                        shortrisk = getString(R.string.GFR_string17b);
                    }
                    else {
                        if (GFResult >= 45) {
                            shortrisk = getString(R.string.GFR_string17c);
                        }
                        else {
                            if (GFResult >= 30) {
                                shortrisk = getString(R.string.GFR_string17d);
                            }
                            else {
                                if (GFResult >= 15) {
                                    shortrisk = getString(R.string.GFR_string17e);
                                }
                                else {
                                    shortrisk = getString(R.string.GFR_string17f);
                                }

                            }

                        }
                    }
                }

                String part1;
                part1 = getString(R.string.GFR_string16a) + " " + shortrisk;
                TextView textappear6 = (TextView) findViewById(R.id.GFRvalue6);
                textappear6.setText(part1);

                // The category line comes before the value line in the saved and copied text,
                // which is the reverse of nothing else: it mirrors the two views.
                String mytextresult = part1 + "\n" + mytext7;

                MainActivity.SaveFile(mytextresult, this.getApplicationContext());

                if (Global.mybuff.equals("1")) {
                    String label = this.getResources().getString(R.string.app_name);
                    ClipboardManager clipboard =
                            (ClipboardManager)
                                    getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(label, mytextresult);
                    clipboard.setPrimaryClip(clip);
                }
                break;
            }
            // Advice reads its caption and text from these static fields, so both must be assigned
            // before startActivity.
            case R.id.gfr1_button: {
                Advice.Advicest1 = this.getResources().getString(R.string.GFR_advice0);
                Advice.Advicest2 = this.getResources().getString(R.string.GFR_advice8);
                Intent myIntent = new Intent(Gfr.this, Advice.class);
                Gfr.this.startActivity(myIntent);
                break;
            }
            default:
                break;
        }
    }
}
