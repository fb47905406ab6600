// Stands in for MMAPI's javax.microedition.media.Player (the members the game uses). The layer's
// audio device is not rebuilt: Manager's players keep their state and make no sound.
package javax.microedition.media;

public interface Player {
	int CLOSED = 0;
	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;

	void realize() throws MediaException;

	void prefetch() throws MediaException;

	void start() throws MediaException;

	void stop() throws MediaException;

	void close();

	void setLoopCount(int count);

	int getState();

	Control getControl(String controlType);
}
