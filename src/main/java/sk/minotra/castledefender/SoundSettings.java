/*
 * Keeps a volume value in RMS connection slot 2 by way of PowV2Sounds.s. save sets that field and
 * writes it, creating the record first if absent. load reads it back; if reading fails, it
 * recreates the record from the current field value.
 */
package sk.minotra.castledefender;

import sk.minotra.castledefender.powV2.PowV2Sounds;

public class SoundSettings {

	public static void save(int vol) {
		RMSObjects.createRMSConnect(2);

		if (RMSObjects.rmsConnects[2].isExist()) {
			PowV2Sounds.s = vol;
			RMSObjects.rmsConnects[2].save();
		} else {
			RMSObjects.rmsConnects[2].create();

			PowV2Sounds.s = vol;
			RMSObjects.rmsConnects[2].save();
		}
	}

	public static int load() {
		RMSObjects.createRMSConnect(2);

		if (RMSObjects.rmsConnects[2].isExist()) {
			boolean loaded = RMSObjects.rmsConnects[2].load();

			if (!loaded) {
				RMSObjects.rmsConnects[2].create();
				RMSObjects.rmsConnects[2].save();
				RMSObjects.rmsConnects[2].load();
			} else {
				RMSObjects.rmsConnects[2].load();
			}
		}

		return PowV2Sounds.s;
	}
}
