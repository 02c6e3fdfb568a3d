/*
 * Builds the start screen: fifteen titled groups of calculator labels in an ExpandableListView,
 * where a click on a child starts the matching activity. onCreate first builds the list. It then
 * makes sure a writable copy of rendavio.ini exists in the app's files directory, reads four
 * settings from fixed character positions into Global's static fields, and replaces the locale
 * with one taken from the device language. The click handler picks its position table from
 * Global.mylngloc at click time, so it relies on onCreate having finished. The options menu opens
 * other screens or exits, and on exit it can empty result.txt, the same file that SaveFile appends
 * timestamped records to.
 */
package com.rendavio;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Start screen that shows the calculators as alphabetically sorted groups and opens the chosen
 * one. It also loads settings from rendavio.ini into Global and handles the options menu.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Absolute path on external storage built from the foldername and filename string resources;
	 * it is null until the first onCreate and is recomputed on every onCreate.
	 */
	public static String fullpath0;

	/**
	 * The list is built before the settings are read. That order works because building the list
	 * does not touch Global; only the click listener reads Global.mylngloc, and it runs later.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setContentView must come first, since setExpandableListView finds the list view by id in
		// this layout.
		setContentView(R.layout.activity_main);
		setExpandableListView();

		Context myContext = getApplicationContext();

		// The settings copy lives in getFilesDir(), the same app-private directory that
		// openFileOutput uses for result.txt further down.
		String filePath = myContext.getFilesDir() + "/rendavio.ini";
		File f = new File(filePath);
		AssetManager assetManager = myContext.getAssets();
		// The bundled rendavio.ini is copied into the files directory only when no copy exists yet.
		// Later runs read the copy that Preferences may have changed. If the asset cannot be
		// opened, the exception is dropped, the file stays absent, and the read below falls back
		// to defaults.
		if (!f.exists()) {
			try {
				InputStream in = assetManager.open("rendavio.ini");
				OutputStream out = new FileOutputStream(filePath);
				// The copy runs in 1024-byte chunks until read returns -1. Each chunk is written
				// with the count actually read, so a short final chunk adds no stale bytes from
				// the buffer.
				byte[] buffer = new byte[1024];
				int read = in.read(buffer);
				while (read != -1) {
					out.write(buffer, 0, read);
					read = in.read(buffer);
				}
				in.close();
				out.close();
			} catch (IOException ignored) {
			}
		}

		// Stays empty when the file is missing or reading fails, and an empty string selects the
		// default values below.
		String str = "";
		try {
			// A missing file throws FileNotFoundException, which the outer catch prints, leaving
			// str empty.
			FileInputStream fis = new FileInputStream(f);
			byte[] buff = new byte[1024];
			int len;
			try {
				// available() only sizes the first buffer, and ByteArrayOutputStream grows as
				// needed, so a low estimate is harmless. With a non-empty buffer read never
				// returns 0, so the > 0 test ends the loop only at end of stream.
				ByteArrayOutputStream baos = new ByteArrayOutputStream(fis.available());
				while ((len = fis.read(buff)) > 0) {
					baos.write(buff, 0, len);
				}
				fis.close();
				// Bytes are decoded with the platform default charset.
				str = baos.toString();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The fixed offsets below count characters after this replacement. A CRLF pair becomes one
		// space and a bare LF stays one character, so the same offsets fit either line ending. A
		// non-empty text must be at least 41 characters long, or substring throws
		// StringIndexOutOfBoundsException.
		str = str.replace("\r\n", " ");
		String[] values = null;
		// Worked offsets: substring(9, 11) takes the two characters at indexes 9 and 10 as the
		// locale. The other three calls each take one character, at indexes 19, 28 and 40.
		if (str.isEmpty()) {
			values = new String[]{"en", "1", "1", "1"};//default values: location = en, units 1, history buffer size is 1, delete history is 1
		} else {
			// settings are read from fixed positions in rendavio.ini
			values = new String[]{str.substring(9, 11),//locale
					str.substring(19, 20),//units
					str.substring(28, 29),//history buffer size
					str.substring(40, 41)//delete history
			};
		}
		// Values are stored as the raw strings read, with no digit or range check. Other code
		// compares them as text, as onOptionsItemSelected does with mydelhist against "1".
		Global.mylngloc = values[0];
		Global.myunit = values[1];
		Global.mybuff = values[2];
		Global.mydelhist = values[3];
		// The locale read from rendavio.ini is overwritten here. Only the device language decides
		// between "ru" and "en", and every other language falls back to "en".
		if (Locale.getDefault().getLanguage().equals("ru")) {
			Global.mylngloc = "ru";
		} else {
			Global.mylngloc = "en";
		}
		String foldername = getString(R.string.foldername);
		String filename = getString(R.string.filename);
		// fullpath0 becomes the external storage root, then the foldername resource, then the
		// filename resource, joined by slashes. Only a path string is built; no folder or file is
		// created or checked here.
		File path1 = Environment.getExternalStorageDirectory();
		String full0 = path1.getAbsolutePath();
		String str0 = foldername + "/" + filename;
		full0 += "/" + str0;
		fullpath0 = full0;
		// The title is set from the app_name resource after all settings are loaded.
		setTitle(getResources().getString(R.string.app_name));
	}

	/**
	 * Builds fifteen child lists of resolved label strings and keys them by group title. It then
	 * passes the adapter group titles and child lists in matching sorted order and installs the
	 * click handler that maps positions to activities.
	 */
	public void setExpandableListView() {
		// The order of the add calls does not matter, because each list is sorted right after it
		// is filled.
		List<String> hiskidney1 = new ArrayList<String>();
		hiskidney1.add(getString(R.string.label13o));
		hiskidney1.add(getString(R.string.label13n));
		hiskidney1.add(getString(R.string.label13m));
		// Comparator.naturalOrder uses String.compareTo, which orders by UTF-16 code units, not by
		// language rules. An uppercase "Z" sorts before a lowercase "a", and any Latin letter
		// sorts before any Cyrillic one.
		hiskidney1.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> hiscommon = new ArrayList<String>();
		hiscommon.add(getString(R.string.label15a));
		hiscommon.add(getString(R.string.label15d));
		hiscommon.add(getString(R.string.label15h));
		hiscommon.add(getString(R.string.label15e));
		hiscommon.add(getString(R.string.label15g));
		hiscommon.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> hishepatic = new ArrayList<String>();
		hishepatic.add(getString(R.string.label14b));
		hishepatic.add(getString(R.string.label14c));
		hishepatic.add(getString(R.string.label14d));
		hishepatic.add(getString(R.string.label14e));
		hishepatic.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> schedule = new ArrayList<String>();
		schedule.add(getString(R.string.label0a));
		schedule.add(getString(R.string.label0a1));
		schedule.add(getString(R.string.label0b));
		schedule.add(getString(R.string.label0c));
		schedule.add(getString(R.string.label0d));
		schedule.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> rfanatomy = new ArrayList<String>();
		rfanatomy.add(getString(R.string.label5k));
		rfanatomy.add(getString(R.string.label5a));
		rfanatomy.add(getString(R.string.label5b));
		rfanatomy.add(getString(R.string.label5c));
		rfanatomy.add(getString(R.string.label5l));
		rfanatomy.add(getString(R.string.label5i));
		rfanatomy.add(getString(R.string.label5f));
		rfanatomy.add(getString(R.string.label5h));
		rfanatomy.add(getString(R.string.label5d));
		rfanatomy.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> rfchemistry = new ArrayList<String>();
		rfchemistry.add(getString(R.string.label2a));
		rfchemistry.add(getString(R.string.label2b));
		rfchemistry.add(getString(R.string.label2c));
		rfchemistry.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> rfinquests = new ArrayList<String>();
		rfinquests.add(getString(R.string.label7a1));
		rfinquests.add(getString(R.string.label7a2));
		rfinquests.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> rfanamnesis = new ArrayList<String>();
		rfanamnesis.add(getString(R.string.label1a));
		rfanamnesis.add(getString(R.string.label1c1));
		rfanamnesis.add(getString(R.string.label1h));
		rfanamnesis.add(getString(R.string.label1d1));
		rfanamnesis.add(getString(R.string.label1e));
		rfanamnesis.add(getString(R.string.label1b));
		rfanamnesis.add(getString(R.string.label1a1));
		rfanamnesis.add(getString(R.string.label1f));
		rfanamnesis.add(getString(R.string.label1a0));
		rfanamnesis.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> frequency = new ArrayList<String>();
		frequency.add(getString(R.string.label6f));
		frequency.add(getString(R.string.label60));
		frequency.add(getString(R.string.label6g));
		frequency.add(getString(R.string.label6a));
		frequency.add(getString(R.string.label6c));
		frequency.add(getString(R.string.label6d));
		frequency.add(getString(R.string.label6e));
		frequency.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> ankle = new ArrayList<String>();
		ankle.add(getString(R.string.label3b));
		ankle.add(getString(R.string.label3c));
		ankle.add(getString(R.string.label3d));
		ankle.add(getString(R.string.label3f));
		ankle.add(getString(R.string.label3g));
		ankle.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> ecg = new ArrayList<String>();
		ecg.add(getString(R.string.label4f));
		ecg.add(getString(R.string.label4c));
		ecg.add(getString(R.string.label4a));
		ecg.add(getString(R.string.label4e));
		ecg.add(getString(R.string.label4g1));
		ecg.add(getString(R.string.label4h));
		ecg.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> crisk = new ArrayList<String>();
		crisk.add(getString(R.string.label10e));
		crisk.add(getString(R.string.label10a));
		crisk.add(getString(R.string.label10b));
		crisk.add(getString(R.string.label10f));
		crisk.add(getString(R.string.label10d1));
		crisk.add(getString(R.string.label10c));
		crisk.add(getString(R.string.label10d));
		crisk.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> anesthesia = new ArrayList<String>();
		anesthesia.add(getString(R.string.label8c));
		anesthesia.add(getString(R.string.label8a));
		anesthesia.add(getString(R.string.label8b));
		anesthesia.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> ressyn = new ArrayList<String>();
		ressyn.add(getString(R.string.label9b));
		ressyn.add(getString(R.string.label9a1));
		ressyn.add(getString(R.string.label9c));
		ressyn.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке
		List<String> references = new ArrayList<String>();
		references.add(getString(R.string.label11d));
		references.add(getString(R.string.label11b));
		references.add(getString(R.string.label11c));
		references.add(getString(R.string.label11a));
		references.sort(Comparator.naturalOrder()); //сортировка списка в алфавитном порядке

		// Group titles are map keys, so two groups whose titles resolve to the same string would
		// merge into one. The later put would replace the earlier list, and fewer than fifteen
		// groups would be shown.
		HashMap<String, List<String>> mylist = new HashMap<>();
		mylist.put(getString(R.string.label14), hishepatic);
		mylist.put(getString(R.string.label15), hiscommon);
		mylist.put(getString(R.string.label13), hiskidney1);
		mylist.put(getString(R.string.label0), schedule);
		mylist.put(getString(R.string.label5), rfanatomy);
		mylist.put(getString(R.string.label2), rfchemistry);
		mylist.put(getString(R.string.label7), rfinquests);
		mylist.put(getString(R.string.label1), rfanamnesis);
		mylist.put(getString(R.string.label6), frequency);
		mylist.put(getString(R.string.label3), ankle);
		mylist.put(getString(R.string.label4), ecg);
		mylist.put(getString(R.string.label10), crisk);
		mylist.put(getString(R.string.label8), anesthesia);
		mylist.put(getString(R.string.label9), ressyn);
		mylist.put(getString(R.string.label11), references);
		// get the listview
		ExpandableListView expandableListView = findViewById(R.id.expandableListView);

		// HashMap iteration order is unspecified, so the sort that follows is what fixes the group
		// order. children is then filled by walking the sorted titles, so children.get(i) is
		// always the list for groupTitles.get(i).
		ArrayList<String> groupTitles = new ArrayList<>(mylist.keySet());
		Collections.sort(groupTitles); //сортировка списка в алфавитном порядке
		ArrayList<Object> children = new ArrayList<>();
		for (String title : groupTitles) children.add(mylist.get(title));
		// The adapter receives titles and children as two parallel lists of equal length.
		NewAdapter adapter = new NewAdapter(groupTitles, children);
		adapter.setInflater(getLayoutInflater(), this);
		expandableListView.setAdapter(adapter);
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});
		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
			}
		});
		// Group and child positions here are indexes into the sorted lists, not fixed menu slots.
		// Group titles come from groupTitles, sorted with Collections.sort, and each child list is sorted
		// alphabetically. Adding, removing or renaming any label string can therefore shift every
		// later position, and the activity chosen for a click must be rechecked in both language
		// branches.
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// Picks one of two hard-coded position tables by comparing Global.mylngloc with "ru"
			// when the click happens; any other value uses the second table. A group or child
			// position not listed in the chosen table starts nothing. Returning false leaves the
			// click unconsumed for the ExpandableListView.
			@Override
			public boolean onChildClick(ExpandableListView parent, final View v, int groupPosition, int childPosition, long id) {
				Context myContext = getApplicationContext();
				if (Global.mylngloc.equals("ru")) {
					// In this table, groups 0 to 14 have 3, 5, 4, 5, 9, 3, 2, 9, 7, 5, 6, 7, 3, 3
					// and 4 cases. That is the same set of sizes as the fifteen child lists built
					// above. If a list grows without a new case here, its extra child starts
					// nothing.
					if (groupPosition == 0) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Frequency.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Hr.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, AthletesEcg.class));
						}
					} else if (groupPosition == 1) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Diabetes.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Gfr.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Bmi.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Kfre.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Hscore.class));
						}
					} else if (groupPosition == 2) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Valve.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Valve1.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Valve2.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Valve3.class));
						}
					} else if (groupPosition == 3) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Hcm.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Qtc.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Goldenberg.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Sqt.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Lqt.class));
						}
					} else if (groupPosition == 4) {
						// This is one of two nine-case groups in this table. rfanatomy and
						// rfanamnesis are the only nine-item lists, so this table expects one of
						// their titles to sort fifth.
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Norm.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Norm1.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Unit.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Icd.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Ang.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Pef.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, Norm2.class));
						} else if (childPosition == 7) {
							startActivity(new Intent(myContext, Lvm.class));
						} else if (childPosition == 8) {
							startActivity(new Intent(myContext, Norm3.class));
						}
					} else if (groupPosition == 5) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Device.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Device2.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Device1.class));
						}
					} else if (groupPosition == 6) {
						// Group 6 is the only two-case group in this table, and rfinquests is the
						// only two-item list. This table therefore assumes that list's title sorts
						// seventh.
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Ie.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Ie1.class));
						}
					} else if (groupPosition == 7) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, PregWho.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, GerdQ.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Charlson.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Port.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Das.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Abcd.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, Apri.class));
						} else if (childPosition == 7) {
							startActivity(new Intent(myContext, Gold.class));
						} else if (childPosition == 8) {
							startActivity(new Intent(myContext, Meld.class));
						}
					} else if (groupPosition == 8) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Adp.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Acs2.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Grace.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Cad2.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Bleed1.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Cure1.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, Miecg.class));
						}
					} else if (groupPosition == 9) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Cad1.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Risk2.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Risk1.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Stress.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Duke.class));
						}
					} else if (groupPosition == 10) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Apache.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Bleed3.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Inf.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Glasgow.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Sepsis.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Smart.class));
						}
					} else if (groupPosition == 11) {

						if (childPosition == 0) {
							startActivity(new Intent(myContext, Perc.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Geneva.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Pe1.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Pe3.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Pe6.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Pe7improve.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, Pe4.class));
						}
					} else if (groupPosition == 12) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Nsqip.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Surgery1.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Escore.class));
						}
					} else if (groupPosition == 13) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Shfm.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Hf2.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Mwd6.class));
						}
					} else if (groupPosition == 14) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Warfarin.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Warfarin1.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Af1.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Bleed2.class));
						}
					}
				} else {
					// In this table, groups 0 to 14 have 7, 3, 5, 4, 5, 9, 6, 9, 3, 3, 2, 3, 7, 5
					// and 4 cases. These are the same sizes as in the first table in a different
					// order, so each table is tied to the sort order that one language's label
					// strings produce.
					if (groupPosition == 0) {
						if (childPosition == 0) {
							// The same activity sits at different positions in the two tables. For
							// example, Bleed1 is group 8, child 4 in the first table and group 0,
							// child 0 here.
							startActivity(new Intent(myContext, Bleed1.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Adp.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Miecg.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Grace.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Cad2.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Acs2.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, Cure1.class));
						}
					} else if (groupPosition == 1) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, AthletesEcg.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Frequency.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Hr.class));
						}
					} else if (groupPosition == 2) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Bmi.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Hscore.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Gfr.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Kfre.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Diabetes.class));
						}
					} else if (groupPosition == 3) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Bleed2.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Warfarin1.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Af1.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Warfarin.class));
						}

					} else if (groupPosition == 4) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Risk2.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Risk1.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Cad1.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Stress.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Duke.class));
						}
					} else if (groupPosition == 5) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Gold.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Charlson.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Meld.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, GerdQ.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Apri.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Port.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, PregWho.class));
						} else if (childPosition == 7) {
							startActivity(new Intent(myContext, Das.class));
						} else if (childPosition == 8) {
							startActivity(new Intent(myContext, Abcd.class));
						}
					} else if (groupPosition == 6) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Glasgow.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Bleed3.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Apache.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Inf.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Sepsis.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Smart.class));
						}
					} else if (groupPosition == 7) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Ang.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Norm.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Norm1.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Lvm.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Norm3.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Icd.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, Pef.class));
						} else if (childPosition == 7) {
							startActivity(new Intent(myContext, Norm2.class));
						} else if (childPosition == 8) {
							startActivity(new Intent(myContext, Unit.class));
						}
					} else if (groupPosition == 8) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Hf2.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Shfm.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Mwd6.class));
						}
					} else if (groupPosition == 9) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Device1.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Device.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Device2.class));
						}
					} else if (groupPosition == 10) {
						// This is the only two-case group in this table, so here the two-item
						// list's title is expected to sort eleventh.
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Ie.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Ie1.class));
						}
					} else if (groupPosition == 11) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Nsqip.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Escore.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Surgery1.class));
						}
					} else if (groupPosition == 12) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Pe1.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Geneva.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Pe3.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Perc.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Pe6.class));
						} else if (childPosition == 5) {
							startActivity(new Intent(myContext, Pe7improve.class));
						} else if (childPosition == 6) {
							startActivity(new Intent(myContext, Pe4.class));
						}
					} else if (groupPosition == 13) {
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Hcm.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Goldenberg.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Lqt.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Qtc.class));
						} else if (childPosition == 4) {
							startActivity(new Intent(myContext, Sqt.class));
						}
					} else if (groupPosition == 14) {
						// Both tables map their group 14 to Valve, Valve1, Valve2 and Valve3, but
						// in a different child order. The children of one list sort differently
						// per language even when the group's position does not change.
						if (childPosition == 0) {
							startActivity(new Intent(myContext, Valve1.class));
						} else if (childPosition == 1) {
							startActivity(new Intent(myContext, Valve.class));
						} else if (childPosition == 2) {
							startActivity(new Intent(myContext, Valve3.class));
						} else if (childPosition == 3) {
							startActivity(new Intent(myContext, Valve2.class));
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * Shows string2 as a short toast with CENTER gravity and zero x and y offsets.
	 */
	private void displayResult(String string2) {
		Toast toastresult = Toast.makeText(MainActivity.this, string2, Toast.LENGTH_SHORT);
		toastresult.setGravity(Gravity.CENTER, 0, 0);
		toastresult.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The items come from R.menu.menu, and returning true lets the menu be displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Create items from the menu xml file
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		return true;
	}

	/**
	 * Each recognised item ID starts a screen or exits. The method returns true for every item,
	 * including IDs not matched here, and never calls the superclass handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Intents for menu options
		Intent settingsIntent = new Intent();
		settingsIntent.setClass(this, Preferences.class);
		// Find out which menu item was selected
		if (item.getItemId() == R.id.about) {
			startActivity(new Intent(this, About.class));
		} else if (item.getItemId() == R.id.settings) {
			startActivity(new Intent(this, Preferences.class));
		} else if (item.getItemId() == R.id.author) {
			startActivity(new Intent(this, Author.class));
		} else if (item.getItemId() == R.id.history) {
			startActivity(new Intent(this, History.class));
		} else if (item.getItemId() == R.id.exit) {
			// Opening result.txt with MODE_PRIVATE truncates it, so closing the writer without
			// writing leaves an empty file. This runs only when the delete-history value is the
			// string "1", which is also the default when rendavio.ini is missing or empty. If
			// opening fails, the stack trace is printed and the exit still goes ahead.
			if (Global.mydelhist.equals("1")) {
				try {
					BufferedWriter out = new BufferedWriter(new OutputStreamWriter(openFileOutput("result.txt", Context.MODE_PRIVATE)));
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// finishAndRemoveTask ends this activity and removes its task from the recent tasks
			// list before the process is stopped below.
			finishAndRemoveTask();
			// System.exit(0) ends the whole process after the task is removed, so Global values
			// are reset and re-read from rendavio.ini on the next start.
			System.exit(0);
		}
		// Reached for every item except exit, whose branch ends the process first.
		return true;
	}

	/**
	 * Returns true only for MEDIA_MOUNTED. A read-only mount falls through to default and, like
	 * every other state, returns false, so a true result means the storage is mounted writable.
	 */
	public static boolean externalMemoryAvailable() {
		switch (Environment.getExternalStorageState()) {
			case Environment.MEDIA_MOUNTED:
				return true;
			case Environment.MEDIA_MOUNTED_READ_ONLY:
			default:
				return false;
		}
	}

	/**
	 * Appends one record to the app-private result.txt: a timestamp line, the given text, then a
	 * blank line. MODE_APPEND creates the file if it is absent and otherwise keeps earlier
	 * records, so records build up until the exit option truncates the file. Being static, it
	 * needs the caller's Context to reach the files directory.
	 */
	public static void SaveFile(String textoutput, Context context) {
		// The pattern gives day.month.year with a 24-hour hour:minute:second time. No Locale is
		// passed, so the default locale is used for formatting.
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		String today = dateFormat.format(cal.getTime());
		// Record layout: the timestamp ends with a newline, the text follows unchanged, including
		// any line breaks it has, and two newlines leave one empty line before the next record.
		today += "\n";
		today += textoutput;
		today += "\n\n";
		try {
			// The writer encodes with the default charset. An IOException is printed and dropped,
			// so a failed save never reaches the caller.
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(context.openFileOutput("result.txt", Context.MODE_APPEND)));
			out.write(today);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
