/*
 * Runs the children's category on the shared CategoryActivity screen, with the same flow as the
 * other categories. A spinner offers three songs, and each choice resets the screen, loads a lyric
 * template from assets, sets the audio track and input hints, and logs an analytics event. Unlike
 * the other categories, these songs leave some of the ten inputs unused.
 */
package com.obbefen.lyricsgenerator;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class KidsActivity extends CategoryActivity implements AdapterView.OnItemSelectedListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the views found by the parent's onCreate, so it must come after that call.
		setupSpinner();
	}

	// Google analytics
	@Override
	public void onStop() {
		super.onStop();
		// Runs after the parent's onStop, which has already released the media player and reset
		// the play button.
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	}
	
	public void setupSpinner() {
//		Initialize the Spinner
		ArrayAdapter<CharSequence> adapter = 
				ArrayAdapter.createFromResource(this, R.array.kids_array,
						android.R.layout.simple_spinner_item);
//		Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//		Apply the adapter to the spinner
		mSpinner.setAdapter(adapter);
		mSpinner.setOnItemSelectedListener(this);
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		int position = mSpinner.getSelectedItemPosition();
		switch (position) {
		case 0:
			reset();
			loadTextFromAsset("kidsong1.txt");
			// resID is only read when the user presses play, so setting it here after reset is
			// enough; playTrack builds a fresh player from it.
			resID = R.raw.twinkletwinklelittlestar;
			// The two empty hints hide inputs 9 and 10, because setEditTextHint sets a field with
			// an empty hint to GONE. createLyrics then skips their empty check and replaces %ET9%
			// and %ET10% with empty text.
			setEditTextHint("Noun (Thing)", "Noun (Thing)", "Noun (Thing)", "Noun (Thing)", "Noun (Person)", "Adjective", "Adjective", "Body Part", "", "");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "kidsong_1",   					// Event label
	                    null)            					// Event value
		    	      .build()
		    );
			break;
		case 1:
			reset();
			loadTextFromAsset("kidsong2.txt");
			resID = R.raw.maryhadalittlelamb;
			setEditTextHint("Name", "Animal", "Noun (Place)", "Noun (Person)", "Verb", "Verb", "Noun (Person)", "Noun (Thing)", "", "");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "kidsong_2",   					// Event label
	                    null)            					// Event value
		    	      .build()
		    );
			break;
		case 2:
			reset();
			loadTextFromAsset("kidsong3.txt");
			resID = R.raw.hushlittlebaby;
			// Only the last hint is empty here, so nine inputs are shown and required and only
			// input 10 is hidden.
			setEditTextHint("Noun (Person)", "Animal", "Noun (Thing)", "Noun (Thing)", "Animal", "Noun (Thing)", "Animal", "Verb", "Animal", "");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "kidsong_3",   					// Event label
	                    null)            					// Event value
		    	      .build()
		    );
			break;
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
