/*
 * Owns the drawer's ListView. setFragments hands it the group fragments, onFragmentsLoaded lists
 * them, and a tap shows the tapped group and closes the drawer. setUp must run before any lock,
 * open or close call, since those act on the DrawerLayout and container view it stores.
 * onCreateView must have run before onFragmentsLoaded, which sets the adapter on listView.
 */
package navdrawer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.drawer.DrawerFragment;
import com.holo.hscict.R;
import com.navigation.menu.DrawerItem;

import java.util.ArrayList;

/**
 * The navigation drawer: one row per group, and tapping a row shows that group.
 */
public class FragmentDrawer extends Fragment {

	private ArrayList<DrawerFragment> fragments;
	private ListView listView;
	private View containerView;
	private DrawerLayout drawerLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		listView.setBackgroundColor(getResources().getColor(R.color.drawerBackground));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match the adapter's, which lists this same fragments list, so row i is
				// fragments.get(i).
				fragments.get(position).showInPlaceOfCurrent();
				closeDrawer();
			}
		});
		return listView;
	}

	public void setFragments(ArrayList<DrawerFragment> fragments) {
		this.fragments = fragments;
	}

	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		this.containerView = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;
	}

	public void setDrawerEnabled(boolean enabled) {
		// LOCKED_CLOSED shuts the drawer and blocks the user's swipe, but openDrawer and
		// closeDrawer still work from code.
		drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED
				: DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public boolean isDrawerOpen() {
		return drawerLayout.isDrawerOpen(containerView);
	}

	public void openDrawer() {
		drawerLayout.openDrawer(containerView);
	}

	public void closeDrawer() {
		drawerLayout.closeDrawer(containerView);
	}

	/**
	 * Lists the groups once their fragments are attached.
	 */
	public void onFragmentsLoaded() {
		listView.setAdapter(new ArrayAdapter<DrawerFragment>(getActivity(),
				android.R.layout.simple_list_item_1, fragments) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The row may be a recycled convertView, so text, colour and icon are all set
				// again on every call.
				TextView row = (TextView) super.getView(position, convertView, parent);
				// Every entry must be a DrawerItem. Any other DrawerFragment throws
				// ClassCastException here when its row is built.
				DrawerItem item = (DrawerItem) getItem(position);
				row.setText(item.getGroupName());
				row.setTextColor(item.getTextColor());
				// The icon goes on the left edge only. The zeros mean no drawable, so an
				// iconResource of 0 shows none.
				row.setCompoundDrawablesWithIntrinsicBounds(item.getIconResource(), 0, 0, 0);
				return row;
			}
		});
	}
}
