/*
 * Wallpaper settings screen whose preferences live in the "wallpapersettings" file. On every
 * change, and once at startup, it copies speed, density, direction, size and background into a
 * second file, "Prefer", and mirrors the touch flag into a static field. It also wires share, rate
 * and feedback rows and starts ad handlers.
 */
package com.draverel.glow.heart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.SsnvFRiK.ffaZvcMw101879.Airpush;
import com.custom.ads.IconAdHandler;

public class HeartsSetting extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Overwritten on every onSharedPreferenceChanged call and keeps its true default until
	 * onCreate first runs.
	 */
	public static boolean touch = true;

	SharedPreferences mPrefs;

	Activity context;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must come before addPreferencesFromResource so the inflated preferences use the same
		// "wallpapersettings" file that mPrefs opens below.
		getPreferenceManager().setSharedPreferencesName("wallpapersettings");
		addPreferencesFromResource(R.xml.heartsetting);
		setContentView(R.layout.applovin);

		// With readAgain false, the XML defaults are written only on first run, so later launches
		// keep user choices.
		PreferenceManager.setDefaultValues(this, R.xml.heartsetting, false);
		mPrefs = getSharedPreferences("wallpapersettings", MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);

		// The key argument is ignored and every value is reread, so passing null fills "Prefer"
		// before the user edits anything.
		onSharedPreferenceChanged(mPrefs, null);

		context = this;

		Preference sharelink = findPreference("shareus");
		sharelink.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				AUtils.share(getApplicationContext());
				return true;
			}
		});

		Preference rateApp = findPreference("rate");
		rateApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				AUtils.rate(getApplicationContext());
				return true;
			}
		});

		Preference writepref = findPreference("write_to_us");
		writepref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("plain/text");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { "feedback@mail.example" });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Blue Hearts");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Write your feedback");
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				return true;
			}
		});
		new IconAdHandler(this, "mKey");
		Airpush airpush = new Airpush(getApplicationContext());
		airpush.startPushNotification(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Reaches the same named file that mPrefs registered on, so the listener is removed before
		// the activity goes away.
		SharedPreferences p = getPreferenceManager().getSharedPreferences();

		p.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}


	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		// These fallbacks apply when a key was never stored; each value is copied under its name
		// plus "val", so speed "medium" becomes speedval "medium".
		String speed = sharedPreferences.getString("speed", "medium");
		String density = sharedPreferences.getString("density", "medium");
		String direction = sharedPreferences.getString("direction", "top_LtR");
		String size = sharedPreferences.getString("size", "medium");
		String back = sharedPreferences.getString("back", "type2");
		touch = sharedPreferences.getBoolean("touch", true);

		SharedPreferences spref = getSharedPreferences("Prefer", MODE_PRIVATE);
		SharedPreferences.Editor edit = spref.edit();
		edit.putString("speedval", speed);
		edit.putString("densityval", density);
		edit.putString("sizeval", size);
		edit.putString("directionval", direction);
		edit.putString("backval", back);
		// commit writes synchronously, so "Prefer" is stored before this callback returns.
		edit.commit();
	}

}
