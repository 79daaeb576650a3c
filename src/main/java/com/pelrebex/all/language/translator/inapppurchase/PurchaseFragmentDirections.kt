/*
 * Supplies a navigation action from the purchase screen to the home screen; the private
 * constructor leaves only the companion factory, which takes no arguments.
 */
package com.pelrebex.all.language.translator.inapppurchase

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class PurchaseFragmentDirections private constructor() {
  companion object {
    fun actionPurchaseFragmentToHomesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_purchaseFragment_to_homesFragment)
  }
}
