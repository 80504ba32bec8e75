/*
 * Stand-in for the ads SDK's AdListener (the served SDK needs a support library that no registry
 * here has, and the ad network): callbacks that do nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
