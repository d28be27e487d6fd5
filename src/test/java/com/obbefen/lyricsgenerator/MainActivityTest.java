/*
 * Checks the launcher wiring from the real launch activity. Each of the four buttons must fire an
 * intent that AppHost.start can run, landing on the matching subclass with the matching title and
 * a spinner that lists exactly its string array, in order. The four arrays are parallel and
 * indexed by button.
 */
package com.obbefen.lyricsgenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void eachButtonOpensItsCategoryWithItsThreeSongs() throws Exception {
		Activity main = AppHost.launch();
		assertEquals(MainActivity.class, main.getClass());
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		Class<?>[] screens = { PopActivity.class, RBActivity.class, KidsActivity.class, CountryActivity.class };
		int[] titles = { R.string.title_activity_pop, R.string.title_activity_rb, R.string.title_activity_kids, R.string.title_activity_country };
		int[] songs = { R.array.pop_array, R.array.rb_array, R.array.kids_array, R.array.country_array };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// The same main activity is reused. Each click queues one intent, and
			// getNextStartedActivity removes it, so intents never pile up between iterations.
			Activity screen = AppHost.start(shadowOf(main).getNextStartedActivity()).get();
			assertEquals(screens[i], screen.getClass());
			assertEquals(main.getString(titles[i]), screen.getTitle().toString());
			Spinner spinner = (Spinner) screen.findViewById(R.id.spinner1);
			String[] shown = new String[spinner.getCount()];
			for (int j = 0; j < shown.length; j++) {
				shown[j] = spinner.getItemAtPosition(j).toString();
			}
			assertArrayEquals(main.getResources().getStringArray(songs[i]), shown);
		}
	}
}
