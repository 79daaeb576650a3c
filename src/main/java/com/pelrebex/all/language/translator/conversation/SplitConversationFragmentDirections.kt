/*
 * Builds the navigation action from the split conversation screen to the language screen. It
 * carries the chosen language as a string argument under the key "selectedLang".
 */
package com.pelrebex.all.language.translator.conversation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class SplitConversationFragmentDirections private constructor() {
  private data class ActionSplitConversationFragmentToLanguageFragment(
    val selectedLang: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_splitConversationFragment_to_languageFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built every time arguments is read.
        val result = Bundle()
        result.putString("selectedLang", this.selectedLang)
        return result
      }
  }

  companion object {
    /**
     * This is the only way to get the action, since both the class constructor and the action type
     * are private.
     */
    public fun actionSplitConversationFragmentToLanguageFragment(selectedLang: String): NavDirections =
        ActionSplitConversationFragmentToLanguageFragment(selectedLang)
  }
}
