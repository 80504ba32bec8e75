package com.galratec.appsuninstaller;

import android.view.View;

/**
 * Inverts the selection of every visible app.
 */
class ToggleClickListener implements View.OnClickListener {

	final AppListFragment activity;

	ToggleClickListener(AppListFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getAdapter().invertSelection();
	}

}
