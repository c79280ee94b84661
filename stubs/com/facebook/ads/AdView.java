// Stand-in for the Audience Network SDK's banner AdView. Ad services are not rebuilt: a plain
// View whose load succeeds with a non-empty placement id and fails without one, reported on the
// main thread after loadAd returns.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private final String placementId;
    private AdListener adListener;

    /**
     * The size is ignored here, unlike the SDK, whose view sizes itself to it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean hasId = placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasId) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError("Banner failed to load: the placement id is empty"));
            }
        });
    }
}
