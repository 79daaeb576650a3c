/*
 * Acts as the screen-facing layer over DataRepository (translation, history, dictionary and
 * language table) and OfflineWorking (on-device language models), and also runs ML Kit text
 * recognition on bitmaps. Each operation launches on the IO dispatcher inside viewModelScope, so
 * any work still running is cancelled when the ViewModel is cleared. Results come back through
 * LiveData or through caller-supplied callbacks. Some callbacks are moved to the main thread with
 * withContext, while others run on whichever thread the repository, ML Kit or OfflineWorking calls
 * them from. The download state of each offline model is kept in the language table as 0, 1 or 2
 * through changeStatusOfflineLang.
 */
package com.pelrebex.all.language.translator.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.camera.OCRResponse
import com.pelrebex.all.language.translator.dictionary.models.DictionaryModel
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.showToast
import com.pelrebex.all.language.translator.history.ShowTranslationType
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.multitranslation.LanguageType
import com.pelrebex.all.language.translator.offlanguage.OfflineResponse
import com.pelrebex.all.language.translator.offlanguage.OfflineWorking
import com.pelrebex.all.language.translator.repository.DataRepository
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both dependencies are passed in through the constructor, so whoever creates this ViewModel must
 * provide them.
 */
class HomeViewModel(
    private val dataRepository: DataRepository,
    private val offlineWorking: OfflineWorking
) : ViewModel() {

    /**
     * Only fetchLanguages writes this value, and it does so on the main thread because
     * LiveData.setValue must be called from the main thread.
     */
    private val _languages = MutableLiveData<List<LanguagesModel>>()
    val languages: LiveData<List<LanguagesModel>> = _languages
    /**
     * These plain fields keep screen state in the ViewModel, so they survive configuration changes
     * but are not observable.
     */
    var resultTranslate: HistoryModel? = null
    var isShowTranslation: ShowTranslationType = ShowTranslationType.HISTORY_TRANSLATION
    /**
     * WordMeaning Started
     * */
    val _wordMeaningDetails = MutableLiveData<List<DictionaryModel>?>(null)
    /**
     * WordMeaning Ended
     * */
    var splitLangType: LanguageType = LanguageType.MULTI_LANGUAGE

    /**
     * The two calls each launch a separate coroutine, so fetchLanguages has no guarantee of
     * running after the table is seeded.
     */
    init {
        fetchLanguages()
        addMultiLanguage()
    }

    private fun fetchLanguages() {
        // The repository query runs on IO, and only the assignment to the LiveData switches to
        // Main.
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.fetchLanguages().apply {
                withContext(Dispatchers.Main) {
                    _languages.value = this@apply
                }
            }
        }
    }

    /**
     * Returns the Job, and result is handed straight to the repository, so it runs on whatever
     * thread the repository invokes it from.
     */
    fun translateText(
        text: String,
        sourceLang: String,
        targetLang: String,
        result: (String) -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        dataRepository.onlineTranslation(text, sourceLang, targetLang, result)
    }

    fun addTranslationText(historyModel: HistoryModel) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.addTranslation(historyModel)
        }
    }

    fun showTranslationHistory() = dataRepository.showTranslation()

    fun showConversation() = dataRepository.showConversation()

    /**
     * A non-successful response gives the caller null, while a thrown exception calls errorMessage
     * instead. Both paths run on Main.
     */
    fun getWordMeaning(
        word: String,
        dictionaryResponse: (List<DictionaryModel>?) -> Unit,
        errorMessage: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataRepository.wordMeaning(word).apply {
                    withContext(Dispatchers.Main) {
                        // isSuccessful and body() come from the object returned by wordMeaning,
                        // which is used as the receiver through apply.
                        if (isSuccessful) {
                            dictionaryResponse.invoke(body())
                        } else {
                            dictionaryResponse.invoke(null)
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    errorMessage()
                }
            }
        }
    }

    fun clearHistory() = viewModelScope.launch(Dispatchers.IO) {
        dataRepository.clearHistory()
    }

    fun deleteConversation(conversationId: Int) = viewModelScope.launch(Dispatchers.IO) {
        dataRepository.deleteConversation(conversationId)
    }

    /**
     * The bitmap is passed with rotation 0, so it must already be upright. The success and failure
     * listeners are attached without an executor, so the Play Services Task runs them on the main
     * thread.
     */
    fun ocrApplyOnBitmapImage(
        bitmap: Bitmap,
        ocrResult: (Pair<String, OCRResponse>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val image = InputImage.fromBitmap(bitmap, 0)
            val process = textRecognizer.process(image)
            process.addOnSuccessListener {
                // An empty result is reported as FAILED with "". An exception is reported as
                // EXCEPTION with its message, which becomes the string "null" if the message is
                // null.
                if (it.text.isNotEmpty()) {
                    ocrResult(Pair(it.text, OCRResponse.SUCCESS))
                } else {
                    ocrResult(Pair("", OCRResponse.FAILED))
                }
            }.addOnFailureListener {
                ocrResult(Pair(it.message.toString(), OCRResponse.EXCEPTION))
            }
        }
    }

    /**
     * Returns the repository's LiveData itself, so every observer sees the same source.
     */
    fun getMultiLanguageList(): LiveData<List<LanguagesModel>> {
        return dataRepository.multiLanguageList
    }

    /**
     * Builds a flat list for a sectioned adapter, where each String is a header and each
     * LanguagesModel is a row under the header before it.
     */
    fun splitLanguageTwoList(
        langList: List<LanguagesModel>,
        removeInputLangCode: String,
        splitLangType: LanguageType,
        finalList: (List<Any>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            if (splitLangType == LanguageType.MULTI_LANGUAGE) {
                // The input language is removed only in this branch. groupBy keeps keys in the
                // order they first appear. For example, fr(status 1) followed by de(status 0)
                // gives ["Target Languages", fr, "All Languages", de].
                val groupedList = langList.filter {
                    it.languageCode != removeInputLangCode
                }.groupBy {
                    when (it.languageStatus) {
                        0 -> "All Languages"
                        1 -> "Target Languages"
                        else -> "Unknown"
                    }
                }
                val sectionedList = ArrayList<Any>()
                groupedList.forEach { (type, items) ->
                    sectionedList.add(type)
                    sectionedList.addAll(items)
                }
                finalList(sectionedList)
            } else {
                val sectionedList = ArrayList<Any>()
                val downloadedList = ArrayList<LanguagesModel>()
                val notDownloadedList = ArrayList<LanguagesModel>()
                // Each language is checked asynchronously, and finalList fires once, when the
                // number of answers equals langList.size. An empty langList therefore never calls
                // finalList.
                langList.forEach {
                    offlineWorking.checkOffLineLanguageModel(it.languageCode) { isDownloaded ->
                        if (isDownloaded) {
                            downloadedList.add(it)
                        } else {
                            notDownloadedList.add(it)
                        }
                        if (downloadedList.size + notDownloadedList.size == langList.size) {
                            // A header is added only when its section has entries. For example,
                            // with 3 languages of which 1 is downloaded, the result is
                            // ["Downloaded Languages", a, "Tap To Download", b, c].
                            if (downloadedList.size > 0) sectionedList.add("Downloaded Languages")
                            sectionedList.addAll(downloadedList)
                            if (notDownloadedList.size > 0) sectionedList.add("Tap To Download")
                            sectionedList.addAll(notDownloadedList)
                            finalList(sectionedList)
                        }
                    }
                }
            }
        }
    }

    fun addMultiLanguage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Seeding happens only when the language table reports 0 records, so repeated
            // construction does not insert duplicates.
            if (dataRepository.isLanguageTbHasRecord() == 0) {
                dataRepository.addLanguagesToDB()
            }
        }
    }

    fun updateLanguage(statusCode: Int, langCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.updateLanguage(statusCode, langCode)
        }
    }

    fun showMultiTranslation() = dataRepository.showMultiTranslation()

    fun fetchLanguageList(selectedLangList: (List<LanguagesModel>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.fetchSelectedLanguage().apply {
                // The selected languages are delivered on the main thread.
                withContext(Dispatchers.Main) {
                    selectedLangList(this@apply)
                }
            }
        }
    }

    fun hidMultiTranslation() {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.hideMultiTranslation()
        }
    }

    fun offLangDownload(
        context: Context,
        language: LanguagesModel
    ) {
        // When the network is unavailable, the method only shows a toast and touches neither the
        // database nor the model.
        if (context.isNetworkAvailable()) {
            viewModelScope.launch(Dispatchers.IO) {
                val languageCode = language.languageCode
                // 2: downloading, 1: downloaded, 0: not downloaded
                changeStatusOfflineLang(2, languageCode)
                offlineWorking.downloadLanguageModel(languageCode) {
                    if (it == OfflineResponse.DOWNLOAD_SUCCESS) {
                        changeStatusOfflineLang(1, languageCode)
                    }
                    if (it == OfflineResponse.DOWNLOAD_FAILED) {
                        changeStatusOfflineLang(0, languageCode)
                    }
                }
            }
        } else {
            context.showToast(context.getString(R.string.network_not_available))
        }
    }

    /**
     * Deleting also requires the network check. Only DELETE_SUCCESS resets the status to 0, so a
     * failed delete keeps the current value.
     */
    fun offLangDelete(context: Context, language: LanguagesModel) {
        if (context.isNetworkAvailable()) {
            viewModelScope.launch(Dispatchers.IO) {
                val languageCode = language.languageCode
                offlineWorking.deleteLanguageModel(languageCode) {
                    if (it == OfflineResponse.DELETE_SUCCESS) {
                        changeStatusOfflineLang(0, languageCode)
                    }
                }
            }
        } else {
            context.showToast(context.getString(R.string.network_not_available))
        }
    }

    /**
     * The result is forwarded unchanged from OfflineWorking's callback, without switching threads.
     */
    fun offLangTranslation(
        text: String,
        textLangCode: String,
        outputLangCode: String,
        resultResponse: (String) -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        offlineWorking.translationOffline(
            text,
            textLangCode,
            outputLangCode
        ) {
            resultResponse.invoke(it)
        }
    }

    fun isValidForOfflineTranslation(
        bothLangDownloaded: Pair<String, String>,
        callback: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            offlineWorking.getDownloadedModel {
                // If only one language is downloaded, the missing code is returned. If neither is,
                // the first code is returned. For example, ("en","hi") with only "en" downloaded
                // gives (false, "hi"), and with neither downloaded gives (false, "en").
                val firstValue = it.contains(bothLangDownloaded.first)
                val secondValue = it.contains(bothLangDownloaded.second)
                if (firstValue && secondValue) {
                    callback(true, null)
                } else {
                    val returnCode = if (firstValue) bothLangDownloaded.second else bothLangDownloaded.first
                    callback(false, returnCode)
                }
            }
        }
    }

    /**
     * This launches its own coroutine, so it can be called from callbacks running on any thread.
     * It returns the Job.
     */
    fun changeStatusOfflineLang(statusLang: Int, langCode: String) = viewModelScope.launch(Dispatchers.IO) {
        dataRepository.changeStatusOfflineLang(statusLang, langCode)
    }

    fun isLangDownloaded(langCode: String, checkLangDownloading: (LanguagesModel?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository result, which may be null, is passed to the callback on the IO
            // thread.
            checkLangDownloading(dataRepository.checkLangStillDownloading(langCode))
        }
    }

    /**
     * Only the default cleanup runs here, and viewModelScope is cancelled as part of clearing the
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
