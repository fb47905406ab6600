/*
 * Holds key state in one static boolean table, indexed by key code plus 16. MainCanvas feeds
 * keyPressed and keyReleased. Screens ask isKeyPressed about a code, isActionPressed about a held
 * direction or fire, and isActionGeneratedByKey which action a single event belongs to.
 * resetAllPressedKeysAndActions clears the whole table, so a key held across a screen change is
 * not reported to the new screen.
 */
package sk.minotra.castledefender.util;

import javax.microedition.lcdui.Canvas;

/**
 * Key state. MainCanvas records every press before the active screen sees it and clears a key
 * after the screen has handled its release, so during keyReleased the key still counts as
 * pressed. Codes are Android key codes, as the layer passes them; the soft keys come as -6 (left)
 * and -7 (right).
 *
 * Actions: up = DPAD_UP or 2, down = DPAD_DOWN or 8, left = DPAD_LEFT or 4, right = DPAD_RIGHT
 * or 6, fire = DPAD_CENTER, ENTER or 5.
 */
public class Keys
{
	public static final int ACTION_UP		= 1;
	public static final int ACTION_DOWN		= 2;
	public static final int ACTION_LEFT		= 3;
	public static final int ACTION_RIGHT	= 4;
	public static final int ACTION_FIRE		= 5;

	// Android KEYCODE_0 is 7, so KEYCODE_n is 7 + n.
	public static final int NUM3			= 10;
	public static final int NUM4			= 11;
	public static final int NUM5			= 12;
	/**
	 * Used only inside ACTION_KEYS, while NUM3 to NUM5 are public.
	 */
	private static final int NUM2			= 9;
	private static final int NUM6			= 13;
	private static final int NUM8			= 15;

	private static final int DPAD_UP		= 19;
	private static final int DPAD_DOWN		= 20;
	private static final int DPAD_LEFT		= 21;
	private static final int DPAD_RIGHT		= 22;
	private static final int DPAD_CENTER	= 23;
	private static final int ENTER			= 66;

	private static final int FK_LEFT		= -6;
	private static final int FK_RIGHT		= -7;

	/**
	 * The keys of each action, indexed by ACTION_*.
	 */
	private static final int[][] ACTION_KEYS =
	{
		{},
		{DPAD_UP, NUM2},
		{DPAD_DOWN, NUM8},
		{DPAD_LEFT, NUM4},
		{DPAD_RIGHT, NUM6},
		{DPAD_CENTER, ENTER, NUM5},
	};

	/**
	 * pressed[code + KEY_OFFSET]; codes outside the table are never recorded.
	 */
	private static final int KEY_OFFSET		= 16;
	/**
	 * With the offset of 16, codes -16 to 495 fit: the soft key -6 lands at index 10, DPAD_UP 19
	 * at index 35.
	 */
	private static boolean[] pressed = new boolean[512];

	/**
	 * The game's canvas, set by MainCanvas.
	 */
	public static Canvas canvas;

	public static void keyPressed(int keyCode)
	{
		setPressed(keyCode, true);
	}

	public static void keyReleased(int keyCode)
	{
		setPressed(keyCode, false);
	}

	private static void setPressed(int keyCode, boolean state)
	{
		int idx = keyCode + KEY_OFFSET;
		// A code outside -16..495 is dropped, so its press and release go unrecorded and
		// isKeyPressed stays false for it.
		if (idx >= 0 && idx < pressed.length)
		{
			pressed[idx] = state;
		}
	}

	/**
	 * Forgets every held key, and so every held action; called when the screen changes.
	 */
	public static void resetAllPressedKeysAndActions()
	{
		for (int i = 0; i < pressed.length; i++)
		{
			pressed[i] = false;
		}
	}

	public static boolean isKeyPressed(int keyCode)
	{
		int idx = keyCode + KEY_OFFSET;
		return idx >= 0 && idx < pressed.length && pressed[idx];
	}

	/**
	 * True while any key of the action is held.
	 */
	public static boolean isActionPressed(int action)
	{
		// Row 0 of ACTION_KEYS is empty so that the ACTION_* values index the table directly; 0,
		// negatives and values past ACTION_FIRE are no action.
		if (action <= 0 || action >= ACTION_KEYS.length)
		{
			return false;
		}
		int[] keys = ACTION_KEYS[action];
		for (int i = 0; i < keys.length; i++)
		{
			if (isKeyPressed(keys[i]))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True when keyCode is one of the action's keys.
	 */
	public static boolean isActionGeneratedByKey(int action, int keyCode)
	{
		// Compares codes only, without looking at held state, so it suits a single press or
		// release event: key 12 (NUM5) with ACTION_FIRE gives true.
		if (action <= 0 || action >= ACTION_KEYS.length)
		{
			return false;
		}
		int[] keys = ACTION_KEYS[action];
		for (int i = 0; i < keys.length; i++)
		{
			if (keys[i] == keyCode)
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isFKLeft(int keyCode)
	{
		return keyCode == FK_LEFT;
	}

	public static boolean isFKRight(int keyCode)
	{
		return keyCode == FK_RIGHT;
	}
}
