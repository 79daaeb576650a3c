/*
 * Runs a two-way spoken translation chat and places ads around it. Each of the two mic buttons
 * sets a direction, then speech recognition and translation run. The result is saved as a
 * CONVERSATION history entry, and the observed conversation list redraws the chat from that saved
 * data. Share, copy, speak, stop and delete taps on chat items come back from the adapter through
 * conversationItemListener. An interstitial ad, shown on back, and a native ad are loaded once and
 * kept on remoteViewModel. The isRequestResponse and isConvNativeRequest flags block a second load
 * while one is still pending.
 */
package com.pelrebex.all.language.translator.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentConversationBinding
import com.pelrebex.all.language.translator.extensions.TextToSpeechCallBack
import com.pelrebex.all.language.translator.extensions.copyText
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.isAlive
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.shareText
import com.pelrebex.all.language.translator.extensions.stopTTSpeak
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.extensions.ttsSpeak
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.localdb.TranslationType
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.utils.reviewInsideApp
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
 * Implements the adapter's item listener and the text-to-speech callback, so taps on chat item
 * buttons and the end of speech both come back to this fragment.
 */
class ConversationFragment : BaseFragment<FragmentConversationBinding>(),
    ConversationAdapter.ConversationItemListen, TextToSpeechCallBack {


    /**
     * Lazy, so the adapter is built once per fragment instance, with this fragment passed in as
     * its item listener.
     */
    private val conversationAdapter by lazy { ConversationAdapter(this@ConversationFragment) }

    /**
     * True when the input-side mic was pressed: listen in the input language and translate to the
     * output language. False swaps both the codes and the names.
     */
    var isLeftConversation: Boolean = true
    /**
     * Set when an interstitial load starts and cleared in both load callbacks, so a repeated
     * adRequest while a load is pending starts no second load.
     */
    var isRequestResponse = false
    /**
     * Same guard as isRequestResponse, but for the native ad load in convNativeAd.
     */
    var isConvNativeRequest = false

    override val bindingInflater: (LayoutInflater) -> FragmentConversationBinding get() =
        FragmentConversationBinding::inflate

    override val setStatusBarColor: Int get() = R.color.app_bar_color
    override val statusBarContentColor: Boolean get() = false

    /**
     * Listeners are set up first, then the list observer, the language labels and the ad requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        conversationAdapter()
        setSelectedLanguage()
        adRequest()
    }

    private fun conversationAdapter() {
        binding?.conversationRV?.adapter = conversationAdapter
        // Each emission replaces the adapter's whole list. The placeholder image and text show for
        // a null or empty list and hide otherwise.
        homeViewModel.showConversation().observe(viewLifecycleOwner) { conversationList ->
            if (conversationList.isNullOrEmpty()) {
                binding?.placeHolderTextView?.visible()
                binding?.placeHolderImageView?.visible()
            } else {
                binding?.placeHolderTextView?.gone()
                binding?.placeHolderImageView?.gone()
            }
            if (conversationList != null) {
                conversationAdapter.setConversation(conversationList)
                // Scrolls to the newest entry. For example, three messages give position 2.
                val scrollTo = conversationList.size - 1
                binding?.conversationRV?.scrollToPosition(scrollTo)
            }
        }
    }

    private fun btnListener() {
        binding?.let { view ->
            activity?.apply {
                // Tied to viewLifecycleOwner, so the callback goes away with the view. System back
                // and the toolbar back icon both go through conversationBackPress, so the back ad
                // applies to both.
                onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    conversationBackPress()
                }
            }
            view.conversationBackImageView.setOnClickListener {
                conversationBackPress()
            }

            view.inputMicImageView.setOnClickListener {
                isLeftConversation = true
                conversation()
            }
            view.outputMicImageView.setOnClickListener {
                isLeftConversation = false
                conversation()
            }
            view.langExchangeImageView.setOnClickListener { _ ->
                languageExchange()
            }

            view.inputLangNameTextView.setOnClickListener {
                // Tells the language screen which side the chosen language is for: false means the
                // input side, true means the output side.
                preferencesViewModel.outputLangSelected = false
                navigate2NextScreen(R.id.action_conversationFragment_to_languageFragment)
            }
            view.outputLangNameTextView.setOnClickListener {
                preferencesViewModel.outputLangSelected = true
                navigate2NextScreen(R.id.action_conversationFragment_to_languageFragment)
            }
            view.chatImageView.setOnClickListener {
                // Marks on the shared remoteViewModel that the split conversation screen was
                // opened from here.
                remoteViewModel.isFromConversation = true
                navigate2NextScreen(R.id.action_conversationFragment_to_splitConversationFragment)
            }
        }
    }


    private fun navigate2NextScreen(action: Int) {
        // Navigates only while this fragment is still the current destination. After a quick
        // double tap the first navigation has already happened, and navigate would throw because
        // the action id does not belong to the new destination.
        if (findNavController().currentDestination?.id == R.id.conversationFragment) {
            findNavController().navigate(action)
        }
    }

    private fun languageExchange() {
        // The stored languages are swapped first, so the labels refreshed below show the swapped
        // names.
        preferencesViewModel.languageExchange()
        val animation = AnimationUtils.loadAnimation(context, R.drawable.language_exchange_rotation)
        binding?.langExchangeImageView?.startAnimation(animation)
        setSelectedLanguage()
    }

    private fun setSelectedLanguage() {
        binding?.apply {
            inputLangNameTextView.text = preferencesViewModel.getInputLangName()
            outputLangNameTextView.text = preferencesViewModel.getOutputLangName()
        }
    }

    /**
     * Nothing is added to the adapter here. The saved HistoryModel reaches the screen only through
     * the showConversation observer.
     */
    private fun conversation() {

        val inputCode: String
        val outputCode: String

        val inputLangName: String
        val outputLangName: String
        // For example, with English as input and French as output, the left mic listens in English
        // and translates to French. The right mic listens in French and translates to English. The
        // names are swapped too, so the history records the direction actually used.
        if (isLeftConversation) {
            inputCode = preferencesViewModel.getInputLangCode()
            outputCode = preferencesViewModel.getOutputLangCode()

            inputLangName = preferencesViewModel.getInputLangName()
            outputLangName = preferencesViewModel.getOutputLangName()
        } else {
            inputCode = preferencesViewModel.getOutputLangCode()
            outputCode = preferencesViewModel.getInputLangCode()

            inputLangName = preferencesViewModel.getOutputLangName()
            outputLangName = preferencesViewModel.getInputLangName()
        }

        displaySpeechRecognizer(inputCode) { queryText ->
            homeViewModel.translateText(queryText, inputCode, outputCode) { result ->
                isAlive {
                    // The translation result arrives through a callback, so the work moves to the
                    // main thread before it saves data or shows toasts and dialogs.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // An empty translation is treated as speech not detected, and nothing is
                        // saved.
                        if (result.isNotEmpty()) {

                            // Stored with TranslationType.CONVERSATION.name as a string next to
                            // both language codes. speakerPosition and the SPEAK action later read
                            // outputLangCode back from this entry.
                            val data = HistoryModel(
                                queryText,
                                result,
                                inputLangName,
                                outputLangName,
                                inputCode, //input language code
                                outputCode, //output language code
                                false,
                                System.currentTimeMillis(),
                                TranslationType.CONVERSATION.name
                            )
                            homeViewModel.addTranslationText(data)
                        } else {
                            toastMessage(getString(R.string.conversation_not_detected))
                        }

                        //show rate dialog
                        if (!preferencesViewModel.getCheckInAppReview()) {
                            preferencesViewModel.putInAppReview(true)
                            reviewInsideApp()
                        }
                    }
                }
            }
        }
    }

    /**
     * position indexes the adapter's current list. outputText and outputLangCode are forced
     * non-null with !!, so a null field throws here.
     */
    override fun conversationItemListener(
        position: Int,
        listenerType: ConversationListenType
    ) {
        when (listenerType) {
            ConversationListenType.SHARE -> {
                context?.apply {
                    shareText(
                        conversationAdapter.conversationList[position].outputText!!
                    )
                }
            }

            ConversationListenType.COPY -> {
                context?.apply {
                    copyText(
                        conversationAdapter.conversationList[position].outputText!!
                    )
                }
            }

            ConversationListenType.SPEAK -> {
                // The fragment is passed as the TextToSpeechCallBack, so ttsDone can clear the
                // speaking icon when playback ends.
                activity?.apply {
                    ttsSpeak(
                        conversationAdapter.conversationList[position].outputText!!,
                        conversationAdapter.conversationList[position].outputLangCode!!,
                        this@ConversationFragment
                    )

                }
            }

            ConversationListenType.STOP -> stopTTSpeak()

            ConversationListenType.DELETE -> {
                // Deletes by hID only. The adapter list then updates through the showConversation
                // observer.
                homeViewModel.deleteConversation(conversationAdapter.conversationList[position].hID)
            }

        }
    }

    override fun ttsStart() {
    }

    override fun ttsDone() {
        // Moved to the main thread because resetting the speaker redraws the adapter.
        lifecycleScope.launch(Dispatchers.Main) {
            resetAdapterSpeaker()
        }
    }

    /**
     * A speakerPosition of -1 means no item is speaking. The whole list is redrawn only when an
     * item was marked as speaking.
     */
    private fun resetAdapterSpeaker() {
        if (conversationAdapter.speakerPosition != -1) {
            conversationAdapter.speakerPosition = -1
            conversationAdapter.notifyDataSetChanged()
        }
    }

    /**
     * When an interstitial is cached and the user has not purchased, navigation is left to the
     * ad's callbacks. Otherwise the screen navigates up at once.
     */
    private fun conversationBackPress() {
        if (remoteViewModel.backIntAdConversation != null) {
            if (!purchaseViewModel.isPurchaseUser()) {
                showConversationIntAd()
                return
            }
        }
        findNavController().navigateUp()
    }

    //Ad Work =====
    private fun adRequest() {
        // Both ads are requested only with a network connection and for users who have not
        // purchased. Otherwise the shimmer placeholder is hidden right away.
        if (context?.isNetworkAvailable() == true && !purchaseViewModel.isPurchaseUser()) {
            conversationInterstitialAdRequest()
            convNativeAd()

        } else {
            removeShimmerEffects()
        }
    }

    private fun conversationInterstitialAdRequest() {
        context?.apply context@{
            // Skips loading when an ad is already cached, the ad model is missing, isShow is
            // false, or a request is still in flight.
            if (remoteViewModel.backIntAdConversation == null) {
                remoteViewModel.conversationBackIntAdModel?.apply {
                    if (isShow && !isRequestResponse) {
                        isRequestResponse = true
                        val request = AdRequest.Builder().build()
                        InterstitialAd.load(
                            this@context,
                            adId,
                            request,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    adLogs(
                                        "adLogs",
                                        "conversation-> Int Ad onAdFailedToLoad"
                                    )
                                    isRequestResponse = false
                                    // Clearing the cache on failure makes the next back press
                                    // navigate up directly.
                                    remoteViewModel.backIntAdConversation = null
                                }

                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    context?.apply {
                                        adToast("conversation IntAd loaded")
                                    }
                                    adLogs(
                                        "adLogs",
                                        "conversation-> Int Ad onAdLoaded"
                                    )
                                    isRequestResponse = false
                                    // Cached on remoteViewModel until showConversationIntAd shows
                                    // it and the dismiss or failure callback clears it.
                                    remoteViewModel.backIntAdConversation = interstitialAd
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Navigation up happens as soon as the ad is shown, so the user is on the previous screen
     * after dismissing it. The cached ad is cleared on dismiss or failure so it is never shown
     * twice.
     */
    private fun showConversationIntAd() {
        activity?.apply {
            remoteViewModel.backIntAdConversation?.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        remoteViewModel.backIntAdConversation = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        findNavController().navigateUp()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        remoteViewModel.backIntAdConversation = null
                        findNavController().navigateUp()
                    }
                }
            }
            // The ad is shown only while the activity is neither finishing nor destroyed and this
            // fragment is resumed.
            if (!isFinishing && !isDestroyed && isResumed) {
                remoteViewModel.backIntAdConversation?.show(this)
            }
        }
    }

    /**
     * Stops speech and clears the speaking icon directly. It also hides the ads if the user became
     * a purchaser while away.
     */
    override fun onPause() {
        super.onPause()
        stopTTSpeak()
        resetAdapterSpeaker()
        validationCheckPremium()
    }


    // ============== Native Ad

    private fun validationCheckPremium() {
        // Drops the cached native ad and hides both the ad container and the shimmer.
        if (purchaseViewModel.isPurchaseUser()) {
            remoteViewModel.convNative = null
            binding?.containerAdId?.gone()
            binding?.layoutShimmerId?.root?.gone()
        }
    }


    private fun convNativeAd() {
        // Returns early when the fragment is not attached, since the rest needs a context and the
        // view.
        if (!isAdded) return
        context?.apply {
            // A cached native ad is shown again without a new request. Otherwise one is loaded
            // only when the model exists, isShow is true and no request is in flight. A missing
            // model or isShow false hides the shimmer.
            if (remoteViewModel.convNative == null) {
                remoteViewModel.convNativeAdModel?.let { adsModel ->
                    if (adsModel.isShow) {
                        if (!isConvNativeRequest) {
                            isConvNativeRequest = true
                            // On success the ad is cached, then drawn. On failure the in-flight
                            // flag is cleared and the placeholders are hidden, so a later call can
                            // retry.
                            val adLoader = AdLoader.Builder(this, adsModel.adId)
                                .forNativeAd { nativeAd ->
                                    isConvNativeRequest = false
                                    context?.apply {
                                        adToast("conv nativeAd loaded")
                                    }
                                    remoteViewModel.convNative = nativeAd
                                    convNativeAdPopulate(nativeAd)
                                }
                                .withAdListener(object : AdListener() {
                                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                        isConvNativeRequest = false
                                        removeShimmerEffects()
                                    }
                                }).withNativeAdOptions(NativeAdOptions.Builder().build())
                                .build()
                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    } else {
                        removeShimmerEffects()
                    }
                } ?: removeShimmerEffects()
            } else {
                remoteViewModel.convNative?.let {
                    convNativeAdPopulate(it)
                }
            }
        }
    }

    private fun convNativeAdPopulate(nativeAd: NativeAd) {
        // Called from the asynchronous load callback, which can arrive after the fragment is
        // detached, so it returns early in that case.
        if (!isAdded) return

        binding?.layoutShimmerId?.root?.visibility = View.GONE
        binding?.containerAdId?.visibility = View.VISIBLE
        // Inflated without a parent. It is added to the container at the end, replacing any
        // earlier ad view.
        val adView = layoutInflater.inflate(
            R.layout.medium_native_ad, null
        ) as NativeAdView

        // The asset views are registered on the NativeAdView so the Mobile Ads SDK can attach
        // clicks and impressions to them.
        adView.mediaView = adView.findViewById(R.id.media_view)
        adView.headlineView = adView.findViewById(R.id.primary)
        adView.bodyView = adView.findViewById(R.id.body)
        adView.callToActionView = adView.findViewById(R.id.cta)

        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView?.mediaContent = nativeAd.mediaContent

        // A missing body or call to action is made INVISIBLE, which keeps its space in the layout.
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

        // Assigned after every asset view is set, which hands the filled view to the ad for
        // tracking.
        adView.nativeAd = nativeAd

        binding?.containerAdId?.removeAllViews()
        binding?.containerAdId?.addView(adView)
    }


    /**
     * Used whenever no native ad will be shown: hides both the ad container and its shimmer
     * placeholder.
     */
    private fun removeShimmerEffects() {
        binding?.containerAdId?.visibility = View.GONE
        binding?.layoutShimmerId?.root?.visibility = View.GONE
    }
}
