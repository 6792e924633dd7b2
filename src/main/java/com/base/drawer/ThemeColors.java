/*
 * Holds fixed header styling defaults exposed through getters; textSize has no getter, and nothing
 * in this class changes the values.
 */
package com.base.drawer;

import android.graphics.Color;

public class ThemeColors {
	
	int primaryColor = Color.parseColor("#2c5e35");
	int style = 1;
	int textColor = Color.parseColor("#ffffff");
	String title = "Header";
	int textSize = 20;
	int padding = 0;
	
	public int getPrimaryColor() {
		return primaryColor;
	}
	
	public int getStyle() {
		return style;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getPadding() {
		return padding;
	}
	
	public int getTextColor() {
		return textColor;
	}
}
