/*
 * Tests the tap-to-translate screen, ClipboardActivity, through both ways in: as the handler of
 * ACTION_PROCESS_TEXT text sent by another app, and as the screen ClipBService opens when a clip
 * is copied while the app is in the background. A stub translation server runs for every test;
 * after each one it is closed and Koin is stopped. Helpers read saved rows through the DAO's
 * LiveData, drain started activities to find the app's own screen, and start the service the host
 * activity asked for the way the system would. TinyDB preferences set the language pair, and the
 * service's on/off flag is checked there as well.
 */
package com.pelrebex.all.language.translator.clipboard

import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.localdb.AppDao
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.preferences.PreferencesKey
import com.pelrebex.all.language.translator.preferences.TinyDB
import com.pelrebex.all.language.translator.services.ClipBService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubserver.TranslationServer

/** The tap-to-translate screen and the clipboard service that opens it. */
@RunWith(RobolectricTestRunner::class)
class ClipboardTest {
    private lateinit var server: TranslationServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val clipboard get() = app.getSystemService(ClipboardManager::class.java)

    @Before
    fun setUp() {
        server = TranslationServer.start()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /** Another app hands selected text to the "Translate" entry of its text menu. */
    private fun selectText(text: String) = Robolectric.buildActivity(
        ClipboardActivity::class.java,
        Intent(Intent.ACTION_PROCESS_TEXT).setClass(app, ClipboardActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text)
    ).setup().get().also { TestApp.settle() }

    private fun text(activity: ClipboardActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * LiveData delivers only while observed, so observeForever copies the latest list into rows,
     * and the settle gives the query time to deliver.
     */
    private fun history(): List<HistoryModel> {
        var rows = emptyList<HistoryModel>()
        GlobalContext.get().get<AppDao>().showTranslation().observeForever { rows = it }
        TestApp.settle(500)
        return rows
    }

    /** The next screen the app opened, past the home screen's permission request. */
    private fun openedScreen(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }

    /** Starts the service HostActivity asked for, as the system would, and lists it as running. */
    private fun runService(): ServiceController<ClipBService> {
        // The host activity's start request is taken from the recorded started services; the class
        // check makes sure it was ClipBService.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ClipBService::class.java.name, intent.component?.className)
        // Listing the service among ActivityManager's running services lets a running-service
        // check find it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, ClipBService::class.java) }))
        // startCommand(0, 1) delivers the start intent with no flags and start id 1.
        return Robolectric.buildService(ClipBService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun selectedTextIsTranslatedIntoStoredTargetAndSaved() {
        TestApp.startAtHome()
        // nothing stored yet: the app's languages are English -> Spanish
        val screen = selectText("Good morning")
        assertEquals("Good morning", text(screen, R.id.copyTextID))
        assertEquals("Buenos días", text(screen, R.id.clipboardResultTextID))
        assertEquals("Spanish", text(screen, R.id.langNameID))
        // single() fails unless exactly one row was saved.
        val row = history().single()
        assertEquals(listOf("Good morning", "Buenos días", "English", "Spanish", "en", "es"),
            listOf(row.inputText, row.outputText, row.inputLangName, row.outputLangName, row.inputLangCode, row.outputLangCode))
    }

    @Test
    fun typedTextIsTranslatedAndResultCopiedThenClosed() {
        TestApp.startAtHome()
        val screen = selectText("Good morning")
        val input = screen.findViewById<EditText>(R.id.copyTextID)
        // tapping the input to edit it keeps the text and the result
        input.performClick()
        assertEquals("Good morning", input.text.toString())
        assertTrue(screen.findViewById<View>(R.id.resultContainerID).isShown)
        // New clears the input and hides the old result, so the next translation starts empty.
        screen.findViewById<View>(R.id.newButtonID).performClick()
        assertEquals("", input.text.toString())
        assertFalse(screen.findViewById<View>(R.id.resultContainerID).isShown)
        input.setText("Thank you")
        screen.findViewById<View>(R.id.translateImageID).performClick()
        TestApp.settle()
        assertEquals("Gracias", text(screen, R.id.clipboardResultTextID))
        // Two rows: the selected text and the typed one.
        assertEquals(2, history().size)
        screen.findViewById<View>(R.id.clipResultCopyID).performClick()
        assertEquals("Gracias", clipboard.primaryClip?.getItemAt(0)?.text)
        screen.findViewById<View>(R.id.closeClipIconID).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun failedTranslationSavesNothingAndPickingATargetFromThePopupRetranslates() {
        TestApp.startAtHome()
        // The stored pair replaces the English -> Spanish defaults before any text is selected.
        GlobalContext.get().get<TinyDB>().apply {
            putString(PreferencesKey.LANGUAGE_FROM, "Spanish"); putString(PreferencesKey.LANG_CODE_FROM, "es")
            putString(PreferencesKey.LANGUAGE_TO, "French"); putString(PreferencesKey.LANG_CODE_TO, "fr")
        }
        // the translation service has no Spanish -> French
        val screen = selectText("Gracias")
        // On failure the result shows the try-again string, and no row is saved.
        assertEquals(app.getString(R.string.try_again_letter), text(screen, R.id.clipboardResultTextID))
        assertTrue(history().isEmpty())

        screen.findViewById<View>(R.id.outputLangContainerID).performClick()
        val list = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.langRecycler)
        val adapter = list.adapter as ClipboardAdapter
        // German being listed shows the popup offers the full language list, not only the stored
        // pair.
        assertTrue(adapter.data.any { it.languageCode == "de" })
        val english = adapter.data.indexOfFirst { it.languageCode == "en" }
        // The list recycles its rows, so English is scrolled into view and laid out with idle(0)
        // before its view can be found by position.
        list.scrollToPosition(english)
        TestApp.idle(0)
        val row = list.layoutManager!!.findViewByPosition(english)!!
        assertEquals("English", row.findViewById<TextView>(R.id.languageNameTextView).text.toString())
        row.performClick()
        TestApp.settle()
        // Picking English translates again with es -> en, stores en as the target code and saves
        // the single row.
        assertEquals("Thank you", text(screen, R.id.clipboardResultTextID))
        assertEquals("English", text(screen, R.id.langNameID))
        assertEquals("en", GlobalContext.get().get<TinyDB>().getString(PreferencesKey.LANG_CODE_TO))
        assertEquals("Thank you", history().single().outputText)
    }

    @Test
    fun clipCopiedWhileAppInBackgroundOpensTranslateScreen() {
        val host = TestApp.startAtHome()
        runService()
        // Pausing the host puts the app in the background, the condition for a copied clip to open
        // the screen.
        host.pause()
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Good morning"))
        val opened = openedScreen()!!
        assertEquals(ClipboardActivity::class.java.name, opened.component?.className)
        // The screen is built from the intent the service sent, to check that it translates the
        // clip it was handed.
        val screen = Robolectric.buildActivity(ClipboardActivity::class.java, opened).setup().get()
        TestApp.settle()
        assertEquals("Buenos días", text(screen, R.id.clipboardResultTextID))
    }

    @Test
    fun stoppedServiceNoLongerWatchesTheClipboard() {
        val host = TestApp.startAtHome()
        // The first instance is destroyed, then a new one starts with start id 2, as a system
        // restart would.
        runService().destroy()
        // the system starts the service again
        Robolectric.buildService(ClipBService::class.java).create().startCommand(0, 2)
        host.pause()
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Good morning"))
        // Only one screen opens for the clip: the first lookup finds it and the second finds none,
        // so the destroyed instance did not react.
        assertEquals(ClipboardActivity::class.java.name, openedScreen()?.component?.className)
        assertNull(openedScreen())
    }

    @Test
    fun clipCopiedWhileAppInFrontOpensNothing() {
        TestApp.startAtHome()
        runService()
        // The host is still resumed, so the copied clip opens nothing.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Good morning"))
        assertNull(openedScreen())
    }

    @Test
    fun notificationActionStopsServiceForLaterStarts() {
        TestApp.startAtHome().use {
            // The foreground notification's tap target is HostActivity; its single action is sent
            // to stop the service.
            val notification = shadowOf(runService().get()).lastForegroundNotification
            assertEquals(HostActivity::class.java.name,
                shadowOf(notification.contentIntent).savedIntent.component?.className)
            notification.actions.single().actionIntent.send()
            TestApp.settle(500)
            assertEquals(ClipBService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
            // The default of true means a missing key would fail this check, so the action must
            // have stored false.
            assertFalse(GlobalContext.get().get<TinyDB>().getBoolean(PreferencesKey.SERVICE_STATUS, true))
        }
        // the next start of the app leaves the service stopped
        TestApp.start()
        assertNull(shadowOf(app).nextStartedService)
    }
}
