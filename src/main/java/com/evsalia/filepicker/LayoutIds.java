/*
 * Mirrors the application's generated layout ids as constants in the picker's package, one for
 * each of its three layouts.
 */
package com.evsalia.filepicker;

import com.galratec.easy.uninstaller.R;

/**
 * Layout ids of the file picker
 */
public final class LayoutIds {
	public static final int evsalia_filepicker_activity = R.layout.evsalia_filepicker_activity;
	public static final int evsalia_filepicker_main = R.layout.evsalia_filepicker_main;
	public static final int evsalia_filepicker_row = R.layout.evsalia_filepicker_row;
}
