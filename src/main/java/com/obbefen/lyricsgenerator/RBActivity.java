package com.obbefen.lyricsgenerator;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Category screen whose spinner entries come from rb_array; each position loads one song's text,
 * raw track and field hints.
 */
public class RBActivity extends CategoryActivity implements
	AdapterView.OnItemSelectedListener
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mSpinner is dereferenced here, so it must already be set when super.onCreate returns.
		setupSpinner();

	}

	@Override
	public void onStop()
	{
		super.onStop();

		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// Start the analytics tracking
		EasyTracker.getInstance(this).activityStart(this);

	}

	public void setupSpinner()
	{
		// Create an ArrayAdapter using the string array and a default spinner
		// layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.rb_array, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		mSpinner.setAdapter(adapter);
		// The spinner also reports its initial selection, so position 0 loads without a tap.
		mSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
	{
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		// Positions must keep the order of rb_array: 0, 1 and 2 pair with rbsong1.txt to
		// rbsong3.txt and their tracks.
		int position = mSpinner.getSelectedItemPosition();

		switch (position)
		{
		case 0:
			reset();
			loadTextFromAsset("rbsong1.txt");
			resID = R.raw.forgetyou;
			// Always ten hints, one per blank; an empty string fills an unused slot, as song 3
			// does for four slots.
			setEditTextHint("Verb-ing", "Noun (Thing)", "Noun-s (Thing)",
					"Body Part", "Proper Noun (Thing)",
					"Proper Noun (Thing)", "Proper Noun (Thing)",
					"Noun-s (Thing)", "", "");

			// Send event to Google Analytics
			easyTracker.send(MapBuilder.createEvent("ui_action", // category of
																	// event
					"spinner_item_selected", // action
					"rbsong_1", // label
					null) // value
			.build());

			break;
		case 1:
			reset();
			loadTextFromAsset("rbsong2.txt");
			resID = R.raw.idontwannaknow;
			setEditTextHint("Noun (Person)", "Verb-ing", "Verb-ing", "Verb",
					"Verb-ing", "Verb-ing", "Verb-ing", "Verb-ing",
					"Noun-s (Thing)", "Noun (Thing)");

			// Send event to Google Analytics
			easyTracker.send(MapBuilder.createEvent("ui_action", // category of
																	// event
					"spinner_item_selected", // action
					"rbsong_2", // label
					null) // value
			.build());

			break;
		case 2:
			reset();
			loadTextFromAsset("rbsong3.txt");
			resID = R.raw.holdonweregoinghome;
			setEditTextHint("Body Part", "Adjective", "Noun (Thing)",
					"Adjective", "Noun (Place)", "Noun (Person)", "", "", "",
					"");

			// Send event to Google Analytics
			easyTracker.send(MapBuilder.createEvent("ui_action", // category of
																	// event
					"spinner_item_selected", // action
					"rbsong_3", // label
					null) // value
			.build());

			break;
		// Any other position changes nothing, so the previously loaded song stays.
		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
