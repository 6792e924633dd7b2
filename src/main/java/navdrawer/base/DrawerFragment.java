/*
 * Abstract base for screens in a drawer entry. Subclasses implement three view and data hooks, and
 * showFragment moves forward within whichever manager holds this fragment.
 */
package navdrawer.base;

import android.support.v4.app.Fragment;

/**
 * A screen shown inside a drawer entry.
 */
public abstract class DrawerFragment extends Fragment {

	public abstract void initViews();

	public abstract void loadData();

	public abstract void updateViews();

	/**
	 * Puts the given fragment in this one's place in the same container, on the back stack, so
	 * that going back returns here.
	 */
	public void showFragment(Fragment fragment) {
		// getId() is the id of the container the fragment was added to, so it must have been added
		// into a container view.
		getFragmentManager().beginTransaction().replace(getId(), fragment)
				.addToBackStack(null).commit();
	}
}
