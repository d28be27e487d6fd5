/*
 * Static helpers that start other apps from the given activity: a feedback email, the store
 * listing for this package, and sharing generated lyrics by email. Each builds an Intent and
 * passes it to the activity's startActivity, keeping no state.
 */
package com.obbefen.lyricsgenerator.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MenuUtils
{
	public static void menuEmail(Activity activity)
	{
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// EXTRA_EMAIL takes an array of recipient addresses, not a single string.
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[]
				{ "feedback@lyrics.example" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lyrics Generator Feedback");
		emailIntent.setType("text/plain");
		activity.startActivity(emailIntent);
	}

	public static void menuRateApp(Activity activity)
	{
		// Without an app that handles market: URIs, startActivity throws
		// ActivityNotFoundException, and the store's web page is opened instead.
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			activity.startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
	}

	public static void menuShareLyrics(Activity activity, String createdLyrics)
	{
		// If lyrics has not been generated yet
		if (createdLyrics.isEmpty())
		{
			Toast.makeText(activity, "Please create lyrics first before sharing.",
					Toast.LENGTH_SHORT).show();
		}

		else
		{
			Intent email_intent = new Intent(Intent.ACTION_SEND);
			String subject = "Check Out My Lyrics!";
			String body = createdLyrics;
			// The footer goes after a blank line, below the user's lyrics.
			body += "\n\nLyrics created using Lyrics Generator: \n"
					+ "https://play.google.com/store/apps/details?id=com.obbefen.lyricsgenerator";

			// The message/rfc822 type marks this as an email message, unlike the text/plain used
			// by menuEmail.
			email_intent.setType("message/rfc822");
			email_intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			email_intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			activity.startActivity(email_intent);
		}

	}
}
