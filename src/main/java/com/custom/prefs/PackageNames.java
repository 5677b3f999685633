/*
 * Holds three parallel static tables describing a set of apps (package ids, display titles and
 * drawable resource ids) and a helper that opens an app's store listing by package id.
 */
package com.custom.prefs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.draverel.ads.R;

public class PackageNames {

	/**
	 * Entry i here lines up with entry i in app_name and app_drawable_id; each array holds twelve
	 * entries, so adding or removing an app means editing all three at the same position.
	 */
	public static String[] packages = {"com.draverel.galaxy.s3","com.bravoapps.snowfall", "com.draverel.glitter",
		"com.draverel.sunset","com.draverel.galaxy.note2","com.draverel.glow.heart",
		"com.bravoapps.snowflakes","com.draverel.yin.yang.lwp","com.draverel.crackscreen","com.draverel.haloween",
		"com.draverel.digi.clock.lwp","com.draverel.melody.music"};

	public static String[] app_name = {"Magic Neo Wave Galaxy S3 LWP","Snowfall Live Wallpaper","Glitter Star Live Wallpaper","Sunset Live Wallpaper",
		"Magic Neo Wave : Galaxy Note 2","Glow Heart Live Wallpaper","Christmas Season LWP","Yin Yang Koi Fish LWP",
		"Cracked Screen Prank LWP","Haloween Night Live Wallpaper","Awesome Clock Live Wallpaper","Music Melody Live Wallpaper"};
	
	public static int[] app_drawable_id = { R.drawable.galaxy,R.drawable.snowfall, R.drawable.glitter, R.drawable.sunset,R.drawable.note,
		R.drawable.heart,R.drawable.snowflake,R.drawable.yinyang,R.drawable.cracked,R.drawable.haloween,R.drawable.clock,R.drawable.musicmelody
		
		};
	
	public static void goToMarket(Context context,String package_name){
		
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="+ package_name));
		context.startActivity(goToMarket);
	}
}
