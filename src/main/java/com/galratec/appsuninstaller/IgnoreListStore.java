/*
 * Stores the set of ignored apps as preference keys named by package, in a preferences file of its
 * own.
 */
package com.galratec.appsuninstaller;

import android.content.Context;

import com.evsalia.preferences.SettingsStore;

import java.util.HashSet;

class IgnoreListStore extends SettingsStore {

	public IgnoreListStore(Context context) {
		super(context, "IgnoreListPreferencesManager");
	}

	public HashSet getPackages() {
		// Every key counts as an ignored package. A new set is returned, so callers may change the
		// store while iterating it.
		return new HashSet(prefs.getAll().keySet());
	}

	public void addPackage(String packageName) {
		// Only the key matters. The value true is never read.
		putBoolean(packageName, true);
	}

	public void removePackage(String packageName) {
		prefs.edit().remove(packageName).commit();
	}

	/**
	 * This checks that the key exists, whatever its stored value.
	 */
	public boolean containsPackage(String packageName) {
		return prefs.contains(packageName);
	}
}
