/*
 * Represents one moving heart sprite for the wallpaper. The constructor picks a starting point
 * just off the screen edge named by the direction string and keeps a copy of the bitmap scaled by
 * size. After that, animate moves the heart by its speed times the elapsed time, doDraw paints it,
 * touchAnimate can speed it up and send it a new way, and checkBorder reports when it has left the
 * screen. The static screenWidth and screenHeight must be set before any heart is built, because
 * init draws random positions from them.
 */
package com.draverel.glow.heart;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class Hearts {

	Bitmap bitMap = null;
	Bitmap scaledBitmap = null;
	private float y = 0;
	private float x = 0;
	private float bitmapWidth;
	private float bitmapHeight;
	public int directionX;
	public int directionY;
	private float xSpeed;
	private float ySpeed;
	private float factor;
	int currentHeart;
	String settingDirection;
	Random random = new Random();
	/**
	 * nextInt(2) returns 0 or 1, so counter is 0 or -1, and init treats -1 through its else
	 * branches; this picks one of two spawn edges with equal odds.
	 */
	int counter = random.nextInt(2) - 1;
	private int counterx;
	private int countery;
	public static float screenWidth;
	public static float screenHeight;

	public Hearts(Resources resources, Bitmap bitMap, String settingDirection,
			float size, int currentHeart, float xSpeed, float ySpeed) {
		this.bitmapWidth = bitMap.getWidth();
		this.bitmapHeight = bitMap.getHeight();
		this.settingDirection = settingDirection;
		this.currentHeart = currentHeart;
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		init();
		if (scaledBitmap != null) {
			scaledBitmap.recycle();
			scaledBitmap = null;
		}
		// For example, a 200x100 bitmap with size 0.5 gives a 100x50 sprite; bitmapWidth and
		// bitmapHeight keep the unscaled size for placement and bounds checks.
		scaledBitmap = Bitmap.createScaledBitmap(bitMap,
				(int) (bitmapWidth * size), (int) (bitmapHeight * size), true);
	}

	private void init() {
		if (settingDirection.equals("top_LtR")) {
			if (counter == 0) {
				// Starting at minus 0.8 widths places most of the heart left of the screen, so it
				// slides in instead of popping up.
				x = 0 - (bitmapWidth * 0.8f);
				y = random.nextInt((int) (screenHeight / 2));
			} else {
				x = random.nextInt((int) (screenWidth / 2))
						- (bitmapWidth * 0.8f);
				y = 0 - bitmapHeight;
			}
			directionX = 1;
			directionY = 1;
		} else if (settingDirection.equals("top_RtL")) {
			if (counter == 0) {
				x = (screenWidth / 2) + random.nextInt((int) (screenWidth / 2));
				y = 0 - bitmapHeight;
			} else {
				x = screenWidth + (bitmapWidth * 0.8f);
				y = random.nextInt((int) (screenHeight / 2)) - bitmapHeight;
			}
			directionX = -1;
			directionY = 1;
		} else if (settingDirection.equals("bottom_RtL")) {
			if (counter == 0) {
				x = (screenWidth / 2) + random.nextInt((int) (screenWidth / 2))
						+ (bitmapWidth * 0.8f);
				y = screenHeight + bitmapHeight;
			} else {
				x = screenWidth + (bitmapWidth * 0.8f);
				y = (screenHeight / 2)
						+ random.nextInt((int) (screenHeight / 2))
						+ bitmapHeight;
			}
			directionX = -1;
			directionY = -1;
		} else if (settingDirection.equals("bottom_LtR")) {
			if (counter == 0) {
				x = random.nextInt((int) (screenWidth / 2));
				y = screenHeight + bitmapHeight;
			} else {
				x = 0 - (bitmapWidth * 0.8f);
				y = (screenHeight / 2)
						+ random.nextInt((int) (screenHeight / 2));
			}
			directionX = 1;
			directionY = -1;
		}
	}

	public void doDraw(Canvas canvas) {
		canvas.drawBitmap(scaledBitmap, x, y, null);
	}

	public void animate(long mElapsed) {
		checkFactorValues();
		// Only x is multiplied by factor, so hearts with different image indices drift at
		// different angles: xSpeed 0.65, factor 0.75 and 20 ms give 0.65*0.75*2 = 0.975 px per
		// step.
		x += xSpeed * factor * (mElapsed / 10f) * directionX;
		y += ySpeed * (mElapsed / 10f) * directionY;
	}

	private void checkFactorValues() {
		// Indices 0 to 11 repeat a pattern every four hearts, so each colour set mixes fast and
		// slow drifters; any other index gets 0.34.
		if (currentHeart == 0 || currentHeart == 4 || currentHeart == 8) {
			factor = 1.1f;
		} else if (currentHeart == 1 || currentHeart == 5 || currentHeart == 9) {
			factor = 0.75f;
		} else if (currentHeart == 2 || currentHeart == 6 || currentHeart == 10) {
			factor = 0.55f;
		} else if (currentHeart == 3 || currentHeart == 7 || currentHeart == 11) {
			factor = 0.25f;
		} else {
			factor = 0.34f;
		}
	}

	/**
	 * The margin is one unscaled bitmap size on each side. Returning true recycles the bitmap, so
	 * the caller must drop this heart and not draw it again.
	 */
	public boolean checkBorder() {
		if (y < -bitmapHeight || y > screenHeight + bitmapHeight
				|| x < -bitmapWidth || x > screenWidth + bitmapWidth) {
			scaledBitmap.recycle();
			scaledBitmap = null;
			return true;
		}
		return false;
	}

	public void touchAnimate(float touchX, float touchY, int touchArea) {

		// The heart's top-left corner is tested against a box around the touch point; touchArea 6
		// on a 1080 px wide screen gives plus or minus 180 px horizontally.
		if ((x <= (touchX + (screenWidth / touchArea))
				&& x >= (touchX - (screenWidth / touchArea))
				&& y <= (touchY + (screenHeight / touchArea)) && y >= touchY
				- (screenHeight / touchArea))) {
			// The speeds grow with every hit and never drop back, so repeated touches keep making
			// the same heart faster.
			xSpeed += 0.4f;
			ySpeed += 0.15f;
			counterX();
			counterY();
		}
	}

	/**
	 * nextInt(5) yields 0 to 4, so three of five outcomes send the heart left and two send it
	 * right.
	 */
	private void counterX() {
		counterx = random.nextInt(5);

		if (counterx == 0 || counterx == 2 || counterx == 4) {
			directionX = -1;
		} else if (counterx == 1 || counterx == 3 || counterx == 5) {
			directionX = 1;
		}
	}

	/**
	 * The same odds as counterX apply, so after a touch a heart moves up more often than down.
	 */
	private void counterY() {
		countery = random.nextInt(5);

		if (countery == 0 || countery == 2 || countery == 4) {
			directionY = -1;
		} else if (countery == 1 || countery == 3 || countery == 5) {
			directionY = 1;
		}
	}
}
