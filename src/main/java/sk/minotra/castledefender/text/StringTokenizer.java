/*
 * Walks the text with a single position. hasMoreTokens and nextToken both skip delimiters first,
 * and nextToken then takes either one '^' or a run of other characters. Calling hasMoreTokens
 * repeatedly consumes nothing but delimiters.
 */
package sk.minotra.castledefender.text;

import java.util.NoSuchElementException;

/**
 * Splits a text into words. Runs of delimiter characters separate the words and are dropped. The
 * forced line break '^' always comes back as a token of its own, also when no delimiter sets it
 * off ("ONE^TWO" gives "ONE", "^", "TWO"), so that Common.separateTextToLines can break the line
 * there.
 */
public class StringTokenizer
{
	private static final char LINE_BREAK = '^';

	private String text;
	private String delimiters;
	private int position;

	public StringTokenizer(String text, String delimiters)
	{
		this.text = text;
		this.delimiters = delimiters;
		this.position = 0;
	}

	private boolean isDelimiter(char c)
	{
		return delimiters.indexOf(c) >= 0;
	}

	private void skipDelimiters()
	{
		// Stops at '^' even when '^' is among the delimiters, so a break is never skipped: "A ^ B"
		// with " " gives "A", "^", "B".
		while (position < text.length() && text.charAt(position) != LINE_BREAK
				&& isDelimiter(text.charAt(position)))
		{
			position++;
		}
	}

	public boolean hasMoreTokens()
	{
		skipDelimiters();
		return position < text.length();
	}

	/**
	 * The next word, or "^" for a line break.
	 * @throws NoSuchElementException when no token is left
	 */
	public String nextToken()
	{
		skipDelimiters();
		if (position >= text.length())
		{
			throw new NoSuchElementException();
		}
		if (text.charAt(position) == LINE_BREAK)
		{
			position++;
			// Two breaks in a row, "^^", give two "^" tokens, one per forced line break.
			return String.valueOf(LINE_BREAK);
		}
		int start = position;
		while (position < text.length() && text.charAt(position) != LINE_BREAK
				&& !isDelimiter(text.charAt(position)))
		{
			position++;
		}
		return text.substring(start, position);
	}
}
