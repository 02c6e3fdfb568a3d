/*
 * Collects answers from four spinners, four checkboxes and a radio pair, adds them into one
 * integer score, and shows a risk label, a percentage and the score. Checkbox clicks write fixed
 * points into the DM4–DM7 fields as they happen, while spinner positions are read only when the
 * calculate button is pressed and mapped through per-spinner point tables. The radio pair picks
 * which list the third spinner shows and which percentage table the score is looked up in. The
 * result text is saved through MainActivity.SaveFile and also copied to the clipboard when
 * Global.mybuff is "1". The second button sets Advice's static texts and opens it.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

public class Diabetes extends Activity implements View.OnClickListener {

    /**
     * Points held by the checkboxes; onCheckboxClicked rewrites them and onClick adds them
     * straight into the score.
     */
    int DM4=0;
    int DM5=0;
    int DM6=0;
    /**
     * DM7 starts at 1 and drops to 0 when its checkbox is checked, the reverse of the other three,
     * so before any click the score already carries 1 point from it.
     */
    int DM7=1;
    int DM10=0;

    Spinner spinner1, spinner2, spinner3, spinner10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.dm_label));
        setContentView(R.layout.diabetes);
        addListenerOnSpinnerItemSelection();
        findViewById(R.id.DM_button).setOnClickListener(this);
        findViewById(R.id.DM1_button).setOnClickListener(this);
//spinners init
        spinner1 = findViewById(R.id.spinnerDM1);
        // Spinner 3 starts with the same list that onRGClick sets when dm1radio0 is checked.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.listArrayDM1, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter1);
        spinner2 = findViewById(R.id.spinnerDM2);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.listArrayDM2, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter2);
        spinner3 = findViewById(R.id.spinnerDM3);
        ArrayAdapter<CharSequence> adapter3m = ArrayAdapter.createFromResource(this, R.array.listArrayDM3m, android.R.layout.simple_spinner_item);
        adapter3m.setDropDownViewResource(R.layout.custom_spinner);
        spinner3.setAdapter(adapter3m);
        spinner10 = findViewById(R.id.spinnerDM10);
        ArrayAdapter<CharSequence> adapter10 = ArrayAdapter.createFromResource(this, R.array.listArrayDM10, android.R.layout.simple_spinner_item);
        adapter10.setDropDownViewResource(R.layout.custom_spinner);
        spinner10.setAdapter(adapter10);
    }

    /**
     * Checkbox points and spinner 3's list live only in fields and adapters, so they are rebuilt
     * here from the restored checked states and radio choice.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_dm1, R.id.checkbox_dm2, R.id.checkbox_dm3,
                R.id.checkbox_dm4})
            onCheckboxClicked(findViewById(id));
        // onRGClick installs a fresh adapter, which resets the selection, so the position is read
        // first and put back afterwards; this needs both lists to have an item at that position.
        int position = spinner3.getSelectedItemPosition();
        onRGClick(null);
        spinner3.setSelection(position);
    }
    /**
     * Replaces spinner 3's adapter with the DM3m list when dm1radio0 is checked and the DM3f list
     * otherwise. The View argument is never used, which is why onRestoreInstanceState can pass
     * null.
     */
    public void onRGClick(View v){
        spinner3 = findViewById(R.id.spinnerDM3);
        boolean checked = ((RadioButton) findViewById(R.id.dm1radio0)).isChecked();
        if (checked){
            ArrayAdapter<CharSequence> adapter3m = ArrayAdapter.createFromResource(this, R.array.listArrayDM3m, android.R.layout.simple_spinner_item);
            adapter3m.setDropDownViewResource(R.layout.custom_spinner);
            spinner3.setAdapter(adapter3m);
        }
        else {
            ArrayAdapter<CharSequence> adapter3f = ArrayAdapter.createFromResource(this, R.array.listArrayDM3f, android.R.layout.simple_spinner_item);
            adapter3f.setDropDownViewResource(R.layout.custom_spinner);
            spinner3.setAdapter(adapter3f);
        }
    }

    /**
     * The listeners attached here do nothing; spinner choices matter only through their positions,
     * read in onClick. The spinner fields are also assigned here, before onCreate looks them up
     * again.
     */
    public void addListenerOnSpinnerItemSelection(){
        spinner1 = findViewById(R.id.spinnerDM1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        spinner2 = findViewById(R.id.spinnerDM2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        spinner3 = findViewById(R.id.spinnerDM3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        spinner10 = findViewById(R.id.spinnerDM10);
        spinner10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }
    /**
     * Turns each checkbox's state into a fixed point value: dm1 gives 2, dm2 gives 5, dm3 gives 3,
     * and dm4 gives 0 when checked and 1 when not. Any other view id changes nothing, and the cast
     * requires the view to be a CheckBox.
     */
    public void onCheckboxClicked(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        int id = view.getId();
        if (id == R.id.checkbox_dm1) {
            if (checked)
                DM4=2;
            else
                DM4=0;
        } else if (id == R.id.checkbox_dm2) {
            if (checked)
                DM5=5;
            else
                DM5=0;
        } else if (id == R.id.checkbox_dm3) {
            if(checked)
                DM6=3;
            else
                DM6=0;
        } else if (id == R.id.checkbox_dm4) {
            if(checked)
                DM7=0;
            else
                DM7=1;
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.DM_button) {
            String DM_string, DM_string1, DM_string2, DM_string3, DM_string8, DM_label1;
            int itemIndex1, a1, itemIndex2, a2, itemIndex3, a3, itemIndex10, a10;
            // Spinner positions index fixed point tables, e.g. spinner 1 at position 2 scores 3
            // and spinner 10 at position 2 scores 5; each table must have an entry for every item
            // in its spinner's list or the lookup throws.
            itemIndex1 = spinner1.getSelectedItemPosition();
            a1 = new int[]{0, 2, 3, 4}[itemIndex1];
            itemIndex2 = spinner2.getSelectedItemPosition();
            a2 = new int[]{0, 1, 2}[itemIndex2];
            itemIndex3 = spinner3.getSelectedItemPosition();
            // Spinner 3 uses the same point table whichever list, DM3m or DM3f, it currently
            // holds.
            a3 = new int[]{0, 3, 4}[itemIndex3];
            itemIndex10 = spinner10.getSelectedItemPosition();
            a10 = new int[]{0, 3, 5}[itemIndex10];
            DM_string1 = getString(R.string.RiskL);
            DM_string2 = getString(R.string.RiskM);
            DM_string3 = getString(R.string.RiskH);
            String DM_string3b = getString(R.string.RiskVH);
            String DM_string1b = getString(R.string.Risk);
            String DM_string2b = getString(R.string.DM_string8);
            String DM_string3c = getString(R.string.DM_string9);
            // Percentages for score bands 0 to 4, one array per radio choice; the last entry is
            // the same in both.
            String[] DM_m = {"0.3%", "0.8%", "2.6%", "23.1%", "~50%"};
            String[] DM_f = {"0.1%", "0.4%", "2.2%", "14.1%", "~50%"};
            int score;
            // Worked example: positions 1, 1, 2 and 2 give 2+1+4+5 = 12; with dm1 and dm2 checked
            // (2+5) and dm4 unchecked (1) the score is 20, which falls into the top band.
            score = a1 + a2 + a3 + DM4 + DM5 + DM6 + DM7 + a10;

            boolean DMmale = ((RadioButton) findViewById(R.id.dm1radio0)).isChecked();
            // Bands are below 4, 4–8, 9–12, 13–19, and 20 or more; the first two share the RiskL
            // label and differ only in percentage.
            if (DMmale) {
                if (score < 4) {
                    DM_label1 = DM_string1b + " " + DM_string1;
                    DM_string8 = DM_m[0];
                } else if (score < 9) {
                    DM_label1 = DM_string1b + " " + DM_string1;
                    DM_string8 = DM_m[1];
                } else if (score < 13) {
                    DM_label1 = DM_string1b + " " + DM_string2;
                    DM_string8 = DM_m[2];
                } else if (score < 20) {
                    DM_label1 = DM_string1b + " " + DM_string3;
                    DM_string8 = DM_m[3];
                } else {
                    DM_label1 = DM_string1b + " " + DM_string3b;
                    DM_string8 = DM_m[4];
                }
            } else {
                if (score < 4) {
                    DM_label1 = DM_string1b + " " + DM_string1;
                    DM_string8 = DM_f[0];
                } else if (score < 9) {
                    DM_label1 = DM_string1b + " " + DM_string1;
                    DM_string8 = DM_f[1];
                } else if (score < 13) {
                    DM_label1 = DM_string1b + " " + DM_string2;
                    DM_string8 = DM_f[2];
                } else if (score < 20) {
                    DM_label1 = DM_string1b + " " + DM_string3;
                    DM_string8 = DM_f[3];
                } else {
                    DM_label1 = DM_string1b + " " + DM_string3b;
                    DM_string8 = DM_f[4];
                }
            }
            DM_string = DM_label1;
            TextView textVw = findViewById(R.id.DMvalue6);
            textVw.setText(DM_string);
            // DM_string2 is reused for the score text, since its RiskM label is no longer needed
            // once DM_label1 is built.
            DM_string2 = String.valueOf(score);
            textVw = findViewById(R.id.DMvalue8);
            String DM_8 = DM_string2b + " " + DM_string8;
            textVw.setText(DM_8);
            textVw = findViewById(R.id.DMvalue7);
            String DM_7 = DM_string3c + " " + DM_string2;
            textVw.setText(DM_7);

            // The saved text holds the label, the percentage line and the score line, one per
            // line.
            String message = DM_label1 + "\n" + DM_8 + "\n" + DM_7;
            MainActivity.SaveFile(message, getApplicationContext());
            // The clip is labelled with the app name and holds the same text that was saved.
            if (Global.mybuff.equals("1")) {
                final String dm_buff = getResources().getString(R.string.app_name);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(dm_buff, message);
                clipboard.setPrimaryClip(clip);
            }
        } else if (id == R.id.DM1_button) {
            // The texts reach Advice through its static fields rather than intent extras, so they
            // are set before startActivity.
            Advice.Advicest1 = getResources().getString(R.string.dm_label);
            Advice.Advicest2 = getResources().getString(R.string.DM_string);
            Intent intent = new Intent(this, Advice.class);
            startActivity(intent);
        }
    }
}
