package com.galratec.appsuninstaller;

/**
 * Redraws the list, so rows drawn while their size was still being fetched show it.
 */
class SizeRefreshRunnable implements Runnable {
	final AppListAdapter adapter;

	SizeRefreshRunnable(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// Cleared before redrawing, so a size arriving during the redraw can post another refresh.
		adapter.sizeRefreshPosted = false;
		adapter.notifyDataSetChanged();
	}
}
