// Stands in for MMAPI's javax.microedition.media.control.VolumeControl: a player's volume, kept
// and reported back (no sound is made).
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Only setLevel here; MMAPI's VolumeControl also has getLevel, setMute and isMuted.
 */
public interface VolumeControl extends Control {
	int setLevel(int level);
}
