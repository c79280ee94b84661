// Stand-in for the Google Mobile Ads SDK's wrapper (ars in the shrunk build) that carries the
// app's video lifecycle callbacks to the video controller.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

public final class ars {

    public final VideoController.VideoLifecycleCallbacks a;

    public ars(VideoController.VideoLifecycleCallbacks callbacks) {
        this.a = callbacks;
    }
}
