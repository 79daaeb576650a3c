/*
 * Builds the NavDirections for the two navigation actions out of the multi-translation screen. One
 * action carries no arguments. The other carries the selected language string in a Bundle. The
 * private constructor leaves the companion factory functions as the only way to get these
 * directions.
 */
package com.pelrebex.all.language.translator.multitranslation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class MultiTranslationFragmentDirections private constructor() {
  private data class ActionMultiTranslationFragmentToLanguageFragment(
    val selectedLang: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_multiTranslationFragment_to_languageFragment

    /**
     * Builds a new Bundle on each read. The "selectedLang" key must match the argument name
     * declared for the destination.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("selectedLang", this.selectedLang)
      return result
    }
  }

  companion object {
    fun actionMultiTranslationFragmentToSelectedLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_multiTranslationFragment_to_selectedLanguageFragment)

    fun actionMultiTranslationFragmentToLanguageFragment(selectedLang: String): NavDirections =
        ActionMultiTranslationFragmentToLanguageFragment(selectedLang)
  }
}
