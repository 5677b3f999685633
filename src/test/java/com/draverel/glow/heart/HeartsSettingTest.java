/*
 * Checks that HeartsSetting copies every change to its "wallpapersettings" store into "Prefer"
 * under the engine's key names. The touch option goes to the static HeartsSetting.touch instead.
 * It also checks that the share, rate and mail preferences each start their intent.
 */
package com.draverel.glow.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.Preference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HeartsSettingTest {

	private final HeartsSetting setting = Robolectric.buildActivity(HeartsSetting.class).setup().get();

	@After
	public void touchBackOn() {
		HeartsSetting.touch = true;
	}

	@Test
	public void changesAreCopiedToPrefer() {
		SharedPreferences prefer = setting.getSharedPreferences("Prefer", 0);
		// Right after setup, the default background value is already in Prefer, before any change.
		assertEquals("type2", prefer.getString("backval", null));
		// Prefer is read straight after this commit with no looper idling, so the copy must happen
		// during the change callback.
		setting.getSharedPreferences("wallpapersettings", 0).edit().putString("speed", "high")
				.putString("density", "low").putString("size", "large").putString("direction", "bottom_RtL")
				.putString("back", "type3").putBoolean("touch", false).commit();
		assertEquals("high", prefer.getString("speedval", null));
		assertEquals("low", prefer.getString("densityval", null));
		assertEquals("large", prefer.getString("sizeval", null));
		assertEquals("bottom_RtL", prefer.getString("directionval", null));
		assertEquals("type3", prefer.getString("backval", null));
		assertFalse(HeartsSetting.touch);
		// Platforms from N on refuse world-readable stores to apps that target them.
		setting.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// Deleting Prefer makes the next read show only what the copy writes while the app targets
		// N.
		setting.deleteSharedPreferences("Prefer");
		// Only speed changes here, yet it must still reach Prefer.
		setting.getSharedPreferences("wallpapersettings", 0).edit().putString("speed", "low").commit();
		assertEquals("low", setting.getSharedPreferences("Prefer", 0).getString("speedval", null));
	}

	/**
	 * Calls the click listener directly rather than through the list view, then takes the activity
	 * it started.
	 */
	private Intent click(String key) {
		Preference preference = setting.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		return Shadows.shadowOf(setting).getNextStartedActivity();
	}

	@Test
	public void shareRateAndWriteToUs() {
		// Share comes wrapped in a chooser, so the real intent is its EXTRA_INTENT.
		Intent share = click("shareus").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("market://details?id=com.draverel.glow.heart", click("rate").getDataString());
		// The mail intent is also wrapped in a chooser, and its first recipient is checked.
		Intent mail = click("write_to_us").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
