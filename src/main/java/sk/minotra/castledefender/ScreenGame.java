/*
 * Runs one stage of the tower-defence game. beforeShow loads sprites, fills the fixed-size slot
 * arrays and lookup tables, and reads the player's stats; update then advances one tick and paint
 * draws the current mode. Enemies, shots, spells, corpses and effects live in parallel arrays
 * whose empty slots hold INT_NULL, and most add methods take the first free slot. In play the
 * order inside one update matters: shots hit before enemies move, clearField is set true and then
 * cleared by any remaining corpse or live enemy, and updateGameOverWin reads it later to decide a
 * win. Key and pointer handlers move between modes, and the table modes slide in with
 * iTableAnimation and out with iHide before the next screen is chosen.
 */
package sk.minotra.castledefender;

import android.graphics.Bitmap;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;
import sk.minotra.castledefender.util.RandomNum;
import sk.minotra.castledefender.util.Rectangle;

/**
 * Game-screen logic for bosses, enemy movement and attacks, enemy shots,
 * corpses, and the win/lose checks.
 *
 * Game screen painter: the playfield, the in-game menu, the hint and offer table, and the
 * stage-complete and stage-bonus tables. The menu, win and bonus screens first repaint the whole
 * game and cover it with the tiled menu background before drawing their table.
 *
 * Paints the in-game overlays and stage tables and runs the tower-upgrade animation. Most tables
 * slide with iTableAnimation and shift by iHide while hideScreen is set.
 *
 * Draws the enemy layer, enemy shots, corpses, spell bar, frost and poison effects for the game
 * screen. The painting methods also advance some animation counters, so painting more or less
 * often changes animation speed.
 *
 * Game screen whose mode picks the key handling. Mode 0 accepts spell and consumable keys, mode 1
 * moves a three-entry menu, and the other modes react only to the left function key or -7.
 */
public class ScreenGame implements IScreen {

	/**
	 * Owning canvas. update asks it to repaint after every tick, autoShot and paintUnlock read its
	 * height and width, and the pointer handlers send synthetic key releases through it so touch
	 * follows the key paths.
	 */
	MainCanvas mainCanvas;
	// fonts
	GFont font;
	GFont fontSmall;

	/**
	 * Full slide distance of the table animation, three halves of sprite 0's width. It is static
	 * and recomputed by beforeShow and resetShowAnimation, and paintMenu reads it to size the clip
	 * strip while the table grows in.
	 */
	private static int TABLE_ANIMATION;

	/**
	 * Mode numbers for mode, nextMode and lastMode. Some handlers set mode or nextMode to the bare
	 * numbers 5, 6 and 10 rather than these names, so the values must not be renumbered.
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

	private static final int TOTAL_COMP_IDS = 7;
	
	/**
	 * Width of one of the seven enemy columns, WIDTH / 7. calculatePositions sets it and
	 * getShotLayer divides by it, so it must be set before any shot is tested for a hit, or the
	 * division fails.
	 */
	private int COLLISION_LAYER_W;

	/**
	 * Horizontal offset of the sliding table while hideScreen is set. It starts at -1 and
	 * animateHide doubles it each update; from 0 it would never grow and the slide would never
	 * end, so every caller sets it to -1 together with hideScreen.
	 */
	private static int iHide;
	/**
	 * Public and static so modeMenu and other screens can switch it. update and paint both
	 * dispatch on it, and paint itself changes it from MODE_CONTINUE to MODE_GAME_OVER.
	 */
	public static int mode;

	private static final int[] DEATHSEQUENCE;

	/**
	 * Freezes updateCountDown once a key is pressed on the continue screen. Each game update
	 * clears it again, so a later continue screen counts down afresh.
	 */
	public static boolean stopCountDown = false;

	/**
	 * Remaining slide-in distance of the current table. resetShowAnimation sets it to
	 * TABLE_ANIMATION, animateTable shrinks it to 0, and paint passes it to the Common table
	 * painters.
	 */
	private static int iTableAnimation;
	private static boolean hideScreen;

	/**
	 * Set in beforeShow when consumable 3 is owned. While set, makeDmg doubles all damage,
	 * calculatePlayerHealth adds 500 to the maximum health, and collideShot adds 5 to knockback;
	 * afterHide clears it when the screen closes.
	 */
	private static boolean tomeOfPowerInUsage;

	/**
	 * The same array as Common.SIN_TABLE: 360 entries, one per degree, of sin times 256.
	 */
	static int[] SIN_TABLE = Common.SIN_TABLE;
	public final static int[] CosTable90;
	
	public final static int[] AtanTable;

	// DEATHSEQUENCE holds the corpse death animation's frames 0 to 3. CosTable90 holds cos times
	// 256 for 0 to 90 degrees, which is Common.SIN_TABLE[90..180]. AtanTable holds atan(i / 45) in
	// whole degrees, rounded, for the index i = 0 to 45 that atan() computes.
	static {
		DEATHSEQUENCE = new int[] { 0, 1, 2, 3 };
		CosTable90 = new int[91];
		System.arraycopy(Common.SIN_TABLE, 90, CosTable90, 0, 91);
		AtanTable = new int[] { 0, 1, 3, 4, 5, 6, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 20, 21, 22, 23, 24, 25,
				26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 35, 36, 37, 38, 39, 39, 40, 41, 42, 42, 43, 44, 44, 45 };
	}
	
	/**
	 * Ping-pong walk cycle for orcs and golems. enemyFrame runs 0 to 5 and picks frames 0, 1, 2,
	 * 3, 2, 1, so the animation swings back instead of jumping from frame 3 to frame 0.
	 */
	private int frameSequence[] = { 0, 1, 2, 3, 2, 1 };

	/**
	 * Copy of Player.getStage() taken in beforeShow. It is used only to number the stage texts,
	 * which show level + 1.
	 */
	private int level = 1;
	
	/**
	 * Half the pixels left over when WIDTH is split into seven columns, so the columns sit
	 * centred. With WIDTH 480 the remainder is 4 and the offset 2.
	 */
	private int LEFT_OFFSET;
	
	// background position
	private int backgroundPositionX = MainCanvas.WIDTH >> 1, backgroundPositionY = 0;
	/**
	 * Updates since the last wave spawned; a wave spawns when it reaches WAVE_DELAY. initWaves
	 * sets it to half the delay before the stage starts, and firstWave lets the first wave skip
	 * the wait.
	 */
	private int generateWaveCounter = 85;
	/**
	 * Index of the next wave within the stage, counting from 0 up to waves.length; updateWaves
	 * selects the wave table entry by it.
	 */
	private int actualWave = 0;
	/**
	 * Only its length is read. It fixes seven wave slots per stage, and allWavesGenerated is set
	 * when actualWave reaches it.
	 */
	private int waves[];
	/**
	 * Centre x of each column, filled by calculatePositions. Enemies spawn at these x values, and
	 * spells, clouds and explosions store column indexes that the paint methods turn into pixels
	 * through this table.
	 */
	private int[] generateX;
	/**
	 * genEnemyType is indexed [generator set][stage % 10][wave] and read by updateWaves from stage
	 * 30 on; genEnemyForm has the same shape.
	 */
	private int[][][] genEnemyType = new int[5][10][10], genEnemyForm = new int[5][10][10];
	
	// Location & dimension of a vector of string
	private int vectorX;
	/**
	 * vectorX, vectorY, vectorW and vectorH frame the wrapped hint text held in vecHint;
	 * prepareVector and prepareLimitedVector always set all four together, and paintHint draws the
	 * text inside that box.
	 */
	private int vectorY;
	private int vectorW;
	private int vectorH;
	
	/**
	 * Current health for this stage, from 0 up to the health stat, plus 500 with the tome.
	 * paintStatusTable scales it against the stat directly, and the loss check treats anything at
	 * or below 0 as dead.
	 */
	private int playerHealth;
	// shield of player
	private int playerShield;
	/**
	 * Current mana. It indexes playerManaW in paintStatusTable, so it must stay between 0 and the
	 * mana stat; regenerateMana and the mana potion both clamp to that maximum, and spells only
	 * subtract what they can afford.
	 */
	private int playerMana;
	//player's base damage
	private int playerBaseDMG;
	/**
	 * Bar-width tables with one entry per value from 0 to the maximum, built by
	 * calculatePlayerHealth.
	 */
	private int[] playerHealthW;
	private int[] playerManaW;
	/**
	 * Set when a health potion is drunk. A win only raises Player.enemiesStronger if this stayed
	 * false for the whole stage.
	 */
	private boolean playerUsedHP = false;
	
	// lava offsets
	private int lavaOffsetMin;
	/**
	 * Lava geometry from loadEnvironment: the lava top sits lavaOffsetMin above the bottom at lava
	 * level 0 and rises by lavaOffsetStep for each level of spell 3, with lavaOffsetMax, half the
	 * screen, as the top of that range.
	 */
	private int lavaOffsetMax;
	private int lavaOffsetStep;
	/**
	 * Bubble animation step, 0 to 4. Steps 0 to 3 draw the bubble frames at the current spot and
	 * step 4 picks a new spot inside the lava band.
	 */
	private int lavaCounter = 0;
	
	/**
	 * Summoned minions still alive. makeDmg lowers it for every kill while the boss fight runs,
	 * and updateBoss brings the hidden boss back once it reaches 0.
	 */
	private int minionsCount;
	/**
	 * Height of the current tower sprite. The enemy stop lines, the landing line of enemy shots,
	 * the boss walk limit and the boss shot hit line are all measured up from the bottom by it.
	 */
	private int towerWallHeight;
	/**
	 * Set when the continue countdown runs out; MODE_CONTINUE then moves on to MODE_GAME_OVER, and
	 * each game update clears it.
	 */
	private boolean timerIsAlreadyExpired = false;

	/**
	 * Marks an empty slot in the shot, enemy, meteor and explosion arrays, and that no hint item is
	 * set. It is not final, so initializers that read it must stay below this declaration.
	 */
	private int INT_NULL = -9999;
	
	// selector on MENU
	private int menuSelected = 0;
	/**
	 * Consumable passed to useConsumable when the pause menu's fire key is used while menuMode is
	 * not 0.
	 */
	private int consumableSelected = 0;
	// current menu mode for ingame meny
	private int menuMode = 0;
	/**
	 * Cycles 0 to 11, one step every two updates, in both updateAim methods.
	 */
	private int aimSelected = 0;
	/**
	 * Staff angle in degrees, kept between 205 and 335 in steps of 5. Because getAimArcY adds the
	 * sine to HEIGHT, 270 points straight up from the bottom centre, and the limits are 65 degrees
	 * either side of that.
	 */
	private int aimingAngle = 270;
	//activity of staff
	private int activeStaff;

	/**
	 * Hit-box width for collideShot. paintEnemies and paintCorpses overwrite it for each enemy
	 * they draw, twice the body width for cannons, so collisions use the value left by the last
	 * enemy or corpse painted.
	 */
	private int enemyW = 20;
	private int enemyH = 20;
	/**
	 * Length of each healthW row, one entry per health point; an enemy's full health must stay
	 * below it to fit that table.
	 */
	private int enemyMaxHealth = 9999;
	
	/**
	 * Per [layer][slot] timers that count down once an update: fire in updateMeteors, frost in
	 * updateEnemies, where a frozen enemy does nothing else, and poison in updatePoison, which
	 * deals damage while it runs.
	 */
	private int[][] enemyFireCounter;
	private int[][] enemyFrostCounter;
	private int[][] enemyPoisonCounter;
	private int[][] cannonExplosionCounter;
	
	/**
	 * Updates since the stage began. paint shows the stage title table while it is below 40, that
	 * is for the first 40 game updates.
	 */
	private int startCounter = 0;
	
	/**
	 * All enemy arrays are indexed [layer][slot]. A slot is empty when enemyX is INT_NULL;
	 * removeEnemy clears only that field, so the other arrays keep stale values until
	 * addEnemyOnLayer or swapEnemies rewrites the slot.
	 */
	private int[][] enemyX;
	private int[][] enemyY;
	private int enemyState[][];
	// healthbar
	private int[][] healthW;
	private int enemyHealth[][];
	private int[][] enemyType;
	private int[][] enemyAtackCounter;
	/**
	 * Set once an attacker has been nudged sideways in updateEnemies, so the same enemy is not
	 * nudged again on later updates.
	 */
	private boolean enemyAlreadyMoved[][];	

	/**
	 * Player shot slots. A slot is free when shotRadius is INT_NULL; x and y are derived from
	 * shotAngle and shotRadius each update, so only the radius and angle are the real state.
	 */
	private int shotX[];
	private int shotY[];
	/**
	 * 100 precomputed crit flags. actualShot walks through them one per removed shot, so about the
	 * share set up in initShots of all hits are critical.
	 */
	private int shotCrit[];
	/**
	 * 0 for a staff shot, 1 or 2 for the left or right side tower. It picks the origin in
	 * updateShots and the smaller tower damage in collideShot.
	 */
	private int shotFromTower[];
	// enemy shots
	private int enemyShotType[];
	/**
	 * Enemy shot slots, free when enemyShotX is INT_NULL; enemyShotType records the enemy type
	 * that fired, which picks fall speed, damage and image.
	 */
	private int[] enemyShotX;
	private int[] enemyShotY;

	private int shotRadius[];
	private int shotAngle[];
	/**
	 * Updates since the last volley. autoShot fires when it reaches its threshold and resets it,
	 * and paintAim pulls the staff in by the same count, up to 5, as recoil.
	 */
	private int shotCounter = 0;

	/**
	 * Sizes the crit arrays below. The loops over them walk a literal 50 entries, so the two must
	 * stay equal.
	 */
	private final int MAX_CRITS = 50;
	private int[] critX = new int[MAX_CRITS];
	private int[] critY = new int[MAX_CRITS];
	private int[] critcounter = new int[MAX_CRITS];

	/**
	 * One clip offset per game update for the stage progress bar, indexed by updateGameCounter;
	 * the win and loss paths overwrite every entry with WIDTH.
	 */
	private int progressH[];
	/**
	 * One clip height per cooldown tick for the spell icons, indexed by spellCounter so the icon
	 * refills as the cooldown runs out.
	 */
	private int spellH[];
	
	/**
	 * Falling poison drops: poisonX is a column index, poisonY a pixel y that grows each update,
	 * and poisonTarget the y where the drop bursts into a cloud.
	 */
	private int[] poisonX;
	private int[] poisonY;
	private int[] poisonTarget;
	/**
	 * Falling meteors, laid out like the poison drops: a column index, a pixel y and a target y.
	 */
	private int[] meteorX;
	private int[] meteorY;
	private int[] meteorTarget;
	/**
	 * Falling frost, laid out like the poison drops; frostFrame and frostCounter are per-slot
	 * extras.
	 */
	private int[] frostX;
	private int[] frostY;
	private int[] frostCounter;
	private int[] frostTarget;
	private int[] frostFrame;	
	/**
	 * Cooldown per spell in updates; 0 means the spell can be cast again.
	 */
	private int[] spellCounter;
	/**
	 * Explosion slots filled when a meteor lands; explosionX holds a column index like meteorX,
	 * and explosionFrame runs 0 to 6.
	 */
	private int[] explosionX;
	private int[] explosionY;
	private int[] explosionFrame;
	/**
	 * Particle frame for each enemy shot slot, reset by addEnemyShot and advanced by
	 * paintEnemyShots.
	 */
	private int[] explosionParticlesFrame;
	private int[] enemyCannonShotExplosion;
	/**
	 * Poison clouds: a column index, a pixel y and cloudFrame, which runs 0 to 4 before the slot
	 * is freed.
	 */
	private int[] cloudX;
	private int[] cloudY;
	private int[] cloudFrame;
	/**
	 * Frost clouds, laid out like the poison clouds, freed at frame 3.
	 */
	private int[] frostCloudX;
	private int[] frostCloudY;
	private int[] frostCloudFrame;
	
	// tower shots
	private int[] towerOneShotX;
	/**
	 * Separate shot slots for each side tower, with the same layout and INT_NULL marker as the
	 * player shot arrays.
	 */
	private int[] towerOneShotY;
	private int[] towerOneShotRadius;

	private int[] towerOneShotAngle;

	private int[] towerTwoShotX;
	private int[] towerTwoShotY;
	private int[] towerTwoShotRadius;
	private int[] towerTwoShotAngle;
	
	// enemy corpses
	private int[][] corpseX;
	/**
	 * Corpses per [layer][slot], free when corpseX is INT_NULL. corpseFrame counts up for a death
	 * and down for a summon, as corpseDirection says.
	 */
	private int[][] corpseY;
	private int[][] corpseType;
	private int[][] corpseFrame;
	private int[][] corpseDirection;
	
	/**
	 * Directions for addCorpse; a summon plays the death frames backwards.
	 */
	private final int CORPSE_SUMMON = 1;
	private final int CORPSE_DEATH = 0;

	/**
	 * Last key code seen by the key handlers; a release of -6 is recorded as 7777.
	 */
	int lastReleasedKey = 0;

	/**
	 * Per enemy type, in eighths of a pixel per update. updateSpeed carries the remainder in
	 * enemySpeedBuffer and exposes the whole pixels for this update in enemySpeedInc.
	 */
	private int enemySpeed[];
	private int enemySpeedBuffer[];
	private int enemySpeedInc[];

	/**
	 * Sprite indexes of the enemy set drawn by prepareEnemies; loadEnemies loads them and the
	 * paint methods draw with them.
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
	 * These states are not final. They start as the distinct values 0 to 6, and any reassignment
	 * must keep them distinct, or they compare equal to each other.
	 */
	private int STATE_WALK = 0;
	private int STATE_ATTACK = 1;
	private int STATE_WAIT = 2;
	private int STATE_DEAD = 3;
	private int STATE_JUMP = 4;
	private int STATE_HIDE = 5;
	private int STATE_SHOW = 6;
	
	/**
	 * Enemy types, also used as indexes into enemySpeed, healthW and the speed tables, so they
	 * must stay 0 to 4.
	 */
	private final int ENEMY_BAT = 0;
	private final int ENEMY_ORC = 1;
	private final int ENEMY_GHOST = 2;
	private final int ENEMY_GOLEM = 3;
	private final int ENEMY_CANNON = 4;
	private final int MAX_ENEMY_TYPE = 5;
	/**
	 * Set true at the start of each game update and cleared by any live enemy or corpse;
	 * updateGameOverWin only counts a win while it stays true.
	 */
	private boolean clearField = false;

	/**
	 * Number of columns. getWave grids are 7 by 7 and getShotLayer compares with a literal 7, so
	 * it must stay 7.
	 */
	private int MAX_LAYERS = 7;
	/**
	 * Index into shotCrit. removeShot advances it and wraps at 100, the length of shotCrit; the
	 * tower counters wrap the same way.
	 */
	private int actualShot = 0;
	private int towerOneActualShot = 0;
	private int towerTwoActualShot = 0;
	/**
	 * These limits size the arrays that initShots and initEnemies allocate: MAX_SHOTS the player
	 * and tower shots, and the MAX_ fields below the spell, enemy and corpse slots.
	 */
	private int MAX_SHOTS = 60;
	
	// enemies killed to show after winning the stage
	private int enemiesKilled = 0;
	/**
	 * Live enemies counted during each updateEnemies pass.
	 */
	private int enemiesTotalCount = 0;
	/**
	 * False while summoned minions hide. updateSpeed then leaves the speed increments as they are,
	 * and a minion that starts walking sets it true again.
	 */
	private boolean enemiesAreMoving = true;
	private int MAX_METEORS = 100;
	private int MAX_FROST = 100;
	private int MAX_POISONS = 100;
	private int MAX_ENEMIES = 20;
	private int MAX_CORPSES = 50;

	/**
	 * Size of explosionParticlesFrame. The enemy shot arrays use a literal 100 that must match it.
	 */
	private final int MAX_ENEMY_SHOTS = 100;

	/**
	 * Step of the hit shake. Both updateBoss and paintWall advance it while shakeBackground is
	 * set, and both reset it at 5.
	 */
	private int backgroundPosCounter;
	private boolean shakeBackground = false;

	/**
	 * Updates between waves, 120. It is also the base spell cooldown and the unit for the length
	 * of the progress bar table.
	 */
	private int WAVE_DELAY = 2 * 60;
	/**
	 * Lets the first wave spawn without waiting for generateWaveCounter.
	 */
	private boolean firstWave = true;

	/**
	 * Spell status 4. Above 0 the left side tower fires and its add-on is drawn; above 1 the right
	 * one does too.
	 */
	private int additionalTowerLvl = 0;
	
	/**
	 * Sprite indexes for the tower, fence and add-on per tower level, filled by loadEnvironment.
	 */
	private int[] TowerUpgradeLvl = new int[16];
	private int[] FenceUpgradeLvl = new int[8];
	private int[] TowerAddUpgradeLvl = new int[8];
	/**
	 * Updates since Player.towerWasUpgraded was seen; the sinking animation starts once it passes
	 * 20.
	 */
	private int towerUpgradeTimeout = 0;
	
	/**
	 * Sprites for the saved tower level; the fields ending in 1 hold the level the health stat
	 * reaches, and updateTowerAnimation copies them over.
	 */
	private int towerResId;
	private int towerResId1;
	private int towerFenceResId;
	private int towerFenceResId1;
	private int towerAddResId;
	private int towerAddResId1;
	
	/**
	 * Spell ids, also the indexes into spellCounter and the spell icon frames.
	 */
	private final int SPELL_FIRE = 0;
	private final int SPELL_FROST = 1;
	private final int SPELL_POISON = 2;
	
	/**
	 * Extra projectiles added to every spell cast by castSpell.
	 */
	private int spellsPassiveAdditionFromConsumable = 0;
	
	/**
	 * Boss health and its maximum are longs, so the quarter-life test in updateBoss and the bar
	 * width in paintBoss run in long arithmetic.
	 */
	private long bossHealth;
	private long bossMaxHealth;
	/**
	 * Boss health at the last minion summon. Another summon follows once a further quarter of the
	 * maximum is lost below it.
	 */
	private long bossLastHpBorder;
	private int bossPositionX;
	private int bossPositionY;
	/**
	 * Boss speed; while walking, updateBoss moves the boss down by bossSpeed / 5 pixels per
	 * update.
	 */
	private int bossSpeed;
	private int bossSpeedBuffer;
	private int bossHeight;
	private int bossWidth;
	
	/**
	 * bossInThisStage marks a stage whose number plus 1 is a multiple of 10; bossIsReadyToGo
	 * starts the boss once the waves are cleared; bossLoaded records that the boss sprites are
	 * loaded.
	 */
	private boolean bossInThisStage = false, bossIsReadyToGo = false, bossLoaded = false;
	/**
	 * Makes initBoss run only once per screen.
	 */
	private boolean bossInited = false;
	
	/**
	 * Item drawn by Player.bossStageItemDrop on a boss win; paintBossDrop expects a value from 0
	 * to 10.
	 */
	private int bossDroppedItem = INT_NULL;
	/**
	 * The boss has a single shot. addBossShot overwrites any shot still falling.
	 */
	private int bossShotPositionX;
	private int bossShotPositionY;
	/**
	 * Shared step counter for the boss jump, hide and show animations; at 8, the midpoint,
	 * paintBoss does not draw the boss.
	 */
	private int bossJumpCounter = 0;
	private int bossAttackCounter = 0;
	private int bossWalkAnimationCounter = 0;
	private int bossUpdateCounter = 0;
	int bossMinionType = 1;
	private boolean bossCashAlreadyAdded = false;
	
	/**
	 * Bottom-right corner of the boss at its death, where paintBossCorpse anchors the corpse
	 * image.
	 */
	private int bossCorpsePositionX = INT_NULL, bossCorpsePositionY = INT_NULL;
	
	/**
	 * One of the STATE_ values. It starts at 0, which equals STATE_WALK.
	 */
	private int bossState;
	// boss alert timer
	private int bossAlertTimer = 0;

	private int[] spellSelectorAnimation = new int[3];

	/**
	 * Aim dot position from the last paintAim call.
	 */
	public int paintAimX = 0;
	public int paintAimY = 0;
	
	/**
	 * Set on a boss win so the win flow shows the drop table before the shop.
	 */
	public boolean bossDead = false;
	
	public int flagFrame = 0;
	/**
	 * Walk phase 0 to 5, from updateCounter, used with frameSequence.
	 */
	public int enemyFrame = 0;
	
	private int tomeOfPowerTimer;
	/**
	 * Set when stage 14 is failed for the third time. paintUnlock then shows item 21 as a reward,
	 * and the unlock key grants it with Player.buyConsumableForCash.
	 */
	private boolean specialTomeOfPowerThing = false;
	
	private int bossCorpseFrame;
	
	long modeDelay;
	/**
	 * Where animateHide goes once the table has slid away: MODE_GAME, MODE_MAIN_MENU or MODE_SHOP.
	 */
	private int nextMode = MODE_GAME;
	/**
	 * Mode to return to from the pause menu's first item.
	 */
	private int lastMode = MODE_GAME;
	/**
	 * Time of the last countdown step on the continue screen.
	 */
	private long continueStartTime;
	/**
	 * Counts updates after the loss or the win condition. The loss path opens the continue screen
	 * past 10, the win path waits past 10, or past 30 after a boss.
	 */
	private int gameOverTimer = 0;
	/**
	 * Updates left to show the not-enough message; paint draws it while this is above 0.
	 */
	private int notEnoughTimer = 0;
	
	/**
	 * Set when the upgraded tower sprites are in place; updateNewTowerAnimation then lifts the
	 * tower back and clears it.
	 */
	private boolean showNewTower = false;
	/**
	 * Downward pixel offset of the tower and fences during an upgrade.
	 */
	private int towerAnimation = 0;
	/**
	 * Continue countdown, reset to 10 in every game update.
	 */
	private int countDownNumber = 10;
	
	/**
	 * Makes the win rewards in updateGameOverWin run only once.
	 */
	private boolean winStatUpdated = false;
	/**
	 * Makes the streak and difficulty changes in MODE_WIN and MODE_GAME_OVER run once per result;
	 * every game update clears it.
	 */
	private boolean winLoseCounterUpdated = false;

	/**
	 * Four streak bonus rows for the bonus tables; stageBonus[1] is also credited on a win.
	 */
	private int[] stageBonus = new int[4];
	/**
	 * Switches the bonus table to its lost version and the key handler to the loss flow.
	 */
	private boolean stageBonusFail = false;
	// cash received for current stage
	// to show on ending screen
	private int thisStageCash = 0;
	/**
	 * Shop item id shown by paintUnlock; itemsShowed counts how many of this stage's unlocks have
	 * been shown.
	 */
	private int currentlyShowingUnlockedItem = 0;
	private int itemsShowed = 0;
	// id of the item shown in the hint
	private int showHintItemId = INT_NULL;
	/**
	 * Set when the hint follows three losses in a row, so closing it opens the shop instead of the
	 * unlock table.
	 */
	private boolean hintFrom3xDeath = false;

	/**
	 * Flash frames for the potion buttons. paintStatusTable resets each to 0 when its value drops
	 * below the button threshold, then plays frames 0 to 2.
	 */
	private int plusHealthAnimationFrame = 0;
	private int plusManaAnimationFrame = 0;
	private int plusShieldAnimationFrame = 0;
	
	/**
	 * Values from the previous paint, used to see a value cross below the button threshold.
	 */
	private int lastHealthStatus = 0;
	private int lastManaStatus = 0;
	private int lastShieldStatus = 0;

	/**
	 * Set after the last wave slot; the win check needs it.
	 */
	private boolean allWavesGenerated = false;

	/**
	 * Set to 1 once the screen hands over to the menu or shop; game updates then stop running the
	 * simulation.
	 */
	private int screenLeft = 0;
	/**
	 * Update tick, wrapping to 0 after 999999. Most animations and periodic effects test it with
	 * %, so they keep step with each other.
	 */
	public int updateCounter = 0;
	/**
	 * Game-mode updates only, wrapping after 9999; it indexes progressH.
	 */
	public int updateGameCounter = 0;

	/**
	 * Attack sound flags read by playAttackSound and addEnemyShot.
	 */
	private boolean batS = false, orcS = false, golemS = false;
	private boolean canonS = false;
	/**
	 * Wheel frame 0 to 2 shared by all walking cannons.
	 */
	private int cannonWalkFrame = 0;

	// selector animation
	private int selectorAnimation = 0;
	//animacia zastupcu (mentora)
	private int tutorialAnimation = 0;
	// stage bonus animation
	private int yesAnimation = -10;

	//bublinky v lave
	private int bblX = INT_NULL, bblY = INT_NULL;

	/**
	 * Scratch sprite shared by the paint methods. paintBoss keeps the previous value when no boss
	 * state matches.
	 */
	Sprite spr = null;
	Sprite sprCannon = null;

	Rectangle rectSelector;
	Rectangle[] rectItems = new Rectangle[7];

	// HUD and menu texts
	char[] chrBossComming;
	/**
	 * Texts built once in beforeShow from MainCanvas.texts; the Vector fields hold text already
	 * wrapped to a width for drawing line by line.
	 */
	Vector chrBossDrop;
	char[] chrCash;
	char[] chrCoins; // coins gained
	char[] chrEnemiesKilled; // received points for killed enemies
	Vector chrFailH;
	Vector chrFailNH;
	char[] chrHealth;
	String chrHealthBonus;
	char[] chrHealthTxt;
	char[] chrLostBonus;
	char[] chrMana;
	char[] chrStage;
	String chrStageBonus;
	char[] chrStageComplete; // level complete :) message
	char[] chrStageFailed;
	char[] chrStageStart;
	char[] chrTotal;
	String strNEHP;
	String strNEM;
	String strNEMP;
	String strNESR;
	String strSIC;
	String strUnlocked;
	// Vector of string to use for hints
	private Vector vecHint;
	/**
	 * Wrapped message drawn by paintNotEnought, always set together with notEnoughTimer.
	 */
	Vector vecNotEnough;
	/**
	 * These texts are read when the object is created, before beforeShow runs.
	 */
	private String hint1 = MainCanvas.texts.getString("HINT_1");
	private String lO = MainCanvas.texts.getString("LIMITED_OFFER");
	private String rec1 = MainCanvas.texts.getString("RECOMEND_1"), rec2 = MainCanvas.texts.getString("RECOMEND_2");
	private String rec3 = MainCanvas.texts.getString("RECOMEND_3"), rec4 = MainCanvas.texts.getString("RECOMEND_4");
	private String rec5 = MainCanvas.texts.getString("RECOMEND_5"), stageRew = MainCanvas.texts
			.getString("STAGE_REWARD");
	private String freeText = MainCanvas.texts.getString("FREE"), firstFree = MainCanvas.texts.getString("FIRST_FREE"),
			firstLvlFree = MainCanvas.texts.getString("FIRST_LVL_FREE");
	/**
	 * Potion counts as text, for example "3X"; useConsumable rebuilds them after each use.
	 */
	private char[] healthPot = String.valueOf(Player.getConsumableCount(0) + "X").toCharArray();
	private char[] manaPot = String.valueOf(Player.getConsumableCount(1) + "X").toCharArray();
	private char[] otherPot = String.valueOf(Player.getConsumableCount(2) + "X").toCharArray();

	// special offer texts
	private String specialOfferQuantity = "10X";
	/**
	 * Fixed numbers drawn as they are in the special offer table.
	 */
	private String specialOfferOldPrice = "600";
	private String specialOfferNewPrice = "300";
	private String specialOfferDiscount = "20";
	private String specialOfferSaving = "200";
	private String save = MainCanvas.texts.getString("SAVE");
	private String free = MainCanvas.texts.getString("FREE");
	private String coins = MainCanvas.texts.getString("COINS");
	private String spec_offer = MainCanvas.texts.getString("SPECIAL_OFFER");
	
	/**
	 * Staff gem colours for paintAim, set by setStaffColor.
	 */
	private int staffBgTop;
	private int staffBgBottom;
	private int staffTop;
	
	int pointerX = 0;
	int pointerY = 0;
	int a = 0;
	/**
	 * Aim direction while the screen is held: 0 none, 1 left half, 2 right half.
	 */
	int touch = 0;

	/**
	 * Only stores the canvas; all game state is built in beforeShow.
	 */
	public ScreenGame(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Splits the width into seven equal columns and records each centre. With WIDTH 480:
	 * LEFT_OFFSET (480 % 7) >> 1 = 2, columns 68 wide, centres from 2 + 34 = 36 to 2 + 408 + 34 =
	 * 444.
	 */
	private void calculatePositions() {
		LEFT_OFFSET = MainCanvas.WIDTH % 7 >> 1;
		COLLISION_LAYER_W = MainCanvas.WIDTH / 7;
		generateX = new int[MAX_LAYERS];
		for (int i = 0; i < MAX_LAYERS; i++)
			generateX[i] = LEFT_OFFSET + COLLISION_LAYER_W * i + (COLLISION_LAYER_W >> 1);
	}

	/**
	 * Wraps text into vecHint at three quarters of sprite 0's width and centres the block. Because
	 * >> binds looser than -, WIDTH - vectorW >> 1 means (WIDTH - vectorW) / 2; with WIDTH 480 and
	 * vectorW 300 the text starts at x 90.
	 */
	private void prepareVector(String text) {
		vectorW = Resources.resSprs[0].getWidth() - Resources.resSprs[0].getWidth() / 4;
		vectorX = MainCanvas.WIDTH - vectorW >> 1;
		vecHint = Common.separateTextToLines(text, vectorW, font);
		vectorH = vecHint.size() * font.getHeight();
		vectorY = MainCanvas.HEIGHT - vectorH >> 1;
	}

	/**
	 * Same as prepareVector but with a width of half sprite 0's width plus 10.
	 */
	private void prepareLimitedVector(String text) {
		vectorW = Resources.resSprs[0].getWidth() / 2 + 10;
		vectorX = MainCanvas.WIDTH - vectorW >> 1;
		vecHint = Common.separateTextToLines(text, vectorW, font);
		vectorH = vecHint.size() * font.getHeight();
		vectorY = MainCanvas.HEIGHT - vectorH >> 1;
	}

	private void loadEnvironment() {
		// Fills the sprite index tables, picks the tower sprites for the saved level and for the
		// level the health stat reaches, loads the playfield art and derives the lava geometry.
		// Tower levels use entries 0 to 7; paintWall draws the right-hand tower from towerResId +
		// 10, which for these values is the entry eight places on (100 gives 110).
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

		// Maps the health stat to a tower level 0 to 7 with the same table as
		// updateTowerAnimation. Example: a stat of 1250 gives (1250 - 1000) / 100 = 2, which is
		// level 1; anything below 1100 gives level 0.
		int hp = Player.getStatValue(Player.STAT_HEALTH);
		hp -= 1000;
		hp /= 100;
		int upgradeLevel = 0;
		if (hp >= 1 && hp < 3)
			upgradeLevel = 1;
		else if (hp >= 3 && hp < 6)
			upgradeLevel = 2;
		else if (hp >= 6 && hp < 10)
			upgradeLevel = 3;
		else if (hp >= 10 && hp < 15)
			upgradeLevel = 4;
		else if (hp >= 15 && hp < 21)
			upgradeLevel = 5;
		else if (hp >= 21 && hp < 28)
			upgradeLevel = 6;
		else if (hp >= 28)
			upgradeLevel = 7;
		// Player.towerUpgradeLvl + diff equals upgradeLevel, so the "1" resources always use the
		// level the stat reaches, from 0 to 7.
		int diff = upgradeLevel - Player.towerUpgradeLvl;

		// The current sprites follow the saved Player.towerUpgradeLvl, which must be 0 to 7 to
		// index these tables.
		towerResId = TowerUpgradeLvl[Player.towerUpgradeLvl];
		towerFenceResId = FenceUpgradeLvl[Player.towerUpgradeLvl];
		towerAddResId = TowerAddUpgradeLvl[Player.towerUpgradeLvl];

		towerResId1 = TowerUpgradeLvl[Player.towerUpgradeLvl + diff];
		towerFenceResId1 = FenceUpgradeLvl[Player.towerUpgradeLvl + diff];
		towerAddResId1 = TowerAddUpgradeLvl[Player.towerUpgradeLvl + diff];
		System.out.println("natahujem veze 2");
		System.out.println("natahujem obrazky 1");
		// Loading comes after the ids are chosen, so the tower ids loaded here are the ones
		// paintWall draws and releaseEnvironment frees.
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
		lavaOffsetStep /= ShopItems.MAX_VALUE[15];
		towerWallHeight = Resources.resSprs[towerResId].getHeight();
	}

	/**
	 * Loads the sprite indexes prepareEnemies chose, so prepareEnemies must run first; the images
	 * are the frozen and shot images shared by all sets.
	 */
	private void loadEnemies() {

		System.out.println("natahujem nepriatelov 1");
		// load enemies
		Resources.loadImages(new int[] { 9, 10, 11, 12, 14 });
		System.out.println("natahujem nepriatelov 2");
		Resources.loadSprites(new int[] { enemy_bat, enemy_bat_attack, enemy_bat_death, enemy_orc, enemy_orc_attack,
				enemy_orc_death, enemy_ghost, enemy_ghost_attack, enemy_ghost_death, enemy_golem, enemy_golem_attack,
				enemy_golem_death, 46, 49, 47, 48, 50, 6, 123 });
	}

	/**
	 * Loads the boss art once; bossLoaded stops update from reloading it every tick, and
	 * releaseBoss clears it.
	 */
	private void loadBoss() {
		if (!bossLoaded) {
			Resources.loadImages(new int[] { 16, 35, 36, 37, 38, 39 });
			Resources.loadSprites(new int[] { 125, 126, 45, 87, 83, 6, 123 });
			bossLoaded = true;
		}
	}

	/**
	 * Loads the spell art: projectiles, clouds, icons and the spell selector.
	 */
	private void loadSpells() {
		System.out.println("natahujem spell 1");
		Resources.loadImages(new int[] { 8, 32 });
		Resources.loadSprites(new int[] { 71, 44, 120, 121, 82, 122, 72, 73, 68, 80 });
		System.out.println("natahujem spell 2");
	}

	/**
	 * Frees the same lists loadSpells loaded.
	 */
	private void releaseSpells() {
		Resources.freeImages(new int[] { 8, 32 });
		Resources.freeSprites(new int[] { 71, 44, 120, 121, 82, 122, 72, 73, 68, 80 });

	}

	/**
	 * Frees the boss art and clears bossLoaded, so a later loadBoss loads it again.
	 */
	private void releaseBoss() {
		Resources.freeImages(new int[] { 16, 35, 36, 37, 38, 39 });
		Resources.freeSprites(new int[] { 125, 126, 87, 45, 83 });
		bossLoaded = false;
	}

	/**
	 * Frees every sprite index of all three enemy sets, 8 to 43, plus the shared cannon and bar
	 * sprites, so it works whichever set prepareEnemies drew.
	 */
	private void releaseEnemies() {
		Resources.freeImages(new int[] { 9, 10, 11, 12, 14 });
		Resources.freeSprites(new int[] { 14, 26, 38, 8, 20, 32, 10, 22, 34, 12, 24, 36, 46, 49, 47, 48, 50, 15, 27,
				39, 9, 21, 33, 11, 23, 35, 13, 25, 37, 16, 28, 40, 17, 29, 41, 18, 30, 42, 19, 31, 43, 6, 123 });

	}

	/**
	 * Frees the list loadEnvironment loaded, reading the tower ids as they stand now; after an
	 * upgrade towerResId already equals towerResId1.
	 */
	private void releaseEnvironment() {
		Resources.freeImages(new int[] { 2, 5, 6, 13, 17, 18, 19, 3, 20, 25, 29, 40, 41 });
		Resources.freeSprites(new int[] { 5, 7, 0, 124, 79, towerResId, towerFenceResId, towerAddResId, towerResId1,
				towerFenceResId1, towerAddResId1, 110, 111, 112, 113, 114, 115, 116, 117, 61, 62, 85, 75, 76, 63, 69,
				67, 69, 66, 70, 78, 88, 99 });

	}

	@Override
	public void afterHide() {
		tomeOfPowerInUsage = false;
		releaseEnemies();
		releaseSpells();
		releaseEnvironment();

	}

	/**
	 * Picks one of three sprite sets with equal odds. A draw of 7, 8 or 9 out of 0 to 9 chooses a
	 * set and any other draw recurses, so each call ends with probability 3 in 10 and about 3.3
	 * calls are made on average.
	 */
	private void prepareEnemies()
	{
		// random spritesheet selection
		Random random = new Random();
		int decider = random.nextInt(10);
		if(decider == 7)
		{
			enemy_bat = 10;enemy_bat_attack = 18;enemy_bat_death = 11;
			enemy_orc = 8;enemy_orc_attack = 17;enemy_orc_death = 9;
			enemy_ghost = 14;enemy_ghost_attack = 16;enemy_ghost_death = 15;
			enemy_golem = 12;enemy_golem_attack = 19;enemy_golem_death = 13;
		}else 
		if(decider == 8)
		{
			enemy_bat = 22;enemy_bat_attack = 30;enemy_bat_death = 23;
			enemy_orc = 20;enemy_orc_attack = 29;enemy_orc_death = 21;
			enemy_ghost = 26;enemy_ghost_attack = 28;enemy_ghost_death = 27;
			enemy_golem = 24;enemy_golem_attack = 31;enemy_golem_death = 25;
		}else 
		if(decider == 9)
		{
			enemy_bat = 34;enemy_bat_attack = 42;enemy_bat_death = 35;
			enemy_orc = 32;enemy_orc_attack = 41;enemy_orc_death = 33;
			enemy_ghost = 38;enemy_ghost_attack = 40;enemy_ghost_death = 39;
			enemy_golem = 36;enemy_golem_attack = 43;enemy_golem_death = 37;
		}else
		{
			// draw again until one of the three sets is chosen
			prepareEnemies();
		}
	}

	/**
	 * Procedure to initialize the shot arrays with empty markers and to create the crit array
	 */
	public void initShots()
	{
		//preparing the array for the critical hits
		shotCrit = new int[100];
		// Marks the first criticalHitsBonus * 2 of 100 flags as crits. A crit stat of 5 marks 10
		// flags, so 10 of every 100 removed shots crit; a stat of 50 or more marks all 100.
		int i,randomChoose,tmp, criticalHitsBonus =  Player.getStatValue(Player.STAT_CRITICAL); 

		for(int j = 0; j< 50; j++)
		{
			critX[j] = INT_NULL;
			critY[j] = INT_NULL;
			critcounter[j] = INT_NULL;
		}
			for(i = 0; i < 100; i++)
			{
				if(i < (criticalHitsBonus*2)){
					shotCrit[i] = 1;
				}else{
					shotCrit[i] = 0;
				}
			}
			
			// shuffle the crit flags
			for(i = 0; i < 100; i++){
				// Swaps each position with a random one of the 100; the number of crit flags is
				// unchanged, only their order.
				randomChoose = RandomNum.getRandomUInt(100);
				tmp = shotCrit[i];
				shotCrit[i] = shotCrit[randomChoose];
				shotCrit[randomChoose] = tmp;
			}
			
		// All staff and tower shot arrays get MAX_SHOTS slots and start empty, marked INT_NULL.
		shotAngle = new int[MAX_SHOTS];
		shotX = new int[MAX_SHOTS];
		shotY = new int[MAX_SHOTS];
		shotRadius = new int[MAX_SHOTS];
		shotFromTower = new int[MAX_SHOTS];
		explosionParticlesFrame = new int[MAX_ENEMY_SHOTS];
		enemyCannonShotExplosion = new int[MAX_SHOTS];

		towerOneShotAngle = new int[MAX_SHOTS];
		towerOneShotX  = new int[MAX_SHOTS];
		towerOneShotY = new int[MAX_SHOTS];
		towerOneShotRadius  = new int[MAX_SHOTS];

		towerTwoShotAngle = new int[MAX_SHOTS];
		towerTwoShotX = new int[MAX_SHOTS];
		towerTwoShotY = new int[MAX_SHOTS];
		towerTwoShotRadius = new int[MAX_SHOTS];
		
		for(i = 0; i < MAX_SHOTS; i++)
		{
			shotAngle[i] = INT_NULL;
			shotX[i] = INT_NULL;
			shotY[i] = INT_NULL;
			shotRadius[i] = INT_NULL;
			shotFromTower[i] = INT_NULL;
			// tower shot
			towerOneShotAngle[i] = INT_NULL;
			towerOneShotX[i] = INT_NULL;
			towerOneShotY[i] = INT_NULL;
			towerOneShotRadius[i] = INT_NULL;

			towerTwoShotAngle[i] = INT_NULL;
			towerTwoShotX[i] = INT_NULL;
			towerTwoShotY[i] = INT_NULL;
			towerTwoShotRadius[i] = INT_NULL;

			//particle effects
			explosionParticlesFrame[i] = 0;
			enemyCannonShotExplosion[i] = 0;
		}
		spellCounter = new int[3];
		
		meteorX = new int[MAX_METEORS];
		meteorY = new int[MAX_METEORS];
		meteorTarget = new int[MAX_METEORS];
		explosionX = new int[MAX_METEORS];
		explosionY = new int[MAX_METEORS];
		explosionFrame = new int[MAX_METEORS];
		for(i = 0; i < MAX_METEORS; i++)
		{
			meteorX[i] = INT_NULL;
			meteorY[i] = INT_NULL;
			meteorTarget[i] = INT_NULL;
			explosionX[i] = INT_NULL;
			explosionY[i] = INT_NULL;
			explosionFrame[i] = 0;
		}
		//initializing frost and poison
		frostX = new int[MAX_FROST];
		frostY = new int[MAX_FROST];
		frostCounter = new int[MAX_FROST];
		frostTarget = new int[MAX_FROST];
		frostFrame = new int[MAX_FROST];
		frostCloudX = new int[MAX_FROST];
		frostCloudY = new int[MAX_FROST];
		frostCloudFrame = new int[MAX_FROST];
		for(i = 0; i < MAX_FROST; i++)
		{
			frostX[i] = INT_NULL;
			frostY[i] = INT_NULL;
			frostCounter[i] = INT_NULL;
			frostFrame[i] = 0;
			frostCloudX[i] = INT_NULL;
			frostCloudY[i] = INT_NULL;
			frostCloudFrame[i] = 0;
		}
		//init poison
		poisonX = new int[MAX_POISONS];
		poisonY = new int[MAX_POISONS];
		poisonTarget = new int[MAX_POISONS];
		cloudX = new int[MAX_POISONS];
		cloudY = new int[MAX_POISONS];
		cloudFrame = new int[MAX_POISONS];
		for(i = 0; i < MAX_POISONS; i++)
		{
			poisonX[i] = INT_NULL;
			poisonY[i] = INT_NULL;
			poisonTarget[i] = INT_NULL;
			cloudX[i] = INT_NULL;
			cloudY[i] = INT_NULL;
			cloudFrame[i] = 0;
		}
		 
		// Enemy shots use a literal 100 slots, the same as MAX_ENEMY_SHOTS and the loops in
		// updateEnemyShots and paintEnemyShots.
		enemyShotX = new int[100];
		enemyShotY = new int[100];
		enemyShotType = new int[100];
		for(i = 0; i < 100; i++)
		{
			enemyShotX[i] = INT_NULL;
			enemyShotY[i] = INT_NULL;
			enemyShotType[i] = INT_NULL;
		}
	}

	/**
	 * Speeds are stored doubled, in eighths of a pixel: updateSpeed adds them to a buffer and
	 * moves enemies by buffer >> 3. Example: a stored speed of 5 moves 0, 1, 0, 1, 1, 0, 1, 1
	 * pixels over eight updates, 5 pixels in all, with the buffers starting at 0.
	 */
	public void initSpeedValues()
	{
		enemySpeed = new int[5];
		enemySpeedBuffer = new int[5];
		enemySpeedInc = new int[5];
		enemySpeed[2] = Common.GHOST_SPEED*2;
		enemySpeed[1] = Common.ORC_SPEED*2;
		enemySpeed[0] = Common.BAT_SPEED*2;
		enemySpeed[3] = Common.GOLEM_SPEED*2;
		enemySpeed[4] = Common.CANNON_SPEED*2;
		
		enemySpeedBuffer[2] = 0;
		enemySpeedBuffer[1] = 0;
		enemySpeedBuffer[0] = 0;
		enemySpeedBuffer[3] = 0;
		enemySpeedBuffer[4] = 0;
		
		enemySpeedInc[2] = 0;
		enemySpeedInc[1] = 0;
		enemySpeedInc[0] = 0;
		enemySpeedInc[3] = 0;
		enemySpeedInc[4] = 0;
	}

	/**
	 * Places the boss once per screen, full health and walking. bossMaxHealth must already be set,
	 * which initEnemies does in beforeShow; the entry sound plays only with music on.
	 */
	public void initBoss()
	{
		if(!bossInited)
		{
			bossWidth = Resources.resSprs[125].getWidth();
			bossHeight = Resources.resSprs[125].getHeight();
				// boss enters centered from above the screen
				bossPositionX = (MainCanvas.WIDTH >> 1) - (bossWidth >> 1);
				bossPositionY = 0 - bossHeight;
			bossHealth = bossMaxHealth;
			bossLastHpBorder = bossMaxHealth;
			bossState = STATE_WALK;
			// Walk speed; updateBoss moves the boss by bossSpeed / 5 pixels per update.
			bossSpeed = Common.BOSS_SPEED * 3;
			bossSpeedBuffer = 0;
			bossShotPositionX = INT_NULL;
			bossShotPositionY = INT_NULL;
			bossInited = true;
			if(MainCanvas.music)
			{
				SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_BOSS_ENTER]);
			}
		}
	}

	/**
	 * Procedure to initialize all enemy and corpse arrays with empty markers
	 */
	public void initEnemies()
	{
		int layer, index;
		
		corpseX = new int[MAX_LAYERS][MAX_CORPSES];
		corpseY = new int[MAX_LAYERS][MAX_CORPSES];
		corpseFrame = new int[MAX_LAYERS][MAX_CORPSES];
		corpseType = new int[MAX_LAYERS][MAX_CORPSES];
		corpseDirection = new int[MAX_LAYERS][MAX_CORPSES];
		enemyX = new int[MAX_LAYERS][MAX_ENEMIES];
		
		enemyType = new int[MAX_LAYERS][MAX_ENEMIES];
		enemyY = new int[MAX_LAYERS][MAX_ENEMIES];
		enemyHealth = new int[MAX_LAYERS][MAX_ENEMIES];
		enemyState = new int[MAX_LAYERS][MAX_ENEMIES];
		enemyAtackCounter = new int[MAX_LAYERS][MAX_ENEMIES];
		
		enemyFrostCounter = new int[MAX_LAYERS][MAX_ENEMIES];
		enemyFireCounter = new int[MAX_LAYERS][MAX_ENEMIES];
		enemyPoisonCounter = new int[MAX_LAYERS][MAX_ENEMIES];
		enemyAlreadyMoved = new boolean[MAX_LAYERS][MAX_ENEMIES];
		cannonExplosionCounter = new int[MAX_LAYERS][MAX_ENEMIES];
		
		
		for(layer = 0; layer < MAX_LAYERS; layer++)
		{
			for(index = 0; index < MAX_ENEMIES; index++)
			{
				enemyType[layer][index] = INT_NULL;
				enemyX[layer][index] = INT_NULL;
				enemyY[layer][index] = INT_NULL;
				enemyState[layer][index] = INT_NULL;
				enemyFrostCounter[layer][index] = 0;
				enemyFireCounter[layer][index] = 0;
				enemyPoisonCounter[layer][index] = 0;
				enemyAtackCounter[layer][index] = 0;
				enemyAlreadyMoved[layer][index] = false;
				cannonExplosionCounter[layer][index] = 0;
			}
			for(index = 0; index < MAX_CORPSES; index++)
			{
				corpseX[layer][index] = INT_NULL;
				corpseY[layer][index] = INT_NULL;
				corpseFrame[layer][index] = 0;
			}
		}
		enemiesKilled = 0;
		// health bar widths per enemy type and health value
		healthW = new int[5][enemyMaxHealth];
		for(index = 0; index < 5; index++){
			for(layer = 0; layer < enemyMaxHealth; layer++){
				// Each entry is a health value times 1000, divided by the health per thousandth of
				// a pixel. Example: full health 110 and a bar 42 wide give 110000 / 40 = 2750, so
				// 55 health maps to 55000 / 2750 = 20 pixels, half of 40.
				healthW[index][layer] = layer*1000/(getEnemyHealth(index)*1000/(Resources.resSprs[6].getWidth() - 2));
			}
		}
		// Every enemy's hit box uses the ghost sprite's size until paintEnemies changes enemyW.
		enemyW = Resources.resSprs[enemy_ghost].getWidth();
		enemyH = Resources.resSprs[enemy_ghost].getHeight();
		// CALCULATE BOSSMAXHEALTH
		bossMaxHealth = (Player.getStage() - 9) * 900 + 9000;
	}

	/**
	 * Procedure to run before game starts, in order to calculate the necessary datas
	 *
	 */
	@Override
	public void beforeShow()
	{
		// Sets up a stage: data, art, fonts, the tutorial mode for stages 0, 2 and 4, slot arrays,
		// player stats, waves, lookup tables, texts and the starting consumables. Art must load
		// before initEnemies and calculatePlayerHealth, which read sprite sizes.
		ShopItems.initData();
		MainCanvas.limitedOffer = false;
		preparePreGeneratedFormations();
		
		//enable sprites & images
		loadEnvironment();
		int[] def = new int[4];
		def[1] = 2;
		def[2] = 4;
		def[3] = 3;
		Resources.loadGFonts(def);
		font = Resources.resGFonts[0];
		fontSmall = Resources.resGFonts[2];
		
		//prepare buttons
		Resources.loadSprite(62);
		Resources.loadSprite(62);
		
		
		//initiate and prepare new wavestartTimer
		stopCountDown = false;
		mode = MODE_GAME;
		// Stages 0, 2 and 4 open with a tutorial table; its key sends the game straight into play.
		if(Player.getStage() == 0 || Player.getStage() == 2 || Player.getStage() == 4)
		{
			if(Player.getStage()==0)
			{
				prepareVector(MainCanvas.texts.getString("TUTORIAL_1_TOUCH"));
			}
			if(Player.getStage()==2 && MainCanvas.touchActivated)
			{
				prepareVector(MainCanvas.texts.getString("TUTORIAL_3_TOUCH"));
			}
			if(Player.getStage()==4 && MainCanvas.touchActivated)
			{
				prepareVector(MainCanvas.texts.getString("TUTORIAL_6_TOUCH"));
			}
			mode = MODE_TUTORIAL;
		}
		level = Player.getStage();
		
		additionalTowerLvl = Player.getSpellStatus(4);
		
		// prepareEnemies must run before loadEnemies, and calculatePositions before any enemy is
		// spawned into a column.
		prepareEnemies();
		loadEnemies();
		loadSpells();
		loadEnvironment();
		Resources.resSprs[7].setFrame(0);
		calculatePositions();
		
		initShots();
		initEnemies();
		
		initSpeedValues();
		// resetGame clears the slots and sets generateWaveCounter to 80; initWaves below
		// overwrites it with 60.
		resetGame();
		activeStaff = Player.getEquippedStaff();

		setStaffColor(activeStaff);
		TABLE_ANIMATION = Resources.resSprs[0].getWidth() >> 1;
		TABLE_ANIMATION = TABLE_ANIMATION * 3;
		resetShowAnimation();
		
        //initalizing shields and health...
		calculatePlayerHealth();
		// Shield starts full, 50 points per shield stat point; updateShieldRegen restores it to
		// the same value.
		playerShield = Player.getPlayerShield()*50;
 		
		playerBaseDMG = Player.getPlayerBaseDamage();
		
		// The emerald wand fires two or three shots per volley, so its base damage drops to 55
		// percent: 200 becomes 200 * 1000 / 100 * 55 / 1000 = 110.
		if(Player.getEquippedStaff() == ShopItems.SHOP_ITEM_EMERALD_WAND)
		{
			playerBaseDMG = playerBaseDMG*1000/100 * 55 / 1000;
		}
		
		initWaves();
		
		// One progress value per update for seven waves plus half a delay: 120 * 7 + 60 = 900
		// entries.
		progressH = new int[WAVE_DELAY*waves.length+WAVE_DELAY/2];
		for(int i = 0; i < progressH.length;i++)
		{
			progressH[i] = RandomNum.barValue(i, progressH.length, Resources.resImgs[18].getWidth());
		}
		// One clip height per cooldown tick of the fire spell: WAVE_DELAY plus 15 per level, plus
		// one so the full cooldown is a valid index.
		spellH = new int[WAVE_DELAY + Player.getSpellStatus(0)*15 + 1];
		
		for(int i = 0; i < spellH.length; i++)
		{
			spellH[i] = RandomNum.barValue(i, spellH.length, Resources.resSprs[73].getHeight());
		}
		
		
		// The stage texts replace [X] with the shown stage number, level + 1.
		chrStageComplete = replace(MainCanvas.texts.getString("STAGE_COMPLETE"),"[X]",""+(level+1)).toCharArray();
		chrStageFailed = replace(MainCanvas.texts.getString("STAGE_FAILED"),"[X]",""+(level+1)).toCharArray();
		chrStageStart = (MainCanvas.texts.getString("STAGE")+" "+(level+1)).toCharArray();
		chrStage = MainCanvas.texts.getString("STAGE").toCharArray();
		chrHealthTxt = MainCanvas.texts.getString("HEALTH").toCharArray();
		chrTotal = MainCanvas.texts.getString("TOTAL").toCharArray();
		chrCoins = MainCanvas.texts.getString("COINS").toCharArray();
		chrHealthBonus = MainCanvas.texts.getString("HEALTH_BONUS");
		chrStageBonus = MainCanvas.texts.getString("STAGE_BONUS");
		chrEnemiesKilled = MainCanvas.texts.getString("ENEMIES_KILLED").toCharArray();
		chrLostBonus = MainCanvas.texts.getString("LOST_BONUS").toCharArray();
		chrBossComming = MainCanvas.texts.getString("BOSS_ALERT").toCharArray();
		strUnlocked = MainCanvas.texts.getString("UNLOCKED");
		strNEHP = MainCanvas.texts.getString("NOT_E_HP");
		strNEMP = MainCanvas.texts.getString("NOT_E_MP");
		strNESR = MainCanvas.texts.getString("NOT_E_SR");
		strNEM = MainCanvas.texts.getString("NOT_E_MANA");
		strSIC = MainCanvas.texts.getString("SPELL_NREADY");
		
		// The fail texts include the stage bonus for streak + 2 and are wrapped to two thirds of
		// the table width.
		chrFailH= Common.separateTextToLines(replace(MainCanvas.texts.getString("FAIL_HOURGLASS"),"[X]",String.valueOf(Player.getStageBonus(Player.streak+2, 0))), (Common.getTableW()/6)*4,fontSmall);
		chrFailNH= Common.separateTextToLines(replace(MainCanvas.texts.getString("FAIL_NO_HOURGLASS"),"[X]",String.valueOf(Player.getStageBonus(Player.streak+2, 0))), (Common.getTableW()/6)*4,fontSmall);
		chrBossDrop= Common.separateTextToLines(MainCanvas.texts.getString("BOSS_DROP"), (Common.getTableW()/6)*4,fontSmall);
		
		// Counts items whose LOCKED stage is the one after this stage, the stage the player
		// reaches by winning.
		int unlockedCount = ShopItems.itemsUnlockedInThisStage(Player.getStage()+1);
		// unlockedItems is sized from the count for this stage. The loop must find no more matches than
		// that, or writing unlockedItems[c] throws.
		int unlockedItems[] = new int[unlockedCount];
		int c= 0;
		for(int i = 0; i < ShopItems.LOCKED.length; i++)
		{
			if(ShopItems.LOCKED[i] == Player.getStage()+1)
			{
				unlockedItems[c] = i;
				c+=1;
			}			
		}
		// The first unlocked item is shown first; the unlock key steps through the rest with
		// itemsShowed.
		if(unlockedItems.length>0)
		{
			currentlyShowingUnlockedItem = unlockedItems[itemsShowed];
		}
		
		// Owning consumable 3 turns on the tome for this stage and spends one; useConsumable is
		// called for consumable 4 too.
		if(Player.getConsumableCount(3)>0)
		{
			tomeOfPowerInUsage = true;
			useConsumable(3);
		}
		if(Player.getConsumableCount(4)>0)
		{
			useConsumable(4);
		}
	}

    /**
     * Full health per enemy type at this stage. lvl starts at stage + 1; from stage 30 it is
     * adjusted by the last digit and raised by 10, and Player.enemiesStronger is added except for
     * stages ending in 0, 1 or 2. An unknown type keeps 9999.
     */
    public int getEnemyHealth(int type){
        int health = 9999;
        int lvl = Player.getStage()+1;
		
		// Example: stage 31 gives lvl 32 - 3 + 10 = 39, so a bat has 10 * 39 + 100 = 490.
		if( Player.getStage() > 29 ){
			if(Player.getStage() % 10 == 0){
				lvl = lvl - 4;
			}
			if(Player.getStage() % 10 == 1){
				lvl = lvl - 3;
			}
			if(Player.getStage() % 10 == 2){
				lvl = lvl - 2;
			}
			if(Player.getStage() % 10 == 3){
				lvl = lvl - 1;
			}
			
			lvl += 10;
		}
		if(Player.getStage() % 10 == 0 || Player.getStage() % 10 == 1 || Player.getStage() % 10 == 2){
			
		}else{
			lvl += Player.enemiesStronger;			
		}
		
        // Example at stage 5 with enemiesStronger 0: lvl 6, so bat 160, orc 290, ghost 240, golem
        // 470 and cannon 780.
        if(type == ENEMY_BAT) //bat
        {
            health = (10*lvl)+100;
        }
        if(type == ENEMY_ORC) //orc
        {
            health = (30*lvl)+110;
        }
        if(type == ENEMY_GHOST) //ghost
        {
            health = (25*lvl)+90;
        }
        if(type == ENEMY_GOLEM) //golem
        {
            health = (50*lvl)+170;
        }
        if(type == ENEMY_CANNON)
        {
            health = (80*lvl)+300;
        }        
        return health;
    }

    /**
     * Replaces every non-overlapping occurrence of _searchStr from left to right:
     * replace("A[X]B[X]", "[X]", "7") gives "A7B7". _searchStr must not be empty, since indexOf of
     * an empty string returns startPos each time and the loop would never advance.
     */
    static public String replace(String _text, String _searchStr, String _replacementStr) {
        // String buffer to store str
        StringBuffer sb = new StringBuffer();

        // Search for search
        int searchStringPos = _text.indexOf(_searchStr);
        int startPos = 0;
        int searchStringLength = _searchStr.length();

        // Iterate to add string
        while (searchStringPos != -1) {
            sb.append(_text.substring(startPos, searchStringPos)).append(_replacementStr);
            startPos = searchStringPos + searchStringLength;
            searchStringPos = _text.indexOf(_searchStr, startPos);
        }

        // Create string
        sb.append(_text.substring(startPos, _text.length()));

        return sb.toString();

    }

    /**
     * Fixes seven wave slots and makes the first wave wait half a delay, though firstWave lets it
     * spawn on the first game update anyway.
     */
    public void initWaves() {
        waves = new int[7];

        generateWaveCounter = WAVE_DELAY >> 1;
    }

    /**
     * Sets full health and mana for the stage and builds their bar-width tables. Example: 100 mana
     * on an 80-pixel bar gives 100000 / 80 = 1250 per pixel, so 50 mana is 50000 / 1250 = 40
     * pixels.
     */
    public void calculatePlayerHealth() {
        playerHealth = Player.getStatValue(Player.STAT_HEALTH);
        if(tomeOfPowerInUsage)
        {
            playerHealth += 500;
        }
        // The tables hold one entry per value from 0 to the maximum, so the maximum itself is a
        // valid index.
        playerHealthW = new int[playerHealth + 1];
        
        for (int i = 0; i <= playerHealth; i++) {

            if (i > 0) {
                // Same scaling as healthW: the value times 1000 over the value per thousandth of a
                // pixel.
                playerHealthW[i] = (i * 1000 / (playerHealth * 1000 / Resources.resSprs[62].getWidth()));

            } else {
                playerHealthW[i] = 100;
            }
        }
        
        playerMana = Player.getStatValue(Player.STAT_MANA);
        playerManaW = new int[playerMana+1];
        for (int i = 0; i <= playerMana; i++) {

            if (i > 0) {
                playerManaW[i] = (i * 1000 / (playerMana * 1000 / Resources.resSprs[62].getWidth()));

            } else {
                playerManaW[i] = 0;
            }
        }       
    }

    /**
     * Starts a table slide-in: iTableAnimation counts down from three halves of sprite 0's width,
     * and any slide-out is cancelled. It is static so modeMenu can call it.
     */
    public static void resetShowAnimation() {
        TABLE_ANIMATION = (Resources.resSprs[0].getWidth() >> 1) * 3;
        iTableAnimation = TABLE_ANIMATION;
        iHide = 0;
        hideScreen = false;
    }

    /**
     * Spawns one wave of a single enemy type from a 7 by 7 grid; cannons use getCannonWave instead
     * of getWave.
     */
    public void generateWave(int type, int newWave) {
        //randomly generate wave of enemies

        int wave[] = getWave(newWave);
        if(type == ENEMY_CANNON)
        {
            wave = getCannonWave(newWave);
        }
        //apply deformator
        
        int waveDeformator = RandomNum.getRandomUInt(3);
        if(Player.getStage() < 30) waveDeformator = 0;
        int rowOffset = 0;
        if (waveDeformator == 2) {
            rowOffset = MAX_LAYERS + 1;
        }

        for (int i = MAX_LAYERS - 1; i >= 0; i--) {
            if (waveDeformator == 1) {
                rowOffset++;
                if (rowOffset == MAX_LAYERS + 1) {
                    rowOffset = 0;
                }
            } else if (waveDeformator == 2) {
                rowOffset--;
                if (rowOffset == 0) {
                    rowOffset = MAX_LAYERS + 1;
                }
            } else {
                rowOffset = 0;
            }
            //generate enemies on the specified x coordinates
            for (int j = MAX_LAYERS - 1; j >= 0; j--) {
                //find empty slots on enemy layer [i] and if wave[j*MAX_LAYERS+i]==1 then add enemy there!
                int enemyID = INT_NULL;
                // Picks the highest free slot in the column; setting y to 0 ends the loop after
                // this pass.
                for (int y = MAX_ENEMIES - 1; y >= 0; y--) {
                    if (enemyX[i][y] == INT_NULL) {
                        enemyID = y;
                        y = 0;
                    }
                }
                // The free slot is looked up for every cell, so a full column simply skips its
                // cells.
                if (enemyID != INT_NULL) {
                    // wave[MAX_LAYERS * j + i] is row j, column i of the grid. A 1 spawns an enemy
                    // there, with the row lowered by rowOffset so it starts further up.
                    if (wave[MAX_LAYERS * j + i] == 1) {
                        addEnemyOnLayer(i, enemyID, j - rowOffset, type, STATE_WALK);
                    }
                }
            }
        }

    }

    /**
     * Height of the chosen set's walk sprite for the type; cannons, and types whose sprite is not
     * loaded, fall back to the ghost height.
     */
    public int getEnemyHeight(int type) {
        if (type == ENEMY_GHOST && Resources.resSprs[enemy_ghost] != null) {
            return Resources.resSprs[enemy_ghost].getHeight();
        }
        if (type == ENEMY_ORC && Resources.resSprs[enemy_orc] != null) {
            return Resources.resSprs[enemy_orc].getHeight();
        }
        if (type == ENEMY_BAT && Resources.resSprs[enemy_bat] != null) {
            return Resources.resSprs[enemy_bat].getHeight();
        }
        if (type == ENEMY_GOLEM && Resources.resSprs[enemy_golem] != null) {
            return Resources.resSprs[enemy_golem].getHeight();
        }
        return Resources.resSprs[enemy_ghost].getHeight();
    }

    /**
     * Plays the attack sound for the flag the caller set; bats reuse the boss attack sound.
     * Nothing plays with music off.
     */
    public void playAttackSound()
    {
        if(batS)
        {
            if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_BOSS_ATTACK]);
        }
        else if(orcS)
        {
            if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_ORC_ATTACK]);
        }
        else if(golemS)
        {
            if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GOLEM_ATTACK]);
        }
    }

    /**
     * Takes the first free of the 100 enemy shot slots and resets its particle frame; with all
     * slots busy the shot is dropped. The sound depends on canonS as it stands at this call.
     */
    public void addEnemyShot(int x, int y, int type) {
        for (int i = 0; i < 100; i++) {
            if (enemyShotX[i] == INT_NULL) {
                enemyShotX[i] = x;
                enemyShotY[i] = y;
                enemyShotType[i] = type;
                explosionParticlesFrame[i] = 0;
                i = 100;
                if(canonS)
                {
                    if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_FIRE_SHOT_1]);
                }
                else
                {
                    if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GHOST_ATTACK]);
                }
                
            }
        }
    }

    /**
     * Starts the boss shot near the top-left third of the boss; the single shot position is
     * overwritten if a shot is still falling.
     */
    public void addBossShot() {
        bossShotPositionX = bossPositionX + bossWidth / 3 + 3;
        bossShotPositionY = bossPositionY + Resources.resSprs[126].getHeight() / 3 + 2;
        
        if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_BOSS_ATTACK]);
    }

    /**
     * x is a column index, not pixels; paintPoison converts it with generateX. With all slots busy
     * the cloud is dropped.
     */
    public void addCloud(int x, int y) {
        for (int j = 0; j < MAX_POISONS; j++) {
            if (cloudX[j] == INT_NULL) {
                cloudX[j] = x;
                cloudY[j] = y;
                cloudFrame[j] = 0;
                j = MAX_POISONS;
            }
        }
    }

    /**
     * Same as addCloud for frost clouds.
     */
    public void addFrostCloud(int x, int y) {
        for (int j = 0; j < MAX_FROST; j++) {
            if (frostCloudX[j] == INT_NULL) {
                frostCloudX[j] = x;
                frostCloudY[j] = y;
                frostCloudFrame[j] = 0;
                j = MAX_FROST;
            }
        }
    }

    /**
     * Shows the crit image at the enemy for 7 updates: updateCrit counts critcounter down and
     * frees the slot at 0. A full table drops it.
     */
    public void addCrit(int layer, int ID) {
        for (int i = 0; i < 50; i++) {
            if (critX[i] == INT_NULL) {
                critX[i] = enemyX[layer][ID];
                critY[i] = enemyY[layer][ID];
                critcounter[i] = 7;
                i = 50;
            }
        }
    }

    /**
     * Same as addCrit at the boss's top-left corner.
     */
    public void addBossCrit() {
        for (int i = 0; i < 50; i++) {
            if (critX[i] == INT_NULL) {
                critX[i] = bossPositionX;
                critY[i] = bossPositionY;
                critcounter[i] = 7;
                i = 50;
            }
        }
    }

    /**
     * Overwrites slot ID of column layer with a fresh enemy of the given type at full health and
     * in the given state; the caller must pass a slot it wants replaced.
     */
    public void addEnemyOnLayer(int layer, int ID, int y, int type, int state) {
        enemyType[layer][ID] = type;
        enemyX[layer][ID] = generateX[layer];
        // Spawns above the top edge at -(MAX_LAYERS - y) * (enemyH / 2). Example: MAX_LAYERS 5,
        // enemyH 40 and y 2 give -60. A larger y starts nearer the edge, and a negative y (j - rowOffset <
        // 0) starts further up.
        enemyY[layer][ID] = -(MAX_LAYERS * (enemyH >> 1) - (enemyH >> 1) * y);
        enemyHealth[layer][ID] = getEnemyHealth(enemyType[layer][ID]);
        enemyState[layer][ID] = state;
        enemyAtackCounter[layer][ID] = 0;
        enemyFrostCounter[layer][ID] = 0;
        enemyFireCounter[layer][ID] = 0;
        enemyPoisonCounter[layer][ID] = 0;
    }

    /**
     * Same first-free-slot rule as addCloud, with x a column index.
     */
    public void addExplosion(int x, int y) {
        for (int j = 0; j < MAX_METEORS; j++) {
            if (explosionX[j] == INT_NULL) {
                explosionX[j] = x;
                explosionY[j] = y;
                explosionFrame[j] = 0;
                j = MAX_METEORS;
            }
        }
    }

    /**
     * Copies the enemy's position and type into the first free corpse slot of the same column, so
     * it must run before the enemy slot is cleared. The outer loop only repeats the same search;
     * setting both counters ends both loops.
     */
    public void addCorpse(int i, int j, int direction) {
        for (int y = 0; y < MAX_LAYERS; y++) {
            for (int ii = 0; ii < MAX_CORPSES; ii++) {
                if (corpseX[i][ii] == INT_NULL) {
                    corpseX[i][ii] = enemyX[i][j];
                    corpseY[i][ii] = enemyY[i][j];
                    // Death corpses count up from 0 and summon corpses count down from 11;
                    // updateCorpses frees them at 12 and at 0.
                    if (direction == CORPSE_DEATH) {
                        corpseFrame[i][ii] = 0;
                    }
                    if (direction == CORPSE_SUMMON) {
                        corpseFrame[i][ii] = 11;
                    }
                    corpseDirection[i][ii] = direction;
                    corpseType[i][ii] = enemyType[i][j];
                    ii = MAX_CORPSES;
                    y = MAX_LAYERS;
                }
            }
        }
    }

    /**
     * Starts the corpse at frame 35. updateBossCorpse raises it to 39, and paintBossCorpse draws
     * resImgs at that index, images 35 to 39, which loadBoss loads.
     */
    public void addBossCorpse() {
        if (bossPositionX != INT_NULL) {
            bossCorpsePositionX = bossPositionX + bossWidth;
            bossCorpsePositionY = bossPositionY + bossHeight;
            bossCorpseFrame = 7 * 5;
        }
    }

    /**
     * Frees a staff shot and advances actualShot, so the next crit roll reads the next shotCrit
     * flag.
     */
    public void removeShot(int shot) {
        shotRadius[shot] = INT_NULL;
        actualShot++;
        if (actualShot >= 100) {
            actualShot = 0;
        }
    }

    /**
     * Same as removeShot for the first side tower's slots and counter.
     */
    public void removeTowerOneShot(int shot) {
        towerOneShotRadius[shot] = INT_NULL;
        towerOneActualShot++;
        if (towerOneActualShot >= 100) {
            towerOneActualShot = 0;
        }
    }

    public void removeTowerTwoShot(int shot) {
        towerTwoShotRadius[shot] = INT_NULL;
        towerTwoActualShot++;
        if (towerTwoActualShot >= 100) {
            towerTwoActualShot = 0;
        }
    }

    /**
     * Frees the slot by clearing enemyX only, and plays the death sound with music on.
     */
    public void removeEnemy(int i, int j) {
        enemyX[i][j] = INT_NULL;
        if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MONSTER_DEATH]);
    }

    /**
     * Same as removeEnemy without the sound, for resets.
     */
    public void removeEnemySecond(int i, int j) {
        enemyX[i][j] = INT_NULL;
    }

    /**
     * Moves the boss to INT_NULL and marks it dead; updateGameOverWin reads bossPositionX equal to
     * INT_NULL as the boss being gone.
     */
    public void removeBoss() {
        bossPositionX = INT_NULL;
        bossPositionY = INT_NULL;
        bossState = STATE_DEAD;
        if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_BOSS_DEATH_1]);
    }

    /**
     * One tick: runs the mode's logic and requests a repaint. MODE_GAME runs the simulation; the
     * table modes only animate the table slide and do their one-time result bookkeeping.
     */
    public void update(long lRunLength) {
        updateCounter++;
        if (updateCounter > 999999) {
            updateCounter = 0;
        }
        switch (mode) {
            case MODE_GAME:
                // screenLeft is 1 after handing off to the menu or shop, which halts the
                // simulation while the screen closes.
                if(screenLeft == 0) {
                    lastMode = MODE_GAME;
                    timerIsAlreadyExpired = false;
                    startCounter++;                    
                    stopCountDown = false;                    
                    // Each game update re-arms the continue countdown and the result flags, so
                    // they start fresh when play stops.
                    countDownNumber = 10;
                    updateBossSpeed();
                    winLoseCounterUpdated = false;
                    updateGameCounter++;
                    if (updateGameCounter > 9999) {
                        updateGameCounter = 0;
                    }
                    enemyFrame = (updateCounter % 12) >> 1;// cycles through frames 0..5
                    updateAim();
                    // updateAim() runs for keys every update and again with the touched side, so a
                    // key and a touch together turn the staff 10 degrees per update.
                    if (touch == 1) {
                        updateAim(true);
                    } else if (touch == 2) {
                        updateAim(false);
                    }                    
                    // Order: fire, move shots and resolve their hits, move enemy shots, then age
                    // crits and regenerate the shield.
                    autoShot();
                    updateShots();
                    updateEnemyShots();
                    updateCrit();
                    updateShieldRegen();
                    // clearField must be true here, before corpses and enemies can clear it;
                    // updateGameOverWin reads it later in this same update.
                    clearField = true;
                    // Once the boss is dead corpses and enemies freeze, so clearField stays true
                    // and the win can trigger.
                    if (bossState != STATE_DEAD) {
                        updateCorpses();
                        updateEnemies();
                        updateSpeed();
                    } else {
                        updateBossCorpse();
                    }
                    // The boss is loaded and placed on first use; both calls do nothing on later
                    // ticks.
                    if (bossIsReadyToGo) {
                        bossDead = false;
                        loadBoss();
                        initBoss();
                        updateBoss();
                        bossAlertTimer++;
                        // Same loss handling as at the end of updateEnemies, which stops running
                        // once the boss is dead.
                        if (playerHealth <= 0) {
                            playerHealth = 0;
                            updateGameOver();
                            if(gameOverTimer > 10){
                            
                                mode = MODE_CONTINUE;
                                resetShowAnimation();
                                MainCanvas.soundManager.Stop();
                                MainCanvas.soundManager.Play(Sounds.MUSIC_LOST,1);
                            }
                        }
                    }

                    if (!bossIsReadyToGo) {
                        updateWaves();
                    }
                    // Runs after updateWaves so allWavesGenerated is current for the win check.
                    updateGameOverWin();
                    updateSpells();
                    regenerateMana();
                    if(tomeOfPowerTimer == 2)
                    {
                        if(activeStaff == INT_NULL)
                        {
                            activeStaff = ShopItems.SHOP_ITEM_HELLSTAFF;
                        }
                        setStaffColor(activeStaff);
                        tomeOfPowerTimer = 1;                        
                    }
                    if(notEnoughTimer >0 )
                    {
                        notEnoughTimer--;
                    }
                    // Stages 9, 19, 29 and so on, where stage + 1 is a multiple of 10, have a
                    // boss.
                    if ((Player.getStage() + 1) % 10 == 0 ) {
                        bossInThisStage = true;
                    }
                    // After an upgrade bought in the shop, waits 20 updates and then sinks the old
                    // tower each update.
                    if(Player.towerWasUpgraded)
                    {
                        towerUpgradeTimeout++;
                        if(towerUpgradeTimeout > 20)
                        {
                            updateTowerAnimation();
                        }
                    }
                    if(showNewTower)
                    {
                        updateNewTowerAnimation();
                    }
                }
                break;
            case MODE_PAUSE:
                animateTable();
                animateHide();
                break;
            case MODE_WIN: //won
                // Runs once per result: a win above stage 10 with more than 900 health and no
                // health potion used makes enemies stronger for later stages.
                if(!winLoseCounterUpdated){
                    Player.loseCountInRow = 0;
                    winLoseCounterUpdated = true;
                    Player.dieHintStep--;
                    
                    if(playerHealth > 900 && !playerUsedHP && Player.getStage() > 10){
                        Player.enemiesStronger++;
                    }
                }
                animateTable();
                animateHide();
                updateBossCorpse();
                lastMode = MODE_WIN;
                break;
            case MODE_GAME_OVER: //lost
                // A loss above stage 10 with under 600 health eases the difficulty by one, never
                // below 0.
                if(!winLoseCounterUpdated){
                    Player.loseCountInRow++;
                    winLoseCounterUpdated = true;
                    if(playerHealth < 600  && Player.getStage() > 10 && Player.enemiesStronger > 0){
                        Player.enemiesStronger--;
                    }
                }
                animateTable();
                animateHide();
                releaseBoss();
                // Filling progressH with WIDTH makes paintLevelProgress's clip width -((WIDTH -
                // barWidth) >> 1), which is 0 or less when the bar is no wider than the screen.
                for(int i = 0; i < progressH.length; i++){
                    progressH[i] = MainCanvas.WIDTH;
                }               
                Player.diedMoreThanOnce = true;
                lastMode = MODE_GAME_OVER;
                break;
            case MODE_HINT:
                animateTable();
                animateHide();
                break;
            case MODE_CONTINUE:
                animateTable();
                animateHide();
                // The countdown only runs when consumable 5 is missing or still locked; otherwise
                // the screen waits for a key.
                if(!timerIsAlreadyExpired && (Player.getConsumableCount(5) == 0 || ShopItems.LOCKED[23] > Player.getStage())){
                    updateCountDown();
                }
                if(timerIsAlreadyExpired){
                    mode = MODE_GAME_OVER;
                }
                break;
            case MODE_TUTORIAL:
                animateTable();
                animateHide();
                break;
            case MODE_DROP:
                animateTable();
                animateHide();
                break;
            case MODE_STAGE_BONUS:
                animateTable();
                animateHide();
                updateBossCorpse();
                lastMode = MODE_STAGE_BONUS;
                break;
        }
        // A repaint is requested in every mode, even when the simulation is halted.
        mainCanvas.repaint();
    }

    /**
     * Lowers countDownNumber once per second of clock time, not per update. From 10 it goes below
     * 0 after 11 steps and ends in MODE_GAME_OVER; continueStartTime starts at 0, so the first
     * call steps at once.
     */
    private void updateCountDown(){
        
        if (System.currentTimeMillis() - continueStartTime > 1000 && !stopCountDown) {
            countDownNumber--;
            continueStartTime = System.currentTimeMillis();           
        }
        if (countDownNumber < 0) {
            mode = MODE_GAME_OVER;
            timerIsAlreadyExpired = true;
        }        
    }

    /**
     * Shared by the loss and win paths; each reads the count with its own threshold.
     */
    private void updateGameOver(){
        gameOverTimer++;
    }

    /**
     * Adds 2 shield every other update, 1 per update on average, while below 50 per shield stat
     * point.
     */
    private void updateShieldRegen() {
        if (updateCounter % 2 == 0) {
            if (playerShield < Player.getPlayerShield() * 50) {
                playerShield += 2;
            }
        }
    }

    /**
     * Cooldowns drop one per update; on the last tick the icon's selector flash starts at frame 3.
     * The three spell effects then advance.
     */
    public void updateSpells() {
        for (int i = 0; i < 3; i++) {
            if (spellCounter[i] == 1) {
                spellSelectorAnimation[i] = 3;
            }
            if (spellCounter[i] > 0) {
                spellCounter[i]--;
            }
        }
        updateMeteors();
        updateFrost();
        updatePoison();
    }

    /**
     * Meteors fall (BAT_SPEED + 6) / 2 pixels per update and burst at their target: an explosion
     * plus damage in that column. Explosions step a frame every other update and end at frame 7.
     */
    public void updateMeteors() {
        for (int i = 0; i < MAX_METEORS; i++) {
            if (explosionX[i] != INT_NULL) {
                if (updateCounter % 2 == 0) {
                    explosionFrame[i]++;
                    if (explosionFrame[i] == 7) {
                        explosionX[i] = INT_NULL;
                    }
                }
            }
            if (meteorX[i] != INT_NULL) {
                meteorY[i] += (Common.BAT_SPEED + 6) >> 1;
                if (meteorY[i] >= meteorTarget[i]) {
                    addExplosion(meteorX[i], meteorY[i]);
                    collideExplosion(meteorX[i], meteorY[i]);
                    meteorX[i] = INT_NULL;
                }
            }
        }
        // Fire counters count down to 0 once per update.
        for (int i = 0; i < MAX_LAYERS; i++) {
            for (int j = MAX_ENEMIES - 1; j >= 0; j--) {
                if (enemyFireCounter[i][j] > 0) {
                    enemyFireCounter[i][j]--;
                }
            }
        }
    }

    /**
     * Poison drops fall (BAT_SPEED + 9) / 2 pixels per update and, at their target, leave a cloud
     * and poison the column. Clouds step a frame every other update and end at 5.
     */
    public void updatePoison() {
        for (int i = 0; i < MAX_POISONS; i++) {
            if (cloudX[i] != INT_NULL) {
                if (updateCounter % 2 == 0) {
                    cloudFrame[i]++;
                    if (cloudFrame[i] == 5) {
                        cloudX[i] = INT_NULL;
                    }
                }
            }
            if (poisonX[i] != INT_NULL) {
                poisonY[i] += (Common.BAT_SPEED + 9) >> 1;
                if (poisonY[i] >= poisonTarget[i]) {
                    addCloud(poisonX[i], poisonY[i]);
                    collidePoison(poisonX[i], poisonY[i]);
                    poisonX[i] = INT_NULL;
                }
            }
        }
        for (int i = 0; i < MAX_LAYERS; i++) {
            for (int j = MAX_ENEMIES - 1; j >= 0; j--) {
                // A poisoned enemy takes spell-2 damage every other update for the 60 updates
                // collidePoison sets, 30 ticks. At level 2 that is 24 per tick, 720 in all,
                // doubled under the tome.
                if (enemyPoisonCounter[i][j] > 0) {
                    enemyPoisonCounter[i][j]--;
                    if (updateCounter % 2 == 0) {
                        makeDmg(i, j, Player.getSpellStatus(2) * 10 + 4);
                    }
                }
            }
        }
    }

    /**
     * Frost falls like poison; on landing it freezes and damages the column through collideFrost,
     * and its cloud lasts 3 frames at one frame per two updates.
     */
    public void updateFrost() {
        for (int i = 0; i < MAX_FROST; i++) {
            if (frostCloudX[i] != INT_NULL) {
                if (updateCounter % 2 == 0) {
                    frostCloudFrame[i]++;
                    if (frostCloudFrame[i] == 3) {
                        frostCloudX[i] = INT_NULL;
                    }
                }
            }
            if (frostX[i] != INT_NULL) {
                frostY[i] += (Common.BAT_SPEED + 9) >> 1;
                if (frostY[i] >= frostTarget[i]) {
                    addFrostCloud(frostX[i], frostY[i]);
                    collideFrost(frostX[i], frostY[i]);
                    frostX[i] = INT_NULL;
                }
            }
        }
    }

	/**
	 * updatne uhol kanvy
	 */
	public void updateAim(){
		// Holding key 8 or 14 blocks turning left and key 10 or 16 blocks turning right;
		// keyReleased_mainMenu uses those keys for consumables and spells.
		if (Keys.isActionPressed(Keys.ACTION_LEFT) && !Keys.isKeyPressed(8) && !Keys.isKeyPressed(14) ){
			// The angle stops at 205 and at 335, 65 degrees either side of straight up.
			if (aimingAngle > 205){
				aimingAngle-=5;
			}
		}else{
			if (Keys.isActionPressed(Keys.ACTION_RIGHT) && !Keys.isKeyPressed(10) && !Keys.isKeyPressed(16)){
				if (aimingAngle < 335){
					aimingAngle+=5;
				}
			}
		}
		if(updateCounter%2==0)
		{
			aimSelected++;
			if(aimSelected>11)
			{
				aimSelected=0;
			}
		}
		
	}

	/**
	 * Touch version of updateAim: true turns toward 205, false toward 335, with the same limits
	 * and aimSelected step.
	 */
	public void updateAim(boolean left){
		if (left){
			if (aimingAngle > 205){
				aimingAngle-=5;
			}
		}else{
			if (!left ){
				if (aimingAngle < 335){
					aimingAngle+=5;
				}
			}
		}
		if(updateCounter%2==0)
		{
			aimSelected++;
			if(aimSelected>11)
			{
				aimSelected=0;
			}
		}
		
	}

	/**
	 * dahne updatne kriticke efkety
	 */
	public void updateCrit(){
		// Each crit shows for the 7 updates addCrit gave it.
		for (int i = 0; i < 50; i++){
			if (critX[i] != INT_NULL){ //ak je aktivny
				critcounter[i]--;
				if (critcounter[i] == 0){ // ak konci ma vypresi z pamati
					critX[i] = INT_NULL;
					
				}
			}
		}
	}

	/**
	 * Updatne vsetky hracove strely
	 */
	public void updateShots() {
		// Shots travel outward along a fixed angle: only the radius grows, by SHOT_SPEED * 2 per
		// update, and x and y are recomputed from the origin that shotFromTower picks.
		for (int i = 0; i < MAX_SHOTS; i++){
			//ak sa strela kresli
			if (shotRadius[i] != INT_NULL){
				//posun ju o jeden krok vpred
				shotRadius[i] += Common.SHOT_SPEED*2; // updatne iba polomer
				
				if(shotFromTower[i]==1)
				{
					shotX[i] = getAimArcXTowerOne(shotAngle[i],shotRadius[i]);
					shotY[i] = getAimArcYTowerOne(shotAngle[i],shotRadius[i]);
				}
				else if(shotFromTower[i]==2)
				{
					shotX[i] = getAimArcXTowerTwo(shotAngle[i],shotRadius[i]);
					shotY[i] = getAimArcYTowerTwo(shotAngle[i],shotRadius[i]);
				}
				else
				{
					//prepocitaj aj suradnice
					shotX[i] = getAimArcX(shotAngle[i],shotRadius[i]);
					shotY[i] = getAimArcY(shotAngle[i],shotRadius[i]);
				}
				
				// A shot leaving the screen on any side is freed before it can hit anything.
				if (!isShotActive(i)){
					removeShot(i);
					
				}else{
					//ak strela zasiahla niekoho updatne ju
					collideShot(i);
					// Every live shot also tests the boss box, and collideBossShot runs once per
					// live shot.
					collideShotWithBoss(i);
					collideBossShot();
				}
			}
		}
	}

	/**
	 * Moves the first side tower's own slots the same way as updateShots, from that tower's
	 * origin.
	 */
	public void updateTowerOneShots() {
		for (int i = 0; i < MAX_SHOTS; i++){
			//ak sa strela kresli
			if (towerOneShotRadius[i] != INT_NULL){
				//posun ju o jeden krok vpred
				towerOneShotRadius[i] += Common.SHOT_SPEED*2; // updatne iba polomer
				
				towerOneShotX[i] = getAimArcXTowerOne(towerOneShotAngle[i],towerOneShotRadius[i]);
				towerOneShotY[i] = getAimArcYTowerOne(towerOneShotAngle[i],towerOneShotRadius[i]);
				
				if (!isTowerOneShotActive(i)){
					removeTowerOneShot(i);
					
				}else{
					//ak strela zasiahla niekoho updatne ju
					collideShot(i);
					collideShotWithBoss(i);
					collideBossShot();
				}
			}
		}
	}

	/**
	 * Same as updateTowerOneShots for the second side tower.
	 */
	public void updateTowerTwoShots() {
		for (int i = 0; i < MAX_SHOTS; i++){
			//ak sa strela kresli
			if (towerTwoShotRadius[i] != INT_NULL){
				//posun ju o jeden krok vpred
				towerTwoShotRadius[i] += Common.SHOT_SPEED*2; // updatne iba polomer
				
				towerTwoShotX[i] = getAimArcXTowerTwo(towerTwoShotAngle[i],towerTwoShotRadius[i]);
				towerTwoShotY[i] = getAimArcYTowerTwo(towerTwoShotAngle[i],towerTwoShotRadius[i]);
				
				if (!isTowerTwoShotActive(i)){
					removeTowerTwoShot(i);
					
				}else{
					//ak strela zasiahla niekoho updatne ju
					collideShot(i);
					collideShotWithBoss(i);
					collideBossShot();
				}
			}
		}
	}

	/**
	 * updatne vlny
	 */
	public void updateWaves() {
		// Spawns one wave every WAVE_DELAY updates, the first at once. Stages 0 to 29 follow the
		// fixed tables below; later stages read genEnemyType. A wave index with no case spawns
		// nothing but still uses up its delay.
		if (actualWave <= waves.length && !allWavesGenerated){
		generateWaveCounter++;
		int stage = Player.getStage();
		if (generateWaveCounter >= WAVE_DELAY || firstWave){
			
				if(stage<=29)
				{
					// Each case lists generateWave(enemy type, wave grid) by wave index; a case's
					// first wave also clears firstWave so later waves wait.
					switch(stage)
					{
					case 0:
						switch (actualWave) {
							case 0: generateWave(0, 0);
							firstWave = false;
									break;	
							case 1: generateWave(0, 1);	break;
							case 2: generateWave(0, 2);	break;
							case 3: generateWave(0, 3);	break;
							case 4: generateWave(0, 2);	break;
							case 5: generateWave(0, 1);	break;				
											}
							break;
						case 1:switch (actualWave) {
						case 0: generateWave(0, 1);
						firstWave = false;
								break;	
						case 1: generateWave(0, 2);	break;
						case 2: generateWave(0, 2);	break;
						case 3: generateWave(1, 3);	break;
						case 4: generateWave(1, 1);	break;
						case 5: generateWave(1, 2);	break;				
										}
						break;
						case 2:switch (actualWave) {
						case 0: generateWave(0, 2);
						firstWave = false;
								break;	
						case 1: generateWave(1, 1);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(0, 3);	break;
						case 4: generateWave(1, 5);	break;
						case 5: generateWave(1, 4);	break;				
										}
						break;
						case 3:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 4);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(1, 6);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 4:switch (actualWave) {
						case 0: generateWave(0, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 4);	break;
						case 2: generateWave(2, 5);	break;
						case 3: generateWave(1, 7);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(1, 6);	break;				
										}
						break;
						case 5:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 6);	break;
						case 3: generateWave(1, 2);	break;
						case 4: generateWave(1, 6);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 6:switch (actualWave) {
						case 0: generateWave(0, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(2, 4);	break;
						case 5: generateWave(1, 6);	break;				
										}
						break;
						case 7:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 4);	break;
						case 2: generateWave(1, 7);	break;
						case 3: generateWave(0, 5);	break;
						case 4: generateWave(2, 4);	break;
						case 5: generateWave(0, 6);	break;				
										}
						break;
						case 8:switch (actualWave) {
						case 0: generateWave(1, 2);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(1, 4);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 9:switch (actualWave) {
						case 0: generateWave(1, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 1);	break;
						case 2: generateWave(2, 4);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(3, 4);	break;
						case 5: generateWave(1, 5);	break;				
										}
						break;
						case 10:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 2);	break;
						case 3: generateWave(3, 0);	break;
						case 4: generateWave(1, 3);	break;
						case 5: generateWave(0, 3);	break;				
										}
						break;
						case 11:switch (actualWave) {
						case 0: generateWave(3, 1);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 1);	break;
						case 3: generateWave(1, 1);	break;
						case 4: generateWave(0, 3);	break;
						case 5: generateWave(1, 2);	break;				
										}
						break;
						case 12:switch (actualWave) {
						case 0: generateWave(3, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 2);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(3, 1);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 13:switch (actualWave) {
						case 0: generateWave(2, 2);
						firstWave = false;
								break;	
						case 1: generateWave(3, 1);	break;
						case 2: generateWave(0, 3);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(3, 3);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 14:switch (actualWave) {
						case 0: generateWave(1, 4);
						firstWave = false;
								break;	
						case 1: generateWave(2, 2);	break;
						case 2: generateWave(0, 3);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(3, 4);	break;
						case 5: generateWave(4, 1);	break;
						case 6: generateWave(1, 2);	break;
										}
						break;
						case 15:switch (actualWave) {
						case 0: generateWave(3, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 4);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(2, 2);	break;
						case 5: generateWave(4, 1);	break;
						case 6: generateWave(1, 5);	break;
						case 7: generateWave(0, 2);	break;
										}
						break;
						case 16:switch (actualWave) {
						case 0: generateWave(0, 5);
						firstWave = false;
								break;	
						case 1: generateWave(2, 2);	break;
						case 2: generateWave(1, 5);	break;
						case 3: generateWave(4, 0);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(3, 4);	break;
						case 6: generateWave(1, 1);	break;
										}
						break;
						case 17:switch (actualWave) {
						case 0: generateWave(1, 5);
						firstWave = false;
								break;	
						case 1: generateWave(2, 3);	break;
						case 2: generateWave(0, 6);	break;
						case 3: generateWave(3, 4);	break;
						case 4: generateWave(2, 2);	break;
						case 5: generateWave(3, 4);	break;
										}
						break;
						case 18:switch (actualWave) {
						case 0: generateWave(0, 6);
						firstWave = false;
								break;	
						case 1: generateWave(3, 1);	break;
						case 2: generateWave(4, 1);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(0, 5);	break;
										}
						break;
						case 19:switch (actualWave) {
						case 0: generateWave(2, 5);
						firstWave = false;
								break;	
						case 1: generateWave(0, 5);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(3, 1);	break;
						case 4: generateWave(2, 2);	break;
						case 5: generateWave(1, 4);	break;
						case 6: generateWave(2, 2);	break;
						case 7: generateWave(3, 1);	break;
										}
						break;
						case 20:switch (actualWave) {
						case 0: generateWave(0, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 4);	break;
						case 2: generateWave(2, 2);	break;
						case 3: generateWave(3, 4);	break;
						case 4: generateWave(2, 1);	break;
						case 5: generateWave(1, 3);	break;
										}
						break;
						case 21:switch (actualWave) {
						case 0: generateWave(4, 1);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(3, 1);	break;
						case 4: generateWave(0, 2);	break;
						case 5: generateWave(1, 4);	break;
										}
						break;
						case 22:switch (actualWave) {
						case 0: generateWave(0, 3);
						firstWave = false;
								break;	
						case 1: generateWave(3, 3);	break;
						case 2: generateWave(1, 1);	break;
						case 3: generateWave(2, 5);	break;
						case 4: generateWave(0, 3);	break;
						case 5: generateWave(1, 5);	break;
										}
						break;
						case 23:switch (actualWave) {
						case 0: generateWave(4, 1);
						firstWave = false;
								break;	
						case 1: generateWave(0, 3);	break;
						case 2: generateWave(1, 2);	break;
						case 3: generateWave(3, 5);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(1, 5);	break;
										}
						break;
						case 24:switch (actualWave) {
						case 0: generateWave(3, 1);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(4, 0);	break;
						case 4: generateWave(0, 5);	break;
						case 5: generateWave(1, 5);	break;				
										}
						break;
						case 25:switch (actualWave) {
						case 0: generateWave(1, 6);
						firstWave = false;
								break;	
						case 1: generateWave(3, 0);	break;
						case 2: generateWave(1, 6);	break;
						case 3: generateWave(0, 4);	break;
						case 4: generateWave(3, 2);	break;
						case 5: generateWave(1, 7);	break;
										}
						break;
						case 26:switch (actualWave) {
						case 0: generateWave(0, 3);
						firstWave = false;
								break;	
						case 1: generateWave(3, 2);	break;
						case 2: generateWave(1, 5);	break;
						case 3: generateWave(0, 3);	break;
						case 4: generateWave(2, 6);	break;
						case 5: generateWave(1, 5);	break;
										}
						break;
						case 27:switch (actualWave) {
						case 0: generateWave(1, 3);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(1, 4);	break;
						case 3: generateWave(3, 5);	break;
						case 4: generateWave(2, 6);	break;
						case 5: generateWave(1, 5);	break;				
						case 6: generateWave(0, 7);	break;				
										}
						break;
						case 28:switch (actualWave) {
						case 0: generateWave(3, 5);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 2);	break;
						case 3: generateWave(3, 4);	break;
						case 4: generateWave(2, 4);	break;				
						case 5: generateWave(1, 5);	break;			
						case 6: generateWave(0, 3);	break;			
										}
						break;
						case 29:switch (actualWave) {
						case 0: generateWave(4, 1);
						firstWave = false;
								break;	
						case 1: generateWave(0, 10);	break;
						case 2: generateWave(2, 6);	break;
						case 3: generateWave(3, 0);	break;
						case 4: generateWave(1, 8);	break;
						case 5: generateWave(3, 6);	break;
						case 6: generateWave(0, 7);	break;
										}
						break;
						}
				}
				else
				{
					int paramGenSet = Player.getGeneratorSet();
					// paramStage is stage % 10; for example stage 37 reads row 7 of the chosen
					// generator set.
					int paramStage = stage-(stage-(stage%10));
					int paramOrder = actualWave;
					if(paramOrder==0){firstWave=true;}
					generateWave(genEnemyType[paramGenSet][paramStage][paramOrder],genEnemyType[paramGenSet][paramStage][paramOrder]);
					firstWave=false;
				}
				// The counter restarts and the wave index advances whether or not a wave spawned.
				generateWaveCounter = 0;
				actualWave++;
				// After seven slots, waves.length, no more waves spawn and the win check may run.
				if (actualWave == waves.length){
					allWavesGenerated = true;
				}
			
			}
		
		}else
		{
		 allWavesGenerated=true;
		}
	
	}

	/**
	 * Fills genEnemyType, which updateWaves reads from stage 30 on, once per game screen: for each
	 * generator set, each stage % 10 and each wave, a value from 0 to 3. updateWaves passes it to
	 * generateWave as both the enemy type and the wave grid, and only 0 to 3 spawn as both: type 4
	 * takes getCannonWave(4), which is empty, and values above 4 are no enemy type.
	 */
	private void preparePreGeneratedFormations() {
		for (int set = 0; set < genEnemyType.length; set++)
			for (int stage = 0; stage < genEnemyType[set].length; stage++)
				for (int wave = 0; wave < genEnemyType[set][stage].length; wave++)
					genEnemyType[set][stage][wave] = RandomNum.getRandomUInt(4);
	}

	/**
	 * Decides the win once the field is clear and every wave slot is used. On a boss stage the
	 * first clear field starts the boss instead, and only once removeBoss has set bossPositionX to
	 * INT_NULL does the win count down.
	 */
	private void updateGameOverWin() {
		if (clearField && allWavesGenerated) {
			for (int i = 0; i < progressH.length; i++) {
				progressH[i] = MainCanvas.WIDTH;
			}
			// bossPositionX starts at 0, not INT_NULL, so a boss stage always starts its boss here
			// before it can be won.
			if (bossInThisStage && bossPositionX != INT_NULL) {
				bossIsReadyToGo = true;
				return;
			}
			updateGameOver();
			// gameOverTimer also counts the loss delay; here it waits past 30 updates after a boss
			// fight and past 10 otherwise.
			if (bossIsReadyToGo && gameOverTimer > 30 || !bossIsReadyToGo
					&& gameOverTimer > 10) {
				if (!winStatUpdated) {
					mode = MODE_WIN;
					// Consumable 4 doubles the stage cash and each streak bonus; stage 0 adds a
					// flat 60 coins.
					if ((Player.getConsumableCount(4)) > 0) {
						thisStageCash *= 2;
					}
					if (Player.getStage() == 0) {
						thisStageCash += 60;
					}
					// The streak grows with each win; from 2 on, the bonus rows are filled from
					// Player.getStageBonus(streak, i - 1).
					Player.streak++;
					if (Player.streak > 1) {
						for (int i = 0; i < stageBonus.length; i++) {
							stageBonus[i] = Player.getStageBonus(Player.streak,
									i - 1);
							if ((Player.getConsumableCount(4)) > 0) {
								stageBonus[i] = stageBonus[i] * 2;
							}
						}
					}
					// Player.incStage runs before the bonus is worked out, so the percentage reads
					// getStage() after that call, as paintWin does.
					Player.incStage();
					resetShowAnimation();
					// Example with getStage() 5 and 100 coins: playerBonus (int)(19.9) * 2 = 38,
					// addonBonus (int)(38 * 1.99) * 2 + 8 = 158, so 258 plus stageBonus[1] is
					// credited.
					int playerBonus = (int) (Player.getStage() * 2 * 1.99) * 2;
					int addonBonus = (int) (thisStageCash * 10000 / 100
							* playerBonus / 10000 * 1.99) * 2 + 8;
					MainCanvas.player[MainCanvas.activePlayer]
							.addCash((thisStageCash + addonBonus + stageBonus[1]));
					// A boss win also draws the dropped item for the drop table.
					if (bossInThisStage) {
						bossDead = true;
						bossDroppedItem = Player
								.bossStageItemDrop(Player.getStage());
					}
					MainCanvas.soundManager.Stop();
					MainCanvas.soundManager.Play(Sounds.MUSIC_WIN, 1);
					winStatUpdated = true;
					return;
				}
				if (Player.streak > 1) {
					mode = MODE_STAGE_BONUS;
					return;
				}
			}
		}
	}

	/**
	 * Keeps the remainder modulo 8 so fractions of a pixel carry over to the next update; skipped
	 * while summoned minions hide.
	 */
	public void updateSpeed() {
		if (enemiesAreMoving) {
			for (int i = 0; i < enemySpeed.length; i++) {
				enemySpeedBuffer[i] += enemySpeed[i];
				enemySpeedInc[i] = enemySpeedBuffer[i] >> 3;
				enemySpeedBuffer[i] = enemySpeedBuffer[i] % 8;
			}
		}
	}

	/**
	 * Accumulates bossSpeed modulo 8 each game update.
	 */
	public void updateBossSpeed() {
		bossSpeedBuffer += bossSpeed;
		bossSpeedBuffer %= 8;
	}

	/**
	 * Advances every corpse one frame per update and frees it at the end. Any corpse left keeps
	 * clearField false, so the stage is not won until death animations finish; a summon corpse
	 * that ends also puts the boss into STATE_HIDE.
	 */
	public void updateCorpses() {
		for (int i = 0; i < MAX_LAYERS; i++) {
			for (int j = 0; j < MAX_CORPSES; j++) {
				if (corpseX[i][j] != INT_NULL) {
					clearField = false;
					if (corpseDirection[i][j] == CORPSE_DEATH) {
						corpseFrame[i][j]++;
						if (corpseFrame[i][j] == 12) {
							corpseX[i][j] = INT_NULL;
						}
					} else if (corpseDirection[i][j] == CORPSE_SUMMON) {
						corpseFrame[i][j]--;
						if (corpseFrame[i][j] == 0) {
							corpseX[i][j] = INT_NULL;
							bossState = STATE_HIDE;
						}
					}
				}
			}
		}
	}

	/**
	 * Switches every live enemy to STATE_WALK.
	 */
	public void setSummonedEnemiesToWalk() {
		for (int i = 0; i < MAX_LAYERS; i++) {
			for (int j = 0; j < MAX_ENEMIES; j++) {
				if (enemyX[i][j] != INT_NULL) {
					enemyState[i][j] = STATE_WALK;
				}
			}
		}
	}

	/**
	 * Steps the corpse frame every 4 updates from 35 and holds it at 39, the last boss corpse
	 * image.
	 */
	public void updateBossCorpse() {
		if (bossCorpsePositionX != INT_NULL) {
			if (updateCounter % 4 == 0) {
				bossCorpseFrame++;
			}
			if (bossCorpseFrame > 39) {
				bossCorpseFrame = 39;
			}
		}
	}

	/**
	 * Summons minions around the boss and pauses enemy movement until one starts walking.
	 * bossJumpCounter restarts so the hide animation begins at step 0.
	 */
	private void summonBossMinions(int enemyCount, int enemyType) {
		bossJumpCounter = 0;
		enemiesAreMoving = false;
		minionsCount = enemyCount;
		// Minions alternate between columns 1 and 5, two per row from row 8: m 0 and 1 in row 8, 2
		// and 3 in row 9, 4 and 5 in row 10. Row 8 puts their y at enemyH / 2, just inside the top
		// edge.
		int layer = 1;
		int y = 8;
		for (int m = 0; m < minionsCount; m++) {
			// Slot m of the column is overwritten, and each minion starts hidden behind a summon
			// corpse.
			addEnemyOnLayer(layer, m, y, enemyType, STATE_HIDE);
			addCorpse(layer, m, CORPSE_SUMMON);
			layer += 4;
			if (layer > 5) {
				layer = 1;
				y++;
			}
		}
		// The next summon needs another quarter of the maximum lost from here; the minion type
		// rises by one each time.
		bossLastHpBorder = bossHealth;
		bossMinionType++;
	}

	/**
	 * Runs the boss each game update once it is active: the hit shake, minion summons at each
	 * quarter of health, and the walk, attack, wait, jump, hide and show states.
	 */
	public void updateBoss() {
		bossUpdateCounter++;
		if (bossUpdateCounter > 999999) {
			bossUpdateCounter = 0;
		}
		// The counter is raised before the checks, so steps 1 to 5 shift the background by -1, -2,
		// +2, -2 and back to centre. paintWall advances the same counter while shaking, so one
		// shake can pass through steps faster.
		if (shakeBackground) {
			backgroundPosCounter++;
			if (backgroundPosCounter == 0) {
				backgroundPositionX = (MainCanvas.WIDTH >> 1) + 2;
			}
			if (backgroundPosCounter == 1) {
				backgroundPositionX = (MainCanvas.WIDTH >> 1) - 1;
			}
			if (backgroundPosCounter == 2) {
				backgroundPositionX = (MainCanvas.WIDTH >> 1) - 2;
			}
			if (backgroundPosCounter == 3) {
				backgroundPositionX = (MainCanvas.WIDTH >> 1) + 2;
			}
			if (backgroundPosCounter == 4) {
				backgroundPositionX = (MainCanvas.WIDTH >> 1) - 2;
			}
			if (backgroundPosCounter == 5) {
				backgroundPositionX = (MainCanvas.WIDTH >> 1);
				shakeBackground = false;
			}
			if (backgroundPosCounter == 5) {
				backgroundPosCounter = 0;
			}
		}
		if (bossIsReadyToGo) {
			// Example: maximum 18000 gives a quarter of 4500, so above stage 10 the first summon
			// comes when health falls below 13500.
			long bossQuaterLife = bossMaxHealth / 4L;
			if (bossState == STATE_HIDE && minionsCount == 0) {
				bossState = STATE_SHOW;
			} else if ((bossHealth < (bossLastHpBorder - bossQuaterLife)
					&& bossHealth > 0L && bossState != STATE_HIDE && bossState != STATE_SHOW)
					&& Player.getStage() > 10) {
				summonBossMinions(6, bossMinionType);
			} else {
				// ------------------------------------------------------------------------------------------------------ [
				// BOSS AI ] --
				if (bossState == STATE_WALK) {
					// Walks down bossSpeed / 5 per update until its top passes HEIGHT minus the
					// wall, a quarter of its height and 50, then attacks; both branches below lead
					// to STATE_ATTACK.
					if (bossPositionY <= MainCanvas.HEIGHT - towerWallHeight
							- bossHeight / 4 - 50) {
						bossPositionY += bossSpeed / 5;
					} else {
						if (bossUpdateCounter % 40 == 0) {
							bossState = STATE_ATTACK;
						} else {
							bossState = STATE_ATTACK;
						}
					}
				} else if (bossState == STATE_JUMP) {
					// At step 8 the boss lands on a new spot; steps 0 to 16 drive the jump frames
					// in paintBoss.
					bossJumpCounter++;
					int towerHeight = towerWallHeight;
					if (bossJumpCounter == 8) {
						int bossPosXRand;
						// pick a new position at least a quarter of the screen away
						do {
							// Redraws x until it is at least WIDTH / 4 from the current x either
							// way.
							bossPosXRand = RandomNum.getRandomUInt(MainCanvas.WIDTH
									- bossWidth);
						} while ((bossPosXRand - bossPositionX < MainCanvas.WIDTH / 4) && (bossPosXRand
								- bossPositionX > (0 - (MainCanvas.WIDTH / 4))));
						bossPositionX = bossPosXRand;
						// y moves by up to half the boss height either way, but is pinned to the
						// walk limit once the boss is already past it.
						int bosPosYRand = bossPositionY
								+ (RandomNum.getRandomUInt(bossHeight) - bossHeight / 2);
						if (bossPositionY <= MainCanvas.HEIGHT - towerHeight
								- bossHeight / 4 - 50) {
							bossPositionY = bosPosYRand;
						} else {
							bossPositionY = MainCanvas.HEIGHT - towerHeight
									- bossHeight / 4 - 50;
						}
					}
					// Back to walking above the limit, otherwise straight to attacking.
					if (bossJumpCounter > 16) {
						bossJumpCounter = 0;
						if (bossPositionY <= MainCanvas.HEIGHT - towerHeight
								- bossHeight / 4 - 50) {
							bossState = STATE_WALK;
						} else {
							bossState = STATE_ATTACK;
						}
					}
				} else if (bossState == STATE_HIDE) {
					// Hiding counts to 8 at one step per two updates, then parks the boss
					// off-screen at -1999; the counter is held at 8, where paintBoss does not draw
					// it.
					if (updateCounter % 2 == 0) {
						bossJumpCounter++;
					}
					if (bossJumpCounter == 8) {
						bossPositionX = -1999;
						bossPositionY = -1999;
					}
					if (bossJumpCounter > 7) {
						bossJumpCounter = 8;
					}
				} else if (bossState == STATE_SHOW) {
					// Showing counts back to 0 with the boss centred on screen, then attacks.
					if (updateCounter % 2 == 0) {
						bossJumpCounter--;
					}
					bossPositionX = (MainCanvas.WIDTH >> 1) - (bossWidth >> 1);
					bossPositionY = (MainCanvas.HEIGHT >> 1) - (bossHeight >> 1);
					if (bossJumpCounter == 0) {
						bossState = STATE_ATTACK;
					}
				} else if (bossState == STATE_WAIT) {
					// Waits 11 updates after an attack, then jumps.
					bossAttackCounter++;
					if (bossAttackCounter > 10) {
						bossAttackCounter = 0;
						bossState = STATE_JUMP;
					}
				} else if (bossState == STATE_ATTACK) {
					// Attacks for 60 updates, firing when updateCounter is a multiple of 30, which
					// happens twice in that span.
					bossAttackCounter++;
					if (bossAttackCounter > 0 && bossAttackCounter <= 60) {
						if (updateCounter % 30 == 0) {
							addBossShot();
						}
					} else {
						bossAttackCounter = 0;
						bossState = STATE_WAIT;
					}

				}
				// -- [ BOSS AI ] ----------------------------------------------------------------------------------------------------
				// --
				if (bossShotPositionX != INT_NULL) {
					// The boss shot falls 10 pixels per update; collideBossShot resolves it.
					bossShotPositionY += 10;
				}
			}
		}
	}

	/**
	 * Moves, sorts and resolves every enemy column by column, counts the living, spreads
	 * overlapping attackers and checks for a loss at the end.
	 */
	public void updateEnemies() {
		enemiesTotalCount = 0;
		for (int i = 0; i < MAX_LAYERS; i++) {
			int attackersCount = 0;
			int j;
			// collideLava scans the whole layer, so it runs once a layer.
			collideLava(i, 0);
			for (j = 0; j < MAX_ENEMIES; j++) {
				if ((enemyX[i][j] < 0) && (enemyX[i][j] > MainCanvas.WIDTH)
						&& (enemyY[i][j] > MainCanvas.HEIGHT)) {
					removeEnemy(i, j);
				}
				if ((enemyX[i][j] != INT_NULL) && (enemyY[i][j] != INT_NULL)) {
					enemiesTotalCount++;
					// A frozen enemy only counts its frost down, and still keeps clearField false.
					if (enemyFrostCounter[i][j] == 0) {
						clearField = false;
						if (enemyState[i][j] == STATE_WALK) {
							// Poison halves walking speed by moving only on even updates.
							if (enemyPoisonCounter[i][j] == 0) {
								enemyY[i][j] += enemySpeedInc[enemyType[i][j]];
							} else {
								if (updateCounter % 2 == 0) {
									enemyY[i][j] += enemySpeedInc[enemyType[i][j]];
								}
							}
							// Stop lines: ghosts and cannons stop at mid-screen; columns 2 and 4
							// at HEIGHT minus three quarters of the wall, column 3 at the full
							// wall, the rest at two thirds. With HEIGHT 800 and a 120 wall that is
							// 710, 680 and 720.
							if ((enemyType[i][j] == ENEMY_GHOST && enemyY[i][j] >= (MainCanvas.HEIGHT >> 1))
									|| (enemyType[i][j] == ENEMY_CANNON && enemyY[i][j] >= (MainCanvas.HEIGHT >> 1))) {
								enemyState[i][j] = STATE_WAIT;
							} else {
								if (((i == 2)
										|| (i == 4))
										&& (enemyY[i][j] >= MainCanvas.HEIGHT
												- (towerWallHeight >> 2) * 3)) {
									enemyState[i][j] = STATE_WAIT;
								} else {
									if (i == 3
											&& enemyY[i][j] >= MainCanvas.HEIGHT
													- towerWallHeight) {
										enemyState[i][j] = STATE_WAIT;
									} else {
										if ((enemyY[i][j] >= (MainCanvas.HEIGHT - ((towerWallHeight / 3) << 1)))
												&& (i != 3)) {
											enemyState[i][j] = STATE_WAIT;
										}
									}
								}
							}
							// One bubble-sort step per enemy per update: an enemy moves up an
							// index into a free slot or past a neighbour whose centre is higher,
							// so slot order follows depth and paintEnemies draws lower enemies
							// later, on top.
							if (j < MAX_ENEMIES - 1) {
								if (enemyX[i][j + 1] == INT_NULL) {
									swapEnemies(i, j, j + 1);
								} else {
									int centreY = enemyY[i][j]
											+ (getEnemyHeight(enemyType[i][j]) >> 1);
									int nextCentreY = enemyY[i][j + 1]
											+ (getEnemyHeight(enemyType[i][j + 1]) >> 1);
									if (centreY > nextCentreY) {
										swapEnemies(i, j, j + 1);
									}
								}
							}
						} else if (enemyState[i][j] == STATE_WAIT) {
							// Waits 11 updates, then attacks.
							enemyAtackCounter[i][j]++;
							if (enemyAtackCounter[i][j] > 10) {
								enemyAtackCounter[i][j] = 0;
								enemyState[i][j] = STATE_ATTACK;
							}
						} else if (enemyState[i][j] == STATE_HIDE) {
							// Summoned minions hide for 21 updates, then walk and restart
							// movement.
							enemyAtackCounter[i][j]++;
							if (enemyAtackCounter[i][j] > 20) {
								enemyAtackCounter[i][j] = 0;
								enemyState[i][j] = STATE_WALK;
								enemiesAreMoving = true;
							}
						} else if (enemyState[i][j] == STATE_ATTACK) {
							// The attack counter steps every third update and doubles as the
							// attack frame; past 3 the attack lands and the enemy waits again.
							attackersCount++;
							if (updateCounter % 3 == 0) {
								enemyAtackCounter[i][j]++;
							}
							if (enemyAtackCounter[i][j] > 3) {
								if (enemyType[i][j] == ENEMY_GHOST) {
									addEnemyShot(enemyX[i][j], enemyY[i][j],
											enemyType[i][j]);
									canonS = false;
									cannonExplosionCounter[i][j] = 0;
								}
								if (enemyType[i][j] == ENEMY_CANNON) {
									// Cannons fire only when the landing update is even.
									if (updateCounter % 2 == 0) {
										addEnemyShot(enemyX[i][j],
												enemyY[i][j], enemyType[i][j]);
										canonS = true;
										cannonExplosionCounter[i][j] = 0;
									}
								} else {
									if (enemyType[i][j] == ENEMY_BAT) {
										batS = true;
										orcS = false;
										golemS = false;
										playAttackSound();
									}
									if (enemyType[i][j] == ENEMY_ORC) {
										batS = false;
										orcS = true;
										golemS = false;
										playAttackSound();
									}
									if (enemyType[i][j] == ENEMY_GOLEM) {
										batS = false;
										orcS = false;
										golemS = true;
										playAttackSound();
									}
									// Melee damage is 10 below stage 30; from 30 it is the stage
									// number less 4, 3, 2 or 1 for endings 0 to 3, so stage 32
									// hits for 30 and stage 37 for 37.
									int enemyDamage = 10;
									int stage = Player.getStage();
									if (((stage - (stage % 10)) > 29)) {
										enemyDamage = stage;
										if (stage % 10 == 0)
											enemyDamage = enemyDamage - 4;
										if (stage % 10 == 1)
											enemyDamage = enemyDamage - 3;
										if (stage % 10 == 2)
											enemyDamage = enemyDamage - 2;
										if (stage % 10 == 3)
											enemyDamage = enemyDamage - 1;

									}
									if ((enemyX[i][j] < 0)
											&& (enemyX[i][j] > MainCanvas.WIDTH)) {
										enemiesTotalCount = 100000000;
									}
									playerGetHit(enemyDamage);
								}
								enemyAtackCounter[i][j] = 0;

								enemyState[i][j] = STATE_WAIT;
							}
						}
					} else {
						clearField = false;
						enemyFrostCounter[i][j]--;
					}
				}
			}
			// With several attackers in a column the second is nudged right and the third left by
			// WIDTH / 100 + 1 pixels, 5 at 480 wide, so they do not overlap; each is nudged only
			// once.
			if (attackersCount > 1) {
				int internalMovingCounter = 0;
				int offset = MainCanvas.WIDTH / 100 + 1;
				for (j = 0; j < MAX_ENEMIES; j++) {
					if ((enemyState[i][j] == STATE_ATTACK)
							&& !enemyAlreadyMoved[i][j]) {
						if (internalMovingCounter == 1) {
							enemyX[i][j] += offset;
						} else if (internalMovingCounter == 2) {
							enemyX[i][j] -= offset;
						}
						enemyAlreadyMoved[i][j] = true;
					}
					if (enemyState[i][j] == STATE_ATTACK) {
						internalMovingCounter++;
					}
				}
			}
		}
		// After more than 10 updates with no health, the continue screen opens with the lost
		// music.
		if (playerHealth <= 0) {
			playerHealth = 0;
			updateGameOver();
			if (gameOverTimer > 10) {
				mode = MODE_CONTINUE;
				resetShowAnimation();
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_LOST, 1);
			}
		}
	}

	/**
	 * A hit lands wholly on the shield while it is above 0, however large, so the shield can go
	 * negative; only with no shield does health drop.
	 */
	private void playerGetHit(int damage) {
		if (playerShield > 0) {
			playerShield -= damage;
		} else if (playerHealth > 0) {
			playerHealth -= damage;
		}
	}

	/**
	 * Cannon balls fall a full shot-image height per update and ghost shots half; both land at
	 * HEIGHT minus half the wall, hit if the player still lives, and free their slot.
	 */
	public void updateEnemyShots() {
		Image enemyShot = Resources.resImgs[14];
		Image.setImageConfig(Bitmap.Config.RGB_565);
		for (int i = 0; i < 100; i++) {
			if (enemyShotX[i] != INT_NULL) {
				if (enemyShotType[i] == ENEMY_CANNON) {
					enemyShotY[i] += enemyShot.getHeight();
				}else {
					enemyShotY[i] += enemyShot.getHeight() >> 1;
				}				
				if (enemyShotY[i] > MainCanvas.HEIGHT - (towerWallHeight >> 1)) {
					enemyShotX[i] = INT_NULL;
					if (playerHealth > 0) {
						// Cannon balls deal ten times the ghost damage: 10 below stage 20, the
						// stage number from 20, trimmed for endings 0 to 3 from 30. Stage 25 gives
						// 250 for a cannon ball and 25 for a ghost shot.
						if (enemyShotType[i] == ENEMY_CANNON) {
							int enemyDamage = 10;
							int stage = Player.getStage();
							int paramStage = stage - (stage % 10);
							if (paramStage > 10) {
								enemyDamage = stage;
							}
							if (paramStage > 29) {
								enemyDamage = stage;
								if (stage % 10 == 0)
									enemyDamage = enemyDamage - 4;
								if (stage % 10 == 1)
									enemyDamage = enemyDamage - 3;
								if (stage % 10 == 2)
									enemyDamage = enemyDamage - 2;
								if (stage % 10 == 3)
									enemyDamage = enemyDamage - 1;

							}
							playerGetHit(enemyDamage * 10);
						}
						if (enemyShotType[i] == ENEMY_GHOST) {
							int enemyDamage = 10;
							int stage = Player.getStage();
							int paramStage = stage - (stage % 10);
							if (paramStage > 10) {
								enemyDamage = stage;
							}
							if (paramStage > 29) {
								enemyDamage = stage;
								if (stage % 10 == 0)
									enemyDamage = enemyDamage - 4;
								if (stage % 10 == 1)
									enemyDamage = enemyDamage - 3;
								if (stage % 10 == 2)
									enemyDamage = enemyDamage - 2;
								if (stage % 10 == 3)
									enemyDamage = enemyDamage - 1;

							}
							playerGetHit(enemyDamage);
						}
					}
				}
			}
		}
	}

	/**
	 * layer is a column index. Every enemy in it within half the summed heights of the enemy and
	 * the meteor sprite takes 120 + 180 per fire level, 480 at level 2.
	 */
	public void collideExplosion(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				int dy = Math.abs(enemyY[layer][i] - y);
				if (dy < ((getEnemyHeight(enemyType[layer][i]) + Resources.resSprs[44]
						.getHeight()) >> 1)) {
					makeDmg(layer, i, 120 + (180 * Player
							.getSpellStatus(0)));
					enemyFireCounter[layer][i] = 0;
				}
			}
		}
	}

	/**
	 * Poisons every enemy in range in the column for 60 updates; updatePoison deals the damage
	 * over time. The range uses the meteor sprite height.
	 */
	public void collidePoison(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				int dy = Math.abs(enemyY[layer][i] - y);
				if (dy < ((getEnemyHeight(enemyType[layer][i]) + Resources.resSprs[44]
						.getHeight()) >> 1)) {
					enemyPoisonCounter[layer][i] = 60;
				}
			}
		}
	}

	/**
	 * Enemies below the lava top take 18 + 25 per lava level every 10 updates, 68 at level 2; y is
	 * not read.
	 */
	public void collideLava(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				if (enemyY[layer][i] > MainCanvas.HEIGHT
						- ((lavaOffsetStep * Player
								.getSpellStatus(3)) + lavaOffsetMin)) {
					if ((updateCounter % 10 == 0)) {
						makeDmg(layer, i, 18 + (25 * Player
								.getSpellStatus(3)));
					}
				}
			}
		}
	}

	/**
	 * Freezes for 50 + 50 per level updates and deals 100 + 100 per level at once: 100 updates and
	 * 200 damage at level 1.
	 */
	public void collideFrost(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				int dy = Math.abs(enemyY[layer][i] - y);
				if (dy < ((getEnemyHeight(enemyType[layer][i]) + Resources.resSprs[44]
						.getHeight()) >> 1)) {
					enemyFrostCounter[layer][i] = 50 + (50 * Player
							.getSpellStatus(1));
					makeDmg(layer, i, 100 + (100 * Player
							.getSpellStatus(1)));
				}
			}
		}
	}

	/**
	 * Slides the table away by doubling iHide each update; once it passes twice the screen width
	 * the next mode takes over. From -1 with WIDTH 480 that takes 10 updates, ending at -1024.
	 */
	public void animateHide()
	{
		if(hideScreen)
		{
			iHide = iHide << 1;
			if( Math.abs(iHide) > (MainCanvas.WIDTH << 1))
			{
				if (nextMode == MODE_GAME)
				{
					mode = MODE_GAME;
				}
				else if (nextMode==MODE_MAIN_MENU)
				{
					// screenLeft stops further game updates after the hand-off.
					screenLeft = 1;
					X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
					
					MainCanvas.soundManager.Stop();
					MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
					
				}		
				else if (nextMode==MODE_SHOP)
				{
					ScreenShop.fromMenu=false;
					screenLeft = 1;
					X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_SHOP, null);
				}
			}
		}
	}

	/**
	 * Leaves straight for the shop without the slide animation.
	 */
	public void changeModeToShop()
	{
		
		screenLeft = 1;
		
		ScreenShop.fromMenu=false;
		
		X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_SHOP, null);
		
	}

	/**
	 * Maps an x to its column. With WIDTH 480, x 100 gives (100 - 2) / 68 = 1. An empty slot's
	 * INT_NULL x lands outside 0 to 6 and yields INT_NULL.
	 */
	public int getShotLayer(int x)
	{
		int layer = (x - LEFT_OFFSET) / COLLISION_LAYER_W;
		if(layer < 0 || layer >= 7)
		{
			layer = INT_NULL;
		}
		return layer;
	}

	/**
	 * A shot stays live while inside the screen, edges included.
	 */
	public boolean isShotActive(int shot)
	{
		return shotY[shot] >= 0 && shotY[shot] <= MainCanvas.HEIGHT 
			&& shotX[shot] >= 0 && shotX[shot] <= MainCanvas.WIDTH; 
	}

	public boolean isTowerOneShotActive(int shot)
	{
		return towerOneShotY[shot] >= 0 && towerOneShotY[shot] <= MainCanvas.HEIGHT 
			&& towerOneShotX[shot] >= 0 && towerOneShotX[shot] <= MainCanvas.WIDTH; 
	}

	public boolean isTowerTwoShotActive(int shot)
	{
		return towerTwoShotY[shot] >= 0 && towerTwoShotY[shot] <= MainCanvas.HEIGHT 
			&& towerTwoShotX[shot] >= 0 && towerTwoShotX[shot] <= MainCanvas.WIDTH; 
	}

	/**
	 * Opens the pause menu with a fresh table slide-in.
	 */
	public static void modeMenu()
	{
		resetShowAnimation();
		mode = MODE_PAUSE;
	}

	/**
	 * Pause menu items: 0 returns to lastMode, 1 calls Common.changeMusic, 2 slides out toward the
	 * main menu.
	 */
	public void enterMenuItem(int selected)
	{
		switch (selected)
		{
			case 0:
			{
				mode = lastMode;
				break;
			}
			case 1:
			{
				Common.changeMusic(Common.SND_GAME);
				break;
			}
			case 2:
			{					
					hideScreen = true;
					iHide = -1;
					nextMode = MODE_MAIN_MENU;
			
		
				break;
			}
			default:
				break;
		}
	}

	public void regenerateMana()
	{
		// one point of mana every 20 updates, up to the player's maximum
		if (updateCounter % 20 == 0 && playerMana < Player.getStatValue(Player.STAT_MANA))
		{
			playerMana++;
		}
	}

	/**
	 * Projectile count is 5 per spell level plus 10 plus the consumable bonus: 20 at level 2.
	 */
	public void castSpell(int spell)
	{
		switch (spell)
		{
			case SPELL_FIRE:
			{
				castFire(Player.getSpellStatus(0) * 5 + 10 + spellsPassiveAdditionFromConsumable);
				break;
			}
			case SPELL_FROST:
			{
				castFrost(Player.getSpellStatus(1) * 5 + 10 + spellsPassiveAdditionFromConsumable);
				break;
			}
			case SPELL_POISON:
			{
				castPoison(Player.getSpellStatus(2) * 5 + 10 + spellsPassiveAdditionFromConsumable);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Casts only when the cooldown is 0, the spell is owned and unlocked, and mana covers the
	 * cost; otherwise a message says why, the cooldown first.
	 */
	public void castFire(int cnt)
	{
		if (spellCounter[0] == 0 && Player.getSpellStatus(0) > 0 && (ShopItems.LOCKED[ShopItems.SHOP_ITEM_METEOR_STRIKE] <= Player.getStage())
				&& playerMana >= Player.getManaCost(0))
		{
			playerMana -= Player.getManaCost(0);
			// Cooldown is WAVE_DELAY plus 15 per level: 150 updates at level 2.
			spellCounter[0] = WAVE_DELAY + Player.getSpellStatus(0) * 15;
			
			for( int i = 0; i < cnt ; i++)
			{
				for (int j=0; j<MAX_METEORS; j++)
				{
					if(meteorX[j] == INT_NULL)
					{	
						// Meteor i starts i + 1 sprite heights above the top, so they arrive one
						// after another, and lands at HEIGHT / 3 plus a random offset bounded by
						// HEIGHT minus the meteor height, HEIGHT / 3 and half the wall.
						meteorY[j] = -(i + 1) * Resources.resSprs[44].getHeight();
						meteorTarget[j] = MainCanvas.HEIGHT/3 + RandomNum.getRandomUInt(MainCanvas.HEIGHT -  Resources.resSprs[44].getHeight() - MainCanvas.HEIGHT/3 -  (towerWallHeight >> 1));
						// The column comes from RandomNum.getRandomUInt(MAX_LAYERS) and later
						// indexes generateX.
						meteorX[j] = RandomNum.getRandomUInt(MAX_LAYERS);
						j = MAX_METEORS;
					}
				}
			}
		}
		else if (spellCounter[0] > 0)
		{
			vecNotEnough = Common.separateTextToLines(strSIC,MainCanvas.WIDTH, font);
			notEnoughTimer = 40;
		}
		else if (playerMana < Player.getManaCost(0))
		{
			vecNotEnough = Common.separateTextToLines(strNEM,MainCanvas.WIDTH, font);
			notEnoughTimer = 40;
		}
		
		SoundManager.stopSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_SPELL_FIRE]);
	}

	/**
	 * Same rules as castFire, with the mana check nested so a ready spell with too little mana
	 * shows the mana message.
	 */
	public void castFrost(int cnt)
	{
		if (spellCounter[1] == 0 && Player.getSpellStatus(1) > 0 && (ShopItems.LOCKED[ShopItems.SHOP_ITEM_BLIZZARD] <= Player.getStage()))
		{
			if (playerMana >= Player.getManaCost(1))
			{
				playerMana -= Player.getManaCost(1);
				spellCounter[1] = WAVE_DELAY + Player.getSpellStatus(1) * 15;
				
						
					for( int i = 0; i < cnt ; i++)
					{
						for (int j=0; j<MAX_FROST; j++)
						{
							if(frostX[j] == INT_NULL)
							{	
								// Frost drops are spaced half a cloud height apart above the top
								// edge.
								frostY[j] = -(i + 1) * (Resources.resSprs[121].getHeight() >> 1);
								frostCounter[j]=i*5;
								frostTarget[j] = MainCanvas.HEIGHT/3 + RandomNum.getRandomUInt(MainCanvas.HEIGHT -  Resources.resSprs[121].getHeight() - MainCanvas.HEIGHT/3 -  (towerWallHeight >> 1));
								frostX[j] = RandomNum.getRandomUInt(MAX_LAYERS);
								j = MAX_FROST;
									
							}
						}
						
					
				}
			}
			else
			{
				if (spellCounter[1] > 0)
				{
					vecNotEnough = Common.separateTextToLines(strSIC,MainCanvas.WIDTH, font);
					notEnoughTimer = 40;
				}
				else if (playerMana < Player.getManaCost(1))
				{
					vecNotEnough = Common.separateTextToLines(strNEM,MainCanvas.WIDTH, font);
					notEnoughTimer = 40;
				}
			}
		}
		else if (spellCounter[1] > 0)
		{
			vecNotEnough = Common.separateTextToLines(strSIC,MainCanvas.WIDTH, font);
			notEnoughTimer = 40;
		}
		else if (playerMana < Player.getManaCost(1))
		{
			vecNotEnough = Common.separateTextToLines(strNEM,MainCanvas.WIDTH, font);
			notEnoughTimer = 40;
		}
	
		
		
	}

	/**
	 * Each update takes 1 and then a quarter of the rest: 300, 225, 168, 126 and so on. It always
	 * reaches exactly 0, since each step removes at least 1.
	 */
	public void animateTable()
	{
		if (iTableAnimation != 0)
		{
			iTableAnimation --;
			iTableAnimation -= iTableAnimation >> 2;
		}
	}

	/**
	 * Fires a volley: the side towers, if built, aim at enemies in the lower two thirds, and the
	 * staff fires one shot at aimingAngle, or two or three with the emerald wand.
	 */
	public void autoShot()
	{
		shotCounter++;
		
		// max drops to 8 on a few screen heights, making volleys come sooner.
		int max = 10;
		if (X.NOOK_DEV)
			max = 8;
		
		if (mainCanvas.getHeight()==400)
			max = 8;	
		if (mainCanvas.getHeight()==1230)
			max = 8;
		if (mainCanvas.getHeight()==1776)
			max = 8;
		if (mainCanvas.getHeight()==1836)
			max = 8;	
		if (mainCanvas.getHeight()==1920)
			max = 8;	

		
		int agility = Player.getStatValue(Player.STAT_AGILITY);
		if (agility > 9)
			agility = 9;
		
		
		
		
		// Shots fire when the counter equals max - agility/2. With max 10 and agility capped at 9, that
		// is one volley every 6 updates. The counter is reset to 0 after each volley, so the
		// equality is always reached.
		if(shotCounter == max - agility/2)
		{
			if (additionalTowerLvl > 0)
			{

				boolean firstTowerShotWasMade = false;
				boolean secondTowerShotWasMade = false;
				
				// Each side tower fires at most one shot per volley, at the first on-screen enemy
				// found below HEIGHT / 3.
				for (int i = 0; i < MAX_LAYERS; i++)
				{	
					for (int j = 0; j < enemyY[i].length; j++)
					{
						if(enemyY[i][j] != INT_NULL && enemyY[i][j] > MainCanvas.HEIGHT/3)
						{	
							// atan gets non-negative distances, so it returns 0 to 90; the left
							// tower's angle becomes -90 to 0 and the right tower's |atan - 270|
							// becomes 180 to 270. Equal distances give 45, so -45 and 225.
							int dx = Math.abs(10 - enemyX[i][j]);
							int dy = Math.abs(MainCanvas.HEIGHT - 30 - enemyY[i][j]);
			
							int addTowerAimingAngle = atan(dx, dy) - 90;
				

							if (firstTowerShotWasMade == false)
								if (enemyX[i][j] > 0 && enemyX[i][j] < MainCanvas.WIDTH)
								{				
									makeShot(addTowerAimingAngle, 1);
									firstTowerShotWasMade = true;
								}
							
							
						if (additionalTowerLvl > 1)
						{
							dx = Math.abs(MainCanvas.WIDTH - 10 - enemyX[i][j]);
							dy = Math.abs(MainCanvas.HEIGHT - 30 - enemyY[i][j]);
			
							addTowerAimingAngle = Math.abs (atan(dx, dy) - 270);
	
							if (secondTowerShotWasMade == false)
								if (enemyX[i][j] > 0 && enemyX[i][j] < MainCanvas.WIDTH)
								{				
									makeShot(addTowerAimingAngle, 2);
									secondTowerShotWasMade = true;
								}
						}
	
						}
					}
				}
			}
			
			
			if (Player.getEquippedStaff()==ShopItems.SHOP_ITEM_EMERALD_WAND)
			{
				
				// With inventory item 5 between 1 and 4 the wand fires two shots 6 degrees apart;
				// otherwise three, 6 degrees apart.
				if (Player.getInventoryItemStatus(5)>0 && Player.getInventoryItemStatus(5)<5)
				{
					makeShot(aimingAngle - 3, 0);
					makeShot(aimingAngle + 3, 0);
				}
				else
				{
					makeShot(aimingAngle - 6, 0);
					makeShot(aimingAngle, 0);
					makeShot(aimingAngle + 6, 0);
									
				}
										
			}
			else 
				makeShot(aimingAngle, 0);
			
    		
			
			
			shotCounter = 0;
		}
		
	}

	/**
	 * Fills the first free shot slot at radius STAFF_RADIUS - 10 from the chosen origin. No shot
	 * is made once health is 0, and a full table drops it.
	 */
	public void makeShot(int angle, int tower)
	{
		if( playerHealth > 0)
		{
			
			for(int i = 0; i < MAX_SHOTS; i++)
			{
				if(shotRadius[i] == INT_NULL)
				{
					shotRadius[i] = Common.STAFF_RADIUS - 10;
					shotAngle[i] = angle;
					shotFromTower[i] = tower;

					i = MAX_SHOTS;	
					
					if (MainCanvas.music)
					{
						SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_SHOT]);
					}
				}
			}
		}
	}

	/**
	 * Fills the first free first-tower slot; no health check is made.
	 */
	public void makeTowerOneShot(int angle)
	{
		for(int i = 0; i < MAX_SHOTS; i++)
		{
			if(towerOneShotRadius[i] == INT_NULL)
			{
				towerOneShotRadius[i] = Common.STAFF_RADIUS - 10;
				towerOneShotAngle[i] = angle;

				i = MAX_SHOTS;	
			}
		}
	}

	/**
	 * Same as makeTowerOneShot for the second tower.
	 */
	public void makeTowerTwoShot(int angle)
	{
		for(int i = 0; i < MAX_SHOTS; i++)
		{
			if(towerTwoShotRadius[i] == INT_NULL)
			{
				towerTwoShotRadius[i] = Common.STAFF_RADIUS - 10;
				towerTwoShotAngle[i] = angle;

				i = MAX_SHOTS;	
			}
		}
	}

	/**
	 * Tests shot ID against enemies in its column with a box of (enemyW + 5) / 2 by (enemyH + 5) /
	 * 2 around the centre; the first enemy hit takes the damage and the loop stops. The same ID is
	 * then tested in both tower shot arrays.
	 */
	public void collideShot(int ID)
	{
		int layer = getShotLayer(shotX[ID]);



		// for 0 shot
		if(layer != INT_NULL)
		{
			for(int i = 0; i < MAX_ENEMIES; i++)
			{
				if(enemyX[layer][i] != INT_NULL)
				{	
					int dx = Math.abs(shotX[ID] - enemyX[layer][i]);
					int dy = Math.abs(shotY[ID] - enemyY[layer][i]);
					if(dx <= ((enemyW + 5) >> 1) && dy <= ((enemyH + 5) >> 1))
					{
						int thisIsShotFromTower = shotFromTower[ID];
									
						// The shot is freed first, so the crit flag read below is the one
						// removeShot just advanced to.
						removeShot(ID);
						

						if (shotCrit[actualShot]==0)
						{
							// Tower shots deal a fifth: playerBaseDMG / 10 * 2, so 110 becomes 22;
							// a crit doubles before that step.
							if (thisIsShotFromTower>0)
								makeDmg(layer, i, playerBaseDMG/10*2);
							else
								makeDmg(layer, i, playerBaseDMG);
						}
						else
						{
							if (thisIsShotFromTower>0)
							{
								addCrit(layer, i);
								makeDmg(layer, i, (playerBaseDMG<<1)/10*2);
							}
							else
							{
								addCrit(layer, i);
								makeDmg(layer, i, playerBaseDMG<<1);
							}
						}
						
						
						
						// Knockback is the stat plus 1, plus 5 with the tome; unfrozen, non-cannon
						// enemies are pushed up twice that many pixels and go back to walking.
						int knockback = Player.getStatValue(Player.STAT_KNOCKBACK);
						
						if (tomeOfPowerInUsage)
							knockback += 5;
				
						knockback++;
						
						if (knockback>0 && enemyFrostCounter[layer][i]==0 && enemyType[layer][i] != ENEMY_CANNON)
						{
							enemyY[layer][i] -= knockback<<1;
							enemyState[layer][i] = STATE_WALK;
							enemyAtackCounter[layer][i] = 0;
						}
						
						i = MAX_ENEMIES;
						
					}
				}
			}
		}
		


		layer = getShotLayer(towerOneShotX[ID]);

		if(layer != INT_NULL)
		{
			for(int i = 0; i < MAX_ENEMIES; i++)
			{
				if(enemyX[layer][i] != INT_NULL)
				{
					int dx = Math.abs(towerOneShotX[ID] - enemyX[layer][i]);
					int dy = Math.abs(towerOneShotY[ID] - enemyY[layer][i]);
					if(dx <= ((enemyW + 5) >> 1) && dy <= ((enemyH + 5) >> 1))
					{
						removeShot(ID);

						
						if (shotCrit[actualShot]==0)
						{
							makeDmg(layer, i, playerBaseDMG);
						}
						else
						{
								addCrit(layer, i);
								makeDmg(layer, i, playerBaseDMG<<1);
						}
							
						
						
						
						
						
						// Tower shot hits push back a fixed 4 pixels when the knockback stat is
						// above 0.
						if (Player.getStatValue(Player.STAT_KNOCKBACK)>0)
						{
							enemyY[layer][i] -= 4;
							enemyState[layer][i] = STATE_WALK;
							enemyAtackCounter[layer][i] = 0;	
						}
						
						i = MAX_ENEMIES;
						
					}
				}
			}
		}
		
		
		
		layer = getShotLayer(towerTwoShotX[ID]);

		if(layer != INT_NULL)
		{
			for(int i = 0; i < MAX_ENEMIES; i++)
			{
				if(enemyX[layer][i] != INT_NULL)
				{
					int dx = Math.abs(towerTwoShotX[ID] - enemyX[layer][i]);
					int dy = Math.abs(towerTwoShotY[ID] - enemyY[layer][i]);
					if(dx <= ((enemyW + 5) >> 1) && dy <= ((enemyH + 5) >> 1))
					{
						removeShot(ID);

						
						if (shotCrit[actualShot]==0)
						{
							makeDmg(layer, i, playerBaseDMG);
						}
						else
						{
								addCrit(layer, i);
								makeDmg(layer, i, playerBaseDMG<<1);
						}
							
						
						
						
						
						
						if (Player.getStatValue(Player.STAT_KNOCKBACK)>0)
						{
							enemyY[layer][i] -= 4;
							enemyState[layer][i] = STATE_WALK;
							enemyAtackCounter[layer][i] = 0;	
						}
						
						i = MAX_ENEMIES;
						
					}
				}
			}
		}

		
		
	}

	/**
	 * Hit test of shot ID against the boss box, spending the shot and applying normal or doubled
	 * crit damage.
	 */
	public void collideShotWithBoss(int ID)
	{
		int bossX1 = bossPositionX;
		int bossX2 = bossPositionX + bossWidth;
		int shotX1 = shotX[ID];
		int shotX2 = shotX[ID] + 5;
	
		int bossY1 = bossPositionY;
		int bossY2 = bossPositionY + bossHeight;
		int shotY1 = shotY[ID];
		int shotY2 = shotY[ID] + 5;
						
		// The boss test checks the shot's top-left point, then the point 5 px right and down; a
		// shot that hits at the first point is spent, so the second check is skipped.
		if(shotX1 >= bossX1 && shotX1 <= bossX2)
		{
			if( shotY1 >= bossY1 && shotY1 <= bossY2)
			{
				removeShot(ID);
				
				
				if (shotCrit[actualShot]==0)
				{
					makeBossDmg(playerBaseDMG);
				}
				else
				{
					addBossCrit();
					makeBossDmg(playerBaseDMG<<1);
				}
				return;
			}
		}
		if(shotX2 >= bossX1 && shotX2 <= bossX2)
		{
			if( shotY2 >= bossY1 && shotY2 <= bossY2)
			{
				removeShot(ID);
								
				if (shotCrit[actualShot]==0)
				{
					makeBossDmg(playerBaseDMG);
				}
				else
				{
					addBossCrit();
					makeBossDmg(playerBaseDMG<<1);
				}

								
				
			}
		}
	}

	/**
	 * When the boss shot passes HEIGHT minus the wall, it deals 100 and starts the shake.
	 */
	public void collideBossShot()
	{
		if (playerHealth > 0)
			if( bossShotPositionY > MainCanvas.HEIGHT - towerWallHeight)
			{
				playerGetHit(100);
				
				bossShotPositionY = INT_NULL;
				shakeBackground = true;
								
			}
		
	}

	/**
	 * Same rules as castFrost for the poison spell.
	 */
	public void castPoison(int cnt)
	{
		if (spellCounter[2] == 0 && Player.getSpellStatus(2) > 0 && (ShopItems.LOCKED[ShopItems.SHOP_ITEM_POISON] <= Player.getStage()))
		{
			if (playerMana >= Player.getManaCost(2))
			{
				playerMana -= Player.getManaCost(2);
				spellCounter[2] = WAVE_DELAY + Player.getSpellStatus(2) * 15;
				
			
					for( int i = 0; i < cnt ; i++)
					{
						for (int j=0; j<MAX_POISONS; j++)
						{
							if(poisonX[j] == INT_NULL)
							{	
								poisonY[j] = -(i + 1) * (Resources.resSprs[122].getHeight() >> 1);
								poisonTarget[j] = MainCanvas.HEIGHT/3 + RandomNum.getRandomUInt(MainCanvas.HEIGHT -  Resources.resSprs[122].getHeight() - MainCanvas.HEIGHT/3 -  (towerWallHeight >> 1));
								poisonX[j] = RandomNum.getRandomUInt(MAX_LAYERS);
								j = MAX_POISONS;

							}
						}
						
					}
				}
			else
			{
				if (spellCounter[2] > 0)
				{
					vecNotEnough = Common.separateTextToLines(strSIC,MainCanvas.WIDTH, font);
					notEnoughTimer = 40;
				}
				else if (playerMana < Player.getManaCost(2))
				{
					vecNotEnough = Common.separateTextToLines(strNEM,MainCanvas.WIDTH, font);
					notEnoughTimer = 40;
				}
			}
		}
		else if (spellCounter[2] > 0)
		{
			vecNotEnough = Common.separateTextToLines(strSIC,MainCanvas.WIDTH, font);
			notEnoughTimer = 40;
		}
		else if (playerMana < Player.getManaCost(2))
		{
			vecNotEnough = Common.separateTextToLines(strNEM,MainCanvas.WIDTH, font);
			notEnoughTimer = 40;
		}
	
	}

	/**
	 * Applies damage, doubled under the tome, to a living enemy. Reaching 0 counts a kill, leaves
	 * a corpse, frees the slot and pays coins by type: bat 1, orc and ghost 2, golem 4, cannon 50.
	 * The health > 0 guard stops a second kill of the same enemy.
	 */
	public void makeDmg(int layer, int ID, int dmg)
	{
		
		if(enemyHealth[layer][ID] > 0)
		{	
			


			int damage;
			
			if (tomeOfPowerInUsage)
				damage = dmg + dmg;
			else
				damage = dmg;
			
			
			enemyHealth[layer][ID] -= damage;
			
			
			if (enemyHealth[layer][ID] <= 0)
			{

				enemiesKilled++;
	
				
				
			
				// addCorpse copies enemyX and enemyY, so it must come before removeEnemy clears
				// the slot.
				addCorpse(layer, ID, CORPSE_DEATH);
								
				//enemy death
				removeEnemy(layer, ID);
				
				// During the boss fight each kill counts a minion down.
				if (bossIsReadyToGo)
					minionsCount--;
				
				if(enemyType[layer][ID] == ENEMY_BAT)
				{

						thisStageCash+=1;

				}
				if(enemyType[layer][ID] == ENEMY_ORC)
				{

						thisStageCash+=2;

				}
				if(enemyType[layer][ID] == ENEMY_GHOST)
				{

						thisStageCash+=2;

				}
				if(enemyType[layer][ID] == ENEMY_GOLEM)
				{

						thisStageCash+=4;

				}
				
				if(enemyType[layer][ID] == ENEMY_CANNON)
				{

					
						thisStageCash+=50;

				}
				
				
				
				
				
			}
		}
	}

	/**
	 * The boss takes no damage while hiding or showing. Its first death pays 500 coins once,
	 * guarded by bossCashAlreadyAdded.
	 */
	public void makeBossDmg(int dmg)
	{
		if(bossState != STATE_HIDE && bossState != STATE_SHOW)
		{
			bossHealth -= dmg;
			if(bossHealth <= 0)
			{
				enemiesKilled++;
				// addBossCorpse reads the boss position, so it runs before removeBoss clears it.
				addBossCorpse();
				
				removeBoss();
				
				
				if (!bossCashAlreadyAdded)
				{
					thisStageCash+=500;
					
					bossCashAlreadyAdded=true;
				}
			}
		}
	}

	/**
	 * Draws the current mode; most modes draw the playfield and cover it with their table.
	 */
	@Override
	public void paint(Graphics g)
	{

		
		// Starts from a full-screen clip because the paint methods set narrower ones.
		g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
		
		switch(mode)
		{
			case MODE_GAME:
			{
				paintGame(g);

				// The stage title shows for the first 40 game updates.
				if(startCounter < 40)
					paintStartStage(g);
				
				if (notEnoughTimer > 0)
					paintNotEnought(g);
				
				
				break;
			}
			case MODE_PAUSE:
			{
				paintGame(g);
				paintMenu(g);
				break;
			}
			case MODE_WIN:
			{
				paintGame(g);
				paintWin(g);
				break;
			}
			case MODE_GAME_OVER:
			{
				paintGame(g);
				paintGameOver(g);
				lastMode=MODE_GAME_OVER;
				break;
			}
			
			// MODE_CONTINUE is not drawn here; paint turns it into MODE_GAME_OVER.
			case MODE_CONTINUE:
			{
				mode = MODE_GAME_OVER;
				
				break;
				
			}
			
			case MODE_HINT:
			{
				paintGame(g);
				paintHint(g);
				
				break;
			}			
			
			case MODE_TUTORIAL:
			{
				paintGame(g);
				paintHint(g);
				
				break;
			}			
			
			
			case MODE_DROP:
			{
				paintGame(g);
				
				paintBossDrop(g);
				
				break;
			}
			
			case MODE_UNLOCK:
			{
				paintGame(g);
				
				paintUnlock(g);
				break;
			}
			
			
			case MODE_STAGE_BONUS:
			{
				paintGame(g);

				
				if (stageBonusFail)
					paintStageBonusLost(g);
				else
					paintStageBonus(g);
				
				break;
			}			
			
			default:
				break;
		}
	}

	/**
	 * Draws the playfield back to front: background, lava bubbles, boss, enemies, corpses, shots
	 * and effects, then the wall and the HUD last so they cover everything below.
	 */
	public void paintGame(Graphics g) {

		// With lava, the background is lifted by the lava height so the lava band fills the
		// bottom.
		if (Player.getSpellStatus(3) > 0)
			backgroundPositionY = -(lavaOffsetMin + lavaOffsetStep
					* Player.getSpellStatus(3));
		// ak mame background, vysatvujeme background, inak...
		if (Resources.resImgs[2] != null) {
			g.setColor(0xF84432);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			Image bg = Resources.resImgs[2];
			Image.setImageConfig(Bitmap.Config.RGB_565);
			g.drawImage(bg, backgroundPositionX, backgroundPositionY, 80);
		} else {
			// tu iba ak by sa to rozhodilo
			g.setColor(0x616275);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		// ak mam sprite lavy a je aktivovane, tak ho vykreslim
		if (Resources.resSprs[63] != null
				&& Player.getSpellStatus(3) > 0) {
			// vykreslime buble v lave podla pozadia
			if (lavaCounter == 0x04)
				lavaCounter = 0;
			else
				lavaCounter++;
			Sprite lavaAnimSprLarge = Resources.resSprs[63];
			if (lavaCounter < 0x04) {
				lavaAnimSprLarge.setPosition(bblX, bblY);
				lavaAnimSprLarge.setFrame(lavaCounter);
				lavaAnimSprLarge.paint(g);
			} else {

				int bubbleX = RandomNum.getRandomUInt(MainCanvas.WIDTH);

				int bubbleY = RandomNum
						.getRandomUInt(MainCanvas.HEIGHT - lavaOffsetMin);

				// Redraws until the bubble lies below the lava's top, the line that collideLava
				// uses, so it lands inside the raised lava band.
				while (bubbleY <= MainCanvas.HEIGHT - (lavaOffsetStep
						* Player.getSpellStatus(3) + lavaOffsetMin))
					bubbleY = RandomNum
							.getRandomUInt(MainCanvas.HEIGHT - lavaOffsetMin);

				bblX = bubbleX;
				bblY = bubbleY;
			}
		}
		if (bossIsReadyToGo) {
			paintBoss(g);
			paintBossCorpse(g);
		}
		paintEnemies(g);
		paintCorpses(g);
		paintEnemyShots(g);
		paintShot(g);
		paintCrit(g);
		paintAim(g);
		paintMeteors(g);
		paintFrost(g);
		paintPoison(g);
		paintWall(g);
		paintLevelProgress(g);
		paintStatusTable(g);
		// boss alert while its timer is short
		if (bossIsReadyToGo && bossAlertTimer < 40)
			paintBossAlert(g);
		// Spell icons are drawn only during play.
		if (mode == MODE_GAME)
			paintSpells(g);
	}

	/**
	 * Pause menu: playfield, tiled background, then the table shifted by iHide. While the table
	 * grows in, the icons are clipped to a centred strip 2 * (TABLE_ANIMATION - iTableAnimation)
	 * wide.
	 */
	public void paintMenu(Graphics g) {
		int y = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;
		paintGame(g);

		paintMenuBg(g);

		if (hideScreen)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(y, 1, iTableAnimation, g);

		if (iTableAnimation != 0)
			g.setClip((MainCanvas.WIDTH >> 1)
					- (ScreenGame.TABLE_ANIMATION - iTableAnimation), 0,
					(ScreenGame.TABLE_ANIMATION - iTableAnimation) << 1,
					MainCanvas.HEIGHT);
		paintMenuIcons(g);
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		if (hideScreen)
			g.translate(-iHide, 0);
		Common.paintFNRight(2, g);
	}

	/**
	 * Covers the screen with resImgs[6], stepping by its width in both directions, with one extra
	 * tile each way for any remainder.
	 */
	public void paintMenuBg(Graphics g) {
		int tileW = Resources.resImgs[6].getWidth();
		for (int i = 0; i < MainCanvas.WIDTH / tileW + 1; i++) {
			for (int j = 0; j < MainCanvas.HEIGHT / tileW + 1; j++) {
				g.drawImage(Resources.resImgs[6], i
						* tileW, j * tileW, 0);
			}
		}
	}

	/**
	 * Lays the three icons 1.5 icon widths apart, starting one icon width inside the table: with
	 * width 60 they sit at +60, +150 and +240. pointerPressed uses the same positions.
	 */
	public void paintMenuIcons(Graphics g) {
		int y = (MainCanvas.HEIGHT >> 1)
				- (Resources.resSprs[69].getHeight() >> 1)
				- Resources.resSprs[69].getHeight() / 7;

		int startX = Common.animatedTableLeftBorder();
		int selectorOffset = (Resources.resSprs[79]
				.getWidth() - Resources.resSprs[124]
				.getWidth()) >> 1;
		for (int i = 0; i < 3; i++) {
			int x = startX
					+ (Resources.resSprs[124].getWidth() * i + Resources.resSprs[124]
							.getWidth());
			x += (Resources.resSprs[124].getWidth() >> 1) * i;
			// The selector frame is drawn only for key input.
			if (menuSelected == i && menuMode == 0
					&& !MainCanvas.touchActivated) {
				Resources.resSprs[79]
						.setFrame(selectorAnimation);
				Resources.resSprs[79].setPosition(x
						- selectorOffset + 1, y - selectorOffset + 1);
				Resources.resSprs[79].paint(g);
			}
			Resources.resSprs[124].setFrame(i);
			Resources.resSprs[124].setPosition(x, y);
			Resources.resSprs[124].paint(g);
			// Icon 1 gets the music on or off frame in its bottom-right corner.
			if (i == 1) {
				Resources.resSprs[72]
						.setFrame(MainCanvas.music ? 0 : 1);
				Resources.resSprs[72]
						.setPosition(Resources.resSprs[124]
								.getWidth()
								+ x
								- Resources.resSprs[72].getWidth(),
								Resources.resSprs[124]
										.getHeight()
										+ y
										- Resources.resSprs[72]
												.getHeight());
				Resources.resSprs[72].paint(g);
			}
		}
		if (updateCounter % 2 == 0)
			selectorAnimation = selectorAnimation + 1;
		if (selectorAnimation > 3)
			selectorAnimation = 0;
	}

	/**
	 * Draws the mentor table, then either an offer when showHintItemId is set or the wrapped hint
	 * text. Stage 4 uses a different table and bobs the mentor sprite.
	 */
	public void paintHint(Graphics g) {

		if (Player.getStage() == 4)
			Common.paintAnimatedMenuTableMentor(
					(MainCanvas.HEIGHT - Common.getTableH(1)) >> 1, 2, 0, g);
		else
			Common.paintAnimatedMenuTableMentor(
					(MainCanvas.HEIGHT - Common.getTableH(1)) >> 1, 3, 0, g);

		int y = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
		// paint HINT

		if (showHintItemId != INT_NULL) {
			// paint item image
			Sprite itemIcon = Resources.resSprs[66];
			// Icon sheet by item id: 0 to 5, 6 to 11, 12 to 17, 18 to 23 and 24 up each have their
			// own sprite.
			if (showHintItemId > 5 && showHintItemId < 12)
				itemIcon = Resources.resSprs[67];
			if (showHintItemId > 11 && showHintItemId < 18)
				itemIcon = Resources.resSprs[68];
			if (showHintItemId > 17 && showHintItemId < 24)
				itemIcon = Resources.resSprs[69];
			if (showHintItemId > 23)
				itemIcon = Resources.resSprs[70];

			// draw title
			font.drawString(g, spec_offer.toCharArray(),
					MainCanvas.WIDTH >> 1, y, 80);

			y = y + font.getHeight();
			y = (y + (font.getHeight() >> 1));
			// pointer
			g.drawImage(Resources.resImgs[24],
					MainCanvas.WIDTH >> 1, y, 80);

			if (!MainCanvas.limitedOffer) {
				itemIcon.setFrame(ShopItems.SPR_FRAME[showHintItemId]);
				itemIcon.setPosition((MainCanvas.WIDTH >> 1)
						- itemIcon.getWidth(), y + itemIcon.getHeight());
				itemIcon.paint(g);
				// item
				font.drawString(g, (specialOfferQuantity + " ").toCharArray(),
						(MainCanvas.WIDTH >> 1) - itemIcon.getWidth(),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1),
						40);

				// old price
				font.drawString(g, ("   " + specialOfferOldPrice).toCharArray(),
						MainCanvas.WIDTH >> 1,
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1),
						6);
				g.drawImage(Resources.resImgs[3],
						(MainCanvas.WIDTH >> 1)
								+ (Resources.resImgs[3]
										.getWidth() >> 1),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1)
								- 3, 6);
				g.setColor(0xFFE7A5);
				g.fillRect(
						(MainCanvas.WIDTH >> 1)
								+ (Resources.resImgs[3]
										.getWidth() >> 1),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1)
								- (font.getHeight() >> 1), 50, 1);
				// new price
				font.drawString(g, ("   " + specialOfferNewPrice).toCharArray(),
						MainCanvas.WIDTH >> 1,
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1),
						20);
				g.drawImage(Resources.resImgs[3],
						(MainCanvas.WIDTH >> 1)
								+ (Resources.resImgs[3]
										.getWidth() >> 1),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1)
								+ 5, 20);

				y = y + font.getHeight();
				y = (y + (font.getHeight() >> 1));
				y = y + font.getHeight();
				y = (y + (font.getHeight() >> 1));
				// Screens under 790 high get an extra line of space before the saving text.
				if (MainCanvas.HEIGHT < 790) {
					y = y + font.getHeight();
					y = (y + (font.getHeight() >> 1));
				}

				// save
				font.drawString(g, (save + " -" + specialOfferSaving + " "
						+ coins).toCharArray(), MainCanvas.WIDTH >> 1, y,
						80);

			} else if (MainCanvas.limitedOffer) {
				itemIcon.setFrame(ShopItems.SPR_FRAME[showHintItemId]);
				itemIcon.setPosition(Common.animatedTableLeftBorder()
						+ itemIcon.getWidth(), y + itemIcon.getHeight());
				itemIcon.paint(g);
				// item
				Common.drawSeparatedText(g, Common.animatedTableLeftBorder()
						+ itemIcon.getWidth() * 3, y + itemIcon.getHeight(),
						vecHint, font);
				if (showHintItemId == 24)
					font.drawString(g, ("+ 1000 " + free).toCharArray(),
							Common.animatedTableLeftBorder()
									+ itemIcon.getWidth() * 2, y + itemIcon.getHeight()*3,
							36);
				if (showHintItemId == 23)
					font.drawString(g, ("+ 2X " + free).toCharArray(),
							Common.animatedTableLeftBorder()
									+ itemIcon.getWidth() * 2, y + itemIcon.getHeight()*3,
							36);
			}

			// With a special offer the player's coins are shown at the bottom, unless the item is
			// paid with real money.
			if (MainCanvas.specialOffer > 0) {
				int tableEnding = MainCanvas.HEIGHT
						- ((MainCanvas.HEIGHT - Common.getTableH(3)) >> 1);
				tableEnding += 3;
				chrCash = (Player.getCash() + " ").toCharArray();
				// paint Cash
				
				if (ShopItems.REALCASH[showHintItemId] == 0) {
					font.drawString(g, chrCash, MainCanvas.WIDTH >> 1,
							(tableEnding - Resources.resImgs[3]
									.getHeight() - Resources.resImgs[3]
							.getHeight()), 96);
					int stringW = font.stringWidth(chrCash);
					g.drawImage(Resources.resImgs[3], (MainCanvas.WIDTH >> 1)
							- (stringW >> 1)
							- (Resources.resImgs[3].getWidth() << 1),
							(tableEnding - Resources.resImgs[3]
									.getHeight() - Resources.resImgs[3]
							.getHeight()), 36);
				}
				
				if(MainCanvas.limitedOffer ){
					g.drawImage(Resources.resImgs[40], 
							Common.animatedTableLeftBorder()
							+ Common.getTableW()
							- Resources.resImgs[40].getWidth()
							/ 4, tableEnding
							- Resources.resImgs[40]
									.getHeight() / 10,
							10);	
				} else if (showHintItemId == 21) {					
					g.drawImage(Resources.resImgs[40],
							Common.animatedTableLeftBorder()
									+ Common.getTableW()
									- Resources.resImgs[40]
											.getWidth() / 4, tableEnding
									- Resources.resImgs[40]
											.getHeight() / 10,
							10);
	
					fontSmall.drawString(g, ("-" + specialOfferDiscount + "%").toCharArray(),
							Common.animatedTableLeftBorder()
									+ Common.getTableW()
									- Resources.resImgs[40].getWidth() / 4
									- (Resources.resImgs[40].getWidth() >> 1),
							tableEnding - Resources.resImgs[40].getHeight() / 10 - (Resources.resImgs[40].getHeight() >> 1) - Resources.resImgs[40].getHeight() / 10,	96);
				}					
			}

		} else {
			// RPG HINT
			Common.drawCenteredText(g, vectorX, vectorY, vectorW, vecHint,
					font);
		}
		Common.paintFNLeft(0, g);
		if (MainCanvas.limitedOffer || MainCanvas.specialOffer > 0)
			Common.paintFNRight(1, g);

		// animated tutorial mentor
		if (Player.getStage() == 4) {
			// The offset rises 0, 1, 2, 3 and falls 3, 2, 1, 0 over tutorialAnimation 0 to 7, so
			// the mentor bobs by up to 3 pixels.
			int animationOffset = tutorialAnimation;
			if (tutorialAnimation == 4)
				animationOffset = 3;
			if (tutorialAnimation == 5)
				animationOffset = 2;
			if (tutorialAnimation == 6)
				animationOffset = 1;
			if (tutorialAnimation == 7)
				animationOffset = 0;

			Resources.resSprs[78]
					.setPosition((MainCanvas.WIDTH >> 1)
							- Resources.resSprs[78]
									.getWidth()
							- Resources.resSprs[78]
									.getWidth() / 4,
							(Resources.resSprs[78]
									.getHeight() >> 1)
									+ animationOffset);
			Resources.resSprs[78].setFrame(0);

			Resources.resSprs[78].paint(g);
			// upgrade one
			int oneBarWidth = Resources.resImgs[20].getWidth();
			int firstBarX = (MainCanvas.WIDTH - (oneBarWidth * 5)) >> 1;
			Resources.resSprs[78]
					.setPosition(
							firstBarX
									+ Resources.resSprs[78]
											.getHeight() / 3,
							(Resources.resSprs[78]
									.getHeight() >> 1)
									+ animationOffset);
			Resources.resSprs[78].setFrame(0);
			Resources.resSprs[78].paint(g);

			if (tutorialAnimation < 7)
				tutorialAnimation++;
			else
				tutorialAnimation = 0;
		}

	}

	/**
	 * Stage-complete table with kills and the coin total. The coin sum repeats the formula in
	 * updateGameOverWin, which already ran after Player.incStage, so it shows what was credited
	 * apart from stageBonus[1].
	 */
	public void paintWin(Graphics g) {
		int y = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;

		int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
		int secondTab = Common.animatedTableLeftBorder() + Common.getTableW()
				/ 3 * 2;

		paintGame(g);

		paintMenuBg(g);

		if (hideScreen)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(y, 2, iTableAnimation, g);

		// title
		y = y + font.getHeight();
		font.drawString(g, chrStageComplete, MainCanvas.WIDTH >> 1, y,
				80);
		// pointer
		y = y + font.getHeight();
		y = (y + (font.getHeight() >> 1));
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		// enemies killed
		y = y + fontSmall.getHeight();
		fontSmall.drawString(g, chrEnemiesKilled, tab, y,
				36);
		fontSmall.drawString(g, String.valueOf(enemiesKilled).toCharArray(),
				secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		// stage cash bonus
		int percentage = (int) (Player.getStage() * 2 * 1.99) * 2;
		int addonBonus = (int) ((thisStageCash * 10000) / 100 * percentage / 10000 * 1.99) * 2 + 8;
		int thisStageCashWithBonus = thisStageCash + addonBonus;
		y = y + fontSmall.getHeight();
		fontSmall.drawString(g, chrCoins, tab, y,
				36);
		Resources.resGFonts[4]
		                               .drawString(
						g,
						("Q " + String.valueOf(thisStageCashWithBonus))
								.toCharArray(), secondTab, y, 36);
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		if (hideScreen)
			g.translate(-iHide, 0);
		Common.paintFNLeft(0, g);
	}

	/**
	 * Bonus table: one row per streak value from Player.streak to streak + 3 with stageBonus[0] to
	 * [3]. The first row is blank when stageBonus[0] is 0 and gets frame 3 of sprite 99 for
	 * streaks above 1.
	 */
	public void paintStageBonus(Graphics g) {

		int y = (MainCanvas.HEIGHT - Common.getTableH(2)) >> 1;
		int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
		int secondTab = Common.animatedTableLeftBorder() + Common.getTableW()
				/ 3 * 2 - 10;

		Sprite yesNoAnim = Resources.resSprs[99];

		paintGame(g);

		paintMenuBg(g);

		if (hideScreen)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(y, 3, iTableAnimation, g);

		// yesAnimation climbs from -10 to 3 and then holds.
		if (updateCounter % 2 == 0) {

			if (yesAnimation < 3)
				yesAnimation = yesAnimation + 1;
			else
				yesAnimation = 3;

		}

		// title
		y = y + font.getHeight();
		font.drawString(g, chrStageBonus.toCharArray(), MainCanvas.WIDTH >> 1,
				y, 80);
		// pointer
		y = y + font.getHeight();
		y = (y + (font.getHeight() >> 1));
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		if (stageBonus[0] == 0) {
			y = y + fontSmall.getHeight();
			fontSmall.drawString(g, "".toCharArray(), tab, y,
					36);
			Resources.resGFonts[4]
			                               .drawString(g, "".toCharArray(), secondTab,
					y, 36);
			// pointer
			y = y + fontSmall.getHeight();
			g.drawImage(Resources.resImgs[24],
					MainCanvas.WIDTH >> 1, y, 80);
		} else {
			y = y + fontSmall.getHeight();
			fontSmall.drawString(g, (Player.streak + " " + chrHealthBonus)
					.toCharArray(), tab, y, 36);
			Resources.resGFonts[4]
			                               .drawString(
							g,
							("+ Q " + String.valueOf(stageBonus[0]))
									.toCharArray(), secondTab, y, 36);
			if (Player.streak > 1) {
				yesNoAnim.setPosition(yesNoAnim.getHeight() + secondTab
						+ (yesNoAnim.getHeight() >> 1), y
						- (yesNoAnim.getHeight() >> 1));
				yesNoAnim.setFrame(3);
				yesNoAnim.paint(g);
			}

			// pointer
			y = y + fontSmall.getHeight();
			g.drawImage(Resources.resImgs[24],
					MainCanvas.WIDTH >> 1, y, 80);
		}

		// health bonus
		y = y + fontSmall.getHeight();
		fontSmall.drawString(
				g,
				(Player.streak + 1 + " " + chrHealthBonus).toCharArray(), tab,
				y, 36);
		Resources.resGFonts[4]
		                               .drawString(g,
						("+ Q " + String.valueOf(stageBonus[1])).toCharArray(),
						secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		y = y + fontSmall.getHeight();
		fontSmall.drawString(
				g,
				(Player.streak + 2 + " " + chrHealthBonus).toCharArray(), tab,
				y, 36);
		Resources.resGFonts[4]
		                               .drawString(g,
						("+ Q " + String.valueOf(stageBonus[2])).toCharArray(),
						secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		y = y + fontSmall.getHeight();
		fontSmall.drawString(
				g,
				(Player.streak + 3 + " " + chrHealthBonus).toCharArray(), tab,
				y, 36);
		Resources.resGFonts[4]
		                               .drawString(g,
						("+ Q " + String.valueOf(stageBonus[3])).toCharArray(),
						secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		if (hideScreen)
			g.translate(-iHide, 0);
		Common.paintFNLeft(0, g);
	}

    /**
     * Same table after a loss, with frame 4 of sprite 99 on every row.
     */
    public void paintStageBonusLost(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(2)) >> 1;
        int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int secondTab = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2 - 10;

        Sprite yesNo = Resources.resSprs[99];

        paintGame(g);
        paintMenuBg(g);


        if (hideScreen) {
            g.translate(iHide, 0);
        }
        Common.paintAnimatedMenuTable(tableY, 3, iTableAnimation, g);

        if (updateCounter % 2 == 0) {
            if (yesAnimation < 3) {
                yesAnimation++;
            } else {
                yesAnimation = 3;
            }
        }
        tableY +=
                font.getHeight();
        font.drawString(g, chrStageBonus.toCharArray(), MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                font.getHeight() + (font.getHeight() >> 1);
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();

        fontSmall.drawString(g, (Player.streak + " " + chrHealthBonus).toCharArray(), tab, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[0])).toCharArray(), secondTab, tableY, 36);
        yesNo.setPosition(yesNo.getHeight() + secondTab + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);

        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, ((Player.streak + 1) + " " + chrHealthBonus).toCharArray(), tab, tableY, 36);

        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[1])).toCharArray(), secondTab, tableY, 36);
        yesNo.setPosition(yesNo.getHeight() + secondTab + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, ((Player.streak + 2) + " " + chrHealthBonus).toCharArray(), tab, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[2])).toCharArray(), secondTab, tableY, 36);
        yesNo.setPosition(yesNo.getHeight() + secondTab + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, ((Player.streak + 3) + " " + chrHealthBonus).toCharArray(), tab, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[3])).toCharArray(), secondTab, tableY, 36);
        yesNo.setPosition(yesNo.getHeight() + secondTab + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);
        tableY +=
                fontSmall.getHeight();

        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        if (hideScreen) {
            g.translate(-iHide, 0);
        }
        Common.paintFNLeft(0, g);
    }

    /**
     * Centres the message a sixth of the height above the middle.
     */
    public void paintNotEnought(Graphics g) {
        Common.drawCenteredText(g, 0, (MainCanvas.HEIGHT >> 1) - (MainCanvas.HEIGHT / 6), MainCanvas.WIDTH, vecNotEnough, font);
    }

    /**
     * Shows the boss drop. bossDroppedItem 0 to 5 map to shop items and are equipped here, on
     * every repaint of this table; 6 to 10 map to items 18 to 22 and show
     * Player.lastDropCountGenerated as a count.
     */
    public void paintBossDrop(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
        int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int secondTab = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2;
        paintMenuBg(g);
        // Clips drawing to the table area.
        g.setClip(Common.animatedTableLeftBorder(), tableY, Common.getTableW(), Common.getTableH(1));
        if (hideScreen) {
            g.translate(iHide, 0);
        }

        Common.paintAnimatedMenuTable(tableY, 2, iTableAnimation, g);
        tableY +=
                font.getHeight();

        Common.drawCenteredText(g, 0, tableY -
                (fontSmall.getHeight() >> 1), MainCanvas.WIDTH, chrBossDrop, fontSmall);
        tableY +=
                font.getHeight() + (font.getHeight() >> 1);
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        // Map the dropped boss item to its shop item; the first six are equipped right away
        int shopItemId = INT_NULL;
        if (bossDroppedItem == 0) {
            shopItemId = 9;
            Player.equipItem(shopItemId);
        }
        if (bossDroppedItem == 1) {
            shopItemId = 10;
            Player.equipItem(shopItemId);
        }
        if (bossDroppedItem == 2) {
            shopItemId = 11;
            Player.equipItem(shopItemId);
        }
        if (bossDroppedItem == 3) {
            shopItemId = 6;
            Player.equipItem(shopItemId);
        }
        if (bossDroppedItem == 4) {
            shopItemId = 7;
            Player.equipItem(shopItemId);
        }
        if (bossDroppedItem == 5) {
            shopItemId = 8;
            Player.equipItem(shopItemId);
        }
        if (bossDroppedItem == 6) {
            shopItemId = 19;
        }
        if (bossDroppedItem == 7) {
            shopItemId = 18;
        }
        if (bossDroppedItem == 8) {
            shopItemId = 20;
        }
        if (bossDroppedItem == 9) {
            shopItemId = 21;
        }
        if (bossDroppedItem == 10) {
            shopItemId = 22;
        }
        String str = "";
        if (bossDroppedItem > 5) {
            str = Player.lastDropCountGenerated + "X ";
        }
        Sprite itemIcon = Resources.resSprs[67];
        if (bossDroppedItem > 5) {
            itemIcon = Resources.resSprs[69];
        }
        fontSmall.drawString(g, (str + ShopItems.NAME[shopItemId]).toCharArray(), secondTab - itemIcon.getWidth() - itemIcon.getWidth() - (itemIcon.getWidth() >> 1), itemIcon.getHeight() + tableY - (fontSmall.getHeight() >> 1), 36);
        tableY +=
                fontSmall.getHeight();

        itemIcon.setFrame(ShopItems.SPR_FRAME[shopItemId]);
        itemIcon.setPosition(tab, tableY);
        itemIcon.paint(g);
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        if (hideScreen) {
            g.translate(-iHide, 0);
        }
        Common.paintFNLeft(0, g);
    }

    /**
     * Shows the item unlocked by this stage, or item 21 as a reward when specialTomeOfPowerThing
     * is set. Stages 1, 2 and 4 show a free line instead of the item description and replace
     * strUnlocked with the reward title for later tables.
     */
    public void paintUnlock(Graphics g) {
        Sprite shopItem = Resources.resSprs[66];
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
        int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int secondTab = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2 - shopItem.getWidth();

        g.setClip(Common.animatedTableLeftBorder(), tableY, Common.getTableW(), Common.getTableH(1));

        paintMenuBg(g);
        Common.paintAnimatedMenuTable(tableY, 2, iTableAnimation, g);
        if (specialTomeOfPowerThing) {
            tableY +=
                    font.getHeight();
            Common.drawCenteredText(g, 0, tableY, MainCanvas.WIDTH, Common.separateTextToLines(MainCanvas.texts.getString("STAGE_REWARD"), MainCanvas.WIDTH, fontSmall), fontSmall);
            tableY +=
                    font.getHeight() + (font.getHeight() >> 1);
            g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
            shopItem = Resources.resSprs[69];
            tableY +=
                    font.getHeight();

            g.setClip(Common.animatedTableLeftBorder(), 0, Common.getTableW(), MainCanvas.HEIGHT);
            fontSmall.drawString(g, ShopItems.NAME[21].toCharArray(), secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), shopItem.getHeight() + tableY - fontSmall.getHeight(), 36);
            int wrapWidth = Common.getTableW() / 3 * 2;
            Common.drawSeparatedText(g, secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (fontSmall.getHeight() >> 1), Common.separateTextToLines(MainCanvas.texts.getString("TOP_FREE"), wrapWidth, fontSmall), fontSmall);
            tableY +=
                    font.getHeight();

            shopItem.setFrame(ShopItems.SPR_FRAME[21]);
            shopItem.setPosition(tab, tableY);
            shopItem.paint(g);
        } else {
            tableY +=
                    font.getHeight();
            Common.drawCenteredText(g, 0, tableY, MainCanvas.WIDTH, Common.separateTextToLines(strUnlocked, MainCanvas.WIDTH, fontSmall), fontSmall);
            tableY +=
                    font.getHeight() + (font.getHeight() >> 1);
            g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
            tableY +=
                    font.getHeight();
            if (currentlyShowingUnlockedItem > 5 && currentlyShowingUnlockedItem < 12) {
                shopItem = Resources.resSprs[67];
            }
            if (currentlyShowingUnlockedItem > 11 && currentlyShowingUnlockedItem < 18) {
                shopItem = Resources.resSprs[68];
            }
            if (currentlyShowingUnlockedItem > 17) {
                shopItem = Resources.resSprs[69];
            }
            g.setClip(Common.animatedTableLeftBorder(), 0, Common.getTableW(), MainCanvas.HEIGHT);
            // A 1280-wide screen lifts the name by two more small-font lines.
            if (mainCanvas.getWidth() == 1280) {
                fontSmall.drawString(g, ShopItems.NAME[currentlyShowingUnlockedItem].toCharArray(), secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), shopItem.getHeight() + tableY - fontSmall.getHeight() * 3, 36);
            } else {
                fontSmall.drawString(g, ShopItems.NAME[currentlyShowingUnlockedItem].toCharArray(), secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), shopItem.getHeight() + tableY - fontSmall.getHeight(), 36);

            }

            if (Player.getStage() == 1 && currentlyShowingUnlockedItem != 0) {
                String strFree = "c 2X " + freeText;
                strUnlocked = (stageRew);
                fontSmall.drawString(g, strFree.toCharArray(), secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (font.getHeight() >> 1), 20);
            } else if (Player.getStage() == 2 && currentlyShowingUnlockedItem != 5) {
                String strFree = "c " + firstLvlFree;
                strUnlocked = (stageRew);
                fontSmall.drawString(g, strFree.toCharArray(), secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (font.getHeight() >> 1), 20);
            } else if (Player.getStage() == 4) {
                String strFree = "c " + firstFree;
                strUnlocked = (stageRew);
                fontSmall.drawString(g, strFree.toCharArray(), secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (font.getHeight() >> 1), 20);
            } else {
                Common.drawSeparatedText(g, secondTab - shopItem.getWidth() - (shopItem.getWidth() >> 1), 5 + tableY + font.getHeight() + (fontSmall.getHeight() >> 1), ShopItems.DESC_UNLOCK[currentlyShowingUnlockedItem], fontSmall);
            }
            tableY +=
                    font.getHeight();

            shopItem.setFrame(ShopItems.SPR_FRAME[currentlyShowingUnlockedItem]);
            shopItem.setPosition(tab, tableY);
            shopItem.paint(g);
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        Common.paintFNLeft(0, g);
    }

    /**
     * Continue table with the fail text and the live countDownNumber, wrapped and centred.
     */
    public void paintHourglass(Graphics g) {

        paintMenuBg(g);
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(2)) >> 1;
        if (hideScreen) {
            g.translate(iHide, 0);
        }

        Common.paintAnimatedMenuTable(tableY, 3, iTableAnimation, g);

        tableY +=
                font.getHeight();
        font.drawString(g, MainCanvas.texts.getString("CONT").toCharArray(), MainCanvas.WIDTH >> 1, tableY, 80);

        tableY +=
                font.getHeight() + (font.getHeight() >> 1);
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        Common.drawCenteredText(g, Common.animatedTableLeftBorder(), tableY, Common.getTableW(), chrFailNH, fontSmall);
        tableY +=
                font.getHeight() + (font.getHeight() >> 1);
        tableY +=
                font.getHeight() + (font.getHeight() >> 1);

        Vector vecW = Common.separateTextToLines(String.valueOf(countDownNumber), (MainCanvas.WIDTH / 3) * 2, font);
        Common.drawCenteredText(g, Common.animatedTableLeftBorder(), tableY + 15, Common.getTableW(), vecW, font);
        if (hideScreen) {
            g.translate(-iHide, 0);
        }
        Common.paintFNLeft(0, g);
        Common.paintFNRight(1, g);
    }

    /**
     * Stage-failed table with the coins earned.
     */
    public void paintGameOver(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
        int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int secondTab = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2;

        paintGame(g);

        paintMenuBg(g);
        if (hideScreen) {
            g.translate(iHide, 0);
        }

        Common.paintAnimatedMenuTable(tableY, 2, iTableAnimation, g);
        tableY +=
                font.getHeight();
        font.drawString(g, chrStageFailed, MainCanvas.WIDTH >> 1, tableY, 80);

        tableY +=
                font.getHeight() + (font.getHeight() >> 1);
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);

        // Shown coins: cash plus stage * 2 percent, times 1.99, doubled, plus 8. With 50 coins at
        // stage 5 that is 55, 109, 218, then 226. The key handler credits the same sum, but with 3
        // percent per stage above stage 29 and doubled cash with consumable 4.
        int extra = Player.getStage() * 2;
        int percentBonus = ((thisStageCash * 10000) / 100) * extra;
        percentBonus /=
                10000;
        int thisStageCashWithBonus = thisStageCash + (percentBonus);
        thisStageCashWithBonus = (int) (thisStageCashWithBonus * 1.99);
        thisStageCashWithBonus *= 2;
        thisStageCashWithBonus +=
                8;
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, chrCoins, tab, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("Q " + String.valueOf(thisStageCashWithBonus)).toCharArray(), secondTab, tableY, 36);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, chrLostBonus, tab, tableY, 36);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        if (hideScreen) {
            g.translate(-iHide, 0);
        }
        Common.paintFNLeft(0, g);
    }

    /**
     * Stage title over a small table in the centre.
     */
    public void paintStartStage(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;
        Common.paintAnimatedMenuTable(tableY, 0, iTableAnimation, g);
        font.drawString(g, chrStageStart, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, 96);
    }

    /**
     * Boss alert over the same small table.
     */
    public void paintBossAlert(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;
        Common.paintAnimatedMenuTable(tableY, 0, iTableAnimation, g);
        font.drawString(g, chrBossComming, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, 96);
    }

    /**
     * Draws the bar frame, then the fill clipped on the right by progressH for the current update;
     * once updateGameCounter passes the table the fill is not drawn.
     */
    public void paintLevelProgress(Graphics g) {
        int heightPB = Resources.resImgs[17].getHeight();
        int widthPG = Resources.resImgs[18].getWidth();
        g.drawImage(Resources.resImgs[17], MainCanvas.WIDTH >> 1, 0, 80);
        if (updateGameCounter < progressH.length) {
            g.setClip(0, heightPB - Resources.resImgs[18].getHeight(), MainCanvas.WIDTH - ((MainCanvas.WIDTH - widthPG) >> 1) - progressH[updateGameCounter], heightPB);
            g.drawImage(Resources.resImgs[18], MainCanvas.WIDTH >> 1, heightPB - Resources.resImgs[18].getHeight(), 80);
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
    }

    /**
     * Sinks the old tower a quarter of its height per update; once fully down, stores the new
     * level (never lower), saves, and swaps in the new sprites for updateNewTowerAnimation to
     * raise.
     */
    private void updateTowerAnimation() {
        int towerH = Resources.resSprs[towerResId].getHeight();
        if (towerAnimation < towerH) {
            towerAnimation +=(towerH >> 2);
        } else {
            // Stat 1 is read as 1000 plus 100 per step. For example, 1650 gives step 6 and tower
            // level 3. Zero and negative steps give level 0.
            int nextLevel = (Player.getStatValue(Player.STAT_HEALTH) - 1000) / 100;
            int newTowerLvl = 0;
            if (nextLevel >= 1 && nextLevel < 3) {
                newTowerLvl = 1;
            } else if (nextLevel >= 3 && nextLevel < 6) {
                newTowerLvl = 2;
            } else if (nextLevel >= 6 && nextLevel < 10) {
                newTowerLvl = 3;
            } else if (nextLevel >= 10 && nextLevel < 15) {
                newTowerLvl = 4;
            } else if (nextLevel >= 15 && nextLevel < 21) {
                newTowerLvl = 5;
            } else if (nextLevel >= 21 && nextLevel < 28) {
                newTowerLvl = 6;
            } else if (nextLevel >= 28) {
                newTowerLvl = 7;
            }
            int dif = newTowerLvl - Player.towerUpgradeLvl;
            if (dif > 0) {
                Player.towerUpgradeLvl += dif;
            }
            Player.towerWasUpgraded = false;
            MainCanvas.saveGame();
            towerResId = towerResId1;
            towerFenceResId = towerFenceResId1;
            towerAddResId = towerAddResId1;
            showNewTower = true;
        }
    }

    /**
     * Snaps the tower back up on the next update and clears the upgrade flags on the one after.
     */
    private void updateNewTowerAnimation() {
        if (towerAnimation > 0) {
            towerAnimation = 0;
        } else {
            showNewTower = false;
            towerUpgradeTimeout = 0;
        }
    }

    /**
     * Draws fences, side tower add-ons and the twin centre tower along the bottom, shaken and
     * lowered by the current offsets.
     */
    public void paintWall(Graphics g) {
        int towerW = Resources.resSprs[towerResId].getWidth();
        int towerH = Resources.resSprs[towerResId].getHeight();
        int towerFenceW = Resources.resSprs[towerFenceResId].getWidth();
        int towerFenceH = Resources.resSprs[towerFenceResId].getHeight();
        int towerFenceAdjust = towerH / 6;
        if (shakeBackground) {
            // The counter is advanced before the checks, so ticks 1 to 4 shift by -1, -2, +2, +4.
            // The shake ends when the counter reaches 5, which starts it at 0 again, as updateBoss
            // does.
            backgroundPosCounter++;
            if (backgroundPosCounter == 0) {
                towerFenceAdjust -= 3;
            }
            if (backgroundPosCounter == 1) {
                towerFenceAdjust -= 1;
            }
            if (backgroundPosCounter == 2) {
                towerFenceAdjust -= 2;
            }
            if (backgroundPosCounter == 3) {
                towerFenceAdjust += 2;
            }
            if (backgroundPosCounter == 4) {
                towerFenceAdjust += 4;
            }
            if (backgroundPosCounter == 5) {
                towerFenceAdjust = towerH / 6;
                shakeBackground = false;
            }
            if (backgroundPosCounter == 5) {
                backgroundPosCounter = 0;
            }
        }

        // Fence tiles run from the right tower's right edge to the screen edge; the third tile is
        // replaced by the add-on sprite when the second side tower is built.
        int towerFencePosFR = (MainCanvas.WIDTH >> 1) + towerW;
        for (int i = (towerFencePosFR); i <= (MainCanvas.WIDTH); i += towerFenceW) {
            if (i == (towerFenceW * 2 + towerFencePosFR) && additionalTowerLvl > 1) {
                Resources.resSprs[towerAddResId].setFrame(0);
                Resources.resSprs[towerAddResId].setPosition(i, MainCanvas.HEIGHT - towerFenceH + towerFenceAdjust + towerAnimation - (Resources.resSprs[towerAddResId].getHeight() - Resources.resSprs[towerFenceResId].getHeight()));
                Resources.resSprs[towerAddResId].paint(g);
            } else {
                Resources.resSprs[towerFenceResId].setFrame(0);
                Resources.resSprs[towerFenceResId].setPosition(i, MainCanvas.HEIGHT - towerFenceH + towerFenceAdjust + towerAnimation);
                Resources.resSprs[towerFenceResId].paint(g);
            }
        }
        // Leftwards from the left tower, the add-on is drawn at the third tile when the first side
        // tower exists, and the fence tile is still drawn over it.
        int towerFencePosBR = (MainCanvas.WIDTH >> 1) - towerW;
        for (int i = towerFencePosBR; i >= (0 - towerW); i -= towerFenceW) {
            if (i == (towerFencePosBR - (towerFenceW * 2)) && additionalTowerLvl > 0) {
                Resources.resSprs[towerAddResId].setFrame(0);
                Resources.resSprs[towerAddResId].setPosition(i, MainCanvas.HEIGHT - towerFenceH + towerFenceAdjust + towerAnimation - (Resources.resSprs[towerAddResId].getHeight() - Resources.resSprs[towerFenceResId].getHeight()));
                Resources.resSprs[towerAddResId].paint(g);
            }
            Resources.resSprs[towerFenceResId].setFrame(0);
            Resources.resSprs[towerFenceResId].setPosition(i, MainCanvas.HEIGHT - towerFenceH + towerFenceAdjust + towerAnimation);
            Resources.resSprs[towerFenceResId].paint(g);
        }

        // The towers are drawn last so they cover the fence ends; the right one is the sprite at
        // towerResId + 10.
        Sprite towerLeft = Resources.resSprs[towerResId];
        towerLeft.setFrame(0);
        towerLeft.setTransform(Sprite.TRANS_NONE);
        towerLeft.setPosition((MainCanvas.WIDTH >> 1) - towerW, MainCanvas.HEIGHT - towerH + towerFenceAdjust + towerAnimation);
        towerLeft.paint(g);
        Sprite towerRight = Resources.resSprs[towerResId + 10];
        towerRight.setPosition(MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT - towerH + towerFenceAdjust + towerAnimation);
        towerRight.paint(g);

        // Sprite 7 sits in the bottom-right corner only during play.
        if (mode == MODE_GAME) {
            Resources.resSprs[7].setPosition(MainCanvas.WIDTH - Resources.resSprs[7].getWidth() - 2, MainCanvas.HEIGHT - Resources.resSprs[7].getHeight() - 2);
            Resources.resSprs[7].paint(g);
        }
        // The upgrade table shows while the tower sinks and rises.
        if (((Player.towerWasUpgraded && towerUpgradeTimeout > 20) || showNewTower)) {
            Common.paintTowerUpgradeTable(MainCanvas.HEIGHT, 0, 0, g);
        }
    }

    /**
     * Builds a horizontally mirrored copy of img one column at a time and draws it at x, y; a new
     * image is created on every call.
     */
    public void paintMirrorTower(Graphics g, Image img, int x, int y) {
        int srcW = img.getWidth();
        int srcH = img.getHeight();
        Image mirror = Image.createImage(srcW, srcH);
        Graphics mirrorG = mirror.getGraphics();

        // copy the source one column at a time into a horizontally mirrored image
        int mx;
        for (mx = 0; mx < srcW; ++mx) {
            // The clip limits each draw to a one-pixel column, and the offset mx * 2 - srcW + 1
            // places source column srcW - 1 - mx there; with srcW 40, column 10 receives source
            // column 29.
            mirrorG.setClip(mx, 0, 1, srcH);
            mirrorG.drawImage(img, mx * 2 - srcW + 1, 0, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(mirror, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Picks the sprite and frame from bossState, draws the boss unless it is dead or at jump step
     * 8, adds a health bar once damaged, and draws the boss shot.
     */
    public void paintBoss(Graphics g) {
        if (bossInited && bossLoaded) {
            int bossFrame = 0;
            if (bossState == STATE_WALK) {
                spr = Resources.resSprs[125];
                bossFrame = (bossWalkAnimationCounter % 16) >> 2;
            } else if (bossState == STATE_WAIT) {
                spr = Resources.resSprs[126];
                bossFrame = 0;
                g.drawImage(Resources.resImgs[16], bossPositionX, bossPositionY, 0);
            } else if (bossState == STATE_ATTACK) {
                spr = Resources.resSprs[126];
                bossFrame = 0;
            } else if (bossState == STATE_JUMP) {
                spr = Resources.resSprs[45];

                // Jump frames go 0, 1, 2, 3 over steps 0 to 7 and back 3, 2, 1, 0 over 9 to 16,
                // two steps per frame.
                if (bossJumpCounter == 0 || bossJumpCounter == 1) {
                    bossFrame = 0;
                }
                if (bossJumpCounter == 2 || bossJumpCounter == 3) {
                    bossFrame = 1;
                }
                if (bossJumpCounter == 4 || bossJumpCounter == 5) {
                    bossFrame = 2;
                }
                if (bossJumpCounter == 6 || bossJumpCounter == 7) {
                    bossFrame = 3;
                }
                if (bossJumpCounter == 9 || bossJumpCounter == 10) {
                    bossFrame = 3;
                }
                if (bossJumpCounter == 11 || bossJumpCounter == 12) {
                    bossFrame = 2;
                }
                if (bossJumpCounter == 13 || bossJumpCounter == 14) {
                    bossFrame = 1;
                }
                if (bossJumpCounter == 15 || bossJumpCounter == 16) {
                    bossFrame = 0;
                }
            } else if (bossState == STATE_HIDE || bossState == STATE_SHOW) {
                spr = Resources.resSprs[45];

                if (bossJumpCounter == 0 || bossJumpCounter == 1) {
                    bossFrame = 0;
                }
                if (bossJumpCounter == 2 || bossJumpCounter == 3) {
                    bossFrame = 1;
                }
                if (bossJumpCounter == 4 || bossJumpCounter == 5) {
                    bossFrame = 2;
                }
                if (bossJumpCounter == 6 || bossJumpCounter == 7) {
                    bossFrame = 3;
                }
            }

            if (bossJumpCounter != 8 && bossState != STATE_DEAD) {
                if (spr == null) {
                    spr = Resources.resSprs[45];
                }
                spr.setFrame(bossFrame);
                spr.setPosition(bossPositionX, bossPositionY);
                spr.paint(g);
            }

            bossWalkAnimationCounter++;
            if (bossState != STATE_HIDE) {
                if (bossHealth < bossMaxHealth) {
                    if (bossState != STATE_HIDE) {
                        int tWidth = Resources.resSprs[ 6 ].getWidth();
                        // Fill width in long arithmetic: with a 40 px bar and 9000 maximum,
                        // 4000000 / 9000 = 444, and at 4500 health 444 * 4500 / 100000 = 19
                        // pixels.
                        int fillWidth = (int) ((100000 * tWidth / bossMaxHealth)* bossHealth/ 100000L);
                        tWidth = (bossWidth - tWidth) >> 1;
                        Resources.resSprs[ 6 ].setFrame(0);
                        Resources.resSprs[ 6 ].setPosition(bossPositionX + tWidth, bossPositionY - (bossHeight / 8));
                        Resources.resSprs[ 6 ].paint(g);
                        // Frame 1 is the fill, clipped to fillWidth pixels starting 2 px inside the
                        // frame drawn by frame 0. The clip is then restored to the full screen so
                        // later painting is not cut off.
                        g.setClip(bossPositionX + tWidth + 2, bossPositionY - (bossHeight / 8), fillWidth, MainCanvas.HEIGHT);
                        Resources.resSprs[ 6 ].setFrame(1);
                        Resources.resSprs[ 6 ].setPosition(bossPositionX + tWidth, bossPositionY - (bossHeight / 8));
                        Resources.resSprs[ 6 ].paint(g);
                        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
                    }
                }
            }
            Resources.resSprs[ 6 ].setFrame(0);
            Resources.resSprs[ 87 ].setPosition(bossShotPositionX, bossShotPositionY);
            Resources.resSprs[ 87 ].paint(g);
        }
    }

    /**
     * Draws the corpse image for bossCorpseFrame, anchored right and vertically centred on the
     * boss's old bottom-right corner.
     */
    public void paintBossCorpse(Graphics g) {
        if (bossInited && bossLoaded && (bossCorpsePositionX != INT_NULL)) {
            spr = Resources.resSprs[83];
            g.drawImage(Resources.resImgs[bossCorpseFrame], bossCorpsePositionX, bossCorpsePositionY, Graphics.VCENTER | Graphics.RIGHT);
        }
    }

    /**
     * Draws each live staff shot with its staff's frame, 4 for tower shots or other staves, and,
     * at the same index, the two tower shot arrays.
     */
    public void paintShot(Graphics g) {
        int shotW = Resources.resSprs[5].getWidth();
        int shotH = Resources.resSprs[5].getHeight();
        for (int i = 0; i < MAX_SHOTS; i++) {
            if (shotRadius[i] != INT_NULL) {
                int frame = 4;
                if ((shotFromTower[i] < 1) && (activeStaff != INT_NULL)) {
                    if (activeStaff == ShopItems.SHOP_ITEM_HELLSTAFF) {
                        frame = 2;
                    }
                    if (activeStaff == ShopItems.SHOP_ITEM_PHOENIX_ROD) {
                        frame = 0;
                    }
                    if (activeStaff == ShopItems.SHOP_ITEM_EMERALD_WAND) {
                        frame = 3;
                    }
                }

                Resources.resSprs[ 5 ].setFrame(frame);
                Resources.resSprs[ 5 ].setPosition(shotX[i] - (shotW >> 1), shotY[i] - (shotH >> 1));
                Resources.resSprs[ 5 ].paint(g);
                Resources.resSprs[ 5 ].setFrame(frame);
                Resources.resSprs[ 5 ].setPosition(towerOneShotX[i] - (shotW >> 1), towerOneShotY[i] - (shotH >> 1));
                Resources.resSprs[ 5 ].paint(g);
                Resources.resSprs[ 5 ].setFrame(frame);
                Resources.resSprs[ 5 ].setPosition(towerTwoShotX[i] - (shotW >> 1), towerTwoShotY[i] - (shotH >> 1));
                Resources.resSprs[ 5 ].paint(g);
            }
        }
    }

    /**
     * Draws the crit image at each live crit position.
     */
    public void paintCrit(Graphics g) {
        for (int i = 0; i < 50; i++) {
            if (critX[i] != INT_NULL) {
                g.drawImage(Resources.resImgs[13], critX[i], critY[i], Graphics.BOTTOM | Graphics.BASELINE);
            }
        }
    }

    /**
     * Draws the health, mana and shield bars with their potion buttons, then the potion counts
     * below.
     */
    public void paintStatusTable(Graphics g) {
        /* status block */
        Sprite sprBars = Resources.resSprs[62];
        Sprite sprIcons = Resources.resSprs[61];
        Sprite sprPlus = Resources.resSprs[75];
        Sprite sprPlusEff = Resources.resSprs[76];
        Sprite sprNum = Resources.resSprs[71];
        int tableY = ((Resources.resImgs[20].getHeight() / 10));
        int oneBarWidth = Resources.resImgs[20].getWidth() + sprIcons.getWidth();
        int firstBarX = ((MainCanvas.WIDTH - oneBarWidth * 3) >> 1);
        /* health */
        int colorBarY = Resources.resImgs[20].getHeight() / 3 + Resources.resImgs[20].getHeight() / 20;
        g.drawImage(Resources.resImgs[20], firstBarX + sprIcons.getWidth(), tableY, 20);
        /* icon */
        sprIcons.setFrame(0);
        sprIcons.setPosition(firstBarX, tableY);
        sprIcons.paint(g);
        /* bar bkgr */
        sprBars.setFrame(3);
        sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
        sprBars.paint(g);
        /* bar */
        int playerHealthPercentage = (playerHealth * 1000 / Player.getStatValue(Player.STAT_HEALTH));
        playerHealthPercentage = (playerHealthPercentage * 100) / 1000;
        int playerHealthMaxWidth = sprBars.getWidth();
        int playerActualHealthInPixels = (playerHealthMaxWidth * 1000) / 100;
        playerActualHealthInPixels = (playerActualHealthInPixels * playerHealthPercentage) / 1000;
        g.setClip(firstBarX + sprIcons.getWidth(), 0, playerActualHealthInPixels, MainCanvas.HEIGHT);
        sprBars.setFrame(0);
        sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
        sprBars.paint(g);
        // The potion button appears at 10/16 of the maximum, 625 of 1000, when the potion is owned
        // and unlocked; the warning flash below repeats at 10/50, 200 of 1000.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        /* plus button */
        if (( playerHealth <= (Player.getStatValue(Player.STAT_HEALTH) * 10 / 16)) && Player.getConsumableCount(0) > 0 && ShopItems.LOCKED[18] <= Player.getStage()
                && mode != MODE_GAME_OVER && mode != MODE_WIN) {
            sprNum.setFrame(0);
            sprNum.setPosition(firstBarX - (sprNum.getWidth() >> 1), tableY);
            if (!MainCanvas.touchActivated) {
                sprNum.paint(g);
            }

            // The flash restarts whenever the last painted health was still at or above the
            // threshold, so it plays each time health drops below it.
            if (lastHealthStatus >= (Player.getStatValue(Player.STAT_HEALTH) * 10 / 16)) plusHealthAnimationFrame = 0;

            if (plusHealthAnimationFrame < 3) {
                // plus button effect
                sprPlusEff.setFrame(plusHealthAnimationFrame);
                sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
                sprPlusEff.paint(g );
                if (updateCounter % 4 == 0) plusHealthAnimationFrame++;
            }

            sprPlus.setFrame(0);  // plus button - health
            sprPlus.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() -1, Resources.resImgs[20].getHeight() / 4);
            sprPlus.paint(g);
        }
        /* low health effect */
        if (( playerHealth <= (Player.getStatValue(Player.STAT_HEALTH) * 10 / 50)  && Player.getConsumableCount(0) > 0 && ShopItems.LOCKED[18] <= Player.getStage()) && playerHealth > 0
                && mode != MODE_GAME_OVER && mode != MODE_WIN) {
            sprPlusEff.setFrame(plusHealthAnimationFrame);
            sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
            sprPlusEff.paint(g);
            if (updateCounter % 4 == 0) plusHealthAnimationFrame++;
            if (plusHealthAnimationFrame > 3) plusHealthAnimationFrame = 0;
        }


        lastHealthStatus = playerHealth;
        /* health icon end */
        /* mana */
        firstBarX += Resources.resImgs[20].getWidth() + sprIcons.getWidth();
        // Mana width comes from the playerManaW table instead of percent arithmetic.
        int manaBarActualWidth = playerManaW[playerMana];
        /* bar */
        g.drawImage(Resources.resImgs[20], firstBarX + sprIcons.getWidth(), tableY, 20);
        /* icon */
        sprIcons.setFrame(1);
        sprIcons.setPosition(firstBarX, tableY);
        sprIcons.paint(g);
        /* bar bkgr */
        sprBars.setFrame(4);
        sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
        sprBars.paint(g);
        /* bar */
        g.setClip(firstBarX + sprIcons.getWidth(), 0, manaBarActualWidth, MainCanvas.HEIGHT);
        sprBars.setFrame(1);
        sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
        sprBars.paint(g);
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        /* plus button */
        if (((playerMana) <= ( Player.getStatValue(Player.STAT_MANA) * 10 / 16)) && Player.getConsumableCount(1) > 0 && ShopItems.LOCKED[19] <= Player.getStage()
                && mode != MODE_GAME_OVER && mode != MODE_WIN) {
            sprNum.setFrame(1);  // plus button
            sprNum.setPosition(firstBarX - (sprNum.getWidth() >> 1), tableY);
            if (!MainCanvas.touchActivated) {
                sprNum.paint(g);
            }

            if (lastManaStatus >= ( Player.getStatValue(Player.STAT_MANA) * 10 / 16)) plusManaAnimationFrame = 0;

            if (plusManaAnimationFrame < 3) {
                // plus button effect
                sprPlusEff.setFrame(plusManaAnimationFrame);
                sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
                sprPlusEff.paint(g);
                if (updateCounter % 4 == 0) plusManaAnimationFrame++;
            }

            sprPlus.setFrame(1);  // plus button - mana
            sprPlus.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() -1, Resources.resImgs[20].getHeight() / 4);
            sprPlus.paint(g);
        }
        if (((playerMana) <= (Player.getStatValue(Player.STAT_MANA) * 10 / 50)) && Player.getConsumableCount(1) > 0 && ShopItems.LOCKED[19] <= Player.getStage()
                && playerMana > 0 && mode != MODE_GAME_OVER && mode != MODE_WIN) {
            sprPlusEff.setFrame(plusManaAnimationFrame);
            sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
            sprPlusEff.paint(g);
            if (updateCounter % 4 == 0) plusManaAnimationFrame++;
            if (plusManaAnimationFrame > 3) plusManaAnimationFrame = 0;
        }
        lastManaStatus = playerMana;
        /* mana icon end */
        firstBarX += Resources.resImgs[20].getWidth() + sprIcons.getWidth();
        // The shield bar and its button appear only when the shield stat is above 0.
        if (Player.getPlayerShield() > 0) {
            /* shield bar */
            int shieldBarActualStatusPercentage = (playerShield * 1000 / (Player.getPlayerShield() * 50));
            shieldBarActualStatusPercentage = (shieldBarActualStatusPercentage * 100) / 1000;
            int shieldBarMaxWidth = sprBars.getWidth();
            int shieldActualStatusInPixels = (shieldBarMaxWidth * 1000) / 100;
            shieldActualStatusInPixels = (shieldActualStatusInPixels * shieldBarActualStatusPercentage) / 1000;


            /* bar */
            g.drawImage(Resources.resImgs[20], firstBarX + sprIcons.getWidth(), tableY, 20);
            /* icon */
            sprIcons.setFrame(2);
            sprIcons.setPosition(firstBarX, tableY);
            sprIcons.paint(g);
            /* bar bkgr */
            sprBars.setFrame(5);
            sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
            sprBars.paint(g);
            /* bar */
            g.setClip(firstBarX + sprIcons.getWidth(), 0, shieldActualStatusInPixels, MainCanvas.HEIGHT);
            sprBars.setFrame(2);
            sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
            sprBars.paint(g);
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            /* plus button */
            if (((playerShield) <= ( (Player.getPlayerShield() * 50) * 10 / 16)) && Player.getConsumableCount(2) > 0 && ShopItems.LOCKED[20] <= Player.getStage()
                    && mode != MODE_GAME_OVER && mode != MODE_WIN) {
                sprNum.setFrame(2);  // plus button
                sprNum.setPosition(firstBarX - (sprNum.getWidth() >> 1), tableY);
                if (!MainCanvas.touchActivated) {
                    sprNum.paint(g);
                }

                if (lastShieldStatus >= ( (Player.getPlayerShield() * 50) * 10 / 16)) plusShieldAnimationFrame = 0;

                if (plusShieldAnimationFrame < 3) {
                    // plus button effect
                    sprPlusEff.setFrame(plusShieldAnimationFrame);
                    sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
                    sprPlusEff.paint(g);
                    if (updateCounter % 4 == 0) plusShieldAnimationFrame++;
                }

                sprPlus.setFrame(2);  // plus button - shield
                sprPlus.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() -1, Resources.resImgs[20].getHeight() / 4);
                sprPlus.paint(g);
            }
            if (((playerShield) <= ( (Player.getPlayerShield() * 50) * 10 / 50)) && Player.getConsumableCount(2) > 0 && ShopItems.LOCKED[20] <= Player.getStage()
                    && playerShield > 0 && mode != MODE_GAME_OVER && mode != MODE_WIN) {
                sprPlusEff.setFrame(plusShieldAnimationFrame);
                sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
                sprPlusEff.paint(g);
                if (updateCounter % 4 == 0) plusShieldAnimationFrame++;
                if (plusShieldAnimationFrame > 3) plusShieldAnimationFrame = 0;
            }
            lastShieldStatus = playerShield;
        }
        /* shield bar end */

        int thisBarPos = (MainCanvas.WIDTH >> 1) - (Resources.resImgs[19].getWidth()  >> 1);
        // health & mana & shield potions
        final int potionY = Resources.resImgs[17].getHeight() - Resources.resImgs[17].getHeight() / 10 + 1;
        // Potion counts show from each potion's unlock stage; the third also needs spell status 5.
        if (Player.getStage() >= ShopItems.LOCKED[18]) {
            g.drawImage(Resources.resImgs[19], MainCanvas.WIDTH >> 1, potionY, 20 + 60);
            Resources.resSprs[85].setPosition(thisBarPos + (Resources.resSprs[85].getWidth() << 1), Resources.resImgs[17].getHeight() - Resources.resImgs[17].getHeight() / 8);
            Resources.resSprs[85].setFrame(1);  // potion icon
            Resources.resSprs[85].paint(g);
            fontSmall.drawString(g, healthPot, thisBarPos + Resources.resSprs[85].getWidth() * 3, Resources.resImgs[17].getHeight() - (Resources.resImgs[17].getHeight() / 8), 6 + 14);
        }
        if (Player.getStage() >= ShopItems.LOCKED[19]) {
            Resources.resSprs[85].setPosition(thisBarPos + Resources.resSprs[85].getWidth() * 4 + (Resources.resSprs[85].getWidth() >> 1), Resources.resImgs[17].getHeight() - (Resources.resImgs[17].getHeight() / 8));
            Resources.resSprs[85].setFrame(0);  // potion icon
            Resources.resSprs[85].paint(g);
            fontSmall.drawString(g, manaPot, Resources.resSprs[85].getWidth() * 5 + thisBarPos + (Resources.resSprs[85].getWidth() >> 1), Resources.resImgs[17].getHeight() - (Resources.resImgs[17].getHeight() / 8), 6 + 14);
        }
        if (Player.getStage() >= ShopItems.LOCKED[20] && Player.getSpellStatus(5) > 0) {
            Resources.resSprs[85].setPosition(thisBarPos + Resources.resSprs[85].getWidth() * 7, Resources.resImgs[17].getHeight() - (Resources.resImgs[17].getHeight() / 8));
            Resources.resSprs[85].setFrame(2);  // potion icon
            Resources.resSprs[85].paint(g);
            fontSmall.drawString(g, otherPot, thisBarPos + Resources.resSprs[85].getWidth() * 8 , Resources.resImgs[17].getHeight() - (Resources.resImgs[17].getHeight() / 8), 6 + 14);
        }
    }

		/**
		 * Draws each live enemy by state: walk and idle frames from the type's sheet, attacks from
		 * the attack sheet with the attack counter as frame, frozen enemies as a still image, and
		 * cannons built from a body and two side sprites. A bar follows once damaged, or a poison
		 * bar while poisoned.
		 */
		public void paintEnemies(Graphics g) {

			 for (int i = 0; i < MAX_LAYERS; i++) {
			      for (int j = 0; j < MAX_ENEMIES; j++) {
		// kreslenie nepriatela
				if (enemyX[i][j] != INT_NULL){
					spr = null;
					sprCannon = null;
					int frame = 0;
				if (enemyFrostCounter[i][j] == 0 ) {



		// enemyW is set per enemy here; cannons count as twice their body width.
		if(enemyType[i][j] ==ENEMY_CANNON)
		enemyW = (Resources.resSprs[46].getWidth()) << 1;
else enemyW = Resources.resSprs[enemy_ghost].getWidth();
			if (enemyState[i][j] == STATE_WALK) {
				if(enemyType[i][j] ==ENEMY_GHOST) {
				spr = Resources.resSprs[enemy_ghost];
				// Adding i and j to the tick shifts each enemy's phase so neighbours do not
				// animate in step.
				frame = ((updateCounter + j + i) % 16) >> 2;
				} else
	// kresli nepriatela
				if(enemyType[i][j] ==ENEMY_ORC ) {
				spr = Resources.resSprs[enemy_orc];
				frame = frameSequence[(enemyFrame + j + i) % 6];
				 }else
	if(enemyType[i][j] ==ENEMY_BAT ) {
if(Resources.resSprs[enemy_bat]!=null)
				spr = Resources.resSprs[enemy_bat];
else spr = Resources.resSprs[enemy_orc];
				frame = ((updateCounter + j + i) % 8) >> 1;
				  }else
	if(enemyType[i][j] ==ENEMY_GOLEM ) {
			if(Resources.resSprs[enemy_golem]!=null)
				spr = Resources.resSprs[enemy_golem];
else spr = Resources.resSprs[enemy_orc];				 			frame = frameSequence[(enemyFrame + j + i) % 6];
				}


		if(enemyType[i][j] ==ENEMY_CANNON ) {
			spr = Resources.resSprs[46];
			frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(cannonWalkFrame);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(cannonWalkFrame);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		// cannonWalkFrame advances once per walking cannon painted on updates divisible by 4, so
		// more cannons turn the wheels faster.
		if(updateCounter%4==0) {
			if(cannonWalkFrame <2)
			cannonWalkFrame++;
			else cannonWalkFrame =0;
		}
			}


		} // state_walk




				else
				if (enemyState[i][j] == STATE_WAIT) {
				if(enemyType[i][j] ==ENEMY_GHOST) {
				spr = Resources.resSprs[enemy_ghost];
				frame = ((updateCounter + j + i) % 16) >> 2;
				}else
	// kresli nepriatela
				if(enemyType[i][j] ==ENEMY_ORC ) {
				spr = Resources.resSprs[enemy_orc];
				frame = 0;
				 }else
	if(enemyType[i][j] ==ENEMY_BAT ) {
	if(Resources.resSprs[enemy_bat]!=null)
				spr = Resources.resSprs[enemy_bat];
else spr = Resources.resSprs[enemy_orc];
				frame = ((updateCounter + j + i) % 8) >> 1;
				  }else
	if(enemyType[i][j] ==ENEMY_GOLEM ) {
	if(Resources.resSprs[enemy_golem]!=null)
				spr = Resources.resSprs[enemy_golem];
else spr = Resources.resSprs[enemy_orc];
			 			frame = 0;
		}else
		if(enemyType[i][j] ==ENEMY_CANNON ) {
			spr = Resources.resSprs[46];
			frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
			}
			} else if (enemyState[i][j] == STATE_HIDE) {

				if(enemyType[i][j] ==ENEMY_GHOST) {
				spr = Resources.resSprs[enemy_ghost];
				frame = ((updateCounter + j + i) % 16) >> 2;
				}else
	// kresli nepriatela
				if(enemyType[i][j] ==ENEMY_ORC ) {
				spr = Resources.resSprs[enemy_orc];
				frame = 0;
				 }else
	if(enemyType[i][j] ==ENEMY_BAT ) {
	if(Resources.resSprs[enemy_bat]!=null)
				spr = Resources.resSprs[enemy_bat];
else spr = Resources.resSprs[enemy_orc];
				frame = ((updateCounter + j + i) % 8) >> 1;
				  }else
	if(enemyType[i][j] ==ENEMY_GOLEM ) {
	if(Resources.resSprs[enemy_golem]!=null)
				spr = Resources.resSprs[enemy_golem];
else spr = Resources.resSprs[enemy_orc];
			 			frame = 0;
		}else
			if(enemyType[i][j] ==ENEMY_CANNON ) {
			spr = Resources.resSprs[46];
			frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		}

			} else {
	// anim.utok




		if(enemyType[i][j] ==ENEMY_GHOST) {
		spr = Resources.resSprs[enemy_ghost_attack];
		frame =  enemyAtackCounter[i][j];
		}else
	// anim.utok
		if(enemyType[i][j] ==ENEMY_ORC ) {
		spr = Resources.resSprs[enemy_orc_attack];
		frame = enemyAtackCounter[i][j];
			  }else
	if(enemyType[i][j] ==ENEMY_BAT ) {
	if(Resources.resSprs[enemy_bat_attack]!=null)
		spr = Resources.resSprs[enemy_bat_attack];
	else spr = Resources.resSprs[enemy_orc_attack];
				frame = enemyAtackCounter[i][j];
				  }else
	if(enemyType[i][j] ==ENEMY_GOLEM ) {
	if(Resources.resSprs[enemy_golem_attack]!=null)
		spr = Resources.resSprs[enemy_golem_attack];
		else spr = Resources.resSprs[enemy_orc_attack];
				frame = enemyAtackCounter[i][j];
				  }else
					if(enemyType[i][j] ==ENEMY_CANNON ) {
					spr = Resources.resSprs[46];
					frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		}

			}

				// Orcs are drawn a fifth of enemyW further left than the others.
				if(enemyType[i][j]!=ENEMY_CANNON) {
				spr.setFrame(frame);
				if (enemyType[i][j] ==ENEMY_ORC)
				spr.setPosition(enemyX[i][j]-(enemyW>>1)- (enemyW /5), enemyY[i][j]- (enemyH>>1));
				else 					spr.setPosition(enemyX[i][j]-(enemyW>>1), enemyY[i][j]- (enemyH>>1));
				spr.paint(g);
				 }
			}  else {
					// nepriatel zamrznuty
		if(enemyType[i][j] ==ENEMY_ORC)
			g.drawImage(Resources.resImgs[9], enemyX[i][j], enemyY[i][j], 96);
				else
		if(enemyType[i][j] ==ENEMY_GHOST)
							g.drawImage(Resources.resImgs[10], enemyX[i][j], enemyY[i][j], 96);
				else

	if(enemyType[i][j] ==ENEMY_BAT ) {
if(Resources.resImgs[11]!=null)
	g.drawImage(Resources.resImgs[11], enemyX[i][j], enemyY[i][j], 96);
else			g.drawImage(Resources.resImgs[9], enemyX[i][j], enemyY[i][j], 96);
			  }else
	if(enemyType[i][j] ==ENEMY_GOLEM ) {
if(Resources.resImgs[12]!=null)
	g.drawImage(Resources.resImgs[12], enemyX[i][j], enemyY[i][j], 96);
else				g.drawImage(Resources.resImgs[9], enemyX[i][j], enemyY[i][j], 96);
				  }else
				if(enemyType[i][j] ==ENEMY_CANNON) {
        spr = Resources.resSprs[46];
					frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		}

				}
				// Fill in whole percent of the type's full health: 55 of 110 is 50 percent, 21
				// pixels of a 42-pixel bar.
				int thisEnemyActualHealth=enemyHealth[i][j];
				int thisEnemyMaxHealth=getEnemyHealth(enemyType[i][j]);
				int thisEnemyHealthPercentage=(thisEnemyActualHealth*1000/thisEnemyMaxHealth);
				thisEnemyHealthPercentage=100*thisEnemyHealthPercentage/1000;

				int thisEnemyHealthMaxWidth=1;

				if (Resources.resSprs[6]!=null) {
					thisEnemyHealthMaxWidth=Resources.resSprs[6].getWidth();
				}

				int thisEnemyActualHealthInPixels=((thisEnemyHealthMaxWidth*1000)/(100));
				thisEnemyActualHealthInPixels=thisEnemyActualHealthInPixels*thisEnemyHealthPercentage/1000;

				// A poisoned enemy always shows the poison bar, even at full health.
				if (enemyHealth[i][j] < getEnemyHealth(enemyType[i][j]) && enemyPoisonCounter[i][j] ==0) {
				Resources.resSprs[6].setFrame(0);
				Resources.resSprs[6].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[6].paint(g);
				g.setClip(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1)+2, enemyY[i][j]-(enemyH>>1), thisEnemyActualHealthInPixels, MainCanvas.HEIGHT);
				Resources.resSprs[6].setFrame(1);
				Resources.resSprs[6].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[6].paint(g);
				g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
				} else if (enemyPoisonCounter[i][j] > 0) {

				Resources.resSprs[123].setFrame(0);
				Resources.resSprs[123].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[123].paint(g);
				g.setClip(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1)+2, enemyY[i][j]-(enemyH>>1), thisEnemyActualHealthInPixels, MainCanvas.HEIGHT);
				Resources.resSprs[123].setFrame(1);
				Resources.resSprs[123].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[123].paint(g);
				g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);

				}
				}
			}
		}
		}

		/**
		 * Ghost shots are an image; cannon balls are a sprite with a particle trail drawn only
		 * while its frame is 0. The frame advances every other update and is set back to 2 once
		 * past 3.
		 */
		public void paintEnemyShots(Graphics g) {

			for (int i = 0; i < 100; i++) {
      if (enemyShotX[i] != INT_NULL) {
	 if(enemyShotType[i]==ENEMY_GHOST)
		g.drawImage(Resources.resImgs[14], enemyShotX[i], enemyShotY[i], 96);
	else if (enemyShotType[i]==ENEMY_CANNON) {
    	Resources.resSprs[49].setFrame(0);
		Resources.resSprs[49].setPosition(enemyShotX[i]-(Resources.resSprs[49].getWidth()>>1), enemyShotY[i]);
		Resources.resSprs[49].paint(g);

 	if (explosionParticlesFrame[i]<1) {
    	Resources.resSprs[50].setFrame(explosionParticlesFrame[i]);
		Resources.resSprs[50].setPosition(enemyShotX[i]-(Resources.resSprs[50].getWidth()>>1), enemyShotY[i]-((Resources.resSprs[49].getHeight()>>1)*(explosionParticlesFrame[i]+1)));
	Resources.resSprs[50].paint(g);
	} }
	if (explosionParticlesFrame[i]>3)
	explosionParticlesFrame[i]=2;
	else if (updateCounter%2==0)
	explosionParticlesFrame[i]=explosionParticlesFrame[i]+1;
      }
}
}

//mrtvoly
		public void paintCorpses(Graphics g) {

// Corpses use their type's death sheet, or sprite 120 for cannons. corpseFrame / 2 picks frames 0
// to 3, so a death corpse shows for its first 8 frames and a summon corpse only once it has
// counted down to 7.
for (int i = 0; i < MAX_LAYERS; i++) {
 for (int j = (MAX_CORPSES) - 1; j >= 0; j--) {
  if (corpseX[i][j] != INT_NULL) {

	if(corpseType[i][j] ==ENEMY_CANNON)
		enemyW = (Resources.resSprs[46].getWidth()) << 1;
else enemyW = Resources.resSprs[enemy_ghost].getWidth();
		  spr = null;
	  if(corpseType[i][j] ==ENEMY_GHOST)
 spr = Resources.resSprs[enemy_ghost_death];
	else
	if(corpseType[i][j] ==ENEMY_ORC)
 spr = Resources.resSprs[enemy_orc_death];
	else
	if(corpseType[i][j] ==ENEMY_BAT) {
	if(Resources.resSprs[enemy_bat_death]!=null)
 spr = Resources.resSprs[enemy_bat_death];
else spr = Resources.resSprs[enemy_orc_death];

 			}else
if(corpseType[i][j] ==ENEMY_GOLEM) {
if(Resources.resSprs[enemy_golem_death]!=null)
spr = Resources.resSprs[enemy_golem_death];
else spr = Resources.resSprs[enemy_orc_death];
 			}else

 if(corpseType[i][j] ==ENEMY_CANNON)
 spr = Resources.resSprs[120];
	else
spr = Resources.resSprs[enemy_orc_death];

	if (corpseFrame[i][j]/2 <= 3) {
	spr.setFrame(corpseFrame[i][j]/2);
	if(corpseType[i][j]==ENEMY_ORC)
	spr.setPosition(corpseX[i][j]-(enemyW>>1)- (enemyW/5), corpseY[i][j]-(enemyH>>1));
	else spr.setPosition(corpseX[i][j]-(enemyW>>1), corpseY[i][j]-(enemyH>>1));
	spr.paint(g);

	}

  }
 }
		}
		}

/**
 * Draws the three spell slots along the bottom left, for owned and unlocked spells: a backing
 * frame, then the icon, clipped from the top by spellH during cooldown, and the key number without
 * touch.
 */
public void paintSpells(Graphics g) {
spr =Resources.resSprs[68];
	Sprite sprD = Resources.resSprs[73];
	Sprite sprNum = Resources.resSprs[71];
	Sprite sprSel = Resources.resSprs[80];
	for (int i=0; i<3; i++) {

	if (Player.getSpellStatus(i)>0 && ShopItems.LOCKED[i+12] <= Player.getStage()) {

	// The selector flash only plays while the spell is ready and affordable.
	if (spellCounter[i]<136 && spellCounter[i]==0 && Player.getSpellStatus(i)>0 && playerMana>=Player.getManaCost(i)) {

	int selectorOffset = sprSel.getWidth() - spr.getWidth();

	if (spellSelectorAnimation[i]>0) {

	sprSel.setFrame(spellSelectorAnimation[i]);
	sprSel.setPosition(((spr.getWidth()+2)*i) + 2 - (selectorOffset>>1), MainCanvas.HEIGHT - spr.getHeight() - 5 );
	sprSel.paint(g);
	if (updateCounter%2==0)
	spellSelectorAnimation[i]--;
	}
	}

	sprD.setFrame(i);
	sprD.setPosition(((spr.getWidth()+2)*i) + 2, MainCanvas.HEIGHT - spr.getHeight() - 2);
	sprD.paint(g);
	if (spellCounter[i]<136 && spellCounter[i]>0) {
	// During cooldown the icon is cut by spellH[spellCounter], so it refills as the counter falls.
	g.setClip(0, MainCanvas.HEIGHT - 2 - (spr.getHeight() - spellH[spellCounter[i]]), MainCanvas.WIDTH, spr.getHeight());
	}
	if (Player.getSpellStatus(i)>0 && ShopItems.LOCKED[i+12] <= Player.getStage() && playerMana>=Player.getManaCost(i)) {

	spr.setFrame(i);

	spr.setPosition(((spr.getWidth()+2)*i) + 2, MainCanvas.HEIGHT - spr.getHeight() - 2);
	spr.paint(g);
	}
	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

	sprNum.setFrame(i + 3);
	sprNum.setPosition((i+1)*spr.getWidth() + 1 - sprNum.getWidth(), MainCanvas.HEIGHT - 3 - sprNum.getHeight());
	if (!MainCanvas.touchActivated)
	sprNum.paint(g);
	}
	}
}

/**
 * Falling frost is an image with a pillar of four sprite frames stacked above it; landed frost
 * shows its cloud. x values are column indexes turned into pixels by generateX.
 */
public void paintFrost(Graphics g) {

	for (int i = 0; i < MAX_FROST; i++) {
	if (frostX[i] != INT_NULL) {
	g.drawImage(Resources.resImgs[32], generateX[frostX[i]], frostY[i], 96);
// stlp
	int y = frostY[i] - (Resources.resSprs[121].getHeight()>>1);

	for (int f=0; f<4; f++) {
	y = y - Resources.resSprs[82].getHeight();
	Resources.resSprs[82].setFrame(f);
	Resources.resSprs[82].setPosition(generateX[frostX[i]], y);
	Resources.resSprs[82].paint(g);
	}
	}

// guza

	if (frostCloudX[i] != INT_NULL) {
	Resources.resSprs[121].setFrame(frostCloudFrame[i]);
	Resources.resSprs[121].setPosition(generateX[frostCloudX[i]] - (Resources.resSprs[121].getWidth()>>1), frostCloudY[i] - (Resources.resSprs[121].getHeight()>>1));
	Resources.resSprs[121].paint(g);
	}
	}

}

/**
 * Falling poison is an image; landed poison shows its cloud frame, again through generateX.
 */
public void paintPoison(Graphics g) {

	for (int i = 0; i < MAX_POISONS; i++) {
	if (poisonX[i] != INT_NULL)
	g.drawImage(Resources.resImgs[8], generateX[poisonX[i]], poisonY[i], 96);
	if (cloudX[i] != INT_NULL) {
	Resources.resSprs[122].setFrame(cloudFrame[i]);
	Resources.resSprs[122].setPosition(generateX[cloudX[i]] - (Resources.resSprs[122].getWidth()>>1), cloudY[i] - (Resources.resSprs[122].getHeight()>>1));
	Resources.resSprs[122].paint(g);

	}
	}
}

	/**
	 * Meteors spin through 4 frames only during play; explosions are drawn only when sprite 120 is
	 * loaded.
	 */
	public void paintMeteors(Graphics g) {
		for (int i = 0; i < MAX_METEORS; i++) {
			if (meteorX[i] != INT_NULL) {
				Resources.resSprs[44].setFrame((mode == MODE_GAME) ? updateCounter % 4
						: 0);
				Resources.resSprs[44]
						.setPosition(
								generateX[meteorX[i]]
										- (Resources.resSprs[44].getWidth() >> 1),
								meteorY[i]
										- (Resources.resSprs[44].getHeight() >> 1));
				Resources.resSprs[44].paint(g);
			}

			if (explosionX[i] != INT_NULL) {
				if (Resources.resSprs[120] != null) {
					Resources.resSprs[120].setFrame(explosionFrame[i]);
					Resources.resSprs[120].setPosition(generateX[explosionX[i]]
							- (Resources.resSprs[120].getWidth() >> 1),
							explosionY[i]
									- (Resources.resSprs[120].getHeight() >> 1));
					Resources.resSprs[120].paint(g);
				}
			}
		}

	}

	@Override
	public void keyPressed(int keyCode) {
	}

	@Override
	public void keyReleased(int keyCode) {
		// In modes 0 and 1, key -6 does nothing else; in other modes it acts like -7. lastReleasedKey is set to
		// 7777 either way.
		if (keyCode != -6) {
			keyReleased_mainMenu(keyCode);
		} else {
			lastReleasedKey = 7777;
			if (mode != MODE_GAME && mode != MODE_PAUSE) {
				keyReleased_mainMenu(-7);
			}
		}
	}

	/**
	 * Handles a released key by mode. Keys 8 to 10 and 14 to 16 use consumables and spells in
	 * play; the left function key or -7 moves each table to its next screen; left, right and fire
	 * move and pick in the pause menu.
	 */
	public void keyReleased_mainMenu(int keyCode) {
		lastReleasedKey = keyCode;

		if (Keys.isKeyPressed(8)) {
			switch (mode) {
			case MODE_GAME:
				useConsumable(0);
				break;
			}
		}
		if (Keys.isKeyPressed(9)) {
			switch (mode) {
			case MODE_GAME:
				useConsumable(1);
				break;
			}
		}
		if (Keys.isKeyPressed(10)) {
			switch (mode) {
			case MODE_GAME:
				useConsumable(2);
				break;
			}
		}
		if (Keys.isKeyPressed(14)) {
			switch (mode) {
			case MODE_GAME:
				castSpell(SPELL_FIRE);
				break;
			}
		}
		if (Keys.isKeyPressed(15)) {
			switch (mode) {
			case MODE_GAME:
				castSpell(SPELL_FROST);
				break;
			}
		}
		if (Keys.isKeyPressed(16)) {
			switch (mode) {
			case MODE_GAME:
				castSpell(SPELL_POISON);
				break;
			}
		}
		if (Keys.isFKLeft(keyCode) || keyCode == -7) {
			switch (mode) {
			case MODE_GAME:
				modeMenu();
				break;
			case MODE_PAUSE:
				hideScreen = true;
				iHide = -1;
				nextMode = MODE_GAME;
				break;
			case MODE_WIN:
			    // After a win: the streak bonus table first, then the boss drop, the stage-1 hint,
			    // the unlock table or the shop, in that order.
			    if (Player.streak > 1){
                    mode = MODE_STAGE_BONUS;
			        break;
			    }
				if (bossDead) {
					mode = MODE_DROP;
				} else {
					// This runs after Player.incStage in updateGameOverWin, so getStage() reflects
					// that call.
					if (Player.getStage() == 1) {
						prepareVector(hint1);
						mode = MODE_HINT;
						hintFrom3xDeath = false;
					} else {
						if (itemsUnlockedInThisStage() > 0) {
							MainCanvas.soundManager.Stop();
							mode = MODE_UNLOCK;
						} else {
							MainCanvas.saveGame();
							MainCanvas.soundManager.Stop();
							changeModeToShop();
						}
					}
				}
				break;
			case MODE_GAME_OVER:
				// Coins on a loss use 2 percent per stage, 3 above stage 29, then the same times
				// 1.99, doubled, plus 8 as paintGameOver.
				if (Player.getConsumableCount(4) > 0)
					thisStageCash = thisStageCash * 2;

				int percentage = Player.getStage() * 2;

				if (Player.getStage() > 29)
					percentage = Player.getStage() * 3;

				int percentBonus = thisStageCash * 10000 / 100 * percentage
						/ 10000;

				MainCanvas.player[MainCanvas.activePlayer].addCash((int) ((thisStageCash + percentBonus) * 1.99) * 2 + 8);
				// With a streak running, the lost bonus table shows what streak + 1 to streak + 4
				// would have paid.
				if (Player.streak >= 1) {
					stageBonusFail = true;
					for (int i = 0; i < stageBonus.length; i++) {
						stageBonus[i] = Player
								.getStageBonus(Player.streak + i + 1, i - 1);
						if (Player.getConsumableCount(4) > 0)
							stageBonus[i] = stageBonus[i] * 2;
					}
					mode = MODE_STAGE_BONUS;
				} else {
					if (Player.getStage() > 4) {
						// A third loss at stage 14 opens the special reward screen; the earlier
						// ones are only counted.
						if (Player.getStage() == 14
								&& Player.diedInLvlFifteen == 2) {
							specialTomeOfPowerThing = true;
							mode = MODE_UNLOCK;
							Player.diedInLvlFifteen++;
						} else {
							if (Player.getStage() == 14
									&& Player.diedInLvlFifteen < 2) {
								Player.diedInLvlFifteen++;
							}
							nextMode = MODE_SHOP;
							iHide = -1;
							hideScreen = true;
							MainCanvas.saveGame();
							MainCanvas.soundManager.Stop();
							MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
						}
					} else {
						nextMode = MODE_SHOP;
						iHide = -1;
						hideScreen = true;
						MainCanvas.saveGame();
						MainCanvas.soundManager.Stop();
						MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
					}
				}
				break;
			case MODE_HINT:
				// The bare 5 and 6 used in this handler are MODE_SHOP and MODE_HINT, and 10 is
				// MODE_UNLOCK.
				if (MainCanvas.limitedOffer) {
					nextMode = 5;
					iHide = -1;
					hideScreen = true;
					MainCanvas.saveGame();
					MainCanvas.soundManager.Stop();
					MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
					if (MainCanvas.limitedOfferItem == 9){
						X.mainCanvas.buyingCoins = true;
						X.mainCanvas.fullUpgrade = false;
						X.mainCanvas.itemBuying = 22;
					}
				} else {
					if (MainCanvas.specialOffer > 0) {
						
						// Without enough coins for the offer the canvas switches to buying coins;
						// otherwise the offer is taken and the shop opens.
						if (Player.getCash() < Player.getSpecialOfferItemPrice(MainCanvas.specialOffer)){
							X.mainCanvas.buyingCoins = true;
							X.mainCanvas.fullUpgrade = false;
							MainCanvas.limitedOffer = false;
							X.mainCanvas.itemBuying = 22;
						} else {
							Player.userHasUsedSpecialOffer(MainCanvas.specialOffer);
							nextMode = 5;
							iHide = -1;
							hideScreen = true;
							MainCanvas.saveGame();
							MainCanvas.soundManager.Stop();
							MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
						}
					} else {
						if (itemsUnlockedInThisStage() > 0 && !hintFrom3xDeath) {
							mode = 10;
						} else{
							nextMode = 5;
							iHide = -1;
							hideScreen = true;
							MainCanvas.saveGame();
							MainCanvas.soundManager.Stop();
							MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
						}
					}
				}
				break;
			case MODE_CONTINUE:
				// Any key stops the countdown; a continue is used only if consumable 5 is owned
				// and unlocked, restoring health, mana and shield.
				stopCountDown = true;
				if (Player.getConsumableCount(5) > 0
						&& ShopItems.LOCKED[23] <= Player
								.getStage()) {
					playerShield = Player.getPlayerShield() * 50;
					playerMana = Player.getStatValue(Player.STAT_MANA);
					playerHealth = Player.getStatValue(Player.STAT_HEALTH);
					Player.setConsumableCount(5,
							Player.getConsumableCount(5) - 1);

					mode = MODE_GAME;
					iHide = -1;
					hideScreen = true;
					timerIsAlreadyExpired = false;

					MainCanvas.soundManager.Stop();
					MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
				}
				break;
			case MODE_TUTORIAL:
				nextMode = MODE_GAME;
				mode = MODE_GAME;
				iHide = -1;
				hideScreen = true;
				break;
			case MODE_DROP:
				nextMode = MODE_SHOP;
				iHide = -1;
				hideScreen = true;
				MainCanvas.saveGame();
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
				break;
			case MODE_UNLOCK:				
				// itemsUnlocked lists this stage's unlocks in LOCKED order; the key steps
				// itemsShowed through them and, after the last, opens the shop on the category of
				// the last item.
				if (itemsUnlockedInThisStage() > 0) {
					int[] itemsUnlocked = new int[itemsUnlockedInThisStage()];
					for (int i = 0, c = 0; i < ShopItems.LOCKED.length; i++) {
						if (ShopItems.LOCKED[i] == Player.getStage()) {
							itemsUnlocked[c] = i;
							c++;
						}
					}
					if (itemsShowed < itemsUnlockedInThisStage() - 1) {
						mode = MODE_UNLOCK;
						itemsShowed++;
						currentlyShowingUnlockedItem = itemsUnlocked[itemsShowed];
					} else {
						MainCanvas.saveGame();
						MainCanvas.soundManager.Stop();
						MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);	
						int catToShow = 0;
						// Shop categories by id: below 6 is 0, 6 to 11 is 1, 12 to 17 is 2 and 18
						// up is 3.
						if (itemsUnlocked[itemsShowed] < 6) {
							catToShow = 0;
						}
						if (itemsUnlocked[itemsShowed] > 5 && itemsUnlocked[itemsShowed] < 12) {
							catToShow = 1;
						}
						if (itemsUnlocked[itemsShowed] > 11 && itemsUnlocked[itemsShowed] < 18) {
							catToShow = 2;
						}
						if (itemsUnlocked[itemsShowed] > 17) {
							catToShow = 3;
						}
						ScreenShop.SELECTED_CATEGORY = catToShow;
						changeModeToShop();
					}
				} else {
					if (specialTomeOfPowerThing){
						int catToShow = 3;
						ScreenShop.SELECTED_CATEGORY = catToShow;
						Player.buyConsumableForCash(21);
						specialTomeOfPowerThing = false;
						MainCanvas.saveGame();
	                    MainCanvas.soundManager.Stop();
	                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
	                    changeModeToShop();
					} 					
				}
				break;
			case MODE_STAGE_BONUS:
			    // A lost streak resets it. On the third loss in a row a hint or offer is shown
			    // instead of the shop, alternating by hintCounter parity between offers and
			    // recommendations.
			    if (stageBonusFail) {
                    Player.streak = 0;
                    if (Player.loseCountInRow == 3) {
                        Player.hintCounter++;
                        ScreenShop.SELECTED_CATEGORY = 3;
                        if (Player.getStage() < 30) {
                            // Boss stages 9, 19 and 29 always show the limited offer.
                            if (Player.getStage() == 9 || Player.getStage() == 19 || Player.getStage() == 29) {
                                prepareVector(lO);
                                MainCanvas.limitedOffer = true;
                                ScreenShop.SELECTED_CATEGORY = 4;
                            } else {
                                if (Player.hintCounter % 2 == 0) {
                                    if (Player.getStage() < 11) {
                                        switch (RandomNum.getRandomUInt(4)) {
                                        case 0:
                                            prepareVector(rec1);
                                            ScreenShop.SELECTED_CATEGORY = 3;
                                            showHintItemId = 18;
                                            break;
                                        case 1:
                                            prepareVector(rec2);
                                            ScreenShop.SELECTED_CATEGORY = 0;
                                            showHintItemId = 0;
                                            break;
                                        case 2:
                                            prepareVector(rec4);
                                            ScreenShop.SELECTED_CATEGORY = 2;
                                            showHintItemId = 12;
                                            break;
                                        case 3:
                                            prepareVector(rec5);
                                            ScreenShop.SELECTED_CATEGORY = 3;
                                            showHintItemId = 22;
                                            break;
                                        }
                                    } else {
                                        switch (RandomNum.getRandomUInt(5)) {
                                        case 0:
                                            prepareVector(rec1);
                                            ScreenShop.SELECTED_CATEGORY = 3;
                                            showHintItemId = 18;
                                            break;
                                        case 1:
                                            prepareVector(rec2);
                                            ScreenShop.SELECTED_CATEGORY = 0;
                                            showHintItemId = 0;
                                            break;
                                        case 2:
                                            prepareVector(rec3);
                                            ScreenShop.SELECTED_CATEGORY = 1;
                                            showHintItemId = 9;
                                            break;
                                        case 3:
                                            prepareVector(rec4);
                                            ScreenShop.SELECTED_CATEGORY = 2;
                                            showHintItemId = 12;
                                            break;
                                        case 4:
                                            prepareVector(rec5);
                                            ScreenShop.SELECTED_CATEGORY = 3;
                                            showHintItemId = 22;
                                            break;
                                        }
                                    }
                                } else {
                                    prepareVector(lO);
                                    MainCanvas.limitedOffer = true;
                                    ScreenShop.SELECTED_CATEGORY = 4;
                                }
                            }
                            hintFrom3xDeath = true;
                            mode = 6;
                            Player.loseCountInRow = 0;
                        } else {
                            if (Player.hintCounter % 2 == 0) {
                                switch (RandomNum.getRandomUInt(6)) {
                                case 0:
                                    prepareVector(lO);
                                    MainCanvas.limitedOffer = true;
                                    ScreenShop.SELECTED_CATEGORY = 4;
                                    break;
                                case 1:
                                    prepareVector("BUY 3X DAMAGE NOW FOR "
                                            + String.valueOf(Player.getSpecialOfferItemPrice(1))
                                            + " COINS, YOU'LL SAVE -"
                                            + String.valueOf(Player.getSpecialOfferItemSaving(1))
                                            + " COINS!");
                                    MainCanvas.limitedOffer = false;
                                    MainCanvas.specialOffer = 1;
                                    ScreenShop.SELECTED_CATEGORY = 0;
                                    showHintItemId = 0;
                                    break;
                                case 2:
                                    prepareVector("BUY 3X HEALTH NOW FOR "
                                            + String.valueOf(Player.getSpecialOfferItemPrice(2))
                                            + " COINS, YOU'LL SAVE -"
                                            + String.valueOf(Player.getSpecialOfferItemSaving(2))
                                            + " COINS!");
                                    MainCanvas.limitedOffer = false;
                                    MainCanvas.specialOffer = 2;
                                    ScreenShop.SELECTED_CATEGORY = 0;
                                    showHintItemId = 1;
                                    break;
                                case 3:
                                    prepareVector("BUY 3X MANA NOW FOR "
                                            + String.valueOf(Player.getSpecialOfferItemPrice(3))
                                            + " COINS, YOU'LL SAVE -"
                                            + String.valueOf(Player.getSpecialOfferItemSaving(3))
                                            + " COINS!");
                                    MainCanvas.limitedOffer = false;
                                    MainCanvas.specialOffer = 3;
                                    ScreenShop.SELECTED_CATEGORY = 0;
                                    showHintItemId = 5;
                                    break;
                                case 4:
                                    prepareVector("BUY 10X HEALTH POTION NOW FOR "
                                            + String.valueOf(Player.getSpecialOfferItemPrice(4))
                                            + " COINS, YOU'LL SAVE -"
                                            + String.valueOf(Player.getSpecialOfferItemSaving(4))
                                            + " COINS!");
                                    MainCanvas.limitedOffer = false;
                                    MainCanvas.specialOffer = 4;
                                    ScreenShop.SELECTED_CATEGORY = 3;
                                    showHintItemId = 18;
                                    break;
                                case 5:
                                    prepareVector("BUY 5X MANA POTION NOW FOR "
                                            + String.valueOf(Player.getSpecialOfferItemPrice(5))
                                            + " COINS, YOU'LL SAVE -"
                                            + String.valueOf(Player.getSpecialOfferItemSaving(5))
                                            + " COINS!");
                                    MainCanvas.limitedOffer = false;
                                    MainCanvas.specialOffer = 5;
                                    ScreenShop.SELECTED_CATEGORY = 3;
                                    showHintItemId = 19;
                                    break;
                                }                    
                            } else {                        
                                prepareVector(lO);
                                MainCanvas.limitedOffer = true;
                                ScreenShop.SELECTED_CATEGORY = 4;
                            }                           
                            hintFrom3xDeath = true;
                            mode = 6;
                            Player.loseCountInRow = 0;
                        }
                    } else {
                        nextMode = MODE_SHOP;
                        iHide = -1;
                        hideScreen = true;
                        MainCanvas.saveGame();
                        MainCanvas.soundManager.Stop();
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                    }
                    
                } else {
                                    
                // A won streak follows the same order as MODE_WIN after its bonus table.
                if (bossDead) {
                    mode = MODE_DROP;
                } else {
                    if (Player.getStage() == 1) {
                        prepareVector(MainCanvas.texts.getString("HINT_1"));
                        mode = MODE_HINT;
                        hintFrom3xDeath = false;
                    } else {
                        if (itemsUnlockedInThisStage() > 0) {
                            MainCanvas.soundManager.Stop();
                            mode = MODE_UNLOCK;
                        } else {
                            MainCanvas.saveGame();
                            MainCanvas.soundManager.Stop();
                            changeModeToShop();
                        }
                    }
                }   
                }    
				
				break;

			}
		}

		// Left and right wrap the pause selection over 0 to 2.
		if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
			switch (mode) {
			case MODE_PAUSE:
				if (menuSelected > 0) {
					menuSelected--;
				} else {
					menuSelected = 2;
				}
				break;
			}
		}

		if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
			switch (mode) {
			case MODE_PAUSE:
				if (menuSelected < 2) {
					menuSelected++;
				} else {
					menuSelected = 0;
				}
				break;
			}
		}

		if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
			switch (mode) {
			case MODE_PAUSE:
				if (menuMode == 0) {
					enterMenuItem(menuSelected);
				} else {
					useConsumable(consumableSelected);
				}
				break;
			}
		}
	}

    /**
     * Counts the first 24 LOCKED entries equal to the current stage. In the win flow
     * Player.incStage has already run, so this matches the count beforeShow took with stage + 1.
     */
    private int itemsUnlockedInThisStage() {
        int itemsUnlockedInThisStage = 0;

        int stg = Player.getStage();
        for (int i = 0; i < 24; i++) {
            if (ShopItems.LOCKED[i] == stg) {
                itemsUnlockedInThisStage++;
            }
        }
        return itemsUnlockedInThisStage;
    }

    /**
     * Uses consumable item, whose unlock stage is LOCKED[item + 18]. Health adds 4 tenths of the
     * maximum (500 of 1250), mana 8 tenths, the shield refills, 3 is just spent and 5 restores all
     * three. Any unlocked item also starts a slide with nextMode MODE_GAME, and the count texts
     * are rebuilt.
     */
    private void useConsumable(int item) {

        if (ShopItems.LOCKED[item + 18] <= Player.getStage()) {

            switch (item) {
            case 0:
                if (Player.getConsumableCount(0) > 0) {
                    playerHealth = playerHealth + Player.getStatValue(Player.STAT_HEALTH) / 10
                            * 4;
                    if (playerHealth > Player.getStatValue(Player.STAT_HEALTH)) {
                        playerHealth = Player.getStatValue(Player.STAT_HEALTH);
                    }
                    Player.setConsumableCount(0,
                            Player.getConsumableCount(0) - 1);
                    playerUsedHP = true;
                } else {
                    vecNotEnough = Common.separateTextToLines(strNEHP,
                            MainCanvas.WIDTH, font);
                    notEnoughTimer = 40;
                }
                break;
            case 1:
                if (Player.getConsumableCount(1) > 0) {
                    playerMana = playerMana + Player.getStatValue(Player.STAT_MANA) / 10 * 8;
                    if (playerMana > Player.getStatValue(Player.STAT_MANA)) {
                        playerMana = Player.getStatValue(Player.STAT_MANA);
                    }
                    Player.setConsumableCount(1,
                            Player.getConsumableCount(1) - 1);
                } else {
                    vecNotEnough = Common.separateTextToLines(strNEMP,
                            MainCanvas.WIDTH, font);
                    notEnoughTimer = 40;
                }
                break;
            case 2:
                if (Player.getConsumableCount(2) > 0) {
                    playerShield = Player.getPlayerShield() * 50;
                    Player.setConsumableCount(2,
                            Player.getConsumableCount(2) - 1);
                } else {
                    vecNotEnough = Common.separateTextToLines(strNESR,
                            MainCanvas.WIDTH, font);
                    notEnoughTimer = 40;
                }
                break;
            case 3:
                if (Player.getConsumableCount(3) > 0) {
                    Player.setConsumableCount(3,
                            Player.getConsumableCount(3) - 1);
                }
                break;
            case 5:
                if (Player.getConsumableCount(5) > 0) {

                    playerShield = Player.getPlayerShield() * 50;
                    playerMana = Player.getStatValue(Player.STAT_MANA);
                    playerHealth = Player.getStatValue(Player.STAT_HEALTH);
                    Player.setConsumableCount(5,
                            Player.getConsumableCount(5) - 1);
                }
                break;
            }

            hideScreen = true;
            iHide = -1;
            nextMode = MODE_GAME;
        }

        healthPot = String.valueOf(
                Player.getConsumableCount(0) + "X").toCharArray();
        manaPot = String
                .valueOf(Player.getConsumableCount(1) + "X").toCharArray();
        otherPot = String
                .valueOf(Player.getConsumableCount(2) + "X").toCharArray();
    }

	/**
	 * Draws the aim dot and the staff gem at aimingAngle. The radius shrinks by shotCounter up to
	 * 5 after each volley, so the staff recoils and then holds at STAFF_RADIUS - 5.
	 */
	public void paintAim(final Graphics g) {
		final int aimW = 5, aimH = 5;
		int aimX, aimY;
		int radius;
		if (shotCounter < 5)
			radius = Common.STAFF_RADIUS - shotCounter; else radius = Common.STAFF_RADIUS - 5;
		aimX = getAimArcX(aimingAngle, radius);
		aimY = getAimArcY(aimingAngle, radius);

		paintAimX = aimX;
		paintAimY = aimY;
		g.setColor(0x523904);
		g.fillArc(aimX - 2, aimY - 2, aimW, aimH, 0, 360);
		g.fillTriangle(getAimArcX(aimingAngle - 3, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 3, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 3, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 3, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, 0), getAimArcY(aimingAngle, 0));

		g.setColor(staffBgTop);
		g.fillTriangle(getAimArcX(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, (Common.STAFF_GEM_H << 1) + radius), getAimArcY(aimingAngle, (Common.STAFF_GEM_H << 1) + radius));
		g.setColor(staffTop);
		g.fillTriangle(getAimArcX(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, (Common.STAFF_GEM_H << 1) + radius), getAimArcY(aimingAngle, (Common.STAFF_GEM_H << 1) + radius));

		g.setColor(0x523904);
		g.fillTriangle(
													   getAimArcX(aimingAngle - 6, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 6, Common.STAFF_GEM_H + radius),
													   getAimArcX(aimingAngle + 6, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 6, Common.STAFF_GEM_H + radius),
													   getAimArcX(aimingAngle, radius - (Common.STAFF_GEM_H >> 1)), getAimArcY(aimingAngle, radius - (Common.STAFF_GEM_H >> 1)));

		g.setColor(this.staffBgBottom);
		g.fillTriangle(getAimArcX(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, radius), getAimArcY(aimingAngle, radius));
		g.setColor(this.staffBgBottom);
		g.fillTriangle(getAimArcX(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, radius), getAimArcY(aimingAngle, radius));

		g.setColor(0x523904);
		g.fillTriangle(getAimArcX(aimingAngle - 2, radius), getAimArcY(aimingAngle - 2, radius),
													   getAimArcX(aimingAngle + 2, radius), getAimArcY(aimingAngle + 2, radius),
													   getAimArcX(aimingAngle, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle, Common.STAFF_GEM_H + radius));

	}

	public void setStaffColor(final int staff) {
		switch (staff) {
			case ShopItems.SHOP_ITEM_HELLSTAFF:
				staffTop = 0xFF7346;
				staffBgTop = 0xFD3E01;
				staffBgBottom = 0xAE2700;
				break;
			case ShopItems.SHOP_ITEM_PHOENIX_ROD:
				staffTop = 0xFFFA7F;
				staffBgTop = 0xFFE101;
				staffBgBottom = 0xCEB202;
				break;
			case ShopItems.SHOP_ITEM_EMERALD_WAND:
				staffTop = 0x7EFF7E;
				staffBgTop = 0x00FF00;
				staffBgBottom = 0x00AC00;
				break;
			default:
				staffTop = 0x80F8FF;
				staffBgTop = 0x00F1FF;
				staffBgBottom = 0x049BA4;
		}
	}

	public void swapEnemies(final int layer, final int ID1, final int ID2) {
		int x, y, type, state, health, frost, fire, poison, attack, explode;
		boolean moved;
		x = enemyX[layer][ID1];
		y = enemyY[layer][ID1];
		type = enemyType[layer][ID1];
		state = enemyState[layer][ID1];
		health = enemyHealth[layer][ID1];
		frost = enemyFrostCounter[layer][ID1];
		fire = enemyFireCounter[layer][ID1];
		poison = enemyPoisonCounter[layer][ID1];
		attack = enemyAtackCounter[layer][ID1];
		moved = enemyAlreadyMoved[layer][ID1];
		explode = cannonExplosionCounter[layer][ID1];

		enemyX[layer][ID1] = enemyX[layer][ID2];
		enemyY[layer][ID1] = enemyY[layer][ID2];
		enemyType[layer][ID1] = enemyType[layer][ID2];
		enemyState[layer][ID1] = enemyState[layer][ID2];
		enemyHealth[layer][ID1] = enemyHealth[layer][ID2];
		enemyFrostCounter[layer][ID1] = enemyFrostCounter[layer][ID2];
		enemyFireCounter[layer][ID1] = enemyFireCounter[layer][ID2];
		enemyPoisonCounter[layer][ID1] = enemyPoisonCounter[layer][ID2];
		enemyAtackCounter[layer][ID1] = enemyAtackCounter[layer][ID2];

		enemyAlreadyMoved[layer][ID1] = enemyAlreadyMoved[layer][ID2];
		cannonExplosionCounter[layer][ID1] = cannonExplosionCounter[layer][ID2];

		enemyX[layer][ID2] = x;
		enemyY[layer][ID2] = y;
		enemyType[layer][ID2] = type;
		enemyState[layer][ID2] = state;
		enemyHealth[layer][ID2] = health;
		enemyFrostCounter[layer][ID2] = frost;
		enemyFireCounter[layer][ID2] = fire;
		enemyPoisonCounter[layer][ID2] = poison;
		enemyAtackCounter[layer][ID2] = attack;

		enemyAlreadyMoved[layer][ID2] = moved;
		cannonExplosionCounter[layer][ID2] = explode;
	}

	@Override
	public void pointerPressed(final int x, final int y) {
		switch (mode) {
			case MODE_GAME:
				if (y <= Resources.resImgs[17].getHeight()) {
					if (x < MainCanvas.WIDTH / 3 + Resources.resSprs[75].getWidth()) {
						useConsumable(0);
					} else if (x >= MainCanvas.WIDTH / 3 + Resources.resSprs[75].getWidth() && x < MainCanvas.WIDTH / 3 * 2) {
						useConsumable(1);
					} else if (x >= MainCanvas.WIDTH / 3 * 2) {
						useConsumable(2);
					}
				} else if (y > MainCanvas.HEIGHT - Resources.resSprs[73].getHeight() - 2 && y > Resources.resImgs[17].getHeight()) {
					for (int i = 0; i < 3; i++) {
						if (x > Resources.resSprs[73].getWidth() * i + 2 && x < (i + 1) * Resources.resSprs[73].getWidth() + 2) {
							if (i == 0) {
								castSpell(SPELL_FIRE);
							} else if (i == 1) {
								castSpell(SPELL_FROST);
							} else if (i == 2) {
								castSpell(SPELL_POISON);
							}
						}
					}
				} else {
					if (x < (MainCanvas.WIDTH >> 1)) {
						touch = 1;
					} else {
						touch = 2;
					}
				}
				break;
			case MODE_PAUSE:
				final int iconY = (MainCanvas.HEIGHT >> 1) - (Resources.resSprs[69].getHeight() >> 1) - (Resources.resSprs[69].getHeight() / 7),
				startX = Common.animatedTableLeftBorder();
				if (y > iconY && y < Resources.resSprs[124].getHeight() + iconY) {
					for (int i = 0; i < 3; i++) {
						final int columnX = startX + (Resources.resSprs[124].getWidth() + Resources.resSprs[124].getWidth() * i);
						final int iconX = columnX + (Resources.resSprs[124].getWidth() >> 1) * i;
						if (x > iconX && x < Resources.resSprs[124].getWidth() + iconX) {
							// menuSelected must be set before keyReleased(Keys.NUM5) so the key handler
							// acts on the touched icon.
							menuSelected = i;
							mainCanvas.keyReleased(Keys.NUM5);
							if (MainCanvas.music)
								SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
						}
					}
				}
				break;
			default:
				break;
		}
		Common.fnTouch(x, y);
	}

	@Override
	public void pointerDragged(final int x, final int y) {
	}

	@Override
	public void pointerReleased(final int x, final int y) {
		switch (mode) {
			case MODE_GAME:
				touch = 0;
				mainCanvas.keyReleased(11);
				mainCanvas.keyReleased(13);
				break;
			default:
				break;
		}
	}

	public int getArcX(final int angle, final int r) {
		return (MainCanvas.WIDTH >> 1) + (COS(angle) * r >> 6);
	}

	public int getArcY(final int angle, final int r) {
		return (MainCanvas.HEIGHT) + (SIN(angle) * r >> 6);
	}

	public int getAimArcX(final int angle, final int r) {
		return (MainCanvas.WIDTH >> 1) + (COS(angle) * r >> 7);
	}

	public int getAimArcY(final int angle, final int r) {
		return (MainCanvas.HEIGHT) + (SIN(angle) * r >> 7);
	}

	public int getAimArcXTowerOne(final int angle, final int r) {
		/*Left */ return Resources.resSprs[towerAddResId].getWidth() + (COS(angle) * (r - Resources.resSprs[towerAddResId].getWidth()) >> 7);
	}

	public int getAimArcYTowerOne(final int angle, final int r) {
		/* Left*/ return (MainCanvas.HEIGHT) + 0 + (SIN(angle) * (r - (Resources.resSprs[towerAddResId].getWidth() >> 1)) >> 7);
	}

	public int getAimArcXTowerTwo(final int angle, final int r) {
		/* Right*/ return (MainCanvas.WIDTH) - (Resources.resSprs[towerAddResId].getWidth() >> 1) + (COS(angle) * (r - (Resources.resSprs[towerAddResId].getWidth() >> 1)) >> 7);
	}

	public int getAimArcYTowerTwo(final int angle, final int r) {
		/*Right */ return (MainCanvas.HEIGHT) - (Resources.resSprs[towerAddResId].getHeight() >> 1) + (SIN(angle) * (r - (Resources.resSprs[towerAddResId].getWidth() >> 1)) >> 7);
	}

	// IGRA - RESET
	public void resetGame() {
		int i;
		for (i = 0; i < MAX_LAYERS; i++)
			for (int j = 0; j < MAX_ENEMIES; j++)
				removeEnemySecond(i, j);
		for (i = 0; i < MAX_SHOTS; i++)
			removeShot(i);

		generateWaveCounter = 80;
		aimingAngle = 270;
		shotCounter = 0;
	}

	public int[] getWave(final int wave) {
		int[] a;
		if (wave == 0) {
			a = new int[49];
			a[1] = 1;
			a[5] = 1;
			a[24] = 1;
		} else if (wave == 1) {
			a = new int[49];
			a[3] = 1;
			a[10] = 1;
			a[17] = 1;
			a[43] = 1;
			a[47] = 1;
		} else if (wave == 2) {
			a = new int[49];
			a[8] = 1;
			a[10] = 1;
			a[12] = 1;
			a[24] = 1;
			a[31] = 1;
			a[44] = 1;
			a[46] = 1;
		} else if (wave == 3) {
			a = new int[49];
			a[21] = 1;
			a[27] = 1;
			a[29] = 1;
			a[33] = 1;
			a[37] = 1;
			a[39] = 1;
			a[45] = 1;
		} else if (wave == 4) {
			a = new int[49];
			a[35] = 1;
			a[37] = 1;
			a[39] = 1;
			a[41] = 1;
			a[43] = 1;
			a[45] = 1;
			a[47] = 1;
		} else if (wave == 5) {
			a = new int[49];
			a[15] = 1;
			a[17] = 1;
			a[19] = 1;
			a[29] = 1;
			a[31] = 1;
			a[33] = 1;
			a[43] = 1;
			a[45] = 1;
			a[47] = 1;
		} else if (wave == 6) {
			a = new int[49];
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 7) {
			a = new int[49];
			a[14] = 1;
			a[16] = 1;
			a[18] = 1;
			a[20] = 1;
			a[22] = 1;
			a[26] = 1;
			a[35] = 1;
			a[37] = 1;
			a[39] = 1;
			a[41] = 1;
			a[43] = 1;
			a[47] = 1;
		} else if (wave == 8) {
			a = new int[49];
			a[0] = 1;
			a[6] = 1;
			a[8] = 1;
			a[12] = 1;
			a[16] = 1;
			a[18] = 1;
			a[21] = 1;
			a[24] = 1;
			a[27] = 1;
			a[29] = 1;
			a[33] = 1;
			a[37] = 1;
			a[39] = 1;
			a[45] = 1;
		} else if (wave == 9) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[2] = 1;
			a[3] = 1;
			a[4] = 1;
			a[5] = 1;
			a[6] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 10) {
			a = new int[49];
			a[0] = 1;
			a[2] = 1;
			a[4] = 1;
			a[6] = 1;
			a[14] = 1;
			a[16] = 1;
			a[18] = 1;
			a[20] = 1;
			a[28] = 1;
			a[30] = 1;
			a[32] = 1;
			a[34] = 1;
			a[42] = 1;
			a[44] = 1;
			a[46] = 1;
			a[48] = 1;
		} else if (wave == 11) {
			a = new int[49];
			a[22] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[26] = 1;
			a[28] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[34] = 1;
			a[35] = 1;
			a[36] = 1;
			a[40] = 1;
			a[41] = 1;
			a[42] = 1;
			a[48] = 1;
		} else if (wave == 12) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[2] = 1;
			a[3] = 1;
			a[4] = 1;
			a[5] = 1;
			a[6] = 1;
			a[14] = 1;
			a[15] = 1;
			a[16] = 1;
			a[17] = 1;
			a[18] = 1;
			a[19] = 1;
			a[20] = 1;
			a[28] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[34] = 1;
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 13) {
			a = new int[49];
			a[28] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[34] = 1;
			a[35] = 1;
			a[36] = 1;
			a[37] = 1;
			a[38] = 1;
			a[39] = 1;
			a[40] = 1;
			a[41] = 1;
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 14) {
			a = new int[49];
			a[0] = 1;
			a[6] = 1;
			a[7] = 1;
			a[8] = 1;
			a[12] = 1;
			a[13] = 1;
			a[14] = 1;
			a[15] = 1;
			a[16] = 1;
			a[18] = 1;
			a[19] = 1;
			a[20] = 1;
			a[21] = 1;
			a[22] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[26] = 1;
			a[27] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[37] = 1;
			a[38] = 1;
			a[39] = 1;
			a[45] = 1;
		} else if (wave == 15) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[3] = 1;
			a[5] = 1;
			a[6] = 1;
			a[7] = 1;
			a[8] = 1;
			a[10] = 1;
			a[12] = 1;
			a[13] = 1;
			a[14] = 1;
			a[15] = 1;
			a[17] = 1;
			a[19] = 1;
			a[20] = 1;
			a[21] = 1;
			a[22] = 1;
			a[24] = 1;
			a[26] = 1;
			a[27] = 1;
			a[28] = 1;
			a[29] = 1;
			a[31] = 1;
			a[33] = 1;
			a[34] = 1;
			a[35] = 1;
			a[36] = 1;
			a[38] = 1;
			a[40] = 1;
			a[41] = 1;
			a[42] = 1;
			a[43] = 1;
			a[45] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 16) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[2] = 1;
			a[3] = 1;
			a[4] = 1;
			a[5] = 1;
			a[6] = 1;
			a[7] = 1;
			a[8] = 1;
			a[9] = 1;
			a[10] = 1;
			a[11] = 1;
			a[12] = 1;
			a[13] = 1;
			a[14] = 1;
			a[15] = 1;
			a[16] = 1;
			a[17] = 1;
			a[18] = 1;
			a[19] = 1;
			a[20] = 1;
			a[21] = 1;
			a[22] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[26] = 1;
			a[27] = 1;

			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;

			a[37] = 1;
			a[38] = 1;
			a[39] = 1;

			a[45] = 1;
		} else if (wave == 17) {
			a = new int[]{
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
			};
		} else {
			a = new int[49];
		}
		return a;
	}

	public int[] getCannonWave(final int wave) {
		int[] a;
		if (wave == 0) {
			a = new int[49];
			a[45] = 1;
		} else if (wave == 1) {
			a = new int[49];
			a[43] = 1;
			a[47] = 1;
		} else if (wave == 2) {
			a = new int[49];
			a[31] = 1;
			a[43] = 1;
			a[47] = 1;
		} else {
			a = new int[49];
		}
		return a;
	}

	int getStageCash(final int iTier, final int BASE_VALUE, final int iStep) {
		return ((iTier == 0 ? BASE_VALUE : getStageCash(iTier - 1, BASE_VALUE, iStep)) + iStep);
	}

	int getEnemyMaxHealth(final int iTier, final int BASE_VALUE, final int iStep) {
		return ((iTier == 0 ? BASE_VALUE : getStageCash(iTier - 1, BASE_VALUE, iStep)) + iStep);
	}

	static int SIN(final long angle) {
		long wrappedAngle = angle % 360;
		if (wrappedAngle < 0) {
			wrappedAngle += 360;
		}
		return SIN_TABLE[(int)wrappedAngle];
	}

	static int COS(final long angle) {
		return SIN(angle + 90);
	}

	public int atan(int Y, int X) {
		int angle, indexY, indexX;
		boolean swap = false;
		indexY = Math.abs(Y);
		indexX = Math.abs(X);
		if (indexY > indexX) {
			indexX += indexY;
			indexY = indexX - indexY;
			indexX -= indexY;
			swap = true;
		} else if (indexX == 0) {
			return -300;
		}
		indexY = indexY * 45 / indexX;
		angle = AtanTable[indexY];
		if (swap)
			angle = 90 - angle;
		if (X < 0 && Y < 0)
			angle = angle + 180; else if (Y < 0)
			angle = 90 - angle + 270; else if (X < 0)
			angle = 90 - angle + 90;
		if (angle == 360) {
			angle = 0;
		}
		return angle;
	}
}
