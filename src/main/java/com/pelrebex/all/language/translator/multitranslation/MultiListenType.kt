/*
 * Actions a translation row can report to its listener, alongside the row's position.
 */
package com.pelrebex.all.language.translator.multitranslation

enum class MultiListenType {
    SHARE,
    COPY,
    SPEAK,
    DELETE,
    FULL_VIEW,
    SPEAK_TEXT_STOP
}
