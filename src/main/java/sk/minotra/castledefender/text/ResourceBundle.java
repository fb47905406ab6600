/*
 * Loads a text file into a key-to-text Hashtable once, at construction, and answers lookups from
 * that table. The constructor reads the stream fully, decodes it as UTF-8 and hands the result to
 * parse, which splits it into lines and fills texts. getString then serves keys, adding any
 * missing key as its own text.
 */
package sk.minotra.castledefender.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * The game's texts in one language, read from a class-path file: UTF-8, one KEY=text a line. The
 * key ends at the first '='; blank lines, lines without '=' and lines starting with '#' are
 * skipped. '^' inside a text is a forced line break for Common.separateTextToLines.
 */
public class ResourceBundle
{
	private Hashtable texts = new Hashtable();

	/**
	 * A bundle whose file is missing or unreadable is logged and stays empty.
	 * @param midlet the running MIDlet
	 * @param path absolute class-path path, e.g. "/lang/en/g.csr"
	 */
	public ResourceBundle(MIDlet midlet, String path)
	{
		InputStream is = getClass().getResourceAsStream(path);
		if (is == null)
		{
			System.out.println("ResourceBundle: " + path + " not found");
			return;
		}
		try
		{
			// Decoding the whole byte array at once keeps multi-byte characters intact, even those
			// that straddle a 1024-byte read.
			parse(new String(readAll(is), "UTF-8"));
		}
		catch (IOException e)
		{
			System.out.println("ResourceBundle: " + path + " can't be read: " + e);
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	private static byte[] readAll(InputStream is) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((n = is.read(buf)) > 0)
		{
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	private void parse(String content)
	{
		int start = 0;
		// A byte order mark before the first key is dropped.
		if (content.length() > 0 && content.charAt(0) == '\uFEFF')
		{
			start = 1;
		}
		while (start < content.length())
		{
			int end = content.indexOf('\n', start);
			if (end < 0)
			{
				end = content.length();
			}
			String line = content.substring(start, end);
			start = end + 1;

			if (line.endsWith("\r"))
			{
				line = line.substring(0, line.length() - 1);
			}
			// Only a '#' in the first column marks a comment; a line that starts with a space
			// followed by '#' is parsed normally.
			if (line.startsWith("#"))
			{
				continue;
			}
			int eq = line.indexOf('=');
			// eq 0 is a line starting with '=', which would have an empty key.
			if (eq <= 0)
			{
				continue;
			}
			// The key is trimmed but the text is not: "TITLE = Go" stores " Go" under "TITLE". A
			// later line with the same key replaces the earlier text.
			texts.put(line.substring(0, eq).trim(), line.substring(eq + 1));
		}
	}

	/**
	 * The text of key. A key the bundle lacks gives the key itself, so the screen shows the key
	 * instead of failing; it is logged the first time.
	 */
	public String getString(String key)
	{
		String text = (String) texts.get(key);
		if (text == null)
		{
			System.out.println("ResourceBundle: missing key " + key);
			// Stored as its own text, so later lookups of this key find it and log nothing.
			texts.put(key, key);
			return key;
		}
		return text;
	}
}
