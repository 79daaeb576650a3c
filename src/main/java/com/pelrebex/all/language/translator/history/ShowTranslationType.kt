/*
 * Chooses whether the history screen shows recent translations or the full dated history.
 */
package com.pelrebex.all.language.translator.history

enum class ShowTranslationType{
    RECENT_TRANSLATION, HISTORY_TRANSLATION
}
