package com.pelrebex.all.language.translator.multitranslation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.multitranslation.languages.SelectedLanguageAdapter

/** The language list of SelectedLanguageFragment (offline or multi-translation targets), as the user sees it. */
object LanguageRows {
    fun adapter(activity: Activity) =
        activity.findViewById<RecyclerView>(R.id.allLangRV).adapter as SelectedLanguageAdapter

    fun language(activity: Activity, code: String) =
        adapter(activity).languageList.first { it is LanguagesModel && it.languageCode == code } as LanguagesModel

    /** Clicks the row's button (add/remove, download, delete, not supported) and lets the work finish. */
    fun clickIndicator(activity: Activity, code: String) {
        val rv = activity.findViewById<RecyclerView>(R.id.allLangRV)
        val position = adapter(activity).languageList.indexOf(language(activity, code))
        rv.scrollToPosition(position)
        TestApp.idle(1)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.indicatorImageView).performClick()
        TestApp.settle(1500)
    }

    /** Lets background work (Room, the servers, Apertium) and the main looper run until the condition holds. */
    fun until(seconds: Long = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) TestApp.settle(100)
    }

    /** Whether some view on screen (a snackbar too) shows exactly this text. */
    fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }
}
