/*
 * Describes one selectable language; langID, declared in the body, takes no part in equality.
 */
package com.pelrebex.all.language.translator.models

import androidx.annotation.Keep

@Keep
data class LanguagesModel(
    val languageName:String?,
    val languageCode:String?,
    val languageStatus:Int,
    val countryFlag:Int,
    val offLineModel:Int
){
    var langID:Int=0
}
