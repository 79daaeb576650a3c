/*
 * Thin typed wrapper over one private SharedPreferences file named by
 * PreferencesKey.APP_PREFERENCES. Each getter returns the stored value, or the given default when
 * the key is absent. Each put opens an editor, writes one key and calls apply.
 */
package com.pelrebex.all.language.translator.preferences

import android.content.Context

class TinyDB(context: Context) {

    private val sharedPreferences = context.getSharedPreferences(PreferencesKey.APP_PREFERENCES, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String = ""): String {
        // The platform getString result is nullable, so the elvis operator returns defaultValue in
        // that case too.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    fun putString(key: String, value: String) {
        // apply updates the in-memory map at once and writes to disk in the background without
        // reporting failure.
        sharedPreferences.edit().putString(key, value).apply()
    }


    fun getInt(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }


    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    fun putFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }
}
