/*
 * Shows the fragment's dialog for naming a new folder when the picker's new folder button is
 * tapped.
 */
package com.evsalia.filepicker;

import android.view.View;

/**
 * New folder button click listener
 *
 */
class NewFolderClickListener implements View.OnClickListener {

	final FilePickerFragment fragment;
	
	NewFolderClickListener(FilePickerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showCreateFolderDialog();
	}

}
