/*
 * Shows an ad if the activity is resumed. Otherwise it sets adPending instead of showing it.
 */
package com.galratec.appsuninstaller;

class RefreshRunnable implements Runnable {

	final MainActivity activity;

	RefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.resumed) {
			activity.showAd();
		} else
			activity.adPending = true;

	}

}
