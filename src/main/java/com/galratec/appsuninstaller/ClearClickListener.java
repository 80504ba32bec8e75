/*
 * Clears the selected flag on every visible app when its button is clicked.
 */
package com.galratec.appsuninstaller;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final AppListFragment fragment;

	ClearClickListener(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getAdapter().clearSelection();
	}

}
