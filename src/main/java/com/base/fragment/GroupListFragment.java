/*
 * Shows StudyItem groups as coloured rows in the drawer pane; tapping a row opens a
 * StoryViewerFragment with that item's name as title and file name as page path. The list and
 * header text can be set before or after the view exists. Creating the view unlocks the drawer
 * and, only while MainActivity.backwardAdHandled is false, reports the content ready and may show
 * an ad. The host activity must be a MainActivity that also implements ActivityCallback.
 */
package com.base.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.activity.MainActivity;
import com.base.util.ActivityUtils;
import com.base.util.AdGate;
import com.base.util.DebugLog;
import com.base.xml.StudyItem;
import com.holo.hscict.R;
import base.ads.manager.AdConfig;

import java.util.ArrayList;

public class GroupListFragment extends navdrawer.base.DrawerFragment {

	public static boolean isShown = false;
	TextView headerView;
	private ArrayList<StudyItem> groups = new ArrayList<StudyItem>();
	private ListView groupListView;
	private StringBuilder headerMessage = new StringBuilder("");
	private int[] menuColors;

	/**
	 * Copies the references into a new list, so later changes to the caller's list do not reach
	 * the adapter; the StudyItem objects themselves are shared.
	 */
	private void replaceGroups(ArrayList<StudyItem> groups) {
		this.groups = new ArrayList<StudyItem>();
		for (int i = 0; i < groups.size(); i++)
			this.groups.add(groups.get(i));
	}

	@Override
	public void initViews() {
	}

	/**
	 * Before onCreateView the message is only stored and shown once the view is built; afterwards
	 * the header updates at once.
	 */
	public void setHeaderMessage(StringBuilder message) {
		this.headerMessage = message;
		if (this.headerView != null) {
			this.headerView.setText(this.headerMessage.toString());
		}
	}

	/**
	 * Needs onCreateView to have run, since groupListView is null before then; a new adapter
	 * replaces the old one instead of being notified.
	 */
	public void refreshGroups(ArrayList<StudyItem> groups) {
		replaceGroups(groups);
		this.groupListView.setAdapter(new GroupAdapter(getActivity(), 0, this.groups));
		this.groupListView.invalidate();
	}

	@Override
	public void loadData() {
	}

	/**
	 * Only replaces the data; the rows shown change on the next onCreateView or refreshGroups.
	 */
	public void setGroups(ArrayList<StudyItem> groups) {
		replaceGroups(groups);
	}

	@Override
	public void updateViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		GroupListFragment.isShown = true;

		View view = inflater.inflate(R.layout.lout_selected_layer, null);
		this.headerView = (TextView) view.findViewById(R.id.tv_header);
		this.headerView.setText(this.headerMessage.toString());
		menuColors = getActivity().getResources().getIntArray(
				R.array.menuItemColors);

		groupListView = (ListView) view.findViewById(R.id.lv_groups);
		groupListView.setAdapter(new GroupAdapter(getActivity(), 0, groups));
		((MainActivity)getActivity()).setAdVisibility(View.VISIBLE);
		LinearLayout llbottom = (LinearLayout) view.findViewById(R.id.toolbar);
		View rate = llbottom.findViewById(R.id.star5);
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).rateApp();  
			}
		});
		View back = llbottom.findViewById(R.id.menuBack);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).refreshDrawer();
			}
		});
		((MainActivity) getActivity()).getDrawerController().unlockDrawer();
		// The flag is set true right here, so later view creations skip the ready callback and
		// this ad while it stays true.
		if (!MainActivity.backwardAdHandled) {
			((ActivityCallback) getActivity()).onContentReady();
			if (AdGate.canShowAd(getActivity()))
				AdConfig.showAdsOrFallback(getActivity());
			MainActivity.backwardAdHandled = true;
			DebugLog.logFor(this, "Backward Transaction Calling ad");
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.gc();
		ActivityUtils.applyTypefaceToActivity(getActivity());
		if (AdGate.canShowAd(getActivity()))
			AdConfig.showAdsOrFallback(getActivity());
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("header_message",
				this.headerMessage.toString());
	}

	/**
	 * Inflates one text row per StudyItem and tints its rounded background by position.
	 */
	class GroupAdapter extends ArrayAdapter<StudyItem> {
		ArrayList<StudyItem> items;
		Context context;

		public GroupAdapter(Context context, int resourceId,
				ArrayList<StudyItem> items) {
			super(context, resourceId, items);
			this.items = items;
			this.context = context;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;// reuse where ever possible, if null means
									// reuse is not possible

			if (view == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(
						R.layout.lout_list_view_single_text_view_item_row, null);
			}
			StudyItem mi = items.get(position);

			// A null item leaves a reused row showing its old text and colour, but the click
			// handler is still attached.
			if (mi != null) {
				final TextView tvItem = (TextView) view
						.findViewById(R.id.tv_item);
				tvItem.setText(mi.getName().toString());

				LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_item);
				ll.setBackgroundResource(R.drawable.tags_rounded_corners);
				GradientDrawable drawable = (GradientDrawable) ll.getBackground();
				// Colours repeat by position: with five colours in menuItemColors, position 7 uses
				// index 7 % 5 = 2.
				drawable.setColor(menuColors[position % menuColors.length]);
			}

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the fragment's groups list at click time, not the adapter's items;
					// they are the same list until refreshGroups swaps in a new copy together with
					// a new adapter.
					StoryViewerFragment stoFrag = new StoryViewerFragment();
					stoFrag.setTitle(groups.get(position).getName());
					stoFrag.setPagePath(groups.get(position).getFileName());

					showFragment(stoFrag);
				}
			});

			return view;
		}

	}
}
