/*
 * Supplies the NavDirections for the history-to-translation action, which takes no arguments; the
 * private constructor leaves only the companion factory.
 */
package com.pelrebex.all.language.translator.history

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class HistoryFragmentDirections private constructor() {
  companion object {
    public fun actionHistoryFragmentToTranslationFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_historyFragment_to_translationFragment)
  }
}
