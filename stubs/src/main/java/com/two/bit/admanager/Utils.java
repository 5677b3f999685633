package com.two.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Replacement for the ad library's market helpers: each opens the real market or share intent. */
public class Utils {

	public static void moreapps(Activity activity, String publisher) {
		market(activity, "search?q=pub:" + publisher);
	}

	public static void rateThisApp(Activity activity) {
		market(activity, "details?id=" + activity.getPackageName());
	}

	public static void share(Activity activity, String name) {
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
				name + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(share, "Share via"));
	}

	private static void market(Activity activity, String path) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + path)));
	}
}
