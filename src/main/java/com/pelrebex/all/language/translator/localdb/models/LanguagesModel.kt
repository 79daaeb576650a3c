/*
 * One row of the mylanguages table. AppDao treats languageStatus 1 as selected and matches
 * offLineModel 2 in checkLangStillDownloading.
 */
package com.pelrebex.all.language.translator.localdb.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mylanguages")
data class LanguagesModel(
    val languageName : String,
    val languageCode : String,
    val languageStatus : Int,
    val offLineModel : Int
)
{
    @PrimaryKey(autoGenerate = true)
    var lId : Int = 0
}
