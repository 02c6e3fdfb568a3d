/*
 * Reads two numbers and a spinner position, computes p = first − 5 × second − 4 × position, and
 * shows p to one decimal place with a band label and three whole percentages taken from fixed
 * tables. The band (p ≥ 5, −11 < p < 5, or p ≤ −11) picks the column in every table, and the
 * dkradio0 radio picks which pair of tables feeds two of the percentages. Results go to five
 * TextViews, are saved through MainActivity.SaveFile and are copied to the clipboard when
 * Global.mybuff is "1"; the second button sets Advice's static texts and opens it.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

@SuppressWarnings("unused")
public class Duke extends Activity implements View.OnClickListener {
    Spinner spinner1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.label3g));
        setContentView(R.layout.duke);
        addListenerOnSpinnerItemSelection();
        findViewById(R.id.DUKE_button).setOnClickListener(this);
        findViewById(R.id.DUKE1_button).setOnClickListener(this);
        spinner1 = findViewById(R.id.spinner1DUKE);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayDUKE, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter);
    }
    /**
     * The attached listener is empty; the spinner matters only through its position, read in
     * onClick.
     */
    public void addListenerOnSpinnerItemSelection(){
        spinner1 = findViewById(R.id.spinner1DUKE);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.DUKE_button) {
            double p,o2,o1;
            int indexx;
            Toast toast;
            // One toast is built up front and reused for every input error: an unparsable first or
            // second field, or a first value of zero.
            toast = Toast.makeText(this, getString(R.string.zero),Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            EditText editText2 = findViewById(R.id.DUKEinterval1);
            try {
                o1=Double.parseDouble(editText2.getText().toString());
            } catch(NumberFormatException e) {
                toast.show();
                return;
            }
            // Zero is rejected only for the first field; the second may be zero, and either may be
            // negative.
            if (o1==0){
                toast.show();
                return;
            }
            editText2 = findViewById(R.id.DUKEinterval2);
            try {
                o2=Double.parseDouble(editText2.getText().toString());
            } catch(NumberFormatException e) {
                toast.show();
                return;
            }
            spinner1 = findViewById(R.id.spinner1DUKE);
            indexx=spinner1.getSelectedItemPosition();
            // Worked example: 10 and 1 with position 1 give 10 − 5 − 4 = 1.0, which lies in the
            // middle band.
            p=o1-5*o2-4*indexx;
            // HALF_EVEN rounds ties to the even digit, e.g. p = 1.25 shows as 1.2.
            BigDecimal m0 = new BigDecimal(p);
            m0=m0.setScale(1, RoundingMode.HALF_EVEN);
            String  m1k=m0.toString();
            String m3=getString(R.string.DUKE_string10a);
            TextView textVw = findViewById(R.id.DUKEvalue11);
            String m1=m3+" "+m1k;
            textVw.setText(m1);
            // The value 5 falls in the first band, and −11 falls in the last band because the
            // middle test is strict.
            if (p>=5)
                m3 = getString(R.string.RiskL);
            else if (p>-11)
                m3 = getString(R.string.RiskM);
            else
                m3 = getString(R.string.RiskH);

            String m2 = getString(R.string.Risk);
            textVw = findViewById(R.id.DUKEvalue10);
            String m=m2+" "+m3;
            textVw.setText(m);
            String message = m;

            double a,b;
            int hue1n;
            // The thresholds are the same as for the label above, so the label and the table
            // column always agree.
            if (p>=5)
                hue1n = 0;
            else if (p>-11)
                hue1n = 1;
            else
                hue1n = 2;
            // Tables are indexed by band 0 to 2; dal9 and dal1 are used when dkradio0 is checked,
            // dal9a and dal2 otherwise, and dal8 in both cases.
            double [] dal1={1,3,8};
            double [] dal2={0.5,1,2};
            double [] dal9={11,39,72};
            double [] dal9a={4,12,46};
            double [] dal8={3,10,35};
            boolean checked = ((RadioButton) findViewById(R.id.dkradio0)).isChecked();
            if (checked){
                a=dal9[hue1n];
                b=dal1[hue1n];
            }
            else {
                a=dal9a[hue1n];
                b=dal2[hue1n];
            }

            // HALF_UP rounding to a whole percent turns the 0.5 entry into 1%.
            m1k=new BigDecimal(b).setScale(0, RoundingMode.HALF_UP).toString()+"%";
            m2=getString(R.string.Mortality1y);
            textVw = findViewById(R.id.DUKEvalue10a);
            m=m2+" "+m1k;
            textVw.setText(m);
            message = message+"\n"+m;
            b=dal8[hue1n];
            m2=getString(R.string.DUKE_string8a);
            m1k=new BigDecimal(b).setScale(0, RoundingMode.HALF_UP).toString()+"%";
            textVw = findViewById(R.id.DUKEvalue10b);
            m=m2+" "+m1k;
            textVw.setText(m);
            message = message+"\n"+m;
            m2=getString(R.string.DUKE_string9a);
            m1k=new BigDecimal(a).setScale(0, RoundingMode.HALF_UP).toString()+"%";
            textVw = findViewById(R.id.DUKEvalue10c);
            m=m2+" "+m1k;
            textVw.setText(m);
            // The p line m1 goes last in the saved text, after the three percentages, although it
            // is shown first on screen.
            message = message+"\n"+m+"\n"+m1;

            MainActivity.SaveFile(message, getApplicationContext());
            if (Global.mybuff.equals("1")) {
                final String label=getResources().getString(R.string.app_name);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(label, message);
                clipboard.setPrimaryClip(clip);
            }
        } else if (id == R.id.DUKE1_button) {

            Advice.Advicest1=getResources().getString(R.string.label3g);
            Advice.Advicest2=getResources().getString(R.string.DUKE_advice);
            Intent intent = new Intent(this, Advice.class);
            startActivity(intent);
        }
    }
}
