package sk.minotra.castledefender;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;

/**
 * Paints the in-game overlays and stage tables and runs the tower-upgrade animation. Most tables
 * slide with iTableAnimation and shift by iHide while hideScreen is set.
 */
public class ScreenGame implements IScreen {

    private static int iHide;
    private static int iTableAnimation;
    private static boolean hideScreen;
    MainCanvas mainCanvas;
    private int towerResId,  towerResId1;
    private int towerFenceResId,  towerFenceResId1;
    private int towerAddResId,  towerAddResId1;
    GFont font;
    GFont fontSmall;
    char[] chrBossComming;
    Vector chrBossDrop;
    char[] chrCoins;
    Vector chrFailNH;
    String chrHealthBonus;
    char[] chrLostBonus;
    String chrStageBonus;
    char[] chrStageFailed;
    char[] chrStageStart;
    String strUnlocked;
    private int currentlyShowingUnlockedItem = 0;
    Vector vecNotEnough;
    private int bossDroppedItem;
    private String stageRew;
    private String freeTe;
    private String fFree;
    private String fLf;
    private int towerUpgradeTimeout;
    private int[] stageBonus;
    private int thisStageCash;
    public int updateCounter = 0;
    public int updateGameCounter = 0;
    private int yesAnimation = 0;
    private boolean specialTomeOfPowerThing = false;
    private int countDownNumber;

    public void paintStageBonusLost(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(2)) >> 1;
        int movmentBy3th = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int movmentBy3 = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2 - 10;

        Sprite yesNo = Resources.resSprs[99];

        // The game scene is painted first so the bonus table overlays it.
        paintGame(g);
        paintMenuBg(g);


        // While hiding, the table content is drawn shifted horizontally by iHide.
        if (hideScreen) {
            g.translate(iHide, 0);
        }
        Common.paintAnimatedMenuTable(tableY, 3, iTableAnimation, g);

        // yesAnimation advances once every two updates and stays at 3 after that.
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

        // There are four rows, for streak, streak+1, streak+2 and streak+3, read from
        // stageBonus[0..3]. stageBonus needs at least four entries.
        fontSmall.drawString(g, (Player.streak + " " + chrHealthBonus).toCharArray(), movmentBy3th, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[0])).toCharArray(), movmentBy3, tableY, 36);
        // The marker sprite sits to the right of the bonus amount, and half its height above the
        // row's y.
        yesNo.setPosition(yesNo.getHeight() + movmentBy3 + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);

        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, ((Player.streak + 1) + " " + chrHealthBonus).toCharArray(), movmentBy3th, tableY, 36);

        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[1])).toCharArray(), movmentBy3, tableY, 36);
        yesNo.setPosition(yesNo.getHeight() + movmentBy3 + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, ((Player.streak + 2) + " " + chrHealthBonus).toCharArray(), movmentBy3th, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[2])).toCharArray(), movmentBy3, tableY, 36);
        yesNo.setPosition(yesNo.getHeight() + movmentBy3 + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, ((Player.streak + 3) + " " + chrHealthBonus).toCharArray(), movmentBy3th, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("+ Q " + String.valueOf(stageBonus[3])).toCharArray(), movmentBy3, tableY, 36);
        yesNo.setPosition(yesNo.getHeight() + movmentBy3 + (yesNo.getHeight() >> 1), tableY - (yesNo.getHeight() >> 1));
        yesNo.setFrame(4);
        yesNo.paint(g);
        tableY +=
                fontSmall.getHeight();

        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        if (hideScreen) {
            g.translate(0, 0);
        }
        Common.paintFNLeft(0, g);
    }

    public void paintNotEnought(Graphics g) {
        Common.drawCenteredText(g, 0, (MainCanvas.HEIGHT >> 1) - (MainCanvas.HEIGHT / 6), MainCanvas.WIDTH, vecNotEnough, font);
    }

    public void paintBossDrop(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
        int movmentBy3th = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int movmentBy3 = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2;
        paintMenuBg(g);
        // Drawing is clipped to the table area until the full-screen clip is reset below.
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
        int sprId = -9999;
        if (bossDroppedItem == 0) {
            sprId = 9;
            Player.equipItem(sprId);
        }
        if (bossDroppedItem == 1) {
            sprId = 10;
            Player.equipItem(sprId);
        }
        if (bossDroppedItem == 2) {
            sprId = 11;
            Player.equipItem(sprId);
        }
        if (bossDroppedItem == 3) {
            sprId = 6;
            Player.equipItem(sprId);
        }
        if (bossDroppedItem == 4) {
            sprId = 7;
            Player.equipItem(sprId);
        }
        if (bossDroppedItem == 5) {
            sprId = 8;
            Player.equipItem(sprId);
        }
        if (bossDroppedItem == 6) {
            sprId = 19;
        }
        if (bossDroppedItem == 7) {
            sprId = 18;
        }
        if (bossDroppedItem == 8) {
            sprId = 20;
        }
        if (bossDroppedItem == 9) {
            sprId = 21;
        }
        if (bossDroppedItem == 10) {
            sprId = 22;
        }
        String str = "";
        // Items above 5 are counted drops and are prefixed with the generated count, for example
        // "3X ".
        if (bossDroppedItem > 5) {
            str = Player.lastDropCountGenerated + "X ";
        }
        Sprite activationTmp = Resources.resSprs[67];
        // Counted drops are drawn from sprite sheet 69 instead of 67, and the text offset uses
        // that sheet's width.
        if (bossDroppedItem > 5) {
            activationTmp = Resources.resSprs[69];
        }
        fontSmall.drawString(g, (str + ShopItems.NAME[sprId]).toCharArray(), movmentBy3 - activationTmp.getWidth() - activationTmp.getWidth() - (activationTmp.getWidth() >> 1), activationTmp.getHeight() + tableY - (fontSmall.getHeight() >> 1), 36);
        tableY +=
                fontSmall.getHeight();

        activationTmp.setFrame(ShopItems.SPR_FRAME[sprId]);
        activationTmp.setPosition(movmentBy3th, tableY);
        activationTmp.paint(g);
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        if (hideScreen) {
            g.translate(0, 0);
        }
        Common.paintFNLeft(0, g);
    }

    public void paintUnlock(Graphics g) {
        Sprite shopItem = Resources.resSprs[66];
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
        int movmentBy3th = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int movmentBy3 = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2 - shopItem.getWidth();

        g.setClip(Common.animatedTableLeftBorder(), tableY, Common.getTableW(), Common.getTableH(1));

        paintMenuBg(g);
        Common.paintAnimatedMenuTable(tableY, 2, iTableAnimation, g);
        // This branch always shows shop item 21 as the stage reward, not
        // currentlyShowingUnlockedItem.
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
            fontSmall.drawString(g, ShopItems.NAME[21].toCharArray(), movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), shopItem.getHeight() + tableY - fontSmall.getHeight(), 36);
            int oneSix = Common.getTableW() / 3 * 2;
            Common.drawSeparatedText(g, movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (fontSmall.getHeight() >> 1), Common.separateTextToLines(MainCanvas.texts.getString("TOP_FREE"), oneSix, fontSmall), fontSmall);
            tableY +=
                    font.getHeight();

            shopItem.setFrame(ShopItems.SPR_FRAME[21]);
            shopItem.setPosition(movmentBy3th, tableY);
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
            // The sprite sheet is picked by item index: 0–5 sheet 66, 6–11 sheet 67, 12–17 sheet
            // 68, 18 and above sheet 69.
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
            // At a canvas width of 1280 the name is raised by three small-font lines instead of
            // one.
            if (mainCanvas.getWidth() == 1280) {
                fontSmall.drawString(g, ShopItems.NAME[currentlyShowingUnlockedItem].toCharArray(), movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), shopItem.getHeight() + tableY - fontSmall.getHeight() * 3, 36);
            } else {
                fontSmall.drawString(g, ShopItems.NAME[currentlyShowingUnlockedItem].toCharArray(), movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), shopItem.getHeight() + tableY - fontSmall.getHeight(), 36);

            }

            // On stages 1, 2 and 4 the description is replaced by a free-item line. Apart from
            // item 0 on stage 1 and item 5 on stage 2, strUnlocked is also switched to the
            // stage-reward text, which changes the header on later frames.
            if (Player.getStage() == 1 && currentlyShowingUnlockedItem != 0) {
                String strFree = "c 2X " + freeTe;
                strUnlocked = (stageRew);
                fontSmall.drawString(g, strFree.toCharArray(), movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (font.getHeight() >> 1), 20);
            } else if (Player.getStage() == 2 && currentlyShowingUnlockedItem != 5) {
                String strFree = "c " + fLf;
                strUnlocked = (stageRew);
                fontSmall.drawString(g, strFree.toCharArray(), movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (font.getHeight() >> 1), 20);
            } else if (Player.getStage() == 4) {
                String strFree = "c " + fFree;
                strUnlocked = (stageRew);
                fontSmall.drawString(g, strFree.toCharArray(), movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), font.getHeight() + tableY + (font.getHeight() >> 1), 20);
            } else {
                Common.drawSeparatedText(g, movmentBy3 - shopItem.getWidth() - (shopItem.getWidth() >> 1), 5 + tableY + font.getHeight() + (fontSmall.getHeight() >> 1), ShopItems.DESC_UNLOCK[currentlyShowingUnlockedItem], fontSmall);
            }
            tableY +=
                    font.getHeight();

            shopItem.setFrame(ShopItems.SPR_FRAME[currentlyShowingUnlockedItem]);
            shopItem.setPosition(movmentBy3th, tableY);
            shopItem.paint(g);
        }
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        Common.paintFNLeft(0, g);
    }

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
        // Advancing twice leaves a blank gap between the failure text and the countdown.
        tableY +=
                font.getHeight() + (font.getHeight() >> 1);
        tableY +=
                font.getHeight() + (font.getHeight() >> 1);

        // The countdown value goes through line splitting only so it can be centred with
        // drawCenteredText.
        Vector vecW = Common.separateTextToLines(String.valueOf(countDownNumber), (MainCanvas.WIDTH / 3) * 2, font);
        Common.drawCenteredText(g, Common.animatedTableLeftBorder(), tableY + 15, Common.getTableW(), vecW, font);
        if (hideScreen) {
            g.translate(0, 0);
        }
        Common.paintFNLeft(0, g);
        // This screen also shows the right soft key, unlike the other tables.
        Common.paintFNRight(1, g);
    }

    public void paintGameOver(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
        int movmentBy3th = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
        int movmentBy3 = Common.animatedTableLeftBorder() + Common.getTableW() / 3 * 2;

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

        int extra = Player.getStage() * 2;
        // Reward shown on stage failure. The percentage step adds extra = stage × 2 percent of
        // thisStageCash. For example, stage 3 with 50 cash gives 50·10000/100 = 5000, ×6 = 30000,
        // /10000 = 3, so 53. Then (int)(53 × 1.99) = 105, ×2 = 210, +8 = 218. The product
        // thisStageCash × 10000 stays within int only while thisStageCash is below 214,748.
        int procentQstage = ((thisStageCash * 10000) / 100) * extra;
        procentQstage /=
                10000;
        // Integer division drops the fraction at each step, so small cash values gain no
        // percentage bonus.
        int thisStageKeysNew = thisStageCash + (procentQstage);
        thisStageKeysNew = (int) (thisStageKeysNew * 1.99);
        thisStageKeysNew *= 2;
        thisStageKeysNew +=
                8;
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, chrCoins, movmentBy3th, tableY, 36);
        Resources.resGFonts[4].drawString(g, ("Q " + String.valueOf(thisStageKeysNew)).toCharArray(), movmentBy3, tableY, 36);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        tableY +=
                fontSmall.getHeight();
        fontSmall.drawString(g, chrLostBonus, movmentBy3th, tableY, 36);
        tableY +=
                fontSmall.getHeight();
        g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, tableY, 80);
        if (hideScreen) {
            g.translate(0, 0);
        }
        Common.paintFNLeft(0, g);
    }

    public void paintStartStage(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;
        // Start and boss-alert banners use table variant 0 and centre their text on the screen
        // midpoint.
        Common.paintAnimatedMenuTable(tableY, 0, iTableAnimation, g);
        font.drawString(g, chrStageStart, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, 96);
    }

    public void paintBossAlert(Graphics g) {
        int tableY = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;
        Common.paintAnimatedMenuTable(tableY, 0, iTableAnimation, g);
        font.drawString(g, chrBossComming, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, 96);
    }

    private int[] progressH;

    public void paintLevelProgress(Graphics g) {
        int heightPB = Resources.resImgs[17].getHeight();
        int widthPG = Resources.resImgs[18].getWidth();
        g.drawImage(Resources.resImgs[17], MainCanvas.WIDTH >> 1, 0, 80);
        // The bar is drawn only while updateGameCounter indexes progressH. Past its end, only the
        // empty frame is drawn.
        if (updateGameCounter < progressH.length) {
            // The clip's right edge sits progressH[updateGameCounter] pixels left of the bar's
            // right end, so a larger entry shows less of the bar.
            g.setClip(0, heightPB - Resources.resImgs[18].getHeight(), MainCanvas.WIDTH - ((MainCanvas.WIDTH - widthPG) >> 1) - progressH[updateGameCounter], heightPB);
            g.drawImage(Resources.resImgs[18], MainCanvas.WIDTH >> 1, heightPB - Resources.resImgs[18].getHeight(), 80);
            // The full-screen clip is restored so later painting is not cut to the bar.
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
    }

    private boolean showNewTower = false;
    private int towerAnimation = 0;

    private void updateTowerAnimation() {
        int towerH = Resources.resSprs[towerResId].getHeight();
        // Each call grows the animation by a quarter of the tower height, so the swap happens
        // after about four calls.
        if (towerAnimation < towerH) {
            towerAnimation +=(towerH >> 2);
        } else {
            int temp = Player.getStatValue(1);
            // Stat 1 is read as 1000 plus 100 per step. For example, 1650 gives step 6 and tower
            // level 3. Steps not listed below, including zero and negative ones, give level 0.
            int nextLevel = (temp - 1000) / 100;
            int newTowerLvl = 0;
            if (nextLevel == 1) {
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
            // The tower level only ever rises. A lower computed level leaves
            // Player.towerUpgradeLvl unchanged.
            if (dif > 0) {
                Player.towerUpgradeLvl += dif;
            }
            // The flag is cleared before saving, so the stored game does not replay the upgrade on
            // the next load.
            Player.towerWasUpgraded = false;
            MainCanvas.saveGame();
            // Switching to the "1" resource ids makes the upgraded tower graphics current from
            // here on.
            towerResId = towerResId1;
            towerFenceResId = towerFenceResId1;
            towerAddResId = towerAddResId1;
            showNewTower = true;
        }
    }

    private void updateNewTowerAnimation() {
        // The first call only resets the offset. The next call ends the new-tower display and
        // clears the upgrade timeout.
        if (towerAnimation > 0) {
            towerAnimation = 0;
        } else {
            showNewTower = false;
            towerUpgradeTimeout = 0;
        }
    }
}
