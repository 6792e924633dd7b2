/*
 * Robolectric tests of MainActivity's start-up, drawer, back key, banner and ad counting, plus
 * static helpers that the other test classes import. launch waits on the main looper until the
 * drawer list has an adapter. Group loading runs in a task, and the adapter appears only once that
 * task completes.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.CommonAplication;
import com.base.drawer.DrawerFragment;
import com.base.util.AdGate;
import com.base.util.AppSession;
import com.holo.hscict.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.List;

import navdrawer.activity.FragmentDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as Android does and waits for the drawer to list the groups. */
	static ActivityController<MainActivity> launch() {
		// setup() runs the lifecycle through resume and visible. Group loading finishes later, so
		// the drawer list may still have no adapter here.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ListView drawer = drawerList(controller.get());
		// Up to 400 rounds of 5 ms, about two seconds of real time. Each round idles the main
		// looper so the load's posted result can be delivered. If it never comes, the loop just
		// ends and later asserts fail.
		for (int i = 0; i < 400 && drawer.getAdapter() == null; i++) {
			idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Runs anything still queued after the adapter appears.
		idle();
		return controller;
	}

	static MainActivity start() {
		return launch().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the drawer's slide, which a device drives from drawing. */
	static void slideDrawer(MainActivity activity) {
		DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// Twenty 50 ms steps advance the looper clock one second in all. computeScroll after each
		// step moves the drawer's scroller forward.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			layout.computeScroll();
		}
		idle();
	}

	static ListView drawerList(MainActivity activity) {
		// This id finds FragmentDrawer's ListView here and the FragmentDrawer itself in
		// isDrawerOpen, so the fragment's root view carries the fragment's id.
		return (ListView) activity.findViewById(R.id.fragment_navigation_drawer);
	}

	static boolean isDrawerOpen(MainActivity activity) {
		return ((FragmentDrawer) activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_navigation_drawer)).isDrawerOpen();
	}

	/** Opens the drawer with the list's menu button. */
	static void openDrawer(MainActivity activity) {
		shownGroup(activity).findViewById(R.id.menuBack).performClick();
		slideDrawer(activity);
		assertTrue(isDrawerOpen(activity));
	}

	static View shownGroup(MainActivity activity) {
		// currentFragment is static and outlives an activity within one test. That is why the
		// back-key test clears it before building a second activity.
		return DrawerFragment.currentFragment.getView();
	}

	static String header(MainActivity activity) {
		return ((TextView) shownGroup(activity).findViewById(R.id.tv_header)).getText().toString();
	}

	@Test
	public void startKeepsTheAppContextAndOpensWithoutTitleBar() {
		MainActivity activity = start();
		// The application keeps the same context object that the activity reports as its
		// application context.
		assertSame(activity.getApplicationContext(), CommonAplication.getAppContext());
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
	}

	@Test
	public void listsEveryGroupAndShowsTheFirst() {
		MainActivity activity = start();
		ListView drawer = drawerList(activity);
		assertEquals(2, drawer.getCount());
		assertEquals("Networks", ((TextView) drawer.getAdapter().getView(1, null, drawer)).getText().toString());
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		// Of the three fragments, those at 1 and 2 are the groups. Both are added but only the
		// first is visible, so switching groups hides and shows rather than replaces.
		assertEquals(3, fragments.size());
		assertFalse(fragments.get(1).isHidden());
		assertTrue(fragments.get(2).isHidden());
		assertEquals("Computer Basics", header(activity));
	}

	@Test
	public void tappingATitleShowsThatGroupAndClosesTheDrawer() {
		MainActivity activity = start();
		openDrawer(activity);
		ListView drawer = drawerList(activity);
		// Clicks position 1 through the ListView so that FragmentDrawer's item listener runs.
		// slideDrawer then lets the close finish.
		drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
		slideDrawer(activity);
		assertEquals("Networks", header(activity));
		assertTrue(activity.getSupportFragmentManager().getFragments().get(1).isHidden());
		assertFalse(isDrawerOpen(activity));
	}

	@Test
	public void backKeyClosesAnOpenDrawerElseAsksToLeave() {
		MainActivity activity = start();
		openDrawer(activity);
		// With the drawer open, Back only closes it and shows no dialog.
		activity.onBackPressed();
		slideDrawer(activity);
		assertFalse(isDrawerOpen(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses. The positive button, on a fresh dialog, finishes the
		// activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());

		// Back pressed before the load task's background work has run.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		DrawerFragment.currentFragment = null;
		Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void bannerIsHiddenWithoutNetworkAndLeavesOnDestroy() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, start must add no banner to llAdView.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals(0, ((LinearLayout) start().findViewById(R.id.llAdView)).getChildCount());

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ActivityController<MainActivity> controller = launch();
		LinearLayout ads = (LinearLayout) controller.get().findViewById(R.id.llAdView);
		assertEquals(1, ads.getChildCount());
		// The banner sits in llAdView while running, and destroy takes it out. ads still refers to
		// the same layout afterwards.
		controller.pause().stop().destroy();
		assertEquals(0, ads.getChildCount());
	}

	@Test
	public void everyLimitThCallOfASessionMayShowAnAd() {
		MainActivity activity = start();
		AppSession session = new AppSession(activity);
		// Count 1, limit 5: calls read 1 to 4 and are false, and the fifth reads 5 and is true.
		// start() puts the count back to 1, so the second round repeats exactly.
		session.setCount(1);
		session.setLimit(5);
		for (int round = 0; round < 2; round++) {
			session.start();
			for (int call = 1; call < 5; call++)
				assertFalse(AdGate.canShowAd(activity));
			assertTrue(AdGate.canShowAd(activity));
		}
		// Reset again, then offline: all five calls return false before the counter is read, the
		// fifth included.
		session.start();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		for (int call = 1; call <= 5; call++)
			assertFalse(AdGate.canShowAd(activity));
	}
}
