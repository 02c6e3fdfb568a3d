/*
 * Goldenberg counts how many of five checkboxes are ticked and turns that count into a risk word,
 * a percentage and a recommendation. Each box mirrors its state into an int flag through
 * onCheckboxClicked. onRestoreInstanceState re-syncs the flags after the views restore their
 * checked states. Pressing the calculate button sums the flags, writes four text views, and saves
 * and optionally copies their joined text. The fifth box's label depends on Global.myunit.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class Goldenberg extends Activity implements View.OnClickListener {

    /**
     * Each flag is 0 or 1 and must match its checkbox, because onClick sums the flags and never
     * reads the boxes directly.
     */
    int ISC1 = 0;
    int ISC2 = 0;
    int ISC3 = 0;
    int ISC4 = 0;
    int ISC5 = 0;


  /**
   * Only the fifth checkbox label depends on the unit flag. The other labels come straight from
   * the layout.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

      this.setTitle(getResources().getString(R.string.isc_label));

      setContentView(R.layout.goldenberg);

    TextView checkxtv = (TextView) findViewById(R.id.checkbox_ISC5);

      if (Global.myunit.equals("1")) {
          checkxtv.setText(getString(R.string.ISC_string5mg));
      }
      else {
          checkxtv.setText(getString(R.string.ISC_string5));
      }

      View myhandler = this.findViewById(R.id.ISC_button);
      myhandler.setOnClickListener(this);

      View myhandler2 = this.findViewById(R.id.ISC1_button);
      myhandler2.setOnClickListener(this);

  }

  /**
   * A recreated activity starts with every flag at 0. Rerunning the handler for each box after
   * super has restored the checked states brings the flags back in line with what is displayed.
   */
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // Restored views come back without their clicks, so run their handlers again.
      for (int id : new int[] {R.id.checkbox_ISC1, R.id.checkbox_ISC2, R.id.checkbox_ISC3,
              R.id.checkbox_ISC4, R.id.checkbox_ISC5})
          onCheckboxClicked(findViewById(id));
  }

    /**
     * The view must be a CheckBox. An id outside the five listed leaves every flag unchanged.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch(view.getId()) {
            case R.id.checkbox_ISC1:
                if (checked) ISC1 = 1;
                else ISC1 = 0;
                break;
            case R.id.checkbox_ISC2:
                if (checked) ISC2 = 1;
                else ISC2 = 0;
                break;

            case R.id.checkbox_ISC3:
                if (checked) ISC3 = 1;
                else ISC3 = 0;
                break;

            case R.id.checkbox_ISC4:
                if (checked) ISC4 = 1;
                else ISC4 = 0;
                break;

            case R.id.checkbox_ISC5:
                if (checked) ISC5 = 1;
                else ISC5 = 0;
                break;
        }
    }

    public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ISC_button: {
          String mytext5a = "", mytext2 = "", mytext5 = "", mytext6 = "";
          int mycards=0;

          // The count ranges from 0 to 5.
          mycards = ISC1 + ISC2 + ISC3 + ISC4 + ISC5;

          String [] values = {"7%", "9%", "15%", "29%"};

          // A count of 0 gives RiskL and 7%. A count of 1 gives RiskM and 9%, and 2 gives RiskM
          // and 15%. Any count from 3 to 5 shares RiskH and 29%, so ticking three boxes gives the
          // same output as ticking five.
          if (mycards == 0) {
              mytext2 = getString(R.string.RiskL);
              mytext5a = values[0];
              mytext6 = getString(R.string.HCM_string11a);
          }
          else if (mycards == 1) {
              mytext2 = getString(R.string.RiskM);
              mytext5a = values[1];
              mytext6 = getString(R.string.HCM_string11);
          }
          else if (mycards == 2) {
              mytext2 = getString(R.string.RiskM);
              mytext5a = values[2];
              mytext6 = getString(R.string.HCM_string11);
          }
          else {
              mytext2 = getString(R.string.RiskH);
              mytext5a = values[3];
              mytext6 = getString(R.string.HCM_string11b);
          }

          mytext5 = Integer.toString(mycards);
          String mytextISC3;

          mytextISC3 = getString(R.string.ISC_string8);

          TextView textvalue4 = (TextView) findViewById(R.id.ISCvalue8);
          mytextISC3 = mytextISC3 + " " + mytext5;
          textvalue4.setText(mytextISC3);



          mytextISC3 = getString(R.string.Risk);
          TextView textvalue2 = (TextView) findViewById(R.id.ISCvalue6);
          mytextISC3 = mytextISC3 + " " + mytext2;
          textvalue2.setText(mytextISC3);

          mytextISC3 = getString(R.string.ISC_string7);
          TextView textvalue3 = (TextView) findViewById(R.id.ISCvalue7);
          mytextISC3 = mytextISC3 + " " + mytext5a;
          textvalue3.setText(mytextISC3);

          mytextISC3 = getString(R.string.HCM_string10);
          TextView textvalue5 = (TextView) findViewById(R.id.ISCvalue11);
          mytextISC3 = mytextISC3 + " " + mytext6;
          textvalue5.setText(mytextISC3);

          // The saved text is read back from the views just written, in the order risk, count,
          // percentage, recommendation.
          String mytextresult = textvalue2.getText() + "\n" + textvalue4.getText() + "\n" + textvalue3.getText() + "\n" + textvalue5.getText();

          // The result is saved on every calculation. The clipboard copy only happens when
          // Global.mybuff is "1".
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
        // The Advice static fields are assigned before the advice screen starts, since that screen
        // reads them.
        case R.id.ISC1_button: {
            Advice.Advicest1 = this.getResources().getString(R.string.isc_label);
            Advice.Advicest2 = this.getResources().getString(R.string.ISC_advice);
            Intent myIntent = new Intent(Goldenberg.this, Advice.class);
            Goldenberg.this.startActivity(myIntent);
            break;
        }

      default:
        break;
    }
  }

}
