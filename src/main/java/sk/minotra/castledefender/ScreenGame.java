package sk.minotra.castledefender;

import java.util.Vector;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Rectangle;

public class ScreenGame implements IScreen {

	MainCanvas mainCanvas;
	GFont font;
	GFont fontSmall;

	/**
	 * Static fields like this keep their values across ScreenGame instances, so a new game sees
	 * the last game's values unless it resets them.
	 */
	private static int TABLE_ANIMATION;

	/**
	 * Mode ids run from 0 to 11 and are all distinct. The static mode field holds one of them, so
	 * a new mode needs an unused value.
	 */
	private static final int MODE_STAGE_BONUS = 11;
	private static final int MODE_UNLOCK = 10;
	private static final int MODE_DROP = 9;
	private static final int MODE_TUTORIAL = 8;
	private static final int MODE_CONTINUE = 7;
	private static final int MODE_HINT = 6;
	private static final int MODE_SHOP = 5;
	private static final int MODE_GAME_OVER = 4;
	private static final int MODE_WIN = 3;
	private static final int MODE_MAIN_MENU = 2;
	private static final int MODE_PAUSE = 1;
	private static final int MODE_GAME = 0;

	/**
	 * This value matches the length of rectItems (7), so change both together.
	 */
	private static final int TOTAL_COMP_IDS = 7;
	
	private int COLLISION_LAYER_W;

	private static int iHide;
	/**
	 * This is static and public, so every ScreenGame instance and any other class read and write
	 * the same current mode.
	 */
	public static int mode;

	/**
	 * This is a static blank final, so a static initializer must assign it exactly once before the
	 * class is used.
	 */
	private static final int[] DEATHSEQUENCE;

	/**
	 * This flag is public and static, so any class can stop or resume the countdown.
	 */
	public static boolean stopCountDown = false;

	/**
	 * This is static and carries over between instances in the same way.
	 */
	private static int iTableAnimation;
	private static boolean hideScreen;

	/**
	 * This flag is static too, so it outlives the instance that set it.
	 */
	private static boolean tomeOfPowerInUsage;

	static int[] SIN_TABLE;
	/**
	 * The final only pins the array reference. Its elements can still be written by any class,
	 * since the field is public.
	 */
	public final static int[] CosTable90;
	
	/**
	 * This is a static blank final like CosTable90, so it needs a single assignment in a static
	 * initializer.
	 */
	public final static int[] AtanTable;
	
	
	private int[] frameSequence;

	private int level;
	
	private int LEFT_OFFSET;
	
	private int backgroundPositionX;
	private int backgroundPositionY;
	private int generateWaveCounter;
	private int actualWave;
	private int waves[];
	private int[] generateX;
	private int[][][] genEnemyType;
	private int[][][] genEnemyForm;
	
	private int vectorX;
	private int vectorY;
	private int vectorW;
	private int vectorH;
	
	private int playerHealth;
	private int playerShield;
	private int playerMana;
	private int playerBaseDMG;
	private int[] playerHealthW;
	private int[] playerManaW;
	private boolean playerUsedHP;
	
	private int lavaOffsetMin;
	private int lavaOffsetMax;
	private int lavaOffsetStep;
	private int lavaCounter;
	
	private int minionsCount;
	private int towerWallHeight;
	/**
	 * Setting false here matches the default for a boolean field.
	 */
	private boolean timerIsAlreadyExpired = false;

	/**
	 * This is not final and reads 0 until it is assigned.
	 */
	private int INT_NULL;
	
	private int menuSelected;
	private int consumableSelected;
	private int menuMode;
	private int aimSelected;
	private int aimingAngle;
	private int activeStaff;

	private int enemyW;
	private int enemyH;
	private int enemyMaxHealth;
	
	private int[][] enemyFireCounter;
	private int[][] enemyFrostCounter;
	private int[][] enemyPoisonCounter;
	private int[][] cannonExplosionCounter;
	
	private int startCounter;
	
	private int[][] enemyX;
	private int[][] enemyY;
	private int enemyState[][];
	private int[][] healthW;
	private int enemyHealth[][];
	private int[][] enemyType;
	private int[][] enemyAtackCounter;
	private boolean enemyAlreadyMoved[][];	

	private int shotX[];
	private int shotY[];
	private int shotCrit[];
	private int shotFromTower[];
	private int enemyShotType[];
	private int[] enemyShotX;
	private int[] enemyShotY;

	private int shotRadius[];
	private int shotAngle[];
	private int shotCounter;

	/**
	 * Blank final instance fields like this one must be assigned exactly once on every constructor
	 * path, or the class will not compile.
	 */
	private final int MAX_CRITS;
	private int[] critX;
	private int[] critY;
	private int[] critcounter;

	private int progressH[];
	private int spellH[];
	
	private int[] poisonX;
	private int[] poisonY;
	private int[] poisonTarget;
	private int[] meteorX;
	private int[] meteorY;
	private int[] meteorTarget;
	private int[] frostX;
	private int[] frostY;
	private int[] frostCounter;
	private int[] frostFrame;	
	private int[] spellCounter;
	private int[] explosionX;
	private int[] explosionY;
	private int[] explosionFrame;
	private int[] explosionParticlesFrame;
	private int[] enemyCannonShotExplosion;
	private int[] cloudX;
	private int[] cloudY;
	private int[] cloudFrame;
	private int[] frostCloudX;
	private int[] frostCloudY;
	private int[] frostCloudFrame;
	
	private int[] towerOneShotX;
	private int[] towerOneShotY;
	private int[] towerOneShotRadius;

	private int[] towerOneShotAngle;

	private int[] towerTwoShotX;
	private int[] towerTwoShotY;
	private int[] towerTwoShotRadius;
	private int[] towerTwoShotAngle;
	
	private int[][] corpseX;
	private int[][] corpseY;
	private int[][] corpseType;
	private int[][] corpseFrame;
	private int[][] corpseDirection;
	
	private final int CORPSE_SUMMON;
	private final int CORPSE_DEATH;

	int ke;

	private int enemySpeed[];
	private int enemySpeedBuffer[];
	private int enemySpeedInc[];

	/**
	 * These ids are not final and are all 0 until assigned.
	 */
	private int enemy_orc;
	private int enemy_orc_attack;
	private int enemy_orc_death;
	
	private int enemy_golem;
	private int enemy_golem_attack;
	private int enemy_golem_death;
	
	private int enemy_bat;
	private int enemy_bat_attack;
	private int enemy_bat_death;
	
	private int enemy_ghost;
	private int enemy_ghost_attack;
	private int enemy_ghost_death;
		
	/**
	 * These states are not final and default to 0. Until they are assigned, they all compare equal
	 * to each other.
	 */
	private int STATE_WALK;
	private int STATE_ATTACK;
	private int STATE_WAIT;
	private int STATE_DEAD;
	private int STATE_JUMP;
	private int STATE_HIDE;
	private int STATE_SHOW;
	
	private final int ENEMY_BAT;
	private final int ENEMY_ORC;
	private final int ENEMY_GHOST;
	private final int ENEMY_GOLEM;
	private final int ENEMY_CANNON;
	private final int MAX_ENEMY_TYPE;
	private boolean clearField = false;

	private int MAX_LAYERS;
	private int actualShot = 0;
	private int towerOneActualShot = 0;
	private int towerTwoActualShot = 0;
	/**
	 * These limits start at 0 and only take effect once reassigned.
	 */
	private int MAX_SHOTS = 0;
	
	private int enemiesKilled = 0;
	private int enemiesTotalCount;
	private boolean enemiesAreMoving;
	private int MAX_METEORS = 0;
	private int MAX_FROST = 0;
	private int MAX_POISONS = 0;
	private int MAX_ENEMIES = 0;
	private int MAX_CORPSES = 0;

	private final int MAX_ENEMY_SHOTS;

	private int backgroundPosCounter;
	private boolean shakeBackground;

	private int WAVE_DELAY;
	private boolean firstWave;

	private int additionalTowerLvl;
	
	private int[] TowerUpgradeLvl;
	private int[] FenceUpgradeLvl;
	private int[] TowerAddUpgradeLvl;
	private int towerUpgradeTimeout;
	
	private int towerResId;
	private int towerResId1;
	private int towerFenceResId;
	private int towerFenceResId1;
	private int towerAddResId;
	private int towerAddResId1;
	
	private final int SPELL_FIRE;
	private final int SPELL_FROST;
	private final int SPELL_POISON;
	
	private int spellsPassiveAdditionFromConsumable;
	
	/**
	 * These boss health values are long, so arithmetic that mixes them with int fields is done in
	 * 64 bits.
	 */
	private long bossHealth;
	private long bossMaxHealth;
	private long bossLastHpBorder;
	private int bossPositionX;
	private int bossPositionY;
	private int bossSpeed;
	private int bossSpeedBuffer;
	private int bossHeight;
	private int bossWidth;
	
	private boolean bossInThisStage;
	private boolean bossIsReadyToGo;
	private boolean bossLoaded;
	private boolean bossInited;
	
	private int bossDroppedItem;
	private int bossShotPositionX;
	private int bossShotPositionY;
	private int bossJumpCounter;
	private int bossAttackCounter;
	private int bossWalkAnimationCounter;
	private int bossUpdateCounter;
	int bossMinionType;
	private boolean bossCashAlreadyAdded;
	
	private int bossCorpsePositionX;
	private int bossCorpsePositionY;
	
	private int bossState;
	private int bossAlertTimer;

	private int [] spellSelectorAnimation;

	public int paintAimX = 0;
	public int paintAimY = 0;
	
	public boolean bossDead;
	
	public int flagFrame = 0;
	public int enemyFrame;
	
	private int tomeOfPowerTimer;
	private boolean specialTomeOfPowerThing;
	
	private int bossCorpseFrame;
	
	long modeDelay;
	private int nextMode;
	private int lastMode;
	private long continueStartTime;
	private int gameOverTimer;
	private int notEnoughTimer;
	
	private boolean showNewTower;
	private int towerAnimation;
	private int countDownNumber;
	
	private boolean winStatUpdated = false;
	private boolean winLoseCounterUpdated = false;

	private int[] stageBonus;
	private boolean stageBonusFail;
	private int thisStageCash;
	private int currentlyShowingUnlockedItem;
	private int itemsShowed;
	private int showHintItemId;
	private boolean hintFrom3xDeath;

	private int plusHealthAnimationFrame;
	private int plusManaAnimationFrame;
	private int plusShieldAnimationFrame;
	
	private int lastHealthStatus;
	private int lastManaStatus;
	private int lastShieldStatus;

	private boolean allWavesGenerated;

	private int checker;
	public int updateCounter;
	public int updateGameCounter;

	private boolean batS;
	private boolean orcS;
	private boolean golemS;
	private boolean canonS;
	private int cannonWalkFrame;

	private int selectorAnimation;
	private int tutorialAnimation;
	private int yesAnimation;

	private int bblX;
	private int bblY;

	Sprite spr;
	Sprite sprCannon;

	Rectangle rectSelector;
	/**
	 * The seven slots start as null and must be filled before use.
	 */
	Rectangle[] rectItems = new Rectangle[7];

	// HUD and menu texts
	char[] chrBossComming;
	/**
	 * A raw Vector stores Object, so each element must be cast when read.
	 */
	Vector chrBossDrop;
	char[] chrCash;
	char[] chrCoins;
	char[] chrEnemiesKilled;
	Vector chrFailH;
	Vector chrFailNH;
	char[] chrHealth;
	String chrHealthBonus;
	char[] chrHealthTxt;
	char[] chrLostBonus;
	char[] chrMana;
	char[] chrStage;
	String chrStageBonus;
	char[] chrStageComplete;
	char[] chrStageFailed;
	char[] chrStageStart;
	char[] chrTotal;
	String strNEHP;
	String strNEM;
	String strNEMP;
	String strNESR;
	String strSIC;
	String strUnlocked;
	private Vector vecHint;
	Vector vecNotEnough;
	private String hint1;
	private String lO;
	private String rec1;
	private String rec2;
	private String rec3;
	private String rec4;
	private String rec5;
	private String stageRew;
	private String freeTe;
	private String fFree;
	private String fLf;
	private char[] healthPot;
	private char[] manaPot;
	private char[] otherPot;

	// special offer texts
	private String specialOfferQuantity;
	private String specialOfferOldPrice;
	private String specialOfferNewPrice;
	private String specialOfferDiscount;
	private String specialOfferSaving;
	private String save;
	private String free;
	private String coins;
	private String spec_offer;
	
	private int staffBgTop;
	private int staffBgBottom;
	private int staffTop;
	
	int pointerX;
	int pointerY;
	int a;
	int touch;
}
