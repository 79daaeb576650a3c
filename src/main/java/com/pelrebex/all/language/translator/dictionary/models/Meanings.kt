package com.pelrebex.all.language.translator.dictionary.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One part of speech of a word: its definitions and the synonyms given for it; lists default to empty.
 */
@Keep
data class Meanings(
    @SerializedName("partOfSpeech")
    var partOfSpeech: String? = null,
    @SerializedName("definitions")
    var definitions: ArrayList<Definitions> = arrayListOf(),
    @SerializedName("synonyms")
    var synonyms: ArrayList<String> = arrayListOf()
)
