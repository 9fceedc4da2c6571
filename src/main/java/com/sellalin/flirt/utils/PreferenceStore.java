package com.sellalin.flirt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellalin.flirt.view.R;

/**
 * Preference store class. Used to store preferences.
 * 
 */
public final class PreferenceStore {
	
	/**
	 * setContext must be called before any other method, or each of them throws a
	 * NullPointerException on this.context.
	 */
	private Context context;
	
	private static PreferenceStore instance;
	
	private PreferenceStore() {
		
	}
	
	/**
	 * Lazily creates the one shared instance on the first call.
	 */
	public final static PreferenceStore getInstance() {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}
	
	public final void setContext(Context context) {
		this.context = context;
	}	
	
	/**
	 * Checks if it's first app launch currently running using shared
	 * preferences.
	 * 
	 * @return True if first launch, otherwise false.
	 */
	public final boolean isFirstLaunch() {
		boolean firstLaunch = false;
		SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", Context.MODE_PRIVATE);

		// The key is the version string resource, so this returns true once per value of that
		// string: after install and again after the string changes.
		firstLaunch = prefs.getBoolean(this.context.getString(R.string.version), true);

		// Check actual preference and if necessary modify it
		if (firstLaunch) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(this.context.getString(R.string.version), false);
			// commit writes synchronously, so a second call right after this one already sees
			// false.
			editor.commit();
		}

		return firstLaunch;
	}
	
	/**
	 * Saves last event time in shared preferences.
	 * 
	 * @param time
	 *            Last event time.
	 */
	public final void setLastEventTime(final long time) {
		SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putLong("LAST_EVENT_KEY", time);
		editor.commit();
	}
	
	/**
	 * Gets last event time from shared preferences.
	 * 
	 * @return Last event time stored in shared preferences.
	 */
	public final long getLastEventTime() {
		SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", Context.MODE_PRIVATE);

		// Returns 0 if no event time has ever been saved.
		return prefs.getLong("LAST_EVENT_KEY", 0);
	}
	
	/**
     * Checks if it's first notification service currently running using shared preferences.
     * @return True if first call, otherwise false.
     */
    public final boolean isFirstNotification() {
        boolean service = false;
        SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", 
                Context.MODE_PRIVATE);
        
        // Defaults to true, so only the first call per install (or after the preferences are
        // cleared) returns true.
        service = prefs.getBoolean("FIRST_NOTIFICATION", true);
        //Check actual preference and if necessary modify it
        if (service) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("FIRST_NOTIFICATION", false);
            editor.commit();
        }
        
        return service;
    }
    
    /**
	 * Saves alarm enabled value in shared preferences.
	 * 
	 * @param enabled
	 *            Enabled value.
	 */
	public final void setAlarmEnabled(final boolean enabled) {
		SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("ALARM_KEY", enabled);
		editor.commit();
	}
	
	
	
	
	
	/**
	 * Gets flag by key.
	 * 
	 * @param key
	 *            Flag key.
	 * @return Flag.
	 */
	public final boolean getFlag(final String key) {
		SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", Context.MODE_PRIVATE);
		// Keys never set read as false. setFlag only ever stores true, so a flag cannot be cleared
		// through this class.
		return prefs.getBoolean(key, false);
	}

	/**
	 * Sets flag by key.
	 * @param key Flag key.
	 */
	public final void setFlag(final String key) {
		SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean(key, true);
		editor.commit();
	}
	
	/**
	 * Saves the shout key.
	 * @param shoutKey Shout key.
	 */
	public final void setShoutKey(String shoutKey) {
		SharedPreferences prefs = this.context.getSharedPreferences("FLIRTXCHANGE_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putString("SHOUT_KEY", shoutKey);
		editor.commit();
	}
}
