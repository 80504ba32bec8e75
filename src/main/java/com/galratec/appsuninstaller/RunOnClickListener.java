/*
 * Runs a given action when any dialog button is clicked. A null action does nothing.
 */
package com.galratec.appsuninstaller;

import android.content.DialogInterface;

class RunOnClickListener implements DialogInterface.OnClickListener {
	private final Runnable action;

	RunOnClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (action != null)
			action.run();
	}
}
