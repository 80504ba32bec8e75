/*
 * Inverts the selection of every visible app when its button is clicked.
 */
package com.galratec.appsuninstaller;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final AppListFragment fragment;

	ToggleClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getAdapter().invertSelection();
	}

}
