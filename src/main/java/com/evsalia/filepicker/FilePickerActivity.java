/*
 * Hosts a single FilePickerFragment, built from the launching Intent with a fixed result key, and
 * sends the Back key to it so Back walks back through the picker's history before it cancels. The
 * fragment is added only when none with the tag exists. A recreated activity therefore reuses the
 * fragment the fragment manager restored instead of stacking a second one.
 */
package com.evsalia.filepicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FilePickerActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.evsalia_filepicker_activity);
		Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("com.evsalia.filepicker.FilePickerActivity.FRAGMENT_TAG");
		if (existingFragment == null) {
			FilePickerFragment fragment = FilePickerFragmentFactory.fromIntent(getIntent())
				.setResultKey("com.evsalia.filepicker.FilePickerActivity.RESULT_STRING_ABSOLUTEPATH_NAME")
				.build();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(ViewIds.evsalia_filepicker_activityRoot, fragment, "com.evsalia.filepicker.FilePickerActivity.FRAGMENT_TAG");
			ft.commit();
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("com.evsalia.filepicker.FilePickerActivity.FRAGMENT_TAG");
		if (fragment != null && fragment instanceof FilePickerFragment) {
			((FilePickerFragment) fragment).goBack();
		} else {
			super.onBackPressed();
		}
	}
}
