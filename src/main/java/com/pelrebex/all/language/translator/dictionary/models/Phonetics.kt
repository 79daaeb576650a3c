package com.pelrebex.all.language.translator.dictionary.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One written pronunciation of a word.
 */
@Keep
data class Phonetics(
    @SerializedName("text")
    var text: String? = null
)
