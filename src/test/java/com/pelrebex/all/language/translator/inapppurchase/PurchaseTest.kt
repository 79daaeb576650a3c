/*
 * Drives the premium screen reached from home under Robolectric, using the app's own billing
 * client and Koin graph. openPremium clicks home's premium icon and asserts the destination, and
 * buy selects a plan, presses purchase and returns the newest toast. The companion helpers work on
 * the PurchaseClientWrapper held by Koin: billingReports feeds purchases through its update
 * listener, and billingLists adds ProductDetails, built from JSON by reflection, to its lazily
 * made product list. Koin's global context is stopped after each test.
 */
package com.pelrebex.all.language.translator.inapppurchase

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.HostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The premium screen from home's premium icon. Billing is the real client, which finds no Play
 * billing service here and answers BILLING_UNAVAILABLE: no prices, no purchases, the user is unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Defaults to a new activity started at home; a test that already holds one passes it in, so
     * the same screen and wrapper are reused. Fails at once if the click did not reach
     * purchaseFragment.
     */
    private fun openPremium(activity: HostActivity = TestApp.startAtHome().get()): HostActivity {
        activity.findViewById<View>(R.id.homePremiumImageView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.purchaseFragment, TestApp.nav(activity).currentDestination?.id)
        return activity
    }

    private fun shown(activity: HostActivity, id: Int) = activity.findViewById<View>(id).isShown

    private fun text(activity: HostActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Resource id the view's background drawable was inflated from, read through Robolectric's
     * shadow; it tells the selected plan apart from the others.
     */
    private fun background(activity: HostActivity, id: Int) =
        shadowOf(activity.findViewById<View>(id).background).createdFromResId

    /**
     * The toast queue is reset first so an earlier toast is not taken for this one. Null means the
     * click produced no toast, as for a listed product whose purchase flow never answers.
     */
    private fun buy(activity: HostActivity, plan: Int): String? {
        ShadowToast.reset()
        activity.findViewById<View>(plan).performClick()
        activity.findViewById<View>(R.id.purchaseBtn).performClick()
        TestApp.idle(1)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun premiumScreenShowsThePlansWaitsForPricesAndCloses() {
        val activity = openPremium()
        // All three plans are visible before any price is known.
        for (plan in listOf(R.id.planLifetime, R.id.planMonthly, R.id.planYearly)) assertTrue(shown(activity, plan))
        // billing is unavailable, so no price arrives and the spinners stay
        TestApp.idle(3)
        assertTrue(shown(activity, R.id.loadingLifeTime) && shown(activity, R.id.loadingMonthly) && shown(activity, R.id.loadingYearly))
        // Lifetime is the preselected plan until another is tapped.
        assertEquals(R.drawable.product_selected_plan_image, background(activity, R.id.planLifetime))
        assertEquals(R.drawable.product_un_selected_plang_image, background(activity, R.id.planMonthly))
        // nothing to buy: billing never listed the product
        assertEquals("Product not exist", buy(activity, R.id.planMonthly))
        // Tapping a plan moves the selection even though the purchase that follows fails.
        assertEquals(R.drawable.product_selected_plan_image, background(activity, R.id.planMonthly))
        assertEquals(R.drawable.product_un_selected_plang_image, background(activity, R.id.planLifetime))

        assertTrue(shown(activity, R.id.closeImageView))
        activity.findViewById<View>(R.id.closeImageView).performClick()
        TestApp.idle(1)
        assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
        // still unpaid
        assertTrue(shown(activity, R.id.homePremiumImageView))
    }

    @Test
    fun closeShowsAfterTwoSecondsAndDetailsDialogClosesWithOk() {
        val activity = openPremium()
        // The close icon is hidden on entry and is only checked again after the idling done around
        // the dialog.
        assertFalse(shown(activity, R.id.closeImageView))
        activity.findViewById<View>(R.id.detailsText).performClick()
        TestApp.idle(1)
        // The details text opens a dialog, and its OK button must dismiss it.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.okBtn).performClick()
        TestApp.idle(1)
        assertFalse(dialog.isShowing)
        assertTrue(shown(activity, R.id.closeImageView))
    }

    @Test
    fun pricesFromBillingShowInTheirPlansAndEachPlanBuysItsProduct() {
        val activity = openPremium()
        // The products are added after the screen is already open, so the idle below is what lets
        // the screen pick them up and show their prices.
        billingLists(
            product(PurchaseConstant.PRODUCT_KEY_YEARLY, "subs", "$19.99"),
            product(PurchaseConstant.PRODUCT_KEY_LIFETIME, "inapp", "$29.99")
        )
        TestApp.idle(2)
        assertEquals("$19.99", text(activity, R.id.textViewPriceYearly))
        assertEquals("$29.99", text(activity, R.id.textViewPriceLifetime))
        // Monthly is not listed, so its price stays empty, yet its spinner is hidden, unlike the
        // first test, where no product was listed at all.
        assertEquals("", text(activity, R.id.textViewPriceMonthly))
        assertFalse(shown(activity, R.id.loadingMonthly))

        // a listed product goes to billing's purchase flow (which, unconnected, answers nothing);
        // the monthly product is not listed
        assertNull(buy(activity, R.id.planYearly))
        assertNull(buy(activity, R.id.planLifetime))
        assertEquals("Product not exist", buy(activity, R.id.planMonthly))
    }

    @Test
    fun onlyAnAcknowledgedPurchaseFromBillingMakesThePremiumUser() {
        // Started at home directly, because the purchases are reported before the premium screen
        // is ever opened.
        val activity = TestApp.startAtHome().get()
        // This is the same wrapper instance the app uses, so isPurchaseUser and tenyDB reflect
        // what its listener did.
        val wrapper = GlobalContext.get().get<PurchaseClientWrapper>()

        // billing cannot acknowledge a new purchase here, and a pending one is not paid yet
        billingReports(purchase(PurchaseConstant.PRODUCT_KEY_LIFETIME, acknowledged = false))
        billingReports(purchase(PurchaseConstant.PRODUCT_KEY_MONTHLY, acknowledged = true, pending = true))
        // Neither an unacknowledged purchase nor a pending acknowledged one makes the user
        // premium.
        assertFalse(wrapper.isPurchaseUser())
        // The premium screen still opens for the unpaid user.
        openPremium(activity)
        activity.onBackPressed(); TestApp.idle(1)

        billingReports(purchase(PurchaseConstant.PRODUCT_KEY_LIFETIME, acknowledged = true))
        // home hides the premium entry and the ad on its next resume
        activity.findViewById<View>(R.id.homeSettingImageView).performClick(); TestApp.idle(1)
        // The settings screen drops its premium entry once the acknowledged purchase is in.
        assertFalse(shown(activity, R.id.premiumView))
        // Going back resumes home, which then reads the new state.
        activity.onBackPressed(); TestApp.idle(1)
        assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
        assertFalse(shown(activity, R.id.homePremiumImageView))
        assertFalse(shown(activity, R.id.containerAdId))
        // The premium state is also persisted under PRODUCT_PURCHASE_USER.
        assertTrue(wrapper.tenyDB.getBoolean(PurchaseConstant.PRODUCT_PURCHASE_USER))
    }

    companion object {
        /** Hands purchases to the app as billing does, through the client's own listener. */
        fun billingReports(vararg purchases: Purchase) {
            val wrapper = GlobalContext.get().get<PurchaseClientWrapper>()
            // Response code 0 is the billing library's OK, so the listener treats the list as a
            // successful update.
            val ok = BillingResult.newBuilder().setResponseCode(0).build()
            wrapper.purchasesUpdatedListener.onPurchasesUpdated(ok, purchases.toList())
            // Lets any work started by the listener finish before the caller asserts.
            TestApp.settle(1000)
        }

        /**
         * Builds a Purchase from its JSON form. The pending flag only switches purchaseState, and
         * the token is derived from productId, so each product gets its own token.
         */
        fun purchase(productId: String, acknowledged: Boolean, pending: Boolean = false) = Purchase(
            """{"orderId":"GPA.0000","packageName":"com.pelrebex.all.language.translator","productId":"$productId",
               "purchaseTime":1700000000000,"purchaseState":${if (pending) 4 else 0},"purchaseToken":"token-$productId",
               "acknowledged":$acknowledged}""", "signature"
        )

        /** Puts products into the list that billing's product query fills; the real client here never answers it. */
        fun billingLists(vararg products: ProductDetails) {
            val wrapper = GlobalContext.get().get<PurchaseClientWrapper>()
            // A by-lazy property keeps its Lazy in a backing field with the $delegate suffix.
            // Reading value creates the list if needed and returns the instance the wrapper itself
            // reads.
            val field = PurchaseClientWrapper::class.java.getDeclaredField("productAllProducts\$delegate")
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            ((field.get(wrapper) as Lazy<MutableList<ProductDetails>>).value).addAll(products)
        }

        fun product(productId: String, type: String, price: String): ProductDetails {
            // An inapp product gets a one-time offer, and any other type gets a subscription offer
            // with one P1Y pricing phase. formattedPrice is the text the screen is expected to
            // show.
            val offer = if (type == "inapp") """"oneTimePurchaseOfferDetails":{"priceAmountMicros":1,"priceCurrencyCode":"USD","formattedPrice":"$price"},"""
                else """"subscriptionOfferDetails":[{"basePlanId":"base","offerIdToken":"offer-token","offerTags":[],
                    "pricingPhases":[{"priceAmountMicros":1,"priceCurrencyCode":"USD","formattedPrice":"$price","billingPeriod":"P1Y","recurrenceMode":1}]}],"""
            val json = """{$offer"productId":"$productId","type":"$type","title":"t","name":"n","description":"d","packageName":"p"}"""
            // The declared String constructor is made accessible and called with the assembled
            // JSON.
            val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            constructor.isAccessible = true
            return constructor.newInstance(json)
        }
    }
}
