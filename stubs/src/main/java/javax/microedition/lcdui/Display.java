// Stands in for MIDP's javax.microedition.lcdui.Display. There is one MIDlet, so one Display; it
// keeps what the MIDlet shows so that the host (the activity) can reach it through getCurrent().
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {
	private static final Display display = new Display();

	private volatile Displayable current;

	private Display() {
	}

	public static Display getDisplay(MIDlet m) {
		if (m == null) {
			throw new NullPointerException();
		}
		return display;
	}

	/**
	 * Null is ignored here; MIDP may move the application to the background on null.
	 */
	public void setCurrent(Displayable next) {
		if (next != null) {
			current = next;
		}
	}

	public Displayable getCurrent() {
		return current;
	}
}
