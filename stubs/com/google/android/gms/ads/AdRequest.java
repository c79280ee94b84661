// Stand-in for the Google Mobile Ads SDK's AdRequest. Ad services are not rebuilt: the request
// carries nothing a load reads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The test device is ignored here, unlike the SDK, which records it.
         */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
