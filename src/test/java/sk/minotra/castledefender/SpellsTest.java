/*
 * Plays real stages to check casting spells, the lava moat's damage and using potions. playStage
 * builds a returning player the way the game does: a first launch, the setup's setters, saveGame,
 * then a second launch that loads the save. It then goes through the shop into a running stage.
 * count, notice and label read the running game's fields by name. tapSpell and tapPotion work out
 * their tap points from sprite and image sizes, so they follow the artwork's layout.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sk.minotra.castledefender.App.game;
import static sk.minotra.castledefender.App.num;

import android.view.KeyEvent;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpellsTest {
	/**
	 * The value count treats as a free slot in the game's arrays.
	 */
	private static final int NULL = -9999;

	/** Taken slots of one of the game's spell arrays (meteors, frost, poison and their clouds). */
	private static int count(String array) {
		int n = 0;
		for (int v : (int[]) game(array))
			if (v != NULL)
				n++;
		return n;
	}

	/** The first line of the notice the game shows ("NOT ENOUGH MANA!" …). */
	private static String notice() {
		return new String((char[]) ((Vector<?>) game("vecNotEnough")).get(0));
	}

	private static String label(String potion) {
		return new String((char[]) game(potion));
	}

	/** A tap on spell icon i (fire, frost, poison) of the bar at the bottom left. */
	private static void tapSpell(int i) {
		int w = Resources.resSprs[73].getWidth();
		// Icons are w wide from x = 2, so icon i's centre is at w * i + 2 + w / 2. With w = 30,
		// frost (i = 1) is tapped at x = 47. y lies half a width above a 2 px bottom margin.
		App.tap(w * i + 2 + w / 2, MainCanvas.HEIGHT - w / 2 - 2);
	}

	/** A tap on potion icon i (health, mana, shield refill) where the status table draws it. */
	private static void tapPotion(int i) {
		int w = Resources.resSprs[85].getWidth();
		// The status table image is centred, and the potions start 2, 4.5 and 7 icon widths from
		// its left edge. The tap hits the icon's centre on the last pixel row of image 17.
		int x = MainCanvas.WIDTH / 2 - Resources.resImgs[19].getWidth() / 2 + new int[] { 2 * w, 4 * w + w / 2, 7 * w }[i];
		App.tap(x + w / 2, Resources.resImgs[17].getHeight() - 1);
	}

	/**
	 * A returning player at the stage (0-based): the first launch makes a fresh player, whose
	 * statics the setup sets through Player's own setters; the game saves them as it always does
	 * (MainCanvas.saveGame, record store "B"), and the second launch, a new process, loads that
	 * save. Then PLAY opens the shop, and the shop's PLAY corner the stage.
	 */
	static void playStage(int stage, Runnable setup) throws Exception {
		App.launchToMenu();
		Player.setStage(stage);
		setup.run();
		MainCanvas.saveGame();
		App.launchToMenu();
		App.tapMenuRow(0);
		App.waitFor(() -> App.screen() instanceof ScreenShop, "the shop");
		// The shop's PLAY corner at the bottom left.
		App.tap(5, MainCanvas.HEIGHT - 5);
		App.waitFor(() -> App.screen() instanceof ScreenGame && ScreenGame.mode == 0, "the stage");
	}

	@Test
	public void tapOnSpellIconCastsWhileManaLasts() throws Exception {
		// Stage 13: all three spells unlocked; owned at level 1 (30 mana each) with 90 mana.
		playStage(12, () -> {
			Player.setSpellValue(1, 1);
			Player.setSpellValue(2, 1);
			Player.setStatValue(Player.STAT_MANA, 90);
		});
		// Taken once and then read as the game updates it, which relies on the game keeping this
		// same array.
		int[] cooldown = (int[]) game("spellCounter");
		assertEquals(90, num("playerMana"));
		tapSpell(0);
		// (mana comes back one point in 20 updates, so the values may have grown a little)
		assertTrue(count("meteorX") > 0 && cooldown[0] > 100);
		// 90 − 30 = 60, within 2 points of mana regrown.
		assertEquals(60, num("playerMana"), 2);
		tapSpell(0);
		assertEquals("SPELL NOT READY!", notice());
		// A cast during the cooldown is refused with a notice and costs no mana.
		assertEquals(60, num("playerMana"), 2);
		tapSpell(1);
		assertTrue(count("frostX") > 0 && cooldown[1] > 100);
		tapSpell(2);
		assertTrue(count("poisonX") > 0 && cooldown[2] > 100);
		// 90 − 3 × 30 = 0.
		assertEquals(0, num("playerMana"), 2);
		assertEquals("an empty mana bar has no width", 0, ((int[]) game("playerManaW"))[0]);
		App.waitFor(() -> count("explosionX") > 0 && count("frostCloudX") > 0 && count("cloudX") > 0, "the spells to land");
		App.waitFor(() -> cooldown[0] == 0, "fire's cooldown to run out");
		tapSpell(0);
		assertEquals("NOT ENOUGH MANA!", notice());
		assertEquals(0, count("meteorX"));
		// With no mana nothing is cast and the cooldown is not restarted.
		assertEquals(0, cooldown[0]);
	}

	@Test
	public void lavaBurnsEachEnemyInItOnceATick() throws Exception {
		ScreenGame g = GameTest.stage(30);
		// 18 + 25 = 43 lost per tick, as asserted below.
		Player.setSpellValue(3, 1); // the lava moat, level 1: 18 + 25 a tenth update
		int[][] health = (int[][]) App.field(g, "enemyHealth"), ex = (int[][]) App.field(g, "enemyX"), ey = (int[][]) App.field(g, "enemyY");
		for (int j = 0; j < 3; j++) {
			g.addEnemyOnLayer(1, j, 0, 3, 0);
			// Three golems in layer 1's first slots, 30 to 32 px above the canvas's bottom.
			ey[1][j] = MainCanvas.HEIGHT - 30 - j;
		}
		int full = health[1][0], golems = 0;
		// A counter of 10 makes this update one of the tenth updates the lava acts on.
		g.updateCounter = 10;
		g.updateEnemies();
		// Counting every taken slot shows that each golem burnt once and that none was added or
		// removed.
		for (int j = 0; j < ex[1].length; j++) {
			if (ex[1][j] != NULL) {
				golems++;
				assertEquals("golem in slot " + j, full - 43, health[1][j]);
			}
		}
		assertEquals(3, golems);
	}

	@Test
	public void potionsAreCountedDownWhenUsed() throws Exception {
		// Stage 26: health and mana potions and shield refills unlocked; one of each, a tome of
		// power, and shields (level 1) for the refill to renew. Only fire is owned.
		playStage(25, () -> {
			Player.setSpellValue(5, 1);
			for (int c = 0; c < 4; c++)
				Player.setConsumableCount(c, 1);
		});
		assertEquals("the tome is read at the stage's start", 0, Player.getConsumableCount(3));
		tapSpell(0);
		// The starting 50 mana less fire's 30, within 2 points of regrowth.
		assertEquals(20, num("playerMana"), 2);
		tapPotion(1);
		assertEquals(0, Player.getConsumableCount(1));
		// The mana potion brings mana back to exactly 50.
		assertEquals(50, num("playerMana"));
		assertEquals("0X", label("manaPot"));
		// Key 1 uses a health potion and key 3 a shield refill.
		App.press(KeyEvent.KEYCODE_1);
		assertEquals(0, Player.getConsumableCount(0));
		assertEquals("0X", label("healthPot"));
		App.press(KeyEvent.KEYCODE_1);
		assertEquals("NO HEALTH POTIONS!", notice());
		assertEquals(0, Player.getConsumableCount(0));
		tapPotion(2);
		assertEquals(0, Player.getConsumableCount(2));
		assertEquals("0X", label("otherPot"));
		App.press(KeyEvent.KEYCODE_3);
		assertEquals("NO SHIELD REFILLS!", notice());
		// frost is not owned: its slot casts nothing
		tapSpell(1);
		assertEquals(0, count("frostX"));
		assertEquals(0, ((int[]) game("spellCounter"))[1]);
	}
}
