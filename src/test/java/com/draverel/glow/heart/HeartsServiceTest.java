/*
 * Drives a HeartsService engine directly, with no drawing thread, under native graphics. Each test
 * first writes the "Prefer" values and creates a visible engine. It then calls addHeart, animate,
 * doDraw and onTouchEvent by hand and reads private fields through reflection. The last test
 * starts the real drawing thread and pins it with locks to check the order of pause, resume and
 * surface changes.
 */
package com.draverel.glow.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

// Native graphics: the legacy canvas can't draw a bitmap that lies partly off it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HeartsServiceTest {

	private final HeartsService service = Robolectric.setupService(HeartsService.class);

	@After
	public void touchBackOn() {
		// touch is a static flag shared across tests, so a test that turns it off would leak into
		// the next one without this reset.
		HeartsSetting.touch = true;
	}

	/** The engine that the picker would get, shown with these "Prefer" values. */
	private HeartsService.HeartsServiceEngine shownEngine(String speed, String density, String size,
			String direction, String back) {
		// commit is used, not apply, so the values are stored before onCreateEngine reads them.
		service.getSharedPreferences("Prefer", 0).edit().putString("speedval", speed)
				.putString("densityval", density).putString("sizeval", size)
				.putString("directionval", direction).putString("backval", back).commit();
		HeartsService.HeartsServiceEngine engine = (HeartsService.HeartsServiceEngine) service.onCreateEngine();
		engine.onVisibilityChanged(true);
		return engine;
	}

	private static List<Hearts> hearts(HeartsService.HeartsServiceEngine engine) {
		// The engine's private list is returned live, so later engine calls change what the test
		// holds.
		return ReflectionHelpers.getField(engine, "heartList");
	}

	@Test
	public void addsABatchFromTheChosenRangeAndMovesIt() throws Exception {
		// High speed and small size: one batch every 200 ms.
		HeartsService.HeartsServiceEngine engine = shownEngine("high", "high", "small", "top_LtR", "type3");
		// Nothing is due yet right after the engine is shown.
		engine.addHeart();
		assertEquals(0, hearts(engine).size());
		Thread.sleep(250);
		engine.addHeart();
		List<Hearts> hearts = hearts(engine);
		// The batch is expected to take consecutive image indices 4 to 7.
		assertEquals(4, hearts.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(4 + i, hearts.get(i).currentHeart);
		}
		Hearts first = hearts.get(0);
		float x = HeartsTest.get(first, "x"), y = HeartsTest.get(first, "y");
		engine.animate(100);
		// Worked step: 100 ms counts as 10 steps. Image 4 falls on drift factor 1.1 (4 % 4 = 0),
		// and xSpeed is 0.9, so x gains 0.9 × 1.1 × 10 = 9.9. y gains 0.85 × 10 = 8.5.
		assertEquals(x + 0.9f * 1.1f * 10, HeartsTest.get(first, "x"), 0.01f);
		assertEquals(y + 0.85f * 10, HeartsTest.get(first, "y"), 0.01f);
		Bitmap bitmap = Bitmap.createBitmap(engine.screenWidth, engine.screenHeight, Bitmap.Config.ARGB_8888);
		engine.doDraw(new Canvas(bitmap));
		assertEquals(4, hearts.size());
		int right = engine.screenWidth - 1, bottom = engine.screenHeight - 1;
		// Before any offset, the background covers the bottom-right corner with this colour.
		assertEquals(0xff0a3030, bitmap.getPixel(right, bottom));
		// The background follows the home-screen offset.
		engine.onOffsetsChanged(0, 0, 0, 0, -engine.screenWidth * 2 + 10, 0);
		bitmap.eraseColor(0);
		engine.doDraw(new Canvas(bitmap));
		assertEquals(0, bitmap.getPixel(right, bottom));
		// One huge step carries every heart past the border, and doDraw is what drops those hearts
		// from the list.
		engine.animate(100000);
		engine.doDraw(new Canvas(bitmap));
		assertEquals(0, hearts.size());
	}

	@Test
	public void touchNudgesAHeartOncePerPressAndOnlyWhenOn() throws Exception {
		HeartsService.HeartsServiceEngine engine = shownEngine("high", "low", "small", "top_LtR", "type1");
		// mWindowFlags is private to the platform engine, and a clear not-touchable bit means
		// touches reach onTouchEvent.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		Thread.sleep(250);
		engine.addHeart();
		Hearts heart = hearts(engine).get(0);
		// The press lands exactly on the heart, inside its touch box.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, HeartsTest.get(heart, "x"),
				HeartsTest.get(heart, "y"), 0);
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
		// With touch off, the press leaves the speed at 0.9.
		HeartsSetting.touch = false;
		engine.onTouchEvent(down);
		assertEquals(0.9f, HeartsTest.get(heart, "xSpeed"), 0.001f);
		HeartsSetting.touch = true;
		// Two presses with no release in between count once: 0.9 + 0.4 = 1.3.
		engine.onTouchEvent(down);
		engine.onTouchEvent(down);
		assertEquals(1.3f, HeartsTest.get(heart, "xSpeed"), 0.001f);
		// The release rearms the nudge, so the next press gives 1.7.
		engine.onTouchEvent(up);
		engine.onTouchEvent(down);
		assertEquals(1.7f, HeartsTest.get(heart, "xSpeed"), 0.001f);
	}

	/**
	 * Polls for about one second, 100 times 10 ms, before failing on the last state seen.
	 */
	private static void awaitState(Thread thread, Thread.State state) throws InterruptedException {
		for (int i = 0; i < 100 && thread.getState() != state; i++) {
			Thread.sleep(10);
		}
		assertEquals(state, thread.getState());
	}

	@Test
	public void drawingThreadPausesWhenHiddenAndEndsWithTheSurface() throws Exception {
		HeartsService.HeartsServiceEngine engine = shownEngine("medium", "medium", "medium", "top_LtR", "type2");
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		ViewThread thread = ReflectionHelpers.getField(engine, "thread");
		// Hidden, the thread pauses and waits with no timeout inside nextFrame.
		engine.onVisibilityChanged(false);
		awaitState(thread, Thread.State.WAITING);
		// Shown again, the hearts are cleared only once the drawing thread lets go of the list.
		Thread show = new Thread(() -> engine.onVisibilityChanged(true));
		// Holding the hearts list's monitor blocks the show call, which proves that the list is
		// cleared under that lock.
		synchronized (hearts(engine)) {
			show.start();
			awaitState(show, Thread.State.BLOCKED);
		}
		show.join(1000);
		// Once resumed, the thread is back in its timed per-frame wait.
		awaitState(thread, Thread.State.TIMED_WAITING);
		// A new surface gets a new thread, even while the old one is still ending.
		synchronized (thread) {
			engine.onSurfaceDestroyed(engine.getSurfaceHolder());
			engine.onSurfaceCreated(engine.getSurfaceHolder());
		}
		thread.join(1000);
		assertFalse(thread.isAlive());
		ViewThread next = ReflectionHelpers.getField(engine, "thread");
		assertTrue(next.isAlive());
		// Ends the second thread so that it doesn't outlive the test.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		next.join(1000);
	}
}
