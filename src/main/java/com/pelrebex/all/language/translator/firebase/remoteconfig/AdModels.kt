/*
 * Gson-mapped pair of a show flag and an ad unit ID for one ad slot.
 */
package com.pelrebex.all.language.translator.firebase.remoteconfig

import com.google.gson.annotations.SerializedName

data class AdModels(
    @SerializedName("isShow")
    val isShow: Boolean,
    @SerializedName("adId")
    val adId: String

)
