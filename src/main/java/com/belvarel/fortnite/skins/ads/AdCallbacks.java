package com.belvarel.fortnite.skins.ads;

import com.belvarel.fortnite.skins.entity.Interstitial;

/**
 * Receives events from whichever AdProvider is active. Each event carries the Interstitial it
 * concerns, except banner failure.
 */
public interface AdCallbacks {

    /**
     * When is shown
     * @param interstitial
     */
    void onInterstitialShown(Interstitial interstitial);

    /**
     * When is loaded
     * @param interstitial
     */
    void onAdLoaded(Interstitial interstitial);

    /**
     * When is failed on loading
     * @param interstitial
     */

    void onAdFailed(Interstitial interstitial);

    /**
     * When is closed
     * @param interstitial
     */
    void onAdClosed(Interstitial interstitial);

    /**
     * When show method is called but ad not loaded
     * @param interstitial
     */
    void onAdNotReady(Interstitial interstitial);

    /**
     * When is clicked
     * @param interstitial
     */

    void onAdClicked(Interstitial interstitial);


    /**
     * Raised by every banner-capable provider when a banner fails to load; no placement is passed.
     */
    void onBannerFailed();
}
