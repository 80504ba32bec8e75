/*
 * Wraps a SharedPreferences file for subclasses and offers boolean get and put helpers. A named
 * private file is used when prefsName is given, and the app's default preferences otherwise.
 */
package com.evsalia.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base class for storing simple settings in shared preferences
 */
public class SettingsStore {

    protected final Context context;
    protected final SharedPreferences prefs;

	public SettingsStore(final Context context, final String prefsName) {
        super();
        this.context = context;
        if (prefsName != null) {
        	prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } else {
        	prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
	}

    protected boolean getBoolean(String key, boolean defVal) {
		return prefs.getBoolean(key, defVal);
	}

	protected void putBoolean(String key, boolean value) {
		// Skips the write when the stored value already equals value; contains is checked first
		// because for a missing key getBoolean would return value itself as its default.
		if (prefs.contains(key) && prefs.getBoolean(key, value) == value) {
			return;	//no changes
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
