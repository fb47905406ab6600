/*
 * Holds the shop catalogue as parallel static arrays indexed by item id, 0 to 24. For each id they
 * store its category, slot within the category, icon frame, unlock stage, level cap, price, status
 * text and word-wrapped description lines. initData fills every table from localized text, the
 * Player's current stats, inventory, spells and consumables, and Common's table width, so
 * MainCanvas.texts, Player and font 2 must be usable when it runs. refreshShopItemsPriceAndValues
 * later rebuilds only the entries that depend on player state and keeps the fixed tables from
 * initData. free drops the strings and description vectors, and itemsUnlockedInThisStage counts
 * the items whose unlock stage matches a given stage.
 */
package sk.minotra.castledefender;

import java.util.Vector;

/**
 * Every member is static, so the tables are shared program-wide and one initData call fills them
 * for all readers.
 */
public class ShopItems {

	/**
	 * Category ids are stored as values in CATEGORY and used as indexes into CAT_ITEMS_COUNT and
	 * CAT_ITEMS_ICON_RES; they run 0 to 4, five categories in all.
	 */
	public static final int CAT_STATS = 0;
	public static final int CAT_INVENTORY = 1;
	public static final int CAT_MAGICTOWER = 2;
	public static final int CAT_CONSUMABLES = 3;
	public static final int CAT_COINS = 4;
	public static final int CAT_COUNT = 4;
	
	/**
	 * Item ids double as indexes into every per-item array below. Stat ids 0 to 5 equal the Player
	 * stat index used in the lookups, inventory ids 6 to 11 sit 6 above the Player inventory slot,
	 * spell ids 12 to 17 sit 12 above the spell slot and consumable ids 18 to 21 sit 18 above the
	 * consumable slot; e.g. PHOENIX_ROD (10) maps to inventory slot 4.
	 */
	public static final int SHOP_ITEM_STRENGTH = 0;
	public static final int SHOP_ITEM_HEALTH = 1;
	public static final int SHOP_ITEM_AGILITY  = 2;
	public static final int SHOP_ITEM_CRITICAL = 3;
	public static final int SHOP_ITEM_KNOCKBACK = 4;
	public static final int SHOP_ITEM_MANA = 5;
	public static final int SHOP_ITEM_HERETIC_CLOAK = 6;
	public static final int SHOP_ITEM_PRIEST_GOWN = 7;
	public static final int SHOP_ITEM_WIZARD_ROBE = 8;
	public static final int SHOP_ITEM_HELLSTAFF = 9;
	public static final int SHOP_ITEM_PHOENIX_ROD = 10;
	public static final int SHOP_ITEM_EMERALD_WAND = 11;
	public static final int SHOP_ITEM_METEOR_STRIKE = 12;
	public static final int SHOP_ITEM_BLIZZARD = 13;
	public static final int SHOP_ITEM_POISON = 14;
	/**
	 * Ids are declared out of numeric order here: LAVA_MOAT is 15, TURRETS 16 and SHIELDS 17,
	 * which match Player spell slots 3, 4 and 5 and the SPELL_4, SPELL_5 and SPELL_6 text keys
	 * used for their names.
	 */
	public static final int SHOP_ITEM_TURRETS = 16;
	public static final int SHOP_ITEM_SHIELDS = 17;
	public static final int SHOP_ITEM_LAVA_MOAT = 15;
	public static final int SHOP_ITEM_HEALTH_POTION = 18;
	public static final int SHOP_ITEM_MANA_POTION = 19;
	public static final int SHOP_ITEM_SHIELD_REFILL = 20;
	public static final int SHOP_ITEM_TOME_OF_POWER = 21;
	public static final int SHOP_ITEM_COINS_PACK_SMALL = 22;
	public static final int SHOP_ITEM_COINS_PACK_MEDIUM = 23;
	public static final int SHOP_ITEM_COINS_PACK_BIG = 24;
	
	/**
	 * Sizes every per-item array, so it must stay one above the highest id (24);
	 * itemsUnlockedInThisStage stops its scan at SHOP_ITEMS_COUNT - 1.
	 */
	public static final int SHOP_ITEMS_COUNT = 25;
	
	/**
	 * Display name per item, read from text keys by initData and set to null by free.
	 */
	public static String[] NAME = new String[SHOP_ITEMS_COUNT];
	/**
	 * Short status text per item, rebuilt by both initData and refreshShopItemsPriceAndValues. A
	 * stat shows a level-based figure plus bonus text, an inventory item or capped spell shows
	 * "level / cap", the three damage spells and the consumables show a bare count, and coin packs
	 * show "0".
	 */
	public static String[] VALUE = new String[SHOP_ITEMS_COUNT];
	public static String[] REAL_PRICE = new String[SHOP_ITEMS_COUNT];
	/**
	 * Wrapped description lines per item, held as the Vector that Common.separateTextToLines
	 * returns; initData sets all 25 entries, coin packs included.
	 */
	public static Vector[] DESCRIPTION = new Vector[SHOP_ITEMS_COUNT];
	/**
	 * Second block of wrapped lines, describing the next level. Only the six inventory items and
	 * the first three spells (ids 6 to 14) get one, so every other entry stays null.
	 */
	public static Vector[] DESCRIPTION2ROW = new Vector[SHOP_ITEMS_COUNT];
	/**
	 * Wrapped unlock hint per item, filled for the stats, the six spells and the four consumables;
	 * inventory items and coin packs get none and stay null.
	 */
	public static Vector[] DESC_UNLOCK = new Vector[SHOP_ITEMS_COUNT];
	/**
	 * Category id per item, one of the CAT_* values; together with INCAT_INDEX it gives an item's
	 * position as a (category, slot) pair.
	 */
	public static int[] CATEGORY = new int[SHOP_ITEMS_COUNT];
	/**
	 * Current cost per item, read from Player's price functions at the item's present level;
	 * neither method assigns the coin packs, so their entries keep 0.
	 */
	public static int[] PRICE = new int[SHOP_ITEMS_COUNT];
	/**
	 * Set to 1 for the six inventory items and 0 for every other item.
	 */
	public static int[] EQUIPABLE = new int[SHOP_ITEMS_COUNT];
	/**
	 * Stage number at which the item unlocks, which is what itemsUnlockedInThisStage compares
	 * against; coin packs use 0, and several items share a stage, e.g. both potions use 4.
	 */
	public static int[] LOCKED = new int[SHOP_ITEMS_COUNT];
	/**
	 * Set to 1 only for the three coin packs and 0 for the rest; refreshShopItemsPriceAndValues
	 * writes 0 again for TURRETS and SHIELDS.
	 */
	public static int[] REALCASH = new int[SHOP_ITEMS_COUNT];
	public static int[] TEXT_ANIMATION = new int[SHOP_ITEMS_COUNT];
	public static int[] TEXT_ANIMATION_DELAY = new int[SHOP_ITEMS_COUNT];
	/**
	 * Icon frame per item. Frames restart at 0 in each category, so STRENGTH, HELLSTAFF,
	 * METEOR_STRIKE, HEALTH_POTION and the small coin pack all use frame 0, and the frame alone
	 * does not identify an item.
	 */
	public static int[] SPR_FRAME = new int[SHOP_ITEMS_COUNT];
	/**
	 * Slot of the item within its category, from 0 up to CAT_ITEMS_COUNT minus 1; among the spells
	 * LAVA_MOAT takes slot 3, ahead of TURRETS (4) and SHIELDS (5), even though its id is lower.
	 */
	public static int[] INCAT_INDEX = new int[SHOP_ITEMS_COUNT];
	/**
	 * Cap printed to the right of the slash in VALUE for inventory items and the three capped
	 * spells, e.g. PHOENIX_ROD at level 3 shows "3 / 7"; AGILITY holds 7, but its VALUE is a
	 * percentage and does not print a cap.
	 */
	public static int[] MAX_VALUE = new int[SHOP_ITEMS_COUNT]; 
	
	/**
	 * The per-category arrays are sized 5 so that CAT_COINS (4) has a slot. CAT_ITEMS_COUNT holds
	 * how many items each category lists, and the coin entry comes from
	 * MainCanvas.coinsPriceLevelCount rather than from the three coin ids.
	 */
	public static int[] CAT_ITEMS_COUNT = new int[5];
	/**
	 * Resource id of each category's icon, indexed by CAT_* value.
	 */
	public static int[] CAT_ITEMS_ICON_RES = new int[5];
	/**
	 * Display order of the whole catalogue, mapping position to item id. It lists each id from 0
	 * to 24 exactly once and groups items by category, but within a category it follows its own
	 * order: stats run STRENGTH, HEALTH, KNOCKBACK, MANA, AGILITY, CRITICAL, while INCAT_INDEX
	 * puts KNOCKBACK at 4. Only the array reference is final; initData fills the contents.
	 */
	public static final int[] SHOP_ITEMS_ORDER = new int[SHOP_ITEMS_COUNT];
	/**
	 * Runs initData and nothing else; that method reads MainCanvas.texts, Player and Common, so
	 * those must be ready before it can complete.
	 */
	public static void main(String[] args)
	{
		initData();
	}
	
	/**
	 * Localized fragments that initData fetches once and that both initData and
	 * refreshShopItemsPriceAndValues join into descriptions; free sets them all back to null.
	 */
	private static String chrStrDesc, chrHealthDesc, chrManaDesc, chrCritDesc, chrDextDesc, chrKnockDesc, chrStatTextAdd, chrStatTextAdd2,
							chrHealthTextAdd, chrCritTextAdd, chrManaTextAdd;	
	/**
	 * Unlike the other fragments, the three damage-spell texts are public; in this class they
	 * build the METEOR_STRIKE, BLIZZARD and POISON descriptions.
	 */
	public static String chrSpell1Desc, chrSpell2Desc, chrSpell3Desc;	
	private static String chrSpell4Desc, chrSpell5Desc, chrSpell6Desc;
	/**
	 * chrCons1Desc to chrCons4Desc become the descriptions of the four consumables, in id order 18
	 * to 21.
	 */
	private static String chrCons1Desc, chrCons2Desc, chrCons3Desc, chrCons4Desc, chrCons5Desc, chrCons6Desc;
	private static String chrAllSpellsText, 	chrAllSpellsText2;
	
	/**
	 * Drops the references to the cached text, names, value strings and wrapped description
	 * vectors, but leaves CATEGORY, PRICE, LOCKED, the other int tables and SHOP_ITEMS_ORDER as
	 * they are. refreshShopItemsPriceAndValues joins the chr* strings, and Java string
	 * concatenation would insert the word null for each one, so initData must run again after free
	 * before any refresh.
	 */
	public static void free()
	{ 
		chrStrDesc=chrHealthDesc=chrManaDesc=chrCritDesc=chrDextDesc=chrKnockDesc=chrStatTextAdd=
		chrStatTextAdd2=chrHealthTextAdd=chrCritTextAdd=chrManaTextAdd=chrAllSpellsText=chrAllSpellsText2=null;	
		
		chrSpell1Desc=chrSpell2Desc=chrSpell3Desc=chrSpell4Desc=chrSpell5Desc=chrSpell6Desc=chrCons1Desc=chrCons2Desc=
		chrCons3Desc=chrCons4Desc=chrCons5Desc=chrCons6Desc=null;
		// One counter is shared by all five loops; each loop is bounded by its own array's length,
		// which is SHOP_ITEMS_COUNT (25) for each of them.
		int i;
		
		for (i=0;i<NAME.length;i++)
		{
			NAME[i]=null;
		}
		
		for (i=0;i<DESCRIPTION.length;i++)
		{
			DESCRIPTION[i]=null;			
		}
		
		for (i=0;i<DESCRIPTION2ROW.length;i++)
		{
			DESCRIPTION2ROW[i]=null;			
		}
		
		for (i=0;i<DESC_UNLOCK.length;i++)
		{
			DESC_UNLOCK[i]=null;			
		}
		
		for (i=0;i<VALUE.length;i++)
		{
			VALUE[i]=null;
		}
	}
	
	/**
	 * Fills every catalogue table in one pass, and the order of its steps matters. Fonts load
	 * before any wrapping, text fragments load before the descriptions that use them, and
	 * MAX_VALUE is set before VALUE because the value strings print the cap. Player's figures are
	 * read as they stand at call time, so the level-dependent entries stay a snapshot until
	 * refreshShopItemsPriceAndValues runs.
	 */
	public static void initData()
	{

		// Loads fonts 2 and 0; every separateTextToLines call below measures text with
		// Resources.resGFonts[2], so this call must come before them.
		Resources.loadGFonts(new int[] {2, 0});
				
		// Fragments are looked up by key through MainCanvas.texts and kept in the static fields so
		// the refresh method can reuse them without fetching again.
		chrStrDesc=MainCanvas.texts.getString("STRENGTH_DESC");
		chrHealthDesc=MainCanvas.texts.getString("HEALTH_DESC");
		chrManaDesc=MainCanvas.texts.getString("MANA_DESC");
		chrCritDesc=MainCanvas.texts.getString("CRITICAL_DESC");
		chrDextDesc=MainCanvas.texts.getString("AGILITY_DESC");
		chrKnockDesc=MainCanvas.texts.getString("KNOCKBACK_DESC");
		chrStatTextAdd=MainCanvas.texts.getString("STAT_TEXT_ADD");
		chrStatTextAdd2=MainCanvas.texts.getString("STAT_TEXT_ADD2");
		chrHealthTextAdd=MainCanvas.texts.getString("HEALTH_ADD");
		chrCritTextAdd=MainCanvas.texts.getString("CRIT_ADD");
		chrManaTextAdd=MainCanvas.texts.getString("MANA_ADD");
		chrAllSpellsText=MainCanvas.texts.getString("ALL_SPELLS_TEXT");
		chrAllSpellsText2=MainCanvas.texts.getString("ALL_SPELLS_TEXT2");
		chrSpell1Desc=MainCanvas.texts.getString("SPELL_1_DESC");
		chrSpell2Desc=MainCanvas.texts.getString("SPELL_2_DESC");
		chrSpell3Desc=MainCanvas.texts.getString("SPELL_3_DESC");
		chrSpell4Desc=MainCanvas.texts.getString("SPELL_4_DESC");
		chrSpell5Desc=MainCanvas.texts.getString("SPELL_5_DESC");
		chrSpell6Desc=MainCanvas.texts.getString("SPELL_6_DESC");
		chrCons1Desc=MainCanvas.texts.getString("HPOTION_DESC");
		chrCons2Desc=MainCanvas.texts.getString("MANA_POTION_DESC");
		chrCons3Desc=MainCanvas.texts.getString("SHIELD_REFILL_DESC");
		chrCons4Desc=MainCanvas.texts.getString("TOME_OF_POWER_DESC");
		chrCons5Desc=MainCanvas.texts.getString("DOUBLE_COINS_DESC");
		chrCons6Desc=MainCanvas.texts.getString("MYSTIC_HOURGLASS_DESC");
	
		
		// items order
		SHOP_ITEMS_ORDER[0]=SHOP_ITEM_STRENGTH;
		SHOP_ITEMS_ORDER[1]=SHOP_ITEM_HEALTH;
		SHOP_ITEMS_ORDER[2]=SHOP_ITEM_KNOCKBACK;
		SHOP_ITEMS_ORDER[3]=SHOP_ITEM_MANA;
		
		SHOP_ITEMS_ORDER[4]=SHOP_ITEM_AGILITY;
		SHOP_ITEMS_ORDER[5]=SHOP_ITEM_CRITICAL;
		
		SHOP_ITEMS_ORDER[6]=SHOP_ITEM_HELLSTAFF;
		SHOP_ITEMS_ORDER[7]=SHOP_ITEM_PHOENIX_ROD;
		SHOP_ITEMS_ORDER[8]=SHOP_ITEM_EMERALD_WAND;
		
		SHOP_ITEMS_ORDER[9]=SHOP_ITEM_HERETIC_CLOAK;
		SHOP_ITEMS_ORDER[10]=SHOP_ITEM_PRIEST_GOWN;
		SHOP_ITEMS_ORDER[11]=SHOP_ITEM_WIZARD_ROBE;
		
		SHOP_ITEMS_ORDER[12]=SHOP_ITEM_METEOR_STRIKE;
		SHOP_ITEMS_ORDER[13]=SHOP_ITEM_POISON;
		SHOP_ITEMS_ORDER[14]=SHOP_ITEM_TURRETS;
		SHOP_ITEMS_ORDER[15]=SHOP_ITEM_BLIZZARD;
		SHOP_ITEMS_ORDER[16]=SHOP_ITEM_SHIELDS;
		SHOP_ITEMS_ORDER[17]=SHOP_ITEM_LAVA_MOAT;
		
		SHOP_ITEMS_ORDER[18]=SHOP_ITEM_HEALTH_POTION;
		SHOP_ITEMS_ORDER[19]=SHOP_ITEM_SHIELD_REFILL;
		SHOP_ITEMS_ORDER[20]=SHOP_ITEM_MANA_POTION;		
		SHOP_ITEMS_ORDER[21]=SHOP_ITEM_TOME_OF_POWER;
		
		SHOP_ITEMS_ORDER[22]=SHOP_ITEM_COINS_PACK_SMALL;
		SHOP_ITEMS_ORDER[23]=SHOP_ITEM_COINS_PACK_MEDIUM;
		SHOP_ITEMS_ORDER[24]=SHOP_ITEM_COINS_PACK_BIG;
		
		//items count in categories
		CAT_ITEMS_COUNT[CAT_STATS]=6;
		CAT_ITEMS_COUNT[CAT_INVENTORY]=6;
		CAT_ITEMS_COUNT[CAT_MAGICTOWER]=6;
		CAT_ITEMS_COUNT[CAT_CONSUMABLES]=4;
		// The coin category count is taken from MainCanvas at init time rather than being fixed,
		// while CATEGORY below assigns three ids to CAT_COINS.
		CAT_ITEMS_COUNT[CAT_COINS]=MainCanvas.coinsPriceLevelCount;
		
		// categories icons
		CAT_ITEMS_ICON_RES[CAT_STATS]=66;
		CAT_ITEMS_ICON_RES[CAT_INVENTORY]=67;
		CAT_ITEMS_ICON_RES[CAT_MAGICTOWER]=68;
		CAT_ITEMS_ICON_RES[CAT_CONSUMABLES]=69;
		CAT_ITEMS_ICON_RES[CAT_COINS]=70;
		

		// items categories
		CATEGORY[SHOP_ITEM_STRENGTH]=CAT_STATS;
		CATEGORY[SHOP_ITEM_HEALTH]=CAT_STATS;
		CATEGORY[SHOP_ITEM_AGILITY]=CAT_STATS;
		CATEGORY[SHOP_ITEM_CRITICAL]=CAT_STATS;
		CATEGORY[SHOP_ITEM_KNOCKBACK]=CAT_STATS;
		CATEGORY[SHOP_ITEM_MANA]=CAT_STATS;
		CATEGORY[SHOP_ITEM_HERETIC_CLOAK]=CAT_INVENTORY;
		CATEGORY[SHOP_ITEM_PRIEST_GOWN]=CAT_INVENTORY;
		CATEGORY[SHOP_ITEM_WIZARD_ROBE]=CAT_INVENTORY;
		CATEGORY[SHOP_ITEM_HELLSTAFF]=CAT_INVENTORY;
		CATEGORY[SHOP_ITEM_PHOENIX_ROD]=CAT_INVENTORY;
		CATEGORY[SHOP_ITEM_EMERALD_WAND]=CAT_INVENTORY;
		CATEGORY[SHOP_ITEM_METEOR_STRIKE]=CAT_MAGICTOWER;
		CATEGORY[SHOP_ITEM_POISON]=CAT_MAGICTOWER;
		CATEGORY[SHOP_ITEM_TURRETS]=CAT_MAGICTOWER;
		CATEGORY[SHOP_ITEM_BLIZZARD]=CAT_MAGICTOWER;
		CATEGORY[SHOP_ITEM_SHIELDS]=CAT_MAGICTOWER;
		CATEGORY[SHOP_ITEM_LAVA_MOAT]=CAT_MAGICTOWER;
		CATEGORY[SHOP_ITEM_HEALTH_POTION]=CAT_CONSUMABLES;
		CATEGORY[SHOP_ITEM_MANA_POTION]=CAT_CONSUMABLES;
		CATEGORY[SHOP_ITEM_SHIELD_REFILL]=CAT_CONSUMABLES;
		CATEGORY[SHOP_ITEM_TOME_OF_POWER]=CAT_CONSUMABLES;
		CATEGORY[SHOP_ITEM_COINS_PACK_SMALL]=CAT_COINS;
		CATEGORY[SHOP_ITEM_COINS_PACK_MEDIUM]=CAT_COINS;
		CATEGORY[SHOP_ITEM_COINS_PACK_BIG]=CAT_COINS;
		
		NAME[SHOP_ITEM_STRENGTH]=MainCanvas.texts.getString("STRENGTH");
		NAME[SHOP_ITEM_HEALTH]=MainCanvas.texts.getString("HEALTH");
		NAME[SHOP_ITEM_AGILITY]=MainCanvas.texts.getString("AGILITY");
		NAME[SHOP_ITEM_CRITICAL]=MainCanvas.texts.getString("CRITICAL");
		NAME[SHOP_ITEM_KNOCKBACK]=MainCanvas.texts.getString("KNOCKBACK");
		NAME[SHOP_ITEM_MANA]=MainCanvas.texts.getString("MANA");
		NAME[SHOP_ITEM_HERETIC_CLOAK]=MainCanvas.texts.getString("ROBE_1");
		NAME[SHOP_ITEM_PRIEST_GOWN]=MainCanvas.texts.getString("ROBE_2");
		NAME[SHOP_ITEM_WIZARD_ROBE]=MainCanvas.texts.getString("ROBE_3");
		NAME[SHOP_ITEM_HELLSTAFF]=MainCanvas.texts.getString("STAFF_1");
		NAME[SHOP_ITEM_PHOENIX_ROD]=MainCanvas.texts.getString("STAFF_2");
		NAME[SHOP_ITEM_EMERALD_WAND]=MainCanvas.texts.getString("STAFF_3");
		NAME[SHOP_ITEM_METEOR_STRIKE]=MainCanvas.texts.getString("SPELL_1");
		NAME[SHOP_ITEM_BLIZZARD]=MainCanvas.texts.getString("SPELL_2");
		NAME[SHOP_ITEM_POISON]=MainCanvas.texts.getString("SPELL_3");
		// Spell name keys do not follow id order: TURRETS uses SPELL_5, SHIELDS uses SPELL_6 and
		// LAVA_MOAT uses SPELL_4.
		NAME[SHOP_ITEM_TURRETS]=MainCanvas.texts.getString("SPELL_5");
		NAME[SHOP_ITEM_SHIELDS]=MainCanvas.texts.getString("SPELL_6");
		NAME[SHOP_ITEM_LAVA_MOAT]=MainCanvas.texts.getString("SPELL_4");
		NAME[SHOP_ITEM_HEALTH_POTION]=MainCanvas.texts.getString("HEALTH_POTION");
		NAME[SHOP_ITEM_MANA_POTION]=MainCanvas.texts.getString("MANA_POTION");
		NAME[SHOP_ITEM_SHIELD_REFILL]=MainCanvas.texts.getString("SHIELD_REFILL");
		NAME[SHOP_ITEM_TOME_OF_POWER]=MainCanvas.texts.getString("TOME_OF_POWER");
		// Coin pack names join a quantity from MainCanvas.coinPackagesQuantity, entries 0 to 2,
		// with the COINS text; a quantity of 500 would read "500 " followed by that text.
		NAME[SHOP_ITEM_COINS_PACK_SMALL]=MainCanvas.coinPackagesQuantity[0]+" "+MainCanvas.texts.getString("COINS");
		NAME[SHOP_ITEM_COINS_PACK_MEDIUM]=MainCanvas.coinPackagesQuantity[1]+" "+MainCanvas.texts.getString("COINS");
		NAME[SHOP_ITEM_COINS_PACK_BIG]=MainCanvas.coinPackagesQuantity[2]+" "+MainCanvas.texts.getString("COINS");
	
		// Integer division happens first, so a table width of 240 gives 80 * 2 = 160, and 250
		// gives 83 * 2 = 166; the unlock hints wrap at this width.
		int textW = Common.getTableW() / 3 * 2;
		 	
		// Unlock keys are not numbered by item id: STRENGTH uses UNLOCK_DESC_1, HEALTH _4, AGILITY
		// _2, CRITICAL _6, KNOCKBACK _5 and MANA _3.
		DESC_UNLOCK[SHOP_ITEM_STRENGTH] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_1"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_HEALTH] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_4"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_AGILITY] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_2"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_CRITICAL] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_6"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_KNOCKBACK] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_5"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_MANA] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_3"), textW, Resources.resGFonts[2]);
		
		// Spell unlock keys run from 7 to 12 in text order, with LAVA_MOAT on _10 and TURRETS and
		// SHIELDS on _11 and _12.
		DESC_UNLOCK[SHOP_ITEM_METEOR_STRIKE] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_7"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_BLIZZARD] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_8"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_POISON] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_9"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_TURRETS] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_11"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_SHIELDS] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_12"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_LAVA_MOAT] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_10"), textW, Resources.resGFonts[2]);
		
		DESC_UNLOCK[SHOP_ITEM_HEALTH_POTION] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_13"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_MANA_POTION] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_14"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_SHIELD_REFILL] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_15"), textW, Resources.resGFonts[2]);
		DESC_UNLOCK[SHOP_ITEM_TOME_OF_POWER] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_16"), textW, Resources.resGFonts[2]);
		
		// Descriptions wrap 10 wider than the unlock hints, which gives 170 for a table width of
		// 240.
		textW = Common.getTableW() / 3 * 2 + 10;
		// Shows the current base damage and then the next-level base damage, both taken from
		// Player and joined by the STAT_TEXT_ADD and STAT_TEXT_ADD2 fragments.
		DESCRIPTION[SHOP_ITEM_STRENGTH] = Common.separateTextToLines(chrStrDesc + chrStatTextAdd + " " + Player.getPlayerBaseDamage() + chrStatTextAdd2 + " " + Player.getPlayerBaseDamageForNextLevel(), textW, Resources.resGFonts[2]);
		// Health shows its level without bonus, then that level plus 100 as the next step, each
		// followed by the bonus text; a level of 300 reads 300, then 400.
		DESCRIPTION[SHOP_ITEM_HEALTH] = Common.separateTextToLines(chrHealthDesc+chrHealthTextAdd  + " " +Player.getStatValueExBonus(1) + Player.getStatBonusString(1) + chrStatTextAdd2 + " " +  (100 + Player.getStatValueExBonus(1)) + Player.getStatBonusString(1), textW, Resources.resGFonts[2]);
		// Agility is shown as level times 10 percent and the next step as (level + 1) times 10, so
		// level 3 reads 30% then 40%.
		DESCRIPTION[SHOP_ITEM_AGILITY] = Common.separateTextToLines(chrDextDesc + chrStatTextAdd + " " + (Player.getStatValueExBonus(2)* 10) + "%" + Player.getStatBonusString(2)+ chrStatTextAdd2 + " " + ((Player.getStatValueExBonus(2) + 1) * 10) + "%" + Player.getStatBonusString(2), textW, Resources.resGFonts[2]);
		// Critical uses getStatValue rather than getStatValueExBonus and adds no bonus text; a
		// value of 5 reads 10% then 12%.
		DESCRIPTION[SHOP_ITEM_CRITICAL] = Common.separateTextToLines(chrCritDesc + chrCritTextAdd + " " + (Player.getStatValue(3)* 2) + "%"+ chrStatTextAdd2 + " " + ((Player.getStatValue(3) + 1) * 2) + "%", textW, Resources.resGFonts[2]);
		// Knockback's next step is one more than its level, while mana's on the next line is five
		// more, e.g. 20 then 25.
		DESCRIPTION[SHOP_ITEM_KNOCKBACK] = Common.separateTextToLines(chrKnockDesc + chrStatTextAdd + " " + Player.getStatValueExBonus(4) + Player.getStatBonusString(4)+ chrStatTextAdd2 + " " + (Player.getStatValueExBonus(4) + 1) + Player.getStatBonusString(4), textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_MANA] = Common.separateTextToLines(chrManaDesc + chrManaTextAdd + " " + Player.getStatValueExBonus(5) + Player.getStatBonusString(5)+ chrStatTextAdd2 + " " + (Player.getStatValueExBonus(5) + 5) + Player.getStatBonusString(5), textW, Resources.resGFonts[2]);
		
		// Inventory text wraps to half the width minus 10, which is 75 for a table width of 240.
		// These calls pass the shop item ids 6 to 11, while the price lookups further down pass
		// the slots 0 to 5.
		DESCRIPTION[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HERETIC_CLOAK), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PRIEST_GOWN), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_WIZARD_ROBE), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HELLSTAFF), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_PHOENIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PHOENIX_ROD), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_EMERALD_WAND), textW / 2 - 10, Resources.resGFonts[2]);
		
		// Next-level bonuses for the same six items, wrapped at the same width and kept separately
		// in DESCRIPTION2ROW.
		DESCRIPTION2ROW[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HERETIC_CLOAK), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PRIEST_GOWN), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_WIZARD_ROBE), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HELLSTAFF), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_PHOENIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PHOENIX_ROD), textW / 2 - 10, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_EMERALD_WAND), textW / 2 - 10, Resources.resGFonts[2]);
		
		// The three damage spells wrap at half width, 85 for a table width of 240. Only
		// METEOR_STRIKE puts " ^ " between its text and the figures; damage comes from the level
		// returned by getSpellStatus and the cost from getManaCost.
		DESCRIPTION[SHOP_ITEM_METEOR_STRIKE]= Common.separateTextToLines(chrSpell1Desc + " ^ " + chrAllSpellsText2 + " " + Player.getSpellDamage(0, Player.getSpellStatus(0)) + chrAllSpellsText + " " + Player.getManaCost(0), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_BLIZZARD]= Common.separateTextToLines(chrSpell2Desc + chrAllSpellsText2 + " " + Player.getSpellDamage(1, Player.getSpellStatus(1)) + chrAllSpellsText + " " + Player.getManaCost(1), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_POISON]= Common.separateTextToLines(chrSpell3Desc + chrAllSpellsText2 + " " + Player.getSpellDamage(2, Player.getSpellStatus(2)) + chrAllSpellsText + " " + Player.getManaCost(2), textW / 2, Resources.resGFonts[2]);
		// Next-level rows repeat the damage lookup at level + 1 and take the cost from
		// getManaCostForNextLevel.
		DESCRIPTION2ROW[SHOP_ITEM_METEOR_STRIKE]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(0, Player.getSpellStatus(0) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(0), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_BLIZZARD]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(1, Player.getSpellStatus(1) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(1), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_POISON]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(2, Player.getSpellStatus(2) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(2), textW / 2, Resources.resGFonts[2]);
		// The remaining spells and the consumables show plain localized text at full width, with
		// no figures.
		DESCRIPTION[SHOP_ITEM_TURRETS]= Common.separateTextToLines(chrSpell5Desc, textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_SHIELDS]= Common.separateTextToLines(chrSpell6Desc, textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_LAVA_MOAT]= Common.separateTextToLines(chrSpell4Desc, textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_HEALTH_POTION] = Common.separateTextToLines(chrCons1Desc, textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_MANA_POTION] = Common.separateTextToLines(chrCons2Desc, textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_SHIELD_REFILL] = Common.separateTextToLines(chrCons3Desc, textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_TOME_OF_POWER] = Common.separateTextToLines(chrCons4Desc, textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_COINS_PACK_SMALL] = Common.separateTextToLines("", textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_COINS_PACK_MEDIUM] = Common.separateTextToLines("", textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_COINS_PACK_BIG] = Common.separateTextToLines("", textW, Resources.resGFonts[2]);
		
		// Each price is read at the item's current level, while consumables take no level;
		// TOME_OF_POWER gets no price in this method and is first priced by
		// refreshShopItemsPriceAndValues.
		PRICE[SHOP_ITEM_STRENGTH]=Player.getStatPrice(0, Player.getStatValueExBonus(0));
		PRICE[SHOP_ITEM_HEALTH]=Player.getStatPrice(1, Player.getStatValueExBonus(1));
		PRICE[SHOP_ITEM_AGILITY]=Player.getStatPrice(2, Player.getStatValueExBonus(2));
		PRICE[SHOP_ITEM_CRITICAL]=Player.getStatPrice(3, Player.getStatValueExBonus(3));
		PRICE[SHOP_ITEM_KNOCKBACK]=Player.getStatPrice(4, Player.getStatValueExBonus(4));
		PRICE[SHOP_ITEM_MANA]=Player.getStatPrice(5, Player.getStatValueExBonus(5));
		PRICE[SHOP_ITEM_HERETIC_CLOAK]=Player.getInventoryItemPrice(0, Player.getInventoryItemStatus(0));
		PRICE[SHOP_ITEM_PRIEST_GOWN]=Player.getInventoryItemPrice(1, Player.getInventoryItemStatus(1));
		PRICE[SHOP_ITEM_WIZARD_ROBE]=Player.getInventoryItemPrice(2, Player.getInventoryItemStatus(2));
		PRICE[SHOP_ITEM_HELLSTAFF]=Player.getInventoryItemPrice(3, Player.getInventoryItemStatus(3));
		PRICE[SHOP_ITEM_PHOENIX_ROD]=Player.getInventoryItemPrice(4, Player.getInventoryItemStatus(4));
		PRICE[SHOP_ITEM_EMERALD_WAND]=Player.getInventoryItemPrice(5, Player.getInventoryItemStatus(5));
		PRICE[SHOP_ITEM_METEOR_STRIKE]=Player.getSpellPrice(0, Player.getSpellStatus(0));
		PRICE[SHOP_ITEM_BLIZZARD]=Player.getSpellPrice(1, Player.getSpellStatus(1));
		PRICE[SHOP_ITEM_POISON]=Player.getSpellPrice(2, Player.getSpellStatus(2));
		// Spell slots follow Player's numbering (lava 3, turrets 4, shields 5), so these lines
		// pass the slot rather than the item id.
		PRICE[SHOP_ITEM_LAVA_MOAT]=Player.getSpellPrice(3, Player.getSpellStatus(3));
		PRICE[SHOP_ITEM_SHIELDS]=Player.getSpellPrice(5, Player.getSpellStatus(5));
		PRICE[SHOP_ITEM_TURRETS]=Player.getSpellPrice(4, Player.getSpellStatus(4));
		PRICE[SHOP_ITEM_HEALTH_POTION] = Player.getConsumablePrice(0);
		PRICE[SHOP_ITEM_MANA_POTION] = Player.getConsumablePrice(1);
		PRICE[SHOP_ITEM_SHIELD_REFILL] = Player.getConsumablePrice(2);

		//items max value
		MAX_VALUE[SHOP_ITEM_STRENGTH]=0;
		MAX_VALUE[SHOP_ITEM_HEALTH]=0;
		MAX_VALUE[SHOP_ITEM_AGILITY]=7;
		MAX_VALUE[SHOP_ITEM_CRITICAL]=0;
		MAX_VALUE[SHOP_ITEM_KNOCKBACK]=0;
		MAX_VALUE[SHOP_ITEM_MANA]=0;
		MAX_VALUE[SHOP_ITEM_HERETIC_CLOAK]=5;
		MAX_VALUE[SHOP_ITEM_PRIEST_GOWN]=5;
		MAX_VALUE[SHOP_ITEM_WIZARD_ROBE]=5;
		MAX_VALUE[SHOP_ITEM_HELLSTAFF]=5;
		MAX_VALUE[SHOP_ITEM_PHOENIX_ROD]=7;
		MAX_VALUE[SHOP_ITEM_EMERALD_WAND]=10;
		// 9999 is stored for the three damage spells, whose VALUE shows the level alone without a
		// cap.
		MAX_VALUE[SHOP_ITEM_METEOR_STRIKE]=9999;
		MAX_VALUE[SHOP_ITEM_BLIZZARD]=9999;
		MAX_VALUE[SHOP_ITEM_POISON]=9999;
		MAX_VALUE[SHOP_ITEM_TURRETS]=2;
		MAX_VALUE[SHOP_ITEM_SHIELDS]=5;
		MAX_VALUE[SHOP_ITEM_LAVA_MOAT]=5;
		MAX_VALUE[SHOP_ITEM_HEALTH_POTION]=0;
		MAX_VALUE[SHOP_ITEM_MANA_POTION]=0;
		MAX_VALUE[SHOP_ITEM_SHIELD_REFILL]=0;
		MAX_VALUE[SHOP_ITEM_TOME_OF_POWER]=0;
		MAX_VALUE[SHOP_ITEM_COINS_PACK_SMALL]=0;
		MAX_VALUE[SHOP_ITEM_COINS_PACK_MEDIUM]=0;
		MAX_VALUE[SHOP_ITEM_COINS_PACK_BIG]=0;
		// items current value/status of items
		VALUE[SHOP_ITEM_STRENGTH]=""+Player.getCalculatedDamage(Player.getStatValueExBonus(0))+Player.getStatBonusString(0);
		VALUE[SHOP_ITEM_HEALTH]=""+Player.getStatValueExBonus(1)+Player.getStatBonusString(1);
		// Agility at level 3 shows "30%" plus bonus text, and critical at level 4 shows "8%".
		VALUE[SHOP_ITEM_AGILITY]=""+(Player.getStatValueExBonus(2)* 10)+"%"+Player.getStatBonusString(2);
		VALUE[SHOP_ITEM_CRITICAL]=""+(Player.getStatValueExBonus(3) * 2)+"%"+Player.getStatBonusString(3);
		VALUE[SHOP_ITEM_KNOCKBACK]=""+Player.getStatValueExBonus(4)+ Player.getStatBonusString(4);
		VALUE[SHOP_ITEM_MANA]=""+Player.getStatValueExBonus(5)+ Player.getStatBonusString(5);
		// Reads the MAX_VALUE just assigned and gives e.g. "2 / 5" for a cloak at level 2; if this
		// block ran before the caps were set, the first run would print 0 as the cap.
		VALUE[SHOP_ITEM_HERETIC_CLOAK]= Player.getInventoryItemStatus(0) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_HERETIC_CLOAK];
		VALUE[SHOP_ITEM_PRIEST_GOWN]=Player.getInventoryItemStatus(1) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_PRIEST_GOWN];
		VALUE[SHOP_ITEM_WIZARD_ROBE]=Player.getInventoryItemStatus(2) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_WIZARD_ROBE];
		VALUE[SHOP_ITEM_HELLSTAFF]= Player.getInventoryItemStatus(3) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_HELLSTAFF];
		VALUE[SHOP_ITEM_PHOENIX_ROD]=Player.getInventoryItemStatus(4) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_PHOENIX_ROD];
		VALUE[SHOP_ITEM_EMERALD_WAND]=Player.getInventoryItemStatus(5) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_EMERALD_WAND];
		// Damage spells show only their level, while the other three spells print "level / cap".
		VALUE[SHOP_ITEM_METEOR_STRIKE]= Player.getSpellStatus(0) + "";
		VALUE[SHOP_ITEM_BLIZZARD]= Player.getSpellStatus(1)+"";
		VALUE[SHOP_ITEM_POISON]=Player.getSpellStatus(2)+"";
		VALUE[SHOP_ITEM_TURRETS]= Player.getSpellStatus(4) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_TURRETS];
		VALUE[SHOP_ITEM_SHIELDS]=Player.getSpellStatus(5) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_SHIELDS];
		VALUE[SHOP_ITEM_LAVA_MOAT]=Player.getSpellStatus(3) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_LAVA_MOAT];
		VALUE[SHOP_ITEM_HEALTH_POTION] = Player.getConsumableCount(0)+"";
		VALUE[SHOP_ITEM_MANA_POTION] = Player.getConsumableCount(1)+"";
		VALUE[SHOP_ITEM_SHIELD_REFILL] = Player.getConsumableCount(2)+"";
		VALUE[SHOP_ITEM_TOME_OF_POWER] = Player.getConsumableCount(3)+"";
		// Coin packs have no level; their value is fixed at "0" here, and the refresh method does
		// not touch it.
		VALUE[SHOP_ITEM_COINS_PACK_SMALL] = 0+"";
		VALUE[SHOP_ITEM_COINS_PACK_MEDIUM] = 0+"";
		VALUE[SHOP_ITEM_COINS_PACK_BIG] = 0+"";
		
		// items equipable state
		EQUIPABLE[SHOP_ITEM_STRENGTH]=0;
		EQUIPABLE[SHOP_ITEM_HEALTH]=0;
		EQUIPABLE[SHOP_ITEM_AGILITY ]=0;
		EQUIPABLE[SHOP_ITEM_CRITICAL]=0;
		EQUIPABLE[SHOP_ITEM_KNOCKBACK]=0;
		EQUIPABLE[SHOP_ITEM_MANA]=0;
		
		// Only these six get 1, and they are the same six whose descriptions have a next-level
		// row.
		EQUIPABLE[SHOP_ITEM_HERETIC_CLOAK]=1;
		EQUIPABLE[SHOP_ITEM_PRIEST_GOWN]=1;
		EQUIPABLE[SHOP_ITEM_WIZARD_ROBE]=1;
		EQUIPABLE[SHOP_ITEM_HELLSTAFF]=1;
		EQUIPABLE[SHOP_ITEM_PHOENIX_ROD]=1;
		EQUIPABLE[SHOP_ITEM_EMERALD_WAND]=1;
				
		EQUIPABLE[SHOP_ITEM_METEOR_STRIKE]=0;
		EQUIPABLE[SHOP_ITEM_BLIZZARD]=0;
		EQUIPABLE[SHOP_ITEM_POISON]=0;
		EQUIPABLE[SHOP_ITEM_TURRETS]=0;
		EQUIPABLE[SHOP_ITEM_SHIELDS]=0;
		EQUIPABLE[SHOP_ITEM_LAVA_MOAT]=0;
		
		EQUIPABLE[SHOP_ITEM_HEALTH_POTION] = 0;
		EQUIPABLE[SHOP_ITEM_MANA_POTION] = 0;
		EQUIPABLE[SHOP_ITEM_SHIELD_REFILL] = 0;
		EQUIPABLE[SHOP_ITEM_TOME_OF_POWER] = 0;
		EQUIPABLE[SHOP_ITEM_COINS_PACK_SMALL] = 0;
		EQUIPABLE[SHOP_ITEM_COINS_PACK_MEDIUM] = 0;
		EQUIPABLE[SHOP_ITEM_COINS_PACK_BIG] = 0;
			
		// items locked state
		LOCKED[SHOP_ITEM_STRENGTH]=1;
		LOCKED[SHOP_ITEM_HEALTH]=3;
		LOCKED[SHOP_ITEM_AGILITY ]=6;
		LOCKED[SHOP_ITEM_CRITICAL]=11;
		LOCKED[SHOP_ITEM_KNOCKBACK]=9;
		// Stage 2 is shared by MANA and METEOR_STRIKE, so both become available together.
		LOCKED[SHOP_ITEM_MANA]=2;
		
		LOCKED[SHOP_ITEM_HERETIC_CLOAK]=20;
		LOCKED[SHOP_ITEM_PRIEST_GOWN]=40;
		LOCKED[SHOP_ITEM_WIZARD_ROBE]=50;
		LOCKED[SHOP_ITEM_HELLSTAFF]=10;
		LOCKED[SHOP_ITEM_PHOENIX_ROD]=30;
		LOCKED[SHOP_ITEM_EMERALD_WAND]=70;
				
		LOCKED[SHOP_ITEM_METEOR_STRIKE]=2;
		LOCKED[SHOP_ITEM_BLIZZARD]=7;
		LOCKED[SHOP_ITEM_POISON]=12;
		LOCKED[SHOP_ITEM_TURRETS]=45;
		LOCKED[SHOP_ITEM_SHIELDS]=17;
		LOCKED[SHOP_ITEM_LAVA_MOAT]=30;
		
		LOCKED[SHOP_ITEM_HEALTH_POTION]=4;
		LOCKED[SHOP_ITEM_MANA_POTION]=4;
		LOCKED[SHOP_ITEM_SHIELD_REFILL]=25;
		LOCKED[SHOP_ITEM_TOME_OF_POWER]=13;
		// Coin packs use stage 0, so they match a stage-0 query in itemsUnlockedInThisStage.
		LOCKED[SHOP_ITEM_COINS_PACK_SMALL] = 0;
		LOCKED[SHOP_ITEM_COINS_PACK_MEDIUM] = 0;
		LOCKED[SHOP_ITEM_COINS_PACK_BIG] = 0;
		
		// realcash
		REALCASH[SHOP_ITEM_STRENGTH]=0;
		REALCASH[SHOP_ITEM_HEALTH]=0;
		REALCASH[SHOP_ITEM_AGILITY ]=0;
		REALCASH[SHOP_ITEM_CRITICAL]=0;
		REALCASH[SHOP_ITEM_KNOCKBACK]=0;
		REALCASH[SHOP_ITEM_MANA]=0;
		
		REALCASH[SHOP_ITEM_HERETIC_CLOAK]=0;
		REALCASH[SHOP_ITEM_PRIEST_GOWN]=0;
		REALCASH[SHOP_ITEM_WIZARD_ROBE]=0;
		REALCASH[SHOP_ITEM_HELLSTAFF]=0;
		REALCASH[SHOP_ITEM_PHOENIX_ROD]=0;
		REALCASH[SHOP_ITEM_EMERALD_WAND]=0;
				
		REALCASH[SHOP_ITEM_METEOR_STRIKE]=0;
		REALCASH[SHOP_ITEM_BLIZZARD]=0;
		REALCASH[SHOP_ITEM_POISON]=0;
		REALCASH[SHOP_ITEM_TURRETS]=0;
		REALCASH[SHOP_ITEM_SHIELDS]=0;
		REALCASH[SHOP_ITEM_LAVA_MOAT]=0;
		
		REALCASH[SHOP_ITEM_HEALTH_POTION]=0;
		REALCASH[SHOP_ITEM_MANA_POTION]=0;
		REALCASH[SHOP_ITEM_SHIELD_REFILL]=0;
		REALCASH[SHOP_ITEM_TOME_OF_POWER]=0;
		// Only the three coin packs are marked 1.
		REALCASH[SHOP_ITEM_COINS_PACK_SMALL] = 1;
		REALCASH[SHOP_ITEM_COINS_PACK_MEDIUM] = 1;
		REALCASH[SHOP_ITEM_COINS_PACK_BIG] = 1;
		
		// spritesheet icon frames
		SPR_FRAME[SHOP_ITEM_STRENGTH]=0;
		SPR_FRAME[SHOP_ITEM_HEALTH]=2;
		SPR_FRAME[SHOP_ITEM_AGILITY ]=3;
		SPR_FRAME[SHOP_ITEM_CRITICAL]=4;
		SPR_FRAME[SHOP_ITEM_KNOCKBACK]=1;
		SPR_FRAME[SHOP_ITEM_MANA]=5;
		
		// Inventory frames put the staffs at 0 to 2 and the robes at 3 to 5, the reverse of their
		// id order.
		SPR_FRAME[SHOP_ITEM_HERETIC_CLOAK]=3;
		SPR_FRAME[SHOP_ITEM_PRIEST_GOWN]=4;
		SPR_FRAME[SHOP_ITEM_WIZARD_ROBE]=5;
		SPR_FRAME[SHOP_ITEM_HELLSTAFF]=0;
		SPR_FRAME[SHOP_ITEM_PHOENIX_ROD]=1;
		SPR_FRAME[SHOP_ITEM_EMERALD_WAND]=2;
				
		SPR_FRAME[SHOP_ITEM_METEOR_STRIKE]=0;
		SPR_FRAME[SHOP_ITEM_BLIZZARD]=1;
		SPR_FRAME[SHOP_ITEM_POISON]=2;
		SPR_FRAME[SHOP_ITEM_TURRETS]=4;
		SPR_FRAME[SHOP_ITEM_SHIELDS]=5;
		SPR_FRAME[SHOP_ITEM_LAVA_MOAT]=3;
		
		SPR_FRAME[SHOP_ITEM_HEALTH_POTION]=0;
		SPR_FRAME[SHOP_ITEM_MANA_POTION]=1;
		SPR_FRAME[SHOP_ITEM_SHIELD_REFILL]=2;
		SPR_FRAME[SHOP_ITEM_TOME_OF_POWER]=3;
		SPR_FRAME[SHOP_ITEM_COINS_PACK_SMALL] = 0;
		SPR_FRAME[SHOP_ITEM_COINS_PACK_MEDIUM] = 1;
		SPR_FRAME[SHOP_ITEM_COINS_PACK_BIG] = 2;
		
		//items index in categories
		INCAT_INDEX[SHOP_ITEM_STRENGTH]=0;
		INCAT_INDEX[SHOP_ITEM_HEALTH]=1;
		INCAT_INDEX[SHOP_ITEM_AGILITY ]=2;
		INCAT_INDEX[SHOP_ITEM_CRITICAL]=3;
		INCAT_INDEX[SHOP_ITEM_KNOCKBACK]=4;
		INCAT_INDEX[SHOP_ITEM_MANA]=5;
		
		// Inventory slots follow id order (robes 0 to 2, staffs 3 to 5), while SPR_FRAME and
		// SHOP_ITEMS_ORDER both put the staffs first.
		INCAT_INDEX[SHOP_ITEM_HERETIC_CLOAK]=0;
		INCAT_INDEX[SHOP_ITEM_PRIEST_GOWN]=1;
		INCAT_INDEX[SHOP_ITEM_WIZARD_ROBE]=2;
		INCAT_INDEX[SHOP_ITEM_HELLSTAFF]=3;
		INCAT_INDEX[SHOP_ITEM_PHOENIX_ROD]=4;
		INCAT_INDEX[SHOP_ITEM_EMERALD_WAND]=5;
				
		INCAT_INDEX[SHOP_ITEM_METEOR_STRIKE]=0;
		INCAT_INDEX[SHOP_ITEM_BLIZZARD]=1;
		INCAT_INDEX[SHOP_ITEM_POISON]=2;
		// TURRETS and SHIELDS take slots 4 and 5 and LAVA_MOAT takes slot 3, which matches their
		// SPR_FRAME values and their Player spell slots.
		INCAT_INDEX[SHOP_ITEM_TURRETS]=4;
		INCAT_INDEX[SHOP_ITEM_SHIELDS]=5;
		INCAT_INDEX[SHOP_ITEM_LAVA_MOAT]=3;
		
		INCAT_INDEX[SHOP_ITEM_HEALTH_POTION]=0;
		INCAT_INDEX[SHOP_ITEM_MANA_POTION]=1;
		INCAT_INDEX[SHOP_ITEM_SHIELD_REFILL]=2;
		INCAT_INDEX[SHOP_ITEM_TOME_OF_POWER]=3;
		INCAT_INDEX[SHOP_ITEM_COINS_PACK_SMALL] = 0;
		INCAT_INDEX[SHOP_ITEM_COINS_PACK_MEDIUM] = 1;
		INCAT_INDEX[SHOP_ITEM_COINS_PACK_BIG] = 2;
	}
	
	
	/**
	 * Recomputes what depends on player progress: PRICE (including TOME_OF_POWER), VALUE,
	 * DESCRIPTION and DESCRIPTION2ROW. NAME, CATEGORY, LOCKED, MAX_VALUE, DESC_UNLOCK and the
	 * other fixed tables keep what initData set, and the chr* fragments must still be loaded, so
	 * initData has to run first and again after any free.
	 */
	public static void refreshShopItemsPriceAndValues()
	{
		// Runs before every lookup below, so the stat values and bonus strings read afterwards
		// reflect whatever Player.setStatBonuses updates.
		Player.setStatBonuses();
		PRICE[SHOP_ITEM_STRENGTH]=Player.getStatPrice(0, Player.getStatValueExBonus(0));
		PRICE[SHOP_ITEM_HEALTH]=Player.getStatPrice(1, Player.getStatValueExBonus(1));
		PRICE[SHOP_ITEM_AGILITY]=Player.getStatPrice(2, Player.getStatValueExBonus(2));
		PRICE[SHOP_ITEM_CRITICAL]=Player.getStatPrice(3, Player.getStatValueExBonus(3));
		PRICE[SHOP_ITEM_KNOCKBACK]=Player.getStatPrice(4, Player.getStatValueExBonus(4));
		PRICE[SHOP_ITEM_MANA]=Player.getStatPrice(5, Player.getStatValueExBonus(5));
		PRICE[SHOP_ITEM_HERETIC_CLOAK]=Player.getInventoryItemPrice(0, Player.getInventoryItemStatus(0));
		PRICE[SHOP_ITEM_PRIEST_GOWN]=Player.getInventoryItemPrice(1, Player.getInventoryItemStatus(1));
		PRICE[SHOP_ITEM_WIZARD_ROBE]=Player.getInventoryItemPrice(2, Player.getInventoryItemStatus(2));
		PRICE[SHOP_ITEM_HELLSTAFF]=Player.getInventoryItemPrice(3, Player.getInventoryItemStatus(3));
		PRICE[SHOP_ITEM_PHOENIX_ROD]=Player.getInventoryItemPrice(4, Player.getInventoryItemStatus(4));
		PRICE[SHOP_ITEM_EMERALD_WAND]=Player.getInventoryItemPrice(5, Player.getInventoryItemStatus(5));
		PRICE[SHOP_ITEM_METEOR_STRIKE]=Player.getSpellPrice(0, Player.getSpellStatus(0));
		PRICE[SHOP_ITEM_BLIZZARD]=Player.getSpellPrice(1, Player.getSpellStatus(1));
		PRICE[SHOP_ITEM_POISON]=Player.getSpellPrice(2, Player.getSpellStatus(2));
		PRICE[SHOP_ITEM_LAVA_MOAT]=Player.getSpellPrice(3, Player.getSpellStatus(3));
		PRICE[SHOP_ITEM_TURRETS]=Player.getSpellPrice(4, Player.getSpellStatus(4));
		PRICE[SHOP_ITEM_SHIELDS]=Player.getSpellPrice(5, Player.getSpellStatus(5));
		PRICE[SHOP_ITEM_HEALTH_POTION] = Player.getConsumablePrice(0);
		PRICE[SHOP_ITEM_MANA_POTION] = Player.getConsumablePrice(1);
		PRICE[SHOP_ITEM_SHIELD_REFILL] = Player.getConsumablePrice(2);
		PRICE[SHOP_ITEM_TOME_OF_POWER] = Player.getConsumablePrice(3);
		
		// Writes the same 0 that these two items already got in initData.
		REALCASH[SHOP_ITEM_TURRETS]=0;
		REALCASH[SHOP_ITEM_SHIELDS]=0;		
		
		// items current value/status of items
		VALUE[SHOP_ITEM_STRENGTH]=""+Player.getCalculatedDamage(Player.getStatValueExBonus(0))+Player.getStatBonusString(0);
		// VALUE formats here copy initData's exactly, so any change to a format has to be made in
		// both methods.
		VALUE[SHOP_ITEM_HEALTH]=""+Player.getStatValueExBonus(1)+Player.getStatBonusString(1);		
		VALUE[SHOP_ITEM_AGILITY]=""+(Player.getStatValueExBonus(2)* 10)+"%"+Player.getStatBonusString(2);
		VALUE[SHOP_ITEM_CRITICAL]=""+(Player.getStatValueExBonus(3) * 2)+"%"+Player.getStatBonusString(3);
		VALUE[SHOP_ITEM_KNOCKBACK]=""+Player.getStatValueExBonus(4)+ Player.getStatBonusString(4);
		VALUE[SHOP_ITEM_MANA]=""+Player.getStatValueExBonus(5)+ Player.getStatBonusString(5);
		VALUE[SHOP_ITEM_HERETIC_CLOAK]=Player.getInventoryItemStatus(0) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_HERETIC_CLOAK];
		VALUE[SHOP_ITEM_PRIEST_GOWN]=Player.getInventoryItemStatus(1) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_PRIEST_GOWN];
		VALUE[SHOP_ITEM_WIZARD_ROBE]=Player.getInventoryItemStatus(2) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_WIZARD_ROBE];
		VALUE[SHOP_ITEM_HELLSTAFF]=Player.getInventoryItemStatus(3) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_HELLSTAFF];
		VALUE[SHOP_ITEM_PHOENIX_ROD]=Player.getInventoryItemStatus(4) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_PHOENIX_ROD];
		VALUE[SHOP_ITEM_EMERALD_WAND]=Player.getInventoryItemStatus(5) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_EMERALD_WAND];
		VALUE[SHOP_ITEM_METEOR_STRIKE]=Player.getSpellStatus(0) + "";
		VALUE[SHOP_ITEM_BLIZZARD]=Player.getSpellStatus(1) + "";
		VALUE[SHOP_ITEM_POISON]=Player.getSpellStatus(2) + "";
		VALUE[SHOP_ITEM_LAVA_MOAT]=Player.getSpellStatus(3) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_LAVA_MOAT];
		VALUE[SHOP_ITEM_TURRETS]=Player.getSpellStatus(4) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_TURRETS];
		VALUE[SHOP_ITEM_SHIELDS]=Player.getSpellStatus(5) + " / " + MAX_VALUE[ShopItems.SHOP_ITEM_SHIELDS];
		VALUE[SHOP_ITEM_HEALTH_POTION] = Player.getConsumableCount(0)+"";
		VALUE[SHOP_ITEM_MANA_POTION] = Player.getConsumableCount(1)+"";
		VALUE[SHOP_ITEM_SHIELD_REFILL] = Player.getConsumableCount(2)+"";
		VALUE[SHOP_ITEM_TOME_OF_POWER] = Player.getConsumableCount(3)+"";
		
		
		// This width is wider than initData's: for a table width of 240 it is 200 rather than 170,
		// so after a refresh the stat text wraps at 200.
		int textW = (Common.getTableW() / 3 * 2) + 40;
		
		DESCRIPTION[SHOP_ITEM_STRENGTH] = Common.separateTextToLines(chrStrDesc + chrStatTextAdd + " " + Player.getPlayerBaseDamage() + chrStatTextAdd2 + " " + Player.getPlayerBaseDamageForNextLevel(), textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_HEALTH] = Common.separateTextToLines(chrHealthDesc + chrHealthTextAdd + " " + Player.getStatValueExBonus(1) + Player.getStatBonusString(1) + chrStatTextAdd2 + " " + (100 + Player.getStatValueExBonus(1)) + Player.getStatBonusString(1), textW, Resources.resGFonts[2]);
	    DESCRIPTION[SHOP_ITEM_AGILITY] = Common.separateTextToLines(chrDextDesc + chrStatTextAdd + " "+ (Player.getStatValueExBonus(2)* 10) + "%" + Player.getStatBonusString(2)+ chrStatTextAdd2 + " " + ((Player.getStatValueExBonus(2) + 1) * 10) + "%" + Player.getStatBonusString(2), textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_CRITICAL] = Common.separateTextToLines(chrCritDesc + chrCritTextAdd + " " + (Player.getStatValue(3)* 2) + "%" + chrStatTextAdd2 + " " + ((Player.getStatValue(3) + 1) * 2) + "%", textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_KNOCKBACK] = Common.separateTextToLines(chrKnockDesc + chrStatTextAdd + " " + Player.getStatValueExBonus(4) + Player.getStatBonusString(4)+ chrStatTextAdd2 + " " + (Player.getStatValueExBonus(4) + 1) + Player.getStatBonusString(4), textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_MANA] = Common.separateTextToLines(chrManaDesc + chrManaTextAdd + " " + Player.getStatValueExBonus(5) + Player.getStatBonusString(5)+ chrStatTextAdd2 + " " + (Player.getStatValueExBonus(5) + 5) + Player.getStatBonusString(5), textW, Resources.resGFonts[2]);
			
		// Inventory text wraps at half of the wider width, 100 for a table width of 240, where
		// initData used 75.
		DESCRIPTION[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HERETIC_CLOAK), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PRIEST_GOWN), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_WIZARD_ROBE), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HELLSTAFF), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_PHOENIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PHOENIX_ROD), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_EMERALD_WAND),textW / 2, Resources.resGFonts[2]);
		
		DESCRIPTION2ROW[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HERETIC_CLOAK), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PRIEST_GOWN), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_WIZARD_ROBE), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HELLSTAFF), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_PHOENIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PHOENIX_ROD), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_EMERALD_WAND),textW / 2, Resources.resGFonts[2]);
				
		// For a table width of 240, METEOR_STRIKE is wrapped at 100 here, BLIZZARD and POISON at
		// 200, and their next-level rows at 100.
		DESCRIPTION[SHOP_ITEM_METEOR_STRIKE]= Common.separateTextToLines(chrSpell1Desc + " ^ " +chrAllSpellsText2 + " " + Player.getSpellDamage(0, Player.getSpellStatus(0)) + chrAllSpellsText + " " + Player.getManaCost(0), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_BLIZZARD]= Common.separateTextToLines(chrSpell2Desc + chrAllSpellsText2 + " " + Player.getSpellDamage(1, Player.getSpellStatus(1)) + chrAllSpellsText + " " + Player.getManaCost(1), textW, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_POISON]= Common.separateTextToLines(chrSpell3Desc + chrAllSpellsText2 + " " + Player.getSpellDamage(2, Player.getSpellStatus(2)) + chrAllSpellsText + " " + Player.getManaCost(2), textW, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_METEOR_STRIKE]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(0, Player.getSpellStatus(0) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(0), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_BLIZZARD]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(1, Player.getSpellStatus(1) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(1), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_POISON]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(2, Player.getSpellStatus(2) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(2), textW / 2, Resources.resGFonts[2]);
		// The width goes back to initData's value (170 for a table width of 240), and the six
		// spell entries are built again at half of it, 85. These later assignments are what
		// DESCRIPTION and DESCRIPTION2ROW hold for ids 12 to 14 when the method returns.
		textW = Common.getTableW() / 3 * 2 + 10;
		DESCRIPTION[SHOP_ITEM_METEOR_STRIKE]= Common.separateTextToLines(chrSpell1Desc + " ^ " +chrAllSpellsText2 + " " + Player.getSpellDamage(0, Player.getSpellStatus(0)) + chrAllSpellsText + " " + Player.getManaCost(0), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_BLIZZARD]= Common.separateTextToLines(chrSpell2Desc + chrAllSpellsText2 + " " + Player.getSpellDamage(1, Player.getSpellStatus(1)) + chrAllSpellsText + " " + Player.getManaCost(1), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION[SHOP_ITEM_POISON]= Common.separateTextToLines(chrSpell3Desc + chrAllSpellsText2 + " " + Player.getSpellDamage(2, Player.getSpellStatus(2)) + chrAllSpellsText + " " + Player.getManaCost(2), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_METEOR_STRIKE]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(0, Player.getSpellStatus(0) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(0), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_BLIZZARD]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(1, Player.getSpellStatus(1) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(1), textW / 2, Resources.resGFonts[2]);
		DESCRIPTION2ROW[SHOP_ITEM_POISON]= Common.separateTextToLines(" ^ " + chrStatTextAdd2 + " " + Player.getSpellDamage(2, Player.getSpellStatus(2) + 1) + chrAllSpellsText + " " + Player.getManaCostForNextLevel(2), textW / 2, Resources.resGFonts[2]);
	}
	
	/**
	 * Counts the catalogue items whose LOCKED stage equals stageNumber. It reads only LOCKED, so
	 * initData must have filled that table; before then every entry is 0.
	 */
	public static int itemsUnlockedInThisStage(int stageNumber)
	{
		int count = 0;
		// Scans ids 0 to 23 only, so COINS_PACK_BIG (24) is never examined. Items sharing a stage
		// are each counted: stage 4 gives 2 (both potions), stage 30 gives 2 (PHOENIX_ROD and
		// LAVA_MOAT). A stage no item uses gives 0.
		for(int i = 0; i < (SHOP_ITEMS_COUNT - 1); i++)
			if(ShopItems.LOCKED[i] == stageNumber)
				count++;
		
		// After initData, stage 0 returns 2 (the small and medium coin packs), stage 45 returns 1
		// (TURRETS) and stage 5 returns 0.
		return count;
	}
}
