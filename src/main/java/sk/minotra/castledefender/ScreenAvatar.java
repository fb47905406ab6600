/*
 * Runs the profile screen as a small state machine over mode: a three-slot profile list, a two-row
 * continue/delete list, a delete confirmation and a left/right avatar choice. Each update runs the
 * table-opening animation (animateTable) and, once a choice has started a slide-out, animateHide.
 * When the slide has left the display, resetShowAnimation and changeMode move mode to nextMode or
 * hand control to the game or shop screen. Key releases and taps only set selected, nextMode and
 * the hide flags, and paint picks the drawing for the current mode. beforeShow must run before
 * painting, because it sizes the rows and wraps the delete question.
 */
package sk.minotra.castledefender;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;

/** 
 * Shows the avatar menu to the user.
 */
public class ScreenAvatar implements IScreen {

	MainCanvas mainCanvas;

	/**
	 * Current state, one of the MODE_ constants; paint, update, key handling and taps all switch
	 * on it.
	 */
	int mode;
	long modeDelay;
	/**
	 * Closed value for both animation counters, set in resetShowAnimation; a counter still equal
	 * to it means that stage has not started.
	 */
	private int TABLE_ANIMATION;
	Vector chrDeleteQuestion;
	/**
	 * Box for the wrapped delete question, centred on the display in beforeShow.
	 */
	int instH, instW, instX, instY;
	/**
	 * itemH is four font heights per profile row; itemsY is the top of the three-row block.
	 */
	private int itemH, itemsY;

	private final int MODE_AVATAR_MENU = 0;

	private final int MODE_AVATAR_SELECT = 1;

	private final int MODE_CONTINUE = 2;

	private final int MODE_GAME = 3;

	private final int MODE_SHOP = 4;

	private final int MODE_DELETE = 5;

	/**
	 * Both counters fall to 0 as the table background and then its rows open; see animateTable.
	 */
	private int iBgAnimation = 0;
	private int iTableAnimation = 0;
	/**
	 * Mode to enter once the slide-out ends; changeMode reads it.
	 */
	private int nextMode = 0;

	/**
	 * While hideScreen is set, iHide is the horizontal paint offset; it starts at -1 and doubles
	 * on each update.
	 */
	private boolean hideScreen = false;
	private int iHide = 0;
	/**
	 * Highlighted row. Its range depends on mode (0–2, 0–1 or 0–3), and changeMode resets it to 0.
	 */
	private int selected = 0;

	char[][] continueItems = new char[2][];
	char [][] avatarName = new char [4][];
	char [][] profileLine1 = new char [3][];
	char [][] profileLine2 = new char [3][];
	char [][] profileLine3 = new char [3][];

	public ScreenAvatar(MainCanvas mainCanvas){
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow(){
		trace("screenAvatar->beforeShow()");
		resetShowAnimation();

		// Example: a 10-pixel font gives itemH 40. With HEIGHT 320 the three rows start at itemsY
		// (320-120)/2 = 100, so the block is centred.
		itemH = Resources.resGFonts[0].getHeight() * 4;
		itemsY = (MainCanvas.HEIGHT-itemH*3)>>1;

		avatarName[0] = "SEVERIDRIC".toCharArray();
		avatarName[1] = "YRERAN".toCharArray();
		avatarName[2] = "NRITH".toCharArray();
		avatarName[3] = "GENDRA".toCharArray();

		continueItems[0] = MainCanvas.texts.getString("CONTINUE").toCharArray();
		continueItems[1] = MainCanvas.texts.getString("DELETE").toCharArray();

		instW = Resources.resSprs[0].getWidth() << 1;
		// The question is wrapped to twice the width of sprite 0, and instX and instY then centre
		// the wrapped block on the display.
		chrDeleteQuestion = Common.separateTextToLines(MainCanvas.texts.getString("DELETE_PROFILE"), instW, Resources.resGFonts[0]);
		instX = (MainCanvas.WIDTH - instW) >> 1;
		instY = (MainCanvas.HEIGHT - chrDeleteQuestion.size() * Resources.resGFonts[0].getHeight()) >> 1;
	}

	public void afterHide() {
	}

	/**
	 * Works as System.out.println();
	 * @param text : Text to be written in console.
	 */
	public void trace(String text){
		System.out.println(text);
	}

	/**
	 * Only the three listed modes advance their animations; in MODE_DELETE nothing moves and the
	 * screen is only repainted.
	 */
	public void update(long lastRunLength) {
		switch (mode) {
			case MODE_AVATAR_MENU:
				animateTable();
				animateHide();

				break;
			case MODE_AVATAR_SELECT:
				animateTable();
				animateHide();
				break;
			case MODE_CONTINUE:
				animateTable();
				animateHide();
				break;
		}

		this.mainCanvas.repaint();
	}

	/**
	 * Navigation keys move selected with wrap-around. Confirming keys set nextMode and start the
	 * slide-out rather than switching at once, so changeMode runs only after animateHide has
	 * finished.
	 */
	private void keyReleased_mainMenu(int key) {
		switch (mode) {
			case MODE_AVATAR_MENU:
				if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key)) {
					SoundManager.playSfx("menu-move2.wav", 0.6f);
					hideScreen = true;
					iHide = -1;

					// The chosen slot becomes the active player here, before the continue list, so
					// a later delete clears this same slot.
					MainCanvas.activePlayer = selected;
					nextMode = MODE_CONTINUE;
				}

				if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, key)) {
					SoundManager.playSfx("menu-move2.wav", 0.6f);
					// Up from 0 wraps to 2 and down from 2 wraps to 0, covering the three slots.
					if (selected > 0)
						selected--;
					else
						selected = 2;
				}

				if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key)) {
					SoundManager.playSfx("menu-move2.wav", 0.6f);
					if (selected < 2)
						selected++;
					else
						selected = 0;
				}
				break;

			case MODE_AVATAR_SELECT:
				if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, key)) {
					switch (mode) {
						case MODE_AVATAR_SELECT:
							SoundManager.playSfx("menu-move2.wav", 0.6f);
							if (selected > 0)
								selected--;
							else
								selected = 3;
							break;
					}
				}

				if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, key)) {
					switch (mode) {
						case MODE_AVATAR_SELECT:
							SoundManager.playSfx("menu-move2.wav", 0.6f);
							if (selected < 3)
								selected++;
							else
								selected = 0;
							break;
					}
				}

				if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key)) {
					switch (mode) {
						case MODE_AVATAR_SELECT:
							SoundManager.playSfx("menu-move2.wav", 0.6f);
							hideScreen = true;
							iHide = -1;
							nextMode = MODE_GAME;
							break;
					}
				}

				// The right soft key is passed back to the canvas as a NUM4 release.
				if (Keys.isFKRight(key)) {
					switch (mode) {
						case MODE_AVATAR_SELECT:
							mainCanvas.keyReleased(Keys.NUM4);
							break;
					}
				}

				if (Keys.isFKLeft(key)) {
					switch(mode){
						case MODE_AVATAR_SELECT:
							SoundManager.playSfx("menu-negative2.wav", 0.6f);
							nextMode = MODE_AVATAR_MENU;
							iHide = -1;
							hideScreen = true;
							break;
					}
				}
				
				break;

			case MODE_CONTINUE:
				if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key)) {
					SoundManager.playSfx("menu-move2.wav", 0.6f);
					hideScreen = true;
					iHide = -1;

					// Row 0 leads to the shop screen and row 1 to the delete confirmation.
					if (selected == 0)
						nextMode = MODE_SHOP;
					else
						nextMode = MODE_DELETE;
				}

				if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, key)) {
					switch (mode) {
						case MODE_CONTINUE:
							SoundManager.playSfx("menu-move2.wav", 0.6f);
							if (selected > 0)
								selected--;
							else
								selected = 1;
							break;
					}
				}

				if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key)) {
					switch (mode) {
						case MODE_CONTINUE:
							SoundManager.playSfx("menu-move2.wav", 0.6f);
							if (selected < 1)
								selected++;
							else
								selected = 0;
							break;
					}
				}

				if (Keys.isFKLeft(key)) {
					switch (mode) {
						case MODE_CONTINUE:
							SoundManager.playSfx("menu-negative2.wav", 0.6f);
							nextMode = MODE_AVATAR_MENU;
							iHide = -1;
							hideScreen = true;
							break;
					}
				}

				break;

			case MODE_DELETE:
				// Confirming returns straight to the profile menu without a slide-out. It resets
				// the slot with setDefault, shows the create-profile prompt for that slot and
				// saves the game.
				if (Keys.isFKRight(key)) {
					SoundManager.playSfx("menu-move2.wav", 0.6f);
					MainCanvas.player[MainCanvas.activePlayer].setDefault();

					resetShowAnimation();
					mode = MODE_AVATAR_MENU;

					profileLine1[MainCanvas.activePlayer] = MainCanvas.texts.getString("CREATE_PROFILE_1").toCharArray();
					profileLine2[MainCanvas.activePlayer] = MainCanvas.texts.getString("CREATE_PROFILE_2").toCharArray();

					MainCanvas.saveGame();
				}

				// Cancel also returns directly to the profile menu and leaves the slot untouched.
				if (Keys.isFKLeft(key)) {
					switch (mode) {
						case MODE_DELETE:
							SoundManager.playSfx("menu-negative2.wav", 0.6f);
							resetShowAnimation();
							mode = MODE_AVATAR_MENU;
							break;
					}
				}

				break;
		}
	}

	/**
	 * Animate opening table with menu entries.
	 */
	public void animateTable(){
		// Each step removes a quarter of the value. Below 4 the quarter rounds to 0, so one extra
		// is subtracted to reach 0. Example with TABLE_ANIMATION 120: 120, 90, 68, 51, 39, 30.
		if (iBgAnimation != 0) {
			if (iBgAnimation < 4)
				iBgAnimation--;

			iBgAnimation -= iBgAnimation >> 2;
			// When the background reaches a quarter of its range (30 of 120), the rows start by
			// dropping to 119, and the block below shrinks that to 90 in the same call.
			if ((iBgAnimation <= (TABLE_ANIMATION >> 2)) && (iTableAnimation == TABLE_ANIMATION)) {
				iTableAnimation--;
			}
		}

		// Rows stay hidden while this counter equals TABLE_ANIMATION, and the counter stops at 0.
		if (iTableAnimation != 0 && iTableAnimation != TABLE_ANIMATION) {
			if (iTableAnimation < 4)
				iTableAnimation--;

			iTableAnimation -= iTableAnimation >> 2;
		}
	}

	/**
	 * Change screen mode.
	 */
	public void changeMode(){
		// mode takes nextMode for every target, and selected restarts at 0 so the new list opens
		// on its first row.
		mode = nextMode;
		selected = 0;

		switch (nextMode) {
			case MODE_AVATAR_MENU:
				mode = MODE_AVATAR_MENU;
				break;

			case MODE_GAME:
				// Leaving for the game also stops the current sound and starts the game music.
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
				break;
				
			case MODE_SHOP:
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_SHOP, null);
				break;
		}
	}

	public void resetShowAnimation(){
		// Example: a sprite 0 width of 80 gives (80>>1)*3 = 120. Both counters start full so the
		// table opens from closed, and the slide-out offset is cleared.
		TABLE_ANIMATION = (Resources.resSprs[0].getWidth()>>1)*3;
		iBgAnimation = TABLE_ANIMATION;
		iTableAnimation = TABLE_ANIMATION;
		iHide = 0;
		hideScreen = false;
	}

	/**
	 * Slides the screen away and switches the mode once it has left the display.
	 */
	public void animateHide(){
		if (hideScreen == true) {
			// The -1 doubles on each update. With WIDTH 240 it passes 480 at -512 after nine
			// steps, and only then does the mode change.
			iHide <<= 1;
			if (Math.abs(iHide) > MainCanvas.WIDTH *2) {
				resetShowAnimation();
				changeMode();
			}
		}
	}

	public void paintAvatarItem(int itemY, boolean selected, int index, int animation, Graphics g) {
		// The clip is symmetric: + binds before <<, so both edges move in by ITEM_X+5+4 plus the
		// animation value, and the visible band widens as the counter falls to 0.
		g.setClip(Common.ITEM_X+5 + animation + 4, itemY, MainCanvas.WIDTH - (Common.ITEM_X+5 << 1) - (animation << 1) -8, itemH);

		// Anchor 40 puts the image's right edge at x and its middle at y: three quarters down the
		// row, moved left by iTableAnimation.
		g.drawImage(Resources.resImgs[3], MainCanvas.WIDTH - Common.ITEM_X - iTableAnimation - Resources.resImgs[3].getWidth(), ((itemH>>2)*3) + itemY, 40);

		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public void paintContinueItem(int itemY, char [] itemText, boolean selected, int animation, Graphics g) {
		// Each continue row is half an itemH tall, and its clip widens the same way as the profile
		// rows.
		g.setClip(Common.ITEM_X + animation, itemY, MainCanvas.WIDTH - (Common.ITEM_X << 1) - (animation << 1), itemH>>1);

		Resources.resGFonts[0].drawString(g, itemText, MainCanvas.WIDTH >> 1, itemY + (itemH>>2), 96);

		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public void selectPlayer(int index) {
	}

	public void paintAvatarMenu(Graphics g) {
		int menuTableY = (MainCanvas.HEIGHT - Common.getTableH(2)) >> 1;

		Common.paintMenuBackground(g);

		// The translate shifts only what is drawn after it, so the background stays put while the
		// table and rows slide by iHide.
		if (hideScreen == true)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(menuTableY, 2, iBgAnimation, g);

		// Rows appear only once the row counter has left its start value, which matches the tap
		// check in pointerPressed. The highlight is off while touch is in use.
		if (iTableAnimation != TABLE_ANIMATION)
		for (int i=0; i<3; i++) {
			paintAvatarItem(itemsY + (i*itemH), (i == selected && !MainCanvas.touchActivated), i, iTableAnimation, g);
		}
	}

	public void paintAvatarSelect(Graphics g) {
		int menuTableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;

		Common.paintMenuBackground(g);

		if (hideScreen == true)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(menuTableY, 1, iBgAnimation, g);

		Common.paintFNLeft(2, g);
		Common.paintFNRight(0, g);
	}

	public void paintContinue(Graphics g) {
		int menuTableY = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;

		Common.paintMenuBackground(g);

		if (hideScreen == true)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(menuTableY, 0, iBgAnimation, g);

		if (iTableAnimation != TABLE_ANIMATION)
			for (int i=0; i<2; i++) {
				// The two half-height rows together span one itemH, centred vertically. With
				// HEIGHT 320 and itemH 40 they start at 140 and 160, and pointerPressed uses the
				// same bounds.
				int itemY  = (MainCanvas.HEIGHT - itemH) >> 1;
				paintContinueItem(itemY + ((itemH>>1) * i), continueItems[i], (selected == i && !MainCanvas.touchActivated), iTableAnimation, g);
			}

		Common.paintFNLeft(2, g);
	}

	/**
	 * Drawn with animation 0, the fully open table, because update does not animate in this mode;
	 * no menu background or slide offset is applied.
	 */
	public void paintDelete(Graphics g) {
		int menuTableY = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;

		Common.paintAnimatedMenuTable(menuTableY, 0, 0, g);
		Common.drawSeparatedText(g, instX, instY, chrDeleteQuestion, Resources.resGFonts[0]);
		Common.paintFNRight(0, g);
		Common.paintFNLeft(1, g);
	}

	public void keyPressed(int key) {
	}

	public void keyReleased(int key) {
		keyReleased_mainMenu(key);
	}

	public void paint(Graphics g) {
		switch (mode) {
			case MODE_AVATAR_MENU:
				paintAvatarMenu(g);
				break;

			case MODE_AVATAR_SELECT:
				paintAvatarSelect(g);
				break;

			case MODE_CONTINUE:
				paintContinue(g);
				break;

			case MODE_DELETE:
				paintDelete(g);
				break;
		}
	}

	/**
	 * A tap inside a row selects it and is handed to the canvas as a NUM4 release, so the mode
	 * changes through the key path and not here.
	 */
	public void pointerPressed(int x, int y) {
		switch (mode) {
		case MODE_AVATAR_MENU:

			if (iTableAnimation != TABLE_ANIMATION) {
				for (int i=0; i<3; i++) {
					if (x > Common.ITEM_X && x < (MainCanvas.WIDTH - Common.ITEM_X)) {
						// Row i spans itemsY + itemH*i to itemsY + itemH*(i+1), exclusive at both
						// ends; these are the bands paintAvatarMenu draws.
						if (y > itemsY + itemH*i && y < itemsY + itemH*(i+1)) {
							selected = i;	
							mainCanvas.keyReleased(Keys.NUM4);
						}
					}
				}
			}
			break;

		case MODE_CONTINUE:

				for (int i=0; i<2; i++) {
					if (x > Common.ITEM_X && x < (MainCanvas.WIDTH - Common.ITEM_X)) {
						if (y > ((MainCanvas.HEIGHT - itemH) >> 1) + (itemH >> 1) * i && y < ((MainCanvas.HEIGHT - itemH) >> 1) + (itemH >> 1) * (i+1)) {
							selected = i;	
							mainCanvas.keyReleased(Keys.NUM4);
						}
					}
				}
			
			break;

		case MODE_AVATAR_SELECT:
				int menuTableY = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;

				// A tap inside the table sends NUM3 for the right half or NUM5 for the left. The
				// break then leaves the switch and skips fnTouch, which every other tap reaches.
				if (y > menuTableY && y < menuTableY + Common.getTableH(1))
				{
					if (x > (MainCanvas.WIDTH>>1)) {
						mainCanvas.keyReleased(Keys.NUM3);
					} else {
						mainCanvas.keyReleased(Keys.NUM5);
					}
					break;
				}
		}
		Common.fnTouch(x, y);

	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
