/*
 * Exercises the offline languages screen and offline translation from home. It checks the screen's
 * list through LanguageRows and the device's model set through ML Kit's RemoteModelManager.
 * setModel and modelOnDevice call the manager directly and idle the looper, so its tasks have
 * finished before anything is read. tearDown deletes Spanish and French after stopping Koin, since
 * the tests add them through the screen or through setModel. translate types text, presses the
 * button and settles.
 */
package com.pelrebex.all.language.translator.offlanguage

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.adapter
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.clickIndicator
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.language
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.shows
import com.pelrebex.all.language.translator.multitranslation.LanguageRows.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Offline languages (home -> offline languages: list, download, delete) and translation through
 * the downloaded models. The ML Kit stand-in's model set lives for the whole JVM, so each test
 * removes what it downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineLanguagesTest {
    @After
    fun tearDown() {
        stopKoin()
        listOf("es", "fr").forEach { setModel(it, false) }
    }

    @Test
    fun offlineLanguagesListDownloadAndDelete() {
        TestApp.startAtHome().use { controller ->
            val activity = controller.get()
            openOfflineLanguages(activity)
            assertEquals("Offline languages", activity.findViewById<TextView>(R.id.homeTitleTextView).text)
            val list = adapter(activity).languageList
            // The list mixes header strings with LanguagesModel rows: the downloaded section comes
            // first, then a header over the rest.
            assertEquals("Downloaded Languages", list[0])
            assertEquals("en", (list[1] as LanguagesModel).languageCode)
            assertEquals("Tap To Download", list[2])
            // Counts only language rows, so the headers are excluded.
            assertEquals(106, list.count { it is LanguagesModel })

            clickIndicator(activity, "es")
            until { language(activity, "es").offLineModel == 1 } // 2 while the download runs
            assertEquals(1, language(activity, "es").offLineModel)
            assertTrue(modelOnDevice("es"))
            // Once downloaded, Spanish sits above the Tap To Download header, in the downloaded
            // section.
            assertTrue(adapter(activity).languageList.indexOfFirst { it == "Tap To Download" } >
                adapter(activity).languageList.indexOf(language(activity, "es")))

            // A second click on a downloaded language deletes it, both from the list state and
            // from the device.
            clickIndicator(activity, "es")
            until { language(activity, "es").offLineModel == 0 }
            assertEquals(0, language(activity, "es").offLineModel)
            assertFalse(modelOnDevice("es"))
        }
    }

    @Test
    fun englishStaysAndUnsupportedLanguagesAreTold() {
        TestApp.startAtHome().use { controller ->
            val activity = controller.get()
            openOfflineLanguages(activity)
            // English cannot be deleted; the click only shows a message, and the model stays on
            // the device.
            clickIndicator(activity, "en")
            assertTrue(shows(activity, "English is the default language and cannot be deleted"))
            assertEquals(1, language(activity, "en").offLineModel)
            assertTrue(modelOnDevice("en"))

            clickIndicator(activity, "am")
            assertTrue(shows(activity, "Amharic is not supported offline"))
            // offLineModel -1 marks a language with no offline support.
            assertEquals(-1, language(activity, "am").offLineModel)
        }
    }

    @Test
    fun offlineTranslationUsesTheDownloadedModels() {
        // Spanish is put on the device before the app starts, so home's English-Spanish pair has
        // both models.
        setModel("es", true)
        TestApp.startAtHome(online = false).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.offlineView).performClick()
            TestApp.idle(1)
            assertEquals("Offline translation", activity.findViewById<TextView>(R.id.translationTitleTextView).text)
            translate(activity, "hello")
            until { activity.findViewById<TextView>(R.id.translationResultTextView).text.isNotEmpty() }
            assertEquals("hola", activity.findViewById<TextView>(R.id.translationResultTextView).text.toString().trim())
            // No download pop-up appears when both models are present.
            assertEquals(null, ShadowDialog.getLatestDialog())
        }
    }

    @Test
    fun withoutBothModelsOfflineTheDownloadPopShows() {
        TestApp.startAtHome(online = false).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.enterTextView).performClick()
            TestApp.idle(1)
            // Spanish is on its way (download state 2 in Room): the pop-up's row says so. The view
            // model seeds the language table when first made, so that is let finish first.
            val homeViewModel = (TestApp.current(activity) as BaseFragment<*>).homeViewModel
            TestApp.settle(2000)
            // Marks Spanish as downloading in Room without starting any download.
            homeViewModel.changeStatusOfflineLang(2, "es")
            translate(activity, "hello")
            // A missing model opens the pop-up instead of giving a result.
            val dialog = ShadowDialog.getLatestDialog()
            until { dialog.findViewById<TextView>(R.id.languageNotSupportedID2).text.isNotEmpty() }
            assertTrue(dialog.isShowing)
            assertEquals("English", dialog.findViewById<TextView>(R.id.inputLangNameID).text)
            assertEquals("Spanish", dialog.findViewById<TextView>(R.id.outputLangNameID).text)
            assertEquals("Downloading, please wait", dialog.findViewById<TextView>(R.id.languageNotSupportedID2).text)
            // No translation is shown while the pop-up is up.
            assertEquals("", activity.findViewById<TextView>(R.id.translationResultTextView).text.toString())
        }
    }

    @Test
    fun aFailedOfflineTranslationIsNoResult() {
        // both models on the device, but Apertium has no English-French pair: the translation fails
        setModel("fr", true)
        TestApp.startAtHome(online = false).use { controller ->
            val activity = controller.get()
            (TestApp.current(activity) as BaseFragment<*>).preferencesViewModel.apply {
                // The output is switched to French through the preferences before the translation
                // screen opens, so the screen reads the new pair.
                setOutputLangName("French")
                setOutputLangCode("fr")
            }
            activity.findViewById<View>(R.id.enterTextView).performClick()
            TestApp.idle(1)
            translate(activity, "hello")
            // The button showing again marks the end of the failed attempt.
            until { activity.findViewById<View>(R.id.translationBtn).isShown }
            assertEquals("", activity.findViewById<TextView>(R.id.translationResultTextView).text.toString())
            assertTrue(activity.findViewById<View>(R.id.translationBtn).isShown)
        }
    }

    private fun translate(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.translationInputTextViw).setText(text)
        activity.findViewById<View>(R.id.translationBtn).performClick()
        TestApp.settle(2000)
    }

    private fun openOfflineLanguages(activity: Activity) {
        activity.findViewById<View>(R.id.offlineLangView).performClick()
        TestApp.idle(1)
        until { adapter(activity).itemCount > 0 }
        TestApp.settle(500)
    }

    private fun modelOnDevice(code: String): Boolean {
        val task = RemoteModelManager.getInstance().isModelDownloaded(TranslateRemoteModel.Builder(code).build())
        // Runs the posted work so the task is complete before result is read; Task.getResult
        // throws on an unfinished task.
        TestApp.idle(0)
        return task.result
    }

    private fun setModel(code: String, present: Boolean) {
        val model = TranslateRemoteModel.Builder(code).build()
        val manager = RemoteModelManager.getInstance()
        // The calls go straight to the manager and leave the app's Room state untouched.
        if (present) manager.download(model, DownloadConditions.Builder().build())
        else manager.deleteDownloadedModel(model)
        TestApp.idle(0)
    }
}
