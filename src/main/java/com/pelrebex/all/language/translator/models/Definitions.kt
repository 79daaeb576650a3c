package com.pelrebex.all.language.translator.models

import androidx.annotation.Keep
import cb.b_2

/**
 * All fields have defaults, so a no-argument constructor exists; lists start empty.
 */
@Keep
data class Definitions(
    @b_2("definition")
    var definition: String? = null,
    @b_2("synonyms")
    var synonyms: ArrayList<String> = arrayListOf(),
    @b_2("antonyms")
    var antonyms: ArrayList<String> = arrayListOf(),
    @b_2("example")
    var example: String? = null
)
