package com.pelrebex.all.language.translator.models

import androidx.annotation.Keep
import cb.b_2

/**
 * License defaults to an empty License rather than null; lists default to empty.
 */
@Keep
data class DictionaryModel(
    @b_2("word")
    var word: String? = null,
    @b_2("phonetic")
    var phonetic: String? = null,
    @b_2("phonetics")
    var phonetics: ArrayList<Phonetics> = arrayListOf(),
    @b_2("meanings")
    var meanings: ArrayList<Meanings> = arrayListOf(),
    @b_2("license")
    var license: License? = License(),
    @b_2("sourceUrls")
    var sourceUrls: ArrayList<String> = arrayListOf()
)
