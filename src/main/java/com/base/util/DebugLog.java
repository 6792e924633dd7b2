/*
 * Writes messages to the error log, tagged with the caller's class name after its last dot, only
 * while the static enabled flag is true.
 */
package com.base.util;

import android.util.Log;

/**
 * For debugging logs
 */
public class DebugLog {

	public static boolean enabled = true;

	private static String getShortName(String name) {
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static void logFor(Object from, String message) {
		logIfEnabled(getShortName(from.getClass().getName()), message);
	}

	static private void logIfEnabled(String tag, String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}

}
