/*
 * Scores a checklist in two modes chosen by the pesiradio0 radio button: a weighted sum of an
 * entered age plus per-box points, or a simplified count of one point per criterion.
 * onCheckboxClicked keeps both the weighted value and a 0/1 flag for each box in fields, and
 * onRGClick shows or hides the boxes that only the weighted mode uses. onClick reads the age, sums
 * the fields for the active mode, maps the total to a band and writes caption-plus-value text into
 * the result views. The joined result text is passed to MainActivity.SaveFile and, when
 * Global.mybuff is "1", copied to the clipboard; the second button opens Advice instead.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class Pe3 extends Activity implements View.OnClickListener{
	/**
	 * Weighted points per checkbox, each either 0 or its fixed weight (10 to 60); they keep their
	 * value while their box is hidden, but only the weighted mode adds them.
	 */
	int PE1 = 0, PE2 = 0, PE3=0, PE4=0, PE5=0, PE6=0, PE7=0, PE8=0, PE9=0, PE10=0;
	/**
	 * 0/1 flags for the simplified count; sPE34 and sAGEi are derived inside onClick rather than
	 * set by a checkbox. Boxes pe31, pe37, pe38 and pe39 have no flag here, which matches
	 * onRGClick hiding them in the simplified mode.
	 */
	int sPE2 = 0, sPE3=0, sPE4=0, sPE34=0, sPE5=0, sPE6=0, sPE10=0, sAGEi=0;
	/**
	 * Age parsed from PE3interval1 on each calculation; it is added as-is in the weighted mode and
	 * only compared against 80 in the simplified one.
	 */
	int AGEi=0;

	@Override 
    protected void onCreate(Bundle savedInstanceState) { 
         super.onCreate(savedInstanceState); 
         setTitle(getResources().getString(R.string.pe3_label));
         setContentView(R.layout.pe3); 
         findViewById(R.id.PE3_button).setOnClickListener(this);
         findViewById(R.id.PE31_button).setOnClickListener(this);
         
  }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_pe31, R.id.checkbox_pe32, R.id.checkbox_pe33,
                R.id.checkbox_pe34, R.id.checkbox_pe35, R.id.checkbox_pe36, R.id.checkbox_pe37,
                R.id.checkbox_pe38, R.id.checkbox_pe39, R.id.checkbox_pe40})
            onCheckboxClicked(findViewById(id));
        // onRGClick never reads its argument, so null works; the call reapplies box visibility for
        // the restored radio state and resets the result lines to their captions.
        onRGClick(null);
    }

/**
 * Resets every result line to its bare caption so results from the other mode are not left on
 * screen. Hidden boxes are set to View.GONE, so they also give up their
 * layout space.
 */
public void onRGClick(View view) {

	RadioButton rbtn0 = (RadioButton) findViewById(R.id.pesiradio0);
	
	CheckBox checkbox_pe31 = (CheckBox)findViewById(R.id.checkbox_pe31);
	CheckBox checkbox_pe37 = (CheckBox)findViewById(R.id.checkbox_pe37);
	CheckBox checkbox_pe38 = (CheckBox)findViewById(R.id.checkbox_pe38);
	CheckBox checkbox_pe39 = (CheckBox)findViewById(R.id.checkbox_pe39);
	
	TextView value3 = (TextView)findViewById(R.id.PE3value3);
	TextView value4 = (TextView)findViewById(R.id.PE3value4);
	TextView value2 = (TextView)findViewById(R.id.PE3value2);
	TextView value2a = (TextView)findViewById(R.id.PE3value2a);
	TextView value7 = (TextView)findViewById(R.id.PE3value7);
	TextView value6 = (TextView)findViewById(R.id.PE3value6);
	value6.setText(getString (R.string.PE3_string24));
	value2.setText(getString (R.string.PE3_string20));
	value2a.setText(getString (R.string.Mortality1y));
	value7.setText(getString (R.string.Treatment));
	value6.setText(getString (R.string.Risk));
	value4.setText(getString (R.string.PE3_string24));

		// The same radio button is checked again in onClick, so the boxes shown here match the
		// formula onClick applies.
		if (rbtn0.isChecked())
		{	checkbox_pe31.setVisibility(View.VISIBLE);
			checkbox_pe37.setVisibility(View.VISIBLE);
			checkbox_pe38.setVisibility(View.VISIBLE);
			checkbox_pe39.setVisibility(View.VISIBLE);
			value2a.setVisibility(View.VISIBLE);
			value4.setVisibility(View.VISIBLE);

			value3.setText(getString (R.string.PE3_string15a));
		}
		else
		{
				 // Hiding does not uncheck: a hidden box keeps its weight in PE1, PE7, PE8 or PE9,
				 // which the simplified sum never reads.
				 checkbox_pe31.setVisibility(View.GONE);
				 checkbox_pe37.setVisibility(View.GONE);
				 checkbox_pe38.setVisibility(View.GONE);
				 checkbox_pe39.setVisibility(View.GONE);
				 value2a.setVisibility(View.GONE);
				 value4.setVisibility(View.GONE);
				 value3.setText(getString (R.string.PE3_string17a));
		}
	}
/**
 * Maps each known checkbox id to its weight and flag, setting both on check and clearing both on
 * uncheck, so running it again for the same state changes nothing; that is what lets
 * onRestoreInstanceState replay it. Unknown ids leave every field unchanged, and a view that is
 * not a CheckBox makes the cast throw ClassCastException.
 */
public void onCheckboxClicked(View view) {
	// Is the view now checked?
	boolean checked = ((CheckBox) view).isChecked();
	// Check which checkbox was clicked
	int id = view.getId();
	if (id == R.id.checkbox_pe31) {
		if (checked)
			{PE1 = 10;}
		else
		{PE1 = 0;}
	}
	else if (id == R.id.checkbox_pe32) {
	    if (checked)
	    	{PE2 = 30; sPE2=1;}
	    else
	    	{PE2 = 0; sPE2=0;}
	}
	else if (id == R.id.checkbox_pe33) {
	    if (checked)
	    	{PE3 = 10; sPE3=1;}
	    else
	    	{PE3 = 0; sPE3=0;}
	}
	else if (id == R.id.checkbox_pe34) {
	    if (checked)
	    	{PE4 = 10; sPE4 = 1;}
	    else
	    	{PE4 = 0; sPE4 = 0;}
	}
	else if (id == R.id.checkbox_pe35) {
	    if (checked)
	    	{PE5 = 20; sPE5=1;}
	    else
	    	{PE5 = 0; sPE5=0;}
	}
	else if (id == R.id.checkbox_pe36) {
	    if (checked)
	    	{PE6 = 30; sPE6=1;}
	    else
	    	{PE6 = 0; sPE6=0;}
	}
	else if (id == R.id.checkbox_pe37) {
	    if (checked)
	    	{PE7 = 20;}
	    else
	    	{PE7 = 0;}
	}
	else if (id == R.id.checkbox_pe38) {
	    if (checked)
	    	{PE8 = 20;}
	    else
	    	{PE8 = 0;}
	}
	else if (id == R.id.checkbox_pe39) {
	    if (checked)
	    	{PE9 = 60;}
	    else
	    	{PE9 = 0;}
	}
	else if (id == R.id.checkbox_pe40) {
	    if (checked)
	    	{PE10 = 20; sPE10 = 1;}
	    else
	    	{PE10 = 0; sPE10 = 0;}
	}
}
//Обработчик клика
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.PE3_button)
			{
			// Built before parsing so the unparseable-age exit and the zero-age exit show the same
			// centred message.
			Toast toast = Toast.makeText(this, getString (R.string.zero), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);

			EditText intervalv = (EditText) findViewById(R.id.PE3interval1);
			// Empty or non-numeric text throws NumberFormatException, which ends the calculation
			// before any result view is touched.
			try {AGEi = Integer.parseInt(intervalv.getText().toString());
	        }
	        catch (NumberFormatException e) {
	        		toast.show();
	        		return;}
			// A zero age is rejected the same way; any other integer, including a negative one,
			// goes on to be summed as given.
			if (AGEi==0) {toast.show();return;}
			String value41 = null;
			String value21 = null;
			String value31 = null;
			String value61 = null;
			String value71 = null;
			String riskLevel;
			int pesum1;
			
		    // Band lookup tables indexed 0 to 4 by the five weighted-mode bands below; riskper
		    // feeds the PE3value2 percentage and mortalgroup the PE3value2a percentage.
		    int[] riskper = new int[6];
		    int[] mortalgroup = new int[6];

		    riskper[0] = 1;
		    riskper[1] = 3;
		    riskper[2] = 6;
		    riskper[3] = 10;
		    riskper[4] = 24;

		    mortalgroup[0] = 2;
		    mortalgroup[1] = 11;
		    mortalgroup[2] = 33;
		    mortalgroup[3] = 52;
		    mortalgroup[4] = 72;
			
			RadioButton rbtn0 = (RadioButton) findViewById(R.id.pesiradio0);
			if (rbtn0.isChecked())
			{
						String value2a;
						// Example: age 70 with only checkbox_pe32 checked gives 70 + 30 = 100,
						// which lands in the third band, so riskper[2] 6 and mortalgroup[2] 33 are
						// shown with RiskM.
						pesum1 = AGEi + PE1 + PE2 + PE3 + PE4 + PE5 + PE6 + PE7 + PE8 + PE9 + PE10;
						value31 = getString (R.string.PE3_string15a);
						value61 = getString (R.string.Risk);
						// Bands are 65 or less, 66 to 85, 86 to 105, 106 to 125, and 126 or more.
						if(pesum1 < 66)
		        		{
			        		value41 = getString(R.string.PE3_string24a);
		        			riskLevel = getString(R.string.RiskL);
		        			value71 = getString(R.string.PE3_string23a);
		        			value21 = String.valueOf(riskper[0]);
		        			value2a = String.valueOf(mortalgroup[0]);}
		        		else if(pesum1 < 86)
		        		{
		        			value41 = getString(R.string.PE3_string24b);
		        			riskLevel = getString(R.string.RiskL);
		        			value71 = getString(R.string.PE3_string23a);
		        			value21 = String.valueOf(riskper[1]);
		        			value2a = String.valueOf(mortalgroup[1]);}
		        		else if(pesum1 < 106)
		        		{
		        			value41 = getString(R.string.PE3_string24c);
		        			riskLevel = getString(R.string.RiskM);
		        			value71 = getString(R.string.PE3_string23b);
		        			value21 = String.valueOf(riskper[2]);
		        			value2a = String.valueOf(mortalgroup[2]);}
		        		else if(pesum1 < 126)
		        		{
		        			value41 = getString(R.string.PE3_string24d);
		        			riskLevel = getString(R.string.RiskH);
		        			value71 = getString(R.string.PE3_string23b);
		        			value21 = String.valueOf(riskper[3]);
		        			value2a = String.valueOf(mortalgroup[3]);}							
						else
						{
		        			value41 = getString(R.string.PE3_string24e);
		        			riskLevel = getString(R.string.RiskVH);
		        			value71 = getString(R.string.PE3_string23b);
		        			value21 = String.valueOf(riskper[4]);
		        			value2a = String.valueOf(mortalgroup[4]);
	        			}
						// Only the weighted mode writes PE3value2a; in the simplified mode
						// onRGClick hides that view and it keeps the caption it set.
						value2a = getString (R.string.Mortality1y) + " " + value2a + "%";
       				TextView dT012 = (TextView)findViewById(R.id.PE3value2a);
    				dT012.setText(value2a.toString());
    				}
			else
			{// simplified score: one point per criterion
			// Boxes pe33 and pe34 count as one point together, so checking both still adds only 1.
			if (sPE3==1 | sPE4==1) sPE34=1; else sPE34=0;

			// The age point applies only above 80, so an age of exactly 80 scores 0.
			if (AGEi>80) sAGEi=1; else sAGEi=0;
				// Example: age 82 with checkbox_pe35 checked gives 1 + 1 = 2; any nonzero total
				// takes the high-risk branch with 9.
				pesum1 = sAGEi + sPE2 + sPE34 + sPE5 + sPE6 +sPE10;
				value31 = getString (R.string.PE3_string17a);
				value61 = getString (R.string.Risk);
				if (pesum1==0)
		        		{
		        			// onRGClick hides PE3value4 in this mode, so a single space just
		        			// completes its caption.
		        			value41 = " ";
			        		riskLevel = getString(R.string.RiskL);
			        		value71 = getString(R.string.PE3_string23a);
			        		value21 = "1";}
				else
				{
					value41 = " ";
			        riskLevel = getString(R.string.RiskH);
					value71 = getString(R.string.PE3_string23b);
					value21 = "9";
					}						
				}
		    // Both modes reach this shared block with value31, value21, value41, value61, value71
		    // and riskLevel all assigned; each line becomes its fixed caption, a space and the
		    // computed value.
		    value31 = value31 + " " + Integer.toString(pesum1);
		    TextView txtTableRow = (TextView)findViewById(R.id.PE3value3);
		    txtTableRow.setText(value31.toString());
		    value21 = getString (R.string.PE3_string20) + " " + value21 + "%"; 
		    TextView dT01 = (TextView)findViewById(R.id.PE3value2);
			dT01.setText(value21.toString());
			value41 = getString (R.string.PE3_string24) + " " + value41.toString();
			TextView dT0 = (TextView)findViewById(R.id.PE3value4);
			dT0.setText(value41.toString());
			
			value61 = value61 + " " + riskLevel;
			TextView dT05 = (TextView)findViewById(R.id.PE3value6);
			dT05.setText(value61.toString());
			value71 = getString (R.string.Treatment) + " " + value71;
			TextView dT06 = (TextView)findViewById(R.id.PE3value7);
			dT06.setText(value71.toString());
			String mybuffs;//объединяем данные для сохранения
			// Newline-joined in the order risk, band text, percentage, score, treatment; the same
			// text goes to SaveFile and to the clipboard.
			mybuffs = value61.toString() + "\n" + value41 + "\n" + value21 + "\n" + value31 + "\n" + value71.toString();
			//сохранили данные
			MainActivity.SaveFile(mybuffs, getApplicationContext());
			
			
			// The clipboard copy happens only when Global.mybuff equals "1"; the clip label comes
			// from app_name.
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
		else if (id == R.id.PE31_button)
		{	
			// Advice's static fields are assigned before startActivity, giving it the title and
			// advice text for this screen.
			Advice.Advicest1 = getResources().getString(R.string.pe3_label);
			Advice.Advicest2 = getResources().getString(R.string.advice_pe3);
			Intent intent2 = new Intent(this, Advice.class); 
			startActivity(intent2); 
	}
	}
}
