/*
 * Answers a dialog button by cancelling the dialog. The folder list stays as it is, and no folder
 * is created.
 */
package com.evsalia.filepicker;

import android.content.DialogInterface;

/**
 * Closes the new folder dialog
 *
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final FilePickerFragment fragment;

	CancelDialogClickListener(FilePickerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
