package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

/** Stand-in for the notification ad service: it loads no notification and only logs the call. */
public class AdController {

	private final String appId;

	public AdController(Context context, String appId) {
		this.appId = appId;
	}

	public void loadNotification() {
		Log.i("AdController", "stand-in: no notification for " + appId);
	}
}
