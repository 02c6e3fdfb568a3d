/*
 * Glasgow adds up three spinner selections into a coma score. Each selected position is translated
 * through a descending point table: eye 4–1, motor 6–1, verbal 5–1. The component codes, the total
 * and a three-band interpretation are written to the screen. The total and the codes are saved
 * through MainActivity.SaveFile and copied to the clipboard when Global.mybuff is "1". A second
 * button loads advice text into Advice's static fields and opens that screen.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class Glasgow extends Activity implements View.OnClickListener {

    /**
     * These fields are assigned in onCreate and read in onClick, which takes each selection only
     * at the moment the button is pressed.
     */
    Spinner spinner1, spinner2, spinner3, spinner4;

    /**
     * addListenerOnSpinnerItemSelection finds the spinners itself, so it only needs setContentView
     * to have run first. Each spinner's list comes from a string array whose item order must match
     * the point tables used in onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle(getResources().getString(R.string.label4f));

        setContentView(R.layout.glasgow);

        addListenerOnSpinnerItemSelection();

        spinner1 = (Spinner) findViewById(R.id.spinner1gl);
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.listArrayGLASG1, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter1);

        spinner2 = (Spinner) findViewById(R.id.spinner2gl);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.listArrayGLASG2, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3gl);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.listArrayGLASG3, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(R.layout.custom_spinner);
        spinner3.setAdapter(adapter3);

        View myhandler = this.findViewById(R.id.GLASG_button);
        myhandler.setOnClickListener(this);

        View myhandler2 = this.findViewById(R.id.GLASG1_button);
        myhandler2.setOnClickListener(this);

    }

    // Selections are read when the button is pressed, so the listeners do nothing
    public void addListenerOnSpinnerItemSelection() {
        spinner1 = (Spinner) findViewById(R.id.spinner1gl);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner2 = (Spinner) findViewById(R.id.spinner2gl);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner3 = (Spinner) findViewById(R.id.spinner3gl);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.GLASG_button: {
                String mytext7 = "", mytext8 = "", mytext5 = "";
                String mym = "", mye = "", myv = "", shortriskeye = "";
                int myresult = 0;

                // Position 0 maps to the highest score in each table. Eye position 1 gives 3,
                // motor position 1 gives 5, and verbal position 1 gives 4. A spinner list longer
                // than its table would index past the array end.
                int[] amotor = {6, 5, 4, 3, 2, 1};
                int[] aeye = {4, 3, 2, 1};
                int[] averbal = {5, 4, 3, 2, 1};

                int myspinner1x, myspinner2x, myspinner3x;

                myspinner1x = spinner1.getSelectedItemPosition();
                myspinner1x = aeye[myspinner1x];
                mye = "E" + myspinner1x;

                myspinner2x = spinner2.getSelectedItemPosition();
                myspinner2x = amotor[myspinner2x];
                mym = "M" + myspinner2x;

                myspinner3x = spinner3.getSelectedItemPosition();
                myspinner3x = averbal[myspinner3x];
                myv = "V" + myspinner3x;

                // The component codes are listed eye, motor, verbal. With the example above this
                // reads "E3 M5 V4".
                mytext8 =  mye + " " + mym  + " " + myv;

                TextView textvalue8 = (TextView) findViewById(R.id.GLASGvalue8);
                textvalue8.setText(mytext8);

                // The sum ranges from 3 (last item in every list) to 15 (first item in every
                // list). The example gives 3 + 5 + 4 = 12.
                myresult = myspinner1x + myspinner2x + myspinner3x;

                mytext7 = Integer.toString(myresult);

                mytext5 = getString(R.string.GLASG_string4a) + " " + mytext7;

                TextView textvalue7 = (TextView) findViewById(R.id.GLASGvalue7);
                textvalue7.setText(mytext5);

                // There are three bands: below 9 gives GLASG_string5b, 9–12 gives GLASG_string5a,
                // and 13–15 gives GLASG_string5. The example total 12 falls in the middle band.
                if (myresult < 9) {
                    shortriskeye = getString(R.string.GLASG_string5b);
                }
                else {
                    if (myresult < 13) {
                        shortriskeye = getString(R.string.GLASG_string5a);
                    }
                    else {
                        shortriskeye = getString(R.string.GLASG_string5);
                    }

                }

                TextView textvalue6 = (TextView) findViewById(R.id.GLASGvalue8a);
                textvalue6.setText(shortriskeye);

                // Only the total line and the component codes are saved and copied. The band text
                // is shown on screen but left out of the stored result.
                String mytextresult = mytext5 + "\n" + mytext8;

                // The result is saved on every calculation. The clipboard copy additionally
                // depends on the global option being exactly "1".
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
            // The caption reuses the screen title, and the body comes from advice_coma. Both are
            // set before the activity starts because Advice reads them as static fields.
            case R.id.GLASG1_button: {
                Advice.Advicest1 = this.getResources().getString(R.string.label4f);
                Advice.Advicest2 = this.getResources().getString(R.string.advice_coma);
                Intent myIntent = new Intent(Glasgow.this, Advice.class);
                Glasgow.this.startActivity(myIntent);
                break;
            }

            default:
                break;
        }
    }

}
