/*
 * Runs the onboarding screen: when its view is created it saves the onboarding flag as true and
 * fills a pager with four feature pages, and it wires the done, next and skip buttons to one
 * shared click listener type. It also shows an interstitial ad held by an AdViewModel shared with
 * the activity, and moves on to the translate screen once that ad appears on screen.
 */
package com.pelrebex.all.language.translator.views.onboardscreen

import ads.AdViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.FragmentOnBoardBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.launch
import onboarding.NavButtonClickListener
import onboarding.PageChangeListener
import onboarding.ViewPagerAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import preferences.DictionaryRepository
import preferences.PreferenceKeys
import utils.ActivityHelper

class OnBoardFragment : Fragment() {
    private var _binding: FragmentOnBoardBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used after onCreateView has set it.
     */
    private val binding get() = _binding!!
    private val settings: DictionaryRepository by inject()

    companion object {
        private const val START_PAGE = 0 // start point of the viewpager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentOnBoardBinding.bind(
            inflater.inflate(
                R.layout.fragment_on_board,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (context != null){
            "doneBtnID 123 ${viewModel.interstitialAd}".log()
        }
        // Saves the flag as soon as the view is created, before the user presses any button.
        lifecycleScope.launch {
            settings.put(PreferenceKeys.onBoardKey, true)
        }
        // The explicit indices 0 to 3 match the order of insertion, so they are also the order in
        // which the pages appear.
        val list: MutableList<ViewPagerModel> = ArrayList()
        list.add(
            START_PAGE, ViewPagerModel(
                "Camera Translator",
                "Use a camera for instant translate",
                R.drawable.camera_onboard_screen
            )
        )
        list.add(
            1, ViewPagerModel(
                "Voice Translator",
                "Translate your voice",
                R.drawable.conversation_onboard_screen
            )
        )
        list.add(
            2, ViewPagerModel(
                "Dictionary & Translator",
                "A powerful translator & dictionary",
                R.drawable.translator_onboard_screen
            )
        )
        list.add(
            3, ViewPagerModel(
                "Clipboard Translator",
                "Copy text translate from anywhere",
                R.drawable.clipboard_onboard_screen
            )
        )
        // The adapter is set only while the fragment is attached to a context; otherwise the pager
        // stays empty.
        context?.let { context ->
            val pagerAdapter = ViewPagerAdapter(context, list)
            binding.viewPager2.adapter = pagerAdapter
        }
        binding.viewPager2.addOnPageChangeListener(PageChangeListener(this))
        binding.dotIndicators.setViewPager(binding.viewPager2)
        // All three buttons share one listener class, and the integer tells them apart: done
        // passes 1, next 0 and skip 2.
        binding.doneBtnID.setOnClickListener(NavButtonClickListener(this, 1))
        binding.nextBtnID.setOnClickListener(NavButtonClickListener(this, 0))
        binding.skipBtnID.setOnClickListener(NavButtonClickListener(this, 2))
    }

    /**
     * Scoped to the activity through sharedViewModel, so an ad loaded on another screen is visible
     * here.
     */
    val viewModel: AdViewModel by sharedViewModel()

    /**
     * Does nothing if the fragment has no activity or the view model holds no loaded ad.
     */
    fun showInterstitialAd() {
        activity?.let {activity->
            viewModel.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Drops the failed ad so the same instance is not used again.
                    viewModel.interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    // Navigates as soon as the ad is shown, so the translate screen is already
                    // underneath when the ad is closed.
                    findNavController().navigate(R.id.action_onBoardFragment_to_translateFragment)
                    ActivityHelper.logEvent(activity,"onAdShowedFullScreenContent")
                }

                override fun onAdDismissedFullScreenContent() {
                    "onAdDismissedFullScreenContent".log()
                    // Clears the ad after it is dismissed so it cannot be shown a second time.
                    viewModel.interstitialAd = null
                }

                override fun onAdImpression() {
                    ActivityHelper.logEvent(activity,"onAdImpression")
                }

                override fun onAdClicked() {
                    ActivityHelper.logEvent(activity,"onAdClicked")
                }
            }
            // Skips showing the ad when the activity is already finishing.
            if (!activity.isFinishing) {
                viewModel.interstitialAd?.show(activity)
            }
        }

    }
}
