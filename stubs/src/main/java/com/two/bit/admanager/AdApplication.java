package com.two.bit.admanager;

import android.app.Application;

/** Stand-in for the ad library's application class: it holds the app's one Admanager. */
public class AdApplication extends Application {

	private final Admanager admanager = new Admanager();

	public Admanager getAdmanager() {
		return admanager;
	}
}
