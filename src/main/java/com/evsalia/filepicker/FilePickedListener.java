package com.evsalia.filepicker;

import java.io.File;

/**
 * Global listener told of the picker's outcome instead of the activity result
 */
public interface FilePickedListener {
	/**
	 * Gets the tapped file, or the folder being shown in folder mode.
	 */
	void onFilePicked(File file);

	/**
	 * Called when the picker is closed without a pick.
	 */
	void onPickCancelled();
}
