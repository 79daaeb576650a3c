// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (play-services-ads-api is not
// served): the callback of InterstitialAd.load; here it always gets onAdFailedToLoad ("no fill").
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
