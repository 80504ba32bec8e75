package com.galratec.appsuninstaller;

import android.view.View;

/**
 * Starts batch uninstall of all selected visible apps.
 */
class UninstallClickListener implements View.OnClickListener {
	final AppListFragment activity;

	UninstallClickListener(AppListFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uninstallSelected();
	}
}
