/*
 * Wraps outgoing user actions as Context and Fragment extensions: sharing a text message, opening
 * store and policy web pages, composing feedback emails and requesting an in-app review. Each
 * helper builds an Intent and hands it to startActivity, mostly through a chooser, inside a try
 * block so a missing handler does not end the caller. The two feedback helpers both call
 * getPhoneMemory to add free memory to a device report. Calls share no state, and the review
 * helper needs a Fragment that is attached to an activity.
 */
package com.pelrebex.all.language.translator.utils

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.extensions.showToast
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * Sends a plain-text share through a chooser titled "choose one". Any exception, including a
 * missing handler, is only printed.
 */
fun Context.appShare() {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        val shareMessage =
            "\nHia! I'm using this amazing translator app use it enjoy it.\n\n https://share.example/translator".trimIndent()
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(intent, "choose one"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Opens a store search for the publisher's apps as an ACTION_VIEW web URL.
 */
fun Context.appStore() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=pub:SamplePublisher")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=pub:SamplePublisher")
            )
        )
    }
}

/**
 * Opens the store details page of a separate offline translator app.
 */
fun Context.crossMarketingOffline() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.offlinetranslator")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.offlinetranslator")
            )
        )
    }
}

/**
 * feedback becomes the subject prefix and body is appended after the device report. With the
 * defaults, the subject is "Feedback- " plus the app name and nothing follows the report.
 */
fun Context.feedbackEmail(feedback: String = "Feedback", body: String = "") {
    try {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        val sdk: String = Build.VERSION.SDK_INT.toString()
        // Free memory in whole megabytes, from getPhoneMemory below.
        val phoneMemory: String = getPhoneMemory()
        val subject = "$feedback- " + getString(R.string.app_name)
        val emailText =
            ("Do not delete the following information it will help us to locate the problem." +
                    "\n------------------------------\n\n" +
                    "Manufacturer: " + manufacturer +
                    "\nModel: " + model +
                    "\nOS version: " + version +
                    "\nSDK version: " + sdk +
                    "\nFree memory: " + phoneMemory + "\n\n" + body)
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText)
        // Limits the email intent to targets in the one package set here.
        emailIntent.setPackage("com.google.android.gm")
        startActivity(Intent.createChooser(emailIntent, "Send Email"))
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught, and its message is shown as a toast only when
        // it is non-null.
        e.message?.let { showToast(it) }
    }
}

/**
 * Reads ActivityManager.MemoryInfo and returns availMem in whole megabytes with an " MB" suffix.
 * Integer division truncates, so 3,670,016,000 bytes gives "3500 MB".
 */
fun Context.getPhoneMemory(): String {
    val memoryInfo = ActivityManager.MemoryInfo()
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.getMemoryInfo(memoryInfo)
    return ((memoryInfo.availMem / (1024 * 1024)).toString() + " MB")
}

/**
 * Builds the same device report as feedbackEmail, but with a fixed "Feedback" subject prefix and
 * the rating appended in place of a free-text body. The rating defaults to 5 and is not
 * range-checked.
 */
fun Context.sendFeedbackToDeveloper(ratting: Int = 5) {
    try {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        val version: String = Build.VERSION.RELEASE
        val sdk: String = Build.VERSION.SDK_INT.toString()
        val phoneMemory: String = getPhoneMemory()
        val subject = "Feedback- " + resources.getString(R.string.app_name)
        val emailText =
            ("-----Device details----\n\n" +
                    "Manufacturer: " + manufacturer +
                    "\nModel: " + model +
                    "\nOS version: " + version +
                    "\nSDK version: " + sdk +
                    "\nFree memory: " + phoneMemory +
                    "\n\nUser rating: " + ratting)
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText)
        emailIntent.setPackage("com.google.android.gm")
        startActivity(Intent.createChooser(emailIntent, "Send Email"))
    } catch (e: ActivityNotFoundException) {
        e.message?.let { showToast(it) }
    }
}

/**
 * Opens this app's own store details page, built from the running packageName.
 */
fun Context.showAppInPlayStore() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * Opens the privacy policy page in whatever app handles web URLs.
 */
fun Context.privacyLink() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://privacy.example/home")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://privacy.example/home")
            )
        )
    }
}

/**
 * Runs the Play in-app review flow only when the fragment has both an activity and a context.
 * Otherwise it does nothing.
 */
fun Fragment.reviewInsideApp() {
    try {
        activity?.let { fragmentActivity ->
            this.context?.let { context ->
                Timber.tag("in_app_review").d("in app review success")
                val manager = ReviewManagerFactory.create(context)
                // requestReviewFlow is asynchronous, so the ReviewInfo is only available in the
                // completion listener. A failed task is ignored and nothing is launched.
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // We can get the ReviewInfo object
                        val reviewInfo = task.result
                        // Launching the flow needs the activity captured above, not just the
                        // context.
                        val flow = manager.launchReviewFlow(fragmentActivity, reviewInfo)
                        flow.addOnCompleteListener {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                        }
                    }


                }
            }
        }
    } catch (e: Exception) {
        // Only exceptions thrown while setting up the request land here. Failures inside the
        // listeners run later and are not caught by this block.
        e.printStackTrace()
    }
}
