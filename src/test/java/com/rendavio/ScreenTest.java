/*
 * Base class for the screen tests. Every test runs under Robolectric, gets default Global settings
 * before it starts, and works on one current activity held in a, which open and rotate replace.
 * The helpers that change views drain the main looper, so posted work such as results and toasts
 * is finished before the test reads it.
 */
package com.rendavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Test helper: opens a screen by its Intent and drives its views as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected Activity a;
	/**
	 * Kept so that rotate can recreate the screen opened last.
	 */
	private ActivityController<? extends Activity> controller;

	/** The settings that MainActivity reads from the bundled rendavio.ini. */
	@Before
	public void defaults() {
		Global.mylngloc = "en";
		Global.myunit = "1";
		Global.mybuff = "1";
		Global.mydelhist = "1";
	}

	/**
	 * setup runs the activity through create, start and resume, so its views exist when this
	 * returns.
	 */
	protected <T extends Activity> T open(Class<T> screen) {
		ActivityController<T> c = Robolectric.buildActivity(screen).setup();
		controller = c;
		a = c.get();
		return c.get();
	}

	/** Turns the device: the screen is created again and restores its views' saved state. */
	protected void rotate() {
		// recreate gives a new instance; a must be updated, or later calls would read the
		// destroyed one.
		a = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text without idling the looper; the value is read when a button is clicked later.
	 */
	protected void type(int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	/** Clicks a view: a button, or a check box or radio button, which then toggles. */
	protected void click(int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idling lets any selection listener run before the next step reads the screen.
	 */
	protected void pick(int spinnerId, int position) {
		((Spinner) a.findViewById(spinnerId)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the latest toast shown so far in the test, which may come from an earlier click
	 * unless ShadowToast was reset.
	 */
	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
