// Stands in for MIDP's javax.microedition.lcdui.game.GameCanvas: the layer's Canvas (see
// Canvas), with the game canvas's constructor and public paint.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class GameCanvas extends Canvas {
	/** Key events always reach keyPressed/keyReleased here (the game passes false anyway). */
	protected GameCanvas(boolean suppressKeyEvents) {
	}

	/**
	 * Draws nothing, while MIDP's GameCanvas paints its off-screen buffer at (0,0).
	 */
	public void paint(Graphics g) {
	}
}
