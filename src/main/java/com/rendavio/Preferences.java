/*
 * At start-up, sets the controls from the current Global values. On save, copies the controls back
 * into Global first, then rebuilds the whole file and closes the screen.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Settings screen. Shows units, clipboard copy and delete-history from Global and, on save, writes
 * rendavio.ini in the files folder in the layout that MainActivity reads at fixed offsets (9-10
 * locale, 19 units, 28 clipboard copy, 40 delete history, CRLF line ends) and sets Global, so the
 * change holds now and after a restart. The locale field is kept as the file has it.
 */
public class Preferences extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.menu_settings));
		setContentView(R.layout.preferences);
		((RadioButton) findViewById(Global.myunit.equals("1") ? R.id.pref_mg : R.id.pref_mmol)).setChecked(true);
		((CheckBox) findViewById(R.id.pref_buff)).setChecked(Global.mybuff.equals("1"));
		((CheckBox) findViewById(R.id.pref_delhist)).setChecked(Global.mydelhist.equals("1"));
		findViewById(R.id.pref_save).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Each value is stored as the string "1" or "0", which is the form every screen compares
		// against.
		Global.myunit = ((RadioButton) findViewById(R.id.pref_mg)).isChecked() ? "1" : "0";
		Global.mybuff = ((CheckBox) findViewById(R.id.pref_buff)).isChecked() ? "1" : "0";
		Global.mydelhist = ((CheckBox) findViewById(R.id.pref_delhist)).isChecked() ? "1" : "0";
		File f = new File(getFilesDir(), "rendavio.ini");
		String locale = "en";
		// Only the two locale bytes are read. If the file is missing or too short, opening it or
		// readFully throws, and the locale falls back to "en".
		try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
			byte[] b = new byte[2];
			in.seek(9);
			in.readFully(b);
			locale = new String(b);
		} catch (IOException ignored) {
		}
		// The key names and their order fix where each value sits in the file, so changing a key's
		// length moves every later value.
		String ini = "language=" + locale + "\r\nmyunit=" + Global.myunit + "\r\nbuffer=" + Global.mybuff
				+ "\r\nclearhist=" + Global.mydelhist + "\r\n";
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(ini.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		Toast.makeText(this, R.string.pref_saved, Toast.LENGTH_SHORT).show();
		finish();
	}
}
