/*
 * Runs one lyric category on the shared CategoryActivity screen. A spinner lists three songs, and
 * choosing one clears the screen, loads that song's lyric template from assets, picks its audio
 * track and sets the ten input hints. The parent class then fills the template from the inputs and
 * plays the track.
 */
package com.obbefen.lyricsgenerator;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class CountryActivity extends CategoryActivity implements AdapterView.OnItemSelectedListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which inflates the layout and looks up mSpinner; before that
		// the field is null.
		setupSpinner();	
	}

	// Google analytics
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	}

	/*
	 * Set up and initialize spinner adapter for onItemSelected
	 */
	public void setupSpinner() {
//		Initialize the Spinner
		ArrayAdapter<CharSequence> adapter = 
				ArrayAdapter.createFromResource(this, R.array.country_array,
						android.R.layout.simple_spinner_item);
//		Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//		Apply the adapter to the spinner
		mSpinner.setAdapter(adapter);
		// A Spinner reports its initial selection through this listener once it is laid out, so
		// song 0 loads without the user touching it.
		mSpinner.setOnItemSelectedListener(this);
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	    EasyTracker easyTracker = EasyTracker.getInstance(this);
		// The selection is read from the spinner rather than from pos; only positions 0 to 2 do
		// anything, and any other value leaves the current song in place.
		int position = mSpinner.getSelectedItemPosition();
		switch (position) {
		case 0:
			// reset comes first: it releases the player, zeroes the saved playback offset and
			// empties the inputs, so the new template and track start clean.
			reset();
			loadTextFromAsset("countrysong1.txt");
			resID = R.raw.lovestory;
			// Every hint here is non-empty, so all ten inputs stay visible and createLyrics
			// requires each of them before filling %ET1% to %ET10%.
			setEditTextHint("Adjective", "Noun (Thing)", "Name", "Name", "Verb-ing", "Verb", "Noun (Person)", "Noun (Person)", "Noun (Place)", "Noun (Thing)");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "countrysong_1",   				// Event label
	                    null)            				// Event value
		    	      .build()
		    );
			break;
		case 1:
			reset();
			loadTextFromAsset("countrysong2.txt");
			resID = R.raw.goodgirl;
			setEditTextHint("Adjective", "Body Part", "Verb-ing", "Body Part", "Noun (Thing)", "Verb-ing", "Noun (Thing)", "Body Part", "Noun-s (Thing)", "Noun (Thing)");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "countrysong_2",   				// Event label
	                    null)            				// Event value
		    	      .build()
		    );
			break;
		case 2:
			reset();
			loadTextFromAsset("countrysong3.txt");
			resID = R.raw.canttakemyeyesoffyou;
			setEditTextHint("Noun-s (Thing)", "Noun-s (Thing)", "Noun-s (Thing)", "Verb-ing", "Verb", "Body Part", "Adjective", "Adjective", "Verb-ing", "Verb");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "countrysong_3",   				// Event label
	                    null)            				// Event value
		    	      .build()
		    );
			break;
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
