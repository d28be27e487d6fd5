// Stand-in for Google Analytics v3's tracker (com.google.analytics.tracking.android): it writes
// each hit to the log and sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * One tracker for the whole app.
 */
public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static final EasyTracker sInstance = new EasyTracker();

	/** The context is not touched, so this may be called before an activity is attached. */
	public static EasyTracker getInstance(Context context) {
		return sInstance;
	}

	public void send(Map<String, String> hit) {
		Log.i(TAG, "hit " + hit);
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}
}
