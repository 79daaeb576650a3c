/*
 * Same as translateTextResultHandler: a callback that forwards each response plus the captured
 * input to addTranslation.
 */
package com.pelrebex.all.language.translator.home

internal fun TranslationFragment.translateTextResultHandlerAlt(inputText: String): (String) -> Unit =
    { response ->
        addTranslation(response, inputText)
    }
