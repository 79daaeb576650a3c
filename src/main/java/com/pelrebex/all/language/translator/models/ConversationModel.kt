/*
 * Stores one translated conversation turn; convID, outside the constructor, is ignored by equals
 * and copy.
 */
package com.pelrebex.all.language.translator.models

import androidx.annotation.Keep

@Keep
data class ConversationModel(
    val inputConvText: String,
    val outPutConvText: String,
    val conversationTime: Long,
    val typeView: Int
) {
    var convID: Int = 0
}
