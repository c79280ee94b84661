// Stand-in for Google Play services' null check (p.a in the shrunk build).
package com.google.android.gms.common.internal;

public final class p {

    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
