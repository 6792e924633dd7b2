/*
 * Runs the main screen: a navigation drawer whose group pages come from XML assets, a content area
 * showing one page at a time, and an ad banner. onCreate builds the ad manager, the drawer
 * controller and the shared typeface that ActivityUtils applies to other activities. The first
 * onResume parses the groups, gives them to the drawer, attaches each page hidden to the content
 * container and then shows the first one. The static DrawerFragment.currentFragment, set here and
 * swapped by DrawerFragment.showInPlaceOfCurrent, decides whether back presses and drawer
 * refreshes act.
 */
package com.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.ads.manager.AdConfig;
import base.ads.manager.AdFallback;
import base.ads.manager.AdManager;

import com.base.common.AppConfig;
import com.base.drawer.DrawerFragment;
import com.base.fragment.ActivityCallback;
import com.base.fragment.ExitDialog;
import com.base.util.AdGate;
import com.base.util.AppSession;
import com.base.xml.GroupList;
import com.base.xml.NameListHandler;
import com.base.xml.StudyParser;
import com.navigation.menu.DrawerController;
import com.navigation.menu.DrawerItem;
import com.holo.hscict.R;

import java.util.ArrayList;

import navdrawer.activity.FragmentDrawer;
import navdrawer.fragment.BaseDrawerFragment;

public class MainActivity extends FragmentActivity implements AdFallback, ActivityCallback {

	private FragmentDrawer drawer;
	DrawerController drawerController;
	public static Typeface typeface;
	private AdManager adManager;
	public static boolean backwardAdHandled = true;


	/**
	 * Drawer pages in group order, with the first entry shown at start; the list stays empty until
	 * the first onResume, which uses that to know the groups still need loading.
	 */
	private ArrayList<DrawerFragment> fragments;
	/**
	 * Builds one DrawerItem per title in groups.xml, reading its subgroup names from a folder
	 * numbered from one: title index 0 reads group1/subgroups.xml and index 2 reads
	 * group3/subgroups.xml. The items go into fragments, then the drawer is set up over
	 * drawer_layout, enabled, and the pages are attached by the task.
	 */
	private void loadDrawerGroups() {
		
		final ArrayList<DrawerItem> groupsList = new ArrayList<DrawerItem>();
		GroupList groups = StudyParser.parseModules("groups.xml", this);
		/** Creating a group item and adding subgroups to it **/
		int defaultTextColor = getResources().getColor(R.color.menuItemTextColor);
		for (int i=0; i < groups.getTitles().size(); i++) {
			String filePath = "group" +(i+1)+"/subgroups.xml";
			NameListHandler sublist = StudyParser.parseNameList(filePath, this);
			DrawerItem item = new DrawerItem(this, groups.getTitles().get(i).getText().toString(), R.drawable.ic_list_item, defaultTextColor, sublist.getNames());
			groupsList.add(item);
		}

		for(int i=0; i < groupsList.size(); i++) {
			fragments.add(groupsList.get(i));
		}

		drawer.setFragments(fragments);
		drawer.setUp(R.id.fragment_navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));
		drawer.setDrawerEnabled(true);
		
		// The task's onPostExecute calls drawer.onFragmentsLoaded, so the drawer is told only
		// after the pages have been added.
		new LoadFragmentsTask().execute("");
	}
	
	@Override
	public void onAdsDisabled(){
		showAdBanner();
	}

	public void setAdVisibility(int visibility) {
		adManager.setVisibility(visibility);
	}
	
	/**
	 * Allows to access Drawer control outside Main Activity
	 */
	public DrawerController getDrawerController() {
		return drawerController;
	}
	
	/**
	 * Allows to refresh drawer, if it doesn't need to be refreshed it will do nothing!
	 */
	public void refreshDrawer() {
		// Only a top-level page lets the controller refresh, and currentFragment must already be
		// set by LoadFragmentsTask for this cast and call.
		if(((BaseDrawerFragment)DrawerFragment.currentFragment).isTopLevel()) {
			drawerController.refresh();
		}
	}

	/**
	 * Allows to refresh ads if they are allowed
	 */
	@Override
	public void onContentReady() {
		if(AdGate.isAdAllowed(this))
			adManager.refreshIfDue();
	}
	
	/*
	 * Show ad banner if ads are allowed, otherwise hide it
	 */
	public void showAdBanner() {
		// The banner is added into llAdView before it is made visible; when ads are not allowed
		// only the visibility changes and no banner is added.
		if(AdGate.isAdAllowed(this)) {
			adManager.addBanner((LinearLayout) findViewById(R.id.llAdView));
			setAdVisibility(View.VISIBLE);
		} else
			setAdVisibility(View.GONE);
	}

	public void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// The market: link is tried first; if no activity handles it, ActivityNotFoundException is
		// caught and the same package id opens as a store web page.
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	@Override
	public void onBackPressed() {
		// Back acts only on a top-level page: it closes an open drawer, or asks to exit through
		// ExitDialog when the drawer is closed. On other pages nothing happens here, as
		// super.onBackPressed is not called.
		if(((BaseDrawerFragment)DrawerFragment.currentFragment).isTopLevel()) {
			if (drawer.isDrawerOpen()) {
				drawer.closeDrawer();
			} else {
				new ExitDialog(this).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the no-title feature to be requested before setContentView, and the
		// later findViewById calls depend on this layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		AppConfig.getInstance().setGpAdCallToServer(false);

		// Kept static so ActivityUtils can apply the same font elsewhere; it is null until this
		// line runs.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/MYRIADPRO-REGULAR.OTF");
		
		// Initialize the ad manager
		adManager = AdConfig
				.getInstance(this)
				.createAd(this, getString(R.string.ad_banner_unit_id),
						getString(R.string.ad_inter_unit_id), 1);
		fragments = new ArrayList<DrawerFragment>();
		// Getting the navigation drawer and drawer controller
		drawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(
				R.id.fragment_navigation_drawer);
		drawerController = new DrawerController(this, (RelativeLayout)findViewById(R.id.layout), drawer);

		// adManager must already exist here, since showAdBanner uses it.
		showAdBanner();
	}

	@Override
	public void onDestroy() {
		adManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adManager.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (fragments == null) {
			fragments = new ArrayList<DrawerFragment>();
		}
		// Groups load only while the list is empty, so later resumes neither parse the XML nor add
		// the pages again.
		if (fragments.size() == 0) {
			// Load all group items
			loadDrawerGroups();
		}

		// A new AppSession is configured with count 1 and limit 5 and started on every resume.
		AppSession s = new AppSession(this);
		s.setCount(1);
		s.setLimit(5);
		s.start();

		adManager.resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * All page work happens in onPreExecute on the main thread; doInBackground returns null at
	 * once, and onPostExecute forwards through onLoadFinished to notify the drawer.
	 */
	private class LoadFragmentsTask extends AsyncTask<String, Integer, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Fragments are UI state, so they are added here on the main thread, before a back press
			// can read currentFragment.
			loadFragments();
		}
	
		protected String loadFragments(String... params) {
			FragmentTransaction ft;
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Each page is added in its own transaction, tagged with its class name and hidden, so
			// all pages exist but none shows yet.
			for(DrawerFragment f : fragments) {
				ft = fragmentManager.beginTransaction();
				ft.add(R.id.container_body, f, f.getClass().getName());
				ft.hide(f);
				ft.commit();
			}
			// Needs at least one page; currentFragment is set before the first page is shown so
			// back presses and refreshDrawer can read it.
			DrawerFragment.currentFragment = fragments.get(0);
			fragmentManager.beginTransaction().show(fragments.get(0)).commit();
			return null;
		}
		
		protected void onLoadFinished(String result) {
			super.onPostExecute(result);
			drawer.onFragmentsLoaded();
		}
	
		protected void updateProgress(Integer... progress) {
			super.onProgressUpdate(progress);
		}
		
		@Override
		protected String doInBackground(String... params) {
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			onLoadFinished(result);
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			updateProgress(progress);
		}
		
	}
}
