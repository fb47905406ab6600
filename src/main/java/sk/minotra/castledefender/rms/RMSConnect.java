/*
 * Saves and loads one IRMSRecord through a MIDP RecordStore. toBytes turns the record into a byte
 * array through its write, and load feeds the stored bytes to its read. firstRecordId picks the
 * lowest record id, so save and load always address the same record even when the store holds more
 * than one. Every method opens the store itself and closes it in finally, so no store stays open
 * between calls. create and save make a missing store; isExist and load never do.
 */
package sk.minotra.castledefender.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps one record object in the RecordStore of a given name, as the store's first record.
 * Failures are logged, never thrown.
 */
public class RMSConnect
{
	private String name;
	private IRMSRecord record;

	/**
	 * @param name RecordStore name
	 * @param record what save writes and load reads
	 */
	public RMSConnect(String name, IRMSRecord record)
	{
		this.name = name;
		this.record = record;
	}

	/**
	 * True when the store exists and holds a record.
	 */
	public boolean isExist()
	{
		RecordStore rs = null;
		try
		{
			// Opening with false never creates the store; a missing one raises
			// RecordStoreNotFoundException, which becomes the quiet false below.
			rs = RecordStore.openRecordStore(name, false);
			return rs.getNumRecords() > 0;
		}
		catch (RecordStoreNotFoundException e)
		{
			return false;
		}
		catch (RecordStoreException e)
		{
			System.out.println("RMSConnect: can't open " + name + ": " + e);
			return false;
		}
		finally
		{
			close(rs);
		}
	}

	/**
	 * Opens the store, creating it if needed, and makes sure it holds a record: an empty store
	 * gets one with the record's current data.
	 */
	public void create()
	{
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(name, true);
			// An existing record is left as it is, so create never overwrites saved data.
			if (rs.getNumRecords() == 0)
			{
				byte[] data = toBytes();
				rs.addRecord(data, 0, data.length);
			}
		}
		catch (Exception e)
		{
			System.out.println("RMSConnect: can't create " + name + ": " + e);
		}
		finally
		{
			close(rs);
		}
	}

	/**
	 * Writes the record's current data as the store's first record, creating store and record
	 * when missing.
	 */
	public void save()
	{
		RecordStore rs = null;
		try
		{
			// Serialised before the store is opened, so an IOException from the record leaves the
			// store untouched.
			byte[] data = toBytes();
			rs = RecordStore.openRecordStore(name, true);
			int id = firstRecordId(rs);
			if (id < 0)
			{
				rs.addRecord(data, 0, data.length);
			}
			else
			{
				// Replaces the first record in place; any other records in the store stay as they
				// were.
				rs.setRecord(id, data, 0, data.length);
			}
		}
		catch (Exception e)
		{
			System.out.println("RMSConnect: can't save " + name + ": " + e);
		}
		finally
		{
			close(rs);
		}
	}

	/**
	 * Reads the store's first record into the record.
	 * @return false when the store or its record is missing or can't be read
	 */
	public boolean load()
	{
		RecordStore rs = null;
		try
		{
			// A missing store throws here, and is logged as a failed load.
			rs = RecordStore.openRecordStore(name, false);
			int id = firstRecordId(rs);
			if (id < 0)
			{
				return false;
			}
			byte[] data = rs.getRecord(id);
			// MIDP returns null for a record with no data, which is treated as nothing to load.
			if (data == null)
			{
				return false;
			}
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			record.read(dis);
			dis.close();
			return true;
		}
		catch (Exception e)
		{
			System.out.println("RMSConnect: can't load " + name + ": " + e);
			return false;
		}
		finally
		{
			close(rs);
		}
	}

	private byte[] toBytes() throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		record.write(dos);
		dos.flush();
		return bos.toByteArray();
	}

	/**
	 * Id of the store's first record (the lowest id), or -1 when it has none.
	 */
	private static int firstRecordId(RecordStore rs) throws RecordStoreException
	{
		if (rs.getNumRecords() == 0)
		{
			return -1;
		}
		int first = -1;
		// Enumeration order is not defined, so every id is compared: ids 3, 1, 2 give 1.
		RecordEnumeration re = rs.enumerateRecords(null, null, false);
		while (re.hasNextElement())
		{
			int id = re.nextRecordId();
			if (first < 0 || id < first)
			{
				first = id;
			}
		}
		return first;
	}

	private static void close(RecordStore rs)
	{
		if (rs != null)
		{
			try
			{
				// Each open above is matched by one close here; a failure to close is ignored.
				rs.closeRecordStore();
			}
			catch (RecordStoreException e)
			{
			}
		}
	}
}
