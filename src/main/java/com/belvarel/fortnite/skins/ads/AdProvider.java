/*
 * Common contract for network adapters: create a banner view, load an interstitial, then show it,
 * reporting events through listener.
 */
package com.belvarel.fortnite.skins.ads;

import android.app.Activity;
import android.view.View;

import com.belvarel.fortnite.skins.entity.Interstitial;

public abstract  class AdProvider {

    /**
     * Null until a caller assigns it; the adapters call it without a null check.
     */
    public AdCallbacks listener = null;
    public abstract View createBanner(Activity activity,String code);
    public abstract void loadInterstitial(Activity activity,Interstitial interstitial);
    public abstract void showInterstitial(Interstitial interstitial);
}
