/*
 * Loads every sound effect and the looping background music when the class is first used, and
 * gates playback on two mute flags read from and written back to GameData's switches. All public
 * methods are static and reach the single instance through getInstance(), so the first call to any
 * of them runs the constructor, which reads ResourcesManager's activity, engine and context.
 * Effects go through playSound, which drops the call while sounds are muted. Muting sound also
 * zeroes every effect's volume, while muting music never stops the track, so callers pause it
 * themselves.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
	/* Singleton */
	private static final SFXManager INSTANCE = new SFXManager();

	public static SFXManager getInstance() {
		return INSTANCE;

	}

	/**
	 * True means muted; the constructor overwrites both from the stored switches, where a switch
	 * of true means unmuted.
	 */
	public boolean mSoundsMuted = true, mMusicMuted = true;

	/**
	 * One sound per weapon index, loaded from weapon0.ogg through weapon16.ogg, so
	 * playsWeaponSound accepts indices 0 to 16.
	 */
	private static Sound[] sWeaponSound;
	private static Sound mClick;
	private static Sound mShopuseSound;
	private static Sound mShoppurchaseSound;
	private static Sound mZombiehitSound;
	private static Sound mBombSound;
	private static Sound mBrakeSound;
	private static Sound mCoinSound;
	private static Sound mShellSound;
	private static Music mMusic;

	public SFXManager() {

		// Assigned here: INSTANCE is created before the static field initializers below it run
		sWeaponSound = new Sound[17];

		final SoundManager soundManager = new SoundManager();

		// 所有的音效
		SoundFactory.setAssetBasePath("sfx/");

		// If a load throws, the error is logged and every load after it in this block is skipped,
		// so those fields stay null.
		try {
			int len = sWeaponSound.length;
			for (int i = 0; i < len; ++i)
				sWeaponSound[i] = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager
						.getInstance().activity, "weapon" + i + ".ogg");
			mClick = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"click.ogg");
			mShopuseSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"shopuse.ogg");
			mShoppurchaseSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"shoppurchase.ogg");
			mZombiehitSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"zombiehit.ogg");
			mBombSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"bomb.ogg");
			mBrakeSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"brake.ogg");
			mCoinSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"coin.ogg");
			mShellSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity,
					"shell.ogg");
			MusicFactory.setAssetBasePath("sfx/");
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(),
					ResourcesManager.getInstance().activity, "music.ogg");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// GameData is initialised before its switches are read just below.
		GameData.getInstance().init(ResourcesManager.getInstance().context);

		if (GameData.getInstance().getmMusicSwitch())
			mMusicMuted = false;
		else
			mMusicMuted = true;

		if (GameData.getInstance().getmSoundSwitch())
			mSoundsMuted = false;
		else
			mSoundsMuted = true;

	}

	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}

	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	/**
	 * Pauses whatever the mute state is; setMusicMuted does not stop the track, so MainMenuScene
	 * calls this before muting.
	 */
	public static void pauseMusic() {
		mMusic.pause();
	}

	public static void playClick(float pitch, float volume) {
		playSound(mClick, pitch, volume);
	}

	/**
	 * Does nothing while music is muted, so unmute before calling it.
	 */
	public static void playMusic() {
		if (!isMusicMuted())
			mMusic.play();
	}

	/**
	 * Rate and volume are set on the shared Sound on every play, which overrides the 0 or 1 left
	 * by setVolumeForAllSounds. For example, playmCoinSound(1, 1) while unmuted plays coin.ogg at
	 * normal rate and full volume.
	 */
	private static void playSound(Sound sound, float pitch, float volume) {
		if (!isSoundMuted()) {
			sound.setRate(pitch);
			sound.setVolume(volume);
			sound.play();
		}
	}

	public static void playmBombSound(float pitch, float volume) {
		playSound(mBombSound, pitch, volume);
	}

	public static void playmBrakeSound(float pitch, float volume) {
		playSound(mBrakeSound, pitch, volume);
	}

	public static void playmCoinSound(float pitch, float volume) {
		playSound(mCoinSound, pitch, volume);
	}

	public static void playmShellSound(float pitch, float volume) {
		playSound(mShellSound, pitch, volume);
	}

	public static void playmShoppurchaseSound(float pitch, float volume) {
		playSound(mShoppurchaseSound, pitch, volume);
	}

	public static void playmShopuseSound(float pitch, float volume) {
		playSound(mShopuseSound, pitch, volume);
	}

	public static void playmZombiehitSound(float pitch, float volume) {
		playSound(mZombiehitSound, pitch, volume);
	}

	public static void playsWeaponSound(int i, float pitch, float volume) {
		playSound(sWeaponSound[i], pitch, volume);
	}

	public static void resumeMusic() {
		if (!isMusicMuted())
			mMusic.resume();
	}

	/**
	 * Changes only the flag and the stored switch, which is saved inverted; the track is neither
	 * paused nor started here.
	 */
	public static void setMusicMuted(boolean muted) {
		getInstance().mMusicMuted = muted;

		GameData.getInstance().setmMusicSwitch(!muted);

	}

	/**
	 * Besides the flag, sets every effect's volume to 0 when muting or 1 when unmuting, then
	 * stores the inverted switch.
	 */
	public static void setSoundMuted(boolean muted) {
		getInstance().mSoundsMuted = muted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);

		GameData.getInstance().setmSoundSwitch(!muted);


	}

	/**
	 * Covers the 17 weapon sounds and the eight other effects, but not the music.
	 */
	private static void setVolumeForAllSounds(float volume) {
		int len = sWeaponSound.length;
		for (int i = 0; i < len; ++i)
			sWeaponSound[i].setVolume(volume);
		mClick.setVolume(volume);
		mShopuseSound.setVolume(volume);
		mShoppurchaseSound.setVolume(volume);
		mZombiehitSound.setVolume(volume);
		mBombSound.setVolume(volume);
		mBrakeSound.setVolume(volume);
		mCoinSound.setVolume(volume);
		mShellSound.setVolume(volume);

	}

	/**
	 * Returns the new state. From unmuted, it sets the flag to true, stores the music switch as
	 * false and returns true, leaving any playing track running.
	 */
	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;

		GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);


		return getInstance().mMusicMuted;
	}

	/**
	 * Going from unmuted to muted sets every effect volume to 0, stores the sound switch as false
	 * and returns true.
	 */
	public static boolean toggleSoundMuted() {
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);

		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);


		return getInstance().mSoundsMuted;
	}

}
