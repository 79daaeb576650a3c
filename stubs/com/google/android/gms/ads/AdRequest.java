// Stand-in for Google Mobile Ads' AdRequest (play-services-ads-api is not served by the Maven
// registry): an immutable ad request made by its Builder. It carries no targeting, since the app
// builds it with no options; loads that take it always end with "no fill".
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code passed to onAdFailedToLoad when the ad server has no ad to return. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The domain of errors raised by the ads SDK. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
