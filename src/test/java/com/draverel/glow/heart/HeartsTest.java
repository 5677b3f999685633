/*
 * Checks Hearts on its own against a fixed 480 × 800 screen. It covers where each direction spawns
 * a heart and which way it heads, how the image index sets the horizontal drift, and how far a
 * touch reaches. Private coordinates and speeds are read through reflection.
 */
package com.draverel.glow.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HeartsTest {

	/**
	 * Hearts keeps the screen size in static fields, so it is set again before each test.
	 */
	private static final float W = 480, H = 800;

	private static Hearts heart(String direction, int image) {
		return new Hearts(null, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), direction, 0.5f,
				image, 1, 1);
	}

	static float get(Hearts heart, String field) {
		return (Float) ReflectionHelpers.getField(heart, field);
	}

	@Before
	public void screen() {
		Hearts.screenWidth = W;
		Hearts.screenHeight = H;
	}

	@Test
	public void eachDirectionStartsOnItsEdgesAndHeadsInward() {
		String[] directions = { "top_LtR", "top_RtL", "bottom_RtL", "bottom_LtR" };
		int[][] signs = { { 1, 1 }, { -1, 1 }, { -1, -1 }, { 1, -1 } };
		for (int d = 0; d < 4; d++) {
			for (int i = 0; i < 20; i++) {
				Hearts heart = heart(directions[d], 0);
				float x = get(heart, "x"), y = get(heart, "y");
				boolean top = y < 0, bottom = y > H, left = x < 0, right = x > W;
				// Entry d is true when the spawn point lies beyond the edges for directions[d],
				// for example above or left of the screen for top_LtR.
				boolean[] edges = { top || left, top || right, bottom || right, bottom || left };
				assertTrue(directions[d] + " at " + x + "," + y, edges[d]);
				assertEquals(signs[d][0], heart.directionX);
				assertEquals(signs[d][1], heart.directionY);
				// A fresh heart outside the screen must not count as past the border, or it would
				// be dropped at once.
				assertFalse(heart.checkBorder());
			}
		}
	}

	@Test
	public void horizontalDriftFollowsTheImageIndex() {
		float[] factors = { 1.1f, 0.75f, 0.55f, 0.25f };
		for (int image = 0; image <= 12; image++) {
			Hearts heart = heart("top_LtR", image);
			float x = get(heart, "x"), y = get(heart, "y");
			heart.animate(10);
			// Worked case: image 5 gives 5 % 4 = 1, so x moves 0.75 in one 10 ms step. Images from
			// 12 on give 0.34. y always moves 1.
			assertEquals(image < 12 ? factors[image % 4] : 0.34f, get(heart, "x") - x, 0.001f);
			assertEquals(1, get(heart, "y") - y, 0.001f);
		}
	}

	@Test
	public void touchBoxIsTheScreenOverTouchArea() {
		Hearts heart = heart("top_LtR", 0);
		float x = get(heart, "x"), y = get(heart, "y");
		// With a touch area of 6, the box reaches W/6 = 80 across and H/6 ≈ 133.3 up or down. Both
		// presses land just outside it, so xSpeed stays 1.
		heart.touchAnimate(x + W / 6 + 1, y, 6);
		heart.touchAnimate(x, y - H / 6 - 1, 6);
		assertEquals(1, get(heart, "xSpeed"), 0);
		// Just inside the box, one press adds 0.4 to xSpeed and 0.15 to ySpeed.
		heart.touchAnimate(x + W / 6 - 1, y - H / 6 + 1, 6);
		assertEquals(1.4f, get(heart, "xSpeed"), 0.001f);
		assertEquals(1.15f, get(heart, "ySpeed"), 0.001f);
	}
}
