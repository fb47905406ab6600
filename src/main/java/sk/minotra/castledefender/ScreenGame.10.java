package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.screen.IScreen;

public class ScreenGame implements IScreen {

    private int INT_NULL;
    private int MAX_SHOTS;
    private int backgroundPosCounter;
    private boolean shakeBackground;
    public static int mode;
    private int additionalTowerLvl;
    private int[] critX, critY;
    private int[] shotX;
    private int[] shotY;
    private int[] towerOneShotX;
    private int[] towerOneShotY;
    private int[] towerTwoShotX;
    private int[] towerTwoShotY;
    private int[] shotRadius;
    private int[] shotFromTower;
    private int activeStaff;
    private int STATE_WALK;
    private int STATE_ATTACK;
    private int STATE_WAIT;
    private int STATE_DEAD;
    private int STATE_JUMP;
    private int STATE_HIDE;
    private int STATE_SHOW;
    private int bossWalkAnimationCounter;
    private int bossHeight;
    private int bossWidth;
    private boolean bossInited;
    private boolean bossLoaded;
    private int bossJumpCounter;
    private int bossState;
    private long bossHealth;
    private long bossMaxHealth;
    Sprite spr;
    private int bossPositionX;
    private int bossPositionY;
    private int towerResId;
    private int towerFenceResId;
    private int towerAddResId;
    private int bossShotPositionX;
    private int bossShotPositionY;
    private int towerAnimation;
    private int towerUpgradeTimeout;
    private int bossCorpseFrame;
    private int bossCorpsePositionX;
    private int bossCorpsePositionY;
    private boolean showNewTower;

    public void paintWall(Graphics g) {
        int towerW = Resources.resSprs[towerResId].getWidth();
        int towerH = Resources.resSprs[towerResId].getHeight();
        int towerFenceW = Resources.resSprs[towerFenceResId].getWidth();
        int towerFenceH = Resources.resSprs[towerFenceResId].getHeight();
        // Base drop of the tower and fence is a sixth of the tower height; a tower 60 high sits 10
        // px lower.
        int towerFenceAdjust = towerH / 6;
        if (shakeBackground) {
            // The counter is advanced before the checks, so ticks 1 to 4 shift by -1, -2, +2, +4.
            // The shake ends only when the counter reaches exactly 5.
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
                towerFenceAdjust = towerH / 6;
            }
        }

        // The right fence starts one tower width right of centre and repeats every fence width
        // until it passes the screen edge.
        int towerFencePosFR = (MainCanvas.WIDTH >> 1) + towerW;
        for (int i = (towerFencePosFR); i <= (MainCanvas.WIDTH); i += towerFenceW) {
            // On the right, the third tile is replaced by the add-on once additionalTowerLvl
            // exceeds 1. The add-on is raised by its height difference so its bottom lines up with
            // the fence; add-on 50 over fence 30 lifts it 20 px.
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
        int towerFencePosBR = (MainCanvas.WIDTH >> 1) - towerW;
        // Running down to -towerW covers a partly visible tile at the left edge. The add-on
        // appears here from level 1, and the fence tile is still painted over it.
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

        // The tower is drawn as two halves meeting at the screen centre: towerResId to the left,
        // towerResId + 10 to the right.
        Sprite towR = Resources.resSprs[towerResId];
        towR.setFrame(0);
        towR.setTransform(Sprite.TRANS_NONE);
        towR.setPosition((MainCanvas.WIDTH >> 1) - towerW, MainCanvas.HEIGHT - towerH + towerFenceAdjust + towerAnimation);
        towR.paint(g);
        Sprite towL = Resources.resSprs[towerResId + 10];
        towL.setPosition(MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT - towerH + towerFenceAdjust + towerAnimation);
        towL.paint(g);

        if (mode == 0) {
            Resources.resSprs[7].setPosition(MainCanvas.WIDTH - Resources.resSprs[7].getWidth() - 2, MainCanvas.HEIGHT - Resources.resSprs[7].getHeight() - 2);
            Resources.resSprs[7].paint(g);
        }
        // The upgrade table appears once the upgrade timeout passes 20 ticks, or whenever
        // showNewTower is set.
        if (((Player.towerWasUpgraded && towerUpgradeTimeout > 20) || showNewTower)) {
            Common.paintTowerUpgradeTable(MainCanvas.HEIGHT, 0, 0, g);
        }
    }

    public void paintMirrorTower(Graphics g, Image img, int x, int y) {
        int srcW = img.getWidth();
        int srcH = img.getHeight();
        Image mirror = Image.createImage(srcW, srcH);
        Graphics mirrorG = mirror.getGraphics();

        // copy the source one column at a time into a horizontally mirrored image
        int mx;
        for (mx = 0; mx < srcW; ++mx) {
            // The clip limits each draw to a one-pixel column, and the offset mx * 2 - srcW places
            // source column srcW - mx there; with srcW 40, column 10 receives source column 30.
            mirrorG.setClip(mx, 0, 1, srcH);
            mirrorG.drawImage(img, mx * 2 - srcW, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void paintBoss(Graphics g) {
        if (bossInited && bossLoaded) {
            int bossFrame = 0;
            if (bossState == STATE_WALK) {
                spr = Resources.resSprs[125];
                // Each walk frame is held for four ticks; counter 13 gives 13 % 16 = 13, then 13
                // >> 2 = frame 3.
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

                // Steps 0-7 raise frames 0 to 3 and steps 9-16 play them back from 3 to 0, each
                // frame held for two steps. Any other step value leaves frame 0.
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

            // Jump step 8 is the frame where the boss is not drawn at all, and a dead boss is
            // never drawn here. spr keeps the last sprite between calls, so a state matching no
            // branch reuses it; only a first call with no sprite falls back to index 45.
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
                        // Scaling by 100000 keeps precision through the integer divisions. With a
                        // bar 40 wide, max health 300 and health 150: 100000 * 40 / 300 = 13333,
                        // times 150 = 1999950, divided by 100000 = 19 px of fill.
                        int tStep = (int) ((100000 * tWidth / bossMaxHealth)* bossHealth/ 100000L);
                        tWidth = (bossWidth - tWidth) >> 1;
                        Resources.resSprs[ 6 ].setFrame(0);
                        Resources.resSprs[ 6 ].setPosition(bossPositionX + tWidth, bossPositionY - (bossHeight / 8));
                        Resources.resSprs[ 6 ].paint(g);
                        // Frame 1 is the fill, clipped to tStep pixels starting 2 px inside the
                        // frame drawn by frame 0. The clip is then restored to the full screen so
                        // later painting is not cut off.
                        g.setClip(bossPositionX + tWidth + 2, bossPositionY - (bossHeight / 8), tStep, MainCanvas.HEIGHT);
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

    public void paintBossCorpse(Graphics g) {
        // An X equal to INT_NULL marks no corpse. The image is anchored by its right edge and
        // vertical centre.
        if (bossInited && bossLoaded && (bossCorpsePositionX != INT_NULL)) {
            spr = Resources.resSprs[83];
            g.drawImage(Resources.resImgs[bossCorpseFrame], bossCorpsePositionX, bossCorpsePositionY, Graphics.VCENTER | Graphics.RIGHT);
        }
    }

    public void paintShot(Graphics g) {
        int shotW = Resources.resSprs[5].getWidth();
        int shotH = Resources.resSprs[5].getHeight();
        for (int i = 0; i < MAX_SHOTS; i++) {
            // A slot whose radius is INT_NULL is free.
            if (shotRadius[i] != INT_NULL) {
                int frame = 4;
                // Only shots with shotFromTower below 1 take a staff-specific frame (staff 9, 10,
                // 11 give 2, 0, 3); all others keep frame 4. Each active slot draws three copies
                // at their own coordinates, centred by half the sprite size.
                if ((shotFromTower[i] < 1) && (activeStaff != INT_NULL)) {
                    if (activeStaff == 9) {
                        frame = 2;
                    }
                    if (activeStaff == 10) {
                        frame = 0;
                    }
                    if (activeStaff == 11) {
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

    public void paintCrit(Graphics g) {
        // Crit slots are a fixed 50, so critX and critY must hold at least 50 entries.
        for (int i = 0; i < 50; i++) {
            if (critX[i] != INT_NULL) {
                g.drawImage(Resources.resImgs[13], critX[i], critY[i], Graphics.BOTTOM | Graphics.BASELINE);
            }
        }
    }
    int a;
}
