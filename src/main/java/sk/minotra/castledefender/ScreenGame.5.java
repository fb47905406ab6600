package sk.minotra.castledefender;
import sk.minotra.castledefender.screen.IScreen;
import sk.minotra.castledefender.util.Keys;

public class ScreenGame implements IScreen{
	private int[] shotAngle;
	private int[] shotFromTower;
	private int[] shotRadius;
	private int[] shotX;
	private int[] shotY;
	
	private int[] towerOneShotAngle;
	private int[] towerOneShotRadius;
	private int[] towerOneShotX;
	private int[] towerOneShotY;
	
	private int[] towerTwoShotAngle;
	private int[] towerTwoShotRadius;
	private int[] towerTwoShotX;
	private int[] towerTwoShotY;
	
	private int[] waves;
	private int generateWaveCounter;
	private int actualWave;

	private int aimingAngle;

	private int[] critX;

	private int[] critcounter;

private int INT_NULL;
	
	private int MAX_SHOTS;
	private int WAVE_DELAY;
	private boolean firstWave;

	private int aimSelected;

	private boolean allWavesGenerated;
	public int updateCounter;
	
	private int[][][] genEnemyType;
	
	/**
	 * updatne uhol kanvy
	 */
	public void updateAim(){
		// Action 3 lowers the angle and action 4 raises it. Each is ignored while key 8 or 14 (for
		// 3), or key 10 or 16 (for 4), is held. If both actions are pressed, action 3 wins.
		if (Keys.isActionPressed(3) && !Keys.isKeyPressed(8) && !Keys.isKeyPressed(14) ){
			// The angle moves in steps of 5 and stops at the bounds. Starting from a multiple of
			// 5, it stays within 205 to 335: 210 can step down to 205, and 330 can step up to 335.
			if (aimingAngle > 205){
				aimingAngle-=5;
			}
		}else{
			if (Keys.isActionPressed(4) && !Keys.isKeyPressed(10) && !Keys.isKeyPressed(16)){
				if (aimingAngle < 335){
					aimingAngle+=5;
				}
			}
		}
		// aimSelected advances only on calls where updateCounter is even and wraps from 11 to 0.
		// This method never changes updateCounter.
		if(updateCounter%2==0)
		{
			aimSelected++;
			if(aimSelected>11)
			{
				aimSelected=0;
			}
		}
		
	}
	/**
	 * Caller-driven variant with the same bounds and step. true lowers the angle and false raises
	 * it.
	 */
	public void updateAim(boolean left){
		if (left){
			if (aimingAngle > 205){
				aimingAngle-=5;
			}
		}else{
			if (!left ){
				if (aimingAngle < 335){
					aimingAngle+=5;
				}
			}
		}
		if(updateCounter%2==0)
		{
			aimSelected++;
			if(aimSelected>11)
			{
				aimSelected=0;
			}
		}
		
	}
	
	/**
	 * dahne updatne kriticke efkety
	 */
	public void updateCrit(){
		// Scans a fixed 50 slots, so critX and critcounter must hold at least 50 entries. A slot
		// is active while its critX is not INT_NULL.
		for (int i = 0; i < 50; i++){
			if (critX[i] != INT_NULL){ //ak je aktivny
				critcounter[i]--;
				// A slot is freed only when its counter lands exactly on 0, so a counter of 1
				// frees it on this call.
				if (critcounter[i] == 0){ // ak konci ma vypresi z pamati
					critX[i] = INT_NULL;
					
				}
			}
		}
	}
	
	/**
	 * Updatne vsetky hracove strely
	 */
	public void updateShots() {
		// Each call moves every active shot one step. Only the radius grows, by twice SHOT_SPEED,
		// and x and y follow from it. A slot whose radius is INT_NULL is free and skipped.
		for (int i = 0; i < MAX_SHOTS; i++){
			//ak sa strela kresli
			if (shotRadius[i] != INT_NULL){
				//posun ju o jeden krok vpred
				shotRadius[i] += Common.SHOT_SPEED*2; // updatne iba polomer
				
				// The position is rebuilt from angle and radius around the origin of the arc the
				// shot came from. A value of 1 or 2 picks that tower, and any other value picks
				// the main aim arc.
				if(shotFromTower[i]==1)
				{
					shotX[i] = getAimArcXTowerOne(shotAngle[i],shotRadius[i]);
					shotY[i] = getAimArcYTowerOne(shotAngle[i],shotRadius[i]);
				}
				else if(shotFromTower[i]==2)
				{
					shotX[i] = getAimArcXTowerTwo(shotAngle[i],shotRadius[i]);
					shotY[i] = getAimArcYTowerTwo(shotAngle[i],shotRadius[i]);
				}
				else
				{
					//prepocitaj aj suradnice
					shotX[i] = getAimArcX(shotAngle[i],shotRadius[i]);
					shotY[i] = getAimArcY(shotAngle[i],shotRadius[i]);
				}
				
				// The active check uses the position computed just above, so a shot that leaves
				// range is removed before it can collide.
				if (!isShotActive(i)){
					removeShot(i);
					
				}else{
					//ak strela zasiahla niekoho updatne ju
					collideShot(i);
					collideShotWithBoss(i);
					// collideBossShot takes no index, so it runs once for every active shot in
					// this pass.
					collideBossShot();
				}
			}
		}
	}
	/**
	 * Same stepping as updateShots, for the tower-one arrays. Every shot here always uses tower
	 * one's arc.
	 */
	public void updateTowerOneShots() {
		for (int i = 0; i < MAX_SHOTS; i++){
			//ak sa strela kresli
			if (towerOneShotRadius[i] != INT_NULL){
				//posun ju o jeden krok vpred
				towerOneShotRadius[i] += Common.SHOT_SPEED*2; // updatne iba polomer
				
				towerOneShotX[i] = getAimArcXTowerOne(towerOneShotAngle[i],towerOneShotRadius[i]);
				towerOneShotY[i] = getAimArcYTowerOne(towerOneShotAngle[i],towerOneShotRadius[i]);
				
				if (!isTowerOneShotActive(i)){
					removeTowerOneShot(i);
					
				}else{
					//ak strela zasiahla niekoho updatne ju
					collideShot(i);
					collideShotWithBoss(i);
					collideBossShot();
				}
			}
		}
	}
	/**
	 * Tower-two counterpart of updateTowerOneShots, using tower two's arc.
	 */
	public void updateTowerTwoShots() {
		for (int i = 0; i < MAX_SHOTS; i++){
			//ak sa strela kresli
			if (towerTwoShotRadius[i] != INT_NULL){
				//posun ju o jeden krok vpred
				towerTwoShotRadius[i] += Common.SHOT_SPEED*2; // updatne iba polomer
				
				towerTwoShotX[i] = getAimArcXTowerTwo(towerTwoShotAngle[i],towerTwoShotRadius[i]);
				towerTwoShotY[i] = getAimArcYTowerTwo(towerTwoShotAngle[i],towerTwoShotRadius[i]);
				
				if (!isTowerOneShotActive(i)){
					removeTowerTwoShot(i);
					
				}else{
					//ak strela zasiahla niekoho updatne ju
					collideShot(i);
					collideShotWithBoss(i);
					collideBossShot();
				}
			}
		}
	}
	/**
	 * updatne vlny
	 */
	public void updateWaves() {
		// Once actualWave passes waves.length or the flag is already set, each call only keeps
		// allWavesGenerated true.
		if (actualWave <= waves.length && !allWavesGenerated){
		generateWaveCounter++;
		int stage = Player.getStage();
		// firstWave lets a wave spawn without waiting out WAVE_DELAY. Each scripted stage clears
		// it on wave 0, so every later wave waits the full delay.
		if (generateWaveCounter >= WAVE_DELAY || firstWave){
			
				// Stages 0 to 29 follow a fixed script of six to eight waves. If actualWave has no
				// case for the stage, nothing spawns, but the counter still resets and actualWave
				// still advances below. Cases at or past waves.length are never reached.
				if(stage<=29)
				{
					switch(stage)
					{
					case 0:
						switch (actualWave) {
							case 0: generateWave(0, 0);
							firstWave = false;
									break;	
							case 1: generateWave(0, 1);	break;
							case 2: generateWave(0, 2);	break;
							case 3: generateWave(0, 3);	break;
							case 4: generateWave(0, 2);	break;
							case 5: generateWave(0, 1);	break;				
											}
							break;
						case 1:switch (actualWave) {
						case 0: generateWave(0, 1);
						firstWave = false;
								break;	
						case 1: generateWave(0, 2);	break;
						case 2: generateWave(0, 2);	break;
						case 3: generateWave(1, 3);	break;
						case 4: generateWave(1, 1);	break;
						case 5: generateWave(1, 2);	break;				
										}
						break;
						case 2:switch (actualWave) {
						case 0: generateWave(0, 2);
						firstWave = false;
								break;	
						case 1: generateWave(1, 1);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(0, 3);	break;
						case 4: generateWave(1, 5);	break;
						case 5: generateWave(1, 4);	break;				
										}
						break;
						case 3:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 4);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(1, 6);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 4:switch (actualWave) {
						case 0: generateWave(0, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 4);	break;
						case 2: generateWave(2, 5);	break;
						case 3: generateWave(1, 7);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(1, 6);	break;				
										}
						break;
						case 5:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 6);	break;
						case 3: generateWave(1, 2);	break;
						case 4: generateWave(1, 6);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 6:switch (actualWave) {
						case 0: generateWave(0, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(2, 4);	break;
						case 5: generateWave(1, 6);	break;				
										}
						break;
						case 7:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 4);	break;
						case 2: generateWave(1, 7);	break;
						case 3: generateWave(0, 5);	break;
						case 4: generateWave(2, 4);	break;
						case 5: generateWave(0, 6);	break;				
										}
						break;
						case 8:switch (actualWave) {
						case 0: generateWave(1, 2);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(1, 4);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 9:switch (actualWave) {
						case 0: generateWave(1, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 1);	break;
						case 2: generateWave(2, 4);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(3, 4);	break;
						case 5: generateWave(1, 5);	break;				
										}
						break;
						case 10:switch (actualWave) {
						case 0: generateWave(1, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 1);	break;
						case 2: generateWave(1, 2);	break;
						case 3: generateWave(3, 0);	break;
						case 4: generateWave(1, 3);	break;
						case 5: generateWave(0, 3);	break;				
										}
						break;
						case 11:switch (actualWave) {
						case 0: generateWave(3, 1);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 1);	break;
						case 3: generateWave(1, 1);	break;
						case 4: generateWave(0, 3);	break;
						case 5: generateWave(1, 2);	break;				
										}
						break;
						case 12:switch (actualWave) {
						case 0: generateWave(3, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 2);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(3, 1);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 13:switch (actualWave) {
						case 0: generateWave(2, 2);
						firstWave = false;
								break;	
						case 1: generateWave(3, 1);	break;
						case 2: generateWave(0, 3);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(3, 3);	break;
						case 5: generateWave(0, 4);	break;				
										}
						break;
						case 14:switch (actualWave) {
						case 0: generateWave(1, 4);
						firstWave = false;
								break;	
						case 1: generateWave(2, 2);	break;
						case 2: generateWave(0, 3);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(3, 4);	break;
						case 5: generateWave(4, 1);	break;
						case 6: generateWave(1, 2);	break;
										}
						break;
						case 15:switch (actualWave) {
						case 0: generateWave(3, 0);
						firstWave = false;
								break;	
						case 1: generateWave(0, 4);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(1, 4);	break;
						case 4: generateWave(2, 2);	break;
						case 5: generateWave(4, 1);	break;
						case 6: generateWave(1, 5);	break;
						case 7: generateWave(0, 2);	break;
										}
						break;
						case 16:switch (actualWave) {
						case 0: generateWave(0, 5);
						firstWave = false;
								break;	
						case 1: generateWave(2, 2);	break;
						case 2: generateWave(1, 5);	break;
						case 3: generateWave(4, 0);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(3, 4);	break;
						case 6: generateWave(1, 1);	break;
										}
						break;
						case 17:switch (actualWave) {
						case 0: generateWave(1, 5);
						firstWave = false;
								break;	
						case 1: generateWave(2, 3);	break;
						case 2: generateWave(0, 6);	break;
						case 3: generateWave(3, 4);	break;
						case 4: generateWave(2, 2);	break;
						case 5: generateWave(3, 4);	break;
										}
						break;
						case 18:switch (actualWave) {
						case 0: generateWave(0, 6);
						firstWave = false;
								break;	
						case 1: generateWave(3, 1);	break;
						case 2: generateWave(4, 1);	break;
						case 3: generateWave(1, 5);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(0, 5);	break;
										}
						break;
						case 19:switch (actualWave) {
						case 0: generateWave(2, 5);
						firstWave = false;
								break;	
						case 1: generateWave(0, 5);	break;
						case 2: generateWave(1, 3);	break;
						case 3: generateWave(3, 1);	break;
						case 4: generateWave(2, 2);	break;
						case 5: generateWave(1, 4);	break;
						case 6: generateWave(2, 2);	break;
						case 7: generateWave(3, 1);	break;
										}
						break;
						case 20:switch (actualWave) {
						case 0: generateWave(0, 4);
						firstWave = false;
								break;	
						case 1: generateWave(1, 4);	break;
						case 2: generateWave(2, 2);	break;
						case 3: generateWave(3, 4);	break;
						case 4: generateWave(2, 1);	break;
						case 5: generateWave(1, 3);	break;
										}
						break;
						case 21:switch (actualWave) {
						case 0: generateWave(4, 1);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(3, 1);	break;
						case 4: generateWave(0, 2);	break;
						case 5: generateWave(1, 4);	break;
										}
						break;
						case 22:switch (actualWave) {
						case 0: generateWave(0, 3);
						firstWave = false;
								break;	
						case 1: generateWave(3, 3);	break;
						case 2: generateWave(1, 1);	break;
						case 3: generateWave(2, 5);	break;
						case 4: generateWave(0, 3);	break;
						case 5: generateWave(1, 5);	break;
										}
						break;
						case 23:switch (actualWave) {
						case 0: generateWave(4, 1);
						firstWave = false;
								break;	
						case 1: generateWave(0, 3);	break;
						case 2: generateWave(1, 2);	break;
						case 3: generateWave(3, 5);	break;
						case 4: generateWave(2, 3);	break;
						case 5: generateWave(1, 5);	break;
										}
						break;
						case 24:switch (actualWave) {
						case 0: generateWave(3, 1);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 3);	break;
						case 3: generateWave(4, 0);	break;
						case 4: generateWave(0, 5);	break;
						case 5: generateWave(1, 5);	break;				
										}
						break;
						case 25:switch (actualWave) {
						case 0: generateWave(1, 6);
						firstWave = false;
								break;	
						case 1: generateWave(3, 0);	break;
						case 2: generateWave(1, 6);	break;
						case 3: generateWave(0, 4);	break;
						case 4: generateWave(3, 2);	break;
						case 5: generateWave(1, 7);	break;
										}
						break;
						case 26:switch (actualWave) {
						case 0: generateWave(0, 3);
						firstWave = false;
								break;	
						case 1: generateWave(3, 2);	break;
						case 2: generateWave(1, 5);	break;
						case 3: generateWave(0, 3);	break;
						case 4: generateWave(2, 6);	break;
						case 5: generateWave(1, 5);	break;
										}
						break;
						case 27:switch (actualWave) {
						case 0: generateWave(1, 3);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(1, 4);	break;
						case 3: generateWave(3, 5);	break;
						case 4: generateWave(2, 6);	break;
						case 5: generateWave(1, 5);	break;				
						case 6: generateWave(0, 7);	break;				
										}
						break;
						case 28:switch (actualWave) {
						case 0: generateWave(3, 5);
						firstWave = false;
								break;	
						case 1: generateWave(1, 3);	break;
						case 2: generateWave(2, 2);	break;
						case 3: generateWave(3, 4);	break;
						case 4: generateWave(2, 4);	break;				
						case 5: generateWave(1, 5);	break;			
						case 6: generateWave(0, 3);	break;			
										}
						break;
						case 29:switch (actualWave) {
						case 0: generateWave(4, 1);
						firstWave = false;
								break;	
						case 1: generateWave(0, 10);	break;
						case 2: generateWave(2, 6);	break;
						case 3: generateWave(3, 0);	break;
						case 4: generateWave(1, 8);	break;
						case 5: generateWave(3, 6);	break;
						case 6: generateWave(0, 7);	break;
										}
						break;
						}
				}
				else
				{
					int paramGenSet = Player.getGeneratorSet();
					// This equals stage % 10. For example, stage 47 gives 47 - (47 - 7) = 7, so
					// stages 30, 40, 50 and so on reuse the same ten rows of genEnemyType.
					int paramStage = stage-(stage-(stage%10));
					int paramOrder = actualWave;
					// firstWave is true only while generateWave runs for wave 0 and is cleared
					// right after, so later waves past stage 29 always wait out WAVE_DELAY.
					if(paramOrder==0){firstWave=true;}
					// The same table entry is passed as both generateWave arguments. genEnemyType
					// must have an entry at [generator set][stage % 10][actualWave] for every wave
					// index below waves.length, or this access throws.
					generateWave(genEnemyType[paramGenSet][paramStage][paramOrder],genEnemyType[paramGenSet][paramStage][paramOrder]);
					firstWave=false;
				}
				// The reset happens whenever this branch runs, not only when a wave actually
				// spawned, so the delay restarts even for an unscripted wave index.
				generateWaveCounter = 0;
				actualWave++;
				// actualWave rises by exactly one per wave, so it meets waves.length exactly, and
				// this is the only place that ends generation after a normal run.
				if (actualWave == waves.length){
					allWavesGenerated = true;
				}
			
			}
		
		}else
		{
		 allWavesGenerated=true;
		}
	
	}

}
