// Stand-in for the Google Mobile Ads SDK's ad request, named c_2 in the app's shrunk build;
// AdRequest extends it. Ad services are not rebuilt: the request carries nothing a load reads.
package com.google.android.gms.ads;

public class c_2 {

    public static class a {

        public a b(String testDevice) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
