/*
 * Gates ads on a connected active network and on a call counter kept in the default
 * SharedPreferences under the keys AppSession writes. If no session was ever started, count reads
 * 1 and limit 0, so canShowAd stays false.
 */
package com.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

public class AdGate {

	/**
	 * Ads need the network: true only while there is a connected active network.
	 */
	public static boolean isAdAllowed(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * Counts one call of the session that AppSession started, and is true on every limit-th
	 * one while ads are allowed.
	 */
	public static boolean canShowAd(Activity activity) {
		// Offline calls return here, before the counter is read or advanced.
		if (!isAdAllowed(activity))
			return false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		int count = prefs.getInt(AppSession.countKey(activity), 1);
		int limit = prefs.getInt(AppSession.limitKey(activity), 0);
		// The count is stored one higher before the check. For example, count 1 and limit 5 give
		// false four times, then true on the fifth call, which reads 5 and stores 6. The next due
		// call reads 10.
		prefs.edit().putInt(AppSession.countKey(activity), count + 1).commit();
		return limit > 0 && count % limit == 0;
	}

}
