/*
 * Keeps the music setting as one int in a static field, so every instance writes and reads the
 * same value.
 */
package sk.minotra.castledefender.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.castledefender.rms.IRMSRecord;

/**
 * Record of the sound setting (SoundSettings), kept in RMS by RMSConnect.
 */
public class PowV2Sounds implements IRMSRecord
{
	/**
	 * 1 for music on, 0 for off. A first run, with nothing stored yet, keeps 1: MainCanvas turns
	 * music on and the first menu starts it.
	 */
	public static int s = 1;

	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(s);
	}

	public void read(DataInputStream dis) throws IOException
	{
		// Any stored int comes back as it is; nothing here limits it to 0 or 1.
		s = dis.readInt();
	}
}
