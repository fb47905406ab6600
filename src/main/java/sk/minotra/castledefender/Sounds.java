/*
 * Index constants for two file-name tables. The MUSIC_* values index GAME_MUSIC_FILES, and the
 * SOUND_* values index GAME_SOUND_FILES, with SOUND_TOTAL equal to its 21 entries.
 */
package sk.minotra.castledefender;

public class Sounds {

	public static int MUSIC_MENU = 0;

	public static int MUSIC_GAME = 1;

	public static int MUSIC_WIN = 2;

	public static int MUSIC_LOST = 3;

	public static int SOUND_BOSS_ATTACK = 0;

	public static int SOUND_BOSS_DEATH_1 = 1;

	public static int SOUND_BOSS_DEATH_2 = 2;

	public static int SOUND_BOSS_ENTER = 3;

	public static int SOUND_FIRE_INVOKE = 4;

	public static int SOUND_FIRE_SHOT_1 = 5;

	public static int SOUND_FIRE_SHOT_2 = 6;

	public static int SOUND_SPELL_FIRE = 7;

	public static int SOUND_SPELL_ICE = 8;

	public static int SOUND_SPELL_POISON = 9;

	/**
	 * Both menu sounds map to move sounds: 10 is "menu-move1.wav" and 11 is "menu-move2.wav".
	 */
	public static int SOUND_MENU_POSITIVE = 10;

	public static int SOUND_MENU_NEGATIVE = 11;

	public static int SOUND_MONSTER_DEATH = 12;

	public static int SOUND_POISON_SHOT_1 = 13;

	public static int SOUND_POISON_SHOT_2 = 14;

	public static int SOUND_SHOT = 15;

	/**
	 * The four attack sounds, 16 to 19, map in order to the bat, club, flash and sword wall-hit
	 * files.
	 */
	public static int SOUND_BAT_ATTACK = 16;

	public static int SOUND_GOLEM_ATTACK = 17;

	public static int SOUND_GHOST_ATTACK = 18;

	public static int SOUND_ORC_ATTACK = 19;

	public static int SOUND_SHOP_PAY = 20;

	public static int SOUND_TOTAL = 21;

	public static final String[] GAME_MUSIC_FILES = {"/menu.mp3", "/game.mp3", "/win.mp3", "/lost.mp3"};

	/**
	 * Entry order must match the SOUND_* numbers; unlike the music paths, these names carry no
	 * leading slash.
	 */
	public static final String[] GAME_SOUND_FILES = {"boss-attack1.wav", "boss-death1.wav", "boss-death2.wav",
			"boss-enter1.wav", "fire-invoke1.wav", "fire-shot1.wav", "fire-shot2.wav", "fire-spell1.wav",
			"ice-spell1.wav", "poison-spell1-loop.wav", "menu-move1.wav", "menu-move2.wav", "monster-death1.wav",
			"poison-shot1.wav", "poison-shot2.wav", "shot31-silent.wav", "wall-hit-bat1.wav", "wall-hit-club1.wav",
			"wall-hit-flash1.wav", "wall-hit-sword1.wav", "pay.wav"};
}
