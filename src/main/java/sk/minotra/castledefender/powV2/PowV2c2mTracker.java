/*
 * Stores one static flag as a single boolean, shared by every instance, so loading updates it for
 * the whole program.
 */
package sk.minotra.castledefender.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.castledefender.rms.IRMSRecord;

/**
 * Record of the tracking state (X.saveTracker / X.loadTracker), kept in RMS by RMSConnect.
 */
public class PowV2c2mTracker implements IRMSRecord
{
	/**
	 * True once the tracking messages have been sent.
	 */
	public static boolean sentMessages = false;

	/**
	 * The stored record holds only this one byte.
	 */
	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeBoolean(sentMessages);
	}

	public void read(DataInputStream dis) throws IOException
	{
		sentMessages = dis.readBoolean();
	}
}
