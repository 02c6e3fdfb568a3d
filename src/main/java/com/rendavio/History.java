/*
 * Loads the history text once, when the screen is created, into the history field and shows it, or
 * shows the empty-history message if nothing was read. The save button writes that same loaded
 * text to the external path, not a fresh read, after first checking that external storage is
 * available.
 */
package com.rendavio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows result.txt, the history that MainActivity.SaveFile appends to, and saves a copy of it to
 * MainActivity.fullpath0 on external storage.
 */
public class History extends Activity implements View.OnClickListener {
	String history = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.menu_history));
		setContentView(R.layout.history);
		try (InputStream in = openFileInput("result.txt")) {
			// The buffer is sized from available() and filled by a single read. Math.max turns a
			// -1 end-of-stream result into an empty string.
			byte[] buff = new byte[in.available()];
			int len = in.read(buff);
			history = new String(buff, 0, Math.max(len, 0));
		} catch (IOException ignored) {
		}
		TextView tv = (TextView) findViewById(R.id.history_text);
		tv.setText(history.isEmpty() ? getString(R.string.history_empty) : history);
		findViewById(R.id.history_save).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (!MainActivity.externalMemoryAvailable()) {
			Toast.makeText(this, R.string.history_nostorage, Toast.LENGTH_SHORT).show();
			return;
		}
		File file = new File(MainActivity.fullpath0);
		// Creates any missing parent folders. The target file is overwritten, not appended to.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(history.getBytes());
			Toast.makeText(this, getString(R.string.history_saved) + " " + file, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// A failed write shows the same message as missing storage.
			Toast.makeText(this, R.string.history_nostorage, Toast.LENGTH_SHORT).show();
		}
	}
}
