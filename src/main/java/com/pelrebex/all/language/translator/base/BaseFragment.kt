/*
 * Base fragment for view-binding screens. The binding is inflated in onCreateView and cleared in
 * onDestroyView, and the status bar is styled on each view creation. The fragment exposes four
 * view models shared with the host activity and a lazily injected TinyDB. Speech recognition goes
 * through a launcher registered in onCreate, and each displaySpeechRecognizer call stores the
 * callback that a successful result invokes.
 */
package com.pelrebex.all.language.translator.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelrebex.all.language.translator.extensions.statusBarColor
import com.pelrebex.all.language.translator.firebase.remoteconfig.RemoteViewModel
import com.pelrebex.all.language.translator.inapppurchase.PurchaseViewModel
import com.pelrebex.all.language.translator.preferences.PreferencesViewModel
import com.pelrebex.all.language.translator.preferences.TinyDB
import com.pelrebex.all.language.translator.viewmodel.HomeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseFragment<VB : ViewBinding> : Fragment() {


    /**
     * Passed with statusBarContentColor to statusBarColor each time the view is created.
     */
    abstract val setStatusBarColor: Int

    abstract val statusBarContentColor: Boolean

    private var _binding: VB? = null

    /**
     * Null before onCreateView and after onDestroyView, so callers must handle null.
     */
    val binding get() = _binding

    /**
     * Scoped to the host activity, so sibling fragments get the same instance.
     */
    val purchaseViewModel: PurchaseViewModel by sharedViewModel()

    val preferencesViewModel: PreferencesViewModel by sharedViewModel()

    val homeViewModel: HomeViewModel by sharedViewModel()

    val remoteViewModel: RemoteViewModel by sharedViewModel()

    private var speechRecognizerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Only the latest callback is kept, so a second request made before a result arrives replaces
     * the first.
     */
    private var onSpeechResult: ((String) -> Unit)? = null


    protected abstract val bindingInflater: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because AndroidX requires launchers to be registered
        // before the fragment is started.
        speechRecognizerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Takes the top recognition result and falls back to an empty string when data
                    // or the list is missing. A cancelled result skips the callback.
                    val spokenText =
                        data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
                            .orEmpty()
                    onSpeechResult?.invoke(spokenText)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        activity?.let { it.statusBarColor(setStatusBarColor, statusBarContentColor) }

        _binding = bindingInflater.invoke(inflater)

        return binding?.root
    }

    fun displaySpeechRecognizer(
        inputLangCode : String,
        onResult: (String) -> Unit
    ) {
        this.onSpeechResult = onResult
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLangCode)
        }
        // Checks if a Speech app is installed on the device.
        if (context?.let { intent.resolveActivity(it.packageManager) } != null) {
            speechRecognizerLauncher?.launch(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after the view is destroyed while the fragment
        // lives on.
        _binding = null
    }

    override fun onDestroy() {
        // Clears the launcher and the stored callback, which may capture fragment state.
        speechRecognizerLauncher = null
        onSpeechResult = null
        super.onDestroy()
    }

    /**
     * Resolved from Koin on first access.
     */
    val tinyDB : TinyDB by inject()
}
