// Stand-in for the Audience Network SDK's InterstitialAd. Ad services are not rebuilt: a load
// succeeds with a non-empty placement id and fails without one; the ad is loaded from then until
// it is shown, which reports it displayed, then dismissed. Each event reaches the listener on the
// main thread after the call returns; the stand-in never clicks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean hasId = placementId != null && !placementId.isEmpty();
        mainHandler.post(() -> {
            loaded = hasId;
            if (hasId) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError("Interstitial failed to load: the placement id is empty"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Both events come together here; the SDK reports dismissal only when the user closes the
        // ad.
        mainHandler.post(() -> {
            adListener.onInterstitialDisplayed(this);
            adListener.onInterstitialDismissed(this);
        });
    }
}
