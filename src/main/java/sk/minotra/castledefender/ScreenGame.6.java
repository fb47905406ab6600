package sk.minotra.castledefender;

import android.graphics.Bitmap;
import javax.microedition.lcdui.Image;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.RandomNum;

/*
 * Game-screen logic for bosses, enemy movement and attacks, enemy shots,
 * corpses, and the win/lose checks.
 */
public class ScreenGame implements IScreen {
	public static int mode;
	private int backgroundPosCounter;
	private int bossCorpseFrame;
	private long bossHealth;
	private int bossHeight;
	private long bossLastHpBorder;
	private long bossMaxHealth;
	private int bossPositionX;
	private int bossPositionY;
	private int bossShotPositionX;
	private int bossShotPositionY;
	private int bossSpeed;
	private int bossSpeedBuffer;
	private int bossState;
	private int bossWidth;
	private int cannonExplosionCounter[][];
	private int corpseDirection[][];
	private int corpseFrame[][];
	private int corpseX[][];
	private boolean enemyAlreadyMoved[][];
	private int enemyAtackCounter[][];
	private int enemyFireCounter[][];
	private int enemyFrostCounter[][];
	private int enemyPoisonCounter[][];
	private int enemyShotType[];
	private int enemyShotX[];
	private int enemyShotY[];
	private int enemySpeed[];
	private int enemySpeedBuffer[];
	private int enemySpeedInc[];
	private int enemyState[][];
	private int enemyType[][];
	private int enemyX[][];
	private int enemyY[][];
	private int lavaOffsetMin;
	private int lavaOffsetStep;
	private int minionsCount;
	private int playerHealth;
	private int playerShield;
	private int progressH[];
	private int towerWallHeight;
	private int backgroundPositionX;
	private int thisStageCash;
	private int INT_NULL;
	private int MAX_LAYERS;
	private int MAX_ENEMIES;
	private int MAX_CORPSES;
	private int STATE_WALK;
	private int STATE_ATTACK;
	private int STATE_WAIT;
	private int STATE_JUMP;
	private int STATE_HIDE;
	private int STATE_SHOW;
	private boolean clearField;
	private boolean bossInThisStage;
	private boolean bossIsReadyToGo;
	private int bossJumpCounter;
	private int bossAttackCounter;
	private int bossDroppedItem;
	public boolean bossDead;
	private int bossCorpsePositionX;
	private boolean shakeBackground;
	private int gameOverTimer;
	private boolean allWavesGenerated;
	private int stageBonus[];
	private boolean winStatUpdated;
	private boolean enemiesAreMoving;
	public int updateCounter;
	int bossMinionType;
	private int bossUpdateCounter;
	private int enemiesTotalCount;
	private boolean batS;
	private boolean orcS;
	private boolean golemS;
	private boolean canonS;

	private void updateGameOverWin() {
		if (clearField && allWavesGenerated) {
			for (int i = 0; i < progressH.length; i++) {
				progressH[i] = MainCanvas.WIDTH;
			}
			// A boss still on the field defers the win, and the boss phase starts instead.
			if (bossInThisStage && bossPositionX != INT_NULL) {
				bossIsReadyToGo = true;
				return;
			}
			updateGameOver();
			// Boss stages wait longer before showing the win screen.
			if (bossIsReadyToGo && gameOverTimer > 30 || !bossIsReadyToGo
					&& gameOverTimer > 10) {
				if (!winStatUpdated) {
					mode = 3;
					// Consumable 4 doubles stage cash and streak bonuses.
					if ((Player.getConsumableCount(4)) > 0) {
						thisStageCash *= 2;
					}
					if (Player.getStage() == 0) {
						thisStageCash += 60;
					}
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
					Player.incStage();
					resetShowAnimation();
					// Stage was already incremented, so the new stage is used here. With stage 5
					// and thisStageCash 100: playerBonus = (int)(19.9) * 2 = 38, and addonBonus =
					// (int)(38 * 1.99) * 2 + 8 = 75 * 2 + 8 = 158.
					int playerBonus = (int) (Player.getStage() * 2 * 1.99) * 2;
					int addonBonus = (int) (thisStageCash * 10000 / 100
							* playerBonus / 10000 * 1.99) * 2 + 8;
					MainCanvas.player[MainCanvas.activePlayer]
							.addCash((thisStageCash + addonBonus + stageBonus[1]));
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
				// On later updates, a streak above 1 moves on to mode 11.
				if (Player.streak > 1) {
					mode = 11;
					return;
				}
			}
		}
	}

	public void updateSpeed() {
		if (enemiesAreMoving) {
			for (int i = 0; i < enemySpeed.length; i++) {
				enemySpeedBuffer[i] += enemySpeed[i];
				// Speed is fixed point with three fractional bits: whole pixels go to
				// enemySpeedInc and the remainder stays in the buffer. For example, speed 13 gives
				// 1 pixel with 5 left over, and on the next tick 5 + 13 = 18 gives 2 pixels with 2
				// left over.
				enemySpeedInc[i] = enemySpeedBuffer[i] >> 3;
				enemySpeedBuffer[i] = enemySpeedBuffer[i] % 8;
			}
		}
	}

	public void updateBossSpeed() {
		bossSpeedBuffer += bossSpeed;
		bossSpeedBuffer %= 8;
	}

	public void updateCorpses() {
		for (int i = 0; i < MAX_LAYERS; i++) {
			for (int j = 0; j < MAX_CORPSES; j++) {
				if (corpseX[i][j] != INT_NULL) {
					clearField = false;
					// Direction 0 plays forward and frees the slot at frame 12. Direction 1 plays
					// backward to 0 and then hides the boss. Any live corpse keeps the field from
					// counting as clear.
					if (corpseDirection[i][j] == 0) {
						corpseFrame[i][j]++;
						if (corpseFrame[i][j] == 12) {
							corpseX[i][j] = INT_NULL;
						}
					} else if (corpseDirection[i][j] == 1) {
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

	public void setSummonedEnemiesToWalk() {
		for (int i = 0; i < MAX_LAYERS; i++) {
			for (int j = 0; j < MAX_ENEMIES; j++) {
				if (enemyX[i][j] != INT_NULL) {
					enemyState[i][j] = STATE_WALK;
				}
			}
		}
	}

	public void updateBossCorpse() {
		if (bossCorpsePositionX != INT_NULL) {
			if (updateCounter % 4 == 0) {
				bossCorpseFrame++;
			}
			// Advances every fourth update and holds on the last frame, 39.
			if (bossCorpseFrame > 39) {
				bossCorpseFrame = 39;
			}
		}
	}

	private void summonBossMinions(int enemyCount, int enemyType) {
		bossJumpCounter = 0;
		enemiesAreMoving = false;
		minionsCount = enemyCount;
		int layer = 1;
		int y = 8;
		// Minions alternate between layers 1 and 5 in slot m, moving one row down after each pair.
		// Six minions land at (1,8) (5,8) (1,9) (5,9) (1,10) (5,10), so minion count must stay
		// within the enemy and corpse slot counts.
		for (int m = 0; m < minionsCount; m++) {
			addEnemyOnLayer(layer, m, y, enemyType, STATE_HIDE);
			addCorpse(layer, m, 1);
			layer += 4;
			if (layer > 5) {
				layer = 1;
				y++;
			}
		}
		// Resets the threshold so the next summon needs another quarter of max health lost.
		bossLastHpBorder = bossHealth;
		bossMinionType++;
	}

	public void updateBoss() {
		bossUpdateCounter++;
		if (bossUpdateCounter > 999999) {
			bossUpdateCounter = 0;
		}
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
			// Minions are summoned each time health falls a quarter of max below the last border,
			// only after stage 10. With max 1000 and border 1000, the summon happens below 750,
			// and the border then moves to that health.
			long bossQuaterLife = bossMaxHealth / 4L;
			// The boss comes back only once minionsCount is 0 again.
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
					int towerHeight = towerWallHeight;
					// This is the wall line. The boss walks down until it reaches it, then
					// attacks.
					if (bossPositionY <= MainCanvas.HEIGHT - towerHeight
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
					bossJumpCounter++;
					int towerHeight = towerWallHeight;
					if (bossJumpCounter == 8) {
						int bossPosXRand;
						// pick a new position at least a quarter of the screen away
						do {
							bossPosXRand = RandomNum.getRandomUInt(MainCanvas.WIDTH
									- bossWidth);
						} while ((bossPosXRand - bossPositionX < MainCanvas.WIDTH / 4) && (bossPosXRand
								- bossPositionX > (0 - (MainCanvas.WIDTH / 4))));
						bossPositionX = bossPosXRand;
						// The Y position jitters around its current value by up to about half the
						// boss height. A boss already at the wall line is snapped back onto it.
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
					// The teleport happens at count 8, and the jump ends after 17 updates.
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
					if (updateCounter % 2 == 0) {
						bossJumpCounter++;
					}
					// Hiding takes about 16 updates and parks the boss off screen. Show then
					// counts the same 8 steps back down to 0.
					if (bossJumpCounter == 8) {
						bossPositionX = -1999;
						bossPositionY = -1999;
					}
					if (bossJumpCounter > 7) {
						bossJumpCounter = 8;
					}
				} else if (bossState == STATE_SHOW) {
					if (updateCounter % 2 == 0) {
						bossJumpCounter--;
					}
					bossPositionX = (MainCanvas.WIDTH >> 1) - (bossWidth >> 1);
					bossPositionY = (MainCanvas.HEIGHT >> 1) - (bossHeight >> 1);
					if (bossJumpCounter == 0) {
						bossState = STATE_ATTACK;
					}
				} else if (bossState == STATE_WAIT) {
					bossAttackCounter++;
					if (bossAttackCounter > 10) {
						bossAttackCounter = 0;
						bossState = STATE_JUMP;
					}
				} else if (bossState == STATE_ATTACK) {
					bossAttackCounter++;
					// An attack lasts 60 updates and fires whenever updateCounter is a multiple of
					// 30. It then waits 11 updates before jumping.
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
					bossShotPositionY += 10;
				}
			}
		}
	}

	public void updateEnemies() {
		enemiesTotalCount = 0;
		for (int i = 0; i < MAX_LAYERS; i++) {
			int attackersCount = 0;
			int j;
			for (j = 0; j < MAX_ENEMIES; j++) {
				if ((enemyX[i][j] < 0) && (enemyX[i][j] > MainCanvas.WIDTH)
						&& (enemyY[i][j] > MainCanvas.HEIGHT)) {
					removeEnemy(i, j);
				}
				if ((enemyX[i][j] != INT_NULL) && (enemyY[i][j] != INT_NULL)) {
					enemiesTotalCount++;
					collideLava(i, j);
					if (enemyFrostCounter[i][j] == 0) {
						clearField = false;
						if (enemyState[i][j] == STATE_WALK) {
							if (enemyPoisonCounter[i][j] == 0) {
								// Poison halves walking speed by moving only on even updates.
								enemyY[i][j] += enemySpeedInc[enemyType[i][j]];
							} else {
								if (updateCounter % 2 == 0) {
									enemyY[i][j] += enemySpeedInc[enemyType[i][j]];
								}
							}
							// Shooter types 2 and 4 stop at mid screen. Layers 2 and 4 stop at
							// three quarters of the wall height above the bottom, layer 3 at the
							// full wall height, and others at two thirds. For example, a wall of
							// 120 gives HEIGHT-90, HEIGHT-120 and HEIGHT-80.
							if ((enemyType[i][j] == 2 && enemyY[i][j] >= (MainCanvas.HEIGHT >> 1))
									|| (enemyType[i][j] == 4 && enemyY[i][j] >= (MainCanvas.HEIGHT >> 1))) {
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
							// Walking enemies are bubbled one step per update toward ordering by
							// vertical centre, and an empty next slot is filled. A single pass per
							// update means the order settles over several updates.
							if (j < MAX_ENEMIES - 1) {
								if (enemyX[i][j + 1] == INT_NULL) {
									swapEnemies(i, j, j + 1);
								} else {
									int y1 = enemyY[i][j]
											+ (getEnemyHeight(enemyType[i][j]) >> 1);
									int y2 = enemyY[i][j + 1]
											+ (getEnemyHeight(enemyType[i][j + 1]) >> 1);
									if (y1 > y2) {
										swapEnemies(i, j, j + 1);
									}
								}
							}
						} else if (enemyState[i][j] == STATE_WAIT) {
							enemyAtackCounter[i][j]++;
							if (enemyAtackCounter[i][j] > 10) {
								enemyAtackCounter[i][j] = 0;
								enemyState[i][j] = STATE_ATTACK;
							}
						} else if (enemyState[i][j] == STATE_HIDE) {
							enemyAtackCounter[i][j]++;
							if (enemyAtackCounter[i][j] > 20) {
								enemyAtackCounter[i][j] = 0;
								enemyState[i][j] = STATE_WALK;
								enemiesAreMoving = true;
							}
						} else if (enemyState[i][j] == STATE_ATTACK) {
							attackersCount++;
							// The attack counter rises only every third update, so a strike lands
							// about 12 updates after entering attack.
							if (updateCounter % 3 == 0) {
								enemyAtackCounter[i][j]++;
							}
							if (enemyAtackCounter[i][j] > 3) {
								if (enemyType[i][j] == 2) {
									addEnemyShot(enemyX[i][j], enemyY[i][j],
											enemyType[i][j]);
									canonS = false;
									cannonExplosionCounter[i][j] = 0;
								}
								// Only type 4 skips the direct hit below. Type 2 gets both a shot
								// and the direct hit, while type 4 fires only when the strike
								// falls on an even update.
								if (enemyType[i][j] == 4) {
									if (updateCounter % 2 == 0) {
										addEnemyShot(enemyX[i][j],
												enemyY[i][j], enemyType[i][j]);
										canonS = true;
										cannonExplosionCounter[i][j] = 0;
									}
								} else {
									if (enemyType[i][j] == 0) {
										batS = true;
										orcS = false;
										golemS = false;
										playAttackSound();
									}
									if (enemyType[i][j] == 1) {
										batS = false;
										orcS = true;
										golemS = false;
										playAttackSound();
									}
									if (enemyType[i][j] == 3) {
										batS = false;
										orcS = false;
										golemS = true;
										playAttackSound();
									}
									// Damage stays 10 below stage 30. From stage 30 on it is the
									// stage number, less 4, 3, 2 or 1 for last digits 0 to 3. For
									// example, stage 31 deals 28 and stage 35 deals 35.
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
						// A frozen enemy does nothing but count down, yet it still keeps the field
						// from counting as clear.
						clearField = false;
						enemyFrostCounter[i][j]--;
					}
				}
			}
			// With several attackers on a layer, the second is nudged right and the third left,
			// each only once. A width of 240 gives an offset of 3.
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
		if (playerHealth <= 0) {
			playerHealth = 0;
			updateGameOver();
			if (gameOverTimer > 10) {
				mode = 7;
				resetShowAnimation();
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_LOST, 1);
			}
		}
	}

	private void playerGetHit(int damage) {
		// The shield takes the whole hit even if it goes negative, and nothing carries over to
		// health.
		if (playerShield > 0) {
			playerShield -= damage;
		} else if (playerHealth > 0) {
			playerHealth -= damage;
		}
	}

	public void updateEnemyShots() {
		Image enemyShot = Resources.resImgs[14];
		Image.setImageConfig(Bitmap.Config.RGB_565);
		for (int i = 0; i < 100; i++) {
			if (enemyShotX[i] != INT_NULL) {
				if (enemyShotType[i] == 4) {
					// Type 4 shots fall a full sprite height per update and other shots half of
					// one. Only types 2 and 4 deal damage on reaching half the wall height above
					// the bottom.
					enemyShotY[i] += enemyShot.getHeight();
				}else {
					enemyShotY[i] += enemyShot.getHeight() >> 1;
				}				
				if (enemyShotY[i] > MainCanvas.HEIGHT - (towerWallHeight >> 1)) {
					enemyShotX[i] = INT_NULL;
					if (playerHealth > 0) {
						if (enemyShotType[i] == 4) {
							int enemyDamage = 10;
							int stage = Player.getStage();
							int paramStage = stage - (stage % 10);
							// Shots switch to stage-based damage from stage 20, earlier than
							// melee. Type 4 shots deal ten times that value.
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
						if (enemyShotType[i] == 2) {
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

	public void collideExplosion(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				int dy = Math.abs(enemyY[layer][i] - y);
				// Only vertical distance is checked, since the layer already selects the lane. The
				// hit radius is half the sum of the enemy height and the effect sprite height.
				if (dy < ((getEnemyHeight(enemyType[layer][i]) + Resources.resSprs[44]
						.getHeight()) >> 1)) {
					makeDmg(layer, i, 120 + (180 * Player
							.getSpellStatus(0)));
					enemyFireCounter[layer][i] = 0;
				}
			}
		}
	}

	public void collidePoison(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				int dy = Math.abs(enemyY[layer][i] - y);
				if (dy < ((getEnemyHeight(enemyType[layer][i]) + Resources.resSprs[44]
						.getHeight()) >> 1)) {
					// Poison lasts 60 updates and deals no damage by itself.
					enemyPoisonCounter[layer][i] = 60;
				}
			}
		}
	}

	public void collideLava(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				// Lava reach grows with spell level, and enemies inside it take damage every tenth
				// update.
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

	public void collideFrost(int layer, int y) {
		for (int i = 0; i < MAX_ENEMIES; i++) {
			if (enemyX[layer][i] != INT_NULL) {
				int dy = Math.abs(enemyY[layer][i] - y);
				if (dy < ((getEnemyHeight(enemyType[layer][i]) + Resources.resSprs[44]
						.getHeight()) >> 1)) {
					// Frost freezes the enemy for 50 updates plus 50 per level and also deals
					// damage.
					enemyFrostCounter[layer][i] = 50 + (50 * Player
							.getSpellStatus(1));
					makeDmg(layer, i, 100 + (100 * Player
							.getSpellStatus(1)));
				}
			}
		}
	}
}
