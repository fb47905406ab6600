/*
 * Drives the shop with taps on the 240x320 canvas and reads its fields by name to check buying,
 * scrolling, equipping, caps, the consumables grid and special offers. The static helpers are
 * shared with ProgressTest. savedPlayer sets stage and coins on a fresh launch. shopAfterRestart
 * saves and relaunches, so the player counts as returning. shopFromMenu taps PLAY and waits for
 * the table to stop sliding. settle waits for the shop to paint, and a tap that depends on layout
 * always comes after it.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.minotra.castledefender.util.Rectangle;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	// Canvas points (240x320): the category icons' row, the grid's first slot and the detail's
	// button row. The soft keys: (20, 308) continue or PLAY, (225, 308) back.
	private static final int CAT_Y = 90, SLOT_X = 30, SLOT_Y = 150, BUTTON_Y = 203;

	@Test
	public void buyingTakesCoinsRaisesTheLevelAndIsRefusedWhenShort() throws Exception {
		savedPlayer(12, 300);
		ScreenShop shop = shopAfterRestart();
		App.tap(60, CAT_Y);
		App.tap(SLOT_X, SLOT_Y);
		settle();
		// Mode 5 is the item's detail and 4 is the grid, as the assertions' messages name them.
		assertEquals("strength's detail", 5, App.num(shop, "mode"));
		assertEquals(ShopItems.SHOP_ITEM_STRENGTH, App.num(shop, "SELECTED_SHOP_ITEM_ID"));
		App.tap(120, BUTTON_Y);
		// Strength's first level costs 120, so 300 − 120 = 180.
		assertEquals("coins fall by the price", 300 - 120, Player.getCash());
		assertEquals("strength rises", 1, Player.getStatValueExBonus(Player.STAT_STRENGTH));
		// Settling first lets the second tap land on the detail repainted at the new level.
		settle();
		App.tap(120, BUTTON_Y);
		// 195 is more than the 180 left, so neither the coins nor the level change.
		assertEquals("the next level costs 195: refused", 180, Player.getCash());
		assertEquals(1, Player.getStatValueExBonus(Player.STAT_STRENGTH));

		App.tap(225, 308);
		assertEquals("back to the grid", 4, App.num(shop, "mode"));
		App.tap(140, CAT_Y);
		assertEquals("tower magic", 2, ScreenShop.SELECTED_CATEGORY);
		settle();
		App.tap(SLOT_X, SLOT_Y);
		settle();
		assertEquals(ShopItems.SHOP_ITEM_METEOR_STRIKE, App.num(shop, "SELECTED_SHOP_ITEM_ID"));
		int lineH = Resources.resGFonts[2].getHeight();
		// The furthest the text can scroll is its full height less the window's. For example, 12
		// lines of 10 px in an 80 px window give 40.
		int maxScroll = ShopItems.DESCRIPTION[ShopItems.SHOP_ITEM_METEOR_STRIKE].size() * lineH - App.num(shop, "detailDescHSpace");
		assertTrue("the description is taller than its window", maxScroll > 0);
		App.touch(MotionEvent.ACTION_DOWN, 100, 170);
		App.touch(MotionEvent.ACTION_MOVE, 100, 165);
		// The finger moved from 170 to 165, 5 px up, and scrollY grew by the same 5.
		assertEquals("a drag up scrolls down", 5, App.num(shop, "scrollY"));
		App.touch(MotionEvent.ACTION_MOVE, 100, 40);
		// Another 125 px up would pass the text's end, so scrollY is held at maxScroll.
		assertEquals("within the text's end", maxScroll, App.num(shop, "scrollY"));
		App.touch(MotionEvent.ACTION_MOVE, 100, 300);
		App.touch(MotionEvent.ACTION_UP, 100, 300);
		// Dragging far down stops at 0, and the release leaves it there.
		assertEquals("and back to its top", 0, App.num(shop, "scrollY"));
	}

	@Test
	public void equipAStaffThenPlayStartsTheNextStage() throws Exception {
		// A player at stage 30 who owns two staffs and holds the second.
		savedPlayer(30, 0);
		Player.setInventoryItemValue(3, 1);
		Player.setInventoryItemValue(4, 1);
		Player.equipItem(ShopItems.SHOP_ITEM_PHOENIX_ROD);
		ScreenShop shop = shopAfterRestart();
		App.tap(100, CAT_Y);
		App.tap(SLOT_X, SLOT_Y);
		settle();
		assertEquals(ShopItems.SHOP_ITEM_HELLSTAFF, App.num(shop, "SELECTED_SHOP_ITEM_ID"));
		// Case 2 shows upgrade and equip for a staff that is owned but not held. After the equip
		// it drops to 1, upgrade alone.
		assertEquals("upgrade and equip shown", 2, App.num(shop, "DETAIL_BUTTONS_CASE"));
		App.tap(183, BUTTON_Y); // the middle of the drawn EQUIP button
		assertEquals(ShopItems.SHOP_ITEM_HELLSTAFF, Player.getEquippedStaff());
		// The player has no coins, so the tap cannot have been a purchase.
		assertEquals("nothing bought", 0, Player.getCash());
		settle();
		assertEquals("equip is gone", 1, App.num(shop, "DETAIL_BUTTONS_CASE"));

		App.tap(225, 308);
		App.tap(20, 308);
		App.waitFor(() -> App.screen() instanceof ScreenGame, "the game");
		// The game's level field takes the saved stage, 30.
		assertEquals("the stage after the last one won", 30, App.field(ScreenGame.class, App.screen(), "level"));
	}

	@Test
	public void upgradesStopAtTheirCapAndPreviewsShowTheItemAlone() throws Exception {
		App.launchToMenu();
		ShopItems.initData();
		Player.setCash(100000);
		Player.setInventoryItemValue(3, 5); // the hellfire staff at its cap of 5
		// An upgrade at the cap of 5 is paid its price yet leaves the level at 5.
		Player.upgradeInventoryItem(3, Player.getInventoryItemPrice(3, 5));
		assertEquals(5, Player.getInventoryItemStatus(3));
		// Even with 100000 coins the check fails, so the cap decides, not the money.
		assertFalse(Player.hasEnoughGoldToBuyItem(ShopItems.SHOP_ITEM_HELLSTAFF));
		Player.setSpellValue(4, 2); // turrets at their cap of 2
		Player.upgradeSpell(4, Player.getSpellPrice(4, 2));
		assertEquals(2, Player.getSpellStatus(4));
		assertEquals("no coins taken", 100000, Player.getCash());

		// The bonus text of a staff on view must not carry the bonuses of the staff held.
		Player.setInventoryItemValue(3, 1);
		Player.setInventoryItemValue(4, 1);
		Player.equipItem(ShopItems.SHOP_ITEM_HELLSTAFF);
		// Bonuses are cleared before the string is built, so it stands for the staff alone. It is
		// the baseline for the comparison below.
		Player.resetBonuses();
		String alone = Player.getInventoryItemBonusesStringed(ShopItems.SHOP_ITEM_HELLSTAFF);
		Player.equipItem(ShopItems.SHOP_ITEM_PHOENIX_ROD);
		// setStatBonuses applies the phoenix rod now held. Building the hellstaff's string
		// afterwards must neither differ from the baseline nor change the held bonus.
		Player.setStatBonuses();
		int held = Player.getStatBonus(Player.STAT_STRENGTH);
		assertEquals(alone, Player.getInventoryItemBonusesStringed(ShopItems.SHOP_ITEM_HELLSTAFF));
		assertEquals("the held staff's bonus stays", held, Player.getStatBonus(Player.STAT_STRENGTH));
	}

	@Test
	public void consumablesListTheirFourItemsAndNoMore() throws Exception {
		savedPlayer(30, 0);
		// Saved so that the relaunch finds a returning player, whose PLAY opens the shop.
		MainCanvas.saveGame();
		App.launchToMenu();
		// The game opens the shop on the consumables, as after a stage that unlocked one.
		ScreenShop.SELECTED_CATEGORY = ShopItems.CAT_CONSUMABLES;
		ScreenShop shop = shopFromMenu();
		settle();
		// menuItems holds the slot rectangles laid out when the shop painted, which is why settle
		// comes first.
		Rectangle[] slots = (Rectangle[]) App.field(shop, "menuItems");
		int row2 = slots[1].y + slots[1].height / 2;
		// x = 180 is in the right column, and a slot there in the second row would be a fifth
		// consumable.
		App.tap(180, row2); // the right column's second row: no fifth consumable
		assertEquals("the grid stays", 4, App.num(shop, "mode"));
		// Ids from SHOP_ITEM_COINS_PACK_SMALL up are coin packs, so a stray pick there would show
		// as a high id.
		assertTrue("no coin pack is picked", App.num(shop, "SELECTED_SHOP_ITEM_ID") < ShopItems.SHOP_ITEM_COINS_PACK_SMALL);
		App.tap(180, slots[0].y + slots[0].height / 2);
		assertEquals("the fourth, the tome, opens", ShopItems.SHOP_ITEM_TOME_OF_POWER, App.num(shop, "SELECTED_SHOP_ITEM_ID"));
		assertEquals(5, App.num(shop, "mode"));
	}

	@Test
	public void healthAndManaOffersArePricedAndGiveAsThreeLevels() throws Exception {
		// newProcess gives Player its class-load statics, so the prices start from the values set
		// next.
		App.newProcess();
		Player.setStatValue(Player.STAT_HEALTH, 1000);
		Player.setStatValue(Player.STAT_MANA, 50);
		int[][] offers = { { 2, Player.STAT_HEALTH }, { 3, Player.STAT_MANA } };
		for (int[] offer : offers) {
			int id = offer[0], stat = offer[1], start = Player.getStatValueExBonus(stat);
			Player.setCash(100000);
			for (int i = 0; i < 3; i++)
				Player.upgradeStat(stat, Player.getStatPrice(stat, Player.getStatValueExBonus(stat)));
			int standard = 100000 - Player.getCash(), gain = Player.getStatValueExBonus(stat) - start;
			// The stat goes back to its start, so the offer's price and gain are measured from the
			// same point.
			Player.setStatValue(stat, start);
			assertEquals("offer " + id, standard, Player.getStandardItemPrice(id));
			int saving = standard - Player.getSpecialOfferItemPrice(id);
			assertEquals(saving, Player.getSpecialOfferItemSaving(id));
			// Integer division: a standard price of 600 with an offer of 450 saves 150, and 150 *
			// 100 / 600 = 25.
			assertEquals(saving * 100 / standard, Player.getSpecialOfferItemSavingPercentage(id));
			Player.userHasUsedSpecialOffer(id);
			// Using the offer must raise the stat by exactly what the three paid levels did.
			assertEquals("offer " + id, gain, Player.getStatValueExBonus(stat) - start);
		}
	}

	/** Starts the app and sets up what the player's save will hold: stage and coins. */
	static void savedPlayer(int stage, int cash) throws Exception {
		App.launchToMenu();
		// Nothing is saved here. Callers save, as shopAfterRestart does.
		Player.setStage(stage);
		Player.setCash(cash);
	}

	/**
	 * Saves, starts the app anew (the save makes the player a returning one) and taps the menu's
	 * PLAY, which opens the shop.
	 */
	static ScreenShop shopAfterRestart() throws Exception {
		MainCanvas.saveGame();
		App.launchToMenu();
		return shopFromMenu();
	}

	static ScreenShop shopFromMenu() throws Exception {
		App.tapMenuRow(0);
		App.waitFor(() -> App.screen() instanceof ScreenShop, "the shop");
		ScreenShop shop = (ScreenShop) App.screen();
		// Until iTableAnimation reaches 0 the table is still sliding in, and a tap could miss its
		// slots.
		App.waitFor(() -> App.num(shop, "iTableAnimation") == 0, "the shop's table to slide in");
		return shop;
	}

	/** Waits for two updates, so that the shop has painted (and so laid out) what it shows now. */
	static void settle() throws InterruptedException {
		long start = ScreenShop.updateCounter;
		// The counter must pass start + 1, because the first update may already have been under
		// way when start was read.
		App.waitFor(() -> ScreenShop.updateCounter > start + 1, "the shop to paint");
	}
}
