/*
 * Keeps the player's progress in static fields that the whole game shares: cash, score, stage,
 * base stats, equipment levels, spell levels and consumable counts. Shop methods compare cash with
 * a price formula, subtract the price the caller passes, raise a level or count and set
 * ScreenShop.buyItemEffect to 0. setStatBonuses fills two bonus arrays from the equipped staff and
 * robe and their levels, and the stat getters add those arrays to the base stats. The
 * bonus-preview methods briefly equip the item being previewed, rebuild the bonuses, format them
 * as text, then put the previous item back. Special offers sell bundles of stat levels or potions,
 * and the methods report the saving against buying the same items one at a time.
 */
package sk.minotra.castledefender;

import sk.minotra.castledefender.util.RandomNum;

public class Player
{
	/**
	 * Static, so every Player instance shares it; setDefault does not reset cash, score or stage.
	 */
	private static int cash = 0;
	private static int score = 0;
	/**
	 * These indices address stat, statBonusStaff and statBonusRobe, and they are also shop ids 0
	 * to 5 in hasEnoughGoldToBuyItem.
	 */
	public static final int STAT_STRENGTH = 0;
	public static final int STAT_HEALTH = 1;
	public static final int STAT_AGILITY = 2;
	public static final int STAT_CRITICAL = 3;
	public static final int STAT_KNOCKBACK = 4;
	public static final int STAT_MANA = 5;
	public static final int MAX_STATS = 6;
	private static int stage = 0;// zacina 0 ale v hre je to 1	
	private static int generatorSet = 0;// ake nastavenie pre generator pouzit
	/**
	 * Set to true by upgradeStat and userHasUsedSpecialOffer when the new health gives a tower
	 * tier above towerUpgradeLvl.
	 */
	public static int lastOfferId = -1;
	public static boolean towerWasUpgraded = false;
	public static int towerUpgradeLvl = 0;
	
	/**
	 * Base values without item bonuses. Health is raw HP that starts at 1000 and grows by 100 per
	 * purchase, mana starts at 50 and grows by 5, and the other stats are levels that grow by 1.
	 */
	private static int stat[] = new int[MAX_STATS];
	/**
	 * Bonuses are kept in stat units, not display units; the text methods show strength as 20 per
	 * point, agility as 10% per point and critical as 2% per point.
	 */
	private static int statBonusStaff[] = new int[MAX_STATS];// bonus ku vsestrannosti z palice a rosu
	public static int statBonusRobe[] = new int[MAX_STATS];
	private static int SLOT_ITEM[] = new int[3];
	/**
	 * Holds a staff shop id from 9 to 11 or INT_NULL. ACTIVE_ROBE holds a robe id from 6 to 8.
	 * Subtracting 6 gives the InventoryItemStatus index: 0 to 2 for robes and 3 to 5 for staffs.
	 */
	private static int ACTIVE_STAFF=Common.INT_NULL;
	private static int ACTIVE_ROBE=Common.INT_NULL;
	
	public static int STAT_MAX[];
	
	//*************************SPECIAL OFFER*****************************
	public static boolean playerRefusedLimitedOffer=false;// ak vypne hraci limitnu akciu
	//*************************END SPECIAL OFFER*****************************
	private static int InventoryItemStatus[] = new int[7];
	
	/**
	 * Spell levels indexed by spell id; shop ids 12 to 17 map to spells 0 to 5. Index 4 is also
	 * raised by buyAdditionalTowerForCash, and index 5 is the shield level read by
	 * getPlayerShield.
	 */
	private static int SpellStatus[] = new int[7];
	
	/**
	 * Counts indexed by consumable id; shop ids from 18 upward map to these by subtracting 18.
	 */
	private static int ConsumableCounts[] = new int[7];	
	public static int streak = 0;
	public static int loseCountInRow = 0;
	public static int dieHintStep = 3;
	
	/**
	 * The arrays it writes are static, so constructing any Player resets the stats, consumables
	 * and slots that every instance shares.
	 */
	public Player()
	{
		setDefault();
	}
	
	/**
	 * Writes only the stats, consumable entries 0 to 5, spell 0 and the three slots. Item levels,
	 * consumable entry 6 and the other spells keep their values.
	 */
	public void setDefault()
	{
		stat[STAT_STRENGTH]  = 0;
		stat[STAT_AGILITY]  = 0;
		stat[STAT_CRITICAL]  = 0;
		stat[STAT_HEALTH] = 1000;
		stat[STAT_KNOCKBACK]  = 0;
		// With mana 50, getMaxMana gives 5 * 51 = 255.
		stat[STAT_MANA]  = 50;
		
		ConsumableCounts[0]=1;
		ConsumableCounts[1]=1;
		ConsumableCounts[2]=1;
		ConsumableCounts[3]=0;
		ConsumableCounts[4]=0;
		
		ConsumableCounts[5]=2;
		
		// Spell 0 starts at level 1, so getSpellDamage(0, 1) = (100 + 50) * (10 + 5) = 2250.
		SpellStatus[0] = 1;
			
		// INT_NULL marks an empty slot, the same sentinel as ACTIVE_STAFF and ACTIVE_ROBE.
		SLOT_ITEM[0]=Common.INT_NULL;
		SLOT_ITEM[1]=Common.INT_NULL;
		SLOT_ITEM[2]=Common.INT_NULL;
		
	}
	
	/**
	 * Stays empty until the first bonus-text call loads every name. Before that, getStatNameById
	 * returns the empty string for strength and null for the other stats.
	 */
	private static String strStrName = "";	
	public static int enemiesStronger=0;
	public static boolean diedMoreThanOnce=false;
	public static int diedInLvlFifteen = 0;
	/**
	 * Holds the count rolled in the last bossStageItemDrop call: 3 plus the random roll.
	 */
	public static int lastDropCountGenerated = 3;
	private static String strAllEquipText;
	private static String strNextLevelText;
	public static int hintCounter = 0;

	/**
	 * The checks are independent ifs, so an id outside 0 to 5 returns the empty string.
	 */
	public static String getStatNameById(int id)
	{
		String statName ="";
		
		//************************NAMES************************
		if(id == STAT_STRENGTH)
			statName = strStrName;
		if(id == STAT_AGILITY)
			statName = strDexName;
		if(id == STAT_CRITICAL)
			statName = strCritName;
		if(id == STAT_HEALTH)
			statName = strHealthName;
		if(id == STAT_KNOCKBACK)
			statName = strKnockName;
		if(id == STAT_MANA)
			statName = strManaName;
		//************************NAMES END************************
		
		return statName;
	}
	
	//*****************************STATS NAMES*****************************
	private static String strHealthName;		
	private static String strDexName;	
	private static String strCritName;
	private static String strKnockName;		
	private static String strManaName;
	
	/**
	 * Returns the bonus text an item would give at its current level. An id above 8 is treated as
	 * a staff, any other id as a robe. For example, staff 9 at level 2 has strength 1 and agility
	 * 2, which gives " ^ +20 <strength> ^ +20% <agility>" in stat-index order after the heading.
	 * When no bonus is positive the heading is dropped. Item 11 still gets its shot line even
	 * then.
	 */
	public static String getInventoryItemBonusesStringed(int id)
	{
		// texty sa nacitaju pri prvom pouziti
		if(strStrName == "")
		{
			strStrName = MainCanvas.texts.getString("STRENGTH");	
			strDexName = MainCanvas.texts.getString("AGILITY");
			strCritName = MainCanvas.texts.getString("CRITICAL");
			strHealthName = MainCanvas.texts.getString("HEALTH");
			strKnockName = MainCanvas.texts.getString("KNOCKBACK");
			strManaName = MainCanvas.texts.getString("MANA");	
			strAllEquipText = MainCanvas.texts.getString("ALL_EQUIP_TEXT");	
			strNextLevelText = MainCanvas.texts.getString("STAT_TEXT_ADD2WB");	
		}
		
		//**********************END****************************
		String bonusDesc = strAllEquipText + " ";
		String result = "";
		boolean isThereAnyBonus = false;
		
		// Cleared first, or the equipped item's bonuses would show in the preview.
		resetBonuses();
		int oldId;
		// Only the slot matching the item's kind is swapped, so the other kind keeps its equipped
		// item during the preview.
		if(id>8)
		{
		oldId = ACTIVE_STAFF;
		ACTIVE_STAFF  = id;
		
		setStatBonuses();
		//***************
		for(int i=0;i<MAX_STATS;i++)
		{
			if(statBonusStaff[i]>0)
			{	
				isThereAnyBonus=true;
				if(i==STAT_STRENGTH)
					result+= " ^ +" + ((statBonusStaff[i])*20) + " " + getStatNameById(i);
				else if(i==STAT_AGILITY)
				result+= " ^ +" + ((statBonusStaff[i])*10) + "% " + getStatNameById(i);
				else if(i==STAT_CRITICAL)
				result+= " ^ +" + ((statBonusStaff[i])*2) + "% " + getStatNameById(i);
				else	
				result+= " ^ +" + statBonusStaff[i] + " " + getStatNameById(i);
			}			
		}
		// Item 11 is read at inventory index 5. Level 5 or lower shows double shot and a higher
		// level shows triple shot; level 0 also counts as double.
		if(id == 11 && getInventoryItemStatus(id-6)<=5)
		result += " ^ DOUBLE SHOT";
		else if(id == 11 && getInventoryItemStatus(id-6)> 5)
		result += " ^ TRIPPLE SHOT";
		//***************
		}
		else
		{
		oldId = ACTIVE_ROBE;
		ACTIVE_ROBE  = id;
			
		setStatBonuses();
		//***************
		for(int i=0;i<MAX_STATS;i++)
		{
			if(statBonusRobe[i]>0)
			{
				isThereAnyBonus=true;
				if(i==STAT_STRENGTH)
				result+= " ^ +" + ((statBonusRobe[i])*20) + " " + getStatNameById(i);
				else if(i==STAT_AGILITY)
				result+= " ^ +" + ((statBonusRobe[i])*10) + "% " + getStatNameById(i);
				else if(i==STAT_CRITICAL)
				result+= " ^ +" + ((statBonusRobe[i])*2) + "% " + getStatNameById(i);
				else	
				result+= " ^ +" + statBonusRobe[i] + " " + getStatNameById(i);
			}			
		}
		//***************
		}
		
		// Clears the preview bonuses, puts the previous item back and rebuilds, so the live arrays
		// again match the real equipment. If the previous item was INT_NULL, nothing is rebuilt
		// for that slot and its bonuses stay at zero.
		resetBonuses();
		if(id>8)
		ACTIVE_STAFF = oldId;
		else
		ACTIVE_ROBE  = oldId;
		
		setStatBonuses();

		if(!isThereAnyBonus)
		bonusDesc = ""; 
		
		return bonusDesc + result;
	}
	
	/**
	 * Works like getInventoryItemBonusesStringed but with the item's level raised by one for the
	 * duration of the call. It builds text only while the item is below its ShopItems.MAX_VALUE or
	 * still at level 0. Otherwise it returns the empty string. MAX_VALUE is indexed by shop id and
	 * the level by shop id minus 6.
	 */
	public static String getInventoryItemBonusesStringedForNextLevel(int id)
	{
		String res = "";
		if(ShopItems.MAX_VALUE[id] > getInventoryItemStatus(id-6) || getInventoryItemStatus(id-6)==0)
		{
		// texty sa nacitaju pri prvom pouziti
		if(strStrName == "")
		{
			strStrName = MainCanvas.texts.getString("STRENGTH");	
			strDexName = MainCanvas.texts.getString("AGILITY");
			strCritName = MainCanvas.texts.getString("CRITICAL");
			strHealthName = MainCanvas.texts.getString("HEALTH");
			strKnockName = MainCanvas.texts.getString("KNOCKBACK");
			strManaName = MainCanvas.texts.getString("MANA");	
			strAllEquipText = MainCanvas.texts.getString("ALL_EQUIP_TEXT");	
			strNextLevelText = MainCanvas.texts.getString("STAT_TEXT_ADD2WB");	
		}
		
		//**********************END****************************
		String bonusDesc = strNextLevelText + " ";
		String result = "";
		boolean isThereAnyBonus = false;
		
		// Cleared first, or the equipped item's bonuses would show in the preview.
		resetBonuses();
		int oldId;
		if(id>8)
		{
		oldId = ACTIVE_STAFF;
		ACTIVE_STAFF  = id;
		
		// Raises the stored level so that setStatBonuses reads the next level. The change is
		// undone after the text is built.
		setInventoryItemValue(ACTIVE_STAFF-6,getInventoryItemStatus(ACTIVE_STAFF-6)+1);
		
		setStatBonuses();
		//***************
		for(int i=0;i<MAX_STATS;i++)
		{
			if(statBonusStaff[i]>0)
			{	
				isThereAnyBonus=true;
				if(i==STAT_STRENGTH)
					result+= " ^ +" + ((statBonusStaff[i])*20) + " " + getStatNameById(i);
				else if(i==STAT_AGILITY)
				result+= " ^ +" + ((statBonusStaff[i])*10) + "% " + getStatNameById(i);
				else if(i==STAT_CRITICAL)
				result+= " ^ +" + ((statBonusStaff[i])*2) + "% " + getStatNameById(i);
				else	
				result+= " ^ +" + statBonusStaff[i] + " " + getStatNameById(i);
			}			
		}
		if(id == 11 && getInventoryItemStatus(id-6)<=5)
		result += " ^ DOUBLE SHOT";
		else if(id == 11 && getInventoryItemStatus(id-6)> 5)
		result += " ^ TRIPPLE SHOT";
		//***************
		}
		else
		{
		oldId = ACTIVE_ROBE;
		ACTIVE_ROBE  = id;
			
		setInventoryItemValue(ACTIVE_ROBE-6,getInventoryItemStatus(ACTIVE_ROBE-6)+1);
		
		setStatBonuses();
		//***************
		for(int i=0;i<MAX_STATS;i++)
		{
			if(statBonusRobe[i]>0)
			{
				isThereAnyBonus=true;
				if(i==STAT_STRENGTH)
				result+= " ^ +" + ((statBonusRobe[i])*20) + " " + getStatNameById(i);
				else if(i==STAT_AGILITY)
				result+= " ^ +" + ((statBonusRobe[i])*10) + "% " + getStatNameById(i);
				else if(i==STAT_CRITICAL)
				result+= " ^ +" + ((statBonusRobe[i])*2) + "% " + getStatNameById(i);
				else	
				result+= " ^ +" + statBonusRobe[i] + " " + getStatNameById(i);
			}			
		}
		//***************
		}
		
		resetBonuses();
		if(id>8)
		{
		// The level is lowered before ACTIVE_STAFF is restored because the index comes from
		// ACTIVE_STAFF. Swapping these two lines would lower the wrong item's level.
		setInventoryItemValue(ACTIVE_STAFF-6,getInventoryItemStatus(ACTIVE_STAFF-6)-1);
		ACTIVE_STAFF = oldId;
		}
		else
		{
		setInventoryItemValue(ACTIVE_ROBE-6,getInventoryItemStatus(ACTIVE_ROBE-6)-1);
		ACTIVE_ROBE  = oldId;
		}
		
		setStatBonuses();

		if(!isThereAnyBonus)
		bonusDesc = ""; 
		
		res = bonusDesc + result;
		} 
		return res;
	}

	public static void incStage()
	{
		stage++;
	}
	
	/**
	 * After this call the stat getters see no item bonuses until setStatBonuses runs again.
	 */
	public static void resetBonuses()
	{
		for(int i=0;i<MAX_STATS;i++)
		{
			statBonusStaff[i]=0;
			statBonusRobe[i]=0;
		}
		
	}
	
	/**
	 * Base strength sets the curve value and each bonus point adds a flat 20. For example,
	 * strength 3 with bonus 2 gives 110 + 60 + 40 = 210.
	 */
	public static int getPlayerBaseDamage()
	{
		int baseDmgCalculated = getCalculatedDamage(getStatValueExBonus(STAT_STRENGTH));
		int bonusDmgCalculated = getStatBonus(STAT_STRENGTH)*20;
		return baseDmgCalculated + bonusDmgCalculated;
	}
	
	/**
	 * Only base strength goes up by one; the item bonus stays the same.
	 */
	public static int getPlayerBaseDamageForNextLevel()
	{
		int baseDmgCalculated = getCalculatedDamage(getStatValueExBonus(STAT_STRENGTH)+1);
		int bonusDmgCalculated = getStatBonus(STAT_STRENGTH)*20;
		return baseDmgCalculated + bonusDmgCalculated;
	}
	
	/**
	 * Level 0 gives 110 and each level adds 20, so level 5 gives 210.
	 */
	public static int getCalculatedDamage(int lvl)
	{		
		return 110+((lvl))*20;
	}

	
	/**
	 * Fills the bonus arrays from the equipped staff and robe and their levels. Only assigns;
	 * entries not named for a level keep whatever they held, so callers reset first when exact
	 * values matter. A level outside the table, or the INT_NULL sentinel, sets nothing.
	 */
	public static void setStatBonuses()
	{
			// Staff 9 reads inventory index 3 and has entries for levels 1 to 7.
			if(getEquippedStaff()==9)
			{		
				if(getInventoryItemStatus(3)==1)
				{
					statBonusStaff[Player.STAT_AGILITY]=1;
				}
				if(getInventoryItemStatus(3)==2)
				{
					statBonusStaff[Player.STAT_AGILITY]=2;
					statBonusStaff[Player.STAT_STRENGTH]=1;
				}
				if(getInventoryItemStatus(3)==3)
				{
					statBonusStaff[Player.STAT_AGILITY]=2;
					statBonusStaff[Player.STAT_STRENGTH]=2;
				}
				if(getInventoryItemStatus(3)==4)
				{
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_STRENGTH]=2;
				}
				if(getInventoryItemStatus(3)==5)
				{
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_STRENGTH]=3;
				}
				if(getInventoryItemStatus(3)==6)
				{
					statBonusStaff[Player.STAT_AGILITY]=4;
					statBonusStaff[Player.STAT_STRENGTH]=3;
				}
				if(getInventoryItemStatus(3)==7)
				{
					statBonusStaff[Player.STAT_AGILITY]=4;
					statBonusStaff[Player.STAT_STRENGTH]=3;
				}
			}
			else if(getEquippedStaff()==10)
			{
				if(getInventoryItemStatus(4)==1)
				{
					statBonusStaff[Player.STAT_STRENGTH]=3;
					statBonusStaff[Player.STAT_AGILITY]=2;
					statBonusStaff[Player.STAT_KNOCKBACK]=2;
				}
				if(getInventoryItemStatus(4)==2)
				{
					statBonusStaff[Player.STAT_STRENGTH]=4;
					statBonusStaff[Player.STAT_AGILITY]=2;
					statBonusStaff[Player.STAT_KNOCKBACK]=3;
				}
				if(getInventoryItemStatus(4)==3)
				{
					statBonusStaff[Player.STAT_STRENGTH]=6;
					statBonusStaff[Player.STAT_AGILITY]=2;
					statBonusStaff[Player.STAT_KNOCKBACK]=3;
				}
				if(getInventoryItemStatus(4)==4)
				{
					statBonusStaff[Player.STAT_STRENGTH]=6;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=4;
				}
				if(getInventoryItemStatus(4)==5)
				{
					statBonusStaff[Player.STAT_STRENGTH]=8;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=4;
				}
				if(getInventoryItemStatus(4)==6)
				{
					statBonusStaff[Player.STAT_STRENGTH]=9;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=5;
				}
				if(getInventoryItemStatus(4)==7)
				{
					statBonusStaff[Player.STAT_STRENGTH]=11;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=5;
				}
				if(getInventoryItemStatus(4)==8)
				{
					statBonusStaff[Player.STAT_STRENGTH]=13;
					statBonusStaff[Player.STAT_AGILITY]=4;
					statBonusStaff[Player.STAT_KNOCKBACK]=6;
				}
				if(getInventoryItemStatus(4)==9)
				{
					statBonusStaff[Player.STAT_STRENGTH]=13;
					statBonusStaff[Player.STAT_AGILITY]=4;
					statBonusStaff[Player.STAT_KNOCKBACK]=6;
				}
				
			}
			else if(getEquippedStaff()==11)
			{
				if(getInventoryItemStatus(5)==1)
				{
					statBonusStaff[Player.STAT_STRENGTH]=10;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=4;
					statBonusStaff[Player.STAT_CRITICAL]=1;
				}
				if(getInventoryItemStatus(5)==2)
				{
					statBonusStaff[Player.STAT_STRENGTH]=12;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=4;
					statBonusStaff[Player.STAT_CRITICAL]=1;
				}
				if(getInventoryItemStatus(5)==3)
				{
					statBonusStaff[Player.STAT_STRENGTH]=13;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=4;
					statBonusStaff[Player.STAT_CRITICAL]=1;
				}
				if(getInventoryItemStatus(5)==4)
				{
					statBonusStaff[Player.STAT_STRENGTH]=13;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=4;
					statBonusStaff[Player.STAT_CRITICAL]=2;
				}
				if(getInventoryItemStatus(5)==5)
				{
					statBonusStaff[Player.STAT_STRENGTH]=13;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=5;
					statBonusStaff[Player.STAT_CRITICAL]=2;
				}
				if(getInventoryItemStatus(5)==6)
				{
					statBonusStaff[Player.STAT_STRENGTH]=14;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=5;
					statBonusStaff[Player.STAT_CRITICAL]=3;
				}
				if(getInventoryItemStatus(5)==7)
				{
					statBonusStaff[Player.STAT_STRENGTH]=16;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=5;
					statBonusStaff[Player.STAT_CRITICAL]=3;
				}
				if(getInventoryItemStatus(5)==8)
				{
					statBonusStaff[Player.STAT_STRENGTH]=16;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=6;
					statBonusStaff[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(5)==9)
				{
					statBonusStaff[Player.STAT_STRENGTH]=18;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=6;
					statBonusStaff[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(5)==10)
				{
					statBonusStaff[Player.STAT_STRENGTH]=18;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=6;
					statBonusStaff[Player.STAT_CRITICAL]=5;
				}
				if(getInventoryItemStatus(5)==11)
				{
					statBonusStaff[Player.STAT_STRENGTH]=20;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=5;
					statBonusStaff[Player.STAT_CRITICAL]=6;
				}
				if(getInventoryItemStatus(5)==12)
				{
					statBonusStaff[Player.STAT_STRENGTH]=20;
					statBonusStaff[Player.STAT_AGILITY]=3;
					statBonusStaff[Player.STAT_KNOCKBACK]=5;
					statBonusStaff[Player.STAT_CRITICAL]=6;
				}
				
			}
			
			// Robes 6, 7 and 8 read inventory indices 0, 1 and 2, with entries for levels 1 to 10.
			// From level 6 on, each robe writes a different set of stats.
			if(getEquippedRobe()==6)
			{
				if(getInventoryItemStatus(0)==1)
				{
					statBonusRobe[Player.STAT_HEALTH]=300;
				}
				if(getInventoryItemStatus(0)==2)
				{
					statBonusRobe[Player.STAT_HEALTH]=450;
					statBonusRobe[Player.STAT_CRITICAL]=2;
				}
				if(getInventoryItemStatus(0)==3)
				{
					statBonusRobe[Player.STAT_HEALTH]=600;
					statBonusRobe[Player.STAT_CRITICAL]=2;
				}
				if(getInventoryItemStatus(0)==4)
				{
					statBonusRobe[Player.STAT_HEALTH]=750;
					statBonusRobe[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(0)==5)
				{
					statBonusRobe[Player.STAT_HEALTH]=900;
					statBonusRobe[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(0)==6)
				{
					statBonusRobe[Player.STAT_HEALTH]=300;
					statBonusRobe[Player.STAT_CRITICAL]=3;
				}
				if(getInventoryItemStatus(0)==7)
				{
					statBonusRobe[Player.STAT_HEALTH]=400;
					statBonusRobe[Player.STAT_CRITICAL]=3;
				}
				if(getInventoryItemStatus(0)==8)
				{
					statBonusRobe[Player.STAT_HEALTH]=400;
					statBonusRobe[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(0)==9)
				{
					statBonusRobe[Player.STAT_HEALTH]=500;
					statBonusRobe[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(0)==10)
				{
					statBonusRobe[Player.STAT_HEALTH]=500;
					statBonusRobe[Player.STAT_CRITICAL]=5;
				}
			}
			else if(getEquippedRobe()==7)
			{
				if(getInventoryItemStatus(1)==1)
				{
					statBonusRobe[Player.STAT_HEALTH]=700;
					statBonusRobe[Player.STAT_CRITICAL]=6;
					statBonusRobe[Player.STAT_STRENGTH]=2;
				}
				if(getInventoryItemStatus(1)==2)
				{
					statBonusRobe[Player.STAT_HEALTH]=850;
					statBonusRobe[Player.STAT_CRITICAL]=6;
					statBonusRobe[Player.STAT_STRENGTH]=3;
				}
				if(getInventoryItemStatus(1)==3)
				{
					statBonusRobe[Player.STAT_HEALTH]=1000;
					statBonusRobe[Player.STAT_CRITICAL]=6;
					statBonusRobe[Player.STAT_STRENGTH]=4;
				}
				if(getInventoryItemStatus(1)==4)
				{
					statBonusRobe[Player.STAT_HEALTH]=1150;
					statBonusRobe[Player.STAT_CRITICAL]=6;
					statBonusRobe[Player.STAT_STRENGTH]=5;
				}
				if(getInventoryItemStatus(1)==5)
				{
					statBonusRobe[Player.STAT_HEALTH]=1300;
					statBonusRobe[Player.STAT_CRITICAL]=6;
					statBonusRobe[Player.STAT_STRENGTH]=6;
				}
				if(getInventoryItemStatus(1)==6)
				{
					statBonusRobe[Player.STAT_HEALTH]=600;
					statBonusRobe[Player.STAT_MANA]=10;
					statBonusRobe[Player.STAT_KNOCKBACK]=6;
					statBonusRobe[Player.STAT_CRITICAL]=3;
				}
				if(getInventoryItemStatus(1)==7)
				{
					statBonusRobe[Player.STAT_HEALTH]=700;
					statBonusRobe[Player.STAT_MANA]=15;
					statBonusRobe[Player.STAT_KNOCKBACK]=7;
					statBonusRobe[Player.STAT_CRITICAL]=3;
				}
				if(getInventoryItemStatus(1)==8)
				{
					statBonusRobe[Player.STAT_HEALTH]=800;
					statBonusRobe[Player.STAT_MANA]=15;
					statBonusRobe[Player.STAT_KNOCKBACK]=8;
					statBonusRobe[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(1)==9)
				{
					statBonusRobe[Player.STAT_HEALTH]=900;
					statBonusRobe[Player.STAT_MANA]=20;
					statBonusRobe[Player.STAT_KNOCKBACK]=9;
					statBonusRobe[Player.STAT_CRITICAL]=4;
				}
				if(getInventoryItemStatus(1)==10)
				{
					statBonusRobe[Player.STAT_HEALTH]=1000;
					statBonusRobe[Player.STAT_MANA]=20;
					statBonusRobe[Player.STAT_KNOCKBACK]=10;
					statBonusRobe[Player.STAT_CRITICAL]=5;
				}
			}
			else if(getEquippedRobe()==8)
			{
				if(getInventoryItemStatus(2)==1)
				{
					statBonusRobe[Player.STAT_STRENGTH]=6;
					statBonusRobe[Player.STAT_CRITICAL]=6;
					statBonusRobe[Player.STAT_MANA]=5;
					statBonusRobe[Player.STAT_HEALTH]=1300;
				}
				if(getInventoryItemStatus(2)==2)
				{
					statBonusRobe[Player.STAT_STRENGTH]=6;
					statBonusRobe[Player.STAT_CRITICAL]=8;
					statBonusRobe[Player.STAT_MANA]=10;
					statBonusRobe[Player.STAT_HEALTH]=1350;
				}
				if(getInventoryItemStatus(2)==3)
				{
					statBonusRobe[Player.STAT_STRENGTH]=6;
					statBonusRobe[Player.STAT_CRITICAL]=10;
					statBonusRobe[Player.STAT_MANA]=15;
					statBonusRobe[Player.STAT_HEALTH]=1400;
				}
				if(getInventoryItemStatus(2)==4)
				{
					statBonusRobe[Player.STAT_STRENGTH]=6;
					statBonusRobe[Player.STAT_CRITICAL]=12;
					statBonusRobe[Player.STAT_MANA]=20;
					statBonusRobe[Player.STAT_HEALTH]=1450;
				}
				if(getInventoryItemStatus(2)==5)
				{
					statBonusRobe[Player.STAT_STRENGTH]=6;
					statBonusRobe[Player.STAT_CRITICAL]=14;
					statBonusRobe[Player.STAT_MANA]=25;
					statBonusRobe[Player.STAT_HEALTH]=1500;
				}
				if(getInventoryItemStatus(2)==6)
				{
					statBonusRobe[Player.STAT_STRENGTH]=6;
					statBonusRobe[Player.STAT_AGILITY]=6;
					statBonusRobe[Player.STAT_CRITICAL]=3;
					statBonusRobe[Player.STAT_MANA]=30;
				}
				if(getInventoryItemStatus(2)==7)
				{
					statBonusRobe[Player.STAT_STRENGTH]=7;
					statBonusRobe[Player.STAT_AGILITY]=7;
					statBonusRobe[Player.STAT_CRITICAL]=4;
					statBonusRobe[Player.STAT_MANA]=35;
				}
				if(getInventoryItemStatus(2)==8)
				{
					statBonusRobe[Player.STAT_STRENGTH]=8;
					statBonusRobe[Player.STAT_AGILITY]=8;
					statBonusRobe[Player.STAT_CRITICAL]=4;
					statBonusRobe[Player.STAT_MANA]=40;
				}
				if(getInventoryItemStatus(2)==9)
				{
					statBonusRobe[Player.STAT_STRENGTH]=9;
					statBonusRobe[Player.STAT_AGILITY]=9;
					statBonusRobe[Player.STAT_CRITICAL]=5;
					statBonusRobe[Player.STAT_MANA]=45;
				}
				if(getInventoryItemStatus(2)==10)
				{
					statBonusRobe[Player.STAT_STRENGTH]=10;
					statBonusRobe[Player.STAT_AGILITY]=10;
					statBonusRobe[Player.STAT_CRITICAL]=5;
					statBonusRobe[Player.STAT_MANA]=50;
				}
			}
	}
	
	/**
	 * Damage is the spell's base value times 10 + 5 per level. For example, fireball at level 2
	 * gives 200 * 20 = 4000, ignite at level 1 gives 35 * 15 = 525, and aura at level 3 gives 80 *
	 * 25 = 2000. Level 0, or any spell id other than 0 to 2, gives 0.
	 */
	public static int getSpellDamage(int spellId, int spellLvl)
	{
		int spellBaseDmg = 0;
		
		int damageMultiplier = 10 + spellLvl * 5 ;
		if(spellId == 0 && spellLvl>0)//fireball
			spellBaseDmg =  100+  spellLvl * 50;
		
		if(spellId == 1 && spellLvl>0)//ignite
			spellBaseDmg =  35*spellLvl;
		
		if(spellId == 2 && spellLvl>0)//aura
			spellBaseDmg =  20 +  spellLvl * 20;
		
		return spellBaseDmg * damageMultiplier;
	}
	
	/**
	 * Cost is 25 plus 5 per spell level, so level 1 costs 30.
	 */
	public static int getManaCost(int ID)//ide o ID spellu
	{
		return 25+ ( getSpellStatus(ID))*5;
	}
	
	public static int getManaCostForNextLevel(int ID)//ide o ID spellu
	{
		return 25+ ( getSpellStatus(ID)+1)*5;
	}
	
	/**
	 * lvl is the raw stored value, so health takes HP and mana takes mana points; integer division
	 * turns these into steps. Strength 0 costs 120 and strength 2 costs 320. Health 1000 costs
	 * 140, 1100 costs 150 and 1200 costs 180. Mana 50 costs 200 and 55 costs 350. Knockback 0
	 * costs 300, 2 costs 900 and 3 costs 1800. An unknown stat id gives 0.
	 */
	public static int getStatPrice(int statId,int lvl)
	{
		int price=0;
		if(statId == STAT_STRENGTH)	
		price = (25*(lvl+2))*(lvl)+120;
		else if(statId == STAT_HEALTH)
		price = (10*((((lvl+2)-1000)/100)+1))*(((((lvl+2)-1000)/100)+1)-2)+150;
		else if(statId == STAT_AGILITY)
		price = (((lvl)*1600)+800);
		else if(statId == STAT_CRITICAL)
		price = (((lvl)*180)+600);
		else if(statId == STAT_KNOCKBACK)
		{
			if(lvl<3)
			{
			price = (lvl*300)+300;
			}
			else
			{
			price = (lvl - 1) * 900;	
			}
		}
		else if(statId == STAT_MANA)
		price = ((((lvl+2)-50)/5)*150+200);	
		
		return price;
	}

	/**
	 * The result is correct only if the bonus arrays were rebuilt after the last equipment or
	 * level change.
	 */
	public static int getStatValue( int statID )
	{
		int statValue = stat[statID];
		int bonusValue = statBonusRobe[statID] + statBonusStaff[statID];
		return statValue + bonusValue;
	}
	
	public static int getStatValueExBonus( int statID )
	{
		return stat[statID];
	}
	
	public static void setStatValue( int statID, int value )
	{
		stat[statID] = value;
	}
	
	public static int getStatBonus( int statID )
	{
		return statBonusRobe[statID]+statBonusStaff[statID];
	}
	
	/**
	 * Shows the total item bonus in display units; a bonus of 2 strength gives " + 40". A total of
	 * zero or less gives the empty string.
	 */
	public static String getStatBonusString(int statID)
	{
		String result = "";
		if(statID==STAT_AGILITY)
		{
			if((statBonusRobe[statID] + statBonusStaff[statID]) > 0)
				result = " + " + String.valueOf((statBonusRobe[statID] + statBonusStaff[statID])*10) + "%";
		}
		else if(statID==STAT_STRENGTH)
		{
			if((statBonusRobe[statID] + statBonusStaff[statID]) > 0)
				result = " + " + String.valueOf((statBonusRobe[statID] + statBonusStaff[statID])*20);
		}
		else if(statID==STAT_CRITICAL)
		{
			if((statBonusRobe[statID] + statBonusStaff[statID]) > 0)
				result = " + " + String.valueOf((statBonusRobe[statID] + statBonusStaff[statID])*2) + "%";
		}
		else
		{
			if((statBonusRobe[statID] + statBonusStaff[statID]) > 0)
				result = " + " + String.valueOf( statBonusRobe[statID] + statBonusStaff[statID]);
		}
	return result;
	}
	
	/**
	 * The cash check uses getStatPrice for the current base value, but the deduction uses the
	 * price argument. Strength, agility, critical and knockback rise by 1, health by 100 and mana
	 * by 5.
	 */
	public static void upgradeStat( int statID, int price )
	{
		if(getCash()>=getStatPrice(statID,Player.getStatValueExBonus(statID)) )
		{ 
			System.out.println("price1: "+ price);
			System.out.println("cash1: "+ cash);
			cash -= price;	
			System.out.println("cash2: "+ cash);
			ScreenShop.buyItemEffect=0;
			switch(statID)
			{
				case STAT_STRENGTH: stat[STAT_STRENGTH] += 1;break;
				case STAT_HEALTH: 
					{
						stat[STAT_HEALTH] += 100; 
						// Tower tier comes from the number of health purchases. Level 1 gives tier
						// 1, 3 to 5 give 2, 6 to 9 give 3, 10 to 14 give 4, 15 to 20 give 5, 21 to
						// 27 give 6 and 28 or more give 7. For example, HP 1600 is level 6, which
						// is tier 3.
						int hpLvl = (stat[STAT_HEALTH]-1000)/100;
						int towerAndFenceId = 0;
						if(hpLvl==1)
						{
							towerAndFenceId = 1;
						}
						else if(hpLvl>=3&&hpLvl<6)
						{
							towerAndFenceId = 2;
						}
						else if(hpLvl>=6&&hpLvl<10)
						{
							towerAndFenceId = 3;
						}
						else if(hpLvl>=10&&hpLvl<15)
						{
							towerAndFenceId = 4;
						}
						else if(hpLvl>=15&&hpLvl<21)
						{
							towerAndFenceId = 5;
						}
						else if(hpLvl>=21&&hpLvl<28)
						{
							towerAndFenceId = 6;
						}
						else if(hpLvl>=28)
						{
							towerAndFenceId = 7;
						}
						
						if(towerAndFenceId>towerUpgradeLvl)
						{
							towerWasUpgraded = true;
						}
						
						break;
					}
				case STAT_AGILITY: stat[STAT_AGILITY] += 1; break;
				case STAT_CRITICAL: stat[STAT_CRITICAL] += 1; break;
				case STAT_KNOCKBACK: stat[STAT_KNOCKBACK] += 1; break;
				case STAT_MANA: stat[STAT_MANA] += 5; break;
			}		
		}
	}
	
	/**
	 * itemId is the inventory index 0 to 5, while the maximum is looked up by shop id 6 + itemId.
	 * A successful purchase also equips the item, but the bonus arrays are not rebuilt here.
	 */
	public static void upgradeInventoryItem( int itemId, int price ) 
	{
		if(getCash()>=getInventoryItemPrice(itemId,getInventoryItemStatus(itemId)) && ShopItems.MAX_VALUE[6+itemId] >= getInventoryItemStatus(itemId)+1 )
		{
			cash -= price;	
			ScreenShop.buyItemEffect=0;
			InventoryItemStatus[itemId] ++;
			equipItem(itemId+6);
		}
	}
	
	/**
	 * Shop ids 15 to 17 set spells 3 to 5 to their maximum. Any lower id sets inventory index
	 * itemId - 6 to its maximum.
	 */
	public static void setFullUpgrade(int itemId)
	{
		if(itemId>14)
		{
			if(itemId==15)
			setSpellValue(3,ShopItems.MAX_VALUE[itemId]);
			if(itemId==16)
			setSpellValue(4,ShopItems.MAX_VALUE[itemId]);
			if(itemId==17)
			setSpellValue(5,ShopItems.MAX_VALUE[itemId]);//stity
		}
		else
		{
			InventoryItemStatus[itemId -6] = ShopItems.MAX_VALUE[itemId];
		}
	}
	
	public static int getInventoryItemStatus( int itemId )
	{
		return InventoryItemStatus[itemId];
	}
	
	public static void setInventoryItemValue( int itemId, int value )
	{
		InventoryItemStatus[itemId] = value;
	}
	
	/**
	 * Indexed by inventory level. Each robe shares its price curve with the staff three indices
	 * later. Indices 0 and 3 cost 350, 800 and 1550 at levels 0, 1 and 2; indices 1 and 4 cost
	 * 4000 at level 0; indices 2 and 5 cost 10000 at level 0. The single | evaluates both
	 * comparisons, which gives the same result here.
	 */
	public static int getInventoryItemPrice( int itemId,int lvl )  
	{
		int price=0;
		if
		(
			(itemId==3)|(itemId==0)
		)
		{
			price = ((((lvl+1)*(lvl+1)-2)*150)+500);
		}
		
		if
		(
			(itemId==4)|(itemId==1)
		)
		{
			price = ((((lvl+1)*1000)+3000));
		}
		
		if
		(
			(itemId==5)|(itemId==2)
		)
		{
			price = ((((lvl+1)*1500)+8500));
		}
		
	return price; 
	}
	
	/**
	 * The maximum level is read from shop id 12 + spellId, and the price comes from getSpellPrice
	 * for the current level.
	 */
	public static void upgradeSpell( int spellId, int price ) 
	{
	if(getCash()>=getSpellPrice(spellId,getSpellStatus(spellId)) && ShopItems.MAX_VALUE[12+spellId] >= getSpellStatus(spellId)+1 )
		{
			cash -= price;	
			SpellStatus[spellId]++;
			ScreenShop.buyItemEffect=0;
		}
	}
	
	public static int getSpellStatus( int spellId )
	{
		return SpellStatus[spellId];
	}
	
	/**
	 * By default the price is 400 plus 400 per level, so level 1 costs 800. Spell 3 costs 500
	 * times (lvl + 1) squared plus 3000, giving 3500 at level 0 and 5000 at level 1. Spell 4 is a
	 * flat 15000, and spell 5 costs 3000 plus 1500 per level.
	 */
	public static int getSpellPrice(int spellId, int lvl) 
	{
		int price =(((lvl+1)-1)*400)+400;
		if(spellId==3)
		{
			price = ((((lvl+1)*500)*(lvl+1))+3000);
		}
		if(spellId==4)
		{
			price = (15000);
		}
		if(spellId==5)
		{
			price = ((((lvl+1)-1)*1500)+3000);
		}
		return price; 
	}
	
	public static void setSpellValue( int spellId, int value )
	{
		SpellStatus[spellId] = value;
	}
	
	public static void buyConsumable( int consumableId, int price )
	{
		if(getCash()>=getConsumablePrice(consumableId))
		{
			System.out.println("1price22: "+ price);
			System.out.println("cash1: "+ cash);
			cash -= price;
			System.out.println("cash2: "+ cash);
			ConsumableCounts[consumableId]++;
			ScreenShop.buyItemEffect=0;
		}
	}
	
	/**
	 * Shop ids 21 to 23 are mapped to consumables 3 to 5, and any other value is used as an index
	 * directly. No cash is taken.
	 */
	public static void buyConsumableForCash(int consumableId)
	{
		if(consumableId == 21)
		consumableId = 3;
		if(consumableId == 22)//shields
		consumableId =4;
		if(consumableId == 23)//dodatocna veza
		consumableId = 5;
		ConsumableCounts[consumableId]++;
	}
	
	/**
	 * Raises spell level 4 rather than a consumable count, and takes no cash.
	 */
	public static void buyAdditionalTowerForCash()
	{
		SpellStatus[4]++;
	}
	
	public static void buyShieldsForCash()
	{
		SpellStatus[5]++;
	}
	
	public static int getConsumableCount(int consumableId)
	{
		return ConsumableCounts[consumableId];
	}
	
	public static void setConsumableCount(int itemId, int value)
	{
		ConsumableCounts[itemId]=value;
	}
	
	/**
	 * Health and mana potion prices follow the player's upgrades. For example, HP 1500 is level 5,
	 * so the potion costs 250, and mana 70 is level 4, so its potion costs 240. Fireball adds 10
	 * per base strength level. An unknown id gives 0.
	 */
	public static int getConsumablePrice( int consumableId) 
	{
		int price=0;
		if(consumableId==0)//health
		{
		int hpLvl = (stat[STAT_HEALTH]-1000)/100;
		price = 200+hpLvl*10;
		}
		
		if(consumableId==1)//mana
		{
		int manaLvl = (stat[STAT_MANA]-50)/5;
		price = 200+manaLvl*10;
		}
		
		if(consumableId==2)//mana potion
		{
		price = 700;
		}
		if(consumableId==3)//fireball
		{
			int damageLvl = stat[STAT_STRENGTH];
			price = 400+damageLvl*10;
		}
		if(consumableId==4)//shields
		{
			price = 750;
		}
		if(consumableId==5)//dodatocna
		{
			price = 1250;
		}
		
		return price; 
	}
		
	/**
	 * Pack ids 22 to 24 add quantities 0 to 2. A pending limited offer adds one fifth of the
	 * smallest pack once, for example 200 for a pack of 1000, then clears the flag; this happens
	 * even for an unmatched pack id.
	 */
	public static void buyCoins(int coinsPackId)
	{
		
		if(coinsPackId==22)
			{
			cash += MainCanvas.coinPackagesQuantity[0];
			}
		if(coinsPackId==23)
			{
			cash += MainCanvas.coinPackagesQuantity[1];
			}
		if(coinsPackId==24)
			{
			cash += MainCanvas.coinPackagesQuantity[2];
			}
		if(MainCanvas.limitedOffer)
		{
			// pri limited offer PRIDÁM 20% z najmensieho balika
			cash+=(MainCanvas.coinPackagesQuantity[0]/5);
			MainCanvas.limitedOffer = false;
		}

	}

	/**
	 * Ids 6 to 8 set the robe and 9 to 11 set the staff; any other id is ignored. The bonus arrays
	 * are not rebuilt here.
	 */
	public static void equipItem(int itemId)
	{
		if( (itemId == 6 || itemId == 7 || itemId == 8) )
			ACTIVE_ROBE = itemId;
		if((itemId == 9||itemId == 10||itemId == 11) )
			ACTIVE_STAFF = itemId;
	}
	
	public static int getEquippedItemId(int slotId)
	{
		return SLOT_ITEM[slotId];
	}
	
	public static int getEquippedStaff()
	{
		return ACTIVE_STAFF;
	}
	
	public static int getEquippedRobe()
	{
		return ACTIVE_ROBE;
	}

	public static int getStage()
	{
		return stage;
	}
	
	public static void setStage(int val)
	{
		stage = val;
	}

	public static int getGeneratorSet()
	{
		return generatorSet;
	}
	
	public static void setGeneratorSet(int val)
	{
		generatorSet = val;
	}

	public static int getCash()
	{
		return cash;
	}
	
	public static void setCash(int val)
	{
		cash = val;
	}
	
	/**
	 * This is an instance method, but it changes the shared static cash.
	 */
	public void addCash(int inc)
	{
		cash += inc;
	}
	
	public static void addScore(int value)
	{
		score += value;
	}
	
	public static int getScore()
	{
		return score;
	}
	
	public static void setScore(int value)
	{
		score = value;
	}
	
	/**
	 * Uses base mana only, so robe mana bonuses do not count here.
	 */
	public int getMaxMana()
	{
		return 5*( stat[STAT_MANA]+1);
	}		

	/**
	 * Each shield level is worth 5, so level 3 gives 15.
	 */
	public static int getPlayerShield()
	{
		return SpellStatus[5]*5;
	}
	
	public static void setPlayerShield(int value)
	{
		SpellStatus[5] = value;
	}
	
	/**
	 * Offers 1 to 3 cost three times the next level of strength, health or mana; strength 0 gives
	 * 3 * 120 = 360. Offer 4 costs seven health potions, offers 5 and 6 cost three mana potions or
	 * fireballs, and any other id costs 0.
	 */
	public static int getSpecialOfferItemPrice(int specialOfferId)
	{
		int price = 0;
		if(specialOfferId==1)
			price = getStatPrice(0,getStatValueExBonus(0))*3;
		if(specialOfferId==2)
			price = getStatPrice(1,getStatValueExBonus(1))*3;
		if(specialOfferId==3)
			price = getStatPrice(5,getStatValueExBonus(5))*3;
		if(specialOfferId==4)
			price = getConsumablePrice(0)*7;
		if(specialOfferId==5)//mana potion
		{
			price = getConsumablePrice(1)*3;
		}
		if(specialOfferId==6)//fireball
		{
			price = getConsumablePrice(3)*3;
		}
		
		return price;
	}
	
	/**
	 * Returns the full price of what the offer contains: three levels for offers 1 to 3, ten
	 * health potions for offer 4, and five mana potions or fireballs for offers 5 and 6. At
	 * strength 0, offer 1 gives 120 + 195 + 320 = 635.
	 */
	public static int getStandardItemPrice(int specialOfferId)
	{
		int save = 0;
		if(specialOfferId==1)
		{
			int cl = getStatValueExBonus(0);
			// The three prices are for the current level and the next two, since each purchase
			// advances strength by 1.
			save = getStatPrice(0,cl)+getStatPrice(0,cl+1)+getStatPrice(0,cl+2);
		}
		if(specialOfferId==2)
		{
			// getStatPrice takes raw HP, and health levels advance by 100.
			int cl = getStatValueExBonus(1);
			save = getStatPrice(1,cl)+getStatPrice(1,cl+100)+getStatPrice(1,cl+200);
		}
		if(specialOfferId==3)
		{
			int cl = getStatValueExBonus(5);
			// Mana levels advance by 5, so the next two purchases are priced at +5 and +10.
			save = getStatPrice(5,cl)+getStatPrice(5,cl+5)+getStatPrice(5,cl+10);
		}
		if(specialOfferId==4)
		{
			save = (getConsumablePrice(0))*10;
		}
		if(specialOfferId==5)//mana potion
		{
			save = (getConsumablePrice(1))*5;
		}
		if(specialOfferId==6)//fireball
		{
			save = (getConsumablePrice(3))*5;
		}
		
		return save;
	}
	
	/**
	 * Repeats the totals from getStandardItemPrice and subtracts the offer price; strength 0 gives
	 * 635 - 360 = 275.
	 */
	public static int getSpecialOfferItemSaving(int specialOfferId)
	{
		int save = 0;
		if(specialOfferId==1)
		{
			int cl = getStatValueExBonus(0);
			save = getStatPrice(0,cl)+getStatPrice(0,cl+1)+getStatPrice(0,cl+2);
			save -= getSpecialOfferItemPrice(specialOfferId);
		}
		if(specialOfferId==2)
		{
			int cl = getStatValueExBonus(1);
			save = getStatPrice(1,cl)+getStatPrice(1,cl+100)+getStatPrice(1,cl+200);
			save -= getSpecialOfferItemPrice(specialOfferId);
		}
		if(specialOfferId==3)
		{
			int cl = getStatValueExBonus(5);
			save = getStatPrice(5,cl)+getStatPrice(5,cl+5)+getStatPrice(5,cl+10);
			save -= getSpecialOfferItemPrice(specialOfferId);
		}
		if(specialOfferId==4)
		{
			save = (getConsumablePrice(0))*10;
			save -= getSpecialOfferItemPrice(specialOfferId);
		}
		if(specialOfferId==5)//mana potion
		{
			save = (getConsumablePrice(1))*5;
			save -= getSpecialOfferItemPrice(specialOfferId);
		}
		if(specialOfferId==6)//fireball
		{
			save = (getConsumablePrice(3))*5;
			save -= getSpecialOfferItemPrice(specialOfferId);
		}
		
		return save;
	}
	
	public static int getSpecialOfferItemSavingPercentage(int specialOfferId)
	{
		int old = 0;
		int percentage = 0;
		if(specialOfferId==1)
		{
			int cl = getStatValueExBonus(0);
			old = getStatPrice(0,cl)+getStatPrice(0,cl+1)+getStatPrice(0,cl+2);
			// Scales by 1000 before dividing so that integer division keeps precision. At strength
			// 0, 275 * 1000 / 635 = 433, times 100 is 43300, and dividing by 1000 gives 43
			// percent.
			percentage = (((old - getSpecialOfferItemPrice(specialOfferId))*1000)/old*100)/1000;
		}
		if(specialOfferId==2)
		{
			int cl = getStatValueExBonus(1);
			old = getStatPrice(1,cl)+getStatPrice(1,cl+100)+getStatPrice(1,cl+200);
			percentage = (((old - getSpecialOfferItemPrice(specialOfferId))*1000)/old*100)/1000;
		}
		if(specialOfferId==3)
		{
			int cl = getStatValueExBonus(5);
			old = getStatPrice(5,cl)+getStatPrice(5,cl+5)+getStatPrice(5,cl+10);
			percentage = (((old - getSpecialOfferItemPrice(specialOfferId))*1000)/old*100)/1000;
		}
		if(specialOfferId==4)
		{
			old = (getConsumablePrice(0))*10;
			percentage = (((old - getSpecialOfferItemPrice(specialOfferId))*1000)/old*100)/1000;
		}
		if(specialOfferId==5)//mana potion
		{
			old = (getConsumablePrice(1))*5;
			percentage = (((old - getSpecialOfferItemPrice(specialOfferId))*1000)/old*100)/1000;
		}
		if(specialOfferId==6)//fireball
		{
			old = (getConsumablePrice(3))*5;
			percentage = (((old - getSpecialOfferItemPrice(specialOfferId))*1000)/old*100)/1000;
		}
		
		return percentage;
	}
	
	/**
	 * Takes the offer price without checking cash, so the caller must check first. Strength gains
	 * 3, health 300 and mana 15, which is three levels of each.
	 */
	public static void userHasUsedSpecialOffer(int specialOfferId)
	{
		if(specialOfferId==1)//strength
		{
			cash -= getSpecialOfferItemPrice(specialOfferId);
			stat[0]+=3;
		}
		if(specialOfferId==2)//health
		{
			cash -= getSpecialOfferItemPrice(specialOfferId);
			stat[1]+=300;	
			// Uses the same tier table as upgradeStat, applied after all 300 HP are added, so one
			// offer can jump several tiers. For example, HP 1000 becomes 1300, which is level 3
			// and tier 2.
			int hpLvl = (stat[1]-1000)/100;
			int towerAndFenceId = 0;
			if(hpLvl==1)
			{
				towerAndFenceId = 1;
			}
			else if(hpLvl>=3&&hpLvl<6)
			{
				towerAndFenceId = 2;
			}
			else if(hpLvl>=6&&hpLvl<10)
			{
				towerAndFenceId = 3;
			}
			else if(hpLvl>=10&&hpLvl<15)
			{
				towerAndFenceId = 4;
			}
			else if(hpLvl>=15&&hpLvl<21)
			{
				towerAndFenceId = 5;
			}
			else if(hpLvl>=21&&hpLvl<28)
			{
				towerAndFenceId = 6;
			}
			else if(hpLvl>=28)
			{
				towerAndFenceId = 7;
			}
			
			if(towerAndFenceId>towerUpgradeLvl)
			{
				towerWasUpgraded = true;
			}
		}
		if(specialOfferId==3)//mana
		{
			cash -= getSpecialOfferItemPrice(specialOfferId);
			stat[5]+=15;
		}
		if(specialOfferId==4)//hp pot
		{
			cash -= getSpecialOfferItemPrice(specialOfferId);
			ConsumableCounts[0]+=10;
		}
		if(specialOfferId==5)//mp pot
		{
			cash -= getSpecialOfferItemPrice(specialOfferId);
			ConsumableCounts[1]+=5;
		}
	}

	/**
	 * Stage 10 drops id 0, stage 20 drops id 3 and stage 30 drops id 1. Any other stage drops
	 * consumable id 6 plus the random roll. The rolled count is stored and passed on, but only
	 * consumable drops use it.
	 */
	public static int bossStageItemDrop(int stage)
	{
		int droppedItem = 0;
		
		if(stage==10)
		droppedItem = 0;
		else if(stage==20)
		droppedItem = 3;
		else if(stage==30)
		droppedItem = 1;
		else
		droppedItem = 6+RandomNum.getRandomUInt(3);// ostatni bossovia dropnu konzumovatelny item
		
		int count = 3+RandomNum.getRandomUInt(3);
		
		lastDropCountGenerated = count;
		
		addToPlayerDroppedItem(droppedItem,count);
		return droppedItem;
	}
	
	/**
	 * Drop ids 0 to 2 raise staff levels at inventory indices 3 to 5, and ids 3 to 5 raise robe
	 * levels at indices 0 to 2, by one level each regardless of count. Ids 6, 7 and 8 add count to
	 * consumables 1, 0 and 2. Each branch also picks the shop category shown afterwards.
	 */
	private static void addToPlayerDroppedItem(int itemId, int count)
	{
		//items
		if(itemId==0)
		{
			InventoryItemStatus[3]++;
			ScreenShop.SELECTED_CATEGORY = 1;
		}
		if(itemId==1)
		{
			InventoryItemStatus[4]++;
			ScreenShop.SELECTED_CATEGORY = 1;
		}
		if(itemId==2)
		{
			InventoryItemStatus[5]++;
			ScreenShop.SELECTED_CATEGORY = 1;
		}
		if(itemId==3)
		{
			InventoryItemStatus[0]++;
			ScreenShop.SELECTED_CATEGORY = 1;
		}
		if(itemId==4)
		{
			InventoryItemStatus[1]++;
			ScreenShop.SELECTED_CATEGORY = 1;
		}
		if(itemId==5)
		{
			InventoryItemStatus[2]++;
			ScreenShop.SELECTED_CATEGORY = 1;
		}
	
		//consumables
		if(itemId==6)
		{
			ConsumableCounts[1]+=count;
			ScreenShop.SELECTED_CATEGORY = 3;
		}
		if(itemId==7)
		{
			ConsumableCounts[0]+=count;
			ScreenShop.SELECTED_CATEGORY = 3;
		}
		
		if(itemId==8)
		{
			ConsumableCounts[2]+=count;
			ScreenShop.SELECTED_CATEGORY = 3;
			
		}
	}
	
	/**
	 * Shop ids are split into ranges: 0 to 5 are stats, 6 to 11 are items, 12 to 17 are spells and
	 * 18 or more are consumables. For example, id 20 checks cash against consumable 2, which costs
	 * 700. Item and spell ids also require a level below their maximum.
	 */
	public static boolean hasEnoughGoldToBuyItem(int itemId)
	{
		boolean result = false;
				
		if(itemId<MAX_STATS&&getCash()>=getStatPrice(itemId, getStatValueExBonus(itemId)))
        {
            result = true;
        }
        if(itemId>5&&itemId<12&&getCash()>=getInventoryItemPrice(itemId -6,getInventoryItemStatus(itemId -6)) && ShopItems.MAX_VALUE[itemId] >= getInventoryItemStatus(itemId-6)+1 )
        {
            result = true;
        }
        if(itemId>11&&itemId<18&&getCash()>=getSpellPrice(itemId-12, getSpellStatus(itemId-12))  && ShopItems.MAX_VALUE[itemId] >= getSpellStatus(itemId-12)+1 )
        {
            result = true;
        }
        if(itemId>17&&getCash()>=getConsumablePrice(itemId-18))
        {
     	result = true;     	   
        }
	
	return result;	
	}

	/**
	 * Limits stages to 5 and takes the tax base from the decade of the next stage plus the offset.
	 * For example, stage 14 with offset 0 reaches 15, which is decade 1 and a base of 90, so 3
	 * stages give 180. A single stage always gives 0.
	 */
	public static int getStageBonus(int stages, int offset)  {

		int cappedStages = stages > 5 ? 5 : stages;

		int decade = ((getStage() + 1 + offset) - ((getStage() + 1 + offset) % 10)) / 10;        // number of decades completed
        int baseTax = 90 + 50 * (decade - 1);         // each decade, the tax is increased by 50

        return baseTax * (cappedStages - 1);
    }
}
