/*
 * Lets a fragment tell its host activity that its content is ready.
 */
package com.base.fragment;

public interface ActivityCallback {
	public void onContentReady();
}
