package com.pelrebex.all.language.translator

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pelrebex.all.language.translator.base.HostActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives the app as a user does, from its launcher activity. Shared by the tests. */
object TestApp {
    fun start(): ActivityController<HostActivity> =
        Robolectric.buildActivity(HostActivity::class.java).setup().also { idle(1) }

    /** Starts the app and goes through "get started" to the home screen (offline, so no offer comes first). */
    fun startAtHome(online: Boolean = true): ActivityController<HostActivity> {
        setOnline(false)
        val controller = start()
        controller.get().findViewById<View>(R.id.getStartedButton).performClick()
        idle(4)
        check(nav(controller.get()).currentDestination?.id == R.id.homesFragment)
        if (online) setOnline(true)
        return controller
    }

    fun nav(activity: HostActivity): NavController = navHost(activity).navController

    /** The fragment the user sees. */
    fun current(activity: HostActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets background work (Room, the loopback servers, Apertium) finish, then the main looper. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun setOnline(online: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(cm)
        if (online) shadow.setActiveNetworkInfo(defaultNetwork ?: cm.activeNetworkInfo)
        else {
            if (defaultNetwork == null) defaultNetwork = cm.activeNetworkInfo
            shadow.setActiveNetworkInfo(null)
        }
    }

    private var defaultNetwork: android.net.NetworkInfo? = null

    private fun navHost(activity: HostActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
