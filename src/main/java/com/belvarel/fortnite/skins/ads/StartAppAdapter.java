/*
 * Adapts the StartApp SDK to AdProvider. createBanner and loadInterstitial each initialise the SDK
 * with the given id and disable the splash ad before creating anything; the banner path passes
 * true and the interstitial path passes false. The interstitial is loaded with an event listener
 * for received or failed ads. showInterstitial attaches a display listener at show time, so shown,
 * closed, clicked and not-displayed events are reported only after a show is requested.
 */
package com.belvarel.fortnite.skins.ads;

import android.app.Activity;
import android.view.View;

import com.belvarel.fortnite.skins.entity.Interstitial;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdapter extends AdProvider {

    private StartAppAd interstitial;

    @Override
    public View createBanner(Activity activity, String id) {
        // The id argument goes to SDK initialisation, not to the banner itself, and init runs on
        // every call.
        StartAppSDK.init(activity, id,true);
        StartAppAd.disableSplash();
        Banner banner = new Banner(activity);
        // Only a failed receive is reported; the receive and click callbacks are empty.
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                listener.onBannerFailed();
            }

            @Override
            public void onClick(View view) {

            }
        });
        return banner;
    }

    @Override
    public void loadInterstitial(Activity activity, final Interstitial interstitial) {

        // Initialises the SDK again, with the entity's placement id, so this path does not depend
        // on createBanner having run first.
        StartAppSDK.init(activity,interstitial.getPlacementId(),false);
        StartAppAd.disableSplash();
        this.interstitial =new StartAppAd(activity);
        this.interstitial.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                listener.onAdLoaded(interstitial);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                listener.onAdFailed(interstitial);
            }
        });
    }

    @Override
    public void showInterstitial(final Interstitial interstitial) {
        // isReady stays false until the SDK has received an ad; only then is showAd called with a
        // display listener.
        if (this.interstitial != null && this.interstitial.isReady()) {
            this.interstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onAdClosed(interstitial);
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onInterstitialShown(interstitial);
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    listener.onAdClicked(interstitial);
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    // An ad that was ready but still fails to display is reported as onAdFailed,
                    // the same as a load failure.
                    listener.onAdFailed(interstitial);
                }
            });
        }else {
            // Covers both a show before any load and a show while the ad is still loading.
            listener.onAdNotReady(interstitial);
        }
    }
}
