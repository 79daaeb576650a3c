/*
 * Holds one word entry from a Gson-parsed dictionary response, grouping its phonetics, meanings,
 * license and source links.
 */
package com.pelrebex.all.language.translator.dictionary.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DictionaryModel(
    @SerializedName("word")
    var word: String? = null,
    @SerializedName("phonetic")
    var phonetic: String? = null,
    @SerializedName("phonetics")
    var phonetics: ArrayList<Phonetics> = arrayListOf(),
    @SerializedName("meanings")
    var meanings: ArrayList<Meanings> = arrayListOf(),
    @SerializedName("license")
    var license: License? = License(),
    @SerializedName("sourceUrls")
    var sourceUrls: ArrayList<String> = arrayListOf()
)
