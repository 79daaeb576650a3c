/*
 * Returns a callback that passes each response and the captured input text to addTranslation.
 */
package com.pelrebex.all.language.translator.home

internal fun TranslationFragment.translateTextResultHandler(inputText: String): (String) -> Unit =
    { response ->
        addTranslation(response, inputText)
    }
