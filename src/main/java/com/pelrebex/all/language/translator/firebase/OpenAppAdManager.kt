/*
 * Loads an app-open ad using the id and on/off flag from AdModels, and shows it over the activity
 * passed to loadAd as soon as it arrives. appOpenAd and isLoading keep to one ad loading or held
 * at a time. Dismissal or openAppReset clears them so the next loadAd can load again. The premium
 * flag is shared by every instance.
 */
package com.pelrebex.all.language.translator.firebase

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.isActivityAlive
import com.pelrebex.all.language.translator.firebase.remoteconfig.AdModels

/**
 * Loads the app-open ad that remote config names and shows it over the activity that asked for it.
 * Nothing is loaded for a premium user or when remote config turns the ad off.
 */
class OpenAppAdManager(private val application: Application, private val adModels: AdModels) {

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false

    fun loadAd(activity: Activity) {
        // Returns without loading for premium users, when the ad is switched off, while a load is
        // running, or while an ad is already held.
        if (isPremium || !adModels.isShow || isLoading || appOpenAd != null) return
        isLoading = true
        AppOpenAd.load(application, adModels.adId, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoading = false
                    appOpenAd = ad
                    activity.isActivityAlive { showAd(it) }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    adLogs("adLogs", "open app ad failed: ${error.message}")
                }
            })
    }

    private fun showAd(activity: Activity) {
        val ad = appOpenAd ?: return
        // Premium can be set while the load runs, so it is checked again before showing.
        if (isPremium) return
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
            }
        }
        ad.show(activity)
    }

    fun openAppReset() {
        appOpenAd = null
        isLoading = false
    }

    companion object {
        @Volatile
        private var isPremium = false

        fun setPremium(premium: Boolean) {
            isPremium = premium
        }
    }
}
