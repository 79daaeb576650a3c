/*
 * Carries the license name and link attached to a dictionary word entry.
 */
package com.pelrebex.all.language.translator.dictionary.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class License(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var url: String? = null
)
