package com.galratec.appsuninstaller;

import android.view.View;

/**
 * Clears the selection of every visible app.
 */
class ClearClickListener implements View.OnClickListener {
	final AppListFragment activity;

	ClearClickListener(AppListFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getAdapter().clearSelection();
	}

}
