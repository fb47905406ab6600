/*
 * Confirmation screen for leaving the game. beforeShow loads the graphics and font, sets the table
 * animation counter and splits the "KONIEC" text into lines for half the screen width. update then
 * shrinks that counter each frame and repaints, and paint reveals the text through a strip that
 * widens as the counter falls. The left soft key or a lower-left tap saves and quits; the right
 * soft key or a lower-right tap returns to the menu. Taps are ignored until the counter reaches
 * zero.
 */
package sk.minotra.castledefender;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;

public class ScreenQuit implements IScreen {

	private int iTableAnimation = 0;

	private int TABLE_ANIMATION;

	private boolean hideScreen = false;

	private int iHide = 0;

	MainCanvas mainCanvas;

	int mode;

	long modeDelay;

	Vector quitVector;

	private char[] quitChr;

	public ScreenQuit(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow() {
		if (MainCanvas.ES) {
			Resources.loadImages(new int[] { 1, 51 });
		}else {
			Resources.loadImages(new int[] { 1, 28 });
		}
		Resources.loadSprites(new int[] { 2, 0, 3 });
		Resources.loadGFonts(new int[] { 0 });
		resetShowAnimation();
		quitChr = "QUIT".toCharArray();

		quitVector = Common.separateTextToLines(MainCanvas.texts
				.getString("KONIEC"), mainCanvas.getWidth() / 2,
				Resources.resGFonts[0]);
	}

	public void resetShowAnimation() {
		// The counter starts at one and a half sprite widths: a 20-pixel sprite gives (20 >> 1) *
		// 3 = 30.
		TABLE_ANIMATION = (Resources.resSprs[0].getWidth() >> 1) * 3;
		iTableAnimation = TABLE_ANIMATION;
	}

	public void afterHide() {}

	public void trace(String s) {
		System.out.println(s);
	}

	/**
	 * Eases the counter toward zero by subtracting one, then a quarter of what remains. From 30
	 * the values run 22, 16, 12, 9, 6, 4, 3, 2, 1, 0. The extra decrement is what lets values
	 * below 4, where the quarter is 0, still reach zero.
	 */
	public void animateTable() {
		if (iTableAnimation != 0) {
			iTableAnimation--;
			iTableAnimation = iTableAnimation - (iTableAnimation >> 2);
		}
	}

	public void animateHide() {
		if (hideScreen) {
			iHide <<= 1;
			if (Math.abs(iHide) > (MainCanvas.WIDTH << 1)) {
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);

			}
		}
	}

	public void update(long delta) {
		animateTable();
		animateHide();

		mainCanvas.repaint();
	}

	/**
	 * The left soft key saves first and then quits. When NOOK_DEV is set and webControl is on, it
	 * only clears webControl and stays here. The repaint and serviceRepaints calls flush a frame
	 * at once.
	 */
	private void keyReleased_mainMenu(int k) {
		if (Keys.isFKLeft(k)) {
			MainCanvas.saveGame();
			if (X.NOOK_DEV) {
				if (MainCanvas.webControl) {
					MainCanvas.webControl = false;
				} else {
					X.quitApp();
				}
			} else {
				X.quitApp();
			}

			X.mainCanvas.repaint();
			X.mainCanvas.serviceRepaints();
		} else if (Keys.isFKRight(k)) {
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}
	}

	@Override
	public void keyPressed(int k) {}

	@Override
	public void keyReleased(int k) {
		keyReleased_mainMenu(k);
	}

	public void paint(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintMenuBackground(g);
		if (hideScreen) {
			g.translate(iHide, 0);
		}
		int y = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;

		Common.paintAnimatedMenuTable(y, 4, iTableAnimation, g);

		// The clip is a strip centred on the screen, 2 * (TABLE_ANIMATION - iTableAnimation) wide,
		// so with TABLE_ANIMATION 30 it grows from 0 to 60 pixels as the table opens.
		g.setClip((MainCanvas.WIDTH >> 1) - (TABLE_ANIMATION - iTableAnimation), 0, (TABLE_ANIMATION
				- iTableAnimation << 1), MainCanvas.HEIGHT);
		Common.drawSeparatedText(g, (MainCanvas.WIDTH >> 1)
				- Resources.resGFonts[0].charsWidth(new char[] { 'Q', 'U' }, 0, 2),
				(MainCanvas.HEIGHT >> 1) - (Resources.resGFonts[0].getHeight() >> 1),
				quitVector, Resources.resGFonts[0]);

		// Restore the full clip so the soft key labels are not cut by the strip.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintFNLeft(0, g);
		Common.paintFNRight(1, g);
	}

	public void pointerPressed(int x, int y) {
		if (iTableAnimation == 0) {
			Common.fnTouch(x, y);

			// lower half: left side confirms quitting, right side returns to the menu
			if (y > mainCanvas.getHeight() / 2) {
				// These taps mirror the soft keys and add a sound when music is on; the positive
				// sound plays only on the paths that actually quit.
				if (x < mainCanvas.getWidth() / 2) {
					MainCanvas.saveGame();
					if (X.NOOK_DEV) {
						if (MainCanvas.webControl) {
							MainCanvas.webControl = false;
						} else {
							if (MainCanvas.music) {
								SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
							}

							X.quitApp();
						}
					} else {
						if (MainCanvas.music) {
							SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
						}

						X.quitApp();
					}

					X.mainCanvas.repaint();
					X.mainCanvas.serviceRepaints();
				} else {
					if (MainCanvas.music) {
						SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NEGATIVE]);
					}

					mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
				}
			}
		}
	}

	public void pointerDragged(int x, int y) {

	}

	public void pointerReleased(int x, int y) {}
}
