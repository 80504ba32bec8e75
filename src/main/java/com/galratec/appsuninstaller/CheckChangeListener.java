/*
 * Copies a row checkbox's state into its app's selected flag, which feeds selection for batch
 * uninstall.
 */
package com.galratec.appsuninstaller;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final AppListAdapter adapter;
	private final AppInfo app;

	CheckChangeListener(AppListAdapter adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Writes only the model, and does not notify the adapter.
		app.selected = isChecked;
	}
}
