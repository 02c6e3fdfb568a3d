/*
 * Adds five checkbox values, three worth +1 and two worth -1 or -2, into a score from -3 to 3 and
 * maps it to a percentage and a low or high label. onCheckboxClicked stores each box's value in a
 * field, and onClick sums the fields and writes three captioned result lines. It passes them to
 * MainActivity.SaveFile and copies them to the clipboard when Global.mybuff is "1"; the second
 * button opens Advice.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class Pe6 extends Activity implements View.OnClickListener{
	/**
	 * Each field is 0 while its box is unchecked; OT3 and OT4 hold the negative weights.
	 */
	int OT1=0,OT2=0,OT3=0,OT4=0,OT5=0;
	@Override 
    protected void onCreate(Bundle savedInstanceState) { 
         super.onCreate(savedInstanceState); 
         setTitle(getResources().getString(R.string.label10d1)); 
         setContentView(R.layout.pe6);  
        findViewById(R.id.PE6_button).setOnClickListener(this);
        findViewById(R.id.PE61_button).setOnClickListener(this);
  }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_PE60, R.id.checkbox_PE6, R.id.checkbox_PE61,
                R.id.checkbox_PE62, R.id.checkbox_PE63})
            onCheckboxClicked(findViewById(id));
    }
/**
 * Sets or clears the field of the clicked box, so rerunning it on the restored state yields the
 * same values.
 */
public void onCheckboxClicked(View view) {
	// Is the view now checked?
	boolean checked = ((CheckBox) view).isChecked();
	// Check which checkbox was clicked
	int id = view.getId();
	if (id == R.id.checkbox_PE60) {
		if (checked)
			{OT1 = 1;}
		else
		{OT1 = 0;}
	}
	else if (id == R.id.checkbox_PE6) {
	    if (checked)
	    	{OT2 = 1;}
	    else
	    	{OT2 = 0;}
	}
	else if (id == R.id.checkbox_PE61) {
	    if (checked)
	    	{OT3 = -1;}
	    else
	    	{OT3 = 0;}
	}
	else if (id == R.id.checkbox_PE62) {
	    if (checked)
	    	{OT4 = -2;}
	    else
	    	{OT4 = 0;}
	}
	else if (id == R.id.checkbox_PE63) {
	    if (checked)
	    	{OT5 = 1;}
	    else
	    	{OT5 = 0;}
	}
}
@Override
    public void onClick(View v) {
	 // Indexed by score: -3 and -2 share index 0, and -1 to 3 map to indices 1 to 5.
	 String[] risk = new String[6];
	 risk[0] = "0%"; 
	 risk[1] = "5.1%";
	 risk[2] = "10%"; 
	 risk[3] = "13%"; 
	 risk[4] = "18%"; 
	 risk[5] = "50%"; 
	 String value61 = null, value41=null, value42 = null;
	int id = v.getId();
		if (id == R.id.PE6_button)
				{ 
				 String perc;
				 int pesum = OT1 + OT2 + OT3+ OT4 + OT5;
				 // Example: boxes PE60 and PE62 checked give 1 - 2 = -1, so 5.1% and, since the
				 // score is at most 0, the low-risk label. The final else catches 3, the highest
				 // reachable sum.
				 if (pesum <= -3){ perc = risk[0];}
				 else if (pesum == -2){ perc = risk[0];}
				 else if (pesum == -1){ perc = risk[1];}
				 else if (pesum == 0){ perc = risk[2];}
				 else if (pesum == 1){ perc = risk[3];}
				 else if (pesum == 2){ perc = risk[4];}
				 else {perc = risk[5];}
				   //presentation
				   if (pesum<=0) value41 = getString (R.string.RiskL); else value41 = getString (R.string.RiskH);
				   value61 = getString (R.string.PE6_string6);
				   value61 = value61 + " " + value41.toString();
				   
				   // value41 is reused here, so the risk label must be folded into value61 above
				   // before this overwrite.
				   value41 = getString (R.string.PE6_string12a);
				   value41 = value41 + " " + perc;
				   
				   String value43 = String.valueOf(pesum);
				   value42 = getString (R.string.PE6_string13a);						
				   value42 = value42 + " " + value43 + "";

				   TextView dT = (TextView)findViewById(R.id.PE6value6);
   				   dT.setText(value61.toString());
   				   dT = (TextView)findViewById(R.id.PE6value11);
   				   dT.setText(value41.toString());
   				   dT = (TextView)findViewById(R.id.PE6value11a);
   				   dT.setText(value42.toString());
   				   
    				String mybuffs;//объединяем данные для сохранения
    				// Order is risk label, percentage, score, for both the saved file and the
    				// clipboard.
    				mybuffs = value61.toString() + "\n" + value41.toString() + "\n"  + value42.toString();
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
else if (id == R.id.PE61_button)
{	
	// Advice's static title and text are set before startActivity launches it.
	Advice.Advicest1 = getResources().getString(R.string.label10d1);
	Advice.Advicest2 = getResources().getString(R.string.advice_pe6);
	Intent intent2 = new Intent(this, Advice.class); 
	startActivity(intent2); 
}
	}		
	}
