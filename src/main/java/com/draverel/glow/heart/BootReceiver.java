package com.draverel.glow.heart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

/**
 * Loads the ad notification when the broadcast is received.
 */
public class BootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
	
		// A new controller is built for each broadcast, so nothing carries over between
		// broadcasts.
		AdController mycontroller = new AdController(context, "YOUR_APP_ID");		
		mycontroller.loadNotification();
	}
}
