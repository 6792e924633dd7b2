/*
 * Base for fragments the drawer shows and hides. onHide and onShow do nothing unless overridden.
 * isTopLevel tells fragments added through the activity's manager, which have no parent fragment,
 * apart from nested ones.
 */
package navdrawer.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment that the drawer can show and hide.
 */
public class BaseDrawerFragment extends Fragment {

	/**
	 * True for a fragment placed straight in the activity, as the drawer's entries are, false for
	 * one nested in another fragment.
	 */
	public boolean isTopLevel() {
		return getParentFragment() == null;
	}

	/**
	 * Called before the drawer hides this fragment for another one.
	 */
	public void onHide() {
	}

	/**
	 * Called once the drawer has shown this fragment.
	 */
	public void onShow() {
	}
}
