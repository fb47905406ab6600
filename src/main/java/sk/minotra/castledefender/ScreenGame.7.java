package sk.minotra.castledefender;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.RandomNum;

public class ScreenGame implements IScreen
{
	public static int mode;
	
	private static boolean hideScreen;
	private static int iHide;	
	
	private int COLLISION_LAYER_W;
	private int LEFT_OFFSET;
	
	public int updateCounter;
	
 
	/**
	 * Shot arrays run in parallel by slot, and a slot is free when its shotRadius is INT_NULL.
	 */
	private int[] shotX;
	private int[] shotY;
	private int[] shotRadius;
	private int[] shotAngle;
	private int[] shotFromTower;
	private int[] shotCrit;

	private int[] towerOneShotX;
	private int[] towerOneShotY;
	private int[] towerOneShotRadius;
	private int[] towerOneShotAngle;

	private int[] towerTwoShotX;
	private int[] towerTwoShotY;
	private int[] towerTwoShotRadius;
	private int[] towerTwoShotAngle;

	/**
	 * Enemy arrays are indexed [layer][slot], and a slot is free when its enemyX is INT_NULL.
	 */
	private int[][] enemyX;
	private int[][] enemyY;
	private int[][] enemyHealth;
	private int[][] enemyType;
	private int[][] enemyState;
	private int[][] enemyAtackCounter;
	private int[][] enemyFrostCounter;

	private long bossHealth;
	private int bossPositionX;
	private int bossPositionY;
	private int bossWidth;
	private int bossHeight;
	private int bossState;
	private int bossShotPositionY;
	private boolean bossCashAlreadyAdded;

	private int[] meteorX;
	private int[] meteorY;
	private int[] meteorTarget;

	private int[] poisonX;
	private int[] poisonY;
	private int[] poisonTarget;

	private int[] frostX;
	private int[] frostY;
	private int[] frostCounter;

	private int[] spellCounter;

	private int playerHealth;
	private int playerMana;
	private int playerBaseDMG;
	private int towerWallHeight;
	private int minionsCount;
	private int aimingAngle;
	private int thisStageCash;
	private int shotCounter;
	private int startCounter;

	private int MAX_METEORS;
	private int MAX_POISONS;

	Vector vecNotEnough;
		
		
	GFont font;
	private int spellsPassiveAdditionFromConsumable;			

	MainCanvas mainCanvas;
	


	private int additionalTowerLvl;
	

	private int checker;


	String strNEM;
	String strSIC;

	
	private static boolean tomeOfPowerInUsage;

	
	

	
	
	public void animateHide()
	{
		if(hideScreen)
		{
			// iHide starts at -1 and doubles every update, so its magnitude grows -1, -2, -4 and
			// so on. Math.abs is needed because the value stays negative. With a width of 240 the
			// limit is 480, which is passed at -512 after nine doublings.
			iHide = iHide << 1;
			if( Math.abs(iHide) > (MainCanvas.WIDTH << 1))
			{
				if (nextMode == 0)
				{
					mode = 0;
				}
				else if (nextMode==2)
				{
					checker = 1;
					X.mainCanvas.setActiveScreen(0, null);
					
					MainCanvas.soundManager.Stop();
					MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
					
				}		
				else if (nextMode==5)
				{
					ScreenShop.fromMenu=false;
					checker = 1;
					X.mainCanvas.setActiveScreen(3, null);
				}
			}
		}
	}
	

	
	public void changeModeToShop()
	{
		
		checker = 1;
		
		ScreenShop.fromMenu=false;
		
		X.mainCanvas.setActiveScreen(3, null);
		
	}
	
	public int getShotLayer(int x)
	{
		// Any x outside layers 0..6 maps to INT_NULL. Integer division truncates toward zero, so
		// an x up to COLLISION_LAYER_W - 1 pixels left of LEFT_OFFSET still gives layer 0.
		int layer = (x - LEFT_OFFSET) / COLLISION_LAYER_W;
		if(layer < 0 || layer >= 7)
		{
			layer = INT_NULL;
		}
		return layer;
	}
	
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

	public static void modeMenu()
	{
		resetShowAnimation();
		mode = 1;
	}


	public void enterMenuItem(int selected)
	{
		switch (selected)
		{
			case 0:
			{
				// Resume returns to the mode saved in lastMode.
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
					// Starts the hide animation. When it ends, mode 2 switches to screen 0 and
					// restarts the menu music.
					hideScreen = true;
					iHide = -1;
					nextMode = 2;
			
		
				break;
			}
			default:
				break;
		}
	}


	public void regenerateMana()
	{
		// one point of mana every 20 updates, up to the player's maximum
		if (updateCounter % 20 == 0 && playerMana < Player.getStatValue(5))
		{
			playerMana++;
		}
	}

	public void castSpell(int spell)
	{
		switch (spell)
		{
			case 0:
			{
				// Projectile count is 5 per spell level plus 10 plus the consumable bonus. Level 2
				// with no bonus gives 20.
				castFire(Player.getSpellStatus(0) * 5 + 10 + spellsPassiveAdditionFromConsumable);
				boolean music = MainCanvas.music;
				break;
			}
			case 1:
			{
				castFrost(Player.getSpellStatus(1) * 5 + 10 + spellsPassiveAdditionFromConsumable);
				break;
			}
			case 2:
			{
				castPoison(Player.getSpellStatus(2) * 5 + 10 + spellsPassiveAdditionFromConsumable);
				break;
			}
			default:
				break;
		}
	}

	public void castFire(int cnt)
	{
		if (X.NOOK_DEV) {}
		if (mainCanvas.getHeight()==400) {}
		if (mainCanvas.getHeight()==1230) {}
		if (mainCanvas.getHeight()==1776) {}
		if (mainCanvas.getHeight()==1836) {}
		
		// A cast needs four things: no cooldown, the spell learned, the stage unlocked, and enough
		// mana. A running cooldown is reported before a lack of mana.
		if (spellCounter[0] == 0 && Player.getSpellStatus(0) > 0 && (ShopItems.LOCKED[12] <= Player.getStage())
				&& playerMana >= Player.getManaCost(0))
		{
			playerMana -= Player.getManaCost(0);
			// Cooldown length is WAVE_DELAY plus 15 per spell level.
			spellCounter[0] = WAVE_DELAY + Player.getSpellStatus(0) * 15;
			
			for( int i = 0; i < cnt ; i++)
			{
				for (int j=0; j<MAX_METEORS; j++)
				{
					if(meteorX[j] == INT_NULL)
					{	
						// Meteors are stacked above the screen one sprite height apart, at -h, -2h
						// and so on, so they arrive one after another.
						meteorY[j] = -(i + 1) * Resources.resSprs[44].getHeight();
						// The landing row is a third of the screen height plus a random offset.
						// The offset is bounded so the sprite stays above half the tower wall.
						meteorTarget[j] = MainCanvas.HEIGHT/3 + RandomNum.getRandomUInt(MainCanvas.HEIGHT -  Resources.resSprs[44].getHeight() - MainCanvas.HEIGHT/3 -  (towerWallHeight >> 1));
						meteorX[j] = RandomNum.getRandomUInt(MAX_LAYERS);
						// Stops the search after the first free slot. A meteor with no free slot
						// is not created.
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
		
		// This runs on every call, whether or not the spell was cast.
		SoundManager.stoped(Sounds.GAME_SOUND_FILES[Sounds.SOUND_SPELL_FIRE]);
	}


	public void castFrost(int cnt)
	{
		if (spellCounter[1] == 0 && Player.getSpellStatus(1) > 0 && (ShopItems.LOCKED[13] <= Player.getStage()))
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
								// Frost is spaced by half a sprite height, and each one's counter
								// is staggered by 5 updates.
								frostY[j] = -(i + 1) * (Resources.resSprs[121].getHeight() >> 1);
								frostCounter[j]=i*5;
								meteorTarget[j] = MainCanvas.HEIGHT/3 + RandomNum.getRandomUInt(MainCanvas.HEIGHT -  Resources.resSprs[121].getHeight() - MainCanvas.HEIGHT/3 -  (towerWallHeight >> 1));
								frostX[j] = RandomNum.getRandomUInt(MAX_LAYERS);
								j = MAX_METEORS;
									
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




	
	private static int iTableAnimation;
	
	private int nextMode;
	

	
	public void animateTable()
	{
		if (iTableAnimation != 0)
		{
			iTableAnimation --;
			// Decays toward zero: 100 becomes 99, then 99 - 24 = 75. Positive values always reach
			// 0 and then stay there.
			iTableAnimation -= iTableAnimation >> 2;
		}
	}
	
	
	
	
	
	private boolean stageBonusFail;





	private int lastMode;
	private int enemiesKilled;	


	private int MAX_FROST;




	
	private int enemyW;
	private int enemyH;
	
	
	private int STATE_WALK;
	private int STATE_HIDE;
	private int STATE_SHOW;
	
	
	private boolean bossIsReadyToGo;
	
	
	private boolean shakeBackground;
	
	


	
	
	public void autoShot()
	{
		shotCounter++;
		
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

		
		int ag = Player.getStatValue(2);
		if (ag > 9)
			ag = 9;
		
		
		
		
		// Shots fire when the counter equals max - ag/2. With max 10 and agility capped at 9, that
		// is one volley every 6 updates. The counter is reset to 0 after each volley, so the
		// equality is always reached.
		if(shotCounter == max - ag/2)
		{
			if (additionalTowerLvl > 0)
			{

				boolean firstTowerShotWasMade = false;
				boolean secondTowerShotWasMade = false;
				
				// Each extra tower fires at most once per volley, at the first enemy found in
				// layer order below the top third of the screen.
				for (int i = 0; i < MAX_LAYERS; i++)
				{	
					for (int j = 0; j < enemyY[i].length; j++)
					{
						if(enemyY[i][j] != INT_NULL && enemyY[i][j] > MainCanvas.HEIGHT/3)
						{	
							// Tower one aims from (10, HEIGHT - 30) and tower two from (WIDTH -
							// 10, HEIGHT - 30).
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
			
			
			// Staff 11 fires a spread. It fires two shots at ±3 while inventory item 5 is at level
			// 1 to 4, and three shots at -6, 0 and +6 otherwise.
			if (Player.getEquipedStaff()==11)
			{
				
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
	
	
	public void makeShot(int angle, int tower)
	{
		// No shots are created once the player's health is 0 or less.
		if( playerHealth > 0)
		{
			
			for(int i = 0; i < MAX_SHOTS; i++)
			{
				if(shotRadius[i] == INT_NULL)
				{
					shotRadius[i] = Common.STAFF_RADIUS - 10;
					shotAngle[i] = angle;
					shotFromTower[i] = tower;

					// Takes the first free slot only. When all MAX_SHOTS slots are in use the shot
					// is dropped and no sound plays.
					i = MAX_SHOTS;	
					
					if (MainCanvas.music)
					{
						SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_SHOT]);
					}
				}
			}
		}
	}	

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

	private int INT_NULL;
	private int MAX_SHOTS;
	private int MAX_LAYERS;
	private int MAX_ENEMIES;

	private int actualShot;

	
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
					// The hit box is half the enemy size plus a margin. An enemyW of 20 accepts dx
					// up to (20 + 5) >> 1 = 12.
					if(dx <= ((enemyW + 5) >> 1) && dy <= ((enemyH + 5) >> 1))
					{
						// The tower id is read before removeShot(ID), so the damage choice below
						// does not depend on what that call leaves in the slot.
						int thisIsShotFromTower = shotFromTower[ID];
									
						removeShot(ID);
						

						if (shotCrit[actualShot]==0)
						{
							// Tower shots deal two tenths of base damage, and the division comes
							// first. Base 25 gives 25/10*2 = 4, and any base below 10 gives 0.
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
								// A critical tower hit doubles before the division: base 25 gives
								// 50/10*2 = 10.
								makeDmg(layer, i, (playerBaseDMG<<1)/10*2);
							}
							else
							{
								addCrit(layer, i);
								makeDmg(layer, i, playerBaseDMG<<1);
							}
						}
						
						
						
						// Knockback is stat 4, plus 5 while the tome is active, plus 1. It moves
						// the enemy back 2 px per point, so stat 3 pushes back 8 px. Frozen
						// enemies and type 4 are never pushed back.
						int knockback = Player.getStatValue(4);
						
						if (tomeOfPowerInUsage)
							knockback += 5;
				
						knockback++;
						
						if (knockback>0 && enemyFrostCounter[layer][i]==0 && enemyType[layer][i] != 4)
						{
							enemyY[layer][i] -= knockback<<1;
							enemyState[layer][i] = STATE_WALK;
							enemyAtackCounter[layer][i] = 0;
						}
						
						// Ends the enemy loop, so a shot damages at most one enemy.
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
							
						
						
						
						
						
						// Tower shots use a fixed 4 px knockback, and only when stat 4 is above
						// zero.
						if (Player.getStatValue(4)>0)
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
							
						
						
						
						
						
						if (Player.getStatValue(4)>0)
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
						
		// The boss test checks the shot's top-left point, then the point 5 px right and down. Both
		// checks run in the same call.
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
	
	
	public void collideBossShot()
	{
		int towerHeight = towerWallHeight;
	
		// A boss shot hits once it passes the top of the wall. It deals 100 damage, clears the
		// shot and starts the background shake.
		if (playerHealth > 0)
			if( bossShotPositionY > MainCanvas.HEIGHT - towerHeight)
			{
				playerGetHit(100);
				
				bossShotPositionY = INT_NULL;
				shakeBackground = true;
								
			}
		
	}
	
	
	
	
	private int WAVE_DELAY;

	private int notEnoughTimer;
	
	public void castPoison(int cnt)
	{
		if (spellCounter[2] == 0 && Player.getSpellStatus(2) > 0 && (ShopItems.LOCKED[14] <= Player.getStage()))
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
	
	
		
	public void makeDmg(int layer, int ID, int dmg)
	{
		
		if(enemyHealth[layer][ID] > 0)
		{	
			


			int i;
			
			// The tome doubles all damage to regular enemies.
			if (tomeOfPowerInUsage)
				i = dmg + dmg;
			else
				i = dmg;
			
			
			enemyHealth[layer][ID] -= i;
			
			
			if (enemyHealth[layer][ID] <= 0)
			{

				enemiesKilled++;
	
				
				
			
				addCorpse(layer, ID, 0);
								
				//enemy death
				removeEnemy(layer, ID);
				
				// minionsCount only counts down after the boss is ready.
				if (bossIsReadyToGo)
					minionsCount--;
				
				// Cash per kill by type is 1, 2, 2, 4 and 50 for types 0 to 4.
				if(enemyType[layer][ID] == 0)
				{

						thisStageCash+=1;

				}
				if(enemyType[layer][ID] == 1)
				{

						thisStageCash+=2;

				}
				if(enemyType[layer][ID] == 2)
				{

						thisStageCash+=2;

				}
				if(enemyType[layer][ID] == 3)
				{

						thisStageCash+=4;

				}
				
				if(enemyType[layer][ID] == 4)
				{

					
						thisStageCash+=50;

				}
				
				
				
				
				
			}
		}
	}

	public void makeBossDmg(int dmg)
	{
		// The boss takes no damage while hiding or appearing.
		if(bossState != STATE_HIDE && bossState != STATE_SHOW)
		{
			bossHealth -= dmg;
			if(bossHealth <= 0)
			{
				enemiesKilled++;
				addBossCorpse();
				
				removeBoss();
				
				
				// The flag keeps the 500 boss reward from being added more than once.
				if (!bossCashAlreadyAdded)
				{
					thisStageCash+=500;
					
					bossCashAlreadyAdded=true;
				}
			}
		}
	}
	
	
	@Override
	public void paint(Graphics g)
	{

		
		// The clip is reset to the full screen before every frame.
		g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
		
		switch(mode)
		{
			case 0:
			{
				paintGame(g);

				// The stage intro overlays the game while startCounter is below 40.
				if(startCounter < 40)
					paintStartStage(g);
				
				if (notEnoughTimer > 0)
					paintNotEnought(g);
				
				
				break;
			}
			case 1:
			{
				paintGame(g);
				paintMenu(g);
				break;
			}
			case 3:
			{
				paintGame(g);
				paintWin(g);
				break;
			}
			case 4:
			{
				paintGame(g);
				paintGameOver(g);
				// lastMode is set while painting, so it becomes 4 as soon as game over is drawn.
				lastMode=4;
				break;
			}
			
			case 7:
			{
				// Mode 7 draws nothing for one frame and then becomes game over.
				mode = 4;
				
				break;
				
			}
			
			case 6:
			{
				paintGame(g);
				paintHint(g);
				
				break;
			}			
			
			case 8:
			{
				paintGame(g);
				paintHint(g);
				
				break;
			}			
			
			
			case 9:
			{
				paintGame(g);
				
				paintBossDrop(g);
				
				break;
			}
			
			case 10:
			{
				paintGame(g);
				
				paintUnlock(g);
				break;
			}
			
			
			case 11:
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

}
