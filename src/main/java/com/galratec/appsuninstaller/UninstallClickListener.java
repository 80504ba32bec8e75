/*
 * Starts the batch uninstall of the selected apps when its button is clicked.
 */
package com.galratec.appsuninstaller;

import android.view.View;

class UninstallClickListener implements View.OnClickListener {
	final AppListFragment fragment;

	UninstallClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.uninstallSelected();
	}
}
