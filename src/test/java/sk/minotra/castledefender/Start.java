/*
 * Launches to the menu, waits three seconds of wall time, then writes the canvas through
 * App.screenshot and prints which screen class was showing.
 */
package sk.minotra.castledefender;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (not a test; the normal run leaves it out): `mvn -B -q test -Dtest=Start`
 * starts the app as Android does, lets the game loop run through the intro to the main menu and
 * saves what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		App.launchToMenu();
		// Lets the menu's table slide in before the picture is taken.
		long end = System.currentTimeMillis() + 3000;
		App.waitFor(() -> System.currentTimeMillis() > end, "the menu to settle");
		File png = App.screenshot("screen.png");
		System.out.println("screen: " + App.screen().getClass().getSimpleName() + ", saved to " + png.getAbsolutePath());
	}
}
