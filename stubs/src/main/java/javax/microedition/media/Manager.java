// Stands in for MMAPI's javax.microedition.media.Manager as the layer's audio device: the
// player reads the whole sound (so a missing one fails as on a phone), keeps its state, loop
// count and volume, and makes no sound. Where Java Sound can tell the sound's length (e.g. WAV),
// a started player returns to PREFETCHED once its loops would have played to the end.
package javax.microedition.media;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class Manager {
	private Manager() {
	}

	/**
	 * The type is never looked at here, while MMAPI throws MediaException when no player can be
	 * made for the stream and type; only an empty stream fails.
	 */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null) {
			throw new IllegalArgumentException("no stream");
		}
		byte[] data = stream.readAllBytes();
		if (data.length == 0) {
			throw new MediaException("empty " + type);
		}
		return new SilentPlayer(lengthMillis(data));
	}

	/** The sound's length in ms, or -1 when Java Sound cannot read it. */
	private static long lengthMillis(byte[] data) {
		try (AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data))) {
			long frames = in.getFrameLength();
			float rate = in.getFormat().getFrameRate();
			return frames < 0 || rate <= 0 ? -1 : (long) (frames * 1000 / rate);
		} catch (Exception e) {
			return -1;
		}
	}

	private static final class SilentPlayer implements Player, VolumeControl {
		private final long lengthMillis;
		private int state = UNREALIZED;
		private int loopCount = 1;
		private long startedAt;
		private int level = 100;

		SilentPlayer(long lengthMillis) {
			this.lengthMillis = lengthMillis;
		}

		private void checkNotClosed() {
			if (state == CLOSED) {
				throw new IllegalStateException("player closed");
			}
		}

		public synchronized void realize() throws MediaException {
			checkNotClosed();
			if (state == UNREALIZED) {
				state = REALIZED;
			}
		}

		public synchronized void prefetch() throws MediaException {
			realize();
			if (state == REALIZED) {
				state = PREFETCHED;
			}
		}

		public synchronized void start() throws MediaException {
			prefetch();
			if (getState() != STARTED) {
				state = STARTED;
				startedAt = System.currentTimeMillis();
			}
		}

		public synchronized void stop() throws MediaException {
			checkNotClosed();
			if (state == STARTED) {
				state = PREFETCHED;
			}
		}

		public synchronized void close() {
			state = CLOSED;
		}

		public synchronized void setLoopCount(int count) {
			checkNotClosed();
			if (count == 0) {
				throw new IllegalArgumentException("loop count 0");
			}
			if (getState() == STARTED) {
				throw new IllegalStateException("player started");
			}
			loopCount = count;
		}

		public synchronized int getState() {
			if (state == STARTED && lengthMillis >= 0 && loopCount > 0
					&& System.currentTimeMillis() - startedAt >= lengthMillis * loopCount) {
				state = PREFETCHED;
			}
			return state;
		}

		public synchronized Control getControl(String controlType) {
			checkNotClosed();
			if (state == UNREALIZED) {
				throw new IllegalStateException("player not realized");
			}
			// A null controlType gives null here, while MMAPI throws IllegalArgumentException for
			// it.
			return "VolumeControl".equals(controlType)
					|| "javax.microedition.media.control.VolumeControl".equals(controlType) ? this : null;
		}

		public synchronized int setLevel(int newLevel) {
			level = Math.max(0, Math.min(100, newLevel));
			return level;
		}
	}
}
