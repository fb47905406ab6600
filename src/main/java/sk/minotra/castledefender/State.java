/*
 * Writes player progress to a record store as one byte record and reads it back. saveGame(String)
 * deletes the named store, recreates it, serializes through a DataOutputStream into a byte array
 * and adds that as the only record. loadGame(String) opens the store without creating it, takes
 * the first record and deserializes it with a DataInputStream. The readers must consume fields in
 * exactly the order the writers produce them. All methods share the static rsobj_loadsave handle,
 * and every failure is logged and swallowed rather than thrown.
 */
package sk.minotra.castledefender;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

public class State {
	
	static RecordStore rsobj_settings = null;

	static RecordStore rsobj_loadsave = null;

	final static String RS_SETTINGS = "A";

	final static String RS_LOADSAVE = "B";

	final static String RS_TMPSAVE = "C";
		
	public static int INT_NULL = -9999; 

	// ----------------------------------------------------------------------------------------
	// SAVE
	// ----------------------------------------------------------------------------------------
	private void saveGame(DataOutputStream data) throws IOException
	{
		System.out.println("saveGame(data) - in");
		try
		{
			int i = 0, j = 0;
			
			// PLAYER	
			for(i=0;i<1;i++)
			{
				data.writeInt(Player.getCash());
				data.writeInt(Player.getStage());
				data.writeInt(Player.getGeneratorSet());
				
				
				for(j=0;j<6;++j)
				{
					data.writeInt(Player.getStatValueExBonus(j));									
				}
				
				for(j=0;j<6;++j)
				{
					data.writeInt(Player.getSpellStatus(j));									
				}
				
				for(j=0;j<6;++j)
				{
					data.writeInt(Player.getInventoryItemStatus(j));									
				}
				
				for(j=0;j<6;++j)
				{										
					data.writeInt(Player.getConsumableCount(j));
				}
				
				data.writeInt(Player.getEquippedStaff());
				data.writeInt(Player.getEquippedRobe());
				
				data.writeInt(Player.streak);
				data.writeInt(Player.loseCountInRow);
				data.writeInt(Player.towerUpgradeLvl);
				data.writeBoolean(Player.towerWasUpgraded);
				data.writeInt(Player.dieHintStep);
				data.writeInt(Player.enemiesStronger);
				data.writeBoolean(Player.diedMoreThanOnce);
			}
		}
		catch(Exception e)
		{
			System.out.println("Error saveGame: " + e);
		}
		System.out.println("saveGame(data) - out");
	}
	
	private void saveSettings(DataOutputStream data) throws IOException
	{
		System.out.println("saveGame(data) - in");
		
		System.out.println("saveGame(data) - out");
	}
	
	public void saveGame(String rstoreName)
	{
		System.out.println("saveGame() - in");		
		deleteSavedGame(rstoreName);
		try
		{
			// The store is opened with create true right after the delete, so it holds just this
			// one record, which loadGame relies on when it takes the first record id.
			rsobj_loadsave = RecordStore.openRecordStore(rstoreName, true);
			ByteArrayOutputStream array = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(array);
			
			// The store name is compared by reference, so pass the RS_LOADSAVE or RS_SETTINGS
			// constants. Any other name, such as RS_TMPSAVE, gets a record of zero bytes.
			if(rstoreName==RS_LOADSAVE) saveGame(data); else 
			if(rstoreName==RS_SETTINGS) saveSettings(data);
				
			rsobj_loadsave.addRecord(array.toByteArray(), 0, array.toByteArray().length);
			rsobj_loadsave.closeRecordStore();
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
			// On failure the store is closed and removed so that no partial record is left behind.
			if (rsobj_loadsave != null) {
				try {rsobj_loadsave.closeRecordStore();} catch(Exception e) {}
			}
			deleteSavedGame(rstoreName);
		}
		finally
		{
			if (rsobj_loadsave != null) {
				try {rsobj_loadsave.closeRecordStore();} catch(Exception ex) {}
			}
		}
		System.out.println("saveGame() - out");
	}
	
	public void deleteSavedGame(String rstoreName)
	{
		System.out.println("deleteSavedGame(boolean) - in");
		// Failures, such as a store that does not exist yet, are only logged, so the delete at the
		// start of saveGame is harmless before a first save.
		try { RecordStore.deleteRecordStore(rstoreName); }
		catch(Exception ex) { System.out.println(ex.toString());	}
		System.out.println("deleteSavedGame(boolean) - out");
		
	}
	
	public void deleteSavedGame()
	{
		System.out.println("deleteSavedGame(boolean) - in");
		try { RecordStore.deleteRecordStore(RS_LOADSAVE); }
		catch(Exception ex) { System.out.println(ex.toString());	}
		System.out.println("deleteSavedGame(boolean) - out");
	}
	
	// ----------------------------------------------------------------------------------------
	// LOAD
	// ----------------------------------------------------------------------------------------
	private void loadGame(DataInputStream data) throws IOException
	{		
		System.out.println("loadGame(data) - in");		
		try
		{
			int i = 0, j = 0;
			
			// PLAYER	
			for(i=0; i<1; i++)
			{
				System.out.println("LOAD PLAYER : " + i);
				
				Player.setCash(data.readInt());
				Player.setStage(data.readInt());
				Player.setGeneratorSet(data.readInt());
				
				System.out.println("LOAD 1");
				
				for(j=0;j<6;++j)
				{
					Player.setStatValue(j, data.readInt());					
				}
				
				System.out.println("LOAD 2");
				
				for(j=0;j<6;++j)
				{
					Player.setSpellValue(j, data.readInt());										
				}
				
				System.out.println("LOAD 3");
				
				for(j=0;j<6;++j)
				{
					Player.setInventoryItemValue(j, data.readInt());										
				}
				
				System.out.println("LOAD 4");
				
				for(j=0;j<6;++j)
				{										
					Player.setConsumableCount(j, data.readInt());
				}
				
				System.out.println("LOAD 5");
				
				Player.equipItem(data.readInt());
				
				System.out.println("LOAD 6");
				
				Player.equipItem(data.readInt());
				
				Player.streak = data.readInt();
				Player.loseCountInRow = data.readInt();
				Player.towerUpgradeLvl = data.readInt();
				Player.towerWasUpgraded = data.readBoolean();
				Player.dieHintStep = data.readInt();
				Player.enemiesStronger = data.readInt();
				Player.diedMoreThanOnce = data.readBoolean();
			}
		}
		catch(Exception e)
		{
			System.out.println("error loadGame: " + e);
		}
		System.out.println("loadGame(data) - out");
	}
	
	private void loadSettings(DataInputStream data) throws IOException
	{
		System.out.println("loadGame(data) - in");
		
		System.out.println("loadGame(data) - out");		
	}
	
	public void loadGame(String rstoreName)
	{
		System.out.println("loadGame() - in");		
		try
		{
			// With create false, a store that does not exist throws; the catch logs it and the
			// player data stays unchanged.
			rsobj_loadsave = RecordStore.openRecordStore(rstoreName, false);
			// With a null filter and comparator the enumeration order is unspecified, which works
			// because saveGame leaves a single record. An empty store throws here.
			int recordId = rsobj_loadsave.enumerateRecords(null, null, false).nextRecordId();
			byte[] record = rsobj_loadsave.getRecord(recordId);
			DataInputStream data = new DataInputStream(new ByteArrayInputStream(record));
			
			if(rstoreName==RS_LOADSAVE) loadGame(data); else 
			if(rstoreName==RS_SETTINGS) loadSettings(data);
			
			rsobj_loadsave.closeRecordStore();
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
		}
		finally
		{
			if (rsobj_loadsave != null) {
				try {rsobj_loadsave.closeRecordStore();} catch(Exception ex) {}
			}
		}
		System.out.println("loadGame() - out");		
	}
	
	/**
	 * Returns true only when the store opens and holds at least one record. A store that does not
	 * exist throws and yields false, and the handle ends closed and null on both paths.
	 */
	public static boolean canLoadGame(String rstoreName)
	{				
		System.out.println("canLoadGame() - in");
		boolean RetVal;
		try
		{
			rsobj_loadsave = RecordStore.openRecordStore(rstoreName, false);
			if(rsobj_loadsave.enumerateRecords(null, null, false).numRecords() > 0) RetVal = true; else RetVal = false;
			rsobj_loadsave.closeRecordStore();
			rsobj_loadsave = null;
			System.gc();
		}
		catch(Exception ex)
		{
			RetVal = false;
			System.out.println("Menu.canLoadGame() - exception : " + ex.toString());
		}
		if (rsobj_loadsave != null) {try {rsobj_loadsave.closeRecordStore();} catch(Exception ex) {}}
		rsobj_loadsave = null; System.gc();
		System.out.println("canLoadGame() - out");
		return RetVal;		
	}		
}
