// Stands in for MIDP's javax.microedition.rms.RecordStoreFullException.
package javax.microedition.rms;

public class RecordStoreFullException extends RecordStoreException {
	public RecordStoreFullException() {
	}

	public RecordStoreFullException(String message) {
		super(message);
	}
}
