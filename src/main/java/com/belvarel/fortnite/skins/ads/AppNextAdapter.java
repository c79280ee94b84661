/*
 * Adapts the AppNext SDK interstitial to AdProvider; banners are not supported. loadInterstitial
 * creates and loads one SDK interstitial keyed by the entity's placement id, then wires its error,
 * close, click and load callbacks to the listener. showInterstitial shows the ad only once the SDK
 * reports it loaded.
 */
package com.belvarel.fortnite.skins.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppNextAdapter extends AdProvider {
    /**
     * Fully qualified because the app's entity class with the same simple name is also used in
     * this class. It is replaced on each load.
     */
    private com.appnext.ads.interstitial.Interstitial interstitial;
    @Override
    public View createBanner(Activity activity, String placementId) {
        // This network never supplies a banner, so callers must not ask it for one; the call
        // always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadInterstitial(final Activity activity, final com.belvarel.fortnite.skins.entity.Interstitial interstitial) {
        this.interstitial = new com.appnext.ads.interstitial.Interstitial(activity, interstitial.getPlacementId());
        this.interstitial.loadAd();
        this.interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                listener.onAdFailed(interstitial);
                // The SDK's error text is printed to standard output after the failure has been
                // reported.
                System.out.println(s);
            }
        });
        this.interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed(interstitial);
            }
        });
        this.interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                listener.onAdClicked(interstitial);
            }
        });
        this.interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                listener.onAdLoaded(interstitial);
            }
        });
    }

    @Override
    public void showInterstitial(com.belvarel.fortnite.skins.entity.Interstitial interstitial) {
        if (this.interstitial != null && this.interstitial.isAdLoaded()) {
            this.interstitial.showAd();
            // Shown is reported directly after showAd(), with no display callback from the SDK.
            listener.onInterstitialShown(interstitial);
        }else {
            listener.onAdNotReady(interstitial);
        }
    }
}
