/*
 * Run on the UI thread after an ad closes: logs and asks the manager to preload, subject to its
 * timing limits.
 */
package com.galratec.appsuninstaller;

import android.util.Log;

class ReloadAdRunnable
        implements Runnable {
    final InterstitialAdListener listener;

    ReloadAdRunnable(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void run() {
        Log.d(InterstitialAdManager.tag, "onAdClosed");
        listener.manager.preload();
    }
}
