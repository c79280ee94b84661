// Stand-in for the Google Mobile Ads SDK's wrapper (ars in the shrunk build) that carries the
// app's video lifecycle callbacks to the video controller.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.j;

public final class ars {

    public final j.a a;

    public ars(j.a callbacks) {
        this.a = callbacks;
    }
}
