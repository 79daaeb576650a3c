/*
 * Handles a broadcast that, when its "action" extra equals "actionName", marks the service as off
 * in TinyDB and stops ClipBService. On every broadcast it then asks the system to close open
 * system dialogs.
 */
package com.pelrebex.all.language.translator.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelrebex.all.language.translator.preferences.PreferencesKey
import com.pelrebex.all.language.translator.preferences.TinyDB
import com.pelrebex.all.language.translator.services.ClipBService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class ActionReceiver : BroadcastReceiver() {
    private val tinyDB: TinyDB by KoinJavaComponent.inject(TinyDB::class.java)
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.getStringExtra("action")
        if (action == "actionName") {
            closeClipboard()
            context?.stopService(Intent(context, ClipBService::class.java))
        }

        context?.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

    private fun closeClipboard() {
        // Runs in a new IO scope, so onReceive returns without waiting for the flag to be written.
        CoroutineScope(Dispatchers.IO).launch {
            tinyDB.putBoolean(PreferencesKey.SERVICE_STATUS, false)
        }
    }
}
