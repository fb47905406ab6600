/*
 * MIDlet entry point. The constructor stores itself in singleton, sets at most one device flag
 * from markers in the host activity's package name, and registers the supported screen
 * resolutions. startApp builds and shows MainCanvas only on the first start and calls showNotify
 * on every start; pauseApp calls hideNotify. quitApp shuts the app down through singleton.
 * saveTracker and loadTracker keep PowV2c2mTracker.sentMessages in RMS connection slot 1.
 */
package sk.minotra.castledefender;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import sk.minotra.castledefender.powV2.PowV2c2mTracker;

import trck.connect2media.Tracker;

public class X extends MIDlet {

	public static X singleton = null;

	public static MainCanvas mainCanvas = null;

	public static Tracker tracker = null;

	
	public static boolean NOOK_DEV = false;

	public static boolean KINDLE_DEV = false;
	
	private boolean sentMessages = false;

	public X() {
		singleton = this;

		// The checks form an else-if, so a name matching the first marker never sets KINDLE_DEV;
		// only that first case also disables the wake lock.
		if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".nook")) {
			InlogicMidletActivity.bDisableWakeLock = true;
			NOOK_DEV = true;
		} else if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".kindle")) {
			KINDLE_DEV = true;
		}

		System.out.println("nook: " + NOOK_DEV);
		System.out.println("kindle: " + KINDLE_DEV);

		InlogicMidletActivity.addSupportedResolution(240, 320);
		InlogicMidletActivity.addSupportedResolution(320, 480);
		InlogicMidletActivity.addSupportedResolution(360, 640);
		InlogicMidletActivity.addSupportedResolution(480, 800);
		InlogicMidletActivity.addSupportedResolution(540, 960);
		InlogicMidletActivity.addSupportedResolution(720, 1280);
	}

	public static void saveTracker(boolean sent) {
		RMSObjects.createRMSConnect(1);

		if (RMSObjects.rmsConnects[1].isExist()) {
			PowV2c2mTracker.sentMessages = sent;
			RMSObjects.rmsConnects[1].save();
		} else {
			RMSObjects.rmsConnects[1].create();

			PowV2c2mTracker.sentMessages = sent;
			RMSObjects.rmsConnects[1].save();
		}
	}

	public static boolean loadTracker() {
		RMSObjects.createRMSConnect(1);

		if (RMSObjects.rmsConnects[1].isExist()) {
			boolean loaded = RMSObjects.rmsConnects[1].load();

			// A record that exists but fails to load is rebuilt with sentMessages false. With no
			// record, the current field value is returned without touching storage.
			if (!loaded) {
				RMSObjects.rmsConnects[1].create();
				PowV2c2mTracker.sentMessages = false;
				RMSObjects.rmsConnects[1].save();
				RMSObjects.rmsConnects[1].load();
			} else {
				RMSObjects.rmsConnects[1].load();
			}
		}

		return PowV2c2mTracker.sentMessages;
	}

	protected void startApp() throws MIDletStateChangeException {

		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
			Display.getDisplay(this).setCurrent(mainCanvas);
			mainCanvas.startCanvas();
		}
		mainCanvas.showNotify();
	}

	protected void pauseApp() {
		mainCanvas.hideNotify();
	}

	public void destroyApp(boolean unconditional) {}

	public void requestLink(String link) {
		try {
			this.platformRequest(link);
		} catch (Exception ex) {}
	}

	/**
	 * Sound stops before the platform is told to exit. destroyApp is empty, so notifyDestroyed
	 * performs the exit, and singleton must already be set by the constructor.
	 */
	public static void quitApp() {
		MainCanvas.soundManager.Stop();
		
		X.singleton.destroyApp(true);
		X.singleton.notifyDestroyed();
	}
}
