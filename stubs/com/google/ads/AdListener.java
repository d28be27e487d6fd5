// Stand-in for the ad SDK's listener (com.google.ads): there is no ad network here.
package com.google.ads;

/**
 * Told what happens to an ad.
 */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
