/*
 * Checks the boss stage end to end and two boss rules in isolation. The first test drives the live
 * game through App by simulating a player: steer aims at the boss or at the lowest enemy, and play
 * repeats steer inside App.waitFor until a condition holds. The test records in a seen array the
 * minions, shots and wall shakes it observes, then walks the win screens to the drop and the shop.
 * The other two tests call ScreenGame and Player methods directly. All game fields are read by
 * name through App.num and App.game.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.minotra.castledefender.App.game;
import static sk.minotra.castledefender.App.num;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossTest {
	/**
	 * NULL is the value the game leaves in an empty enemy, shot or boss slot, so every scan below
	 * skips it.
	 */
	private static final int NULL = -9999, STATE_ATTACK = 1, STATE_DEAD = 3, STATE_HIDE = 5;

	/** Holds a touch on the half that turns the staff toward (x, y), and lets go once aimed. */
	private static void aimAt(int x, int y) {
		// The angle from the staff at the bottom centre to (x, y), kept in 0 to 359 by adding 360
		// before the modulo. A point straight above the centre gives atan2 of -90 degrees, so the
		// result is 270.
		int want = (int) Math.round(Math.toDegrees(Math.atan2(y - MainCanvas.HEIGHT, x - MainCanvas.WIDTH / 2.0)) + 360) % 360;
		int diff = want - num("aimingAngle");
		// Side 1 is held when the staff must go to a smaller angle and side 2 for a larger one.
		// Within 4 degrees either way, side 0 lets go.
		App.hold(diff <= -5 ? 1 : diff >= 5 ? 2 : 0);
	}

	/** Plays as a player: aims at the boss while it is on the field, else at the nearest enemy. */
	private static void steer() {
		int bx = num("bossPositionX");
		// A boss position of NULL, or at or below -1000, counts as off the field, so the player
		// falls back to the enemies.
		if ((Boolean) game("bossIsReadyToGo") && bx != NULL && bx > -1000) {
			aimAt(bx + num("bossWidth") / 2, num("bossPositionY") + num("bossHeight") / 2);
			return;
		}
		int[][] ex = (int[][]) game("enemyX"), ey = (int[][]) game("enemyY");
		// Picks the enemy with the largest y, the one lowest on screen; y starts at the smallest
		// int so that any live enemy wins.
		int x = -1, y = Integer.MIN_VALUE;
		for (int i = 0; i < ex.length; i++)
			for (int j = 0; j < ex[i].length; j++)
				if (ex[i][j] != NULL && ey[i][j] > y) {
					x = ex[i][j];
					y = ey[i][j];
				}
		// x stays -1 when no enemy is alive, and then no new hold is issued, so the previous touch
		// stays as it was. Enemies still above the top are aimed at y 0.
		if (x >= 0)
			aimAt(x, Math.max(y, 0));
	}

	/**
	 * Plays (steer) until done; waits one step of progress at a time (an enemy killed, a wave, the
	 * boss's state, health or minions), so that a slow machine gets a minute for each step.
	 */
	private static void play(String what, BooleanSupplier done) throws InterruptedException {
		// The outer loop starts a fresh waitFor after each change of progress, so the timeout
		// applies to each step rather than to the whole fight.
		while (!done.getAsBoolean()) {
			String at = progress();
			App.waitFor(() -> {
				steer();
				return done.getAsBoolean() || !progress().equals(at);
			}, what);
		}
	}

	private static String progress() {
		// Any change in wave, kills, boss state, boss health or minion count changes this string,
		// and that change counts as progress.
		return num("actualWave") + " " + num("enemiesKilled") + " " + num("bossState") + " " + num("bossHealth") + " " + num("minionsCount");
	}

	@Test
	public void bossEntersAttacksSummonsDiesAndDrops() throws Exception {
		// Stage 20 (index 19), the second boss, which summons minions (the first one, stage 10,
		// does not). A player who has bought strength 30 and agility 9 and shields at level 2.
		SpellsTest.playStage(19, () -> {
			Player.setStatValue(Player.STAT_STRENGTH, 30);
			Player.setStatValue(Player.STAT_AGILITY, 9);
			Player.setSpellValue(5, 2);
		});
		// Bosses appear only after the stage's waves are beaten, so the player must first clear
		// them.
		play("the waves to be beaten and the boss to enter", () -> (Boolean) game("bossIsReadyToGo"));
		assertEquals("BOSS INCOMING!", new String((char[]) game("chrBossComming")));
		// The seen flags are: 0, an enemy hidden while minions exist; 1, the boss attacking with
		// its shot on screen, captured once; 2, the wall shaking.
		boolean[] seen = new boolean[3];
		play("the boss to die", () -> {
			int[][] state = (int[][]) game("enemyState"), x = (int[][]) game("enemyX");
			for (int i = 0; i < state.length; i++)
				for (int j = 0; j < state[i].length; j++)
					seen[0] |= x[i][j] != NULL && state[i][j] == STATE_HIDE && num("minionsCount") > 0;
			if (!seen[1] && num("bossState") == STATE_ATTACK && num("bossShotPositionY") > 0) {
				seen[1] = true;
				try { App.screenshot("boss-attacks.png"); } catch (Exception e) { throw new AssertionError(e); }
			}
			seen[2] |= (Boolean) game("shakeBackground");
			// The fight ends as soon as the game leaves mode 0. Mode 3 is then asserted, the same
			// mode a won stage reaches in GameTest.
			return ScreenGame.mode != 0;
		});
		// Releases any touch steer still holds, so that it cannot leak into the screens that
		// follow.
		App.hold(0);
		assertTrue("minions summoned", seen[0]);
		assertTrue("the boss shoots", seen[1]);
		assertTrue("its shot hits the wall", seen[2]);
		assertEquals(3, ScreenGame.mode);
		assertEquals(STATE_DEAD, num("bossState"));
		assertTrue((Boolean) game("bossDead"));
		// Playing stage index 19 to the end moves the player on to 20.
		assertEquals(20, Player.getStage());
		// the stage's table, then its OK corner opens the drop: the boss dropped a heretic cloak
		App.tap(5, MainCanvas.HEIGHT - 5);
		App.waitFor(() -> ScreenGame.mode == 9, "the boss's drop");
		// Inventory slot 0 turns to status 1 once the cloak is owned.
		assertEquals(1, Player.getInventoryItemStatus(0));
		App.waitFor(() -> Player.getEquippedRobe() == ShopItems.SHOP_ITEM_HERETIC_CLOAK, "the cloak to be put on");
		App.screenshot("boss-drop.png");
		App.tap(5, MainCanvas.HEIGHT - 5);
		App.waitFor(() -> App.screen() instanceof ScreenShop, "the shop");
		assertEquals("the shop opens on the inventory", 1, ScreenShop.SELECTED_CATEGORY);
	}

	@Test
	public void aShotHitsTheBossOnceAndEveryShakeEnds() throws Exception {
		ScreenGame g = GameTest.stage(19);
		// loadBoss is not public, so it is called by reflection. It must run before initBoss to
		// set the boss up as the stage would.
		java.lang.reflect.Method load = ScreenGame.class.getDeclaredMethod("loadBoss");
		load.setAccessible(true);
		load.invoke(g);
		g.initBoss();
		int[] x = (int[]) App.field(g, "shotX"), y = (int[]) App.field(g, "shotY"), r = (int[]) App.field(g, "shotRadius");
		// Shot 0 is placed 10 pixels inside the boss's corner, with a radius of 50, so that it
		// surely overlaps the boss.
		x[0] = num(g, "bossPositionX") + 10;
		y[0] = num(g, "bossPositionY") + 10;
		r[0] = 50;
		int health = num(g, "bossHealth");
		g.collideShotWithBoss(0);
		// Exactly one base damage comes off the boss's health: a single collision must not count
		// the hit twice.
		assertEquals("one hit", health - num(g, "playerBaseDMG"), num(g, "bossHealth"));

		javax.microedition.lcdui.Graphics screen = javax.microedition.lcdui.Image.createImage(240, 320).getGraphics();
		java.lang.reflect.Field shake = ScreenGame.class.getDeclaredField("shakeBackground");
		shake.setAccessible(true);
		// The shake is run twice, so the second also ends and the first leaves no state behind
		// that keeps the wall shaking. Painting the wall is what advances the shake, so each round
		// paints up to 10 frames.
		for (int n = 1; n <= 2; n++) {
			shake.set(g, true); // the boss's shot hits the wall
			for (int i = 0; i < 10 && shake.getBoolean(g); i++)
				g.paintWall(screen);
			assertFalse("shake " + n + " ends", shake.getBoolean(g));
		}
	}

	@Test
	public void laterBossesDropTheConsumableTheDropScreenNames() throws Exception {
		// newProcess starts from fresh static state, so the consumable counts begin from a new
		// player's values.
		App.newProcess();
		// The drop screen names drops 6, 7 and 8 as shop items 19, 18 and 20: consumable slots 1, 0, 2.
		int[] slotOfDrop = {1, 0, 2};
		boolean[] seen = new boolean[3];
		// Draws are repeated until each of the three drops has appeared, up to 500 times. The
		// final assertion fails if one of them never did.
		for (int n = 0; n < 500 && !(seen[0] && seen[1] && seen[2]); n++) {
			int[] before = new int[6];
			for (int i = 0; i < 6; i++)
				before[i] = Player.getConsumableCount(i);
			int drop = Player.bossStageItemDrop(40);
			assertTrue("drop " + drop, drop >= 6 && drop <= 8);
			seen[drop - 6] = true;
			// Only the drop's own slot grows, by the count the draw reported, and the other five
			// slots stay unchanged.
			for (int i = 0; i < 6; i++)
				assertEquals("slot " + i + " after drop " + drop, before[i] + (i == slotOfDrop[drop - 6] ? Player.lastDropCountGenerated : 0),
						Player.getConsumableCount(i));
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
	}
}
