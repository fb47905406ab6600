/*
 * Drives the menu screens through the running app: App.launch or launchToMenu starts a fresh
 * process, App.tap and App.press feed input, and App.waitFor polls until a screen, mode or pixel
 * appears. Several tests relaunch mid-test to check what a restart reads back, such as the sound
 * setting in the record store, the saved game and the device language. Pixels are read from
 * MainCanvas's screen image while holding its lock. waitSettled waits for the menu table to finish
 * sliding in before any tap, as the touch areas are laid out only then.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intro, main menu, instructions, about, sound, quit and language screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	// Menu rows as the 240x320 layout places them (rows 79-111, 124-156, 169-201, 214-246).
	private static final int ROW_PLAY = 95, ROW_HELP = 140, ROW_SOUND = 185, ROW_ABOUT = 230;

	/** Launches, skips the intro with a tap and waits for the main menu to settle. */
	private static ScreenMenu launchToMenu() throws Exception {
		launchToIntro();
		App.tap(120, 160);
		ScreenMenu menu = App.waitForMenu();
		waitSettled(menu);
		return menu;
	}

	private static ScreenIntro launchToIntro() throws Exception {
		App.launch();
		// The intro must belong to the canvas just launched, so an intro left over from an earlier
		// launch in the same test does not count.
		App.waitFor(() -> App.screen() instanceof ScreenIntro && ((ScreenIntro) App.screen()).mainCanvas == X.mainCanvas,
				"the intro");
		return (ScreenIntro) App.screen();
	}

	/** Waits for the menu's table to finish sliding in (touch areas are laid out by then). */
	private static void waitSettled(ScreenMenu menu) throws Exception {
		App.waitFor(() -> App.num(menu, "iTableAnimation") == 0, "the table to slide in");
	}

	private static void waitUpdates(ScreenMenu menu, int n) throws Exception {
		int end = App.num(menu, "updateCounter") + n;
		App.waitFor(() -> App.num(menu, "updateCounter") >= end, n + " menu updates");
	}

	private static int pixel(Image img, int x, int y) {
		int[] rgb = new int[1];
		// The screen image is read under the canvas's lock, as the game loop draws into it on
		// another thread.
		synchronized (X.mainCanvas) {
			img.getRGB(rgb, 0, 1, x, y, 1, 1);
		}
		return rgb[0];
	}

	private static int screenPixel(int x, int y) {
		return pixel(X.mainCanvas.getScreenImage(), x, y);
	}

	private static int centre(Image img) {
		return pixel(img, img.getWidth() / 2, img.getHeight() / 2);
	}

	private static int moveY(ScreenMenu menu) {
		return App.num(menu, "moveY");
	}

	@Test
	public void startShowsIntroWithLogoThenMenuAfter80UpdatesOrATap() throws Exception {
		ScreenIntro intro = launchToIntro();
		Image logo = Resources.resImgs[4]; // loaded before the intro is shown, freed when it leaves
		// The wait also ends if the intro has already left. The assertion that follows then tells
		// a logo that was never shown apart from a timeout.
		App.waitFor(() -> App.screen() != intro || screenPixel(120, 160) == centre(logo), "the logo");
		assertTrue("the logo was shown on the intro", App.screen() == intro);
		App.waitFor(() -> App.screen() instanceof ScreenMenu, "the main menu");
		// Left on its own, the intro moves to the menu after exactly 80 updates.
		assertEquals(80, intro.updateCounter);

		ScreenIntro intro2 = launchToIntro();
		App.tap(120, 160);
		// The tap switches screens at once, with no wait, and before the 80 updates have passed.
		assertTrue(App.screen() instanceof ScreenMenu);
		assertTrue("left before its 80 updates", intro2.updateCounter < 80);
	}

	@Test
	public void menuCornerOpensQuitAndPlayRowStartsTheGame() throws Exception {
		launchToMenu();
		// The bottom-right corner of the main menu opens the quit screen, and Back returns to the
		// menu from there.
		App.tap(230, 310);
		assertTrue(App.screen() instanceof ScreenQuit);
		App.press(KeyEvent.KEYCODE_BACK);
		assertTrue(App.screen() instanceof ScreenMenu);

		ScreenMenu menu = (ScreenMenu) App.screen();
		waitSettled(menu);
		App.tap(120, ROW_PLAY);
		// A new player starts stage 0 (the tutorial) in the game screen.
		App.waitFor(() -> App.screen() instanceof ScreenGame, "the game screen");
	}

	@Test
	public void instructionsScrollWithinBoundsAndSoftKeySlidesBack() throws Exception {
		ScreenMenu menu = launchToMenu();
		App.tap(120, ROW_HELP);
		App.waitFor(() -> menu.mode == 2, "the instructions");
		int instH = App.num(menu, "instH");
		// moveY runs from 0 at the top down to this negative bound, where the text's end meets the
		// bottom of its window.
		int bottom = -(App.num(menu, "instTextH") - instH);
		assertTrue("the text is longer than its window", bottom < 0);

		// A drag up moves the text up by as much; a long one stops at the end of the text.
		App.touch(MotionEvent.ACTION_DOWN, 120, 250);
		App.touch(MotionEvent.ACTION_MOVE, 120, 200);
		// A 50-pixel drag up moves the text 50 pixels up.
		assertEquals(-50, moveY(menu));
		// Each drag ends at 100 - 20i and a new touch starts at 280, so the next move jumps a long
		// way up. Repeated, the drags pass the end of the text, and moveY must stop at the bound.
		for (int i = 0; i < 5; i++) {
			App.touch(MotionEvent.ACTION_MOVE, 120, 100 - 20 * i);
			App.touch(MotionEvent.ACTION_UP, 120, 100 - 20 * i);
			App.touch(MotionEvent.ACTION_DOWN, 120, 280);
		}
		assertEquals(bottom, moveY(menu));
		// From the touch at 280, a move down to 310 and back up to 300 leaves a net 20 pixels down
		// from the bound.
		App.touch(MotionEvent.ACTION_MOVE, 120, 310);
		App.touch(MotionEvent.ACTION_MOVE, 120, 300);
		App.touch(MotionEvent.ACTION_UP, 120, 300);
		assertEquals(bottom + 20, moveY(menu));
		// Two full-height drags down, each of 300 pixels, overshoot the top, and moveY stops at 0.
		for (int i = 0; i < 2; i++) {
			App.touch(MotionEvent.ACTION_DOWN, 120, 10);
			App.touch(MotionEvent.ACTION_MOVE, 120, 310);
			App.touch(MotionEvent.ACTION_UP, 120, 310);
		}
		assertEquals(0, moveY(menu));

		// Held down and up keys scroll 2 pixels an update and stop at the ends (within one step).
		App.key(KeyEvent.KEYCODE_DPAD_DOWN, true);
		App.waitFor(() -> moveY(menu) <= bottom, "the down key to reach the end");
		waitUpdates(menu, 10);
		// Scrolling is 2 pixels an update, so at the end moveY may pass the bound by less than one
		// step but must not keep going.
		assertTrue("stays at the end: " + moveY(menu), moveY(menu) > bottom - 2);
		App.key(KeyEvent.KEYCODE_DPAD_DOWN, false);
		App.key(KeyEvent.KEYCODE_DPAD_UP, true);
		App.waitFor(() -> moveY(menu) >= 0, "the up key to reach the top");
		waitUpdates(menu, 10);
		assertEquals(0, moveY(menu));
		App.key(KeyEvent.KEYCODE_DPAD_UP, false);

		App.press(KeyEvent.KEYCODE_BACK);
		App.waitFor(() -> menu.mode == 0, "the menu");
		assertTrue(App.screen() == menu);
	}

	@Test
	public void aboutShowsLogoAndVersionAndGoesBack() throws Exception {
		ScreenMenu menu = launchToMenu();
		App.tap(120, ROW_ABOUT);
		App.waitFor(() -> menu.mode == 3, "about");
		waitSettled(menu);
		Image logo = Resources.resImgs[15];
		// The logo's vertical centre sits at aboutY plus half its height. Its centre pixel must
		// reach the screen in the middle column.
		int logoY = App.num(menu, "aboutY") + logo.getHeight() / 2;
		App.waitFor(() -> screenPixel(120, logoY) == centre(logo), "the logo on the screen");
		Vector lines = (Vector) App.field(menu, "vecAbout");
		StringBuilder text = new StringBuilder();
		for (Object line : lines) {
			// The about lines are joined with '|', so the failure message shows how they were
			// broken up.
			text.append(new String((char[]) line)).append('|');
		}
		assertTrue(text.toString(), text.indexOf("VER. 1.0.6") >= 0);

		App.tap(230, 310);
		App.waitFor(() -> menu.mode == 0, "the menu");
	}

	@Test
	public void soundToggleStopsAndStartsMusicAndIsKeptForTheNextStart() throws Exception {
		// A new install: music on, the menu music plays.
		ScreenMenu menu = launchToMenu();
		assertTrue(MainCanvas.music);
		assertEquals(Player.STARTED, App.music().getState());
		assertEquals("SOUND ON", menu.menuItemsLabels[2]);

		// Tapping SOUND stops the music at once, but the label changes only on a later update,
		// hence the wait.
		App.tap(120, ROW_SOUND);
		assertFalse(MainCanvas.music);
		assertFalse(MainCanvas.soundManager.IsMusicOn());
		assertNull(App.music());
		App.waitFor(() -> "SOUND OFF".equals(menu.menuItemsLabels[2]), "the label SOUND OFF");

		// The next start reads "off" from the record store "sound.sound" and plays nothing.
		ScreenMenu menu2 = launchToMenu();
		assertFalse(MainCanvas.music);
		assertNull(App.music());
		App.waitFor(() -> "SOUND OFF".equals(menu2.menuItemsLabels[2]), "the label SOUND OFF");

		App.tap(120, ROW_SOUND);
		assertTrue(MainCanvas.music);
		assertEquals(Player.STARTED, App.music().getState());
		App.waitFor(() -> "SOUND ON".equals(menu2.menuItemsLabels[2]), "the label SOUND ON");

		launchToMenu();
		assertTrue(MainCanvas.music);
		assertEquals(Player.STARTED, App.music().getState());
	}

	@Test
	public void quitCancelReturnsToMenuAndConfirmSavesAndEndsTheApp() throws Exception {
		launchToMenu();
		App.press(KeyEvent.KEYCODE_BACK);
		ScreenQuit quit = (ScreenQuit) App.screen();
		App.waitFor(() -> App.num(quit, "iTableAnimation") == 0, "the quit table");
		// The bottom-right button on the quit table cancels. The activity must not be finishing.
		App.tap(220, 310);
		assertTrue(App.screen() instanceof ScreenMenu);
		assertFalse(App.controller.get().isFinishing());

		ScreenMenu menu = (ScreenMenu) App.screen();
		waitSettled(menu);
		App.tap(230, 310);
		ScreenQuit quit2 = (ScreenQuit) App.screen();
		App.waitFor(() -> App.num(quit2, "iTableAnimation") == 0, "the quit table");
		// The save slot starts empty, so a save found after confirming comes from the quit itself.
		assertFalse(State.canLoadGame("B"));
		// The bottom-left button confirms: the activity finishes, the game is saved and the music
		// stops.
		App.tap(20, 310);
		assertTrue(App.controller.get().isFinishing());
		assertTrue("the game was saved", State.canLoadGame("B"));
		assertNull("the music stopped", App.music());
	}

	@Test
	public void deviceLanguagePicksTheTextsAndSpanishItsHeading() throws Exception {
		// Italian has no bundle and shows English. Only Spanish sets MainCanvas.ES.
		String[][] cases = {{"de", "SPIELEN"}, {"fr", "JOUER"}, {"pt", "JOGAR"}, {"it", "PLAY"}, {"en", "PLAY"}, {"es", "JUGAR"}};
		int[] heading = new int[cases.length];
		for (int i = 0; i < cases.length; i++) {
			// The qualifiers set the device locale the next launch reads.
			RuntimeEnvironment.setQualifiers(cases[i][0]);
			ScreenMenu menu = launchToMenu();
			assertEquals(cases[i][0], cases[i][1], menu.menuItemsLabels[0]);
			assertEquals(cases[i][0], "es".equals(cases[i][0]), MainCanvas.ES);
			// The heading's centre: the table's top (four rows and its two ends) plus a twelfth of the
			// heading's height (Common.paintAnimatedMenuTable).
			Image img = Resources.resImgs[MainCanvas.ES ? 51 : 28];
			int y = (MainCanvas.HEIGHT - Resources.resSprs[0].getHeight() * 6) / 2 + img.getHeight() / 12;
			// Two updates give the menu time to draw its heading before the pixel is read.
			waitUpdates(menu, 2);
			heading[i] = screenPixel(120, y);
		}
		// German and English share heading image 28, so their pixels match. Spanish shows image 51
		// and must differ from English.
		assertEquals(heading[0], heading[4]);
		assertEquals(centre(Resources.resImgs[51]), heading[5]);
		assertNotEquals(heading[4], heading[5]);
	}
}
