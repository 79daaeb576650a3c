/*
 * Gives the rest of the app one entry point for language lists, translation history, online
 * translation and dictionary lookups. Most calls pass straight through to AppDao, while language
 * lists come from LanguageInfo, online translation from NetworkCall and word meanings from
 * DictionaryService. Suspend functions must be called from a coroutine. The LiveData-returning
 * methods hand back the DAO's observable lists as they are.
 */
package com.pelrebex.all.language.translator.repository

import androidx.lifecycle.LiveData

import com.pelrebex.all.language.translator.dictionary.models.DictionaryModel
import com.pelrebex.all.language.translator.interfaces.DictionaryService
import com.pelrebex.all.language.translator.localdb.AppDao
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.localdb.models.LanguageInfo
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.network.NetworkCall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class DataRepository(
    private val appDao: AppDao,
    private val langInfo: LanguageInfo,
    private val networkCall: NetworkCall,
    private val dictionaryService: DictionaryService
) {
    /**
     * Read once when the repository is built and kept as a property, so every caller shares the
     * same object.
     */
    val multiLanguageList = appDao.fetchMultiLanguages()


    suspend fun fetchLanguages(): List<LanguagesModel> {
        // Switches to the IO dispatcher, so a caller on the main thread is not blocked while the
        // list is built.
        return withContext(Dispatchers.IO) {
            langInfo.fetchLanguages()
        }
    }

    suspend fun addTranslation(historyModel: HistoryModel) {
        appDao.addTranslation(historyModel)
    }

    fun showTranslation(): LiveData<List<HistoryModel>> {
        return appDao.showTranslation()
    }

    fun showConversation(): LiveData<List<HistoryModel>> {
        return appDao.showConversation()
    }

    fun showMultiTranslation(): LiveData<List<HistoryModel>> {
        return appDao.showMultiTranslation()
    }

    /**
     * A plain function, so it runs on whatever thread calls it, unlike fetchLanguages, which moves
     * to IO itself.
     */
    fun fetchSelectedLanguage(): List<LanguagesModel> {
        return appDao.fetchSelectedLanguage()
    }

    /**
     * The result comes through the callback rather than as a return value, and NetworkCall decides
     * when and on which thread it fires.
     */
    fun onlineTranslation(text: String, sourceLangCode:String, targetLanCode:String, result: (String)->Unit){
        networkCall.apiCall(text,sourceLangCode,targetLanCode,result)
    }

    /**
     * Returns the raw Retrofit Response, so callers must check isSuccessful and the body
     * themselves.
     */
    suspend fun wordMeaning(word:String): Response<List<DictionaryModel>> {
        return dictionaryService.getWordMeaningAsync(word)
    }

    suspend fun clearHistory() {
        appDao.clearHistory()
    }

    suspend fun deleteConversation(conversationId: Int) {
        appDao.deleteConversationById(conversationId)
    }
    /**
     * Pairs with addLanguagesToDB: the DAO's Int result tells whether the language table already
     * holds rows before seeding it.
     */
    suspend fun isLanguageTbHasRecord(): Int {
        return appDao.isLanguageTableHavingRecord()
    }

    /**
     * Stores the same list that fetchLanguages returns, but this path does not switch to the IO
     * dispatcher.
     */
    suspend fun addLanguagesToDB() {
        appDao.addMultiLangToDB(langInfo.fetchLanguages().toMutableList())
    }
    /**
     * Writes statusCode as the selected status of the row matching languageCode, and the DAO query
     * gives the value its meaning.
     */
    suspend fun updateLanguage(statusCode: Int, languageCode: String) {
        appDao.updateSelectedLangStatus(statusCode, languageCode)
    }

    suspend fun hideMultiTranslation() {
         appDao.hideMultiTranslation()
    }
    suspend fun changeStatusOfflineLang(statusLang: Int, codeLang: String) {
        appDao.changeStatusOfflineLang(statusLang,codeLang)
    }

    /**
     * Null when the DAO finds no row for languageCode.
     */
    suspend fun checkLangStillDownloading(languageCode: String): LanguagesModel? {
        return appDao.checkLangStillDownloading(languageCode)
    }
}
