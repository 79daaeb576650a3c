/*
 * Builds the navigation actions that leave the conversation screen: one to the language screen
 * carrying the selected language as a string argument, and one to the split conversation screen
 * with no arguments. Instances come only from the companion functions, because the constructor is
 * private.
 */
package com.pelrebex.all.language.translator.conversation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

public class ConversationFragmentDirections private constructor() {
  private data class ActionConversationFragmentToLanguageFragment(
    public val selectedLang: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_conversationFragment_to_languageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under the key selectedLang. A fresh Bundle is built on each read of arguments.
        result.putString("selectedLang", this.selectedLang)
        return result
      }
  }

  public companion object {
    public fun actionConversationFragmentToLanguageFragment(selectedLang: String): NavDirections =
        ActionConversationFragmentToLanguageFragment(selectedLang)

    public fun actionConversationFragmentToSplitConversationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conversationFragment_to_splitConversationFragment)
  }
}
