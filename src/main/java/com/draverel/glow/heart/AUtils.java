/*
 * Builds the two outgoing intents for this app's own store page: a plain-text share offered
 * through a chooser, and a market link. Both read the package name from the given context on each
 * call.
 */
package com.draverel.glow.heart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Share and rate from the settings screen. It is handed the application context, so each intent
 * starts a new task.
 */
public class AUtils {

	public static void share(Context context) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + context.getPackageName());
		// The new-task flag goes on the chooser because the chooser is the intent actually
		// started, and starting an activity from a non-activity context without that flag throws.
		context.startActivity(Intent.createChooser(share, "Share via")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void rate(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName()))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
