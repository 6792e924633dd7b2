/*
 * Gives group screens control of the drawer. lockDrawer and unlockDrawer set FragmentDrawer's lock
 * mode. refresh serves the menu button: it pops the current group's own back stack when a topic is
 * open, and otherwise opens the drawer.
 */
package com.navigation.menu;

import android.support.v4.app.FragmentManager;
import android.widget.RelativeLayout;

import com.base.activity.MainActivity;
import com.base.drawer.DrawerFragment;

import navdrawer.activity.FragmentDrawer;

/**
 * Lets the screens inside a group lock, unlock and open the drawer.
 */
public class DrawerController {

	private FragmentDrawer drawer;

	public DrawerController(MainActivity activity, RelativeLayout layout, FragmentDrawer drawer) {
		this.drawer = drawer;
	}

	public void lockDrawer() {
		drawer.setDrawerEnabled(false);
	}

	public void unlockDrawer() {
		drawer.setDrawerEnabled(true);
	}

	/**
	 * On a topic, goes back to the current group's list, whose view then runs the backward
	 * transaction's ad block once; on the list, opens the drawer.
	 */
	public void refresh() {
		// DrawerFragment.currentFragment must already be set. The topic screens live in its child
		// manager, not in the activity's manager.
		FragmentManager groupManager = DrawerFragment.currentFragment.getChildFragmentManager();
		if (groupManager.getBackStackEntryCount() > 0) {
			// Cleared before the asynchronous pop, so that the list view the pop recreates sets
			// the flag again once the looper runs.
			MainActivity.backwardAdHandled = false;
			groupManager.popBackStack();
		} else {
			drawer.openDrawer();
		}
	}
}
