/*
 * Fragment helpers that run an action only while the fragment is added and attached, and that show
 * a short toast.
 */
package com.pelrebex.all.language.translator.extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Checks only the fragment's own state and not its activity's state, unlike Fragment.isAlive.
 */
fun Fragment.fragmentAlive(action: () -> Unit) {
    if (isAdded && !isDetached) {
        action()
    }
}

fun Fragment.toastMessage(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
