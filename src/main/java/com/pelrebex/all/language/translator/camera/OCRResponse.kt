/*
 * Lists three outcome values, SUCCESS, FAILED and EXCEPTION, for OCR results.
 */
package com.pelrebex.all.language.translator.camera

enum class OCRResponse {
    SUCCESS,
    FAILED,
    EXCEPTION
}
