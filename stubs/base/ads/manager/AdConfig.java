/*
 * Stand-in for the ad library's entry point: no ad network is reachable here, so it makes a
 * placeholder banner and never has an interstitial to show.
 */
package base.ads.manager;

import android.app.Activity;
import android.content.Context;

public class AdConfig {

	private Context context;

	private AdConfig(Context context) {
		this.context = context;
	}

	public static AdConfig getInstance(Context context) {
		return new AdConfig(context);
	}

	/**
	 * The unit ids and the count are what an ad network would read; the stand-in reads none.
	 */
	public AdManager createAd(AdFallback fallback, String bannerUnitId, String interUnitId,
			int count) {
		return new AdManager(context);
	}

	/**
	 * With no interstitial to show, hands over to the activity's fallback.
	 */
	public static void showAdsOrFallback(Activity activity) {
		((AdFallback) activity).onAdsDisabled();
	}
}
