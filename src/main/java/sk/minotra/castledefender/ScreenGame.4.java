package sk.minotra.castledefender;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.RandomNum;

public class ScreenGame implements IScreen {

    private static int TABLE_ANIMATION;
    private static int iHide;
    private static int iTableAnimation;
    private static boolean hideScreen;
    private static boolean tomeOfPowerInUsage;

    private int activeStaff;
    private int bossHeight;
    private int bossPositionX;
    private int bossPositionY;
    private int bossShotPositionX;
    private int bossShotPositionY;
    private int bossState;
    private int bossWidth;
    private int[] cloudFrame;
    private int[] cloudX;
    private int[] cloudY;
    private long continueStartTime;
    private int[][] corpseDirection;
    private int[][] corpseFrame;
    private int[][] corpseType;
    private int[][] corpseX;
    private int[][] corpseY;
    private int[][] enemyAtackCounter;
    private int[][] enemyFireCounter;
    private int[][] enemyFrostCounter;
    private int[][] enemyHealth;
    private int[][] enemyPoisonCounter;
    private int[] enemyShotType;
    private int[] enemyShotX;
    private int[] enemyShotY;
    private int[][] enemyState;
    private int[][] enemyType;
    private int[][] enemyX;
    private int[][] enemyY;
    private int enemy_bat;
    private int enemy_ghost;
    private int enemy_golem;
    private int enemy_orc;
    private int[] explosionFrame;
    private int[] explosionParticlesFrame;
    private int[] explosionX;
    private int[] explosionY;
    private int[] frostCloudFrame;
    private int[] frostCloudX;
    private int[] frostCloudY;
    private int[] frostX;
    private int[] frostY;
    private int[] generateX;
    private int[] meteorTarget;
    private int[] meteorX;
    private int[] meteorY;
    private int[] poisonTarget;
    private int[] poisonX;
    private int[] poisonY;
    private int[] progressH;
    private int[] shotRadius;
    private int[] spellCounter;
    private int tomeOfPowerTimer;
    private int[] towerOneShotRadius;
    private int[] towerTwoShotRadius;
    private int[] waves;
    private int[] critX;
    private int[] critY;
    private int[] critcounter;
    private int INT_NULL;
    private int MAX_LAYERS;
    private int MAX_ENEMIES;
    private int MAX_CORPSES;
    private int actualShot;
    private int towerOneActualShot;
    private int towerTwoActualShot;
    private int MAX_METEORS;
    private int MAX_POISONS;
    private int MAX_FROST;
    private int enemyH;
    private int STATE_WALK;
    private int STATE_DEAD;
    private boolean bossIsReadyToGo;
    private int bossCorpsePositionX;
    private int bossCorpsePositionY;
    private int notEnoughTimer;
    public int enemyFrame;
    private int lastMode;
    private int[] spellSelectorAnimation;
    MainCanvas mainCanvas;

    private int generateWaveCounter;

    public static int mode = 0;
    public static boolean stopCountDown = false;
    /**
     * Health is linear in lvl = stage + 1 for a known type; any other type keeps 9999. Example: a
     * bat at stage 0 with no strength bonus has lvl 1 and 10 * 1 + 100 = 110 health.
     */
    public int getEnemyHealth(int type){
        int health = 9999;
        int lvl = Player.getStage()+1;
		
		// Past stage 29, stages ending in 0 to 3 lose 4, 3, 2 or 1 levels before the +10. lvl
		// therefore drops at each new decade and catches up by its fourth stage. Example: stage 39
		// gives 50, stage 40 gives 47 and stage 44 gives 55.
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
		// Stages ending in 0, 1 or 2 ignore enemiesStronger; all others add it to lvl.
		if(Player.getStage() % 10 == 0 || Player.getStage() % 10 == 1 || Player.getStage() % 10 == 2){
			
		}else{
			lvl += Player.enemiesStronger;			
		}
		
        if(type == 0) //bat
        {
            health = (10*lvl)+100;
        }
        if(type == 1) //orc
        {
            health = (30*lvl)+110;
        }
        if(type == 2) //ghost
        {
            health = (25*lvl)+90;
        }
        if(type == 3) //golem
        {
            health = (50*lvl)+170;
        }
        if(type == 4)
        {
            health = (80*lvl)+300;
        }        
        return health;
    }
    private boolean clearField;
    private int startCounter;
    private int playerHealth;
    private int[] playerHealthW;
    private int playerMana;
    private int[] playerManaW;
    private int playerShield;
    private boolean bossInThisStage;
    public boolean bossDead;    
    private int bossAlertTimer;
    
    private int checker;
    
    private int towerUpgradeTimeout;
    
    /**
     * Replaces every non-overlapping match from left to right, e.g. "aaa" with "aa" to "b" gives
     * "ba".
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

    public void initWaves() {
        waves = new int[7];

        // The first wave counter starts halfway through WAVE_DELAY.
        generateWaveCounter = WAVE_DELAY >> 1;
    }

    public void calculatePlayerHealth() {
        playerHealth = Player.getStatValue(1);
        if(tomeOfPowerInUsage)
        {
            playerHealth += 500;
        }
        // The table is sized after the tome bonus, so the bonus health has widths too.
        playerHealthW = new int[playerHealth + 1];
        
        for (int i = 0; i <= playerHealth; i++) {

            if (i > 0) {
                // Precomputes the health bar width for each possible value so drawing needs no
                // division. The * 1000 keeps precision when the maximum exceeds the bar width.
                // Example: max 500 and width 100 give a divisor of 5000, so 250 health draws 50
                // pixels.
                playerHealthW[i] = (i * 1000 / (playerHealth * 1000 / Resources.resSprs[62].getWidth()));

            } else {
                playerHealthW[i] = 100;
            }
        }
        
        playerMana = Player.getStatValue(5);
        playerManaW = new int[playerMana+1];
        for (int i = 0; i <= playerMana; i++) {

            if (i > 0) {
                playerManaW[i] = (i * 1000 / (playerMana * 1000 / Resources.resSprs[62].getWidth()));

            } else {
                playerManaW[i] = 100;
            }
        }       
    }

    public static void resetShowAnimation() {
        // Example: a sprite width of 200 starts the table animation at 300.
        TABLE_ANIMATION = (Resources.resSprs[0].getWidth() >> 1) * 3;
        iTableAnimation = TABLE_ANIMATION;
        iHide = 0;
        hideScreen = false;
    }

    /**
     * Fills free enemy slots from a flattened wave grid. wave[MAX_LAYERS * j + i] is row j on
     * layer i, and a value of 1 spawns an enemy there. Type 4 takes its grid from getCannonWave
     * instead of getWave.
     */
    public void generateWave(int type, int newWave) {
        //randomly generate wave of enemies

        int wave[] = getWave(newWave);
        if(type == 4)
        {
            wave = getCannonWave(newWave);
        }
        //apply deformator
        
        int waveDeformator = RandomNum.getRandomUInt(3);
        // The random row offset only applies from stage 30 on. With 1, layers from the last one
        // down get offsets 1, 2 … MAX_LAYERS. With 2 they get MAX_LAYERS down to 1. With 0 every
        // layer keeps offset 0.
        if(Player.getStage() < 30) waveDeformator = 0;
        int g = 0;
        if (waveDeformator == 2) {
            g = MAX_LAYERS + 1;
        }

        for (int i = MAX_LAYERS - 1; i >= 0; i--) {
            if (waveDeformator == 1) {
                g++;
                if (g == MAX_LAYERS + 1) {
                    g = 0;
                }
            } else if (waveDeformator == 2) {
                g--;
                if (g == 0) {
                    g = MAX_LAYERS + 1;
                }
            } else {
                g = 0;
            }
            //generate enemies on the specified x coordinates
            for (int j = MAX_LAYERS - 1; j >= 0; j--) {
                //find empty slots on enemy layer [i] and if wave[j*MAX_LAYERS+i]==1 then add enemy there!
                int enemyID = INT_NULL;
                // Takes the highest-index free slot on layer i; setting y to 0 ends the scan. If
                // the layer is full, that grid cell is dropped silently.
                for (int y = MAX_ENEMIES - 1; y >= 0; y--) {
                    if (enemyX[i][y] == INT_NULL) {
                        enemyID = y;
                        y = 0;
                    }
                }
                if (enemyID != INT_NULL) {
                    if (wave[MAX_LAYERS * j + i] == 1) {
                        addEnemyOnLayer(i, enemyID, j - g, type, STATE_WALK);
                    }
                }
            }
        }

    }
    private boolean playerUsedHP;
    private int WAVE_DELAY;
    private int gameOverTimer;
    public int getEnemyHeight(int type) {
        if (type == 2 && Resources.resSprs[enemy_ghost] != null) {
            return Resources.resSprs[enemy_ghost].getHeight();
        }
        if (type == 1 && Resources.resSprs[enemy_orc] != null) {
            return Resources.resSprs[enemy_orc].getHeight();
        }
        if (type == 0 && Resources.resSprs[enemy_bat] != null) {
            return Resources.resSprs[enemy_bat].getHeight();
        }
        if (type == 3 && Resources.resSprs[enemy_golem] != null) {
            return Resources.resSprs[enemy_golem].getHeight();
        }
        // Any other type, or a type whose sprite is not loaded, uses the ghost height.
        return Resources.resSprs[enemy_ghost].getHeight();
    }
    private boolean batS;
    private boolean orcS;
    private boolean golemS;
    public void playAttackSound()
    {
        // Only one sound plays, checked in the order bat, orc, golem. Bats use the boss attack
        // sound.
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
    private boolean canonS;
    public void addEnemyShot(int x, int y, int type) {
        // Pool of 100 shots. When all are in use the shot and its sound are dropped. The particle
        // frame shares the shot's index.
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

    public void addBossShot() {
        bossShotPositionX = bossPositionX + bossWidth / 3 + 3;
        bossShotPositionY = bossPositionY + Resources.resSprs[126].getHeight() / 3 + 2;
        
        if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_BOSS_ATTACK]);
    }

    /**
     * When all MAX_POISONS slots are used, the cloud is not added.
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

    public void addCrit(int layer, int ID) {
        // Pool of 50 crit markers, each shown for 7 counts. When the pool is full the crit is
        // dropped.
        for (int i = 0; i < 50; i++) {
            if (critX[i] == INT_NULL) {
                critX[i] = enemyX[layer][ID];
                critY[i] = enemyY[layer][ID];
                critcounter[i] = 7;
                i = 50;
            }
        }
    }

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

    public void addEnemyOnLayer(int layer, int ID, int y, int type, int state) {
        enemyType[layer][ID] = type;
        enemyX[layer][ID] = generateX[layer];
        // Spawns above the top edge at -(MAX_LAYERS - y) * (enemyH / 2). Example: MAX_LAYERS 5,
        // enemyH 40 and y 2 give -60. A larger y starts nearer the edge, and a negative y (j - g <
        // 0) starts further up.
        enemyY[layer][ID] = -(MAX_LAYERS * (enemyH >> 1) - (enemyH >> 1) * y);
        enemyHealth[layer][ID] = getEnemyHealth(enemyType[layer][ID]);
        enemyState[layer][ID] = state;
        // Slots are reused, so every per-enemy counter is reset here.
        enemyAtackCounter[layer][ID] = 0;
        enemyFrostCounter[layer][ID] = 0;
        enemyFireCounter[layer][ID] = 0;
        enemyPoisonCounter[layer][ID] = 0;
    }

    public void addExplosion(int x, int y) {
        // When all MAX_METEORS slots are used, the explosion is not added.
        for (int j = 0; j < MAX_METEORS; j++) {
            if (explosionX[j] == INT_NULL) {
                explosionX[j] = x;
                explosionY[j] = y;
                explosionFrame[j] = 0;
                j = MAX_METEORS;
            }
        }
    }

    public void addCorpse(int i, int j, int direction) {
        for (int y = 0; y < MAX_LAYERS; y++) {
            for (int ii = 0; ii < MAX_CORPSES; ii++) {
                if (corpseX[y][ii] == INT_NULL) {
                    corpseX[i][ii] = enemyX[i][j];
                    corpseY[i][ii] = enemyY[i][j];
                    // Direction 0 starts the corpse at frame 0 and direction 1 at frame 11.
                    if (direction == 0) {
                        corpseFrame[i][ii] = 0;
                    }
                    if (direction == 1) {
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
    private int bossCorpseFrame;

    public void addBossCorpse() {
        if (bossPositionX != INT_NULL) {
            bossCorpsePositionX = bossPositionX + bossWidth;
            bossCorpsePositionY = bossPositionY + bossHeight;
            bossCorpseFrame = 7 * 5;
        }
    }

    /**
     * actualShot advances around 0..99 whichever slot is freed.
     */
    public void removeShot(int shot) {
        shotRadius[shot] = INT_NULL;
        actualShot++;
        if (actualShot >= 100) {
            actualShot = 0;
        }
    }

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
     * Setting enemyX to INT_NULL is what marks the slot free for generateWave.
     */
    public void removeEnemy(int i, int j) {
        enemyX[i][j] = INT_NULL;
        if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MONSTER_DEATH]);
    }

    /**
     * Frees the slot like removeEnemy but without the death sound.
     */
    public void removeEnemySecond(int i, int j) {
        enemyX[i][j] = INT_NULL;
    }

    /**
     * Both positions become INT_NULL here, and addBossCorpse does nothing once bossPositionX is
     * INT_NULL, so the corpse must be added before this call.
     */
    public void removeBoss() {
        bossPositionX = INT_NULL;
        bossPositionY = INT_NULL;
        bossState = STATE_DEAD;
        if(MainCanvas.music) SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_BOSS_DEATH_1]);
    }
    private boolean winLoseCounterUpdated;
    public int updateCounter;
    public int updateGameCounter;
    int touch;

    public void update(long lRunLength) {
        updateCounter++;
        // The wrap point 1,000,000 divides by 2 and 10 but not by 12, so the enemy frame cycle
        // skips once per wrap.
        if (updateCounter > 999999) {
            updateCounter = 0;
        }
        switch (mode) {
            case 0:
                if(checker == 0) {
                    lastMode = 0;
                    // Mode 0 re-arms the continue countdown and the once-per-result stat update on
                    // every tick, so they run fresh after the next loss or win.
                    timerIsAlreadyExpired = false;;
                    startCounter++;                    
                    stopCountDown = false;                    
                    countDownNumber = 10;
                    updateBossSpeed();
                    winLoseCounterUpdated = false;
                    updateGameCounter++;
                    if (updateGameCounter > 9999) {
                        updateGameCounter = 0;
                    }
                    enemyFrame = (updateCounter % 12) >> 1;// cycles through frames 0..5
                    updateAim();
                    if (touch == 1) {
                        updateAim(true);
                    } else if (touch == 2) {
                        updateAim(false);
                    }                    
                    autoShot();
                    updateShots();
                    updateEnemyShots();
                    updateCrit();
                    updateShieldRegen();
                    clearField = true;
                    if (bossState != STATE_DEAD) {
                        updateCorpses();
                        updateEnemies();
                        updateSpeed();
                    } else {
                        updateBossCorpse();
                    }
                    if (bossIsReadyToGo) {
                        bossDead = false;
                        loadBoss();
                        initBoss();
                        updateBoss();
                        bossAlertTimer++;
                        if (playerHealth <= 0) {
                            playerHealth = 0;
                            updateGameOver();
                            // Game over is only detected here while the boss is active. It waits
                            // more than 10 ticks before the continue screen.
                            if(gameOverTimer > 10){
                            
                                mode = 7;
                                resetShowAnimation();
                                MainCanvas.soundManager.Stop();
                                MainCanvas.soundManager.Play(Sounds.MUSIC_LOST,1);
                            }
                        }
                    }

                    if (!bossIsReadyToGo) {
                        updateWaves();
                    }
                    updateGameOverWin();
                    updateSpells();
                    regenerateMana();
                    // A value of 2 applies the tome staff colour once, falling back to staff 9 if
                    // none is active. Dropping it to 1 stops it repeating.
                    if(tomeOfPowerTimer == 2)
                    {
                        if(activeStaff == INT_NULL)
                        {
                            activeStaff = 9;
                        }
                        setStaffColor(activeStaff);
                        tomeOfPowerTimer = 1;                        
                    }
                    if(notEnoughTimer >0 )
                    {
                        notEnoughTimer--;
                    }
                    // Stages whose number + 1 is a multiple of 10 (9, 19, …) have a boss.
                    if ((Player.getStage() + 1) % 10 == 0 ) {
                        bossInThisStage = true;
                    }
                    if(Player.towerWasUpgraded)
                    {
                        towerUpgradeTimeout++;
                        // The tower animation starts only after more than 20 ticks since the
                        // upgrade flag was seen.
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
            case 1:
                animateTable();
                animateHide();
                break;
            case 3: //won
                // The flag makes this run once per win. Difficulty rises only after a clean win
                // above 900 health, without health use, past stage 10.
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
                lastMode = 3;
                break;
            case 4: //lost
                // Runs once per loss. Difficulty eases only when health is below 600 past stage
                // 10, and enemiesStronger never goes below 0.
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
                for(int i = 0; i < progressH.length; i++){
                    progressH[i] = MainCanvas.WIDTH;
                }               
                Player.diedMoreThanOnce = true;
                lastMode = 4;
                break;
            case 6:
                animateTable();
                animateHide();
                break;
            case 7:
                animateTable();
                animateHide();
                // The countdown runs only when consumable 5 is absent or still locked at this
                // stage. Otherwise the screen waits without expiring.
                if(!timerIsAlreadyExpired && (Player.getConsumableCount(5) == 0 || ShopItems.LOCKED[23] > Player.getStage())){
                    updateCountDown();
                }
                if(timerIsAlreadyExpired){
                    mode = 4;
                }
                break;
            case 8:
                animateTable();
                animateHide();
                break;
            case 9:
                animateTable();
                animateHide();
                break;
            case 11:
                animateTable();
                animateHide();
                updateBossCorpse();
                lastMode = 11;
                break;
        }
        mainCanvas.repaint();
    }
    private boolean timerIsAlreadyExpired;
    private int countDownNumber;
    private void updateCountDown(){
        
        // Decrements once per second while not stopped. Expiry fires at -1, so a start of 10 gives
        // about eleven seconds. After a pause, the first tick past a second decrements at once.
        if (System.currentTimeMillis() - continueStartTime > 1000 && !stopCountDown) {
            countDownNumber--;
            continueStartTime = System.currentTimeMillis();           
        }
        if (countDownNumber < 0) {
            mode = 4;
            timerIsAlreadyExpired = true;
        }        
    }
    private void updateGameOver(){
        gameOverTimer++;
    }

    private void updateShieldRegen() {
        if (updateCounter % 2 == 0) {
            // Adds 2 every second tick while below the cap of Player.getPlayerShield() * 50.
            if (playerShield < Player.getPlayerShield() * 50) {
                playerShield += 2;
            }
        }
    }
    private boolean showNewTower;
    public void updateSpells() {
        for (int i = 0; i < 3; i++) {
            // At the tick a cooldown reaches 1, the selector animation is restarted before the
            // counter hits 0.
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

    public void updateMeteors() {
        for (int i = 0; i < MAX_METEORS; i++) {
            if (explosionX[i] != INT_NULL) {
                if (updateCounter % 2 == 0) {
                    explosionFrame[i]++;
                    // Frames advance every second tick, so an explosion lasts 14 ticks.
                    if (explosionFrame[i] == 7) {
                        explosionX[i] = INT_NULL;
                    }
                }
            }
            if (meteorX[i] != INT_NULL) {
                meteorY[i] += (Common.BAT_SPEED + 6) >> 1;
                if (meteorY[i] >= meteorTarget[i]) {
                    // The explosion is added before collision handling; the projectile slot is
                    // then freed.
                    addExplosion(meteorX[i], meteorY[i]);
                    collideExplosion(meteorX[i], meteorY[i]);
                    meteorX[i] = INT_NULL;
                }
            }
        }
        for (int i = 0; i < MAX_LAYERS; i++) {
            for (int j = MAX_ENEMIES - 1; j >= 0; j--) {
                if (enemyFireCounter[i][j] > 0) {
                    enemyFireCounter[i][j]--;
                    if (updateCounter % 10 == 0) {
                    }
                }
            }
        }
    }

    public void updatePoison() {
        for (int i = 0; i < MAX_POISONS; i++) {
            if (cloudX[i] != INT_NULL) {
                if (updateCounter % 2 == 0) {
                    cloudFrame[i]++;
                    // A poison cloud frees its slot after 5 frames, i.e. 10 ticks.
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
                if (enemyPoisonCounter[i][j] > 0) {
                    enemyPoisonCounter[i][j]--;
                    if (updateCounter % 2 == 0) {
                        // Poisoned enemies take spell level * 10 + 4 every second tick, e.g. 14 at
                        // level 1, while the counter drops each tick.
                        makeDmg(i, j, Player.getSpellStatus(2) * 10 + 4);
                    }
                }
            }
        }
    }

    public void updateFrost() {
        for (int i = 0; i < MAX_FROST; i++) {
            if (frostCloudX[i] != INT_NULL) {
                if (updateCounter % 2 == 0) {
                    frostCloudFrame[i]++;
                    // A frost cloud frees its slot after 3 frames, i.e. 6 ticks.
                    if (frostCloudFrame[i] == 3) {
                        frostCloudX[i] = INT_NULL;
                    }
                }
            }
            if (frostX[i] != INT_NULL) {
                frostY[i] += (Common.BAT_SPEED + 9) >> 1;
                if (frostY[i] >= meteorTarget[i]) {
                    addFrostCloud(frostX[i], frostY[i]);
                    collideFrost(frostX[i], frostY[i]);
                    frostX[i] = INT_NULL;
                }
            }
        }
    }
}
