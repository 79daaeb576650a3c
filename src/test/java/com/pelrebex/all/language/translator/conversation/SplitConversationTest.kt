/*
 * Drives the split conversation screen under Robolectric. Each test opens it from home through
 * openSplit, taps one side's mic with listen to get the speech dialog, and then feeds a result or
 * an error to the newest shadow SpeechRecognizer. setUp starts a TranslationServer and runs
 * ConversationTest's deviceSpeech before every test. tearDown closes the server and stops Koin, so
 * the next test can start the app again. The controller field is set by openSplit and read later
 * by recreate, so openSplit must run first in any test that recreates the activity. The assertions
 * check each side's listening language, the turn of the dialog, both text views, the saved rows
 * and the side buttons.
 */
package com.pelrebex.all.language.translator.conversation

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.conversation.ConversationTest.Companion.deviceSpeech
import com.pelrebex.all.language.translator.conversation.ConversationTest.Companion.engineReady
import com.pelrebex.all.language.translator.conversation.ConversationTest.Companion.rows
import com.pelrebex.all.language.translator.dialogs.ResultFullViewDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import stubserver.TranslationServer
import java.util.Locale

/** Face to face: home -> "Split conversation"; each side listens through CustomSpeechDialog. */
@RunWith(RobolectricTestRunner::class)
class SplitConversationTest {
    /**
     * Started before each test and closed in tearDown, so no server outlives its test.
     */
    private lateinit var server: TranslationServer

    @Before
    fun setUp() {
        server = TranslationServer.start()
        // Shared speech setup from ConversationTest, run before any screen is opened.
        deviceSpeech()
    }

    @After
    fun tearDown() {
        server.close()
        // Koin's context is global, and starting it again while it runs throws, so each test's app
        // start needs it stopped here.
        stopKoin()
    }

    @Test
    fun bottomSideSpeaksInputLanguageAndTopShowsTranslation() {
        val activity = openSplit()
        val dialog = listen(activity, R.id.inputMicImageView)
        assertEquals("English", dialog.findViewById<TextView>(R.id.languageNameTextView).text.toString())
        // The bottom side's dialog layout is not turned at all, checked with zero tolerance.
        assertEquals(0f, rotation(dialog), 0f)
        // The recognizer intent asks for the input side's language code, en for English.
        assertEquals("en", shadowOf(recognizer()).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        hear(dialog, "the cat is black")
        assertEquals("the cat is black", text(activity, R.id.inputTextView))
        assertEquals("El gato es negro", text(activity, R.id.outputTextView))
        // One row is saved, holding the heard text, the translation, the source code and the
        // target code, in that order.
        assertEquals(listOf(listOf("the cat is black", "El gato es negro", "en", "es")), rows("SPLIT_CONVERSATION"))
        // A finished conversation turn sets the in-app review check, read from the current
        // fragment's preferences view model.
        assertTrue((TestApp.current(activity) as BaseFragment<*>).preferencesViewModel.getCheckInAppReview())
    }

    @Test
    fun topSideSpeaksOutputLanguageOnATurnedDialog() {
        val activity = openSplit()
        val dialog = listen(activity, R.id.outputMicImageView)
        assertEquals("Spanish", dialog.findViewById<TextView>(R.id.languageNameTextView).text.toString())
        // The top side's dialog layout is turned 180 degrees.
        assertEquals(180f, rotation(dialog), 0f)
        assertEquals("es", shadowOf(recognizer()).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        hear(dialog, "el gato es negro")
        assertEquals("el gato es negro", text(activity, R.id.outputTextView))
        assertEquals("The cat is black", text(activity, R.id.inputTextView))
        // The codes follow the speaking side, es then en, which is the reverse of the bottom-side
        // test.
        assertEquals(listOf(listOf("el gato es negro", "The cat is black", "es", "en")), rows("SPLIT_CONVERSATION"))
    }

    @Test
    fun eachSideSharesCopiesSpeaksAndShowsFullView() {
        val activity = openSplit()
        // Both texts are filled first, so share, copy and speak act on known strings.
        hear(listen(activity, R.id.inputMicImageView), "the cat is black")

        activity.findViewById<View>(R.id.inputShareImageView).performClick()
        // Share starts a chooser; the wrapped intent in EXTRA_INTENT carries the input text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("the cat is black", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<View>(R.id.outputCopyImageView).performClick()
        assertEquals("El gato es negro", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<View>(R.id.outputSpeakerImageView).performClick()
        // engineReady comes from ConversationTest, and its last spoken text and language are
        // checked below.
        val tts = engineReady()
        assertEquals("El gato es negro", tts.lastSpokenText)
        assertEquals(Locale("es"), tts.currentLanguage)
        // While the output is spoken, the stop button shows; tapping it brings the speaker button
        // back.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.stopOutputSpeakerBtn).visibility)
        activity.findViewById<View>(R.id.stopOutputSpeakerBtn).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.outputSpeakerImageView).visibility)

        // The output side's full view opens a ResultFullViewDialog in the current fragment's child
        // fragment manager, turned 180 degrees like the top side.
        activity.findViewById<View>(R.id.outputFullViewImageView).performClick()
        TestApp.idle(0)
        val full = TestApp.current(activity).childFragmentManager.findFragmentByTag("ResultFullViewDialog") as ResultFullViewDialog
        assertEquals("El gato es negro", full.requireView().findViewById<TextView>(R.id.fullViewTextID).text.toString())
        assertEquals(180f, full.requireView().rotation, 0f)
        // the system recreates the screen (a configuration change): the dialog comes back as it was
        val restored = controller.recreate().get()
        // The lookup goes through the new activity, because recreate replaces the activity and its
        // fragments.
        TestApp.idle(1)
        val again = TestApp.current(restored).childFragmentManager.findFragmentByTag("ResultFullViewDialog") as ResultFullViewDialog
        assertEquals("El gato es negro", again.requireView().findViewById<TextView>(R.id.fullViewTextID).text.toString())
        assertEquals(180f, again.requireView().rotation, 0f)
    }

    @Test
    fun backClearsBothTextsBeforeLeaving() {
        val activity = openSplit()
        hear(listen(activity, R.id.inputMicImageView), "hello")
        // The first back only clears both texts and stays on the split screen; the second back
        // returns home.
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(1)
        assertEquals(R.id.splitConversationFragment, TestApp.nav(activity).currentDestination?.id)
        // Joining the two texts checks that both are empty in a single assertion.
        assertEquals("", text(activity, R.id.inputTextView) + text(activity, R.id.outputTextView))
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(1)
        assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
    }

    @Test
    fun onlyTheTopLanguagePickerIsTurned() {
        val activity = openSplit()
        // The top picker opens the language screen turned 180 degrees, and the bottom picker opens
        // it unturned.
        activity.findViewById<View>(R.id.topLanguageView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.languageFragment, TestApp.nav(activity).currentDestination?.id)
        assertEquals(180f, TestApp.current(activity).requireView().rotation, 0f)
        // Back returns to the split screen before the bottom picker is tried.
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(1)
        activity.findViewById<View>(R.id.bottomLanguageView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.languageFragment, TestApp.nav(activity).currentDestination?.id)
        assertEquals(0f, TestApp.current(activity).requireView().rotation, 0f)
    }

    @Test
    fun recognitionErrorOffersRetry() {
        val activity = openSplit()
        val dialog = listen(activity, R.id.inputMicImageView)
        // ERROR_NO_MATCH puts the retry message into the dialog.
        shadowOf(recognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertEquals(activity.getString(R.string.didn_t_catch_that_try_speaking_again), text(dialog, R.id.trySayingSomethingTextView))
        // After retry is tapped, the button turns INVISIBLE, not GONE, and later results still
        // reach the same dialog.
        dialog.findViewById<View>(R.id.tryBtn).performClick()
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.tryBtn).visibility)
        hear(dialog, "hello")
        // The dialog closes after the retried result, and the English phrase is translated into
        // the output side.
        assertFalse(dialog.isShowing)
        assertEquals("hola", text(activity, R.id.outputTextView))
    }

    /**
     * Set by openSplit and kept so that a test can recreate the same activity.
     */
    private lateinit var controller: ActivityController<HostActivity>

    /**
     * Starts at home and taps instantChatView; the assertion stops the test early if navigation
     * went anywhere else.
     */
    private fun openSplit(): HostActivity {
        controller = TestApp.startAtHome()
        val activity = controller.get()
        activity.findViewById<View>(R.id.instantChatView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.splitConversationFragment, TestApp.nav(activity).currentDestination?.id)
        return activity
    }

    /**
     * The mic id decides which side listens; the returned dialog must be a showing
     * CustomSpeechDialog.
     */
    private fun listen(activity: HostActivity, mic: Int): Dialog {
        activity.findViewById<View>(mic).performClick()
        TestApp.idle(0)
        return ShadowDialog.getLatestDialog().also { assertTrue(it is CustomSpeechDialog && it.isShowing) }
    }

    /** The recognizer hears [phrase]; the dialog closes a second later and the translation comes. */
    private fun hear(dialog: Dialog, phrase: String) {
        // The results carry a single candidate under RESULTS_RECOGNITION.
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase)) }
        // The results go to the recognizer created most recently.
        shadowOf(recognizer()).triggerOnResults(results)
        TestApp.idle(1)
        TestApp.settle()
    }

    /**
     * Read afresh on each call, so it follows whichever recognizer was created last.
     */
    private fun recognizer() = ShadowSpeechRecognizer.getLatestSpeechRecognizer()

    /** The turn of the dialog's own layout. */
    private fun rotation(dialog: Dialog) = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).rotation

    private fun text(activity: HostActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Searches the dialog's own view tree, which the activity's findViewById does not reach.
     */
    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()
}
