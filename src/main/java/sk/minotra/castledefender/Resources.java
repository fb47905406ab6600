/*
 * Loads and caches the game's bitmaps, sliced sprites, bitmap fonts and text bundle in static
 * arrays indexed by the int constants declared here, and preloads a fixed list of sound effects.
 * initGraphicsDirs sets the resolution folder from which every image and font path is built, so it
 * has to run before any load that should use resolution-specific art. Each image, sprite and font
 * loader maps an index to a file name (and, for sprites, a frame grid) through a switch. It fills
 * the matching array slot only while that slot is still null, and leaves the slot null if the file
 * cannot be read. The free methods clear slots and request garbage collection, and
 * loadAllResources runs one fixed batch of these loads and then preloads the sounds.
 */
package sk.minotra.castledefender;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.text.ResourceBundle;

/**
 * All members are static, so the arrays below act as one cache shared by the whole program. Any
 * class can read a slot directly. A null slot means the resource was never loaded, was freed, or
 * failed to load.
 */
public class Resources {

	//GFonts
	public static final int GFONT_MENU = 0;
	/**
	 * loadGFont has no case for this index, so asking it to load GFONT_NUMERIC leaves resGFonts[1]
	 * null. Code that reads that slot has to cope with null.
	 */
	public static final int GFONT_NUMERIC = 1;
	public static final int GFONT_SMALL = 2;
	/**
	 * GFONT_SMALL_STARS and GFONT_SMALL_COINS are both built by createGFontNumericStars, each from
	 * its own image file. Which glyph table applies depends only on that image's height and, at
	 * height 13, its width.
	 */
	public static final int GFONT_SMALL_STARS = 3;
	public static final int GFONT_SMALL_COINS = 4;
	/**
	 * Length of resGFonts, so valid font indices run from 0 to 4. A larger index makes the array
	 * access in loadGFont, freeGFont or freeGFonts throw ArrayIndexOutOfBoundsException.
	 */
	public static final int TOTAL_GFONTS = 5;

	//Main texts
	public static final int TEXT_MAIN = 0;
	/**
	 * Unlike TEXT_MAIN, this value and the TEXT_ values below it lie at or above TOTAL_TEXTS, so
	 * none of them is a slot of resTexts. loadText and freeText accept only TEXT_MAIN.
	 */
	public static final int TEXT_MAIN_INSTRUCTIONS = 2;
	public static final int TEXT_REALY_QUIT = 4;
	public static final int TEXT_MAIN_ENABLE_MUSIC = 5;
	public static final int TEXT_MAIN_YES = 6;
	public static final int TEXT_MAIN_NO = 7;
	/**
	 * Length of resTexts: a single slot, index 0, which loadText fills with the bundle read from
	 * /m.csr.
	 */
	public static final int TOTAL_TEXTS = 1;

	//Images
	public static final int IMG_RES_ROTATION = 0;
	/**
	 * Index of the tiled brick image. loadAllResources requests it twice, and the second request
	 * is skipped because the slot is already filled by then.
	 */
	public static final int IMG_BG = 1;
	public static final int IMG_GAME_BG = 2;
	public static final int IMG_COINS = 3;
	/**
	 * IMG_LOGO and IMG_ABOUT_LOGO load two different logo files. Of the two, only IMG_ABOUT_LOGO
	 * is among the images that loadAllResources requests.
	 */
	public static final int IMG_LOGO = 4;
	public static final int IMG_TABLE_CHAIN = 5;
	/**
	 * Loaded from the paused-game overlay file, not from a tile file.
	 */
	public static final int IMG_TRANSP_TILE = 6;
	public static final int IMG_LOCK = 7;
	public static final int IMG_POISON = 8;
	/**
	 * The four frozen images take consecutive values 9 to 12, so IMG_FROZEN_1 + k for k from 0 to
	 * 3 reaches each of them. Inserting another constant between them would change that
	 * arithmetic.
	 */
	public static final int IMG_FROZEN_1 = 9;
	public static final int IMG_FROZEN_2 = 10;
	public static final int IMG_FROZEN_3 = 11;
	public static final int IMG_FROZEN_4 = 12;
	public static final int IMG_CRIT = 13;
	public static final int IMG_ENEMY_SHOT = 14;
	public static final int IMG_ABOUT_LOGO = 15;
	/**
	 * Loads boss_attack_I.png, the same file that SPR_ENEMY_BOSS_ATTACK wraps as a one-frame
	 * sprite. The two are read by separate createImage calls and kept in separate arrays.
	 */
	public static final int IMG_BOSS_ATTACK = 16;
	public static final int IMG_PRGS_UP = 17;
	public static final int IMG_PRGS_MID = 18;
	public static final int IMG_PRGS_DOWN = 19;
	public static final int IMG_PRGS_BAR_BG = 20;
	public static final int IMG_PRGS_COINS = 21;
	/**
	 * Values 23, 26 and 33 are skipped in this list and have no case in loadImage. Those slots of
	 * resImgs exist but are never filled.
	 */
	public static final int IMG_LANG_SELECT = 22;
	public static final int IMG_MNU_SEPARATOR = 24;
	public static final int IMG_SHOP_ICON_OVERLAY = 25;
	public static final int IMG_EQUIPED_CHECK = 27;
	public static final int IMG_HEADING = 28;
	public static final int IMG_ADDITIONAL_TOWER = 29;
	public static final int IMG_SCROLLBAR_POINTER = 30;
	public static final int IMG_OFFER_STAR = 31;
	public static final int IMG_FROST = 32;
	public static final int IMG_ADD_COINS = 34;
	/**
	 * The five boss-death images take consecutive values 35 to 39, each loaded from its own
	 * numbered file. That gives IMG_BOSS_DEATH_1 + k for k from 0 to 4.
	 */
	public static final int IMG_BOSS_DEATH_1 = 35;
	public static final int IMG_BOSS_DEATH_2 = 36;
	public static final int IMG_BOSS_DEATH_3 = 37;
	public static final int IMG_BOSS_DEATH_4 = 38;
	public static final int IMG_BOSS_DEATH_5 = 39;
	public static final int IMG_OFFER = 40;
	/**
	 * Tower images run from 41 to 50. loadImage has cases only for IMG_TOWER_1 to IMG_TOWER_8, so
	 * a request for IMG_TOWER_9 or IMG_TOWER_10 stores nothing.
	 */
	public static final int IMG_TOWER_1 = 41;
	public static final int IMG_TOWER_2 = 42;
	public static final int IMG_TOWER_3 = 43;
	public static final int IMG_TOWER_4 = 44;
	public static final int IMG_TOWER_5 = 45;
	public static final int IMG_TOWER_6 = 46;
	public static final int IMG_TOWER_7 = 47;
	public static final int IMG_TOWER_8 = 48;
	public static final int IMG_TOWER_9 = 49;
	public static final int IMG_TOWER_10 = 50;
	/**
	 * Declared after the towers, but handled next to IMG_HEADING in loadImage. Its value 51 is the
	 * highest image index, which is why TOTAL_IMGS is 52.
	 */
	public static final int IMG_HEADING2 = 51;
	/**
	 * Length of resImgs. Any index from 0 to 51 fits the array, including the ones that have no
	 * constant or no case.
	 */
	public static final int TOTAL_IMGS = 52;


	//Sprites
	public static final int SPR_MENU_TABLE = 0;
	public static final int SPR_LANGUAGES = 1;
	public static final int SPR_MENU_ICON = 2;
	public static final int SPR_FN_ICONS = 3;
	/**
	 * loadSprite reaches only a bare break for this index, so, unlike SPR_SHOT_M, its slot is
	 * never filled.
	 */
	public static final int SPR_SHOT_S = 4;
	public static final int SPR_SHOT_M = 5;
	public static final int SPR_HEALTH_BAR = 6;
	public static final int SPR_PAUSE = 7;
	/**
	 * Enemy sprites come in three blocks of twelve: 8 to 19 use the _I files, 20 to 31 the _II
	 * files and 32 to 43 the _III files. Each block lists orc, orc death, bat, bat death, golem,
	 * golem death, ghost, ghost death, ghost attack, orc attack, bat attack and golem attack in
	 * that order. So SPR_ENEMY_BAT_2 is SPR_ENEMY_BAT + 12, and SPR_ENEMY_BAT_3 is SPR_ENEMY_BAT +
	 * 24.
	 */
	public static final int SPR_ENEMY_ORC = 8;
	public static final int SPR_ENEMY_ORC_DEATH = 9;
	public static final int SPR_ENEMY_BAT = 10;
	public static final int SPR_ENEMY_BAT_DEATH = 11;
	public static final int SPR_ENEMY_GOLEM = 12;
	public static final int SPR_ENEMY_GOLEM_DEATH = 13;
	public static final int SPR_ENEMY_GHOST = 14;
	public static final int SPR_ENEMY_GHOST_DEATH = 15;
	public static final int SPR_ENEMY_GHOST_ATTACK = 16;
	public static final int SPR_ENEMY_ORC_ATTACK = 17;
	public static final int SPR_ENEMY_BAT_ATTACK = 18;
	public static final int SPR_ENEMY_GOLEM_ATTACK = 19;
	/**
	 * Start of the second enemy block, twelve above the first. The order inside each block must
	 * stay identical to keep that fixed offset.
	 */
	public static final int SPR_ENEMY_ORC_2 = 20;
	public static final int SPR_ENEMY_ORC_DEATH_2 = 21;
	public static final int SPR_ENEMY_BAT_2 = 22;
	public static final int SPR_ENEMY_BAT_DEATH_2 = 23;
	public static final int SPR_ENEMY_GOLEM_2 = 24;
	public static final int SPR_ENEMY_GOLEM_DEATH_2 = 25;
	public static final int SPR_ENEMY_GHOST_2 = 26;
	public static final int SPR_ENEMY_GHOST_DEATH_2 = 27;
	public static final int SPR_ENEMY_GHOST_ATTACK_2 = 28;
	public static final int SPR_ENEMY_ORC_ATTACK_2 = 29;
	public static final int SPR_ENEMY_BAT_ATTACK_2 = 30;
	public static final int SPR_ENEMY_GOLEM_ATTACK_2 = 31;
	/**
	 * Start of the third enemy block, twenty-four above the first and twelve above the second.
	 */
	public static final int SPR_ENEMY_ORC_3 = 32;
	public static final int SPR_ENEMY_ORC_DEATH_3 = 33;
	public static final int SPR_ENEMY_BAT_3 = 34;
	public static final int SPR_ENEMY_BAT_DEATH_3 = 35;
	public static final int SPR_ENEMY_GOLEM_3 = 36;
	public static final int SPR_ENEMY_GOLEM_DEATH_3 = 37;
	public static final int SPR_ENEMY_GHOST_3 = 38;
	public static final int SPR_ENEMY_GHOST_DEATH_3 = 39;
	public static final int SPR_ENEMY_GHOST_ATTACK_3 = 40;
	public static final int SPR_ENEMY_ORC_ATTACK_3 = 41;
	public static final int SPR_ENEMY_BAT_ATTACK_3 = 42;
	public static final int SPR_ENEMY_GOLEM_ATTACK_3 = 43;
	/**
	 * Spell and cannon sprites follow the enemy blocks. The cannon body and its two wheels are
	 * separate sprites, and loadSprite cuts each wheel into three frames.
	 */
	public static final int SPR_METEOR = 44;
	public static final int SPR_ENEMY_BOSS_TELEPORT = 45;
	public static final int SPR_ENEMY_CANNON = 46;
	public static final int SPR_ENEMY_CANNON_WHEEL_L = 47;
	public static final int SPR_ENEMY_CANNON_WHEEL_R = 48;
	public static final int SPR_ENEMY_CANNON_SHOT = 49;
	public static final int SPR_EXPLOSION_PARTICLES = 50;
	/**
	 * Fence sprites occupy 51 to 60 and are numbered like the towers. loadSprite has files only
	 * for fences 1 to 8; fences 9 and 10 reach bare breaks.
	 */
	public static final int SPR_TOWER_FENCE_1 = 51;
	public static final int SPR_TOWER_FENCE_2 = 52;
	public static final int SPR_TOWER_FENCE_3 = 53;
	public static final int SPR_TOWER_FENCE_4 = 54;
	public static final int SPR_TOWER_FENCE_5 = 55;
	public static final int SPR_TOWER_FENCE_6 = 56;
	public static final int SPR_TOWER_FENCE_7 = 57;
	public static final int SPR_TOWER_FENCE_8 = 58;
	public static final int SPR_TOWER_FENCE_9 = 59;
	public static final int SPR_TOWER_FENCE_10 = 60;
	public static final int SPR_PRGS_BAR_ICS = 61;
	public static final int SPR_PRGS_BARS = 62;
	public static final int SPR_LAVA_BUBBLE = 63;
	public static final int SPR_SHOP_CAT_ICNS = 64;
	public static final int SPR_SHOP_ICNS = 65;
	public static final int SPR_SHOP_ICNS_STATS = 66;
	public static final int SPR_SHOP_ICNS_INV = 67;
	public static final int SPR_SHOP_ICNS_MT = 68;
	public static final int SPR_SHOP_ICNS_CONS = 69;
	public static final int SPR_SHOP_ICNS_COINS = 70;
	public static final int SPR_EQUIP_SLOT_NUMS = 71;
	public static final int SPR_CHECK = 72;
	public static final int SPR_SPELLS_DARK = 73;
	public static final int SPR_SCROLLBAR = 74;
	public static final int SPR_PROGRESS_PLUS = 75;
	public static final int SPR_PROGRESS_PLUS_EFFECT = 76;
	public static final int SPR_SHOP_ACTION_BUTTON = 77;
	public static final int SPR_ARROW_TUTORIAL = 78;
	public static final int SPR_SELECTOR_ANIMATED_BIG = 79;
	public static final int SPR_SELECTOR_ANIMATED_SMALL = 80;
	public static final int SPR_CONTEXT_PLAY = 81;
	public static final int SPR_FROST_PARTICLES = 82;
	public static final int SPR_ENEMY_BOSS_DEATH = 83;
	public static final int SPR_SELECTOR_ANIMATED_BIG_MENU = 84;
	public static final int SPR_POTIONS_ICONS = 85;
	public static final int SPR_PLUS_CONTEXT = 86;
	public static final int SPR_BOSS_SHOT = 87;
	public static final int SPR_MENTOR = 88;
	/**
	 * Add-on fence sprites 89 to 98 follow the same numbering. Numbers 9 and 10 are again left
	 * unfilled by loadSprite.
	 */
	public static final int SPR_TOWER_ADD_1 = 89;
	public static final int SPR_TOWER_ADD_2 = 90;
	public static final int SPR_TOWER_ADD_3 = 91;
	public static final int SPR_TOWER_ADD_4 = 92;
	public static final int SPR_TOWER_ADD_5 = 93;
	public static final int SPR_TOWER_ADD_6 = 94;
	public static final int SPR_TOWER_ADD_7 = 95;
	public static final int SPR_TOWER_ADD_8 = 96;
	public static final int SPR_TOWER_ADD_9 = 97;
	public static final int SPR_TOWER_ADD_10 = 98;
	public static final int SPR_OK_NO_ANIM = 99;
	/**
	 * SPR_TOWER_n runs from 100 to 109 and SPR_TOWER_n_02 from 110 to 119, so the second variant
	 * of any tower is its first variant + 10. Both sets load single-frame images, and both skip
	 * towers 9 and 10.
	 */
	public static final int SPR_TOWER_1 = 100;
	public static final int SPR_TOWER_2 = 101;
	public static final int SPR_TOWER_3 = 102;
	public static final int SPR_TOWER_4 = 103;
	public static final int SPR_TOWER_5 = 104;
	public static final int SPR_TOWER_6 = 105;
	public static final int SPR_TOWER_7 = 106;
	public static final int SPR_TOWER_8 = 107;
	public static final int SPR_TOWER_9 = 108;
	public static final int SPR_TOWER_10 = 109;
	public static final int SPR_TOWER_1_02 = 110;
	public static final int SPR_TOWER_2_02 = 111;
	public static final int SPR_TOWER_3_02 = 112;
	public static final int SPR_TOWER_4_02 = 113;
	public static final int SPR_TOWER_5_02 = 114;
	public static final int SPR_TOWER_6_02 = 115;
	public static final int SPR_TOWER_7_02 = 116;
	public static final int SPR_TOWER_8_02 = 117;
	public static final int SPR_TOWER_9_02 = 118;
	public static final int SPR_TOWER_10_02 = 119;
	public static final int SPR_EXPLOSION = 120;
	public static final int SPR_FROST = 121;
	public static final int SPR_POISON = 122;
	public static final int SPR_HEALTH_BAR_PSN = 123;
	public static final int SPR_GAME_MENU_ICON = 124;
	public static final int SPR_ENEMY_BOSS = 125;
	public static final int SPR_ENEMY_BOSS_ATTACK = 126;
	/**
	 * Length of resSprs. SPR_ENEMY_BOSS_ATTACK, at 126, is the highest sprite index.
	 */
	public static final int TOTAL_SPRS = 127;

	/**
	 * Folder prefix for every image and font file name. It starts as the root "/" and is replaced
	 * by initGraphicsDirs. Loads read it when they are called, so a change affects only slots
	 * loaded afterwards.
	 */
	private static String graphicsBaseDir = "/";

	/**
	 * Decoded images by IMG_ index. A slot is null until loadImage succeeds for it, and becomes
	 * null again after freeImage or freeImages.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	/**
	 * Sprites by SPR_ index. Each one wraps an image read for that sprite alone, not one taken
	 * from resImgs.
	 */
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	/**
	 * Bitmap fonts by GFONT_ index. Each is built from a strip image whose height selects the
	 * glyph table.
	 */
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	/**
	 * Text bundles by TEXT_ index. There is a single slot, because TOTAL_TEXTS is 1.
	 */
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];


	/**
	 * Builds the resolution folder from the screen size. For example, (240, 320) gives
	 * "/240x320/", so IMG_GAME_BG then resolves to "/240x320/game_background.png". Images, sprites
	 * and fonts already cached keep their old art until they are freed and reloaded, because the
	 * loaders skip filled slots.
	 */
	public static void initGraphicsDirs(int width, int height) {
		graphicsBaseDir = "/" + width + "x" + height + "/";
	}

	/**
	 * Reads a PNG from the application's resources by absolute path and returns it. If reading
	 * fails, it prints the path and returns null.
	 */
	public static Image createImage(String imgName) {
		Image image = null;

		try {
			// The leading slash that graphicsBaseDir always carries makes the resource name
			// absolute rather than relative to this class's package.
			image = Image.createImage(imgName);
		} catch (Throwable err) {
			System.out.println("Error loading img : " + imgName);
		}
		// Callers must handle null. loadImage stores it as an empty slot, loadSprite passes it on
		// to createSprite, and loadGFont checks it before building a font.
		return image;
	}

	/**
	 * Cuts an image into a grid of equal frames, slicesX columns by slicesY rows. Returns null
	 * when the image is null, when a slice count is zero (integer division by zero), or when the
	 * Sprite constructor rejects the frame size.
	 */
	public static Sprite createSprite(Image image, int slicesX, int slicesY) {
		Sprite sprite;
		try {
			// Integer division. A 120 by 30 image with slicesX 4 and slicesY 1 gives frames of 30
			// by 30. A 122-pixel-wide image would also give 30, with 2 pixels left over.
			int sprWidth = image.getWidth() / slicesX;
			int sprHeight = image.getHeight() / slicesY;
			// The MIDP Sprite constructor requires the image width and height to be whole
			// multiples of the frame size and throws IllegalArgumentException otherwise, so the
			// 122-pixel case ends in the catch below. Frames are numbered row by row, left to
			// right.
			sprite = new Sprite(image, sprWidth, sprHeight);
		} catch (Exception e) {
			System.out.println("ZLE SOM NAHRAL !!! :" + image);
			sprite = null;
		}
		return sprite;
	}

	/**
	 * Resolves an IMG_ index to a file under graphicsBaseDir and caches the decoded image in
	 * resImgs. An index with no case or with a bare break leaves imgPath null and changes nothing.
	 * This holds even for an index outside the array, because the null path short-circuits the
	 * check before the array is read.
	 */
	public static void loadImage(int imgIdx) {
		String imgPath = null;
		switch (imgIdx) {
			// A case that only breaks leaves imgPath null, exactly like an index that has no case
			// at all.
			case IMG_RES_ROTATION:
				break;
			case IMG_BG:
				imgPath = graphicsBaseDir + "game_bricks_tiles.png";
				break;
			case IMG_GAME_BG:
				imgPath = graphicsBaseDir + "game_background.png";
				break;
			case IMG_COINS:
				imgPath = graphicsBaseDir + "shop_icon_coins.png";
				break;
			case IMG_LOGO:
				imgPath = graphicsBaseDir + "inlogic_logo_branded.png";
				break;
			case IMG_TABLE_CHAIN:
				break;
			case IMG_TRANSP_TILE:
				imgPath = graphicsBaseDir + "paused_game_overlay.png";
				break;
			case IMG_LOCK:
				imgPath = graphicsBaseDir + "shop_icon_locker.png";
				break;
			case IMG_POISON:
				imgPath = graphicsBaseDir + "spell_poison_flask.png";
				break;
			case IMG_FROZEN_1:
				imgPath = graphicsBaseDir + "orc_frozen.png";
				break;
			case IMG_FROZEN_2:
				imgPath = graphicsBaseDir + "ghost_frozen.png";
				break;
			case IMG_FROZEN_3:
				imgPath = graphicsBaseDir + "bat_frozen.png";
				break;
			case IMG_FROZEN_4:
				imgPath = graphicsBaseDir + "golem_frozen.png";
				break;
			case IMG_CRIT:
				imgPath = graphicsBaseDir + "critical_text.png";
				break;
			case IMG_ENEMY_SHOT:
				imgPath = graphicsBaseDir + "ghost_attack_shot_I.png";
				break;
			case IMG_ABOUT_LOGO:
				imgPath = graphicsBaseDir + "inlogic_logo.png";
				break;
			case IMG_BOSS_ATTACK:
				imgPath = graphicsBaseDir + "boss_attack_I.png";
				break;
			case IMG_PRGS_UP:
				imgPath = graphicsBaseDir + "progress_bar_top.png";
				break;
			case IMG_PRGS_MID:
				imgPath = graphicsBaseDir + "progress_bar_middle_bar.png";
				break;
			case IMG_PRGS_DOWN:
				imgPath = graphicsBaseDir + "progress_bar_bottom.png";
				break;
			case IMG_PRGS_BAR_BG:
				imgPath = graphicsBaseDir + "progress_bar_item_bg.png";
				break;
			case IMG_PRGS_COINS:
				break;
			case IMG_LANG_SELECT:
				imgPath = graphicsBaseDir + "languages_selector.png";
				break;
			case IMG_MNU_SEPARATOR:
				imgPath = graphicsBaseDir + "menu_table_separator.png";
				break;
			case IMG_SHOP_ICON_OVERLAY:
				imgPath = graphicsBaseDir + "shop_items_overlay.png";
				break;
			case IMG_EQUIPED_CHECK:
				imgPath = graphicsBaseDir + "shop_icon_equiped.png";
				break;
			case IMG_HEADING:
				imgPath = graphicsBaseDir + "menu_table_heading.png";
				break;
			// Placed here out of numeric order. Only the case value matters, not its position in
			// the switch.
			case IMG_HEADING2:
				imgPath = graphicsBaseDir + "menu_table_heading2.png";
				break;
			case IMG_ADDITIONAL_TOWER:
				imgPath = graphicsBaseDir + "tower_additional.png";
				break;
			case IMG_SCROLLBAR_POINTER:
				imgPath = graphicsBaseDir + "menu_scrollbar_pointer.png";
				break;
			case IMG_OFFER_STAR:
				imgPath = graphicsBaseDir + "shop_best_offer.png";
				break;
			case IMG_FROST:
				imgPath = graphicsBaseDir + "blizzard_rock.png";
				break;
			case IMG_ADD_COINS:
				imgPath = graphicsBaseDir + "context_buy_coins.png";
				break;
			case IMG_BOSS_DEATH_1:
				imgPath = graphicsBaseDir + "boss_death_I_1.png";
				break;
			case IMG_BOSS_DEATH_2:
				imgPath = graphicsBaseDir + "boss_death_I_2.png";
				break;
			case IMG_BOSS_DEATH_3:
				imgPath = graphicsBaseDir + "boss_death_I_3.png";
				break;
			case IMG_BOSS_DEATH_4:
				imgPath = graphicsBaseDir + "boss_death_I_4.png";
				break;
			case IMG_BOSS_DEATH_5:
				imgPath = graphicsBaseDir + "boss_death_I_5.png";
				break;
			case IMG_OFFER:
				imgPath = graphicsBaseDir + "offer.png";
				break;
			// IMG_TOWER_1 to IMG_TOWER_8 load the same tower_0n.png files as SPR_TOWER_1 to
			// SPR_TOWER_8, each through its own createImage call.
			case IMG_TOWER_1:
				imgPath = graphicsBaseDir + "tower_01.png";
				break;
			case IMG_TOWER_2:
				imgPath = graphicsBaseDir + "tower_02.png";
				break;
			case IMG_TOWER_3:
				imgPath = graphicsBaseDir + "tower_03.png";
				break;
			case IMG_TOWER_4:
				imgPath = graphicsBaseDir + "tower_04.png";
				break;
			case IMG_TOWER_5:
				imgPath = graphicsBaseDir + "tower_05.png";
				break;
			case IMG_TOWER_6:
				imgPath = graphicsBaseDir + "tower_06.png";
				break;
			case IMG_TOWER_7:
				imgPath = graphicsBaseDir + "tower_07.png";
				break;
			case IMG_TOWER_8:
				imgPath = graphicsBaseDir + "tower_08.png";
				break;
		}
		// The null check makes repeated loads cost nothing. To pick up new files after
		// initGraphicsDirs, free the slot first. If createImage fails, the slot stays null and a
		// later call tries again.
		if (imgPath != null && resImgs[imgIdx] == null) {
			resImgs[imgIdx] = createImage(imgPath);
		}
	}

	/**
	 * Drops this class's reference to one image. The image is reclaimed only if nothing else still
	 * holds it, such as a caller that kept its own reference.
	 */
	public static void freeImage(int imgIdx) {
		resImgs[imgIdx] = null;
		// System.gc only suggests a collection. The platform decides whether and when memory is
		// actually reclaimed.
		System.gc();
	}

	/**
	 * Loads each listed index in array order, following loadImage's rules. Duplicates and already
	 * filled slots are skipped, and an empty array does nothing. No collection is requested
	 * afterwards.
	 */
	public static void loadImages(int[] imgsIdx) {
		for (int i = 0; i < imgsIdx.length; ++i) {
			loadImage(imgsIdx[i]);
		}
	}

	/**
	 * Clears every listed slot and then requests one collection for the whole batch, rather than
	 * one per image. Unlike loadImage, an out-of-range index here throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeImages(int[] imgsIdx) {
		for (int i = 0; i < imgsIdx.length; ++i) {
			resImgs[imgsIdx[i]] = null;
		}
		System.gc();
	}

	/**
	 * Resolves an SPR_ index to a file and a frame grid, then builds and caches the sprite in
	 * resSprs. As in loadImage, an index without a file, including one outside the array, does
	 * nothing because the null path short-circuits the check.
	 */
	public static void loadSprite(int sprIdx) {
		String imgPath = null;
		// A grid of 1 by 1 means a single frame covering the whole image. The cases shown set both
		// counts explicitly anyway.
		int slicesX = 1;
		int slicesY = 1;
		switch (sprIdx) {
			// Three rows in one column: frames 0, 1 and 2 are the top, middle and bottom thirds of
			// the image.
			case SPR_MENU_TABLE:
				imgPath = graphicsBaseDir + "menu_main_table.png";
				slicesX = 1;
				slicesY = 3;
				break;
			case SPR_LANGUAGES:
				imgPath = graphicsBaseDir + "languages_icons.png";
				slicesX = 6;
				slicesY = 1;
				break;
			case SPR_MENU_ICON:
				imgPath = graphicsBaseDir + "menu_icons.png";
				slicesX = 5;
				slicesY = 1;
				break;
			case SPR_FN_ICONS:
				imgPath = graphicsBaseDir + "context_icons.png";
				slicesX = 7;
				slicesY = 1;
				break;
			// Bare break, so SPR_SHOT_S is never loaded and its slot stays null.
			case SPR_SHOT_S:
				break;
			case SPR_SHOT_M:
				imgPath = graphicsBaseDir + "staff_shots_medium.png";
				slicesX = 6;
				slicesY = 1;
				break;
			// Two stacked frames, frame 0 above frame 1. SPR_HEALTH_BAR_PSN further down uses the
			// same 1 by 2 grid on its own file.
			case SPR_HEALTH_BAR:
				imgPath = graphicsBaseDir + "enemy_health_bar.png";
				slicesX = 1;
				slicesY = 2;
				break;
			case SPR_PAUSE:
				imgPath = graphicsBaseDir + "pause_icon.png";
				slicesX = 1;
				slicesY = 1;
				break;
			// The enemy animations here are single-row strips of four frames. With a 4 by 1 grid
			// each frame is a quarter of the strip, so the strip width must be a multiple of 4 or
			// createSprite returns null.
			case SPR_ENEMY_ORC:
				imgPath = graphicsBaseDir + "orc_walk_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_ORC_DEATH:
				imgPath = graphicsBaseDir + "orc_death_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT:
				imgPath = graphicsBaseDir + "bat_walk_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_DEATH:
				imgPath = graphicsBaseDir + "bat_death_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM:
				imgPath = graphicsBaseDir + "golem_walk_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_DEATH:
				imgPath = graphicsBaseDir + "golem_death_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST:
				imgPath = graphicsBaseDir + "ghost_walk_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_DEATH:
				imgPath = graphicsBaseDir + "ghost_death_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_ATTACK:
				imgPath = graphicsBaseDir + "ghost_attack_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_ORC_ATTACK:
				imgPath = graphicsBaseDir + "orc_attack_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_ATTACK:
				imgPath = graphicsBaseDir + "bat_attack_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_ATTACK:
				imgPath = graphicsBaseDir + "golem_attack_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			// The second-tier cases repeat the first-tier grids with the _II files. File names and
			// grids must stay in step with the constant blocks above.
			case SPR_ENEMY_ORC_2:
				imgPath = graphicsBaseDir + "orc_walk_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_ORC_DEATH_2:
				imgPath = graphicsBaseDir + "orc_death_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_2:
				imgPath = graphicsBaseDir + "bat_walk_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_DEATH_2:
				imgPath = graphicsBaseDir + "bat_death_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_2:
				imgPath = graphicsBaseDir + "golem_walk_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_DEATH_2:
				imgPath = graphicsBaseDir + "golem_death_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_2:
				imgPath = graphicsBaseDir + "ghost_walk_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_DEATH_2:
				imgPath = graphicsBaseDir + "ghost_death_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_ATTACK_2:
				imgPath = graphicsBaseDir + "ghost_attack_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_ORC_ATTACK_2:
				imgPath = graphicsBaseDir + "orc_attack_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_ATTACK_2:
				imgPath = graphicsBaseDir + "bat_attack_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_ATTACK_2:
				imgPath = graphicsBaseDir + "golem_attack_II.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_ORC_3:
				imgPath = graphicsBaseDir + "orc_walk_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_ORC_DEATH_3:
				imgPath = graphicsBaseDir + "orc_death_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_3:
				imgPath = graphicsBaseDir + "bat_walk_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_DEATH_3:
				imgPath = graphicsBaseDir + "bat_death_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_3:
				imgPath = graphicsBaseDir + "golem_walk_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_DEATH_3:
				imgPath = graphicsBaseDir + "golem_death_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_3:
				imgPath = graphicsBaseDir + "ghost_walk_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_DEATH_3:
				imgPath = graphicsBaseDir + "ghost_death_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GHOST_ATTACK_3:
				imgPath = graphicsBaseDir + "ghost_attack_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_ORC_ATTACK_3:
				imgPath = graphicsBaseDir + "orc_attack_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BAT_ATTACK_3:
				imgPath = graphicsBaseDir + "bat_attack_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_GOLEM_ATTACK_3:
				imgPath = graphicsBaseDir + "golem_attack_III.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_METEOR:
				imgPath = graphicsBaseDir + "spell_fire_meteor.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_BOSS_TELEPORT:
				imgPath = graphicsBaseDir + "boss_porting_teleport_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_ENEMY_CANNON:
				imgPath = graphicsBaseDir + "cannon_body.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_ENEMY_CANNON_WHEEL_L:
				imgPath = graphicsBaseDir + "cannon_w_left.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_ENEMY_CANNON_WHEEL_R:
				imgPath = graphicsBaseDir + "cannon_w_right.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_ENEMY_CANNON_SHOT:
				imgPath = graphicsBaseDir + "cannon_ball.png";
				slicesX = 1;
				slicesY = 1;
				break;
			// SPR_EXPLOSION_PARTICLES is cut from cannon_shot.png into two frames, while the
			// cannon ball itself is a separate single-frame sprite above.
			case SPR_EXPLOSION_PARTICLES:
				imgPath = graphicsBaseDir + "cannon_shot.png";
				slicesX = 2;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_1:
				imgPath = graphicsBaseDir + "fence_01.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_2:
				imgPath = graphicsBaseDir + "fence_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_3:
				imgPath = graphicsBaseDir + "fence_03.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_4:
				imgPath = graphicsBaseDir + "fence_04.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_5:
				imgPath = graphicsBaseDir + "fence_05.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_6:
				imgPath = graphicsBaseDir + "fence_06.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_7:
				imgPath = graphicsBaseDir + "fence_07.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_FENCE_8:
				imgPath = graphicsBaseDir + "fence_08.png";
				slicesX = 1;
				slicesY = 1;
				break;
			// Fences 9 and 10 only break, so those slots stay null.
			case SPR_TOWER_FENCE_9:
				break;
			case SPR_TOWER_FENCE_10:
				break;
			case SPR_PRGS_BAR_ICS:
				imgPath = graphicsBaseDir + "progress_bar_item_ico.png";
				slicesX = 3;
				slicesY = 1;
				break;
			// A 3 by 2 grid gives six frames numbered row by row: 0 to 2 on the top row and 3 to 5
			// on the bottom. Column c of row r is therefore frame r * 3 + c; for example, row 1,
			// column 2 is frame 5.
			case SPR_PRGS_BARS:
				imgPath = graphicsBaseDir + "progress_bar_bars.png";
				slicesX = 3;
				slicesY = 2;
				break;
			case SPR_LAVA_BUBBLE:
				imgPath = graphicsBaseDir + "lava_bubble.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_SHOP_CAT_ICNS:
				imgPath = graphicsBaseDir + "shop_icons_categories.png";
				slicesX = 5;
				slicesY = 1;
				break;
			// SPR_SHOP_ICNS has no file. The shop icon sets are loaded under the per-category
			// indices that follow.
			case SPR_SHOP_ICNS:
				break;
			case SPR_SHOP_ICNS_STATS:
				imgPath = graphicsBaseDir + "shop_icons_stats.png";
				slicesX = 6;
				slicesY = 1;
				break;
			case SPR_SHOP_ICNS_INV:
				imgPath = graphicsBaseDir + "shop_icons_inventory.png";
				slicesX = 6;
				slicesY = 1;
				break;
			case SPR_SHOP_ICNS_MT:
				imgPath = graphicsBaseDir + "shop_icons_spells.png";
				slicesX = 6;
				slicesY = 1;
				break;
			case SPR_SHOP_ICNS_CONS:
				imgPath = graphicsBaseDir + "shop_icons_consumables.png";
				slicesX = 6;
				slicesY = 1;
				break;
			case SPR_SHOP_ICNS_COINS:
				imgPath = graphicsBaseDir + "shop_icons_coinpacks.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_EQUIP_SLOT_NUMS:
				imgPath = graphicsBaseDir + "shop_icons_numbers.png";
				slicesX = 6;
				slicesY = 1;
				break;
			case SPR_CHECK:
				imgPath = graphicsBaseDir + "icons_yes_no_empty.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_SPELLS_DARK:
				imgPath = graphicsBaseDir + "icons_game_spells.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_SCROLLBAR:
				imgPath = graphicsBaseDir + "menu_scrollbar.png";
				slicesX = 1;
				slicesY = 3;
				break;
			case SPR_PROGRESS_PLUS:
				imgPath = graphicsBaseDir + "progress_bar_plus.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_PROGRESS_PLUS_EFFECT:
				imgPath = graphicsBaseDir + "progress_bar_plus_effect.png";
				slicesX = 4;
				slicesY = 1;
				break;
			// A 3 by 3 grid gives nine frames. Frame r * 3 + c is row r, column c, so frame 4 is
			// the centre cell and frame 8 the bottom-right one.
			case SPR_SHOP_ACTION_BUTTON:
				imgPath = graphicsBaseDir + "shop_buttons.png";
				slicesX = 3;
				slicesY = 3;
				break;
			case SPR_ARROW_TUTORIAL:
				imgPath = graphicsBaseDir + "arrow_tutorial.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_SELECTOR_ANIMATED_BIG:
				imgPath = graphicsBaseDir + "selector_animated_big.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_SELECTOR_ANIMATED_SMALL:
				imgPath = graphicsBaseDir + "selector_animated_small.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_CONTEXT_PLAY:
				imgPath = graphicsBaseDir + "context_play.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_FROST_PARTICLES:
				imgPath = graphicsBaseDir + "blizzard_rock_particles.png";
				slicesX = 4;
				slicesY = 1;
				break;
			// Cuts boss_death_I_2.png into four frames. IMG_BOSS_DEATH_2 caches the same file
			// whole.
			case SPR_ENEMY_BOSS_DEATH:
				imgPath = graphicsBaseDir + "boss_death_I_2.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_SELECTOR_ANIMATED_BIG_MENU:
				imgPath = graphicsBaseDir + "selector_animated_big_big.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_POTIONS_ICONS:
				imgPath = graphicsBaseDir + "progress_health_mana.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_PLUS_CONTEXT:
				imgPath = graphicsBaseDir + "plus_anim.png";
				slicesX = 4;
				slicesY = 1;
				break;
			case SPR_BOSS_SHOT:
				imgPath = graphicsBaseDir + "boss_attack_shot.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_MENTOR:
				imgPath = graphicsBaseDir + "wizard_menu.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_1:
				imgPath = graphicsBaseDir + "fence_add_01.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_2:
				imgPath = graphicsBaseDir + "fence_add_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_3:
				imgPath = graphicsBaseDir + "fence_add_03.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_4:
				imgPath = graphicsBaseDir + "fence_add_04.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_5:
				imgPath = graphicsBaseDir + "fence_add_05.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_6:
				imgPath = graphicsBaseDir + "fence_add_06.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_7:
				imgPath = graphicsBaseDir + "fence_add_07.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_8:
				imgPath = graphicsBaseDir + "fence_add_08.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_ADD_9:
				break;
			case SPR_TOWER_ADD_10:
				break;
			case SPR_OK_NO_ANIM:
				imgPath = graphicsBaseDir + "ok_no_anim.png";
				slicesX = 5;
				slicesY = 1;
				break;
			// Single-frame tower sprites over the same files as IMG_TOWER_1 to IMG_TOWER_8. Towers
			// 9 and 10 reach bare breaks further down.
			case SPR_TOWER_1:
				imgPath = graphicsBaseDir + "tower_01.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_2:
				imgPath = graphicsBaseDir + "tower_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_3:
				imgPath = graphicsBaseDir + "tower_03.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_4:
				imgPath = graphicsBaseDir + "tower_04.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_5:
				imgPath = graphicsBaseDir + "tower_05.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_6:
				imgPath = graphicsBaseDir + "tower_06.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_7:
				imgPath = graphicsBaseDir + "tower_07.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_8:
				imgPath = graphicsBaseDir + "tower_08.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_9:
				break;
			case SPR_TOWER_10:
				break;
			case SPR_TOWER_1_02:
				imgPath = graphicsBaseDir + "tower_01_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_2_02:
				imgPath = graphicsBaseDir + "tower_02_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_3_02:
				imgPath = graphicsBaseDir + "tower_03_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_4_02:
				imgPath = graphicsBaseDir + "tower_04_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_5_02:
				imgPath = graphicsBaseDir + "tower_05_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_6_02:
				imgPath = graphicsBaseDir + "tower_06_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_7_02:
				imgPath = graphicsBaseDir + "tower_07_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_8_02:
				imgPath = graphicsBaseDir + "tower_08_02.png";
				slicesX = 1;
				slicesY = 1;
				break;
			case SPR_TOWER_9_02:
				break;
			case SPR_TOWER_10_02:
				break;
			case SPR_EXPLOSION:
				imgPath = graphicsBaseDir + "spell_fire_explosion.png";
				slicesX = 7;
				slicesY = 1;
				break;
			case SPR_FROST:
				imgPath = graphicsBaseDir + "blizzard_explosion.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_POISON:
				imgPath = graphicsBaseDir + "spell_poison_cloud.png";
				slicesX = 5;
				slicesY = 1;
				break;
			case SPR_HEALTH_BAR_PSN:
				imgPath = graphicsBaseDir + "enemy_health_bar_posion.png";
				slicesX = 1;
				slicesY = 2;
				break;
			case SPR_GAME_MENU_ICON:
				imgPath = graphicsBaseDir + "ingame_menu_icons.png";
				slicesX = 3;
				slicesY = 1;
				break;
			case SPR_ENEMY_BOSS:
				imgPath = graphicsBaseDir + "boss_walk_I.png";
				slicesX = 4;
				slicesY = 1;
				break;
			// Uses the whole of boss_attack_I.png as one frame, the same file IMG_BOSS_ATTACK
			// loads.
			case SPR_ENEMY_BOSS_ATTACK:
				imgPath = graphicsBaseDir + "boss_attack_I.png";
				slicesX = 1;
				slicesY = 1;
				break;
		}
		// Same skip-when-filled rule as loadImage. A failed read gives a null image, createSprite
		// then returns null, and the slot stays null, so a later call tries again.
		if (imgPath != null && resSprs[sprIdx] == null) {
			// The decoded image is not stored in resImgs. Clearing the sprite slot therefore drops
			// this class's only reference to it.
			Image img = createImage(imgPath);
			resSprs[sprIdx] = createSprite(img, slicesX, slicesY);
		}
	}

	/**
	 * Clears one sprite slot and suggests a collection. A later loadSprite rebuilds the sprite
	 * from the current graphicsBaseDir.
	 */
	public static void freeSprite(int sprIdx) {
		resSprs[sprIdx] = null;
		System.gc();
	}

	/**
	 * Loads each listed sprite in order, then requests one collection. loadImages and loadGFonts
	 * make no such request.
	 */
	public static void loadSprites(int[] sprsIdx) {
		for (int i = 0; i < sprsIdx.length; ++i) {
			loadSprite(sprsIdx[i]);
		}
		System.gc();
	}

	/**
	 * Clears each listed slot and then requests one collection. An out-of-range index throws here,
	 * unlike in loadSprite.
	 */
	public static void freeSprites(int[] sprsIdx) {
		for (int i = 0; i < sprsIdx.length; ++i) {
			resSprs[sprsIdx[i]] = null;
		}
		System.gc();
	}

	/**
	 * Builds the menu font by choosing a glyph table from the strip image's height alone. The
	 * character order, the per-character widths and the spacing for that height are passed with
	 * the image to GFont. A height with no case leaves fontCharsWidth null, so the return
	 * statement throws NullPointerException, which loadGFont does not catch.
	 */
	private static GFont createGFontMenu(Image gFontImg) {
		char[] fontChars = null;
		short[] fontCharsWidth = null;
		int spaceBetweenChars = 0;
		// Each case matches one pixel height of the font strip. Art at a new height needs a new
		// case here, or the NullPointerException described above follows.
		switch (gFontImg.getHeight()) {
			case 11:
				// The character order is not the same at every height; for example, Ě comes right
				// after Ď here but after Ê in the height-16 table. Check a table against its strip
				// before copying it to another case.
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 5, 7, 5, 4, 4, 5, 4, 4, 4, 5, 2,
						3, 5, 4, 7, 4, 4, 6, 4, 5, 5, 4, 5, 4, 4, 6, 5, 4, 4, 5,
						5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 4, 4, 4, 4,
						5, 4, 4, 4, 4, 5, 4, 4, 4, 4, 4, 4, 5, 5, 4, 4, 5, 4, 5,
						5, 5, 4, 6, 6, 4, 8, 3, 5, 3, 3, 9, 3, 3, 4, 4, 3, 3, 2,
						8, 4, 4, 4, 4, 4, 4, 5, 4, 2, 2, 2, 2, 2, 3, 4, 2, 4, 2,
						4, 5, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 5 };

				break;

			case 16:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '/', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ',', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 9, 13, 8, 7, 8, 8, 8, 8, 7, 9, 5,
						4, 9, 8, 13, 9, 7, 9, 8, 7, 9, 8, 9, 8, 8, 12, 8, 8, 8,
						9, 9, 9, 9, 9, 9, 7, 7, 8, 8, 7, 8, 8, 8, 5, 5, 5, 5, 8,
						7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 9, 9, 8, 8, 9, 8,
						8, 8, 8, 8, 8, 9, 6, 11, 6, 8, 8, 8, 11, 3, 3, 4, 4, 3,
						3, 2, 10, 5, 7, 7, 6, 7, 6, 9, 8, 2, 2, 2, 2, 6, 4, 4,
						3, 6, 3, 6, 9, 5, 7, 5, 8, 7, 8, 7, 6, 8, 7, 7, 9 };

				break;

			case 19:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '/', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 9, 13, 8, 7, 8, 8, 8, 8, 7, 9, 5,
						4, 9, 8, 13, 9, 7, 9, 8, 7, 9, 8, 9, 8, 8, 12, 8, 8, 8,
						9, 9, 9, 9, 9, 9, 7, 7, 8, 8, 7, 8, 8, 8, 5, 5, 5, 5, 8,
						7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 9, 9, 8, 8, 9, 8,
						8, 8, 8, 8, 8, 9, 6, 11, 6, 8, 8, 8, 11, 3, 3, 4, 4, 3,
						3, 2, 10, 5, 7, 7, 6, 7, 6, 9, 8, 2, 2, 2, 2, 6, 4, 4,
						3, 6, 3, 6, 9, 5, 7, 5, 8, 7, 8, 7, 6, 8, 7, 7, 9 };

				break;

			case 27:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '/', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 12, 18, 11, 9, 11, 12, 11, 11,
						9, 11, 5, 10, 12, 10, 17, 11, 9, 9, 10, 10, 12, 11, 12,
						10, 11, 16, 12, 11, 11, 13, 14, 15, 13, 15, 15, 10, 9,
						10, 10, 10, 10, 10, 10, 6, 6, 7, 7, 10, 11, 11, 9, 9,
						10, 10, 9, 10, 11, 11, 11, 11, 11, 12, 12, 10, 10, 12,
						12, 9, 11, 12, 10, 12, 13, 9, 15, 8, 12, 11, 11, 15, 4,
						4, 4, 5, 4, 4, 2, 15, 8, 9, 10, 8, 10, 9, 12, 11, 4, 4,
						4, 4, 3, 5, 8, 5, 9, 5, 8, 12, 7, 9, 6, 11, 9, 11, 9,
						10, 10, 9, 9, 12 };

				break;

			case 32:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', '/', '"', ' ', ' ', ',' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 9, 13, 8, 7, 8, 8, 8, 8, 7, 9, 5,
						4, 9, 8, 13, 9, 7, 9, 8, 7, 9, 8, 9, 8, 8, 12, 8, 8, 8,
						9, 9, 9, 9, 9, 9, 7, 7, 8, 8, 7, 8, 8, 8, 5, 5, 5, 5, 8,
						7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 9, 9, 8, 8, 9, 8,
						8, 8, 8, 8, 8, 9, 6, 11, 6, 8, 8, 8, 11, 3, 3, 4, 4, 3,
						3, 2, 10, 5, 7, 7, 6, 7, 6, 9, 8, 2, 2, 2, 2, 6, 4, 4,
						3, 6, 3, 6, 9, 5, 7, 5, 8, 7, 8, 7, 6, 8, 7, 7, 9 };

				break;

			case 34:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				// Heights 34, 48, 53 and 61 pass -1 as spaceBetweenChars, while the other menu
				// heights pass 0. The value is handed to GFont unchanged.
				spaceBetweenChars = -1;
				fontCharsWidth = new short[] { 16, 22, 14, 12, 13, 14, 13, 13,
						12, 15, 7, 13, 14, 13, 22, 14, 12, 12, 13, 13, 14, 13,
						16, 13, 13, 19, 15, 13, 14, 17, 17, 18, 17, 18, 18, 12,
						12, 12, 14, 13, 13, 14, 12, 8, 7, 11, 9, 13, 15, 15, 12,
						11, 12, 12, 12, 13, 12, 13, 13, 12, 13, 14, 15, 12, 13,
						16, 15, 12, 14, 14, 14, 15, 16, 12, 19, 10, 15, 14, 14,
						19, 6, 6, 8, 7, 6, 6, 4, 18, 10, 11, 12, 10, 12, 11, 16,
						13, 6, 6, 6, 5, 5, 6, 10, 7, 12, 6, 11, 16, 10, 12, 7,
						15, 11, 14, 12, 11, 13, 11, 12, 12 };

				break;

			case 36:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 16, 25, 14, 12, 14, 15, 14, 13,
						12, 15, 7, 12, 15, 13, 23, 16, 12, 12, 14, 12, 16, 14,
						16, 14, 14, 22, 16, 14, 16, 18, 18, 21, 19, 19, 20, 13,
						12, 14, 13, 13, 13, 14, 14, 8, 8, 10, 9, 13, 16, 16, 12,
						13, 12, 12, 13, 13, 14, 14, 14, 14, 14, 16, 16, 14, 13,
						17, 16, 12, 14, 15, 14, 16, 17, 11, 20, 10, 15, 15, 15,
						20, 5, 5, 6, 6, 5, 5, 3, 20, 10, 13, 13, 9, 12, 12, 16,
						15, 5, 6, 5, 4, 4, 7, 10, 6, 11, 6, 11, 16, 9, 12, 7,
						14, 11, 14, 12, 12, 14, 12, 12, 16 };

				break;

			case 41:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 18, 27, 17, 13, 16, 16, 16, 15,
						13, 17, 9, 13, 17, 16, 26, 17, 14, 14, 15, 14, 18, 15,
						19, 16, 16, 24, 17, 16, 17, 19, 20, 22, 21, 22, 21, 14,
						14, 15, 15, 16, 15, 16, 16, 9, 8, 11, 9, 16, 17, 18, 14,
						13, 14, 14, 13, 16, 16, 15, 16, 15, 15, 18, 18, 15, 16,
						19, 18, 13, 16, 17, 16, 18, 18, 13, 23, 12, 17, 16, 17,
						22, 6, 6, 7, 7, 5, 5, 3, 21, 11, 15, 13, 10, 14, 12, 18,
						17, 6, 6, 6, 5, 4, 7, 6, 6, 7, 12, 7, 13, 18, 11, 14, 9,
						16, 13, 16, 14, 14, 15, 13, 13, 18 };

				break;

			case 45:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 20, 30, 18, 15, 17, 19, 18, 17,
						15, 19, 9, 15, 19, 17, 28, 19, 15, 15, 17, 16, 19, 17,
						21, 18, 17, 27, 18, 17, 19, 21, 22, 25, 23, 23, 24, 15,
						15, 18, 17, 17, 17, 18, 17, 9, 9, 13, 10, 17, 19, 19,
						15, 16, 16, 15, 15, 17, 17, 17, 17, 17, 17, 19, 19, 17,
						17, 21, 20, 15, 17, 19, 17, 21, 21, 14, 25, 12, 19, 18,
						18, 26, 6, 6, 8, 8, 6, 7, 3, 24, 12, 15, 16, 12, 15, 14,
						19, 18, 6, 6, 7, 6, 4, 8, 13, 8, 13, 7, 14, 20, 12, 16,
						9, 18, 14, 17, 15, 15, 17, 15, 15, 20 };

				break;

			case 46:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', '/', '"', ' ', ' ', ',' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 21, 31, 18, 16, 17, 20, 18, 18,
						16, 20, 10, 16, 20, 18, 29, 20, 16, 16, 18, 16, 20, 17,
						22, 17, 17, 27, 20, 17, 20, 23, 23, 25, 23, 24, 25, 15,
						16, 17, 18, 18, 18, 18, 18, 10, 9, 15, 12, 18, 20, 20,
						16, 16, 16, 16, 16, 17, 17, 17, 17, 17, 17, 20, 20, 17,
						17, 22, 20, 16, 18, 20, 18, 22, 21, 16, 26, 14, 20, 19,
						19, 26, 8, 8, 10, 10, 8, 8, 5, 25, 13, 16, 16, 13, 16,
						15, 21, 19, 8, 7, 8, 8, 6, 9, 13, 10, 15, 9, 15, 22, 13,
						16, 10, 19, 16, 19, 16, 15, 18, 15, 15, 21 };

				break;

			case 48:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = -1;
				fontCharsWidth = new short[] { 21, 32, 19, 17, 18, 20, 18, 18,
						16, 20, 9, 17, 21, 18, 30, 20, 17, 16, 18, 17, 22, 18,
						22, 19, 18, 29, 21, 18, 20, 23, 23, 26, 24, 24, 26, 16,
						16, 18, 18, 18, 19, 18, 18, 9, 9, 14, 12, 18, 20, 21,
						16, 16, 16, 16, 17, 18, 19, 18, 18, 18, 18, 22, 21, 18,
						18, 22, 20, 16, 19, 20, 18, 22, 22, 15, 26, 13, 20, 19,
						20, 27, 6, 7, 9, 8, 7, 6, 4, 25, 12, 16, 16, 13, 16, 15,
						21, 19, 7, 7, 6, 6, 4, 9, 13, 8, 14, 8, 14, 22, 12, 16,
						9, 18, 15, 19, 16, 16, 18, 16, 16, 21 };

				break;

			case 53:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = -1;
				fontCharsWidth = new short[] { 24, 36, 22, 18, 21, 22, 21, 20,
						18, 23, 10, 18, 23, 21, 35, 23, 18, 18, 20, 18, 24, 20,
						24, 22, 21, 32, 23, 21, 24, 26, 27, 29, 27, 28, 29, 18,
						18, 21, 20, 20, 20, 20, 22, 21, 16, 13, 21, 23, 23, 18,
						18, 18, 18, 18, 20, 21, 21, 21, 20, 20, 23, 25, 20, 20,
						25, 23, 17, 21, 22, 20, 25, 24, 18, 30, 14, 23, 22, 22,
						30, 7, 8, 9, 9, 7, 7, 4, 29, 15, 18, 19, 14, 18, 17, 23,
						22, 8, 7, 7, 7, 5, 10, 7, 8, 9, 16, 9, 16, 25, 14, 18,
						11, 21, 17, 20, 18, 18, 20, 18, 17, 24 };

				break;

			case 61:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = -1;
				fontCharsWidth = new short[] { 27, 40, 24, 20, 23, 24, 22, 22,
						20, 25, 11, 20, 25, 22, 38, 26, 20, 20, 23, 20, 26, 23,
						27, 23, 22, 35, 26, 23, 26, 29, 29, 32, 29, 30, 32, 20,
						20, 22, 23, 23, 22, 23, 22, 12, 12, 17, 14, 22, 25, 25,
						20, 19, 20, 20, 20, 23, 22, 22, 23, 23, 22, 26, 26, 23,
						22, 27, 25, 19, 23, 24, 23, 27, 27, 18, 32, 17, 26, 23,
						23, 33, 8, 8, 10, 10, 8, 8, 5, 31, 16, 20, 21, 16, 20,
						18, 26, 23, 8, 8, 8, 8, 6, 11, 16, 10, 18, 10, 18, 27,
						15, 20, 12, 22, 19, 23, 20, 20, 23, 20, 19, 27 };

				break;

			case 68:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 30, 45, 26, 22, 25, 28, 26, 25,
						22, 28, 13, 22, 28, 25, 43, 30, 23, 22, 25, 23, 29, 25,
						30, 26, 25, 40, 28, 25, 29, 33, 32, 36, 34, 34, 36, 22,
						22, 26, 26, 25, 25, 26, 26, 14, 13, 18, 14, 25, 28, 28,
						22, 23, 23, 22, 22, 25, 25, 25, 26, 25, 26, 29, 30, 25,
						25, 31, 29, 22, 26, 27, 26, 30, 32, 20, 37, 18, 28, 27,
						26, 39, 9, 8, 11, 11, 10, 9, 4, 35, 18, 23, 23, 17, 23,
						21, 29, 26, 9, 9, 9, 8, 7, 12, 19, 11, 20, 11, 20, 31,
						17, 23, 13, 26, 21, 26, 22, 22, 26, 22, 22, 30 };

				break;

			case 96:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 42, 63, 37, 31, 35, 38, 36, 35,
						30, 41, 19, 31, 41, 36, 62, 40, 30, 30, 35, 30, 43, 35,
						44, 35, 35, 56, 40, 35, 40, 42, 46, 51, 47, 49, 50, 31,
						31, 35, 35, 35, 36, 35, 36, 19, 19, 26, 21, 36, 40, 40,
						30, 30, 30, 30, 30, 35, 35, 35, 35, 35, 35, 42, 42, 35,
						35, 44, 40, 30, 35, 39, 36, 43, 44, 29, 52, 25, 40, 37,
						37, 50, 12, 12, 16, 16, 12, 12, 5, 50, 24, 31, 31, 23,
						31, 29, 40, 37, 12, 11, 12, 12, 8, 16, 24, 15, 28, 15,
						28, 42, 24, 30, 19, 36, 29, 37, 30, 29, 36, 29, 30, 42 };

				break;

		}
		// The fifth argument is the width of the first table entry, which is 'A' in every menu
		// table.
		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Uses the same scheme as createGFontMenu, applied to font_small.png: the strip height picks
	 * the table, and height 13 is further split by width. A height with no case throws
	 * NullPointerException at the return.
	 */
	private static GFont createGFontSmall(Image gFontImg) {
		char[] fontChars = null;
		short[] fontCharsWidth = null;
		int spaceBetweenChars = 0;
		switch (gFontImg.getHeight()) {
			case 10:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				// Height 10 is the only small-font case that passes a spacing of 1; all the others
				// pass 0.
				spaceBetweenChars = 1;
				fontCharsWidth = new short[] { 4, 5, 4, 4, 4, 5, 3, 3, 4, 4, 1,
						4, 4, 3, 5, 4, 4, 5, 4, 4, 4, 4, 3, 4, 5, 5, 5, 4, 4, 4,
						4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4,
						4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 4, 4, 4, 4, 5, 4,
						4, 5, 5, 5, 5, 5, 3, 5, 4, 5, 5, 5, 5, 2, 2, 3, 3, 2, 2,
						1, 5, 3, 3, 3, 5, 3, 5, 5, 3, 1, 1, 1, 1, 4, 2, 3, 1, 4,
						1, 3, 3, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 7, 7, 2, 1 };

				break;

			case 11:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 6, 7, 4, 5, 5, 6, 3, 3, 5, 5, 2,
						3, 5, 3, 7, 5, 5, 6, 4, 5, 5, 4, 6, 6, 5, 7, 6, 6, 5, 6,
						6, 6, 6, 6, 6, 5, 5, 5, 3, 3, 4, 4, 4, 3, 3, 4, 4, 4, 5,
						5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 5, 4, 4, 6, 5, 6,
						4, 5, 6, 6, 6, 4, 6, 4, 5, 6, 6, 10, 3, 3, 4, 4, 3, 3,
						2, 8, 4, 4, 4, 4, 4, 4, 5, 4, 2, 3, 2, 3, 2, 3, 4, 2, 3,
						2, 3, 4, 3, 5, 3, 4, 4, 5, 4, 4, 4, 4, 5, 7, 7, 7, 7, 2 };

				break;

			case 13:

				// Two strips share height 13, so their width tells them apart. Wider than 631
				// pixels takes this table; 631 or narrower takes the other. A 640-wide strip gets
				// this list, with '/' after ';'. A 600-wide one gets the other, with an apostrophe
				// in that place.
				if (gFontImg.getWidth() > 631) {
					fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E',
							'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
							'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
							'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č',
							'Ď', 'É', 'È', 'Ë', 'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î',
							'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù',
							'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž',
							'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€',
							'®', '©', '™', '[', '(', '{', '}', ')', ']', '|',
							'%', '°', '<', '>', '+', '=', '÷', '~', '^', '.',
							',', ':', ';', '/', '`', '“', '!', '?', '¡', '¿',
							'_', '-', '0', '1', '2', '3', '4', '5', '6', '7',
							'8', '9', 'x', 'c', ' ' };

					spaceBetweenChars = 0;
					fontCharsWidth = new short[] { 7, 8, 4, 6, 6, 7, 4, 4, 6, 6,
							2, 3, 5, 4, 9, 6, 7, 7, 5, 7, 6, 4, 6, 6, 7, 9, 6,
							6, 6, 7, 7, 7, 7, 7, 7, 7, 6, 6, 4, 4, 4, 4, 4, 3, 3,
							4, 4, 4, 6, 6, 7, 7, 7, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6,
							4, 4, 6, 6, 8, 6, 5, 6, 6, 6, 4, 7, 5, 5, 9, 9, 10,
							3, 3, 4, 4, 3, 3, 2, 8, 4, 5, 5, 6, 5, 6, 6, 6, 2, 2,
							2, 2, 2, 3, 4, 2, 5, 2, 5, 5, 3, 7, 4, 5, 4, 6, 4, 5,
							5, 5, 5, 13, 10, 7, 7, 4 };

				} else {

					fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E',
							'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O',
							'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
							'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č',
							'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î',
							'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù',
							'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž',
							'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€',
							'®', '©', '™', '[', '(', '{', '}', ')', ']', '|',
							'%', '°', '<', '>', '+', '=', '÷', '~', '^', '.',
							',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
							'_', '-', '0', '1', '2', '3', '4', '5', '6', '7',
							'8', '9', 'x', 'c', ' ' };

					spaceBetweenChars = 0;
					fontCharsWidth = new short[] { 7, 8, 4, 6, 6, 7, 4, 4, 6, 6,
							2, 3, 5, 4, 9, 6, 7, 7, 5, 7, 6, 4, 6, 6, 7, 9, 6,
							6, 6, 7, 7, 7, 7, 7, 7, 7, 6, 6, 4, 4, 4, 4, 4, 3, 3,
							4, 4, 4, 6, 6, 7, 7, 7, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6,
							4, 4, 6, 6, 8, 6, 5, 6, 6, 6, 4, 7, 5, 5, 9, 9, 10,
							3, 3, 4, 4, 3, 3, 2, 8, 4, 5, 5, 6, 5, 6, 6, 6, 2, 2,
							2, 2, 3, 2, 4, 2, 5, 2, 5, 5, 3, 7, 4, 5, 4, 6, 4, 5,
							5, 5, 5, 7, 7, 4 };
				}

				break;

			case 14:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 11, 12, 7, 9, 9, 10, 6, 6, 9, 9,
						3, 5, 8, 6, 14, 10, 11, 11, 7, 11, 8, 6, 9, 10, 10, 14,
						9, 10, 9, 11, 11, 11, 11, 11, 11, 9, 8, 9, 6, 6, 6, 6,
						6, 5, 4, 6, 5, 6, 10, 10, 11, 11, 10, 11, 11, 10, 9, 9,
						9, 9, 10, 8, 8, 7, 6, 10, 9, 12, 5, 8, 9, 7, 9, 5, 10,
						8, 8, 10, 11, 10, 5, 6, 4, 5, 5, 5, 3, 12, 5, 7, 7, 8,
						8, 8, 8, 8, 4, 4, 3, 3, 3, 4, 5, 3, 6, 3, 6, 8, 5, 9, 6,
						8, 7, 9, 7, 7, 8, 8, 8, 13, 12, 11 };

				break;

			case 17:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 12, 13, 6, 8, 10, 11, 5, 5, 9,
						10, 2, 4, 8, 5, 15, 10, 11, 11, 7, 11, 8, 5, 10, 9, 11,
						15, 10, 10, 9, 12, 12, 12, 12, 12, 12, 9, 8, 10, 5, 5,
						5, 5, 5, 3, 3, 4, 4, 5, 10, 10, 11, 11, 11, 11, 11, 9,
						9, 9, 9, 9, 10, 8, 8, 5, 5, 10, 9, 11, 6, 7, 9, 7, 9,
						4, 10, 8, 8, 11, 11, 11, 4, 4, 5, 6, 4, 4, 2, 13, 5, 8,
						8, 8, 8, 8, 8, 8, 2, 3, 2, 2, 2, 4, 5, 3, 5, 3, 5, 8, 5,
						9, 4, 7, 6, 8, 6, 7, 7, 7, 7, 10, 10, 12 };

				break;

			case 19:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '/', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 13, 15, 8, 10, 12, 13, 7, 7, 10,
						12, 3, 6, 10, 7, 17, 12, 13, 13, 7, 13, 9, 6, 12, 11,
						12, 17, 11, 11, 11, 13, 13, 13, 14, 13, 13, 11, 10, 11,
						7, 7, 7, 7, 7, 5, 4, 7, 6, 7, 12, 12, 12, 13, 12, 13,
						12, 11, 11, 11, 11, 11, 12, 9, 9, 6, 7, 12, 11, 13, 7,
						8, 11, 8, 11, 6, 12, 9, 9, 13, 13, 12, 5, 5, 6, 6, 5,
						5, 3, 15, 6, 9, 9, 10, 9, 9, 10, 9, 3, 4, 4, 3, 2, 3, 5,
						4, 6, 3, 6, 9, 6, 11, 6, 10, 7, 10, 7, 8, 8, 8, 8, 17,
						13, 14, 14, 10 };

				break;

			case 22:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 14, 16, 8, 11, 12, 14, 7, 7, 12,
						13, 2, 5, 9, 6, 19, 12, 13, 13, 8, 13, 10, 6, 12, 11,
						13, 19, 12, 13, 11, 13, 14, 15, 14, 14, 14, 11, 10, 12,
						7, 6, 6, 6, 6, 4, 4, 7, 5, 6, 13, 13, 14, 13, 13, 13,
						13, 12, 12, 11, 12, 11, 13, 10, 10, 6, 7, 12, 11, 13,
						6, 9, 11, 8, 11, 6, 13, 9, 10, 14, 14, 12, 4, 5, 5, 6,
						5, 4, 2, 16, 5, 9, 10, 8, 10, 9, 9, 9, 2, 3, 3, 2, 2, 4,
						6, 2, 6, 3, 7, 9, 6, 12, 5, 9, 8, 10, 7, 8, 9, 9, 9,
						21, 19, 14 };

				break;

			case 24:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È',
						'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 16, 18, 9, 12, 13, 15, 7, 7, 13,
						13, 3, 5, 11, 7, 20, 14, 15, 16, 9, 15, 10, 7, 13, 14,
						14, 21, 14, 14, 12, 15, 16, 16, 15, 16, 15, 11, 12, 13,
						8, 8, 8, 7, 7, 4, 4, 7, 6, 7, 15, 13, 15, 15, 15, 15,
						15, 13, 14, 13, 13, 13, 14, 10, 11, 7, 7, 14, 12, 7, 7,
						7, 9, 12, 9, 13, 6, 14, 11, 11, 15, 15, 14, 5, 5, 6, 6,
						6, 5, 2, 18, 6, 9, 9, 12, 11, 10, 10, 11, 3, 3, 2, 4, 2,
						4, 6, 3, 7, 2, 8, 11, 7, 13, 5, 9, 9, 12, 8, 9, 10, 9,
						9, 24, 21, 16 };

				break;

			case 25:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 13, 14, 6, 10, 11, 12, 6, 6, 10,
						11, 2, 4, 9, 5, 16, 11, 12, 12, 7, 12, 9, 6, 11, 10,
						12, 17, 11, 11, 10, 12, 13, 13, 13, 11, 12, 10, 10, 11,
						6, 6, 6, 5, 5, 4, 4, 6, 5, 5, 11, 11, 12, 12, 12, 12,
						12, 11, 10, 10, 11, 10, 11, 8, 8, 5, 6, 11, 10, 13, 6,
						7, 10, 7, 10, 5, 11, 8, 9, 12, 12, 10, 4, 4, 5, 4, 4,
						4, 1, 14, 5, 9, 8, 7, 9, 9, 8, 8, 2, 3, 2, 2, 2, 3, 5,
						3, 6, 2, 6, 8, 5, 11, 6, 8, 6, 9, 7, 8, 8, 7, 8, 19, 17,
						13 };

				break;

			case 29:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 17, 19, 9, 13, 14, 16, 8, 7, 14,
						15, 2, 6, 12, 8, 22, 15, 16, 16, 9, 16, 11, 8, 15, 14,
						16, 22, 14, 15, 13, 16, 17, 17, 17, 17, 17, 12, 12, 14,
						8, 8, 8, 8, 8, 5, 4, 8, 6, 7, 15, 15, 16, 16, 16, 16,
						16, 14, 14, 14, 13, 14, 15, 11, 12, 8, 8, 15, 13, 16, 7,
						10, 13, 10, 14, 6, 15, 11, 12, 16, 16, 15, 5, 6, 6, 7,
						6, 6, 2, 19, 6, 11, 10, 11, 12, 11, 11, 11, 3, 3, 2, 3,
						2, 4, 6, 3, 7, 3, 8, 11, 7, 14, 6, 11, 8, 12, 8, 10, 10,
						10, 10, 26, 23, 17 };

				break;

			case 31:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', 'ß', '$', '£', '¥', '#', '&',
						'*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}',
						')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~',
						'^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡',
						'¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7',
						'8', '9', 'x', 'c' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 19, 21, 10, 14, 16, 18, 9, 8,
						15, 16, 3, 6, 12, 10, 23, 16, 18, 19, 10, 18, 13, 9,
						17, 16, 17, 26, 17, 17, 14, 19, 20, 20, 19, 19, 19, 14,
						14, 16, 8, 10, 10, 8, 8, 5, 5, 9, 7, 9, 17, 16, 18, 18,
						18, 18, 18, 15, 16, 15, 17, 16, 17, 13, 13, 8, 8, 16,
						15, 8, 9, 9, 11, 14, 11, 15, 7, 17, 12, 13, 18, 18, 17,
						6, 6, 7, 7, 7, 6, 2, 22, 7, 12, 11, 14, 13, 13, 12, 12,
						3, 4, 3, 3, 4, 5, 6, 3, 9, 4, 9, 12, 8, 15, 7, 13, 9,
						13, 9, 11, 12, 11, 11, 29, 25 };

				break;
			case 32:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 21, 24, 11, 16, 18, 20, 10, 10,
						17, 18, 3, 7, 15, 9, 27, 19, 20, 20, 12, 20, 14, 10,
						18, 19, 19, 27, 18, 18, 16, 21, 21, 21, 20, 20, 20, 16,
						32, 10, 10, 10, 10, 9, 5, 5, 10, 8, 10, 20, 18, 20, 20,
						20, 20, 20, 18, 17, 17, 17, 17, 18, 14, 15, 9, 10, 18,
						17, 22, 9, 12, 17, 12, 17, 8, 19, 14, 15, 20, 20, 18, 7,
						8, 8, 8, 7, 6, 2, 24, 8, 13, 13, 14, 15, 14, 13, 14, 4,
						4, 3, 4, 3, 5, 8, 4, 10, 3, 10, 14, 9, 17, 8, 13, 11,
						15, 10, 13, 13, 12, 13, 32, 28, 21 };

				break;

			case 36:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 23, 27, 13, 17, 19, 23, 12, 11,
						19, 21, 3, 8, 16, 10, 31, 21, 23, 23, 13, 22, 16, 11,
						21, 19, 23, 31, 20, 22, 19, 24, 23, 24, 23, 23, 23, 18,
						18, 19, 11, 11, 11, 11, 10, 7, 7, 11, 9, 11, 21, 21,
						22, 22, 22, 22, 23, 19, 20, 19, 19, 19, 21, 16, 16, 11,
						10, 21, 19, 25, 10, 14, 19, 14, 19, 9, 21, 16, 16, 22,
						23, 21, 8, 8, 9, 9, 9, 8, 2, 27, 10, 15, 16, 15, 17, 16,
						15, 16, 5, 5, 4, 5, 4, 6, 9, 5, 11, 4, 11, 15, 10, 19,
						8, 16, 12, 17, 12, 14, 14, 15, 14, 36, 30, 23 };

				break;

			case 51:
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F',
						'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P',
						'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á',
						'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë',
						'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò',
						'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř',
						'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*',
						'@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')',
						']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^',
						'.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿',
						'_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', 'x', 'c' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 33, 38, 18, 25, 27, 32, 15, 13,
						26, 27, 6, 11, 23, 15, 43, 29, 31, 33, 18, 32, 22, 15,
						29, 26, 31, 44, 28, 29, 26, 33, 33, 32, 33, 34, 33, 25,
						25, 27, 15, 15, 16, 15, 15, 8, 8, 16, 13, 15, 29, 29,
						31, 31, 31, 31, 31, 26, 26, 26, 26, 26, 29, 22, 22, 15,
						15, 29, 26, 28, 14, 20, 25, 19, 26, 14, 29, 21, 23, 31,
						31, 28, 10, 12, 13, 13, 11, 10, 4, 38, 12, 20, 20, 23,
						22, 23, 22, 21, 12, 5, 6, 4, 8, 12, 6, 16, 6, 15, 22,
						41, 13, 20, 17, 24, 17, 19, 20, 20, 18, 50, 52, 33 };

				break;
		}
		// As in the menu builder, the fifth argument is the width of the first entry, which is 'A'
		// here too.
		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Builds the digit fonts used for stars and coins from short tables: a leading glyph listed as
	 * 'Q' or '@', a slash, the ten digits, a space and, at some heights, extra signs. The strip
	 * height selects the table, and height 13 also checks the width. Any other height throws
	 * NullPointerException at the return.
	 */
	private static GFont createGFontNumericStars(Image gFontImg) {
		char[] fontChars = null;
		short[] fontCharsWidth = null;
		int spaceBetweenChars = 0;
		switch (gFontImg.getHeight()) {
			case 7:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', '+', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] {
						8, 4, 5, 3, 4, 4, 5, 4, 4, 4, 4, 4, 4, 2 };

				break;

			case 9:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 9, 5, 7, 4, 5, 4, 6, 4, 5, 5, 5, 5,
						6, 0, 9 };

				break;

			case 10:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 11, 6, 8, 5, 8, 5, 8, 6, 6, 6, 6, 6,
						11 };

				break;

			case 13:

				// Two height-13 strips: narrower than 121 pixels uses the 'Q' table, while 121 or
				// wider uses the '@' table, which adds '+' and '%'. A 120-wide strip takes the
				// first branch and a 121-wide one the second.
				if (gFontImg.getWidth() < 121) {
					fontChars = new char[] {
							'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7',
							'8', '9', ' ' };

					spaceBetweenChars = 0;
					fontCharsWidth = new short[] { 15, 8, 11, 6, 8, 7, 10, 7, 7, 8, 8,
							7, 15 };

				} else {
					fontChars = new char[] {
							'@', '/', '0', '1', '2', '3', '4', '5', '6', '7',
							'8', '9', '+', '%', ' ' };

					spaceBetweenChars = 0;
					fontCharsWidth = new short[] { 14, 8, 10, 6, 8, 7, 9, 7, 8, 8, 7,
							8, 8, 13, 10 };

				}

				break;

			case 15:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 17, 10, 12, 6, 10, 7, 11, 8, 9, 9, 8,
						8, 17 };

				break;

			case 17:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 19, 10, 13, 6, 10, 8, 12, 8, 9, 10, 9,
						9, 19 };

				break;

			case 18:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 20, 11, 15, 7, 10, 9, 13, 10, 10, 10,
						11, 11, 20 };

				break;
			case 19:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 23, 12, 16, 7, 13, 10, 14, 10, 12,
						12, 11, 12, 23 };

				break;
			case 22:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 25, 14, 17, 8, 14, 11, 15, 11, 12,
						13, 12, 13, 25 };

				break;
			case 24:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 28, 15, 20, 9, 16, 12, 18, 12, 14,
						14, 14, 13, 28 };

				break;
			case 35:
				fontChars = new char[] {
						'Q', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8',
						'9', ' ' };

				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 41, 21, 28, 13, 20, 17, 25, 17, 19,
						20, 20, 18, 41 };

				break;
		}
		// fontCharsWidth[0] is the width of the leading glyph, 'Q' or '@' depending on the table
		// chosen.
		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Loads one font by index. It reads the strip from graphicsBaseDir and hands it to the builder
	 * for that font family, filling the slot only when it is empty. GFONT_NUMERIC has no case and
	 * changes nothing. An out-of-range index throws ArrayIndexOutOfBoundsException at the null
	 * check.
	 */
	public static void loadGFont(int gFontIdx) {
		Image gFontImg;
		if (resGFonts[gFontIdx] == null)
			switch (gFontIdx) {
				case GFONT_MENU:
					gFontImg = createImage(graphicsBaseDir + "font_main.png");
					// Checking for a null image keeps the builder from being called, since the
					// builder reads the image height at once.
					if (gFontImg != null)
						resGFonts[gFontIdx] = createGFontMenu(gFontImg);
					break;
				// The small font uses its own builder, whose tables differ from the menu font's,
				// including the 'x' and 'c' entries.
				case GFONT_SMALL:
					gFontImg = createImage(graphicsBaseDir + "font_small.png");
					if (gFontImg != null)
						resGFonts[gFontIdx] = createGFontSmall(gFontImg);
					break;
				// The stars and coins fonts share createGFontNumericStars. Each is built from its
				// own file, so each gets the table that matches its own height and width.
				case GFONT_SMALL_STARS:
					gFontImg = createImage(graphicsBaseDir + "font_small_stars.png");
					if (gFontImg != null)
						resGFonts[gFontIdx] = createGFontNumericStars(gFontImg);
					break;
				case GFONT_SMALL_COINS:
					gFontImg = createImage(graphicsBaseDir + "font_small_coins.png");
					if (gFontImg != null)
						resGFonts[gFontIdx] = createGFontNumericStars(gFontImg);
					break;
			}
	}

	/**
	 * Clears one font slot and suggests a collection. loadGFont rebuilds the font the next time it
	 * is requested.
	 */
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;
		System.gc();
	}

	/**
	 * Loads each listed font in order. No collection request follows.
	 */
	public static void loadGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; ++i) {
			loadGFont(gFontsIdx[i]);
		}
	}

	/**
	 * Clears each listed slot, then requests one collection for the batch. An out-of-range index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void freeGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; ++i) {
			resGFonts[gFontsIdx[i]] = null;
		}
		System.gc();
	}

	/**
	 * Unlike the other loaders, this one has no filled-slot check, so every call creates a fresh
	 * ResourceBundle and replaces the cached one. Only TEXT_MAIN sets a path, and that path is
	 * absolute and does not use graphicsBaseDir.
	 */
	public static void loadText(int textIdx) {
		String textPath = null;
		switch (textIdx) {
			case TEXT_MAIN:
				textPath = "/m.csr";
				break;
		}
		// Any index other than TEXT_MAIN arrives here with a null path, which is passed to the
		// constructor as it is. For an index of 1 or more, the constructor runs first and then the
		// store throws ArrayIndexOutOfBoundsException.
		resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
	}

	/**
	 * Clears the single text slot when given TEXT_MAIN. Any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
		System.gc();
	}

	/**
	 * Runs one fixed batch of loads, then preloads sound effects by file name. Repeated indices in
	 * the batch do no harm, because each loader skips filled slots. Indices without a file, such
	 * as IMG_TABLE_CHAIN and GFONT_NUMERIC, load nothing. Call initGraphicsDirs first so that
	 * paths point at the right resolution folder.
	 */
	public static void loadAllResources() {
		loadImages(new int[] {IMG_BG, IMG_ABOUT_LOGO});

		// SPR_MENU_TABLE is requested again a few lines down; only this first request reads the
		// file.
		loadSprites(new int[] {SPR_MENU_ICON, SPR_MENU_TABLE});

		loadGFont(GFONT_SMALL);

		// IMG_BG repeats an earlier request, and IMG_COINS is requested again on the next line.
		// Both repeats are skipped by the filled-slot check, so only IMG_LOCK is new here.
		loadImages(new int[] {IMG_BG, IMG_COINS, IMG_LOCK});
		loadImages(new int[] {IMG_COINS});

		// GFONT_NUMERIC has no case in loadGFont, so this leaves its slot null. GFONT_MENU and the
		// stars and coins fonts are not loaded anywhere in this method.
		loadGFonts(new int[] {GFONT_NUMERIC});

		// IMG_TABLE_CHAIN ends in a bare break in loadImage, so only the other three images in
		// this list are read.
		loadImages(new int[] {IMG_GAME_BG, IMG_TABLE_CHAIN, IMG_TRANSP_TILE, IMG_CRIT});
		loadSprites(new int[] {SPR_SHOT_M, SPR_MENU_TABLE, SPR_GAME_MENU_ICON});
		loadImages(new int[] {IMG_POISON});
		loadSprites(new int[] {SPR_METEOR, SPR_EXPLOSION, SPR_FROST, SPR_POISON});
		loadImages(new int[] {IMG_FROZEN_1, IMG_FROZEN_2, IMG_FROZEN_3, IMG_FROZEN_4, IMG_ENEMY_SHOT});
		// Only the first-tier orc sprites and the two health bars are loaded here. The other enemy
		// sprites stay null until they are requested through loadSprite or loadSprites.
		loadSprites(new int[] {SPR_ENEMY_ORC, SPR_ENEMY_ORC_DEATH, SPR_HEALTH_BAR, SPR_HEALTH_BAR_PSN});

		// Sound effects are preloaded by bare file name. graphicsBaseDir plays no part, and how
		// SoundManager finds and keeps them lies outside this class.
		SoundManager.preloadSfx("boss-death2.wav");
		SoundManager.preloadSfx("boss-death1.wav");

		SoundManager.preloadSfx("boss-enter1.wav");

		SoundManager.preloadSfx("boss-attack1.wav");

		SoundManager.preloadSfx("wall-hit-flash1.wav");
		SoundManager.preloadSfx("wall-hit-bat1.wav");
		SoundManager.preloadSfx("wall-hit-club1.wav");
		SoundManager.preloadSfx("wall-hit-sword1.wav");
		SoundManager.preloadSfx("monster-death1.wav");

		SoundManager.preloadSfx("monster-hit2.wav");
		SoundManager.preloadSfx("monster-hit1.wav");

		SoundManager.preloadSfx("poison-shot2.wav");
		SoundManager.preloadSfx("poison-shot1.wav");
		SoundManager.preloadSfx("poison-spell1-loop.wav");

		SoundManager.preloadSfx("fire-spell1.wav");
		SoundManager.preloadSfx("ice-spell1.wav");
		SoundManager.preloadSfx("fire-invoke1.wav");
		SoundManager.preloadSfx("fire-shot2.wav");

		SoundManager.preloadSfx("fire-shot1.wav");

		SoundManager.preloadSfx("menu-positive2.wav");
		SoundManager.preloadSfx("menu-negative2.wav");
		SoundManager.preloadSfx("menu-move2.wav");
		SoundManager.preloadSfx("menu-negative1.wav");
		SoundManager.preloadSfx("menu-move1.wav");
		SoundManager.preloadSfx("menu-positive1.wav");

		SoundManager.preloadSfx("shot21.wav");
		SoundManager.preloadSfx("shot11.wav");
		SoundManager.preloadSfx("shot31.wav");
	}
}
