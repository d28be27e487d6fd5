/*
 * Drives each category screen end to end. open launches the main screen through AppHost, clicks a
 * category button and runs the intent that click fired. It keeps the controller so a test can
 * later pause that activity. The helpers read CategoryActivity's fields directly (spinner, ten
 * boxes, buttons, player) and idle the main looper after actions whose effects may be posted. The
 * tests cover song choice, placeholder coverage, lyric creation, the empty-box guard, play and
 * pause, the menu actions, and what reaches the log.
 */
package com.obbefen.lyricsgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
	/**
	 * open sets this for the latest screen only; the play test pauses the activity through it.
	 */
	private ActivityController<? extends Activity> controller;

	/** Opens a category screen as a user does, from its button on the main screen. */
	private CategoryActivity open(int buttonId) throws Exception {
		Activity main = AppHost.launch();
		main.findViewById(buttonId).performClick();
		// Robolectric does not run the fired intent by itself. getNextStartedActivity takes it off
		// the queue, and AppHost.start turns it into a live screen.
		controller = AppHost.start(shadowOf(main).getNextStartedActivity());
		return (CategoryActivity) controller.get();
	}

	private static void choose(CategoryActivity screen, int position) {
		screen.mSpinner.setSelection(position);
		// Idling lets anything posted by the selection, such as the item-selected callback, run
		// before the caller checks the screen.
		ShadowLooper.idleMainLooper();
	}

	private static EditText[] boxes(CategoryActivity s) {
		return new EditText[] { s.editText1, s.editText2, s.editText3, s.editText4, s.editText5,
				s.editText6, s.editText7, s.editText8, s.editText9, s.editText10 };
	}

	private static void fillVisibleBoxes(CategoryActivity screen) {
		EditText[] boxes = boxes(screen);
		for (int i = 0; i < boxes.length; i++) {
			if (boxes[i].getVisibility() == View.VISIBLE) {
				// The word takes the box's 1-based index, so box 1 gets word1 and box 8 gets
				// word8. The create test then looks for WORD1 and WORD8 upper-cased.
				boxes[i].setText("word" + (i + 1));
			}
		}
	}

	private static void fillVisibleBoxesAndCreate(CategoryActivity screen) {
		fillVisibleBoxes(screen);
		screen.mCreateLyricsButton.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Whether the menu, as Android builds it now, shows Share Lyrics. */
	private static boolean shareShown(CategoryActivity screen) {
		// A fresh menu on each call re-runs onCreateOptionsMenu, so the answer follows the
		// screen's current state. A menu kept from an earlier call would keep stale visibility.
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.action_share_lyrics).isVisible();
	}

	private static boolean logged(String tag, String text) {
		// Matching is by substring within one tag. For example, "label=countrysong_1" is found
		// inside a logged hit map such as "hit {hitType=event, ..., label=countrysong_1}".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	private static DataSource track(int resId) {
		// This must equal, as a string, the source the screen hands to MediaPlayer; otherwise the
		// MediaInfo registered for it is not found.
		return DataSource.toDataSource("android.resource://com.obbefen.lyricsgenerator/" + resId);
	}

	private static int icon(CategoryActivity screen) {
		// The shadow reports the resource id the drawable was loaded from, so the result compares
		// directly with R.drawable ids.
		return shadowOf(screen.mPlayPauseButton.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void choosingASongSetsItsBoxesAndClearsWhatThePreviousLeft() throws Exception {
		CategoryActivity screen = open(R.id.button2);
		assertEquals("Verb-ing", screen.editText1.getHint().toString());
		assertEquals(View.GONE, screen.editText9.getVisibility());
		assertFalse(shareShown(screen));
		fillVisibleBoxesAndCreate(screen);
		assertTrue(shareShown(screen));

		// Switching songs after creating must undo every trace of the old song: the typed text,
		// the shown lyrics and the Share item.
		choose(screen, 2);
		assertEquals("Body Part", screen.editText1.getHint().toString());
		assertEquals("", screen.editText1.getText().toString());
		assertEquals(View.VISIBLE, screen.editText6.getVisibility());
		assertEquals(View.GONE, screen.editText7.getVisibility());
		assertEquals(View.GONE, screen.mLyricsTextView.getVisibility());
		assertEquals(View.VISIBLE, screen.mEditTextCreateLyricsLayout.getVisibility());
		assertFalse(shareShown(screen));
	}

	@Test
	public void everySongTextHoldsThePlaceholdersOfExactlyItsVisibleBoxes() throws Exception {
		for (int button : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 }) {
			CategoryActivity screen = open(button);
			String previous = null;
			for (int song = 0; song < 3; song++) {
				choose(screen, song);
				// This catches a selection that leaves mLyrics unchanged. For song 0, previous is
				// null, so any loaded text passes.
				assertNotEquals(previous, screen.mLyrics);
				previous = screen.mLyrics;
				EditText[] boxes = boxes(screen);
				for (int i = 0; i < boxes.length; i++) {
					// Both directions are checked: a visible box without its %ETn% placeholder
					// fails, and so does a placeholder whose box is hidden. For example, %ET9% in
					// a song with eight visible boxes fails with the title, song and box in the
					// message.
					assertEquals(screen.getTitle() + " song " + song + " box " + (i + 1),
							boxes[i].getVisibility() == View.VISIBLE, screen.mLyrics.contains("%ET" + (i + 1) + "%"));
				}
			}
		}
	}

	@Test
	public void createLyricsNeedsOnlyTheVisibleBoxesAndShowsTheWordsUpperCased() throws Exception {
		CategoryActivity screen = open(R.id.button3);
		assertEquals(View.GONE, screen.editText9.getVisibility());
		// Focus and an open keyboard are set up first so the test can see create hide the keyboard
		// again.
		shadowOf(screen).setCurrentFocus(screen.editText1);
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(screen.editText1, 0);
		fillVisibleBoxesAndCreate(screen);

		String lyrics = screen.mLyricsTextView.getText().toString();
		// With box n holding "wordn", the kids song's first placeholders become WORD1 and WORD2,
		// so the text starts with these lines.
		assertTrue(lyrics, lyrics.startsWith("Shine on, tiny WORD1,\nHanging by the silver WORD2."));
		assertTrue(lyrics.contains("WORD8") && !lyrics.contains("%ET"));
		assertEquals(View.VISIBLE, screen.mLyricsTextView.getVisibility());
		assertEquals(View.GONE, screen.mEditTextCreateLyricsLayout.getVisibility());
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		assertTrue(shareShown(screen));
		assertTrue(logged("OK", "ad onPresentScreen"));
	}

	@Test
	public void anEmptyVisibleBoxShowsAToastAndChangesNothing() throws Exception {
		CategoryActivity screen = open(R.id.button1);
		fillVisibleBoxes(screen);
		// Only box 10 is emptied. The test relies on box 10 being visible on the first pop song;
		// emptying a hidden box would not trip the guard.
		screen.editText10.setText("");
		screen.mCreateLyricsButton.performClick();
		assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.mLyricsTextView.getVisibility());
		assertEquals(View.VISIBLE, screen.mEditTextCreateLyricsLayout.getVisibility());
		assertFalse(shareShown(screen));
	}

	@Test
	public void playPausesAndResumesTheSelectedTrackWhereItStopped() throws Exception {
		// Each track the screen may play needs media info before it is prepared. Here that is a
		// 60000 ms duration and a preparation delay of 0 ms, so prepare completes without delay.
		ShadowMediaPlayer.addMediaInfo(track(R.raw.lovestory), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.addMediaInfo(track(R.raw.goodgirl), new ShadowMediaPlayer.MediaInfo(60000, 0));
		CategoryActivity screen = open(R.id.button4);
		screen.mPlayPauseButton.performClick();
		assertTrue(screen.mPlayer.isPlaying());
		assertEquals(track(R.raw.lovestory), shadowOf(screen.mPlayer).getDataSource());
		assertEquals(R.drawable.ic_av_pause_over_video, icon(screen));

		// Advancing the looper clock by 1500 ms also advances the shadow player's position, which
		// gives the 1500 the resume check expects.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		screen.mPlayPauseButton.performClick();
		assertFalse(screen.mPlayer.isPlaying());
		assertEquals(R.drawable.ic_av_play_over_video, icon(screen));
		// Kept so the test can see that resuming releases this player (END state) and builds a new
		// one that seeks to the paused position.
		MediaPlayer paused = screen.mPlayer;
		screen.mPlayPauseButton.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(screen.mPlayer.isPlaying());
		assertEquals(1500, screen.mPlayer.getCurrentPosition());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());

		// Changing songs drops the player, so the next play starts goodgirl from 0 instead of
		// carrying over lovestory's 1500.
		choose(screen, 1);
		assertNull(screen.mPlayer);
		screen.mPlayPauseButton.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(track(R.raw.goodgirl), shadowOf(screen.mPlayer).getDataSource());
		assertEquals(0, screen.mPlayer.getCurrentPosition());

		controller.pause();
		assertNull(screen.mPlayer);
		assertEquals(R.drawable.ic_av_play_over_video, icon(screen));
	}

	@Test
	public void shareLyricsEmailsTheLyricsWithTheStoreFooter() throws Exception {
		CategoryActivity screen = open(R.id.button1);
		fillVisibleBoxesAndCreate(screen);
		shadowOf(screen).clickMenuItem(R.id.action_share_lyrics);
		Intent email = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertEquals("Check Out My Lyrics!", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getStringExtra(Intent.EXTRA_TEXT);
		// The body is the shown lyrics, a blank line, the "Lyrics created using..." line, and a
		// store link ending in the package id.
		assertTrue(body, body.startsWith(screen.mLyricsTextView.getText() + "\n\nLyrics created using Lyrics Generator"));
		assertTrue(body, body.endsWith("details?id=com.obbefen.lyricsgenerator"));
	}

	@Test
	public void rateAppOpensTheStorePageInTheStoreAppOrElseOnTheWeb() throws Exception {
		CategoryActivity screen = open(R.id.button2);
		shadowOf(screen).clickMenuItem(R.id.action_rate_app);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.obbefen.lyricsgenerator", view.getDataString());

		// A device with a browser and no store app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.obbefen.lyricsgenerator"));
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(screen).clickMenuItem(R.id.action_rate_app);
		assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
	}

	@Test
	public void feedbackStartsTheFeedbackEmail() throws Exception {
		CategoryActivity screen = open(R.id.button3);
		shadowOf(screen).clickMenuItem(R.id.action_feedback);
		Intent email = shadowOf(screen).getNextStartedActivity();
		assertEquals("feedback@lyrics.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Lyrics Generator Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void eachActionIsSentToAnalyticsBesideTheBanner() throws Exception {
		CategoryActivity screen = open(R.id.button4);
		// Inflation calls the stub AdView's two-argument constructor, so the layout's banner
		// becomes this class.
		assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
		screen.mPlayPauseButton.performClick();
		// Create is clicked with every box empty, so its label must be sent even when the
		// empty-box guard stops creation.
		screen.mCreateLyricsButton.performClick();
		shadowOf(screen).clickMenuItem(R.id.action_rate_app);
		// Each label must appear inside a logged EasyTracker hit; createEvent keeps a non-null
		// label under the key "label".
		for (String label : new String[] { "countrysong_1", "play_button", "create_lyrics_button", "menu_rate_app" }) {
			assertTrue(label, logged("EasyTracker", "label=" + label));
		}
	}
}
