// Stand-in for the StartApp SDK's StartAppAd. Ad services are not rebuilt: a load succeeds when
// StartAppSDK.init was last given a non-empty app id and fails otherwise; the ad is ready from
// then until it is shown, which reports it displayed, then hidden. Each event reaches its
// listener on the main thread after the call returns; the stand-in never clicks. disableSplash
// and onBackPressed do nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Activity activity) {
    }

    public void loadAd(AdEventListener listener) {
        final boolean hasId = StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty();
        mainHandler.post(() -> {
            ready = hasId;
            if (hasId) {
                listener.onReceiveAd(this);
            } else {
                Log.w("StartApp", "Ad failed to load: the app id is empty");
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        if (!ready) {
            return;
        }
        ready = false;
        // Both events come together here; the SDK reports hidden only when the user closes the ad.
        mainHandler.post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }
}
