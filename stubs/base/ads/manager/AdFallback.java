/*
 * Stand-in for the ad library's fallback hook: no ad network is reachable here.
 */
package base.ads.manager;

/**
 * Told when no ad can be shown.
 */
public interface AdFallback {
	void onAdsDisabled();
}
