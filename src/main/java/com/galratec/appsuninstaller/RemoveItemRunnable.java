/*
 * Removes one ignore-list row, and so un-ignores its app, when run. It can be deferred until a
 * dialog button is chosen.
 */
package com.galratec.appsuninstaller;

import android.widget.ListView;

class RemoveItemRunnable implements Runnable {
	final IgnoreActivity activity;
	private final ListView listView;
	private final int position;

	RemoveItemRunnable(IgnoreActivity activity, ListView listView, int position) {
		this.activity = activity;
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void run() {
		IgnoreListAdapter adapter = (IgnoreListAdapter) listView.getAdapter();
		// The adapter is fetched at run time. position must still match the row chosen when this
		// was built.
		adapter.removeItem(position);
	}
}
