// Stand-in for Google Mobile Ads' NativeAd (play-services-ads-api is not served): a loaded native
// ad's assets, which the app copies into a NativeAdView. AdLoader never loads one here (every
// load is "no fill"), so this is only the type with the asset getters the app reads.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract MediaContent getMediaContent();

    /** Called by AdLoader with each native ad it loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image asset of a native ad, such as its icon. */
    public abstract static class Image {
    }
}
