/*
 * Shows a small translation screen for text passed in when the activity starts, translates it into
 * the saved target language, and lets the user copy, hear, retype or retranslate the result.
 * onCreate picks the starting text and wires the buttons, and every translation goes through
 * clipBoard. clipBoard reads the language codes from TinyDB, asks ClipboardViewModel for the
 * result, shows it on the main thread and stores a HistoryModel. Picking a language in the popup
 * writes the new target to TinyDB first and then calls clipBoard again, so the next translation
 * uses the new language.
 */
package com.pelrebex.all.language.translator.clipboard

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.ActivityClipboardBinding
import com.pelrebex.all.language.translator.databinding.ClipboarLangLayoutBinding
import com.pelrebex.all.language.translator.extensions.copyText
import com.pelrebex.all.language.translator.extensions.hideSoftKeyboard
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.mediaVolume
import com.pelrebex.all.language.translator.extensions.showToast
import com.pelrebex.all.language.translator.extensions.snackBar
import com.pelrebex.all.language.translator.extensions.stopTTSpeak
import com.pelrebex.all.language.translator.extensions.ttsSpeak
import com.pelrebex.all.language.translator.extensions.TextToSpeechCallBack
import com.pelrebex.all.language.translator.interfaces.CallBacks
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.preferences.PreferencesKey
import com.pelrebex.all.language.translator.preferences.TinyDB
import com.pelrebex.all.language.translator.viewmodel.ClipboardViewModel
import com.pelrebex.all.language.translator.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the text-to-speech callback for ttsSpeak and as the CallBacks receiver for language-list
 * clicks.
 */
class ClipboardActivity : AppCompatActivity(), TextToSpeechCallBack,CallBacks {
    /**
     * Nullable binding, so every view access uses safe calls and does nothing if the binding is
     * missing.
     */
    private var clipboardBinding: ActivityClipboardBinding? = null
    private val clipboardViewModel by viewModel<ClipboardViewModel>()
    private val homeViewModel by viewModel<HomeViewModel>()
    /**
     * One adapter is shared by every popup that popWindow creates. It is filled through
     * addLanguages from homeViewModel.languages, and setLanguage reads positions from its data.
     */
    var languagesAdapter = ClipboardAdapter(this)
    private var languagePopUp: PopupWindow? = null
    val tinyDB: TinyDB by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clipboardBinding = ActivityClipboardBinding.inflate(layoutInflater)
        val view = clipboardBinding?.root
        setContentView(view)

        val copyTextFromIntent: CharSequence? = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)
        // A missing extra becomes the string "null" here, because toString on a null CharSequence
        // returns that text. The check below covers that case.
        val selectedText = copyTextFromIntent.toString()

        if (selectedText == "null" || selectedText.isEmpty()) {
            // Falls back to the extra under "CopyTextKey" when the activity was not started with
            // process-text; without either extra the text is empty.
            val copyTextFromBroadcast = intent.getStringExtra(ClipboardConstants.COPY_TEXT_KEY)
            clipBoard(copyText = copyTextFromBroadcast.orEmpty())
        } else {
            clipBoard(selectedText)
        }

        // Copies only when the result text exists and is not empty, so an empty result is never
        // copied.
        clipboardBinding?.clipResultCopyID?.setOnClickListener {
            val copyResultText = clipboardBinding?.clipboardResultTextID?.text?.toString()
            if (copyResultText != null) {
                if (copyResultText.isNotEmpty()) {
                    copyText(copyResultText)
                }
            }
        }
        clipboardBinding?.closeClipIconID?.setOnClickListener {
            finish()
        }
        clipboardBinding?.copyTextID?.setOnClickListener {
            // Copies the result text and stops speech only when that text is not empty.
            val resultText = clipboardBinding?.clipboardResultTextID?.text.toString()
            copyText(resultText)
            if (resultText.isNotEmpty()){
                stopTTSpeak()
            }
        }

        clipboardBinding?.pronounceClipResultID?.setOnClickListener {
            val inputText = clipboardBinding?.clipboardResultTextID?.text.toString()
            // Speaks only when media volume is above zero. Otherwise it shows a snackbar on the
            // root view.
            val mediaVolume = mediaVolume()
            if (mediaVolume > 0) {
                // The language code comes from LANG_CODE_TO, with "es" as the fallback. This is
                // the same target code clipBoard uses for translation.
                ttsSpeak(
                    inputText,
                    tinyDB.getString(PreferencesKey.LANG_CODE_TO, "es"),
                   this
                )
            } else {
                view?.let { it.snackBar("Volume is off") }
            }
        }
        // Tapping the background stops speech and closes the screen.
        clipboardBinding?.parentLayout?.setOnClickListener {
            stopTTSpeak()
            finish()
        }

        // Clears the hint while the field has focus and puts it back when focus leaves.
        clipboardBinding?.copyTextID?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    clipboardBinding?.copyTextID?.hint = ""
                } else {
                    clipboardBinding?.copyTextID?.hint = "Enter Text"
                }
            }

        // An empty listener still makes the container clickable, so taps on it are handled here.
        // If it sits inside parentLayout, those taps do not reach the listener that closes the
        // screen.
        clipboardBinding?.translationContainerID?.setOnClickListener { }

        // Goes back to input mode: hides the result area and the New button, shows the translate
        // button, clears the input and stops speech.
        clipboardBinding?.newButtonID?.setOnClickListener {
            clipboardBinding?.resultContainerID?.visibility = View.GONE
            clipboardBinding?.newButtonID?.visibility = View.GONE
            clipboardBinding?.translateImageID?.visibility = View.VISIBLE
            clipboardBinding?.copyTextID?.text?.clear()
            stopTTSpeak()

        }

        clipboardBinding?.outputLangContainerID?.setOnClickListener {
            stopTTSpeak()
            popWindow()
        }
        // Retranslates the typed text. An empty field only shows a toast.
        clipboardBinding?.translateImageID?.setOnClickListener {
            val inputText = clipboardBinding?.copyTextID?.text

            if (inputText.toString().isNotEmpty()) {
                clipBoard(inputText.toString())
            }else{
                showToast("Enter text")
            }
        }
        // Each emission from the languages LiveData is passed to the adapter while this activity
        // is active.
        homeViewModel.languages.observe(this) { languagesAdapter.addLanguages(it) }

    }

    /**
     * Builds a new PopupWindow and inflated layout on each call and replaces the previous
     * reference. The list inside it uses the shared languagesAdapter.
     */
    private fun popWindow() {
        val clipboarLangLayoutBinding: ClipboarLangLayoutBinding =
            ClipboarLangLayoutBinding.inflate(layoutInflater)
        languagePopUp = PopupWindow(this)
        languagePopUp!!.contentView = clipboarLangLayoutBinding.root
        languagePopUp!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        languagePopUp!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Because the popup is focusable, it takes focus while shown. setLanguage later dismisses
        // it through languagePopUp.
        languagePopUp!!.isFocusable = true
        languagePopUp!!.setBackgroundDrawable(getDrawable(R.drawable.clipboar_lang_bg))
        languagePopUp!!.showAsDropDown(clipboardBinding?.outputLangContainerID, 0, 0, Gravity.CENTER)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        clipboarLangLayoutBinding.langRecycler.layoutManager = layoutManager
        clipboarLangLayoutBinding.langRecycler.adapter = languagesAdapter
    }

    /**
     * Puts copyText in the input field, shows the waiting message and requests a translation from
     * LANG_CODE_FROM to LANG_CODE_TO, with "en" and "es" as fallbacks. If the result area was
     * hidden by the New button, it is shown again.
     */
    fun clipBoard(copyText: String) {
        hideSoftKeyboard()
        if (clipboardBinding?.resultContainerID?.visibility == View.GONE) {
            clipboardBinding?.resultContainerID?.visibility = View.VISIBLE
            clipboardBinding?.newButtonID?.visibility = View.VISIBLE
        }
        clipboardBinding?.clipboardResultTextID?.movementMethod = ScrollingMovementMethod()
        clipboardBinding?.copyTextID?.movementMethod = ScrollingMovementMethod()

        // The label shows the target language name saved under LANGUAGE_TO, with "Spanish" as the
        // fallback.
        clipboardBinding?.langNameID?.text = tinyDB.getString(PreferencesKey.LANGUAGE_TO, "Spanish")
        clipboardBinding?.copyTextID?.setText(copyText)
        clipboardBinding?.clipboardResultTextID?.text = resources.getString(R.string.waiting_clipboard_result)

        clipboardViewModel.translateText(
            copyText,
            tinyDB.getString(PreferencesKey.LANG_CODE_FROM, "en"),
            tinyDB.getString(PreferencesKey.LANG_CODE_TO, "es")
        ) { resultString ->
            if (resultString.isNotEmpty()) {
                // The thread the callback runs on is not known here, so view updates are posted to
                // the main thread through lifecycleScope.
                lifecycleScope.launch(Dispatchers.Main) {
                    clipboardBinding?.clipboardResultTextID?.text = resultString

                    // Hides the translate button once a result has arrived.
                    if (clipboardBinding?.translateImageID?.visibility == View.VISIBLE) {
                        clipboardBinding?.translateImageID?.visibility = View.GONE
                    }

                }

                // The record reads the language names and codes from TinyDB again when the
                // callback runs. If they change during the request, the record holds the newer
                // values. The last two fields are false and the current time in milliseconds.
                val historyModel = HistoryModel(
                    copyText,
                    resultString,
                    tinyDB.getString(PreferencesKey.LANGUAGE_FROM, "English"),
                    tinyDB.getString(PreferencesKey.LANGUAGE_TO, "Spanish"),
                    tinyDB.getString(PreferencesKey.LANG_CODE_FROM, "en"),
                    tinyDB.getString(PreferencesKey.LANG_CODE_TO, "es"),
                    false,
                    System.currentTimeMillis()
                )
                clipboardViewModel.addTranslationText(historyModel)

            } else {
                // An empty result shows the try-again text and a toast instead of saving history.
                lifecycleScope.launch(Dispatchers.Main) {
                    clipboardBinding?.clipboardResultTextID?.text =
                        resources.getString(R.string.try_again_letter)
                    this@ClipboardActivity.showToast("Translation not available, Please try latter")
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onPause() {
        // Speech is stopped whenever the screen pauses or is destroyed, so it does not keep
        // playing after the screen is gone.
        stopTTSpeak()
        super.onPause()
    }
    override fun onDestroy() {
        stopTTSpeak()
        super.onDestroy()
    }
    /**
     * Nothing happens when speech starts or finishes.
     */
    override fun ttsStart() {

    }
    override fun ttsDone() {

    }

    override fun langItemClick(position: Int) {
        // The language changes only when the network is available. The parent langItemClick is
        // called in either case.
        if (isNetworkAvailable()) {
            setLanguage(position)
        }
        super.langItemClick(position)
    }

    /**
     * The position must be a valid index into the adapter's data. A null name or code leaves that
     * preference as it was.
     */
    private fun setLanguage(position: Int) {
        val language = languagesAdapter.data[position]

        // The TinyDB writes run on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            language.languageName?.let {
                tinyDB.putString(
                    PreferencesKey.LANGUAGE_TO,
                    it
                )
            }
            language.languageCode?.let {
                tinyDB.putString(
                    PreferencesKey.LANG_CODE_TO,
                    it
                )
            }
            // Launched only after both writes, so clipBoard reads the new LANG_CODE_TO and
            // LANGUAGE_TO when it retranslates the current input. The popup is then closed.
            lifecycleScope.launch(Dispatchers.Main) {
                clipBoard(clipboardBinding?.copyTextID?.text.toString())
                languagePopUp?.dismiss()
            }

        }
    }

}
