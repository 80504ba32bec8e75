package com.evsalia.filepicker;

import com.galratec.easy.uninstaller.R;

/**
 * Drawable ids of the file picker's icons
 */
public final class DrawableIds {
	/**
	 * Copies of the app's generated ids; the picker's code and tests use these names.
	 */
	public static final int evsalia_filepicker_file72 = R.drawable.evsalia_filepicker_file72;
	public static final int evsalia_filepicker_folder72 = R.drawable.evsalia_filepicker_folder72;
}
