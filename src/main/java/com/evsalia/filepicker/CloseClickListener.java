/*
 * Sends a click on the picker's Close button to FilePickerFragment.cancelPicking, using the
 * fragment it was built with.
 */
package com.evsalia.filepicker;

import android.view.View;

/**
 * Close button click listener 
 *
 */
class CloseClickListener implements View.OnClickListener {

	final FilePickerFragment fragment;
	
	CloseClickListener(FilePickerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.cancelPicking();
	}

}
