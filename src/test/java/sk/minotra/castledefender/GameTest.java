/*
 * Tests the game screen at two levels. The flow tests launch the app, tap and hold through App,
 * and wait on ScreenGame.mode and on fields read by name, from the menu's PLAY row through the
 * tutorial, waves, win or loss, pause and the shop. They check that Player's stage and cash
 * survive a MainCanvas.saveGame and loadGame round trip. The rule tests build a ScreenGame with
 * stage(), which is never run by the loop, and call collideShot, addEnemyOnLayer and updateWaves
 * on it directly. NULL marks empty slots in the game's per-layer enemy, corpse and shot arrays.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sk.minotra.castledefender.App.field;
import static sk.minotra.castledefender.App.game;
import static sk.minotra.castledefender.App.num;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PLAY, the game itself and the in-game menu. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static final int NULL = -9999;

	@Test
	public void newPlayersPlayStartsTutorialStage() throws Exception {
		App.launchToMenu();
		App.tapMenuRow(0);
		App.waitFor(() -> App.screen() instanceof ScreenGame, "the game screen");
		// A new player's PLAY opens the tutorial in mode 8, and its hint text must be loaded.
		assertEquals("tutorial", 8, ScreenGame.mode);
		assertNotNull("the tutorial text", game("vecHint"));
		// A tap near the bottom-left corner dismisses the tutorial table. Stage 0 then starts
		// sending waves.
		App.tap(10, 310);
		App.waitFor(() -> ScreenGame.mode == 0 && num("actualWave") > 0, "the first wave of stage 0");
		assertEquals(0, Player.getStage());
	}

	@Test
	public void returningPlayersPlayOpensShop() throws Exception {
		App.launchToMenu();
		// A player who has reached stage 4 quits (the quit screen saves); the next start loads it.
		Player.setStage(3);
		// The stage is saved and the app relaunched, so the value asserted afterwards comes from
		// the save rather than from memory.
		MainCanvas.saveGame();
		App.launchToMenu();
		assertEquals(3, Player.getStage());
		App.tapMenuRow(0);
		App.waitFor(() -> App.screen() instanceof ScreenShop, "the shop");
	}

	@Test
	public void steeredStageIsWonWithSummaryBonusUnlockAndShop() throws Exception {
		App.launchToMenu();
		// A win streak as a save keeps it (State loads it so): this win shows the streak bonus.
		Player.streak = 1;
		startStageZero();
		// A touch held on the left half lowers aimingAngle below 250, from 270 straight up. It is
		// released once the staff has turned.
		App.touch(MotionEvent.ACTION_DOWN, 30, 160);
		App.waitFor(() -> num("aimingAngle") < 250, "the staff to turn left");
		App.touch(MotionEvent.ACTION_UP, 30, 160);
		int angle = num("aimingAngle");
		// The angle is fixed on release, so a shot with exactly that angle must have been fired
		// along the staff.
		App.waitFor(() -> flying(angle), "a shot along the staff");
		boolean[] seen = new boolean[2];
		// Waiting one wave at a time gives each wave its own timeout. steer always returns true,
		// so it only steers on each poll and the wave count decides the wait.
		for (int w = 1; w <= 7; w++) {
			int wave = w;
			App.waitFor(() -> steer(seen) && num("actualWave") >= wave, "wave " + wave);
		}
		App.waitFor(() -> steer(seen) && ScreenGame.mode == 3, "the stage to be won");
		// One more steer now sees a mode other than 0 and lets go of the touch.
		steer(seen);
		assertTrue("an enemy came down", seen[0]);
		assertTrue("a corpse stayed", seen[1]);
		// Stage 0 sends 34 bats; each gives one coin, and the first stage 60 more.
		assertEquals(34, num("enemiesKilled"));
		assertEquals(34 + 60, num("thisStageCash"));
		assertEquals(1, Player.getStage());
		// The summary shows 94 coins and 26 bonus; the streak of 2 adds 40.
		assertEquals(120 + 40, Player.getCash());
		App.tap(10, 310);
		App.waitFor(() -> ScreenGame.mode == 11, "the streak bonus");
		App.waitFor(() -> num("iTableAnimation") == 0, "the table");
		App.tap(10, 310);
		App.waitFor(() -> ScreenGame.mode == 6, "the well-done hint");
		App.tap(10, 310);
		App.waitFor(() -> ScreenGame.mode == 10, "the unlocked item");
		// The cash is taken after every summary screen has paid out, so it is the final figure
		// that the save must hold.
		int cash = Player.getCash();
		App.tap(10, 310);
		App.waitFor(() -> App.screen() instanceof ScreenShop, "the shop");
		// The in-memory stage and cash are cleared, so the asserted values can only come from
		// loadGame.
		Player.setStage(0);
		Player.setCash(0);
		MainCanvas.loadGame();
		assertEquals("the save", 1, Player.getStage());
		assertEquals(cash, Player.getCash());
	}

	@Test
	public void unsteeredStageIsLostWithCritsAndPayout() throws Exception {
		App.launchToMenu();
		// Critical stat 50 (2 of 100 shots a point, as a save can hold it): every shot critical.
		Player.setStatValue(Player.STAT_CRITICAL, 50);
		startStageZero();
		int full = num("playerHealth");
		// A critX slot other than NULL is a critical hit's mark on screen.
		App.waitFor(() -> java.util.Arrays.stream((int[]) game("critX")).anyMatch(x -> x != NULL), "a critical hit");
		App.waitFor(() -> num("enemiesKilled") > 0 && num("playerHealth") < full, "a kill and a hit on the wall");
		App.waitFor(() -> ScreenGame.mode == 4, "the stage to be failed");
		assertEquals(0, num("playerHealth"));
		assertEquals(0, Player.getStage());
		// The failure table shows (stage coins * 1.99) * 2 + 8 at stage 0; the save keeps them.
		int cash = Player.getCash(), paid = (int) (num("thisStageCash") * 1.99) * 2 + 8;
		App.waitFor(() -> num("iTableAnimation") == 0, "the table");
		App.tap(10, 310);
		App.waitFor(() -> App.screen() instanceof ScreenShop, "the shop");
		// Cash is zeroed, so after loadGame only the saved cash and the payout can make up the
		// expected sum.
		Player.setCash(0);
		MainCanvas.loadGame();
		assertEquals(cash + paid, Player.getCash());
	}

	@Test
	public void pauseMenuContinuesPausesWithAppAndLeavesToMenu() throws Exception {
		App.launchToMenu();
		// Music on, as the menu's SOUND row turns it on.
		for (int i = 0; i < 2 && !(MainCanvas.music && MainCanvas.soundManager.IsMusicOn()); i++)
			App.tapMenuRow(2);
		assertTrue(MainCanvas.music);
		startStageZero();
		// The pause icon sits at the bottom-right corner.
		App.tap(230, 310);
		App.waitFor(() -> ScreenGame.mode == 1, "the in-game menu from the pause icon");
		tapMenuIcon(0);
		App.waitFor(() -> ScreenGame.mode == 0, "the game to continue");
		App.press(KeyEvent.KEYCODE_BACK);
		App.waitFor(() -> ScreenGame.mode == 1, "the in-game menu from the soft key");
		App.press(KeyEvent.KEYCODE_BACK);
		App.waitFor(() -> ScreenGame.mode == 0, "the game to continue");
		// Pausing the activity, as when the app goes to the background, must open the in-game menu
		// and stop the music.
		App.controller.pause();
		assertEquals("the menu while in the background", 1, ScreenGame.mode);
		assertNull("music stopped", App.music());
		App.controller.resume();
		assertEquals("music again", javax.microedition.media.Player.STARTED, App.music().getState());
		// updateCounter ticks for the screen and updateGameCounter only for the game itself. After
		// 20 screen ticks in the menu the game count must be unchanged.
		int played = num("updateGameCounter"), ticks = num("updateCounter");
		App.waitFor(() -> num("updateCounter") > ticks + 20, "a while in the menu");
		assertEquals("the game waits in the menu", played, num("updateGameCounter"));
		assertEquals(1, ScreenGame.mode);
		// The third icon, index 2, leaves to the main menu, which starts its own music.
		tapMenuIcon(2);
		App.waitFor(() -> App.screen() instanceof ScreenMenu && App.music() != null, "the main menu and its music");
	}

	@Test
	public void shotsDamageCritAndKillIntoCorpsesOnTheirLayer() throws Exception {
		ScreenGame g = stage(0);
		int[][] health = (int[][]) field(g, "enemyHealth"), ex = (int[][]) field(g, "enemyX"), ey = (int[][]) field(g, "enemyY");
		int[][] cx = (int[][]) field(g, "corpseX"), cy = (int[][]) field(g, "corpseY");
		int damage = Player.getPlayerBaseDamage(), orc = g.getEnemyHealth(1);
		// The orc's health is chosen so that one plain hit leaves it alive and one double-damage
		// crit kills it.
		assertTrue("an orc outlives one hit", damage < orc && orc < 2 * damage);
		// The enemy placed in slot 0 of layer 2 starts with the orc's health, as the next
		// assertion shows.
		g.addEnemyOnLayer(2, 0, 3, 1, 0);
		int y = ey[2][0];
		hit(g, 2, 0);
		assertEquals("a plain hit: a health bar shows", orc - damage, health[2][0]);
		// A plain hit pushes the enemy 2 pixels up, and leaves no crit mark and no corpse.
		assertEquals("knocked back", y - 2, ey[2][0]);
		assertEquals(NULL, ((int[]) field(g, "critX"))[0]);
		assertEquals(NULL, cx[2][0]);
		// Critical stat 50 makes every shot critical: double damage kills.
		Player.setStatValue(Player.STAT_CRITICAL, 50);
		// Shots are reset, so the crit mark checked below lands in slot 0 again.
		g.initShots();
		g.addEnemyOnLayer(5, 0, 3, 1, 0);
		int x5 = ex[5][0], y5 = ey[5][0];
		hit(g, 5, 0);
		assertEquals("killed", NULL, ex[5][0]);
		assertEquals("the crit mark", x5, ((int[]) field(g, "critX"))[0]);
		assertEquals("the corpse on its own layer", x5, cx[5][0]);
		assertEquals(y5, cy[5][0]);
		// Hitting the layer-2 orc now also crits and kills it. Its corpse must go to layer 2's
		// first corpse slot, and layer 5's second slot must stay empty.
		hit(g, 2, 0);
		assertEquals(NULL, ex[2][0]);
		assertEquals("not on layer 5", NULL, cx[5][1]);
		assertTrue("the corpse on layer 2", cx[2][0] != NULL);
		assertEquals(2, field(g, "enemiesKilled"));
		// Two orcs killed, at two coins each, make 4 coins.
		assertEquals("two coins an orc", 4, field(g, "thisStageCash"));
	}

	@Test
	public void laterStagesSendWavesOfKnownEnemyTypes() throws Exception {
		// Stage 35 is a late stage whose waves are expected to mix enemy types.
		ScreenGame g = stage(35);
		int[][] type = (int[][]) field(g, "enemyType"), ex = (int[][]) field(g, "enemyX"), health = (int[][]) field(g, "enemyHealth");
		for (int wave = 0; wave < 7; wave++) {
			g.resetGame();
			// The 200-call bound keeps the loop finite if a wave never starts. The assertion below
			// then fails with the wave number.
			for (int i = 0; i < 200 && num(g, "actualWave") == wave; i++)
				g.updateWaves();
			assertEquals(wave + 1, field(g, "actualWave"));
			int count = 0;
			for (int l = 0; l < ex.length; l++) {
				for (int j = 0; j < ex[l].length; j++) {
					if (ex[l][j] != NULL) {
						count++;
						// Every live enemy must have a known type, from 0 to 3, and start at that
						// type's full health.
						assertTrue("type " + type[l][j], type[l][j] >= 0 && type[l][j] < 4);
						assertEquals(g.getEnemyHealth(type[l][j]), health[l][j]);
					}
				}
			}
			assertTrue("enemies in wave " + wave, count > 0);
		}
		assertEquals(true, field(g, "allWavesGenerated"));
	}

	/** A game screen set up by beforeShow as PLAY does, but not run by the loop: rules are called on it. */
	static ScreenGame stage(int stage) throws Exception {
		// Launching first sets up X.mainCanvas and the resources that the ScreenGame constructor
		// and beforeShow read.
		App.launchToMenu();
		Player.setStage(stage);
		ScreenGame g = new ScreenGame(X.mainCanvas);
		g.beforeShow();
		return g;
	}

	/** Puts shot 0 on the enemy and lets it collide. */
	private static void hit(ScreenGame g, int layer, int id) {
		// Shot 0 is centred on the enemy with a radius of 50, and shotFromTower is set to 0, so
		// collideShot treats it as a staff shot that overlaps the target.
		int[] x = (int[]) field(g, "shotX"), y = (int[]) field(g, "shotY"), r = (int[]) field(g, "shotRadius");
		x[0] = ((int[][]) field(g, "enemyX"))[layer][id];
		y[0] = ((int[][]) field(g, "enemyY"))[layer][id];
		r[0] = 50;
		((int[]) field(g, "shotFromTower"))[0] = 0;
		g.collideShot(0);
		// A shot that hits is spent, its radius set back to NULL. A later hit therefore needs no
		// initShots.
		assertEquals("the shot is spent", NULL, r[0]);
	}

	private static void startStageZero() throws Exception {
		App.tapMenuRow(0);
		// Both conditions are needed: the screen can be a ScreenGame before its mode reaches the
		// tutorial.
		App.waitFor(() -> App.screen() instanceof ScreenGame && ScreenGame.mode == 8, "the tutorial");
		App.waitFor(() -> num("iTableAnimation") == 0, "the table");
		App.tap(10, 310);
		App.waitFor(() -> ScreenGame.mode == 0, "the game");
	}

	private static void tapMenuIcon(int icon) throws Exception {
		App.waitFor(() -> num("iTableAnimation") == 0, "the menu icons");
		// The icons are w wide with gaps of w/2, and the first begins one icon width in from the
		// table's left border. Icon 0's centre is left + w + w/2, and icon 2's is left + 3w + w +
		// w/2.
		int w = Resources.resSprs[124].getWidth(), h = Resources.resSprs[124].getHeight();
		// The icon row's top is half a sprite-69 height above the middle of the screen, less a
		// seventh of that height. A further h/2 then targets the icon's centre.
		int y = (MainCanvas.HEIGHT >> 1) - (Resources.resSprs[69].getHeight() >> 1) - Resources.resSprs[69].getHeight() / 7;
		App.tap(Common.animatedTableLeftBorder() + w * (icon + 1) + (w >> 1) * icon + w / 2, y + h / 2);
	}

	/** A shot flies out along the staff's angle (away from the staff at the bottom centre). */
	private boolean flying(int angle) {
		int[] r = (int[]) game("shotRadius"), a = (int[]) game("shotAngle"), y = (int[]) game("shotY");
		for (int i = 0; i < r.length; i++)
			if (r[i] != NULL && a[i] == angle && r[i] > 40 && y[i] < 280)
				return true;
		return false;
	}

	/**
	 * Plays as a person would: holds a touch on the left or right half until the staff points at
	 * the enemy nearest the wall. Notes in seen whether an enemy and a corpse showed.
	 */
	private boolean steer(boolean[] seen) {
		int[][] ex = (int[][]) game("enemyX"), ey = (int[][]) game("enemyY"), cx = (int[][]) game("corpseX");
		int x = -1, y = Integer.MIN_VALUE;
		for (int i = 0; i < ex.length; i++) {
			for (int j = 0; j < ex[i].length; j++) {
				// Only enemies already on screen, with y above 0, are targets. Of these the
				// lowest, with the largest y, is chosen, as it is nearest the wall.
				if (ex[i][j] != NULL && ey[i][j] > 0 && ey[i][j] > y) {
					x = ex[i][j];
					y = ey[i][j];
				}
			}
			for (int j = 0; j < cx[i].length; j++)
				seen[1] |= cx[i][j] != NULL;
		}
		seen[0] |= x >= 0;
		// 270, straight up, is the rest position when nothing is targeted or the game is paused.
		// The 320 and 120 are the screen's bottom and centre on the 240x320 layout. No modulo is
		// taken, so targets above the staff give 180 to 360.
		int want = x < 0 || ScreenGame.mode != 0 ? 270 : (int) Math.round(Math.toDegrees(Math.atan2(y - 320, x - 120))) + 360;
		int aim = num("aimingAngle");
		// A 3-degree band on each side stops the hold. Outside mode 0 the touch is always
		// released.
		int side = ScreenGame.mode != 0 ? 0 : aim > want + 3 ? 1 : aim < want - 3 ? 2 : 0;
		App.hold(side);
		// Always true, so steer can sit in a waitFor condition and the && that follows decides.
		return true;
	}
}
