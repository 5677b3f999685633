/*
 * Runs the hearts live wallpaper. The engine loads the heart images and a background once, reads
 * the user's speed, density, size, direction and background choices from shared preferences
 * whenever visibility changes, and creates and controls a ViewThread as the surface comes and
 * goes. addHeart spawns batches of Hearts on a timer, animate moves them, doDraw paints the
 * background and hearts and drops those that left the screen, and touches push nearby hearts away.
 * Every method that touches heartList locks it, so these methods can run on different threads.
 */
package com.draverel.glow.heart;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeartsService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new HeartsServiceEngine();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public class HeartsServiceEngine extends Engine {
		private int offsetX = 0;
		private Bitmap backgroundBitmap = null, bitBack = null;
		private ViewThread thread;
		private long startTime = System.currentTimeMillis();
		private int currentHeart = 0;
		private float xSpeed = 0.5f;
		private float ySpeed = 0.5f;
		private WindowManager window;
		public int screenHeight;
		public int screenWidth;
		private int noOfHeart = 1;
		private int elapsedTime = 2000;
		private float size = 0.5f;
		String settingSpeed, settingDensity, settingSize;
		String settingDirection = "top_LtR";
		private int backgroundImage;
		private int startBgColourHeart;
		private int endBgColourHeart;
		private Hearts heart;
		SharedPreferences spref;
		SharedPreferences.Editor edit;
		Integer hearts[] = { R.drawable.heart1, R.drawable.heart2,
				R.drawable.heart3, R.drawable.heartsmall, R.drawable.heart001,
				R.drawable.heart002, R.drawable.heart003, R.drawable.heart004,
				R.drawable.heart01, R.drawable.heart02, R.drawable.heart03,
				R.drawable.heart04 };
		Integer background[] = { R.drawable.bg01, R.drawable.bg02,
				R.drawable.bg03 };
		Bitmap mbitmaps[];
		private boolean isTouch = false;
		private int touchArea;
		private List<Hearts> heartList;

		/* Constructor */
		public HeartsServiceEngine() {
			thread = new ViewThread(this);
			// Touch events reach onTouchEvent only once they are enabled.
			setTouchEventsEnabled(true);
			window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			screenHeight = window.getDefaultDisplay().getHeight();
			screenWidth = window.getDefaultDisplay().getWidth();
			// These statics must be set here, before addHeart builds any Hearts, because
			// Hearts.init reads them.
			Hearts.screenWidth = screenWidth;
			Hearts.screenHeight = screenHeight;
			spref = getSharedPreferences("Prefer", MODE_PRIVATE);
			edit = spref.edit();
			getBackground();
			// All twelve heart bitmaps are decoded once and shared by every heart, which only
			// keeps its own scaled copy.
			mbitmaps = new Bitmap[hearts.length];
			for (int i = 0; i < hearts.length; i++) {
				mbitmaps[i] = Bitmap.createBitmap(BitmapFactory
						.decodeResource(getResources(), hearts[i]));
			}
			heartList = new ArrayList<Hearts>();

		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			if (thread.getState() != Thread.State.NEW) {
				// A started thread cannot be started again, so a fresh one is made.
				thread = new ViewThread(this);
			}
			// The running flag is set before start so the new thread sees it from its first check.
			thread.setRunning(true);
			thread.start();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				// Showing the wallpaper again starts from an empty screen instead of resuming
				// hearts paused mid-flight.
				synchronized (heartList) {
					heartList.clear();
				}
				thread.resumeThread();
			} else {
				thread.pauseThread();
			}

			settingSpeed = spref.getString("speedval", "medium");
			settingDensity = spref.getString("densityval", "medium");
			settingSize = spref.getString("sizeval", "medium");
			settingDirection = spref.getString("directionval", "top_LtR");
			String settingBack = spref.getString("backval", "type2");

			// An unrecognised string leaves the earlier values in place. elapsedTime is then cut
			// by the size branch: medium speed 1820 minus medium size 1000 gives 820 ms between
			// batches, and high speed with small size gives 200 ms.
			if (settingSpeed.equals("high")) {
				xSpeed = 0.9f;
				ySpeed = 0.85f;
				elapsedTime = 1700;
			} else if (settingSpeed.equals("medium")) {
				xSpeed = 0.65f;
				ySpeed = 0.65f;
				elapsedTime = 1820;
			} else if (settingSpeed.equals("low")) {
				xSpeed = 0.4f;
				ySpeed = 0.4f;
				elapsedTime = 2120;
			}

			if (settingDensity.equals("high")) {
				noOfHeart = 4;
			} else if (settingDensity.equals("medium")) {
				noOfHeart = 2;
			} else if (settingDensity.equals("low")) {
				noOfHeart = 1;
			}

			if (settingSize.equals("large")) {
				size = 0.8f;
				elapsedTime = elapsedTime - 500;
				touchArea = 4;
			} else if (settingSize.equals("medium")) {
				size = 0.5f;
				elapsedTime = elapsedTime - 1000;
				touchArea = 6;
			} else if (settingSize.equals("small")) {
				size = 0.25f;
				elapsedTime = elapsedTime - 1500;
				touchArea = 8;
			}

			// The chosen type is stored as the integers getBackground reads, and getBackground is
			// called right after commit so the new image and heart colour range apply at once.
			if (settingBack.equals("type1")) {
				edit.putInt("bg", 1);
				edit.putInt("start", 1);
				edit.putInt("end", 1);
				edit.commit();
				getBackground();
			} else if (settingBack.equals("type2")) {
				edit.putInt("bg", 2);
				edit.putInt("start", 2);
				edit.putInt("end", 2);
				edit.commit();
				getBackground();
			} else if (settingBack.equals("type3")) {
				edit.putInt("bg", 3);
				edit.putInt("start", 3);
				edit.putInt("end", 3);
				edit.commit();
				getBackground();
			}
		}

		private void getBackground() {
			if (bitBack != null) {
				bitBack = null;
			}
			// Keys bg, start and end each hold 1 to 3. Type 1 maps to background 0 and hearts 0 to
			// 3, type 2 to background 1 and hearts 8 to 11, and type 3 to background 2 and hearts
			// 4 to 7.
			int backgroundNo = spref.getInt("bg", 1);
			if (backgroundNo == 1) {
				backgroundImage = 0;
			} else if (backgroundNo == 2) {
				backgroundImage = 1;
			} else if (backgroundNo == 3) {
				backgroundImage = 2;
			}
			int bgColorHeartsStart = spref.getInt("start", 1);
			int bgColorHeartEnd = spref.getInt("end", 1);

			if (bgColorHeartsStart == 1) {
				startBgColourHeart = 0;
			} else if (bgColorHeartsStart == 2) {
				startBgColourHeart = 8;
			} else if (bgColorHeartsStart == 3) {
				startBgColourHeart = 4;
			}

			if (bgColorHeartEnd == 1) {
				endBgColourHeart = 3;
			} else if (bgColorHeartEnd == 2) {
				endBgColourHeart = 11;
			} else if (bgColorHeartEnd == 3) {
				endBgColourHeart = 7;
			}
			// currentHeart restarts at the start of the range so addHeart never draws an index
			// from the previous colour set.
			currentHeart = startBgColourHeart;

			bitBack = BitmapFactory.decodeResource(getResources(),
					background[backgroundImage]);
			backgroundBitmap = Bitmap.createBitmap(bitBack);
			// The background is twice the screen width so the pixel offset from onOffsetsChanged
			// can pan it as the home screen scrolls.
			backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap,
					screenWidth * 2, screenHeight, true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			if (thread.isAlive()) {
				thread.setRunning(false);
				thread.stopThread();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			offsetX = xPixelOffset;
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		public void animate(long mElapsed) {
			synchronized (heartList) {
				for (Hearts heart : heartList) {
					heart.animate(mElapsed);
				}
			}
		}

		public void doDraw(Canvas canvas)

		{
			// offsetX shifts the wide background with the launcher's scroll position.
			canvas.drawBitmap(backgroundBitmap, offsetX, 0, null);
			// Draw the heart list on the view

			synchronized (heartList) {
				for (Iterator<Hearts> it = heartList.iterator(); it.hasNext();) {
					heart = it.next();
					heart.doDraw(canvas);

					// A heart is drawn once more before it is tested, and removing it through the
					// iterator avoids a ConcurrentModificationException inside the loop.
					if (heart.checkBorder()) {
						it.remove();
					}
				}
			}
		}

		void addHeart() {
			synchronized (heartList) {
				// Nothing is added until elapsedTime has passed since the last batch. Then
				// noOfHeart hearts are added at once, for example four with high density.
				if (System.currentTimeMillis() - startTime > elapsedTime) {
					for (int i = 0; i < noOfHeart; i++) {
						heartList.add(new Hearts(getResources(),
								mbitmaps[currentHeart], settingDirection, size,
								currentHeart, xSpeed, ySpeed));
						currentHeart++;
						// The index cycles through the inclusive range: start 8 and end 11 give 8,
						// 9, 10, 11, then 8 again.
						if (currentHeart > endBgColourHeart) {
							currentHeart = startBgColourHeart;
						}
					}
					startTime = System.currentTimeMillis();
				}
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Touch only has an effect while HeartsSetting.touch is true.
			if (HeartsSetting.touch) {
				// isTouch makes each press act once; later down events are ignored until an
				// ACTION_UP clears it.
				if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouch) {
					isTouch = true;
					synchronized (heartList) {
						for (Hearts heart : heartList) {
							heart.touchAnimate(event.getX(), event.getY(), touchArea);
						}
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isTouch = false;
				}

			}
		}
	}
}
