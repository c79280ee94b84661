// Stand-in for the Google Mobile Ads SDK's AdView: the banner view e_2 under its public name.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends e_2 {

    public AdView(Context context) {
        super(context);
    }
}
