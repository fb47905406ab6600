/*
 * Lets the player pick one of six languages from a staggered grid of three rows and two columns of
 * sprite icons. Each update drops the icons in one after another, advances the slide-out offset
 * and repaints. Keys move selectX and selectY with wrap-around. Fire loads the strings for index
 * selectY*2+selectX into MainCanvas.texts and starts the slide. A tap on a shown icon selects it
 * and passes a NUM4 release to the canvas. beforeShow derives the layout and must run before
 * painting.
 */
package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.text.ResourceBundle;
import sk.minotra.castledefender.util.Keys;

/** 
* Shows the Language menu to the user.
*/
public class ScreenLanguages implements IScreen {

	MainCanvas mainCanvas;

	int mode;
	long modeDelay;

	/**
	 * Vertical lift of each icon in grid order. An icon still at ICON_ANIMATION is neither drawn
	 * nor tappable, and each lift falls to 0.
	 */
	private int[] iconAnimation = new int[6];

	public final int LANG_EN = 0;
	public final int LANG_DE = 1;
	public final int LANG_ES = 2;
	public final int LANG_FR = 3;
	public final int LANG_IT = 4;
	public final int LANG_PT = 5;

	private int sprW = 0;
	private int sprH = 0;
	private int yOffset = 0;
	private int xOffset = 0;
	private int SPACING = 0;

	private int selectX = 0;
	private int selectY = 0;

	private int ICON_ANIMATION;

	private boolean hideScreen = false;
	private int iHide = 0;

	public ScreenLanguages(MainCanvas mainCanvas){
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow(){

		Resources.loadImages(new int[]{1});
		Resources.loadSprites(new int[]{1});

		sprW = Resources.resSprs[1].getWidth();
		sprH = Resources.resSprs[1].getHeight();

		// Example: sprW 70 gives SPACING 10. On a 240-wide display xOffset is (240-150)/3 = 30.
		SPACING = sprW/7;

		yOffset = (MainCanvas.HEIGHT - (sprH*3 + SPACING*2))>>1;
		xOffset = (MainCanvas.WIDTH - (sprW*2 + SPACING))/3;

		ICON_ANIMATION = sprH;
		iconAnimation = new int[]{ICON_ANIMATION,ICON_ANIMATION,ICON_ANIMATION,ICON_ANIMATION,ICON_ANIMATION,ICON_ANIMATION};
	}

	public void afterHide() {
		Resources.freeImages(new int[]{1});
		Resources.freeSprites(new int[]{1});
	}

	/**
	* Works as System.out.println();
	* @param text : Text to be written in console.
	*/
	public void trace(String text){
		System.out.println(text);
	}

	public void update(long lastRunLength) {
		animateIcons();
		animateHide();

		mainCanvas.repaint();
	}

	public void keyPressed(int key) {
	}

	public void keyReleased(int key) {
		if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key)) {
			if (selectY<2)
				selectY++;
			else
				selectY=0;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, key)) {
			if (selectY>0)
				selectY--;
			else
				selectY=2;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, key)) {
			if(selectX>0)
				selectX--;
			else
				selectX=1;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, key)) {
			if(selectX<1)
				selectX++;
			else
				selectX=0;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key)) {
			SoundManager.playSfx("menu-move2.wav", 0.6f);
			// Row-major index: row 1, column 1 gives 3, which is LANG_FR.
			loadLanguage(selectY*2+selectX);
			hideScreen = true;
			iHide = -1;
		}
	}

	public void loadLanguage(int language){

		switch(language){

			case LANG_EN:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/en/g.csr");
				break;

			case LANG_DE:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/de/g.csr");
				break;

			case LANG_ES:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/es/g.csr");
				// Only the Spanish choice sets MainCanvas.ES, which ScreenIntro reads to pick an
				// image.
				MainCanvas.ES = true;
				break;

			case LANG_FR:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/fr/g.csr");
				break;

			case LANG_IT:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/it/g.csr");
				break;

			case LANG_PT:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/pt/g.csr");
				break;

		}

	}

	public void animateIcons(){
			// Each icon halves its lift, and a lift of 1 is set to 0 first because 1>>1 is 0. When
			// an icon drops below half of ICON_ANIMATION the next one starts at ICON_ANIMATION-1,
			// and i=6 ends the pass at the first icon that has not started. Example with sprH 40:
			// icon 0 goes 40, 20, 10; at 10 icon 1 starts, and it becomes 20 in the same pass.
			for (int i=0; i<6; i++) {
			if (iconAnimation[i] != 0) {
				if (iconAnimation[i]<2)
					iconAnimation[i] = 0;

				iconAnimation[i] -= iconAnimation[i]>>1;
				if (i<5 && (iconAnimation[i] < ICON_ANIMATION>>1) && (iconAnimation[i+1] == ICON_ANIMATION))
					iconAnimation[i+1]--;
				if (i<5 && iconAnimation[i+1] == ICON_ANIMATION)
					i=6;
			}
		}
	}

	public void animateHide(){
		if(hideScreen == true){
			// This only doubles the offset; paint applies it with translate, so the icons move
			// left by 2, 4, 8 pixels and so on.
			iHide <<= 1;
		}
	}

	public void paintLangIcons(Graphics g) {

		for (int i=0; i<3; i++)
			for (int j=0; j<2; j++) {

				if (iconAnimation[(i*2)+j] != ICON_ANIMATION) {
					// Rows 0 and 2 are indented by twice xOffset and row 1 by xOffset (60 and 30
					// in the example above). Subtracting the lift draws a falling icon above its
					// place. Only the odd frames 1 to 11 are used.
					int x = j*(sprW+SPACING) + (i==1?xOffset:xOffset<<1);
					int y = (i)*(sprH+SPACING) + yOffset - iconAnimation[(i*2)+j];
					int frame =  (((i*2)+j)<<1)+1;

					Resources.resSprs[1].setFrame(frame);
					Resources.resSprs[1].setPosition(x,y);
					Resources.resSprs[1].paint(g);
				}
			}
	}

	public void paint(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		Common.paintMenuBackground(g);

		if(hideScreen == true)
			g.translate(iHide, 0);

		paintLangIcons(g);
	}

	public void pointerPressed(int x, int y) {
		for (int i=0; i<3; i++)
			for (int j=0; j<2; j++) {

				if (iconAnimation[(i*2)+j] != ICON_ANIMATION) {
					if (x>(j*(sprW+SPACING)) + (i==1?xOffset:xOffset<<1)  && x<((j*(sprW+SPACING)) + (i==1?xOffset:xOffset<<1)) + Resources.resSprs[1].getWidth())
						if (y>((i)*(sprH+SPACING)) + yOffset - iconAnimation[(i*2)+j] && y<((i)*(sprH+SPACING)) + yOffset - iconAnimation[(i*2)+j] + Resources.resSprs[1].getHeight()) {
							selectX = j;
							selectY = i;

							mainCanvas.keyReleased(Keys.NUM4);

					}
				}
			}
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
