// Stand-in for the Appnext SDK's Interstitial. Ad services are not rebuilt: a load succeeds with
// a non-empty placement id and fails without one; the ad is loaded from then until it is shown,
// which reports it closed. Each event reaches its callback on the main thread after the call
// returns; the stand-in never clicks.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private OnAdLoaded onAdLoaded;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    /**
     * The click callback is ignored here, unlike the SDK, which keeps it.
     */
    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void loadAd() {
        final boolean hasId = placementId != null && !placementId.isEmpty();
        mainHandler.post(() -> {
            loaded = hasId;
            if (hasId) {
                onAdLoaded.adLoaded(placementId);
            } else {
                onAdError.adError("Interstitial failed to load: the placement id is empty");
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closed is reported at once here; the SDK reports it only after the user dismisses the
        // ad.
        mainHandler.post(() -> onAdClosed.onAdClosed());
    }
}
