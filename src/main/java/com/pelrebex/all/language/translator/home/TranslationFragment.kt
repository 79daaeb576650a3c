/*
 * Runs one translation screen: the user types, pastes or dictates text, picks the input and output
 * languages, and gets a result they can speak, copy, share or open in full view. translateText
 * asks homeViewModel whether the language pair can be translated offline, uses the offline path if
 * so and the online path otherwise, and shows the download dialog when neither works. Results come
 * back through addTranslation, which saves a HistoryModel and shows the result. Button visibility
 * is driven by the TextWatcher, the focus listener, visibilityStatusWhileTranslate and
 * clearInputTextView, which share homeViewModel.resultTranslate and isEditTextFocus. Back first
 * clears typed text and may then show an interstitial ad that was preloaded in onViewCreated and
 * kept on remoteViewModel.
 */
package com.pelrebex.all.language.translator.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.DownloadLangPopBinding
import com.pelrebex.all.language.translator.databinding.FragmentTranslationBinding
import com.pelrebex.all.language.translator.dialogs.ResultFullViewDialog
import com.pelrebex.all.language.translator.extensions.TextToSpeechCallBack
import com.pelrebex.all.language.translator.extensions.copyText
import com.pelrebex.all.language.translator.extensions.getClipboardText
import com.pelrebex.all.language.translator.extensions.hideSoftKeyboard
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.isAlive
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.requestFocusWithKeyboard
import com.pelrebex.all.language.translator.extensions.shareText
import com.pelrebex.all.language.translator.extensions.stopTTSpeak
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.extensions.ttsSpeak
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements TextToSpeechCallBack so that ttsDone can put the speaker buttons back once playback
 * ends.
 */
class TranslationFragment : BaseFragment<FragmentTranslationBinding>(), TextToSpeechCallBack {
    /**
     * True while an interstitial load is in flight, so a second load cannot start; both load
     * callbacks set it back to false.
     */
    var isRequestResponse = false
    /**
     * Last non-empty clipboard text read after onResume. Once set, it makes the paste button
     * reappear whenever the input is emptied; nothing in this class sets it back to null.
     */
    var copyClipboardText: String? = null
    /**
     * Set true only when the input gains focus while a result is showing. While it is false and a
     * result is held, the TextWatcher keeps the result layout and hides the translate button.
     */
    var isEditTextFocus = false
    /**
     * Records which side the last speak request was for; ttsDone reads it to decide which play
     * button to restore.
     */
    var isInputTextToSpeech = true

    override val setStatusBarColor: Int get() {
        return R.color.app_bar_color
    }

    override val bindingInflater: (LayoutInflater) -> FragmentTranslationBinding get() {
        return translationBindingInflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        setSelectedLanguage()
        focusInputOrVoiceToText()
        binding?.apply {
            translationInputTextViw.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Text is trimmed before the check, so input such as "   " counts as empty and
                    // shows the mic instead of the translate button.
                    if (!s?.trim().isNullOrEmpty()) {
                        binding?.textClearImageViewID?.visible()
                        binding?.translationBtn?.visible()
                        binding?.translationPasteBtn?.invisible()
                        binding?.translationMicImageView?.invisible()
                        binding?.translationInputGroup?.invisible()
                        binding?.inputSpeakerBtn?.invisible()
                    } else {
                        binding?.textClearImageViewID?.invisible()
                        binding?.translationBtn?.invisible()
                        if (copyClipboardText != null) {
                            binding?.translationPasteBtn?.visible()
                        }
                        binding?.translationMicImageView?.visible()

                        // Deleting every character while a result is showing resets the whole
                        // screen, which also discards the held translation.
                        if (binding?.translationResultView?.isVisible == true) {
                            clearInputTextView()
                        }
                    }
                    // Runs after either branch. When a result is held and the user has not
                    // refocused the input, setText calls from restoring or swapping languages
                    // would otherwise bring up the translate button; this forces the result layout
                    // back.
                    if (homeViewModel.resultTranslate != null && !isEditTextFocus) {
                        binding?.translationBtn?.invisible()
                        binding?.translationMicImageView?.invisible()
                        binding?.translationInputGroup?.visible()
                        binding?.inputSpeakerBtn?.visible()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        // Preloads the back-press interstitial while the user is still translating.
        adRequest()
    }

    /**
     * true switches to the loading state and false switches to the result state. Clearing focus
     * while waiting means that a later tap on the input triggers the focus listener again, because
     * that listener only reacts to a change in focus.
     */
    internal fun visibilityStatusWhileTranslate(isResultWaiting: Boolean) {
        binding?.apply {
            if (isResultWaiting) {
                translationLoading.root.visible()
                translationResultGroup.gone()
                outputSpeakerBtn.gone()
                binding?.translationBtn?.invisible()
                translationInputTextViw.clearFocus()
            } else {
                // Lets a long translation scroll inside its own TextView.
                translationResultTextView.movementMethod = ScrollingMovementMethod()
                translationLoading.root.gone()
                translationInputGroup.visible()
                inputSpeakerBtn.visible()
                translationResultGroup.visible()
                outputSpeakerBtn.visible()
                binding?.translationBtn?.invisible()
            }
        }
    }

    /**
     * Returns the screen to its empty state. Nulling resultTranslate means the TextWatcher check
     * and the restore branch in focusInputOrVoiceToText no longer find a result.
     */
    private fun clearInputTextView() {
        binding?.apply {
            stopTextToSpeechWhileActionPerformed()
            translationInputTextViw.text?.clear()
            homeViewModel.resultTranslate = null
            translationMicImageView.visible()
            if (copyClipboardText != null) {
                translationPasteBtn.visible()
            }
            textClearImageViewID.invisible()
            translationInputGroup.invisible()
            inputSpeakerBtn.invisible()
            translationResultGroup.gone()
            outputSpeakerBtn.gone()
            binding?.translationLoading?.root?.gone()
            // Resets the scroll position so that the next result starts at its first line.
            translationResultTextView.scrollTo(0, 0)
            translationResultTextView.requestLayout()
            translationResultTextView.invalidate()
        }
    }

    /**
     * Inside this let block, the local binding refers to the dialog layout and hides the
     * fragment's binding, so fragment views are not reachable here by that name.
     */
    internal fun showDownloadPop() {
        context?.let { con ->
            val binding = DownloadLangPopBinding.inflate(layoutInflater)
            val builder =
                AlertDialog.Builder(con, R.style.DetailsThemeDailog)
            val dialog = builder.create()
            dialog.setView(binding.root)
            dialog.setCancelable(false)
            dialog.show()

            // The language names are shown at once, and the download state for each language is
            // filled in when its check answers.
            binding.inputLangNameID.text = preferencesViewModel.getInputLangName()
            binding.outputLangNameID.text = preferencesViewModel.getOutputLangName()
            // These checks answer later. The tags and rows are set on the main thread, and only
            // while the dialog is still open, so a dismissed dialog is not updated. A row is styled
            // only when its language is found.
            homeViewModel.isLangDownloaded(preferencesViewModel.getInputLangCode()) { languageModel ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (dialog.isShowing) {
                        binding.inputLangNameID.tag = languageModel
                        languageModel?.let { updateInputLanguageDownloadState(it, binding, dialog) }
                    }
                }
            }
            homeViewModel.isLangDownloaded(preferencesViewModel.getOutputLangCode()) { languageModel ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (dialog.isShowing) {
                        binding.outputLangNameID.tag = languageModel
                        languageModel?.let { updateOutputLanguageDownloadState(it, binding, dialog) }
                    }
                }
            }
            // The close icon is the only way out of this dialog, because setCancelable(false)
            // blocks both back presses and taps outside it.
            binding.closeIcID.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * userInputTextPress picks how the screen opens: 0 focuses the keyboard, 1 starts voice input
     * and 2 restores any held result. Every branch stores 2, so modes 0 and 1 apply only once and
     * a later return from the language picker restores instead. Any other value does nothing.
     */
    private fun focusInputOrVoiceToText() {
        when (preferencesViewModel.userInputTextPress) {
            0 -> {
                binding?.translationInputTextViw?.requestFocusWithKeyboard()
                binding?.translationInputTextViw?.isCursorVisible = true
                preferencesViewModel.userInputTextPress = 2
            }
            1 -> {
                voiceToTextInput()
                preferencesViewModel.userInputTextPress = 2
            }
            2 -> {
                preferencesViewModel.userInputTextPress = 2
                // Restores a held result. If the output language changed in the meantime, the flag
                // is cleared first and then the text is translated again, so the retranslation
                // happens once.
                if (homeViewModel.resultTranslate != null) {
                    binding?.translationInputTextViw?.setText(homeViewModel.resultTranslate!!.inputText)
                    binding?.translationResultTextView?.text = homeViewModel.resultTranslate!!.outputText
                    visibilityStatusWhileTranslate(false)
                    if (preferencesViewModel.translateWhileOutputLangChange) {
                        preferencesViewModel.translateWhileOutputLangChange = false
                        translateText()
                    } else {
                        // Keeps the TextWatcher's result-layout branch active and hides the mic
                        // while the restored result is showing.
                        isEditTextFocus = false
                        binding?.translationMicImageView?.invisible()
                    }
                } else {
                    binding?.translationInputTextViw?.requestFocusWithKeyboard()
                }
            }
        }
    }

    /**
     * The recognized text goes into the input, and the TextWatcher then shows the translate button
     * for it.
     */
    private fun voiceToTextInput() {
        displaySpeechRecognizer(preferencesViewModel.getInputLangCode()) {
            binding?.translationInputTextViw?.setText(it)
        }
    }

    private fun onBackPressed() {
        // Typed text is cleared first; the screen is left only when the input is empty
        if (!binding?.translationInputTextViw?.text.isNullOrEmpty()) {
            activity?.hideSoftKeyboard()
            clearInputTextView()
        } else {
            translationBackPress()
        }
    }

    /**
     * Besides the listeners, this sets the title for offline or normal mode. The back callback is
     * tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun btnListener() {
        binding?.apply {
            if (preferencesViewModel.isOfflineTranslation){
                translationTitleTextView.text = getString(R.string.offline_translations)
            }else{
                translationTitleTextView.text = getString(R.string.translation)
            }
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                onBackPressed()
            }
            translationBackImageView.setOnClickListener {
                onBackPressed()
            }

            translationLangExImageView.setOnClickListener {
                languageExchange()
            }
            // outputLangSelected tells the language screen which side is being picked: false means
            // the input language and true means the output language.
            translationInputLangView.setOnClickListener {
                preferencesViewModel.outputLangSelected = false
                navigate2NextScreen(R.id.action_translationFragment_to_languageFragment)
            }
            translationOutputLangView.setOnClickListener {
                preferencesViewModel.outputLangSelected = true
                navigate2NextScreen(R.id.action_translationFragment_to_languageFragment)
            }
            textClearImageViewID.setOnClickListener {
                clearInputTextView()
            }
            translationShareBtn.setOnClickListener {
                context?.shareText(binding?.translationInputTextViw?.text.toString())
            }
            translationCopyBtn.setOnClickListener {
                context?.copyText(binding?.translationInputTextViw?.text.toString())
            }
            inputSpeakerBtn.setOnClickListener {
                isInputTextToSpeech = true
                textToSpeech(
                    binding?.translationInputTextViw?.text?.trim().toString(),
                    preferencesViewModel.getInputLangCode()
                )
            }
            translationPasteBtn.setOnClickListener {
                binding?.translationInputTextViw?.setText(copyClipboardText)
                // Puts the cursor after the pasted text, or at 0 if the text is null.
                binding?.translationInputTextViw?.setSelection(binding?.translationInputTextViw?.text?.length ?: 0)
            }

            translationBtn.setOnClickListener {
                translateText()
            }
            translationResultShareBtn.setOnClickListener {
                context?.shareText(
                    binding?.translationResultTextView?.text.toString()
                )
            }
            translationResultCopyBtn.setOnClickListener {
                context?.copyText(
                    binding?.translationResultTextView?.text.toString()
                )
            }
            outputSpeakerBtn.setOnClickListener {
                isInputTextToSpeech = false
                textToSpeech(
                    binding?.translationResultTextView?.text?.trim().toString(),
                    preferencesViewModel.getOutputLangCode()
                )
            }
            translationResultFullViewBtn.setOnClickListener {
                // Passing true brings the speaker buttons back before the dialog covers the
                // screen.
                stopTextToSpeechWhileActionPerformed(true)
                ResultFullViewDialog(
                    binding?.translationResultTextView?.text.toString()
                ).show(childFragmentManager, "ResultFullViewDialog")
            }
            translationMicImageView.setOnClickListener {
                voiceToTextInput()
            }
            translationNewBtn.setOnClickListener {
                clearInputTextView()
                binding?.translationInputTextViw?.requestFocusWithKeyboard()
                binding?.translationInputTextViw?.isCursorVisible = true
            }
            // When the user taps the input while a result is showing, the screen switches to edit
            // mode: the translate button appears and the input tools are hidden until the next
            // translation.
            translationInputTextViw.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (binding?.translationResultView?.isVisible == true) {
                        isEditTextFocus = true
                        binding?.translationBtn?.visible()
                        binding?.translationInputGroup?.invisible()
                        binding?.inputSpeakerBtn?.invisible()
                    }
                }
            }
            // Both stop buttons only hide themselves in the shared stop helper, so each one
            // restores its own play button here.
            stopInputSpeakerBtn.setOnClickListener {
                stopTextToSpeechWhileActionPerformed()
                inputSpeakerBtn.visible()
            }
            stopOutputSpeakerBtn.setOnClickListener {
                stopTextToSpeechWhileActionPerformed()
                outputSpeakerBtn.visible()
            }
        }
    }

    /**
     * Navigates only while this fragment is still the current destination. A second tap during a
     * transition is ignored instead of calling navigate with an action the new destination does
     * not have, which NavController rejects with an exception.
     */
    internal fun navigate2NextScreen(action: Int) {
        if (findNavController().currentDestination?.id == R.id.translationFragment) {
            findNavController().navigate(action)
        }
    }

    /**
     * Swaps the languages in preferences, spins the icon and relabels the views. If a result is
     * showing and both texts are non-blank, it swaps the texts as well without translating again;
     * for example, input "hello" with result "hola" becomes input "hola" with result "hello".
     */
    private fun languageExchange() {
        preferencesViewModel.languageExchange()
        val anim = AnimationUtils.loadAnimation(
            context,
            R.drawable.language_exchange_rotation
        )
        binding?.translationLangExImageView?.startAnimation(anim)
        setSelectedLanguage()
        stopTextToSpeechWhileActionPerformed()
        if (binding?.translationResultGroup?.isVisible == true) {
            val inputText = binding?.translationInputTextViw?.text?.trim().toString()
            val resultText = binding?.translationResultTextView?.text?.trim().toString()
            if (inputText.isNotEmpty() && resultText.isNotEmpty()) {
                binding?.translationInputTextViw?.setText(resultText)
                binding?.translationResultTextView?.text = inputText
                // setText above passes through the TextWatcher, which shows the translate button
                // for non-empty text, so the result layout is set again here.
                binding?.translationInputGroup?.visible()
                binding?.inputSpeakerBtn?.visible()
                binding?.translationBtn?.invisible()
            }
        }
    }

    /**
     * The codes are shown in lowercase, so "EN" is displayed as "en".
     */
    private fun setSelectedLanguage() {
        binding?.apply {
            translationInputLangNameTextView.text = preferencesViewModel.getInputLangName()
            translationOutputLangNameTextView.text = preferencesViewModel.getOutputLangName()
            homeInputLangCode.text = preferencesViewModel.getInputLangCode().lowercase()
            homeOutputLangCode.text = preferencesViewModel.getOutputLangCode().lowercase()
        }
    }

    /**
     * The offline check comes first, so a pair that qualifies for offline translation never uses
     * the network. The online path runs only when a network is available; otherwise the download
     * dialog is shown.
     */
    private fun translateText() {
        activity?.hideSoftKeyboard()
        val inputText = binding?.translationInputTextViw?.text.toString()
        if (inputText.isNotEmpty()) {
            // The loading state is shown before the asynchronous check starts, so the user cannot
            // press translate a second time.
            visibilityStatusWhileTranslate(true)
            homeViewModel.isValidForOfflineTranslation(
                Pair(
                    preferencesViewModel.getInputLangCode(),
                    preferencesViewModel.getOutputLangCode()
                )
            ) { isOffTrans, _ ->
                if (isOffTrans) {
                    homeViewModel.offLangTranslation(
                        inputText,
                        preferencesViewModel.getInputLangCode(),
                        preferencesViewModel.getOutputLangCode()
                    ) {
                        // OfflineWorking reports a failure as this literal; it is no translation.
                        addTranslation(if (it == "FailedTranslation") "" else it, inputText)
                    }
                } else {
                    if (context?.isNetworkAvailable() == true) {
                        homeViewModel.translateText(
                            inputText,
                            preferencesViewModel.getInputLangCode(),
                            preferencesViewModel.getOutputLangCode(),
                            translateTextResultHandler(inputText)
                        )
                    } else {
                        // The check's callback may arrive off the main thread, so the dialog work
                        // is moved to Main.
                        lifecycleScope.launch(Dispatchers.Main) {
                            resetAndShowDownloadPop()
                        }
                    }
                }
            }
        } else {
            toastMessage(getString(R.string.please_enter_text_for_translation))
        }
    }

    /**
     * An empty result counts as a failure. Nothing is saved to history, the translate button
     * comes back so the user can retry, and a toast says so. The result group stays hidden from the waiting state.
     */
    internal fun addTranslation(result: String, inputText: String) {
        if (result.isNotEmpty()) {
            // The entry is saved before the UI update and outside the isAlive check, so history is
            // written even if the view has already gone away.
            val model = HistoryModel(
                inputText,
                result,
                preferencesViewModel.getInputLangName(),
                preferencesViewModel.getOutputLangName(),
                preferencesViewModel.getInputLangCode(),
                preferencesViewModel.getOutputLangCode(),
                false,
                System.currentTimeMillis()
            )
            homeViewModel.addTranslationText(model)
            // isAlive guards the UI update after the fragment has ended, and the launch moves it
            // to the main thread because the translation callback may come from another one.
            isAlive {
                lifecycleScope.launch(Dispatchers.Main) {
                    showTranslationResult(model, result)
                }
            }
        } else {
            isAlive {
                lifecycleScope.launch(Dispatchers.Main) {
                    showTranslationError()
                }
            }
        }
    }

    /**
     * The clipboard is read again every time the screen comes back, so text copied in another app
     * can be pasted.
     */
    override fun onResume() {
        super.onResume()
        clipboardText()
    }

    private fun clipboardText() {
        // The clipboard read is posted to the main looper and runs 100 ms after onResume returns.
        Handler(Looper.getMainLooper()).postDelayed({
            context?.getClipboardText()?.let {
                if (it.isNotEmpty()) {
                    copyClipboardText = it
                    // Paste is offered only when the input is blank, so it never competes with
                    // typed text.
                    if (binding?.translationInputTextViw?.text?.trim().isNullOrEmpty()) {
                        binding?.translationPasteBtn?.visible()
                    }
                }
            }
        }, 100)
    }

    /**
     * Speech is stopped when the screen pauses, and the speaker buttons are restored for the
     * groups that are visible.
     */
    override fun onPause() {
        super.onPause()
        stopTextToSpeechWhileActionPerformed(true)
    }

    override val statusBarContentColor: Boolean get() {
        return false
    }

    /**
     * When a cached ad exists and the user is not a purchaser, navigation happens inside the ad
     * callbacks rather than here.
     */
    private fun translationBackPress() {
        if (remoteViewModel.backIntAdTranslation != null && !purchaseViewModel.isPurchaseUser()) {
            showTranslationIntAd()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * No ad is loaded without a network or for a purchaser. isFromCameraAd is a one-shot flag:
     * when it is set, this load is skipped once and the flag is cleared.
     */
    private fun adRequest() {
        if ((context?.isNetworkAvailable() == true) && !purchaseViewModel.isPurchaseUser()) {
            if (remoteViewModel.isFromCameraAd) {
                remoteViewModel.isFromCameraAd = false
            } else {
                translationInterstitialAdRequest()
            }
        }
    }

    /**
     * A load starts only when no ad is cached, the remote model allows it and no other request is
     * pending.
     */
    private fun translationInterstitialAdRequest() {
        context?.let {
            if (remoteViewModel.backIntAdTranslation == null) {
                remoteViewModel.translationBackIntAdModel?.let { model ->
                    if (model.isShow && !isRequestResponse) {
                        isRequestResponse = true
                        val adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            it,
                            model.adId,
                            adRequest,
                            object : InterstitialAdLoadCallback() {
                                // The ad is kept on remoteViewModel, where translationBackPress
                                // looks for it.
                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    context?.adToast("translation IntAd loaded")
                                    isRequestResponse = false
                                    remoteViewModel.backIntAdTranslation = interstitialAd
                                }

                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    isRequestResponse = false
                                    remoteViewModel.backIntAdTranslation = null
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * The screen is left as soon as the ad shows, or immediately if the ad fails to show.
     * Dismissal and failure both clear the cached ad, so each ad is used once.
     */
    private fun showTranslationIntAd() {
        activity?.let { context ->
            remoteViewModel.backIntAdTranslation?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        remoteViewModel.backIntAdTranslation = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        remoteViewModel.backIntAdTranslation = null
                        findNavController().navigateUp()
                    }

                    override fun onAdShowedFullScreenContent() {
                        findNavController().navigateUp()
                    }
                }

            // If the activity is finishing or destroyed, or the fragment is not resumed, the ad is
            // not shown; in that case neither the ad nor navigateUp runs for this back press.
            if (!context.isFinishing && !context.isDestroyed && isResumed) {
                remoteViewModel.backIntAdTranslation?.show(context)
            }
        }
    }

    override fun ttsStart() {
    }

    /**
     * Restores the play button for the side that was speaking. The launch moves this to Main
     * because the speech engine may report completion from another thread.
     */
    override fun ttsDone() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isInputTextToSpeech) {
                binding?.inputSpeakerBtn?.visible()
                binding?.stopInputSpeakerBtn?.invisible()
            } else {
                binding?.stopOutputSpeakerBtn?.invisible()
                binding?.outputSpeakerBtn?.visible()
            }
        }
    }

    /**
     * Shows the stop button only for the side being spoken and the play button for the other, so
     * at most one stop button is visible.
     */
    private fun textToSpeech(textToSpeech: String, langCode: String) {
        if (isInputTextToSpeech) {
            binding?.inputSpeakerBtn?.invisible()
            binding?.stopInputSpeakerBtn?.visible()
            binding?.stopOutputSpeakerBtn?.invisible()
            binding?.outputSpeakerBtn?.visible()
        } else {
            binding?.inputSpeakerBtn?.visible()
            binding?.stopInputSpeakerBtn?.invisible()
            binding?.stopOutputSpeakerBtn?.visible()
            binding?.outputSpeakerBtn?.invisible()
        }
        activity?.ttsSpeak(textToSpeech, langCode, this)
    }

    /**
     * Always hides both stop buttons. With true, it also brings back each speaker button whose
     * group is visible; without it, the caller either restores the button itself or is about to
     * hide that group.
     */
    private fun stopTextToSpeechWhileActionPerformed(isPauseWhileSpeaking:Boolean=false) {
        stopTTSpeak()
        binding?.stopInputSpeakerBtn?.invisible()
        binding?.stopOutputSpeakerBtn?.invisible()
        if (isPauseWhileSpeaking){
            if (binding?.translationInputGroup?.isVisible == true){
                binding?.inputSpeakerBtn?.visible()
            }
            if (binding?.translationResultView?.isVisible == true){
                binding?.outputSpeakerBtn?.visible()
            }
        }
    }

    /**
     * The offline flag is reset so that the next time this screen opens, it starts in normal mode
     * unless the flag is set again.
     */
    override fun onDestroy() {
        preferencesViewModel.isOfflineTranslation = false
        super.onDestroy()
    }
}
