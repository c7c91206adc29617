package com.drarenix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.drarenix.storedobject.StoredObjects;
import com.drarenix.storedobject.StoredUrls;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

/**
 * Test helper: starts the stand-in news server, points the app at it through the JVM's http
 * proxy setting, and runs the main looper while the app's background tasks work.
 */
public final class StandIn {

	public static NewsServer server;

	/** The controller of the SideMenu that launch() opened last, to pause or destroy it. */
	public static ActivityController<SideMenu> menuController;

	private StandIn() {
	}

	public static void start() throws IOException {
		if (server == null) {
			server = NewsServer.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		StoredUrls.address = "http://127.0.0.1:" + server.port() + "/urlshortener/v1/url?key=YOUR_API_KEY";
	}

	/** Runs the main looper until done holds, or fails after 20 s. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper's clock run on, so delayed posts (the app's timers) fire. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Pulls the list up at its end as a finger would: drags it up until its last row is fully
	 * shown, then drags once more by dp.
	 */
	public static void pullUp(AbsListView list, int dp) {
		for (int i = 0; i < 20 && list.canScrollList(1); i++) {
			drag(list, list.getHeight() * 0.7f);
		}
		drag(list, dp * list.getResources().getDisplayMetrics().density);
	}

	/** One finger drag up the list by distance px, held still before lifting so it doesn't fling. */
	private static void drag(AbsListView list, float distance) {
		float x = list.getWidth() / 2f;
		float y = list.getHeight() * 0.85f;
		long t = SystemClock.uptimeMillis();
		touch(list, t, t, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++) {
			touch(list, t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - distance * i / 10);
		}
		touch(list, t, t + 400, MotionEvent.ACTION_MOVE, x, y - distance);
		touch(list, t, t + 420, MotionEvent.ACTION_UP, x, y - distance);
		waitFor(() -> true);
	}

	private static void touch(AbsListView list, long down, long time, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
		list.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The activity that a started the last, or null. */
	public static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Closes the main screen that launch() opened, if it is still open: run it after each test,
	 * or it would still be drawn over the shared lists in the next.
	 */
	public static void close() {
		if (menuController != null && !menuController.get().isDestroyed()) {
			menuController.pause().stop().destroy();
		}
		menuController = null;
	}

	/** Launches Splashscreen as the launcher does and follows it to SideMenu showing HomePage. */
	public static SideMenu launch() throws IOException {
		start();
		// HomePage's reply refills it, so the wait below is for this launch
		StoredObjects.maintnews_list.clear();
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		idleFor(3000);
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted(splash)) != null);
		menuController = Robolectric.buildActivity(SideMenu.class, next[0]).setup();
		SideMenu menu = menuController.get();
		waitFor(() -> StoredObjects.maintnews_list.size() > 0);
		return menu;
	}
}
