/*
 * Drives the main screen's options menu and the settings, history and exit actions through the
 * ScreenTest helpers. It checks which screen each menu item starts, that values saved by the
 * preferences screen come back when the main screen is opened again, and what the history screen
 * shows and saves. The tests share the static Global fields and the result.txt file in the
 * activity's files directory, so each test relies on the defaults ScreenTest sets before it. The
 * exit test swaps the JVM security manager around one menu click and restores the previous one
 * whatever happens.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

public class MenuTest extends ScreenTest {

	/**
	 * Opens a fresh MainActivity on each call and returns the class name of the screen the item
	 * would start. The name is read from the intent Robolectric recorded, so no second screen is
	 * actually launched.
	 */
	private String choose(int item) {
		MainActivity m = open(MainActivity.class);
		shadowOf(m).clickMenuItem(item);
		return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Reads the history file from the files directory of the current activity; if the file does
	 * not exist, Files.readString throws and the test fails.
	 */
	private String history() throws Exception {
		return Files.readString(new File(a.getFilesDir(), "result.txt").toPath());
	}

	@Test
	public void eachItemOpensItsScreen() {
		assertEquals(About.class.getName(), choose(R.id.about));
		assertEquals(Preferences.class.getName(), choose(R.id.settings));
		assertEquals(Author.class.getName(), choose(R.id.author));
		assertEquals(History.class.getName(), choose(R.id.history));
		open(About.class);
		assertTrue(text(R.id.about_text).startsWith("Rendavio 7.6.253"));
	}

	@Test
	public void preferencesHoldAfterRestart() {
		open(MainActivity.class);
		open(Preferences.class);
		click(R.id.pref_mmol);
		click(R.id.pref_buff);
		click(R.id.pref_save);
		assertEquals("0", Global.myunit);
		assertEquals("0", Global.mybuff);
		// Clearing the three fields before reopening MainActivity shows that the values come back
		// from storage and were not simply left in memory; mydelhist is expected to come back as
		// 1.
		Global.myunit = Global.mybuff = Global.mydelhist = "";
		open(MainActivity.class);
		assertEquals("0", Global.myunit);
		assertEquals("0", Global.mybuff);
		assertEquals("1", Global.mydelhist);
		open(Preferences.class);
		assertTrue(((android.widget.RadioButton) a.findViewById(R.id.pref_mmol)).isChecked());
	}

	@Test
	public void historyShowsCalculationsAndSavesThem() throws Exception {
		open(MainActivity.class);
		open(History.class);
		assertEquals("The history is empty.", text(R.id.history_text));
		open(Ie1.class);
		click(R.id.IE1_button);
		open(History.class);
		assertTrue(text(R.id.history_text).endsWith("\nAntibiotic prophylaxis not recommended\n\n"));
		// With storage reported as removed, the save must stop at a toast. Mounting it again lets
		// the second click write a copy whose text must equal result.txt.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(R.id.history_save);
		assertEquals("External storage is not available", toast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(R.id.history_save);
		assertEquals(history(), Files.readString(new File(MainActivity.fullpath0).toPath()));
	}

	/** Exit ends the process: the test stops System.exit from ending its JVM. */
	private void exit(String deleteHistory) {
		MainActivity m = open(MainActivity.class);
		Global.mydelhist = deleteHistory;
		// An entry is written before exiting so the later assertion can tell whether exit kept the
		// history or emptied it.
		MainActivity.SaveFile("entry", m);
		SecurityManager before = System.getSecurityManager();
		// checkPermission is overridden to allow everything, so this manager blocks only
		// System.exit and turns it into an exception that carries the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			shadowOf(m).clickMenuItem(R.id.exit);
			fail("no exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// The previous manager is restored in finally, so later tests are not left with exit
			// blocked, however the click ended.
			System.setSecurityManager(before);
		}
	}

	@Test
	public void exitEmptiesHistoryOnlyWhenSet() throws Exception {
		// With mydelhist set to 0, the entry stays at the end of the file; with 1, exit leaves the
		// file empty.
		exit("0");
		assertTrue(history().endsWith("\nentry\n\n"));
		exit("1");
		assertEquals("", history());
	}
}
