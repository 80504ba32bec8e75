package com.galratec.appsuninstaller;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a row toggles its selection mark.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final AppListFragment activity;

	ItemClickListener(AppListFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parentAdapter, View view, int position, long id) {
		((AppListAdapter) activity.listView.getAdapter()).toggleSelection(view, position);
	}
}
