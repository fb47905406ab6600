// Stands in for MIDP's javax.microedition.lcdui.Graphics: drawing is handed to the Graphics2D of
// the target image's BufferedImage. Translation and clip follow MIDP (the clip is given and read
// in the translated coordinates); anchors are read as DESIGN.md's anchor note says.
package javax.microedition.lcdui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final Graphics2D g2;
	private int tx, ty;
	/** The clip in untranslated (image) coordinates. */
	private int cx, cy, cw, ch;

	Graphics(BufferedImage target) {
		g2 = target.createGraphics();
		g2.setColor(Color.BLACK);
		cw = target.getWidth();
		ch = target.getHeight();
		g2.setClip(0, 0, cw, ch);
	}

	public void translate(int x, int y) {
		tx += x;
		ty += y;
	}

	public int getClipX() {
		return cx - tx;
	}

	public int getClipY() {
		return cy - ty;
	}

	public int getClipWidth() {
		return cw;
	}

	public int getClipHeight() {
		return ch;
	}

	public void setClip(int x, int y, int width, int height) {
		applyClip(x + tx, y + ty, Math.max(width, 0), Math.max(height, 0));
	}

	private void applyClip(int x, int y, int width, int height) {
		cx = x;
		cy = y;
		cw = width;
		ch = height;
		g2.setClip(x, y, width, height);
	}

	/** Opaque: the top byte is ignored. */
	public void setColor(int rgb) {
		g2.setColor(new Color(rgb & 0xFFFFFF));
	}

	public void fillRect(int x, int y, int width, int height) {
		g2.fillRect(x + tx, y + ty, width, height);
	}

	/** Angles in degrees, counter-clockwise from 3 o'clock, as in MIDP and Java2D. */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		g2.fillArc(x + tx, y + ty, width, height, startAngle, arcAngle);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		g2.fillPolygon(new int[] {x1 + tx, x2 + tx, x3 + tx}, new int[] {y1 + ty, y2 + ty, y3 + ty}, 3);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	/**
	 * Draws a region of the image, placed by the anchor. Of MIDP's transforms, only 0 (none) is
	 * drawn, as Sprite takes no other; the others throw IllegalArgumentException.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest,
			int anchor) {
		if (src == null) {
			throw new NullPointerException();
		}
		if (xSrc < 0 || ySrc < 0 || width < 0 || height < 0 || xSrc + width > src.getWidth()
				|| ySrc + height > src.getHeight()) {
			throw new IllegalArgumentException("region outside the image");
		}
		if (transform != 0) {
			throw new IllegalArgumentException("transform " + transform + " not supported");
		}
		// Unlike MIDP, which throws IllegalArgumentException when src is the image this Graphics
		// draws on or when the anchor is not a legal value, neither is checked here.
		int x = xDest + tx;
		int y = yDest + ty;
		if ((anchor & (BASELINE | HCENTER)) != 0) {
			x -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= width;
		}
		if ((anchor & BOTTOM) != 0) {
			y -= height / 2;
		} else if ((anchor & VCENTER) != 0) {
			y -= height;
		}
		g2.drawImage(src.pixels, x, y, x + width, y + height, xSrc, ySrc, xSrc + width, ySrc + height, null);
	}
}
