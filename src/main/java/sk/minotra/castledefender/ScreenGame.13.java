package sk.minotra.castledefender;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;
import sk.minotra.castledefender.util.RandomNum;

/**
 * Game screen whose mode picks the key handling. Mode 0 accepts spell and consumable keys, mode 1
 * moves a three-entry menu, and the other modes react only to the left function key or -7.
 */
public class ScreenGame implements IScreen {

	private static int iHide = 0;

	private static boolean hideScreen = false;

	GFont font;

	private boolean timerIsAlreadyExpired;

	private int currentlyShowingUnlockedItem;

	private int thisStageCash;

	private int itemsShowed;

	/**
	 * Marks an empty slot in the meteor and explosion arrays.
	 */
	private int INT_NULL;

	private int MAX_METEORS;

	public int updateCounter;

	public boolean bossDead;

	public static int mode = 0;

	private boolean playerUsedHP;

	private int notEnoughTimer;

	private int nextMode;
	
	private String hint1;
	private String lO;
	private String rec1;
	private String rec2;
	private String rec3;
	private String rec4;
	private String rec5;

	private char[] healthPot;
	private char[] manaPot;
	private char[] otherPot;

	private int playerHealth;

	private int playerMana;
	private int playerShield;

	String strNEHP;
	String strNEMP;
	String strNESR;

	private int[] stageBonus;

	private int[] meteorX;

	private int[] meteorY;

	private int[] explosionX;

	private int[] explosionY;

	private int[] explosionFrame;

	private int[] generateX;

	private boolean specialTomeOfPowerThing;
	
	private boolean hintFrom3xDeath;

	Vector vecNotEnough;

	private boolean stageBonusFail;

	public static boolean stopCountDown;

	private int menuSelected;

	private int consumableSelected;

	private int menuMode;

	int ke;

	private int showHintItemId;

	MainCanvas mainCanvas;
	
	/**
	 * Slots whose meteorX or explosionX is INT_NULL are skipped. Both arrays hold indices into
	 * generateX, not pixels, and sprites are centred by subtracting half their size.
	 */
	public void paintMeteors(Graphics g) {
		for (int i = 0; i < MAX_METEORS; i++) {
			if (meteorX[i] != INT_NULL) {
				// Animates over four frames only in mode 0, so meteors freeze on frame 0 in any
				// other mode.
				Resources.resSprs[44].setFrame((mode == 0) ? updateCounter % 4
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
				// Explosions are drawn only when their sprite is loaded.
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

	/**
	 * All input is handled on release.
	 */
	@Override
	public void keyPressed(int keyCode) {
	}

	@Override
	public void keyReleased(int keyCode) {
		// In modes 0 and 1, key -6 does nothing else; in other modes it acts like -7. ke is set to
		// 7777 either way.
		if (keyCode != -6) {
			keyReleased_mainMenu(keyCode);
		} else {
			ke = 7777;
			if (mode != 0 && mode != 1) {
				keyReleased_mainMenu(-7);
			}
		}
	}

	/**
	 * Each check below is independent. A mode change in the function-key branch is seen by the
	 * direction checks later in the same call. Spell and consumable keys act only in mode 0.
	 */
	public void keyReleased_mainMenu(int keyCode) {
		ke = keyCode;

		if (Keys.isKeyPressed(8)) {
			switch (mode) {
			case 0:
				useConsumable(0);
				break;
			}
		}
		if (Keys.isKeyPressed(9)) {
			switch (mode) {
			case 0:
				useConsumable(1);
				break;
			}
		}
		if (Keys.isKeyPressed(10)) {
			switch (mode) {
			case 0:
				useConsumable(2);
				break;
			}
		}
		if (Keys.isKeyPressed(14)) {
			switch (mode) {
			case 0:
				castSpell(0);
				break;
			}
		}
		if (Keys.isKeyPressed(15)) {
			switch (mode) {
			case 0:
				castSpell(1);
				break;
			}
		}
		if (Keys.isKeyPressed(16)) {
			switch (mode) {
			case 0:
				castSpell(2);
				break;
			}
		}
		if (Keys.isFKLeft(keyCode) || keyCode == -7) {
			switch (mode) {
			case 0:
				modeMenu();
				break;
			case 1:
				hideScreen = true;
				iHide = -1;
				nextMode = 0;
				break;
			case 3:
			    // A streak above one goes straight to mode 11, before the boss and stage checks.
			    if (Player.streak > 1){
                    mode = 11;
			        break;
			    }
				if (bossDead) {
					mode = 9;
				} else {
					if (Player.getStage() == 1) {
						prepareVector(hint1);
						mode = 6;
						hintFrom3xDeath = false;
					} else {
						// No save here. The save happens when the last unlocked item is passed in
						// mode 10.
						if (itemsUnlockedInThisStage() > 0) {
							MainCanvas.soundManager.Stop();
							mode = 10;
						} else {
							MainCanvas.saveGame();
							MainCanvas.soundManager.Stop();
							changeModeToShop();
						}
					}
				}
				break;
			case 4:
				// The doubling comes before the percentage, so the bonus is taken from the doubled
				// amount. It also overwrites thisStageCash itself.
				if (Player.getConsumableCount(4) > 0)
					thisStageCash = thisStageCash * 2;

				// Two percent per stage, three from stage 30 on. Stage 29 gives 58, stage 30 gives
				// 90.
				int percentage = Player.getStage() * 2;

				if (Player.getStage() > 29)
					percentage = Player.getStage() * 3;

				// Takes percentage of thisStageCash in integer steps. With 150 cash at stage 10
				// (20%): 150*10000/100*20/10000 = 30. Every intermediate is an int, so the result
				// holds only while thisStageCash*100*percentage stays under 2^31.
				int plus4percent = thisStageCash * 10000 / 100 * percentage
						/ 10000;

				// Payout is the truncated (cash + bonus) * 1.99, doubled, plus 8. With 150 and 30:
				// (int)(180*1.99) = 358, and 358*2+8 = 724.
				MainCanvas.player[MainCanvas.activePlayer].addCash((int) ((thisStageCash + plus4percent) * 1.99) * 2 + 8);
				if (Player.streak >= 1) {
					stageBonusFail = true;
					for (int i = 0; i < stageBonus.length; i++) {
						stageBonus[i] = Player
								.getStageBonus(Player.streak + i + 1, i - 1);
						if (Player.getConsumableCount(4) > 0)
							stageBonus[i] = stageBonus[i] * 2;
					}
					mode = 11;
				} else {
					if (Player.getStage() > 4) {
						// On stage 14 the counter goes 0, 1, 2 over the first two passes. The
						// third pass opens the unlock screen with the tome flag and moves the
						// counter to 3. After that neither branch changes it.
						if (Player.getStage() == 14
								&& Player.diedInLvlFifteen == 2) {
							specialTomeOfPowerThing = true;
							mode = 10;
							Player.diedInLvlFifteen++;
						} else {
							if (Player.getStage() == 14
									&& Player.diedInLvlFifteen < 2) {
								Player.diedInLvlFifteen++;
							}
							nextMode = 5;
							iHide = -1;
							hideScreen = true;
							MainCanvas.saveGame();
							MainCanvas.soundManager.Stop();
							MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
						}
					} else {
						nextMode = 5;
						iHide = -1;
						hideScreen = true;
						MainCanvas.saveGame();
						MainCanvas.soundManager.Stop();
						MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
					}
				}
				break;
			case 6:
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
						
						// With too little cash, the purchase flags are set and mode stays 6. Only
						// with enough cash is the offer marked used and the screen faded to mode
						// 5.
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
						// After a loss-streak hint, the unlock screen is skipped and the screen
						// fades to mode 5.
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
			case 7:
				// The countdown stops on any press. The revive happens only when consumable 5 is
				// held and item 23 is unlocked; otherwise mode stays 7.
				stopCountDown = true;
				if (Player.getConsumableCount(5) > 0
						&& ShopItems.LOCKED[23] <= Player
								.getStage()) {
					playerShield = Player.getStatValue(Player
							.getPlayerShield() * 50);
					playerMana = Player.getStatValue(5);
					playerHealth = Player.getStatValue(1);
					Player.setConsumableCount(5,
							Player.getConsumableCount(5) - 1);

					mode = 0;
					iHide = -1;
					hideScreen = true;
					timerIsAlreadyExpired = false;

					MainCanvas.soundManager.Stop();
					MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
				}
				break;
			case 8:
				nextMode = 0;
				mode = 0;
				iHide = -1;
				hideScreen = true;
				break;
			case 9:
				nextMode = 5;
				iHide = -1;
				hideScreen = true;
				MainCanvas.saveGame();
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
				break;
			case 10:				
				if (itemsUnlockedInThisStage() > 0) {
					// Indices are collected in ascending order. itemsShowed steps through them one
					// press at a time, and the last one decides the shop category.
					int[] itemsUnlocked = new int[itemsUnlockedInThisStage()];
					for (int i = 0, c = 0; i < ShopItems.LOCKED.length; i++) {
						if (ShopItems.LOCKED[i] == Player.getStage()) {
							itemsUnlocked[c] = i;
							c++;
						}
					}
					if (itemsShowed < itemsUnlockedInThisStage() - 1) {
						mode = 10;
						itemsShowed++;
						currentlyShowingUnlockedItem = itemsUnlocked[itemsShowed];
					} else {
						MainCanvas.saveGame();
						MainCanvas.soundManager.Stop();
						MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);	
						// Six items per category: 0-5 give 0, 6-11 give 1, 12-17 give 2, 18 and up
						// give 3.
						int catToShow = 0;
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
					// With nothing unlocked this stage, only the tome path leaves mode 10;
					// otherwise the key does nothing here.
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
			case 11:
			    // stageBonusFail was set in mode 4 while a streak was running. The streak resets
			    // here. A hint appears only on the third loss in a row; otherwise the screen fades
			    // to mode 5.
			    if (stageBonusFail) {
                    Player.streak = 0;
                    if (Player.loseCountInRow == 3) {
                        // Incremented before the parity checks, so the first hint (counter 1) is
                        // always the limited offer. After that, recommendations and offers
                        // alternate.
                        Player.hintCounter++;
                        ScreenShop.SELECTED_CATEGORY = 3;
                        if (Player.getStage() < 30) {
                            // Stages 9, 19 and 29 always get the limited offer, whatever the
                            // counter.
                            if (Player.getStage() == 9 || Player.getStage() == 19 || Player.getStage() == 29) {
                                prepareVector(lO);
                                MainCanvas.limitedOffer = true;
                                ScreenShop.SELECTED_CATEGORY = 4;
                            } else {
                                if (Player.hintCounter % 2 == 0) {
                                    // Below stage 11, rec3 is never picked. The cases cover random
                                    // values 0 to 3 here and 0 to 4 in the five-way branch.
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
                            // Setting hintFrom3xDeath keeps mode 6 from moving on to the unlock
                            // screen. Resetting loseCountInRow means the next hint needs three
                            // more losses.
                            hintFrom3xDeath = true;
                            mode = 6;
                            Player.loseCountInRow = 0;
                        } else {
                            // From stage 30 on, an even counter picks one of six offers at random
                            // and an odd counter gives the limited offer. Each special offer sets
                            // limitedOffer false, so mode 6 takes the specialOffer branch.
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
                        nextMode = 5;
                        iHide = -1;
                        hideScreen = true;
                        MainCanvas.saveGame();
                        MainCanvas.soundManager.Stop();
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                    }
                    
                } else {
                                    
                if (bossDead) {
                    mode = 9;
                } else {
                    if (Player.getStage() == 1) {
                        prepareVector(MainCanvas.texts.getString("HINT_1"));
                        mode = 6;
                        hintFrom3xDeath = false;
                    } else {
                        if (itemsUnlockedInThisStage() > 0) {
                            MainCanvas.soundManager.Stop();
                            mode = 10;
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

		if (Keys.isActionGeneratedByKey(3, keyCode)) {
			switch (mode) {
			case 1:
				// menuSelected wraps within 0 to 2 in both directions.
				if (menuSelected > 0) {
					menuSelected--;
				} else {
					menuSelected = 2;
				}
				break;
			}
		}

		if (Keys.isActionGeneratedByKey(4, keyCode)) {
			switch (mode) {
			case 1:
				if (menuSelected < 2) {
					menuSelected++;
				} else {
					menuSelected = 0;
				}
				break;
			}
		}

		if (Keys.isActionGeneratedByKey(2, keyCode)) {
			switch (mode) {
			case 1:
				break;
			}
		}

		if (Keys.isActionGeneratedByKey(1, keyCode)) {
			switch (mode) {
			case 1:
				break;
			}
		}

		if (Keys.isActionGeneratedByKey(5, keyCode)) {
			switch (mode) {
			case 1:
				// menuMode 0 opens the selected entry; any other value uses consumableSelected
				// instead.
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
     * Counts the entries among the first 24 of ShopItems.LOCKED that equal the current stage.
     * Returns 0 when there are none.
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
     * Item n is gated by ShopItems.LOCKED[n + 18], so 0 maps to entry 18 and 5 to entry 23. While
     * the item is locked nothing is used and only the count labels are rebuilt. Once it is
     * unlocked, the hide transition back to mode 0 starts even when the count was zero or the item
     * has no case.
     */
    private void useConsumable(int item) {

        if (ShopItems.LOCKED[item + 18] <= Player.getStage()) {

            switch (item) {
            case 0:
                if (Player.getConsumableCount(0) > 0) {
                    // Divides before multiplying, so the remainder is lost: a max of 95 gives
                    // 95/10*4 = 36, not 38. The result is capped at the maximum.
                    playerHealth = playerHealth + Player.getStatValue(1) / 10
                            * 4;
                    if (playerHealth > Player.getStatValue(1)) {
                        playerHealth = Player.getStatValue(1);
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
                    // Adds 80% of max mana the same way: a max of 95 gives 9*8 = 72.
                    playerMana = playerMana + Player.getStatValue(5) / 10 * 8;
                    if (playerMana > Player.getStatValue(5)) {
                        playerMana = Player.getStatValue(5);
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
                    // Sets the shield outright rather than adding to it.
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

                    playerShield = Player.getStatValue(Player
                            .getPlayerShield() * 50);
                    playerMana = Player.getStatValue(5);
                    playerHealth = Player.getStatValue(1);
                    Player.setConsumableCount(5,
                            Player.getConsumableCount(5) - 1);
                }
                break;
            }

            hideScreen = true;
            iHide = -1;
            nextMode = 0;
        }

        // The labels are rebuilt as "<count>X" on every call, even when the item was locked.
        healthPot = String.valueOf(
                Player.getConsumableCount(0) + "X").toCharArray();
        manaPot = String
                .valueOf(Player.getConsumableCount(1) + "X").toCharArray();
        otherPot = String
                .valueOf(Player.getConsumableCount(2) + "X").toCharArray();
    }

}
