/*
 * Keeps the game's loaded sound effects and music tracks in static arrays, indexed by the integer
 * ids declared here, and checks the isSoundOn, isMusicOn and isVibroOn switches before playback or
 * vibration. Size the arrays with initSound and initMusic before addSound and addMusic fill the
 * slots. After that, the nested SoundFile and MusicFile wrappers act on those slots, and for
 * effects they keep per-slot flags for playing and looping. saveLoopingSound with
 * playLoopingSound, and saveRestoringFile with playRestoringFile, form pause and resume pairs: the
 * first call records and stops, the second restarts what was recorded. The dispose methods free
 * each slot and null it, so disposing twice does nothing the second time.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {

	/**
	 * A slot stays null until addSound or addMusic fills it, and becomes null again after dispose.
	 */
	private static Sound[] sound;
	private static Music[] music;
	
	/**
	 * Set by SoundFile.play and cleared by either SoundFile.stop overload.
	 */
	private static boolean[] isPlaySound;
	/**
	 * Set by SoundFile.loop, and read by saveLoopingSound to find which loops to stop.
	 */
	private static boolean[] isPlayLoopingSound;
	/**
	 * Marks loops that saveLoopingSound stopped, so that playLoopingSound can restart exactly
	 * those.
	 */
	private static boolean[] saveRestoreSound;
	



	/**
	 * The switches are read on every call, so turning one off blocks new calls but does not
	 * silence what is already playing. While isSoundOn is false, SoundFile.stop does nothing
	 * either.
	 */
	public static boolean isSoundOn = true;
	public static boolean isMusicOn = true;
	public static boolean isVibroOn = true;

	private SoundManager() {
	}
	public static void initSound(int r)
	{
		// r must be at least NUMBER_SOUND_FILE, because saveLoopingSound, playLoopingSound and
		// disposeSound walk every index from 0 to 32.
		sound = new Sound[r];
		isPlaySound = new boolean[r]; for (int i = 0; i < r; i++) isPlaySound[i]=false;
		isPlayLoopingSound = new boolean[r]; for (int i = 0; i < r; i++) isPlayLoopingSound[i]=false;
		saveRestoreSound = new boolean[r]; for (int i = 0; i < r; i++) saveRestoreSound[i]=false;

	}
	public static void initMusic(int r)
	{
		// r must be at least NUMBER_MUSIC_FILE, because disposeMusic walks indexes 0 to 10.
		music = new Music[r];
	}
	public static void addSound(Sound s, int id)
	{
		// The id must be below the size given to initSound. Adding to a filled id replaces the
		// reference without disposing the earlier Sound.
		sound[id] = s;
	}
	public static void addMusic(Music m, int id)
	{
		music[id] = m;
	}
	
	/**
	 * Equals the count of the SOUND_ ids 0 to 32, and serves as the loop bound for the bulk sound
	 * methods.
	 */
	public static final byte NUMBER_SOUND_FILE = 33;
	public static final int SOUND_CLICK = 0;
	public static final int SOUND_PLANE_MACHINE_GUN = 1;
	public static final int SOUND_CRASH_AERO_DELTA = 2;
	public static final int SOUND_CRASH_BIRD = 3;
	public static final int SOUND_CRASH_ROCKET = 4;
	public static final int SOUND_ROCKET = 5;
	public static final int SOUND_BOOST = 6;
	public static final int SOUND_PLANE_BULLET = 7;
	public static final int SOUND_CRASH_ZEPPELIN = 8;
	public static final int SOUND_CRASH_CLOUD = 9;
	public static final int SOUND_CRASH_PLANE_BOOM = 10;
	public static final int SOUND_BOSS_HELICOPTER = 11;
	public static final int SOUND_BONUS = 12;
	public static final int SOUND_CRASH_HELICOPTER = 13;
	public static final int SOUND_METEOR = 14;
	public static final int SOUND_BEAT = 15;
	public static final int SOUND_ANTI_BONUS = 16;
	public static final int SOUND_CRASH_SIDEWALL = 17;
	public static final int SOUND_STAR = 18;
	public static final int SOUND_CRASH_THUNDERCLOUD = 19;
	public static final int SOUND_CRASH_TORNADO = 20;
	public static final int SOUND_CRASH_WINDSURFER = 21;
	public static final int SOUND_COIN_COMPLETE = 22;
	public static final int SOUND_HELICOPTER = 23;
	public static final int SOUND_AIM = 24;
	public static final int SOUND_CRASH_PLANE_PICK = 25;
	public static final int SOUND_CRASH_THUNDERCLOUD_ELECTRIC = 26;
	public static final int SOUND_CHECKPOINT = 27;
	public static final int SOUND_FUEL = 28;
	public static final int SOUND_OVERHEATING = 29;
	public static final int SOUND_FLASH = 30;
	public static final int SOUND_BOSS_MACHINE_GUN = 31;
	public static final int SOUND_BOSS_LASER = 32;
	
	//MUSIC
	
	public static final byte NUMBER_MUSIC_FILE = 11;
	/**
	 * Together with MUSIC_FON_GAME (1 to 5), MUSIC_BOSS (6) and ids 7 to 10, these fill all 11
	 * slots counted by NUMBER_MUSIC_FILE.
	 */
	public static final int MUSIC_FON_MENU = 0;
	public static final int[] MUSIC_FON_GAME = {1, 2, 3, 4, 5};
	public static final int MUSIC_PLANE_PLANE1 = 7;
	public static final int MUSIC_PLANE_ISTRIB = 8;
	
	public static final int MUSIC_BOSS = 6;
	public static final int MUSIC_BOSS_ISTRIB = 9;	
	public static final int MUSIC_PLANE_KUKURUZNIK = 10;

	
	
	/**
	 * -1 means no track is waiting to be resumed.
	 */
	public static int pRestoreIDFile = -1;

	/**
	 * The id is kept even when its track is missing or music is off. In that case nothing is
	 * paused, and playRestoringFile resumes it only once its track is loaded.
	 */
	public static void saveRestoringFile(int id)
	{
		// Passing -1 clears any saved id without pausing anything.
		pRestoreIDFile = id;
			
		if (pRestoreIDFile != -1) //сохран€ем текущую музыку
			if (music[pRestoreIDFile] != null)
				MusicFile.pause(pRestoreIDFile);
	}
	public static void playRestoringFile()
	{
		// Looping is forced on before playing, so the track always resumes as a loop. If isMusicOn
		// is false, setLooping and play do nothing, yet the id is still cleared.
		if (pRestoreIDFile != -1 && music[pRestoreIDFile] != null)
		{
			MusicFile.setLooping(pRestoreIDFile, true);
			MusicFile.play(pRestoreIDFile, Data.volume);
			pRestoreIDFile = -1;
		}
	}
	public static void saveLoopingSound()
	{
		// Example: if SOUND_HELICOPTER (23) is looping, this stops it and moves its flag from
		// isPlayLoopingSound to saveRestoreSound. A second call then finds nothing looping and
		// leaves the saved mark in place.
		for (int i = 0; i < SoundManager.NUMBER_SOUND_FILE; i++) {
			if (SoundManager.isPlayLoopingSound[i])
			{
				SoundManager.sound[i].stop();
				SoundManager.saveRestoreSound[i] = true;
				SoundManager.isPlayLoopingSound[i] = false;
			}
		}	
	}
	public static void playLoopingSound()
	{
		for (int i = 0; i < SoundManager.NUMBER_SOUND_FILE; i++) {
			if (SoundManager.saveRestoreSound[i])
			{

				// Calls Sound.loop directly rather than SoundFile.loop, so isSoundOn is not
				// checked here, and the new instance id is not kept.
				SoundManager.sound[i].loop();
				SoundManager.isPlayLoopingSound[i] = true;
				SoundManager.saveRestoreSound[i] = false;
			}
		}	
	}


	
	public static void playVibration(int time)
	{
		// libGDX takes the duration in milliseconds.
		if (isVibroOn)
			Gdx.input.vibrate(time);
	}
	public static void disposeMusic()
	{
		// Slots that are empty or already disposed are skipped inside MusicFile.dispose.
		for (int i = 0; i < SoundManager.NUMBER_MUSIC_FILE; i++) {
			MusicFile.dispose(i);
		}
	}
	public static void disposeSound()
	{
		for (int i = 0; i < SoundManager.NUMBER_SOUND_FILE; i++) {
			SoundFile.dispose(i);
		}
	}
	
	public static class SoundFile {

		private SoundFile() {
			// Utility class.
		}

		/**
		 * Returns the instance id from Sound.play, or 0 when sound is off. Callers pass that value
		 * back into setPitch or stop(id, extId).
		 */
		public static long play(int id){
			if (isSoundOn){
				long r = sound[id].play();
				isPlaySound[id] = true;
				return r;
			}
			else
				return 0;
		}
		public static void setPitch(int id, long extId, float pitch){
			if (isSoundOn){
				sound[id].setPitch(extId, pitch);
			}
		}
		/**
		 * Stops only the one instance, but clears both flags for the whole slot.
		 */
		public static void stop(int id, long extId ){
			if (isSoundOn){
				sound[id].stop(extId);
				if (isPlaySound[id]) isPlaySound[id] = false;
				if (isPlayLoopingSound[id]) isPlayLoopingSound[id] = false;
			}
		}
		/**
		 * Sound.stop() with no argument stops every instance of this slot.
		 */
		public static void stop(int id){
			if (isSoundOn){
				sound[id].stop();
				if (isPlaySound[id]) isPlaySound[id] = false;
				if (isPlayLoopingSound[id]) isPlayLoopingSound[id] = false;
			}
		}
		/**
		 * Setting the looping flag is what lets saveLoopingSound find and pause this sound later.
		 */
		public static long loop(int id, boolean pitchbaseend){
			if (isSoundOn){
				long r = sound[id].loop();
				isPlayLoopingSound[id] = true;
				return r;
			}
			else
				return 0;
		}
		
		/**
		 * The array null check covers a call made before initSound.
		 */
		public static void dispose(int id){
			if (sound != null && sound[id] != null)
			{
				sound[id].dispose();
				sound[id] = null;
			}
		}
		
		
		
	}
	/**
	 * The plain methods check isMusicOn. The ForPlane variants check isSoundOn instead, so the
	 * same music slots can follow the effects switch. When the switch is off, the getters return 0
	 * or false whatever the track is really doing.
	 */
	public static class MusicFile {

		private MusicFile() {
			// Utility class.
		}

		public static void play(int id, float volume){
			if (isMusicOn){
				music[id].play();
				// The volume is applied after play starts.
				music[id].setVolume(volume);
			}
		}
		public static void playForPlane(int id, float volume){
			if (isSoundOn){
				music[id].play();
				music[id].setVolume(volume);
			}
		}
		public static void stop(int id){
			if (isMusicOn){
				music[id].stop();
			}
		}
		public static void stopForPlane(int id){
			if (isSoundOn){
				music[id].stop();
			}
		}
		public static void stop(int id, boolean shopAvtostop){
			// When shopAvtostop is true, the track is stopped even while isMusicOn is false.
			if (isMusicOn || shopAvtostop){
				music[id].stop();;
			}
		}
		public static float getPosition(int id) {
			if (isMusicOn){
				return music[id].getPosition();
			} else return 0;
		}
		public static boolean isLooping(int id){
			if (isMusicOn){
				return music[id].isLooping();
			} else return false;
		}
		public static boolean isPlaying(int id){
			if (isMusicOn){
				return music[id].isPlaying();
			} else return false;
		}
		public static boolean isPlayingForPlane(int id){
			if (isSoundOn){
				return music[id].isPlaying();
			} else return false;
		}

		public static void pause(int id){
			if (isMusicOn){
				music[id].pause();
			}
		}
		public static void setLooping(int id, boolean loop){
			if (isMusicOn){
				music[id].setLooping(loop);
				music[id].setLooping(loop);
			}
		}
		public static void setLoopingForPlane(int id, boolean loop){
			if (isSoundOn){
				music[id].setLooping(loop);
				music[id].setLooping(loop);
			}
		}
		public static void setVolume(int id, float volume){
			if (isMusicOn){
				music[id].setVolume(volume);
			}
		}
		public static void setVolumeForPlane(int id, float volume){
			if (isSoundOn){
				music[id].setVolume(volume);
			}
		}
		public static void dispose(int id){
			// Disposal ignores both switches, so tracks are freed even while music is off.
			if (music != null && music[id] != null)
			{
				music[id].dispose();
				music[id] = null;
			}
		}
	}
}
