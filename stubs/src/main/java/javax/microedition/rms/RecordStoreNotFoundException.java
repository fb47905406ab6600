// Stands in for MIDP's javax.microedition.rms.RecordStoreNotFoundException.
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException() {
	}

	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
