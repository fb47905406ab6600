package sk.minotra.castledefender;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.castledefender.screen.IScreen;

 /**
  * Draws the enemy layer, enemy shots, corpses, spell bar, frost and poison effects for the game
  * screen. The painting methods also advance some animation counters, so painting more or less
  * often changes animation speed.
  */
 public class ScreenGame implements IScreen {
  
     private int[] enemyShotX;
     private int[] enemyShotY;
     private int[] enemyShotType;
	 private int MAX_LAYERS;
	 private int INT_NULL;
	 private int playerMana;
	 private int enemyW;
	 private int enemyH;
	 private int MAX_ENEMIES;
	 private int[] generateX;
	 private int[] explosionParticlesFrame;
	 private int[][] enemyAtackCounter;
	 private int[][] corpseType;
	 private int[][] enemyType;
	 private int[][] enemyState;
	  private int STATE_WALK;
	  private int STATE_WAIT;
	  private int STATE_HIDE;
	 private int[][] enemyFrostCounter;
     private int[][] enemyPoisonCounter;
     private int[] frameSequence;
     public int enemyFrame;
     public int updateCounter;
	 private int[][] enemyHealth;
	   private int[][] corpseX;
	  private int[][] corpseY;
	  private int MAX_CORPSES;
	  private int[][] corpseFrame;
	  private int[] spellCounter;
	  private int[] spellH;
	  private int enemy_orc_death;
	  private int enemy_golem_death;
	  private int enemy_bat_death;
	  private int enemy_ghost_death;
	 private int[][] enemyX;
	 private int[][] enemyY;
	 private int enemy_orc_attack;
	 private int enemy_ghost_attack;
	 private int enemy_bat_attack;
	 private int enemy_golem_attack;
	 private int enemy_orc;
	 private int enemy_ghost;
	 private int enemy_golem;
	 private int enemy_bat;
	 private int[] spellSelectorAnimation;
	private int cannonWalkFrame;
	private int MAX_POISONS;
	private int MAX_FROST;
	private int [] poisonX;
	private int [] frostX;
	private int [] poisonY;
	private int [] frostY;
	   private int[] cloudFrame;
	   private int[] cloudX;
	   private int[] cloudY;
	   private int[] frostCloudFrame;
	   private int[] frostCloudX;
	   private int[] frostCloudY;
	  Sprite spr;
	  Sprite sprCannon;

		public void paintEnemies(Graphics g) {

			 for (int i = 0; i < MAX_LAYERS; i++) {
			      for (int j = 0; j < MAX_ENEMIES; j++) {
		// kreslenie nepriatela
				if (enemyX[i][j] != INT_NULL){
					spr = null;
					sprCannon = null;
					int frame = 0;
				if (enemyFrostCounter[i][j] == 0 ) {



		// Type 4 is measured from sprite 46 at double width. All other types use the ghost sprite
		// width, which centres every non-cannon enemy.
		if(enemyType[i][j] ==4)
		enemyW = (Resources.resSprs[46].getWidth()) << 1;
else enemyW = Resources.resSprs[enemy_ghost].getWidth();
			if (enemyState[i][j] == STATE_WALK) {
				if(enemyType[i][j] ==2) {
				spr = Resources.resSprs[enemy_ghost];
				// Gives frames 0..3, each held for 4 updates. Adding i and j offsets the phase so
				// neighbouring enemies don't animate in step. Example: updateCounter 10, i 0, j 1
				// gives 11 % 16 = 11, then 11 >> 2 = frame 2.
				frame = ((updateCounter + j + i) % 16) >> 2;
				} else
	// kresli nepriatela
				if(enemyType[i][j] ==1 ) {
				spr = Resources.resSprs[enemy_orc];
				// The index wraps at 6, so frameSequence needs at least 6 entries.
				frame = frameSequence[(enemyFrame + j + i) % 6];
				 }else
	if(enemyType[i][j] ==0 ) {
// Falls back to the orc sprite when the bat sprite was not loaded.
if(Resources.resSprs[enemy_bat]!=null)
				spr = Resources.resSprs[enemy_bat];
else spr = Resources.resSprs[enemy_orc];
				// Gives frames 0..3, each held for 2 updates, twice the ghost's rate.
				frame = ((updateCounter + j + i) % 8) >> 1;
				  }else
	if(enemyType[i][j] ==3 ) {
			if(Resources.resSprs[enemy_golem]!=null)
				spr = Resources.resSprs[enemy_golem];
else spr = Resources.resSprs[enemy_orc];				 			frame = frameSequence[(enemyFrame + j + i) % 6];
				}


		// Type 4 is painted here and not by the shared code below. The body sprite 46 is centred
		// on enemyX, with sprite 47 ending at its left edge and sprite 48 starting at its right
		// edge.
		if(enemyType[i][j] ==4 ) {
			spr = Resources.resSprs[46];
			frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(cannonWalkFrame);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(cannonWalkFrame);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		// The cannon walk frame cycles 0, 1, 2 and advances on every 4th update. It is one field
		// for all cannons and is advanced once for each walking cannon painted.
		if(updateCounter%4==0) {
			if(cannonWalkFrame <2)
			cannonWalkFrame++;
			else cannonWalkFrame =0;
		}
			}


		} // state_walk




				else
				if (enemyState[i][j] == STATE_WAIT) {
				if(enemyType[i][j] ==2) {
				spr = Resources.resSprs[enemy_ghost];
				frame = ((updateCounter + j + i) % 16) >> 2;
				}else
	// kresli nepriatela
				if(enemyType[i][j] ==1 ) {
				spr = Resources.resSprs[enemy_orc];
				frame = 0;
				 }else
	if(enemyType[i][j] ==0 ) {
	if(Resources.resSprs[enemy_bat]!=null)
				spr = Resources.resSprs[enemy_bat];
else spr = Resources.resSprs[enemy_orc];
				frame = ((updateCounter + j + i) % 8) >> 1;
				  }else
	if(enemyType[i][j] ==3 ) {
	if(Resources.resSprs[enemy_golem]!=null)
				spr = Resources.resSprs[enemy_golem];
else spr = Resources.resSprs[enemy_orc];
			 			frame = 0;
		}else
		if(enemyType[i][j] ==4 ) {
			spr = Resources.resSprs[46];
			frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
			}
			} else if (enemyState[i][j] == STATE_HIDE) {

				if(enemyType[i][j] ==2) {
				spr = Resources.resSprs[enemy_ghost];
				frame = ((updateCounter + j + i) % 16) >> 2;
				}else
	// kresli nepriatela
				if(enemyType[i][j] ==1 ) {
				spr = Resources.resSprs[enemy_orc];
				frame = 0;
				 }else
	if(enemyType[i][j] ==0 ) {
	if(Resources.resSprs[enemy_bat]!=null)
				spr = Resources.resSprs[enemy_bat];
else spr = Resources.resSprs[enemy_orc];
				frame = ((updateCounter + j + i) % 8) >> 1;
				  }else
	if(enemyType[i][j] ==3 ) {
	if(Resources.resSprs[enemy_golem]!=null)
				spr = Resources.resSprs[enemy_golem];
else spr = Resources.resSprs[enemy_orc];
			 			frame = 0;
		}else
			if(enemyType[i][j] ==4 ) {
			spr = Resources.resSprs[46];
			frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		}

			} else {
	// anim.utok




		if(enemyType[i][j] ==2) {
		spr = Resources.resSprs[enemy_ghost_attack];
		frame =  enemyAtackCounter[i][j];
		}else
	// anim.utok
		if(enemyType[i][j] ==1 ) {
		spr = Resources.resSprs[enemy_orc_attack];
		frame = enemyAtackCounter[i][j];
			  }else
	if(enemyType[i][j] ==0 ) {
	if(Resources.resSprs[enemy_bat_attack]!=null)
		spr = Resources.resSprs[enemy_bat_attack];
	else spr = Resources.resSprs[enemy_orc_attack];
				frame = enemyAtackCounter[i][j];
				  }else
	if(enemyType[i][j] ==3 ) {
	if(Resources.resSprs[enemy_golem_attack]!=null)
		spr = Resources.resSprs[enemy_golem_attack];
		else spr = Resources.resSprs[enemy_orc_attack];
				frame = enemyAtackCounter[i][j];
				  }else
					if(enemyType[i][j] ==4 ) {
					spr = Resources.resSprs[46];
					frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		}

			}

				// Cannons are already painted inside their branches. The orc is shifted a further
				// enemyW / 5 to the left of centre.
				if(enemyType[i][j]!=4) {
				spr.setFrame(frame);
				if (enemyType[i][j] ==1)
				spr.setPosition(enemyX[i][j]-(enemyW>>1)- (enemyW /5), enemyY[i][j]- (enemyH>>1));
				else 					spr.setPosition(enemyX[i][j]-(enemyW>>1), enemyY[i][j]- (enemyH>>1));
				spr.paint(g);
				 }
			}  else {
					// nepriatel zamrznuty
		if(enemyType[i][j] ==1)
			g.drawImage(Resources.resImgs[9], enemyX[i][j], enemyY[i][j], 96);
				else
		if(enemyType[i][j] ==2)
							g.drawImage(Resources.resImgs[10], enemyX[i][j], enemyY[i][j], 96);
				else

	if(enemyType[i][j] ==0 ) {
if(Resources.resImgs[11]!=null)
	g.drawImage(Resources.resImgs[11], enemyX[i][j], enemyY[i][j], 96);
else			g.drawImage(Resources.resImgs[9], enemyX[i][j], enemyY[i][j], 96);
			  }else
	if(enemyType[i][j] ==3 ) {
if(Resources.resImgs[12]!=null)
	g.drawImage(Resources.resImgs[12], enemyX[i][j], enemyY[i][j], 96);
else				g.drawImage(Resources.resImgs[9], enemyX[i][j], enemyY[i][j], 96);
				  }else
				if(enemyType[i][j] ==4) {
        spr = Resources.resSprs[46];
					frame = 0;
		int cannonBodyW= spr.getWidth();
	sprCannon = Resources.resSprs[47];
	sprCannon.setFrame(0);
		sprCannon.setPosition(enemyX[i][j]-(cannonBodyW>>1)-sprCannon.getWidth(), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		sprCannon = Resources.resSprs[48];
		sprCannon.setFrame(0);
	sprCannon.setPosition(enemyX[i][j]+(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
  		sprCannon.paint(g);
		spr.setFrame(frame);
		spr.setPosition(enemyX[i][j]-(cannonBodyW>>1), enemyY[i][j]- (enemyH>>1));
	    spr.paint(g);
		}

				}
				int thisEnemyActualHealth=enemyHealth[i][j];
				int thisEnemyMaxHealth=getEnemyHealth(enemyType[i][j]);
				// Integer percentage of remaining health. Example: health 30 of 80 gives 30 * 1000
				// / 80 = 375, then 100 * 375 / 1000 = 37. getEnemyHealth must not return 0 for
				// this type, or the division throws.
				int thisEnemyHealthPercentage=(thisEnemyActualHealth*1000/thisEnemyMaxHealth);
				thisEnemyHealthPercentage=100*thisEnemyHealthPercentage/1000;

				int thisEnemyHealthMaxWidth=1;

				if (Resources.resSprs[6]!=null) {
					thisEnemyHealthMaxWidth=Resources.resSprs[6].getWidth();
				}

				// Converts the percentage to a fill width. Example: bar 20 px at 37% gives 20 *
				// 1000 / 100 = 200, then 200 * 37 / 1000 = 7 px.
				int thisEnemyActualHealthInPixels=((thisEnemyHealthMaxWidth*1000)/(100));
				thisEnemyActualHealthInPixels=thisEnemyActualHealthInPixels*thisEnemyHealthPercentage/1000;

				// The normal bar appears only when the enemy is damaged and not poisoned. A
				// poisoned enemy always shows the poison bar (sprite 123), even at full health.
				// Frame 0 is the empty bar and frame 1 is the fill, clipped to the computed width
				// from 2 px inside the left edge.
				if (enemyHealth[i][j] < getEnemyHealth(enemyType[i][j]) && enemyPoisonCounter[i][j] ==0) {
				Resources.resSprs[6].setFrame(0);
				Resources.resSprs[6].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[6].paint(g);
				g.setClip(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1)+2, enemyY[i][j]-(enemyH>>1), thisEnemyActualHealthInPixels, MainCanvas.HEIGHT);
				Resources.resSprs[6].setFrame(1);
				Resources.resSprs[6].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[6].paint(g);
				// Restores the full-screen clip so later painting is not cut to the bar.
				g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);
				} else if (enemyPoisonCounter[i][j] > 0) {

				Resources.resSprs[123].setFrame(0);
				Resources.resSprs[123].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[123].paint(g);
				g.setClip(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1)+2, enemyY[i][j]-(enemyH>>1), thisEnemyActualHealthInPixels, MainCanvas.HEIGHT);
				Resources.resSprs[123].setFrame(1);
				Resources.resSprs[123].setPosition(enemyX[i][j]-(Resources.resSprs[6].getWidth()>>1), enemyY[i][j]-(enemyH>>1));
				Resources.resSprs[123].paint(g);
				g.setClip(0,0,MainCanvas.WIDTH,MainCanvas.HEIGHT);

				}
				}
			}
		}
		}

		public void paintEnemyShots(Graphics g) {

			// Walks a fixed 100 slots, so the shot arrays need at least 100 entries.
			for (int i = 0; i < 100; i++) {
      if (enemyShotX[i] != INT_NULL) {
	 if(enemyShotType[i]==2)
		g.drawImage(Resources.resImgs[14], enemyShotX[i], enemyShotY[i], 96);
	else if (enemyShotType[i]==4) {
    	Resources.resSprs[49].setFrame(0);
		Resources.resSprs[49].setPosition(enemyShotX[i]-(Resources.resSprs[49].getWidth()>>1), enemyShotY[i]);
		Resources.resSprs[49].paint(g);

 	// Particles are drawn only while the frame is 0, raised by half the shot height times (frame +
 	// 1).
 	if (explosionParticlesFrame[i]<1) {
    	Resources.resSprs[50].setFrame(explosionParticlesFrame[i]);
		Resources.resSprs[50].setPosition(enemyShotX[i]-(Resources.resSprs[50].getWidth()>>1), enemyShotY[i]-((Resources.resSprs[49].getHeight()>>1)*(explosionParticlesFrame[i]+1)));
	Resources.resSprs[50].paint(g);
	} }
	// The counter moves on every 2nd update and falls back from 4 to 2, so it stays above 1 and
	// the particles are not shown again. This runs for every active shot, not only type 4.
	if (explosionParticlesFrame[i]>3)
	explosionParticlesFrame[i]=2;
	else if (updateCounter%2==0)
	explosionParticlesFrame[i]=explosionParticlesFrame[i]+1;
      }
}
}


//mrtvoly
		public void paintCorpses(Graphics g) {

for (int i = 0; i < MAX_LAYERS; i++) {
 // Corpses are painted from the last slot to the first, so lower slots end up on top.
 for (int j = (MAX_CORPSES) - 1; j >= 0; j--) {
  if (corpseX[i][j] != INT_NULL) {

	if(corpseType[i][j] ==4)
		enemyW = (Resources.resSprs[46].getWidth()) << 1;
else enemyW = Resources.resSprs[enemy_ghost].getWidth();
		  spr = null;
	  if(corpseType[i][j] ==2)
 spr = Resources.resSprs[enemy_ghost_death];
	else
	if(corpseType[i][j] ==1)
 spr = Resources.resSprs[enemy_orc_death];
	else
	if(corpseType[i][j] ==0) {
	if(Resources.resSprs[enemy_bat_death]!=null)
 spr = Resources.resSprs[enemy_bat_death];
else spr = Resources.resSprs[enemy_orc_death];

 			}else
if(corpseType[i][j] ==3) {
if(Resources.resSprs[enemy_golem_death]!=null)
spr = Resources.resSprs[enemy_golem_death];
else spr = Resources.resSprs[enemy_orc_death];
 			}else

 if(corpseType[i][j] ==4)
 spr = Resources.resSprs[120];
	else
spr = Resources.resSprs[enemy_orc_death];

	// Each animation frame lasts 2 counts, and the corpse stops being drawn after frame 3, once
	// corpseFrame reaches 8.
	if (corpseFrame[i][j]/2 <= 3) {
	spr.setFrame(corpseFrame[i][j]/2);
	if(corpseType[i][j]==1)
	spr.setPosition(corpseX[i][j]-(enemyW>>1)- (enemyW/5), corpseY[i][j]-(enemyH>>1));
	else spr.setPosition(corpseX[i][j]-(enemyW>>1), corpseY[i][j]-(enemyH>>1));
	spr.paint(g);

	}

  }
 }
		}
		}

public void paintSpells(Graphics g) {
spr =Resources.resSprs[68];
	Sprite sprD = Resources.resSprs[73];
	Sprite sprNum = Resources.resSprs[71];
	Sprite sprSel = Resources.resSprs[80];
	for (int i=0; i<3; i++) {

	// A slot is shown only when the spell is owned and its stage (LOCKED entry i + 12) has been
	// reached.
	if (Player.getSpellStatus(i)>0 && ShopItems.LOCKED[i+12] <= Player.getStage()) {

	// The selector animates only when the spell is off cooldown and affordable. It counts down
	// every 2nd update and stops at 0.
	if (spellCounter[i]<136 && spellCounter[i]==0 && Player.getSpellStatus(i)>0 && playerMana>=Player.getManaCost(i)) {

	int selectorOffset = sprSel.getWidth() - spr.getWidth();

	if (spellSelectorAnimation[i]>0) {

	sprSel.setFrame(spellSelectorAnimation[i]);
	// Slots sit at (iconWidth + 2) * i + 2, and the wider selector is centred over its slot.
	// Example: icon 30 px gives slot 1 at x 34.
	sprSel.setPosition(((spr.getWidth()+2)*i) + 2 - (selectorOffset>>1), MainCanvas.HEIGHT - spr.getHeight() - 5 );
	sprSel.paint(g);
	if (updateCounter%2==0)
	spellSelectorAnimation[i]--;
	}
	}

	sprD.setFrame(i);
	sprD.setPosition(((spr.getWidth()+2)*i) + 2, MainCanvas.HEIGHT - spr.getHeight() - 2);
	sprD.paint(g);
	if (spellCounter[i]<136 && spellCounter[i]>0) {
	// During cooldown (counter 1..135) the clip shows only the bottom spellH[counter] pixels of
	// the icon. spellH therefore needs at least 136 entries.
	g.setClip(0, MainCanvas.HEIGHT - 2 - (spr.getHeight() - spellH[spellCounter[i]]), MainCanvas.WIDTH, spr.getHeight());
	}
	// The coloured icon covers the dimmed one only when mana is sufficient.
	if (Player.getSpellStatus(i)>0 && ShopItems.LOCKED[i+12] <= Player.getStage() && playerMana>=Player.getManaCost(i)) {

	spr.setFrame(i);

	spr.setPosition(((spr.getWidth()+2)*i) + 2, MainCanvas.HEIGHT - spr.getHeight() - 2);
	spr.paint(g);
	}
	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

	sprNum.setFrame(i + 3);
	sprNum.setPosition((i+1)*spr.getWidth() + 1 - sprNum.getWidth(), MainCanvas.HEIGHT - 3 - sprNum.getHeight());
	// Key number hints are hidden when touch input is active.
	if (!MainCanvas.touchActivated)
	sprNum.paint(g);
	}
	}
}
public void paintFrost(Graphics g) {

	for (int i = 0; i < MAX_FROST; i++) {
	if (frostX[i] != INT_NULL) {
	// frostX and poisonX hold indexes into generateX, not pixel coordinates.
	g.drawImage(Resources.resImgs[32], generateX[frostX[i]], frostY[i], 96);
// stlp
	int y = frostY[i] - (Resources.resSprs[121].getHeight()>>1);

	// Stacks 4 column segments upward, starting half a cloud height above frostY.
	for (int f=0; f<4; f++) {
	y = y - Resources.resSprs[82].getHeight();
	Resources.resSprs[82].setFrame(f);
	Resources.resSprs[82].setPosition(generateX[frostX[i]], y);
	Resources.resSprs[82].paint(g);
	}
	}

// guza

	if (frostCloudX[i] != INT_NULL) {
	Resources.resSprs[121].setFrame(frostCloudFrame[i]);
	Resources.resSprs[121].setPosition(generateX[frostCloudX[i]] - (Resources.resSprs[121].getWidth()>>1), frostCloudY[i] - (Resources.resSprs[121].getHeight()>>1));
	Resources.resSprs[121].paint(g);
	}
	}

}
public void paintPoison(Graphics g) {

	for (int i = 0; i < MAX_POISONS; i++) {
	if (poisonX[i] != INT_NULL)
	g.drawImage(Resources.resImgs[8], generateX[poisonX[i]], poisonY[i], 96);
	// The cloud arrays use the poison slot index, so they need MAX_POISONS entries.
	if (cloudX[i] != INT_NULL) {
	Resources.resSprs[122].setFrame(cloudFrame[i]);
	Resources.resSprs[122].setPosition(generateX[cloudX[i]] - (Resources.resSprs[122].getWidth()>>1), cloudY[i] - (Resources.resSprs[122].getHeight()>>1));
	Resources.resSprs[122].paint(g);

	}
	}
}

}
