/*
 * Scores one spinner choice and six checkboxes into a point total when the calculate button is
 * pressed, then looks up a percentage by that total and grades it into a risk label and a
 * treatment text. onClick re-reads every widget on each press, so the int fields only carry the
 * points of the last press. The four result lines go to text views, to MainActivity.SaveFile and,
 * when Global.mybuff is "1", to the clipboard. The other button passes this screen's title and
 * advice text to Advice through its static fields and opens it.
 */
package com.rendavio;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

public class Af1 extends Activity implements OnClickListener{
	Spinner spinner1;
	/**
	 * Per-factor points, rewritten on every calculate press; score is only read, to give the first
	 * checkbox 2 points while it is 0 and 1 point otherwise.
	 */
	int score=0,AF=0,AF1=0,AF2=0,AF5female=0,AF4=0,AF3=0,AF6=0;
	@Override
	//Start
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.af_label));
		setContentView(R.layout.af1);
	    // The listener does nothing, so the choice is read only at click time; the method finds
	    // the spinner by id itself, so it can run before the field is set below.
	    addListenerOnSpinnerItemSelection();
		spinner1 = (Spinner) findViewById(R.id.spinner1af);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
		        R.array.listArrayAF, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(R.layout.custom_spinner);
	
		spinner1.setAdapter(adapter);
		final Button button = (Button) findViewById(R.id.AF_button);
		// Both buttons share onClick, which branches on the clicked view's id.
		button.setOnClickListener(this);
		final Button button1= (Button) findViewById(R.id.AF1_button);
		button1.setOnClickListener(this);	}
		//Spinned items
		public void addListenerOnSpinnerItemSelection() {
			spinner1 = (Spinner) findViewById(R.id.spinner1af);
			spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		}
		//on Click
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.AF_button:
				final CheckBox cb1 = (CheckBox) findViewById(R.id.checkbox_1);
			    if(cb1.isChecked()){
			    	if (score==0){
			    		AF1=2;
			    	}
			    	else{
			    		AF1=1;
			    	}
			     }
			    else{
			       AF1=0;
			     }
			    // Each remaining box is worth exactly 1, so the six boxes give 0 to 7 points in
			    // all.
			    final CheckBox cb2 = (CheckBox) findViewById(R.id.checkbox_2);
			    if(cb2.isChecked()){
			       AF2=1;
			    }
			    else{
			       AF2=0;
			     } 
			    final CheckBox cb3 = (CheckBox) findViewById(R.id.checkbox_3);
			    if(cb3.isChecked()){
			       AF3=1;
			    } 
			    else{
			       AF3=0;
			     }
			    final CheckBox cb4 = (CheckBox) findViewById(R.id.checkbox_4);
			    if(cb4.isChecked()){
			       AF4=1;
			    } 
			    else{
			       AF4=0;
			    }
			    final CheckBox cb5female = (CheckBox) findViewById(R.id.checkbox_5);
			    if(cb5female.isChecked()){
			          AF5female=1;
			     } 
			    else{
			          AF5female=0;
			        }
			    final CheckBox cb6 = (CheckBox) findViewById(R.id.checkbox_6);
			    if(cb6.isChecked()){
			       AF6=1;
			    } 
			    else{
			       AF6=0;
			     }
			    //All factors
			    int i= spinner1.getSelectedItemPosition();
				  //points per spinner position
				  int[] ArrayAF = new int[]{0,1,2,2};
				  // Indexed by the point total, at most 2 + 7 = 9, the last of these ten entries;
				  // e.g. spinner position 2 (2 points) with the first box (2) and the fifth box
				  // (1) gives 5 and "5.6%".
				  String score_percentage[]={"0.4%","0.7%","1.9%","2.9%","4.2%","5.6%","7.6%","8.4%","8.4%","8.7%"};
				  String scoreString=getString(R.string.AF_string10a);
				  // ArrayAF has four entries, so the spinner's list must offer positions 0 to 3
				  // only.
				  AF=ArrayAF[i];
				  String percentage=score_percentage[AF+AF1+AF2+AF3+AF4+AF5female+AF6];
				  String risk=null;
				  String fc = null;
				  int final_score=0;
				  int scorefor_grading=AF+AF1+AF2+AF3+AF4+AF5female+AF6;
				  
				//Grade  
				  if (scorefor_grading==0 ){
				    	   risk= getString(R.string.RiskL);
				    	   fc = getString(R.string.AF_string13);
				          }
						   // Each total meets only one of these separate tests, and totals are
						   // never negative, so risk and fc are always set. A total of 1 or 2
						   // grades one level lower when the AF5female box is part of it, e.g. a
						   // total of 2 with that box is RiskM rather than RiskH.
						   if (scorefor_grading==1){
				          if (AF5female==1) {
				          risk=getString(R.string.RiskL);
				          fc = getString(R.string.AF_string13);
				          }
				          else{
				          risk=getString(R.string.RiskM);
				          fc = getString(R.string.AF_string13a);
				         }
				        }
				        if (scorefor_grading==2){
				          if (AF5female==1) {
				            risk=getString(R.string.RiskM);
				            fc = getString(R.string.AF_string13a);
				          }
				          else{
				            risk=getString(R.string.RiskH);
				            fc = getString(R.string.AF_string13b);
				          }  
				        }
				        // Any total of 3 or more is graded high whichever boxes gave it, including
				        // the example total of 5.
				        if (scorefor_grading-2>0){
				          risk=getString(R.string.RiskH);
				          fc = getString(R.string.AF_string13b);
				        }
				  final_score=scorefor_grading;
				  ///TEXT VIEW
					String riskstring=getString(R.string.AF_string16) + " " + risk;
					TextView riskvalue60 = (TextView) findViewById(R.id.AFvalue60);
					riskvalue60.setText(riskstring);
					String displaystringpercentage=getString(R.string.AF_string9a) + " " + percentage;
					TextView percentagedisplay = (TextView) findViewById(R.id.AFvalue3);
					percentagedisplay.setText(displaystringpercentage);
					String scoredisplaystring=scoreString +" " + final_score;
					TextView textview_4 = (TextView) findViewById(R.id.AFvalue4);
					textview_4.setText(scoredisplaystring);
					String form_string=getString(R.string.Treatment) + " " + fc;
					TextView form_obtain = (TextView) findViewById(R.id.AFvalue5);
					form_obtain.setText(form_string);
					//SetTextfor clipboard and save file
					String spinneroutput3;
					// The same strings shown on screen are joined with newlines for saving and
					// copying.
					spinneroutput3=riskstring+"\n"+
					displaystringpercentage+"\n"+
					scoredisplaystring+"\n"+
					form_string;
					MainActivity.SaveFile(spinneroutput3,getApplicationContext());
					if (Global.mybuff.equals("1")){
					    String textlabel = getResources().getString(R.string.app_name);
					    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					    ClipData clip = ClipData.newPlainText(textlabel,spinneroutput3);
					    clipboard.setPrimaryClip(clip);
					}   	
				break;
			case R.id.AF1_button:
				// Advice reads its title and body from these static fields, so they are set before
				// it starts.
				Advice.Advicest1=getResources().getString(R.string.af_label);
				Advice.Advicest2=getResources().getString(R.string.advice_af1);
				//launch advice screen
				final Intent nextpage = new Intent(this, Advice.class);
				startActivity(nextpage);
				break;	
			default :break;	
			}
		}
}
