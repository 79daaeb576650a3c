/*
 * Shows the privacy policy screen with a white status bar and makes its link text tappable. After
 * the base class has set up the view, onViewCreated calls linkClickable, which wires the toolbar's
 * back arrow and six text views.
 */
package com.pelrebex.all.language.translator.splash

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentPrivacyPolicyBinding

class PrivacyPolicyFragment : BaseFragment<FragmentPrivacyPolicyBinding>() {
    override val setStatusBarColor: Int get() = R.color.white

    override val statusBarContentColor: Boolean
        get() = true

    override val bindingInflater: (LayoutInflater) -> FragmentPrivacyPolicyBinding
        get() = FragmentPrivacyPolicyBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        linkClickable()
    }

    private fun linkClickable() {
        // binding is nullable, so nothing is wired if the view is already gone.
        binding?.run {
            toolbarID.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            // LinkMovementMethod lets taps on link spans in the text open them; without it the
            // links would show but do nothing. One shared instance serves all six views.
            googlePlayServiceID.movementMethod = LinkMovementMethod.getInstance()
            admobTextID.movementMethod = LinkMovementMethod.getInstance()
            googleAnalytics.movementMethod = LinkMovementMethod.getInstance()
            firebaseCrashID.movementMethod = LinkMovementMethod.getInstance()
            facebookID.movementMethod = LinkMovementMethod.getInstance()
            applovinID.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
