/*
 * Drives the settings screen with Robolectric, starting each test at home and reaching settings
 * through openSettings, then clicking rows and checking the navigation destination, the intents
 * sent out and the latest toast. Outgoing intents are read through nextStarted, which takes them
 * off the shadow activity's queue in the order they were started. Each check therefore consumes
 * one intent, and a later null means nothing more was sent. The rate dialog tests send synthetic
 * touches to the star view through drag, which turns ratings into x positions across its width.
 */
package com.pelrebex.all.language.translator.splash

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.customeviews.DragRatingView
import com.pelrebex.all.language.translator.history.ShowTranslationType
import com.pelrebex.all.language.translator.inapppurchase.PurchaseConstant
import com.pelrebex.all.language.translator.inapppurchase.PurchaseTest
import com.pelrebex.all.language.translator.multitranslation.LanguageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings, reached from home's settings icon: each row, the version, the rate dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun tearDown() {
        // Clears the global Koin context after each test, so the next test's app start does not
        // meet the context this one left.
        stopKoin()
    }

    /**
     * Fails at once unless the settings icon led to settingFragment, so every test begins on a
     * checked screen; online is passed on to TestApp.startAtHome.
     */
    private fun openSettings(online: Boolean = true): HostActivity {
        val activity = TestApp.startAtHome(online).get()
        activity.findViewById<View>(R.id.homeSettingImageView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.settingFragment, TestApp.nav(activity).currentDestination?.id)
        return activity
    }

    private fun click(activity: HostActivity, id: Int) {
        // Every click is followed by TestApp.idle(1) before anything is read, so the checks run
        // after that step.
        activity.findViewById<View>(id).performClick()
        TestApp.idle(1)
    }

    /** The next intent the app sent out (home's notification permission request aside). */
    private fun nextStarted(activity: HostActivity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /** The intent inside a chooser. */
    private fun chosen(intent: Intent?): Intent {
        assertEquals(Intent.ACTION_CHOOSER, intent?.action)
        // The wrapped intent is read from EXTRA_INTENT, and a chooser without one ends the test
        // with a NullPointerException.
        return intent!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun showsVersionAndOpensOfflineLanguagesAndHistory() {
        val activity = openSettings()
        assertEquals("Version 12.1.8", activity.findViewById<TextView>(R.id.versionTextView).text.toString())
        assertTrue(activity.findViewById<View>(R.id.premiumView).isShown)

        click(activity, R.id.offlineView)
        val nav = TestApp.nav(activity)
        assertEquals(R.id.selectedLanguageFragment, nav.currentDestination?.id)
        assertEquals(LanguageType.OFFLINE_LANGUAGE, (TestApp.current(activity) as BaseFragment<*>).homeViewModel.splitLangType)

        // navigateUp returns to settings first, because the next row is looked up on the settings
        // screen.
        nav.navigateUp(); TestApp.idle(1)
        click(activity, R.id.historyView)
        assertEquals(R.id.historyFragment, nav.currentDestination?.id)
        assertEquals(ShowTranslationType.HISTORY_TRANSLATION, (TestApp.current(activity) as BaseFragment<*>).homeViewModel.isShowTranslation)

        nav.navigateUp(); TestApp.idle(1)
        click(activity, R.id.settingBackImageView)
        assertEquals(R.id.homesFragment, nav.currentDestination?.id)
    }

    @Test
    fun rowsThatLeaveTheAppSendTheirIntents() {
        val activity = openSettings()

        click(activity, R.id.updateView)
        val store = nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)

        click(activity, R.id.shareView)
        val share = chosen(nextStarted(activity))
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://share.example/translator"))

        click(activity, R.id.feedbackView)
        val mail = chosen(nextStarted(activity))
        assertEquals("com.google.android.gm", mail.`package`)
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        click(activity, R.id.moreAppsView)
        assertEquals("https://play.google.com/store/search?q=pub:SamplePublisher", nextStarted(activity)!!.dataString)

        click(activity, R.id.privacyView)
        assertEquals("https://privacy.example/home", nextStarted(activity)!!.dataString)
    }

    @Test
    fun premiumRowOpensThePlansOnlyOnlineAndForAnUnpaidUser() {
        val activity = openSettings()
        click(activity, R.id.premiumView)
        assertEquals(R.id.purchaseFragment, TestApp.nav(activity).currentDestination?.id)
        // Back from the plans screen returns to settings, so premiumView can be clicked again.
        activity.onBackPressed(); TestApp.idle(1)

        // Offline, the click only shows a toast; going online again before the purchase case
        // leaves the purchase as the only reason for its toast.
        TestApp.setOnline(false)
        click(activity, R.id.premiumView)
        assertEquals("Network error", ShadowToast.getTextOfLatestToast())
        TestApp.setOnline(true)

        // a purchase billing reports while the screen is open
        PurchaseTest.billingReports(PurchaseTest.purchase(PurchaseConstant.PRODUCT_KEY_YEARLY, acknowledged = true))
        click(activity, R.id.premiumView)
        assertEquals("You have already purchased", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.settingFragment, TestApp.nav(activity).currentDestination?.id)
    }

    private fun openRateDialog(activity: HostActivity): Dialog {
        click(activity, R.id.rateView)
        // getLatestDialog is the dialog shown most recently, so each call gets the dialog opened
        // by its own click.
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    /** Puts a finger on the stars at the first rating, drags through the others and lifts. */
    private fun drag(dialog: Dialog, vararg ratings: Float) {
        val view = dialog.findViewById<DragRatingView>(R.id.rateusID)
        val space = view.resources.getDimension(R.dimen.space_small)
        // Five stars of width star with four gaps of space fill the width; for example width 500
        // and space 10 give unit 102 and star 92. Then x(5) = 408 + 69 = 477, inside star 5 (408
        // to 500), and x(3.5) = 306 + 23 = 329, in the left part of star 4 (306 to 398).
        val unit = (view.width + space) / 5
        val star = unit - space
        // a whole rating n is the right part of star n, n.5 the left part of star n + 1
        fun x(rating: Float) = if (rating % 1f == 0f) (rating - 1) * unit + star * 0.75f else (rating - 0.5f) * unit + star * 0.25f
        val time = SystemClock.uptimeMillis()
        ratings.forEachIndexed { i, rating ->
            val action = when (i) {
                // Index 0 is matched before the last index, so a single rating sends only
                // ACTION_DOWN and never lifts; that is why a tap passes the same rating twice.
                0 -> MotionEvent.ACTION_DOWN
                ratings.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            // All events share one down time, are 50 ms apart and sit on the vertical middle of
            // the view.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, action, x(rating), view.height / 2f, 0))
        }
        TestApp.idle(1)
    }

    @Test
    fun rateDialogTapOnTheFifthStarOpensTheStorePage() {
        val activity = openSettings()
        val dialog = openRateDialog(activity)
        drag(dialog, 5f, 5f)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", nextStarted(activity)!!.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rateDialogDragSendsFeedbackWithTheRating() {
        val activity = openSettings()
        val dialog = openRateDialog(activity)
        // Only the rating under the finger when it lifts counts: 1 and 4 are passed over, so the
        // mail ends with rating 2.
        drag(dialog, 1f, 4f, 2f)
        val mail = chosen(nextStarted(activity))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("User rating: 2"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun ratingOfFourOrMoreGoesToTheStoreLessToFeedbackAndLaterJustCloses() {
        val activity = openSettings()
        drag(openRateDialog(activity), 4f, 4f)
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity)!!.action)
        // 3.5 stars is truncated to 3
        drag(openRateDialog(activity), 3.5f, 3.5f)
        assertTrue(chosen(nextStarted(activity)).getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("User rating: 3"))

        val dialog = openRateDialog(activity)
        dialog.findViewById<View>(R.id.latterBtn).performClick()
        TestApp.idle(1)
        assertFalse(dialog.isShowing)
        // Null means the Later button started nothing, because the intents of the first two
        // dialogs were already taken.
        assertNull(nextStarted(activity))
    }
}
