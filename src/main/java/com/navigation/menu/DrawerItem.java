/*
 * A drawer group. The constructor stores the topics plus the row's icon and colour, which
 * FragmentDrawer reads. onCreate nests a GroupListFragment holding those topics, headed by the
 * group name, in group_container of the layout that onCreateView inflates.
 */
package com.navigation.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.activity.MainActivity;
import com.base.drawer.DrawerFragment;
import com.base.fragment.GroupListFragment;
import com.base.xml.StudyItem;
import com.holo.hscict.R;

import java.util.ArrayList;

/**
 * One group of the drawer: its title, icon and text colour for the drawer's row, and its topics,
 * listed by a GroupListFragment in a container of its own view.
 */
public class DrawerItem extends DrawerFragment {

	private int iconResource;
	private int textColor;
	private ArrayList<StudyItem> topics;

	/**
	 * Used when Android recreates the fragment. topics stays null then, and onCreate reads topics
	 * only on a first creation.
	 */
	public DrawerItem() {
	}

	@SuppressLint("ValidFragment")
	public DrawerItem(MainActivity activity, String title, int iconResource, int textColor,
			ArrayList<StudyItem> topics) {
		// topics must not be null, as its size goes to the superclass before any field is set.
		super(activity, title, 0, topics.size());
		this.iconResource = iconResource;
		this.textColor = textColor;
		this.topics = topics;
	}

	public int getIconResource() {
		return iconResource;
	}

	public int getTextColor() {
		return textColor;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restore the child manager already brings the list back, so adding it again would
		// stack a second one in the container.
		if (savedInstanceState == null) {
			GroupListFragment list = new GroupListFragment();
			list.setGroups(topics);
			list.setHeaderMessage(new StringBuilder(getGroupName()));
			// group_container belongs to the layout inflated in onCreateView, which runs after
			// onCreate. The child is placed there once that view exists.
			getChildFragmentManager().beginTransaction().add(R.id.group_container, list).commit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lout_drawer_item, container, false);
	}
}
