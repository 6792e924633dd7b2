package com.base.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.base.activity.MainActivity;

public class ActivityUtils {

	/**
	 * Apply our typeface correctly in the current activity
	 * 
	 * @param activity
	 *          current activity
	 */
	public static void applyTypefaceToActivity(Activity activity) {
		// android.R.id.content holds only the activity's own layout, so window decor views are
		// left out.
		ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);

		// MainActivity.typeface is assigned in its onCreate.
		TypefaceApplier.apply(rootView, MainActivity.typeface);
	}

}
