/*
 * Records one translation with both languages' names, codes and flag values, a bookmark flag and a
 * timestamp.
 */
package com.pelrebex.all.language.translator.models

import androidx.annotation.Keep

@Keep
data class HistoryModel(
    val inputText:String?=null,
    val outputText:String?=null,
    val inputLangName:String?=null,
    val outputLangName:String?=null,
    val inputLangCode:String?=null,
    val outputLangCode:String?=null,
    val inputLangFlag:Int,
    val outputLangFlag:Int,
    val isBookMark:Boolean,
    val tTime:Long
    ){

    /**
     * Declared in the body, so equals and copy ignore it.
     */
    var hID:Int =0
}
