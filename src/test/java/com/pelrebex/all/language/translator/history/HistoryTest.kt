/*
 * Tests the history list in its recent mode from home and in its full mode, grouped by date. save
 * seeds entries through HomeViewModel.addTranslationText, and rows reads what the list shows. Only
 * tearDown is shared: each test starts its own activity inside use, and only the first also starts
 * a TranslationServer. rows scrolls to every adapter position before reading, so each row is bound
 * before its date header or input text is taken.
 */
package com.pelrebex.all.language.translator.history

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.home.click
import com.pelrebex.all.language.translator.home.history
import com.pelrebex.all.language.translator.home.shown
import com.pelrebex.all.language.translator.home.text
import com.pelrebex.all.language.translator.home.translate
import com.pelrebex.all.language.translator.home.until
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.TranslationServer
import java.util.Calendar

/** History: home's recent list, the full list grouped by date, delete all, reopening an entry. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun tearDown() {
        // Stops Koin after each test, so the next app start can start it again.
        stopKoin()
    }

    @Test
    fun recentEntryReopensInTheTranslationScreenAfterARestart() {
        // The server and the first activity are closed at the end of their use blocks.
        TranslationServer.start().use {
            TestApp.startAtHome().use { c ->
                c.get().click(R.id.enterTextView)
                // One translation saves the single history row used below.
                translate(c.get(), "good morning")
            }
            // a new start: the translation screen has not been opened since
            TestApp.setOnline(false)
            TestApp.start().use { c ->
                val a = c.get()
                TestApp.idle(4)
                a.click(R.id.recentTranslationImageView)
                assertEquals(a.getString(R.string.recent), a.text(R.id.historyTitleTextView))
                // In recent mode the delete icon is hidden.
                assertFalse(a.shown(R.id.deleteImageView))
                assertEquals(listOf("good morning"), rows(a))
                // Tapping the entry opens the translation screen with input and result, the result
                // shown and the translate button hidden.
                row(a, 0).performClick()
                TestApp.idle(1)
                assertEquals(R.id.translationFragment, TestApp.nav(a).currentDestination?.id)
                assertEquals("good morning", a.text(R.id.translationInputTextViw))
                assertEquals("buenos días", a.text(R.id.translationResultTextView))
                assertTrue(a.shown(R.id.translationResultTextView) && !a.shown(R.id.translationBtn))
            }
        }
    }

    @Test
    fun recentListShowsTheFiveNewestNewestFirst() {
        TestApp.startAtHome().use { c ->
            val a = c.get()
            // Entry i is dated now minus (8 - i) minutes, so in1 is seven minutes old, in7 is one
            // minute old, and in7 is the newest.
            save(a, (1..7).map { entry("in$it", System.currentTimeMillis() - 60_000 * (8 - it)) })
            a.click(R.id.recentTranslationImageView)
            // Only five rows are kept, newest first, so in2 and in1 are left out.
            assertEquals(listOf("in7", "in6", "in5", "in4", "in3"), rows(a))
        }
    }

    @Test
    fun historyIsGroupedByDateAndDeletedAll() {
        TestApp.startAtHome().use { c ->
            val a = c.get()
            // A fixed past day gets its own header; Calendar.set leaves the seconds and
            // milliseconds of now, which cannot change the day.
            val old = Calendar.getInstance().apply { set(2020, Calendar.MARCH, 5, 12, 0) }.timeInMillis
            val now = System.currentTimeMillis()
            save(a, listOf(entry("in1", old), entry("in2", now - 1000), entry("in3", now)))
            // the settings screen's history row (another issue's screen) opens it in this mode
            (TestApp.current(a) as BaseFragment<*>).homeViewModel.isShowTranslation = ShowTranslationType.HISTORY_TRANSLATION
            // Navigates directly after setting the mode, so the list opens as full history.
            TestApp.nav(a).navigate(R.id.historyFragment)
            TestApp.idle(1)
            assertEquals(a.getString(R.string.history), a.text(R.id.historyTitleTextView))
            val rows = rows(a)
            // Only the "Today, " prefix is checked, because the rest of today's header changes
            // with the run date.
            assertTrue(rows[0], rows[0].startsWith("Today, "))
            // Entries are newest first, then the older day's header as "March 05, 2020", then that
            // day's entry.
            assertEquals(listOf("in3", "in2", "March 05, 2020", "in1"), rows.drop(1))
            a.click(R.id.deleteImageView)
            // Deletion runs in the background, so the test waits until the list has no rows.
            until { rows(a).isEmpty() }
            assertTrue(a.shown(R.id.placeHolderTextView) && !a.shown(R.id.deleteImageView))
            assertEquals(a.getString(R.string.you_have_no_history), a.text(R.id.placeHolderTextView))
        }
    }

    private fun entry(input: String, time: Long) =
        HistoryModel(input, "out", "English", "Spanish", "en", "es", false, time)

    /** Saves through the app's own path (HomeViewModel.addTranslationText), as earlier sessions did. */
    private fun save(a: HostActivity, entries: List<HistoryModel>) {
        val homeViewModel = (TestApp.current(a) as BaseFragment<*>).homeViewModel
        entries.forEach { homeViewModel.addTranslationText(it) }
        // Waits until the view model lists exactly as many rows as were saved, which assumes the
        // history was empty before.
        until { history(a).size == entries.size }
    }

    private fun list(a: HostActivity) = a.findViewById<RecyclerView>(R.id.historyRecyclerView)

    /**
     * The !! fails if position i has no bound view holder, which is why rows scrolls to it first.
     */
    private fun row(a: HostActivity, i: Int) = list(a).findViewHolderForAdapterPosition(i)!!.itemView

    /** What each row shows: a date header, or an entry's input text. */
    private fun rows(a: HostActivity): List<String> {
        // Settles first, so the adapter's count reflects the latest history.
        TestApp.settle(500)
        return (0 until list(a).adapter!!.itemCount).map { i ->
            list(a).scrollToPosition(i)
            // After each scroll the row is bound; a header row has historyDate, and an entry row
            // falls back to recentInputTextID.
            TestApp.idle(1)
            (row(a, i).findViewById<TextView>(R.id.historyDate) ?: row(a, i).findViewById(R.id.recentInputTextID)).text.toString()
        }
    }
}
