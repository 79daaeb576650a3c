/*
 * The home screen wires each tile and button to a navigation action, often first setting flags in
 * the shared view models (homeViewModel, preferencesViewModel, remoteViewModel), and shows the
 * current input and output language pair. The camera and conversation entries check a runtime
 * permission first; if it is missing, a launcher requests it and the launcher's callback resumes
 * the same navigation. For users who have not purchased and are online, it loads a native ad, or
 * reuses one cached in remoteViewModel.homeNative, and swaps the shimmer placeholder for the
 * inflated ad view; otherwise the placeholder is hidden. onResume re-checks purchase state and, on
 * Android 13 and later, asks for notification permission.
 */
package com.pelrebex.all.language.translator.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentHomesBinding
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.history.ShowTranslationType
import com.pelrebex.all.language.translator.multitranslation.LanguageType
import com.pelrebex.all.language.translator.permission.AppPermission
import com.pelrebex.all.language.translator.utils.crossMarketingOffline
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import timber.log.Timber
import java.util.Locale

class HomesFragment : BaseFragment<FragmentHomesBinding>() {

    /**
     * Records which of the two mic-gated buttons was tapped, because
     * requestMicPermissionLauncher's callback receives only the grant result and must pick the
     * matching conversation screen from this field.
     */
    private var isConversation = false
    /**
     * Set to true just before an ad request starts and cleared in both the loaded and failed
     * callbacks, so repeated calls to homeNativeAd while a request is in flight do not start a
     * second one.
     */
    var isNativeHomeRequest = false
    override val setStatusBarColor: Int get() {
        return R.color.app_bar_color
    }

    override val statusBarContentColor: Boolean get() {
        return false
    }

    override val bindingInflater: (LayoutInflater) -> FragmentHomesBinding get() {
        return FragmentHomesBinding::inflate
    }

    /**
     * Order matters: listeners are set first, then the language labels are filled from
     * preferencesViewModel, then the ad is chosen. A null context counts as offline, so the
     * shimmer and ad container are hidden rather than left as an empty placeholder.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        setSelectedLanguage()
        if (context?.isNetworkAvailable() == true && !purchaseViewModel.isPurchaseUser()) {
            homeNativeAd()
        } else {
            removeShimmerEffects()
        }
    }

    private fun btnListener() {
        binding?.apply {

            offlineLangView.setOnClickListener {
                Timber.tag("aa_offline_language").d("offline")
                // Marks the language split type as offline and flags remoteViewModel before
                // opening language selection.
                homeViewModel.splitLangType = LanguageType.OFFLINE_LANGUAGE
                remoteViewModel.isFromOfflineLang = true
                navigate2NextScreen(R.id.action_homesFragment_to_selectedLanguageFragment)
            }

            crossMarketingView.setOnClickListener {
                Timber.tag("aa_global_translator").d("global")
                context?.let {
                    it.crossMarketingOffline()
                }
            }

            homeSettingImageView.setOnClickListener {
                Timber.tag("aa_setting_btn").d("setting")
                navigate2NextScreen(R.id.action_homesFragment_to_settingFragment)
            }

            homePremiumImageView.setOnClickListener {
                Timber.tag("aa_premium_btn").d("premium")
                navigate2PremiumScreen()
            }

            enterTextView.setOnClickListener {
                Timber.tag("aa_enter_text").d("enter")
                // userInputTextPress tells the shared translation screen how it was entered: 0 for
                // the text field and offline buttons, 1 for the mic button.
                preferencesViewModel.userInputTextPress = 0
                navigate2NextScreen(R.id.action_homesFragment_to_translationFragment)
            }

            offlineView.setOnClickListener {
                Timber.tag("aa_offline_translation").d("offline_trans")
                // The offline button reuses the text-entry path and additionally sets
                // isOfflineTranslation.
                preferencesViewModel.isOfflineTranslation = true
                preferencesViewModel.userInputTextPress = 0
                navigate2NextScreen(R.id.action_homesFragment_to_translationFragment)
            }

            homeMicImageView.setOnClickListener {
                Timber.tag("aa_mic_btn").d("mic")
                preferencesViewModel.userInputTextPress = 1
                navigate2NextScreen(R.id.action_homesFragment_to_translationFragment)
            }

            homeLanguageExchangeImageView.setOnClickListener {
                languageExchange()
            }

            inputLangView.setOnClickListener {
                Timber.tag("aa_input_lang_btn").d("input_lang")
                // outputLangSelected tells the language picker which side it edits: false for
                // input, true for output.
                preferencesViewModel.outputLangSelected = false
                navigate2NextScreen(R.id.action_homesFragment_to_languageFragment)
            }

            outputLangView.setOnClickListener {
                Timber.tag("aa_output_lang_btn").d("output_lang")
                preferencesViewModel.outputLangSelected = true
                navigate2NextScreen(R.id.action_homesFragment_to_languageFragment)
            }

            cameraTranslatorView.setOnClickListener {
                Timber.tag("aa_camera_translation").d("camera")
                cameraScreen()
            }

            voiceChatView.setOnClickListener {
                Timber.tag("aa_voice_translation").d("voice")
                // Set before the permission check so that, if a request dialog appears, the
                // callback still knows the voice conversation was chosen.
                isConversation = true
                splitORConversationScreen(R.id.action_homesFragment_to_conversationFragment)
            }

            instantChatView.setOnClickListener {
                Timber.tag("aa_instant_translation").d("instant")
                isConversation = false
                splitORConversationScreen(R.id.action_homesFragment_to_splitConversationFragment)
            }

            recentTranslationImageView.setOnClickListener {
                Timber.tag("aa_recent_translation").d("recent")
                // Tells the history screen, via homeViewModel, to open in recent-translation mode.
                homeViewModel.isShowTranslation = ShowTranslationType.RECENT_TRANSLATION
                navigate2NextScreen(R.id.action_homesFragment_to_historyFragment)
            }

            dictionaryTranslatorView.setOnClickListener {
                Timber.tag("aa_simple_dictionary").d("simple")
                navigate2NextScreen(R.id.action_homesFragment_to_dictionaryFragment)
            }

            multiTranView.setOnClickListener {
                Timber.tag("aa_multi_translator").d("multi")
                navigate2NextScreen(R.id.action_homesFragment_to_multiTranslationFragment)
            }
        }
    }

    /**
     * When camera permission is already held, it navigates at once. Otherwise it requests the
     * permission, and requestCameraPermissionLauncher navigates on grant or shows a toast on
     * denial.
     */
    private fun cameraScreen() {
        if (AppPermission.checkCameraPermission(requireContext())) {
            navigate2NextScreen(R.id.action_homesFragment_to_cameraFragment)
        } else {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * The same flow as cameraScreen, but for the microphone. The action is used directly when
     * permission is held; on a later grant, the callback rebuilds the action from isConversation.
     */
    private fun splitORConversationScreen(action: Int) {
        if (AppPermission.checkMicPermission(requireContext())) {
            navigate2NextScreen(action)
        } else {
            requestMicPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Navigates only while the controller is still on the home fragment. A quick second tap that
     * arrives after the first navigation finds a different destination and is ignored, rather than
     * hitting the Navigation library's error for an action not defined on that destination. A null
     * current destination also does nothing.
     */
    private fun navigate2NextScreen(action: Int) {
        findNavController().currentDestination?.let {
            if (it.id == R.id.homesFragment) {
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Swaps the pair in preferencesViewModel, plays the rotation on the swap icon, then re-reads
     * the labels so they show the swapped languages.
     */
    private fun languageExchange() {
        preferencesViewModel.languageExchange()
        val animation = AnimationUtils.loadAnimation(
            context, R.drawable.language_exchange_rotation
        )
        binding?.homeLanguageExchangeImageView?.startAnimation(animation)
        setSelectedLanguage()
    }

    /**
     * Fills both names and both codes from preferencesViewModel. Codes are lowercased with
     * Locale.ROOT, so "IT" always shows as "it"; under a Turkish device locale, a default
     * lowercase would turn "I" into a dotless ı.
     */
    private fun setSelectedLanguage() {
        binding?.apply {
            inputLangNameTextView.text = preferencesViewModel.getInputLangName()
            outputLangNameTextView.text = preferencesViewModel.getOutputLangName()
            homeInputLangCode.text =
                preferencesViewModel.getInputLangCode().lowercase(Locale.ROOT)
            homeOutputLangCode.text =
                preferencesViewModel.getOutputLangCode().lowercase(Locale.ROOT)
        }
    }

    /**
     * Launcher for the notification request in askNotificationPermission; the grant result is not
     * acted on.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        }

    /**
     * Launchers are created in property initializers because the Activity Result API requires
     * registration before the fragment reaches the created state.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                navigate2NextScreen(R.id.action_homesFragment_to_cameraFragment)
            } else {
                toastMessage(getString(R.string.camera_permission_denied))
            }
        }

    /**
     * On grant, the target screen is chosen from isConversation, since the callback does not carry
     * the original action.
     */
    private val requestMicPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                if (isConversation) {
                    navigate2NextScreen(R.id.action_homesFragment_to_conversationFragment)
                } else {
                    navigate2NextScreen(R.id.action_homesFragment_to_splitConversationFragment)
                }
            } else {
                toastMessage(getString(R.string.mic_permission_denied))
            }
        }

    /**
     * Unregisters all three launchers before the base class teardown.
     */
    override fun onDestroy() {
        requestCameraPermissionLauncher.unregister()
        requestMicPermissionLauncher.unregister()
        requestPermissionLauncher.unregister()
        super.onDestroy()
    }

    /**
     * Runs on every return to this screen. A purchase made on the purchase screen is therefore
     * reflected when the user comes back, and the notification request repeats on each resume
     * while the permission is not granted.
     */
    override fun onResume() {
        super.onResume()
        validationCheckPremium()
        askNotificationPermission()
    }


    /**
     * For purchasers, it clears the cached ad so homeNativeAd cannot repopulate it, and hides the
     * premium icon, the ad container and the shimmer. For other users, it only makes the premium
     * icon visible.
     */
    private fun validationCheckPremium() {
        if (purchaseViewModel.isPurchaseUser()) {
            remoteViewModel.homeNative = null
            binding?.homePremiumImageView?.gone()
            binding?.containerAdId?.gone()
            binding?.layoutShimmerId?.root?.gone()
        } else {
            binding?.homePremiumImageView?.visible()
        }
    }

    /**
     * Connectivity is checked before purchase status, so an offline purchaser sees the network
     * error toast rather than the already-purchased message.
     */
    private fun navigate2PremiumScreen() {
        if (context?.isNetworkAvailable() == true) {
            if (!purchaseViewModel.isPurchaseUser()) {
                navigate2NextScreen(R.id.action_homesFragment_to_purchaseFragment)
            } else {
                toastMessage(getString(R.string.you_already_purchased))
            }
        } else {
            toastMessage(getString(R.string.network_error))
        }
    }

    /**
     * A cached ad is shown directly without a new request. With no cache, an ad is requested only
     * when homeNativeAdModel exists with isShow true and no request is in flight. If the model is
     * missing or switched off, the placeholder is hidden.
     */
    private fun homeNativeAd() {
        if (isAdded) {
            context?.let { context ->
                if (remoteViewModel.homeNative == null) {
                    adLogs("adLogs", "homeScreen->${remoteViewModel.homeNativeAdModel}")
                    if (remoteViewModel.homeNativeAdModel != null && remoteViewModel.homeNativeAdModel!!.isShow) {
                        if (!isNativeHomeRequest) {
                            isNativeHomeRequest = true
                            val adId = remoteViewModel.homeNativeAdModel!!.adId
                            val adLoader =
                                AdLoader.Builder(context, adId).forNativeAd { nativeAd ->
                                    isNativeHomeRequest = false
                                    this@HomesFragment.context?.adToast("home nativeAd loaded")
                                    remoteViewModel.homeNative = nativeAd
                                    homeNativeAdPopulate(nativeAd)
                                }.withAdListener(object : AdListener() {
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                        // Clearing the flag on failure lets a later call retry;
                                        // hiding the placeholder stops the shimmer from showing
                                        // indefinitely.
                                        isNativeHomeRequest = false
                                        removeShimmerEffects()
                                    }
                                }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    } else {
                        removeShimmerEffects()
                    }
                } else {
                    homeNativeAdPopulate(remoteViewModel.homeNative!!)
                }
            }
        }
    }

    /**
     * Replaces the shimmer with the ad container, inflates the medium ad layout, registers its
     * asset views, fills them from the ad, and attaches the result. It returns without change if
     * the fragment is no longer added.
     */
    private fun homeNativeAdPopulate(nativeAd: NativeAd) {
        if (isAdded) {
            binding?.layoutShimmerId?.root?.visibility = View.GONE
            binding?.containerAdId?.visibility = View.VISIBLE

            // Inflated with a null parent because the view is added to containerAdId by hand
            // below.
            val adView =
                layoutInflater.inflate(R.layout.medium_native_ad, null) as NativeAdView

            adView.apply { // Set the media view.
                mediaView = findViewById(R.id.media_view)

                // Set other ad assets.
                headlineView = findViewById(R.id.primary)
                bodyView = findViewById(R.id.body)
                callToActionView = findViewById(R.id.cta)
            }

            (adView.headlineView as TextView).text = nativeAd.headline

            adView.mediaView?.setMediaContent(nativeAd.mediaContent)


            // A missing body or call to action is made INVISIBLE rather than GONE, so the layout
            // keeps its space and the other assets do not shift.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as AppCompatButton?)?.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                adView.iconView?.visibility = View.GONE
            }

            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                adView.starRatingView?.visibility = View.GONE
            }

            // Called after the asset views are assigned, so the SDK knows which views belong to
            // this ad.
            adView.setNativeAd(nativeAd)

            // Clearing the container first means repeated populates, such as showing the cached ad
            // on return, never stack two ad views.
            binding?.containerAdId?.removeAllViews()
            binding?.containerAdId?.addView(adView)
        }
    }

    /**
     * Hides both the ad container and the shimmer, used whenever no ad will be shown.
     */
    private fun removeShimmerEffects() {
        binding?.containerAdId?.visibility = View.GONE
        binding?.layoutShimmerId?.root?.visibility = View.GONE
    }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let {
                if (ContextCompat.checkSelfPermission(
                        it, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }
}
