/*
 * Singleton that caches values from the "GAME" SharedPreferences file. init loads the sound and
 * music flags, the boss name, the coin total and 18 item purchase flags into fields. Each save or
 * set method writes through the one shared editor and commits immediately. init must run before
 * any save or set method, because editor is assigned only there.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData 
{
	/**
	 * Created lazily by getInstance.
	 */
	private static GameData INSTANCE;
	// Create a new Preference item here
	private static final String NAME_KEY = "name";
	private static final String COIN_KEY = "cointotal";
	
	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	
	/**
	 * Public and freely mutable; only saveCoinTotal persists it.
	 */
	public long cointotal;
	public String bossname;
	/**
	 * Callers change these flags directly, then call saveItemStatus once to persist all 18.
	 */
	public boolean isitem1payed;
	public boolean isitem2payed;
	public boolean isitem3payed;
	public boolean isitem4payed;
	public boolean isitem5payed;
	public boolean isitem6payed;
	public boolean isitem7payed;
	public boolean isitem8payed;
	public boolean isitem9payed;
	public boolean isitem10payed;
	public boolean isitem11payed;
	public boolean isitem12payed;
	public boolean isitem13payed;
	public boolean isitem14payed;
	public boolean isitem15payed;
	public boolean isitem16payed;
	public boolean isitem17payed;
	public boolean isitem18payed;
	
	public static final String MYPREFS = "GAME";
	
	/**
	 * Static, and null until init runs; init's null check relies on this.
	 */
	public static SharedPreferences gamePreferences;
	public static SharedPreferences.Editor editor;
	/**
	 * Loaded from and saved under SOUND_KEY; isSoundMuted returns it as is.
	 */
	private boolean mSoundEnabled;
	/**
	 * Both switches default to true, matching init's defaults, so their getters return true even
	 * before init.
	 */
	private boolean mSoundSwitch = true;
	private boolean mMusicSwitch = true;
	
	public synchronized boolean getmMusicSwitch()
	{
		return mMusicSwitch;
	}
	
	public synchronized boolean getmSoundSwitch()
	{
		return mSoundSwitch;
	}
	
	/**
	 * Static synchronized locks on the class, while the instance methods lock on the instance.
	 */
	public static synchronized GameData getInstance() 
	{
        if (INSTANCE == null) 
        {
            INSTANCE = new GameData();
        }
        return INSTANCE;
    }

	/**
	 * Only the first call loads anything. Later calls, even with another Context, leave the fields
	 * as they are.
	 */
	public synchronized void init(Context context) {
		if(gamePreferences == null)
		{
			// Mode 0 is Context.MODE_PRIVATE.
			gamePreferences = context.getSharedPreferences(MYPREFS, 0);
			editor = gamePreferences.edit();
			mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
			mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
			mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
		
			bossname = gamePreferences.getString(NAME_KEY, "zombie");
			// A fresh install starts with 20 coins and the name "zombie".
			cointotal = gamePreferences.getLong(COIN_KEY, 20);
			
			// Item 1 defaults to true, so it counts as owned from the start. Every other item
			// defaults to false.
			isitem1payed = gamePreferences.getBoolean("item1", true);
			isitem2payed = gamePreferences.getBoolean("item2", false);
			isitem3payed = gamePreferences.getBoolean("item3", false);
			isitem4payed = gamePreferences.getBoolean("item4", false);
			isitem5payed = gamePreferences.getBoolean("item5", false);
			isitem6payed = gamePreferences.getBoolean("item6", false);
			isitem7payed = gamePreferences.getBoolean("item7", false);
			isitem8payed = gamePreferences.getBoolean("item8", false);
			isitem9payed = gamePreferences.getBoolean("item9", false);
			isitem10payed = gamePreferences.getBoolean("item10", false);
			isitem11payed = gamePreferences.getBoolean("item11", false);
			isitem12payed = gamePreferences.getBoolean("item12", false);
			isitem13payed = gamePreferences.getBoolean("item13", false);
			isitem14payed = gamePreferences.getBoolean("item14", false);
			isitem15payed = gamePreferences.getBoolean("item15", false);
			isitem16payed = gamePreferences.getBoolean("item16", false);
			isitem17payed = gamePreferences.getBoolean("item17", false);
			isitem18payed = gamePreferences.getBoolean("item18", false);
		}
	}

	/** Saves the coin total
	 */
	public synchronized void saveCoinTotal(long cointotal)
	{
		// The field is kept too: the next game starts from it.
		this.cointotal = cointotal;
		// editor is null until init has run, so calling this earlier throws a
		// NullPointerException.
		editor.putLong(COIN_KEY, cointotal);
	    // commit writes synchronously before returning.
	    editor.commit();

	}
	
	/** Save the purchase status of the items
	 */
	public synchronized void saveItemStatus()
	{
		// All 18 flags go into one commit, so a partial set of changes is never stored.
		editor.putBoolean("item1", isitem1payed);
		editor.putBoolean("item2", isitem2payed);
		editor.putBoolean("item3", isitem3payed);
		editor.putBoolean("item4", isitem4payed);
		editor.putBoolean("item5", isitem5payed);
		editor.putBoolean("item6", isitem6payed);
		editor.putBoolean("item7", isitem7payed);
		editor.putBoolean("item8", isitem8payed);
		editor.putBoolean("item9", isitem9payed);
		editor.putBoolean("item10", isitem10payed);
		editor.putBoolean("item11", isitem11payed);
		editor.putBoolean("item12", isitem12payed);
		editor.putBoolean("item13", isitem13payed);
		editor.putBoolean("item14", isitem14payed);
		editor.putBoolean("item15", isitem15payed);
		editor.putBoolean("item16", isitem16payed);
		editor.putBoolean("item17", isitem17payed);
		editor.putBoolean("item18", isitem18payed);
		editor.commit();
		
	}

	/** Saves the boss name
	 */
	public synchronized void setBossName(String name)
	{
		// Only the stored value changes. The bossname field keeps the value init loaded, and init
		// will not reload it while gamePreferences is set.
		editor.putString(NAME_KEY, name);
	    editor.commit();
	}
	
	/**
	 * 
	 * @return sound state
	 */
	public synchronized boolean isSoundMuted() {
		return mSoundEnabled;
	}
	
	
	
	/**
	 * Setting is saved in SharedPrefs
	 */
	public synchronized void setSoundMuted(boolean mSoundEnabled) {
		this.mSoundEnabled = mSoundEnabled;
		editor.putBoolean(SOUND_KEY, this.mSoundEnabled);
	    editor.commit();
	}
	
	/**
	 * Each switch is committed on its own as soon as it is set.
	 */
	public synchronized void setmMusicSwitch(boolean mMusicOn)
	{
		this.mMusicSwitch = mMusicOn;
		editor.putBoolean(MUSIC_SWITCH, this.mMusicSwitch);
	    editor.commit();
	}
	
	public synchronized void setmSoundSwitch(boolean mSoundOn)
	{
		this.mSoundSwitch = mSoundOn;
		editor.putBoolean(SOUND_SWITCH, this.mSoundSwitch);
	    editor.commit();
	}
}
