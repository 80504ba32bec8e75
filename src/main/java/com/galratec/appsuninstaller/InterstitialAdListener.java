/*
 * Callbacks for one ad load started by InterstitialAdManager. Success or failure clears the
 * manager's loading flag under the shared lock, but only while this listener is still the current
 * one, so a stale load cannot end a newer one; a closed ad schedules a preload on the UI thread.
 */
package com.galratec.appsuninstaller;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener
        extends AdListener {
    final InterstitialAdManager manager;

    InterstitialAdListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed()
    {
        manager.activity.runOnUiThread(new ReloadAdRunnable(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        synchronized (InterstitialAdManager.lock) {
            Log.d(InterstitialAdManager.tag, "onAdFailedToLoad");
            if (this == manager.listener)
                manager.loading = false;
        }
    }

    @Override
    public void onAdLoaded()
    {
        synchronized (InterstitialAdManager.lock) {
            Log.d(InterstitialAdManager.tag, "onAdLoaded");
            if (this == manager.listener)
                manager.loading = false;
        }
    }
}
