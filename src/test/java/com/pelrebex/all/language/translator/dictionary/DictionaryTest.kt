/*
 * Tests the dictionary screen, which openDictionary reaches from home, with a TranslationServer
 * and a DictionaryServer started before each test and closed after it. The search extension types
 * a word, taps translate and waits for the loading dialog to go, so the assertions that follow see
 * the finished answer. shown, text and snackText read the screen, and snackText walks the whole
 * window for the Material snackbar's text view. The tests cover a found word, voice input, back
 * handling, an unknown word, input checks and network failures.
 */
package com.pelrebex.all.language.translator.dictionary

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.DictionaryServer
import stubserver.TranslationServer

/** Home -> dictionary: a word's translation (English -> Spanish), WordNet definition and synonyms. */
@RunWith(RobolectricTestRunner::class)
class DictionaryTest {
    private lateinit var translation: TranslationServer
    private lateinit var dictionary: DictionaryServer

    @Before
    fun setUp() {
        translation = TranslationServer.start()
        dictionary = DictionaryServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        translation.close()
        dictionary.close()
    }

    private fun openDictionary(): HostActivity {
        val activity = TestApp.startAtHome().get()
        // The dictionary tile on home must lead to dictionaryFragment, or the test stops here.
        activity.findViewById<View>(R.id.dictionaryTranslatorView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.dictionaryFragment, TestApp.nav(activity).currentDestination?.id)
        return activity
    }

    private fun HostActivity.search(word: String) {
        findViewById<EditText>(R.id.searchWord).setText(word)
        findViewById<View>(R.id.translateIcon).performClick()
        // the loading dialog stays until the translation and the dictionary have answered
        val end = System.currentTimeMillis() + 60_000
        // The loop waits in settle(200) steps; if no dialog was ever shown, getLatestDialog is
        // null and the loop does not run.
        while (ShadowDialog.getLatestDialog()?.isShowing == true && System.currentTimeMillis() < end) TestApp.settle(200)
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so hidden containers count as
     * hidden.
     */
    private fun HostActivity.shown(id: Int) = findViewById<View>(id).isShown

    private fun HostActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The text of the snackbar on screen, or null. */
    private fun HostActivity.snackText(): String? {
        // Idles first, so a snackbar that was just posted is in the view tree before the search.
        TestApp.idle(0)
        // Depth-first search: a view with the snackbar text id is returned, a group gives the
        // first match among its children, and anything else gives null.
        fun find(v: View): TextView? = when {
            v.id == com.google.android.material.R.id.snackbar_text -> v as TextView
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Starts at the window's decor view, so views outside the fragment's layout are searched
        // too.
        return find(window.decorView)?.text?.toString()
    }

    @Test
    fun lookUpShowsTranslationDefinitionAndSynonymsThenClear() {
        val activity = openDictionary()
        // The target language shown by default is Spanish.
        assertEquals("Spanish", activity.text(R.id.langNameTextView))
        activity.search("happy")
        assertTrue(activity.shown(R.id.wordResultTextView))
        assertEquals("Feliz", activity.text(R.id.wordResultTextView))
        assertEquals("enjoying or showing or marked by joy or pleasure", activity.text(R.id.definitionResultTextView))
        assertTrue(activity.shown(R.id.definitionResultTextView))
        val synonyms = activity.findViewById<RecyclerView>(R.id.synonymsRecyclerViewID)
        assertTrue(synonyms.isShown)
        // Each synonym row is itself a TextView, so the first child's text is the first synonym.
        assertEquals("felicitous", (synonyms.getChildAt(0) as TextView).text.toString())
        assertTrue(activity.shown(R.id.clearWordImageView))

        // Clear empties the word, hides all three results and brings the mic back.
        activity.findViewById<View>(R.id.clearWordImageView).performClick()
        assertEquals("", activity.text(R.id.searchWord))
        assertFalse(activity.shown(R.id.wordResultTextView))
        assertFalse(activity.shown(R.id.definitionResultTextView))
        assertFalse(synonyms.isShown)
        assertTrue(activity.shown(R.id.dictionaryMic))
    }

    @Test
    fun microphoneFillsTheWord() {
        val activity = openDictionary()
        val speech = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // Registers an activity for the speech intent, so the app finds a recognizer and starts it
        // for a result.
        shadowOf(activity.packageManager).addResolveInfoForIntent(speech, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "speech.recognizer"; name = "Recognizer" }
        })
        activity.findViewById<View>(R.id.dictionaryMic).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        // The recognizer is asked for en, the source language.
        assertEquals("en", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // A RESULT_OK reply with "cat" fills the search field and shows the translate icon.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("cat")))
        TestApp.idle(0)
        assertEquals("cat", activity.text(R.id.searchWord))
        assertTrue(activity.shown(R.id.translateIcon))
    }

    @Test
    fun backClearsTheWordFirstThenLeaves() {
        val activity = openDictionary()
        activity.search("happy")
        // The screen's own back icon clears the word and stays put; the system back after it
        // leaves for home.
        activity.findViewById<View>(R.id.dictionaryBackImageView).performClick()
        TestApp.idle(0)
        assertEquals(R.id.dictionaryFragment, TestApp.nav(activity).currentDestination?.id)
        assertEquals("", activity.text(R.id.searchWord))
        assertFalse(activity.shown(R.id.wordResultTextView))
        activity.onBackPressed()
        TestApp.idle(1)
        assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
    }

    @Test
    fun unknownWordShowsNoResultAndNoMessage() {
        val activity = openDictionary()
        // typed over a found word's result, without clearing it first
        activity.search("happy")
        // The second search must hide the earlier word's results and show no snackbar for a word
        // that is not found.
        activity.search("zzqx")
        assertFalse(activity.shown(R.id.wordResultTextView))
        assertFalse(activity.shown(R.id.definitionResultTextView))
        assertFalse(activity.shown(R.id.synonymsRecyclerViewID))
        assertNull(activity.snackText())
        assertTrue(activity.shown(R.id.clearWordImageView))
    }

    @Test
    fun inputIsOneWordOfLettersAndNotBlank() {
        val activity = openDictionary()
        // Each refusal gives its own snackbar: blank, more than one word, and "café" refused as
        // not valid.
        activity.search("   ")
        assertEquals(activity.getString(R.string.enter_word_here), activity.snackText())
        activity.search("two words")
        assertEquals(activity.getString(R.string.only_single_word_search), activity.snackText())
        activity.search("café")
        assertEquals(activity.getString(R.string.input_word_is_not_valid), activity.snackText())
        assertFalse(activity.shown(R.id.wordResultTextView))
    }

    @Test
    fun noNetworkOrNoServerIsTold() {
        val activity = openDictionary()
        // Offline, the search ends with the internet connection message.
        TestApp.setOnline(false)
        activity.search("happy")
        assertEquals(activity.getString(R.string.connect_your_internet_connection), activity.snackText())
        TestApp.setOnline(true)
        // the server is gone, the setting still names its address
        val url = dictionary.url()
        dictionary.close()
        // Points the dictionary.server property at the closed server's address, so the next search
        // cannot reach it and shows network_error.
        System.setProperty("dictionary.server", url)
        activity.search("happy")
        assertEquals(activity.getString(R.string.network_error), activity.snackText())
        assertFalse(activity.shown(R.id.wordResultTextView))
    }
}
