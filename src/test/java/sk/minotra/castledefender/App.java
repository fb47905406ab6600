package sk.minotra.castledefender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the program as a user does: starts the manifest's launcher activity, taps its View and
 * waits for the game's own loop. Used by Start and the tests.
 */
public final class App {
	public static ActivityController<? extends Activity> controller;

	/** Starts the app as Android does when its icon is tapped. */
	public static Activity launch() throws Exception {
		// A new activity in the same JVM stands for a new process: the MIDlet builds its canvas anew.
		X.mainCanvas = null;
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(cls, intent).setup();
		return controller.get();
	}

	/** Launches and waits for the main menu. */
	public static Activity launchToMenu() throws Exception {
		Activity activity = launch();
		waitFor(() -> screen() instanceof ScreenMenu, "the main menu");
		return activity;
	}

	/** The screen that MainCanvas drives now. */
	public static Object screen() {
		return field(MainCanvas.class, null, "activeScreen");
	}

	public static Object field(Class<?> cls, Object owner, String name) {
		try {
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits (at most a minute) while the game loop runs, letting the main looper run too. */
	public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static View view() {
		return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch on the canvas point (x, y) through the activity's View. */
	public static void touch(int action, int x, int y) {
		View v = view();
		Canvas c = X.mainCanvas;
		float scale = Math.min(v.getWidth() / (float) c.getWidth(), v.getHeight() / (float) c.getHeight());
		float vx = (v.getWidth() - Math.round(c.getWidth() * scale)) / 2 + x * scale + scale / 2;
		float vy = (v.getHeight() - Math.round(c.getHeight() * scale)) / 2 + y * scale + scale / 2;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, vx, vy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	public static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Writes what the screen shows now to a PNG. */
	public static File screenshot(String name) throws Exception {
		Canvas c = X.mainCanvas;
		int w = c.getWidth(), h = c.getHeight();
		int[] rgb = new int[w * h];
		synchronized (c) {
			Image img = c.getScreenImage();
			img.getRGB(rgb, 0, w, 0, 0, w, h);
		}
		BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		out.setRGB(0, 0, w, h, rgb, 0, w);
		File file = new File("target", name);
		ImageIO.write(out, "png", file);
		return file;
	}
}
