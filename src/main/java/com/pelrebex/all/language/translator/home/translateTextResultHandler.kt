package com.pelrebex.all.language.translator.home

/**
 * The callback passes each response to addTranslation along with the input that produced it.
 */
internal fun TranslationFragment.translateTextResultHandler(inputTextG: String): (String) -> Unit =
    { response ->
        addTranslation(response, inputTextG)
    }
