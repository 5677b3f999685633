/*
 * Clicks each button on the Launcher screen and checks the intent it starts. These are the live
 * wallpaper preview for HeartsService, the settings activity, market search and details links, and
 * a text share in a chooser. A second test checks that back ends the screen.
 */
package com.draverel.glow.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * setup() runs the activity up to resumed, so the buttons are laid out and have listeners.
	 */
	private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

	private Intent click(int id) {
		// performClick goes through the button's real listener, and the shadow records the
		// activity that it starts.
		launcher.findViewById(id).performClick();
		return Shadows.shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void eachButtonStartsItsIntent() {
		// The preview must name this app's wallpaper service as the component to show in the
		// picker.
		Intent preview = click(R.id.setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(launcher, HeartsService.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertEquals(HeartsSetting.class.getName(), click(R.id.settings).getComponent().getClassName());
		assertEquals("market://search?q=pub:TwoBit", click(R.id.morefree).getDataString());
		assertEquals("market://details?id=com.draverel.glow.heart", click(R.id.rate).getDataString());
		Intent chooser = click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text starts with the app's name followed by a space, ahead of the store link.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Glow Heart Live Wallpaper "));
	}

	@Test
	public void backClosesTheScreen() {
		// Back is expected to finish the launcher.
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}
}
