package sk.minotra.castledefender.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Data that an RMSConnect keeps as the single record of its RecordStore.
 */
public interface IRMSRecord
{
	/**
	 * Writes the data; read must take it back in the same order.
	 */
	public void write(DataOutputStream dos) throws IOException;

	/**
	 * Reads what write wrote. Throws when the bytes don't hold it.
	 */
	public void read(DataInputStream dis) throws IOException;
}
