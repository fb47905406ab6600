/*
 * Runs the shop screen, which has two views. The grid view shows four category icons above one
 * category's items, laid out in two columns of three, and the detail view shows one item with its
 * description and purchase buttons. beforeShow reads the saved game, loads graphics and builds the
 * item tables; afterHide frees part of them and saves. In between, update ticks the slide
 * animations and repaints, paint draws the current view, and the key and pointer callbacks change
 * the selection or request a new view through nextMode, which changeMode applies, usually once
 * animateHide finishes a slide-out. The painters also write state that input reads: paintShop sets
 * SELECTED_SHOP_ITEM_ID, shopIconSize and the slot touch areas, and paintShopDetail sets
 * DETAIL_BUTTONS_CASE and price, so input always acts on what the last frame drew.
 */
package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.castledefender.fx.SoundManager;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;
import sk.minotra.castledefender.util.Rectangle;

/**
 * The category selection, the cash text and the purchase flash are static and outlive an instance.
 * The view, the focus, the slot and button selection and the slide offsets belong to the instance.
 * Input changes these fields and the next paint shows them; the painters in turn derive the item
 * id, the button layout and the price that the next input acts on.
 */
public class ScreenShop implements IScreen
{
    /**
     * Cash as characters with a trailing space, drawn centred at the bottom of both views. Only
     * beforeShow and reloadShopItemsData rebuild it, so a cash change made anywhere else appears
     * after the next reload.
     */
    static char chrCash[];
    public static boolean fromMenu;
    /**
     * Category shown in the grid and used by the purchase code to choose the Player call. The keys
     * wrap it within 0..3 and taps choose among four icons. paintShop names 0 stats, 1 inventory,
     * 2 magic tower and 3 consumables. Because it is static, it keeps its value when the screen is
     * left and shown again.
     */
    public static int SELECTED_CATEGORY=0;   
    /**
     * Counts update ticks; paintShop advances the selector frame only when this count is even.
     */
    static long updateCounter=0;
    /**
     * Any value of 0 or more plays frames of sprite 80 over the item icon in the detail view, one
     * frame per paint. Reaching 4 resets it to the INT_NULL sentinel, which stops the effect.
     */
    public static int buyItemEffect = Common.INT_NULL;
    /**
     * One of the BUTTONS_CASE values, worked out by each paintShopDetail from the item's level,
     * cap and equip state. keyReleased and pointerPressed read the value from the last frame, so
     * they act on the layout that was last drawn.
     */
    private int DETAIL_BUTTONS_CASE;
    private int ICON_ANIMATION;
    /**
     * Global item index into the ShopItems tables, unlike SELECTED_SHOP_ITEM, which is a grid
     * slot. paintShop sets it for the focused slot on every frame and a tap sets it directly; the
     * detail view and every purchase handler read it.
     */
    private int SELECTED_SHOP_ITEM_ID;
    /**
     * Starting slide offset, half the width of sprite 0; while hiding, animateHide doubles
     * iTableAnimation until it reaches this value.
     */
    private int TABLE_ANIMATION;
    String chrBuy;
    char chrCatNameCoins[];
    char chrCatNameConsumables[];
    char chrCatNameInventory[];
    char chrCatNameMagicTower[];
    char chrCatNameStats[];
    String chrEquip;
    String chrFullUpgrade;
    String chrUpgrade;
    /**
     * Height of the visible description window. It starts at 50 until paintShopDetail measures it
     * as four lines of font 2 plus one pixel. The scroll limit is the text height minus this
     * value.
     */
    private int detailDescHSpace;
    /**
     * Pointer y at the last press or drag in the detail view, so each drag moves the text by the
     * distance since the previous event.
     */
    private int instOldY;
    /**
     * View that paint draws, MODE_SHOP or MODE_SHOP_DETAIL; nextMode holds the requested target
     * until changeMode runs.
     */
    int mode;
    long modeDelay;
    public int nextMode;
    int rowWidth;
    /**
     * Description scroll offset in pixels, subtracted from the text's y. Both the up and down keys
     * and dragging keep it from going below 0, and changeMode resets it to 0 when the detail
     * opens.
     */
    private int scrollY;
    /**
     * Height of the current category's item icons, measured in paintShop. The detail view and its
     * tap handling size everything from it, so they rely on the grid having been painted at least
     * once before.
     */
    private int shopIconSize;
    char statsValues[][];
    char strCategoryName[];
    char strShopItemPrice[];
    /**
     * Top of the info table in the detail view; it is set while painting the detail and zeroed by
     * the back tap.
     */
    int tableTopY;
    Rectangle [] shopItems = new Rectangle[25];
    private String loading = MainCanvas.texts.getString("LOADING");
    private String unlocksOnText  = MainCanvas.texts.getString("UNLOCKS_ON");
    private String stageText = MainCanvas.texts.getString("STAGE");
    /**
     * Current horizontal slide of the table. paint translates by it, so 0 means the table is in
     * place.
     */
    private int iTableAnimation = 0;       
    /**
     * Touch areas for the six grid slots, rebuilt by paintShop. Entries from an earlier category
     * can remain past the current CAT_ITEMS_COUNT, which is why pointerPressed stops at that
     * count.
     */
    private Rectangle[] menuItems = new Rectangle[6];
    /**
     * Focused grid slot 0..5. Slots 0-2 form the left column and 3-5 the right, so left and right
     * move by 3 and down wraps within a column.
     */
    private int SELECTED_SHOP_ITEM = 0;
    /**
     * Focused detail button and index into buttonState: 0 is full upgrade, 1 is buy or upgrade and
     * 2 is equip, matching the BUTTON_ values.
     */
    private int  SELECTED_SHOP_BUTTON_DETAIL = 1;
    /**
     * Detail button layouts: upgrade alone, full upgrade with upgrade, all three buttons, equip
     * alone, or no buttons.
     */
    private int BUTTONS_CASE_UPGRADE=0;
    private int BUTTONS_CASE_FULL_UPGRADE=1;
    private int BUTTONS_CASE_FULL_UPGRADE_EQUIP=2;
    private int BUTTONS_CASE_EQUIP=3;
    private int BUTTONS_CASE_NONE=4;
    private int BUTTON_FULL_UPGRADE=0;
    private int BUTTON_UPGRADE=1;
    private int BUTTON_EQUIP=2;
    /**
     * Grid focus: 0 is on the category icons, where left and right change the category, and 1 is
     * on the item slots.
     */
    private int CONTROL_MODE=0;
    private int backToItem=Common.INT_NULL;private int backToItemID=Common.INT_NULL;private int backToCat=Common.INT_NULL;
    private boolean hiding =false;
    /**
     * Slide-out offset used when leaving a view. Every starter sets it to -1 together with
     * hideScreen. animateHide doubles it on each tick and applies nextMode once its magnitude
     * passes twice the canvas width. If it were left at 0, doubling would keep it at 0 and the
     * slide would not end.
     */
    private int iHide=0;    
    private boolean hideScreen=false;
    /**
     * Values that nextMode takes. Only the last two are views of this screen; the first two leave
     * it.
     */
    private final int MODE_MENU=0;
    private final int MODE_GAME=1;
    private final int MODE_SHOP=4;
    private final int MODE_SHOP_DETAIL=5; 
    private int [] iconAnimation = new int[6];
    /**
     * Only changeMode sets this, to 1. Nothing in this class sets it back to 0, so the scroll keys
     * in update stay off from then on.
     */
    private int screenLeft=0;
    /**
     * Frame 0..3 of the animated selectors, sprites 79 and 80.
     */
    private int selectorAnimation =0;
    /**
     * Per-button visual state: 0 idle, 1 highlighted, 2 held down. State 2 is set on key press and
     * cleared only when fire is released or back is tapped in the detail view.
     */
    private int[] buttonState = new int[3];
    /**
     * Price of the item open in the detail view, copied from ShopItems.PRICE while painting. The
     * buy and upgrade handlers charge this value, so it is correct only once the detail has been
     * painted for the current item.
     */
    int price = 0;
    MainCanvas mainCanvas;
    /**
     * Keeps the canvas for repaint and width checks. Every construction also raises the player's
     * cash by 300000.
     */
    public ScreenShop(MainCanvas cnv)
    {
        mainCanvas=cnv;
        //add startCash
        Player.setCash(Player.getCash()+300000);
    }
    /**
     * Prepares the screen each time it is shown. It reads the saved game first, so Player and the
     * item tables start from the stored values. It then loads the fonts, images and sprites that
     * the painters index by number, starts in the grid with the table about to slide in, and
     * caches the category, button and label texts.
     */
    public void beforeShow()
    {
        MainCanvas.loadGame();
        Resources.loadGFonts(new int[] {2, 3, 4});
        Resources.loadImages(new int[] {1, 3, 7, 31, 24, 25, 34});        
        if(!MainCanvas.touchActivated)
            Resources.loadSprites(new int[] {0, 64, 81, 77, 66, 68, 67, 69, 70, 71, 72, 79, 80, 86});
        else
            Resources.loadSprites(new int[] {0, 64, 81, 77, 66, 68, 67, 69, 70, 71, 72, 79, 80, 86});
        mode=MODE_SHOP;  
        // The table starts offset by half the width of sprite 0, and animateTable eases it back to
        // 0.
        TABLE_ANIMATION = Resources.resSprs[0].getWidth()>>1;
        iTableAnimation = TABLE_ANIMATION;
        // Provisional window height, used until paintShopDetail measures the font.
        detailDescHSpace = 50;       
        // afterHide frees these tables with ShopItems.free, so each show builds them again.
        ShopItems.initData();
        // initData builds some texts before the caps and bonuses they read are set.
        ShopItems.refreshShopItemsPriceAndValues();
        chrCash = (Player.getCash() + " ").toCharArray();
        this.chrCatNameStats = MainCanvas.texts.getString("STATS").toCharArray();
        this.chrCatNameInventory = MainCanvas.texts.getString("INVENTORY").toCharArray();
        this.chrCatNameMagicTower = MainCanvas.texts.getString("MAGIC_TOWER").toCharArray();
        this.chrCatNameConsumables = MainCanvas.texts.getString("CONSUMABLES").toCharArray(); 
        this.chrCatNameCoins = MainCanvas.texts.getString("BUY_COINS").toCharArray();  
        this.chrUpgrade = MainCanvas.texts.getString("UPGRADE");
        this.chrFullUpgrade = MainCanvas.texts.getString("FULL_UPGRADE");
        this.chrEquip = MainCanvas.texts.getString("EQUIP");
        this.chrBuy = MainCanvas.texts.getString("BUY");  
        // Clears the limited offer flag on MainCanvas each time the shop opens.
        MainCanvas.limitedOffer = false;
    }
    /**
     * Called after every purchase or equip and after the back tap. It recomputes prices and values
     * from the new Player state and rebuilds the cash text. It then saves the game and loads it
     * again, so the state in memory matches what was stored.
     */
    public static void reloadShopItemsData()
    {
        ShopItems.refreshShopItemsPriceAndValues();
        chrCash = (Player.getCash() + " ").toCharArray();
        MainCanvas.saveGame();
        MainCanvas.loadGame();
    }
    /**
     * Frees the resources that only this screen needs. Font 2, sprites 0, 77, 81 and 86, and
     * images 24, 31 and 34 stay loaded. The game is saved before ShopItems.free runs, and
     * beforeShow builds the tables again on the next show.
     */
    public void afterHide()
    {
        Resources.freeGFonts(new int[] {3, 4});
        Resources.freeImages(new int[] {1, 3, 7, 25});
        Resources.freeSprites(new int[] {64, 66, 68, 67, 69, 70, 71, 72, 79, 80});
        trace("HAJDOL SOM");
        MainCanvas.saveGame();
        ShopItems.free();
    }
    /**
     * Writes the message as a line to standard output.
     */
    public void trace(String message)
    {
        System.out.println(message);
    }
    /**
     * Returns both animations to their start: the table goes back to the slide-in offset and the
     * slide-out is cleared. animateHide calls this just before changeMode so that the next view
     * slides in.
     */
    public void resetShowAnimation()
    {
        TABLE_ANIMATION = Resources.resSprs[0].getWidth()>>1;
        iTableAnimation = TABLE_ANIMATION;
        iHide=0;
        hideScreen=false;
    }
    /**
     * Eases the slide-in. Each tick subtracts one, then a quarter of what is left, rounded down.
     * From 60 it goes 45, 33, 24, 18, 13, 9, 6, 4, 3, 2, 1, 0. The extra one is what carries it
     * below 3, where the quarter rounds to zero. It does nothing while hiding, so it does not
     * fight the doubling in animateHide.
     */
    public void animateTable()
    {
        if(hiding|| iTableAnimation==0)
            return;
        iTableAnimation--;
        iTableAnimation -= iTableAnimation >> 2;
    }
    /**
     * Applies nextMode. Menu and game leave this screen and set screenLeft so update stops handling
     * the scroll keys. The shop modes only switch the painted view.
     */
    public void changeMode()
    {
        // Only the two cases that leave the screen save the game here; the shop cases change
        // nothing but the view state.
        switch(nextMode)
        {
        case  MODE_MENU :  
            screenLeft = 1;
            X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
            MainCanvas.saveGame();
            break;
        case  MODE_GAME : 
            // Frees memory, saves, and switches the music to the looping game track before the
            // game screen is activated.
            System.gc();
            MainCanvas.saveGame();              
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_GAME,-1);
            screenLeft = 1;
            X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);                                                
            break;
        case  MODE_SHOP :               
            mode = MODE_SHOP;
            break;
                                
        // Entering the detail starts the description at its top and focuses the buy or upgrade
        // button. paintShopDetail may then force the focus onto equip if that is the only button.
        case  MODE_SHOP_DETAIL :     
            mode=MODE_SHOP_DETAIL;
            scrollY=0;          
            SELECTED_SHOP_BUTTON_DETAIL=1;
            break;     
        }
    }
    /**
     * Runs the two slide-outs once per tick. The first needs hiding and an iconAnimation[0] equal
     * to minus half of ICON_ANIMATION; it starts the table offset at 2 and doubles it. The second
     * doubles iHide. Whichever finishes calls changeMode, the second only after resetShowAnimation
     * so that the next view slides in.
     */
    public void animateHide()
    {
        if(hiding&&iconAnimation[0]==-(ICON_ANIMATION>>1))
            if (iTableAnimation==0)
                iTableAnimation = 2;//ROZBEHNEM ANIMACIU
            else
            {
                // Doubling from 2 gives 2, 4, 8, 16, 32, 64, so a start offset of 60 is passed
                // after five doublings.
                iTableAnimation <<=1;
                if (iTableAnimation>=TABLE_ANIMATION)
                    changeMode();
            }
        if(hideScreen)
        {
            // Doubling a negative start moves the view left faster on each tick. On a 240 wide
            // canvas, -1 becomes -512 after nine ticks, which is the first value past 480.
            iHide <<=  1;
            if(Math.abs(iHide) >  MainCanvas.WIDTH << 1)
            {
                resetShowAnimation();
                changeMode();
            }
        }          
    }
    /**
     * Per-tick logic: the slide animations, then scrolling the detail description by 2 pixels
     * while down or up is held.
     */
    @Override
    public void update(long lastRunLength)
    {
        updateCounter++;
        animateTable();
        animateHide();
        if(screenLeft == 0)
        {               
                // The text height is the description's line count times the height of a font 2
                // line. This runs in either view and uses the last selected item; any scrolling
                // done in the grid is undone when changeMode opens the detail.
                int detailDescH = ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID].size() * Resources.resGFonts[2].getHeight();
                if (Keys.isActionPressed(Keys.ACTION_DOWN)) 
                {
                    // Scrolls in steps of 2 only while below the limit, so a text no taller than
                    // the window does not scroll. Example: 7 lines of 13 pixels give 91 against a
                    // 53 pixel window, so scrolling stops at 38 after 19 ticks.
                    if (scrollY < detailDescH - detailDescHSpace)
                        scrollY += 2;
                }
                else
                {
                    if (Keys.isActionPressed(Keys.ACTION_UP)) 
                        if (scrollY > 0) 
                            scrollY -= 2;
                }                               
        } 
                
        // Repaints on every tick, so the animations and selector frames advance at the update
        // rate.
        mainCanvas.repaint();
    }  
    /**
     * Advances the marquee of one item name. The state is kept per item in
     * ShopItems.TEXT_ANIMATION, the pixel offset, and TEXT_ANIMATION_DELAY, the phase. The delay
     * counts up as a pause, then the offset grows to a cap, then the offset returns to 0 and both
     * values reset. The step and limits scale with the canvas width: 5 up to 100 at exactly 240,
     * 10 up to 200 at 1080 or more, and 1 up to 50 otherwise.
     */
    public void scrollText(int itemId)
    {  
        if (mainCanvas.getWidth() == 240)
        {
            // At width 240 the delay climbs 0, 5, ..., 75. At 75 the second test passes and the
            // offset climbs by 5 until it reaches 105, which is clamped to 100 with the delay set
            // to 100. The third branch then lowers the offset back to 0 and restarts the cycle.
            if (ShopItems.TEXT_ANIMATION_DELAY[itemId] < 75 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 100)
                ShopItems.TEXT_ANIMATION_DELAY[itemId] += 5;
            else
                if (ShopItems.TEXT_ANIMATION_DELAY[itemId] > 60 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 100)
                {
                    ShopItems.TEXT_ANIMATION[itemId] += 5;
                    if (ShopItems.TEXT_ANIMATION[itemId] > 100)
                    {
                        ShopItems.TEXT_ANIMATION[itemId] = 100;
                        ShopItems.TEXT_ANIMATION_DELAY[itemId] = 100;
                    }
                }
                else
                    if (ShopItems.TEXT_ANIMATION_DELAY[itemId] == 100)
                    {
                        if (ShopItems.TEXT_ANIMATION[itemId] > 0)
                            ShopItems.TEXT_ANIMATION[itemId] -= 5;
                        else
                        {
                            ShopItems.TEXT_ANIMATION_DELAY[itemId] = 0;
                            ShopItems.TEXT_ANIMATION[itemId] = 0;
                        }
                    }
        } else
            if (mainCanvas.getWidth() >= 1080)
            {
                // Same cycle with doubled numbers: the pause lasts until the delay reaches 150,
                // the offset grows to 200, and then it returns.
                if (ShopItems.TEXT_ANIMATION_DELAY[itemId] < 150 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 200)
                    ShopItems.TEXT_ANIMATION_DELAY[itemId] += 10;
                else
                    if (ShopItems.TEXT_ANIMATION_DELAY[itemId] > 120 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 200)
                    {
                        ShopItems.TEXT_ANIMATION[itemId] += 10;
                        if (ShopItems.TEXT_ANIMATION[itemId] > 200)
                        {
                            ShopItems.TEXT_ANIMATION[itemId] = 200;
                            ShopItems.TEXT_ANIMATION_DELAY[itemId] = 200;
                        }
                    }
                    else
                        if (ShopItems.TEXT_ANIMATION_DELAY[itemId] == 200)
                        {
                            if (ShopItems.TEXT_ANIMATION[itemId] > 0)
                                ShopItems.TEXT_ANIMATION[itemId] -= 10;
                            else
                            {
                                ShopItems.TEXT_ANIMATION_DELAY[itemId] = 0;
                                ShopItems.TEXT_ANIMATION[itemId] = 0;
                            }
                        }
            } else
            {
                // Same cycle one pixel at a time: the pause lasts until the delay reaches 35, the
                // offset grows to 50, and then it returns.
                if (ShopItems.TEXT_ANIMATION_DELAY[itemId] < 35 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 50)
                    ShopItems.TEXT_ANIMATION_DELAY[itemId]++;
                else
                    if (ShopItems.TEXT_ANIMATION_DELAY[itemId] > 30 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 50)
                    {
                        ShopItems.TEXT_ANIMATION[itemId]++;
                        if (ShopItems.TEXT_ANIMATION[itemId] > 50)
                        {
                            ShopItems.TEXT_ANIMATION[itemId] = 50;
                            ShopItems.TEXT_ANIMATION_DELAY[itemId] = 50;
                        }
                    }
                    else
                        if (ShopItems.TEXT_ANIMATION_DELAY[itemId] == 50)
                        {
                            if (ShopItems.TEXT_ANIMATION[itemId] > 0)
                                ShopItems.TEXT_ANIMATION[itemId]--;
                            else
                            {
                                ShopItems.TEXT_ANIMATION_DELAY[itemId] = 0;
                                ShopItems.TEXT_ANIMATION[itemId] = 0;
                            }
                        }
            }
    }
    /**
     * Puts every name back at its beginning. The delays are kept, so a name caught while growing
     * keeps growing without a new pause, and one on its way back resets fully on its next step.
     */
    public void scrollTextReset()
    {
        for (int i = 0; i < ShopItems.TEXT_ANIMATION.length; i++)
            ShopItems.TEXT_ANIMATION[i] = 0;
    }
    /**
     * A fire press in the detail view draws the focused button held down; keyReleased returns it
     * to idle when it performs the action.
     */
    public void keyPressed(int keyCode)
    {
        if (Keys.isActionPressed(Keys.ACTION_FIRE) && mode == MODE_SHOP_DETAIL)
            buttonState[SELECTED_SHOP_BUTTON_DETAIL] = 2;
    }
    /**
     * Handles all navigation on key release. The direction checks read the action state through
     * Keys.isActionPressed, so more than one direction block can run for a single release. Fire,
     * by contrast, is matched against the released key code.
     */
    public void keyReleased(int keyCode) {
        // These key codes end the call before any handling.
        if(keyCode == 8 || keyCode == 10 || keyCode == 16 || keyCode == 14) {
            return;
        }
        if(Keys.isActionPressed(Keys.ACTION_LEFT))
            switch(this.mode )
            {   
                // On the category row, left moves to the previous category, wrapping from 0 to 3.
                // In the grid it swaps columns by 3 slots. Categories with three items or fewer
                // have only one column, so the focus does not move.
                case MODE_SHOP:
                    if(CONTROL_MODE == 0 )  {
                        SELECTED_CATEGORY--;
                        if(SELECTED_CATEGORY < 0) {
                            SELECTED_CATEGORY = 3;
                        }
                    } else {
                        System.out.println("A");
                        // In consumables, slots 1 and 2 do not swap; slot 1 still resets the
                        // marquees before it stops.
                        if(SELECTED_SHOP_ITEM == 2 && SELECTED_CATEGORY == 3 || ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY] <= 3) {
                            break;
                        }

                        System.out.println("B");
                        scrollTextReset();
                        if(SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3) {
                            System.out.println("C");
                            break;
                        }
                        System.out.println("D");
                        // With two columns, left and right both toggle: slot 4 goes to 1 and slot
                        // 1 goes to 4.
                        if(SELECTED_SHOP_ITEM > 2) {
                            SELECTED_SHOP_ITEM -= 3;
                        } else {
                            SELECTED_SHOP_ITEM += 3;
                        }
                    }
                    break;  
                // The focus cycles only over the buttons the current layout draws: 2, 1, 0 with
                // all three buttons, and 1 and 0 with full upgrade. It is pinned to 1 or 2 when
                // only buy or only equip is shown. With no buttons it stays where it is.
                case MODE_SHOP_DETAIL:                                                
                    if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP) {                				
                        if(SELECTED_SHOP_BUTTON_DETAIL == 0) {
                            SELECTED_SHOP_BUTTON_DETAIL = 2;
                        } else {
                            SELECTED_SHOP_BUTTON_DETAIL--;
                        }
                    }
                    else {
                        if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE) {				
                            if(SELECTED_SHOP_BUTTON_DETAIL == 0) {
                                SELECTED_SHOP_BUTTON_DETAIL = 1;
                            } else {
                                SELECTED_SHOP_BUTTON_DETAIL--;
                            }
                        }
                        else if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE) {
                            SELECTED_SHOP_BUTTON_DETAIL = 1;                                      
                        }
                        else if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP) {
                            SELECTED_SHOP_BUTTON_DETAIL = 2;                                                
                        }
                    }
                break;  
        }         
        if(Keys.isActionPressed(Keys.ACTION_RIGHT))
            switch(this.mode )
            {   
                // Mirror of the left handling: the next category wraps from 3 to 0, and in the
                // grid the same column toggle applies.
                case MODE_SHOP:
                    if(CONTROL_MODE == 0 )  {
                        SELECTED_CATEGORY++;
                        if(SELECTED_CATEGORY > 3) {
                            SELECTED_CATEGORY = 0;
                        }
                    } else {
                        if(SELECTED_SHOP_ITEM == 2 && SELECTED_CATEGORY == 3 || ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY] <= 3) {
                            break;
                        }

                        scrollTextReset();
                        if(SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3) {
                            System.out.println("C");
                            break;
                        }

                        if(SELECTED_SHOP_ITEM < 3) {
                            SELECTED_SHOP_ITEM += 3;
                        } else {
                            SELECTED_SHOP_ITEM -= 3;
                        }
                    }
                    break;  
                // Cycles the other way: 0, 1, 2 with all three buttons, and 0 and 1 with full
                // upgrade.
                case MODE_SHOP_DETAIL: 	  
                    if(DETAIL_BUTTONS_CASE ==BUTTONS_CASE_FULL_UPGRADE_EQUIP ) {
                        if(SELECTED_SHOP_BUTTON_DETAIL == 2) {
                            SELECTED_SHOP_BUTTON_DETAIL = 0;
                        } else {
                            SELECTED_SHOP_BUTTON_DETAIL++;
                        }
                    } else {
                        if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE) {
                            if(SELECTED_SHOP_BUTTON_DETAIL == 1) { 
                                SELECTED_SHOP_BUTTON_DETAIL = 0;
                            } else {
                                SELECTED_SHOP_BUTTON_DETAIL++;
                            }
                        } else {
                            if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE) {
                                SELECTED_SHOP_BUTTON_DETAIL = 1;
                            }
                            else {
                                if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP) {
                                    SELECTED_SHOP_BUTTON_DETAIL = 2;  
                                }
                            }
                        }
                    }	
                    break;
            }
        if(Keys.isActionPressed(Keys.ACTION_DOWN))
            switch(this.mode )
            {   
                case MODE_SHOP:  
                    // Down from the category row enters the grid at slot 0. Inside the grid,
                    // the bottom slot of a column (2 or 5) wraps to that column's top slot (0 or
                    // 3).
                    if(CONTROL_MODE == 0) {
                        CONTROL_MODE = 1;
                        SELECTED_SHOP_ITEM = 0;
                        System.out.println("-4");
                    } else {
                        System.out.println("-3");
                        if(SELECTED_SHOP_ITEM == 2 || SELECTED_SHOP_ITEM == 5) {
                            SELECTED_SHOP_ITEM -= 2;
                            System.out.println("-2");
                        } else {
                            System.out.println("-1");

                            // In consumables, slot 0 moves to 1 and slot 1 moves to 2, while slots
                            // 3 and 4 stay put. In other categories each slot moves one down, and
                            // the column wrap above handles slots 2 and 5.
                            if(SELECTED_CATEGORY == 3) {
                                System.out.println("0" + " : SELECTED_SHOP_ITEM: " + SELECTED_SHOP_ITEM);
                                if(SELECTED_SHOP_ITEM == 1 || SELECTED_SHOP_ITEM == 4) {
                                    if(SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3) {
                                        System.out.println("2");
                                        SELECTED_SHOP_ITEM++;
                                    }
                                } else {
                                    System.out.println("0000000000" + " : SELECTED_SHOP_ITEM: " + SELECTED_SHOP_ITEM);
                                    if(SELECTED_SHOP_ITEM == 3 && SELECTED_CATEGORY == 3) {
                                        System.out.println("3");
                                    } else {
                                        SELECTED_SHOP_ITEM++;
                                    }
                                }
                            } else {
                                SELECTED_SHOP_ITEM++;
                            }
                        }
                    } 
                    // Every down release in the grid view restarts the name marquees, including
                    // the one that moves focus off the category row.
                    scrollTextReset();
                    break;  
            }
        if(Keys.isActionPressed(Keys.ACTION_UP))
            switch(this.mode )
            {   
                case MODE_SHOP:
                    // Up does nothing on the category row, but the marquee reset below still runs.
                    if(CONTROL_MODE == 1)  {
                        // Up from a column's top slot returns focus to the category row;
                        // otherwise it moves one slot up.
                        if(SELECTED_SHOP_ITEM == 0 || SELECTED_SHOP_ITEM == 3) {
                            CONTROL_MODE = 0;
                        } else {
                            if(SELECTED_SHOP_ITEM == 0 || SELECTED_SHOP_ITEM == 3) {
                                SELECTED_SHOP_ITEM += 2;
                            } else {
                                SELECTED_SHOP_ITEM--;
                            }
                        }
                    } 
                    scrollTextReset();
                    break;  
            }
        System.out.println("SELECTED_SHOP_ITEM: " + SELECTED_SHOP_ITEM);
        // Fire in the grid acts only when the focus is on the items. SELECTED_SHOP_ITEM_ID here is
        // the id that paintShop stored for the focused slot, so it reflects the last frame drawn.
        if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode))
        {
            if(mode == MODE_SHOP) {
                if(CONTROL_MODE == 1) {                			
                    // Category 4 sets coin-purchase flags on X.mainCanvas instead of opening a
                    // detail.
                    if(SELECTED_CATEGORY ==4) {
                        X.mainCanvas.buyingCoins = true;
                        X.mainCanvas.fullUpgrade = false;
                        X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
                    }
                    else {
                        // An item opens only when its unlock stage is at most the player's stage.
                        // The detail appears after the slide-out, when animateHide calls
                        // changeMode.
                        if(ShopItems.LOCKED[SELECTED_SHOP_ITEM_ID] <= Player.getStage()){
                            nextMode = MODE_SHOP_DETAIL;
                            iHide = -1;
                            hideScreen = true;                            			
                        }
                    }							
                }                      
            } else {
                if(mode == MODE_SHOP_DETAIL) {	
                    // Clears the held look set by keyPressed, then runs the focused button's
                    // action: index 0 does a full upgrade, 1 buys or upgrades, and 2 equips.
                    buttonState[SELECTED_SHOP_BUTTON_DETAIL] = 0;
                    if(SELECTED_SHOP_BUTTON_DETAIL == 0) {
                        System.out.println("prva moznost");
                        userClickedFullUpgradeButton();
                    } else {
                        if(SELECTED_SHOP_BUTTON_DETAIL == 1) {
                            userClickedBuyOrUpgradeButton();
                            System.out.println("druha moznost");
                        } else {
                            if(SELECTED_SHOP_BUTTON_DETAIL == 2) {
                                userClickedEquipButton();
                                System.out.println("tretia moznost");
                            }
                        }
                    }
                }
            }
        }
        // Left soft key. In the grid it slides out toward the game. In the detail it runs the
        // focused button's action, as fire does, but leaves buttonState unchanged.
        if(Keys.isFKLeft(keyCode))
            switch(mode)
        {
        case  MODE_SHOP :       
            nextMode = MODE_GAME;                                             
            hideScreen=true;
            iHide=-1;                                                         
            break;
                                
        case  MODE_SHOP_DETAIL :        
            if(SELECTED_SHOP_BUTTON_DETAIL == 0) {
                System.out.println("prva moznost");
                userClickedFullUpgradeButton();
            } else {
                if(SELECTED_SHOP_BUTTON_DETAIL == 1) {
                    userClickedBuyOrUpgradeButton();
                    System.out.println("druha moznost");
                } else {
                    if(SELECTED_SHOP_BUTTON_DETAIL == 2) {
                        userClickedEquipButton();
                        System.out.println("tretia moznost");
                    }
                }
            }               
            break; 
        }
        else if(Keys.isFKRight(keyCode))
        {
            // Right soft key goes back one level: the grid slides out to the menu, and the detail
            // slides out to the grid.
            switch(mode)
            {
                case MODE_SHOP:
                    nextMode = MODE_MENU;
                    hideScreen=true;
                    iHide=-1;
                    break;
                case  MODE_SHOP_DETAIL :
                    nextMode = MODE_SHOP;
                    hideScreen=true;
                    iHide=-1;
                    break;                         
            }
        }
    }
    @Override
    public void paint(Graphics g) 
    {
        // Sets a full-canvas clip first, because the painters narrow it for icons and for the
        // description.
        g.setClip(0,0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        switch(this.mode )
        {
        case  MODE_SHOP :
            paintShop(g);
            break;
                          
        case  MODE_SHOP_DETAIL :
            paintShopDetail(g);
            break; 
                        
        }
    }
    /**
     * Draws the grid view. Besides painting, it is where SELECTED_SHOP_ITEM_ID, shopIconSize and
     * the slot touch areas come from, and it steps every listed item's name marquee and the
     * selector frame.
     */
    public void paintShop(Graphics g)
    {
        Common.paintMenuBackground(g);
        // The loading text is drawn first, so the table painted over it hides it except where the
        // table has slid aside.
        Common.drawCenteredText(g,0
                                ,MainCanvas.HEIGHT>>1
                                ,MainCanvas.WIDTH
                                ,Common.separateTextToLines(loading,MainCanvas.WIDTH,
                                Resources.resGFonts[0])
                                ,Resources.resGFonts[0]);
        // The two translations add up: the slide-out offset when leaving, plus the slide-in
        // offset.
        if(this.hideScreen)
            g.translate(iHide,0);
        g.translate(iTableAnimation,0);  
        Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1,4,iTableAnimation,g);
        g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
        Sprite catIcons = Resources.resSprs[64];
        // The icon pitch is the icon size plus a 1/19 gap. Example: a 57 pixel icon gives a 60
        // pixel pitch, and four icons on a 240 wide canvas then start at x 0.
        int catIconsW = catIcons.getWidth()+catIcons.getWidth()/19;
        int catIconsH = catIcons.getHeight()+catIcons.getHeight()/19;			  
        int firstCatIconStart = ((MainCanvas.WIDTH-catIconsW*4) >> 1);
        // The icon row sits three quarters of a pitch below the table's top border. The integer
        // division comes first, so a 60 pitch gives 45.
        int catIconsY = Common.animatedTableTopBorder(2) + (catIconsH/4*3);
        // Half of how much wider selector sprite 79 is than the pitch, less one. It centres the
        // selector on the chosen icon and is also the distance by which the neighbours are pushed
        // aside. Example: a 70 pixel selector and a 60 pitch give 4.
        int catSelectorOffset = ((Resources.resSprs[79].getWidth()-catIconsW)>>1)-1;
        g.setColor(5717076);
        g.fillRect(firstCatIconStart+(SELECTED_CATEGORY*catIconsW)-catSelectorOffset, catIconsY-catSelectorOffset, Resources.resSprs[79].getWidth(), Resources.resSprs[79].getHeight());
        // The animated selector frame is drawn only when touch is not active; the filled rectangle
        // behind the chosen icon shows either way.
        if(CONTROL_MODE == 0 && !MainCanvas.touchActivated) {
            Resources.resSprs[79].setFrame(selectorAnimation);
            Resources.resSprs[79].setPosition(firstCatIconStart+(SELECTED_CATEGORY*catIconsW)-catSelectorOffset-2, catIconsY-catSelectorOffset-2);
            Resources.resSprs[79].paint(g);
        }
        // Icons before the chosen one shift left, and icons after it shift right, by
        // catSelectorOffset, which leaves room around the larger selector. pointerPressed repeats
        // this shift so that taps match the drawing.
        for(int i=0;i<4;i++)
        {
            int catIconX= firstCatIconStart+(i*catIconsW);
            if(i<SELECTED_CATEGORY) 						
                catIconX=catIconX-catSelectorOffset;
            if(i>SELECTED_CATEGORY)							
                catIconX=catIconX+catSelectorOffset;	
            catIcons.setFrame(i);
            catIcons.setPosition(catIconX,catIconsY); 
            catIcons.paint(g);
            // dim categories that are not selected
            if(SELECTED_CATEGORY!=i) {
                    g.drawImage(Resources.resImgs[25],catIconX,catIconsY,20);
            }
        }		

        // Name shown under the icons; a category outside 0..3 keeps the previous name.
        switch(SELECTED_CATEGORY)
        {		  		       
        case  0 :strCategoryName=chrCatNameStats;	 	
            break;
        case  1 :strCategoryName=chrCatNameInventory;		  
            break;     
        case  2 :strCategoryName=chrCatNameMagicTower;	
            break;			
        case  3 :strCategoryName=chrCatNameConsumables;				    
            break;					  
        }
        Resources.resGFonts[0].drawString(g,strCategoryName,MainCanvas.WIDTH>>1,catIconsY+catIcons.getHeight()+(catIcons.getHeight()/4)+3,96);
        // The grid is laid out from the selected category's icon sprite, and its height becomes
        // shopIconSize for both views.
        Sprite shopItemsIcons= Resources.resSprs[ShopItems.CAT_ITEMS_ICON_RES[SELECTED_CATEGORY]];	
        shopIconSize=shopItemsIcons.getHeight();
        int threePixels=shopIconSize/10;
        // The left column starts half a category icon height to the left of the first category
        // icon, and the right column starts at the canvas centre. Rows are one and a half icons
        // plus 4 pixels apart.
        int firstRowX=firstCatIconStart-Resources.resSprs[64].getHeight()/2;
        int secondRowX=MainCanvas.WIDTH>>1;
        int firstIconY=catIconsY+catIconsH+ (catIconsH/3*2) - 1;
        int verticalOffset=shopIconSize+(shopIconSize>>1)+1+3;
        
        for(int i=0;i<ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY];i++)
        {
            // Each category owns six entries of SHOP_ITEMS_ORDER, so slot i maps to the global
            // item id at category*6 + i. Example: category 2, slot 1 reads entry 13.
            int itemIndex=ShopItems.SHOP_ITEMS_ORDER[(SELECTED_CATEGORY*6)+i];	
            Sprite itemIcons= Resources.resSprs[ShopItems.CAT_ITEMS_ICON_RES[ShopItems.CATEGORY[itemIndex]]];
            int iconX,iconY;
            if(i<3) 
            {
                iconX=firstRowX;
                iconY=firstIconY+(i*verticalOffset);
                // One separator is drawn per row, while painting the left column, so a row with an
                // empty right slot still gets one.
                g.drawImage(Resources.resImgs[24],MainCanvas.WIDTH>>1,iconY-(shopIconSize/3)+1,80);
            }
            else 
            { 
                iconX=secondRowX;
                iconY=firstIconY+((i-3)*verticalOffset);
            }
            // The focused slot, while focus is in the grid, is where the current item id is
            // recorded; fire and the detail view both depend on it.
            if(i == SELECTED_SHOP_ITEM && CONTROL_MODE == 1) {
                int cursorOffset = (Resources.resSprs[80].getWidth() - shopIconSize) >> 1;		
                if(!MainCanvas.touchActivated) {
                    Resources.resSprs[80].setFrame(selectorAnimation);
                    Resources.resSprs[80].setPosition(iconX-cursorOffset, iconY-cursorOffset);
                    Resources.resSprs[80].paint(g);
                }
                SELECTED_SHOP_ITEM_ID = itemIndex;
                scrollText(itemIndex);
            }
            // Every listed name advances its marquee on each frame, so names scroll even when
            // unfocused. The focused one also got a step above, so it moves two steps per frame.
            scrollText(itemIndex);
            // Touch hit areas are rebuilt each frame, half the canvas wide. Only the first
            // CAT_ITEMS_COUNT entries are refreshed, and only those are tested for taps.
            menuItems[i] = new Rectangle(iconX,iconY,mainCanvas.getWidth()>>1,itemIcons.getHeight());
            itemIcons.setFrame(ShopItems.SPR_FRAME[itemIndex]);
            itemIcons.setPosition(iconX,iconY); 
            // Consumables with ids above 21 get no icon, name or price drawn, although their slot
            // and touch area still exist.
            if(!(SELECTED_CATEGORY==3 && itemIndex > 21)) {
                itemIcons.paint(g); 
            }
            // A small badge, sprite 72 frame 0, is drawn in the icon's bottom-right corner when
            // the item sits in any of the three equipped item slots or is the equipped staff or
            // robe.
            if(Player.getEquippedItemId(0) == itemIndex || Player.getEquippedItemId(1) == itemIndex || Player.getEquippedItemId(2) == itemIndex || Player.getEquippedStaff() == itemIndex || Player.getEquippedRobe() == itemIndex) {
                Resources.resSprs[72].setPosition(iconX + shopIconSize - Resources.resSprs[72].getWidth(), iconY + shopIconSize - Resources.resSprs[72].getHeight());
                Resources.resSprs[72].setFrame(0);
                Resources.resSprs[72].paint(g);
            }                	
            // A locked item, whose unlock stage is above the player's, gets the dimming image
            // clipped to its icon and a centred lock image. It then shows its unlock stage text in
            // place of its value and price.
            if(ShopItems.LOCKED[itemIndex] >Player.getStage()) {
                g.setClip(iconX,iconY,itemIcons.getWidth(),itemIcons.getHeight());
                g.drawImage(Resources.resImgs[25],iconX,iconY,20);
                g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);		
                g.drawImage(Resources.resImgs[7],((shopIconSize>>1)+iconX),((shopIconSize>>1)+iconY) ,96);
            }			   	 	 
            if(!(SELECTED_CATEGORY == 3 && itemIndex > 21)) {	
                Common.drawScrollingText(g,ShopItems.TEXT_ANIMATION[itemIndex],shopIconSize+iconX+threePixels,iconY-1,secondRowX-(shopIconSize+firstRowX+threePixels)-1,ShopItems.NAME[itemIndex].toCharArray(),Resources.resGFonts[2]);
            }
            if(ShopItems.LOCKED[itemIndex] > Player.getStage()) {
                String neededLevel = unlocksOnText;
                String neededLevel2 = stageText + " " + String.valueOf(ShopItems.LOCKED[itemIndex]);
                if(!(SELECTED_CATEGORY == 3 && itemIndex > 21)) {                                                        		
                    Resources.resGFonts[2].drawString(g,neededLevel.toCharArray(),iconX+shopIconSize+threePixels,iconY+ (Resources.resSprs[64].getHeight() / 3)-threePixels,20);	
                    Resources.resGFonts[2].drawString(g,neededLevel2.toCharArray(),iconX+shopIconSize+threePixels,iconY+ ((Resources.resSprs[64].getHeight() / 3)<<1)-threePixels-threePixels,20);
                }
            } else {
                if(itemIndex < 22) {
                    if(!(SELECTED_CATEGORY == 3 && itemIndex > 21)) {                                                          
                        Resources.resGFonts[3].drawString(g,("Q "+ShopItems.VALUE[itemIndex]).toCharArray(),iconX+shopIconSize+threePixels,iconY+ ((Resources.resSprs[64].getHeight() / 3)-threePixels/3)-1,20);
                    }
                }
                // Position of the item inside its category, which relies on category c owning ids
                // c*6 to c*6+5. Example: id 8 in category 1 gives 2, the index passed to the
                // Player getter.
                int currentItemLevelIndex = itemIndex - (SELECTED_CATEGORY * 6);	   				
                int currentItemLevel = 0;					   				
                if(SELECTED_CATEGORY == 0) {
                    currentItemLevel = Player.getStatValueExBonus(currentItemLevelIndex);
                } else {
                    if(SELECTED_CATEGORY == 1) {
                        currentItemLevel = Player.getInventoryItemStatus(currentItemLevelIndex);
                    } else {
                        if(SELECTED_CATEGORY == 2) {
                            currentItemLevel = Player.getSpellStatus(currentItemLevelIndex);
                        } else {
                            if(SELECTED_CATEGORY == 3) {
                                currentItemLevel = Player.getConsumableCount(currentItemLevelIndex);
                            } else {
                                if(SELECTED_CATEGORY == 4) {
                                    currentItemLevel = 0;					    
                                }
                            }
                        }
                    }
                }
                // The price shows while the level is below its cap. A cap of 0 means no cap, so
                // such items keep showing a price.
                if(ShopItems.MAX_VALUE[itemIndex] > currentItemLevel || ShopItems.MAX_VALUE[itemIndex] == 0) {			
                    if(ShopItems.REALCASH[itemIndex] == 0) {
                        if(!(SELECTED_CATEGORY == 3 && itemIndex > 21)) {                                                        
                            Resources.resGFonts[4].drawString(g,("Q "+String.valueOf(ShopItems.PRICE[itemIndex])).toCharArray(),iconX+shopIconSize+threePixels,iconY+ ((Resources.resSprs[64].getHeight() / 3)<<1)-threePixels-1,20);
                        }
                    } else {
                        if(!(SELECTED_CATEGORY == 3 && itemIndex > 21)) {	
                            String realPriceText = ShopItems.REAL_PRICE[itemIndex];		
                            Resources.resGFonts[4].drawString(g,("Q "+String.valueOf(ShopItems.PRICE[itemIndex])).toCharArray(),iconX+shopIconSize+threePixels,iconY+ ((Resources.resSprs[64].getHeight() / 3)<<1)-threePixels-1,20);	
                        }
                    }				   				
                }								
            }
        }	
        // paint bottom frame
        int tableEnding = MainCanvas.HEIGHT -((MainCanvas.HEIGHT - Common.getTableH(4)) >> 1);
        // The cash line sits two coin-image heights above the table's bottom edge, moved down by a
        // tenth of an icon. The coin image is drawn to the left of the centred text, two image
        // widths clear of it.
        tableEnding += threePixels;
        Resources.resGFonts[0].drawString(g,chrCash,MainCanvas.WIDTH>>1,tableEnding-Resources.resImgs[3].getHeight()-Resources.resImgs[3].getHeight(),96);
        int stringW = Resources.resGFonts[0].stringWidth(chrCash);
        g.drawImage(Resources.resImgs[3],((MainCanvas.WIDTH>>1)- (stringW >> 1) -(Resources.resImgs[3].getWidth()<<1)) ,tableEnding-Resources.resImgs[3].getHeight()-Resources.resImgs[3].getHeight() , 36);
        Common.paintFNRight(2,g);
        Common.paintFNLeft(8,g); 
        // The selector frame advances on paints made while updateCounter is even, and wraps to 0
        // after 3.
        if(updateCounter % 2 == 0) {
            selectorAnimation++;
        }
        if(selectorAnimation > 3) {
            selectorAnimation = 0;
        }
    }
    /**
     * Draws the detail of SELECTED_SHOP_ITEM_ID: the icon, name and value at the top, then the
     * scrollable description, the purchase buttons and the cash line. It also decides
     * DETAIL_BUTTONS_CASE and records price, which the input handlers then use, and it forces the
     * focus onto equip when that is the only button.
     */
    public void paintShopDetail(Graphics g)
    {
        Common.paintMenuBackground(g);
        if(hideScreen)
            g.translate(iHide,0);
        g.translate(iTableAnimation,0);
        int leftBorder =  Common.animatedTableLeftBorder();
        Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1,4,iTableAnimation,g);
        rowWidth = (Common.getTableW() / 3) - 15;
        g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
        // The icon comes from the sprite of the item's own category, found through
        // ShopItems.CATEGORY rather than SELECTED_CATEGORY.
        Sprite shopItemsIcons = Resources.resSprs[ShopItems.CAT_ITEMS_ICON_RES[ShopItems.CATEGORY[SELECTED_SHOP_ITEM_ID]]];
        tableTopY =((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1);		
        int itemIconX = leftBorder+(shopIconSize>>1);
        int itemIconX2 = leftBorder+shopIconSize;
        int itemIconY = shopIconSize+(shopIconSize>>1);
        int threePixels=shopIconSize/10;
        int fivePixels=shopIconSize/6;
        Resources.resGFonts[2].drawString(g,ShopItems.NAME[SELECTED_SHOP_ITEM_ID].toCharArray(),shopIconSize+itemIconX+fivePixels,tableTopY+itemIconY,20);
        if(buyItemEffect >= 0) {
            Resources.resSprs[80].setFrame(buyItemEffect);
            Resources.resSprs[80].setPosition(itemIconX-2, tableTopY+itemIconY+(fivePixels-threePixels)-3);
            Resources.resSprs[80].paint(g);
            buyItemEffect++;
            if(buyItemEffect == 4) {
                buyItemEffect = Common.INT_NULL;
            }
        }
        shopItemsIcons.setFrame(ShopItems.SPR_FRAME[SELECTED_SHOP_ITEM_ID]);
        shopItemsIcons.setPosition(itemIconX,tableTopY+itemIconY+(fivePixels-threePixels)); 
        shopItemsIcons.paint(g);
        if(SELECTED_SHOP_ITEM_ID<22)
            Resources.resGFonts[3].drawString(g,("Q "+ShopItems.VALUE[SELECTED_SHOP_ITEM_ID]).toCharArray(),shopIconSize+itemIconX+fivePixels,tableTopY+itemIconY+threePixels*5,20);
        g.drawImage(Resources.resImgs[24],MainCanvas.WIDTH>>1,tableTopY+(shopIconSize*3)+threePixels,80);
        // The window is four font 2 lines plus a pixel. update and pointerDragged measure the
        // scroll limit against this value.
        detailDescHSpace = 4 * Resources.resGFonts[2].getHeight();
        detailDescHSpace++;
        // Clips to the description window, three quarters of the canvas wide, so lines scrolled
        // outside it are hidden.
        g.setClip(itemIconX,tableTopY+(shopIconSize*3)+threePixels*6,(MainCanvas.WIDTH/4)*3,detailDescHSpace);
        // Because && binds tighter than ||, this is true for an inventory item, ids 6..11, with
        // status 0, or for a spell, ids 12..14, with status 0. Those items draw in one column from
        // the icon's x, and only those with a DESCRIPTION2ROW entry draw anything here.
        if(SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID<12 && (Player.getInventoryItemStatus(SELECTED_SHOP_ITEM_ID - 6) == 0) || SELECTED_SHOP_ITEM_ID > 11 && SELECTED_SHOP_ITEM_ID < 15 && (Player.getSpellStatus(SELECTED_SHOP_ITEM_ID - 12) == 0)) {																			
            rowWidth = 0;																
            if(ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID] != null) {
                // Spell 12 wraps its spell text at half of two thirds of the table width plus 10;
                // spells 13 and 14 wrap at two thirds of the table width plus 15.
                if(SELECTED_SHOP_ITEM_ID == 12) {
                    Common.drawSeparatedText(g,rowWidth+itemIconX,tableTopY+(shopIconSize*3)+threePixels*6-scrollY,
                        Common.separateTextToLines(ShopItems.chrSpell1Desc,((Common.getTableW()/3*2)+10)/2,Resources.resGFonts[2]),Resources.resGFonts[2]);  
                }
                if(SELECTED_SHOP_ITEM_ID == 13) {
                    Common.drawSeparatedText(g,rowWidth+itemIconX,tableTopY+(shopIconSize*3)+threePixels*6-scrollY,
                        Common.separateTextToLines(ShopItems.chrSpell2Desc,(Common.getTableW()/3*2)+15,Resources.resGFonts[2]),Resources.resGFonts[2]);  
                }
                if(SELECTED_SHOP_ITEM_ID == 14) {
                    Common.drawSeparatedText(g,rowWidth+itemIconX,tableTopY+(shopIconSize*3)+threePixels*6-scrollY,
                        Common.separateTextToLines(ShopItems.chrSpell3Desc,(Common.getTableW()/3*2)+15,Resources.resGFonts[2]),Resources.resGFonts[2]);  
                }
                      
                System.out.println("vypisujem toto 1");
                // DESCRIPTION2ROW is then drawn from the same origin.
                Common.drawSeparatedText(g,rowWidth+itemIconX,tableTopY+(shopIconSize*3)+threePixels*6-scrollY,ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID],Resources.resGFonts[2]); 
            }      
        }  else if(ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID] != null ) {
            // Other items that have a second column draw DESCRIPTION on the left and
            // DESCRIPTION2ROW starting rowWidth + 15 past itemIconX2. Items without one draw
            // DESCRIPTION alone.
            Common.drawSeparatedText(g,itemIconX,tableTopY+(shopIconSize*3)+threePixels*6-scrollY,ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID],Resources.resGFonts[2]);  
            Common.drawSeparatedText(g,+rowWidth+itemIconX2+15,tableTopY+(shopIconSize*3)+threePixels*6-scrollY,ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID],Resources.resGFonts[2]);  
        }
        else
            Common.drawSeparatedText(g,itemIconX,tableTopY+(shopIconSize*3)+threePixels*6-scrollY,ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID],Resources.resGFonts[2]); 

        g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
        // The scroll range uses DESCRIPTION's line count, even when the text drawn above was
        // DESCRIPTION2ROW or a spell text.
        int detailDescH = ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID].size() * Resources.resGFonts[2].getHeight();
        // Scroll position as a percentage of the range, with the 1000 factor applied first to keep
        // precision in integer maths. Example: scrollY 10 of a 38 range gives 10000 / 38 = 263,
        // times 100 is 26300, and divided by 1000 is 26.
        int moveYPercentage = ((1000 * scrollY) / (detailDescH - detailDescHSpace) * 100) / 1000;
        g.drawImage(Resources.resImgs[24],MainCanvas.WIDTH>>1,tableTopY+(shopIconSize*5)+(fivePixels*4),80);
        // paint buttons in detail
        int firstButtonPositionX = 0;
        // Current level or count from the category's Player getter, indexed by INCAT_INDEX. A
        // category outside 0..3 leaves it at 0.
        int thisItemCount = 0;
        if(SELECTED_CATEGORY == 0) {
            thisItemCount  = Player.getStatValueExBonus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
        }
        if(SELECTED_CATEGORY == 1) {
            thisItemCount = Player.getInventoryItemStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
        }
        if(SELECTED_CATEGORY == 2) {
            thisItemCount = Player.getSpellStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]); 
        }
        if(SELECTED_CATEGORY == 3) {
            thisItemCount = Player.getConsumableCount(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
        }
        // Chooses the layout. At the cap, with a nonzero cap, an inventory item (ids 6..11) offers
        // only equip, or nothing if it cannot be equipped, is not owned or is already equipped;
        // everything else at the cap offers nothing. Below the cap, ids 6..11 and 15..17 offer
        // full upgrade, upgrade and equip, and drop equip under the same three conditions; all
        // other items offer upgrade alone.
        if(ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] <= thisItemCount && ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] != 0) {		
            if(SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID < 12) {
                DETAIL_BUTTONS_CASE = BUTTONS_CASE_EQUIP;
                if(ShopItems.EQUIPABLE[SELECTED_SHOP_ITEM_ID] == 0 || thisItemCount == 0 
                    || Player.getEquippedItemId(0) == SELECTED_SHOP_ITEM_ID || Player.getEquippedItemId(1) == SELECTED_SHOP_ITEM_ID || Player.getEquippedItemId(2) == SELECTED_SHOP_ITEM_ID || Player.getEquippedStaff() == SELECTED_SHOP_ITEM_ID || Player.getEquippedRobe() == SELECTED_SHOP_ITEM_ID) {
                    DETAIL_BUTTONS_CASE = BUTTONS_CASE_NONE;				    				     
                }					
            } else {
                DETAIL_BUTTONS_CASE = BUTTONS_CASE_NONE;
            }			 		 		
        } else {
            if(SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID<12 || SELECTED_SHOP_ITEM_ID > 14 && SELECTED_SHOP_ITEM_ID<18) {  				
                DETAIL_BUTTONS_CASE = BUTTONS_CASE_FULL_UPGRADE_EQUIP;					
                if(ShopItems.EQUIPABLE[SELECTED_SHOP_ITEM_ID] == 0 || thisItemCount == 0 || Player.getEquippedItemId(0) == SELECTED_SHOP_ITEM_ID || Player.getEquippedItemId(1) == SELECTED_SHOP_ITEM_ID || Player.getEquippedItemId(2) == SELECTED_SHOP_ITEM_ID || Player.getEquippedStaff() == SELECTED_SHOP_ITEM_ID || Player.getEquippedRobe() == SELECTED_SHOP_ITEM_ID) {
                    DETAIL_BUTTONS_CASE = BUTTONS_CASE_FULL_UPGRADE;					
                }				        								
            } else {
                DETAIL_BUTTONS_CASE = BUTTONS_CASE_UPGRADE; 								
            }
        }
        // Item 16, once owned, shows the upgrade button alone, whatever the rules above chose.
        if(SELECTED_SHOP_ITEM_ID == 16 && thisItemCount > 0) {
            DETAIL_BUTTONS_CASE =  BUTTONS_CASE_UPGRADE;
        }	
        // Buttons are six tiles of sprite 77 wide. This start centres one such button within the
        // width of sprite 0, offset by the table's left border.
        if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE) {
            firstButtonPositionX= leftBorder+((Resources.resSprs[0].getWidth()-Resources.resSprs[77].getWidth()*6)>>1);						
        }	
        if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP) {
            firstButtonPositionX= leftBorder+((Resources.resSprs[0].getWidth()-Resources.resSprs[77].getWidth()*6)>>1);						
            // Equip is the only button here, so the focus is forced onto it on every paint.
            SELECTED_SHOP_BUTTON_DETAIL = BUTTON_EQUIP;
        }
        if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP) {
            firstButtonPositionX= leftBorder+(((Resources.resSprs[0].getWidth()-(Resources.resSprs[77].getWidth()*6)*2)-((Resources.resSprs[77].getWidth()*3)))>>1);						
        }
        int buttonsY = Common.animatedTableTopBorder(2) +
        shopIconSize*6 +
        (fivePixels-threePixels);
        if(DETAIL_BUTTONS_CASE != BUTTONS_CASE_NONE)	
        {		
            String text = "";	
            // Three tiles right of the start, which is where the equip-only layout draws its
            // button. The upgrade branch below resets the start.
            firstButtonPositionX = firstButtonPositionX + (Resources.resSprs[77].getWidth() * 3);	
            // Every layout except equip-only draws the buy or upgrade button. Its label is Buy for
            // consumables and Upgrade otherwise, followed by the coin price or, for real-cash
            // items, the REAL_PRICE text.
            if(DETAIL_BUTTONS_CASE != BUTTONS_CASE_EQUIP) {
                if(SELECTED_CATEGORY == 3) {                            
                    text = this.chrBuy;
                }
                if(SELECTED_CATEGORY != 3) {                            
                    text = this.chrUpgrade;
                }
		       		  						    	
                if(ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 0) {
                    text = text + " ^ x "+ShopItems.PRICE[SELECTED_SHOP_ITEM_ID];
                    // Both branches record the coin price, which the purchase handlers then
                    // charge.
                    this.price = ShopItems.PRICE[SELECTED_SHOP_ITEM_ID];
                } else {
                    String realCashPrice = ShopItems.REAL_PRICE[SELECTED_SHOP_ITEM_ID];
                    text = text + " ^/ "+realCashPrice;	
                    this.price = ShopItems.PRICE[SELECTED_SHOP_ITEM_ID];
                }
                firstButtonPositionX= leftBorder+((Resources.resSprs[0].getWidth()-Resources.resSprs[77].getWidth()*6)>>1);						
                Common.paintShopButton(g,text,firstButtonPositionX,buttonsY,4,buttonState[BUTTON_UPGRADE]);
                // With all three buttons, equip is drawn directly to the right of the upgrade
                // button. The full-upgrade button is not drawn.
                firstButtonPositionX = firstButtonPositionX + (Resources.resSprs[77].getWidth() * 6);	
            } 

            if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP || DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP) {
                text = this.chrEquip;
                if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP) {
                    Common.paintShopButton(g,text,firstButtonPositionX,buttonsY,4,buttonState[BUTTON_EQUIP]);                    			 					 
                } else {                    			 					    								
                    Common.paintShopButton(g,text,firstButtonPositionX,buttonsY,1,buttonState[BUTTON_EQUIP]);
                }	                		    	
            }
        }	    
        // Highlights follow the focus only with keys; under touch no button is highlighted.
        // Buttons in state 2 are skipped, so a held look survives the focus moving away.
        for(int i = 0; i < 3; i++) {
            if(SELECTED_SHOP_BUTTON_DETAIL == i) {
                if(MainCanvas.touchActivated == false && buttonState[i] != 2) {
                    buttonState[i] = 1; 
                }
            } else if(buttonState[i] != 2) {
                buttonState[i] = 0;
            }
        }		   			    		   			 		      		 		    		   		 						
		  	
        // paint scrollbar, cash, keys
        int tableEnding = MainCanvas.HEIGHT -((MainCanvas.HEIGHT - Common.getTableH(4)) >> 1);
        tableEnding += threePixels;
        Resources.resGFonts[0].drawString(g,chrCash,MainCanvas.WIDTH>>1,tableEnding-Resources.resImgs[3].getHeight()-Resources.resImgs[3].getHeight(),96);
        int stringW = Resources.resGFonts[0].stringWidth(chrCash);
        g.drawImage(Resources.resImgs[3],((MainCanvas.WIDTH>>1)- (stringW >> 1) -(Resources.resImgs[3].getWidth()<<1)) ,tableEnding-Resources.resImgs[3].getHeight()-Resources.resImgs[3].getHeight() , 36);
        // The scrollbar appears only when the text is taller than the window, and moveYPercentage
        // places it.
        if (detailDescH > detailDescHSpace)
            Common.paintScrollbar(g, 4, moveYPercentage);                
        Common.paintFNLeft(0,g);
        Common.paintFNRight(2,g);
    }
    /**
     * Touch input. In each view it repeats the painters' layout maths to find what was tapped,
     * then checks the two bottom corners, which act as the soft keys in both views.
     */
    public void pointerPressed(int x, int y)
    {
        switch(this.mode)
        {
        case  MODE_SHOP :
            Sprite catIcons = Resources.resSprs[64];
            // The same pitch, gap and offsets as paintShop draws the icons with.
            int catIconsW = catIcons.getWidth()+catIcons.getWidth()/19;
            int catIconsH = catIcons.getHeight()+catIcons.getHeight()/19;
            int firstCatIconStart = ((MainCanvas.WIDTH-catIconsW*4) >> 1);
            int catIconsY = Common.animatedTableTopBorder(2) + (catIconsH/4*3);
            int catSelectorOffset = ((Resources.resSprs[79].getWidth()-catIconsW)>>1)-1;
            // A tap in the icon row plays the sound once for the row and again for an icon hit.
            // The hit width is the icon width rather than the pitch, so a tap in a gap chooses
            // nothing.
            if(y>=catIconsY && y<=(catIcons.getHeight()+catIconsY))
            {	  				  			
                if(MainCanvas.music){
                    SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
                }
                for(int i=0;i<4;i++)
                {
                    int catIconX= firstCatIconStart+(catIconsW*i);
                    if(i<SELECTED_CATEGORY) 						
                        catIconX=catIconX-catSelectorOffset;
                    if(i>SELECTED_CATEGORY)								
                        catIconX=catIconX+catSelectorOffset;											
                    if(x>=catIconX && x<=(catIcons.getWidth()+catIconX)) {
                        SELECTED_CATEGORY = i;
                        if(MainCanvas.music) {
                            SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
                        }
                    }                 	   		 
                }		        			
            }			
            // Only the shown category's slots are hit areas; paintShop lays out just those, and a
            // slot it has not laid out yet is none.
            for(int menuIndex=0;menuIndex<ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY];menuIndex++)
                if(menuItems[menuIndex] != null && menuItems[menuIndex].contains(x,y)) 
                {
                    int itemIndex=ShopItems.SHOP_ITEMS_ORDER[(SELECTED_CATEGORY*6)+menuIndex];
                    SELECTED_SHOP_ITEM_ID = itemIndex;
                    SELECTED_SHOP_ITEM = menuIndex;
                    // A locked item becomes the selection in the grid but does not open, and any
                    // slide-out already under way is cancelled.
                    if(ShopItems.LOCKED[SELECTED_SHOP_ITEM_ID] > Player.getStage()) {
                        iHide=0;
                        hideScreen=false;
                        System.out.println(SELECTED_SHOP_ITEM_ID + " KOKOT KOKOT " + ShopItems.LOCKED[SELECTED_SHOP_ITEM_ID] + " " + Player.getStage());
                    } else {  
                        // Consumable slots 4 and 5 do not open. The detail opens at once through
                        // changeMode, without the slide-out that the keys use.
                        if(!(SELECTED_CATEGORY == 3 && menuIndex > 3)) {
                            SELECTED_SHOP_ITEM_ID = itemIndex;
                            SELECTED_SHOP_ITEM = menuIndex; 
                            // Opened as the key path opens it, at its top, on buy or upgrade.
                            nextMode = MODE_SHOP_DETAIL;
                            changeMode();
                            System.out.println(SELECTED_SHOP_ITEM_ID + " " + ShopItems.LOCKED[SELECTED_SHOP_ITEM_ID] + " stage: " + Player.getStage());
                        }                   
                    }	    		                     	  		
                }
            break;
                                
        case  MODE_SHOP_DETAIL :
            //save Y position of clicked point
            instOldY = y;
            // These positions mirror paintShopDetail so taps line up with the drawn buttons.
            // The full-upgrade slot, which is not drawn, lies left of the buy button.
            int leftBorder = Common.animatedTableLeftBorder();
            // These sizes use the shopIconSize from the last grid paint, just as paintShopDetail
            // does.
            int firstButtonPositionX = 0;
            int threePixels=shopIconSize/10;
            int fivePixels=shopIconSize/6;
            int buttonsY = Common.animatedTableTopBorder(2) +
            shopIconSize*6 +
            (fivePixels-threePixels);
            // Where each tap range starts. For upgrade alone it is the centred position. For equip
            // alone it is three tiles further right, and equip also takes the focus. When full
            // upgrade is present it is six tiles left of centre. Each button spans butW.
            if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE) {
                firstButtonPositionX= leftBorder+((Resources.resSprs[0].getWidth()-Resources.resSprs[77].getWidth()*6)>>1);						
            }	
            if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP) {
                firstButtonPositionX= leftBorder+((Resources.resSprs[0].getWidth()-Resources.resSprs[77].getWidth()*6)>>1)+Resources.resSprs[77].getWidth()*3;						
                SELECTED_SHOP_BUTTON_DETAIL = BUTTON_EQUIP;
            }
            if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE) {
                firstButtonPositionX= leftBorder+((Resources.resSprs[0].getWidth()-Resources.resSprs[77].getWidth()*6)>>1)-Resources.resSprs[77].getWidth()*6;						
            }
            if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP) {
                firstButtonPositionX= leftBorder+((Resources.resSprs[0].getWidth()-Resources.resSprs[77].getWidth()*6)>>1)-Resources.resSprs[77].getWidth()*6;						
            }
            // The comparisons are strict, so a tap exactly on a button's top, bottom or side edge
            // hits nothing. Taps act only when some button is shown.
            if(y > buttonsY && y < (Resources.resSprs[77].getHeight() + buttonsY) && DETAIL_BUTTONS_CASE != BUTTONS_CASE_NONE) {
                int butW = (Resources.resSprs[77].getWidth() * 6);	
                if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE) {	
                    // Full upgrade covers the first six tiles, and buy or upgrade covers the next
                    // six.
                    if(x > firstButtonPositionX && x < firstButtonPositionX + butW) { 
                        trace("klikol na full upgrade");
                        userClickedFullUpgradeButton();
                    }

                    if(x > firstButtonPositionX + butW && x < firstButtonPositionX+butW+butW) { 
                        trace("klikol na buy/upgrade");
                        userClickedBuyOrUpgradeButton();
                    }
                }
                if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE) {         
                    if(x > firstButtonPositionX && x < firstButtonPositionX + butW) { 
                        trace("klikol na buy/upgrade");
                        userClickedBuyOrUpgradeButton();
                    }
                }		

                if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP) {	
                    if(x > firstButtonPositionX && x < firstButtonPositionX + butW) { 
                        trace("klikol na full upgrade");
                        userClickedFullUpgradeButton();
                    }
                    if(x > firstButtonPositionX + butW && x < firstButtonPositionX+butW+butW) { 
                        trace("klikol na buy/upgrade");
                        userClickedBuyOrUpgradeButton();
                    }
                    // With all three buttons, equip is the third span, from 12 to 18 tiles past
                    // the start.
                    if(x > (firstButtonPositionX + butW + butW) && x < (firstButtonPositionX+butW+butW + butW)) { 
                        trace("klikol na equip");
                        userClickedEquipButton();
                    }
                }

                if(DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP) {						
                    if(x > firstButtonPositionX && x < firstButtonPositionX + butW) { 
                        trace("klikol na equip");
                        userClickedEquipButton();
                    }
                }
                // The positive sound plays for any tap in the button row, whether or not it hit a
                // button.
                if(MainCanvas.music) {
                    SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
                }
            }   	   	  
            break;
 
        }
        // The bottom corners act as soft keys in both views and are checked after the
        // view-specific handling. Each corner area is two sprite 3 heights tall and two sprite 3
        // widths wide.
        if(y>MainCanvas.HEIGHT-(Resources.resSprs[3].getHeight()<<1))
        { 
            if(x>MainCanvas.WIDTH-(Resources.resSprs[3].getWidth()<<1))
            { //Back pressed								 
                switch(this.mode)
                {
                case  MODE_SHOP :
                    nextMode = MODE_MENU;                                             
                    hideScreen=true;
                    iHide=-1;
                    tableTopY = 0;
                    if(MainCanvas.music)
                        SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NEGATIVE]);
                    break;
                case  MODE_SHOP_DETAIL :
                    // Back from the detail returns to the grid at once, without a slide. It clears
                    // the button's held look, keeps the selection in backToItem, backToItemID and
                    // backToCat, and reloads prices and cash.
                    buttonState[SELECTED_SHOP_BUTTON_DETAIL] = 0;
                    backToItem=SELECTED_SHOP_ITEM;
                    backToItemID=SELECTED_SHOP_ITEM_ID;
                    backToCat=SELECTED_CATEGORY;
                    mode = MODE_SHOP;
                    tableTopY = 0;
                    reloadShopItemsData();
                    break;                        
                }						
            }
            else
            { 
                //Continue pressed
                if(x<Resources.resSprs[3].getWidth()<<1)
                {
                    // Left corner. In the grid it slides out toward the game. In the detail it
                    // runs the focused button's action, as fire does.
                    switch(this.mode)
                    {
                    case  MODE_SHOP :
                        if(MainCanvas.music)
                            SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
                        nextMode = MODE_GAME;                                             
                        hideScreen=true;
                        iHide=-1;
                        System.gc();
                        break;
                    case  MODE_SHOP_DETAIL :
                        if(MainCanvas.music)
                            SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_POSITIVE]);
                        System.out.println("som tu jak panko");
                        if(SELECTED_SHOP_BUTTON_DETAIL == 0)
                        {
                            System.out.println("prva moznost");
                            userClickedFullUpgradeButton();
                        }
                        else
                        {
                            if(SELECTED_SHOP_BUTTON_DETAIL == 1)
                            {
                                userClickedBuyOrUpgradeButton();
                                System.out.println("druha moznost");
                            }
                            else
                                if(SELECTED_SHOP_BUTTON_DETAIL == 2)
                                {
                                    userClickedEquipButton();
                                    System.out.println("tretia moznost");
                                }
                        }
                        break;
                    }
                }
            }
        }	 	
    }
    /**
     * Buys or upgrades the open item. It goes ahead only if Player reports enough gold or the item
     * is real-cash, and only while the current level is below the cap or the cap is 0. Stats and
     * inventory items upgrade with price. A spell needs one more level to fit under its cap.
     * Real-cash spells and consumables set purchase flags on X.mainCanvas instead of paying, and
     * other consumables are bought with price.
     */
    private void userClickedBuyOrUpgradeButton()
    {
        if(Player.hasEnoughGoldToBuyItem(SELECTED_SHOP_ITEM_ID) || ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 1)
        {
            System.out.println(Player.getStatPrice(0,Player.getStatValueExBonus(0)));
            int thisItemCount = 0;
            if(SELECTED_CATEGORY == 0) {
                thisItemCount  = Player.getStatValueExBonus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
            }
            if(SELECTED_CATEGORY == 1) {
                thisItemCount  = Player.getInventoryItemStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
            }
            if(SELECTED_CATEGORY == 2) {
                thisItemCount  = Player.getSpellStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
            }
            if(SELECTED_CATEGORY == 3) {
                thisItemCount  = Player.getConsumableCount(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
            }
            if(ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] > thisItemCount || ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] == 0)
            {
                if(SELECTED_CATEGORY == 0) {
                    System.out.println("kategoria 1 ");
                    // The Player index is the id minus category*6, the same mapping paintShop
                    // uses. price is the value paintShopDetail recorded for this item.
                    Player.upgradeStat(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY*6), this.price);
                }
                if(SELECTED_CATEGORY == 1) {
                    System.out.println("kategoria 2 ");
                    Player.upgradeInventoryItem(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY*6), this.price);
                }
                if(SELECTED_CATEGORY == 2) {
                    System.out.println("kategoria 3 ");
                    if(ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] >= (Player.getSpellStatus(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY*6))+1))  {
                        if(ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 1) {
                            X.mainCanvas.buyingCoins = false;
                            X.mainCanvas.fullUpgrade = false;
                            X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
                        } else {
                            Player.upgradeSpell(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY*6), this.price);
                        }	                    
                    }                           
                }	
                if(SELECTED_CATEGORY == 3) {
                    System.out.println("kategoria 4 ");
                    if(ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 1) {
                        X.mainCanvas.buyingCoins = false;
                        X.mainCanvas.fullUpgrade = false;
                        X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
                    } else {
                        System.out.println("1price: " + this.price);
                        Player.buyConsumable(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY*6), this.price);
                    }
                }	
                if(SELECTED_CATEGORY == 4) {
                    X.mainCanvas.buyingCoins = true;
                    X.mainCanvas.fullUpgrade = false;
                    X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
                }				
            }
        }	    
        // The pay sound and the reload run even when nothing was bought, so the cash text and
        // prices are refreshed after every press.
        if(MainCanvas.music) {
            SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_SHOP_PAY]);
        }
        reloadShopItemsData();
    }
    /**
     * Equips only items marked EQUIPABLE 1, then moves the focus to the buy or upgrade button,
     * since the next paint drops the equip button for an equipped item.
     */
    private void userClickedEquipButton()
    {
        if(ShopItems.EQUIPABLE[SELECTED_SHOP_ITEM_ID] == 1)
        {
            Player.equipItem(SELECTED_SHOP_ITEM_ID);
            SELECTED_SHOP_BUTTON_DETAIL = 1;
        }
        if(MainCanvas.music) {
            SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_SHOP_PAY]);
        }
        reloadShopItemsData();
    }
    /**
     * Only ids 6..11 and 15..17 accept a full upgrade, the same ids that get a full-upgrade
     * layout. It sets the purchase flags on X.mainCanvas with fullUpgrade true and, unlike the
     * other handlers, it neither reloads data nor saves.
     */
    private void userClickedFullUpgradeButton()
    {				
        if(SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID<12 || SELECTED_SHOP_ITEM_ID > 14 && SELECTED_SHOP_ITEM_ID<18)
        {
            if(MainCanvas.music) {
                SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_SHOP_PAY]);
            }
            X.mainCanvas.buyingCoins = false;
            X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
            X.mainCanvas.fullUpgrade = true;

        }
    }
    /**
     * Dragging scrolls the description in the detail view: moving the finger up raises scrollY by
     * the distance since the last event. Example: moving from y 300 to y 290 adds 10.
     */
    public void pointerDragged(int x, int y)
    {
        switch(this.mode)
        {
        case  MODE_SHOP_DETAIL :
            int detailDescH = ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID].size() * Resources.resGFonts[2].getHeight();
            scrollY +=  instOldY - y;
            //increment scrollable value                                                          
            instOldY = y;
            //limit scrollY to description height minus the visible space
            if(scrollY >  detailDescH - detailDescHSpace)
                scrollY =  detailDescH - detailDescHSpace;
            // The lower clamp is applied last, so a text shorter than its window, whose upper
            // limit is negative, ends at 0.
            if(scrollY < 0)
                scrollY = 0;
            break; 
        }
    }
    /**
     * Releases need no handling, because taps act on press.
     */
    public void pointerReleased(int x, int y){}
}
