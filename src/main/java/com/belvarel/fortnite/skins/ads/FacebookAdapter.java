/*
 * Adapts the Facebook Audience Network SDK to AdProvider. createBanner builds and loads an
 * AdSize.BANNER_HEIGHT_50 banner; errors are logged and reported as onBannerFailed, and other
 * banner events are ignored. loadInterstitial attaches a listener before loading, so each SDK
 * interstitial event, including display and dismissal, reaches the shared listener with the app's
 * Interstitial entity. showInterstitial only triggers display, and the shown event comes later
 * from the SDK callback.
 */
package com.belvarel.fortnite.skins.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.belvarel.fortnite.skins.entity.Interstitial;

public class FacebookAdapter extends AdProvider {
    private InterstitialAd interstitial;


    @Override
    public View createBanner(Activity activity, String id) {
        AdView adView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new AdListener(){

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the SDK message under a fixed tag before notifying the listener.
                Log.d("ERROR FACEBOOK BANNER","Error "+adError.getErrorMessage());
                listener.onBannerFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        return adView;
    }

    @Override
    public void loadInterstitial(Activity activity, final Interstitial interstitial) {
        this.interstitial =new InterstitialAd(activity,interstitial.getPlacementId());
        this.interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                FacebookAdapter.this.listener.onInterstitialShown(interstitial);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                FacebookAdapter.this.listener.onAdClosed(interstitial);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                FacebookAdapter.this.listener.onAdFailed(interstitial);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FacebookAdapter.this.listener.onAdLoaded(interstitial);
            }

            @Override
            public void onAdClicked(Ad ad) {
                FacebookAdapter.this.listener.onAdClicked(interstitial);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading starts only after the listener is in place, so an early load or error callback
        // reaches it.
        this.interstitial.loadAd();
    }

    @Override
    public void showInterstitial(Interstitial interstitial) {
        if (this.interstitial != null && this.interstitial.isAdLoaded()) {
            // No onInterstitialShown is sent here; it arrives through onInterstitialDisplayed once
            // the SDK displays the ad.
            this.interstitial.show();

        }else {
            listener.onAdNotReady(interstitial);
        }
    }
}
