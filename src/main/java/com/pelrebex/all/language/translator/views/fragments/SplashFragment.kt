/*
 * Shows a splash screen whose progress bar fills over a fixed wait, then routes the user onward.
 * When the device is online it also starts loading an interstitial ad and doubles the wait. When
 * the wait ends, the fragment either shows the interstitial held by the shared AdViewModel or
 * navigates straight on. onPause cancels the pending route and onResume restarts a fresh 4-second
 * wait.
 */
package com.pelrebex.all.language.translator.views.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import ads.SplashAdContentCallback
import ads.SplashAdLoadCallback
import data.DictionaryRepository
import data.PreferenceKeys
import databinding.FragmentSplashBinding
import utils.ActivityHelper
import viewmodels.AdViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment() {

    companion object {
        const val NO_FLAGS = 0
    }

    private var binding: FragmentSplashBinding? = null
    /**
     * Scoped to the host activity rather than this fragment, so the interstitial ad it holds is
     * shared by every fragment of that activity.
     */
    private val viewModel: AdViewModel by viewModel(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })

    private val prefs: DictionaryRepository by inject()
    private var splashJob: Job? = null
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Set by onPause and cleared by onResume; the delayed routing step also checks it so nothing
     * navigates while the screen is not in front.
     */
    private var paused = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_splash, container, false)

        // Every child view is required; the first missing one is reported by its resource name.
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        binding = FragmentSplashBinding(
            view as ConstraintLayout,
            requireChild<ImageView>(R.id.cartoonID),
            requireChild<Guideline>(R.id.guideline),
            requireChild<ImageView>(R.id.settingID),
            requireChild<TextView>(R.id.splashTextID),
            requireChild<ProgressBar>(R.id.splashprogressbar),
        )
        return binding!!.root

    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancelling the job stops the delayed routing from calling findNavController after the
        // view is gone.
        splashJob?.cancel()
        progressAnimator?.cancel()
    }


    override fun onPause() {
        super.onPause()
        paused = true
        splashJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            // Progress goes back to 0 because the animator created in startProgress runs from the
            // bar's current value up to 100.
            binding!!.splashprogressbar.progress = 0
            // restart the splash delay without loading another ad
            startProgress(4000L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context? = context
        // Base wait is 4000 ms; when online it becomes 4000 + 4000 = 8000 ms.
        var progressDuration = 4000L
        if (context != null && ActivityHelper.isOnline(context)) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            // loading interstitial ad in splash
            InterstitialAd.load(
                context,
                getString(R.string.interstitial_ad),
                adRequest,
                SplashAdLoadCallback(context, this)

            )
            // ad shows on top, 4sec more wait to show ads.
            progressDuration += 4000L
        }

        startProgress(progressDuration)
    }


    private fun startProgress(duration: Long) {
        binding!!.splashprogressbar.max = 100
        progressAnimator?.cancel()
        // With only one target value, the animator starts from the current progress, so after a
        // reset it moves from 0 to 100 over the whole duration.
        progressAnimator = ObjectAnimator.ofInt(binding!!.splashprogressbar, "progress", 100).setDuration(duration)
        progressAnimator?.start()

        splashJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(duration)
            // splashJob is reassigned to the main-thread job so a later onPause or onDestroyView
            // cancels this routing step as well as the delay.
            splashJob = lifecycleScope.launch(Dispatchers.Main) {
                // Routing runs only if the screen is not paused and the nav graph is still on the
                // splash destination, so it never navigates from another screen.
                if (!paused && findNavController().currentDestination?.id == R.id.splashFragment) {
                    if (prefs.getBoolean(PreferenceKeys.ONBOARDING_COMPLETED)) {
                        // If the view model has no interstitial, the elvis branch navigates
                        // straight to the translate screen; otherwise the ad is shown and
                        // SplashAdContentCallback receives its full-screen events.
                        viewModel.interstitialAd?.apply {
                            activity?.apply {
                                fullScreenContentCallback = SplashAdContentCallback(this, this@SplashFragment)
                                if (!isFinishing) show(this)
                            }
                        } ?: findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_translateFragment))
                    } else findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_onBoardFragment))
                }
            }
        }
    }
}
