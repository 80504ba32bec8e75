/*
 * Forwards a tap on an ignore-list row to the activity's confirmRemove, passing the list and the
 * row position.
 */
package com.galratec.appsuninstaller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class IgnoreItemClickListener implements AdapterView.OnItemClickListener {
	final IgnoreActivity activity;
	private final ListView listView;

	IgnoreItemClickListener(IgnoreActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the IgnoreListAdapter items.
		activity.confirmRemove(listView, position);
	}
}
