/*
 * Subscribes the app to the all_language_translator push topic. The outcome is only logged under
 * the fcm tag, and an exception thrown while starting is printed, not passed on.
 */
package com.pelrebex.all.language.translator.fcm

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Subscribes this install to the app's push topic. Needs the default FirebaseApp.
 */
class FCMNotification {
    fun fcmSubscribe() {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC)
                .addOnCompleteListener { task ->
                    Timber.tag("fcm").d("topic $TOPIC subscribed: ${task.isSuccessful}")
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TOPIC = "all_language_translator"
    }
}
