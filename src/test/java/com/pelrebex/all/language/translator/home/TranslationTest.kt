/*
 * Tests the translation screen for typed text, and holds file-level helpers that other test
 * classes import, HistoryTest among them. withTranslation starts a TranslationServer and a home
 * activity, opens the screen, passes the activity to a test body and closes both when the body
 * ends. translate types text, taps translate and waits for the result view. history reads the
 * NORMAL_TEXT rows through the view model's LiveData. until keeps calling TestApp.settle(100) and
 * fails with "timed out" once its limit passes, 20 seconds by default.
 */
package com.pelrebex.all.language.translator.home

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import stubserver.TranslationServer

/** The translation screen, opened from home, translating through the loopback server. */
@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun typedTextIsTranslatedShownAndSaved() = withTranslation { a ->
        assertEquals(listOf("English", "Spanish"), languages(a))
        // Typing and translating "good morning" gives "buenos días" through the server.
        translate(a, "good morning")
        assertEquals("buenos días", a.text(R.id.translationResultTextView))
        assertTrue(a.shown(R.id.translationResultCopyBtn) && a.shown(R.id.outputSpeakerBtn))
        // single() fails unless exactly one row was saved.
        val saved = history(a).single()
        // NORMAL_TEXT is the type recorded for typed text.
        assertEquals(listOf("good morning", "buenos días", "en", "es", "NORMAL_TEXT"),
            listOf(saved.inputText, saved.outputText, saved.inputLangCode, saved.outputLangCode, saved.tranlationType))
    }

    @Test
    fun swapExchangesLanguagesAndTheShownTexts() = withTranslation { a ->
        // without a result only the languages change sides
        a.findViewById<EditText>(R.id.translationInputTextViw).setText("good morning")
        // A swap with only typed input keeps the input text where it is.
        a.click(R.id.translationLangExImageView)
        assertEquals(listOf("Spanish", "English"), languages(a))
        assertEquals("good morning", a.text(R.id.translationInputTextViw))
        a.click(R.id.translationLangExImageView)
        translate(a, "good morning")
        // After a translation, a swap moves the result into the input and the input into the
        // result, and shows the input speaker instead of the translate button.
        a.click(R.id.translationLangExImageView)
        assertEquals(listOf("Spanish", "English"), languages(a))
        assertEquals("buenos días", a.text(R.id.translationInputTextViw))
        assertEquals("good morning", a.text(R.id.translationResultTextView))
        assertTrue(a.shown(R.id.inputSpeakerBtn) && !a.shown(R.id.translationBtn))
    }

    @Test
    fun clearNewAndBackEmptyTheInputBeforeLeaving() = withTranslation { a ->
        translate(a, "good morning")
        // Clear empties the input and hides the result.
        a.click(R.id.textClearImageViewID)
        assertEquals("", a.text(R.id.translationInputTextViw))
        assertFalse(a.shown(R.id.translationResultTextView))
        translate(a, "good morning")
        // New empties the input and gives it focus.
        a.click(R.id.translationNewBtn)
        assertEquals("", a.text(R.id.translationInputTextViw))
        assertTrue(a.findViewById<View>(R.id.translationInputTextViw).hasFocus())
        a.findViewById<EditText>(R.id.translationInputTextViw).setText("hello")
        // The first back empties the typed input and stays; the second back leaves for home.
        a.onBackPressed()
        TestApp.idle(1)
        assertEquals("", a.text(R.id.translationInputTextViw))
        assertEquals(R.id.translationFragment, TestApp.nav(a).currentDestination?.id)
        a.onBackPressed()
        TestApp.idle(1)
        assertEquals(R.id.homesFragment, TestApp.nav(a).currentDestination?.id)
    }

    @Test
    fun pasteOffersTheClipboardText() = TestApp.startAtHome().use { c ->
        val a = c.get()
        // The clipboard is filled before the screen opens, so the paste button is offered.
        a.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("t", "good night"))
        a.click(R.id.enterTextView)
        assertTrue(a.shown(R.id.translationPasteBtn))
        a.click(R.id.translationPasteBtn)
        assertEquals("good night", a.text(R.id.translationInputTextViw))
        // After the paste, translate shows and paste hides.
        assertTrue(a.shown(R.id.translationBtn) && !a.shown(R.id.translationPasteBtn))
    }

    @Test
    fun copyAndShareTheInputAndTheResult() = withTranslation { a ->
        translate(a, "good morning")
        val clipboard = a.getSystemService(ClipboardManager::class.java)
        // Each copy button puts its own side's text on the clipboard.
        a.click(R.id.translationCopyBtn)
        assertEquals("good morning", clipboard.primaryClip!!.getItemAt(0).text)
        a.click(R.id.translationResultCopyBtn)
        assertEquals("buenos días", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast())
        // Each share button sends its own side's text through a chooser.
        a.click(R.id.translationShareBtn)
        assertEquals("good morning", shared(a))
        a.click(R.id.translationResultShareBtn)
        assertEquals("buenos días", shared(a))
    }

    @Test
    fun speakInEachLanguageAndStop() = withTranslation { a ->
        listOf("en", "es").forEach { ShadowTextToSpeech.addLanguageAvailability(Locale(it)) }
        translate(a, "good morning")
        a.findViewById<View>(R.id.outputSpeakerBtn).performClick()
        // the stop button shows until the engine reports the end of the utterance
        assertTrue(a.shown(R.id.stopOutputSpeakerBtn) && !a.shown(R.id.outputSpeakerBtn))
        // a new engine speaks once it reports itself ready
        if (shadowOf(engine()).spokenTextList.isEmpty()) shadowOf(engine()).onInitListener.onInit(TextToSpeech.SUCCESS)
        TestApp.idle(1)
        // The output speaker spoke the result in es.
        assertEquals("buenos días" to "es", spoken())
        assertTrue(a.shown(R.id.outputSpeakerBtn) && !a.shown(R.id.stopOutputSpeakerBtn))
        // The input speaker shows its stop button, and tapping stop brings the speaker back.
        a.findViewById<View>(R.id.inputSpeakerBtn).performClick()
        assertTrue(a.shown(R.id.stopInputSpeakerBtn))
        a.findViewById<View>(R.id.stopInputSpeakerBtn).performClick()
        assertTrue(a.shown(R.id.inputSpeakerBtn) && !a.shown(R.id.stopInputSpeakerBtn))
        // The last spoken text is now the input, in en.
        assertEquals("good morning" to "en", spoken())
    }

    @Test
    fun homeMicOpensVoiceInputInTheInputLanguage() {
        TestApp.startAtHome().use { c ->
            val a = c.get()
            // Registers an activity for the speech intent, so the home mic can start it for a
            // result.
            shadowOf(a.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "speech"; name = "Recognizer" } })
            a.click(R.id.homeMicImageView)
            val request = shadowOf(a).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
            // The home mic asks for the input language, en.
            assertEquals("en", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("thank you")))
            TestApp.idle(1)
            // The recognized text lands in the translation screen's input, ready to translate.
            assertEquals("thank you", a.text(R.id.translationInputTextViw))
            assertTrue(a.shown(R.id.translationBtn))
        }
    }

    @Test
    fun fullViewShowsTheResultLarge() = withTranslation { a ->
        translate(a, "good morning")
        // Full view opens a dialog with the result; its close button dismisses it.
        a.click(R.id.translationResultFullViewBtn)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("buenos días", dialog.findViewById<TextView>(R.id.fullViewTextID).text.toString())
        dialog.findViewById<View>(R.id.closeFullViewID).performClick()
        TestApp.idle(1)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun changingTheOutputLanguageTranslatesTheShownTextAgain() = withTranslation { a ->
        translate(a, "good morning")
        // pickLanguage searches "Fren" and taps the only match.
        pickLanguage(a, R.id.translationOutputLangView, "French")
        // the loopback server has no en-fr pair: the result empties, the translate button returns, a toast tells
        until { a.shown(R.id.translationBtn) }
        assertEquals(a.getString(R.string.can_t_translate_now_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("English", "French"), languages(a))
        assertEquals("good morning", a.text(R.id.translationInputTextViw))
        assertFalse(a.shown(R.id.translationResultTextView))
        pickLanguage(a, R.id.translationOutputLangView, "Spanish")
        // Switching back to Spanish translates the shown input again without another tap.
        until { a.shown(R.id.translationResultTextView) }
        assertEquals("buenos días", a.text(R.id.translationResultTextView))
        // Two rows are saved, both for Spanish; the failed French attempt adds none.
        assertEquals(2, history(a).size)
    }

    @Test
    fun emptyInputAndNoNetworkAreTold() = withTranslation { a ->
        // the translate button shows only over some text; its handler answers an empty field with a toast
        assertFalse(a.shown(R.id.translationBtn))
        // Blanks alone keep the translate button hidden.
        a.findViewById<EditText>(R.id.translationInputTextViw).setText("   ")
        assertFalse(a.shown(R.id.translationBtn))
        a.findViewById<EditText>(R.id.translationInputTextViw).setText("")
        // performClick runs the listener even on a hidden view, which is how the empty-input toast
        // is reached.
        a.click(R.id.translationBtn)
        assertEquals(a.getString(R.string.please_enter_text_for_translation), ShadowToast.getTextOfLatestToast())
        // offline without both offline models: the download offer with the two languages
        RemoteModelManager.getInstance().deleteDownloadedModel(TranslateRemoteModel.Builder("es").build())
        TestApp.setOnline(false)
        a.findViewById<EditText>(R.id.translationInputTextViw).setText("good morning")
        a.click(R.id.translationBtn)
        // Settles so the offline check can finish and the offer dialog can appear.
        TestApp.settle(1000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("English", dialog.findViewById<TextView>(R.id.inputLangNameID).text.toString())
        assertEquals("Spanish", dialog.findViewById<TextView>(R.id.outputLangNameID).text.toString())
        // Neither loading nor a result shows, and nothing is saved.
        assertFalse(a.shown(R.id.translationLoading) || a.shown(R.id.translationResultTextView))
        assertTrue(history(a).isEmpty())
        // once the offer is closed the text can be sent again
        dialog.findViewById<View>(R.id.closeIcID).performClick()
        TestApp.idle(1)
        // Closing the offer shows the translate button again.
        assertTrue(a.shown(R.id.translationBtn))
    }

    /**
     * The input language name, then the output one, as the two headers show them.
     */
    private fun languages(a: HostActivity) =
        listOf(a.text(R.id.translationInputLangNameTextView), a.text(R.id.translationOutputLangNameTextView))

    /** The app keeps one engine for the process (extensions/ExtensionFunction.kt). */
    private fun engine() = Class.forName("com.pelrebex.all.language.translator.extensions.ExtensionFunctionKt")
        .getDeclaredField("textToSpeech").apply { isAccessible = true }.get(null) as TextToSpeech

    /**
     * Pairs the last spoken text with the current locale's language code, for example buenos días
     * with es.
     */
    private fun spoken() = shadowOf(engine()).let { it.lastSpokenText to it.currentLanguage.language }

    /**
     * Takes the next started activity, requires a chooser and returns the text of the wrapped
     * share intent; each !! fails the test if a part is missing.
     */
    private fun shared(a: HostActivity): String {
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with only a key is deprecated on newer APIs, so its warning is
        // suppressed here.
        @Suppress("DEPRECATION")
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }
}

/** Home -> "enter text" with the loopback translation server running. */
internal fun withTranslation(body: (HostActivity) -> Unit) {
    // use closes the activity controller first and the server last, whether body returns or
    // throws.
    TranslationServer.start().use {
        TestApp.startAtHome().use { c ->
            val a = c.get()
            a.click(R.id.enterTextView)
            // Tapping "enter text" on home must land on the translation screen before body runs.
            assertEquals(R.id.translationFragment, TestApp.nav(a).currentDestination?.id)
            body(a)
        }
    }
}

internal fun translate(a: HostActivity, text: String) {
    a.findViewById<EditText>(R.id.translationInputTextViw).setText(text)
    a.click(R.id.translationBtn)
    // A translation that never shows its result fails here once until's default 20 seconds pass.
    until { a.shown(R.id.translationResultTextView) }
}

/** Opens the language screen from [opener] and taps the language found by searching its name. */
internal fun pickLanguage(a: HostActivity, opener: Int, name: String) {
    a.click(opener)
    assertEquals(R.id.languageFragment, TestApp.nav(a).currentDestination?.id)
    // Searches with the first four letters of the name, for example "French" gives "Fren", and
    // expects exactly one match.
    a.findViewById<androidx.appcompat.widget.SearchView>(R.id.langSearchView).setQuery(name.take(4), false)
    val list = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.langRecycler)
    until { list.adapter!!.itemCount == 1 }
    TestApp.idle(1)
    // The single match must carry the full name before it is tapped.
    assertEquals(name, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.languageNameTextView).text.toString())
    list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    TestApp.idle(1)
}

/** The saved NORMAL_TEXT history, oldest first, as the app's view model lists it. */
internal fun history(a: HostActivity): List<HistoryModel> {
    // showTranslationHistory returns LiveData; observeForever stores each value it delivers, and
    // until runs the looper until one arrives.
    val live = (TestApp.current(a) as BaseFragment<*>).homeViewModel.showTranslationHistory()
    var rows: List<HistoryModel>? = null
    live.observeForever { rows = it }
    until { rows != null }
    return rows!!
}

internal fun HostActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    TestApp.idle(1)
}

internal fun HostActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

internal fun HostActivity.shown(id: Int) = findViewById<View>(id).isShown

/** Runs the main looper until [done] holds (background work: Room, the servers, Apertium). */
internal fun until(seconds: Int = 20, done: () -> Boolean) {
    // The deadline is now plus seconds times 1000, so the default 20 gives 20000 ms.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        // done is tested before each wait, so if it already holds nothing waits; past the deadline
        // check throws IllegalStateException "timed out".
        check(System.currentTimeMillis() < end) { "timed out" }
        TestApp.settle(100)
    }
}
