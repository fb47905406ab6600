package sk.minotra.castledefender;

import java.util.Random;
import java.util.Vector;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.RandomNum;

public class ScreenGame implements IScreen
{
	public static int mode;
	public static boolean stopCountDown;
	
	private int MAX_LAYERS;
	private int MAX_SHOTS;
	private int MAX_CORPSES;
	private int MAX_ENEMIES;
	
	private int MAX_METEORS;
	private int MAX_POISONS;
	private int MAX_FROST;
	
	private int INT_NULL;
	//battlefield shots
	private int[] shotFromTower;
	private int[] shotAngle;
	private int[] shotX;
	private int[] shotY;
	private int[] shotRadius;
	private int[] shotCrit;
	private int[] explosionX;
	private int[] explosionY;
	private int[] explosionParticlesFrame;
	private int[] enemyCannonShotExplosion;
	private int[] spellCounter;
	
	// tower shots
	private int[] towerOneShotAngle;
	private int[] towerOneShotRadius;
	private int[] towerOneShotX;
	private int[] towerOneShotY;

	private int[] towerTwoShotAngle;
	private int[] towerTwoShotRadius;
	private int[] towerTwoShotX;
	private int[] towerTwoShotY;

	// enemy shots
	private int[] enemyShotX;
	private int[] enemyShotY;
	private int[] enemyShotType;

	//spell DATAS
	private int[] meteorX;
	private int[] meteorY;
	private int[] meteorTarget;
	private int[] explosionFrame;
	
	private int[] frostX;
	private int[] frostY;
	private int[] frostCounter;
	private int[] frostFrame;
	private int[] frostCloudX;
	private int[] frostCloudY;
	private int[] frostCloudFrame;
	
	private int[] poisonX;
	private int[] poisonY;
	private int[] poisonTarget;
	private int[] cloudX;
	private int[] cloudY;
	private int[] cloudFrame;

	// enemy corpses
	private int[][] corpseX;
	private int[][] corpseY;
	private int[][] corpseFrame;
	private int[][] corpseType;
	private int[][] corpseDirection;
	
	//DATAS FOR MAIN GAME LOOP
	private int additionalTowerLvl;
	private int enemiesKilled;
	private int level;
	
	private int[] critX;
	private int[] critY;
	private int[] critcounter;
	
	// enemy datas
	private int enemy_bat;
	private int enemy_orc;
	private int enemy_golem;
	private int enemy_ghost;
	
	private int enemy_bat_attack;
	private int enemy_orc_attack;
	private int enemy_golem_attack;
	private int enemy_ghost_attack;
	
	private int enemy_bat_death;
	private int enemy_orc_death;
	private int enemy_golem_death;
	private int enemy_ghost_death;
	
	private int[][] enemyType;
	private int[][] enemyX;
	private int[][] enemyY;
	private int[][] enemyHealth;
	private int[][] enemyState;
	private int[][] enemyAtackCounter;
	private int[][] enemyFrostCounter;
	private int[][] enemyFireCounter;
	private int[][] enemyPoisonCounter;
	private boolean[][] enemyAlreadyMoved;
	private int[][] cannonExplosionCounter;
	
	private int[] enemySpeed;
	private int[] enemySpeedBuffer;
	private int[] enemySpeedInc;
	
	//BOSS STUFF
	private int bossPositionX;
	private int bossPositionY;
	private int bossShotPositionX;
	private int bossShotPositionY;
	private int bossWidth;
	private int bossHeight;
	private int bossState;
	private int bossSpeed;
	private int bossSpeedBuffer;
	private long bossHealth;
	private long bossLastHpBorder;
	
	private long bossMaxHealth;
	
	// healthbar
	private int[][] healthW;
	
	// font datas
	GFont font;
	GFont fontSmall;
	
	// PLAYER GAME DATAS
	//activity of staff
	private int activeStaff;
	
	// shield of player
	private int playerShield;
	//player's base damage
	private int playerBaseDMG;
	
	private boolean bossInited;
	
	private static int TABLE_ANIMATION;
	
	private static boolean tomeOfPowerInUsage;
	
	private int WAVE_DELAY;
	
	private int[] waves;
	private int[] progressH;
	private int[] spellH;

	char[] chrStageComplete;
	char[] chrStageFailed;
	char[] chrStageStart;
	char[] chrStage;
	
	char[] chrHealthTxt;
	char[] chrCoins;
	String chrHealthBonus;
	String chrStageBonus;
	char[] chrEnemiesKilled;
	char[] chrLostBonus;
	char[] chrTotal;
	char[] chrBossComming;
	Vector chrFailH; 
	Vector chrFailNH; 
	Vector chrBossDrop; 
	
	String strNEHP;
	String strNEMP;
	String strNESR;
	String strNEM;
	String strUnlocked;
	String strSIC;
	
	private int currentlyShowingUnlockedItem;
	private int itemsShowed;
	
	private int enemyW, enemyH;
	private int enemyMaxHealth;
	
	private int STATE_WALK;

	/**
	 * Picks the sprite indices for the four enemy types and their attack and death sheets. Must
	 * run before initEnemies, which reads the sizes of the enemy_ghost sprite.
	 */
	private void prepareEnemies()
	{
		// random spritesheet selection
		Random random = new Random();
		// Values 0 to 9; only 7, 8 and 9 pick a set, so each call succeeds 3 times in 10 and
		// otherwise recurses.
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
		// The crit table holds criticalHitsBonus*2 ones in 100 slots, so stat 5 makes 10% of shots
		// critical. Stat 50 or more makes every shot critical.
		int i,randomChoose,tmp, criticalHitsBonus =  Player.getStatValue(3); 

		// critX, critY and critcounter are not allocated here and must already hold at least 50
		// entries.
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
				randomChoose = RandomNum.getRandomUInt(100);
				tmp = shotCrit[i];
				shotCrit[i] = shotCrit[randomChoose];
				shotCrit[randomChoose] = tmp;
			}
			
		shotAngle = new int[MAX_SHOTS];
		shotX = new int[MAX_SHOTS];
		shotY = new int[MAX_SHOTS];
		shotRadius = new int[MAX_SHOTS];
		shotFromTower = new int[MAX_SHOTS];
		explosionParticlesFrame = new int[MAX_SHOTS];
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
		 
		// Enemy shots have a fixed 100 slots, independent of MAX_SHOTS.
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
	 * Index order: 0 bat, 1 orc, 2 ghost, 3 golem, 4 cannon. Base speeds are doubled, and the
	 * buffers and increments start from zero.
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
	
	public void initBoss()
	{
		// bossInited makes this run only once until the flag is cleared. bossMaxHealth must
		// already be set by initEnemies.
		if(!bossInited)
		{
			bossWidth = Resources.resSprs[125].getWidth();
			bossHeight = Resources.resSprs[125].getHeight();
				// boss enters centered from above the screen
				bossPositionX = (MainCanvas.WIDTH >> 1) - (bossWidth >> 1);
				// Negative height puts the whole sprite above the top edge.
				bossPositionY = 0 - bossHeight;
			bossHealth = bossMaxHealth;
			bossLastHpBorder = bossMaxHealth;
			bossState = STATE_WALK;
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
		
		// Every layer gets its own enemy and corpse slots. An empty slot holds INT_NULL in type,
		// position and state.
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
				// Health bar widths per type (0 to 4) and health value, here held in the loop
				// variable layer. Example: max health 50 and bar sprite 42 wide give inner width
				// 40, divisor 50*1000/40 = 1250, so health 25 draws 25000/1250 = 20 pixels.
				// getEnemyHealth(index)*1000 must be at least the inner width, or the divisor is
				// zero and this throws.
				healthW[index][layer] = layer*1000/(getEnemyHealth(index)*1000/(Resources.resSprs[6].getWidth() - 2));
			}
		}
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
		ShopItems.initData();
		MainCanvas.limitedOffer = false;
		preparePreGeneratedFormations();
		
		//enable sprites & images
		loadEnvironment();
		// Font slot 0 is left at 0 and slots 1 to 3 get 2, 4 and 3. Slots 0 and 2 are read back as
		// font and fontSmall.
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
		mode = 0;
		// Stage 0 always gets its tutorial text, while stages 2 and 4 get theirs only with touch.
		// All three stages enter mode 8 anyway.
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
			mode = 8;
		}
		level = Player.getStage();
		
		additionalTowerLvl = Player.getSpellStatus(4);
		
		// Sprite indices are chosen before the enemy sprites are loaded. initEnemies then reads
		// their sizes, so it must come after loading.
		prepareEnemies();
		loadEnemies();
		loadSpells();
		loadEnvironment();
		Resources.resSprs[7].setFrame(0);
		calculatePositions();
		
		initShots();
		initEnemies();
		
		initSpeedValues();
		resetGame();
		activeStaff = Player.getEquipedStaff();

		setStaffColor(activeStaff);
		// One and a half times the width of sprite 0, e.g. width 200 gives 300.
		TABLE_ANIMATION = Resources.resSprs[0].getWidth() >> 1;
		TABLE_ANIMATION = TABLE_ANIMATION * 3;
		resetShowAnimation();
		
        //initalizing shields and health...
		calculatePlayerHealth();
		// Each shield point is worth 50.
		playerShield = Player.getPlayerShield()*50;
 		
		playerBaseDMG = Player.getPlayerBaseDamage();
		
		if(Player.getEquipedStaff() == 11)
		{
			// Cuts damage to about 55% with integer truncation. Example: 40 gives 400, then 22000,
			// then 22, while a base of 1 drops to 0.
			playerBaseDMG = playerBaseDMG*1000/100 * 55 / 1000;
		}
		
		// waves must exist before progressH is sized from its length.
		initWaves();
		
		// One step per tick over all waves plus half a delay. Example: delay 100 and 5 waves give
		// 550 entries.
		progressH = new int[WAVE_DELAY*waves.length+WAVE_DELAY/2];
		for(int i = 0; i < progressH.length;i++)
		{
			progressH[i] = RandomNum.barValue(i, progressH.length, Resources.resImgs[18].getWidth());
		}
		// Spell bar steps grow by 15 per level of spell status 0, plus one for the final value.
		spellH = new int[WAVE_DELAY + Player.getSpellStatus(0)*15 + 1];
		
		for(int i = 0; i < spellH.length; i++)
		{
			spellH[i] = RandomNum.barValue(i, spellH.length, Resources.resSprs[73].getHeight());
		}
		
		
		// Stages are zero-based, so the number shown is level+1.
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
		
		// Text wraps to two thirds of the table width, e.g. 300 gives 200.
		chrFailH= Common.separateTextToLines(replace(MainCanvas.texts.getString("FAIL_HOURGLASS"),"[X]",String.valueOf(Player.getStageBonus(Player.streak+2, 0))), (Common.getTableW()/6)*4,fontSmall);
		chrFailNH= Common.separateTextToLines(replace(MainCanvas.texts.getString("FAIL_NO_HOURGLASS"),"[X]",String.valueOf(Player.getStageBonus(Player.streak+2, 0))), (Common.getTableW()/6)*4,fontSmall);
		chrBossDrop= Common.separateTextToLines(MainCanvas.texts.getString("BOSS_DROP"), (Common.getTableW()/6)*4,fontSmall);
		
		int itmsUnlckd = ShopItems.itemsUnlockedInThisStage(Player.getStage()+1);
		// tempItms is sized from the count for this stage. The loop must find no more matches than
		// that, or writing tempItms[c] throws.
		int tempItms[] = new int[itmsUnlckd];
		int c= 0;
		for(int i = 0; i < ShopItems.LOCKED.length; i++)
		{
			if(ShopItems.LOCKED[i] == Player.getStage()+1)
			{
				tempItms[c] = i;
				c+=1;
			}			
		}
		if(tempItms.length>0)
		{
			// itemsShowed must be below the number of items unlocked in this stage.
			currentlyShowingUnlockedItem = tempItms[itemsShowed];
		}
		
		// An owned tome or consumable 4 is spent automatically at the start of every stage.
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
}
