package com.SsnvFRiK.ffaZvcMw101879;

import android.content.Context;

/** Stand-in for the push ad service: it sends no push ads. */
public class Airpush {

	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
	}
}
