/*
 * Shows a logo over the menu background and moves on to the menu screen after 80 updates, on the
 * fire key, or on any tap. beforeShow loads the images, sprites and font used here, and the
 * MainCanvas.ES flag chooses which of two images is loaded with them.
 */
package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;

public class ScreenIntro implements IScreen {

	MainCanvas mainCanvas;

	int updateCounter = 0;
	int mode = 0;
	long modeDelay;

	public ScreenIntro(MainCanvas mainCanvas){
		this.mainCanvas = mainCanvas;
		MainCanvas.introScreen = 1;
	}

	public void beforeShow(){
		trace("bs");

		Resources.loadImages(new int[]{4});

		if(MainCanvas.ES){
			Resources.loadImages(new int[]{1, 51});
		} else {
			Resources.loadImages(new int[]{1, 28});
		}

		Resources.loadSprites(new int[]{2, 0, 3});
		Resources.loadGFonts(new int[]{0});
	}

	public void afterHide() {
		// Only images 4 and 1 are freed; the sprites, the font and image 51 or 28 are not released
		// here.
		Resources.freeImages(new int[] {4, 1});
	}

	/**
	 * Works as System.out.println();
	 * @param text : Text to be written in console.
	 */
	public void trace(String text){
		System.out.println(text);
	}

	public void update(long lastRunLength) {
		updateCounter++;

		// The test is for equality, so the switch is requested once, on the 80th update.
		if (updateCounter == 80) {
			X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}

		this.mainCanvas.repaint();
	}

	private void keyReleased_mainMenu(int key) {
		if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key)) {
			X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}
	}

	public void keyPressed(int key) {
	}

	public void keyReleased(int key) {
		keyReleased_mainMenu(key);
	}

	public void paintLogo(Graphics g){
		//paint background
		Common.paintMenuBackground(g);

		g.drawImage(Resources.resImgs[4], (MainCanvas.WIDTH >>1), (MainCanvas.HEIGHT >> 1), 96);
	}

	public void paint(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.setColor(0);
		paintLogo(g);
	}

	public void pointerPressed(int x, int y) {
		X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
