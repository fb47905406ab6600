// Stands in for MIDP's javax.microedition.midlet.MIDlet as the J2ME-on-Android layer provides it
// (plus the layer's DEFAULT_MIDLET). Loaded outside Robolectric's sandbox, so it knows no Android
// type: the activity hands it plain Java through setHost.
package javax.microedition.midlet;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import javax.microedition.io.ConnectionNotFoundException;

public abstract class MIDlet {
	/** The layer's: the MIDlet created last. */
	public static MIDlet DEFAULT_MIDLET;

	private static Runnable finisher;
	private static Map<String, String> properties = new HashMap<>();
	private static Consumer<String> opener;

	private boolean destroyed;

	/**
	 * Not MIDP: the host (the activity) hands over what runs when the MIDlet calls
	 * notifyDestroyed, the application properties (e.g. "locale" -> "de_DE") and what opens an
	 * address for platformRequest. Any may be null.
	 */
	public static void setHost(Runnable finish, Map<String, String> props, Consumer<String> open) {
		finisher = finish;
		properties = props == null ? new HashMap<>() : new HashMap<>(props);
		opener = open;
	}

	protected MIDlet() {
		// Any caller may construct one here, while MIDP throws SecurityException unless the
		// application management software creates the MIDlet.
		DEFAULT_MIDLET = this;
	}

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	/** Not MIDP: lets the host (in another package) run the lifecycle methods. */
	public final void hostStart() throws MIDletStateChangeException {
		startApp();
	}

	/** Not MIDP: see hostStart. */
	public final void hostPause() {
		pauseApp();
	}

	/** Not MIDP: see hostStart; does nothing once the MIDlet has called notifyDestroyed. */
	public final void hostDestroy() throws MIDletStateChangeException {
		if (!destroyed) {
			destroyed = true;
			destroyApp(true);
		}
	}

	/** The property the host handed over; "locale" falls back to the JVM's default locale. */
	public final String getAppProperty(String key) {
		// A null key gives null here, while MIDP throws NullPointerException for it.
		String value = properties.get(key);
		if (value == null && "locale".equals(key)) {
			value = Locale.getDefault().toString();
		}
		return value;
	}

	public final void notifyDestroyed() {
		destroyed = true;
		Runnable r = finisher;
		if (r != null) {
			r.run();
		}
	}

	/** Hands the address to the host; returns false, as the MIDlet need not exit first. */
	public final boolean platformRequest(String url) throws ConnectionNotFoundException {
		Consumer<String> o = opener;
		if (o == null) {
			throw new ConnectionNotFoundException("nothing can open " + url);
		}
		try {
			o.accept(url);
		} catch (RuntimeException e) {
			throw new ConnectionNotFoundException(url + ": " + e);
		}
		return false;
	}
}
