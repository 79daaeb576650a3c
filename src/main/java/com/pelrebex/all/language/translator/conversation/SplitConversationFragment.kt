/*
 * Runs a two-sided spoken conversation in which each side's mic opens a speech dialog in that
 * side's language. The recognized text appears on the speaking side, its translation appears on
 * the other side, and each successful pair is saved to history. isLeftConversation carries the
 * tapped side into the dialog callback, and isInputTextToSpeech tells textToSpeech and ttsDone
 * which speaker and stop buttons to swap. Back press first clears a finished exchange, then
 * leaves, possibly through an interstitial ad that is preloaded when the view is created and
 * cached in remoteViewModel. Share, copy, speak and full-view actions all go through getText,
 * which passes on whether the trimmed text is non-empty.
 */
package com.pelrebex.all.language.translator.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentSplitConversationBinding
import com.pelrebex.all.language.translator.dialogs.ResultFullViewDialog
import com.pelrebex.all.language.translator.extensions.TextToSpeechCallBack
import com.pelrebex.all.language.translator.extensions.copyText
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.shareText
import com.pelrebex.all.language.translator.extensions.stopTTSpeak
import com.pelrebex.all.language.translator.extensions.ttsSpeak
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.localdb.TranslationType
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.utils.reviewInsideApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplitConversationFragment : BaseFragment<FragmentSplitConversationBinding>(), TextToSpeechCallBack {
    var bannerAdView: AdView? = null
    var isBannerHomeRequest = false
    /**
     * True while an interstitial load is in flight; it blocks a second request until
     * onAdFailedToLoad or onAdLoaded resets it.
     */
    var isRequestResponse = false
    /**
     * Set by the mic buttons: true for the input mic, false for the output mic; conversation reads
     * it to pick languages and the side that shows the recognized text.
     */
    var isLeftConversation = true

    /**
     * Records which side's speaker was started, so textToSpeech and ttsDone toggle the matching
     * speaker and stop buttons.
     */
    var isInputTextToSpeech = true

    override val statusBarContentColor: Boolean
        get() = true
    override val setStatusBarColor: Int
        get() = R.color.white

    override val bindingInflater: (LayoutInflater) -> FragmentSplitConversationBinding
        get() = FragmentSplitConversationBinding::inflate

    /**
     * Order: listeners first, then the language labels from preferences, then the ad preload,
     * which depends on network and purchase state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        setSelectedLanguage()
        adRequest()
    }

    private fun btnListener() {
        binding?.apply {
            inputCloseImageView.setOnClickListener { splitBackPress() }
            outputCloseImageView.setOnClickListener { splitBackPress() }
            // Tied to viewLifecycleOwner, so the callback is removed with the view; system back
            // goes through the same splitBackPress path as the close icons.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { splitBackPress() }

            // Both sides are cleared before listening, so a new utterance never sits beside an
            // older translation.
            inputMicImageView.setOnClickListener {
                isLeftConversation = true
                clearText()
                conversation()
            }
            outputMicImageView.setOnClickListener {
                isLeftConversation = false
                clearText()
                conversation()
            }

            // Sets outputLangSelected to true before opening the language screen; the bottom view
            // sets it to false, so the flag records which view opened it.
            topLanguageView.setOnClickListener {
                preferencesViewModel.isLanguageScreenRequired = true
                preferencesViewModel.outputLangSelected = true
                navigate2NextScreen(R.id.action_splitConversationFragment_to_languageFragment)
            }
            bottomLanguageView.setOnClickListener {
                preferencesViewModel.outputLangSelected = false
                navigate2NextScreen(R.id.action_splitConversationFragment_to_languageFragment)
            }

            // Input actions use getText's default, which reads inputTextView; when the trimmed
            // text is empty, nothing happens.
            inputShareImageView.setOnClickListener {
                getText { inputText, isActionValid ->
                    if (isActionValid) {
                        if (context != null) requireContext().shareText(inputText)
                    }
                }
            }
            inputCopyImageView.setOnClickListener {
                getText { inputText, isActionValid ->
                    if (isActionValid) {
                        if (context != null) requireContext().copyText(inputText)
                    }
                }
            }
            inputSpeakerImageView.setOnClickListener {
                getText { inputText, isActionValid ->
                    if (isActionValid) {
                        // Set before textToSpeech, because that method reads the flag to decide
                        // which buttons to swap.
                        isInputTextToSpeech = true
                        textToSpeech(inputText, preferencesViewModel.getInputLangCode())
                    }
                }
            }
            inputFullViewImageView.setOnClickListener {
                getText { inputText, isActionValid ->
                    if (isActionValid) {
                        // Any playing speech is stopped once the full-view dialog opens.
                        ResultFullViewDialog(inputText).show(childFragmentManager, "ResultFullViewDialog")
                        stopTextToSpeechWhileActionPerformed()
                    }
                }
            }

            outputShareImageView.setOnClickListener {
                // Passing false makes getText read outputTextView instead of the input side.
                getText(false) { outputText, isActionValid ->
                    if (isActionValid) {
                        if (context != null) requireContext().shareText(outputText)
                    }
                }
            }
            outputCopyImageView.setOnClickListener {
                getText(false) { outputText, isActionValid ->
                    if (isActionValid) {
                        if (context != null) requireContext().copyText(outputText)
                    }
                }
            }
            outputSpeakerImageView.setOnClickListener {
                getText(false) { outputText, isActionValid ->
                    if (isActionValid) {
                        isInputTextToSpeech = false
                        textToSpeech(outputText, preferencesViewModel.getOutputLangCode())
                    }
                }
            }
            outputFullViewImageView.setOnClickListener {
                getText(false) { outputText, isActionValid ->
                    if (isActionValid) {
                        ResultFullViewDialog(outputText, true).show(childFragmentManager, "ResultFullViewDialog")
                        stopTextToSpeechWhileActionPerformed()
                    }
                }
            }

            // Stopping resets all speaker and stop buttons; the extra visible() call re-shows this
            // side's speaker icon.
            stopInputSpeakerBtn.setOnClickListener {
                stopTextToSpeechWhileActionPerformed()
                inputSpeakerImageView.visible()
            }
            stopOutputSpeakerBtn.setOnClickListener {
                stopTextToSpeechWhileActionPerformed()
                outputSpeakerImageView.visible()
            }
        }
    }

    /**
     * Trims the chosen side's text and hands it to the callback with a validity flag; for example
     * "  hola " gives ("hola", true), and "   " gives ("", false).
     */
    fun getText(
        isInputTextAction: Boolean = true,
        isValidAction: (String, Boolean) -> Unit
    ) {
        val actionText = if (isInputTextAction) binding?.inputTextView?.text?.trim().toString()
        else binding?.outputTextView?.text?.trim().toString()

        isValidAction(actionText, actionText.isNotEmpty())
    }

    /**
     * If either side is empty, leaves the screen via splitChatBackPress; when both sides hold
     * text, it only clears them and stops speech, so a second press is needed to leave.
     */
    private fun splitBackPress() {
        if (binding?.inputTextView?.text.isNullOrEmpty() || binding?.outputTextView?.text.isNullOrEmpty())
            splitChatBackPress()
        else {
            clearText()
            stopTextToSpeechWhileActionPerformed()
        }
    }

    private fun setSelectedLanguage() {
        binding?.apply {
            splitInputLanguageName.text = preferencesViewModel.getInputLangName()
            splitOutputLanguageName.text = preferencesViewModel.getOutputLangName()
        }
    }

    /**
     * Navigates only while this fragment is the current destination, so a repeated tap after
     * navigation has started is ignored rather than firing the action from another screen.
     */
    private fun navigate2NextScreen(action: Int) {
        if (findNavController().currentDestination?.id == R.id.splitConversationFragment)
            findNavController().navigate(action)
    }

    /**
     * The tapped side is copied into leftSide here, so the translation callback writes to the side
     * that was active when the dialog opened.
     */
    private fun conversation() {
        // The right-hand side speaks the output language and is translated back into the input language
        val leftSide = isLeftConversation
        val inputLangCode =
            if (leftSide) preferencesViewModel.getInputLangCode() else preferencesViewModel.getOutputLangCode()
        val outputLangCode =
            if (leftSide) preferencesViewModel.getOutputLangCode() else preferencesViewModel.getInputLangCode()
        val inputLangName =
            if (leftSide) preferencesViewModel.getInputLangName() else preferencesViewModel.getOutputLangName()
        val outputLangName =
            if (leftSide) preferencesViewModel.getOutputLangName() else preferencesViewModel.getInputLangName()

        // The recognized text is shown on the speaking side, while the loading indicator appears
        // on the opposite side, where the translation will land.
        CustomSpeechDialog(requireContext(), inputLangCode, inputLangName, leftSide) { text ->
            if (isLeftConversation) {
                binding?.inputTextView?.text = text
                binding?.inputTextLoading?.root?.gone()
                binding?.outputTextLoading?.root?.visible()
            } else {
                binding?.outputTextView?.text = text
                binding?.inputTextLoading?.root?.visible()
                binding?.outputTextLoading?.root?.gone()
            }

            // Result handling runs on the main dispatcher in lifecycleScope, so the view updates
            // happen on the UI thread and are cancelled if the fragment is destroyed first.
            homeViewModel.translateText(text, inputLangCode, outputLangCode) { result ->
                lifecycleScope.launch(Dispatchers.Main) {

                    // An empty result counts as no speech detected: a toast is shown and nothing
                    // is saved. A non-empty result goes to the opposite side and is stored with
                    // the SPLIT_CONVERSATION type and the current time.
                    if (result.isNotEmpty()) {
                        if (leftSide)
                            binding?.outputTextView?.text = result
                        else
                            binding?.inputTextView?.text = result


                        val historyModel = HistoryModel(
                            text,
                            result,
                            inputLangName,
                            outputLangName,
                            inputLangCode,
                            outputLangCode,
                            false,
                            System.currentTimeMillis(),
                            TranslationType.SPLIT_CONVERSATION.name
                        )
                        homeViewModel.addTranslationText(historyModel)
                    } else
                        toastMessage(getString(R.string.conversation_not_detected))

                    // Both loaders are hidden on success and failure alike, so a failed
                    // translation never leaves a spinner showing.
                    binding?.inputTextLoading?.root?.gone()
                    binding?.outputTextLoading?.root?.gone()

                    // The review flag is stored before the prompt is requested, so the in-app
                    // review is attempted at most once per stored preference.
                    if(!preferencesViewModel.getCheckInAppReview()){
                        preferencesViewModel.putInAppReview(true)
                        this@SplitConversationFragment.reviewInsideApp()
                    }
                }
            }
        }.show()
    }

    private fun clearText() {
        binding?.inputTextView?.text = ""
        binding?.outputTextView?.text = ""
    }

    //---------------------------------------------------------------------------------ad_start

    private fun splitChatBackPress() {
        // Uses the cached interstitial only for non-purchase users; otherwise it navigates up
        // directly. With an ad, navigation happens in the ad's callbacks instead.
        if (remoteViewModel.backIntAdSplitChat != null && !purchaseViewModel.isPurchaseUser())
            showSplitChatIntAd()
        else
            findNavController().navigateUp()
    }

    /**
     * Preloads only with a network connection, for non-purchase users, and when
     * remoteViewModel.isFromConversation is false; onDestroy resets that flag.
     */
    private fun adRequest() {
        context?.let { mContext ->
            if (mContext.isNetworkAvailable() && !purchaseViewModel.isPurchaseUser() && !remoteViewModel.isFromConversation)
                splitChatInterstitialAdRequest()
        }
    }

    private fun splitChatInterstitialAdRequest() {
        context?.let { mContext ->
            if (remoteViewModel.backIntAdSplitChat == null) {
                val adItem = remoteViewModel.splitChatBackIntAdModel

                // Requires a remote ad config with isShow set and no request already pending.
                if (adItem != null && adItem.isShow && !isRequestResponse) {
                    isRequestResponse = true
                    val adRequest = AdRequest.Builder().build()

                    InterstitialAd.load(
                        mContext, adItem.adId, adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                adLogs("adLogs", "splitChat-> Int Ad onAdFailedToLoad")
                                // Both outcomes clear isRequestResponse so a later call can
                                // request again; a failure also leaves the cache empty.
                                isRequestResponse = false
                                remoteViewModel.backIntAdSplitChat = null
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                context?.adToast("splitChat IntAd loaded")
                                adLogs("adLogs", "splitChat-> Int Ad onAdLoaded")

                                isRequestResponse = false
                                remoteViewModel.backIntAdSplitChat = interstitialAd
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The callbacks make the ad single-use: a failure or dismissal clears the cache. The screen is
     * left when the ad shows, so the user lands on the previous screen after closing it.
     */
    private fun showSplitChatIntAd() {
        activity?.let { activity ->
            remoteViewModel.backIntAdSplitChat?.fullScreenContentCallback =
                object : FullScreenContentCallback() {

                    override fun onAdShowedFullScreenContent() {
                        findNavController().navigateUp()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        remoteViewModel.backIntAdSplitChat = null
                        findNavController().navigateUp()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        remoteViewModel.backIntAdSplitChat = null
                    }
                }

            // The ad is shown only while the activity is alive and this fragment is resumed.
            if (!activity.isFinishing && !activity.isDestroyed && isResumed) {
                remoteViewModel.backIntAdSplitChat?.show(activity)
            }
        }
    }

    //---------------------------------------------------------------------------------ad_end

    override fun ttsStart() {}

    /**
     * This callback is posted to the main dispatcher before touching views, and it restores the
     * speaker icon on whichever side was speaking.
     */
    override fun ttsDone() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isInputTextToSpeech) {
                binding?.inputSpeakerImageView?.visible()
                binding?.stopInputSpeakerBtn?.invisible()
            } else {
                binding?.stopOutputSpeakerBtn?.invisible()
                binding?.outputSpeakerImageView?.visible()
            }
        }
    }

    /**
     * Speech is stopped when the fragment pauses, so audio does not continue once the screen is no
     * longer in the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopTextToSpeechWhileActionPerformed()
    }

    /**
     * Shows the stop button only on the side that is speaking and resets the other side, so at
     * most one stop button is visible.
     */
    fun textToSpeech(textToSpeech: String, langCode: String) {
        if (isInputTextToSpeech) {
            binding?.inputSpeakerImageView?.invisible()
            binding?.stopInputSpeakerBtn?.visible()
            binding?.stopOutputSpeakerBtn?.invisible()
            binding?.outputSpeakerImageView?.visible()
        } else {
            binding?.inputSpeakerImageView?.visible()
            binding?.stopInputSpeakerBtn?.invisible()
            binding?.stopOutputSpeakerBtn?.visible()
            binding?.outputSpeakerImageView?.invisible()
        }
        activity?.ttsSpeak(textToSpeech, langCode, this)
    }

    /**
     * Stops speech and resets both sides to their idle state, whichever side was playing.
     */
    fun stopTextToSpeechWhileActionPerformed() {
        stopTTSpeak()
        binding?.stopInputSpeakerBtn?.invisible()
        binding?.stopOutputSpeakerBtn?.invisible()
        binding?.inputSpeakerImageView?.visible()
        binding?.outputSpeakerImageView?.visible()
    }

    /**
     * Resets isFromConversation so that the next time this screen is entered, adRequest may
     * preload the interstitial again.
     */
    override fun onDestroy() {
        remoteViewModel.isFromConversation=false
        super.onDestroy()
    }
}
