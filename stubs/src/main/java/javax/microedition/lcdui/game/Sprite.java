// Stands in for MIDP's javax.microedition.lcdui.game.Sprite: an image cut into equal frames (left
// to right, then top to bottom), one shown at a time at the sprite's position.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Does not extend Layer as MIDP's Sprite does.
 */
public class Sprite {
	public static final int TRANS_NONE = 0;

	private final Image image;
	private final int frameWidth, frameHeight, columns, frameCount;
	private int frame;
	private int x, y;
	private int transform = TRANS_NONE;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		if (frameWidth <= 0 || frameHeight <= 0 || image.getWidth() % frameWidth != 0
				|| image.getHeight() % frameHeight != 0) {
			throw new IllegalArgumentException("frame " + frameWidth + "x" + frameHeight + " does not divide "
					+ image.getWidth() + "x" + image.getHeight());
		}
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		columns = image.getWidth() / frameWidth;
		frameCount = columns * (image.getHeight() / frameHeight);
	}

	public void setFrame(int sequenceIndex) {
		if (sequenceIndex < 0 || sequenceIndex >= frameCount) {
			throw new IndexOutOfBoundsException("frame " + sequenceIndex + " of " + frameCount);
		}
		frame = sequenceIndex;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Only TRANS_NONE is used by the game, and only it is accepted. */
	public void setTransform(int transform) {
		if (transform != TRANS_NONE) {
			throw new IllegalArgumentException("transform " + transform + " not supported");
		}
		this.transform = transform;
	}

	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	/** Draws the current frame with its top-left corner at the position. */
	public void paint(Graphics g) {
		// Always draws, while MIDP's Sprite draws nothing once made invisible through
		// setVisible(false).
		g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight, frameWidth, frameHeight,
				transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
