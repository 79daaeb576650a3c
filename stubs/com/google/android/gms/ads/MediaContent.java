// Stand-in for Google Mobile Ads' MediaContent (play-services-ads-api is not served): the type of
// a native ad's main image or video, handed from NativeAd.getMediaContent to
// MediaView.setMediaContent.
package com.google.android.gms.ads;

public interface MediaContent {
}
