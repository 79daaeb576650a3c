/*
 * Shows the language list chosen by homeViewModel.splitLangType, either as a multi-language
 * selection or as offline languages, and turns each row tap into a selection toggle, an offline
 * download or delete, or an explanatory snackbar. When the device is online and the user has not
 * purchased, it loads a native ad into containerAdId in place of a shimmer placeholder. On arrival
 * flagged by remoteViewModel.isFromOfflineLang it also preloads an interstitial into
 * remoteViewModel.backIntOfflineLang. Both back paths run through offlineLangBack, which shows
 * that held interstitial and leaves once it appears, or navigates up at once. Two request flags
 * stop a second load of either ad while one is in flight.
 */
package com.pelrebex.all.language.translator.multitranslation.languages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentSelectedLanguageBinding
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.snack
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.multitranslation.LanguageType
import com.pelrebex.all.language.translator.multitranslation.languages.SelectedLanguageAdapter.LanguageItemType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is also the adapter's row-click listener, so every tap type arrives in
 * selectedLangListen with its position.
 */
class SelectedLanguageFragment : BaseFragment<FragmentSelectedLanguageBinding>(),
    SelectedLanguageAdapter.SelectedLangListen {
    override val setStatusBarColor: Int = R.color.white
    override val bindingInflater: (LayoutInflater) -> FragmentSelectedLanguageBinding =
        FragmentSelectedLanguageBinding::inflate
    override val statusBarContentColor: Boolean = true

    /**
     * Lazy, so the adapter is built on first use with this fragment as its listener and is then
     * kept by the fragment instance.
     */
    private val selectedLangAdapter by lazy { SelectedLanguageAdapter(this@SelectedLanguageFragment) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        languageAdapter()
        btnListener()
        // Ads are only requested when online and not purchased; otherwise the shimmer and
        // container are hidden right away so the placeholder does not stay on screen.
        if (context?.isNetworkAvailable() == true && purchaseViewModel.isPurchaseUser().not()) {
            if (remoteViewModel.isFromOfflineLang) {
                // The flag is cleared before loading, so the interstitial is requested once per
                // arrival from that route, not on every view creation.
                remoteViewModel.isFromOfflineLang = false
                offlineInterstitialAd()
            }
            langNativeAd()
        } else {
            removeShimmerEffects()
        }
    }

    private fun btnListener() {
        // MULTI_LANGUAGE gives the selected_languages title; any other type gives
        // offline_languages.
        binding?.homeTitleTextView?.text =
            if (homeViewModel.splitLangType == LanguageType.MULTI_LANGUAGE) getString(R.string.selected_languages) else getString(
                R.string.offline_languages
            )
        binding?.multiLanguageBackImageView?.setOnClickListener {
            offlineLangBack()
        }


        // Tied to viewLifecycleOwner, so the callback goes away with the view; while it is
        // registered, system back does not pop by itself and offlineLangBack decides.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            offlineLangBack()
        }

    }

    private fun offlineLangBack() {
        // With a held ad and a non-purchasing user, navigation is left to the ad callbacks in
        // showOfflineBackIntAd instead of happening here.
        if (remoteViewModel.backIntOfflineLang != null && !purchaseViewModel.isPurchaseUser()) {
            showOfflineBackIntAd()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun languageAdapter() {
        binding?.allLangRV?.apply {
            setHasFixedSize(true)
            adapter = selectedLangAdapter
        }
        // Each emission re-splits the whole list using the input language code and split type, and
        // the result is handed to the adapter on Dispatchers.Main whatever thread the split
        // callback runs on.
        homeViewModel.getMultiLanguageList().observe(viewLifecycleOwner) {
            it?.let { langModels ->
                homeViewModel.splitLanguageTwoList(
                    langModels,
                    preferencesViewModel.getInputLangCode(),
                    homeViewModel.splitLangType
                ) { list ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        selectedLangAdapter.addMultiLanguage(list, homeViewModel.splitLangType)
                    }
                }
            }
        }
    }


    override fun selectedLangListen(
        position: Int,
        languageItemType: LanguageItemType
    ) {
        // The row is read back by position and cast to LanguagesModel; any other item type at that
        // position would throw ClassCastException.
        val model = selectedLangAdapter.languageList[position] as LanguagesModel
        when (languageItemType) {
            LanguageItemType.MULTI_LANG_SELECTION -> {
                // languageStatus 1 means selected. Example: with 5 languages selected, tapping an
                // unselected one shows the limit snackbar; with 1 selected, tapping it refuses
                // removal; otherwise the status is toggled.
                homeViewModel.fetchLanguageList { selectedLanguages ->
                    val isSelected = model.languageStatus == 1
                    when {
                        isSelected && selectedLanguages.size <= 1 -> {
                            binding?.root?.snack(getString(R.string.you_cannot_remove_more_languages))
                        }

                        !isSelected && selectedLanguages.size >= 5 -> {
                            binding?.root?.snack(getString(R.string.you_already_added_5_languages))
                        }

                        else -> {
                            // Flips 1 to 0 or 0 to 1, written by languageCode.
                            val status = if (isSelected) 0 else 1
                            homeViewModel.updateLanguage(status, model.languageCode)
                        }
                    }
                }
            }

            LanguageItemType.DOWNLOAD_LANG -> {
                homeViewModel.offLangDownload(requireContext(),model)
            }

            LanguageItemType.DELETE_LANG -> {
                // English cannot be removed; the code "en" is blocked with a snackbar naming the
                // language.
                if (model.languageCode == "en") {
                    binding?.root?.snack(getString(R.string.english_default_language, model.languageName))

                } else {
                    homeViewModel.offLangDelete(requireContext(),model)
                }
            }

            // Rows for languages without offline support only explain that through a snackbar.
            LanguageItemType.DOWNLOAD_NOT_SUPPORTED -> {
                binding?.root?.snack(getString(R.string.the_language_is_not_supported_offline, model.languageName))
            }

            else -> {

            }
        }
    }


    /**
     * Rechecked on each resume, so a purchase made while away hides the ad container and shimmer
     * on return.
     */
    override fun onResume() {
        super.onResume()
        validationCheckPremium()
    }

    private fun validationCheckPremium() {
        if (purchaseViewModel.isPurchaseUser()) {
            binding?.containerAdId?.gone()
            binding?.layoutShimmerId?.root?.gone()
        }
    }

    /**
     * isOfflineLangRequest guards native ad loads and isRequestResponse guards interstitial loads;
     * each is set before the request and reset in both the loaded and failed callbacks.
     */
    var isOfflineLangRequest = false
    var isRequestResponse = false
    private fun offlineInterstitialAd() {
        // Nothing is loaded while an interstitial is already held in the view model, so one ad is
        // kept across visits.
        if (context == null || remoteViewModel.backIntOfflineLang != null) return
        val adModel = remoteViewModel.offlineLangBackIntAdModel
        // Needs the remote ad model to be present with isShow true and no interstitial request
        // pending.
        if (adModel != null && adModel.isShow && !isRequestResponse) {
            isRequestResponse = true
            val adRequest = AdRequest.Builder().build() // get request
            InterstitialAd.load(
                requireContext(),
                adModel.adId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        context?.adToast("conversation IntAd loaded")
                        adLogs("adLogs", "conversation-> Int Ad onAdLoaded")
                        isRequestResponse = false
                        // Held in remoteViewModel so it outlives this view; offlineLangBack checks
                        // this field to decide whether to show it.
                        remoteViewModel.backIntOfflineLang = interstitialAd
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        adLogs("adLogs", "conversation-> Int Ad onAdFailedToLoad")
                        isRequestResponse = false
                        remoteViewModel.backIntOfflineLang = null
                    }
                })
        }
    }

    private fun showOfflineBackIntAd() {
        activity?.let { mActivity ->
            remoteViewModel.backIntOfflineLang?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        remoteViewModel.backIntOfflineLang = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        findNavController().navigateUp()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        remoteViewModel.backIntOfflineLang = null
                        findNavController().navigateUp()
                    }
                }

            // Shown only while the activity is alive and this fragment is resumed; if any check
            // fails, nothing is shown and this back press does not navigate.
            if (!mActivity.isFinishing && !mActivity.isDestroyed && isResumed) {
                remoteViewModel.backIntOfflineLang?.show(mActivity)
            }
        }
    }

    private fun langNativeAd() {
        // Guards against a call after the fragment has left its activity, since requireContext
        // below would throw.
        if (!isAdded || context == null) return
        if (remoteViewModel.offlineLangNativeAdModel != null && remoteViewModel.offlineLangNativeAdModel?.isShow == true) {
            if (!isOfflineLangRequest) {
                isOfflineLangRequest = true
                val adLoader =
                    AdLoader.Builder(requireContext(), remoteViewModel.offlineLangNativeAdModel!!.adId)
                        .forNativeAd {
                            isOfflineLangRequest = false
                            context?.adToast("offline nativeAd loaded")
                            langNativeAdPopulate(nativeAd = it)
                        }.withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                isOfflineLangRequest = false
                                // On failure the placeholder and container are hidden so the
                                // screen shows no empty ad slot.
                                removeShimmerEffects()
                            }
                        }).withNativeAdOptions(
                            NativeAdOptions.Builder().build()
                        ).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        } else {
            removeShimmerEffects()
        }
    }

    private fun langNativeAdPopulate(nativeAd: NativeAd) {
        // The load callback can arrive after the fragment is detached; isAdded keeps
        // layoutInflater and the binding from being used then.
        if (isAdded) {
            binding?.layoutShimmerId?.root?.visibility = View.GONE
            binding?.containerAdId?.visibility = View.VISIBLE
            val adView =
                layoutInflater.inflate(R.layout.medium_native_ad, null) as NativeAdView
            // Asset views are registered on the NativeAdView before setNativeAd so the ad SDK can
            // link them to the ad's content and clicks.
            adView.mediaView = adView.findViewById(R.id.media_view)
            adView.headlineView = adView.findViewById(R.id.primary)
            adView.bodyView = adView.findViewById(R.id.body)
            adView.callToActionView = adView.findViewById(R.id.cta)
            (adView.headlineView as TextView).text = nativeAd.headline
            adView.mediaView?.mediaContent = nativeAd.mediaContent
            // A missing body or call to action becomes INVISIBLE, keeping its space so the layout
            // does not shift.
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
            adView.setNativeAd(nativeAd)
            // Clearing first means a repeated load replaces the previous ad view instead of
            // stacking a second one.
            binding?.containerAdId?.removeAllViews()
            binding?.containerAdId?.addView(adView)

        }
    }

    /**
     * Used whenever no ad will be shown: offline, purchased, disabled by remote config, or failed
     * to load.
     */
    private fun removeShimmerEffects() {
        binding?.let {
            it.containerAdId.visibility = View.GONE
            it.layoutShimmerId.root.visibility = View.GONE
        }
    }


}
