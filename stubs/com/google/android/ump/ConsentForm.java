// Stand-in for Google UMP's ConsentForm (the User Messaging Platform is not served): the consent
// form, here only as the holder of the dismissal callback that
// UserMessagingPlatform.loadAndShowConsentFormIfRequired and showPrivacyOptionsForm call.
package com.google.android.ump;

public interface ConsentForm {

    /** Called when the form is dismissed or was not shown; formError is null when all went well. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
