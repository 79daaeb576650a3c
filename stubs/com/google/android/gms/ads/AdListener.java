// Stand-in for Google Mobile Ads' AdListener (play-services-ads-api is not served): the listener
// an AdLoader reports a failed native-ad load to, on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
