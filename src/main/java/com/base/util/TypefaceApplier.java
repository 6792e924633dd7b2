/*
 * Walks a view tree depth-first and sets one typeface on every TextView, subclasses such as Button
 * included. The group passed in is not itself changed, and recursion goes only into child
 * ViewGroups.
 */
package com.base.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TypefaceApplier {

	/**
	 * Sets the typeface on every TextView in the tree below the given group.
	 */
	public static void apply(ViewGroup group, Typeface typeface) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTypeface(typeface);
			} else if (child instanceof ViewGroup) {
				apply((ViewGroup) child, typeface);
			}
		}
	}

}
