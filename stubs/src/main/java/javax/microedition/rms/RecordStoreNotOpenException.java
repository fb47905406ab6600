// Stands in for MIDP's javax.microedition.rms.RecordStoreNotOpenException.
package javax.microedition.rms;

public class RecordStoreNotOpenException extends RecordStoreException {
	public RecordStoreNotOpenException() {
	}

	public RecordStoreNotOpenException(String message) {
		super(message);
	}
}
