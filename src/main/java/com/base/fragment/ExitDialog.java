/*
 * Shows a yes/no dialog over the given activity: yes calls finish() on that same activity, while
 * no has a null listener and only dismisses. Every show() builds a new dialog, so nothing is kept
 * between calls.
 */
package com.base.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.holo.hscict.R;

/**
 * Asks whether to leave the app: yes finishes the activity, no closes the dialog.
 */
public class ExitDialog {

	private Activity activity;

	public ExitDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.exit_message)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				// An AlertDialog closes itself on any button.
				.setNegativeButton(R.string.no, null).show();
	}

}
