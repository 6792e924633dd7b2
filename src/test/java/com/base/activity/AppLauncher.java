/*
 * Prints rather than checks. It launches MainActivity through MainActivityTest.start, then writes
 * each drawer row, the shown group's header and each topic row to standard output. It fails only
 * if a lookup or cast throws.
 */
package com.base.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.holo.hscict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does and prints what the screen shows:
 * mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() {
		MainActivity activity = MainActivityTest.start();
		ListView drawer = (ListView) activity.findViewById(R.id.fragment_navigation_drawer);
		System.out.println("Drawer:");
		for (int i = 0; i < drawer.getCount(); i++) {
			// getView with no convertView builds a fresh row, so every row is printed whether or
			// not the ListView has laid it out.
			TextView row = (TextView) drawer.getAdapter().getView(i, null, drawer);
			System.out.println("  " + row.getText());
		}
		View group = MainActivityTest.shownGroup(activity);
		System.out.println("Shown group: " + ((TextView) group.findViewById(R.id.tv_header)).getText());
		ListView topics = (ListView) group.findViewById(R.id.lv_groups);
		for (int i = 0; i < topics.getCount(); i++) {
			View row = topics.getAdapter().getView(i, null, topics);
			System.out.println("  " + ((TextView) row.findViewById(R.id.tv_item)).getText());
		}
	}
}
