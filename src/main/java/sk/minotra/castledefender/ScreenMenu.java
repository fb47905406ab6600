/*
 * Runs the game's main menu screen. It shows a table of four rows (play, instructions, sound,
 * about) and separate instructions and about panels, all on the same menu background. beforeShow
 * loads resources and lays out text. Each update refreshes the sound label, scrolls instructions
 * on held keys, shrinks the table slide-in offset, advances any slide-out and asks the canvas to
 * repaint. Key releases and touches pick an item by storing nextMode and starting the slide-out;
 * when it ends, changeMode either switches the local mode or hands control to the game or shop
 * screen. Touch hit tests read the row rectangles that the menu paint rebuilds each frame.
 */
package sk.minotra.castledefender;

import android.content.Intent;

import inlogic.android.app.InlogicMidletActivity;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;
import sk.minotra.castledefender.util.Rectangle;
import sk.minotra.castledefender.web.MainActivity;

/**
 * The canvas drives this screen through IScreen callbacks; mode selects which panel update, paint
 * and the pointer handlers act on.
 */
public class ScreenMenu implements IScreen {

    public final int LANG_EN = 0;
    public final int LANG_DE = 1;
    public final int LANG_ES = 2;
    public final int LANG_FR = 3;
    public final int LANG_IT = 4;
    public final int LANG_PT = 5;
    // MENU SELECTOR
    private static final int BUTT_PLAY = 0;
    private static final int BUTT_INST = 1;
    private static final int BUTT_SOUND = 2;
    private static final int BUTT_ABOUT = 3;
    private static final int BUTT_BMG = 4;
    private static final int BUTT_ALL = 5;
    /**
     * One touch rectangle per drawn menu row, indexed like the MI_ constants. paintMenuIcons
     * creates them, so pointerPressed finds them filled only after a menu paint.
     */
    private Rectangle buttonRects[] = new Rectangle[5];
    private String on = MainCanvas.texts.getString("SOUNDS_ON");
    private String off = MainCanvas.texts.getString("SOUNDS_OFF");
    /**
     * Number of menu rows drawn and hit tested; it also divides the icon height when placing the
     * first row.
     */
    private int menuItems = 4;
    String menuItemsLabels[] = new String[5];
    char[][] statsValues;
    char[] chrCash;
    char[] strCategoryName, strShopItemPrice;
    private int sprH = 0;
    private boolean hiding = false;
    int mode;
    /**
     * Per-icon entry offsets, each starting at ICON_ANIMATION and shrinking toward 0 in
     * animateIcons.
     */
    private int[] iconAnimation = new int[6];
    private int ICON_ANIMATION;

    /**
     * Starting horizontal offset of the table slide-in; iTableAnimation counts down from it to 0.
     */
    private int TABLE_ANIMATION;

    /**
     * Row indexes: each one selects the label, the sprite frame painted for the row and the
     * rectangle in buttonRects.
     */
    private final int MI_PLAY = 0, MI_INFO = 1, MI_SOUND = 2, MI_ABOUT = 3, MI_MORE_GAMES =4 ;
    private int iTableAnimation = 0;
    private int menuSelected = MI_PLAY;
    /**
     * instX, instY, instW and instH bound the instructions viewport, instTextH is the full text
     * height, and moveY is the scroll offset, which pointerDragged keeps between -(instTextH -
     * instH) and 0.
     */
    private int instX, instY, instW, instH, instOldY, instTextH, aboutY, moveY = 0;
    private String loading;
    private Vector vecInstructions, vecAbout;
    private long updateCounter = 0;
    long modeDelay;
    /**
     * Horizontal slide-out offset in pixels. Input sets it to -1 to start, and animateHide doubles
     * it on each update while hideScreen is true.
     */
    private int iHide = 0;
    private boolean hideScreen = false;
    /**
     * Mode applied once the slide-out in animateHide completes; mode itself is never set to
     * MODE_AVATAR, because changeMode turns that value into a screen switch.
     */
    public int nextMode;
    private final int MODE_MENU = 0;
    private final int MODE_AVATAR = 1;
    private final int MODE_INSTRUCTIONS = 2;
    private final int MODE_ABOUT = 3;
    private  final int MODE_SCORE = 5;
    MainCanvas mainCanvas;
    private int selectorFrame = 0;


    /**
     * Starts the menu music at most once across constructions, because MainCanvas.check is moved
     * past 0 after the first start.
     */
    public ScreenMenu(MainCanvas controll) {
        mainCanvas = controll;

        if (MainCanvas.music && MainCanvas.check == 0) {
            Common.changeMusic(Common.SND_MENU);
            Common.changeMusic(Common.SND_MENU);
            MainCanvas.check++;
        }


        // Chooses five or four rows from the package name of the default activity.
        if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".nook")) {
            menuItems = 5;
            buttonRects = new Rectangle[5];
        } else if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".kindle")) {
            menuItems = 5;
            buttonRects = new Rectangle[5];
        } else {
            menuItems = 4;
            buttonRects = new Rectangle[4];
        }
        // Whichever branch ran above, these two assignments leave four rows and four touch
        // rectangles.
        menuItems = 4;
        buttonRects = new Rectangle[4];

    }

    /**
     * Repeats the constructor's once-only menu music start; it does nothing while music is off or
     * once MainCanvas.check is past 0.
     */
    public void sound() {

        if (MainCanvas.music && MainCanvas.check == 0) {
            Common.changeMusic(Common.SND_MENU);
            Common.changeMusic(Common.SND_MENU);
            MainCanvas.check++;
        }
    }

    @Override
    public void beforeShow() {
        // Resource indexes are passed to the shared loaders; afterHide frees only font 2 and
        // sprite 2 of these.
        Resources.loadGFonts(new int[]{2, 0});
        Resources.loadImages(new int[]{1, 15, 24, 30});
        Resources.loadSprites(new int[]{2, 0,
                74, 84, 88
        });
        loading = MainCanvas.texts.getString("LOADING");



        MainCanvas.loadGame();


        // Icons start one full sprite height away from their rest position.
        sprH = Resources.resSprs[2].getHeight();
        ICON_ANIMATION = sprH;

        // Example: a table sprite 200 pixels wide gives (200 >> 1) * 3 = 300 pixels of slide-in.
        TABLE_ANIMATION = (Resources.resSprs[0].getWidth() >> 1) * 3;
        iTableAnimation = TABLE_ANIMATION;
        iconAnimation = new int[]{ICON_ANIMATION, ICON_ANIMATION, ICON_ANIMATION, ICON_ANIMATION, ICON_ANIMATION,
                ICON_ANIMATION};
        hiding = false;
        mode = MODE_MENU;

        // The instruction text column is two thirds of the table sprite width, centred
        // horizontally; a 300 pixel sprite gives 200 pixels, and on a 480 pixel screen instX is
        // 140.
        instW = (Resources.resSprs[0].getWidth() / 3) * 2;
        instX = ((MainCanvas.WIDTH - instW) >> 1);

        instY = Common.animatedTableTopBorder(2) + (Common.getTableH(2) /
        5);
        // Visible height of the instructions viewport; text taller than this can scroll.
        instH = Common.getInfoTableH(0) + Resources.resGFonts[2].getHeight();

        vecInstructions = Common.separateTextToLines(MainCanvas.texts.getString("INSTRUCTIONS_TOUCH"), instW,
                Resources.resGFonts[2]);
        // Full text height, line count times font height, compared with instH to set the scroll
        // limits.
        instTextH = vecInstructions.size() * Resources.resGFonts[2].getHeight();

        vecAbout = Common.separateTextToLines(
                "^ CASTLE DEFENDER 2 VER. 1.0.6 ^ ACME GAMES LTD ^ SUPPORT@ACME.EXAMPLE", instW,
                Resources.resGFonts[2]);
        // Centres the about block (text lines plus image 15) vertically. On an 800 pixel screen
        // with five 20 pixel lines and a 100 pixel image, aboutY is (800 - 200) >> 1 = 300.
        aboutY = (MainCanvas.HEIGHT
                - (vecAbout.size() * Resources.resGFonts[2].getHeight() + Resources.resImgs[15]
                .getHeight())) >> 1;

        menuItemsLabels[MI_PLAY] = MainCanvas.texts.getString("PLAY");
        menuItemsLabels[MI_INFO] = MainCanvas.texts.getString("INSTR_MENU");
        // update rewrites this label every frame from the music flag, so the value set here shows
        // only until the first update.
        menuItemsLabels[MI_SOUND] = MainCanvas.texts.getString("SOUNDS_ON");
        menuItemsLabels[MI_ABOUT] = MainCanvas.texts.getString("ABOUT");
        // The label array has five slots, so the MI_MORE_GAMES label is filled even when only four rows
        // are drawn.
        menuItemsLabels[MI_MORE_GAMES] = MainCanvas.texts.getString("MOREGAMES");

    }

    /**
     * Releases font 2 and sprite 2 and clears the loading text, so a menu paint draws an empty
     * loading line until beforeShow sets it again.
     */
    @Override
    public void afterHide() {
        Resources.freeGFonts(new int[]{2});
        Resources.freeSprites(new int[]{2});
        trace("HAJDOL SOM");
        loading = "";
    }

    /**
     * Writes the given text to standard output.
     */
    public void trace(String vypis) {
        System.out.println(vypis);
    }

    /**
     * Each non-zero offset loses half its value per call and drops to 0 once below 2. The next
     * icon starts only when the current one is below half of ICON_ANIMATION, and the loop stops at
     * the first icon still at full offset. Nothing moves while the table offset is at or above a
     * quarter of TABLE_ANIMATION. Example with ICON_ANIMATION 40: icon 0 goes 40, 20, 10; on the
     * call where it reaches 10, icon 1 is nudged to 39 and halved to 20 in the same pass.
     */
    public void animateIcons() {
        if (hiding || iTableAnimation >= TABLE_ANIMATION >> 2) {
            return;
        }

        for (int i = 0; i < 6; i++) {
            if (iconAnimation[i] == 0) {
                continue;
            }
            if (iconAnimation[i] < 2) {
                iconAnimation[i] = 0;
            }
            iconAnimation[i] -= iconAnimation[i] >> 1;
            if (i < 5 && iconAnimation[i] < (ICON_ANIMATION >> 1) && iconAnimation[i + 1] == ICON_ANIMATION) {
                iconAnimation[i + 1]--;
            }
            if (i < 5) {
                if (iconAnimation[i + 1] == ICON_ANIMATION) {
                    i = 6;
                }
            }
        }
    }

    /**
     * Restores the table slide-in to its full offset and ends the slide-out, so the next mode's
     * panel slides in from the start.
     */
    public void resetShowAnimation() {
        TABLE_ANIMATION = (Resources.resSprs[0].getWidth() >> 1) * 3;
        iTableAnimation = TABLE_ANIMATION;
        iHide = 0;
        hideScreen = false;
    }

    /**
     * Shrinks the offset by 1 plus a quarter of the remainder, so it stops at exactly 0 and never
     * goes negative: 300 becomes 299 - 74 = 225, then 224 - 56 = 168.
     */
    public void animateTable() {
        if (iTableAnimation != 0) {
            iTableAnimation--;
            iTableAnimation -= (iTableAnimation >> 2);
        }
    }

    /**
     * Applies nextMode once the slide-out ends. MODE_AVATAR leaves this screen. At stage 0 it
     * stops the current sound, starts the game music and switches to SCREEN_GAME; at later stages
     * it clears ScreenShop.fromMenu and goes to SCREEN_SHOP. Both paths call MainCanvas.loadGame
     * first. Unknown values leave mode unchanged.
     */
    public void changeMode() {
        switch (nextMode) {
            case MODE_MENU:
                mode = MODE_MENU;
                break;
            case MODE_AVATAR:
                if (Player.getStage() == 0) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                    MainCanvas.loadGame();

                    X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
                } else {
                    MainCanvas.loadGame();
                    ScreenShop.fromMenu = false;

                    X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_SHOP, null);
                }

                break;

            case MODE_INSTRUCTIONS:
                mode = MODE_INSTRUCTIONS;
                break;
            case MODE_ABOUT:
                mode = MODE_ABOUT;
                break;
            default:
                break;
        }
    }

    /**
     * Doubles the negative offset on each update, so the screen slides left ever faster. Once the
     * offset passes twice the screen width, the show animation is reset and nextMode is applied.
     * On a 480 pixel screen, -1 reaches -1024 after ten updates, which passes the 960 limit.
     */
    public void animateHide() {
        if (hideScreen) {
            iHide <<= 1;
            if (Math.abs(iHide) > MainCanvas.WIDTH << 1) {
                resetShowAnimation();

                changeMode();
            }
        }
    }

    /**
     * Per-frame step: updates this mode's state, then both animations, then requests a repaint.
     */
    @Override
    public void update(long lastRunLength) {

        updateCounter++;

        switch (mode) {
            case MODE_MENU:
                // The label is rewritten each frame from the music flag, so the row follows
                // toggles made from the sound item.
                if (MainCanvas.music) {
                    menuItemsLabels[MI_SOUND] = on;
                } else {
                    menuItemsLabels[MI_SOUND] = off;
                }

                break;
            case MODE_INSTRUCTIONS:

                // A held down key scrolls the text up by 2 pixels per frame, but only when the
                // text is taller than the viewport and not yet at its end; a held up key scrolls
                // back until moveY reaches 0.
                if (Keys.isActionPressed(Keys.ACTION_DOWN) && instTextH > instH) {
                    if (instH + Math.abs(moveY) < instTextH) {
                        moveY -= 2;
                    }
                    break;
                } else if (Keys.isActionPressed(Keys.ACTION_UP) && moveY < 0) {

                    moveY += 2;
                }

                break;
            default:
                break;
        }
        // The slide-in runs in every mode, so a panel entered through changeMode animates in after
        // resetShowAnimation.
        animateTable();
        animateHide();

        mainCanvas.repaint();

    }

    /**
     * Advances the given shop item's scroll counter, which cycles through 0 to 50 and then wraps
     * to 0.
     */
    public void scrollText(int itemID) {
        ShopItems.TEXT_ANIMATION[itemID]++;
        if (ShopItems.TEXT_ANIMATION[itemID] > 50) {
            ShopItems.TEXT_ANIMATION[itemID] = 0;
        }
    }

    /**
     * Zeroes the scroll counter of every shop item.
     */
    public void scrollTextReset() {
        for (int i = 0; i < ShopItems.TEXT_ANIMATION.length; i++) {
            ShopItems.TEXT_ANIMATION[i] = 0;
        }
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    /**
     * Navigation acts on release. Direction and fire are read from the action state held by Keys,
     * while the soft keys are matched against keyCode.
     */
    @Override
    public void keyReleased(int keyCode) {
        // These four key codes are ignored altogether.
        if (keyCode == 8 || keyCode == 10 || keyCode == 16
                || keyCode == 14) {
            return;
        }

        if (Keys.isActionPressed(Keys.ACTION_DOWN)) {
            switch (mode) {
                case MODE_MENU:
                    // Keys cycle only through indexes 0 to 3 and wrap at both ends, so MI_MORE_GAMES
                    // cannot be reached from the keyboard.
                    if (menuSelected < MI_ABOUT) {
                        menuSelected++;
                    } else {
                        menuSelected = MI_PLAY;
                    }
                    break;
            }
        }
        if (Keys.isActionPressed(Keys.ACTION_UP)) {
            switch (mode) {
                case MODE_MENU:
                    if (menuSelected > MI_PLAY) {
                        menuSelected--;
                    } else {
                        menuSelected = MI_ABOUT;
                    }
                    break;
            }
        }
        if (Keys.isActionPressed(Keys.ACTION_FIRE)) {
            if (mode == MODE_MENU) {
                enterMenuItem(menuSelected);
            }
        }

        // Both fire and the left soft key enter the selected item, and both are checked on the
        // same release.
        if (Keys.isFKLeft(keyCode)) {
            if (mode == MODE_MENU) {
                enterMenuItem(menuSelected);
            }
        } 

        else if (Keys.isFKRight(keyCode)) {
            // On the menu the right soft key leaves for SCREEN_QUIT. In the other modes it slides
            // back to the menu.
            switch (mode) {
                case MODE_MENU:
                	mainCanvas.setActiveScreen(MainCanvas.SCREEN_QUIT, null);
                    break;
                case MODE_INSTRUCTIONS:
                    nextMode = MODE_MENU;
                    hideScreen = true;
                    iHide = -1;
                    break;

                case MODE_ABOUT:
                    nextMode = MODE_MENU;
                    hideScreen = true;
                    iHide = -1;
                    break;

                case MODE_SCORE:
                    nextMode = MODE_MENU;
                    hideScreen = true;
                    iHide = -1;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Sets MainCanvas.webControl, then starts MainActivity from the default activity with an
     * explicit Intent.
     */
    public void goToMoreGames() {
        MainCanvas.webControl = true;
        Intent i = new Intent(InlogicMidletActivity.DEFAULT_ACTIVITY, MainActivity.class);
        InlogicMidletActivity.DEFAULT_ACTIVITY.startActivity(i);


    }

    /**
     * Play, instructions and about set nextMode and start the slide-out from -1, so the change
     * takes effect only when animateHide finishes. The sound row calls Common.changeMusic at once,
     * and the more-games row opens the web activity.
     */
    private void enterMenuItem(int selected) {
        switch (selected) {
            case MI_PLAY:
                nextMode = MODE_AVATAR;

                iHide = -1;
                hideScreen = true;
                break;

            case MI_INFO:
                nextMode = MODE_INSTRUCTIONS;

                iHide = -1;
                hideScreen = true;
                break;

            case MI_SOUND:
                Common.changeMusic(Common.SND_MENU);

                break;

            case MI_ABOUT:
                nextMode = MODE_ABOUT;

                iHide = -1;
                hideScreen = true;
                break;

            case MI_MORE_GAMES:
              goToMoreGames();
                break;

            default:
                break;
        }
    }

    /**
     * Paints the table, then each row: a separator under every row except the last, the label
     * right of the icon, and the icon frame matching the row index. Row positions use the icon
     * size grown by a seventeenth, so a 68 pixel icon gives 72, together with the selector sprite
     * height.
     */
    public void paintMenuIcons(Graphics g) {
        int menuIconW = Resources.resSprs[2].getWidth() + Resources.resSprs[2].getWidth() / 17;
        int menuIconH = Resources.resSprs[2].getHeight() + Resources.resSprs[2].getHeight() / 17;
        // Half the gap between the selector sprite and the grown icon; two of these plus the icon
        // height give the row pitch. For example, a 100 pixel selector and a 72 pixel icon give 14
        // and a pitch of 100.
        int catSelectorOffset = (Resources.resSprs[84].getHeight() - menuIconH) >> 1;
        int catIconsY;
        if (menuItems == 5) {
            catIconsY = (MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1;

        } else {
            // With four rows the block moves down by (menuIconH / 4) * 2 + menuIconH / 8 after
            // integer division; 72 gives 36 + 9 = 45 pixels.
            catIconsY = ((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1) + menuIconH / menuItems * 2
                    + menuIconH / 8;
        }

        Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getTableH(20)) >> 1,
                menuItems, iTableAnimation, g);
        for (int itemIndex = 0, y = 0, x = 0; itemIndex < menuItems; itemIndex++) {

            y = catIconsY + 1 + (((catSelectorOffset << 1) + menuIconH)) * itemIndex
                    + Resources.resSprs[2].getHeight() / 2;
            x = Common.animatedTableLeftBorder() + menuIconW;
            // Separators go under rows 0 to 2 with four rows, and under rows 0 to 3 with five.
            if (menuItems != 5) {
                if (itemIndex < 3) {

                    g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, y + menuIconH, Graphics.TOP | Graphics.BASELINE);
                }
            } else {
                if (itemIndex < 4) {

                    g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1, y + menuIconH, Graphics.TOP | Graphics.BASELINE);
                }
            }
            // The label starts one and a half icon widths right of the icon.
            Resources.resGFonts[0].drawString(g, menuItemsLabels[itemIndex].toCharArray(), x + menuIconW + (menuIconW >> 1),
                    y + (menuIconH >> 1), Graphics.LEFT | Graphics.BOTTOM);

            Resources.resSprs[2].setFrame(itemIndex);
            Resources.resSprs[2].setPosition(x, y);

            // whole-width touch area for this menu row
            buttonRects[itemIndex] = new Rectangle(0, y, mainCanvas.getWidth(), Resources.resSprs[2].getHeight());
            Resources.resSprs[2].paint(g);

        }

    }

    /**
     * Resets the clip each frame, then draws the panel for the current mode.
     */
    @Override
    public void paint(Graphics g) {

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        switch (mode) {
            case MODE_MENU:

                Common.paintMenuBackground(g);

                Common.drawCenteredText(g, 0, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH,
                        Common.separateTextToLines(loading, MainCanvas.WIDTH, Resources.resGFonts[0]),
                        Resources.resGFonts[0]);
                // The translation is applied after the background and loading text, so only the
                // table and rows slide out.
                if (hideScreen) {
                    g.translate(iHide, 0);
                }
                paintMenuIcons(g);
                Common.paintFNRight(6, g);
                break;

            case MODE_INSTRUCTIONS:
                paintInstructions(g);
                break;
            case MODE_ABOUT:
                paintAbout(g);
                break;
            case MODE_SCORE:
                paintScore(g);
                break;
            default:
                break;

        }

    }


    /**
     * Draws the background, the sliding table, the text clipped to the viewport and shifted by
     * moveY, then the soft key and the scrollbar.
     */
    public void paintInstructions(Graphics g) {

        Common.paintMenuBackground(g);

        if (hideScreen) {
            g.translate(iHide, 0);
        }

        Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1, 4,
                iTableAnimation, g);

        // The clip hides scrolled lines outside the viewport; it is reset before the soft key is
        // painted so the key is not cut off.
        g.setClip(instX, instY, instW, instH);
        Common.drawSeparatedText(g, instX, instY + moveY, vecInstructions, Resources.resGFonts[2]);
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        Common.paintFNRight(2, g);
        // scroll position as a percentage of the scrollable text height
        int scrollY = (instTextH - instH) - (instTextH - instH - moveY);
        // scrollY reduces to moveY, which is at or below 0. With a range of 200 and moveY -50, the
        // result is -50000/200*100/1000 = -25, which abs turns into 25.
        int scrollPercents = scrollY * 1000 / (instTextH - instH) * 100 / 1000;
        scrollPercents = Math.abs(scrollPercents);
        Common.paintScrollbar(g, 8, scrollPercents);
    }

    /**
     * Draws image 15 centred above the about lines, both clipped to the instructions column width.
     */
    public void paintAbout(Graphics g) {
        Common.paintMenuBackground(g);

        if (hideScreen) {
            g.translate(iHide, 0);
        }

        Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1, 4,
                iTableAnimation, g);

        g.setClip(instX, 0, instW, MainCanvas.HEIGHT);

        g.drawImage(Resources.resImgs[15], MainCanvas.WIDTH >> 1, aboutY, Graphics.TOP | Graphics.BASELINE);

        Common.drawCenteredText(g, instX, aboutY + Resources.resImgs[15].getHeight(), instW, vecAbout,
                Resources.resGFonts[2]);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        Common.paintFNRight(2, g);
    }

    /**
     * The table slides in from the right by iTableAnimation, then eleven separators and ten rows
     * of fixed text are drawn at fixed x positions.
     */
    public void paintScore(Graphics g) {
        Common.paintMenuBackground(g);

        if (hideScreen) {
            g.translate(iHide, 0);
        }
        g.translate(iTableAnimation, 0);
        Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getTableH(2)) >> 1, 4,
                iTableAnimation, g);
        g.setClip(instX + iTableAnimation, 0, instW - (iTableAnimation << 1), MainCanvas.HEIGHT);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        int tableTopY = (MainCanvas.HEIGHT - Common.getInfoTableH(4)) >> 1;
        int rowH = ((Common.getInfoTableH(4)) / 20);
        // Rows start ten twenty-fourths of the screen width below the table top, so 480 pixels
        // gives 200; rowH is a twentieth of the info table height.
        int firstRowOffset = ((MainCanvas.WIDTH / 24) * 10);
       int   rowCount = 10;
        // fixed sample rows with a separator line under each
        for (int i = 0; i < rowCount + 1; i++) {
            g.drawImage(Resources.resImgs[24], MainCanvas.WIDTH >> 1,
                    tableTopY + (firstRowOffset) + rowH * i, Graphics.TOP | Graphics.BASELINE);

            String listNumber = String.valueOf(i);
            listNumber = listNumber + ". ";

            if (i < rowCount) {

                Resources.resGFonts[0].drawString(g, listNumber.toCharArray(), 30,
                        tableTopY + (firstRowOffset) + (rowH * i) + 10, Graphics.LEFT
                                | Graphics.BOTTOM);

                Resources.resGFonts[0].drawString(g, "PLAYERONE".toCharArray(), 50,
                        tableTopY + (firstRowOffset) + (rowH * i) + 10, Graphics.LEFT
                                | Graphics.BOTTOM);
                Resources.resGFonts[2].drawString(g, "1487954".toCharArray(), 150,
                        tableTopY + (firstRowOffset) + (rowH * i) + 10, Graphics.LEFT
                                | Graphics.BOTTOM);
            }

        }
        Common.paintFNRight(2, g);
    }

    /**
     * In the menu, a press inside a row rectangle enters that row. In the menu, instructions and
     * about modes, the bottom-right corner, twice the size of sprite 3, acts like the right soft
     * key. With a 32 pixel sprite on a 480 by 800 screen that corner is x > 416 and y > 736.
     */
    @Override
    public void pointerPressed(int x, int y) {
        switch (mode) {
            case MODE_MENU:
                for (int i = 0; i <= buttonRects.length - 1; i++) {

                    if (buttonRects[i].contains(x, y)) {
                        enterMenuItem(i);

                        if (MainCanvas.music)
                            SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_BOSS_ATTACK]);

                    }

                }
                
                if(y > MainCanvas.HEIGHT - (Resources.resSprs[3].getHeight() << 1) && x > MainCanvas.WIDTH - (Resources.resSprs[3].getWidth() << 1)){
                	if (MainCanvas.music)
                        SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NEGATIVE]);
                	mainCanvas.setActiveScreen(MainCanvas.SCREEN_QUIT, null);
                }

                break;

            case MODE_INSTRUCTIONS:
                // Stores the press position as the base for the deltas in pointerDragged.
                instOldY = y;

                if (y > MainCanvas.HEIGHT - (Resources.resSprs[3].getHeight() << 1) && x > MainCanvas.WIDTH - (Resources.resSprs[3].getWidth() << 1)) {
                    nextMode = MODE_MENU;
                    hideScreen = true;
                    iHide = -1;
                    if (MainCanvas.music)
                        SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NEGATIVE]);
                }
                break;
            case MODE_ABOUT:
                if (y > MainCanvas.HEIGHT - (Resources.resSprs[3].getHeight() << 1) && x > MainCanvas.WIDTH - (Resources.resSprs[3].getWidth() << 1)) {
                    nextMode = MODE_MENU;
                    hideScreen = true;
                    iHide = -1;
                    if (MainCanvas.music)
                        SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NEGATIVE]);
                }
                break;

            default:

                break;
        }
    }

    /**
     * A drag scrolls the instructions by the finger's movement since the last event, then clamps
     * moveY. With instH 200 and instTextH 500, a moveY of -290 dragged up 20 becomes -310 and is
     * clamped to -300. Text shorter than the viewport, say 150 pixels, makes the first limit 50,
     * and the second check pulls that to 0.
     */
    @Override
    public void pointerDragged(int x, int y) {
        switch (mode) {

            case MODE_INSTRUCTIONS:
                moveY -= instOldY - y;
                instOldY = y;

                if (instH + Math.abs(moveY) > instTextH) {
                    moveY = -(instTextH - instH);
                }

                if (moveY > 0) {
                    moveY = 0;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
    }
}
