/*
 * Extension functions on Activity that hide or show the soft keyboard, color and flag the system
 * bars, switch full-screen window flags, and run the User Messaging Platform consent flow. Each
 * function acts directly on the activity's window or on a system service, and none keeps state of
 * its own. The consent flow reports through a callback that is only ever given true, whether
 * consent was gathered, the update failed or an exception was thrown.
 */
package com.pelrebex.all.language.translator.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Does nothing when no view has focus, because the window token used to hide the keyboard comes
 * from the focused view.
 */
fun Activity.hideSoftKeyboard() {
    val view: View? = currentFocus
    if (view != null) {
        val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
/**
 * Focus is requested first because the input method only shows for a focused view; SHOW_IMPLICIT
 * asks for the keyboard without forcing it.
 */
fun Activity.showKeyboard(toFocus: View) {
    toFocus.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(toFocus, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.setStatusBarColor(color: Int) {
    window.statusBarColor = color
}

fun Activity.setNavigationBarColor(color: Int) {
    window.navigationBarColor = color
}

fun Activity.setNavigationBarDividerColor(color: Int) {
    window.navigationBarDividerColor = color
}
/**
 * The two flags are swapped as a pair, so after either call exactly one of FLAG_FULLSCREEN and
 * FLAG_FORCE_NOT_FULLSCREEN is set.
 */
fun Activity.enterFullScreenMode() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
fun Activity.exitFullScreenMode() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
}

//get the status bar and make it as content according to activity theme
fun Activity.statusBarColor(colorCode: Int, isStatusContent: Boolean = true) {
    // Translucent status is cleared and system bar backgrounds are enabled because the window only
    // draws statusBarColor with that setup. colorCode is a color resource id resolved through
    // ContextCompat, unlike setStatusBarColor, which takes a raw color int.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    //set clr as status color
    window.statusBarColor = ContextCompat.getColor(this, colorCode)
    //a light status bar appearance (dark icons) is used when isStatusContent is true
    val windowInsetController = WindowCompat.getInsetsController(window, window.decorView)
    windowInsetController.isAppearanceLightStatusBars = isStatusContent
}

fun Activity.consentForm(consentGather: (Boolean) -> Unit) {
    try {
        val params: ConsentRequestParameters = ConsentRequestParameters.Builder().build()
        val consentInformation: ConsentInformation =
            UserMessagingPlatform.getConsentInformation(this)

        // The consent info update runs first, and any form is shown only after it succeeds. On
        // failure the callback still gets true, so callers continue as if consent allowed ads.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                // This callback runs whether or not a form was needed or shown, and
                // loadAndShowError is ignored. If ads cannot be requested and no privacy options
                // form is required, consentGather is never called.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { loadAndShowError ->
                    if (consentInformation.canRequestAds()) {
                        consentGather.invoke(true)
                    } else if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                        // This is a second chance when ads are still blocked. The callback fires
                        // only if ads became allowed after this form closes, and formError is
                        // ignored.
                        UserMessagingPlatform.showPrivacyOptionsForm(
                            this
                        ) { formError ->
                            if (consentInformation.canRequestAds())
                                consentGather.invoke(true)
                        }
                    }

                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener {consentError ->
                consentGather.invoke(true)
            })
    } catch (e: Exception) {
        // An exception thrown while building the request or reading consent state also ends in
        // true.
        consentGather.invoke(true)
    }
}
