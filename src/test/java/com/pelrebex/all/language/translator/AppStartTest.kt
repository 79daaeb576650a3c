package com.pelrebex.all.language.translator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pelrebex.all.language.translator.base.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app from its launcher activity: splash, "get started", then home (offline) or the purchase
 * offer first (online, once a day).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startReachesHomeAfterGetStarted() {
        setOnline(false)
        start().use { controller ->
            val activity = controller.get()
            assertEquals(R.id.splashFragment, nav(activity).currentDestination?.id)
            val getStarted = activity.findViewById<View>(R.id.getStartedButton)
            assertTrue(getStarted.isShown)
            getStarted.performClick()
            idle(4)
            assertEquals(R.id.homesFragment, nav(activity).currentDestination?.id)
            assertTrue(activity.findViewById<View>(R.id.enterTextView).isShown)
            printScreen(activity, "home")
        }
    }

    @Test
    fun backOnHomeNeedsTwoPresses() {
        setOnline(false)
        start().use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.getStartedButton).performClick()
            idle(4)
            activity.onBackPressed()
            idle(0)
            assertFalse(activity.isFinishing)
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun purchaseOfferFromSplashGoesHomeOnBack() {
        setOnline(true)
        start().use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.getStartedButton).performClick()
            // the splash ad gets no fill, so the 15 s wait runs out, then 1.5 s
            idle(18)
            val nav = nav(activity)
            assertEquals(R.id.purchaseFragment, nav.currentDestination?.id)
            activity.onBackPressed()
            idle(1)
            assertEquals(R.id.homesFragment, nav.currentDestination?.id)
            // the back stack holds neither splash nor the offer
            assertFalse(nav.popBackStack())
        }
    }

    private fun start(): ActivityController<HostActivity> =
        Robolectric.buildActivity(HostActivity::class.java).setup().also { idle(1) }

    private fun nav(activity: HostActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun setOnline(online: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        if (!online) shadowOf(cm).setActiveNetworkInfo(null)
    }

    companion object {
        /** Prints the texts the screen shows and saves it as target/screenshots/<name>.png. */
        fun printScreen(activity: android.app.Activity, name: String) {
            val root = activity.window.decorView
            val texts = mutableListOf<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            println("[$name] screen shows: " + texts.joinToString(" | "))
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/$name.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
