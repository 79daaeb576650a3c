/*
 * Mixed extensions for sharing and copying text, checking connectivity, showing snackbars, setting
 * view visibility, formatting history timestamps, guarding callbacks on live activities and
 * fragments, and speaking text aloud. Most of these are stateless wrappers over platform services.
 * Text-to-speech is the exception: one file-level TextToSpeech instance is shared by ttsSpeak,
 * stopTTSpeak and shutDownTTSSpeak. It is created on the first ttsSpeak and is released only by
 * shutDownTTSSpeak.
 */
package com.pelrebex.all.language.translator.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.pelrebex.all.language.translator.BuildConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Wraps a plain-text send intent in a chooser with a fixed subject and title, so the user picks
 * the target app.
 */
fun Context.shareText(text: String) {
    val share = Intent(Intent.ACTION_SEND)
    share.type = "text/plain"
    share.putExtra(Intent.EXTRA_SUBJECT, "Subject from my application")
    share.putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(share, "Share Via"))
}
/**
 * The confirmation toast is shown even when the clipboard service is null and nothing was copied.
 */
fun Context.copyText(text: String) {
    val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clipData = ClipData.newPlainText("16842753", text)
    clipBoard?.setPrimaryClip(clipData)
    Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show()
}
/**
 * On Q and later, the active network counts as available only if it reports cellular, Wi-Fi or
 * Ethernet transport, so other transports return false. Earlier versions rely on the NetworkInfo
 * connected flag.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        ) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
        return activeNetworkInfo.isConnected
    }
}
fun View.snackBar(message: String) {
    val snackBar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    snackBar.show()
}
/**
 * A shorter alias that shows the same long snackbar.
 */
fun View.snack(message: String) = snackBar(message)

fun View.visible() {
    visibility = View.VISIBLE
}
fun View.gone() {
    visibility = View.GONE
}
/**
 * Hides the view but keeps its layout space, unlike gone.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}
fun ImageView.loadImageResource(@DrawableRes resId: Int) {
    setImageResource(resId)
}
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
fun View.setBackgroundWithResource(resId: Int) {
    setBackgroundResource(resId)
}
/**
 * Works like Activity.showKeyboard but takes the input method service from the view's own context.
 */
fun View.requestFocusWithKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
/**
 * True while the soft keyboard is shown over this view's window.
 */
val View.keyboardIsVisible: Boolean
    get() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true

/**
 * Ad events are toasted in debug builds only.
 */
fun Context.adToast(message: String) {
    if (BuildConfig.DEBUG) showToast(message)
}
/**
 * This and testLogs both log at debug level in every build, unlike adToast, which is limited to
 * debug builds.
 */
fun adLogs(tag: String, message: String) {
    Log.d(tag, message)
}
fun testLogs(tag: String, message: String) {
    Log.d(tag, message)
}

/**
 * Compares only year, month and day of month. If today is day 10, a timestamp on day 11 gets
 * "Tomorrow, ", day 10 gets "Today, " and day 9 gets "Yesterday, ". Any other day in the same
 * month gets no prefix. Because the comparison stays inside one month, the last day of the
 * previous month shows with no prefix.
 */
fun Long.historyDate(): String {
    val currentTime = Calendar.getInstance()
    val historyDateTime = Calendar.getInstance()
    historyDateTime.timeInMillis = this
    val dateTime = if (historyDateTime.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
        if (historyDateTime.get(Calendar.MONTH) == currentTime.get(Calendar.MONTH)) {
            if (historyDateTime.get(Calendar.DAY_OF_MONTH) - currentTime.get(Calendar.DAY_OF_MONTH) == 1) {
                "Tomorrow, ".plus(SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date(this)))
            }
            else {
                if (currentTime.get(Calendar.DAY_OF_MONTH) == historyDateTime.get(Calendar.DAY_OF_MONTH)) {
                    "Today, ".plus(SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date(this)))
                }
                else if (currentTime.get(Calendar.DAY_OF_MONTH) - historyDateTime.get(Calendar.DAY_OF_MONTH) == 1) {
                    "Yesterday, ".plus(SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date(this)))
                }
                else {
                    SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date(this))
                }
            }
        } else {
           SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date(this))
        }
    }
    else {
        // Timestamps from other years use "dd", so day 5 prints as 05, while same-year dates use
        // "d" and print 5.
        SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(Date(this))
    }
    return dateTime
}
/**
 * Runs the callback only while the activity is neither finishing nor destroyed. Exceptions thrown
 * by the callback itself are also caught and printed.
 */
fun Activity.isActivityAlive(callBack: (Activity) -> Unit) {
    try {
        if (!isFinishing && !isDestroyed){
            callBack.invoke(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Requires the fragment to be added and not detached and to have a non-null activity, and then
 * applies the activity liveness check.
 */
fun Fragment.isAlive(callBack: (Activity) -> Unit) {
    if (isAdded && !isDetached) {
        this.activity?.isActivityAlive { activity ->
            callBack.invoke(activity)
        }
    }
}

/**
 * Created with the activity from the first ttsSpeak call, and that instance stays in use by later
 * calls until shutDownTTSSpeak sets this back to null.
 */
private var textToSpeech: TextToSpeech? = null

/**
 * On the first call, speech starts only inside the init callback, and only if the engine reports
 * SUCCESS. If init fails, the instance stays non-null and later calls speak through it directly.
 * The progress listener is replaced on every call, so only the latest callback gets events, and
 * onError forwards nothing, so ttsDone is not called when an error occurs.
 */
fun Activity.ttsSpeak(text: String, langCode: String, textToSpeechCallBack: TextToSpeechCallBack) {
    if (textToSpeech == null)
        textToSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS)
                startTTSSpeak(text, langCode)
        }
    else
        startTTSSpeak(text, langCode)
    textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {
            textToSpeechCallBack.ttsStart()
        }
        override fun onDone(utteranceId: String) {
            textToSpeechCallBack.ttsDone()
        }
        override fun onError(utteranceId: String) {
            //Do Nothing
        }
    })
}

/**
 * Stops any current utterance, builds the locale from the bare language code, and speaks at 0.8
 * pitch and rate, below the normal 1.0. QUEUE_FLUSH drops anything still queued.
 */
private fun startTTSSpeak(speakText: String, langCode: String) {
    textToSpeech?.stop()
    val locale = Locale(langCode)
    textToSpeech?.setLanguage(locale)
    textToSpeech?.setPitch(0.8f)
    textToSpeech?.setSpeechRate(0.8f)
    textToSpeech?.speak(speakText, TextToSpeech.QUEUE_FLUSH, null,
        TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED)
}
/**
 * Does nothing when no engine exists or nothing is being spoken.
 */
fun stopTTSpeak() {
    if (textToSpeech != null && textToSpeech?.isSpeaking == true)
        textToSpeech?.stop()
}
/**
 * Stops any speech and shuts the engine down, so the next ttsSpeak creates a new one.
 */
fun shutDownTTSSpeak() {
    if (textToSpeech != null) {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
    }
}

/**
 * Returns the current music stream volume index on the device's scale, which is 0 when muted.
 */
fun Activity.mediaVolume(): Int {
    val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audio.getStreamVolume(AudioManager.STREAM_MUSIC)
}
/**
 * Returns null for a null context, a missing clipboard or an empty clip. Only the first clip item
 * is read, and an item without text gives null.
 */
fun Context?.getClipboardText(): String? {
    val clipboard = this?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clipData = clipboard?.primaryClip
    return clipData?.getItemAt(0)?.text?.toString()
}
