/*
 * A plain mutable rectangle with public fields and a hit test.
 */
package sk.minotra.castledefender.util;

/**
 * Touch area: x, y is the top-left corner.
 */
public class Rectangle
{
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * True when the point lies inside. The right and bottom edges are outside, so two areas
	 * placed edge to edge never both contain a point.
	 */
	public boolean contains(int px, int py)
	{
		// Example: x 10 and width 20 contain px 10 to 29; px 30 falls outside.
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
