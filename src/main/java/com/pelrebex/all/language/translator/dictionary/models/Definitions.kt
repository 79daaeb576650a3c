/*
 * Holds one dictionary definition with its example and related words, filled from JSON by Gson.
 */
package com.pelrebex.all.language.translator.dictionary.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and absent JSON keys keep
 * these defaults.
 */
@Keep
data class Definitions(
    @SerializedName("definition")
    var definition: String? = null,
    @SerializedName("synonyms")
    var synonyms: ArrayList<String> = arrayListOf(),
    @SerializedName("antonyms")
    var antonyms: ArrayList<String> = arrayListOf(),
    @SerializedName("example")
    var example: String? = null
)
