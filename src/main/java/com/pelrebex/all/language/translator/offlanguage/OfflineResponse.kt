/*
 * Outcomes passed to the model download and delete callbacks.
 */
package com.pelrebex.all.language.translator.offlanguage

enum class OfflineResponse {
    DOWNLOAD_SUCCESS,DOWNLOAD_FAILED,DELETE_SUCCESS,DELETE_FAILED
}
