/*
 * Builds NavDirections for the four actions that leave settingFragment, with one factory per
 * action. The private constructor leaves only the companion's functions to call. Each factory
 * returns an ActionOnlyNavDirections that holds just the action id and no arguments, so navigating
 * with it matches navigating by that id.
 */
package com.pelrebex.all.language.translator.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

class SettingFragmentDirections private constructor() {
    companion object {
        fun actionSettingFragmentToHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_historyFragment)

        fun actionSettingFragmentToSelectedLanguageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_selectedLanguageFragment)

        fun actionSettingFragmentToPurchaseFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_purchaseFragment)

        fun actionSettingFragmentToPrivacyPolicyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_privacyPolicyFragment)
    }
}
