/*
 * Declares the Room queries over two tables. The translations table holds history rows, split by
 * their tranlationType name. The mylanguages table holds each language with an integer status and
 * an integer offline-model code. Display reads return LiveData, which re-emits whenever the
 * queried table changes. Writes are suspend functions that must be called from a coroutine, while
 * fetchSelectedLanguage is a plain synchronous call.
 */
package com.pelrebex.all.language.translator.localdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel

@Dao
interface AppDao {

    @Insert
    suspend fun addTranslation(historyModel: HistoryModel)

    @Insert
    suspend fun addMultiLangToDB(list: MutableList<LanguagesModel>)

    /**
     * Returns 0 when the table is empty, so a caller can tell whether the language list still
     * needs to be inserted.
     */
    @Query("SELECT COUNT(`lId`) FROM mylanguages")
    suspend fun isLanguageTableHavingRecord() : Int

    /**
     * The literal 'NORMAL_TEXT' must match the TranslationType name that HistoryModel stores by
     * default.
     */
    @Query("SELECT * FROM translations WHERE tranlationType == 'NORMAL_TEXT' and multiTranslatorShow == 0 ORDER BY tTime")
    fun showTranslation() : LiveData<List<HistoryModel>>

    @Query("SELECT * FROM translations WHERE tranlationType == :translationType and multiTranslatorShow == :showMultiTranslation ORDER BY tTime")
    fun showMultiTranslation(showMultiTranslation : Int = 1,translationType : String = TranslationType.MULTI_TRANSLATION.name) : LiveData<List<HistoryModel>>

    /**
     * With its defaults, this sets multiTranslatorShow to 0 on every MULTI_TRANSLATION row.
     * showMultiTranslation, which defaults to 1, then emits an empty list until new rows are
     * inserted with 1.
     */
    @Query("UPDATE translations SET multiTranslatorShow = :hidMultiTranslation WHERE tranlationType == :translationType")
    suspend fun hideMultiTranslation(hidMultiTranslation : Int = 0,translationType : String = TranslationType.MULTI_TRANSLATION.name)

    @Query("SELECT * FROM translations WHERE tranlationType == :translationType ORDER BY tTime")
    fun showConversation(translationType: String = TranslationType.CONVERSATION.name) : LiveData<List<HistoryModel>>

    /**
     * A row is deleted only if both its id and its CONVERSATION type match, so an id that belongs
     * to another type deletes nothing.
     */
    @Query("DELETE FROM translations WHERE tranlationType == :translationType AND hID =:id")
    suspend fun deleteConversationById(id: Int,translationType :String = TranslationType.CONVERSATION.name)

    @Query("DELETE FROM translations WHERE tranlationType == 'NORMAL_TEXT'")
    suspend fun clearHistory()

    @Query("SELECT * FROM mylanguages ORDER BY languageCode")
    fun fetchMultiLanguages() : LiveData<List<LanguagesModel>>

    @Query("SELECT * FROM mylanguages WHERE languageStatus = :languageStatus ORDER BY languageCode")
    fun fetchSelectedLanguage(languageStatus : Int = 1) : List<LanguagesModel>

    /**
     * Setting changeStatus to 1 makes the language appear in the default result of
     * fetchSelectedLanguage.
     */
    @Query("UPDATE mylanguages SET languageStatus = :changeStatus WHERE languageCode = :langCode")
    suspend fun updateSelectedLangStatus(changeStatus : Int, langCode : String)

    /**
     * Matches only rows whose offLineModel is 2; null for any other language.
     */
    @Query("SELECT * FROM mylanguages WHERE languageCode = :langCode AND offLineModel = 2")
    suspend fun checkLangStillDownloading(langCode: String) : LanguagesModel?

    @Query("UPDATE mylanguages SET offLineModel = :statusLang WHERE languageCode = :codeLang")
    suspend fun changeStatusOfflineLang(statusLang : Int,codeLang : String)
}
