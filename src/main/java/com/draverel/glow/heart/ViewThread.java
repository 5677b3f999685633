/*
 * Drives one engine's frames. run() alternates between nextFrame, which waits under this object's
 * monitor, and a draw pass that calls addHeart, animate and doDraw in that order on one locked
 * canvas. The two flags are guarded by the same monitor, and resumeThread and stopThread notify so
 * that a waiting loop rechecks them.
 */
package com.draverel.glow.heart;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The wallpaper engine's drawing thread. Each frame adds the hearts that are due, moves them by the
 * time since the last frame and draws them on the engine's surface. Paused, it waits until it is
 * resumed or stopped.
 */
public class ViewThread extends Thread {

	/** Time between two frames, in ms. */
	private static final long FRAME_TIME = 20;

	private final HeartsService.HeartsServiceEngine engine;
	/**
	 * Starts false, so run() returns without drawing unless setRunning(true) comes before the
	 * first 20 ms wait ends.
	 */
	private boolean running = false;
	private boolean paused = false;

	public ViewThread(HeartsService.HeartsServiceEngine engine) {
		this.engine = engine;
	}

	public synchronized void setRunning(boolean running) {
		this.running = running;
	}

	public synchronized void pauseThread() {
		paused = true;
	}

	public synchronized void resumeThread() {
		paused = false;
		notifyAll();
	}

	public synchronized void stopThread() {
		running = false;
		notifyAll();
	}

	@Override
	public void run() {
		SurfaceHolder holder = engine.getSurfaceHolder();
		long lastTime = System.currentTimeMillis();
		while (nextFrame()) {
			long now = System.currentTimeMillis();
			// lockCanvas gives null while the surface isn't ready. That frame is then skipped, but
			// lastTime still moves on.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					engine.addHeart();
					// The step is capped, so the hearts don't jump after a pause.
					engine.animate(Math.min(now - lastTime, FRAME_TIME * 5));
					engine.doDraw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			lastTime = now;
		}
	}

	/** Waits one frame, and while paused; returns whether the thread still runs. */
	private synchronized boolean nextFrame() {
		try {
			wait(FRAME_TIME);
			// Checking running here lets stopThread end a pause.
			while (running && paused) {
				wait();
			}
		} catch (InterruptedException e) {
			running = false;
		}
		return running;
	}
}
