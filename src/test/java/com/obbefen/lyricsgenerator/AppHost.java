/*
 * Runs the app under Robolectric. launch asks the package manager for the manifest's launch intent
 * and hands it to start. start loads the class the intent names, drives it through setup and idles
 * the main looper, so work posted during creation has run before the caller looks at the screen.
 * The start test then walks the window's view tree depth-first and prints each visible text.
 */
package com.obbefen.lyricsgenerator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's host for the README's start command, not one of the suite's tests: it launches the
 * manifest's launcher entry as Android does and prints the texts its screen shows. The tests start
 * screens through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	/** Starts the activity that an intent names and lets the main looper settle. */
	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		// The intent must be explicit: a null component would throw here. Reflection keeps start
		// usable for any activity an intent names.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	/** Starts the launcher entry, resolved through the package manager from the manifest. */
	static Activity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
	}

	@Test
	public void start() throws Exception {
		printTexts(launch().getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		// Returning here skips the whole subtree, so nothing below a GONE or INVISIBLE view
		// prints, even if its own flag is VISIBLE.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
