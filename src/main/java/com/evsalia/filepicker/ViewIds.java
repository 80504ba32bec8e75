/*
 * Mirrors the application's generated view ids as constants in the picker's package: the activity
 * root, the path label, the file list, the button bar and the parts of a row.
 */
package com.evsalia.filepicker;

import com.galratec.easy.uninstaller.R;

/**
 * View ids of the file picker's layouts
 */
public final class ViewIds {
	public static final int evsalia_filepicker_activityRoot = R.id.evsalia_filepicker_activityRoot;
	public static final int com_evsalia_filepicker_topLabel = R.id.com_evsalia_filepicker_topLabel;
	public static final int com_evsalia_filepicker_listViewFiles = R.id.com_evsalia_filepicker_listViewFiles;
	/**
	 * The picker's buttons are children of this layout. Tests reach them by index, and the child
	 * at an index depends on which options are switched on.
	 */
	public static final int com_evsalia_filepicker_linearLayoutForButtons = R.id.com_evsalia_filepicker_linearLayoutForButtons;
	public static final int evsalia_filepicker_imageView1 = R.id.evsalia_filepicker_imageView1;
	public static final int evsalia_filepicker_textView1 = R.id.evsalia_filepicker_textView1;
	public static final int evsalia_filepicker_textView2 = R.id.evsalia_filepicker_textView2;
}
