/*
 * Measures and draws text with a bitmap font. The constructor turns the width list into each
 * glyph's x on the sheet. indexOf and glyphWidth map a character to its glyph and its advance, and
 * both charsWidth and drawString walk the text with them, so measured and drawn widths always
 * agree. drawString narrows the clip to one glyph cell at a time and draws the whole sheet
 * shifted, so the clip cuts out just that glyph.
 */
package sk.minotra.castledefender.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font cut from one sheet. The glyphs stand left to right on a single row, each as wide as
 * its entry in the width list, so glyph i starts at the sum of the widths before it. The font is
 * as high as the sheet.
 */
public class GFont
{
	private Image sheet;
	private char[] chars;
	private short[] widths;
	/**
	 * x of each glyph on the sheet.
	 */
	private int[] offsets;
	/**
	 * Added after every glyph; may be negative (the glyphs then overlap a little).
	 */
	private int spaceBetweenChars;
	/**
	 * Advance of a character the font lacks.
	 */
	private int defaultWidth;
	private int height;

	/**
	 * @param sheet the glyph row
	 * @param chars the characters in the order they stand on the sheet
	 * @param widths the width of each glyph, in the order of chars
	 * @param spaceBetweenChars pixels added after each glyph
	 * @param defaultWidth advance of a character that is not in chars
	 */
	public GFont(Image sheet, char[] chars, short[] widths, int spaceBetweenChars, int defaultWidth)
	{
		this.sheet = sheet;
		this.chars = chars;
		this.widths = widths;
		this.spaceBetweenChars = spaceBetweenChars;
		this.defaultWidth = defaultWidth;
		this.height = sheet.getHeight();

		offsets = new int[chars.length];
		int x = 0;
		for (int i = 0; i < chars.length; i++)
		{
			// Example: widths {5, 3, 6} give offsets 0, 5 and 8.
			offsets[i] = x;
			// A width list shorter than the character list leaves the rest at 0 wide.
			if (i < widths.length)
			{
				x += widths[i];
			}
		}
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * Index of c in the font, or -1.
	 */
	private int indexOf(char c)
	{
		// A linear scan, so a character listed twice always maps to its first entry.
		for (int i = 0; i < chars.length; i++)
		{
			if (chars[i] == c)
			{
				return i;
			}
		}
		return -1;
	}

	private int glyphWidth(int idx)
	{
		if (idx < 0)
		{
			return defaultWidth;
		}
		if (idx < widths.length)
		{
			return widths[idx];
		}
		// A font character past the end of widths takes no room and is never drawn.
		return 0;
	}

	/**
	 * Width of length characters from offset: their glyph widths plus the spacing between them
	 * (none after the last one). A character the font lacks counts as defaultWidth.
	 */
	public int charsWidth(char[] text, int offset, int length)
	{
		if (length <= 0)
		{
			return 0;
		}
		int w = 0;
		for (int i = offset; i < offset + length; i++)
		{
			w += glyphWidth(indexOf(text[i])) + spaceBetweenChars;
		}
		// The spacing added after the last character is taken back: widths 5 and 3 with spacing 1
		// give 5 + 1 + 3 + 1 - 1 = 9. The early return for length 0 keeps the result from being
		// -spaceBetweenChars.
		return w - spaceBetweenChars;
	}

	public int stringWidth(char[] text)
	{
		return charsWidth(text, 0, text.length);
	}

	/**
	 * Draws text on one line. Anchor bits: 64 or 1 centre the line on x, 8 puts its right edge at
	 * x, otherwise its left edge is at x; 32 centres it on y, 2 puts its bottom at y, otherwise
	 * its top is at y. So 20 is top-left, 80 top-centre, 96 the centre, 36 left and vertically
	 * centred. Each glyph is drawn through its own cell intersected with the current clip, and
	 * the clip is restored afterwards, so a caller's clip cuts the text.
	 */
	public void drawString(Graphics g, char[] text, int x, int y, int anchor)
	{
		if (text == null || text.length == 0)
		{
			return;
		}

		if ((anchor & 64) != 0 || (anchor & 1) != 0)
		{
			// Half the width, rounded down: a 41-pixel line centred on x 100 starts at 80.
			x -= stringWidth(text) >> 1;
		}
		else if ((anchor & 8) != 0)
		{
			x -= stringWidth(text);
		}

		if ((anchor & 32) != 0)
		{
			y -= height >> 1;
		}
		else if ((anchor & 2) != 0)
		{
			y -= height;
		}

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		int clipRight = clipX + clipW;
		int clipBottom = clipY + clipH;

		// The line's rows that the clip lets through; the same for every glyph.
		int top = Math.max(y, clipY);
		int bottom = Math.min(y + height, clipBottom);

		// A line lying wholly above or below the clip draws nothing, but the clip is still
		// restored below.
		if (bottom > top)
		{
			int penX = x;
			for (int i = 0; i < text.length; i++)
			{
				int idx = indexOf(text[i]);
				int w = glyphWidth(idx);

				// A character the font lacks draws nothing, yet it still moves the pen by
				// defaultWidth.
				if (idx >= 0 && w > 0)
				{
					int left = Math.max(penX, clipX);
					int right = Math.min(penX + w, clipRight);
					if (right > left)
					{
						g.setClip(left, top, right - left, bottom - top);
						// The sheet is shifted so that this glyph's x lands on penX: with penX 20
						// and offset 5, the sheet starts at 15.
						g.drawImage(sheet, penX - offsets[idx], y, Graphics.TOP | Graphics.LEFT);
					}
				}
				penX += w + spaceBetweenChars;
			}
		}

		g.setClip(clipX, clipY, clipW, clipH);
	}
}
