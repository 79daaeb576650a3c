/*
 * Groups every ad slot's AdModels into one object that Gson fills from a remote JSON payload, with
 * one field per native, interstitial or app-open placement.
 */
package com.pelrebex.all.language.translator.firebase.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; a slot whose key
 * is absent from the JSON keeps isShow false and an empty adId.
 */
data class AdSetting(

    @SerializedName("homeNative")
    val homeNativeAd: AdModels = AdModels(false, ""),

    @SerializedName("convNative")
    val convNativeAd: AdModels = AdModels(false, ""),

    @SerializedName("offlineLangNative")
    val offlineLangNativeAd: AdModels = AdModels(false, ""),

    @SerializedName("langNative")
    val langNativeAd: AdModels = AdModels(false, ""),

    @SerializedName("translationBackPressInt")
    val translationIntAd: AdModels = AdModels(false, ""),

    @SerializedName("conversationBackPressInt")
    val conversationIntAd: AdModels = AdModels(false, ""),

    @SerializedName("splitChatBackPressInt")
    val splitChatIntAd: AdModels = AdModels(false, ""),

    @SerializedName("cameraBackPressInt")
    val cameraIntAd: AdModels = AdModels(false, ""),

    @SerializedName("dictionaryBackPressInt")
    val dictionaryIntAd: AdModels = AdModels(false, ""),

    @SerializedName("multiTranslationBackPressInt")
    val multiIntAd: AdModels = AdModels(false, ""),

    @SerializedName("offlineLangBackPressInt")
    val offlineIntAd: AdModels = AdModels(false, ""),

    @SerializedName("openAppAd")
    val openAppAd: AdModels = AdModels(false, ""),

    )
