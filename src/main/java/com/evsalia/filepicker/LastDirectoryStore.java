package com.evsalia.filepicker;

import android.content.Context;

import com.evsalia.preferences.SettingsStore;

import java.io.File;

/**
 * Remembers the directory where the last pick was made
 */
class LastDirectoryStore extends SettingsStore {

	public LastDirectoryStore(Context context) {
		super(context, "FilePickerPreferencesManager");
	}

	/**
	 * Returns null when no directory is stored.
	 */
	public File getLastDirectory() {
		String path = prefs.getString("P_LAST_DIRECTORY", null);
		// Only the path is kept; the folder may no longer exist when read back.
		return path != null ? new File(path) : null;
	}

	public void setLastDirectory(File dir) {
		// commit() writes before returning, so a picker opened right after opens in this folder.
		prefs.edit().putString("P_LAST_DIRECTORY", dir.getAbsolutePath()).commit();
	}
}
