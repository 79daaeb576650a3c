/*
 * Runs app-wide setup when the process starts. Firebase is initialized first, then the FCM topic
 * subscription and the Timber tree are set up, and finally Koin starts with the app context and
 * five module lists built from Module.
 */
package com.pelrebex.all.language.translator

import android.app.Application
import com.pelrebex.all.language.translator.fcm.FCMNotification
import com.pelrebex.all.language.translator.firebase.FirebaseEvents
import com.pelrebex.all.language.translator.koin.Module
import com.google.firebase.FirebaseApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class LanguageTranslator : Application() {

    override fun onCreate() {
        super.onCreate()
        // Initialize Firebase
        FirebaseApp.initializeApp(this)

        // Subscribe to FCM Topic
        FCMNotification().fcmSubscribe()

        // Plant Timber for logging
        Timber.plant(FirebaseEvents())


        // Start Koin
        startKoin {
            // Gives Koin the Application as its Android context so that modules can resolve it.
            androidContext(this@LanguageTranslator)
            modules(listOf(
                Module().module(),
                Module().roomDBModule(),
                Module().repositoryModule(),
                Module().viewModelModule(),
                Module().retrofitBuilderModule())
            )
        }
    }
}
