/*
 * Checks the language picker reached from home's input and output sides, using the click, text and
 * pickLanguage helpers from the home test package. Each test holds the activity controller inside
 * use, so it is closed when the test ends. languages reads home's two names as an [input, output]
 * list. search types a query and waits until the filtered list has exactly one row, so row 0 is
 * then the match and ticked can read its tick.
 */
package com.pelrebex.all.language.translator.language

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.home.click
import com.pelrebex.all.language.translator.home.pickLanguage
import com.pelrebex.all.language.translator.home.text
import com.pelrebex.all.language.translator.home.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The language picker, opened from home's two sides. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun outputLanguageIsFoundByNameAndPicked() {
        TestApp.startAtHome().use { c ->
            val a = c.get()
            pickLanguage(a, R.id.outputLangView, "French")
            assertEquals(R.id.homesFragment, TestApp.nav(a).currentDestination?.id)
            // Only the output side changes; the input keeps English.
            assertEquals(listOf("English", "French"), languages(a))
        }
    }

    @Test
    fun tabsChooseTheSideThePickedLanguageGoesTo() {
        TestApp.startAtHome().use { c ->
            val a = c.get()
            a.click(R.id.outputLangView)
            search(a, "span")
            // The tick marks the language on the selected tab's side, and Spanish is home's
            // starting output.
            assertTrue(ticked(a, "Spanish"))
            a.click(R.id.inputLangView)
            // The input tab keeps the query, so row 0 is still Spanish, now unticked.
            assertFalse(ticked(a, "Spanish"))
            search(a, "engl")
            assertTrue(ticked(a, "English"))
            search(a, "germ")
            // Picking German with the input tab chosen replaces the input and leaves the Spanish
            // output as it was.
            row(a, 0).performClick()
            TestApp.idle(1)
            assertEquals(listOf("German", "Spanish"), languages(a))
        }
    }

    @Test
    fun pickingTheOtherSidesLanguageSwapsThem() {
        TestApp.startAtHome().use { c ->
            val a = c.get()
            // Choosing the output's language for the input swaps the two sides, and choosing it
            // back for the output swaps them again.
            pickLanguage(a, R.id.inputLangView, "Spanish")
            assertEquals(listOf("Spanish", "English"), languages(a))
            pickLanguage(a, R.id.outputLangView, "Spanish")
            assertEquals(listOf("English", "Spanish"), languages(a))
        }
    }

    private fun languages(a: HostActivity) = listOf(a.text(R.id.inputLangNameTextView), a.text(R.id.outputLangNameTextView))

    private fun search(a: HostActivity, query: String) {
        a.findViewById<SearchView>(R.id.langSearchView).setQuery(query, false)
        // The filter runs asynchronously, so this waits for it; a query must match exactly one
        // language for the condition to hold.
        until { list(a).adapter!!.itemCount == 1 }
        TestApp.idle(1)
    }

    private fun list(a: HostActivity) = a.findViewById<RecyclerView>(R.id.langRecycler)

    private fun row(a: HostActivity, i: Int) = list(a).findViewHolderForAdapterPosition(i)!!.itemView

    private fun ticked(a: HostActivity, name: String): Boolean {
        assertEquals(name, row(a, 0).findViewById<TextView>(R.id.languageNameTextView).text.toString())
        return row(a, 0).findViewById<View>(R.id.tickImageView).isShown
    }
}
