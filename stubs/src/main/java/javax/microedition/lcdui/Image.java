// Stands in for MIDP's javax.microedition.lcdui.Image: the layer's renderer is not rebuilt, the
// pixels live in a Java2D BufferedImage (ARGB).
package javax.microedition.lcdui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Image {
	static {
		if (System.getProperty("java.awt.headless") == null) {
			System.setProperty("java.awt.headless", "true");
		}
	}

	private static Object imageConfig;

	final BufferedImage pixels;
	private final boolean mutable;

	private Image(BufferedImage pixels, boolean mutable) {
		this.pixels = pixels;
		this.mutable = mutable;
	}

	/** Reads a PNG (or any format ImageIO knows) from the class path; the name is absolute. */
	public static Image createImage(String name) throws IOException {
		if (name == null) {
			throw new NullPointerException();
		}
		String path = name.startsWith("/") ? name : "/" + name;
		try (InputStream in = Image.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new IOException("no image " + path);
			}
			BufferedImage read = ImageIO.read(in);
			if (read == null) {
				throw new IOException("cannot decode " + path);
			}
			BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = argb.createGraphics();
			g.drawImage(read, 0, 0, null);
			g.dispose();
			return new Image(argb, false);
		}
	}

	/** A mutable image, all white. */
	public static Image createImage(int width, int height) {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException(width + "x" + height);
		}
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.dispose();
		return new Image(img, true);
	}

	/**
	 * The layer's: picks the pixel format of images made afterwards (the caller passes an
	 * android.graphics.Bitmap.Config, hence Object). Only recorded: Java2D keeps ARGB.
	 */
	public static void setImageConfig(Object config) {
		imageConfig = config;
	}

	/** A new Graphics on a mutable image: clip the whole image, no translation. */
	public Graphics getGraphics() {
		if (!mutable) {
			throw new IllegalStateException("immutable image");
		}
		return new Graphics(pixels);
	}

	public int getWidth() {
		return pixels.getWidth();
	}

	public int getHeight() {
		return pixels.getHeight();
	}

	/** ARGB values of the region, row by row, as MIDP's Image.getRGB. */
	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		if (x < 0 || y < 0 || width < 0 || height < 0 || x + width > getWidth() || y + height > getHeight()) {
			throw new IllegalArgumentException("region outside the image");
		}
		if (width == 0 || height == 0) {
			return;
		}
		// A scanlength whose absolute value is less than width is not rejected here, while MIDP
		// throws IllegalArgumentException for it.
		pixels.getRGB(x, y, width, height, rgbData, offset, scanlength);
	}
}
