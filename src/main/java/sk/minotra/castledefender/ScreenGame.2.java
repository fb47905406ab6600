package sk.minotra.castledefender;

import java.util.Vector;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;

public class ScreenGame implements IScreen {
	GFont font;
	private Vector vecHint;
	// types of enemy
	private final int ENEMY_BAT = 0;
	private final int ENEMY_ORC = 1;
	private final int ENEMY_GHOST = 2;
	private final int ENEMY_GOLEM = 3;
	private final int ENEMY_CANNON = 4;
	/**
	 * This is a count, one past the highest enemy type, ENEMY_CANNON.
	 */
	private final int MAX_ENEMY_TYPE = 5;
	private final int CORPSE_DEATH = 0;
	private final int CORPSE_SUMMON = 1;
	private int backgroundPositionX = MainCanvas.WIDTH >> 1, backgroundPositionY = 0;
	private int generateWaveCounter = 85;
	private int actualWave = 0;
	private boolean timerIsAlreadyExpired = false;
	private int aimingAngle = 270;
	private final int MAX_CRITS = 50;
	/**
	 * critX, critY and critcounter are parallel arrays, and the same index describes one entry.
	 */
	private int[] critX = new int[MAX_CRITS];
	private int[] critY = new int[MAX_CRITS];
	private int[] critcounter = new int[MAX_CRITS];
	private int currentlyShowingUnlockedItem = 0;
	private int thisStageCash = 0;
	private int itemsShowed = 0;
	// tower options
	private int shotCounter = 0;
	// constants
	private int INT_NULL = -9999;
	// counters
	private int MAX_SHOTS = 60;
	/**
	 * The column math divides by a literal 7, so this count must stay 7 for generateX to match it.
	 */
	private int MAX_LAYERS = 7;
	private int MAX_ENEMIES = 20;
	private int MAX_CORPSES = 50;
	// tower
	private int actualShot = 0;
	// tower upgrades
	private int towerOneActualShot = 0, towerTwoActualShot = 0;
	private int additionalTowerLvl = 0;
	private int enemiesKilled = 0;
	private int generateX[], COLLISION_LAYER_W, LEFT_OFFSET;
	// spells
	private int MAX_METEORS = 100;
	private int MAX_POISONS = 100;
	private int MAX_FROST = 100;
	private final int SPELL_FIRE = 0;
	private final int SPELL_FROST = 1;
	private final int SPELL_POISON = 2;
	// enemy
	private int enemyW = 20;
	private int enemyH = 20;
	private int enemyMaxHealth = 9999;
	private int STATE_WALK = 0;
	private int STATE_ATTACK = 1;
	private int STATE_WAIT = 2;
	private int STATE_DEAD = 3;
	private int STATE_JUMP = 4;
	private int STATE_HIDE = 5;
	private int STATE_SHOW = 6;
	private boolean clearField = false;
	/**
	 * The animation runs forward and back without repeating the end frames, so it loops smoothly.
	 */
	private int frameSequence[] = { 0, 1, 2, 3, 2, 1 };
	// game data
	private int level = 1;
	private int menuSelected = 0;
	private int consumableSelected = 0;
	private int menuMode = 0;
	private int spellsPassiveAdditionFromConsumable = 0;
	private int startCounter = 0;
	private final int MAX_ENEMY_SHOTS = 100;
	// boss
	private boolean bossInThisStage = false, bossIsReadyToGo = false, bossLoaded = false;
	private boolean bossInited = false;
	private int bossJumpCounter = 0;
	private int bossAttackCounter = 0;
	private int bossDroppedItem = INT_NULL;
	public boolean bossDead = false;
	private int bossAlertTimer = 0;
	private int bossCorpsePositionX = INT_NULL, bossCorpsePositionY = INT_NULL;
	// health potion
	private boolean playerUsedHP = false;
	// UI
	private boolean shakeBackground = false;
	private int WAVE_DELAY = 2 * 60;
	private boolean firstWave = true;
	private int gameOverTimer = 0;
	private int notEnoughTimer = 0;
	private int[] TowerUpgradeLvl = new int[16];
	private int[] FenceUpgradeLvl = new int[8];
	private int[] TowerAddUpgradeLvl = new int[8];
	private int nextMode = 0;
	private int aimSelected = 0;
	private int bossWalkAnimationCounter = 0;
	private int lavaCounter = 0;
	private int bblX = INT_NULL, bblY = INT_NULL;
	/**
	 * These texts, like the layout fields that read MainCanvas.WIDTH, are fetched when the screen
	 * is constructed. MainCanvas.texts must therefore be ready before a ScreenGame is created.
	 */
	private String hint1 = MainCanvas.texts.getString("HINT_1");
	private String lO = MainCanvas.texts.getString("LIMITED_OFFER");
	private String rec1 = MainCanvas.texts.getString("RECOMEND_1"), rec2 = MainCanvas.texts.getString("RECOMEND_2");
	private String rec3 = MainCanvas.texts.getString("RECOMEND_3"), rec4 = MainCanvas.texts.getString("RECOMEND_4");
	private String rec5 = MainCanvas.texts.getString("RECOMEND_5"), stageRew = MainCanvas.texts
			.getString("STAGE_REWARD");
	private String freeTe = MainCanvas.texts.getString("FREE"), fFree = MainCanvas.texts.getString("FIRST_FREE"),
			fLf = MainCanvas.texts.getString("FIRST_LVL_FREE");
	/**
	 * Potion labels are the count followed by "X", so a count of 3 gives "3X". They are built
	 * once, when the screen is constructed.
	 */
	private char[] healthPot = String.valueOf(Player.getConsumableCount(0) + "X").toCharArray();
	private char[] manaPot = String.valueOf(Player.getConsumableCount(1) + "X").toCharArray();
	private char[] otherPot = String.valueOf(Player.getConsumableCount(2) + "X").toCharArray();
	Sprite spr = null;
	Sprite sprCannon = null;
	public int enemyFrame = 0;
	public int flagFrame = 0;
	private boolean winLoseCounterUpdated = false;
	private int checker = 0;
	private int towerUpgradeTimeout = 0;
	private boolean allWavesGenerated = false;
	private int[] stageBonus = new int[4];
	private boolean winStatUpdated = false;
	private boolean enemiesAreMoving = true;
	public int updateCounter = 0;
	public int updateGameCounter = 0;
	int bossMinionType = 1;
	private int bossUpdateCounter = 0;
	private int enemiesTotalCount = 0;
	private boolean batS = false, orcS = false, golemS = false;
	private boolean bossCashAlreadyAdded = false;
	private int lastMode = 0;
	private int selectorAnimation = 0;
	private int tutorialAnimation = 0;
	private String specialOfferQuantity = "10X";
	private String specialOfferOldPrice = "600";
	private String specialOfferNewPrice = "300";
	private String specialOfferDiscount = "20";
	private String specialOfferSaving = "200";
	private String save = MainCanvas.texts.getString("SAVE");
	private String free = MainCanvas.texts.getString("FREE");
	private String coins = MainCanvas.texts.getString("COINS");
	private String spec_offer = MainCanvas.texts.getString("SPECIAL_OFFER");
	private int yesAnimation = -10;
	private boolean specialTomeOfPowerThing = false;
	private int countDownNumber = 10;
	private int towerAnimation = 0;
	private boolean showNewTower = false;
	private int plusHealthAnimationFrame = 0;
	private int plusManaAnimationFrame = 0;
	private int plusShieldAnimationFrame = 0;
	private int lastHealthStatus = 0;
	private int lastManaStatus = 0;
	private int lastShieldStatus = 0;
	private int cannonWalkFrame = 0;
	private boolean canonS = false;
	private int[] spellSelectorAnimation = new int[3];
	private boolean hintFrom3xDeath = false;
	private boolean stageBonusFail = false;
	int ke = 0;
	private int showHintItemId = -9999;
	public int paintAimX = 0;
	public int paintAimY = 0;
	int pointerX = 0;
	int pointerY = 0;
	int a = 0;
	int touch = 0;
	private int[][][] genEnemyType = new int[5][10][10], genEnemyForm = new int[5][10][10];
	MainCanvas mainCanvas;

	public ScreenGame(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Splits the screen into MAX_LAYERS equal columns and stores each column's centre X. Since %
	 * binds tighter than >>, LEFT_OFFSET is half the leftover width, which centres the grid. For
	 * WIDTH 240: leftover 2, offset 1, column 34, so centres run 18, 52 … 222.
	 */
	private void calculatePositions() {
		LEFT_OFFSET = MainCanvas.WIDTH % 7 >> 1;
		COLLISION_LAYER_W = MainCanvas.WIDTH / 7;
		generateX = new int[MAX_LAYERS];
		for (int i = 0; i < MAX_LAYERS; i++)
			generateX[i] = LEFT_OFFSET + COLLISION_LAYER_W * i + (COLLISION_LAYER_W >> 1);
	}

	/**
	 * Wraps a hint to three quarters of sprite 0's width, for example 150 for a 200 wide sprite,
	 * and centres the block. The minus binds before >>, so X is (WIDTH - vectorW) / 2. The font
	 * field must be set before this is called.
	 */
	private void prepareVector(String text) {
		vectorW = Resources.resSprs[0].getWidth() - Resources.resSprs[0].getWidth() / 4;
		vectorX = MainCanvas.WIDTH - vectorW >> 1;
		vecHint = Common.separateTextToLines(text, vectorW, font);
		vectorH = vecHint.size() * font.getHeight();
		vectorY = MainCanvas.HEIGHT - vectorH >> 1;
	}

	/**
	 * Same as prepareVector, but the block is half of sprite 0's width plus 10.
	 */
	private void prepareLimitedVector(String text) {
		vectorW = Resources.resSprs[0].getWidth() / 2 + 10;
		vectorX = MainCanvas.WIDTH - vectorW >> 1;
		vecHint = Common.separateTextToLines(text, vectorW, font);
		vectorH = vecHint.size() * font.getHeight();
		vectorY = MainCanvas.HEIGHT - vectorH >> 1;
	}

	private void loadEnvironment() {
		System.out.println("natahujem veze 1");
		// tower
		TowerUpgradeLvl[0] = 100;
		TowerUpgradeLvl[1] = 101;
		TowerUpgradeLvl[2] = 102;
		TowerUpgradeLvl[3] = 103;
		TowerUpgradeLvl[4] = 104;
		TowerUpgradeLvl[5] = 105;
		TowerUpgradeLvl[6] = 106;
		TowerUpgradeLvl[7] = 107;
		TowerUpgradeLvl[8] = 110;
		TowerUpgradeLvl[9] = 111;
		TowerUpgradeLvl[10] = 112;
		TowerUpgradeLvl[11] = 113;
		TowerUpgradeLvl[12] = 114;
		TowerUpgradeLvl[13] = 115;
		TowerUpgradeLvl[14] = 116;
		TowerUpgradeLvl[15] = 117;
		// tower fence
		FenceUpgradeLvl[0] = 51;
		FenceUpgradeLvl[1] = 52;
		FenceUpgradeLvl[2] = 53;
		FenceUpgradeLvl[3] = 54;
		FenceUpgradeLvl[4] = 55;
		FenceUpgradeLvl[5] = 56;
		FenceUpgradeLvl[6] = 57;
		FenceUpgradeLvl[7] = 58;
		// tower additions
		TowerAddUpgradeLvl[0] = 89;
		TowerAddUpgradeLvl[1] = 90;
		TowerAddUpgradeLvl[2] = 91;
		TowerAddUpgradeLvl[3] = 92;
		TowerAddUpgradeLvl[4] = 93;
		TowerAddUpgradeLvl[5] = 94;
		TowerAddUpgradeLvl[6] = 95;
		TowerAddUpgradeLvl[7] = 96;

		// Every 100 stat points above 1000 is one step. Steps pass thresholds 1, 3, 6, 10, 15, 21
		// and 28 for levels 1 to 7. A stat of 1650 gives 6 steps, which is level 3. Anything below
		// 1100, including values under 1000, stays at level 0.
		int hp = Player.getStatValue(1);
		hp -= 1000;
		hp /= 100;
		int UPG_ON_LVL = 0;
		if (hp >= 1 && hp < 3)
			UPG_ON_LVL = 1;
		else if (hp >= 3 && hp < 6)
			UPG_ON_LVL = 2;
		else if (hp >= 6 && hp < 10)
			UPG_ON_LVL = 3;
		else if (hp >= 10 && hp < 15)
			UPG_ON_LVL = 4;
		else if (hp >= 15 && hp < 21)
			UPG_ON_LVL = 5;
		else if (hp >= 21 && hp < 28)
			UPG_ON_LVL = 6;
		else if (hp >= 28)
			UPG_ON_LVL = 7;
		// Player.towerUpgradeLvl + diff equals UPG_ON_LVL, so the "1" resources always use the
		// level the stat reaches, from 0 to 7.
		int diff = UPG_ON_LVL - Player.towerUpgradeLvl;

		// FenceUpgradeLvl and TowerAddUpgradeLvl hold 8 entries, so Player.towerUpgradeLvl must be
		// 0 to 7.
		towerResId = TowerUpgradeLvl[Player.towerUpgradeLvl];
		towerFenceResId = FenceUpgradeLvl[Player.towerUpgradeLvl];
		towerAddResId = TowerAddUpgradeLvl[Player.towerUpgradeLvl];

		towerResId1 = TowerUpgradeLvl[Player.towerUpgradeLvl + diff];
		towerFenceResId1 = FenceUpgradeLvl[Player.towerUpgradeLvl + diff];
		towerAddResId1 = TowerAddUpgradeLvl[Player.towerUpgradeLvl + diff];
		System.out.println("natahujem veze 2");
		System.out.println("natahujem obrazky 1");
		Resources.loadImages(new int[] { 2, 5, 6, 13, 17, 18, 19, 3, 20, 25, 29, 40, 41 });
		System.out.println("natahujem obrazky 2");
		Resources.loadSprites(new int[] { 5, 7, 0, 124, 79, towerResId, towerFenceResId, towerAddResId, towerResId1,
				towerFenceResId1, towerAddResId1, 110, 111, 112, 113, 114, 115, 116, 117, 61, 62, 85, 75, 76, 63, 69,
				67, 69, 66, 70, 78, 88, 99 });
		System.out.println("natahujem obrazky 3");
		// calculating basement position stuff
		lavaOffsetMin = Resources.resSprs[towerFenceResId].getHeight() + 5;
		lavaOffsetMax = MainCanvas.HEIGHT >> 1;
		lavaOffsetStep = lavaOffsetMax - lavaOffsetMin;
		// Integer division, so the step is rounded down. ShopItems.MAX_VALUE[15] must not be zero.
		lavaOffsetStep /= ShopItems.MAX_VALUE[15];
		towerWallHeight = Resources.resSprs[towerResId].getHeight();
	}

	private void loadEnemies() {

		System.out.println("natahujem nepriatelov 1");
		// load enemies
		Resources.loadImages(new int[] { 9, 10, 11, 12, 14 });
		System.out.println("natahujem nepriatelov 2");
		Resources.loadSprites(new int[] { enemy_bat, enemy_bat_attack, enemy_bat_death, enemy_orc, enemy_orc_attack,
				enemy_orc_death, enemy_ghost, enemy_ghost_attack, enemy_ghost_death, enemy_golem, enemy_golem_attack,
				enemy_golem_death, 46, 49, 47, 48, 50, 6, 123 });
	}

	private void loadBoss() {
		// The flag makes repeated calls load the boss assets only once. releaseBoss clears it so
		// they can load again.
		if (!bossLoaded) {
			Resources.loadImages(new int[] { 16, 35, 36, 37, 38, 39 });
			Resources.loadSprites(new int[] { 125, 126, 45, 87, 83, 6, 123 });
			bossLoaded = true;
		}
	}

	private void loadSpells() {
		System.out.println("natahujem spell 1");
		Resources.loadImages(new int[] { 8, 32 });
		Resources.loadSprites(new int[] { 71, 44, 120, 121, 82, 122, 72, 73, 68, 80 });
		System.out.println("natahujem spell 2");
	}

	private void releaseSpells() {
		Resources.freeImages(new int[] { 8, 32 });
		Resources.freeSprites(new int[] { 44, 120, 121, 82, 122, 72, 73, 68, 80 });

	}

	private void releaseBoss() {
		Resources.freeImages(new int[] { 16 });
		Resources.freeSprites(new int[] { 125, 126, 87, 45, 83 });
		bossLoaded = false;
	}

	private void releaseEnemies() {
		Resources.freeImages(new int[] { 9, 10, 11, 12, 14 });
		Resources.freeSprites(new int[] { 14, 26, 38, 8, 20, 32, 10, 22, 34, 12, 24, 36, 46, 49, 47, 48, 50, 15, 27,
				39, 9, 21, 33, 11, 23, 35, 13, 25, 37, 16, 28, 40, 17, 29, 41, 18, 30, 42, 19, 31, 43, 6, 123 });

	}

	private void releaseEnvironment() {
		Resources.freeImages(new int[] { 2, 5, 6, 13, 17, 18, 19, 21, 20, 40 });
		Resources.freeSprites(new int[] { 5, 7, 0, 124, 79, towerResId, towerFenceResId, 61, 62, 75, 76, 63, 69, 67,
				69, 66, 78, 99 });

	}

	/**
	 * Frees the enemy, spell and environment assets loaded for the stage when the screen is
	 * hidden.
	 */
	@Override
	public void afterHide() {
		tomeOfPowerInUsage = false;
		releaseEnemies();
		releaseSpells();
		releaseEnvironment();

	}

}
