/*
 * Builds the navigation request from the split conversation screen to the language screen, passing
 * the chosen language in the argument bundle under the "selectedLang" key.
 */
package com.pelrebex.all.language.translator.instantchat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class SplitConversationFragmentDirections private constructor() {
  private data class ActionSplitConversationFragmentToLanguageFragment(
    val selectedLang: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_splitConversationFragment_to_languageFragment

    /**
     * Each read of this getter builds a fresh Bundle, so callers never share one instance.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedLang", this.selectedLang)
        return result
      }
  }

  companion object {
    /**
     * Callers see only the NavDirections type, because the data class is private.
     */
    fun actionSplitConversationFragmentToLanguageFragment(selectedLang: String):
        NavDirections = ActionSplitConversationFragmentToLanguageFragment(selectedLang)
  }
}
