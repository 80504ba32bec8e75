/*
 * Menu handler that sets MainActivity.needsRefresh before opening IgnoreActivity, so
 * MainActivity's next onResume reloads the list; always reports the click handled.
 */
package com.galratec.appsuninstaller;

import android.content.Intent;
import android.view.MenuItem;

class IgnoreListClickListener implements MenuItem.OnMenuItemClickListener {
	final MainActivity activity;

	IgnoreListClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onMenuItemClick(MenuItem item) {
		MainActivity.needsRefresh.set(true);
		activity.startActivity(new Intent(activity, IgnoreActivity.class));
		return true;
	}
}
