/*
 * Carries one required selectedLang string between navigation destinations. It converts that
 * string to and from a Bundle or a SavedStateHandle, always under the key "selectedLang". Both
 * from-methods throw IllegalArgumentException when the key is absent or its value is null. A value
 * written by toBundle or toSavedStateHandle is read back unchanged by the matching from-method.
 */
package com.pelrebex.all.language.translator.language

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LanguageFragmentArgs(
    val selectedLang: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedLang", this.selectedLang)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedLang", this.selectedLang)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = LanguageFragmentArgs::class.java.classLoader
            val __selectedLang : String?
            if (bundle.containsKey("selectedLang")) {
                __selectedLang = bundle.getString("selectedLang")
                // A key that is present but holds null fails with its own message, so it can be
                // told apart from a missing key.
                if (__selectedLang == null) {
                    throw IllegalArgumentException("Argument \"selectedLang\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedLang\" is missing and does not have an android:defaultValue")
            }
            return LanguageFragmentArgs(__selectedLang)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LanguageFragmentArgs {
            val __selectedLang : String?
            if (savedStateHandle.contains("selectedLang")) {
                // The stored value is read as a nullable String; a non-String value under this key
                // would fail at this cast rather than at the null check.
                __selectedLang = savedStateHandle["selectedLang"]
                if (__selectedLang == null) {
                    throw IllegalArgumentException("Argument \"selectedLang\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedLang\" is missing and does not have an android:defaultValue")
            }
            return LanguageFragmentArgs(__selectedLang)
        }
    }
}
