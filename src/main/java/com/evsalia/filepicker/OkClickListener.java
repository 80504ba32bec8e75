package com.evsalia.filepicker;

import android.view.View;

/**
 * Ok button click listener, picks the current folder
 *
 */
class OkClickListener implements View.OnClickListener {

	final FilePickerFragment fragment;
	
	OkClickListener(FilePickerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// In folder mode this returns the folder being shown, not a tapped entry.
		fragment.confirmSelection();
	}

}
