/*
 * Computes a rate from five numeric fields and three spinners, then shows the rate, a total over a
 * chosen time and a duration. spinner1 picks the factor for the first field and, through sel1,
 * which list spinner2 shows: listArrayINF for positions below 3, listArrayINFunit otherwise.
 * Changing either of the first two spinners resets the three result views to bare labels, and
 * spinner3 presets the time field. onClick parses the fields, scales the first, computes the rate
 * for the spinner2 position and shows three rounded lines. It then saves them and, when
 * Global.mybuff is "1", copies them.
 */
package com.rendavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

public class Inf extends Activity implements View.OnClickListener {
	/**
	 * Factors applied to the first field by spinner1 position: position 0 uses Mg, 1 uses Mcg, 2
	 * uses Gr and any higher position uses Ut. Mcg therefore scales by 0.001 and Gr by 1000
	 * relative to Mg.
	 */
	final double Mg=1;
	final double Mcg=0.001;
	final double Gr=1000;
	final double Ut=1;
	Spinner spinner1;
	Spinner spinner2;
	ArrayAdapter<CharSequence> adapter2;
	ArrayAdapter<CharSequence> adapter21;
	Spinner spinner3;
	/**
	 * Last position reported by spinner1's listener. It picks the spinner2 list and the
	 * forward/reverse threshold: 8 for listArrayINF and 4 for listArrayINFunit.
	 */
	Integer sel1 = 0;
	
	//formats the hours and minutes
	public String formatHoursAndMinutes(int totalMinutes) {
		
	    // Splits a minute count into days, hours and minutes, leaving out each part that is zero.
	    // Example: 1505 gives 1 day (1440), leaving 65, which is 1 hour and 5 minutes. Two or more
	    // days replace everything with INF_string15, and zero or negative input yields an empty
	    // string.
	    String minutes = Integer.toString((totalMinutes % 1440) % 60);
	    minutes = (Integer.parseInt(minutes) > 0 ? minutes+" " + getString(R.string.Min) : "");
	    
	    String hours = Integer.toString((totalMinutes % 1440) / 60);
	    hours = (Integer.parseInt(hours) > 0 ? hours+" " + getString(R.string.Hours)+" "  : "");
	    
	    String strdays = Integer.toString(totalMinutes / 1440);
	    strdays = (Integer.parseInt(strdays) > 0 ? strdays+" " + getString(R.string.Days)+" "  : "") ;
		String str9="";
		int days = (totalMinutes / 1440);
		if (days>=2) str9=getString(R.string.INF_string15);
		else str9=strdays+hours+minutes;	
	    return str9;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.INF_string0));
        setContentView(R.layout.inf);
        // Called before any adapter is set; it looks the spinners up itself and attaches their
        // listeners, which also fire for the initial selections once the views are laid out.
        addListenerOnSpinnerItemSelection();
        spinner1 = (Spinner) findViewById(R.id.spinner1inf);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.listArrayINF1, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        spinner1.setAdapter(adapter);
        spinner2 = (Spinner) findViewById(R.id.spinner2inf);
        adapter2 = ArrayAdapter.createFromResource(this, R.array.listArrayINF, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.custom_spinner);
        spinner2.setAdapter(adapter2);
        // Position 7 of listArrayINF is the forward default, and the reverse computation also
        // takes its label from index 7 of that array.
        spinner2.setSelection(7);
        adapter21 = ArrayAdapter.createFromResource(this, R.array.listArrayINFunit, android.R.layout.simple_spinner_item);
        adapter21.setDropDownViewResource(R.layout.custom_spinner);
        
        spinner3 = (Spinner) findViewById(R.id.spinner3inf);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.listArrayINF3, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(R.layout.custom_spinner);
        spinner3.setAdapter(adapter3);
        // Position 2 makes SelectItems3 preset the time field to 20.
        spinner3.setSelection(2);
	    findViewById(R.id.inf_button).setOnClickListener(this);
	    findViewById(R.id.inf1_button).setOnClickListener(this);		 
	}
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinner1inf);
		//set listener 1 spinner
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{		    	
			@Override
			
			public void onItemSelected(AdapterView<?> parent,
					View view, int pos, long id) {
				sel1 = pos;
				if (sel1 < 3) 
				  {
					// Swapping adapters also resets spinner2 to the default position for the list
					// now shown.
					spinner2.setAdapter(adapter2); 
					spinner2.setSelection(7);
				  }
				else
				  {
					spinner2.setAdapter(adapter21);
					spinner2.setSelection(0);
				  }					
				Context context = getApplicationContext();
				TextView vtext5 = (TextView)findViewById(R.id.INFvalue5);
				TextView vtext6 = (TextView)findViewById(R.id.INFvalue6);
		        TextView vtext8 = (TextView)findViewById(R.id.INFvalue8);
		        // The result views are reset to bare labels so that earlier numbers never stay
		        // next to a changed unit.
		        vtext5.setText(context.getString(R.string.INF_string8a));
		    	vtext6.setText(context.getString(R.string.INF_string14));
		    	vtext8.setText(context.getString(R.string.INF_string13a));
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}	 
		});
		spinner2 = (Spinner) findViewById(R.id.spinner2inf);
		//set listener 2 spinner
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{		    	
			@Override
			
			public void onItemSelected(AdapterView<?> parent,
					View view, int pos, long id) {
				Context context = getApplicationContext();
				TextView vtext5 = (TextView)findViewById(R.id.INFvalue5);
				TextView vtext6 = (TextView)findViewById(R.id.INFvalue6);
		        TextView vtext8 = (TextView)findViewById(R.id.INFvalue8);
		        vtext5.setText(context.getString(R.string.INF_string8a));
		    	vtext6.setText(context.getString(R.string.INF_string14));
		    	vtext8.setText(context.getString(R.string.INF_string13a));	
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}	 
		});
		spinner3 = (Spinner) findViewById(R.id.spinner3inf);
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{		    	
			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int pos, long id) 
			{
				// Only positions 0 to 3 are handled; any other position leaves the time field as
				// it is.
				SelectItems3(spinner3.getSelectedItemPosition());
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}	 
		});
	}	
	//presets the time interval for the item selected in spinner 3
	public void SelectItems3(int sel3)
	{	
		EditText et99 = (EditText)findViewById(R.id.INFinterval99);
		switch(sel3)
		{
			case 0:
				et99.setText("10");
			break;
			case 1:
				et99.setText("15");
			break;
			case 2:
				et99.setText("20");
			break;
			case 3:
				et99.setText("60");
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inf1_button:
			Advice.Advicest1=getResources().getString(R.string.label4e);
			Advice.Advicest2=getResources().getString(R.string.INF_advice);
			Intent intent =new Intent(Inf.this,Advice.class);
			startActivity(intent);
			break;
		case R.id.inf_button:
	        // One toast covers every unparsable field, a zero first field, and in the reverse
	        // direction a zero second or third field. Any of these ends the calculation with no
	        // output.
	        Toast myToast = Toast.makeText(this, getString(R.string.zero), Toast.LENGTH_SHORT);
	        myToast.setGravity(Gravity.CENTER, 0, 0);
		    EditText et = (EditText)findViewById(R.id.INFinterval);
	        double interval_mcg=0;
	        try{
	        	interval_mcg = Double.parseDouble(et.getText().toString());
	        } 
	        catch(NumberFormatException nfe) { myToast.show(); break;}
	        // The first field is checked for zero in every direction. It becomes interval1_mcg, the
	        // divisor of interval1_mcgmin, and every factor is nonzero.
	        if (interval_mcg==0) 
	        {myToast.show();break;}
	        EditText et2 = (EditText)findViewById(R.id.INFinterval2);
	        double interval2_sh=0;
	        try{
	        	interval2_sh = Double.parseDouble(et2.getText().toString());
	        } 
	        catch(NumberFormatException nfe) { myToast.show(); break;}
	        EditText et3 = (EditText)findViewById(R.id.INFinterval3);
	        double interval3_mgch=0;
	        try{
	        	interval3_mgch = Double.parseDouble(et3.getText().toString());
	        } 
	        catch(NumberFormatException nfe) { myToast.show(); break;}
	        EditText et4 = (EditText)findViewById(R.id.INFinterval4);
	        double interval4_number=0;
	        try{
	        	interval4_number = Double.parseDouble(et4.getText().toString());
	        } 
	        catch(NumberFormatException nfe) { myToast.show(); break;}
	        EditText et5 = (EditText)findViewById(R.id.INFinterval99);
	        double interval5_time=0;
	        try{
	        	interval5_time = Double.parseDouble(et5.getText().toString());
	        } 
	        catch(NumberFormatException nfe) { myToast.show(); break;}
	        double interval1_mcg=0;
	        // selected chooses the unit factor, while sel1 chooses the formula branch and the
	        // reverse threshold below.
	        int selected = spinner1.getSelectedItemPosition();
	        int selected2 = spinner2.getSelectedItemPosition();
	        // The reverse entry divides by the second and third fields.
	        if (selected2>=(sel1<3?8:4) && (interval2_sh==0 || interval3_mgch==0))
	        {myToast.show();break;}
	        if(selected == 0)	interval1_mcg=interval_mcg*Mg;
	        else if(selected == 1) interval1_mcg=interval_mcg*Mcg;
	        else if(selected == 2) interval1_mcg=interval_mcg*Gr;
	        else interval1_mcg=interval_mcg*Ut;
	        // Second field divided by the scaled first field; example: first field 100 at position
	        // 0 and second field 50 give 0.5.
	        double interval1_mcgmin=interval2_sh/interval1_mcg;
	        double resultinf=0;
	        double resultinf2=0;
	        String strinf=getString(R.string.INF_string8b);
	        // Forward positions multiply interval1_mcgmin by the fourth field and then, depending
	        // on the case, by 60, by 0.001 and by the third field. Example: 0.5 with a fourth
	        // field of 10 gives 5 at position 0 and 300 at position 1.
	        if (sel1<3)
	        {
		        switch(selected2)
		        {
		            case 1:
		            	resultinf=interval1_mcgmin*interval4_number*60;
		            	break;
		            case 2:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	resultinf=resultinf*interval3_mgch;
		            	break;
		            case 3:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	resultinf=resultinf*interval3_mgch;
		            	resultinf=resultinf*60;
		            	break;
		            case 4:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	resultinf=resultinf*0.001;
		            	break;
		            case 5:
		            	resultinf=interval1_mcgmin*interval4_number*60;
		            	resultinf=resultinf*0.001;
		            	break;
		            case 6:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	resultinf=resultinf*0.001;
		            	resultinf=resultinf*interval3_mgch;
		            	break;
		            case 7:
		            	resultinf=interval1_mcgmin*interval4_number*60;
		            	resultinf=resultinf*0.001;
		            	resultinf=resultinf*interval3_mgch;
		            	break;
		            case 0:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	break;
		            default:
		            	// Reverse computation: scaled first field over the second, times the
		            	// fourth, over the third times 60. A result above 1 is labelled with
		            	// listArrayINF[3]; at or below 1 it is multiplied by 1000 and labelled
		            	// with listArrayINF[7]. Example: 100/50×10/(2×60) ≈ 0.167, which is shown
		            	// as 166.7.
		            	resultinf=interval1_mcg/interval2_sh*interval4_number/(interval3_mgch*60);
		            	if (resultinf>1)
		            	{
		            		strinf = getResources().getStringArray(R.array.listArrayINF)[3];
		            	}
		            	else
		            	{
		            		resultinf=resultinf*1000;
		            		strinf = getResources().getStringArray(R.array.listArrayINF)[7];
		            	}
		            	break;
		        }
	        }
	        else
	        {
		        // Forward positions 0 to 3 repeat the first four formulas above. The reverse case
		        // here divides by the third field without the factor 60 and is labelled with
		        // listArrayINFunit[2].
		        switch(selected2)
		        {
		            case 1:
		            	resultinf=interval1_mcgmin*interval4_number*60;
		            	break;
		            case 2:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	resultinf=resultinf*interval3_mgch;
		            	break;
		            case 3:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	resultinf=resultinf*interval3_mgch;
		            	resultinf=resultinf*60;
		            	break;
		            case 0:
		            	resultinf=interval1_mcgmin*interval4_number;
		            	break;
		            default:
		            	resultinf=interval1_mcg/interval2_sh*interval4_number/interval3_mgch;
		            	strinf = getResources().getStringArray(R.array.listArrayINFunit)[2];
		            	break;
		        }
	        }
	        String resultinf5;
	        BigDecimal rounded = new BigDecimal(resultinf);
	        // new BigDecimal(double) keeps the exact binary value, which is then rounded half up
	        // to one decimal, so 166.666… becomes 166.7.
	        resultinf5 = rounded.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
	        String s5=getString(R.string.INF_string8a)+" "+resultinf5+" "+strinf;
	        TextView t5=(TextView)findViewById(R.id.INFvalue5);
        	t5.setText(s5);
	        // Forward positions (below 8, or below 4 in the unit list) scale the computed rate.
	        // The reverse entry uses interval4_number directly.
	        if (selected2<(sel1<3?8:4)) resultinf2=interval5_time*resultinf;
	        else resultinf2=interval5_time*interval4_number;
        	
	        String resultinf6;
	        // Total over the fifth field's time, divided by 60 and rounded to a whole number;
	        // example: time 20 and rate 300 give 6000/60 = 100.
	        BigDecimal rounded2 = new BigDecimal(resultinf2/60);
	        resultinf6 = rounded2.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
	        String s6=getString(R.string.INF_string14)+" "+resultinf6+" "+getString(R.string.INF_string10a);
	        TextView t6=(TextView)findViewById(R.id.INFvalue6);
        	t6.setText(s6);
        	int resultinf7=0;
        	// Minutes needed for the second field at the computed rate; example: 50/300×60 = 10,
        	// which is shown as 10 minutes. The int cast truncates. By Java's narrowing rules, a
        	// zero rate turns the infinite quotient into Integer.MAX_VALUE, shown as INF_string15,
        	// and 0/0 becomes 0, an empty duration.
        	if (selected2<(sel1<3?8:4)) resultinf7=(int)((interval2_sh/resultinf)*60);
        	else resultinf7=(int)((interval2_sh/interval4_number)*60);
        	
        	String s7=formatHoursAndMinutes(resultinf7);
	            	
	        String str8=getString(R.string.INF_string13a)+" "+s7;
        	TextView t8=(TextView)findViewById(R.id.INFvalue8);
        	t8.setText(str8);
        	String strtxt=s5+"\n"+s6+"\n"+str8;
        	// The saved and copied text is the three result lines joined by newlines.
        	MainActivity.SaveFile(strtxt, getApplicationContext());
        	if (Global.mybuff.equals("1"))
			{
				String appName = getResources().getString(R.string.app_name);
				android.content.ClipboardManager cm = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
    			android.content.ClipData clip = android.content.ClipData.newPlainText(appName, strtxt);
    			    
    			cm.setPrimaryClip(clip);	
			}
	        break;
		}
	}
}
