/*
 * Prompt screen that shows the "ENABLE_SOUNDS" text on a table, loaded and revealed the same way
 * as the other menu tables. A tap in the lower half starts a slide: left for the left half, right
 * for the right half. animateHide returns to the menu once the slide passes twice the screen
 * width. Keys have no effect here.
 */
package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.screen.IScreen;

public class ScreenSounds implements IScreen {

	private int iTableAnimation = 0;

	private int TABLE_ANIMATION;

	private boolean hideScreen = false;

	private int iHide = 0;

	MainCanvas mainCanvas;

	int mode;

	long modeDelay;

	private char[] enableMusicChr;

	public ScreenSounds(MainCanvas mainCanvas) {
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
		enableMusicChr = MainCanvas.texts.getString("ENABLE_SOUNDS").toCharArray();
	}

	public void resetShowAnimation() {
		TABLE_ANIMATION = (Resources.resSprs[0].getWidth() >> 1) * 3;
		iTableAnimation = TABLE_ANIMATION;
	}

	public void afterHide() {}

	public void trace(String s) {
		System.out.println(s);
	}

	/**
	 * The extra decrement applies only below 4, where a quarter is 0. From 30 the counter runs 23,
	 * 18, 14, 11, 9, 7, 6, 5, 4, 3, 2, 1, 0.
	 */
	public void animateTable() {
		if (iTableAnimation != 0) {
			if (iTableAnimation < 4) {
				iTableAnimation--;
			}
			iTableAnimation = iTableAnimation - (iTableAnimation >> 2);
		}
	}

	public void animateHide() {
		if (hideScreen) {
			// Doubling from -1 gives -1, -2, -4 and onward (from 1, the same rightward). With WIDTH
			// 240, the screen switches once |iHide| passes 480, which happens at 512 either way.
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

	private void keyReleased_mainMenu(int k) {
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
		// Only the table and text slide; the background was drawn before the translate and stays
		// put.
		if (hideScreen) {
			g.translate(iHide, 0);
		}
		int y = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;

		Common.paintAnimatedMenuTable(y, 4, iTableAnimation, g);

		g.setClip((MainCanvas.WIDTH >> 1) - (TABLE_ANIMATION - iTableAnimation), 0, (TABLE_ANIMATION
				- iTableAnimation << 1), MainCanvas.HEIGHT);
		Resources.resGFonts[0].drawString(g, enableMusicChr, MainCanvas.WIDTH >> 1,
				MainCanvas.HEIGHT >> 1, 96);

		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintFNLeft(0, g);
		Common.paintFNRight(1, g);
	}

	/**
	 * Only the soft-key touch waits for the opening animation. A lower-half tap starts the slide
	 * at any time, and a second tap restarts it from plus or minus 1.
	 */
	public void pointerPressed(int x, int y) {
		if (iTableAnimation == 0) {
			Common.fnTouch(x, y);
		}

		if (y > mainCanvas.getHeight() / 2) {
			if (x < mainCanvas.getWidth() / 2) {
				hideScreen = true;
				iHide = -1;
			} else {
				hideScreen = true;
				// The positive start slides it to the right.
				iHide = 1;
			}
		}
	}

	public void pointerDragged(int x, int y) {

	}

	public void pointerReleased(int x, int y) {}
}
