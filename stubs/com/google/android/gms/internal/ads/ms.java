// Stand-in for the Google Mobile Ads SDK's logger (ms in the shrunk build).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ms {

    public static void b(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
