/*
 * Runs a given action on a dialog button click, whichever button it is. A null action does
 * nothing.
 */
package com.galratec.appsuninstaller;

import android.content.DialogInterface;

class RunOnDismissListener implements DialogInterface.OnClickListener {
	private final Runnable action;

	RunOnDismissListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (action != null)
			action.run();
	}
}
