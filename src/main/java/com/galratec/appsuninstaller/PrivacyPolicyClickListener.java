/*
 * Menu handler that opens the privacy policy page with this app's package name appended as a query
 * parameter; always reports handled.
 */
package com.galratec.appsuninstaller;

import android.view.MenuItem;

class PrivacyPolicyClickListener implements MenuItem.OnMenuItemClickListener {
	final MainActivity activity;

	PrivacyPolicyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onMenuItemClick(MenuItem item) {
		activity.openUrl("http://developer.example/providers_interface/privacy_policy/?android_app_id="
				+ activity.getPackageName());
		return true;
	}
}
