/*
 * Stored by name in HistoryModel.tranlationType so that history rows can be told apart.
 */
package com.pelrebex.all.language.translator.localdb

enum class TranslationType {
    CONVERSATION,NORMAL_TEXT,SPLIT_CONVERSATION,MULTI_TRANSLATION
}
