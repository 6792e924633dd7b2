/*
 * Robolectric tests of a group's screens inside MainActivity: the topic list, the page viewer a
 * tap opens, the back arrow and menu button, the ad count a page load advances, and the rating
 * star. Each test starts a fresh activity with MainActivityTest.start. It reaches the shown
 * group's view through the static DrawerFragment.currentFragment. Steps that post work to the main
 * looper are followed by idle() before any state is checked.
 */
package com.base.activity;

import static com.base.activity.MainActivityTest.idle;
import static com.base.activity.MainActivityTest.isDrawerOpen;
import static com.base.activity.MainActivityTest.shownGroup;
import static com.base.activity.MainActivityTest.slideDrawer;
import static com.base.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.drawer.DrawerFragment;
import com.base.fragment.GroupListFragment;
import com.base.util.AppSession;
import com.base.xml.StudyItem;
import com.holo.hscict.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

	/**
	 * Reads the START edge, one of the edges that setDrawerEnabled sets through setDrawerLockMode.
	 */
	static int drawerLockMode(MainActivity activity) {
		return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(Gravity.START);
	}

	/** Taps the list's row at the given position and returns the viewer's WebView. */
	static WebView openTopic(MainActivity activity, int position) {
		ListView topics = (ListView) shownGroup(activity).findViewById(R.id.lv_groups);
		// The row the adapter builds is clicked itself, so the tap goes to a click listener on the
		// row view, not to the ListView's item listener. idle() then runs what the tap posted
		// before the viewer is looked up.
		topics.getAdapter().getView(position, null, topics).performClick();
		idle();
		return (WebView) shownGroup(activity).findViewById(R.id.webview);
	}

	@Test
	public void listShowsHeaderAndOneColouredRowPerTopicInTheAppsFont() {
		MainActivity activity = start();
		TextView header = (TextView) shownGroup(activity).findViewById(R.id.tv_header);
		// assertSame: the header must hold the very Typeface object MainActivity keeps, not just
		// an equal one.
		assertSame(MainActivity.typeface, header.getTypeface());
		ListView topics = (ListView) shownGroup(activity).findViewById(R.id.lv_groups);
		assertEquals(2, topics.getCount());
		int[] colors = activity.getResources().getIntArray(R.array.menuItemColors);
		for (int i = 0; i < topics.getCount(); i++) {
			View row = topics.getAdapter().getView(i, null, topics);
			GradientDrawable background = (GradientDrawable) ((LinearLayout) row.findViewById(R.id.ll_item)).getBackground();
			// Backgrounds cycle through menuItemColors by position. With a three-colour array, row
			// 3 would take colors[0] again.
			assertEquals(colors[i % colors.length], background.getColor().getDefaultColor());
		}
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLockMode(activity));

		// refreshGroups on the list fragment in group_container swaps its topics. The ListView
		// fetched earlier then counts one row, so the list is updated in place.
		ArrayList<StudyItem> refreshed = new ArrayList<StudyItem>();
		refreshed.add(new StudyItem(new StringBuilder("The Internet"), new StringBuilder("internet.html")));
		((GroupListFragment) DrawerFragment.currentFragment.getChildFragmentManager()
				.findFragmentById(R.id.group_container)).refreshGroups(refreshed);
		assertEquals(1, topics.getCount());
		WebView page = openTopic(activity, 0);
		// A topic's file name is loaded from the www folder of the app's assets.
		assertEquals("file:///android_asset/www/internet.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void tappingARowLoadsItsPageBehindTheLoaderWithTheDrawerLocked() throws InterruptedException {
		MainActivity activity = start();
		WebView page = openTopic(activity, 1);
		assertEquals("file:///android_asset/www/memory.html", shadowOf(page).getLastLoadedUrl());
		View loader = shownGroup(activity).findViewById(R.id.loader);
		// The loader stays up until the page reports finished, and the drawer is locked while a
		// topic is open.
		assertEquals(View.VISIBLE, loader.getVisibility());
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLockMode(activity));

		// Robolectric's WebView loads nothing, so the test calls the client's onPageFinished
		// itself.
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, loader.getVisibility());
		assertEquals(View.VISIBLE, page.getVisibility());

		// The two-second fallback finds the page loaded, so the content load is counted once.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		int loads = prefs.getInt(activity.getPackageName() + ".KEY_SESSION_COUNT", 0);
		// Waits past the two seconds in real time. idle() then runs whatever reached the main
		// looper meanwhile.
		Thread.sleep(2500);
		idle();
		assertEquals(loads, prefs.getInt(activity.getPackageName() + ".KEY_SESSION_COUNT", 0));
	}

	@Test
	public void backArrowReturnsToTheListAndRunsTheBackwardAdBlockOnce() {
		MainActivity activity = start();
		openTopic(activity, 0);
		// The click clears backwardAdHandled at once. The pop and the list's new view run only on
		// idle(), which sets the flag again.
		shownGroup(activity).findViewById(R.id.iv_apps_back).performClick();
		assertFalse(MainActivity.backwardAdHandled);
		idle();
		assertTrue(MainActivity.backwardAdHandled);
		assertNull(shownGroup(activity).findViewById(R.id.webview));
		assertNotNull(shownGroup(activity).findViewById(R.id.lv_groups));
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLockMode(activity));

		// Back on the list, the same menu button opens the drawer instead. slideDrawer runs the
		// slide so that isDrawerOpen sees where it ends.
		shownGroup(activity).findViewById(R.id.menuBack).performClick();
		slideDrawer(activity);
		assertTrue(isDrawerOpen(activity));
	}

	@Test
	public void limitThContentLoadFallsBackToTheBanner() {
		MainActivity activity = start();
		View banner = ((LinearLayout) activity.findViewById(R.id.llAdView)).getChildAt(0);
		// The banner starts hidden, so only the fallback can make it visible.
		activity.setAdVisibility(View.GONE);
		AppSession session = new AppSession(activity);
		// Count 5 with limit 5 makes the first counted call due, as 5 % 5 == 0. That makes the
		// first content load the due one, and it must end with the banner shown.
		session.setCount(5);
		session.setLimit(5);
		session.start();
		openTopic(activity, 0);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void starOpensTheStorePageElseTheWebPage() {
		MainActivity activity = start();
		shownGroup(activity).findViewById(R.id.star5).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.holo.hscict", store.getDataString());

		// From here, startActivity throws ActivityNotFoundException for an intent nothing
		// resolves. The only resolver is the http browser registered below, so the star must fall
		// back from the market URI to the web URL.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
		// The second tap is made while a topic is open.
		openTopic(activity, 0);
		shownGroup(activity).findViewById(R.id.star5).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://play.google.com/store/apps/details?id=com.holo.hscict", page.getDataString());
	}
}
