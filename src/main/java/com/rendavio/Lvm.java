/*
 * Runs one calculator screen whose mode comes from the selected position of the first spinner.
 * Choosing a position relabels the input and result rows, shows or hides radio groups, tables and
 * a second spinner, and pre-fills the main input with a default from resources. onDVClick swaps
 * those labels according to whether lvmradio20 is checked. The calculate button reads two numbers
 * that together give kgh, then the main input and, in some modes, one or two more fields, and
 * builds three result strings for LVvalue10 to LVvalue12. That text is passed to
 * MainActivity.SaveFile and, when Global.mybuff is "1", copied to the clipboard; a second button
 * opens Advice.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * The activity is its own click listener for both buttons. All state other than the two spinner
 * fields lives in the views and is read back with findViewById each time it is needed.
 */
public class Lvm extends Activity implements OnClickListener {

	/**
	 * Both spinners are looked up in addListenerOnSpinnerItemSelection and again in onCreate. The
	 * listener and onClick read them through these fields, so the fields must be set before any
	 * selection event or click arrives.
	 */
	Spinner  spinner1, spinner2;

	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			final String screenTitle = getResources().getString(R.string.label5l);
			this.setTitle(screenTitle);
			setContentView(R.layout.lvm);
			// The listener is attached before the adapters are set. This works because the method
			// looks up both spinners itself, so the fields are non-null when it registers the
			// listener.
			addListenerOnSpinnerItemSelection();
			spinner1 = (Spinner) findViewById(R.id.spinnerlvm);
			// Entries come from the string arrays listArrayLVM and listArrayLVM1. Their order
			// decides which branch each position reaches in the listener and in onClick, so
			// reordering an array changes the calculation behind an entry.
			final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.listArrayLVM, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(R.layout.custom_spinner);
			spinner1.setAdapter(adapter);
			spinner2 = (Spinner) findViewById(R.id.spinnerlvm1);
			final ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
				R.array.listArrayLVM1, android.R.layout.simple_spinner_item);
			adapter1.setDropDownViewResource(R.layout.custom_spinner);
			spinner2.setAdapter(adapter1);
			// The start state hides radioGroup1lvm, LVvalue1a and the second spinner, which
			// matches what the position-0 branch of the listener sets.
			final RadioGroup rg11 = (RadioGroup) findViewById(R.id.radioGroup1lvm);
			rg11.setVisibility(View.GONE);
			final TextView tv1a = (TextView)findViewById(R.id.LVvalue1a);
			tv1a.setVisibility(View.GONE);
			spinner2.setVisibility(View.GONE);
			// Only the two buttons are wired here; onClick tells them apart by view id.
			findViewById(R.id.LV_button).setOnClickListener(this);
			findViewById(R.id.LV1_button).setOnClickListener(this);
		}
	/**
	 * Attaches a listener that re-lays out the screen for the newly selected mode. Each branch
	 * sets the visibility of the same nine views and the texts of LVvalue22, LVvalue22a, LVvalue10
	 * and LVvalue11, so a mode replaces the layout left by the previous one. The checked state of
	 * lvmradio20 (set in only some branches) and, at position 4, the text of LVvalue12 can carry
	 * over from the previous mode.
	 */
	public void addListenerOnSpinnerItemSelection() {
		spinner1 = (Spinner) findViewById(R.id.spinnerlvm);
		spinner2 = (Spinner) findViewById(R.id.spinnerlvm1);
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { 
				final RadioGroup rg11 = (RadioGroup) findViewById(R.id.radioGroup1lvm);
				final RadioGroup rg22 = (RadioGroup) findViewById(R.id.radioGroup2lvm);
				final TextView tv22 = (TextView)findViewById(R.id.LVvalue22);
				final EditText et22a = (EditText) findViewById(R.id.LVvalue22a);
				final TextView tv23 = (TextView)findViewById(R.id.LVvalue23);
				final EditText et23a = (EditText) findViewById(R.id.LVvalue23a);
				final TextView tv10 = (TextView)findViewById(R.id.LVvalue10);
				final TextView tv11 = (TextView)findViewById(R.id.LVvalue11);
				final TextView tv12 = (TextView)findViewById(R.id.LVvalue12);
				final TextView tv1a = (TextView)findViewById(R.id.LVvalue1a);
				final Context context = getApplicationContext();
				final TableLayout tableLayout1 = (TableLayout) findViewById(R.id.tableLayout1lvm);
				final TableLayout tableLayout01 = (TableLayout) findViewById(R.id.tableLayout01lvm);
				final RadioButton rb0 = (RadioButton) findViewById(R.id.lvmradio20);
				// The position is read back from spinner1 rather than taken from the position
				// argument; both name the selected row.
				final int pos = spinner1.getSelectedItemPosition();
				// Position 0 hides the first radio group, shows the second and checks lvmradio20,
				// so the labels set here match the checked branch of onDVClick for this position.
				if(pos == 0) {
					tv1a.setVisibility(View.GONE);
					spinner2.setVisibility(View.GONE);
					rg11.setVisibility(View.GONE);
					rg22.setVisibility(View.VISIBLE);
					rb0.setChecked(true);
					// Focus and a resource default go to LVvalue22a, the field onClick parses as
					// L2 in every mode.
					et22a.requestFocus();
					final CharSequence text1 = context.getString(R.string.LV_string7);
					final CharSequence text2 = context.getString(R.string.LV_string7a);
					tv22.setText(text1);
					et22a.setText(text2);
					tv23.setVisibility(View.GONE);
					et23a.setVisibility(View.GONE);
					tv12.setVisibility(View.VISIBLE);
					tableLayout01.setVisibility(View.GONE);
					tableLayout1.setVisibility(View.VISIBLE);
					final CharSequence textNorm1 = context.getString(R.string.LV_string15b);
					tv10.setText(textNorm1);
					final CharSequence textNorm2 = context.getString(R.string.LV_string17a);
					tv11.setText(textNorm2);
					final CharSequence text3 = context.getString(R.string.LV_string22);
					tv12.setText(text3);
				} else
					if(pos == 1) {
						tv1a.setVisibility(View.GONE);
						spinner2.setVisibility(View.GONE);
						rg11.setVisibility(View.VISIBLE);
						rg22.setVisibility(View.VISIBLE);
						rb0.setChecked(true);
						et22a.requestFocus();
						final CharSequence text1 = context.getString(R.string.LV_string1);
						final CharSequence text2 = context.getString(R.string.LV_string1a);
						tv22.setText(text1);
						et22a.setText(text2);
						tv23.setVisibility(View.GONE);
						et23a.setVisibility(View.GONE);
						tv12.setVisibility(View.VISIBLE);
						tableLayout01.setVisibility(View.GONE);
						tableLayout1.setVisibility(View.VISIBLE);
						final CharSequence textNorm1 = context.getString(R.string.LV_string15a);
						tv10.setText(textNorm1);
						final CharSequence textNorm2 = context.getString(R.string.LV_string14a);
						tv11.setText(textNorm2);
						final CharSequence text3 = context.getString(R.string.LV_string22);
						tv12.setText(text3);
					} else
						if(pos == 2) {
							tv1a.setVisibility(View.GONE);
							spinner2.setVisibility(View.GONE);
							rg11.setVisibility(View.VISIBLE);
							rg22.setVisibility(View.GONE);
							et22a.requestFocus();
							final CharSequence text1 = context.getString(R.string.LV_string1);
							final CharSequence text2 = context.getString(R.string.LV_string1a);
							tv22.setText(text1);
							et22a.setText(text2);
							tv23.setVisibility(View.GONE);
							et23a.setVisibility(View.GONE);
							tv12.setVisibility(View.VISIBLE);
							tableLayout01.setVisibility(View.VISIBLE);
							tableLayout1.setVisibility(View.VISIBLE);
							final CharSequence textNorm1 = context.getString(R.string.LV_string15a);
							tv10.setText(textNorm1);
							final CharSequence textNorm2 = context.getString(R.string.LV_string11);
							tv11.setText(textNorm2);
							final CharSequence text3 = context.getString(R.string.LV_string22);
							tv12.setText(text3);
						} else
							if(pos == 3) {
								tv1a.setVisibility(View.GONE);
								spinner2.setVisibility(View.GONE);
								rg11.setVisibility(View.GONE);
								rg22.setVisibility(View.VISIBLE);
								rb0.setChecked(true);
								et22a.requestFocus();
								final CharSequence text1 = context.getString(R.string.LV_string9);
								final CharSequence text2 = context.getString(R.string.LV_string9a);
								tv22.setText(text1);
								et22a.setText(text2);
								tv23.setVisibility(View.GONE);
								et23a.setVisibility(View.GONE);
								tv12.setVisibility(View.VISIBLE);
								tableLayout01.setVisibility(View.GONE);
								tableLayout1.setVisibility(View.VISIBLE);
								final CharSequence textNorm1 = context.getString(R.string.LV_string15c);
								tv10.setText(textNorm1);
								final CharSequence textNorm2 = context.getString(R.string.LV_string20b);
								tv11.setText(textNorm2);
								final CharSequence text3 = context.getString(R.string.LV_string22);
								tv12.setText(text3);
							} else
								if(pos == 4) {
									tv1a.setVisibility(View.GONE);
									spinner2.setVisibility(View.GONE);
									rg11.setVisibility(View.GONE);
									rg22.setVisibility(View.VISIBLE);
									rb0.setChecked(true);
									et22a.requestFocus();
									final CharSequence text1 = context.getString(R.string.LV_string8);
									final CharSequence text2 = context.getString(R.string.LV_string8a);
									tv22.setText(text1);
									et22a.setText(text2);
									tv23.setVisibility(View.GONE);
									et23a.setVisibility(View.GONE);
									tv12.setVisibility(View.GONE);
									tableLayout01.setVisibility(View.GONE);
									tableLayout1.setVisibility(View.GONE);
									final CharSequence textNorm1 = context.getString(R.string.LV_string15d);
									tv10.setText(textNorm1);
									final CharSequence textNorm2 = context.getString(R.string.LV_string22);
									tv11.setText(textNorm2);
								} else
									if(pos ==5) {
										tv1a.setVisibility(View.GONE);
										spinner2.setVisibility(View.GONE);
										rg11.setVisibility(View.VISIBLE);
										rg22.setVisibility(View.GONE);
										et22a.requestFocus();
										final CharSequence text1 = context.getString(R.string.LV_string19b);
										final CharSequence text2 = context.getString(R.string.LV_string19b1);
										tv22.setText(text1);
										et22a.setText(text2);
										tv23.setVisibility(View.VISIBLE);
										et23a.setVisibility(View.VISIBLE);
										tv12.setVisibility(View.VISIBLE);
										tableLayout01.setVisibility(View.GONE);
										tableLayout1.setVisibility(View.VISIBLE);
										final CharSequence textRez1 = context.getString(R.string.LV_string19c);
										final CharSequence textRez2 = context.getString(R.string.LV_string19a);
										final CharSequence textRez3 = context.getString(R.string.LV_string19);
										tv10.setText(textRez1);
										tv11.setText(textRez2);
										tv12.setText(textRez3);
									}
									else	{
										tv1a.setVisibility(View.VISIBLE);
										spinner2.setVisibility(View.VISIBLE);
										rg11.setVisibility(View.GONE);
										rg22.setVisibility(View.GONE);
										et22a.requestFocus();
										final CharSequence text1 = context.getString(R.string.LV_string250);
										final CharSequence text2 = context.getString(R.string.LV_string250a);
										tv22.setText(text1);
										et22a.setText(text2);
										tv23.setVisibility(View.GONE);
										et23a.setVisibility(View.GONE);
										tv12.setVisibility(View.VISIBLE);
										tableLayout01.setVisibility(View.GONE);
										tableLayout1.setVisibility(View.GONE);
										final CharSequence textRez1 = context.getString(R.string.LV_string251);
										final CharSequence textRez2 = context.getString(R.string.LV_string251a);
										final CharSequence textRez3 = context.getString(R.string.LV_string22);
										tv10.setText(textRez1);
										tv11.setText(textRez2);
										tv12.setText(textRez3);
									}
			}
			// Nothing is reset when the selection is cleared, so the layout of the last mode
			// stays.
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	/**
	 * Re-labels the inputs and results for the current mode by whether lvmradio20 is checked,
	 * overwriting any shown result with labels but computing nothing. Position 2 leaves the input
	 * label and default untouched. Positions 3 and 4 also toggle radioGroup1lvm, and position 4
	 * toggles tableLayout1 and LVvalue12 as well. Every position from 5 up, including those that
	 * use the second spinner, takes the last branch of each side.
	 */
	public void onDVClick(View view) {
		final RadioButton rb = (RadioButton) findViewById(R.id.lvmradio20);
		final Context context = getApplicationContext();
		final TextView tv22 = (TextView)findViewById(R.id.LVvalue22);
		// setText on this field replaces whatever the user typed with the mode's default value.
		final TextView et22a = (TextView) findViewById(R.id.LVvalue22a);
		final int pos = spinner1.getSelectedItemPosition();
		final TableLayout tableLayout1 = (TableLayout) findViewById(R.id.tableLayout1lvm);
		final TextView tv10 = (TextView)findViewById(R.id.LVvalue10);
		final TextView tv11 = (TextView)findViewById(R.id.LVvalue11);
		final TextView tv12 = (TextView)findViewById(R.id.LVvalue12);
		final RadioGroup rg11 = (RadioGroup) findViewById(R.id.radioGroup1lvm);
		if(rb.isChecked()) {
			if(pos == 0) {
				final CharSequence text1 = context.getString(R.string.LV_string7);
				final CharSequence text2 = context.getString(R.string.LV_string7a);
				tv22.setText(text1);
				et22a.setText(text2);
				final CharSequence textNorm1 = context.getString(R.string.LV_string15b);
				tv10.setText(textNorm1);
				final CharSequence textNorm2 = context.getString(R.string.LV_string17a);
				tv11.setText(textNorm2);
				final CharSequence text3 = context.getString(R.string.LV_string22);
				tv12.setText(text3);
			} else
				if(pos == 1) {
					final CharSequence text1 = context.getString(R.string.LV_string1);
					final CharSequence text2 = context.getString(R.string.LV_string1a);
					tv22.setText(text1);
					et22a.setText(text2);
					final CharSequence textNorm1 = context.getString(R.string.LV_string15a);
					tv10.setText(textNorm1);
					final CharSequence textNorm2 = context.getString(R.string.LV_string14a);
					tv11.setText(textNorm2);
					final CharSequence text3 = context.getString(R.string.LV_string22);
					tv12.setText(text3);
				} else
					if(pos == 2) {
						final CharSequence textNorm1 = context.getString(R.string.LV_string15a);
						tv10.setText(textNorm1);
						final CharSequence textNorm2 = context.getString(R.string.LV_string11);
						tv11.setText(textNorm2);
						final CharSequence text3 = context.getString(R.string.LV_string22);
						tv12.setText(text3);
					} else
						if(pos == 3) {
							final CharSequence text1 = context.getString(R.string.LV_string9);
							final CharSequence text2 = context.getString(R.string.LV_string9a);
							tv22.setText(text1);
							et22a.setText(text2);
							final CharSequence textNorm1 = context.getString(R.string.LV_string15c);
							tv10.setText(textNorm1);
							final CharSequence textNorm2 = context.getString(R.string.LV_string20b);
							tv11.setText(textNorm2);
							final CharSequence text3 = context.getString(R.string.LV_string22);
							tv12.setText(text3);
							rg11.setVisibility(View.GONE);
						} else
							if(pos == 4) {
								final CharSequence text1 = context.getString(R.string.LV_string8);
								final CharSequence text2 = context.getString(R.string.LV_string8a);
								tv22.setText(text1);
								et22a.setText(text2);
								tableLayout1.setVisibility(View.GONE);
								tv12.setVisibility(View.GONE);
								rg11.setVisibility(View.GONE);
								final CharSequence textNorm1 = context.getString(R.string.LV_string15d);
								tv10.setText(textNorm1);
								final CharSequence textNorm2 = context.getString(R.string.LV_string22);
								tv11.setText(textNorm2);
							} else {
								final CharSequence textRez1 = context.getString(R.string.LV_string19c);
								final CharSequence textRez2 = context.getString(R.string.LV_string19a);
								final CharSequence textRez3 = context.getString(R.string.LV_string19);
								tv10.setText(textRez1);
								tv11.setText(textRez2);
								tv12.setText(textRez3);
							}
		} else {
			if(pos == 0) {
				final CharSequence text1 = context.getString(R.string.LV_string02);
				final CharSequence text2 = context.getString(R.string.LV_string02a);
				tv22.setText(text1);
				et22a.setText(text2);
				final CharSequence textNorm1 = context.getString(R.string.LV_string15b);
				tv10.setText(textNorm1);
				final CharSequence textNorm2 = context.getString(R.string.LV_string17a);
				tv11.setText(textNorm2);
				final CharSequence text3 = context.getString(R.string.LV_string22);
				tv12.setText(text3);
			} else
				if(pos == 1) {
					final CharSequence text1 = context.getString(R.string.LV_string01);
					final CharSequence text2 = context.getString(R.string.LV_string01a);
					tv22.setText(text1);
					et22a.setText(text2);
					final CharSequence textNorm1 = context.getString(R.string.LV_string15a);
					tv10.setText(textNorm1);
					final CharSequence textNorm2 = context.getString(R.string.LV_string14a);
					tv11.setText(textNorm2);
					final CharSequence text3 = context.getString(R.string.LV_string22);
					tv12.setText(text3);
				} else
					if(pos == 2) {
						final CharSequence textNorm1 = context.getString(R.string.LV_string15a);
						tv10.setText(textNorm1);
						final CharSequence textNorm2 = context.getString(R.string.LV_string11);
						tv11.setText(textNorm2);
						final CharSequence text3 = context.getString(R.string.LV_string22);
						tv12.setText(text3);
					} else
						if(pos == 3) {
							final CharSequence text1 = context.getString(R.string.LV_string25);
							final CharSequence text2 = context.getString(R.string.LV_string25a);
							tv22.setText(text1);
							et22a.setText(text2);
							final CharSequence textNorm1 = context.getString(R.string.LV_string15c);
							tv10.setText(textNorm1);
							final CharSequence textNorm2 = context.getString(R.string.LV_string20b);
							tv11.setText(textNorm2);
							final CharSequence text3 = context.getString(R.string.LV_string22);
							tv12.setText(text3);
							rg11.setVisibility(View.VISIBLE);
						} else
							if(pos == 4) {
								final CharSequence text1 = context.getString(R.string.LV_string24);
								final CharSequence text2 = context.getString(R.string.LV_string24a);
								tv22.setText(text1);
								et22a.setText(text2);
								tableLayout1.setVisibility(View.VISIBLE);
								tv12.setVisibility(View.VISIBLE);
								rg11.setVisibility(View.VISIBLE);
								final CharSequence textNorm1 = context.getString(R.string.LV_string15d);
								tv10.setText(textNorm1);
								final CharSequence textNorm2 = context.getString(R.string.LV_string20c);
								tv11.setText(textNorm2);
								final CharSequence text3 = context.getString(R.string.LV_string22);
								tv12.setText(text3);
							} else {
								final CharSequence textRez1 = context.getString(R.string.LV_string19c);
								final CharSequence textRez2 = context.getString(R.string.LV_string19a);
								final CharSequence textRez3 = context.getString(R.string.LV_string19);
								tv10.setText(textRez1);
								tv11.setText(textRez2);
								tv12.setText(textRez3);
								// The second setText replaces the first, so LVvalue12 ends with
								// LV_string22 here, while the checked branch leaves it at
								// LV_string19.
								tv12.setText(context.getString(R.string.LV_string22));
							}
		}
	}
	/**
	 * Only resets the third result line to the LV_string22 label; the other results and all inputs
	 * stay as they are.
	 */
	public void onFMClick(View view) {
		final Context context = getApplicationContext();
		final TextView tv12 = (TextView)findViewById(R.id.LVvalue12);
		final CharSequence text3 = context.getString(R.string.LV_string22);
		tv12.setText(text3);
	}
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.LV1_button:
				// Advice receives its title and text through its static fields rather than intent
				// extras, so both are assigned before startActivity.
				Advice.Advicest1 = getResources().getString(R.string.label5l);
				Advice.Advicest2 = getResources().getString(R.string.LV_advice);
				Intent intent5 = new Intent(Lvm.this, Advice.class);
				startActivity(intent5);
				break;
			case R.id.LV_button:
				final int duration = Toast.LENGTH_SHORT;
				// One toast serves every rejected input. A field that does not parse as a double,
				// or that parses to zero (or below zero, for the first two), shows the toast and
				// returns before any result view is written. The previous results stay on screen
				// and nothing is saved.
				final CharSequence text = getString(R.string.zero);
				final Toast toast = Toast.makeText(Lvm.this,text, duration);
				toast.setGravity(Gravity.CENTER, 0, 0);
				double p1, d2, L2;
				final EditText l2a = (EditText) findViewById(R.id.LVvalue4a);
				try {
					// Double.parseDouble also accepts forms such as "1e3", surrounding whitespace,
					// "NaN" and "Infinity". NaN passes the <= 0 test below because any comparison
					// with NaN is false.
					p1 = Double.parseDouble(l2a.getText().toString());
				} catch(NumberFormatException e)
				{ toast.show();
					return;
				}
				if(p1 <= 0) {toast.show();return;}
				final EditText h2a = (EditText) findViewById(R.id.LVvalue5a);
				try {
					d2 = Double.parseDouble(h2a.getText().toString());
				} catch(NumberFormatException e)
				{ toast.show();
					return;
				}
				if(d2 <= 0) {toast.show();return;}
				// kgh = sqrt(p1*d2/3600). For example, p1=400 and d2=36 give sqrt(14400/3600) =
				// sqrt(4) = 2. Most branches divide L2 by kgh, which is why p1 and d2 must be
				// above zero.
				final double kgh = Math.sqrt((p1*d2)/3600.0);
				// rb00 (lvmradio0) chooses between two limit sets in positions 1 to 5, while rb
				// (lvmradio20) chooses between the branch pairs in positions 0, 1, 3 and 4.
				final RadioButton rb00 = (RadioButton) findViewById(R.id.lvmradio0);
				final EditText l12a = (EditText) findViewById(R.id.LVvalue22a);
				try {
					L2 = Double.parseDouble(l12a.getText().toString());
				} catch(NumberFormatException e)
				{ toast.show();
					return;
				}
				// Unlike p1 and d2, L2 is rejected only when exactly zero, so a negative value
				// passes on to the formulas.
				if(L2 == 0) {toast.show();return;}
				final RadioButton rb = (RadioButton) findViewById(R.id.lvmradio20);
				final int pos = spinner1.getSelectedItemPosition();
				// rez1 -> LVvalue10, rez2 -> LVvalue11, rez3 -> LVvalue12
				String rez1 = " ", rez2 = " ", rez3 = " ";
				// Position 0 compares the unrounded ratio L2/kgh with 23 when rb is checked and
				// with 34 otherwise. With kgh=2 and L2=50 the ratio is 25, so the checked branch
				// gives LV_string13b and the other gives LV_string13a.
				if(pos == 0) {
					if(rb.isChecked()) {
						double x = L2/kgh;
						final String zone = (x<23) ? getString(R.string.LV_string13a):getString(R.string.LV_string13b);
						rez3 = getString(R.string.LV_string22)+" ≤23 "+getString(R.string.LV_string14b);
						// BigDecimal.ROUND_HALF_EVEN rounds a half to the even neighbour.
						// So 22.5 prints as 22 and 23.5 as 24. The zone test above uses the
						// unrounded ratio.
						rez2 = getString(R.string.LV_string17a)+" "+new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14b);
						rez1 = getString(R.string.LV_string15b)+" "+zone;
					} else {
						final double x = L2/kgh;
						final String zone2 = (x<34) ? getString(R.string.LV_string13a):getString(R.string.LV_string13b);
						rez3 = getString(R.string.LV_string22)+" ≤34 "+getString(R.string.LV_string14c);
						rez2 = getString(R.string.LV_string17a)+" "+new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14c);
						rez1 = getString(R.string.LV_string15b)+" "+zone2;
					}
				} else 	if(pos == 1) {
					if(rb.isChecked()) {
						int razm[] = {31,34,37};
						int razm2[] = {32,35,38};
						String zone = " ";
						// The ratio is rounded to an int first with Math.round, so the zone edges
						// compare whole numbers and the BigDecimal step only formats that int.
						// With rb and rb00 checked, x=33 fails x<31, passes x<34 and gets
						// LV_string13c; any x of 37 or more gets LV_string13e.
						int x = (int)Math.round(L2/kgh);
						int dop = 30;
						if(rb00.isChecked()) {
							zone = (x<razm[0]) ? getString(R.string.LV_string13a) : (x<razm[1]) ? getString(R.string.LV_string13c) : (x<razm[2]) ? getString(R.string.LV_string13d) : getString(R.string.LV_string13e);
							dop = 30;
						} else {
							zone = (x<razm2[0]) ? getString(R.string.LV_string13a) : (x<razm2[1]) ? getString(R.string.LV_string13c) : (x<razm2[2]) ? getString(R.string.LV_string13d) : getString(R.string.LV_string13e);
							dop = 31;
						}
						// The printed limit dop (30 or 31 here, 74 or 61 below) is kept apart from
						// the zone edges in razm and razm2.
						rez3 = getString(R.string.LV_string22)+" ≤"+dop+" "+getString(R.string.LV_string14b);
						rez2 = getString(R.string.LV_string14a)+" "+new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14b);
						rez1 = getString(R.string.LV_string15a)+" "+zone;
					} else {
						int razm[] = {75,90,101};
						int razm2[] = {62,71,81};
						String zone = " ";
						int x = (int)Math.round(L2/kgh);
						int dop = 74;
						if(rb00.isChecked()) {
							zone = (x<razm[0]) ? getString(R.string.LV_string13a) : (x<razm[1]) ? getString(R.string.LV_string13c) : (x<razm[2]) ? getString(R.string.LV_string13d) : getString(R.string.LV_string13e);
							dop = 74;
						} else {
							zone = (x<razm2[0]) ? getString(R.string.LV_string13a) : (x<razm2[1]) ? getString(R.string.LV_string13c) : (x<razm2[2]) ? getString(R.string.LV_string13d) : getString(R.string.LV_string13e);
							dop = 61;
						}
						rez3 = getString(R.string.LV_string22)+" ≤"+dop+" "+getString(R.string.LV_string14c);
						rez2 = getString(R.string.LV_string14a)+" "+new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14c);
						rez1 = getString(R.string.LV_string15a)+" "+zone;
					}
				} else if(pos == 2) {
					// Ag reuses the main field L2. y2 and g2 are rejected only when zero, so
					// negative values pass.
					double y2, g2, Ag;
					Ag = L2;
					final EditText y2a = (EditText) findViewById(R.id.LVvalue2a);
					try {
						y2 = Double.parseDouble(y2a.getText().toString());
					} catch(NumberFormatException e)
					{ toast.show();
						return;
					}
					if(y2 == 0) {toast.show();return;}
					final EditText g2a = (EditText) findViewById(R.id.LVvalue3a);
					try {
						g2 = Double.parseDouble(g2a.getText().toString());
					} catch(NumberFormatException e)
					{ toast.show();
						return;
					}
					if(g2 == 0) {toast.show();return;}
					// Vm3 is a difference of two cubes of tenths. With Ag=10, g2=5 and y2=5 it is
					// 2^3-1^3 = 7, so VRPKm3 = 7.28 and QRPK = (7.28*0.8+0.6)/kgh = 6.424/kgh,
					// which for kgh=2 rounds to a Qokrugl of 3.
					final double Vm3 = Math.pow((Ag+g2+y2)/10.0,3)-Math.pow((Ag/10.0),3);
					final double VRPKm3 = 1.04*Vm3;
					final double QRPK = (VRPKm3*0.8+0.6)/kgh;
					final int Qokrugl = (int)Math.round(QRPK);
					final double razm[] = {115.0,131.0,148.0};
					final double razm2[] = {95.0,108.0,121.0};
					// This mode ignores rb, so rb00 alone chooses the limit set. Zone edges here
					// are inclusive (<=), unlike the strict < of other modes, so a Qokrugl of 115
					// with rb00 checked still gets LV_string12a.
					final int Qdop = rb00.isChecked() ? 115 : 95;
					final String zone = rb00.isChecked() ? Qokrugl <= razm[0] ? getString(R.string.LV_string12a) : Qokrugl <= razm[1] ? getString(R.string.LV_string12b) : Qokrugl <= razm[2] ? getString(R.string.LV_string12c) : getString(R.string.LV_string12d) : Qokrugl <= razm2[0] ? getString(R.string.LV_string12a) : Qokrugl <= razm2[1] ? getString(R.string.LV_string12b) : Qokrugl <= razm2[2] ? getString(R.string.LV_string12c) : getString(R.string.LV_string12d);
					rez3 = getString(R.string.LV_string22)+" ≤"+Qdop+" "+getString(R.string.LV_string11b);
					rez2 = getString(R.string.LV_string11)+" "+new BigDecimal(Qokrugl).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string11b);
					rez1 = getString(R.string.LV_string15a)+" "+zone;
				} else if(pos == 3) {
					// With rb checked the edge is 25; otherwise rb00 chooses 29 or 27, and the
					// same number is printed in rez3.
					if(rb.isChecked()) {
						final double x = L2/kgh;
						final String zone = (x<25) ? getString(R.string.LV_string13a):getString(R.string.LV_string13b);
						rez3 = getString(R.string.LV_string22)+" ≤25 "+getString(R.string.LV_string14b);
						rez2 = getString(R.string.LV_string20b)+" "+new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14b);
						rez1 = getString(R.string.LV_string15c)+" "+zone;
					} else {
						final double x = L2/kgh;
						final int razm = rb00.isChecked() ? 29 : 27;
						final String zone2 = (x<razm) ? getString(R.string.LV_string13a):getString(R.string.LV_string13b);
						rez3 = getString(R.string.LV_string22)+" ≤"+razm+" "+getString(R.string.LV_string14c);
						rez2 = getString(R.string.LV_string20b)+" "+new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14c);
						rez1 = getString(R.string.LV_string15c)+" "+zone2;
					}
				} else if(pos == 4) {
					// The checked branch compares L2 itself, not L2/kgh, with 41 and assigns only
					// rez1 and rez2. rez3 stays a single space, and that space is written to
					// LVvalue12.
					if(rb.isChecked()) {
						final int razm = 41;
						final String zone = (L2<razm) ? getString(R.string.LV_string13a):getString(R.string.LV_string13b);
						rez2 = getString(R.string.LV_string22)+" ≤41 "+getString(R.string.LV_string14d);
						rez1 = getString(R.string.LV_string15d)+" "+zone;
					} else {
						final double x = L2/kgh;
						final int razm = rb00.isChecked() ? 87 : 74;
						final String zone2 = (x<razm) ? getString(R.string.LV_string13a):getString(R.string.LV_string13b);
						rez3 = getString(R.string.LV_string22)+" ≤"+razm+" "+getString(R.string.LV_string14c);
						rez2 = getString(R.string.LV_string20c)+" "+new BigDecimal(x).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14c);
						rez1 = getString(R.string.LV_string15d)+" "+zone2;
					}
				} else if(pos == 5) {
					double Vm1=0, y2;
					final EditText y2a = (EditText) findViewById(R.id.LVvalue23a);
					try {
						y2 = Double.parseDouble(y2a.getText().toString());
					} catch(NumberFormatException e)
					{ toast.show();
						return;
					}
					if(y2 == 0) {toast.show();return;}
					// This mode ignores rb. QRPtres subtracts 0.267 once when rb00 is checked and
					// twice otherwise, then scales by 10. With y2=100, kgh=2 and rb00 checked:
					// (0.9+2.423+0.922-0.267)*10 = 39.78, shown as 40.
					double QRPtres = (y2*0.009+2.423+0.461*kgh-(rb00.isChecked() ? 1.0 : 2.0)*0.267)*10.0;
					// Vm1 depends on L2 and QRPtres: L2=60 with the 39.78 above gives 20.22/2.61,
					// shown as 7.7 at one decimal. rez2 then shows L2/kgh = 30.
					Vm1 = (L2-QRPtres)/2.61;
					// In this mode all three lines carry computed values, while the other modes
					// use rez3 to state a limit.
					rez3 = getString(R.string.LV_string19)+" "+new BigDecimal(QRPtres).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14d);
					rez1 = getString(R.string.LV_string19c)+" "+new BigDecimal(Vm1).setScale(1, BigDecimal.ROUND_HALF_EVEN).toString();
					rez2 = getString(R.string.LV_string19a)+" "+new BigDecimal(L2/kgh).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string14b);
				} else {
					// kgh is not used in this branch, yet p1 and d2 must still pass validation
					// before it is reached.
					double LN2=0.0, delta_L=0;
					final int pos2 = spinner2.getSelectedItemPosition();
					// The second spinner's position picks the formula. Positions 0 to 2 give a
					// linear LN2 with delta_L equal to a limit minus LN2, and any other position
					// uses a power of ten with delta_L equal to LN2. With pos2=0 and L2=100,
					// LN2=42 and delta_L=31, which falls in LV_string26.
					if(pos2 == 0)
					{
						LN2 = L2*0.42;
						delta_L = 73.0-LN2;
					} else if (pos2 == 1) {
						LN2 = L2*0.62;
						delta_L = 90.0-LN2;
					} else if (pos2 == 2) {
						LN2 = L2*0.45;
						delta_L = 79.0-LN2;
					} else {
						// With L2=100 this is 10^1.42, about 26.3, so delta_L is shown as 26.
						LN2 = Math.pow(10.0,(-0.0068*L2+2.1));
						delta_L = LN2;
					}
					// Negative differences clamp to zero: with pos2=1 and L2=200, LN2=124 and
					// delta_L=-34 become 0, shown with LV_string26b.
					if(delta_L<0) delta_L = 0;
					// The edges are strict, so a delta_L of exactly 25 gets LV_string26 and one of
					// exactly 35 gets LV_string26a.
					final String dop = (delta_L<25.0) ? getString(R.string.LV_string26b) : (delta_L<35.0) ? getString(R.string.LV_string26) : getString(R.string.LV_string26a);
					rez3 = getString(R.string.LV_string22)+" ≤25 "+getString(R.string.LV_string14g);
					rez2 = getString(R.string.LV_string251a)+" "+new BigDecimal(delta_L).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString()+" "+getString(R.string.LV_string251c);
					rez1 = dop;
				}
				((TextView)findViewById(R.id.LVvalue10)).setText(rez1);
				((TextView)findViewById(R.id.LVvalue11)).setText(rez2);
				((TextView)findViewById(R.id.LVvalue12)).setText(rez3);
				// The three lines are joined with newlines in display order and passed to
				// MainActivity.SaveFile on each calculation that gets past validation.
				final String s2 = rez1+"\n"+rez2+"\n"+rez3;
				MainActivity.SaveFile(s2,getApplicationContext());
				// Copying depends on the shared flag Global.mybuff being the string "1"; the clip
				// is labelled with the app name.
				if(Global.mybuff.equals("1")) {
					final String name = getResources().getString(R.string.app_name);
					final ClipboardManager ClipMan = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
					ClipMan.setPrimaryClip(ClipData.newPlainText(name, s2));
				}
				break;
		}
	}
}
