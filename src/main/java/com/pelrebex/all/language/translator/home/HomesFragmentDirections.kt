/*
 * Builds the NavDirections objects for each navigation action that leaves the homes fragment. Most
 * factories wrap a fixed action id in ActionOnlyNavDirections with no arguments. Only the language
 * action carries data, packing selectedLang into a Bundle. The private constructor leaves the
 * companion object as the only way in.
 */
package com.pelrebex.all.language.translator.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName",
    "RemoveExplicitTypeArguments", "PrivatePropertyName", "unused", "MemberVisibilityCanBePrivate",
    "FunctionName", "ConstPropertyName"
)
public class HomesFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same selectedLang are equal and share a hash code,
   * while the action id stays fixed whatever the value.
   */
  private data class ActionHomesFragmentToLanguageFragment(
    public val selectedLang: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homesFragment_to_languageFragment

    /**
     * A new Bundle is built on every read, so changing one returned Bundle does not affect later
     * reads; a receiver must look the value up under the key "selectedLang".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedLang", this.selectedLang)
        return result
      }
  }

  public companion object {
    public fun actionHomesFragmentToPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_purchaseFragment)

    public fun actionHomesFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_settingFragment)

    public fun actionHomesFragmentToTranslationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_translationFragment)

    /**
     * The result is typed as NavDirections, so callers cannot name the private class; any string,
     * including an empty one, passes through unchanged.
     */
    public fun actionHomesFragmentToLanguageFragment(selectedLang: String): NavDirections =
        ActionHomesFragmentToLanguageFragment(selectedLang)

    public fun actionHomesFragmentToCameraFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_cameraFragment)

    public fun actionHomesFragmentToConversationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_conversationFragment)

    public fun actionHomesFragmentToSplitConversationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_splitConversationFragment)

    public fun actionHomesFragmentToHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_historyFragment)

    public fun actionHomesFragmentToDictionaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_dictionaryFragment)

    public fun actionHomesFragmentToMultiTranslationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_multiTranslationFragment)

    /**
     * Like the other no-argument factories, each call returns a new object holding only the action
     * id.
     */
    public fun actionHomesFragmentToSelectedLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homesFragment_to_selectedLanguageFragment)
  }
}
