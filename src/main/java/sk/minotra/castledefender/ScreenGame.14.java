package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;

public class ScreenGame implements IScreen {

	public static int mode;
	static int[] SIN_TABLE;
	public static final int[] AtanTable;
	private int[][] cannonExplosionCounter;
	private boolean[][] enemyAlreadyMoved;
	private int[][] enemyAtackCounter;
	private int[][] enemyFireCounter;
	private int[][] enemyFrostCounter;
	private int[][] enemyHealth;
	private int[][] enemyPoisonCounter;
	private int[][] enemyState;
	private int[][] enemyType;
	private int[][] enemyX;
	private int[][] enemyY;
	private int staffBgBottom;
	private int staffBgTop;
	private int staffTop;
	private int towerAddResId;
	private int generateWaveCounter;
	private int aimingAngle;
	private int shotCounter;
	private int MAX_SHOTS;
	private int MAX_LAYERS;
	private int MAX_ENEMIES;
	private int menuSelected;
	public int paintAimX, paintAimY;
	int touch;
	MainCanvas mainCanvas;

	public void paintAim(final Graphics g) {
		final int aimW = 5, aimH = 5;
		int i = Common.STAFF_RADIUS;
		int aimX, aimY;
		int radius;
		// The staff pulls back one pixel per shot counter step, capped at 5, e.g. shotCounter 3
		// gives STAFF_RADIUS-3.
		if (shotCounter < 5)
			radius = Common.STAFF_RADIUS - shotCounter; else radius = Common.STAFF_RADIUS - 5;
		aimX = getAimArcX(aimingAngle, radius);
		aimY = getAimArcY(aimingAngle, radius);

		// Stored so other code can read where the aim was last drawn.
		paintAimX = aimX;
		paintAimY = aimY;
		g.setColor(0x523904);
		g.fillArc(aimX - 2, aimY - 2, aimW, aimH, 0, 360);
		// Later fills paint over earlier ones, so this order sets which colour shows. The ±n
		// degree offsets set each triangle's width.
		g.fillTriangle(getAimArcX(aimingAngle - 3, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 3, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 3, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 3, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, 0), getAimArcY(aimingAngle, 0));

		g.setColor(staffBgTop);
		g.fillTriangle(getAimArcX(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, (Common.STAFF_GEM_H << 1) + radius), getAimArcY(aimingAngle, (Common.STAFF_GEM_H << 1) + radius));
		g.setColor(staffTop);
		g.fillTriangle(getAimArcX(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, (Common.STAFF_GEM_H << 1) + radius), getAimArcY(aimingAngle, (Common.STAFF_GEM_H << 1) + radius));

		g.setColor(0x523904);
		g.fillTriangle(
													   getAimArcX(aimingAngle - 6, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 6, Common.STAFF_GEM_H + radius),
													   getAimArcX(aimingAngle + 6, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 6, Common.STAFF_GEM_H + radius),
													   getAimArcX(aimingAngle, radius - (Common.STAFF_GEM_H >> 1)), getAimArcY(aimingAngle, radius - (Common.STAFF_GEM_H >> 1)));

		g.setColor(this.staffBgBottom);
		g.fillTriangle(getAimArcX(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 5, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, radius), getAimArcY(aimingAngle, radius));
		g.setColor(this.staffBgBottom);
		g.fillTriangle(getAimArcX(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle - 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle + 2, Common.STAFF_GEM_H + radius), getAimArcX(aimingAngle, radius), getAimArcY(aimingAngle, radius));

		g.setColor(0x523904);
		g.fillTriangle(getAimArcX(aimingAngle - 2, radius), getAimArcY(aimingAngle - 2, radius),
													   getAimArcX(aimingAngle + 2, radius), getAimArcY(aimingAngle + 2, radius),
													   getAimArcX(aimingAngle, Common.STAFF_GEM_H + radius), getAimArcY(aimingAngle, Common.STAFF_GEM_H + radius));

	}

	/**
	 * Staffs 9, 10 and 11 get their own palette. Every other value, including unknown ones, falls
	 * back to the default.
	 */
	public void setStaffColor(final int staff) {
		switch (staff) {
			case 9:
				staffTop = 0xFF7346;
				staffBgTop = 0xFD3E01;
				staffBgBottom = 0xAE2700;
				break;
			case 10:
				staffTop = 0xFFFA7F;
				staffBgTop = 0xFFE101;
				staffBgBottom = 0xCEB202;
				break;
			case 11:
				staffTop = 0x7EFF7E;
				staffBgTop = 0x00FF00;
				staffBgBottom = 0x00AC00;
				break;
			default:
				staffTop = 0x80F8FF;
				staffBgTop = 0x00F1FF;
				staffBgBottom = 0x049BA4;
		}
	}

	/**
	 * Every per-enemy array must be exchanged here. An array left out would leave that field
	 * attached to the wrong slot after a swap. Both slots must be in the same layer.
	 */
	public void swapEnemies(final int layer, final int ID1, final int ID2) {
		int x, y, type, state, health, frost, fire, poison, attack, explode;
		boolean moved;
		x = enemyX[layer][ID1];
		y = enemyY[layer][ID1];
		type = enemyType[layer][ID1];
		state = enemyState[layer][ID1];
		health = enemyHealth[layer][ID1];
		frost = enemyFrostCounter[layer][ID1];
		fire = enemyFireCounter[layer][ID1];
		poison = enemyPoisonCounter[layer][ID1];
		attack = enemyAtackCounter[layer][ID1];
		moved = enemyAlreadyMoved[layer][ID1];
		explode = cannonExplosionCounter[layer][ID1];

		enemyX[layer][ID1] = enemyX[layer][ID2];
		enemyY[layer][ID1] = enemyY[layer][ID2];
		enemyType[layer][ID1] = enemyType[layer][ID2];
		enemyState[layer][ID1] = enemyState[layer][ID2];
		enemyHealth[layer][ID1] = enemyHealth[layer][ID2];
		enemyFrostCounter[layer][ID1] = enemyFrostCounter[layer][ID2];
		enemyFireCounter[layer][ID1] = enemyFireCounter[layer][ID2];
		enemyPoisonCounter[layer][ID1] = enemyPoisonCounter[layer][ID2];
		enemyAtackCounter[layer][ID1] = enemyAtackCounter[layer][ID2];

		enemyAlreadyMoved[layer][ID1] = enemyAlreadyMoved[layer][ID2];
		cannonExplosionCounter[layer][ID1] = cannonExplosionCounter[layer][ID2];

		enemyX[layer][ID2] = x;
		enemyY[layer][ID2] = y;
		enemyType[layer][ID2] = type;
		enemyState[layer][ID2] = state;
		enemyHealth[layer][ID2] = health;
		enemyFrostCounter[layer][ID2] = frost;
		enemyFireCounter[layer][ID2] = fire;
		enemyPoisonCounter[layer][ID2] = poison;
		enemyAtackCounter[layer][ID2] = attack;

		enemyAlreadyMoved[layer][ID2] = moved;
		cannonExplosionCounter[layer][ID2] = explode;
	}

	@Override
	public void pointerPressed(final int x, final int y) {
		// Mode 0 handles gameplay touches and mode 1 the three-icon choice. Other modes only reach
		// fnTouch below.
		switch (mode) {
			case 0:
				// The top strip, as tall as resImgs[17], is split into three consumable zones by
				// screen thirds.
				if (y <= Resources.resImgs[17].getHeight()) {
					if (x < MainCanvas.WIDTH / 3 + Resources.resSprs[75].getWidth()) {
						useConsumable(0);
					} else if (x >= MainCanvas.WIDTH / 3 + Resources.resSprs[75].getWidth() && x < MainCanvas.WIDTH / 3 * 2) {
						useConsumable(1);
					} else if (x >= MainCanvas.WIDTH / 3 * 2) {
						useConsumable(2);
					}
				} else if (y > MainCanvas.HEIGHT - Resources.resSprs[73].getHeight() - 2 && y > Resources.resImgs[17].getHeight()) {
					for (int i = 0; i < 3; i++) {
						if (x > Resources.resSprs[73].getWidth() * i + 2 && x < (i + 1) * Resources.resSprs[73].getWidth() + 2) {
							if (i == 0) {
								castSpell(0);
							} else if (i == 1) {
								castSpell(1);
							} else if (i == 2) {
								castSpell(2);
							}
						}
					}
				} else {
					// Any other touch steers: 1 for the left half, 2 for the right.
					// pointerReleased resets it to 0.
					if (x < (MainCanvas.WIDTH >> 1)) {
						touch = 1;
					} else {
						touch = 2;
					}
				}
				break;
			case 1:
				final int iconY = (MainCanvas.HEIGHT >> 1) - (Resources.resSprs[69].getHeight() >> 1) - (Resources.resSprs[69].getHeight() / 7),
				startX = Common.animatedTableLeftBorder();
				if (y > iconY && y < Resources.resSprs[124].getHeight() + iconY) {
					for (int i = 0; i < 3; i++) {
						// Icons are spaced 1.5 sprite widths apart. With width 40 they sit at
						// startX+40, +100 and +160.
						final int columnX = startX + (Resources.resSprs[124].getWidth() + Resources.resSprs[124].getWidth() * i);
						final int iconX = columnX + (Resources.resSprs[124].getWidth() >> 1) * i;
						if (x > iconX && x < Resources.resSprs[124].getWidth() + iconX) {
							// menuSelected must be set before keyReleased(12) so the key handler
							// acts on the touched icon.
							menuSelected = i;
							mainCanvas.keyReleased(12);
							if (MainCanvas.music)
								SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
						}
					}
				}
				break;
			default:
				break;
		}
		// Runs for every mode, after the mode-specific handling.
		Common.fnTouch(x, y);
	}

	@Override
	public void pointerDragged(final int x, final int y) {
	}

	@Override
	public void pointerReleased(final int x, final int y) {
		switch (mode) {
			case 0:
				// Releases both 11 and 13 whatever side was touched, so no steering state outlives
				// the touch.
				touch = 0;
				mainCanvas.keyReleased(11);
				mainCanvas.keyReleased(13);
				break;
			default:
				break;
		}
	}

	/**
	 * Origin is the bottom centre of the screen. Product >> 6 divides by 64, flooring toward minus
	 * infinity for negatives, e.g. -1 >> 6 = -1.
	 */
	public int getArcX(final int angle, final int r) {
		return (MainCanvas.WIDTH >> 1) + (COS(angle) * r >> 6);
	}

	public int getArcY(final int angle, final int r) {
		return (MainCanvas.HEIGHT) + (SIN(angle) * r >> 6);
	}

	/**
	 * Shifts by 7 instead of 6, so the offset is half of getArcX for the same r. Example: a
	 * product of 1280 gives 10 here and 20 there.
	 */
	public int getAimArcX(final int angle, final int r) {
		return (MainCanvas.WIDTH >> 1) + (COS(angle) * r >> 7);
	}

	public int getAimArcY(final int angle, final int r) {
		return (MainCanvas.HEIGHT) + (SIN(angle) * r >> 7);
	}

	/**
	 * Origin sits one sprite width in from the left edge, and the radius is shortened by that
	 * width.
	 */
	public int getAimArcXTowerOne(final int angle, final int r) {
		/*Left */ return Resources.resSprs[towerAddResId].getWidth() + (COS(angle) * (r - Resources.resSprs[towerAddResId].getWidth()) >> 7);
	}

	public int getAimArcYTowerOne(final int angle, final int r) {
		/* Left*/ return (MainCanvas.HEIGHT) + 0 + (SIN(angle) * (r - (Resources.resSprs[towerAddResId].getWidth() >> 1)) >> 7);
	}

	/**
	 * Origin sits half a sprite width in from the right edge. The radius is shortened by half the
	 * width on both axes.
	 */
	public int getAimArcXTowerTwo(final int angle, final int r) {
		/* Right*/ return (MainCanvas.WIDTH) - (Resources.resSprs[towerAddResId].getWidth() >> 1) + (COS(angle) * (r - (Resources.resSprs[towerAddResId].getWidth() >> 1)) >> 7);
	}

	public int getAimArcYTowerTwo(final int angle, final int r) {
		/*Right */ return (MainCanvas.HEIGHT) - (Resources.resSprs[towerAddResId].getHeight() >> 1) + (SIN(angle) * (r - (Resources.resSprs[towerAddResId].getWidth() >> 1)) >> 7);
	}

	// IGRA - RESET
	public void resetGame() {
		int i;
		for (i = 0; i < MAX_LAYERS; i++)
			for (int j = 0; j < MAX_ENEMIES; j++)
				removeEnemySecond(i, j);
		for (i = 0; i < MAX_SHOTS; i++)
			removeShot(i);

		generateWaveCounter = 80;
		aimingAngle = 270;
		shotCounter = 0;
	}

	/**
	 * Returns 49 flags laid out as seven rows of seven, as wave 17 shows. Waves past 17 get an
	 * all-zero array, never null.
	 */
	public int[] getWave(final int wave) {
		int[] a;
		if (wave == 0) {
			a = new int[49];
			a[1] = 1;
			a[5] = 1;
			a[24] = 1;
		} else if (wave == 1) {
			a = new int[49];
			a[3] = 1;
			a[10] = 1;
			a[17] = 1;
			a[43] = 1;
			a[47] = 1;
		} else if (wave == 2) {
			a = new int[49];
			a[8] = 1;
			a[10] = 1;
			a[12] = 1;
			a[24] = 1;
			a[31] = 1;
			a[44] = 1;
			a[46] = 1;
		} else if (wave == 3) {
			a = new int[49];
			a[21] = 1;
			a[27] = 1;
			a[29] = 1;
			a[33] = 1;
			a[37] = 1;
			a[39] = 1;
			a[45] = 1;
		} else if (wave == 4) {
			a = new int[49];
			a[35] = 1;
			a[37] = 1;
			a[39] = 1;
			a[41] = 1;
			a[43] = 1;
			a[45] = 1;
			a[47] = 1;
		} else if (wave == 5) {
			a = new int[49];
			a[15] = 1;
			a[17] = 1;
			a[19] = 1;
			a[29] = 1;
			a[31] = 1;
			a[33] = 1;
			a[43] = 1;
			a[45] = 1;
			a[47] = 1;
		} else if (wave == 6) {
			a = new int[49];
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 7) {
			a = new int[49];
			a[14] = 1;
			a[16] = 1;
			a[18] = 1;
			a[20] = 1;
			a[22] = 1;
			a[26] = 1;
			a[35] = 1;
			a[37] = 1;
			a[39] = 1;
			a[41] = 1;
			a[43] = 1;
			a[47] = 1;
		} else if (wave == 8) {
			a = new int[49];
			a[0] = 1;
			a[6] = 1;
			a[8] = 1;
			a[12] = 1;
			a[16] = 1;
			a[18] = 1;
			a[21] = 1;
			a[24] = 1;
			a[27] = 1;
			a[29] = 1;
			a[33] = 1;
			a[37] = 1;
			a[39] = 1;
			a[45] = 1;
		} else if (wave == 9) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[2] = 1;
			a[3] = 1;
			a[4] = 1;
			a[5] = 1;
			a[6] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 10) {
			a = new int[49];
			a[0] = 1;
			a[2] = 1;
			a[4] = 1;
			a[6] = 1;
			a[14] = 1;
			a[16] = 1;
			a[18] = 1;
			a[20] = 1;
			a[28] = 1;
			a[30] = 1;
			a[32] = 1;
			a[34] = 1;
			a[42] = 1;
			a[44] = 1;
			a[46] = 1;
			a[48] = 1;
		} else if (wave == 11) {
			a = new int[49];
			a[22] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[26] = 1;
			a[28] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[34] = 1;
			a[35] = 1;
			a[36] = 1;
			a[40] = 1;
			a[41] = 1;
			a[42] = 1;
			a[48] = 1;
		} else if (wave == 12) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[2] = 1;
			a[3] = 1;
			a[4] = 1;
			a[5] = 1;
			a[6] = 1;
			a[14] = 1;
			a[15] = 1;
			a[16] = 1;
			a[17] = 1;
			a[18] = 1;
			a[19] = 1;
			a[20] = 1;
			a[28] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[34] = 1;
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 13) {
			a = new int[49];
			a[28] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[34] = 1;
			a[35] = 1;
			a[36] = 1;
			a[37] = 1;
			a[38] = 1;
			a[39] = 1;
			a[40] = 1;
			a[41] = 1;
			a[42] = 1;
			a[43] = 1;
			a[44] = 1;
			a[45] = 1;
			a[46] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 14) {
			a = new int[49];
			a[0] = 1;
			a[6] = 1;
			a[7] = 1;
			a[8] = 1;
			a[12] = 1;
			a[13] = 1;
			a[14] = 1;
			a[15] = 1;
			a[16] = 1;
			a[18] = 1;
			a[19] = 1;
			a[20] = 1;
			a[21] = 1;
			a[22] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[26] = 1;
			a[27] = 1;
			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;
			a[37] = 1;
			a[38] = 1;
			a[39] = 1;
			a[45] = 1;
		} else if (wave == 15) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[3] = 1;
			a[5] = 1;
			a[6] = 1;
			a[7] = 1;
			a[8] = 1;
			a[10] = 1;
			a[12] = 1;
			a[13] = 1;
			a[14] = 1;
			a[15] = 1;
			a[17] = 1;
			a[19] = 1;
			a[20] = 1;
			a[21] = 1;
			a[22] = 1;
			a[24] = 1;
			a[26] = 1;
			a[27] = 1;
			a[28] = 1;
			a[29] = 1;
			a[31] = 1;
			a[33] = 1;
			a[34] = 1;
			a[35] = 1;
			a[36] = 1;
			a[38] = 1;
			a[40] = 1;
			a[41] = 1;
			a[42] = 1;
			a[43] = 1;
			a[45] = 1;
			a[47] = 1;
			a[48] = 1;
		} else if (wave == 16) {
			a = new int[49];
			a[0] = 1;
			a[1] = 1;
			a[2] = 1;
			a[3] = 1;
			a[4] = 1;
			a[5] = 1;
			a[6] = 1;
			a[7] = 1;
			a[8] = 1;
			a[9] = 1;
			a[10] = 1;
			a[11] = 1;
			a[12] = 1;
			a[13] = 1;
			a[14] = 1;
			a[15] = 1;
			a[16] = 1;
			a[17] = 1;
			a[18] = 1;
			a[19] = 1;
			a[20] = 1;
			a[21] = 1;
			a[22] = 1;
			a[23] = 1;
			a[24] = 1;
			a[25] = 1;
			a[26] = 1;
			a[27] = 1;

			a[29] = 1;
			a[30] = 1;
			a[31] = 1;
			a[32] = 1;
			a[33] = 1;

			a[37] = 1;
			a[38] = 1;
			a[39] = 1;

			a[45] = 1;
		} else if (wave == 17) {
			a = new int[]{
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
				1,1,1,1,1,1,1,
			};
		} else {
			a = new int[49];
		}
		return a;
	}

	/**
	 * Same 49-slot layout as getWave. Only waves 0..2 place cannons, and later waves get an
	 * all-zero array.
	 */
	public int[] getCannonWave(final int wave) {
		int[] a;
		if (wave == 0) {
			a = new int[49];
			a[45] = 1;
		} else if (wave == 1) {
			a = new int[49];
			a[43] = 1;
			a[47] = 1;
		} else if (wave == 2) {
			a = new int[49];
			a[31] = 1;
			a[43] = 1;
			a[47] = 1;
		} else {
			a = new int[49];
		}
		return a;
	}

	/**
	 * Equals BASE_VALUE + (iTier+1)*iStep; tier 2, base 10, step 5 gives 25. Recursion depth is
	 * iTier+1, and a negative iTier never reaches the base case.
	 */
	int getStageCash(final int iTier, final int BASE_VALUE, final int iStep) {
		return ((iTier == 0 ? BASE_VALUE : getStageCash(iTier - 1, BASE_VALUE, iStep)) + iStep);
	}

	/**
	 * Calls getStageCash, so it returns the same value as getStageCash for the same arguments.
	 */
	int getEnemyMaxHealth(final int iTier, final int BASE_VALUE, final int iStep) {
		return ((iTier == 0 ? BASE_VALUE : getStageCash(iTier - 1, BASE_VALUE, iStep)) + iStep);
	}

	/**
	 * Angle is in degrees. The Java % keeps the sign, so negatives are shifted up into 0..359
	 * before indexing, e.g. -30 becomes 330.
	 */
	static int SIN(final long angle) {
		long tmpAngle = angle % 360;
		if (tmpAngle < 0) {
			tmpAngle += 360;
		}
		return SIN_TABLE[(int)tmpAngle];
	}

	/**
	 * A quarter-turn shift of SIN, so COS(270) reads SIN_TABLE[0].
	 */
	static int COS(final long angle) {
		return SIN(angle + 90);
	}

	/**
	 * Returns degrees in 0..359, or -300 when X and Y are both zero. Example: Y=3, X=4 gives table
	 * index 3*45/4 = 33.
	 */
	public int atan(int Y, int X) {
		int angle, indexY, indexX;
		boolean swap = false;
		indexY = Math.abs(Y);
		indexX = Math.abs(X);
		// Swaps the two magnitudes without a temporary so that indexY <= indexX. This keeps the
		// table index within 0..45, so AtanTable needs 46 entries.
		if (indexY > indexX) {
			indexX += indexY;
			indexY = indexX - indexY;
			indexX -= indexY;
			swap = true;
		} else if (indexX == 0) {
			return -300;
		}
		indexY = indexY * 45 / indexX;
		angle = AtanTable[indexY];
		if (swap)
			angle = 90 - angle;
		// Mirrors the first-quadrant angle into the quadrant given by the signs: both negative
		// adds 180, Y<0 gives 360-angle, X<0 gives 180-angle.
		if (X < 0 && Y < 0)
			angle = angle + 180; else if (Y < 0)
			angle = 90 - angle + 270; else if (X < 0)
			angle = 90 - angle + 90;
		// 360-angle yields 360 when the table gives 0, so fold it to 0 to stay within 0..359.
		if (angle == 360) {
			angle = 0;
		}
		return angle;
	}
}
