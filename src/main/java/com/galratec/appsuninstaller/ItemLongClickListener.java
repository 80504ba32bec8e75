package com.galratec.appsuninstaller;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press opens the per-app action menu.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AppListFragment activity;

	ItemLongClickListener(AppListFragment activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parentAdapter, View view, int position, long id) {
		AppInfo appInfo = activity.getAdapter().getItemAt(position);
		activity.showItemMenu(appInfo, position);

		// Returning true consumes the event, so no plain click follows.
		return true;
	}
}
