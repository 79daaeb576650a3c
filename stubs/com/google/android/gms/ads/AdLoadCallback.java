// Stand-in for Google Mobile Ads' AdLoadCallback (play-services-ads-api is not served): the base
// of the full-screen ads' load callbacks (InterstitialAdLoadCallback,
// AppOpenAd.AppOpenAdLoadCallback). Exactly one of its methods is called, on the main thread.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
