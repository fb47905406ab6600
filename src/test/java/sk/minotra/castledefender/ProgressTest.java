/*
 * Checks that progress survives a restart. One case buys in the shop through ShopTest's helpers,
 * goes back to the menu, relaunches and reads each changed value back. The other drives
 * MainCanvas.saveGame and loadGame directly against record store "B": first with no save, then
 * with a record cut short, then with every saved field set. Each check sets Player's statics,
 * saves, starts anew and then loads, so a value that matches cannot have been left over in memory.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	@Test
	public void progressIsLoadedAgainAfterANewStart() throws Exception {
		// A returning player at stage 13 with 2000 coins, holding the hellfire staff (level 1).
		ShopTest.savedPlayer(13, 2000);
		// The staff is owned and held before shopAfterRestart saves, so the relaunched app must
		// carry both.
		Player.setInventoryItemValue(3, 1);
		Player.equipItem(ShopItems.SHOP_ITEM_HELLSTAFF);
		ShopTest.shopAfterRestart();
		buyFirstItemOf(60); // strength, 120
		buyFirstItemOf(140); // meteor rain's second level, 800
		buyFirstItemOf(180); // a health potion, 200
		// 2000 − 120 − 800 − 200 = 880, the figure the relaunched app must show again.
		assertEquals(2000 - 120 - 800 - 200, Player.getCash());
		App.tap(225, 308);
		App.waitFor(() -> App.screen() instanceof ScreenMenu, "back in the menu");

		App.launchToMenu();
		assertEquals("cash", 880, Player.getCash());
		assertEquals("stage", 13, Player.getStage());
		assertEquals("strength", 1, Player.getStatValueExBonus(Player.STAT_STRENGTH));
		assertEquals("meteor rain", 2, Player.getSpellStatus(0));
		assertEquals("staff's level", 1, Player.getInventoryItemStatus(3));
		assertEquals("staff held", ShopItems.SHOP_ITEM_HELLSTAFF, Player.getEquippedStaff());
		assertEquals("health potions", 2, Player.getConsumableCount(0));
		ShopTest.shopFromMenu();
		// chrCash is a char array, and the expected text ends in a space, so it holds one char
		// more than the three digits.
		assertEquals("PLAY opens the shop, showing the coins shows the coins", "880 ", new String(ScreenShop.chrCash));
	}

	@Test
	public void everySavedValueRoundTripsAndBadStoresAreSurvived() throws Exception {
		App.launchToMenu();
		// Nothing has written store "B" yet, so canLoadGame is false, and loadGame must leave the
		// stage just set at 3.
		assertFalse("no save yet", State.canLoadGame("B"));
		Player.setStage(3);
		MainCanvas.loadGame();
		assertEquals("nothing loaded", 3, Player.getStage());

		// A record cut short after the cash: the app still starts, and a save mends the store.
		RecordStore rs = RecordStore.openRecordStore("B", true);
		rs.addRecord(new byte[] {0, 0, 0, 9, 0, 0}, 0, 6);
		rs.closeRecordStore();
		App.launchToMenu();
		// The launch read the cash from the cut record but never reached the stage, which keeps
		// its class-load value of 0.
		assertEquals("read up to the cut", 9, Player.getCash());
		assertEquals("the stage is left as a new process has it", 0, Player.getStage());
		Player.setStage(3);
		// A second load of the same cut record also stops before the stage, so the 3 set just
		// before survives.
		MainCanvas.loadGame();
		assertEquals("the stage is left as it was", 3, Player.getStage());

		// Every field gets its own value (10 + i, 20 + i, …), so a field written or read in the
		// wrong place shows as a wrong number. The stage is left at the 3 from above.
		Player.setCash(12345);
		Player.setGeneratorSet(2);
		for (int i = 0; i < 6; i++) {
			Player.setStatValue(i, 10 + i);
			Player.setSpellValue(i, 20 + i);
			Player.setInventoryItemValue(i, 30 + i);
			Player.setConsumableCount(i, 40 + i);
		}
		Player.equipItem(ShopItems.SHOP_ITEM_EMERALD_WAND);
		Player.equipItem(ShopItems.SHOP_ITEM_WIZARD_ROBE);
		Player.streak = 4;
		Player.loseCountInRow = 5;
		Player.towerUpgradeLvl = 6;
		Player.towerWasUpgraded = true;
		Player.dieHintStep = 7;
		Player.enemiesStronger = 8;
		Player.diedMoreThanOnce = true;
		MainCanvas.saveGame();
		App.newProcess(); // Player's statics as at class load, before the save is read
		assertTrue(State.canLoadGame("B"));
		MainCanvas.loadGame();
		assertEquals(12345, Player.getCash());
		assertEquals(3, Player.getStage());
		assertEquals(2, Player.getGeneratorSet());
		for (int i = 0; i < 6; i++) {
			assertEquals(10 + i, Player.getStatValueExBonus(i));
			assertEquals(20 + i, Player.getSpellStatus(i));
			assertEquals(30 + i, Player.getInventoryItemStatus(i));
			assertEquals(40 + i, Player.getConsumableCount(i));
		}
		assertEquals(ShopItems.SHOP_ITEM_EMERALD_WAND, Player.getEquippedStaff());
		assertEquals(ShopItems.SHOP_ITEM_WIZARD_ROBE, Player.getEquippedRobe());
		// The seven statics are compared as one string, so a failure shows all of them at once.
		assertEquals("4 5 6 true 7 8 true", Player.streak + " " + Player.loseCountInRow + " " + Player.towerUpgradeLvl + " "
				+ Player.towerWasUpgraded + " " + Player.dieHintStep + " " + Player.enemiesStronger + " " + Player.diedMoreThanOnce);
	}

	/** Taps a category's icon, its first item, that item's buy button, then back to the grid. */
	private static void buyFirstItemOf(int categoryX) throws InterruptedException {
		App.tap(categoryX, 90);
		App.tap(30, 150);
		// settle lets the detail view paint, and so lay out its buy button, before the tap at
		// (120, 203).
		ShopTest.settle();
		App.tap(120, 203);
		App.tap(225, 308);
	}
}
