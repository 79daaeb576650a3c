/*
 * Tests the voice conversation screen. Each mic starts the system speech recognizer for result,
 * and the recognised phrase is translated through the stub server, shown as a row in the
 * RecyclerView and saved as a CONVERSATION row. setUp registers a recognizer activity, grants the
 * microphone and clears the app's process-wide speech engine before the app starts; tearDown
 * closes the server and stops Koin. speak answers the recognizer with a phrase, and rows reads
 * saved rows straight from the database in time order, so the tests can check the screen and
 * storage together.
 */
package com.pelrebex.all.language.translator.conversation

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.localdb.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import stubserver.TranslationServer
import java.util.Locale

/** Voice conversation: home -> "Voice translator"; speech comes back from the system recognizer activity. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    private lateinit var server: TranslationServer

    @Before
    fun setUp() {
        server = TranslationServer.start()
        // This runs before any app start, so the recognizer intent resolves and the microphone is
        // already granted when a mic is tapped.
        deviceSpeech()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun leftMicSpeechIsTranslatedShownAndSaved() {
        val activity = openConversation()
        val request = speak(activity, R.id.inputMicImageView, "the cat is black")
        // The left mic asks the recognizer for the input language, en by default.
        assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals(listOf("the cat is black", "El gato es negro", "English", "Spanish"), rowTexts(activity, 0))
        // The placeholder hides once a row exists.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.placeHolderTextView).visibility)
        assertEquals(listOf(listOf("the cat is black", "El gato es negro", "en", "es")), rows("CONVERSATION"))
        // the review is asked once (Play answers with an error here) and the screen goes on
        assertTrue((TestApp.current(activity) as BaseFragment<*>).preferencesViewModel.getCheckInAppReview())
        assertEquals(R.id.conversationFragment, TestApp.nav(activity).currentDestination?.id)
    }

    @Test
    fun rightMicSpeaksOutputLanguageAndTranslatesIntoInput() {
        val activity = openConversation()
        val request = speak(activity, R.id.outputMicImageView, "el gato es negro")
        // The right mic uses the output language, so the translation goes the other way and the
        // saved codes are reversed.
        assertEquals("es", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals(listOf("el gato es negro", "The cat is black", "Spanish", "English"), rowTexts(activity, 0))
        assertEquals(listOf(listOf("el gato es negro", "The cat is black", "es", "en")), rows("CONVERSATION"))
    }

    @Test
    fun rowSharesCopiesAndSpeaksItsTranslationInItsOwnLanguage() {
        val activity = openConversation()
        speak(activity, R.id.inputMicImageView, "the cat is black")
        speak(activity, R.id.outputMicImageView, "el gato es negro")
        // Position 1 is the second phrase, spoken in Spanish, whose translation is English.
        val row = row(activity, 1)

        row.findViewById<View>(R.id.shareImageView).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share wraps the send intent in a chooser, and the translation is its EXTRA_TEXT.
        assertEquals("The cat is black", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        row.findViewById<View>(R.id.copyImageView).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("The cat is black", clipboard.primaryClip!!.getItemAt(0).text.toString())

        row.findViewById<View>(R.id.speakerImageView).performClick()
        TestApp.idle(1)
        // The row is looked up again after each tap; while speech is pending, the stop icon is
        // shown.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById<View>(R.id.stopSpeakerImage).visibility)
        // The engine is reported ready only after the tap, so the text is spoken from the app's
        // init callback, in the row's output language en.
        val tts = engineReady()
        assertEquals("The cat is black", tts.lastSpokenText)
        assertEquals(Locale("en"), tts.currentLanguage)
        // Stop brings the speaker icon back.
        row(activity, 1).findViewById<View>(R.id.stopSpeakerImage).performClick()
        TestApp.idle(1)
        assertEquals(View.VISIBLE, row(activity, 1).findViewById<View>(R.id.speakerImageView).visibility)
    }

    @Test
    fun deleteRemovesOnlyThatRow() {
        val activity = openConversation()
        speak(activity, R.id.inputMicImageView, "the cat is black")
        speak(activity, R.id.inputMicImageView, "hello")
        // Row 0 is the first phrase, so deleting it must leave only "hello" both in storage and in
        // the adapter.
        row(activity, 0).findViewById<View>(R.id.deleteImageView).performClick()
        TestApp.settle()
        assertEquals(listOf(listOf("hello", "hola", "en", "es")), rows("CONVERSATION"))
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.conversationRV).adapter!!.itemCount)
    }

    @Test
    fun emptyRecognitionSavesNothingAndSaysSo() {
        val activity = openConversation()
        // An empty phrase gives a toast, saves no row and leaves the placeholder visible.
        speak(activity, R.id.inputMicImageView, "")
        assertEquals("Conversation not detected", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<List<String?>>(), rows("CONVERSATION"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.placeHolderTextView).visibility)
    }

    @Test
    fun swapAndPickLanguages() {
        val activity = openConversation()
        activity.findViewById<View>(R.id.langExchangeImageView).performClick()
        assertEquals("Spanish", activity.findViewById<TextView>(R.id.inputLangNameTextView).text.toString())
        assertEquals("English", activity.findViewById<TextView>(R.id.outputLangNameTextView).text.toString())
        activity.findViewById<View>(R.id.outputLangNameTextView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.languageFragment, TestApp.nav(activity).currentDestination?.id)
        // The second entry is picked, and it must differ from English so that the change shows;
        // the input side stays Spanish after the pick.
        val second = activity.findViewById<RecyclerView>(R.id.langRecycler).findViewHolderForAdapterPosition(1)!!.itemView
        val picked = second.findViewById<TextView>(R.id.languageNameTextView).text.toString()
        assertNotEquals("English", picked)
        second.performClick()
        TestApp.idle(1)
        assertEquals(R.id.conversationFragment, TestApp.nav(activity).currentDestination?.id)
        assertEquals(picked, activity.findViewById<TextView>(R.id.outputLangNameTextView).text.toString())
        assertEquals("Spanish", activity.findViewById<TextView>(R.id.inputLangNameTextView).text.toString())
    }

    @Test
    fun chatIconOpensSplitModeAndBackReturns() {
        val activity = openConversation()
        // The chat icon opens split mode; each back press then goes up one level, to conversation
        // and then to home.
        activity.findViewById<View>(R.id.chatImageView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.splitConversationFragment, TestApp.nav(activity).currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(1)
        assertEquals(R.id.conversationFragment, TestApp.nav(activity).currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(1)
        assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
    }

    private fun openConversation(): HostActivity {
        val activity = TestApp.startAtHome().get()
        // The voice translator entry on home opens the conversation screen; idle(1) lets
        // navigation run.
        activity.findViewById<View>(R.id.voiceChatView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.conversationFragment, TestApp.nav(activity).currentDestination?.id)
        return activity
    }

    /** Taps a mic; the recognizer activity answers with [phrase]. Returns the recognizer's request. */
    private fun speak(activity: HostActivity, mic: Int, phrase: String): Intent {
        // The recognizer request is taken and answered RESULT_OK with a one-item EXTRA_RESULTS
        // list; the settle lets translation and saving finish.
        activity.findViewById<View>(mic).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(
            request, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(phrase))
        )
        TestApp.settle()
        return request
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and then !!
     * fails.
     */
    private fun row(activity: HostActivity, position: Int): View =
        activity.findViewById<RecyclerView>(R.id.conversationRV).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Texts in the order input, output, input language name, output language name.
     */
    private fun rowTexts(activity: HostActivity, position: Int) = row(activity, position).let { row ->
        listOf(R.id.inputTextView, R.id.outputTextView, R.id.inputLangNameTextView, R.id.outputLangNameTextView)
            .map { row.findViewById<TextView>(it).text.toString() }
    }

    companion object {
        /** A recognizer activity and the microphone permission, as on a device. */
        fun deviceSpeech() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val recognizer = ComponentName("com.google.android.googlequicksearchbox", "VoiceSearchActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(recognizer)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                recognizer, IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply { addCategory(Intent.CATEGORY_DEFAULT) }
            )
            // the app keeps one speech engine for the process; start each test with none
            Class.forName("com.pelrebex.all.language.translator.extensions.ExtensionFunctionKt")
                .getDeclaredField("textToSpeech").apply { isAccessible = true }.set(null, null)
        }

        /** The speech engine the app just made reports it is ready. */
        fun engineReady(): ShadowTextToSpeech {
            // Takes the most recently created engine and calls its init listener with SUCCESS, as
            // a real engine would once ready.
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            tts.onInitListener.onInit(TextToSpeech.SUCCESS)
            return tts
        }

        /** Saved rows of one type: input, output, input code, output code. */
        fun rows(type: String): List<List<String?>> =
            GlobalContext.get().get<AppDataBase>().openHelper.readableDatabase.query(
                "SELECT inputText, outputText, inputLangCode, outputLangCode FROM translations WHERE tranlationType = ? ORDER BY tTime",
                arrayOf(type)
            ).use { c -> generateSequence { if (c.moveToNext()) List(4) { c.getString(it) } else null }.toList() }
    }
}
