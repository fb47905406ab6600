/*
 * Plays music and sound effects through the MMAPI Manager. Each Play builds a fresh music Player
 * and Stop closes it, so one instance never holds more than one music Player; musicOn gates Play,
 * and SetMusicOn(false) stops the track. Effects live in two static tables that every instance
 * shares. getSfx fills sfxPlayers on first use or records the name in sfxFailed, and playSfx
 * reuses the prefetched Player, replacing it when it is busy or fails to start. Both music and
 * effects get their players from createPlayer, which picks the content type from the file ending.
 */
package sk.minotra.castledefender.fx;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Music and sound effects through MMAPI. An instance plays one music track at a time from its
 * play list (paths such as "/menu.mp3"); the effects are shared and static, loaded by file name
 * from the class-path root ("boss-attack1.wav" is "/boss-attack1.wav") and kept prefetched. A
 * file that fails to load or play is logged and skipped; an effect that failed to load is not
 * tried again.
 */
public class SoundManager
{
	private String[] playList;
	private Player musicPlayer;
	/**
	 * Off until the game turns it on (Common.changeMusic), so a resume does not start music that
	 * the stored setting has off.
	 */
	private boolean musicOn = false;

	/**
	 * Effect name to its prefetched Player.
	 */
	private static Hashtable sfxPlayers = new Hashtable();
	/**
	 * Effect names that failed to load.
	 */
	private static Hashtable sfxFailed = new Hashtable();

	public SoundManager()
	{
	}

	/**
	 * @param files music paths; Play's track indexes this list
	 */
	public void LoadPlayList(String[] files)
	{
		playList = files;
	}

	/**
	 * Stops the current track and, while music is on, plays track.
	 * @param track index in the play list
	 * @param loops -1 plays it for ever, 1 once, n times n
	 */
	public synchronized void Play(int track, int loops)
	{
		// Stopping comes before the musicOn check, so a Play while music is off still silences
		// whatever track was playing.
		Stop();
		if (!musicOn)
		{
			return;
		}
		if (playList == null || track < 0 || track >= playList.length)
		{
			System.out.println("SoundManager: no music track " + track);
			return;
		}
		Player p = createPlayer(playList[track]);
		if (p == null)
		{
			return;
		}
		try
		{
			// MMAPI rejects a loop count of 0, so 0 plays once, like 1; -1 and positive counts
			// pass through unchanged.
			p.setLoopCount(loops == 0 ? 1 : loops);
			p.start();
			// Kept only once start has succeeded, so a failed start leaves musicPlayer null and
			// Stop has nothing to release.
			musicPlayer = p;
		}
		catch (Exception e)
		{
			System.out.println("SoundManager: can't play " + playList[track] + ": " + e);
			p.close();
		}
	}

	/**
	 * Stops and releases the current track, if any.
	 */
	public synchronized void Stop()
	{
		if (musicPlayer != null)
		{
			try
			{
				musicPlayer.stop();
			}
			catch (Exception e)
			{
				System.out.println("SoundManager: can't stop music: " + e);
			}
			// Closed even when stop threw, and cleared so that a second Stop does nothing.
			musicPlayer.close();
			musicPlayer = null;
		}
	}

	/**
	 * Turning music off also stops the current track; turning it on starts none.
	 */
	public synchronized void SetMusicOn(boolean on)
	{
		musicOn = on;
		if (!on)
		{
			Stop();
		}
	}

	public boolean IsMusicOn()
	{
		return musicOn;
	}

	/**
	 * Prefetches every effect of the list.
	 */
	public static void LoadSfxList(String[] names)
	{
		// names must not be null; each entry goes through the same load-once path as preloadSfx.
		for (int i = 0; i < names.length; i++)
		{
			preloadSfx(names[i]);
		}
	}

	/**
	 * Loads and prefetches an effect, unless it is loaded already.
	 */
	public static synchronized void preloadSfx(String name)
	{
		getSfx(name);
	}

	public static void playSfx(String name)
	{
		playSfx(name, 1.0f);
	}

	/**
	 * Plays an effect once. An effect still playing starts again from its beginning.
	 * @param volume 0 (silent) to 1 (full)
	 */
	public static synchronized void playSfx(String name, float volume)
	{
		Player p = getSfx(name);
		if (p == null)
		{
			return;
		}
		if (p.getState() == Player.STARTED)
		{
			// A fresh player restarts the effect from its beginning.
			p.close();
			sfxPlayers.remove(name);
			// Reloads from the class path; if that fails, getSfx records the name as failed and
			// the effect is never tried again.
			p = getSfx(name);
			if (p == null)
			{
				return;
			}
		}
		try
		{
			setVolume(p, volume);
			p.start();
		}
		catch (Exception e)
		{
			System.out.println("SoundManager: can't play " + name + ": " + e);
			// Dropped, so the next play loads it afresh.
			p.close();
			sfxPlayers.remove(name);
		}
	}

	/**
	 * Stops an effect that is playing.
	 */
	public static synchronized void stopSfx(String name)
	{
		Player p = (Player) sfxPlayers.get(name);
		if (p != null && p.getState() == Player.STARTED)
		{
			try
			{
				p.stop();
			}
			catch (Exception e)
			{
				System.out.println("SoundManager: can't stop " + name + ": " + e);
			}
		}
	}

	private static Player getSfx(String name)
	{
		Player p = (Player) sfxPlayers.get(name);
		// A name in sfxFailed gets back the null p without the file being read again.
		if (p != null || sfxFailed.containsKey(name))
		{
			return p;
		}
		p = createPlayer("/" + name);
		if (p == null)
		{
			sfxFailed.put(name, name);
			return null;
		}
		sfxPlayers.put(name, p);
		return p;
	}

	private static void setVolume(Player p, float volume)
	{
		VolumeControl vc = (VolumeControl) p.getControl("VolumeControl");
		if (vc != null)
		{
			if (volume < 0)
			{
				volume = 0;
			}
			else if (volume > 1)
			{
				volume = 1;
			}
			// The clamped share becomes the 0..100 level of VolumeControl: 0.5 gives 50, 1.7 gives
			// 100. A player without that control keeps its current level.
			vc.setLevel((int) (volume * 100));
		}
	}

	/**
	 * A realized and prefetched player for a class-path file, or null (logged) when it can't be
	 * had.
	 */
	private static Player createPlayer(String path)
	{
		InputStream is = SoundManager.class.getResourceAsStream(path);
		if (is == null)
		{
			System.out.println("SoundManager: " + path + " not found");
			return null;
		}
		Player p = null;
		try
		{
			p = Manager.createPlayer(is, contentType(path));
			// Realizing and prefetching here, ahead of start, means playing an effect later does
			// not wait for loading. If either step throws, the half-built player is closed and
			// null is returned.
			p.realize();
			p.prefetch();
			return p;
		}
		catch (Exception e)
		{
			System.out.println("SoundManager: can't load " + path + ": " + e);
			if (p != null)
			{
				p.close();
			}
			return null;
		}
	}

	private static String contentType(String path)
	{
		// The check ignores case: "/Menu.MP3" gets audio/mpeg.
		String lower = path.toLowerCase();
		if (lower.endsWith(".mp3"))
		{
			return "audio/mpeg";
		}
		if (lower.endsWith(".wav"))
		{
			return "audio/x-wav";
		}
		// Unknown: the Manager works the type out itself.
		return null;
	}
}
