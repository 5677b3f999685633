/*
 * Checks PackageNames under Robolectric. The package and drawable arrays must line up one to one,
 * and every drawable id must decode to a bitmap. goToMarket must start a market VIEW intent for
 * the chosen package, read back from the activity's shadow.
 */
package com.custom.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PackageNamesTest {

	@Test
	public void iconsLoadAndGoToMarketOpensThePage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(PackageNames.packages.length, PackageNames.app_drawable_id.length);
		for (int id : PackageNames.app_drawable_id) {
			assertNotNull(BitmapFactory.decodeResource(activity.getResources(), id));
		}
		// Index 2 must be the package named in the URI asserted below, so reordering packages
		// breaks this test.
		PackageNames.goToMarket(activity, PackageNames.packages[2]);
		Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.draverel.glitter", market.getDataString());
	}
}
