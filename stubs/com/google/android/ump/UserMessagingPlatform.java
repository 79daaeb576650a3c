// Stand-in for Google UMP's UserMessagingPlatform (the User Messaging Platform is not served): the
// entry point to the consent information and forms. No form is required here, so none is shown:
// loadAndShowConsentFormIfRequired calls back with no error, and showPrivacyOptionsForm calls back
// with a FormError since privacy options are not required. Callbacks arrive on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    /** The consent state is process-wide, as the real one is per app. */
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // canRequestAds() is true, so no consent form is required: nothing is shown.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // Privacy options are NOT_REQUIRED, so there is no form to show: the caller gets an error.
        FormError error = new FormError(3, "Privacy options form is not required.");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }
}
