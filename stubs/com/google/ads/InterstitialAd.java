// Stand-in for the ad SDK's full-screen ad (com.google.ads): there is no ad network here, so a
// load always succeeds and nothing is drawn.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads on request and tells its listener, later on the main looper, as the real SDK does; so a
 * listener set just after loadAd still hears of it.
 */
public class InterstitialAd implements Ad {
	private AdListener mListener;

	/**
	 * Both arguments are ignored here. The SDK's interstitial uses the activity and ad unit id to
	 * request and show the ad.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	/** Presents the ad: the listener is told, and nothing is drawn. */
	public void show() {
		if (mListener != null) {
			mListener.onPresentScreen(this);
		}
	}
}
