/*
 * Base page for the drawer: each instance keeps its group name, index, item count and ThemeColors,
 * and swaps itself in through the activity's fragment manager. The static currentFragment, shared
 * by all instances, holds the visible page; MainActivity sets it to the first page and
 * showInPlaceOfCurrent moves it.
 */
package com.base.drawer;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.base.activity.MainActivity;

import navdrawer.fragment.BaseDrawerFragment;

public class DrawerFragment extends BaseDrawerFragment {
	
	private String groupName;
	protected int groupIndex = 0;
	protected int itemCount = 0;
	protected MainActivity activity;
	protected FragmentManager fragmentManager;
	protected ThemeColors[] items;
	public static Fragment currentFragment;
	
	public DrawerFragment() {
		// empty constructor needed
	}
	
	/**
	 * Only this constructor sets activity and fragmentManager, so showInPlaceOfCurrent needs an
	 * instance built this way.
	 */
	@SuppressLint("ValidFragment")
	public DrawerFragment(MainActivity activity, String groupName, int groupIndex, int itemCount, ThemeColors... items) {
		this.groupName = groupName;
		this.groupIndex = groupIndex;
		this.itemCount = itemCount;
		this.activity = activity;
		this.items = items;
		this.fragmentManager = activity.getSupportFragmentManager();
	}
	
	// Hides the current fragment and shows this one instead
	public void showInPlaceOfCurrent(){
		((BaseDrawerFragment) currentFragment).onHide();
		// onHide runs on the old page first, and currentFragment changes before onShow, so the new
		// page is current when onShow runs.
		fragmentManager.beginTransaction().hide(currentFragment).show(this).commit();
		currentFragment = this;
		onShow();
	}
	
	public String getGroupName() {
		return this.groupName;
	}
	
	public int getGroupIndex() {
		return this.groupIndex;
	}
	
	public int getItemCount() {
		return this.itemCount;
	}
	
	public ThemeColors[] getItems() {
		return this.items;
	}
	
}
