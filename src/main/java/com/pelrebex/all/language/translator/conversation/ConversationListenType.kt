/*
 * Names the five icon actions that a conversation row reports to its listener.
 */
package com.pelrebex.all.language.translator.conversation

enum class ConversationListenType {
   SHARE,
   COPY,
   SPEAK,
   DELETE,
   STOP
}
