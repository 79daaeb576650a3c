/*
 * Runs the app in Robolectric from its launcher activity and checks where the start flow lands.
 * After "get started" it goes to home when offline, or to the purchase offer first when the splash
 * ad wait runs out. Looper time is advanced with TestApp.idle, and real time with TestApp.settle
 * where background work must finish. Each test stops Koin afterwards so the next app start begins
 * from a fresh container.
 */
package com.pelrebex.all.language.translator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import stubserver.DictionaryServer
import stubserver.TranslationServer
import java.io.File

/**
 * The app from its launcher activity: splash, "get started", then home (offline) or the purchase
 * offer first (online, once a day).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * Koin's container is global; stopping it after each test lets the next app start set it up
     * again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a common phone's screen, for the screenshot
    fun startReachesHomeAfterGetStarted() {
        // Offline, so no purchase offer comes between splash and home.
        TestApp.setOnline(false)
        // the loopback stand-ins for the translation and dictionary services, as a user's run has them
        TranslationServer.start().use { DictionaryServer.start().use { startToHome() } }
    }

    private fun startToHome() {
        TestApp.start().use { controller ->
            val activity = controller.get()
            assertEquals(R.id.splashFragment, TestApp.nav(activity).currentDestination?.id)
            val getStarted = activity.findViewById<View>(R.id.getStartedButton)
            assertTrue(getStarted.isShown)
            getStarted.performClick()
            // Advances the main looper four seconds, so posted and delayed work after the click
            // runs before the destination is checked.
            TestApp.idle(4)
            assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
            assertTrue(activity.findViewById<View>(R.id.enterTextView).isShown)
            printScreen(activity, "home")
        }
    }

    @Test
    fun malformedRemoteConfigCountsAsAFailedFetch() {
        // A remote config value that isn't JSON must not stop the flow: after a fetch with it, the
        // app still reaches home.
        val config = File.createTempFile("remote-config", ".json")
        config.writeText("""{"translator_release_v2": "not json"}""")
        System.setProperty("remoteconfig.file", config.path)
        try {
            TestApp.setOnline(false)
            TestApp.start().use { controller ->
                val activity = controller.get()
                // a network comes up, so the app fetches its remote settings
                shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
                    .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
                // settle waits in real time while idling the looper, so work off the main thread
                // can finish.
                TestApp.settle(1000)
                activity.findViewById<View>(R.id.getStartedButton).performClick()
                TestApp.idle(4)
                assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
            }
        } finally {
            // Cleared in finally, so later tests in the same JVM don't read the bad file.
            System.clearProperty("remoteconfig.file")
            config.delete()
        }
    }

    @Test
    fun backOnHomeNeedsTwoPresses() {
        TestApp.startAtHome(online = false).use { controller ->
            val activity = controller.get()
            // The first back press must not finish the activity. idle(0) runs what is already due
            // on the looper before the second press.
            activity.onBackPressed()
            TestApp.idle(0)
            assertFalse(activity.isFinishing)
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun purchaseOfferFromSplashGoesHomeOnBack() {
        TestApp.start().use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.getStartedButton).performClick()
            // the splash ad gets no fill, so the 15 s wait runs out, then 1.5 s
            TestApp.idle(18)
            val nav = TestApp.nav(activity)
            assertEquals(R.id.purchaseFragment, nav.currentDestination?.id)
            activity.onBackPressed()
            TestApp.idle(1)
            assertEquals(R.id.homesFragment, nav.currentDestination?.id)
            // the back stack holds neither splash nor the offer
            assertFalse(nav.popBackStack())
        }
    }

    companion object {
        /** Prints the texts the screen shows and saves it as target/screenshots/<name>.png. */
        fun printScreen(activity: android.app.Activity, name: String) {
            val root = activity.window.decorView
            val texts = mutableListOf<String>()
            fun walk(v: View) {
                // Hidden views and everything under them are skipped, so only text the user can
                // see is printed.
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            println("[$name] screen shows: " + texts.joinToString(" | "))
            // The bitmap is at least 1 × 1, since createBitmap rejects a zero width or height, as
            // a view not yet laid out has.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/$name.png")
            // mkdirs creates target/screenshots first; its result is ignored, so an existing
            // folder is fine.
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
