// Stand-in for the StartApp SDK's Banner. Ad services are not rebuilt: a plain View that loads
// once created, by the same rule as StartAppAd (the app id of the last init), and tells its
// listener on the main thread.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Banner extends View implements AdEventListener {

    private BannerListener bannerListener;

    public Banner(Context context) {
        super(context);
        new StartAppAd(context).loadAd(this);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        bannerListener.onReceiveAd(this);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        bannerListener.onFailedToReceiveAd(this);
    }
}
