// Stand-in for the StartApp SDK's StartAppSDK: keeps the app id of the last init, which its ads
// load with. Ad services are not rebuilt.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    static String appId;

    /**
     * The returnAds flag is ignored here.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
