/*
 * Sets the call order every screen can rely on: beforeShow runs first and afterHide last, with
 * update, paint and input calls in between. What beforeShow loads is therefore there for all of
 * them, and afterHide is the place to drop it. Key callbacks run after Keys has recorded a press
 * and before it clears a release.
 */
package sk.minotra.castledefender.screen;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. MainCanvas keeps a single active screen, calls beforeShow when it
 * becomes active and afterHide when it is replaced, drives it with update from the game loop and
 * paint from the canvas, and forwards every key and pointer event to it.
 */
public interface IScreen
{
	/**
	 * Called once before the screen becomes active; loads what it paints.
	 */
	public void beforeShow();

	/**
	 * Called after another screen has replaced this one; frees what it loaded.
	 */
	public void afterHide();

	/**
	 * One step of the game loop.
	 * @param lastRunLength milliseconds since the previous step
	 */
	public void update(long lastRunLength);

	public void paint(Graphics g);

	/**
	 * Key codes are the ones the layer passes (see util.Keys). Keys has already recorded the key
	 * as pressed.
	 */
	public void keyPressed(int keyCode);

	/**
	 * Called before Keys clears the key, so Keys.isKeyPressed(keyCode) still holds here.
	 */
	public void keyReleased(int keyCode);

	public void pointerPressed(int x, int y);

	public void pointerDragged(int x, int y);

	public void pointerReleased(int x, int y);
}
