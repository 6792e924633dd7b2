/*
 * Stand-in for the ad library's manager: its banner is a plain placeholder view.
 */
package base.ads.manager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdManager {

	private TextView banner;
	private boolean paused;

	AdManager(Context context) {
		banner = new TextView(context);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		banner.setMinHeight(120);
	}

	/**
	 * Puts the banner into the layout, once.
	 */
	public void addBanner(LinearLayout layout) {
		if (banner.getParent() == null) {
			layout.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public void setVisibility(int visibility) {
		banner.setVisibility(visibility);
	}

	public void refreshIfDue() {
		if (!paused) {
			banner.invalidate();
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		if (banner.getParent() != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
		}
	}
}
