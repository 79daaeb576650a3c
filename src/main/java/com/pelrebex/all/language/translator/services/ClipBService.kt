/*
 * Runs as a foreground service that watches the system clipboard and opens ClipboardActivity with
 * each newly copied text. onCreate registers the clip listener. onStartCommand posts the ongoing
 * notification: tapping it opens HostActivity, and its action button sends a broadcast to
 * ActionReceiver. onDestroy removes the listener. The listener skips text while
 * ClipboardConstants.CLIPBOARD_KEY is true.
 */
package com.pelrebex.all.language.translator.services

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.clipboard.ClipboardActivity
import com.pelrebex.all.language.translator.clipboard.ClipboardConstants
import com.pelrebex.all.language.translator.receiver.ActionReceiver

class ClipBService : Service() {

    /**
     * Set in onCreate and kept so that onDestroy can remove the same listener.
     */
    private var clipboardManager: ClipboardManager? = null
    private val CHANNEL_ID = "ForegroundServiceChannel"
    override fun onCreate() {
        super.onCreate()
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // primaryChangeListener is declared below, but as a property it is set during
        // construction, before onCreate runs, so it is not null here.
        clipboardManager!!.addPrimaryClipChangedListener(primaryChangeListener)
    }

    private val primaryChangeListener = object : ClipboardManager.OnPrimaryClipChangedListener {
        override fun onPrimaryClipChanged() {

            // Asks the ActivityManager on each clipboard change whether this service class is
            // running before doing anything.
            if (isMyServiceRunning(ClipBService::class.java)) {
                // Only the first item of the clip is read, and clips without text give null and
                // are ignored.
                val text = clipboardManager?.primaryClip?.getItemAt(0)?.text?.toString()
                if (text != null) {
                    if (!ClipboardConstants.CLIPBOARD_KEY) {
                        clipBoard(text)
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Channels and the full notification exist only from API 26 (O), and older versions fall
        // back to the bare Notification() below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            // Create an explicit intent for an Activity in your app
            val hostIntent = Intent(this, HostActivity::class.java)
            val actionIntent = Intent(this, ActionReceiver::class.java)
            actionIntent.putExtra(
                getString(R.string.intent_action),
                getString(R.string.action_name)
            )
            // From API 31 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is used
            // there. Earlier versions use FLAG_ONE_SHOT, which lets the intent fire only once.
            val mutabalityBackgroundAction =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
            // Both PendingIntents use request code 0 without clashing, because one is a broadcast
            // and the other an activity.
            val permissionClipActionIntent =
                PendingIntent.getBroadcast(this, 0, actionIntent, mutabalityBackgroundAction)
            val mutabalityBasedOnOS =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
            val pendingIntent = PendingIntent.getActivity(this, 0, hostIntent, mutabalityBasedOnOS)

            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.translaotr_icon)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setShowWhen(false)
                .setContentTitle("Tap to translate")
                .addAction(
                    R.drawable.ic_share_app_icon,
                    getString(R.string.action_text),
                    permissionClipActionIntent
                )
                .build()
            // Both branches use notification id 1, so a restart replaces the ongoing notification
            // instead of adding another.
            startForeground(1, notification)
        } else {
            startForeground(1, Notification())
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH can show the notification as heads-up. A channel's importance is
            // fixed once it is created, so changing it here needs a new channel id.
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_HIGH
            )

            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }
    }


    override fun onBind(intent: Intent?): IBinder {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener, so clipboard changes stop launching ClipboardActivity once the
        // service ends.
        clipboardManager?.removePrimaryClipChangedListener(primaryChangeListener)
        stopSelf()
        stopForeground(true)
    }

    private fun clipBoard(text: String) {
        Intent(applicationContext, ClipboardActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
            // clears the target task before the activity launches.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The copied text travels under "CopyTextKey", so the receiving activity must read the
            // same key.
            this.putExtra("CopyTextKey", text)
            startActivity(this)
        }
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // From API 26, getRunningServices reports only the caller's own services, which still
        // covers this check, and Int.MAX_VALUE sets no practical limit on the list.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            // Compares fully qualified class names.
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
