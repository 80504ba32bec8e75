/*
 * Rate-limits loading and showing of interstitial ads for one activity. All state changes happen
 * under the static lock, and both timestamps are static, so the limits span every manager
 * instance. showAd refuses within 60 s of the last show, then takes the ready ad, starts a
 * replacement load and shows the ad outside the lock.
 */
package com.galratec.appsuninstaller;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {
    static final String tag = InterstitialAdManager.class.getSimpleName();
    /**
     * Backdated by 60 s so the show interval has just run out when the class loads; likewise the
     * load time below is backdated by the 7 s load timeout.
     */
    private static long lastShownTime = System.currentTimeMillis() - 60000;
    private static long lastLoadTime = System.currentTimeMillis() - 7000;
    static final Object lock = new Object();
    final Activity activity;
    private final String adUnitId;
    private InterstitialAd ad = null;
    boolean loading = false;
    AdListener listener = null;

    public InterstitialAdManager(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Pre-load interstitial ad from AdMob network
     */
    private void preloadAd(long minLoadTimeout, long reloadAdTimeout)
    {
        synchronized (lock) {
            long currentTimeMillis = System.currentTimeMillis();

            // Check if enough time elapsed
            if ((loading && currentTimeMillis - lastLoadTime < minLoadTimeout)
                || (!loading && ad != null && ad.isLoaded() && currentTimeMillis - lastLoadTime < reloadAdTimeout))
                return;

            Log.d(tag, "Started preloading ad");
            loading = true;
            lastLoadTime = currentTimeMillis;
            ad = new InterstitialAd(activity);
            ad.setAdUnitId(adUnitId);
            listener = new InterstitialAdListener(this);
            ad.setAdListener(listener);
            ad.loadAd(new AdRequest.Builder().build());
        }
    }

    private InterstitialAd pickReadyAd() {
        InterstitialAd ad = null;

        synchronized (lock) {
            Log.d(tag, "tryPickingReadyAd");
            // While a load runs, nothing is handed out and no new load starts here.
            if (loading)
                return null;

            ad = this.ad;
            this.ad = null;
            // The ad is detached first, so preload sees null and starts a replacement at once;
            // re-entering the lock works because Java monitors are reentrant.
            preload();
            if (ad == null || !ad.isLoaded())
                return null;
        }

        return ad;
    }

    /**
     * Preloads interstitial ad
     * If a load is in progress but the minimum load timeout has elapsed, loads the ad again
     * If there's no pre-loaded ad or pre-loaded ad is too old, loads the ad
     */
    public void preload()
    {
        preloadAd(7000, 120000);
    }

    public boolean showAd()
    {
        InterstitialAd ad = null;
        Log.d(tag, "Try showing ad");
        synchronized (lock) {
            long currentTimeMillis = System.currentTimeMillis();

            if (currentTimeMillis - lastShownTime <= 60000) {
               Log.d(tag, "Too early for ad");
               return false;
            }

            ad = pickReadyAd();

            if (ad == null) {
                Log.d(tag, "Ad is not ready");
                return false;
            }

            Log.d(tag, "Picked ad");
            lastShownTime = currentTimeMillis;
        }

        ad.show();
        return true;
    }
}
