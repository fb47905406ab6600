/*
 * Provides shared static helpers and settings for the game screens. These cover per-resolution
 * layout and speed values, degree-based fixed-point trigonometry, painting of menu panels, soft
 * keys, buttons and scrollbars, word wrapping and text drawing, touch mapping for the soft-key
 * corners, and music toggling. Every painter positions its output from MainCanvas.WIDTH and HEIGHT
 * and draws from the Resources sprite, image and font arrays, so those must be ready first. Many
 * painters reframe and move the same shared sprites, such as resSprs[0] and resSprs[3], so each
 * call sets frame and position before painting. setPort fills the public tuning fields once the
 * screen size is known and finishes by deriving the speeds from the height.
 */
package sk.minotra.castledefender;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.text.StringTokenizer;
import sk.minotra.castledefender.util.Rectangle;

/**
 * Holds only static members, so all state here is global to the program and shared by every screen
 * that calls in.
 */
public class Common {
    /**
     * These tuning fields are assigned by setPort for the current screen; any field a branch
     * leaves untouched keeps its previous value, which is zero before the first call.
     */
    public static int AVATAR_OFFSET;
    public static int BAT_SPEED;
    public static int BOSS_SPEED;
    public static int CANNON_SPEED;
    /**
     * Frame numbers for the soft-key sprite resSprs[3], passed as imgNum to paintFNLeft and
     * paintFNRight. In paintFNLeft, FN_PLAY instead selects the separate animated sprite
     * resSprs[81].
     */
    public static final int FN_COINS = 9;
    public static final int FN_DOWN = 5;
    public static final int FN_LEFT = 2;
    public static final int FN_NO = 1;
    public static final int FN_PLAY = 8;
    public static final int FN_QUIT = 6;
    public static final int FN_RIGHT = 3;
    public static final int FN_SEND = 7;
    public static final int FN_UP = 4;
    public static final int FN_YES = 0;
    public static int GHOST_SPEED;
    public static int GOLEM_SPEED;
    /**
     * Sentinel for "not set". STAT_ITEM_H and CLASSIC_ITEM_H start with it, and setPort assigns
     * them only for some resolutions, so readers must test for this value before using them.
     */
    public static final int INT_NULL = -9999;
    public static int ITEM2_X;
    public static int ITEM_X;
    public static int MENU_RADIUS;
    public static int ORC_SPEED;
    public static int SHOT_SPEED;
    /**
     * Current frame of the animated play icon drawn by paintFNLeft; it cycles 0, 1, 2, 3 and
     * persists between calls.
     */
    private static int fnPlayCounter = 0;
    /**
     * Current frame of the plus icon drawn by paintFNLeftCoins; it advances only while the player
     * cannot afford the shown item.
     */
    private static int fnPlusCounter = 0;
    public static int STAFF_GEM_H;
    public static int STAFF_RADIUS;
    /**
     * Lookup table with one entry per whole degree, indexed by SIN after the angle is reduced into
     * 0..359. Entries run from -256 to 256, with 256 at index 90 and -256 at index 270, so
     * products with it must be scaled back down, as getArcX and getArcY do.
     */
    static int[] SIN_TABLE =
    { // 360 items
        0, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 48, 53, 57, 61, 66, 70, 74, 79, 83, 87, 91, 95, 100, 104, 108, 112,
            116, 120, 124, 127, 131, 135, 139, 143, 146, 150, 154, 157, 161, 164, 167, 171, 174, 177, 181, 184, 187,
            190, 193, 196, 198, 201, 204, 207, 209, 212, 214, 217, 219, 221, 223, 226, 228, 230, 232, 233, 235, 237,
            238, 240, 242, 243, 244, 246, 247, 248, 249, 250, 251, 252, 252, 253, 254, 254, 255, 255, 255, 255, 255,
            256, 255, 255, 255, 255, 255, 254, 254, 253, 252, 252, 251, 250, 249, 248, 247, 246, 244, 243, 242, 240,
            238, 237, 235, 233, 232, 230, 228, 226, 223, 221, 219, 217, 214, 212, 209, 207, 204, 201, 198, 196, 193,
            190, 187, 184, 181, 177, 174, 171, 167, 164, 161, 157, 154, 150, 146, 143, 139, 135, 131, 127, 124, 120,
            116, 112, 108, 104, 100, 95, 91, 87, 83, 79, 74, 70, 66, 61, 57, 53, 48, 44, 40, 35, 31, 26, 22, 17, 13, 8,
            4, 0,
            -4, -8, -13, -17, -22, -26, -31, -35, -40, -44, -48, -53, -57, -61, -66, -70, -74, -79, -83, -87, -91, -95,
            -100, -104, -108, -112, -116, -120, -124, -127, -131, -135, -139, -143, -146, -150, -154, -157, -161, -164,
            -167, -171, -174, -177, -181, -184, -187, -190, -193, -196, -198, -201, -204, -207, -209, -212, -214, -217,
            -219, -221, -223, -226, -228, -230, -232, -233, -235, -237, -238, -240, -242, -243, -244, -246, -247, -248,
            -249, -250, -251, -252, -252, -253, -254, -254, -255, -255, -255, -255, -255, -256, -255, -255, -255, -255,
            -255, -254, -254, -253, -252, -252, -251, -250, -249, -248, -247, -246, -244, -243, -242, -240, -238, -237,
            -235, -233, -232, -230, -228, -226, -223, -221, -219, -217, -214, -212, -209, -207, -204, -201, -198, -196,
            -193, -190, -187, -184, -181, -177, -174, -171, -167, -164, -161, -157, -154, -150, -146, -143, -139, -135,
            -131, -128, -124, -120, -116, -112, -108, -104, -100, -95, -91, -87, -83, -79, -74, -70, -66, -61, -57, -53,
            -48, -44, -40, -35, -31, -26, -22, -17, -13, -8, -4 };
    /**
     * Selectors passed to changeMusic to choose which track starts when music is switched on.
     */
    public static int SND_GAME = 0;
    public static int SND_MENU = 1;
    /**
     * Both heights stay at INT_NULL unless the setPort branch for the current width assigns them.
     */
    public static int STAT_ITEM_H = INT_NULL;
    public static int CLASSIC_ITEM_H = INT_NULL;

    /**
     * The text lookup runs once, when the class is initialised, so MainCanvas.texts must already
     * be assigned before any member of Common is first used.
     */
    private static String upg = MainCanvas.texts.getString("UPGRADING");

    /**
     * Returns the band of the screen reserved for menu items: full width, starting offsetTop
     * pixels down and ending offsetBottom pixels above the bottom. The offsets come from the first
     * height bracket that h falls into. For example, h = 220 fails h <= 208 and matches h <= 220,
     * giving top 70, bottom 20 and the rectangle (0, 70, w, 130). Width matters only in the
     * 288–320 and 481–640 brackets, where w == 480 picks other offsets. Heights above 960 match no
     * bracket and keep both offsets at 0, so the whole screen is returned.
     */
    public static Rectangle getMenuArea(int w, int h) {
        int offsetTop = 0;
        int offsetBottom = 0;
        if (h <= 130) {
            offsetTop = 30;
            offsetBottom = 5;
        } else if (h <= 149) {
            offsetTop = 45;
            offsetBottom = 10;
        } else if (h <= 160) {
            offsetTop = 50;
            offsetBottom = 25;
        } else if (h <= 176) {
            offsetTop = 65;
            offsetBottom = 15;
        } else if (h <= 208) {
            offsetTop = 65;
            offsetBottom = 20;
        } else if (h <= 220) {
            offsetTop = 70;
            offsetBottom = 20;
        } else if (h <= 240) {
            offsetTop = 80;
            offsetBottom = 27;
        } else if (h <= 260) {
            offsetTop = 85;
            offsetBottom = 20;
        } else if (h <= 287) {
            offsetTop = 85;
            offsetBottom = 20;
        } else if (h <= 320) {
            if (w == 480) {
                offsetTop = 120;
                offsetBottom = 5;
            } else {
                offsetTop = 100;
                offsetBottom = 20;
            }
        } else if (h <= 348) {
            offsetTop = 100;
            offsetBottom = 25;
        } else if (h <= 360) {
            offsetTop = 120;
            offsetBottom = 40;
        } else if (h <= 416) {
            offsetTop = 125;
            offsetBottom = 75;
        } else if (h <= 432) {
            offsetTop = 100;
            offsetBottom = 132;
        } else if (h <= 480) {
            offsetTop = 140;
            offsetBottom = 25;
        } else if (h <= 640) {
            if (w == 480) {
                offsetTop = 180;
                offsetBottom = 40;
            } else {
                offsetTop = 200;
                offsetBottom = 140;
            }
        } else if (h <= 696) {
            offsetTop = 240;
            offsetBottom = 70;
        } else if (h <= 854) {
            offsetTop = 260;
            offsetBottom = 140;
        } else if (h <= 960) {
            offsetTop = 260;
            offsetBottom = 170;
        }
        return new Rectangle(0, offsetTop, w, h - offsetTop - offsetBottom);
    }

    /**
     * Paints the left soft key in the bottom-left corner. The FN_PLAY case uses resSprs[3]'s
     * height for its y, so the animated icon sits on the same baseline as the ordinary soft keys.
     */
    public static void paintFNLeft(int imgNum, Graphics g) {
        if (imgNum == FN_PLAY) {
            Resources.resSprs[81].setFrame(fnPlayCounter);
            Resources.resSprs[81].setPosition(0, MainCanvas.HEIGHT - Resources.resSprs[3].getHeight());
            Resources.resSprs[81].paint(g);

            // The frame advances only on calls where the shared ScreenShop.updateCounter is a
            // multiple of 3, which slows the animation to roughly a third of the update rate. The
            // step happens after painting, so the new frame shows on the next call.
            if (ScreenShop.updateCounter % 3 == 0) {
                fnPlayCounter++;
            }
            // Wraps after frame 3, so frames 0 to 3 are shown and 4 never is.
            if (fnPlayCounter > 3) {
                fnPlayCounter = 0;
            }
        } else {
            Resources.resSprs[3].setFrame(imgNum);
            Resources.resSprs[3].setPosition(0, MainCanvas.HEIGHT
                    - Resources.resSprs[3].getHeight());
            Resources.resSprs[3].paint(g);
        }
    }

    /**
     * Draws resImgs[34] as the backdrop of the left soft-key slot, then overlays resSprs[86]. The
     * overlay is pushed down by a sixth of its own height inside the slot.
     */
    public static void paintFNLeftCoins(int shopItemId, Graphics g) {
        g.drawImage(Resources.resImgs[34], 0, MainCanvas.HEIGHT - Resources.resSprs[3].getHeight(),
                Graphics.TOP | Graphics.LEFT);

        Resources.resSprs[86].setFrame(fnPlusCounter);
        Resources.resSprs[86].setPosition(0, MainCanvas.HEIGHT - Resources.resSprs[3].getHeight()
                + Resources.resSprs[86].getHeight() / 6);
        Resources.resSprs[86].paint(g);

        // The plus icon animates only while Player.hasEnoughGoldToBuyItem returns false for this
        // item. Once the player can afford it, the icon freezes on whatever frame it had reached.
        if (!Player.hasEnoughGoldToBuyItem(shopItemId)) {
            if (ScreenShop.updateCounter % 3 == 0) {
                fnPlusCounter++;
            }
            if (fnPlusCounter > 3) {
                fnPlusCounter = 0;
            }
        }
    }

    /**
     * Mirrors paintFNLeft for the bottom-right corner: x is the screen width minus the sprite
     * width, so the key's right edge touches the screen edge.
     */
    public static void paintFNRight(int imgNum, Graphics g) {
        Resources.resSprs[3].setFrame(imgNum);
        Resources.resSprs[3].setPosition(MainCanvas.WIDTH - Resources.resSprs[3].getWidth(),
                MainCanvas.HEIGHT - Resources.resSprs[3].getHeight());
        Resources.resSprs[3].paint(g);

    }

    /**
     * Java's % keeps the sign of the dividend, so negative angles need the +360 step. For example,
     * -90 % 360 is -90, then 270, giving SIN_TABLE[270] = -256. Taking a long lets large angle
     * sums pass in without int overflow before the reduction.
     */
    static int SIN(long deg) {
        long d = deg % 360;
        if (d < 0) {
            d += 360;
        }
        return SIN_TABLE[(int) d];
    }

    /**
     * Uses a 90-degree phase shift: COS(0) reads SIN(90) = 256 and COS(180) reads SIN(270) = -256.
     */
    static int COS(long deg) {
        return SIN(deg + 90);
    }

    /**
     * Multiplies by the table value and shifts right by 6, which divides by 64; with table values
     * up to 256 the result reaches four times radius. Example: ang 0, radius 10 gives 256 * 10 =
     * 2560 and 2560 >> 6 = 40. The arithmetic shift rounds negatives down, so a product of -40
     * yields -1, not 0.
     */
    public static int getArcX(int ang, int radius) {
        return ((COS(ang) * radius) >> 6);
    }

    /**
     * Same scaling as getArcX using the sine; ang 90 and radius 10 give 40, and ang 270 gives -40.
     */
    public static int getArcY(int ang, int radius) {
        return ((SIN(ang) * radius) >> 6);
    }

    /**
     * Paints a vertically centred panel from resSprs[0]: frame 0 on top, frame 1 repeated hParts
     * times, then frame 2, for a height of sprH * (hParts + 2). The y argument is recomputed
     * before use, so the caller's value has no effect on placement.
     */
    public static void paintAnimatedMenuTable(int y, int hParts, int animationCounter, Graphics g) {
        Sprite spr = Resources.resSprs[0];
        int offset = 0;
        int sprW = spr.getWidth();
        int sprH = spr.getHeight();
        int tableW = sprW;
        int tableH = sprH * (hParts + 2);
        // Shift binds more loosely than minus, so this is (WIDTH - tableW) / 2. For example, WIDTH
        // 240 and a 200-wide table give x = 20.
        int x = MainCanvas.WIDTH - tableW >> 1;
        y = MainCanvas.HEIGHT - tableH >> 1;

        // Clipping to the panel keeps the background fill and the sprite pieces from spilling
        // outside its rectangle.
        g.setClip(x + offset, y + offset, tableW - offset, tableH - offset);
        g.setColor(0x573c54);
        g.fillRect(x, y, tableW, tableH);

        spr.setFrame(0);
        spr.setPosition(x + offset, y + offset);
        spr.paint(g);

        // The clip is lifted before the title so the title image can extend beyond the panel's
        // edge. MainCanvas.ES chooses resImgs[51] over resImgs[28].
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        if (MainCanvas.ES) {
            g.drawImage(Resources.resImgs[51], MainCanvas.WIDTH >> 1, y
                    + Resources.resImgs[51].getHeight() / 12,
                    96);
        } else {
            g.drawImage(Resources.resImgs[28], MainCanvas.WIDTH >> 1, y
                    + Resources.resImgs[28].getHeight() / 12, 96);
        }

        // The panel clip is restored before the body pieces are drawn.
        g.setClip(x + offset, y + offset, tableW - offset, tableH - offset);

        // y advances before each paint, so the first middle piece lands directly under the top
        // piece. After the loop, y is the top of the last middle piece, or of the top piece when
        // hParts is 0.
        for (int i = 0; i < hParts; i++) {
            y += sprH;
            spr.setFrame(1);
            spr.setPosition(x + offset, y);
            spr.paint(g);
        }

        spr.setFrame(2);
        // Adding sprH here places the bottom piece right below the last piece drawn; with hParts 0
        // the pieces sit at y and y + sprH.
        spr.setPosition(x + offset, y + sprH - offset);
        spr.paint(g);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

    }

    /**
     * Builds the same three-frame panel but anchors it 3 pixels above the bottom of the screen
     * instead of centring it. It then writes the preloaded upgrading text over the bottom piece,
     * wrapped and centred across the full screen width in font 0.
     */
    public static void paintTowerUpgradeTable(int y, int hParts, int animationCounter, Graphics g) {
        Sprite spr = Resources.resSprs[0];
        int offset = 0;
        int sprW = spr.getWidth();
        int sprH = spr.getHeight();
        int tableW = sprW;
        int tableH = sprH * (hParts + 2);
        int x = MainCanvas.WIDTH - tableW >> 1;
        y = MainCanvas.HEIGHT - tableH - 3;

        g.setClip(x + offset, y + offset, tableW - offset, tableH - offset);
        g.setColor(0x573c54);
        g.fillRect(x, y, tableW, tableH);

        spr.setFrame(0);
        spr.setPosition(x + offset, y + offset);
        spr.paint(g);

        for (int i = 0; i < hParts; i++) {
            y += sprH;
            spr.setFrame(1);
            spr.setPosition(x + offset, y);
            spr.paint(g);
        }

        // Unlike the centred painter, y is moved onto the bottom piece here, so the text placement
        // below can measure from that piece's top.
        y += sprH;
        spr.setFrame(2);
        spr.setPosition(x + offset, y - offset);
        spr.paint(g);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // The text's top is set half a piece above the bottom piece's top, plus 13 pixels; for
        // sprH 40 that is y - 20 + 13 = y - 7.
        drawCenteredText(
                g,
                0,
                y - (sprH >> 1) + 13,
                MainCanvas.WIDTH,
                separateTextToLines(upg, MainCanvas.WIDTH, Resources.resGFonts[0]),
                Resources.resGFonts[0]);

    }

    /**
     * Variant of paintAnimatedMenuTable that also draws the character sprite resSprs[88] without
     * clipping, so it can overhang the panel. The title is anchored by its left and bottom edges,
     * starting a fifth of its width left of the screen centre.
     */
    public static void paintAnimatedMenuTableMentor(int y, int hParts, int animationCounter, Graphics g) {
        Sprite spr = Resources.resSprs[0];
        Sprite mentor = Resources.resSprs[88];
        int offset = 0;
        int sprW = spr.getWidth();
        int sprH = spr.getHeight();
        int tableW = sprW;
        int tableH = sprH * (hParts + 2);
        int x = MainCanvas.WIDTH - tableW >> 1;
        y = MainCanvas.HEIGHT - tableH >> 1;

        g.setClip(x + offset, y + offset, tableW - offset, tableH - offset);
        g.setColor(0x573c54);
        g.fillRect(x, y, tableW, tableH);

        spr.setFrame(0);
        spr.setPosition(x + offset, y + offset);
        spr.paint(g);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        // Setting the sprite's y to the panel top minus its own height plus sprH lines its bottom
        // edge up with the bottom of the panel's top piece. Its x is a quarter of its width in
        // from the panel's left edge.
        mentor.setPosition(mentor.getWidth() / 4 + x, y - mentor.getHeight() + sprH);
        mentor.setFrame(0);
        mentor.paint(g);
        g.setClip(x + offset, y + offset, tableW - offset, tableH - offset);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

        if (MainCanvas.ES) {
            g.drawImage(Resources.resImgs[51],
                    (MainCanvas.WIDTH >> 1) - Resources.resImgs[51].getWidth() / 5, y
                            + Resources.resImgs[51].getHeight() / 12,
                    Graphics.LEFT | Graphics.BOTTOM);
        } else {
            g.drawImage(Resources.resImgs[28],
                    (MainCanvas.WIDTH >> 1) - Resources.resImgs[28].getWidth() / 5, y
                            + Resources.resImgs[28].getHeight() / 12, Graphics.LEFT
                            | Graphics.BOTTOM);
        }

        // The panel clip is restored so the middle and bottom pieces stay inside the panel.
        g.setClip(x + offset, y + offset, tableW - offset, tableH - offset);

        for (int i = 0; i < hParts; i++) {
            y += sprH;
            spr.setFrame(1);
            spr.setPosition(x + offset, y);
            spr.paint(g);
        }

        spr.setFrame(2);
        spr.setPosition(x + offset, y + sprH - offset);
        spr.paint(g);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

    }

    /**
     * Gives the same left x that the centred panel painters compute: (WIDTH - sprite width) / 2.
     */
    public static int animatedTableLeftBorder() {
        return MainCanvas.WIDTH - Resources.resSprs[0].getWidth() >> 1;
    }

    /**
     * Centres a box of height getInfoTableH(hParts), not the getTableH height of the painted
     * panels. For example, sprH 20, hParts 3 and HEIGHT 320 give (320 - 135) >> 1 = 92.
     */
    public static int animatedTableTopBorder(int hParts) {
        return MainCanvas.HEIGHT - getInfoTableH(hParts) >> 1;
    }

    /**
     * Paints a panel three sprites wide from nine frames in row order: 0–2 top, 3–5 middle, 6–8
     * bottom. animationCounter insets the left, right, top and bottom pieces, pulling the border
     * inward as it grows. Unlike the newer painters, it uses the caller's y as given.
     */
    public static void old_paintAnimatedMenuTable(int y, int hParts, int animationCounter, Graphics g) {
        Sprite spr = Resources.resSprs[0];
        int sprW = spr.getWidth();
        int sprH = spr.getHeight();
        int tableW = sprW * 3;
        int tableH = sprH * (hParts + 2);
        int x = MainCanvas.WIDTH - sprW * 3 >> 1;

        // x moves right by the counter while the width shrinks by the same amount, so the clip's
        // right edge stays at x + tableW and only the left and top edges close in.
        g.setClip(x + animationCounter, y + animationCounter, tableW - animationCounter, tableH - animationCounter);

        spr.setFrame(0);
        spr.setPosition(x + animationCounter, y + animationCounter);
        spr.paint(g);
        spr.setFrame(1);
        spr.setPosition(x + sprW, y + animationCounter);
        spr.paint(g);
        spr.setFrame(2);
        // The right column is placed at x + 2 * sprW and moved left by the counter, mirroring the
        // inset of the left column.
        spr.setPosition((sprW << 1) + x - animationCounter, y + animationCounter);
        spr.paint(g);

        for (int i = 0; i < hParts; i++) {
            y += sprH;
            spr.setFrame(3);
            spr.setPosition(x + animationCounter, y);
            spr.paint(g);
            spr.setFrame(4);
            spr.setPosition(x + sprW, y);
            spr.paint(g);
            spr.setFrame(5);
            spr.setPosition((sprW << 1) + x - animationCounter, y);
            spr.paint(g);
        }

        // Moves y onto the bottom row; subtracting the counter lifts that row so the bottom edge
        // closes in as well.
        y += sprH;
        spr.setFrame(6);
        spr.setPosition(x + animationCounter, y - animationCounter);
        spr.paint(g);
        spr.setFrame(7);
        spr.setPosition(x + sprW, y - animationCounter);
        spr.paint(g);
        spr.setFrame(8);
        spr.setPosition((sprW << 1) + x - animationCounter, y - animationCounter);
        spr.paint(g);

        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    /**
     * Matches the panel height the painters use: one top piece, hParts middle pieces and one
     * bottom piece.
     */
    public static int getTableH(int hParts) {
        return Resources.resSprs[0].getHeight() * (hParts + 2);
    }

    public static int getTableW() {
        return Resources.resSprs[0].getWidth();
    }

    /**
     * Two pieces taller than getTableH, minus 5 pixels; for sprH 20 and hParts 3 that is 20 * 7 -
     * 5 = 135.
     */
    public static int getInfoTableH(int hParts) {
        return Resources.resSprs[0].getHeight() * (hParts + 4) - 5;
    }

    /**
     * Toggles music rather than setting it, flipping MainCanvas.music and saving 0 for off or 1
     * for on through SoundSettings. When introScreen is 2 the call does nothing at all.
     */
    public static void changeMusic(int sound) {
        if (MainCanvas.introScreen != 2) {
            if (MainCanvas.music) {

                // The sound manager is told music is off before Stop is called, and the flag and
                // saved setting follow, so all three agree once this branch ends.
                MainCanvas.soundManager.SetMusicOn(false);
                MainCanvas.music = false;
                MainCanvas.soundManager.Stop();
                SoundSettings.save(0);
            } else {

                MainCanvas.soundManager.SetMusicOn(true);
                MainCanvas.music = true;
                SoundSettings.save(1);
                // The sound argument matters only when turning music on. A value other than
                // SND_MENU or SND_GAME enables and saves music but starts no track.
                if (sound == SND_MENU) {
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                } else if (sound == SND_GAME) {

                    MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                }
            }
        }

    }

    /**
     * Tiles resImgs[1] over the screen; the + 1 covers a partial last tile. For example, width 240
     * and a 64-wide tile give 240 / 64 + 1 = 4 columns spanning 256 pixels. If the image is not
     * loaded, nothing is drawn.
     */
    public static void paintMenuBackground(Graphics g) {
        if (Resources.resImgs[1] != null) {
            for (int i = 0; i < MainCanvas.WIDTH / Resources.resImgs[1].getWidth() + 1; i++) {
                for (int j = 0; j < MainCanvas.HEIGHT / Resources.resImgs[1].getHeight() + 1; j++) {
                    g.drawImage(Resources.resImgs[1], Resources.resImgs[1]
                            .getWidth()
                            * i, Resources.resImgs[1].getHeight() * j, Graphics.TOP | Graphics.LEFT);

                }
            }
        }
    }

    /**
     * Builds a horizontal button from resSprs[77]: left cap, hParts middle pieces and right cap,
     * so the total width is (hParts + 2) sprite widths. Each state owns three consecutive frames,
     * so state 1 uses frames 3, 4 and 5.
     */
    public static void paintShopButton(Graphics g, String text, int x, int y, int hParts, int state) {
        Sprite sprBut = Resources.resSprs[77];
        int stateAddition = state * 3; // three frames per button state

        sprBut.setFrame(stateAddition + 0);
        sprBut.setPosition(x, y);
        sprBut.paint(g);
        for (int i = 0; i < hParts; i++) {
            sprBut.setFrame(stateAddition + 1);
            sprBut.setPosition(x + sprBut.getWidth() * (i + 1), y);
            sprBut.paint(g);
        }
        sprBut.setFrame(stateAddition + 2);
        sprBut.setPosition(x + sprBut.getWidth() * (hParts + 1), y);
        sprBut.paint(g);

        int vectorW = (hParts + 2) * sprBut.getWidth();
        // Wraps the label to the button's full width in font 2, so a long label becomes several
        // lines rather than being cut off.
        Vector vecText = separateTextToLines(text, vectorW, Resources.resGFonts[2]);
        int vectorH = vecText.size() * Resources.resGFonts[2].getHeight();

        // Vertical centring relies on precedence to compute (button height - text height) / 2. For
        // example, a 30-pixel button with two 10-pixel lines puts the text 5 pixels down.
        drawCenteredText(g, x, y + (sprBut.getHeight() - vectorH >> 1), (hParts + 2) * sprBut.getWidth(), vecText,
                Resources.resGFonts[2]);
    }

    /**
     * Draws a vertical track of heightParts pieces, centred on the screen, with its right edge
     * flush against the table's right edge, then places the cursor image along it by percentage.
     */
    public static void paintScrollbar(Graphics g, int heightParts, int percentage) {
        Sprite scrollSpr = Resources.resSprs[74];
        // The screen width minus the table's side margin gives the table's right edge, and
        // subtracting the sprite width keeps the track inside it. For example, width 240 and a
        // 200-wide table put the track at 220 - sprite width.
        int scrollbarPosX = MainCanvas.WIDTH - (MainCanvas.WIDTH - getTableW() >> 1) - scrollSpr.getWidth();
        int scrollbarFullHeight = heightParts * scrollSpr.getHeight();
        int scrollbarPointerMinY = (MainCanvas.HEIGHT - scrollbarFullHeight) >> 1;
        int scrollbarPointerMaxY = scrollbarPointerMinY + scrollbarFullHeight
                - Resources.resImgs[30].getHeight();
        // This works out to range * percentage / 100 with integer truncation. A range of 100 and
        // 50 percent gives 100000 / 100 = 1000, times 50 = 50000, divided by 1000 = 50. Values
        // outside 0..100 are not clamped, so the cursor can be drawn past either end.
        int scrollbarPointerPosY = (scrollbarPointerMaxY - scrollbarPointerMinY) * 1000 / 100 * percentage / 1000;

        // draw ramp
        int frame = 0;
        // Piece 0 uses frame 0, later pieces frame 1, and the last piece frame 2. Because the
        // last-piece test runs second, a one-piece track shows only frame 2.
        for (int i = 0; i < heightParts; i++) {
            if (i > 0) {
                frame = 1;
            }

            if (i == heightParts - 1) {
                frame = 2;
            }

            scrollSpr.setFrame(frame);
            scrollSpr.setPosition(scrollbarPosX, i * scrollSpr.getHeight() + scrollbarPointerMinY);
            scrollSpr.paint(g);
        }

        // draw movable cursor
        g.drawImage(Resources.resImgs[30], scrollbarPosX, scrollbarPointerMinY
                + scrollbarPointerPosY, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Wraps text greedily at spaces, measuring each candidate line with gFont and returning a
     * Vector of char arrays. A "^" token forces a break and is itself dropped. The last
     * accumulated line is always appended, so the result has at least one element. A single word
     * wider than maxLineWidth is kept whole on its own line, preceded by an empty line when it is
     * the first word.
     */
    public static Vector separateTextToLines(String text, int maxLineWidth, GFont gFont) {
        Vector lines = new Vector();
        String acceptableStr = "";
        String tmpStr = "";
        StringTokenizer st = new StringTokenizer(text, " ");

        while (st.hasMoreTokens()) {
            String tokenStr = st.nextToken();
            // The == compares identity with the "" literal; it holds at the start and after a "^"
            // break, since both assign that literal, so no leading space is added to a new line.
            tmpStr += ((tmpStr == "") ? "" : " ") + tokenStr;
            // When the next word would overflow, or the token is "^", the last fitting text
            // becomes a finished line. For example, if "the castle" fits but "the castle gate"
            // does not, "the castle" is emitted and "gate" starts the next line.
            if ((gFont.stringWidth(tmpStr.toCharArray()) <= maxLineWidth) && (!tokenStr.equals("^"))) {
                acceptableStr = new String(tmpStr);
            } else {
                if (tokenStr.equals("^")) {
                    tokenStr = "";
                }
                lines.addElement(new String(acceptableStr).toCharArray());
                // Resetting both strings to the token starts the next line with the word that
                // overflowed, so that word is not lost.
                tmpStr = tokenStr; // remember token that will be discarded
                                   // during the check
                acceptableStr = tokenStr;
            }
        }
        lines.addElement(new String(acceptableStr).toCharArray());

        return lines;
    }

    /**
     * Draws lines top-left aligned, one font height apart. Each element must be a char array, as
     * produced by separateTextToLines, or the cast fails.
     */
    public static void drawSeparatedText(Graphics g, int x, int y, Vector textLines, GFont gFont) {
        int fontHeight = gFont.getHeight();
        int linesCount = textLines.size();

        for (int i = 0; i < linesCount; i++) {
            gFont.drawString(g, (char[]) textLines.elementAt(i), x, y + i * fontHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Passes the horizontal middle of the box as x and leaves the centring to GFont through the
     * anchor value. Lines stack downward one font height apart from y.
     */
    public static void drawCenteredText(Graphics g, int x, int y, int width, Vector textLines, GFont gFont) {
        int fontHeight = gFont.getHeight();
        int linesCount = textLines.size();

        for (int i = 0; i < linesCount; i++) {
            gFont.drawString(g, (char[]) textLines.elementAt(i), x + (width >> 1), y + i * fontHeight, 80);
        }
    }

    /**
     * Shows one line in a clipped box and, when the text is wider than the box, slides it left by
     * animCounter until its end is reached, then holds. For example, width 100 and text 160 give
     * an overflow of 60; animCounter 25 shifts the text by 25, while 80 stops at 60. Text that
     * fits is never shifted.
     */
    public static void drawScrollingText(Graphics g, int animCounter, int x, int y, int width, char[] text, GFont gFont) {
        int fontHeight = gFont.getHeight();
        int stringWidth = gFont.stringWidth(text);
        int localx = stringWidth - width;
        int posx = x;

        if (localx > 0) {
            if (animCounter > localx) {
                posx = x - localx;
            } else {
                posx = x - animCounter;
            }
        }

        // The clip is exactly one line tall, so the scrolled text cannot draw outside the box; the
        // full-screen clip is restored afterwards.
        g.setClip(x, y, width, fontHeight);
        gFont.drawString(g, text, posx, y, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
    }

    /**
     * Maps touches in the bottom strip, two soft-key heights tall, onto soft-key releases. Touches
     * in the left zone, two key widths wide, send code -6 and those in the matching right zone
     * send -7; touches between or above are ignored. The confirmation sound plays only when
     * MainCanvas.music is on.
     */
    public static void fnTouch(int touchX, int touchY) {
        if (touchY > MainCanvas.HEIGHT - (Resources.resSprs[3].getHeight() << 1)) {
            if (touchX < Resources.resSprs[3].getWidth() << 1) {
                X.mainCanvas.keyReleased(-6);
                if (MainCanvas.music) {
                    SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
                }
            } else if (touchX > MainCanvas.WIDTH - (Resources.resSprs[3].getWidth() << 1)) {
                X.mainCanvas.keyReleased(-7);
                if (MainCanvas.music) {
                    SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NEGATIVE]);
                }
            }
        }
    }

    /**
     * Selects layout and speed values by exact screen width, sometimes refined by height, with the
     * first matching branch winning and unmatched widths falling to the final else. Fields a
     * branch does not assign keep their prior values. calculateValues runs last and reassigns all
     * seven speed fields from the screen height, so changes to those speeds take effect only
     * through it.
     */
    public static void setPort() {

        if (MainCanvas.WIDTH == 240) {

            if (MainCanvas.HEIGHT == 260) {
                ITEM_X = 58;
                ITEM2_X = 58;
                MENU_RADIUS = 10;
            } else {
                ITEM_X = 35;
                ITEM2_X = 40;
                MENU_RADIUS = 13;
            }

            STAFF_RADIUS = 35;
            STAFF_GEM_H = 5;

            SHOT_SPEED = 6;

            GHOST_SPEED = 10;
            ORC_SPEED = 10;
            BAT_SPEED = 14;
            GOLEM_SPEED = 6;
            CANNON_SPEED = 3;
            BOSS_SPEED = 8;

            AVATAR_OFFSET = -6;

        } else if (MainCanvas.WIDTH == 176) {

            ITEM_X = 25;
            ITEM2_X = 25;
            MENU_RADIUS = 10;

            STAFF_RADIUS = 35;
            STAFF_GEM_H = 5;

            SHOT_SPEED = 4;
            GHOST_SPEED = 7;
            ORC_SPEED = 7;
            BAT_SPEED = 10;
            GOLEM_SPEED = 4;
            CANNON_SPEED = 2;

            BOSS_SPEED = 6;

            AVATAR_OFFSET = -6;

        } else if (MainCanvas.WIDTH == 208) {

            ITEM_X = 35;
            ITEM2_X = 35;
            MENU_RADIUS = 10;

            STAFF_RADIUS = 35;
            STAFF_GEM_H = 5;

            SHOT_SPEED = 4;
            GHOST_SPEED = 7;
            ORC_SPEED = 7;
            BAT_SPEED = 10;
            GOLEM_SPEED = 4;
            CANNON_SPEED = 2;

            BOSS_SPEED = 6;

            AVATAR_OFFSET = -6;

        } else if (MainCanvas.WIDTH == 128) {

            ITEM_X = 15;
            ITEM2_X = 15;
            MENU_RADIUS = 8;

            STAFF_RADIUS = 20;
            STAFF_GEM_H = 5;

            SHOT_SPEED = 3;
            GHOST_SPEED = 5;
            ORC_SPEED = 5;
            BAT_SPEED = 7;
            GOLEM_SPEED = 3;
            CANNON_SPEED = 1;

            BOSS_SPEED = 5;

            AVATAR_OFFSET = 0;

            STAT_ITEM_H = 16;
            CLASSIC_ITEM_H = 16;

        } else if (MainCanvas.WIDTH == 480) {

            if (MainCanvas.HEIGHT == 320) {
                ITEM_X = 155;
                ITEM2_X = 160;
                MENU_RADIUS = 13;

                STAFF_RADIUS = 50;
                STAFF_GEM_H = 7;

                SHOT_SPEED = 6;

                GHOST_SPEED = 10;
                ORC_SPEED = 10;
                BAT_SPEED = 14;
                GOLEM_SPEED = 6;
                CANNON_SPEED = 3;
                BOSS_SPEED = 4;

                AVATAR_OFFSET = -6;
            } else if (MainCanvas.HEIGHT == 360) {
                ITEM_X = 155;
                ITEM2_X = 160;
                MENU_RADIUS = 13;

                STAFF_RADIUS = 50;
                STAFF_GEM_H = 7;

                SHOT_SPEED = 6;

                GHOST_SPEED = 10;
                ORC_SPEED = 10;
                BAT_SPEED = 14;
                GOLEM_SPEED = 6;
                CANNON_SPEED = 3;
                BOSS_SPEED = 8;

                AVATAR_OFFSET = -6;
            } else {
                ITEM_X = 70;
                ITEM2_X = 70;
                MENU_RADIUS = 26;

                STAFF_RADIUS = 80;
                STAFF_GEM_H = 15;

                SHOT_SPEED = 12;

                GHOST_SPEED = 20;
                ORC_SPEED = 20;
                BAT_SPEED = 28;
                GOLEM_SPEED = 12;
                CANNON_SPEED = 6;
                BOSS_SPEED = 16;

                AVATAR_OFFSET = -10;
            }

        } else if (MainCanvas.WIDTH == 360) {

            ITEM_X = 50;
            ITEM2_X = 50;
            MENU_RADIUS = 22;

            STAFF_RADIUS = 60;
            STAFF_GEM_H = 12;

            SHOT_SPEED = 12;
            GHOST_SPEED = 20;
            ORC_SPEED = 20;
            BAT_SPEED = 28;
            GOLEM_SPEED = 12;
            CANNON_SPEED = 6;
            BOSS_SPEED = 16;

            AVATAR_OFFSET = -10;

            STAT_ITEM_H = 45;
        } else if (MainCanvas.WIDTH == 320) {
            // The 320x480 case assigns only item positions, radii, gem height and shot speed. The
            // remaining fields keep whatever they held before this call.
            if (MainCanvas.HEIGHT != 480) {
                ITEM_X = 50;
                ITEM2_X = 50;
                MENU_RADIUS = 12;

                STAFF_RADIUS = 35;
                STAFF_GEM_H = 6;

                SHOT_SPEED = 4;
                GHOST_SPEED = 7;
                ORC_SPEED = 7;
                BAT_SPEED = 10;
                GOLEM_SPEED = 4;
                CANNON_SPEED = 2;
                BOSS_SPEED = 6;

                AVATAR_OFFSET = -10;

                STAT_ITEM_H = 30;
            } else {
                ITEM_X = 50;
                ITEM2_X = 50;
                MENU_RADIUS = 12;

                STAFF_RADIUS = 35;
                STAFF_GEM_H = 14;

                SHOT_SPEED = 4;
            }
        } else if (MainCanvas.WIDTH == 540) {

            CLASSIC_ITEM_H = 70;

            ITEM_X = 70;
            ITEM2_X = 70;
            MENU_RADIUS = 26;

            STAFF_RADIUS = 80;
            STAFF_GEM_H = 15;

            SHOT_SPEED = 15;
            GHOST_SPEED = 25;
            ORC_SPEED = 25;
            BAT_SPEED = 36;
            GOLEM_SPEED = 15;
            CANNON_SPEED = 7;
            BOSS_SPEED = 20;
        } else if (MainCanvas.WIDTH == 600) {

            ITEM_X = 90;
            ITEM2_X = 110;
            MENU_RADIUS = 42;

            STAFF_RADIUS = 80;
            STAFF_GEM_H = 15;

            SHOT_SPEED = 12;
            GHOST_SPEED = 28;
            ORC_SPEED = 28;
            BAT_SPEED = 56;
            GOLEM_SPEED = 20;
            CANNON_SPEED = 14;
            BOSS_SPEED = 24;

            AVATAR_OFFSET = -30;

            STAT_ITEM_H = 65;
            CLASSIC_ITEM_H = 70;

        } else if (MainCanvas.WIDTH == 640) {

            ITEM_X = 90;
            ITEM2_X = 110;
            MENU_RADIUS = 36;

            STAFF_RADIUS = 80;
            STAFF_GEM_H = 15;

            SHOT_SPEED = 12;
            GHOST_SPEED = 28;
            ORC_SPEED = 28;
            BAT_SPEED = 36;
            GOLEM_SPEED = 20;
            CANNON_SPEED = 14;
            BOSS_SPEED = 24;

            AVATAR_OFFSET = -30;

            STAT_ITEM_H = 65;

        } else if (MainCanvas.WIDTH == 720) {

            ITEM_X = 90;
            ITEM2_X = 110;
            MENU_RADIUS = 36;

            STAFF_RADIUS = 95;
            STAFF_GEM_H = 20;

            SHOT_SPEED = 12;
            GHOST_SPEED = 28;
            ORC_SPEED = 28;
            BAT_SPEED = 36;
            GOLEM_SPEED = 20;
            CANNON_SPEED = 14;
            BOSS_SPEED = 24;

            AVATAR_OFFSET = -30;

            STAT_ITEM_H = 65;
            CLASSIC_ITEM_H = 70;
        } else if (MainCanvas.WIDTH == 320) {

            ITEM_X = 80;
            ITEM2_X = 90;
            MENU_RADIUS = 30;

            STAFF_RADIUS = 60;
            STAFF_GEM_H = 12;

            SHOT_SPEED = 12;
            GHOST_SPEED = 20;
            ORC_SPEED = 20;
            BAT_SPEED = 28;
            GOLEM_SPEED = 12;
            CANNON_SPEED = 6;
            BOSS_SPEED = 16;

            AVATAR_OFFSET = -30;

            STAT_ITEM_H = 65;
            CLASSIC_ITEM_H = 70;

            ITEM_X = 50;
            ITEM2_X = 50;
            MENU_RADIUS = 22;

            STAFF_RADIUS = 60;
            STAFF_GEM_H = 12;

            SHOT_SPEED = 12;
            GHOST_SPEED = 20;
            ORC_SPEED = 20;
            BAT_SPEED = 28;
            GOLEM_SPEED = 12;
            CANNON_SPEED = 6;
            BOSS_SPEED = 16;

            AVATAR_OFFSET = -10;

            STAT_ITEM_H = 45;
        } else if (MainCanvas.WIDTH == 900) {

            ITEM2_X = 110;
            MENU_RADIUS = 36;

            STAFF_RADIUS = 108;
            STAFF_GEM_H = 28;

            SHOT_SPEED = 15;
            GHOST_SPEED = 28;
            ORC_SPEED = 28;
            BAT_SPEED = 56;
            GOLEM_SPEED = 20;
            CANNON_SPEED = 14;
            BOSS_SPEED = 24;

            AVATAR_OFFSET = -30;

            STAT_ITEM_H = 65;
            CLASSIC_ITEM_H = 70;
        } else if (MainCanvas.WIDTH == 1280) {
            // When the KINDLE_DEV flag is set, only five fields are assigned here; the rest keep
            // their earlier values.
            if (X.KINDLE_DEV) {
                ITEM2_X = 110;
                MENU_RADIUS = 36;

                STAFF_RADIUS = 108;
                STAFF_GEM_H = 25;

                SHOT_SPEED = 15;

            } else if (MainCanvas.HEIGHT == 1836) {
                ITEM_X = 100;
                ITEM2_X = 120;
                MENU_RADIUS = 42;

                STAFF_RADIUS = 220;
                STAFF_GEM_H = 30;
                SHOT_SPEED = 28;
                GHOST_SPEED = 31;
                ORC_SPEED = 31;
                BAT_SPEED = 59;
                GOLEM_SPEED = 23;
                CANNON_SPEED = 17;
                BOSS_SPEED = 27;

                AVATAR_OFFSET = -30;

                STAT_ITEM_H = 65;
                CLASSIC_ITEM_H = 70;
            } else {

                ITEM_X = 100;
                ITEM2_X = 120;
                MENU_RADIUS = 42;

                STAFF_RADIUS = 220;
                STAFF_GEM_H = 30;

                SHOT_SPEED = 12;

                GHOST_SPEED = 28;
                ORC_SPEED = 28;
                BAT_SPEED = 56;
                GOLEM_SPEED = 20;
                CANNON_SPEED = 14;
                BOSS_SPEED = 24;

                AVATAR_OFFSET = -30;

                STAT_ITEM_H = 65;
                CLASSIC_ITEM_H = 70;
            }
        } else if (MainCanvas.WIDTH == 1080) {

            if (MainCanvas.HEIGHT == 1776) {
                ITEM_X = 100;
                ITEM2_X = 120;
                MENU_RADIUS = 48;

                STAFF_RADIUS = 92;
                STAFF_GEM_H = 35;

                SHOT_SPEED = 21;
                GHOST_SPEED = 49;
                ORC_SPEED = 50;
                BAT_SPEED = 68;
                GOLEM_SPEED = 39;
                CANNON_SPEED = 33;
                BOSS_SPEED = 45;

                AVATAR_OFFSET = -30;

                STAT_ITEM_H = 65;
                CLASSIC_ITEM_H = 70;
            } else {
                ITEM_X = 90;
                ITEM2_X = 110;
                MENU_RADIUS = 48;

                STAFF_RADIUS = 92;
                STAFF_GEM_H = 35;

                SHOT_SPEED = 18;
                GHOST_SPEED = 30;
                ORC_SPEED = 30;
                BAT_SPEED = 42;
                GOLEM_SPEED = 18;
                CANNON_SPEED = 9;
                BOSS_SPEED = 24;

                AVATAR_OFFSET = -30;

                STAT_ITEM_H = 65;
                CLASSIC_ITEM_H = 70;
            }
        } else if (MainCanvas.WIDTH == 800) {

            System.out.println("XOOOOOOOOM");
            ITEM_X = 90;
            ITEM2_X = 110;
            MENU_RADIUS = 36;

            STAFF_RADIUS = 105;
            STAFF_GEM_H = 25;

            SHOT_SPEED = 15;
            GHOST_SPEED = 28;
            ORC_SPEED = 28;
            BAT_SPEED = 35;
            GOLEM_SPEED = 20;
            CANNON_SPEED = 14;
            BOSS_SPEED = 24;

            AVATAR_OFFSET = -30;

            STAT_ITEM_H = 65;
            CLASSIC_ITEM_H = 70;
        } else {
            // other device resolution
            ITEM_X = 90;
            ITEM2_X = 110;
            MENU_RADIUS = 48;

            STAFF_RADIUS = 92;
            STAFF_GEM_H = 35;

            SHOT_SPEED = 18;
            GHOST_SPEED = 37;
            ORC_SPEED = 37;
            BAT_SPEED = 45;
            GOLEM_SPEED = 29;
            CANNON_SPEED = 23;
            BOSS_SPEED = 33;

            AVATAR_OFFSET = -30;

            STAT_ITEM_H = 65;
            CLASSIC_ITEM_H = 70;
        }

        // Must come after the branch above, because it overwrites the speed fields that the branch
        // just set.
        calculateValues();

    }

    // derives all movement speeds from the screen height
    private static void calculateValues() {
        // For example, HEIGHT 320 gives SHOT 320 / 53.33 = 6.0004, cast to 6. Then GHOST and ORC
        // are 10, BAT is 15, GOLEM is 6, CANNON is 3 and BOSS is 8. Each cast truncates, and every
        // other speed is scaled from the already truncated SHOT_SPEED. Any height below 54 gives
        // SHOT_SPEED 0, which makes every speed 0.
        int height = MainCanvas.HEIGHT;
        double speedIndex = 53.33;
        double batIndex = 2.55;
        double orcIndex = 1.67;
        // Sharing the factor keeps ghosts and orcs at identical speeds.
        double ghostIndex = orcIndex; // 1.67;
        double golemIndex = 1.00;
        double cannonIndex = 0.5;
        double bossIndex = 1.35;

        Common.SHOT_SPEED = (int) (height / speedIndex);
        Common.GHOST_SPEED = (int) (Common.SHOT_SPEED * ghostIndex);
        Common.ORC_SPEED = (int) (Common.SHOT_SPEED * orcIndex);
        Common.BAT_SPEED = (int) (Common.SHOT_SPEED * batIndex);
        Common.GOLEM_SPEED = (int) (Common.SHOT_SPEED * golemIndex);
        Common.CANNON_SPEED = (int) (Common.SHOT_SPEED * cannonIndex);
        Common.BOSS_SPEED = (int) (Common.SHOT_SPEED * bossIndex);
    }
}
