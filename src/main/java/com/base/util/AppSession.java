/*
 * Holds a starting count and a limit until start() writes both to the default SharedPreferences in
 * one synchronous commit. AdGate.canShowAd then reads and advances them there. Each start()
 * overwrites the stored count, so the cycle of due calls begins again from it.
 */
package com.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Starts an ad session: the count it starts from and the number of calls that makes an
 * interstitial due, stored in the default SharedPreferences for AdGate.
 */
public class AppSession {

	private Context context;
	private int count;
	private int limit;

	public AppSession(Context context) {
		this.context = context;
	}

	// Keys are the package name followed by a suffix, as AppConfig names its own.
	static String countKey(Context context) {
		return context.getPackageName() + ".KEY_SESSION_COUNT";
	}

	static String limitKey(Context context) {
		return context.getPackageName() + ".KEY_SESSION_LIMIT";
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Fields left unset write 0. Limit 0 makes nothing due, and count 0 with limit 5 makes the
	 * very first call due, as 0 % 5 == 0.
	 */
	public void start() {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putInt(countKey(context), count);
		editor.putInt(limitKey(context), limit);
		editor.commit();
	}

}
