/*
 * Computes a logistic risk score from ten checkboxes, six spinners, a radio button and an age
 * entry, then shows a risk band and a percentage. The checkbox handler writes weights into
 * ES1–ES10 as the user toggles boxes. When the calculate button is pressed, onClick reads the
 * spinners, radio button and age into ES and ES11–ES17, adds them to the ESgen intercept, and maps
 * the sum through exp(x)/(1+exp(x)). onRestoreInstanceState replays the checkbox handler so the
 * checkbox slots match the restored views. The result text goes to MainActivity.SaveFile and, when
 * Global.mybuff is "1", to the clipboard; a second button opens Advice.
 */
package com.rendavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Escore extends Activity implements OnClickListener {

    Spinner spinner1, spinner2, spinner3, spinner4, spinner5, spinner6;

    /**
     * ESgen is the intercept and is added once. The other ES* constants are per-factor weights,
     * copied into the ES and ES1–ES17 slots when their factor is present.
     */
    double ESgen = -5.324537;
    double ESccs4 = 0.2226147;
    double ESdm = 0.3542749;
    double ESage = 0.0285181;
    double ESfm = 0.2196434;
    double ESart = 0.5360268;
    double EScopd = 0.1886564;
    double ESmob = 0.2407181;
    double ESsurg = 1.118599;
    double ESie = 0.6194522;
    double EScrit = 1.086517;
    double ESmi = 0.1528943;
    double ESao = 0.6527205;
    /**
     * ES holds the ESfm contribution. onClick overwrites its starting value before any sum, so
     * only the radio button's state at press time counts.
     */
    double ES = 0.2196434;
    /**
     * ES1–ES10 are set by onCheckboxClicked and keep their values between presses. ES11–ES16
     * (spinners) and ES17 (age) are recomputed on every press. An unchecked box or a
     * first-position spinner contributes 0.0.
     */
    double ES1 = 0.0, ES2 = 0.0, ES3 = 0.0, ES4 = 0.0, ES5 = 0.0,
            ES6 = 0.0, ES7 = 0.0, ES8 = 0.0, ES9 = 0.0, ES10 = 0.0,
            ES11 = 0.0, ES12 = 0.0, ES13 = 0.0, ES14 = 0.0, ES15 = 0.0, ES16 = 0.0, ES17 = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.escore1_label));
        setContentView(R.layout.escore);

        // This call must come after setContentView, because the findViewById lookups inside it
        // need the inflated layout to find the spinners.
        addListenerOnSpinnerItemSelection();

        spinner1 = (Spinner) findViewById(R.id.spinner1es);
        // The selected position indexes the matching weight table in onClick directly, so the item
        // order of each array resource must follow that table.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayESCOREkidney, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter);

        spinner2 = (Spinner) findViewById(R.id.spinner2es);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.listArrayESCOREpa, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3es);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.listArrayHFnyha, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(R.layout.custom_spinner);
        spinner3.setAdapter(adapter3);

        spinner4 = (Spinner) findViewById(R.id.spinner4es);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.listArrayESCOREhf, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(R.layout.custom_spinner);
        spinner4.setAdapter(adapter4);

        spinner5 = (Spinner) findViewById(R.id.spinner5es);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.listArrayESCOREurgen, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(R.layout.custom_spinner);
        spinner5.setAdapter(adapter5);

        spinner6 = (Spinner) findViewById(R.id.spinner6es);
        ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(this, R.array.listArrayESCOREsg, android.R.layout.simple_spinner_item);
        adapter6.setDropDownViewResource(R.layout.custom_spinner);
        spinner6.setAdapter(adapter6);

        // Both buttons route to onClick, which tells them apart by view id.
        findViewById(R.id.escore_button).setOnClickListener(this);
        findViewById(R.id.escore1_button).setOnClickListener(this);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // super must run first, so that each checkbox already holds its restored checked state
        // when the handler reads it.
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_art, R.id.checkbox_mob, R.id.checkbox_ccs4,
                R.id.checkbox_surg, R.id.checkbox_copd, R.id.checkbox_ie, R.id.checkbox_mi,
                R.id.checkbox_dm, R.id.checkbox_crit, R.id.checkbox_ao})
            onCheckboxClicked(findViewById(id));
    }

    /**
     * These selection listeners do nothing. A selection takes effect only when onClick reads
     * getSelectedItemPosition, so changing a spinner does not by itself change the shown result.
     */
    public void addListenerOnSpinnerItemSelection() {
        spinner1 = (Spinner) findViewById(R.id.spinner1es);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spinner2 = (Spinner) findViewById(R.id.spinner2es);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spinner3 = (Spinner) findViewById(R.id.spinner3es);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spinner4 = (Spinner) findViewById(R.id.spinner4es);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spinner5 = (Spinner) findViewById(R.id.spinner5es);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        spinner6 = (Spinner) findViewById(R.id.spinner6es);
        spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Maps one checkbox to its own slot: checked stores that factor's weight and unchecked stores
     * 0.0. Repeated calls therefore leave the same state, and an id not listed changes no slot.
     * The view passed in must be a CheckBox, or the cast throws.
     */
    public void onCheckboxClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();

        int id = view.getId();
        if (id == R.id.checkbox_art) {
                if (checked)
                    ES1 = ESart;
                else
                    ES1 = 0.0;
        } else if (id == R.id.checkbox_mob) {
                if (checked)
                    ES2 = ESmob;
                else
                    ES2 = 0.0;
        } else if (id == R.id.checkbox_ccs4) {
                if (checked)
                    ES3 = ESccs4;
                else
                    ES3 = 0.0;
        } else if (id == R.id.checkbox_surg) {
                if (checked)
                    ES4 = ESsurg;
                else
                    ES4 = 0.0;
        } else if (id == R.id.checkbox_copd) {
                if (checked)
                    ES5 = EScopd;
                else
                    ES5 = 0.0;
        } else if (id == R.id.checkbox_ie) {
                if (checked)
                    ES6 = ESie;
                else
                    ES6 = 0.0;
        } else if (id == R.id.checkbox_mi) {
                if (checked)
                    ES7 = ESmi;
                else
                    ES7 = 0.0;
        } else if (id == R.id.checkbox_dm) {
                if (checked)
                    ES8 = ESdm;
                else
                    ES8 = 0.0;
        } else if (id == R.id.checkbox_crit) {
                if (checked)
                    ES9 = EScrit;
                else
                    ES9 = 0.0;
        } else if (id == R.id.checkbox_ao) {
                if (checked)
                    ES10 = ESao;
                else
                    ES10 = 0.0;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.escore_button) {
                String ErrorS;
                String mortS;
                String ESvalue6, ESvalue3;
                double age, escore, mort_hosp;
                // Entry 0 of every table is 0.0, so a spinner's first item adds nothing; spinner
                // position n picks entry n.
                double ESkidney[] = {0.0, 0.303553, 0.8592256, 0.6421508};
                double ESpa[] = {0.0, 0.1788899, 0.3491475};
                double ESnyha[] = {0.0, 0.1070545, 0.2958358, 0.5597929};
                double EShf[] = {0.0, 0.3150652, 0.8084096, 0.9346919};
                double ESurgen[] = {0.0, 0.3174673, 0.7039121, 1.362947};
                double ESsg[] = {0.0, 0.0062118, 0.5521478, 0.9724533};
                int num;
                Context context = getApplicationContext();

                // One toast covers both rejected ages: text that does not parse and a value of 0.
                final Toast toast6 = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
                toast6.setGravity(Gravity.CENTER, 0, 0);

                num = spinner1.getSelectedItemPosition();
                ES11 = ESkidney[num];

                num = spinner2.getSelectedItemPosition();
                ES12 = ESpa[num];

                num = spinner3.getSelectedItemPosition();
                ES13 = ESnyha[num];

                num = spinner4.getSelectedItemPosition();
                ES14 = EShf[num];

                num = spinner5.getSelectedItemPosition();
                ES15 = ESurgen[num];

                num = spinner6.getSelectedItemPosition();
                ES16 = ESsg[num];

                RadioButton Rb1 = (RadioButton) findViewById(R.id.esradio1);
                // Only esradio1 is tested; when it is off, ES becomes 0.0 whichever other radio is
                // chosen.
                if (Rb1.isChecked()) ES = ESfm;
                else ES = 0.0;

                EditText etxt = (EditText) findViewById(R.id.ESCOREinterval);

                try {
                    age = Double.parseDouble(etxt.getText().toString());
                } catch (NumberFormatException nfe) {
                    toast6.show();
                    return;
                }
                // An age of 0 is rejected the same way as unparseable text. Negative values are
                // not rejected; they fall into the first branch below.
                if (age == 0) {
                    toast6.show();
                    return;
                }

                // Ages under 61 count as one unit and later ages as age - 59. For example, 60
                // gives 1, 61 gives 2 and 70 gives 11, so ES17 = 11 × 0.0285181 ≈ 0.3137.
                if (age < 61) age = 1.0;
                else age = age - 59;

                ES17 = age * ESage;

                // Example: no box checked, every spinner on its first item, radio off and age 70
                // give escore = -5.324537 + 0.3137 ≈ -5.0108.
                escore = ESgen + (ES + ES1 + ES2 + ES3 + ES4 + ES5 + ES6 + ES7 + ES8 + ES9 + ES10 + ES11 + ES12 + ES13 + ES14 + ES15 + ES16 + ES17);
                // BigDecimal takes the exact binary value of the double and rounds it to two
                // places with ties to even, so the example shows -5.01.
                ErrorS = new BigDecimal(escore).setScale(2, RoundingMode.HALF_EVEN).toString();
                ErrorS = getString(R.string.ESCORE_string20a) + " " + ErrorS;
                // Logistic transform scaled to a percentage. In the example, exp(-5.0108) / (1 +
                // exp(-5.0108)) ≈ 0.00666, which times 100 is about 0.666 and is shown as 0.7
                // after the one-place rounding below.
                mort_hosp = Math.exp(escore) / (1 + Math.exp(escore)) * 100;

                mortS = new BigDecimal(mort_hosp).setScale(1, RoundingMode.HALF_EVEN).toString();

                // Bands: below 4 gives RiskL, above 8 gives RiskH, and 4 through 8 inclusive gives
                // RiskM. The test uses the unrounded value, not the displayed one.
                if (mort_hosp < 4) {
                    ESvalue6 = getString(R.string.RiskL);
                } else if (mort_hosp > 8) {
                    ESvalue6 = getString(R.string.RiskH);
                } else {
                    ESvalue6 = getString(R.string.RiskM);
                }
                ESvalue6 = getString(R.string.Risk) + " " + ESvalue6;
                TextView Escore6 = (TextView) findViewById(R.id.ESCOREvalue6);
                Escore6.setText(ESvalue6);

                ESvalue3 = getString(R.string.MortalityHosp) + " " + mortS + "%";
                TextView Escore3 = (TextView) findViewById(R.id.ESCOREvalue3);
                Escore3.setText(ESvalue3);

                // The saved and copied text joins the band line, the mortality line and the score
                // line, in that order.
                String areaSS = ESvalue6 + "\n" + ESvalue3 + "\n" + ErrorS;
                MainActivity.SaveFile(areaSS, context);
                // The copy happens only when Global.mybuff equals "1", and the app name serves as
                // the clip label.
                if (Global.mybuff.equals("1")) {
                    String myclip = getResources().getString(R.string.app_name);
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText(myclip, areaSS);
                    clipboard.setPrimaryClip(clip);
                }

        } else if (id == R.id.escore1_button) {
                // Both static Advice strings are set before the activity is started, carrying this
                // screen's title and advice text.
                Advice.Advicest1 = getResources().getString(R.string.escore1_label);
                Advice.Advicest2 = getResources().getString(R.string.advice_escore);
                Intent a = new Intent(this, Advice.class);
                startActivity(a);
        }
    }
}
