// Stand-in for the Google Mobile Ads SDK's AdRequest: the request c_2 under its public name.
package com.google.android.gms.ads;

public class AdRequest extends c_2 {

    public static class Builder extends c_2.a {

        @Override
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
