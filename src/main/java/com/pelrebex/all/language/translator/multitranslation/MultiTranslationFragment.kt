/*
 * Takes one input text and sends it for translation into each target language, saving every
 * non-empty result as a history row. The list on screen is fed only by the showMultiTranslation
 * observer, so new rows arrive through the view model rather than from translateText. Speech comes
 * either from the input or from one result row, and isInputTextToSpeech records which so ttsDone
 * resets the right buttons. Back, by button or system back, goes through multiTranslationBack. It
 * shows the interstitial loaded at start before leaving, or leaves at once for purchased users or
 * when no ad is held.
 */
package com.pelrebex.all.language.translator.multitranslation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentMultiTranslationBinding
import com.pelrebex.all.language.translator.dialogs.ResultFullViewDialog
import com.pelrebex.all.language.translator.extensions.TextToSpeechCallBack
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.copyText
import com.pelrebex.all.language.translator.extensions.getClipboardText
import com.pelrebex.all.language.translator.extensions.hideSoftKeyboard
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.shareText
import com.pelrebex.all.language.translator.extensions.stopTTSpeak
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.extensions.ttsSpeak
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.localdb.TranslationType
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Translates one input into each target language (mylanguages rows with languageStatus 1) and
 * lists the results, saved as MULTI_TRANSLATION rows shown until "new" hides them.
 */
class MultiTranslationFragment : BaseFragment<FragmentMultiTranslationBinding>(),
    MultiTranslatorAdapter.MultiItemListen, TextToSpeechCallBack {
    override val setStatusBarColor: Int = R.color.app_bar_color
    override val bindingInflater: (LayoutInflater) -> FragmentMultiTranslationBinding =
        FragmentMultiTranslationBinding::inflate
    override val statusBarContentColor: Boolean = false

    /**
     * Lazy, so the adapter is made once per fragment instance and reused when the view is
     * recreated.
     */
    private val multiTranslatorAdapter by lazy { MultiTranslatorAdapter(this@MultiTranslationFragment) }
    /**
     * Filled by the language-list observer. While it is empty, translateText sends nothing and
     * saves nothing.
     */
    private var targetLanguages: List<LanguagesModel> = emptyList()
    /**
     * True when the input is speaking, false when a result row is; ttsDone reads it to know which
     * side to reset.
     */
    var isInputTextToSpeech = true
    /**
     * Set while an interstitial load is in flight, so a second request isn't started before the
     * first answers.
     */
    var isRequestResponse = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        binding?.multiInputLangNameTextView?.text = preferencesViewModel.getInputLangName()
        // Fetched again whenever the language table changes: on first start it is still being
        // seeded when this screen opens.
        homeViewModel.getMultiLanguageList().observe(viewLifecycleOwner) {
            homeViewModel.fetchLanguageList {
                targetLanguages = it
                binding?.multiOutputLangNameTextView?.text = it.joinToString(", ") { lang -> lang.languageName }
            }
        }
        binding?.multiTranslationRV?.adapter = multiTranslatorAdapter
        homeViewModel.showMultiTranslation().observe(viewLifecycleOwner) {
            multiTranslatorAdapter.setTranslations(it)
            // Copy, share and "new" act on shown rows, so they appear only while there are some.
            if (it.isEmpty()) binding?.multiInputGroup?.invisible() else binding?.multiInputGroup?.visible()
        }
        // Ads are requested only when online and for users who haven't purchased.
        if (context?.isNetworkAvailable() == true && !purchaseViewModel.isPurchaseUser()) {
            multiInterstitialAdRequest()
        }
    }

    private fun btnListener() {
        binding?.apply {
            stopInputSpeakerBtn.invisible()
            textClearImageViewID.invisible()
            // Tied to the view's lifecycle, so the callback goes away with the view. System back
            // and the back arrow both end in multiTranslationBack.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                multiTranslationBack()
            }
            multiTranslationBackImageView.setOnClickListener {
                multiTranslationBack()
            }
            multiInputLangView.setOnClickListener {
                preferencesViewModel.outputLangSelected = false
                navigate2NextScreen(R.id.action_multiTranslationFragment_to_languageFragment)
            }
            targetLangView.setOnClickListener {
                // The picker serves offline languages too; the mode is shared, so it is set here.
                homeViewModel.splitLangType = LanguageType.MULTI_LANGUAGE
                navigate2NextScreen(R.id.action_multiTranslationFragment_to_selectedLanguageFragment)
            }
            multiInputTextViw.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button shows only while the text has non-blank content.
                    if (s?.trim().isNullOrEmpty()) textClearImageViewID.invisible() else textClearImageViewID.visible()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Speech is stopped before the text it reads is cleared.
            textClearImageViewID.setOnClickListener {
                stopSpeaking()
                multiInputTextViw.text?.clear()
            }
            multiPasteBtn.setOnClickListener {
                context?.getClipboardText()?.let {
                    multiInputTextViw.setText(it)
                    // Moves the cursor after the pasted text, or to 0 if the text is null.
                    multiInputTextViw.setSelection(multiInputTextViw.text?.length ?: 0)
                }
            }
            multiMicImageView.setOnClickListener {
                // The recognised text replaces the whole input rather than being appended.
                displaySpeechRecognizer(preferencesViewModel.getInputLangCode()) {
                    binding?.multiInputTextViw?.setText(it)
                }
            }
            multiTranslatorBtn.setOnClickListener {
                translateText()
            }
            inputSpeakerBtn.setOnClickListener {
                // Marks the input as the speaking side and swaps to the stop button until ttsDone
                // or stopSpeaking puts the speaker icon back.
                isInputTextToSpeech = true
                inputSpeakerBtn.invisible()
                stopInputSpeakerBtn.visible()
                activity?.ttsSpeak(
                    multiInputTextViw.text?.trim().toString(),
                    preferencesViewModel.getInputLangCode(),
                    this@MultiTranslationFragment
                )
            }
            stopInputSpeakerBtn.setOnClickListener {
                stopSpeaking()
            }
            multiCopyBtn.setOnClickListener {
                context?.copyText(multiInputTextViw.text.toString())
            }
            multiShareBtn.setOnClickListener {
                context?.shareText(multiInputTextViw.text.toString())
            }
            translationNewBtn.setOnClickListener {
                stopSpeaking()
                multiInputTextViw.text?.clear()
                homeViewModel.hidMultiTranslation()
            }
        }
    }

    /**
     * Checks for empty input first, then for a network, showing one toast and stopping at the
     * first check that fails. Only then is one request sent per target language.
     */
    private fun translateText() {
        activity?.hideSoftKeyboard()
        // Trimmed, so input of only spaces counts as empty.
        val inputText = binding?.multiInputTextViw?.text?.trim().toString()
        if (inputText.isEmpty()) {
            toastMessage(getString(R.string.please_enter_text_for_translation))
        } else if (context?.isNetworkAvailable() != true) {
            toastMessage(getString(R.string.network_not_available))
        } else {
            val inputLangName = preferencesViewModel.getInputLangName()
            val inputLangCode = preferencesViewModel.getInputLangCode()
            // Results are saved one row per target as each callback runs. Nothing here updates the
            // list directly; rows reach it through the showMultiTranslation observer.
            targetLanguages.forEach { target ->
                homeViewModel.translateText(inputText, inputLangCode, target.languageCode) {
                    // An empty result is a failed translation and is not saved.
                    if (it.isNotEmpty()) {
                        homeViewModel.addTranslationText(
                            HistoryModel(
                                inputText, it, inputLangName, target.languageName,
                                inputLangCode, target.languageCode, false, System.currentTimeMillis(),
                                TranslationType.MULTI_TRANSLATION.name, 1
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * position is looked up in the adapter's current list, so it must match the rows the adapter
     * shows.
     */
    override fun multiItemListener(position: Int, listenerType: MultiListenType) {
        val model = multiTranslatorAdapter.multiTranslatorList[position]
        when (listenerType) {
            MultiListenType.SHARE -> context?.shareText(model.outputText.toString())
            MultiListenType.COPY -> context?.copyText(model.outputText.toString())
            MultiListenType.SPEAK -> {
                // The output row becomes the speaking side, so the input's buttons return to the
                // speaker icon and ttsDone will reset the adapter row instead.
                isInputTextToSpeech = false
                binding?.stopInputSpeakerBtn?.invisible()
                binding?.inputSpeakerBtn?.visible()
                activity?.ttsSpeak(model.outputText.toString(), model.outputLangCode.toString(), this)
            }
            MultiListenType.SPEAK_TEXT_STOP -> stopTTSpeak()
            MultiListenType.FULL_VIEW -> {
                stopSpeaking()
                ResultFullViewDialog(model.outputText.toString()).show(childFragmentManager, "ResultFullViewDialog")
            }
            else -> {
            }
        }
    }

    /**
     * Resets both sides: the input's buttons and, when a row is marked as speaking, the adapter
     * row.
     */
    private fun stopSpeaking() {
        stopTTSpeak()
        binding?.stopInputSpeakerBtn?.invisible()
        binding?.inputSpeakerBtn?.visible()
        // -1 means no row is speaking; the list is rebound only when that changes.
        if (multiTranslatorAdapter.speakerPosition != -1) {
            multiTranslatorAdapter.speakerPosition = -1
            multiTranslatorAdapter.notifyDataSetChanged()
        }
    }

    override fun ttsStart() {
    }

    /**
     * May be called off the main thread; puts the speaking side back to its speaker icon.
     */
    override fun ttsDone() {
        // UI work is moved to the main thread through the fragment's lifecycleScope. binding is
        // null-checked because the view may be gone when the engine finishes.
        lifecycleScope.launch(Dispatchers.Main) {
            if (isInputTextToSpeech) {
                binding?.stopInputSpeakerBtn?.invisible()
                binding?.inputSpeakerBtn?.visible()
            } else {
                multiTranslatorAdapter.speakerPosition = -1
                multiTranslatorAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Leaving the screen stops speech and resets the buttons.
     */
    override fun onPause() {
        super.onPause()
        stopSpeaking()
    }

    private fun navigate2NextScreen(action: Int) {
        // Navigates only from this screen, so a second quick tap can't run the action again from
        // the next destination, where it isn't defined.
        if (findNavController().currentDestination?.id == R.id.multiTranslationFragment) {
            findNavController().navigate(action)
        }
    }

    private fun multiTranslationBack() {
        // The ad is shown only when one is already held and the user hasn't purchased; otherwise
        // back leaves at once.
        if (remoteViewModel.backIntMultiTranslation != null && !purchaseViewModel.isPurchaseUser()) {
            showMultiIntAd()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun multiInterstitialAdRequest() {
        // No request is made when the fragment has no context or an ad is already held on
        // remoteViewModel.
        if (context == null || remoteViewModel.backIntMultiTranslation != null) return
        val model = remoteViewModel.multiTranslationBackIntAdModel
        // The remote model must exist and be switched on, and isRequestResponse keeps loads from
        // overlapping.
        if (model != null && model.isShow && !isRequestResponse) {
            isRequestResponse = true
            InterstitialAd.load(
                requireContext(),
                model.adId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        context?.adToast("multi translation IntAd loaded")
                        isRequestResponse = false
                        remoteViewModel.backIntMultiTranslation = interstitialAd
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isRequestResponse = false
                        remoteViewModel.backIntMultiTranslation = null
                    }
                })
        }
    }

    /**
     * The callback is set before show. Leaving happens when the ad appears, not when it closes, so
     * the user is on the previous screen once it is closed. A dismissed or failed ad is cleared so
     * the next visit loads a new one. If the activity is finishing or destroyed, or the fragment
     * isn't resumed, this neither shows an ad nor navigates.
     */
    private fun showMultiIntAd() {
        activity?.let { mActivity ->
            remoteViewModel.backIntMultiTranslation?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        remoteViewModel.backIntMultiTranslation = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        findNavController().navigateUp()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        remoteViewModel.backIntMultiTranslation = null
                        findNavController().navigateUp()
                    }
                }
            if (!mActivity.isFinishing && !mActivity.isDestroyed && isResumed) {
                remoteViewModel.backIntMultiTranslation?.show(mActivity)
            }
        }
    }
}
