/*
 * Hosts the app's navigation screens and ties the activity lifecycle to the clipboard service,
 * billing, network monitoring and remote config. onCreate fixes the orientation, shows the layout,
 * may start the clipboard foreground service, registers a network request and starts the billing
 * client. Each time a matching network becomes available, the remote view model fetches config and
 * reports back through remoteSuccess or remoteFailed on this activity; a success builds and loads
 * an open-app ad manager. The shared CLIPBOARD_KEY flag is true while the activity is created or
 * resumed, and false once it is paused or destroyed. onDestroy releases the ad manager, the
 * billing connection and the network callback.
 */
package com.pelrebex.all.language.translator.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.clipboard.ClipboardConstants.CLIPBOARD_KEY
import com.pelrebex.all.language.translator.databinding.ActivityHostBinding
import com.pelrebex.all.language.translator.extensions.showToast
import com.pelrebex.all.language.translator.firebase.OpenAppAdManager
import com.pelrebex.all.language.translator.firebase.remoteconfig.AdModels
import com.pelrebex.all.language.translator.firebase.remoteconfig.RemoteConfigListen
import com.pelrebex.all.language.translator.firebase.remoteconfig.RemoteViewModel
import com.pelrebex.all.language.translator.inapppurchase.PurchaseViewModel
import com.pelrebex.all.language.translator.preferences.PreferencesKey
import com.pelrebex.all.language.translator.preferences.PreferencesViewModel
import com.pelrebex.all.language.translator.preferences.TinyDB
import com.pelrebex.all.language.translator.services.ClipBService
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class HostActivity : AppCompatActivity(), RemoteConfigListen {

    /**
     * Kept as fields so onDestroy can unregister the same callback from the same manager; both
     * stay null until networkListener runs.
     */
    var connectivity: ConnectivityManager? = null
    var networkCall: ConnectivityManager.NetworkCallback? = null

    private lateinit var binding: ActivityHostBinding
    private val preferencesViewModel: PreferencesViewModel by viewModel()
    private val purchaseViewModel: PurchaseViewModel by viewModel()
    var openAppAdManager: OpenAppAdManager? = null
    /**
     * True only for 2000 ms after a back press on the home screen.
     */
    private var doublePressToExit = false
    private val remoteViewModel: RemoteViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the requested orientation is already set when the activity
        // is created.
        setOrientation()
        super.onCreate(savedInstanceState)
        CLIPBOARD_KEY = true
        binding = ActivityHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The clipboard service runs unless the user stopped it from its notification.
        if (get<TinyDB>().getBoolean(PreferencesKey.SERVICE_STATUS, true)) ContextCompat.startForegroundService(this, Intent(this, ClipBService::class.java))
        networkListener()
        purchaseViewModel.billingClientInit(this)
    }

    private fun pressTwiceToExit() {
        // A second press inside the 2000 ms window finishes the activity. A first press only arms
        // the flag and shows the hint.
        if (doublePressToExit) finish()
        doublePressToExit = true
        showToast(this.getString(R.string.press_again_to_exit))
        // Clears the flag on the main thread after 2000 ms, so two slow presses each only show the
        // hint.
        Handler(Looper.getMainLooper()).postDelayed({
            doublePressToExit = false
        }, 2000)
    }

    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        when (navController.currentDestination?.id) {
            R.id.purchaseFragment -> {
                // When the purchase screen was reached from splash, back goes to the home screen
                // instead of popping the stack. The flag is cleared so a later visit pops
                // normally.
                if (preferencesViewModel.isUserFromSplash) {
                    preferencesViewModel.isUserFromSplash = false
                    navController.navigate(R.id.action_purchaseFragment_to_homesFragment)
                } else {
                    navController.navigateUp()
                }
            }
            R.id.languageFragment -> {
                navController.navigateUp()
            }
            R.id.homesFragment -> {
                pressTwiceToExit()
            }
            R.id.splashFragment -> {
                // Back is ignored on the splash screen
            }
            else -> {
                // Any screen not listed uses the default back handling.
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CLIPBOARD_KEY = true
    }

    override fun onPause() {
        super.onPause()
        CLIPBOARD_KEY = false
    }

    override fun onDestroy() {
        // Clears the ad manager's state before the billing connection and network callback are
        // released.
        openAppAdManager?.openAppReset()
        purchaseViewModel.billingConnectionTerminate()
        networkCall?.let { connectivity?.unregisterNetworkCallback(it) }
        CLIPBOARD_KEY = false
        super.onDestroy()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setOrientation() {
        // Only API 26 leaves the orientation unspecified. Every other version locks the screen to
        // portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun networkListener() {
        networkCall = object : ConnectivityManager.NetworkCallback() {
            // Fires for each network that meets the request, so config can be fetched more than
            // once in one session.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                remoteViewModel.fetchRemoteValue(this@HostActivity)
            }
        }

        // Requires the internet capability over Wi-Fi or cellular transport.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        connectivity =
            getSystemService(ConnectivityManager::class.java) as ConnectivityManager

        // The non-null assertion holds because networkCall was assigned just above.
        connectivity?.requestNetwork(networkRequest, networkCall!!)
    }

    override fun remoteSuccess(adModels: AdModels) {
        application?.let {
            // Each successful fetch replaces any earlier ad manager with a new one built from the
            // fetched ad settings.
            openAppAdManager = OpenAppAdManager(it, adModels)
            openAppAdManager?.loadAd(this)
        }

    }

    /**
     * A failed fetch leaves any existing ad manager unchanged.
     */
    override fun remoteFailed() {

    }
}
