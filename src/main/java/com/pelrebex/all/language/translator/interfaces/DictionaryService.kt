/*
 * Retrofit interface with one suspending GET that puts the word into the "en/{word}" path and
 * returns the raw Response, wrapping a list of DictionaryModel entries.
 */
package com.pelrebex.all.language.translator.interfaces

import com.pelrebex.all.language.translator.dictionary.models.DictionaryModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DictionaryService {

    @GET("en/{word}")
    suspend fun getWordMeaningAsync(
        @Path(value = "word") word: String
    ): Response<List<DictionaryModel>>


}
