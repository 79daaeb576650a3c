// Stand-in for Google Mobile Ads' AdView (play-services-ads-api is not served): the banner ad
// view. The app only declares a field of this type, so it is a plain FrameLayout that layouts can
// inflate; no banner is ever loaded into it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
