package sk.minotra.castledefender;

import android.graphics.Bitmap;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.RandomNum;

/**
 * Game screen painter: the playfield, the in-game menu, the hint and offer table, and the
 * stage-complete and stage-bonus tables. The menu, win and bonus screens first repaint the whole
 * game and cover it with the tiled menu background before drawing their table.
 */
public class ScreenGame implements IScreen {

	//bublinky v lave
	private int bblX, bblY;

	// Vector of string to use for hints
	private Vector vecHint;

	// Location & dimension of a vector of string
	private int vectorX, vectorY, vectorW;

	//animacia zastupcu (mentora)
	private int tutorialAnimation;

	public void paintGame(Graphics g) {

		// With spell 3 active the background moves up by lavaOffsetMin + lavaOffsetStep*status.
		// Example: min 10, step 5, status 2 gives Y = -20.
		if (Player.getSpellStatus(3) > 0)
			backgroundPositionY = -(lavaOffsetMin + lavaOffsetStep
					* Player.getSpellStatus(3));
		// ak mame background, vysatvujeme background, inak...
		if (Resources.resImgs[2] != null) {
			// Fill first so any area the background image leaves uncovered shows this colour.
			g.setColor(0xF84432);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			Image bg = Resources.resImgs[2];
			Image.setImageConfig(Bitmap.Config.RGB_565);
			g.drawImage(bg, backgroundPositionX, backgroundPositionY, 80);
		} else {
			// tu iba ak by sa to rozhodilo
			g.setColor(0x616275);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		// ak mam sprite lavy a je aktivovane, tak ho vykreslim
		if (Resources.resSprs[63] != null
				&& Player.getSpellStatus(3) > 0) {
			// vykreslime buble v lave podla pozadia
			if (lavaCounter == 0x04)
				lavaCounter = 0;
			else
				lavaCounter++;
			// lavaCounter cycles 0..4. Values 0-3 play the bubble frames at the stored spot. Value
			// 4 draws nothing and picks the next spot.
			Sprite lavaAnimSprLarge = Resources.resSprs[63];
			if (lavaCounter < 0x04) {
				lavaAnimSprLarge.setPosition(bblX, bblY);
				lavaAnimSprLarge.setFrame(lavaCounter);
				lavaAnimSprLarge.paint(g);
			} else {

				int onex = RandomNum.getRandomUInt(MainCanvas.WIDTH);

				int oney = RandomNum
						.getRandomUInt(MainCanvas.HEIGHT - lavaOffsetMin);

				// Redraws until the bubble lies below HEIGHT - lavaOffsetStep*(status+1), so it
				// lands inside the raised lava band. The loop ends only if the random range can
				// reach above that line.
				while (oney <= MainCanvas.HEIGHT - lavaOffsetStep
						* (Player.getSpellStatus(3) + 1))
					oney = RandomNum
							.getRandomUInt(MainCanvas.HEIGHT - lavaOffsetMin);

				bblX = onex;
				bblY = oney;
			}
		}
		// Paint order is back to front. The boss goes under enemies and shots, and the wall,
		// progress bar and status table cover everything drawn before them.
		if (bossIsReadyToGo) {
			paintBoss(g);
			paintBossCorpse(g);
		}
		paintEnemies(g);
		paintCorpses(g);
		paintEnemyShots(g);
		paintShot(g);
		paintCrit(g);
		paintAim(g);
		paintMeteors(g);
		paintFrost(g);
		paintPoison(g);
		paintWall(g);
		paintLevelProgress(g);
		paintStatusTable(g);
		// boss alert while its timer is short
		if (bossIsReadyToGo && bossAlertTimer < 40)
			paintBossAlert(g);
		if (mode == 0)
			paintSpells(g);
	}

	public void paintMenu(Graphics g) {
		int y = (MainCanvas.HEIGHT - Common.getTableH(0)) >> 1;
		paintGame(g);

		paintMenuBg(g);

		if (hideScreen)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(y, 1, iTableAnimation, g);

		// Reveal animation: the clip opens symmetrically from the centre, 2*(TABLE_ANIMATION -
		// iTableAnimation) wide. Example: 40 and 30 give a 20-pixel band.
		if (iTableAnimation != 0)
			g.setClip((MainCanvas.WIDTH >> 1)
					- (ScreenGame.TABLE_ANIMATION - iTableAnimation), 0,
					(ScreenGame.TABLE_ANIMATION - iTableAnimation) << 1,
					MainCanvas.HEIGHT);
		paintMenuIcons(g);
		// Restore the full clip so later painting is not cut to the animation band.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		if (hideScreen)
			g.translate(0, 0);
		Common.paintFNRight(2, g);
	}

	public void paintMenuBg(Graphics g) {
		int tileW = Resources.resImgs[6].getWidth();
		// Tiles are taken as square, since the width is used for both axes. The +1 covers the
		// partial tile at the edge. Example: width 480 with 100-pixel tiles needs 5 columns.
		for (int i = 0; i < MainCanvas.WIDTH / tileW + 1; i++) {
			for (int j = 0; j < MainCanvas.HEIGHT / tileW + 1; j++) {
				g.drawImage(Resources.resImgs[6], i
						* tileW, j * tileW, 0);
			}
		}
	}

	public void paintMenuIcons(Graphics g) {
		int y = (MainCanvas.HEIGHT >> 1)
				- (Resources.resSprs[69].getHeight() >> 1)
				- Resources.resSprs[69].getHeight() / 7;

		int startX = Common.animatedTableLeftBorder();
		// Half the size difference, used to centre the larger selector around an icon.
		int selectorOffset = (Resources.resSprs[79]
				.getWidth() - Resources.resSprs[124]
				.getWidth()) >> 1;
		for (int i = 0; i < 3; i++) {
			// Icon i sits at startX + w*(i+1) + (w/2)*i, a 1.5w pitch. Example: w 60 gives offsets
			// 60, 150 and 240.
			int x = startX
					+ (Resources.resSprs[124].getWidth() * i + Resources.resSprs[124]
							.getWidth());
			x += (Resources.resSprs[124].getWidth() >> 1) * i;
			// The selector is shown only for key navigation in menu mode 0, never under touch.
			if (menuSelected == i && menuMode == 0
					&& !MainCanvas.touchActivated) {
				Resources.resSprs[79]
						.setFrame(selectorAnimation);
				Resources.resSprs[79].setPosition(x
						- selectorOffset + 1, y - selectorOffset + 1);
				Resources.resSprs[79].paint(g);
			}
			Resources.resSprs[124].setFrame(i);
			Resources.resSprs[124].setPosition(x, y);
			Resources.resSprs[124].paint(g);
			// Icon 1 carries the music on/off overlay at its bottom-right corner.
			if (i == 1) {
				Resources.resSprs[72]
						.setFrame(MainCanvas.music ? 0 : 1);
				Resources.resSprs[72]
						.setPosition(Resources.resSprs[124]
								.getWidth()
								+ x
								- Resources.resSprs[72].getWidth(),
								Resources.resSprs[124]
										.getHeight()
										+ y
										- Resources.resSprs[72]
												.getHeight());
				Resources.resSprs[72].paint(g);
			}
		}
		// The selector advances on even updates only, cycling frames 0..3.
		if (updateCounter % 2 == 0)
			selectorAnimation = selectorAnimation + 1;
		if (selectorAnimation > 3)
			selectorAnimation = 0;
	}

	public void paintHint(Graphics g) {

		if (Player.getStage() == 4)
			Common.paintAnimatedMenuTableMentor(
					(MainCanvas.HEIGHT - Common.getTableH(1)) >> 1, 2, 0, g);
		else
			Common.paintAnimatedMenuTableMentor(
					(MainCanvas.HEIGHT - Common.getTableH(1)) >> 1, 3, 0, g);

		int y = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;
		// paint HINT

		if (showHintItemId != INT_NULL) {
			// paint item image
			Sprite itemIcon = Resources.resSprs[66];
			// Id ranges pick the sprite sheet: 0-5 use 66, 6-11 use 67, 12-17 use 68, 18-23 use
			// 69, and 24 and up use 70. ShopItems.SPR_FRAME gives the frame within it.
			if (showHintItemId > 5 && showHintItemId < 12)
				itemIcon = Resources.resSprs[67];
			if (showHintItemId > 11 && showHintItemId < 18)
				itemIcon = Resources.resSprs[68];
			if (showHintItemId > 17 && showHintItemId < 24)
				itemIcon = Resources.resSprs[69];
			if (showHintItemId > 23)
				itemIcon = Resources.resSprs[70];

			// draw title
			font.drawString(g, spec_offer.toCharArray(),
					MainCanvas.WIDTH >> 1, y, 80);

			y = y + font.getHeight();
			y = (y + (font.getHeight() >> 1));
			// pointer
			g.drawImage(Resources.resImgs[24],
					MainCanvas.WIDTH >> 1, y, 80);

			if (!MainCanvas.limitedOffer) {
				itemIcon.setFrame(ShopItems.SPR_FRAME[showHintItemId]);
				itemIcon.setPosition((MainCanvas.WIDTH >> 1)
						- itemIcon.getWidth(), y + itemIcon.getHeight());
				itemIcon.paint(g);
				// item
				font.drawString(g, (specialOfferQuantity + " ").toCharArray(),
						(MainCanvas.WIDTH >> 1) - itemIcon.getWidth(),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1),
						40);

				// old price
				font.drawString(g, ("   " + specialOfferOldPrice).toCharArray(),
						MainCanvas.WIDTH >> 1,
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1),
						6);
				// Anchor 6 is VCENTER|LEFT, so the coin is centred on the old-price line.
				g.drawImage(Resources.resImgs[3],
						(MainCanvas.WIDTH >> 1)
								+ (Resources.resImgs[3]
										.getWidth() >> 1),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1)
								- 3, 6);
				g.setColor(0xFFE7A5);
				// One-pixel line, 50 wide, drawn across the old price.
				g.fillRect(
						(MainCanvas.WIDTH >> 1)
								+ (Resources.resImgs[3]
										.getWidth() >> 1),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1)
								- (font.getHeight() >> 1), 50, 1);
				// new price
				font.drawString(g, ("   " + specialOfferNewPrice).toCharArray(),
						MainCanvas.WIDTH >> 1,
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1),
						20);
				// Anchor 20 is TOP|LEFT, placing the coin below the new-price line.
				g.drawImage(Resources.resImgs[3],
						(MainCanvas.WIDTH >> 1)
								+ (Resources.resImgs[3]
										.getWidth() >> 1),
						y + itemIcon.getHeight() + (itemIcon.getHeight() >> 1)
								+ 5, 20);

				// Moves down three half-lines (4.5 font heights), plus 1.5 more on screens under
				// 790 pixels tall, before the savings line.
				y = y + font.getHeight();
				y = (y + (font.getHeight() >> 1));
				y = y + font.getHeight();
				y = (y + (font.getHeight() >> 1));
				if (MainCanvas.HEIGHT < 790) {
					y = y + font.getHeight();
					y = (y + (font.getHeight() >> 1));
				}

				// save
				font.drawString(g, (save + " -" + specialOfferSaving + " "
						+ coins).toCharArray(), MainCanvas.WIDTH >> 1, y,
						80);

			} else if (MainCanvas.limitedOffer) {
				itemIcon.setFrame(ShopItems.SPR_FRAME[showHintItemId]);
				itemIcon.setPosition(Common.animatedTableLeftBorder()
						+ itemIcon.getWidth(), y + itemIcon.getHeight());
				itemIcon.paint(g);
				// item
				Common.drawSeparatedText(g, Common.animatedTableLeftBorder()
						+ itemIcon.getWidth() * 3, y + itemIcon.getHeight(),
						vecHint, font);
				// Ids 24 and 23 get an extra bonus line under the limited-offer text.
				if (showHintItemId == 24)
					font.drawString(g, ("+ 1000 " + free).toCharArray(),
							Common.animatedTableLeftBorder()
									+ itemIcon.getWidth() * 2, y + itemIcon.getHeight()*3,
							36);
				if (showHintItemId == 23)
					font.drawString(g, ("+ 2X " + free).toCharArray(),
							Common.animatedTableLeftBorder()
									+ itemIcon.getWidth() * 2, y + itemIcon.getHeight()*3,
							36);
			}

			if (MainCanvas.specialOffer > 0) {
				// Bottom edge of the centred table of type 3, plus 3 pixels.
				int tableEnding = MainCanvas.HEIGHT
						- ((MainCanvas.HEIGHT - Common.getTableH(3)) >> 1);
				tableEnding += 3;
				chrCash = (Player.getCash() + " ").toCharArray();
				// paint Cash
				
				if (ShopItems.REALCASH[showHintItemId] == 0) {
					font.drawString(g, chrCash, MainCanvas.WIDTH >> 1,
							(tableEnding - Resources.resImgs[3]
									.getHeight() - Resources.resImgs[3]
							.getHeight()), 96);
					int stringW = font.stringWidth(chrCash);
					// The coin icon sits two icon widths left of the centred cash text.
					g.drawImage(Resources.resImgs[3], (MainCanvas.WIDTH >> 1)
							- (stringW >> 1)
							- (Resources.resImgs[3].getWidth() << 1),
							(tableEnding - Resources.resImgs[3]
									.getHeight() - Resources.resImgs[3]
							.getHeight()), 36);
				}
				
				if(MainCanvas.limitedOffer ){
					// Anchor 10 is VCENTER|RIGHT. The badge hangs over the table's right edge.
					g.drawImage(Resources.resImgs[40], 
							Common.animatedTableLeftBorder()
							+ Common.getTableW()
							- Resources.resImgs[40].getWidth()
							/ 4, tableEnding
							- Resources.resImgs[40]
									.getHeight() / 10,
							10);	
				} else if (showHintItemId == 21) {					
					g.drawImage(Resources.resImgs[40],
							Common.animatedTableLeftBorder()
									+ Common.getTableW()
									- Resources.resImgs[40]
											.getWidth() / 4, tableEnding
									- Resources.resImgs[40]
											.getHeight() / 10,
							10);
	
					// Discount text is centred on the badge drawn above it.
					fontSmall.drawString(g, ("-" + specialOfferDiscount + "%").toCharArray(),
							Common.animatedTableLeftBorder()
									+ Common.getTableW()
									- Resources.resImgs[40].getWidth() / 4
									- (Resources.resImgs[40].getWidth() >> 1),
							tableEnding - Resources.resImgs[40].getHeight() / 10 - (Resources.resImgs[40].getHeight() >> 1) - Resources.resImgs[40].getHeight() / 10,	96);
				}					
			}

		} else {
			// RPG HINT
			Common.drawCenteredText(g, vectorX, vectorY, vectorW, vecHint,
					font);
		}
		Common.paintFNLeft(0, g);
		if (MainCanvas.limitedOffer || MainCanvas.specialOffer > 0)
			Common.paintFNRight(1, g);

		// animated tutorial mentor
		if (Player.getStage() == 4) {
			// Maps tutorialAnimation 0..7 to offsets 0,1,2,3,3,2,1,0, so the mentor bobs down and
			// back up.
			int animationOffset = tutorialAnimation;
			if (tutorialAnimation == 4)
				animationOffset = 3;
			if (tutorialAnimation == 5)
				animationOffset = 2;
			if (tutorialAnimation == 6)
				animationOffset = 1;
			if (tutorialAnimation == 7)
				animationOffset = 0;

			Resources.resSprs[78]
					.setPosition((MainCanvas.WIDTH >> 1)
							- Resources.resSprs[78]
									.getWidth()
							- Resources.resSprs[78]
									.getWidth() / 4,
							(Resources.resSprs[78]
									.getHeight() >> 1)
									+ animationOffset);
			Resources.resSprs[78].setFrame(0);

			Resources.resSprs[78].paint(g);
			// upgrade one
			int oneBarWidth = Resources.resImgs[20].getWidth();
			int firstBarX = (MainCanvas.WIDTH - (oneBarWidth * 5)) >> 1;
			Resources.resSprs[78]
					.setPosition(
							firstBarX
									+ Resources.resSprs[78]
											.getHeight() / 3,
							(Resources.resSprs[78]
									.getHeight() >> 1)
									+ animationOffset);
			Resources.resSprs[78].setFrame(0);
			Resources.resSprs[78].paint(g);

			// Wraps after 7 to keep the offset table above in range.
			if (tutorialAnimation < 7)
				tutorialAnimation++;
			else
				tutorialAnimation = 0;
		}

	}

	public void paintWin(Graphics g) {
		int y = (MainCanvas.HEIGHT - Common.getTableH(1)) >> 1;

		// Label column starts at 1/8 of the table width. The value column is at W/3*2, with
		// integer division applied first.
		int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
		int secondTab = Common.animatedTableLeftBorder() + Common.getTableW()
				/ 3 * 2;

		paintGame(g);

		paintMenuBg(g);

		if (hideScreen)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(y, 2, iTableAnimation, g);

		// title
		y = y + font.getHeight();
		font.drawString(g, chrStageComplete, MainCanvas.WIDTH >> 1, y,
				80);
		// pointer
		y = y + font.getHeight();
		y = (y + (font.getHeight() >> 1));
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		// enemies killed
		y = y + fontSmall.getHeight();
		fontSmall.drawString(g, chrEnemiesKilled, tab, y,
				36);
		fontSmall.drawString(g, String.valueOf(enemiesKilled).toCharArray(),
				secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		// stage cash bonus
		int percentage = (int) (Player.getStage() * 2 * 1.99) * 2;
		// Integer steps in this order: cash*10000/100*percentage/10000, then *1.99 truncated, *2,
		// +8. Example: cash 500, percentage 38 gives 1,900,000/10000 = 190, 378.1 becomes 378,
		// then 756 + 8 = 764. thisStageCash above 214748 overflows the first int product.
		int plus4percent = (int) ((thisStageCash * 10000) / 100 * percentage / 10000 * 1.99) * 2 + 8;
		int thisStageCashIncFourPercent = thisStageCash + plus4percent;
		y = y + fontSmall.getHeight();
		fontSmall.drawString(g, chrCoins, tab, y,
				36);
		Resources.resGFonts[4]
		                               .drawString(
						g,
						("Q " + String.valueOf(thisStageCashIncFourPercent))
								.toCharArray(), secondTab, y, 36);
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		if (hideScreen)
			g.translate(0, 0);
		Common.paintFNLeft(0, g);
	}

	public void paintStageBonus(Graphics g) {

		int y = (MainCanvas.HEIGHT - Common.getTableH(2)) >> 1;
		int tab = Common.animatedTableLeftBorder() + Common.getTableW() / 8;
		int secondTab = Common.animatedTableLeftBorder() + Common.getTableW()
				/ 3 * 2 - 10;

		Sprite yesNoAnim = Resources.resSprs[99];

		paintGame(g);

		paintMenuBg(g);

		if (hideScreen)
			g.translate(iHide, 0);

		Common.paintAnimatedMenuTable(y, 3, iTableAnimation, g);

		// yesAnimation climbs on even updates and then holds at 3.
		if (updateCounter % 2 == 0) {

			if (yesAnimation < 3)
				yesAnimation = yesAnimation + 1;
			else
				yesAnimation = 3;

		}

		// title
		y = y + font.getHeight();
		font.drawString(g, chrStageBonus.toCharArray(), MainCanvas.WIDTH >> 1,
				y, 80);
		// pointer
		y = y + font.getHeight();
		y = (y + (font.getHeight() >> 1));
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		// With no first bonus the row is drawn empty but keeps its height, so the rows below stay
		// at the same positions.
		if (stageBonus[0] == 0) {
			y = y + fontSmall.getHeight();
			fontSmall.drawString(g, "".toCharArray(), tab, y,
					36);
			Resources.resGFonts[4]
			                               .drawString(g, "".toCharArray(), secondTab,
					y, 36);
			// pointer
			y = y + fontSmall.getHeight();
			g.drawImage(Resources.resImgs[24],
					MainCanvas.WIDTH >> 1, y, 80);
		} else {
			y = y + fontSmall.getHeight();
			fontSmall.drawString(g, (Player.streak + " " + chrHealthBonus)
					.toCharArray(), tab, y, 36);
			Resources.resGFonts[4]
			                               .drawString(
							g,
							("+ Q " + String.valueOf(stageBonus[0]))
									.toCharArray(), secondTab, y, 36);
			// The marker is shown only for a streak above 1.
			if (Player.streak > 1) {
				yesNoAnim.setPosition(yesNoAnim.getHeight() + secondTab
						+ (yesNoAnim.getHeight() >> 1), y
						- (yesNoAnim.getHeight() >> 1));
				yesNoAnim.setFrame(3);
				yesNoAnim.paint(g);
			}

			// pointer
			y = y + fontSmall.getHeight();
			g.drawImage(Resources.resImgs[24],
					MainCanvas.WIDTH >> 1, y, 80);
		}

		// health bonus
		y = y + fontSmall.getHeight();
		// The next rows list streaks +1..+3 against stageBonus[1..3], so stageBonus needs at least
		// 4 entries.
		fontSmall.drawString(
				g,
				(Player.streak + 1 + " " + chrHealthBonus).toCharArray(), tab,
				y, 36);
		Resources.resGFonts[4]
		                               .drawString(g,
						("+ Q " + String.valueOf(stageBonus[1])).toCharArray(),
						secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		y = y + fontSmall.getHeight();
		fontSmall.drawString(
				g,
				(Player.streak + 2 + " " + chrHealthBonus).toCharArray(), tab,
				y, 36);
		Resources.resGFonts[4]
		                               .drawString(g,
						("+ Q " + String.valueOf(stageBonus[2])).toCharArray(),
						secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);
		y = y + fontSmall.getHeight();
		fontSmall.drawString(
				g,
				(Player.streak + 3 + " " + chrHealthBonus).toCharArray(), tab,
				y, 36);
		Resources.resGFonts[4]
		                               .drawString(g,
						("+ Q " + String.valueOf(stageBonus[3])).toCharArray(),
						secondTab, y, 36);
		// pointer
		y = y + fontSmall.getHeight();
		g.drawImage(Resources.resImgs[24],
				MainCanvas.WIDTH >> 1, y, 80);

		if (hideScreen)
			g.translate(0, 0);
		Common.paintFNLeft(0, g);
	}

	// --------------------------------------------------------------------------
	// |
	// PRIVATE STAFF |
	// --------------------------------------------------------------------------

	// background position
	private int backgroundPositionX;
	private int backgroundPositionY;

	/**
	 * Static, so it is shared by every ScreenGame instance.
	 */
	private static int iTableAnimation;

	// animation options
	private static int TABLE_ANIMATION;
	private static boolean hideScreen;
	private static int iHide;

	// menu mode
	public static int mode;

	// lava offsets
	private int lavaOffsetMin;
	private int lavaOffsetStep;
	private int lavaCounter;

	// cash received for current stage
	// to show on ending screen
	private int thisStageCash;

	// selector on MENU
	private int menuSelected;

	// current menu mode for ingame meny
	private int menuMode;

	// enemies killed to show after winning the stage
	private int enemiesKilled;

	// marks that no hint item is set
	private int INT_NULL;

	// stage bonus animation
	private int yesAnimation;

	// boss is ready to go
	private boolean bossIsReadyToGo;
	/**
	 * Its parity drives the selector and bonus animations.
	 */
	public int updateCounter;

	// boss alert timer
	private int bossAlertTimer;

	// selector animation
	private int selectorAnimation;

	// specialOfferOffer values
	private String specialOfferQuantity;
	private String specialOfferOldPrice;
	private String specialOfferNewPrice;
	private String specialOfferDiscount;
	private String specialOfferSaving;
	private String free;
	private String coins;
	private String spec_offer;
	private String save;

	// fonts
	GFont font;
	GFont fontSmall;

	// chars texts for writing to GFont
	String chrHealthBonus;
	String chrStageBonus;
	char[] chrEnemiesKilled; // received points for killed enemies
	char[] chrStageComplete; // level complete :) message
	char[] chrCoins; // coins gained
	private int[] stageBonus;

	/**
	 * Rebuilt from the player's cash on each paint of the offer.
	 */
	char[] chrCash;
	// id of the item shown in the hint
	private int showHintItemId;

}
