package com.obbefen.lyricsgenerator;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obbefen.lyricsgenerator.utils.MenuUtils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base screen for one song category. Subclasses fill the spinner and, on each selection, call
 * reset, loadTextFromAsset and setEditTextHint and set resID. This class turns the ten boxes into
 * lyrics, plays the track, and handles ads, the menu and analytics.
 */
public abstract class CategoryActivity extends Activity implements AdListener{
	Spinner mSpinner;
	TextView mLyricsTextView;
	Button mCreateLyricsButton;
	EditText editText1, editText2, editText3, editText4, editText5, editText6, editText7, editText8, editText9, editText10;
	ImageButton mPlayPauseButton;
	AdView adView;
	String mLyrics = null;
	String mLyricsNew = null;
	private Menu mOptionsMenu;
	private InterstitialAd interstitial;
	MediaPlayer mPlayer;
	View mEditTextCreateLyricsLayout;
	/**
	 * Raw resource of the selected song's track. The subclass sets it on each spinner selection
	 * and playTrack reads it.
	 */
	int resID;
	/**
	 * Playback position in milliseconds, saved by pauseTrack and used by the next playTrack. reset
	 * sets it back to 0 for a new song.
	 */
	int length = 0;
	EasyTracker easyTracker = EasyTracker.getInstance(this); // google analytics
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
		// Binds all view fields, so it must run before the listeners below and before a subclass's
		// setupSpinner uses mSpinner.
		initialize();
		// Create Lyrics Button 
		mCreateLyricsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createLyrics();
				dismissSoftKeyboard();
			    easyTracker.send(MapBuilder
			    	      .createEvent("ui_action",     // Event category (required)
			    	                   "button_press",  // Event action (required)
			    	                   "create_lyrics_button",   // Event label
			    	                    null)            // Event value
			    	      .build()
        );
			}
		});
		// Play/Pause Track Button
		mPlayPauseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null player (never started, or released by onPause, onStop or reset) counts as
				// paused, so the tap starts playback.
				if (mPlayer != null && mPlayer.isPlaying()) {
					pauseTrack();
					mPlayPauseButton.setImageResource(R.drawable.ic_av_play_over_video);
					easyTracker.send(MapBuilder
			    	      .createEvent("ui_action",     // Event category (required)
			    	                   "button_press",  // Event action (required)
			    	                   "pause_button",   // Event label
			    	                    null)            // Event value
			    	      .build()
		        );
				} else {
					playTrack();
					mPlayPauseButton.setImageResource(R.drawable.ic_av_pause_over_video);
					easyTracker.send(MapBuilder
			    	      .createEvent("ui_action",     // Event category (required)
			    	                   "button_press",  // Event action (required)
			    	                   "play_button",   // Event label
			    	                    null)            // Event value
			    	      .build()
		        );
				}
			}
		});
    }

	@Override
    public void onReceiveAd(Ad ad) {
        Log.d("OK", "Received ad");
        // Only the interstitial is shown when it arrives; any other ad reporting to this listener
        // is just logged.
        if (ad == interstitial)
        {
        	interstitial.show();
        }
    }
	
	@Override
    public void onDismissScreen(Ad ad) {
        Log.d("OK", "Dismiss Ad");
	    easyTracker.send(MapBuilder
    	      .createEvent("ad_listener",     // Event category (required)
    	                   "interstitial",  		// Event action (required)
    	                   "dismiss_ad",   		// Event label
    	                    null)            	// Event value
    	      .build()
        );
    }
	
	@Override
    public void onLeaveApplication(Ad ad) {
        Log.d("OK", "Ad Touch Leave Application");
	    easyTracker.send(MapBuilder
    	      .createEvent("ad_listener",     // Event category (required)
                   "interstitial",  		// Event action (required)
                   "clicked_ad",   		// Event label
                    null)            	// Event value
    	      .build()
        );
    }
	
	@Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        Log.d("OK", "failed to receive ad (" + errorCode + ")");
    }
	
	@Override
    public void onPresentScreen(Ad ad) {
		Log.d("OK", "ad onPresentScreen");
    }

   
	protected void dismissSoftKeyboard() {
	    InputMethodManager inputManager = 
	            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	    // getCurrentFocus returns null when no view in the window has focus, and then there is no
	    // keyboard to hide.
	    View focusedView = getCurrentFocus();
	    if (focusedView != null) {
	        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
	        inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);    
	    }
	}
	
	// Release mPlayer when app is paused
	@Override
    public void onPause() {
        super.onPause();
        // The player is released here and rebuilt by playTrack, so the icon goes back to play to
        // match.
        clearMediaPlayer();
        mPlayPauseButton.setImageResource(R.drawable.ic_av_play_over_video);
    }
	
	// Release mPlayer when app is stopped
	@Override
	public void onStop() {
		super.onStop();
		clearMediaPlayer();
		mPlayPauseButton.setImageResource(R.drawable.ic_av_play_over_video);
		EasyTracker.getInstance(this).activityStop(this); // google analytics
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this); // google analytics
	}
	
	@Override
	public void onDestroy() {
	   // The banner is destroyed before the activity's own teardown.
	   if(adView != null) {
		   adView.destroy();
	   }
	   super.onDestroy();
	}	
	
	
	private void initialize() {
		// Initialize UI elements
        adView = (AdView) findViewById(R.id.adView);
		mSpinner = (Spinner) findViewById(R.id.spinner1);
		mLyricsTextView = (TextView) findViewById(R.id.textView1);
		mCreateLyricsButton = (Button) findViewById(R.id.createLyricsButton);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);
		editText5 = (EditText) findViewById(R.id.editText5);
		editText6 = (EditText) findViewById(R.id.editText6);
		editText7 = (EditText) findViewById(R.id.editText7);
		editText8 = (EditText) findViewById(R.id.editText8);
		editText9 = (EditText) findViewById(R.id.editText9);
		editText10 = (EditText) findViewById(R.id.editText10);
		mPlayPauseButton = (ImageButton) findViewById(R.id.playPauseButton);
		mEditTextCreateLyricsLayout = findViewById(R.id.editTextAndCreateLyricsLayout);
	}
	
	/*
	 * Checks if all the EditText have been filled up.  If so, creates lyrics.
	 * If not, displays toast error messages to fill up all fields.
	 * Replaces lines of lyrics text with EditText content.
	 * Shows the created lyrics TextView.
	 * Shows interstitial ad.
	 */
	private void createLyrics() {
		// With no lyrics loaded, a tap does nothing and shows no message.
		if (!mLyrics.isEmpty()) {
				// Sets user inputs
				String userInput1 = editText1.getEditableText().toString().toUpperCase();
				String userInput2 = editText2.getEditableText().toString().toUpperCase();
				String userInput3 = editText3.getEditableText().toString().toUpperCase();
				String userInput4 = editText4.getEditableText().toString().toUpperCase();
				String userInput5 = editText5.getEditableText().toString().toUpperCase();
				String userInput6 = editText6.getEditableText().toString().toUpperCase();
				String userInput7 = editText7.getEditableText().toString().toUpperCase();
				String userInput8 = editText8.getEditableText().toString().toUpperCase();
				String userInput9 = editText9.getEditableText().toString().toUpperCase();
				String userInput10 = editText10.getEditableText().toString().toUpperCase();
				// Sets error check booleans
				boolean error1, error2, error3, error4, error5, error6, error7, error8, error9, error10;
				// Initializes error check booleans
				error1 = false;
				error2 = false;
				error3 = false;
				error4 = false;
				error5 = false;
				error6 = false;
				error7 = false;
				error8 = false;
				error9 = false;
				error10 = false;
				// Checks if EditText is Empty
				if (userInput1.isEmpty() && editText1.getVisibility() == View.VISIBLE) {
					error1 = true;
				}
				if (userInput2.isEmpty() && editText2.getVisibility() == View.VISIBLE) {
					error2 = true;
				}
				if (userInput3.isEmpty() && editText3.getVisibility() == View.VISIBLE) {
					error3 = true;
				}
				if (userInput4.isEmpty() && editText4.getVisibility() == View.VISIBLE) {
					error4 = true;
				}
				if (userInput5.isEmpty() && editText5.getVisibility() == View.VISIBLE) {
					error5 = true;
				}
				if (userInput6.isEmpty() && editText6.getVisibility() == View.VISIBLE) {
					error6 = true;
				}
				if (userInput7.isEmpty() && editText7.getVisibility() == View.VISIBLE) {
					error7 = true;
				}
				if (userInput8.isEmpty() && editText8.getVisibility() == View.VISIBLE) {
					error8 = true;
				}
				if (userInput9.isEmpty() && editText9.getVisibility() == View.VISIBLE) {
					error9 = true;
				}
				if (userInput10.isEmpty() && editText10.getVisibility() == View.VISIBLE) {
					error10 = true;
				}
				// If fields are not filled, display toast error messages
				if (error1 || error2 || error3	|| error4 || error5 || error6 || error7 || error8
					|| error9 || error10) {
					Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
				} else { // If fields are filled, create lyrics and show interstitial ad
					// change text in lyrics TextView
					mLyricsNew = mLyrics;
					mLyricsNew = mLyricsNew.replace("%ET1%", userInput1);
					mLyricsNew = mLyricsNew.replace("%ET2%", userInput2);
					mLyricsNew = mLyricsNew.replace("%ET3%", userInput3);
					mLyricsNew = mLyricsNew.replace("%ET4%", userInput4);
					mLyricsNew = mLyricsNew.replace("%ET5%", userInput5);
					mLyricsNew = mLyricsNew.replace("%ET6%", userInput6);
					mLyricsNew = mLyricsNew.replace("%ET7%", userInput7);
					mLyricsNew = mLyricsNew.replace("%ET8%", userInput8);
					mLyricsNew = mLyricsNew.replace("%ET9%", userInput9);
					mLyricsNew = mLyricsNew.replace("%ET10%", userInput10);
					mLyricsTextView.setText(mLyricsNew);
					// show TextView
					mLyricsTextView.setVisibility(View.VISIBLE);
					// resets options menu to include share lyrics
					invalidOptionsMenuHelper();
					// Reset play/pause button
					mPlayPauseButton.setImageResource(R.drawable.ic_av_play_over_video);
					
					// Create and show interstitial ad
					mEditTextCreateLyricsLayout.setVisibility(View.GONE);
					// A new interstitial is made for each successful creation, and onReceiveAd
					// shows it once it has loaded.
					interstitial = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
					AdRequest adRequest = new AdRequest();
					interstitial.loadAd(adRequest);
					interstitial.setAdListener(this);
				}
		}
	}
	
	/*
	 * Method called by Child Activity onItemSelected to allow the child
	 * categories to tell the parent what to display in the hint boxes.
	 * 
	 * Also used to disable unused EditText boxes.
	 */
	public void setEditTextHint(String s1, String s2, String s3, String s4, 
							  String s5, String s6, String s7, String s8,
							  String s9, String s10) {
		
		// An empty hint hides its box, which also drops that box from the required-field check in
		// createLyrics. All ten arguments must be non-null.
		editText1.setVisibility(s1.isEmpty() ? View.GONE : View.VISIBLE);
		editText2.setVisibility(s2.isEmpty() ? View.GONE : View.VISIBLE);
		editText3.setVisibility(s3.isEmpty() ? View.GONE : View.VISIBLE);
		editText4.setVisibility(s4.isEmpty() ? View.GONE : View.VISIBLE);
		editText5.setVisibility(s5.isEmpty() ? View.GONE : View.VISIBLE);
		editText6.setVisibility(s6.isEmpty() ? View.GONE : View.VISIBLE);
		editText7.setVisibility(s7.isEmpty() ? View.GONE : View.VISIBLE);
		editText8.setVisibility(s8.isEmpty() ? View.GONE : View.VISIBLE);
		editText9.setVisibility(s9.isEmpty() ? View.GONE : View.VISIBLE);
		editText10.setVisibility(s10.isEmpty() ? View.GONE : View.VISIBLE);
		
		editText1.setHint(s1);
		editText2.setHint(s2);
		editText3.setHint(s3);
		editText4.setHint(s4);
		editText5.setHint(s5);
		editText6.setHint(s6);
		editText7.setHint(s7);
		editText8.setHint(s8);
		editText9.setHint(s9);
		editText10.setHint(s10);
	}
	
	/*
	 * The cleans up everything to start fresh for a new
	 * selected category
	 */
	public void reset() {
		// Stops playback before the subclass changes resID, and zeroes length so the new track
		// starts from the beginning.
		mLyricsTextView.setVisibility(View.GONE);
		mEditTextCreateLyricsLayout.setVisibility(View.VISIBLE);
		clearEditText();
		clearMediaPlayer();
		mPlayPauseButton.setImageResource(R.drawable.ic_av_play_over_video);
		length = 0;
	}
	
	/*
	 * This clears all the EditText boxes and resets flags
	 */
	private void clearEditText() {
		editText1.setText("");
		editText2.setText("");
		editText3.setText("");
		editText4.setText("");
		editText5.setText("");
		editText6.setText("");
		editText7.setText("");
		editText8.setText("");
		editText9.setText("");
		editText10.setText("");
		// Cleared before the menu is invalidated so onCreateOptionsMenu hides Share Lyrics again.
		mLyricsNew = null;
		invalidOptionsMenuHelper(); // Remove Share Lyrics from menu option
	}
	
	/*
	 * Functions for the MediaPlayer
	 */
	protected void playTrack() {
		try {
			// Each play releases the previous player and builds a new one for the current resID.
			// create returns null on failure, and start is then skipped. Any exception is ignored
			// and leaves mPlayer as it was set.
			clearMediaPlayer();
			mPlayer = MediaPlayer.create(this, resID);
			if (mPlayer != null) {
				// Resumes from the position saved by the last pause, or from 0 after reset.
				mPlayer.seekTo(length);
				mPlayer.start();
			}
		} catch(Exception e) {
			// Do nothing for now
		}
	}
	
	protected void pauseTrack() {
		// Needs a non-null player; the play/pause click calls this only while mPlayer is playing.
		mPlayer.pause();
		// Only this method updates length, so releasing the player in onPause or onStop keeps the
		// last paused position.
		length = mPlayer.getCurrentPosition();
	}
	
	protected void clearMediaPlayer() {
		// Can be called repeatedly; onPause and then onStop both call it.
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
	
	
	/*
	 *  Loads song lyrics from file to String mLyrics
	 */
	public void loadTextFromAsset(String filename) {
	    try {
	        // On IOException mLyrics keeps its previous value. The bytes are decoded with the
	        // platform default charset.
	        InputStream is = getAssets().open(filename);
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();

	        mLyrics = new String(buffer);
	    } catch (IOException e) {
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.category, menu);
		mOptionsMenu = menu;
		// Share Lyrics shows only after createLyrics has produced text, and hides again once
		// clearEditText sets mLyricsNew to null.
		if(mLyricsNew == null){
			menu.findItem(R.id.action_share_lyrics).setVisible(false);
		}
		return true;
	}
	
	/*
	 * Invalidates options menu.
	 *  OS 3.0 and up: use invalidateOptionsMenu inherent method.
	 *  Below OS 3.0 : call OnCreateOptionsMenu to recreate menu using your own logic
	 *  							using global Menu variable mOptionsMenu.
	 */
	private void invalidOptionsMenuHelper(){
		// invalidateOptionsMenu exists from API 11. Below that the saved menu is cleared and
		// rebuilt in place. If the menu has not been created yet, nothing happens, because
		// onCreateOptionsMenu will read mLyricsNew when it runs.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			invalidateOptionsMenu();
		}else{
			if(mOptionsMenu != null){
				mOptionsMenu.clear();
				onCreateOptionsMenu(mOptionsMenu);
			} 
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
	    switch (item.getItemId()) {
	    case R.id.action_rate_app:
	    	MenuUtils.menuRateApp(this); // in utils class
	    	easyTracker.send(MapBuilder
			    	      .createEvent("ui_action",     		// Event category (required)
			    	                   "menu_select",  		// Event action (required)
			    	                   "menu_rate_app",   	// Event label
			    	                   null)            	// Event value
			    	      .build()
	        );
	        return true;
	    case R.id.action_share_lyrics:
	    	// Reachable only while mLyricsNew is non-null, as onCreateOptionsMenu ensures.
	    	MenuUtils.menuShareLyrics(this, mLyricsNew); // in utils class
	    	easyTracker.send(MapBuilder
			    	      .createEvent("ui_action",     		// Event category (required)
			    	                   "menu_select",  		// Event action (required)
			    	                   "menu_share_lyrics",   // Event label
			    	                   null)            	// Event value
			    	      .build()
	        );
	        return true;
	    case R.id.action_feedback:
	    	MenuUtils.menuEmail(this);
	    	easyTracker.send(MapBuilder
			    	      .createEvent("ui_action",     		// Event category (required)
			    	                   "menu_select",  		// Event action (required)
			    	                   "menu_feedback",   	// Event label
			    	                   null)            	// Event value
			    	      .build()
	        );
	        return true;
	    // Unknown items are also reported as handled.
	    default:
	        return true;
	    }
	}
}
