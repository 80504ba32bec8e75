/*
 * Opens the per-app action menu for a long-pressed row, passing the app and its position along.
 */
package com.galratec.appsuninstaller;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AppListFragment fragment;

	ItemLongClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView parentAdapter, View view, int position, long id) {
		AppInfo appInfo = fragment.getAdapter().getItemAt(position);
		fragment.showItemMenu(appInfo, position);

		// Returning true marks the long press as consumed.
		return true;
	}
}
