// Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads-api is not served): the
// options an AdLoader loads native ads with. The app uses the defaults, so the Builder takes none.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
