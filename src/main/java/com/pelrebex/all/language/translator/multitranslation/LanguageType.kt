/*
 * Names a language mode as either multi-language or offline.
 */
package com.pelrebex.all.language.translator.multitranslation

enum class LanguageType {
    MULTI_LANGUAGE,
    OFFLINE_LANGUAGE
}
