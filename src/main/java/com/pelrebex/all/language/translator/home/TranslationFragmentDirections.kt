/*
 * Creates the two navigation actions that leave the translation screen through companion
 * factories, since the class has a private constructor. The action to the language screen carries
 * the chosen language string, and the other carries no arguments.
 */
package com.pelrebex.all.language.translator.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class TranslationFragmentDirections private constructor() {
  private data class ActionTranslationFragmentToLanguageFragment(
    val selectedLang: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_translationFragment_to_languageFragment

    /**
     * Each read builds a new Bundle, putting selectedLang under the key of the same name.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedLang", this.selectedLang)
        return result
      }
  }

  companion object {
    fun actionTranslationFragmentToLanguageFragment(selectedLang: String): NavDirections =
        ActionTranslationFragmentToLanguageFragment(selectedLang)

    fun actionTranslationFragmentToSelectedLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_translationFragment_to_selectedLanguageFragment)
  }
}
