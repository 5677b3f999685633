package com.custom.ads;

import android.app.Activity;

/** Stand-in for the icon ad service: it places no icon ads. */
public class IconAdHandler {

	public IconAdHandler(Activity activity, String key) {
	}
}
