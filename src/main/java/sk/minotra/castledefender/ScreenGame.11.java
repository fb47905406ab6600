package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;

public class ScreenGame implements IScreen {

    public static int mode;
    GFont fontSmall;

    private int playerHealth, playerMana;
    private int[] playerManaW;
    private int playerShield;

    private char[] healthPot;
    private char[] manaPot;
    private char[] otherPot;
    public int updateCounter;
    private int plusHealthAnimationFrame;
    private int plusManaAnimationFrame;
    private int plusShieldAnimationFrame;
    private int lastHealthStatus;
    private int lastManaStatus;
    private int lastShieldStatus;

    /**
     * Draws the health, mana and shield bars side by side, centred on screen, then the potion
     * counters below them. The same Sprite objects are reused for every bar, so each paint first
     * sets its own frame and position.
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
        // Three equal slots (icon plus bar image) centred horizontally; firstBarX then steps one
        // slot right per bar.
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
        int playerHealthPercentage = (playerHealth * 1000 / Player.getStatValue(1));
        playerHealthPercentage = (playerHealthPercentage * 100) / 1000;
        int playerHealthMaxWidth = sprBars.getWidth();
        // Pixel width is barWidth*10*percent/1000; a 60 px bar at 37% gives 600*37/1000 = 22 px.
        int playerActualHealthInPixels = (playerHealthMaxWidth * 1000) / 100;
        playerActualHealthInPixels = (playerActualHealthInPixels * playerHealthPercentage) / 1000;
        // The clip reveals only the filled part of the full-width bar frame. It must be reset to
        // the whole screen afterwards, or every later drawing is cut to this strip.
        g.setClip(firstBarX + sprIcons.getWidth(), 0, playerActualHealthInPixels, MainCanvas.HEIGHT);
        sprBars.setFrame(0);
        sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
        sprBars.paint(g);
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        /* plus button */
        if (( playerHealth <= (Player.getStatValue(1) * 10 / 16)) && Player.getConsumableCount(0) > 0 && ShopItems.LOCKED[18] <= Player.getStage()
                && mode != 4 && mode != 3) {
            sprNum.setFrame(0);
            sprNum.setPosition(firstBarX - (sprNum.getWidth() >> 1), tableY);
            // The number sprite is painted only when touch input is not active; the plus button is
            // drawn either way.
            if (!MainCanvas.touchActivated) {
                sprNum.paint(g);
            }

            // The previous frame's health is still stored here, so the effect restarts only when
            // health has just dropped under the 10/16 threshold (75 of 120).
            if (lastHealthStatus >= (Player.getStatValue(1) * 10 / 16)) plusHealthAnimationFrame = 0;

            // The effect plays frames 0 to 2 once, advancing every fourth update, and then stops
            // until the next drop.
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
        if (( playerHealth <= (Player.getStatValue(1) * 10 / 50)  && Player.getConsumableCount(0) > 0 && ShopItems.LOCKED[18] <= Player.getStage()) && playerHealth > 0
                && mode != 4 && mode != 3) {
            sprPlusEff.setFrame(plusHealthAnimationFrame);
            sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
            sprPlusEff.paint(g);
            if (updateCounter % 4 == 0) plusHealthAnimationFrame++;
            if (plusHealthAnimationFrame > 3) plusHealthAnimationFrame = 0;
        }


        // Must run after both checks so they compare against the previous frame's value.
        lastHealthStatus = playerHealth;
        /* health icon end */
        /* mana */
        firstBarX += Resources.resImgs[20].getWidth() + sprIcons.getWidth();
        // Mana width comes from a precomputed pixel table, so playerMana must be a valid index
        // into playerManaW.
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
        if (((playerMana) <= ( Player.getStatValue(5) * 10 / 16)) && Player.getConsumableCount(1) > 0 && ShopItems.LOCKED[19] <= Player.getStage()
                && mode != 4 && mode != 3) {
            sprNum.setFrame(1);  // plus button
            sprNum.setPosition(firstBarX - (sprNum.getWidth() >> 1), tableY);
            if (!MainCanvas.touchActivated) {
                sprNum.paint(g);
            }

            if (lastManaStatus >= ( Player.getStatValue(5) * 10 / 16)) plusManaAnimationFrame = 0;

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
        if (((playerMana) <= (Player.getStatValue(5) * 10 / 50)) && Player.getConsumableCount(1) > 0 && ShopItems.LOCKED[19] <= Player.getStage()
                && playerMana > 0 && mode != 4 && mode != 3) {
            sprPlusEff.setFrame(plusManaAnimationFrame);
            sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
            sprPlusEff.paint(g);
            if (updateCounter % 4 == 0) plusManaAnimationFrame++;
            if (plusManaAnimationFrame > 3) plusManaAnimationFrame = 0;
        }
        lastManaStatus = playerMana;
        /* mana icon end */
        firstBarX += Resources.resImgs[20].getWidth() + sprIcons.getWidth();
        // The shield bar is shown only with a shield level above zero, which also keeps the
        // divisor below non-zero.
        if (Player.getPlayerShield() > 0) {
            /* shield bar */
            int shieldBarActualStatusPercentage = (playerShield * 1000 / (Player.getPlayerShield() * 50));
            shieldBarActualStatusPercentage = (shieldBarActualStatusPercentage * 100) / 1000;
            int shieldBarMaxWidth = sprBars.getWidth();
            int shieldActualStatusInPixels = (shieldBarMaxWidth * 1000) / 100;
            shieldActualStatusInPixels = (shieldActualStatusInPixels * shieldBarActualStatusPercentage) / 1000;


            int shieldBarActualWidth = shieldActualStatusInPixels;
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
            g.setClip(firstBarX + sprIcons.getWidth(), 0, shieldBarActualWidth, MainCanvas.HEIGHT);
            sprBars.setFrame(2);
            sprBars.setPosition(firstBarX + sprIcons.getWidth(), colorBarY);
            sprBars.paint(g);
            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            /* plus button */
            if (((playerShield) <= ( (Player.getPlayerShield() * 50) * 10 / 16)) && Player.getConsumableCount(2) > 0 && ShopItems.LOCKED[20] <= Player.getStage()
                    && mode != 4 && mode != 3) {
                sprNum.setFrame(2);  // plus button
                sprNum.setPosition(firstBarX - (sprNum.getWidth() >> 1), tableY);
                if (!MainCanvas.touchActivated) {
                    sprNum.paint(g);
                }

                // Same restart rule as health, using the 10/16 threshold of the shield maximum (62
                // of 100).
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
            if (((playerShield) <= ( (Player.getPlayerShield() * 50) * 10 / 16)) && Player.getConsumableCount(2) > 0 && ShopItems.LOCKED[20] <= Player.getStage()
                    && mode != 4 && mode != 3) {
                sprPlusEff.setFrame(plusShieldAnimationFrame);
                sprPlusEff.setPosition(firstBarX + sprIcons.getWidth() + Resources.resImgs[20].getWidth() - sprPlus.getWidth() - sprPlusEff.getWidth() / 6, (sprPlusEff.getWidth() / 6));
                sprPlusEff.paint(g);
                if (updateCounter % 4 == 0) plusShieldAnimationFrame++;
                if (plusShieldAnimationFrame > 3) plusShieldAnimationFrame = 0;
            }
            // Updated only while the shield bar is shown; with no shield it keeps its last value.
            lastShieldStatus = playerShield;
        }
        /* shield bar end */

        int thisBarPos = (MainCanvas.WIDTH >> 1) - (Resources.resImgs[19].getWidth()  >> 1);
        // health & mana & shield potions
        final int potionY = Resources.resImgs[17].getHeight() - Resources.resImgs[17].getHeight() / 10 + 1;
        // Each counter appears only once the player's stage reaches that item's unlock stage; the
        // third also needs spell status 5 above zero.
        if (Player.getStage() >= ShopItems.LOCKED[18]) {
            g.drawImage(Resources.resImgs[19], MainCanvas.WIDTH >> 1, potionY, 20 + 60);
            // Icons and counts are placed at multiples of the icon width from the left edge of the
            // centred background image.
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


}
