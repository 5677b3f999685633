package com.two.bit.admanager;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/** Stand-in for the ad service: it shows no ads, and back closes the screen. */
public class Admanager {

	public void loadAds(Activity activity, ViewGroup adLayout, String bannerId, String fullpageId) {
		Log.i("Admanager", "stand-in: no ads for " + bannerId + ", " + fullpageId);
	}

	public void onBackPressedAds(Activity activity) {
		activity.finish();
	}
}
