/*
 * Flips an app's selection when its row is tapped, by handing the tapped view and position to the
 * adapter.
 */
package com.galratec.appsuninstaller;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final AppListFragment fragment;

	ItemClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parentAdapter, View view, int position, long id) {
		fragment.getAdapter().toggleSelection(view, position);
	}
}
