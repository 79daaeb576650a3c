/*
 * Holds the ad settings and loaded ad objects that screens share through one ViewModel.
 * fetchRemoteValue sets the fetch interval, fetches and activates Firebase Remote Config, parses
 * one JSON string into AdSetting, copies its AdModels into the fields and reports to
 * RemoteConfigListen. A failed fetch or an unparsable value clears the models and calls
 * remoteFailed. This class never reads or writes the NativeAd, InterstitialAd and isFrom fields.
 */
package com.pelrebex.all.language.translator.firebase.remoteconfig

import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonParseException
import timber.log.Timber

class RemoteViewModel(val remoteConfig: FirebaseRemoteConfig) : ViewModel() {


    var homeNative: NativeAd? = null
    var convNative: NativeAd? = null

    var backIntAdTranslation: InterstitialAd? = null
    var backIntAdConversation: InterstitialAd? = null
    var backIntAdSplitChat: InterstitialAd? = null
    var backIntAdCamera: InterstitialAd? = null
    var backIntAdDictionary: InterstitialAd? = null
    var backIntMultiTranslation: InterstitialAd? = null
    var backIntOfflineLang: InterstitialAd? = null
    var isFromConversation = false
    var isFromCameraAd = false
    var isFromOfflineLang = false

    /**
     * After a successful fetch this is true, so later calls only log. clearAdModels resets it, so
     * a failed or unparsable fetch is tried again on the next call.
     */
    var isFetchRemote = false

    /**
     * Filled from the parsed AdSetting; each stays null until a fetch succeeds.
     */
    var homeNativeAdModel: AdModels? = null
    var convNativeAdModel: AdModels? = null
    var offlineLangNativeAdModel: AdModels? = null
    var langNativeAdModel: AdModels? = null

    var translationBackIntAdModel: AdModels? = null
    var conversationBackIntAdModel: AdModels? = null
    var splitChatBackIntAdModel: AdModels? = null
    var cameraBackIntAdModel: AdModels? = null
    var dictionaryBackIntAdModel: AdModels? = null
    var multiTranslationBackIntAdModel: AdModels? = null
    var offlineLangBackIntAdModel: AdModels? = null

    var openAppModel: AdModels? = null

    fun fetchRemoteValue(remoteConfigListen: RemoteConfigListen) {
        try {
            if (!isFetchRemote) {
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds = RemoteKey.TRANSLATOR_REMOTE_FETCH_INTERVAL_TIME
                }
                remoteConfig.setConfigSettingsAsync(configSettings)
                // The listener runs asynchronously, so the fields below change after
                // fetchRemoteValue has already returned.
                remoteConfig.fetchAndActivate().addOnCompleteListener { task ->

                    if (task.isSuccessful) {
                        // This is set before parsing. If parsing gives null, clearAdModels sets it
                        // back to false.
                        isFetchRemote = true
                        val string = remoteConfig.getString(RemoteKey.TRANSLATOR_REMOTE_CONFIG_KEY)
                        val remoteConfigObj = try {
                            Gson().fromJson(string, AdSetting::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        // An empty or malformed remote value gives null
                        if (remoteConfigObj == null) {
                            clearAdModels()
                            remoteConfigListen.remoteFailed()
                            return@addOnCompleteListener
                        }
                        updateAdModels(remoteConfigObj)

                        // The fields are filled before this call, so the listener can read any
                        // model, not only the open-app one it is given.
                        remoteConfigListen.remoteSuccess(remoteConfigObj.openAppAd)
                    } else {
                        clearAdModels()
                        remoteConfigListen.remoteFailed()
                    }
                }

            } else {
                Timber.tag("ad_remote_config").e("already fetch")
            }

        } catch (e: Exception) {
            clearAdModels()
            e.printStackTrace()
        }
    }

    /**
     * Copies each AdSetting value into its property. A value missing from the JSON overwrites an
     * earlier model with null.
     */
    private fun updateAdModels(result: AdSetting) {
        homeNativeAdModel = result.homeNativeAd
        convNativeAdModel = result.convNativeAd

        offlineLangNativeAdModel = result.offlineLangNativeAd
        langNativeAdModel = result.langNativeAd


        translationBackIntAdModel = result.translationIntAd
        conversationBackIntAdModel = result.conversationIntAd
        splitChatBackIntAdModel = result.splitChatIntAd
        cameraBackIntAdModel = result.cameraIntAd
        dictionaryBackIntAdModel = result.dictionaryIntAd
        multiTranslationBackIntAdModel = result.multiIntAd
        offlineLangBackIntAdModel = result.offlineIntAd

        openAppModel = result.openAppAd

    }

    /**
     * Resets the fetch flag and nulls the home, conversation, open-app and most back-interstitial
     * models. The offline-language and language models keep their values.
     */
    private fun clearAdModels() {
        isFetchRemote = false

        homeNativeAdModel = null
        convNativeAdModel = null

        translationBackIntAdModel = null
        conversationBackIntAdModel = null
        splitChatBackIntAdModel = null
        cameraBackIntAdModel = null
        dictionaryBackIntAdModel = null
        multiTranslationBackIntAdModel = null
        openAppModel = null

    }

}
