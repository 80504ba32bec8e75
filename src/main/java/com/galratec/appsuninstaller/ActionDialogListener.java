/*
 * Acts on a choice from the long-press menu built in AppListFragment.showItemMenu. Here which is
 * the index into that menu's three items: 0 ignores the app and drops its row at the captured
 * position, 1 opens system details, and 2 uninstalls it.
 */
package com.galratec.appsuninstaller;

import android.content.DialogInterface;

class ActionDialogListener implements DialogInterface.OnClickListener {
	private final AppInfo app;
	private final int position;
	final AppListFragment fragment;

	ActionDialogListener(AppListFragment fragment, AppInfo app, int position) {
		this.fragment = fragment;
		this.app = app;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// The ignore list gets the package before the row is removed, so a later refilter
			// keeps the app hidden.
			fragment.getMainActivity().ignoreList.addPackage(app.info.applicationInfo.packageName);
			fragment.getAdapter().removeItem(position);
			break;
		case 1:
			fragment.openAppDetails(app);
			break;
		case 2:
			// Single uninstall runs as a batch of one and ends in onUninstallFinished.
			fragment.uninstallApp(app);
			break;
		default:
		}
	}
}
