// Stands in for MIDP's javax.microedition.rms.RecordEnumeration (the members the game uses).
package javax.microedition.rms;

public interface RecordEnumeration {
	int numRecords();

	boolean hasNextElement();

	int nextRecordId() throws InvalidRecordIDException;
}
