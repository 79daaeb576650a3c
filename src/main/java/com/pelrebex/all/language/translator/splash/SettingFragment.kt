/*
 * Runs the settings screen, where each row's click handler logs, stores a choice in homeViewModel,
 * navigates, or hands off to a Context helper. Every navigation goes through navigate2NextScreen,
 * which acts only while settingFragment is the current destination. The premium row checks network
 * and purchase state before it opens the purchase screen, and onResume hides that row once
 * purchaseViewModel reports a purchase. The rate-us dialog turns the first rating into either a
 * store visit or a feedback message, depending on its value.
 */
package com.pelrebex.all.language.translator.splash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.BuildConfig
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.customeviews.DragRatingView
import com.pelrebex.all.language.translator.databinding.FragmentSettingBinding
import com.pelrebex.all.language.translator.databinding.OverlayPrePermissionDialogBinding
import com.pelrebex.all.language.translator.databinding.RateUsDialogBinding
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.history.ShowTranslationType
import com.pelrebex.all.language.translator.multitranslation.LanguageType
import com.pelrebex.all.language.translator.utils.appShare
import com.pelrebex.all.language.translator.utils.appStore
import com.pelrebex.all.language.translator.utils.feedbackEmail
import com.pelrebex.all.language.translator.utils.privacyLink
import com.pelrebex.all.language.translator.utils.sendFeedbackToDeveloper
import com.pelrebex.all.language.translator.utils.showAppInPlayStore
import timber.log.Timber

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    override val setStatusBarColor: Int get() = R.color.white

    override val statusBarContentColor: Boolean
        get() = true

    override val bindingInflater: (LayoutInflater) -> FragmentSettingBinding
        get() = FragmentSettingBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
    }

    private fun btnListener() {

        binding?.run {
            // Fills the version label by putting the build's version name into a format string
            // resource.
            versionTextView.text = getString(R.string.app_version, BuildConfig.VERSION_NAME)
            settingBackImageView.setOnClickListener {
                findNavController().navigateUp()
            }

            premiumView.setOnClickListener {
                Timber.tag("aa_setting_premium_btn").d("setting_premium")
                checkPremiumAndNavigate()
            }

            offlineView.setOnClickListener {
                Timber.tag("aa_offline_lang").d("setting_offline")
                // The language type is stored on the shared homeViewModel before navigating, so it
                // is already set when the language screen opens.
                homeViewModel.splitLangType = LanguageType.OFFLINE_LANGUAGE
                navigate2NextScreen(R.id.action_settingFragment_to_selectedLanguageFragment)
            }

            historyView.setOnClickListener {
                // Sets the history display mode on homeViewModel before the history screen opens.
                homeViewModel.isShowTranslation = ShowTranslationType.HISTORY_TRANSLATION
                navigate2NextScreen(R.id.action_settingFragment_to_historyFragment)
            }

            updateView.setOnClickListener {
                context?.showAppInPlayStore()
            }

            shareView.setOnClickListener {
                context?.appShare()
            }

            rateView.setOnClickListener {
                rateUsDialog()
            }

            feedbackView.setOnClickListener {
                context?.feedbackEmail()
            }

            moreAppsView.setOnClickListener {
                context?.appStore()
            }
            privacyView.setOnClickListener {
                context?.privacyLink()
            }
        }
    }

    private fun checkPremiumAndNavigate() {
        // The network check comes first. When offline, the network_error toast shows even for a
        // user who has already purchased. When online, users who have not purchased go to the
        // purchase screen and purchasers get a toast instead.
        if (context?.isNetworkAvailable() == true) {
            if (!purchaseViewModel.isPurchaseUser()) {
                navigate2NextScreen(R.id.action_settingFragment_to_purchaseFragment)
            } else {
                val checkMessage = getString(R.string.you_already_purchased)
                toastMessage(checkMessage)
            }
        } else {
            val checkMessage = getString(R.string.network_error)
            toastMessage(checkMessage)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the purchase screen after buying hides the
        // premium row. Nothing here shows the row again.
        if (purchaseViewModel.isPurchaseUser()) {
            binding?.premiumView?.gone()
        }
    }

    // Navigates only while the settings screen is the current destination
    private fun navigate2NextScreen(action: Int) {
        val current = findNavController().currentDestination
        if (current != null) {
            // A second tap that lands after the first navigation has finished would find another
            // destination current. The action id belongs to settingFragment, so navigating with it
            // from there would throw, and this check skips it instead.
            if (current.id == R.id.settingFragment) {
                findNavController().navigate(action)
            }
        }
    }

    // Overlay Permission
    private var overlayBinding: OverlayPrePermissionDialogBinding? = null
    private fun overlayPrePermissionDialog() {
        // A fresh binding is inflated and stored in overlayBinding each time the dialog is built.
        overlayBinding = OverlayPrePermissionDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(context, R.style.Exit_DIA_THEME).create()

        dialog.setView(overlayBinding?.root)
        dialog.show()

        // Allow closes the dialog and opens the system overlay-permission settings for this
        // package through resultLauncher.
        overlayBinding?.allowBtnID?.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + context?.packageName)
            )
            resultLauncher.launch(intent)
        }
    }

    /**
     * The launcher is registered while the fragment is being constructed, because the Activity
     * Result API expects registration before the fragment starts.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                context
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher registration when the fragment is destroyed.
        resultLauncher.unregister()
    }

    private fun rateUsDialog() {
        // Nothing is shown when the fragment has no context.
        context?.let { ctx ->
            var isPressRating = false
            val rateUsBinding = RateUsDialogBinding.inflate(layoutInflater)
            val dialog =
                androidx.appcompat.app.AlertDialog.Builder(ctx, R.style.DetailsThemeDailog)
                    .create()

            dialog.setView(rateUsBinding.root)
            // The dialog cannot be cancelled, so it closes only through a rating or the later
            // button.
            dialog.setCancelable(false)
            dialog.show()

            rateUsBinding.rateusID.setCallback(object : DragRatingView.RatingChangeCallback {
                override fun onRatingChange(
                    previous: Float,
                    current: Float
                ) {
                    // toInt truncates the rating. A rating of 4.5 gives 4 and goes to the store
                    // page, while 3.9 gives 3 and sends feedback with the value 3.
                    val rateValue = current.toInt()

                    // Handles only the first rating, after a short delay
                    val handler = Handler(Looper.getMainLooper())
                    // Each rating change posts its own 500 ms runnable. If the rating changes
                    // twice quickly, the first runnable to run uses its own rateValue, and the
                    // later ones find the flag set and do nothing.
                    handler.postDelayed({
                        if (!isPressRating) {
                            isPressRating = true
                            if (rateValue >= 4) {
                                context?.showAppInPlayStore()
                            } else {
                                context?.sendFeedbackToDeveloper(rateValue)
                            }
                            dialog.dismiss()
                        }
                    }, 500)
                }
            })

            // Later just closes the dialog without recording a rating.
            rateUsBinding.latterBtn.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
