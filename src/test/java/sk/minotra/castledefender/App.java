/*
 * Runs the Android build under Robolectric and drives it from outside. launch first resets the
 * game state shared across the JVM with newProcess, then starts the launcher activity through the
 * ActivityController kept in controller. The input helpers act on that activity or its content
 * View, and the readers inspect the running game through reflection on private fields. The game
 * loop runs on its own thread, so every check that depends on it polls through waitFor, which also
 * idles the main looper.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.powV2.PowV2Sounds;
import sk.minotra.castledefender.util.Rectangle;

/**
 * Drives the program as a user does: starts the manifest's launcher activity, taps its View and
 * waits for the game's own loop. Used by Start and the tests.
 */
public final class App {
	public static ActivityController<? extends Activity> controller;

	/** Starts the app as Android does when its icon is tapped, in a new process. */
	public static Activity launch() throws Exception {
		newProcess();
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the package manager, so the activity started is the one
		// the manifest names, not one picked in code.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(cls, intent).setup();
		return controller.get();
	}

	/** Launches and waits for the new canvas's main menu. */
	public static ScreenMenu launchToMenu() throws Exception {
		launch();
		return waitForMenu();
	}

	/** Waits for the main menu of the canvas running now. */
	public static ScreenMenu waitForMenu() throws InterruptedException {
		// Comparing the menu's canvas with X.mainCanvas stops a menu left over from an earlier
		// launch from passing as the new one.
		waitFor(() -> screen() instanceof ScreenMenu && ((ScreenMenu) screen()).mainCanvas == X.mainCanvas, "the main menu");
		return (ScreenMenu) screen();
	}

	/**
	 * Puts back what a new process starts with, as the tests share one JVM: the last launch's game
	 * loop ends and its screen goes (else the new canvas hides it, and a shop's afterHide saves into
	 * the new test's files); statics that only class loading sets, and Player's that new Player()
	 * leaves, get their values from the source.
	 */
	public static void newProcess() throws InterruptedException {
		// Read before the field is cleared, so that the thread can still be joined.
		Thread loop = (Thread) field(MainCanvas.class, null, "mainThread");
		set(MainCanvas.class, "mainThread", null); // the loop ends on its next pass
		// Waits up to ten seconds for that last pass.
		if (loop != null)
			loop.join(10000);
		X.mainCanvas = null;
		held = 0;
		set(MainCanvas.class, "activeScreen", null);
		MainCanvas.check = 0; // the menu music starts once a process
		MainCanvas.ES = false; // set only for Spanish
		ScreenShop.SELECTED_CATEGORY = 0;
		PowV2Sounds.s = 1; // music on until a stored setting says otherwise
		Player.setCash(0);
		Player.setScore(0);
		Player.setStage(0);
		Player.setGeneratorSet(0);
		// Indexes 0 to 6 are reset for spells, inventory items and consumables, and for stats only
		// below Player.MAX_STATS.
		for (int i = 0; i < 7; i++) {
			if (i < Player.MAX_STATS)
				Player.setStatValue(i, 0);
			Player.setSpellValue(i, 0);
			Player.setInventoryItemValue(i, 0);
			Player.setConsumableCount(i, 0);
		}
		Arrays.fill((int[]) field(Player.class, null, "SLOT_ITEM"), 0);
		set(Player.class, "ACTIVE_STAFF", -9999);
		set(Player.class, "ACTIVE_ROBE", -9999);
		Player.resetBonuses();
		Player.streak = Player.loseCountInRow = Player.towerUpgradeLvl = Player.enemiesStronger = 0;
		Player.diedInLvlFifteen = Player.hintCounter = 0;
		Player.dieHintStep = Player.lastDropCountGenerated = 3;
		Player.lastOfferId = -1;
		Player.towerWasUpgraded = Player.diedMoreThanOnce = Player.playerRefusedLimitedOffer = false;
		set(Player.class, "strStrName", ""); // the stat names are read again, in the new language
		if (MainCanvas.texts != null) // else ScreenGame can't have loaded (its set-up reads them)
			set(ScreenGame.class, "tomeOfPowerInUsage", false);
	}

	/** The screen that MainCanvas drives now. */
	public static Object screen() {
		return field(MainCanvas.class, null, "activeScreen");
	}

	/**
	 * owner is null for a static field. A missing field or refused access becomes an
	 * AssertionError, which fails the test at once.
	 */
	public static Object field(Class<?> cls, Object owner, String name) {
		try {
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A field that owner's class declares. */
	public static Object field(Object owner, String name) {
		// Looks only at fields that the object's own class declares; getDeclaredField does not
		// search superclasses.
		return field(owner.getClass(), owner, name);
	}

	public static int num(Object owner, String name) {
		// Going through Number lets byte, short, int and long fields all be read as an int.
		return ((Number) field(owner, name)).intValue();
	}

	/** A field of the game screen shown now (or a static one of ScreenGame). */
	public static Object game(String name) {
		return field(ScreenGame.class, screen(), name);
	}

	public static int num(String name) {
		return ((Number) game(name)).intValue();
	}

	private static void set(Class<?> cls, String name, Object value) {
		try {
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			// Only static fields: the owner passed is null.
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The music that plays now (null when none does). */
	public static javax.microedition.media.Player music() {
		// Written out in full because Player in this package is the game's own class.
		return (javax.microedition.media.Player) field(SoundManager.class, MainCanvas.soundManager, "musicPlayer");
	}

	/** Waits (at most a minute) while the game loop runs, letting the main looper run too. */
	public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Idling the main looper runs the work posted to the UI thread, which would otherwise
			// wait until the test thread returns.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static View view() {
		// The first child of the content frame, the View the activity set as its content.
		return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch on the canvas point (x, y) through the activity's View. */
	public static void touch(int action, int x, int y) {
		View v = view();
		Canvas c = X.mainCanvas;
		// The canvas is scaled evenly to fit the View and centred in it, and the half-scale term
		// aims at the middle of the canvas pixel. Example: a 480 x 800 View and a 240 x 320 canvas
		// give scale 2 and a vertical margin of 80, so canvas y 160 becomes 80 + 320 + 1 = 401.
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

	/** The half of the screen held down now: 0 none, 1 left (the staff turns left), 2 right. */
	private static int held;

	/** Holds a touch on the given half (0 lets go), as a player steers the staff. */
	public static void hold(int side) {
		if (side != held) {
			// The old half is released before the new one is pressed, so two touches are never
			// down together; x 40 and x 200 at y 160 stand for the left and right halves.
			if (held != 0)
				touch(MotionEvent.ACTION_UP, held == 1 ? 40 : 200, 160);
			if (side != 0)
				touch(MotionEvent.ACTION_DOWN, side == 1 ? 40 : 200, 160);
			held = side;
		}
	}

	/** Taps a row of the main menu shown now (0 is PLAY) once its table has slid in. */
	public static void tapMenuRow(int row) throws InterruptedException {
		Object menu = screen();
		// Waits until the slide-in counter reaches 0 and the row's rectangle exists, so the tap
		// lands where the row stands.
		waitFor(() -> num(menu, "iTableAnimation") == 0 && ((Rectangle[]) field(menu, "buttonRects"))[row] != null,
				"the menu table");
		Rectangle r = ((Rectangle[]) field(menu, "buttonRects"))[row];
		// The tap goes at x 120, at the row's vertical centre.
		tap(120, r.y + r.height / 2);
	}

	/** A key going down or up through the activity, as Android passes it. */
	public static void key(int code, boolean down) {
		KeyEvent e = new KeyEvent(down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, code);
		// Calls the activity's key handlers directly, rather than dispatching through the View.
		if (down)
			controller.get().onKeyDown(code, e);
		else
			controller.get().onKeyUp(code, e);
	}

	/** A key pressed and let go. */
	public static void press(int code) {
		key(code, true);
		key(code, false);
	}

	/** Writes what the screen shows now to a PNG. */
	public static File screenshot(String name) throws Exception {
		Canvas c = X.mainCanvas;
		int w = c.getWidth(), h = c.getHeight();
		int[] rgb = new int[w * h];
		// The copy runs under the canvas's monitor, so code that draws under that same lock can't
		// change the image halfway through.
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
