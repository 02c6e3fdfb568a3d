/*
 * Gold assigns a risk group from three spinners and a checkbox. The first two spinners are reduced
 * to levels 0–3. The third picks a grade label and a matching one-year mortality percentage from
 * two parallel arrays. The two levels decide the risk word, the group text and a recommendation
 * line. The checkbox can append an extra line, but only in the high group. All five lines are
 * displayed, saved through MainActivity.SaveFile, and copied to the clipboard when Global.mybuff
 * is "1".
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
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class Gold extends Activity implements View.OnClickListener {

    /**
     * These fields are assigned in onCreate and read only in onClick.
     */
    private Spinner spinner1, spinner2, spinner3;


  /**
   * The first spinner is filled from listArrayBodeMmrs and the other two from the GOLD arrays. All
   * use the shared custom dropdown layout.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setTitle(getResources().getString(R.string.gold_label));

    setContentView(R.layout.gold);

      View myhandler = this.findViewById(R.id.GOLD_button);
      myhandler.setOnClickListener(this);

      View myhandler2 = this.findViewById(R.id.GOLD1_button);
      myhandler2.setOnClickListener(this);

      // This call runs before the fields below are assigned. That works because the method looks
      // the spinners up itself, and it only requires setContentView to have run already.
      addListenerOnSpinnerItemSelection();

      spinner1 = (Spinner) findViewById(R.id.spinner1golg);
      spinner2 = (Spinner) findViewById(R.id.spinner2golg);
      spinner3 = (Spinner) findViewById(R.id.spinner3golg);

      ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.listArrayBodeMmrs, android.R.layout.simple_spinner_item);
      adapter1.setDropDownViewResource(R.layout.custom_spinner);
      spinner1.setAdapter(adapter1);

    ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.listArrayGOLD2, android.R.layout.simple_spinner_item);
    adapter2.setDropDownViewResource(R.layout.custom_spinner);
    spinner2.setAdapter(adapter2);

      ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.listArrayGOLD3, android.R.layout.simple_spinner_item);
      adapter3.setDropDownViewResource(R.layout.custom_spinner);
      spinner3.setAdapter(adapter3);

  }

    // Selections are read when the button is pressed, so the listeners do nothing
    public void addListenerOnSpinnerItemSelection() {
        spinner1 = (Spinner) findViewById(R.id.spinner1golg);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner2 = (Spinner) findViewById(R.id.spinner2golg);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner3 = (Spinner) findViewById(R.id.spinner3golg);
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
      case R.id.GOLD_button: {
          String mytext2 = "", mytext3 = "", mytext4 = "";
          String mytext5 = "", mytext6 = "";
          String  mystr3 = "";
          int mymmrs, mygold;

          // Positions 0–2 map to the same level, and any other position, including any later item,
          // becomes 3. Only "below 2" versus "2 or more" matters further down.
          int mysp1 = spinner1.getSelectedItemPosition();
          if (mysp1==0)
              mymmrs=0;
          else if (mysp1 == 1)
              mymmrs=1;
          else if (mysp1 == 2)
              mymmrs=2;
          else mymmrs=3;

          int mysp2 = spinner2.getSelectedItemPosition();
          if (mysp2==0)
              mygold=0;
          else if (mysp2 == 1)
              mygold=1;
          else if (mysp2 == 2)
              mygold=2;
          else mygold=3;

          // Both arrays are indexed by the same spinner3 position, so the grade label and the
          // mortality figure always move together. Position 2, for example, gives "GOLD 3" and
          // "7%".
          String [] values2 = {"GOLD 1", "GOLD 2", "GOLD 3", "GOLD 4"};
          String [] values3 = {"2%", "4%", "7%", "12%"};

          // Any position past 2 falls into the last branch and shows the fourth entry of each
          // array.
          int mysp3 = spinner3.getSelectedItemPosition();
          if (mysp3==0) {
              mytext3 = values2[0];
              mytext4 = getString(R.string.Mortality1y)  + " " + values3[0];
          }
          else if (mysp3 == 1) {
              mytext3 = values2[1];
              mytext4 = getString(R.string.Mortality1y) + " " + values3[1];
          }
          else if (mysp3 == 2) {
              mytext3 = values2[2];
              mytext4 = getString(R.string.Mortality1y)  + " " + values3[2];
          }
          else{
              mytext3 = values2[3];
              mytext4 = getString(R.string.Mortality1y)  + " " + values3[3];
          }

          mytext3 = getString(R.string.GOLD_string6a) + " " + mytext3;

          // A second-spinner level of 2 or more always gives the high group, whatever the first
          // spinner says. Below that, the first-spinner level picks the group: first 3 with second
          // 1 gives RiskL, GOLD_stringB and GOLD_string5a1.
          if (mygold < 2) {
              if (mymmrs < 2) {
                  mytext2 = getString(R.string.RiskL);
                  mytext5 = getString(R.string.GOLD_stringA);
                  mytext6 = getString(R.string.GOLD_string5a);
              }
              else {
                  mytext2 = getString(R.string.RiskL);
                  mytext5 = getString(R.string.GOLD_stringB);
                  mytext6 = getString(R.string.GOLD_string5a1);
              }

          }
          else {
              mytext2 = getString(R.string.RiskH);
              mytext5 = getString(R.string.GOLD_stringE);
              mytext6 = getString(R.string.GOLD_string5a1);
          }

          // The checkbox only has an effect when the second-spinner level is 2 or more. In the low
          // groups it is ignored.
          CheckBox cbtx = (CheckBox) findViewById(R.id.checkbox_gold);
          if (cbtx.isChecked()) {
              if (mygold >= 2) mytext6 = mytext6 + " " + getString(R.string.GOLD_string5a2);
          }

          mystr3 = getString(R.string.Risk);

          TextView textvalue2 = (TextView) findViewById(R.id.GOLDvalue4);
          mystr3 = mystr3 + " " + mytext2;
          textvalue2.setText(mystr3);

          TextView textvalue3 = (TextView) findViewById(R.id.GOLDvalue5);
          textvalue3.setText(mytext5);
          TextView textvalue4 = (TextView) findViewById(R.id.GOLDvalue6);
          textvalue4.setText(mytext6);
          TextView textvalue5 = (TextView) findViewById(R.id.GOLDvalue5a);
          textvalue5.setText(mytext3);
          TextView textvalue5b = (TextView) findViewById(R.id.GOLDvalue5b);
          textvalue5b.setText(mytext4);

          // The saved lines run in this order: risk, group, grade, mortality, then recommendation.
          // This differs from the order of the view assignments above.
          String mytextresult = mystr3 + "\n" + mytext5 + "\n" + mytext3  + "\n" + mytext4 + "\n" + mytext6;

          // The result is saved on every press, and it goes to the clipboard only when the global
          // option equals "1".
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
        // Both Advice fields are set before the activity starts, so the advice screen shows the
        // GOLD caption and text.
        case R.id.GOLD1_button: {
            Advice.Advicest1 = this.getResources().getString(R.string.gold_label);
            Advice.Advicest2 = this.getResources().getString(R.string.GOLD_advice100);
            Intent myIntent = new Intent(Gold.this, Advice.class);
            Gold.this.startActivity(myIntent);
            break;
        }

      default:
        break;
    }
  }

    }
