/*
 * Wraps ML Kit on-device translation: translating text, and downloading, deleting, listing and
 * checking language models. All model calls go through one lazily created RemoteModelManager. Each
 * result is delivered through a callback from the Task listeners, so callers receive it
 * asynchronously.
 */
package com.pelrebex.all.language.translator.offlanguage

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions

class OfflineWorking {
    /**
     * Created on the first model call and reused by all later ones.
     */
    private val offModelManager by lazy {
        RemoteModelManager.getInstance()
    }

    fun translationOffline(inputText:String, inputLang:String, outputLang:String, offlineResponse: (String) -> Unit){
          val options = TranslatorOptions.Builder()
                  .setSourceLanguage(inputLang)
                  .setTargetLanguage(outputLang)
                  .build()

          // A new translator client is built for each call with the given language codes.
          val offlineTranslator = Translation.getClient(options)

          offlineTranslator.translate(inputText)
              .addOnSuccessListener {
                  offlineResponse(it)
              }
              .addOnFailureListener {
                  // Failure is reported as this fixed text, so callers must compare against it to
                  // tell an error from a translation.
                  offlineResponse("FailedTranslation")

              }
      }

    fun downloadLanguageModel(langCode: String, offlineResponse: (OfflineResponse) -> Unit) {
        val model = TranslateRemoteModel.Builder(langCode).build()
        // The download proceeds only on Wi-Fi.
        val conditions = DownloadConditions.Builder().requireWifi().build()
        offModelManager.download(model, conditions)
            .addOnSuccessListener {
                offlineResponse(OfflineResponse.DOWNLOAD_SUCCESS)
            }.addOnFailureListener {
                offlineResponse(OfflineResponse.DOWNLOAD_FAILED)
            }.addOnCanceledListener {
                offlineResponse(OfflineResponse.DOWNLOAD_FAILED)
            }
    }

    fun deleteLanguageModel(langCode: String, offlineResponse: (OfflineResponse) -> Unit) {
        val model = TranslateRemoteModel.Builder(langCode).build()
        // Only success and failure are mapped; no cancel listener is attached.
        offModelManager.deleteDownloadedModel(model)
            .addOnSuccessListener {
                offlineResponse(OfflineResponse.DELETE_SUCCESS)
            }
            .addOnFailureListener {
                offlineResponse(OfflineResponse.DELETE_FAILED)
            }
    }


    fun getDownloadedModel(offlineResponse: (List<String>) -> Unit) {
        // Only success is handled, so the callback does not run when the query fails.
        offModelManager.getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener { remoteModels->
                val languageData = remoteModels.sortedBy {
                    it.language
                }.map {
                    it.language
                }
                offlineResponse(languageData)
            }
    }

    /**
     * The callback always runs once: a failed check answers false.
     */
    fun checkOffLineLanguageModel(langCode: String, offlineResponse: (Boolean) -> Unit) {
        val model = TranslateRemoteModel.Builder(langCode).build()
        offModelManager.isModelDownloaded(model)
            .addOnSuccessListener {
                offlineResponse(it)
            }
            .addOnFailureListener {
                offlineResponse(false)
            }
    }
}
