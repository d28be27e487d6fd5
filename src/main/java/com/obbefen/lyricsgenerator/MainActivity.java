/*
 * Wires the launcher screen's four buttons, once the layout is set, each to start its own
 * CategoryActivity subclass through an explicit intent built from this activity. No state is kept
 * beyond the listeners themselves.
 */
package com.obbefen.lyricsgenerator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: one button per song category, in the order of R's strings and arrays.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// These calls must follow setContentView, because before it findViewById has no buttons to
		// return.
		openOnClick(R.id.button1, PopActivity.class);
		openOnClick(R.id.button2, RBActivity.class);
		openOnClick(R.id.button3, KidsActivity.class);
		openOnClick(R.id.button4, CountryActivity.class);
	}

	/**
	 * The bound admits only category screens. The parameter is final so the anonymous listener can
	 * capture it.
	 */
	private void openOnClick(int buttonId, final Class<? extends CategoryActivity> category) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, category));
			}
		});
	}
}
