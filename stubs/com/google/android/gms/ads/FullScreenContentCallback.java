// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads-api is not
// served): the events of a shown full-screen ad. The app overrides the methods it needs.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
