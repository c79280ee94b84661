/*
 * Wraps the Google Mobile Ads SDK behind AdProvider. createBanner returns an AdView that reports
 * load failures, loadInterstitial builds and requests one interstitial, and showInterstitial
 * displays it only if it has loaded. Each SDK event is forwarded to the shared listener together
 * with the app's Interstitial entity, so listener must be set before any of these calls.
 */
package com.belvarel.fortnite.skins.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belvarel.fortnite.skins.entity.Interstitial;

/**
 * Admob network
 */
public class AdMobAdapter extends AdProvider {

    /**
     * Holds only the most recent interstitial. Each loadInterstitial call replaces it, and
     * showInterstitial reads it.
     */
    private InterstitialAd interstitial;

    @Override
    public View createBanner(Activity activity, String code) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(code);
        // Only load failures are forwarded, as onBannerFailed. No ad request is made here; the
        // view goes back to the caller as built.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onBannerFailed();
            }
        });
        return adView;
    }

    @Override
    public void loadInterstitial(Activity activity, final Interstitial interstitial) {
        this.interstitial = new InterstitialAd(activity);
        this.interstitial.setAdUnitId(interstitial.getPlacementId());
        this.interstitial.loadAd(new AdRequest.Builder().build());
        this.interstitial.setAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onAdFailed(interstitial);
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed(interstitial);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(interstitial);
            }

            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(interstitial);
            }
        });
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        // Null before the first load. An ad that is still loading, or that failed, gets
        // onAdNotReady instead of being shown.
        if (this.interstitial != null && this.interstitial.isLoaded()) {
            this.interstitial.show();
            // onInterstitialShown is sent right after show() is called, not from an SDK display
            // event.
            listener.onInterstitialShown(interstitial);
        }else {
            listener.onAdNotReady(interstitial);
        }
    }
}
