/*
 * One row of the translations table. tranlationType holds a TranslationType name, and
 * multiTranslatorShow is the 0/1 flag that AppDao uses to filter multi-translation rows.
 */
package com.pelrebex.all.language.translator.localdb.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelrebex.all.language.translator.localdb.TranslationType

@Entity(tableName = "translations")
data class HistoryModel(
    val inputText : String? = null,
    val outputText : String? = null,
    val inputLangName : String? = null,
    val outputLangName : String? = null,
    val inputLangCode : String? = null,
    val outputLangCode : String? = null,
    val isBookMark : Boolean,
    val tTime : Long,
    val tranlationType : String = TranslationType.NORMAL_TEXT.name,
    val multiTranslatorShow : Int = 0
)
{
    /**
     * A value of 0 leaves the id unset, so Room assigns the next one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var hID : Int = 0
}
