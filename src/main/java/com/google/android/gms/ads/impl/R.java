package com.google.android.gms.ads.impl;

public final class R {

    /**
     * Consecutive int ids, s1 through s7. They keep their values exactly as listed.
     */
    public static final class string {
        public static final int s1 = 2131361832;
        public static final int s2 = 2131361833;
        public static final int s3 = 2131361834;
        public static final int s4 = 2131361835;
        public static final int s5 = 2131361836;
        public static final int s6 = 2131361837;
        public static final int s7 = 2131361838;
    }
}
