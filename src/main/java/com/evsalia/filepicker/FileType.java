/*
 * Names the three kinds of list entry and maps each to the label text and drawable shown in the
 * rows; folders and the upper-directory entry share the folder icon.
 */
package com.evsalia.filepicker;

/**
 * Describes entries in FilePickerFragment 
 *
 */
public enum FileType {
	/**
	 * Subfolder screen
	 */
	directory,
	/**
	 * To upper-level directory screen 
	 */
	upperdir, 
	/**
	 * File
	 */
	file;
	
	public final String getLabel() {
		String typelabel = "";
		switch (this) {
		case directory:	typelabel = "[Directory]"; break;
		case upperdir:	typelabel = "[Upper directory]"; break;
		case file:	typelabel = "[File]"; break;
		// Every constant has its own case, so these defaults are never reached.
		default: break;
		}
		return typelabel;
	}

	public final int getIconResource() {
		int icon = DrawableIds.evsalia_filepicker_file72;
		switch (this) {
		case directory:	icon = DrawableIds.evsalia_filepicker_folder72; break;
		case upperdir:	icon = DrawableIds.evsalia_filepicker_folder72; break;
		case file:	icon = DrawableIds.evsalia_filepicker_file72; break;
		default: break;
		}
		return icon;
	}
}
