/*
 * Runs the pop category on the shared CategoryActivity screen. A spinner offers three songs, and
 * each choice resets the screen, loads that song's lyric template from assets, selects its audio
 * track and sets the hints for all ten inputs. The parent's create button then fills the template,
 * and the play button plays the track.
 */
package com.obbefen.lyricsgenerator;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class PopActivity extends CategoryActivity implements AdapterView.OnItemSelectedListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so that mSpinner already refers to the inflated spinner.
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
	
	public void setupSpinner() {
//		Initialize the Spinner
		ArrayAdapter<CharSequence> adapter = 
				ArrayAdapter.createFromResource(this, R.array.pop_array,
						android.R.layout.simple_spinner_item);
//		Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//		Apply the adapter to the spinner
		mSpinner.setAdapter(adapter);
		// Registering this activity as the listener routes every spinner choice, including the
		// initial one, to onItemSelected.
		mSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	    EasyTracker easyTracker = EasyTracker.getInstance(this);
		// Position is taken from the spinner, not from pos; a position outside 0 to 2 matches no
		// case and changes nothing.
		int position = mSpinner.getSelectedItemPosition();
		switch (position) {
		case 0:
			reset();
			// The template replaces mLyrics; if the asset cannot be read, mLyrics keeps its
			// previous value.
			loadTextFromAsset("popsong1.txt");
			resID = R.raw.whatagirlwants;
			setEditTextHint("Noun (Person)", "Verb", "Body Part", "Noun (Thing)", "Verb-ed", "Verb-ed", "Body Part", "Adjective", "Adjective", "Adjective");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "popsong_1",   					// Event label
	                    null)            					// Event value
		    	      .build()
		    );
			break;
		case 1:
			reset();
			loadTextFromAsset("popsong2.txt");
			resID = R.raw.ifiwasyourboyfriend;
			setEditTextHint("Noun (Person)", "Noun (Thing)", "Noun (Thing)", "Verb", "Body Part", "Noun (Person)", "Name of Movie Character", "Noun (Person)", "Verb", "Verb");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "popsong_2",   					// Event label
	                    null)            					// Event value
		    	      .build()
		    );
			break;
		case 2:
			reset();
			loadTextFromAsset("popsong3.txt");
			resID = R.raw.firework;
			// All ten hints are non-empty, so every input is visible and must be filled before
			// createLyrics builds the lyrics.
			setEditTextHint("Noun (Thing)", "Adjective", "Noun (Thing)", "Sound", "Noun (Thing)", "Adjective", "Noun (Thing)", "Noun (Thing)", "Sound", "Noun (Thing)");
			easyTracker.send(MapBuilder
		    	      .createEvent("ui_action",     		// Event category (required)
	                   "spinner_item_selected",  		// Event action (required)
	                   "popsong_3",   					// Event label
	                    null)            					// Event value
		    	      .build()
		    );
			break;
		}
	}
	/**
	 * Left empty: with no selection, the previously loaded song, track and inputs stay as they
	 * are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
