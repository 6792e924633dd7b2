/*
 * Shows one HTML page from the app's assets in a WebView, with a loading panel until the page
 * finishes. The caller must set the page path and title before the view is created. onStoryLoaded
 * is reached from onPageFinished or from a one-shot two-second timer, and the pageLoaded flag lets
 * only the first of these show an ad and signal the host. Resuming locks the drawer, and pausing
 * stops the timer.
 */
package com.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.base.activity.MainActivity;
import com.base.util.ActivityUtils;
import com.base.util.AdGate;
import com.holo.hscict.R;
import base.ads.manager.AdConfig;

import java.util.Timer;
import java.util.TimerTask;

public class StoryViewerFragment extends navdrawer.base.DrawerFragment {

	public static boolean isShown = false;
	boolean active;
	boolean pageLoaded;
	StringBuilder title;
	StringBuilder pagePath;
	WebView webView;
	LinearLayout loader;
	WebSettings settings;
	private Timer timer;
	private View rootView;
	private RefreshTask refreshTask;

	public StoryViewerFragment() {
		active = true;
		pageLoaded = false;
	}

	private void prepareView() {

	}

	private void initData() {

	}

	/**
	 * Cancels its own Timer on its first run, so it fires once.
	 */
	class RefreshTask extends TimerTask {

		public RefreshTask() {
		}

		@Override
		public boolean cancel() {
			return super.cancel();
		}

		@Override
		public void run() {
			// Moves to the UI thread because TimerTask runs on the Timer's background thread and
			// onStoryLoaded works with the activity and its views.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onStoryLoaded();
					timer.cancel();
					timer.purge();
				}
			});
		}
	}

	// Runs onStoryLoaded after two seconds even if the page has not finished loading
	private void startTimer() {
		// Cancels any earlier timer, so creating the view again does not leave two fallbacks
		// running.
		stopTimers();
		this.timer = new Timer();
		long periodMillis = 99999999L;
		// First run at 2000 ms; the period of 99999999 ms, about 27.8 hours, is never reached
		// because that run cancels the timer.
		this.timer.schedule(new RefreshTask(), 2000, periodMillis);
	}

	private void cancelTask() {
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	/**
	 * A cancelled Timer cannot be scheduled again, which is why startTimer always builds a new
	 * one.
	 */
	private void cancelTimer() {
		if (timer != null) {
			this.timer.cancel();
			this.timer.purge();
		}
	}

	private void stopTimers() {
		cancelTask();
		cancelTimer();
	}

	/**
	 * Runs once per page, from onPageFinished or from the timer fallback, whichever comes first.
	 */
	private void onStoryLoaded() {
		// Both the timer fallback and onPageFinished can arrive, and onPageFinished can fire more
		// than once; this flag lets only the first call act.
		if (pageLoaded)
			return;
		pageLoaded = true;
		if (AdGate.canShowAd(getActivity()))
			AdConfig.showAdsOrFallback(getActivity());
		((MainActivity) getActivity()).onContentReady();
	}

	@Override
	public void initViews() {
	}

	public void setTitle(StringBuilder message) {
		this.title = message;
	}

	@Override
	public void loadData() {
	}

	public void setPagePath(StringBuilder pagePath) {
		this.pagePath = pagePath;
	}

	@Override
	public void updateViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		prepareView();
		isShown = true;
		rootView = inflater.inflate(R.layout.lout_story_viewer, null);

		LinearLayout llTop = (LinearLayout) rootView
				.findViewById(R.id.toolbar);
		llTop.findViewById(R.id.iv_apps_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).refreshDrawer();
					}
				});
		View rate = llTop.findViewById(R.id.star5);
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).rateApp();
			}
		});

		loader = (LinearLayout) rootView.findViewById(R.id.loader);
		loader.setVisibility(View.VISIBLE);
		webView = (WebView) rootView.findViewById(R.id.webview);
		// Resolves inside the assets www folder; pagePath must be set through setPagePath first or
		// toString throws NullPointerException.
		webView.loadUrl("file:///android_asset/www/" + pagePath.toString());
		webView.setVisibility(View.GONE);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				loader.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				onStoryLoaded();
			}
		});

		settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);

		settings.setJavaScriptEnabled(true);
		startTimer();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the client stops a late onPageFinished from calling back into the destroyed
		// fragment.
		webView.setWebViewClient(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing within two seconds cancels the fallback, and it restarts only when the view is
		// created again, leaving the page finish as the only trigger.
		stopTimers();
	}

	@Override
	public void onResume() {
		super.onResume();

		// applying font set by user
		ActivityUtils.applyTypefaceToActivity(getActivity());
		if (AdGate.canShowAd(getActivity()))
			AdConfig.showAdsOrFallback(getActivity());
		((MainActivity)getActivity()).getDrawerController().lockDrawer();

	}

}
