/*
 * Builds MainActivity through its full start-up and walks its expandable list, reading the group
 * and child lists straight from the adapter's fields rather than through its view methods. No
 * assertion is made, so it only fails if start-up or the casts throw.
 */
package com.rendavio;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app here, where there is no phone: MainActivity runs under Robolectric and its title
 * and list (each group with its screens' titles, in the order shown) are printed. Not part of the
 * test run; README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(main.getTitle());
		// The casts assume the list is an ExpandableListView backed by a NewAdapter, so a
		// ClassCastException shows that the layout or adapter has changed.
		NewAdapter adapter = (NewAdapter) ((ExpandableListView) main.findViewById(R.id.expandableListView)).getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			System.out.println("\n" + adapter.groupItem.get(g));
			// Childtem holds one list per group, in the same order as groupItem. The cast to
			// List<?> lets any element type be printed.
			for (Object child : (List<?>) adapter.Childtem.get(g)) {
				System.out.println("    " + child);
			}
		}
	}
}
