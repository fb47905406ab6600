/*
 * Keeps one lazily created record-store connection per slot index, each tied to a fixed record
 * name and a shared data object. createRMSConnect builds a connection only when its slot is empty.
 * freeRMSConnect empties a slot so that the next create builds a fresh connection.
 */
package sk.minotra.castledefender;

import sk.minotra.castledefender.powV2.PowV2Sounds;
import sk.minotra.castledefender.powV2.PowV2c2mTracker;
import sk.minotra.castledefender.rms.RMSConnect;

public class RMSObjects
{
	public static final int RMS_LOCAL_SCORE		= 0;
	public static final int RMS_C2M_TRACKER		= 1;
	public static final int RMS_SOUND			= 2;
	public static final int TOTAL_RMSS			= 3;
	
	public static RMSConnect[] rmsConnects = new RMSConnect[TOTAL_RMSS];
	public static PowV2c2mTracker tracker = new PowV2c2mTracker();
	public static PowV2Sounds sound = new PowV2Sounds();
	
	public static void createRMSConnect( int rmsIdx )
	{
		// RMS_LOCAL_SCORE has no case, so its slot stays null. An index outside 0 to 2 throws an
		// ArrayIndexOutOfBoundsException.
		if (rmsConnects[rmsIdx] == null)
		{
			switch (rmsIdx)
			{
				case RMS_C2M_TRACKER:
					rmsConnects[rmsIdx] = new RMSConnect("c2m.tracker", tracker);
					break;			
				case RMS_SOUND:
					rmsConnects[rmsIdx] = new RMSConnect("sound.sound", sound);
					break;	
			}
		}
	}
	
	public static void freeRMSConnect(int rmsIdx)
	{
		rmsConnects[rmsIdx] = null;
	}
}
