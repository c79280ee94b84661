// Stand-in for the Google Mobile Ads SDK's AdView. Ad services are not rebuilt: a plain View whose
// load succeeds with a non-empty ad unit id and fails without one, reported on the main thread
// after loadAd returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public final class AdView extends View {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, unlike the SDK, which sizes the banner to it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean hasId = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasId) {
                adListener.onAdLoaded();
            } else {
                Log.w("Ads", "Banner failed to load: the ad unit id is empty");
                adListener.onAdFailedToLoad(1);
            }
        });
    }
}
