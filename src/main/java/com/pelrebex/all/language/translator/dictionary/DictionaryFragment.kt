/*
 * A single-word dictionary screen: the user types or dictates a word, taps the translate icon, and
 * the fragment asks homeViewModel to translate it from the stored input language to the output
 * language. It then fetches that word's dictionary entry and fills the translation, first
 * definition and synonyms into view groups that stay hidden until they have content. A loading
 * dialog covers the wait and is dismissed on success or failure. Back presses first clear a
 * non-empty search. With empty text they leave the screen, through an interstitial ad when one was
 * preloaded into remoteViewModel.backIntAdDictionary by the request started in onViewCreated.
 */
package com.pelrebex.all.language.translator.dictionary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentDictionaryBinding
import com.pelrebex.all.language.translator.databinding.LoadingBinding
import com.pelrebex.all.language.translator.extensions.TextToSpeechCallBack
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.hideSoftKeyboard
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.isAlive
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.snack
import com.pelrebex.all.language.translator.extensions.stopTTSpeak
import com.pelrebex.all.language.translator.extensions.visible
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.regex.Pattern

class DictionaryFragment : BaseFragment<FragmentDictionaryBinding>(), TextToSpeechCallBack {

    private var _binding: FragmentDictionaryBinding? = null

    /**
     * Holds the dialog built by loadingDictionary so both search callbacks and onDestroyView can
     * dismiss it.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * True while an interstitial load is pending and reset to false in either load callback, so
     * dictionaryInterstitialAdRequest starts at most one load at a time.
     */
    var isRequestResponse: Boolean = false
    /**
     * Created on first use when btnListener attaches it to the RecyclerView, then reused for every
     * search's synonyms.
     */
    private val synonymsAdapter by lazy { SynonymsAdapter() }

    override val bindingInflater: (LayoutInflater) -> FragmentDictionaryBinding
        get() = FragmentDictionaryBinding::inflate

    override val statusBarContentColor: Boolean
        get() = false

    override val setStatusBarColor: Int
        get() = R.color.app_bar_color

    /**
     * Listeners and the text watcher are wired before the ad request, which runs independently of
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        searchWords()
        adRequest()
    }

    /**
     * Builds a new dialog on each call and overwrites loadingDialog; nothing is shown when the
     * fragment has no context.
     */
    private fun loadingDictionary() {
        context?.let {
            val loadingBinding = LoadingBinding.inflate(layoutInflater)
            loadingDialog = AlertDialog.Builder(it, R.style.loadingTheme).create()
            loadingDialog?.setView(loadingBinding.root)
            loadingDialog?.show()
        }
    }

    /**
     * The watcher swaps icon sets: empty text shows search and mic, non-empty text shows
     * translate. The clear icon is only hidden here; it is shown after a search finishes.
     */
    private fun searchWords() {
        binding?.let { dictionaryBinding ->
            dictionaryBinding.searchWord.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // For example, deleting the last character brings back the search and mic
                    // icons and hides both translate and clear.
                    if (text.isNullOrEmpty()) {
                        dictionaryBinding.searchIcon.visible()
                        dictionaryBinding.dictionaryMic.visible()
                        dictionaryBinding.translateIcon.invisible()
                        dictionaryBinding.clearWordImageView.invisible()
                    } else {
                        dictionaryBinding.searchIcon.invisible()
                        dictionaryBinding.dictionaryMic.invisible()
                        dictionaryBinding.translateIcon.visible()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    /**
     * Back works in two steps: text such as " cat " is only cleared on the first press, while
     * empty or whitespace-only text leaves the screen.
     */
    private fun onBackPress() {
        val searchText = binding?.searchWord?.text?.trim()
        if (searchText.isNullOrEmpty()) {
            dictionaryBackPress()
        } else {
            clearDictionary()
        }
    }

    /**
     * Empties the input, which also fires the watcher's empty-text branch, and hides all three
     * result groups.
     */
    private fun clearDictionary() {
        binding?.searchWord?.text?.clear()
        binding?.definitionGrp?.gone()
        binding?.meaningGrp?.gone()
        binding?.synonymsGrp?.gone()
    }

    private fun btnListener() {
        binding?.let { dictionaryBinding ->
            dictionaryBinding.dictionaryBackImageView.setOnClickListener {
                onBackPress()
            }

            // Tied to viewLifecycleOwner so the callback is removed with the view; system back and
            // the toolbar back icon both go through onBackPress.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                onBackPress()
            }

            binding?.langNameTextView?.setText(preferencesViewModel.getOutputLangName())

            dictionaryBinding.translateIcon.setOnClickListener {
                // Offline, only a snackbar appears and no loading dialog is created.
                if (context?.isNetworkAvailable() == true) {
                    activity?.hideSoftKeyboard()
                    searchWord()
                } else {
                    binding?.let {
                        it.root.snack(getString(R.string.connect_your_internet_connection))
                    }
                }
            }

            dictionaryBinding.synonymsRecyclerViewID.apply {
                setHasFixedSize(true)
                adapter = synonymsAdapter
            }

            dictionaryBinding.dictionaryMic.setOnClickListener {
                voiceToTextInput()
            }

            dictionaryBinding.clearWordImageView.setOnClickListener {
                dictionaryBinding.clearWordImageView.invisible()
                clearDictionary()
            }
        }
    }

    /**
     * The recognizer uses the input language code; the recognized text replaces the search text
     * and triggers the watcher.
     */
    private fun voiceToTextInput() {
        activity?.hideSoftKeyboard()
        displaySpeechRecognizer(preferencesViewModel.getInputLangCode()) {
            binding?.searchWord.let { word ->
                word?.setText(it)
            }
        }
    }

    /**
     * Checks run in order: empty text asks for a word, more than one word is refused, any
     * character outside the letters a to z is refused, and only then does the loading dialog and
     * translation start.
     */
    private fun searchWord() {
        binding?.searchWord?.text?.trim()?.toString().let { wordStr ->
            val  word = wordStr.toString()

            if (word.isNotEmpty()) {
                val searchWords = word.trim()
                // number of words = number of whitespace/line-break separators + 1
                val wordCount = "(\\s+|(\\r\\n|\\r|\\n))".toRegex().findAll(searchWords).count() + 1
                // For example, "cat" has no separators and counts 1, while "ice cream" has one and
                // counts 2.
                if (wordCount == 1) {
                    // The word is already trimmed and single, so a match means a non-letter:
                    // "café" or "can't" is rejected, "Cat" passes because case is ignored.
                    val pattern = Pattern.compile("[^a-z ]", Pattern.CASE_INSENSITIVE)
                    if (!pattern.matcher(word).find()) {
                        loadingDictionary()
                        // getWordMeaning only runs inside translateText's callback and looks up
                        // the original untranslated word; its first lambda receives the entry,
                        // possibly null, and the second handles failure.
                        homeViewModel.translateText(
                            word,
                            preferencesViewModel.getInputLangCode(),
                            preferencesViewModel.getOutputLangCode()
                        ) { wordMeaning ->
                            /**Use by Dictionary**/
                            homeViewModel.getWordMeaning(word, { dictionary ->
                                isAlive {
                                    loadingDialog?.dismiss()
                                    // The previous word's groups are hidden first, so a null
                                    // result shows none and a result shows only what it has.
                                    binding?.meaningGrp?.gone()
                                    binding?.definitionGrp?.gone()
                                    binding?.synonymsGrp?.gone()
                                    // The translation is shown only with a non-null entry, so a
                                    // null result leaves all three groups hidden.
                                    if (dictionary != null) {
                                        binding?.meaningGrp?.visible()
                                        binding?.wordResultTextView?.setText(wordMeaning)
                                        // Only the first entry's first meaning's first definition
                                        // is shown; this indexing needs each of those lists to be
                                        // non-empty.
                                        val definition =
                                            dictionary[0].meanings[0].definitions[0].definition
                                        if (definition != null) {
                                            binding?.definitionGrp?.visible()
                                            binding?.definitionResultTextView?.text = definition
                                        }

                                        // Synonyms of every meaning of the first entry are joined
                                        // in order, for example [a, b] and [c] give [a, b, c]. An
                                        // empty list leaves the group hidden and the adapter
                                        // unchanged.
                                        val synonyms: MutableList<String> = dictionary[0].meanings.flatMap { it.synonyms }.toMutableList()
                                        if (synonyms.isNotEmpty()) {
                                            binding?.synonymsGrp?.visible()
                                            synonymsAdapter.setSynonymsData(synonyms)
                                        }
                                    }
                                    // Runs even when the entry was null, so the clear icon
                                    // replaces translate after any successful lookup.
                                    binding?.translateIcon?.invisible()
                                    binding?.clearWordImageView?.visible()
                                }
                            }, {
                                isAlive {
                                    // Dismissed only while showing; the dialog may already be gone
                                    // or null after onDestroyView.
                                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                                        loadingDialog?.dismiss()
                                    }
                                    binding?.root?.snack(getString(R.string.network_error))
                                }
                            })
                        }

                    } else {
                        isAlive {
                            binding?.root?.snack(getString(R.string.input_word_is_not_valid))
                        }
                    }
                } else if (wordCount > 1) {
                    // The count is always at least 1, so this branch covers every multi-word
                    // input.
                    binding?.root?.snack(getString(R.string.only_single_word_search))
                }
            } else {
                binding?.root?.snack(getString(R.string.enter_word_here))
            }
        }
    }

    /**
     * The dialog is dismissed with the view so it does not stay attached to a window the fragment
     * no longer shows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun ttsStart() {
    }

    override fun ttsDone() {
    }


    override fun onDestroy() {
        // Resets the shared word details in homeViewModel so they are not left set after this
        // fragment is destroyed.
        if (homeViewModel._wordMeaningDetails.value != null) {
            homeViewModel._wordMeaningDetails.value = null
        }
        // Speech is stopped both here and in onPause.
        stopTTSpeak()
        _binding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        stopTTSpeak()
    }

    /**
     * The ad path is used only when an ad is cached and the user has not purchased; otherwise it
     * navigates up at once.
     */
    private fun dictionaryBackPress() {
        remoteViewModel.backIntAdDictionary?.let {
            if (!purchaseViewModel.isPurchaseUser()) {
                showDictionaryIntAd()
            } else {
                findNavController().navigateUp()
            }
        } ?: let {
            findNavController().navigateUp()
        }
    }

    /**
     * No ad is requested when offline or for purchase users.
     */
    private fun adRequest() {
        context?.let {
            if (it.isNetworkAvailable()) {
                if (!purchaseViewModel.isPurchaseUser()) {
                    dictionaryInterstitialAdRequest()
                }
            }
        }
    }

    private fun dictionaryInterstitialAdRequest() {
        context?.let { mContext ->

            if (remoteViewModel.backIntAdDictionary == null) {
                val adModel = remoteViewModel.dictionaryBackIntAdModel
                if (adModel != null && adModel.isShow) {
                    if (isRequestResponse) {
                        return
                    }

                    isRequestResponse = true
                    var adRequest: AdRequest = AdRequest.Builder().build()

                    InterstitialAd.load(
                        mContext,
                        adModel.adId,
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                adLogs(
                                    "adLogs", "dictionary-> Int Ad onAdFailedToLoad"
                                )
                                isRequestResponse = false
                                // A failed load leaves the cache empty, so dictionaryBackPress
                                // navigates up directly.
                                remoteViewModel.backIntAdDictionary = null
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                context?.adToast("dictionary IntAd loaded")
                                adLogs(
                                    "adLogs", "dictionary-> Int Ad onAdLoaded"
                                )
                                isRequestResponse = false
                                // The cached ad outlives this fragment and is used by
                                // showDictionaryIntAd on a later back press.
                                remoteViewModel.backIntAdDictionary = interstitialAd

                            }
                        })
                }
            }

        }
    }

    /**
     * Navigation happens when the ad appears full screen or fails to show; dismissal only clears
     * the cache, so the next visit loads a fresh ad.
     */
    private fun showDictionaryIntAd() {
        activity?.let {
            remoteViewModel.backIntAdDictionary?.let { mInterstitialAd ->
                mInterstitialAd.fullScreenContentCallback =
                    object : FullScreenContentCallback() {

                        override fun onAdDismissedFullScreenContent() {
                            remoteViewModel.backIntAdDictionary = null
                        }

                        override fun onAdShowedFullScreenContent() {
                            findNavController().navigateUp()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            remoteViewModel.backIntAdDictionary = null
                            findNavController().navigateUp()
                        }

                    }
            }

            // The ad is shown only while the activity is neither finishing nor destroyed and this
            // fragment is resumed.
            if (!it.isFinishing && !it.isDestroyed && isResumed) {
                remoteViewModel.backIntAdDictionary?.show(it)
            }
        }
    }

}
