/*
 * Runs the launch screen. A new user sees a get-started button and privacy text. A returning user
 * goes through a consent check, an optional interstitial ad load and a countdown, then moves to
 * the purchase or home screen. The flags isRequestConsentForm, isRequestResponse and isSplashPause
 * stop consent and ad requests from overlapping and stop navigation while paused. The countdown
 * ends early once an ad is held or the user has purchased. Pausing cancels the timer, and resuming
 * runs the consent check again so the flow restarts.
 */
package com.pelrebex.all.language.translator.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentSplashBinding
import com.pelrebex.all.language.translator.extensions.consentForm
import com.pelrebex.all.language.translator.extensions.fragmentAlive
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.utils.privacyLink
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber
import java.util.Calendar

class SplashFragment : BaseFragment<FragmentSplashBinding>() {
    private var countTimer: CountDownTimer? = null

    private var interstitialSplashAd: InterstitialAd? = null

    /**
     * Set in onPause. The delayed post in onFinish checks it so nothing happens while paused, and
     * onResume checks it to restart the flow.
     */
    private var isSplashPause = false


    override val setStatusBarColor: Int get() = R.color.splash_status_bar_color

    override val statusBarContentColor: Boolean get() = false

    override val bindingInflater: (LayoutInflater) -> FragmentSplashBinding get() =
        FragmentSplashBinding::inflate


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnListener()
        checkConsentForm()

    }

    private fun btnListener(){
      binding?.apply {

          privacyText.setOnClickListener {
              context?.privacyLink()
          }
          getStartedButton.setOnClickListener {
              getStartedBtnShow(false)
              // The flag is stored before checkConsentForm runs again, so that call goes ahead
              // instead of showing the button again.
              preferencesViewModel.putGetStarted(true)
              checkConsentForm()
          }
      }
    }

    private fun showPrivacyScreen() {
        val navDestination = findNavController().currentDestination
        if (navDestination?.id == R.id.splashFragment) {
            findNavController().navigate(R.id.action_splashFragment_to_privacyPolicyFragment)
        }
    }

    /**
     * True while a consent form request is pending, which blocks a second request. It is cleared
     * only inside the callback, and only if the fragment is still alive.
     */
    var isRequestConsentForm = false
    /**
     * Picks the path. With network and no subscription, the consent form is requested once if not
     * yet done, then startedBtnStatus runs. Otherwise a returning user gets a short wait and a new
     * user sees get-started. Nothing happens while detached.
     */
    private fun checkConsentForm() {
        Timber.d("splash checkConsentForm()")
         if (context != null) {
             if (validUserToShowAd()) {
                 if (!preferencesViewModel.getCheckConsentForm()) {
                     if (!isRequestConsentForm) {
                         isRequestConsentForm = true
                         activity?.let { act ->
                             act.consentForm { canRequest ->
                                 fragmentAlive {
                                     isRequestConsentForm = false
                                     preferencesViewModel.putConsentForm(canRequest)
                                     startedBtnStatus()
                                 }
                             }
                         }
                     }

                 }else{
                     startedBtnStatus()
                 }
             } else {
                 if (preferencesViewModel.getCheckGetStarted()) {
                     // Offline or subscribed users get a 1500 ms countdown with no ad request,
                     // then navigation.
                     startSplashDelayTime(1500)
                 }else{
                     getStartedBtnShow(true)
                 }
             }
         }
    }

    /**
     * For users past get-started, this hides the button, starts an ad load and waits up to 15000
     * ms. Ticks come every 1000 ms, so an ad that loads at 3.2 s is seen at the 4 s tick.
     * Navigation or the ad then follows 1500 ms later.
     */
    fun startedBtnStatus(){
        if (preferencesViewModel.getCheckGetStarted()) {
            getStartedBtnShow(false)
            splashIntAdRequest()
            startSplashDelayTime(15000)
        }else{
            getStartedBtnShow(true)
        }
    }

    /**
     * With true, the progress bar is hidden and the button and privacy text are shown with their
     * links clickable. With false, the progress bar is shown, the button and privacy text are
     * hidden, and the ad container is shown for ad-eligible users.
     */
    private fun getStartedBtnShow(isGetStarted: Boolean) {
        binding?.apply {
            if (isGetStarted) {
                myProgressBar.visibility = View.INVISIBLE
                getStartedButton.visibility = View.VISIBLE
                privacyDescription.visibility = View.VISIBLE
                privacyText.visibility = View.VISIBLE
                privacyText.movementMethod = LinkMovementMethod.getInstance()
            } else {
                if (validUserToShowAd())
                    containAd.visibility = View.VISIBLE
                myProgressBar.visibility = View.VISIBLE
                getStartedButton.visibility = View.INVISIBLE
                privacyDescription.visibility = View.INVISIBLE
                privacyText.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * True only with network and no subscription. A missing context counts as no network.
     */
    private fun validUserToShowAd(): Boolean {
        val network = context?.isNetworkAvailable() ?: false
        val premiumUser = purchaseViewModel.isSubscribeUser()
        Timber.d("splash isShowAdToUser->  network=$network premiumUser=$premiumUser")
        return network && !premiumUser
    }


    private fun startSplashDelayTime(delay: Int) {
        // The delay is in milliseconds with a 1000 ms tick, so 15000 gives about 15 ticks unless
        // ended early.
        countTimer = object : CountDownTimer(delay.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Timber.d("splash onTick->  network=$interstitialSplashAd premiumUser=${purchaseViewModel.isPurchaseUser()}")
                // Finish early once an ad is ready or no ad is needed
                if (interstitialSplashAd != null || purchaseViewModel.isPurchaseUser()) {
                    // Calling onFinish directly cancels countTimer, so no further ticks or
                    // automatic finish follow.
                    onFinish()
                }
            }

            override fun onFinish() {
                countTimer?.cancel()
                // The ad or navigation comes 1500 ms after the timer ends. It is skipped if the
                // fragment paused in the meantime, and onResume then restarts the flow.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isSplashPause) {
                        Timber.d("splash onFinish->  network=$interstitialSplashAd premiumUser=${purchaseViewModel.isPurchaseUser()}")
                        // The ad is shown only when one has loaded and the user has not purchased.
                        // Otherwise the app goes straight to the next screen.
                        if (interstitialSplashAd != null && !purchaseViewModel.isPurchaseUser()) {
                            splashIntAdShow()
                        } else {
                            navigateScreen()
                        }
                    }
                }, 1500)
            }
        }.start()
    }



    /**
     * True while an ad load is in flight. Both load callbacks reset it, so a later call can retry
     * after a failure.
     */
    private var isRequestResponse: Boolean = false

    private fun splashIntAdRequest() {
        context?.let {
            // The request is skipped when an ad is already held, a load is in flight, or the user
            // has purchased.
            if (interstitialSplashAd == null && !isRequestResponse && !purchaseViewModel.isPurchaseUser()) {
                isRequestResponse = true
                InterstitialAd.load(
                    it, it.getString(R.string.splash_interstitial_ad), AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            isRequestResponse = false
                            adLogs(
                                "adLogs", "splash-> Int Ad onAdFailedToLoad"
                            )
                            interstitialSplashAd = null
                        }

                        override fun onAdLoaded(ad: InterstitialAd) {
                            context?.adToast("splash IntAd loaded")
                            adLogs("adLogs", "splash-> Int Ad onAdLoaded")
                            isRequestResponse = false
                            interstitialSplashAd = ad
                        }
                    })
            }
        }
    }


    /**
     * The callbacks are installed before show. The app navigates when the ad appears rather than
     * when it is dismissed, so the next screen is already underneath. A failed show clears the ad
     * and navigates. The ad is shown only if the activity is live and the fragment is resumed.
     */
    private fun splashIntAdShow() {
        activity?.let { act ->
            interstitialSplashAd?.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        interstitialSplashAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        navigateScreen()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialSplashAd = null
                        navigateScreen()
                    }
                }
            }
            if (!act.isFinishing && !act.isDestroyed && isResumed) {
                interstitialSplashAd?.show(act)
            }
        }
    }

    /**
     * Navigates only while the current destination is still splash, so a second call, for example
     * after the ad has shown, does nothing. Ad-eligible users go to the purchase screen when
     * isShowPremiumAfter24HoursCompleted allows it, and that time is recorded.
     */
    private fun navigateScreen() {
        if (context != null) {
            val navDestination = findNavController().currentDestination
            if (navDestination?.id == R.id.splashFragment) {
                if (validUserToShowAd() && isShowPremiumAfter24HoursCompleted()) {
                    preferencesViewModel.isUserFromSplash = true
                    preferencesViewModel.putPremiumTimeToShowAfterSplash(Calendar.getInstance().timeInMillis)
                    findNavController().navigate(R.id.action_splashFragment_to_purchaseFragment)
                } else {
                    findNavController().navigate(R.id.action_splashFragment_to_homesFragment)
                }
            }
        }
    }

    private fun isShowPremiumAfter24HoursCompleted(): Boolean {
        val savedTimeForShow24HoursCompleted = preferencesViewModel.getCheck24HoursCompleted()
        val currentTime = Calendar.getInstance().timeInMillis
        val after24Hours = 24 * 60 * 60 * 1000
        // Example: a saved value of 0 gives true. Saved at 10:00 yesterday with now at 09:00 gives
        // 82,800,000 ms, which is under 86,400,000, so false. The Int constant fits without
        // overflow.
        return (currentTime - savedTimeForShow24HoursCompleted >= after24Hours) || savedTimeForShow24HoursCompleted == 0L
    }




    override fun onPause() {
        isSplashPause = true
        // Cancelling stops onFinish from firing. A runnable already posted still runs but sees
        // isSplashPause and does nothing.
        countTimer?.cancel()
        super.onPause()
    }

    override fun onResume() {
        // The check runs again only after a real pause. The first resume is skipped because
        // onViewCreated already started the flow.
        if (isSplashPause) {
            isSplashPause = false
            checkConsentForm()
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels the countdown and drops the held ad so neither outlives the fragment.
        countTimer?.cancel()
        if(interstitialSplashAd!=null){
            interstitialSplashAd = null
        }
        super.onDestroy()
    }

}
