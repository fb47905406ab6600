// Stands in for MIDP's javax.microedition.rms.RecordStore as the J2ME-on-Android layer keeps it:
// each store is one file in a folder the host (the activity) hands over (its files folder), written
// again on every change, so a save outlives the activity and the app. Record ids start at 1.
package javax.microedition.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Has no deleteRecord, getSize, getVersion or listRecordStores, which MIDP's RecordStore offers,
 * and keeps no version or modification time.
 */
public class RecordStore {
	private static final String SUFFIX = ".rms";
	private static File folder;
	/** The stores that are open, by name; opening an open store again shares it. */
	private static final Map<String, RecordStore> open = new HashMap<>();

	private final String name;
	private final File file;
	private final TreeMap<Integer, byte[]> records = new TreeMap<>();
	private int nextId = 1;
	private int openCount;

	/**
	 * Not MIDP: the host hands the folder that holds the stores. Forgets the stores that were
	 * open in the folder handed before.
	 */
	public static synchronized void setFolder(File dir) {
		folder = dir;
		open.clear();
	}

	private RecordStore(String name, File file) {
		this.name = name;
		this.file = file;
	}

	private static File fileOf(String name) throws RecordStoreException {
		if (folder == null) {
			throw new RecordStoreException("no records folder handed over");
		}
		if (name == null || name.length() < 1 || name.length() > 32) {
			throw new IllegalArgumentException("record store name " + name);
		}
		return new File(folder, URLEncoder.encode(name, StandardCharsets.UTF_8) + SUFFIX);
	}

	public static synchronized RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException {
		File f = fileOf(recordStoreName);
		RecordStore rs = open.get(recordStoreName);
		if (rs == null) {
			rs = new RecordStore(recordStoreName, f);
			if (f.exists()) {
				rs.read();
			} else if (createIfNecessary) {
				f.getParentFile().mkdirs();
				rs.write();
			} else {
				throw new RecordStoreNotFoundException(recordStoreName);
			}
			open.put(recordStoreName, rs);
		}
		rs.openCount++;
		return rs;
	}

	public static synchronized void deleteRecordStore(String recordStoreName)
			throws RecordStoreException, RecordStoreNotFoundException {
		File f = fileOf(recordStoreName);
		if (open.containsKey(recordStoreName)) {
			throw new RecordStoreException(recordStoreName + " is open");
		}
		if (!f.exists()) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
		if (!f.delete()) {
			throw new RecordStoreException("cannot delete " + f);
		}
	}

	public void closeRecordStore() throws RecordStoreNotOpenException, RecordStoreException {
		synchronized (RecordStore.class) {
			checkOpen();
			if (--openCount == 0 && open.get(name) == this) {
				open.remove(name);
			}
		}
	}

	public synchronized int addRecord(byte[] data, int offset, int numBytes)
			throws RecordStoreNotOpenException, RecordStoreException, RecordStoreFullException {
		checkOpen();
		int id = nextId++;
		records.put(id, copy(data, offset, numBytes));
		write();
		return id;
	}

	public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException,
			RecordStoreFullException {
		checkRecord(recordId);
		records.put(recordId, copy(newData, offset, numBytes));
		write();
	}

	/** A copy of the record's data, or null when the record is empty. */
	public synchronized byte[] getRecord(int recordId)
			throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
		byte[] data = checkRecord(recordId);
		return data.length == 0 ? null : data.clone();
	}

	public synchronized int getNumRecords() throws RecordStoreNotOpenException {
		checkOpen();
		return records.size();
	}

	/**
	 * The ids of all records, in id order: the game passes no filter and no comparator. A
	 * snapshot: keepUpdated is not honoured.
	 */
	public synchronized RecordEnumeration enumerateRecords(RecordFilter filter, RecordComparator comparator,
			boolean keepUpdated) throws RecordStoreNotOpenException {
		checkOpen();
		// A filter or comparator that is not null is still not applied here, and the order is
		// always ascending id, while MIDP leaves the order undefined when no comparator is given.
		final List<Integer> ids = new ArrayList<>(records.keySet());
		return new RecordEnumeration() {
			private int next;

			public int numRecords() {
				return ids.size();
			}

			public boolean hasNextElement() {
				return next < ids.size();
			}

			public int nextRecordId() throws InvalidRecordIDException {
				if (next >= ids.size()) {
					throw new InvalidRecordIDException("no more records");
				}
				return ids.get(next++);
			}
		};
	}

	private void checkOpen() throws RecordStoreNotOpenException {
		if (openCount <= 0) {
			throw new RecordStoreNotOpenException(name);
		}
	}

	private byte[] checkRecord(int recordId) throws RecordStoreNotOpenException, InvalidRecordIDException {
		checkOpen();
		byte[] data = records.get(recordId);
		if (data == null) {
			throw new InvalidRecordIDException(name + ": no record " + recordId);
		}
		return data;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		if (numBytes == 0) {
			return new byte[0];
		}
		byte[] out = new byte[numBytes];
		System.arraycopy(data, offset, out, 0, numBytes);
		return out;
	}

	/** File: next id, record count, then each record as id, length, bytes. */
	private void write() throws RecordStoreException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
				out.writeInt(e.getKey());
				out.writeInt(e.getValue().length);
				out.write(e.getValue());
			}
			File tmp = new File(file.getPath() + ".tmp");
			Files.write(tmp.toPath(), bytes.toByteArray());
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new RecordStoreException("cannot write " + file + ": " + e);
		}
	}

	private void read() throws RecordStoreException {
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())))) {
			nextId = in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				records.put(id, data);
			}
		} catch (IOException e) {
			throw new RecordStoreException("cannot read " + file + ": " + e);
		}
	}
}
