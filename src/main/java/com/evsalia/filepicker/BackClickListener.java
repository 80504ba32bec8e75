/*
 * Forwards a tap on the picker's back button to the fragment's goBack, which steps back through
 * the folders browsed so far.
 */
package com.evsalia.filepicker;

import android.view.View;

/**
 * Back button click listener
 *
 */
class BackClickListener implements View.OnClickListener {

	final FilePickerFragment fragment;
	
	BackClickListener(FilePickerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}

}
