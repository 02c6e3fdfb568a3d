/*
 * Checks the main screen's expandable menu, its settings file and the static reference screens. In
 * MAP, each group starts with the group label and is followed by child-label and activity pairs.
 * everyTapOpensItsScreen turns MAP into lookups by label text, so it works in any locale and for
 * any child order. It then taps every child and compares the activity that was started. The
 * settings test rewrites rendavio.ini in the files folder and reopens the screen to confirm that
 * Global picks up the new values.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends ScreenTest {
	/** Which label opens which screen (../shared/menu-map.md), group by group. */
	static final Object[][] MAP = {
			{R.string.label6, R.string.label6c, Bleed1.class, R.string.label6d, Adp.class, R.string.label6f, Miecg.class,
					R.string.label6a, Grace.class, R.string.label6g, Cad2.class, R.string.label60, Acs2.class, R.string.label6e, Cure1.class},
			{R.string.label13, R.string.label13m, AthletesEcg.class, R.string.label13n, Frequency.class, R.string.label13o, Hr.class},
			{R.string.label15, R.string.label15h, Bmi.class, R.string.label15a, Hscore.class, R.string.label15d, Gfr.class,
					R.string.label15e, Kfre.class, R.string.label15g, Diabetes.class},
			{R.string.label11, R.string.label11b, Bleed2.class, R.string.label11d, Warfarin1.class, R.string.label11a, Af1.class,
					R.string.label11c, Warfarin.class},
			{R.string.label3, R.string.label3b, Risk2.class, R.string.label3c, Risk1.class, R.string.label3d, Cad1.class,
					R.string.label3f, Stress.class, R.string.label3g, Duke.class},
			{R.string.label1, R.string.label1a, Gold.class, R.string.label1b, Charlson.class, R.string.label1e, Meld.class,
					R.string.label1d1, GerdQ.class, R.string.label1a1, Apri.class, R.string.label1f, Port.class,
					R.string.label1h, PregWho.class, R.string.label1c1, Das.class, R.string.label1a0, Abcd.class},
			{R.string.label4, R.string.label4f, Glasgow.class, R.string.label4c, Bleed3.class, R.string.label4a, Apache.class,
					R.string.label4e, Inf.class, R.string.label4g1, Sepsis.class, R.string.label4h, Smart.class},
			{R.string.label5, R.string.label5k, Ang.class, R.string.label5a, Norm.class, R.string.label5b, Norm1.class,
					R.string.label5l, Lvm.class, R.string.label5h, Norm3.class, R.string.label5c, Icd.class,
					R.string.label5i, Pef.class, R.string.label5f, Norm2.class, R.string.label5d, Unit.class},
			{R.string.label9, R.string.label9a1, Hf2.class, R.string.label9b, Shfm.class, R.string.label9c, Mwd6.class},
			{R.string.label2, R.string.label2b, Device1.class, R.string.label2a, Device.class, R.string.label2c, Device2.class},
			{R.string.label7, R.string.label7a1, Ie.class, R.string.label7a2, Ie1.class},
			{R.string.label8, R.string.label8a, Nsqip.class, R.string.label8b, Escore.class, R.string.label8c, Surgery1.class},
			{R.string.label10, R.string.label10a, Pe1.class, R.string.label10b, Geneva.class, R.string.label10c, Pe3.class,
					R.string.label10e, Perc.class, R.string.label10d1, Pe6.class, R.string.label10f, Pe7improve.class,
					R.string.label10d, Pe4.class},
			{R.string.label0, R.string.label0a, Hcm.class, R.string.label0a1, Goldenberg.class, R.string.label0c, Lqt.class,
					R.string.label0b, Qtc.class, R.string.label0d, Sqt.class},
			{R.string.label14, R.string.label14c, Valve1.class, R.string.label14b, Valve.class, R.string.label14e, Valve3.class,
					R.string.label14d, Valve2.class}};

	private ExpandableListView list() {
		return a.findViewById(R.id.expandableListView);
	}

	/** Taps every child of every group and checks that the screen of the label shown there starts. */
	private void everyTapOpensItsScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// Both maps are keyed by label text in the current locale, so the same MAP also checks the
		// Russian list.
		Map<String, Class<?>> screens = new LinkedHashMap<>();
		Map<String, List<String>> groups = new LinkedHashMap<>();
		for (Object[] group : MAP) {
			List<String> children = new ArrayList<>();
			for (int i = 1; i < group.length; i += 2) {
				// If two children had the same label text, the later class would replace the
				// earlier one, and the final count check would fail.
				screens.put(a.getString((Integer) group[i]), (Class<?>) group[i + 1]);
				children.add(a.getString((Integer) group[i]));
			}
			groups.put(a.getString((Integer) group[0]), children);
		}
		NewAdapter adapter = (NewAdapter) list().getExpandableListAdapter();
		assertEquals(15, adapter.getGroupCount());
		int taps = 0;
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// Groups are found by the text the adapter shows, so the adapter's order need not
			// match MAP's here.
			List<String> children = groups.get(adapter.groupItem.get(g));
			assertEquals(children.size(), adapter.getChildrenCount(g));
			// A group must be expanded before its children have flat positions that
			// performItemClick can reach.
			list().expandGroup(g);
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				String label = ((List<?>) adapter.Childtem.get(g)).get(c).toString();
				// The packed child position is converted to the flat index that the list view
				// clicks by.
				int flat = list().getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
				list().performItemClick(null, flat, 0);
				Intent started = shadowOf(app).getNextStartedActivity();
				// The label in the message shows which entry opened the wrong screen. A label that
				// is not in MAP makes screens.get return null and throw.
				assertEquals(label, screens.get(label).getName(), started.getComponent().getClassName());
				taps++;
			}
			// Collapsing keeps only one group open at a time while the loop runs.
			list().collapseGroup(g);
		}
		// Every MAP entry must be tapped exactly once. A duplicate label would leave screens
		// smaller than the number of taps.
		assertEquals(screens.size(), taps);
	}

	@Test
	public void englishListIsSortedAndEveryTapOpensItsScreen() {
		open(MainActivity.class);
		assertEquals("Rendavio", a.getTitle());
		NewAdapter adapter = (NewAdapter) list().getExpandableListAdapter();
		// In English, the group order must equal MAP's group order exactly.
		for (int g = 0; g < MAP.length; g++) {
			assertEquals(a.getString((Integer) MAP[g][0]), adapter.groupItem.get(g));
		}
		everyTapOpensItsScreen();
	}

	@Test
	@Config(qualifiers = "ru")
	public void russianEveryTapOpensItsScreen() {
		open(MainActivity.class);
		// The ru qualifier alone makes opening the main screen set Global.mylngloc.
		assertEquals("ru", Global.mylngloc);
		assertEquals("Аритмии и ЧСС", ((NewAdapter) list().getExpandableListAdapter()).groupItem.get(0));
		everyTapOpensItsScreen();
	}

	@Test
	public void settingsComeFromTheIniInTheFilesFolder() throws Exception {
		// Blanking all three settings first proves that opening the screen fills them in.
		Global.myunit = Global.mybuff = Global.mydelhist = "";
		open(MainActivity.class);
		assertEquals("1", Global.myunit);
		assertEquals("1", Global.mybuff);
		assertEquals("1", Global.mydelhist);
		File ini = new File(a.getFilesDir(), "rendavio.ini");
		// The first open writes the file with CRLF line endings, with language first and myunit
		// next.
		assertTrue(Files.readString(ini.toPath()).startsWith("language=en\r\nmyunit=1"));
		// Overwriting the file and reopening the screen shows that the values are read back on
		// open.
		try (FileOutputStream out = new FileOutputStream(ini)) {
			out.write("language=en\r\nmyunit=0\r\nbuffer=0\r\nclearhist=1\r\n".getBytes());
		}
		open(MainActivity.class);
		assertEquals("0", Global.myunit);
		assertEquals("0", Global.mybuff);
		// clearhist is read into mydelhist and buffer into mybuff.
		assertEquals("1", Global.mydelhist);
	}

	/** The static reference screens of the list show their title and both texts. */
	@Test
	@SuppressWarnings("unchecked")
	public void referenceScreensShowTitleAndTexts() {
		// Each row holds the screen, its title string and the two texts expected in VALVEvalue2
		// and VALVEvalue6a, ids that all these screens share.
		Object[][] screens = {{Norm.class, R.string.label5a, R.string.NORM_string1, R.string.NORM_string1c},
				{Norm1.class, R.string.label5b, R.string.NORM_string2, R.string.NORM_string2c},
				{Norm2.class, R.string.label5f, R.string.NORM_string3, R.string.NORM_string3c},
				{Norm3.class, R.string.label5h, R.string.NORM_string4, R.string.NORM_string4c},
				{Device.class, R.string.label2a, R.string.DEVICE_string1, R.string.DEVICE_string1c},
				{Device1.class, R.string.label2b, R.string.DEVICE_string2, R.string.DEVICE_string2c},
				{Device2.class, R.string.label2c, R.string.DEVICE_string3, R.string.DEVICE_string3c}};
		for (Object[] s : screens) {
			// This cast is unchecked, which is why the method suppresses the warning.
			open((Class<? extends android.app.Activity>) s[0]);
			assertEquals(a.getString((Integer) s[1]), a.getTitle());
			assertEquals(a.getString((Integer) s[2]), text(R.id.VALVEvalue2));
			assertEquals(a.getString((Integer) s[3]), text(R.id.VALVEvalue6a));
		}
	}
}
