package com.pelrebex.all.language.translator.firebase

import android.util.Log
import timber.log.Timber

/**
 * The app's Timber tree: a tag starting "aa_" names a user event (for example "aa_setting_premium_btn"),
 * and the message its value. Firebase Analytics is not part of this build, so events go to the log.
 */
class FirebaseEvents : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: EVENT_TAG, if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }

    companion object {
        const val EVENT_TAG = "FirebaseEvents"
    }
}
