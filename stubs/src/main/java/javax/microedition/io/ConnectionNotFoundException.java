// Stands in for MIDP's javax.microedition.io.ConnectionNotFoundException (thrown by
// MIDlet.platformRequest when no one can open the address).
package javax.microedition.io;

import java.io.IOException;

public class ConnectionNotFoundException extends IOException {
	public ConnectionNotFoundException() {
	}

	public ConnectionNotFoundException(String s) {
		super(s);
	}
}
