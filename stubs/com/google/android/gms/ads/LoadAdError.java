// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads-api is not served): the AdError
// given to onAdFailedToLoad. Every load in these stand-ins fails with code 3, "No fill.".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load gets here: the ad server returned no ad (code 3, "No fill."). */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdRequest.ERROR_DOMAIN);
    }
}
