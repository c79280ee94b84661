// Stand-in for the Google Mobile Ads SDK's InterstitialAd. Ad services are not rebuilt: a load
// succeeds with a non-empty ad unit id and fails without one; the ad is loaded from then until it
// is shown, which reports it closed. Each event reaches the listener on the main thread after
// the call returns; the stand-in never clicks.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean hasId = adUnitId != null && !adUnitId.isEmpty();
        mainHandler.post(() -> {
            loaded = hasId;
            if (hasId) {
                adListener.onAdLoaded();
            } else {
                Log.w("Ads", "Interstitial failed to load: the ad unit id is empty");
                adListener.onAdFailedToLoad(1);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closed is reported at once here; the SDK reports it only after the user dismisses the
        // ad.
        mainHandler.post(() -> adListener.onAdClosed());
    }
}
