/*
 * Runs multi-translation from home, either against the local TranslationServer or offline, and
 * uses the LanguageRows helpers on the target language list. openMultiTranslation enters the
 * screen and asserts the destination, and openTargets opens the target picker and waits for its
 * list to fill. The first test adds Spanish to the preset Hindi target, translates, then tries
 * copy, share, speech, full view and New on the one result row. The second checks the five-target
 * ceiling and the one-target floor.
 */
package com.pelrebex.all.language.translator.multitranslation

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.adapter
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.clickIndicator
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.language
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.shows
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TranslationServer

/** Multi-translation from home: pick target languages, translate into each, act on a row, start anew. */
@RunWith(RobolectricTestRunner::class)
class MultiTranslationTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun translatesIntoEachTargetAndActsOnARow() {
        // The server is started before the activity and closed after it, so it outlives every
        // request the screen makes.
        TranslationServer.start().use {
            TestApp.startAtHome().use { controller ->
                val activity = controller.get()
                openMultiTranslation(activity)
                // Hindi is the only target when the screen first opens.
                until { outputLanguages(activity) == "Hindi" }
                assertEquals("Hindi", activity.findViewById<TextView>(R.id.multiOutputLangNameTextView).text)

                openTargets(activity)
                assertEquals("Selected languages", activity.findViewById<TextView>(R.id.homeTitleTextView).text)
                // English, the input language here, is not offered as a target.
                assertTrue(adapter(activity).languageList.none { it is LanguagesModel && it.languageCode == "en" })
                clickIndicator(activity, "es")
                // languageStatus 1 marks a selected target.
                assertEquals(1, language(activity, "es").languageStatus)
                activity.onBackPressed()
                TestApp.idle(1)
                // The new target is listed ahead of the preset Hindi.
                until { outputLanguages(activity) == "Spanish, Hindi" }
                assertEquals("Spanish, Hindi", activity.findViewById<TextView>(R.id.multiOutputLangNameTextView).text)

                activity.findViewById<EditText>(R.id.multiInputTextViw).setText("hello")
                activity.findViewById<View>(R.id.multiTranslatorBtn).performClick()
                val rows = (activity.findViewById<RecyclerView>(R.id.multiTranslationRV).adapter as MultiTranslatorAdapter).multiTranslatorList
                // rows is captured once and then polled, so these checks rely on the adapter
                // filling and clearing this same list rather than replacing it.
                until { rows.isNotEmpty() }
                // Lets the remaining target's request finish before the rows are counted.
                TestApp.settle(1000)
                // the server has no English-Hindi pair: only the Spanish row is shown and saved
                val rv = activity.findViewById<RecyclerView>(R.id.multiTranslationRV)
                assertEquals(listOf("Spanish"), rows.map { it.outputLangName })
                assertEquals("hola", rows[0].outputText?.trim())
                assertEquals("MULTI_TRANSLATION", rows[0].tranlationType)

                val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
                row.findViewById<View>(R.id.copyImageView).performClick()
                val clipboard = activity.getSystemService(ClipboardManager::class.java)
                assertEquals("hola", clipboard.primaryClip!!.getItemAt(0).text.toString().trim())
                row.findViewById<View>(R.id.shareImageView).performClick()
                // The share click starts a chooser, and the shared text sits in the intent wrapped
                // under EXTRA_INTENT.
                val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals("hola", share.getStringExtra(Intent.EXTRA_TEXT)?.trim())
                row.findViewById<View>(R.id.textSpeakerImageView).performClick()
                TestApp.idle(1)
                val tts = shadowOf(spokenWith())
                // the engine made by this click speaks once Robolectric's engine says it is ready
                if (tts.lastSpokenText == null) tts.onInitListener.onInit(TextToSpeech.SUCCESS)
                assertEquals("hola", tts.lastSpokenText.trim())
                // The engine's locale comes from the row's output language.
                assertEquals("es", tts.currentLanguage.language)
                row.findViewById<View>(R.id.fullImageView).performClick()
                TestApp.idle(1)
                // The full view is a dialog fragment added to the current fragment's child manager
                // under this tag.
                val full = TestApp.current(activity).childFragmentManager.findFragmentByTag("ResultFullViewDialog") as DialogFragment
                assertEquals("hola", full.requireView().findViewById<TextView>(R.id.fullViewTextID).text.toString().trim())
                full.dismiss()
                TestApp.idle(1)

                // New clears both the result rows and the input text.
                activity.findViewById<View>(R.id.translationNewBtn).performClick()
                until { rows.isEmpty() }
                assertEquals(0, rows.size)
                assertEquals("", activity.findViewById<EditText>(R.id.multiInputTextViw).text.toString())
            }
        }
    }

    @Test
    fun atMostFiveTargetsAndAtLeastOne() {
        TestApp.startAtHome(online = false).use { controller ->
            val activity = controller.get()
            openMultiTranslation(activity)
            openTargets(activity)
            // With Hindi preset, these four additions make five targets.
            listOf("es", "fr", "de", "it").forEach { clickIndicator(activity, it) }
            // A sixth target is refused with a message and stays unselected at status 0.
            clickIndicator(activity, "ar")
            assertTrue(shows(activity, "You have already added 5 languages"))
            assertEquals(0, language(activity, "ar").languageStatus)

            // Removing Hindi and three of the added languages leaves Italian as the only target.
            listOf("hi", "es", "fr", "de").forEach { clickIndicator(activity, it) }
            // The last target cannot be removed, so Italian stays selected.
            clickIndicator(activity, "it")
            assertTrue(shows(activity, "You cannot remove more languages"))
            assertEquals(listOf("it"), adapter(activity).languageList.filter { it is LanguagesModel && it.languageStatus == 1 }
                .map { (it as LanguagesModel).languageCode })
        }
    }

    private fun openMultiTranslation(activity: Activity) {
        activity.findViewById<View>(R.id.multiTranView).performClick()
        TestApp.settle(1000)
        // nav takes a HostActivity, so the plain Activity is cast.
        assertEquals(R.id.multiTranslationFragment, TestApp.nav(activity as HostActivity).currentDestination?.id)
    }

    private fun outputLanguages(activity: Activity) =
        activity.findViewById<TextView>(R.id.multiOutputLangNameTextView).text.toString()

    private fun openTargets(activity: Activity) {
        activity.findViewById<View>(R.id.targetLangView).performClick()
        TestApp.idle(1)
        // The list fills asynchronously; the settle afterwards lets rows bind before the tests
        // click them.
        until { activity.findViewById<RecyclerView>(R.id.allLangRV).adapter!!.itemCount > 0 }
        TestApp.settle(500)
    }

    /** The app's one TextToSpeech engine (extensions/ExtensionFunction.kt keeps it for every screen). */
    private fun spokenWith(): TextToSpeech {
        // A top-level property of ExtensionFunction.kt is stored as a static field of
        // ExtensionFunctionKt, so it is read with a null receiver.
        val field = Class.forName("com.pelrebex.all.language.translator.extensions.ExtensionFunctionKt")
            .getDeclaredField("textToSpeech")
        field.isAccessible = true
        return field.get(null) as TextToSpeech
    }
}
