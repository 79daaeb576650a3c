/*
 * Shows a dialog that listens for speech in one given language and returns the recognised text to
 * the caller. onCreate inflates the layout, creates the SpeechRecognizer and starts listening at
 * once. While listening, partial text is shown live. An error shows a message and a retry button
 * that starts listening again. On a final result the text stays visible for one second, then the
 * dialog dismisses itself and passes the first match to onSpeechResult. The isDismissed flag and
 * dismiss() make sure that no result is delivered after the dialog has closed.
 */
package com.pelrebex.all.language.translator.conversation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.DialogSpeechRecognizerBinding
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.testLogs
import com.pelrebex.all.language.translator.extensions.visible

class CustomSpeechDialog(

    context: Context,
    val inputLangCode: String,
    val inputLanguageName: String,
    val isInputLanguageSelect: Boolean = true,
    val onSpeechResult: (String) -> Unit

) : Dialog(context) {

    private lateinit var binding: DialogSpeechRecognizerBinding
    private lateinit var speechRecognizer: SpeechRecognizer
    /**
     * Set only in dismiss(). It is checked both before the delayed callback is posted and again
     * inside it, so closing the dialog during the one-second wait stops the result from being
     * delivered.
     */
    private var isDismissed = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSpeechRecognizerBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // When false, the whole layout is turned upside down. The recognition behaviour stays the
        // same.
        if (!isInputLanguageSelect) binding.root.rotation = 180f
        // Makes the dialog as wide as the screen and only as tall as its content needs.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // speechRecogniser() assigns the lateinit speechRecognizer, so it must run before anything
        // calls startListening(), including the retry button wired up next.
        speechRecogniser()
        btnListener()
    }

    private fun btnListener() {
        binding.tryBtn.setOnClickListener {
            // The button stays hidden while listening. onError is the only place that shows it
            // again.
            binding.tryBtn.invisible()
            binding.trySayingSomethingTextView.text = context.getString(R.string.try_sanying_something)
            startListening()
        }
    }


    private fun speechRecogniser() {
        binding.micIcon.setImageResource(R.drawable.conversation_mic_btn)
        binding.languageNameTextView.text = inputLanguageName
        // Each dialog gets its own recognizer, and dismiss() destroys it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                binding.micIcon.setImageResource(R.drawable.conversation_mic_btn)

            }

            override fun onBeginningOfSpeech() {
                binding.trySayingSomethingTextView.text = context.getString(R.string._speech_started)
            }

            // Turns the recognizer's error code into a readable message. Any code not listed here,
            // such as newer platform codes, falls through to the generic "not available" text.
            override fun onError(error: Int) {
                val errorMessage = when (error) {
                    SpeechRecognizer.ERROR_AUDIO -> context.getString(R.string.audio_error)
                    SpeechRecognizer.ERROR_CLIENT -> context.getString(R.string.client_error)
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> context.getString(R.string.insufficient_permissions)
                    SpeechRecognizer.ERROR_NETWORK -> context.getString(R.string.network_not_connected)
                    SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> context.getString(R.string.network_timeout)
                    SpeechRecognizer.ERROR_NO_MATCH -> context.getString(R.string.didn_t_catch_that_try_speaking_again)
                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> context.getString(R.string.no_speech_input)
                    SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> context.getString(R.string.recognizer_busy)
                    SpeechRecognizer.ERROR_SERVER -> context.getString(R.string.server_error)
                    else -> context.getString(R.string.voice_search_isn_t_available)
                }
                binding.trySayingSomethingTextView.text = errorMessage
                binding.micIcon.setImageResource(R.drawable.speech_not_error_icon)
                binding.tryBtn.visible()
            }

            override fun onResults(results: Bundle?) {
                // RESULTS_RECOGNITION holds candidate transcriptions. Only the first entry is
                // shown and returned.
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                matches?.let {
                    binding.trySayingSomethingTextView.text = it[0]
                    if (!isDismissed) {
                        // For example, if the result arrives at time t, the text is displayed at t
                        // and the dialog closes and calls back at t + 1000 ms on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isDismissed) {
                                // dismiss() runs first, so the recognizer is destroyed before the
                                // caller receives the text.
                                dismiss()
                                onSpeechResult(it[0])
                            }
                        }, 1000)
                    }
                }
            }

            // These callbacks arrive only because startListening() sets EXTRA_PARTIAL_RESULTS.
            // Each one replaces the displayed text with the newest first candidate.
            override fun onPartialResults(partialResults: Bundle?) {
                val matchList= partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                matchList?.let {
                    binding.trySayingSomethingTextView.text = it[0]
                }
            }

            override fun onEvent(eventType: Int, params: Bundle?) {

            }

            override fun onEndOfSpeech() {

            }

            override fun onRmsChanged(rmsdB: Float) {

            }

            override fun onBufferReceived(buffer: ByteArray?) {

            }

        })
        startListening()
    }

    private fun startListening() {
        testLogs("conversation", inputLangCode)
        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // inputLangCode is passed unchanged as the recognition language tag.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLangCode)
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }
        speechRecognizer.startListening(speechIntent)
    }

    override fun dismiss() {
        // Properly clean up the SpeechRecognizer before dismiss
        if (::speechRecognizer.isInitialized) {
            speechRecognizer.destroy()
        }
        isDismissed = true
        super.dismiss()
    }


}
