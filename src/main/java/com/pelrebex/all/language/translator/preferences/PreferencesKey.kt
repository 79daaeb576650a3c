package com.pelrebex.all.language.translator.preferences

/**
 * These strings are the stored key names. Renaming one leaves saved values unread, and the getters
 * fall back to their defaults.
 */
object PreferencesKey {
    const val APP_PREFERENCES = "app_preferences_setting"

    const val SERVICE_STATUS = "service_staus"
    const val IS_ONBOARD_SCREEN_VIEW = "onboard_screen_view"
    const val PRIVACY_VIEW = "privacy_view"
    const val RATE_US_STATUS = "rate_us"

    const val LANGUAGE_FROM = "key_for_lang_from"
    const val LANGUAGE_TO = "key_for_lang_to"
    const val LANG_CODE_FROM = "key_for_lang_code_from"
    const val LANG_CODE_TO = "key_for_lang_code_to"
    //getting user consent for ads showing or not
    const val KEY_CONSENT_FORM = "key_consent_form"

    //checking app opening after 24hours or not
    const val KEY_24_HOURS_COMPLETED = "key_24_hours_completed"
    //checking rating after 7 days
    const val KEY_RATING_AFTER_7_DAYS = "key_rating_after_7_days"
    // 1000 milliseconds * 60 seconds * 60 minutes * 24 = 24 hours
    const val TWENTY_FOUR_HOURS = 1000 * 60 * 60 * 24

    // check for in app review
    const val KEY_IN_APP_REVIEW = "key_in_app_review"

    // check for getStarted
    const val KEY_GET_STARTED = "key_get_started"


}
