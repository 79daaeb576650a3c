/*
 * Runs translation requests and history writes on the IO dispatcher inside viewModelScope, so both
 * are cancelled when the view model is cleared. DataRepository does the actual work.
 */
package com.pelrebex.all.language.translator.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClipboardViewModel(private val dataRepository: DataRepository) : ViewModel() {
    /**
     * Returns the Job so a caller can cancel a pending translation. The repository invokes result,
     * possibly off the main thread.
     */
    fun translateText(
        text: String,
        sourceLang: String,
        targetLang: String,
        result: (String) -> Unit
    ): Job =
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.onlineTranslation(
                text,
                sourceLang,
                targetLang,
                result
            )
        }

    /**
     * Fire-and-forget insert that returns no Job.
     */
    fun addTranslationText(historyModel: HistoryModel) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.addTranslation(historyModel)
        }
    }
}
