/*
 * Treats a click on any menu item it is attached to as a request to toggle system apps.
 */
package com.galratec.appsuninstaller;

import android.view.MenuItem;

class OptionsMenuListener implements MenuItem.OnMenuItemClickListener {
	final MainActivity activity;

	OptionsMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.toggleSystemApps();
		// Returning true marks the click as handled.
		return true;
	}
}
