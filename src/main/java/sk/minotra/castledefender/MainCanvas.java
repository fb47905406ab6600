/*
 * Runs the game's single full-screen canvas: it picks a language file, sets up music, effects and
 * the shop, and then drives a loop thread that calls update on whichever screen is active. A
 * screen is created by setActiveScreen, which hides and drops the old one, so only one screen
 * object is live at a time. The first paint reads the real screen size and opens the intro screen.
 * Until then the loop only asks for repaints. Key, pointer and visibility events are passed on to
 * the active screen.
 */
package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.text.ResourceBundle;
import sk.minotra.castledefender.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable
{
	/**
	 * Item ids 1 to 9 used for upgrades, potions, boosts and coin purchases.
	 */
	public static final int DAMAGE_UPGRADE		= 1;
	public static final int	HEALTH_UPGRADE		= 2;
	public static final int	MANA_UPGRADE		= 3;
	public static final int	HEALTH_POTIONS		= 4;
	public static final int MANA_POTIONS		= 5;
	public static final int TOME_OF_POWER		= 6;
	public static final int MYSTIC_HOURGLASS	= 7;
	public static final int DOUBLE_COINS		= 8;
	public static final int COINS				= 9;
	
	/**
	 * Screen ids double as indexes into screens, so each must stay below TOTAL_SCREENS.
	 */
	public static final int SCREEN_MENU			= 0;
	public static final int SCREEN_GAME_TYPE	= 1;
	public static final int SCREEN_GAME			= 2;
	public static final int SCREEN_SHOP			= 3;
	public static final int SCREEN_INTRO       	= 4;
	public static final int SCREEN_QUIT			= 5;
	public static final int TOTAL_SCREENS		= 6;
	public static final int FRAME_MS = 25;
	
	private static IScreen 	activeScreen;
	public static boolean 	interuptionIn = false;
	private static Thread 	mainThread;
	public static Player[] player;
	
	private boolean paintIn;
	private boolean paintPaused;
	private IScreen[] screens;
	private boolean bScreenSizeAdjusted;
	public static SoundManager soundManager;
	public static SoundManager soundsManager;
	public boolean fullUpgrade = false;
	public int itemBuying;
	public ShopItems shopItems;
	public boolean buyingCoins;
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	public static ResourceBundle texts;
	public static boolean ES = false;
	public static int WIDTH_FROM_DC 	= 0;
	public static int HEIGHT_FROM_DC	= 0;
	public long lLastRun;
	public static int check 			= 0;
	private static State state			= new State();
	public static boolean webControl 	= false; 
	public static int introScreen 		= 0;
	public static int activePlayer		= 0;
	public static int coinsPriceLevelCount = 0;
	public static int[] coinPackagesQuantity = new int[3];
	public static boolean touchActivated = false;
	public static boolean limitedOffer 	= false;
	public static int limitedOfferItem 	= 0;
	public static int specialOffer 		= 0;
	public static boolean music 		= false; 
	
	static
	{
		// Design canvas size, "<width>x<height>"
		String fullCanvasSize = "240x400";
		try
		{
			// For "240x400", indexOf("x") is 3, so substring(0, 3) gives 240 and substring(4)
			// gives 400. These design sizes stay fixed, while WIDTH and HEIGHT are overwritten on
			// the first paint.
			WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
			HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
		}
		catch (Exception e)
		{
		}
	}
	
	public MainCanvas() 
	{
		super(false);
		
		screens = new IScreen[TOTAL_SCREENS];
				
		// The language is chosen by the prefix of the locale property, and any other prefix falls
		// back to English. Only Spanish sets the ES flag.
		String strDefaultLanguage = MIDlet.DEFAULT_MIDLET.getAppProperty("locale");
		if (strDefaultLanguage.startsWith("de"))
		{
			texts = new ResourceBundle(X.singleton, "/lang/de/g.csr");
		}
		else if (strDefaultLanguage.startsWith("en"))
		{
			texts = new ResourceBundle(X.singleton, "/lang/en/g.csr");
		}
		else if (strDefaultLanguage.startsWith("es"))
		{
			texts = new ResourceBundle(X.singleton, "/lang/es/g.csr");
			ES = true;
		}
		else if (strDefaultLanguage.startsWith("fr"))
		{
			texts = new ResourceBundle(X.singleton, "/lang/fr/g.csr");
		}
		else if (strDefaultLanguage.startsWith("pt"))
		{
			texts = new ResourceBundle(X.singleton, "/lang/pt/g.csr");
		}
		else
		{
			texts = new ResourceBundle(X.singleton, "/lang/en/g.csr");
		}
		
		System.out.println("Jazyk: " + strDefaultLanguage);
		
		initCanvas();

		Keys.canvas = this;
		
        // Music uses this instance's playlist, while the effects list is loaded through a static
        // call.
        soundManager = new SoundManager();
        soundManager.LoadPlayList(Sounds.GAME_MUSIC_FILES);
		
		soundsManager = new SoundManager();
		SoundManager.LoadSfxList(Sounds.GAME_SOUND_FILES);		
		initPlayers();
		// A stored setting of 1 turns music on. Any other value leaves it off.
		if(SoundSettings.load() == 1)
		{
			music = true;
		}
		else
		{
			music = false;
		}
		
		shopItems = new ShopItems();
    }

	public static void loadGame()
	{
		// Loads only when a save exists in that store, so a first run keeps the default state.
		if (State.canLoadGame(State.RS_LOADSAVE))
		{
			state.loadGame(State.RS_LOADSAVE);
		}
	}
	public static void saveGame()
	{
		state.saveGame(State.RS_LOADSAVE);
	}
	
	private void initCanvas()
	{
		super.setFullScreenMode(true);
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		bScreenSizeAdjusted = false;
		lLastRun = 0;
	}
	
	public void startCanvas()
	{
		// Replacing mainThread makes any earlier loop thread fail its while test and end.
		mainThread = new Thread(this);
		mainThread.start();
	}
	
	public void initPlayers()
	{
		// Room for three players, but only slot 0 is filled here.
		player = new Player[3];				
		player[0] = new Player();
		setActivePlayer(0);
	}	
	
	public void setActivePlayer(int playerID)
	{
		activePlayer = playerID;
	}
	
	public int getActivePlayer()
	{
		return activePlayer;
	}
	private IScreen createScreen(int screenType, Object params)
	{
		IScreen screen;

		switch (screenType)
		{
			case SCREEN_MENU:
				screen = new ScreenMenu(this);
				break;
			case SCREEN_GAME:
				screen = new ScreenGame(this);
				break; 
			case SCREEN_INTRO:
				screen = new ScreenIntro(this);
				break;		
			case SCREEN_SHOP:
				screen = new ScreenShop(this);
				break;	
			case SCREEN_QUIT:
				screen = new ScreenQuit(this);
				break;
			default:
				screen = null;
				break;
		}
		return screen;
	}

	public void setActiveScreen(int screenType, Object params)
	{
		Keys.resetAllPressedKeysAndActions();
		
		// The new screen is stored before the old one is released. Because of this, the clearing
		// loop below matches only the old object, even when the same screen type is opened again.
		// An id with no case, such as SCREEN_GAME_TYPE, gives null and returns before anything
		// changes.
		screens[screenType] = createScreen(screenType, params);

		if (screens[screenType] == null)
		{
			return;
		}
		// This stops paint from drawing while activeScreen is being swapped.
		paintPaused = true;
		
		if (activeScreen != null)
		{		
			activeScreen.afterHide();
			System.gc();
			activeScreen.afterHide();
			for (int i = 0; i < TOTAL_SCREENS; i++)
			{
				if (activeScreen == screens[i])
				{
					screens[i] = null;
				}
			}
			activeScreen = null;
			System.gc();
		}		
		screens[screenType].beforeShow();
		activeScreen = screens[screenType];

		paintPaused = false;
	}
	
	public void sound()
	{
		Common.changeMusic(Common.SND_MENU);
		Common.changeMusic(Common.SND_MENU);
		System.out.println("som sa dostal");
		check ++; 
	}
	
    public void hideNotify() 
    {
		// The flag makes repeated hide notices act only once until showNotify clears it.
		if (!interuptionIn)
		{
			interuptionIn = true;
			
			System.out.println("tuuuuuuuuuuuuuuuuuuuuuu");
			soundManager.Stop();
			System.out.println("tuuuuuuuuuuuuuuuuuuuuuu: " + soundManager.IsMusicOn());
			
			// Marks an interrupted intro by setting introScreen to 2. showNotify resets it to 0.
			if (activeScreen == screens[SCREEN_INTRO])
			{
				MainCanvas.introScreen = 2;
			}
			if (activeScreen == screens[SCREEN_GAME])
			{
				ScreenGame.modeMenu();
			}
		}
	}
	
    public void showNotify() 
    {
		if (interuptionIn)
		{
			interuptionIn = false;
			
			System.out.println("activeScreen: " + activeScreen);
			
			// Menu-type screens resume menu music and the game screen resumes game music, each
			// looping with -1.
			if (activeScreen == screens[SCREEN_MENU] || activeScreen == screens[SCREEN_QUIT]
			 || activeScreen == screens[SCREEN_INTRO] || activeScreen == screens[SCREEN_SHOP])
			{
				soundManager.Play(Sounds.MUSIC_MENU, -1);
			}
			else if (activeScreen == screens[SCREEN_GAME])
			{
				soundManager.Play(Sounds.MUSIC_GAME, -1);
			}
			MainCanvas.introScreen = 0;
			if (activeScreen == screens[SCREEN_MENU])
			{
				System.out.println("TUUU SOM");
				sound();
			}
			repaint();
		}
	}

	public void run()
	{
		while (Thread.currentThread() == mainThread)
		{			
			Thread.yield();
			// FRAME_MS is the shortest time between updates: one at most every 25 ms, about 40 per
			// second.
			if (System.currentTimeMillis() - lLastRun >= FRAME_MS)
			{
				// The first paint has not yet measured the screen, so the loop keeps asking for
				// repaints. lLastRun is not advanced in this case.
				if (!bScreenSizeAdjusted)
				{
					repaint();
					continue;
				}
				
				if (activeScreen != null)
				{
					// The screen receives the milliseconds since the previous update, so its
					// timing follows real elapsed time.
					activeScreen.update(System.currentTimeMillis() - lLastRun);
				}
				lLastRun = System.currentTimeMillis();
			}
		}
	}
	
	public void paint(Graphics g)
	{
		if (paintPaused)
		{
			return;
		}

		if (!bScreenSizeAdjusted)
		{			
			// The clip of the first Graphics is taken as the real screen size. Graphics folders
			// are chosen from it before the intro screen is built.
			HEIGHT = g.getClipHeight();
			WIDTH = g.getClipWidth();
			
			Resources.initGraphicsDirs(WIDTH, HEIGHT);
			bScreenSizeAdjusted = true;
			
			Common.setPort();
			setActiveScreen(SCREEN_INTRO, null);
		}
		
		// Orientation differs from the design. For example, a 240x400 design shown on a 400x240
		// screen draws the rotation notice instead of the screen.
		if (((WIDTH_FROM_DC < HEIGHT_FROM_DC) && (WIDTH > HEIGHT)) || ((WIDTH_FROM_DC > HEIGHT_FROM_DC) && (WIDTH < HEIGHT)))
		{
			paintResRotation(g);
		}
		else if (activeScreen != null)
		{			
			paintIn = true;
			g.setClip(0, 0, WIDTH, HEIGHT);
			
			activeScreen.paint(g);
			paintIn = false;
		}
	}
	
	private void paintResRotation(Graphics g)
	{
		g.setClip(0, 0, WIDTH, HEIGHT);
		
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		
		// The first call only loads the image over a black fill. Later repaints draw it centred.
		if (Resources.resImgs[0] == null)
		{
			Resources.loadImage(0);
		}
		else
		{
			g.drawImage(Resources.resImgs[0], WIDTH/2, HEIGHT/2, 96);
		}
	}	    
    
	protected void keyPressed(int keyCode)
	{
		// Keys records the press before the screen handles it.
		Keys.keyPressed(keyCode);

		if (activeScreen != null)
		{
			activeScreen.keyPressed(keyCode);
		}
	}
    
	private void onKeyReleased(int keyCode)
    {		
		// Here the order is the reverse: the screen handles the release before Keys clears it.
		if (activeScreen != null)
		{
			activeScreen.keyReleased(keyCode);
		}
		
		Keys.keyReleased(keyCode);
    }
 
	protected void keyReleased(int keyCode)
	{
		onKeyReleased(keyCode);
	}
	
	protected void pointerPressed(int x, int y)
	{
		// Any touch marks the device as touch-capable for the rest of the run.
		touchActivated = true;
		if (activeScreen != null)
		{
			activeScreen.pointerPressed(x,y);
		}
	}
	
	protected void pointerDragged(int x, int y)
	{
		if (activeScreen != null)
		{
			activeScreen.pointerDragged(x,y);
		}
	}
	
	protected void pointerReleased(int x, int y)
	{
		if (activeScreen != null)
		{
			activeScreen.pointerReleased(x,y);
		}
	}
}
