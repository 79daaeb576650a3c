/*
 * A Context toast helper and a reflective lookup that maps a language code to a flag drawable id.
 */
package com.pelrebex.all.language.translator.extensions

import android.content.Context
import android.widget.Toast
import com.pelrebex.all.language.translator.R

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
fun getFlagResourceByLanguageCode(languageCode: String): Int {
    return try {
        // Reads the static field on R.drawable whose name equals languageCode exactly, so "fr"
        // needs a drawable named fr. Any missing name falls back to the placeholder.
        R.drawable::class.java.getField(languageCode).getInt(null)
    } catch (e: Exception) {
        e.printStackTrace()
        R.drawable.ic_flag_placeholder // Default resource ID if not found
    }
}
