/*
 * Runs the translator's main screen: text typed in the input box is sent, with the source and
 * target codes read from languageRepo, to the activity-shared AdViewModel, and observers on its
 * result and translation live data redraw the result area. onCreateView binds the layout.
 * onViewCreated then wires the click, touch, text-change and back-press listeners, requests ads
 * when the network is up and subscribes to the stored history. onClick dispatches every button tap
 * by comparing view identity. clearInput and translateText keep the progress bar, forward arrow,
 * translate button and result container in step, and every view access goes through binding!!, so
 * these handlers assume a bound layout.
 */
package com.pelrebex.all.language.translator.views.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.FragmentHomeBinding
import com.pelrebex.all.language.translator.databinding.RateUsOnExitBinding
import com.pelrebex.all.language.translator.views.activities.HostActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin

import adapters.HistoryAdapter
import adapters.SearchClickListener
import ads.NativeAdLoadedListener
import dialogs.ResultFullViewDialog
import extensions.LanguageClickListener
import extensions.copy
import extensions.hideKeyboard
import extensions.isNetworkAvailable
import extensions.loadLanguage
import extensions.share
import extensions.showToast
import extensions.showVolumeOff
import extensions.speak
import extensions.stopSpeech
import extensions.volumeLevel
import home.DelayedAction
import home.DialogClick
import home.DialogClickListener
import home.HomeTouchListener
import home.InterstitialLoadCallback
import home.LanguageAction
import home.LanguageCallback
import home.NativeAdListener
import home.ObserverAction
import home.RatingCallback
import logging.Logger
import preferences.DictionaryRepository
import preferences.PreferenceKeys
import viewmodels.AdViewModel

/**
 * Acts as its own click listener, history item listener and language listener, so the adapter and
 * the helper classes built with this instance call back into it.
 */
class HomeFragment : Fragment(), View.OnClickListener, HistoryAdapter.Listener, LanguageClickListener {
    /**
     * Created at construction with this fragment as listener; onItemClick indexes its items list
     * with the tapped position.
     */
    val historyAdapter = HistoryAdapter(this)
    /**
     * Set only when the back handler inflates the exit rating dialog; null until then.
     */
    var exitDialogBinding: RateUsOnExitBinding? = null
    /**
     * Set in onCreateView and set to null in onDestroy; every access uses !!, so any handler that
     * runs while it is null throws NullPointerException.
     */
    var binding: FragmentHomeBinding? = null
    var koinContext: Koin? = null
    /**
     * Assigned "fromLang" or "toLang" in onClick just before navigateToSelectedLang reads it;
     * reading it before the first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var selectedLang: String
    val languageRepo: DictionaryRepository by inject()
    /**
     * The paste button copies this into the input box; when it is null, setText leaves the box
     * empty.
     */
    var previousInputText: String? = null
    /**
     * Scoped to the host activity, so result, translation, interstitial and nativeAd are shared
     * with other fragments of that activity and outlive this fragment's view.
     */
    val translateViewModel: AdViewModel by sharedViewModel()
    /**
     * The press that sets this also posts DelayedAction(this, 1) for 2000 ms later; a back press
     * while it is true finishes HostActivity.
     */
    var backPressedOnce = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state; the speech recognizer's result goes to
     * ObserverAction(this, 0).
     */
    var speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ObserverAction(this, 0)
    )

    /**
     * Permission results go to ObserverAction(this, 1), following the same early-registration rule
     * as speechLauncher.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ObserverAction(this, 1))

    companion object {
        // Passed as the code of the input box touch listener, alongside the literal codes 1 and 2
        // for the result text and scroll view.
        const val DEFAULT_CODE = 0
    }

    /**
     * Does nothing when the box is already empty, so visibility stays as it is in that case.
     * Otherwise it clears the text, sets result to null for the result observer, hides the clear
     * icon, target label, result container, pronounce icon and progress bar, shows the forward
     * arrow and translate button again, and stops speech. The back handler, clear icon, paste
     * button and history items all call it.
     */
    fun clearInput() {
        if (!binding!!.inputTextID.text.isNullOrEmpty()) {
            binding!!.inputTextID.text?.clear()
            translateViewModel.result.value = null
            binding!!.textClearImageViewID.visibility = View.GONE
            binding!!.toLangTextID.visibility = View.GONE
            binding!!.translatedTextResultContainer.visibility = View.GONE
            binding!!.inputTextPronounceIconID.visibility = View.GONE
            binding!!.imageFarwardId.visibility = View.VISIBLE
            binding!!.progressbarID.visibility = View.GONE
            binding!!.imageFarwardId.visibility = View.VISIBLE
            binding!!.translateBtnID.visibility = View.VISIBLE
            stopSpeech()
        }
    }

    /**
     * Shows the progress bar and makes the arrow and button INVISIBLE, which keeps their layout
     * space so nothing shifts while waiting. Source and target codes are read at call time, so a
     * swap done beforehand is used.
     */
    fun translateText(text: String) {
        activity?.hideKeyboard()
        binding!!.progressbarID.visibility = View.VISIBLE
        binding!!.imageFarwardId.visibility = View.INVISIBLE
        binding!!.translateBtnID.visibility = View.INVISIBLE
        translateViewModel.translate(
            text,
            languageRepo[PreferenceKeys.source],
            languageRepo[PreferenceKeys.target],
        ) { translatedText ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Launched on Dispatchers.Main in lifecycleScope, so the view work runs on the
                // main thread and is cancelled once the fragment's lifecycle is destroyed.
                TranslateTask(translatedText, text, this@HomeFragment).run()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        binding = FragmentHomeBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroy() {
        Logger.debug("result  onDestroy")
        super.onDestroy()
        // Stops any ongoing speech before the binding reference is dropped.
        stopSpeech()
        binding = null
    }

    override fun onDestroyView() {
        Logger.debug("result  onDestroyView")
        super.onDestroyView()
    }

    /**
     * clearInput runs first so the box and result visibility are reset, then the tapped history
     * entry becomes result, which the result observer renders; scrolling to 0,0 brings the result
     * area back into view.
     */
    override fun onItemClick(position: Int) {
        clearInput()
        translateViewModel.result.value = historyAdapter.items[position]
        binding!!.homeScrollViewID.scrollTo(0, 0)
    }

    override fun onPause() {
        super.onPause()
        // Stops text-to-speech so it does not keep talking after the screen leaves the foreground.
        stopSpeech()
    }

    override fun onResume() {
        // Posting to the main looper with a 100 ms delay makes DelayedAction(this, 0) run after
        // onResume has returned.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 0), 100)
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Fourteen views share this fragment as click listener and onClick tells them apart by
            // reference; the input box's listener is replaced later by SearchClickListener,
            // because a view keeps only the last click listener set.
            settingID.setOnClickListener(this@HomeFragment)
            inputTextID.setOnClickListener(this@HomeFragment)
            translateBtnID.setOnClickListener(this@HomeFragment)
            voiceTextImageViewID.setOnClickListener(this@HomeFragment)
            inputTextPronounceIconID.setOnClickListener(this@HomeFragment)
            textClearImageViewID.setOnClickListener(this@HomeFragment)
            resultCopyID.setOnClickListener(this@HomeFragment)
            shareOutputTextID.setOnClickListener(this@HomeFragment)
            outputTextPronounceIconID.setOnClickListener(this@HomeFragment)
            fullViewID.setOnClickListener(this@HomeFragment)
            pasteBtnID.setOnClickListener(this@HomeFragment)
            exchangeLangID.setOnClickListener(this@HomeFragment)
            langFromContainer.setOnClickListener(this@HomeFragment)
            langToContainer.setOnClickListener(this@HomeFragment)

            // Lets both text views scroll long content inside their own bounds; the touch
            // listeners set further down are attached to the same views.
            inputTextID.movementMethod = ScrollingMovementMethod()
            resultTextID.movementMethod = ScrollingMovementMethod()
            homeRecyclerView.run {
                // Tells RecyclerView that item changes never resize the list view itself, so it
                // can skip re-measuring.
                setHasFixedSize(true)
                adapter = historyAdapter
            }

            // Labels are drawn from the stored languages preference, and LanguageCallback receives
            // the parsed result.
            languageRepo[PreferenceKeys.languages].loadLanguage(
                LanguageCallback(
                    this@HomeFragment
                )
            )

            // Check for network availability before attempting to load ads
            val context = context
            // No ad request of either kind is made without a network connection.
            if (context != null && context.isNetworkAvailable()) {
                // Load interstitial ad
                val interstitialContext = this@HomeFragment.context
                // An interstitial is requested only when none is held in the view model, so coming
                // back to this screen does not start a second load.
                if (interstitialContext != null && translateViewModel.interstitial == null) {
                    InterstitialAd.load(
                        interstitialContext,
                        resources.getString(R.string.interstitial_ad),
                        AdRequest.Builder().build(),
                        InterstitialLoadCallback(interstitialContext, this@HomeFragment)
                    )
                }

                // Load native ad
                val nativeContext = this@HomeFragment.context
                if (nativeContext != null && isAdded) {
                    // A native ad cached in the view model is shown directly through
                    // populateNativeAd instead of requesting a new one.
                    if (translateViewModel.nativeAd == null) {
                        val adLoader = AdLoader.Builder(nativeContext, resources.getString(R.string.native_ad))
                            .forNativeAd(NativeAdLoadedListener(nativeContext, this@HomeFragment))
                            .withAdListener(NativeAdListener(nativeContext))
                            .withNativeAdOptions(NativeAdOptions.Builder().build())
                            .build()
                        adLoader.loadAd(
                            AdRequest.Builder()
                                .addTestDevice("YOUR_TEST_DEVICE_ID")
                                .build()
                        )
                    } else {
                        populateNativeAd(translateViewModel.nativeAd!!)
                    }
                }
            }

            // All live-data observers here use viewLifecycleOwner, so they are removed when the
            // view is destroyed and not duplicated when it is recreated.
            translateViewModel.translation.observe(viewLifecycleOwner, ObserverAction(this@HomeFragment, 2))

            // Bottom navigation selections are routed to ObserverAction with code 3.
            bottomNavigationViewID.setOnItemSelectedListener(ObserverAction(this@HomeFragment, 3))

            translateViewModel.result.observe(viewLifecycleOwner, ObserverAction(this@HomeFragment, 4))

            // The three touch listeners share one class and differ only in the code passed: 0 for
            // the input box, 1 for the result text, 2 for the scroll view.
            inputTextID.setOnTouchListener(HomeTouchListener(this@HomeFragment, DEFAULT_CODE))
            resultTextID.setOnTouchListener(HomeTouchListener(this@HomeFragment, 1))
            homeScrollViewID.setOnTouchListener(HomeTouchListener(this@HomeFragment, 2))
            // Stored history from the repository DAO is observed with code 5; each emission goes
            // to ObserverAction.
            translateViewModel.repository.dao.getAllHistory()
                .observe(viewLifecycleOwner, ObserverAction(this@HomeFragment, 5))

            (activity as HostActivity)
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner) {
                    // Back press order: non-empty input is cleared first; with an empty box the
                    // rating dialog is shown while no rateShown key is stored, otherwise the
                    // double-press exit applies.
                    val input = binding!!.inputTextID.text
                    if (!input.isNullOrEmpty()) {
                        clearInput()
                    } else {
                        binding!!.inputTextID.clearFocus()
                        // The check is for the key's presence, so the dialog appears on every back
                        // press with an empty box until some code stores rateShown.
                        if (!languageRepo.contains(PreferenceKeys.rateShown)) {
                            exitDialogBinding = RateUsOnExitBinding.inflate(this@HomeFragment.layoutInflater)
                            val builder = AlertDialog.Builder(context, R.style.Exit_DIA_THEME)
                            val customView = exitDialogBinding?.root
                            // The custom view is attached after create and before show, so the
                            // dialog displays the inflated rating layout.
                            val alertDialog = builder.create().apply {
                                this.setView(customView)
                            }
                            alertDialog.show()

                            // The rating bar, exit text and not-now text each get a handler
                            // holding the same alertDialog, so each one can close it.
                            exitDialogBinding?.rateusID?.setCallback(RatingCallback(this@HomeFragment, alertDialog))

                            exitDialogBinding?.exitTextID?.setOnClickListener(DialogClick(alertDialog, this@HomeFragment, 1))

                            exitDialogBinding?.notNowTextID?.setOnClickListener(DialogClickListener(alertDialog, 2))
                        } else {
                            // A second back press is needed only in this branch; the first just
                            // shows a toast.
                            if (backPressedOnce) {
                                (activity as HostActivity).finish()
                            } else {
                                backPressedOnce = true
                                Toast.makeText(
                                    context,
                                    "Please click BACK again to exit",
                                    Toast.LENGTH_SHORT
                                ).show()

                                // DelayedAction(this, 1) runs 2000 ms after the first press on the
                                // main thread.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    DelayedAction(this@HomeFragment, 1),
                                    2000
                                )
                            }
                        }
                    }
                }

            // Replaces the click listener set on inputTextID at the top of this block, so taps on
            // the box go to SearchClickListener, not onClick.
            binding!!.inputTextID.setOnClickListener(SearchClickListener(this@HomeFragment))

            // EditText source text changer
            binding!!.inputTextID.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // A result is hidden only when the box is focused, so typing drops a stale
                // translation while text set in code on an unfocused box does not. The clear icon
                // is shown exactly when the text is non-empty.
                override fun afterTextChanged(s: Editable?) {
                    val currentText = binding!!.inputTextID.text.toString()

                    // Hide the previous result while the input is being edited
                    if (currentText.isNotEmpty()) {
                        if (binding!!.translatedTextResultContainer.visibility == View.VISIBLE && binding!!.inputTextID.isFocused) {
                            translateViewModel.result.value = null
                            binding!!.translatedTextResultContainer.visibility = View.GONE
                        }
                    }

                    // Enable/Disable CrossIcon
                    if (s != null && s.isNotEmpty()) {
                        binding!!.textClearImageViewID.visibility = View.VISIBLE
                    } else {
                        binding!!.textClearImageViewID.visibility = View.GONE
                    }
                }
            })
        }
    }

    @SuppressLint("ResourceType")
    override fun onClick(v: View) {

        // Views are matched by reference in one if-else chain, so only the first matching branch
        // runs.
        binding!!.apply {

            if (v === langFromContainer || v === langToContainer) {
                // Both language containers take the same path; selectedLang records which one was
                // tapped for the navigation argument.
                selectedLang = if (v === langFromContainer) "fromLang" else "toLang"
                navigateToSelectedLang()
            } else if (v === settingID) {
                findNavController().navigate(R.id.action_translateFragment_to_settingFragment)
            } else if (v === translateBtnID) {
                val input = inputTextID.text
                if (input.isNullOrEmpty()) {
                    context?.showToast("Text Empty!")
                    return
                }
                val currentActivity = activity
                if (currentActivity == null || !currentActivity.isNetworkAvailable()) {
                    context?.showToast("Internet not available!")
                    return
                }
                // A new translation starts only while result is null, so an existing result has to
                // be cleared by editing, the clear icon or clearInput before the button translates
                // again.
                if (translateViewModel.result.value == null) {
                    translateText(inputTextID.text.toString())
                }
            } else if (v === voiceTextImageViewID) {
                // Asks for free-form recognition in the stored source language code; the result
                // comes back through speechLauncher.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                        languageRepo[PreferenceKeys.source])
                }

                // resolveActivity returns null when no app handles speech recognition, and then
                // the tap does nothing.
                if (context?.run { intent.resolveActivity(packageManager) } != null) {
                    activity?.overridePendingTransition(
                        R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left
                    )
                    speechLauncher.launch(intent)
                }

            } else if (v === outputTextPronounceIconID) {
                val outputText = resultTextID.text.toString()
                if (outputText.isEmpty()) return
                val currentActivity = activity ?: return
                // A volume of zero or less shows a message instead of speaking; stopSpeech runs
                // before speak so two utterances never overlap.
                if (currentActivity.volumeLevel() <= 0) {
                    view?.showVolumeOff("Volume is off")
                    return
                }
                stopSpeech()
                activity?.speak(
                    outputText,
                    languageRepo[PreferenceKeys.target],
                    this@HomeFragment
                )
            } else if (v === inputTextPronounceIconID) {
                val inputText = inputTextID.text.toString()
                if (inputText.isEmpty()) return
                val currentActivity = activity ?: return
                // Same checks as for the output, but the input text is spoken in the source
                // language.
                if (currentActivity.volumeLevel() <= 0) {
                    view?.showVolumeOff("Volume is off")
                    return
                }
                stopSpeech()
                activity?.speak(
                    inputText,
                    languageRepo[PreferenceKeys.source],
                    this@HomeFragment
                )
            } else if (v === resultCopyID) {
                // Copy and share act only when the result text is non-empty.
                if (resultTextID.text.isNotEmpty()) {
                    context?.copy(resultTextID.text.toString())
                }
            } else if (v === shareOutputTextID) {
                if (resultTextID.text.isNotEmpty()) {
                    context?.share(resultTextID.text.toString())
                }
            } else if (v === textClearImageViewID) {
                clearInput()
            } else if (v === fullViewID) {
                resultTextID.text.toString().let {
                    // Shown through childFragmentManager, so the dialog belongs to this fragment
                    // rather than the activity.
                    ResultFullViewDialog(it).show(childFragmentManager, "ResultFullViewDialog")
                }
            } else if (v === pasteBtnID) {
                // Existing text is cleared through clearInput first so the result state resets,
                // then the saved text is inserted, scrolled to its start and the paste button
                // hidden.
                if (!inputTextID.text.isNullOrEmpty()) {
                    clearInput()
                }
                inputTextID.setText(previousInputText)
                inputTextID.scrollTo(0, 0)
                pasteBtnID.visibility = View.GONE
            } else if (v === exchangeLangID) {
                val preferences = translateViewModel.preferences
                val languages = preferences[PreferenceKeys.languages]
                val source = preferences[PreferenceKeys.source]
                val mode = preferences.getInt(PreferenceKeys.translateMode)
                // The swap runs in viewModelScope, and the returned Job lets the following
                // coroutine wait for it.
                val swap = translateViewModel.viewModelScope.launch {
                    translateViewModel.swapLanguages(languages, source, mode)
                }

                // The label reload waits for the swap to finish and then reads languageRepo on the
                // main thread, so it sees the stored values.
                lifecycleScope.launch(Dispatchers.IO) {
                    // join suspends the IO coroutine until the swap ends without blocking a
                    // thread; the view work is then moved to Dispatchers.Main.
                    swap.join()
                    lifecycleScope.launch(Dispatchers.Main) {
                        val rotationAnimation = AnimationUtils.loadAnimation(
                            context,
                            R.drawable.language_exchange_rotation
                        )

                        // Start animation on exchange button
                        binding!!.exchangeLangID.startAnimation(rotationAnimation)

                        languageRepo[PreferenceKeys.languages].loadLanguage(
                            LanguageCallback(
                                this@HomeFragment
                            )
                        )
                    }
                }
            }
        }

    }

    override fun onOpenHistory() {
        findNavController().navigate(R.id.action_translateFragment_to_historyFragment)
    }

    fun navigateToSelectedLang() {
        // LanguageAction carries which side was chosen, so the language screen knows which setting
        // to change.
        findNavController().navigate(
            LanguageAction(selectedLang, null)
        )
    }

    fun populateNativeAd(ad: NativeAd) {
        // The ad divider and label are made visible before the ad view is built.
        binding!!.homeNativeAdLine.visibility = View.VISIBLE
        binding!!.advertismentsTextID.visibility = View.VISIBLE
        // Inflated with a null parent, so it takes no layout params from a parent until addView
        // below.
        val adView = layoutInflater.inflate(R.layout.medium_native_ad_template, null) as NativeAdView

        adView.apply {
            mediaView = findViewById(R.id.media_view)
            headlineView = findViewById(R.id.primary)
            bodyView = findViewById(R.id.body)
            callToActionView = findViewById(R.id.cta)
            iconView = findViewById(R.id.icon)
            starRatingView = findViewById(R.id.rating_bar)

            (headlineView as TextView).text = ad.headline
            mediaView?.setMediaContent(ad.mediaContent)

            bodyView?.also {
                // Missing body, call to action or rating become INVISIBLE and keep their space,
                // while a missing icon becomes GONE and collapses.
                if (ad.body == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = ad.body
                }
            }

            callToActionView?.also {
                if (ad.callToAction == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    (it as AppCompatButton).text = ad.callToAction
                }
            }

            iconView?.also {
                if (ad.icon == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as ImageView).setImageDrawable(ad.icon?.drawable)
                }
            }

            starRatingView?.also {
                if (ad.starRating == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    (it as RatingBar).rating = ad.starRating!!.toFloat()
                }
            }

            // Called after every asset view is set, so the ad view registers the views that were
            // just assigned.
            setNativeAd(ad)
        }

        // Clearing the container first means repeated calls replace the ad instead of stacking
        // views.
        binding!!.adContainerID.removeAllViews()
        binding!!.adContainerID.addView(adView)
    }

    override fun onAdDismissed() {

    }

    override fun onAdClosed() {

    }
}
