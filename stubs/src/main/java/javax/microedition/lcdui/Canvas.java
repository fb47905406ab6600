// Stands in for MIDP's javax.microedition.lcdui.Canvas as the J2ME-on-Android layer runs it: the
// canvas paints into an off-screen Image (a Java2D BufferedImage) that the host (the activity's
// View) shows scaled; the host hands the size and a redraw request as plain Java (setScreen),
// and passes keys and touches through the public dispatch* methods.
package javax.microedition.lcdui;

public abstract class Canvas extends Displayable {
	private static int screenWidth = 240;
	private static int screenHeight = 320;
	private static Runnable redraw;

	private Image screen;

	/**
	 * Not MIDP: the host hands the canvas size and what asks its View to redraw (may be null).
	 */
	public static void setScreen(int width, int height, Runnable redrawRequest) {
		screenWidth = width;
		screenHeight = height;
		redraw = redrawRequest;
	}

	protected Canvas() {
	}

	public int getWidth() {
		// screenWidth is static, so every canvas reports the one size last handed to setScreen. In
		// MIDP, getWidth gives the canvas's own displayable area, which full-screen mode can
		// change.
		return screenWidth;
	}

	public int getHeight() {
		return screenHeight;
	}

	/** The size is the whole screen in either mode. */
	public void setFullScreenMode(boolean mode) {
	}

	protected abstract void paint(Graphics g);

	/**
	 * Paints at once into the off-screen image with a fresh Graphics (whole-canvas clip, no
	 * translation), then asks the View to redraw. An exception from paint is printed, as MIDP's
	 * event thread would, and does not reach the caller.
	 */
	public final void repaint() {
		// MIDP's repaint only requests a paint, which the event thread carries out later. Here
		// paint runs on the calling thread, under the canvas's lock, before repaint returns.
		synchronized (this) {
			try {
				paint(getScreenImage().getGraphics());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		Runnable r = redraw;
		if (r != null) {
			r.run();
		}
	}

	/** repaint paints at once, so nothing is pending. */
	public final void serviceRepaints() {
	}

	/**
	 * Not MIDP: the off-screen image that repaint paints into (created at the handed size).
	 * Read it while holding the canvas's lock to get a whole frame.
	 */
	public final synchronized Image getScreenImage() {
		if (screen == null || screen.getWidth() != screenWidth || screen.getHeight() != screenHeight) {
			screen = Image.createImage(screenWidth, screenHeight);
		}
		return screen;
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	// Not MIDP: the host's entry points. Each runs under the canvas's lock, so that an event and
	// a paint do not overlap, as on MIDP's single event thread.

	public final synchronized void dispatchShowNotify() {
		showNotify();
	}

	public final synchronized void dispatchHideNotify() {
		hideNotify();
	}

	public final synchronized void dispatchKeyPressed(int keyCode) {
		keyPressed(keyCode);
	}

	public final synchronized void dispatchKeyReleased(int keyCode) {
		keyReleased(keyCode);
	}

	public final synchronized void dispatchPointerPressed(int x, int y) {
		pointerPressed(x, y);
	}

	public final synchronized void dispatchPointerDragged(int x, int y) {
		pointerDragged(x, y);
	}

	public final synchronized void dispatchPointerReleased(int x, int y) {
		pointerReleased(x, y);
	}
}
