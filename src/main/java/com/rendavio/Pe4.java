/*
 * Computes a small additive score from four checkboxes and one spinner choice and maps it to one
 * of four risk bands. onCheckboxClicked keeps each box as a 0/1 field, and onClick converts the
 * spinner's current position to 0, 1 or 2 points, adds everything and writes three captioned
 * result lines. The combined text goes to MainActivity.SaveFile and, when Global.mybuff is "1", to
 * the clipboard; the second button opens Advice.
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
import android.widget.Spinner;
import android.widget.TextView;

public class Pe4 extends Activity implements View.OnClickListener{
	/**
	 * KH to KH3 mirror the four checkboxes as 0 or 1; KH4 is overwritten from the spinner before
	 * every sum.
	 */
	int KH=0, KH1=0, KH2=0, KH3=0, KH4=0;
	Spinner spinner1;
	@Override 
    protected void onCreate(Bundle savedInstanceState) { 
         super.onCreate(savedInstanceState); 
         setTitle(getResources().getString(R.string.label10d)); 
         setContentView(R.layout.pe4); 
         addListenerOnSpinnerItemSelection();
	     findViewById(R.id.PE4_button).setOnClickListener(this);
	     findViewById(R.id.PE41_button).setOnClickListener(this);
	     // Looks up the same spinner addListenerOnSpinnerItemSelection already stored, then fills
	     // it from listArrayPE4, with custom_spinner for the drop-down rows.
	     spinner1 = (Spinner) findViewById(R.id.spinner1PE4);
         ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                        R.array.listArrayPE4, android.R.layout.simple_spinner_item);
	    adapter.setDropDownViewResource(R.layout.custom_spinner);
            spinner1.setAdapter(adapter);
  }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_PE4, R.id.checkbox_PE41, R.id.checkbox_PE42,
                R.id.checkbox_PE43})
            onCheckboxClicked(findViewById(id));
    }
public void addListenerOnSpinnerItemSelection() {
	spinner1 = (Spinner) findViewById(R.id.spinner1PE4);
	spinner1.setOnItemSelectedListener(new CustomOnItemSelectedListener());
}
/**
 * Each branch sets its flag on check and clears it on uncheck, so replaying it from
 * onRestoreInstanceState reproduces the restored state; ids outside the four are ignored.
 */
public void onCheckboxClicked(View view) {
	// Is the view now checked?
	boolean checked = ((CheckBox) view).isChecked();
	// Check which checkbox was clicked
	int id = view.getId();
	if (id == R.id.checkbox_PE4) {
		if (checked)
			{KH = 1;}
		else
		{KH = 0;}
	}
	else if (id == R.id.checkbox_PE41) {
	    if (checked)
	    	{KH1 = 1;}
	    else
	    	{KH1 = 0;}
	}
	else if (id == R.id.checkbox_PE42) {
	    if (checked)
	    	{KH2 = 1;}
	    else
	    	{KH2 = 0;}
	}
	else if (id == R.id.checkbox_PE43) {
	    if (checked)
	    	{KH3 = 1;}
	    else
	    	{KH3 = 0;}
	}
}
// Selection is read on button click, so the listener does nothing
class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
  }
@Override
    public void onClick(View v) {

	// Percent strings for a score of 0, 1, 2, and 3 or more, rebuilt on every click.
	String[] risk = new String[4];
	
	risk[0] = "1.5%";
    risk[1] = "3.5%";
    risk[2] = "10%";
    risk[3] = "18%";


	String value41 = null;
	String value21 = null;
	String value22 = null;
	int id = v.getId();
		if (id == R.id.PE4_button)
				{int pospin = spinner1.getSelectedItemPosition();
				// Positions 1, 2 and 7 give 2 points, position 6 gives 0, and positions 0, 3, 4,
				// 5, 8 and any later position give 1.
				if (pospin == 0) {KH4 = 1;} 
				else if (pospin == 1) {KH4 = 2;} 
				else if (pospin == 2) {KH4 = 2;} 
				else if (pospin == 3) {KH4 = 1;} 
				else if (pospin == 4) {KH4 = 1;} 
				else if (pospin == 5) {KH4 = 1;} 
				else if (pospin == 6) {KH4 = 0;} 
				else if (pospin == 7) {KH4 = 2;} 
				else if (pospin == 8) {KH4 = 1;} 
				else {KH4 = 1;}
				// The total ranges from 0 to 6. Example: two boxes checked and spinner position 1
				// give 2 + 2 = 4, which falls to the last branch: RiskH with 18%.
				int pesimpl = KH+KH1+KH2+KH3+KH4;
				if (pesimpl == 0) {value21 = getString(R.string.RiskL);value22 = risk[0];}
	        	else if (pesimpl == 1) {value21 = getString(R.string.RiskM);value22 = risk[1];}
	        	else if (pesimpl == 2) {value21 = getString(R.string.RiskM);value22 = risk[2];}
	        		else {value21 = getString(R.string.RiskH); value22 = risk[3];}
	    				// value21 and value22 first hold the band label and percentage and are
	    				// then overwritten with captioned lines, so value41 must take the label
	    				// before value21 is reused.
	    				value41 = getString (R.string.PE4_string13);
    				value41 = value41.toString() + " " + value21;
    				value21 = getString (R.string.PE4_string14a);
    				value21 = value21 + " " + value22 + "";
    				String value43 = String.valueOf(pesimpl);
    				value22 = getString (R.string.PE4_string15a);						
    				value22 = value22 + " " + value43 + "";
    				TextView dT = (TextView)findViewById(R.id.PE4value6);
    				dT.setText(value41.toString());
    				dT = (TextView)findViewById(R.id.PE4value11);
    				dT.setText(value21.toString());
    				dT = (TextView)findViewById(R.id.PE4value11a);
    				dT.setText(value22.toString());

    				String mybuffs;//объединяем данные для сохранения
    				// Joined in the order band, percentage, score for both SaveFile and the
    				// clipboard.
    				mybuffs = value41.toString() + "\n" + value21 + "\n" + value22;
    				//сохранили данные
    				MainActivity.SaveFile(mybuffs, getApplicationContext());
    				if (Global.mybuff.equals("1"))
    			    {
    			    	ClipboardManager clipboard = (ClipboardManager) getSystemService(
    					          Context.CLIPBOARD_SERVICE);
    					       String label =  getResources().getString(R.string.app_name);
    					       // Создаем новый клип 
    					       ClipData clip = ClipData.newPlainText(label, mybuffs); 
    					       clipboard.setPrimaryClip(clip);
    					       }
}
else if (id == R.id.PE41_button)
	{	
		// The static Advice fields are filled before the activity starts so it opens with this
		// screen's title and advice text.
		Advice.Advicest1 = getResources().getString(R.string.label10d);
		Advice.Advicest2 = getResources().getString(R.string.advice_pe4);
		Intent intent2 = new Intent(this, Advice.class); 
		startActivity(intent2); 
}
}
}
