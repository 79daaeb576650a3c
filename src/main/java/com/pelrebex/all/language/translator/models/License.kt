package com.pelrebex.all.language.translator.models

import androidx.annotation.Keep
import cb.b_2

/**
 * Both fields default to null, giving the no-argument constructor DictionaryModel's default uses.
 */
@Keep
data class License(
    @b_2("name")
    var name: String? = null,
    @b_2("url")
    var url: String? = null
)
