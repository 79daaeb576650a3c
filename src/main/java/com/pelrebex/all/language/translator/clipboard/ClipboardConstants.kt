/*
 * Holds a fixed key string and one mutable flag that is global to the process.
 */
package com.pelrebex.all.language.translator.clipboard

object ClipboardConstants {
    const val COPY_TEXT_KEY = "CopyTextKey"
   var CLIPBOARD_KEY : Boolean = false
}
