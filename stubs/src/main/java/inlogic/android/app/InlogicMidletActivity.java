// Stands in for the J2ME-on-Android layer's launcher activity, which can't be had. It picks the
// canvas size among the resolutions the MIDlet registers, creates the MIDlet that the manifest's
// meta-data "midlet" names and starts it, shows the current canvas scaled to the screen, and
// passes touches (scaled back), keys and the lifecycle on. The javax.microedition classes live
// outside Robolectric's sandbox, so they get only plain Java from here (Canvas.setScreen,
// MIDlet.setHost, RecordStore.setFolder).
package inlogic.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class InlogicMidletActivity extends Activity {
	public static InlogicMidletActivity DEFAULT_ACTIVITY;

	/** Set by the MIDlet's constructor to keep the screen from staying on. */
	public static boolean bDisableWakeLock;

	private static final List<int[]> resolutions = new ArrayList<>();

	private MIDlet midlet;
	private boolean paused;
	private int canvasWidth, canvasHeight;

	public static void addSupportedResolution(int width, int height) {
		resolutions.add(new int[] {width, height});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DEFAULT_ACTIVITY = this;
		bDisableWakeLock = false;
		resolutions.clear();

		final CanvasView view = new CanvasView(this);
		Map<String, String> props = new HashMap<>();
		props.put("locale", getResources().getConfiguration().getLocales().get(0).toString());
		MIDlet.setHost(this::finish, props,
				url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
		RecordStore.setFolder(getFilesDir());
		Canvas.setScreen(240, 320, null);

		try {
			String name = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData
					.getString("midlet");
			midlet = (MIDlet) Class.forName(name, true, InlogicMidletActivity.class.getClassLoader()).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException("cannot create the MIDlet named in the manifest", e);
		}

		// The MIDlet's constructor registers the resolutions, so the size is chosen after it.
		pickCanvasSize();
		Canvas.setScreen(canvasWidth, canvasHeight, view::postInvalidate);
		setContentView(view);
		if (!bDisableWakeLock) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		try {
			midlet.hostStart();
		} catch (Exception e) {
			throw new RuntimeException("startApp failed", e);
		}
	}

	/** The largest registered resolution that fits the display in portrait, else the smallest. */
	private void pickCanvasSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int dw = Math.min(dm.widthPixels, dm.heightPixels);
		int dh = Math.max(dm.widthPixels, dm.heightPixels);
		int[] best = null, smallest = null;
		for (int[] r : resolutions) {
			if (r[0] <= dw && r[1] <= dh && (best == null || r[0] * r[1] > best[0] * best[1])) {
				best = r;
			}
			if (smallest == null || r[0] * r[1] < smallest[0] * smallest[1]) {
				smallest = r;
			}
		}
		int[] size = best != null ? best : smallest != null ? smallest : new int[] {dw, dh};
		canvasWidth = size[0];
		canvasHeight = size[1];
	}

	private Canvas currentCanvas() {
		Displayable d = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
		return d instanceof Canvas ? (Canvas) d : null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		if (midlet != null) {
			midlet.hostPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Canvas c = currentCanvas();
		if (paused && c != null) {
			c.dispatchShowNotify();
		}
		paused = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (midlet != null && DEFAULT_ACTIVITY == this) {
			try {
				midlet.hostDestroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static int midpKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_BACK ? -7 : keyCode == KeyEvent.KEYCODE_MENU ? -6 : keyCode;
	}

	private static boolean isVolumeKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Canvas c = currentCanvas();
		if (c == null || isVolumeKey(keyCode)) {
			return super.onKeyDown(keyCode, event);
		}
		c.dispatchKeyPressed(midpKey(keyCode));
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Canvas c = currentCanvas();
		if (c == null || isVolumeKey(keyCode)) {
			return super.onKeyUp(keyCode, event);
		}
		c.dispatchKeyReleased(midpKey(keyCode));
		return true;
	}

	/** Shows the current canvas's off-screen image, scaled to fit and centred. */
	private class CanvasView extends View {
		private final Rect dest = new Rect();
		private final Rect src = new Rect();
		private int[] pixels;

		CanvasView(Context context) {
			super(context);
		}

		/**
		 * Where the canvas lands in the view: as large as fits with its proportions kept, centred
		 * (one to one while the view has no size yet).
		 */
		private Rect dest() {
			int vw = getWidth() > 0 ? getWidth() : canvasWidth, vh = getHeight() > 0 ? getHeight() : canvasHeight;
			float scale = Math.min(vw / (float) canvasWidth, vh / (float) canvasHeight);
			int w = Math.round(canvasWidth * scale), h = Math.round(canvasHeight * scale);
			dest.set((vw - w) / 2, (vh - h) / 2, (vw - w) / 2 + w, (vh - h) / 2 + h);
			return dest;
		}

		@Override
		protected void onDraw(android.graphics.Canvas screen) {
			Canvas c = currentCanvas();
			if (c == null) {
				return;
			}
			int w, h;
			synchronized (c) {
				Image img = c.getScreenImage();
				w = img.getWidth();
				h = img.getHeight();
				if (pixels == null || pixels.length != w * h) {
					pixels = new int[w * h];
				}
				img.getRGB(pixels, 0, w, 0, 0, w, h);
			}
			Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
			src.set(0, 0, w, h);
			screen.drawBitmap(bitmap, src, dest(), null);
			bitmap.recycle();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			Canvas c = currentCanvas();
			if (c == null) {
				return false;
			}
			Rect d = dest();
			int x = (int) ((e.getX() - d.left) * canvasWidth / d.width());
			int y = (int) ((e.getY() - d.top) * canvasHeight / d.height());
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				c.dispatchPointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				c.dispatchPointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				c.dispatchPointerReleased(x, y);
				break;
			default:
				break;
			}
			return true;
		}
	}
}
