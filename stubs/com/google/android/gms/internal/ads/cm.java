// Stand-in for the Google Mobile Ads SDK's class marker annotation (cm in the shrunk build).
package com.google.android.gms.internal.ads;

public @interface cm {
}
