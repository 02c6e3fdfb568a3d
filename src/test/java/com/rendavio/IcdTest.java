/*
 * Walks the ICD screens as a user would. Browsing goes from Icd to Icd1 for a chapter's blocks,
 * then to Icd2 for a block's codes; a search goes from Icd straight to Icd3. At each hop the test
 * asserts which activity was started and then opens it itself, so later lookups run against that
 * screen. Tapping a code row shows the code in a toast and copies it to the clipboard unless
 * Global.mybuff is "0". Global.mylngloc switches the lists to Russian.
 */
package com.rendavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

public class IcdTest extends ScreenTest {

	/**
	 * Returns null when the screen set no adapter, which is how the not-found search is detected.
	 */
	private ListAdapter list(int id) {
		return ((ListView) a.findViewById(id)).getAdapter();
	}

	/** Taps row pos of list id as the user would; when the row starts a screen, opens it. */
	private void tap(int id, int pos, Class<? extends android.app.Activity> next) {
		ListView lv = (ListView) a.findViewById(id);
		// getView builds a real row for the click, so the list's item listener gets a view. The
		// position also serves as the row id.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		// Code rows start no screen, so callers pass null and no started activity is checked.
		if (next != null) {
			assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			open(next);
		}
	}

	private String clip() {
		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// Returns null rather than empty text when nothing was copied, so the test can tell when
		// copying is turned off.
		return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
	}

	private void search(String s) {
		open(Icd.class);
		type(R.id.SEEKinterval, s);
		click(R.id.SEEK_button);
		assertEquals(Icd3.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		open(Icd3.class);
	}

	/** Chapter IX, its fourth block, its first code; the code goes to the toast and the clipboard. */
	private void browse(String chapter, String block, String code) {
		open(Icd.class);
		assertEquals(22, list(R.id.listViewICD).getCount());
		assertEquals(chapter, list(R.id.listViewICD).getItem(8));
		tap(R.id.listViewICD, 8, Icd1.class);
		assertEquals(10, list(R.id.listViewICD1).getCount());
		assertEquals(block, list(R.id.listViewICD1).getItem(3));
		tap(R.id.listViewICD1, 3, Icd2.class);
		assertEquals(6, list(R.id.listViewICD1).getCount());
		assertEquals(code, list(R.id.listViewICD1).getItem(0));
		tap(R.id.listViewICD1, 0, null);
		assertEquals(code, toast());
	}

	@Test
	public void browseEnglish() {
		browse("I00-I99Diseases of the circulatory system", "I20-I25  Ischaemic heart diseases",
				"I20      Angina pectoris");
		assertEquals("I20      Angina pectoris", clip());
	}

	@Test
	public void browseRussianWithoutCopy() {
		// Both settings are set before the first open, so the lists load in Russian and tapping a
		// code only shows the toast.
		Global.mylngloc = "ru";
		Global.mybuff = "0";
		browse("I00-I99Болезни системы кровообращения", "I20-I25  Ишемическая болезнь сердца",
				"I20      Стенокардия [грудная жаба]");
		// The toast still shows the code, but with mybuff set to "0" nothing reaches the
		// clipboard.
		assertNull(clip());
		search("Стенокардия");
		assertEquals(1, list(R.id.listViewICD1).getCount());
		assertEquals("I20      Стенокардия [грудная жаба]", list(R.id.listViewICD1).getItem(0));
	}

	@Test
	public void searchByCodeAndWord() {
		// A code prefix matches nine rows here, and the ninth is I28.
		search("I2");
		assertEquals(9, list(R.id.listViewICD1).getCount());
		assertEquals("I28      Other diseases of pulmonary vessels", list(R.id.listViewICD1).getItem(8));
		tap(R.id.listViewICD1, 8, null);
		assertEquals("I28      Other diseases of pulmonary vessels", toast());
		assertEquals("I28      Other diseases of pulmonary vessels", clip());
		// The lower-case query still finds "Heart failure", so word matching ignores case.
		search("heart failure");
		assertEquals(1, list(R.id.listViewICD1).getCount());
		assertEquals("I50      Heart failure", list(R.id.listViewICD1).getItem(0));
	}

	@Test
	public void searchNotFound() {
		search("xyz");
		// With no match, the screen sets no adapter at all rather than an empty one, and the toast
		// quotes the query.
		assertNull(list(R.id.listViewICD1));
		assertEquals("\"xyz\" not found", toast());
	}
}
