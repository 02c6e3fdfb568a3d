/*
 * Sums seven weighted checkboxes (weights 1 to 3, total 0 to 12) and maps the score to six bands,
 * each giving a risk label, two percentages and a recommendation string. onCheckboxClicked keeps
 * each box's weight or 0 in a field. onClick adds them, writes the score and the band results to
 * five views, saves the combined text through MainActivity.SaveFile and copies it to the clipboard
 * when Global.mybuff is "1". The second button opens Advice.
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

public class Pe7improve extends Activity implements View.OnClickListener{
	/**
	 * PE1, PE4 and PE5 weigh 1, PE2, PE6 and PE7 weigh 2, and PE3 weighs 3; each is 0 while its
	 * box is unchecked.
	 */
	int PE1 = 0, PE2 = 0, PE3=0, PE4=0, PE5=0, PE6=0, PE7=0;
	@Override 
    protected void onCreate(Bundle savedInstanceState) { 
         super.onCreate(savedInstanceState); 
         setTitle(getResources().getString(R.string.improve_label));
         setContentView(R.layout.pe7improve);
	     findViewById(R.id.PE7_button).setOnClickListener(this);
	     findViewById(R.id.PE71_button).setOnClickListener(this);
  }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored views come back without their clicks, so run their handlers again.
        for (int id : new int[] {R.id.checkbox_PE70, R.id.checkbox_PE71, R.id.checkbox_PE72,
                R.id.checkbox_PE73, R.id.checkbox_PE74, R.id.checkbox_PE75, R.id.checkbox_PE76})
            onCheckboxClicked(findViewById(id));
    }
/**
 * Sets the weight on check and 0 on uncheck, so onRestoreInstanceState can replay it for each box
 * without double counting.
 */
public void onCheckboxClicked(View view) {
	// Is the view now checked?
	boolean checked = ((CheckBox) view).isChecked();
	// Check which checkbox was clicked
	int id = view.getId();
	if (id == R.id.checkbox_PE70) {
		if (checked)
			{PE1 = 1;}
		else
		{PE1 = 0;}
	}
	else if (id == R.id.checkbox_PE71) {
	    if (checked)
	    	{PE2 = 2;}
	    else
	    	{PE2 = 0;}
	}
	else if (id == R.id.checkbox_PE72) {
	    if (checked)
	    	{PE3 = 3;}
	    else
	    	{PE3 = 0;}
	}
	else if (id == R.id.checkbox_PE73) {
	    if (checked)
	    	{PE4 = 1;}
	    else
	    	{PE4 = 0;}
	}
	else if (id == R.id.checkbox_PE74) {
	    if (checked)
	    	{PE5 = 1;}
	    else
	    	{PE5 = 0;}
	}
	else if (id == R.id.checkbox_PE75) {
	    if (checked)
	    	{PE6 = 2;}
	    else
	    	{PE6 = 0;}
	}
	else if (id == R.id.checkbox_PE76) {
	    if (checked)
	    	{PE7 = 2;}
	    else
	    	{PE7 = 0;}
	}
}
@Override
    public void onClick(View v) {
            int id = v.getId();
			if (id == R.id.PE7_button)
			{
			    String riskpf;
			    String moftmp;
				String pf;
				String risk;
				String pesum; 
			    int pesum1 =0;
			    // Example: checkbox_PE71 and checkbox_PE72 give 2 + 3 = 5, which passes every
			    // bound below and takes the last branch: RiskH, 8.1% and 3.8%.
			    pesum1 = PE1+PE2+PE3+PE4+PE5+PE6+PE7;
			    pesum = Integer.toString(pesum1);
				pesum = getString(R.string.PE7_string13a) + " " + pesum;
				TextView txtTableRow = (TextView)findViewById(R.id.PE7value9);
			    txtTableRow.setText(pesum.toString());
			    
				// The bands are the single scores 0, 1, 2, 3 and 4, then 5 or more; RiskL covers 0
				// to 1, RiskM 2 to 3 and RiskH 4 and up, with PE7_string15c, b and a following the
				// same split.
				if (pesum1<1)
				{
					risk=getString(R.string.RiskL);
					pf = getString(R.string.PE7_string15) + " " + getString(R.string.PE7_string15c);
					riskpf = "0.4%";
					moftmp = "0.3%";
				}
				else if (pesum1<2)
				{
					risk=getString(R.string.RiskL);
					pf = getString(R.string.PE7_string15) + " " + getString(R.string.PE7_string15c);
					riskpf = "0.6%";
					moftmp = "0.3%";
				}
				else if (pesum1<3)
				{
					risk=getString(R.string.RiskM);
					pf = getString(R.string.PE7_string15) + " " + getString(R.string.PE7_string15b);
					riskpf = "1.5%";
					moftmp = "0.6%";
				}
				else if (pesum1<4)
				{
					risk=getString(R.string.RiskM);
					pf = getString(R.string.PE7_string15) + " " + getString(R.string.PE7_string15b);
					riskpf = "1.6%";
					moftmp = "0.8%";
				}
				else if (pesum1<5)
				{
					risk=getString(R.string.RiskH);
					pf = getString(R.string.PE7_string15) + " " + getString(R.string.PE7_string15a);
					riskpf = "4.8%";
					moftmp = "2.8%";
				}
				else
				{
					risk=getString(R.string.RiskH);
					pf = getString(R.string.PE7_string15) + " " + getString(R.string.PE7_string15a);
					riskpf = "8.1%";
					moftmp = "3.8%";
				}
				
				// Captions are prefixed only after the band is chosen, so the band branches deal
				// in bare values.
				risk = getString(R.string.PE7_string14a) + " " + risk;
				TextView dT4 = (TextView)findViewById(R.id.PE7value6);
				dT4.setText(risk.toString());
				riskpf = getString(R.string.PE7_string16) + " " + riskpf;
				TextView dT5 = (TextView)findViewById(R.id.PE7value7);
				dT5.setText(riskpf.toString());
				moftmp = getString(R.string.PE7_string16a) + " " + moftmp;
				TextView dT6 = (TextView)findViewById(R.id.PE7value8);
				dT6.setText(moftmp.toString());
				TextView dT7 = (TextView)findViewById(R.id.PE7value10);
				dT7.setText(pf.toString());
				
				// The joined order is risk, first percentage, second percentage, score line,
				// recommendation, used for both SaveFile and the clipboard.
				String mybuffs;
				//объединяем данные для сохранения
				mybuffs = risk.toString() + "\n" + riskpf.toString() + "\n" + moftmp.toString() + "\n" + pesum.toString() + "\n" + pf;
			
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
			else if (id == R.id.PE71_button)
			{	
				// Advice's static fields are assigned before the intent starts so it shows this
				// screen's title and advice.
				Advice.Advicest1 = getResources().getString(R.string.improve_label);
				Advice.Advicest2 = getResources().getString(R.string.advice_PE7);
				Intent intent2 = new Intent(this, Advice.class); 
				startActivity(intent2); 
			}
	}
}
