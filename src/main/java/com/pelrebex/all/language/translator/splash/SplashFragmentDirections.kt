/*
 * Builds NavDirections for the three splash actions. Each wraps its action id with no arguments.
 * The private constructor leaves only the companion functions as the way to use it.
 */
package com.pelrebex.all.language.translator.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_purchaseFragment)

    fun actionSplashFragmentToPrivacyPolicyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_privacyPolicyFragment)

    fun actionSplashFragmentToHomesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homesFragment)
  }
}
