/*
 * Wraps Google Play Billing to sell two subscriptions and one lifetime in-app product, and to
 * track whether the user has bought any of them. billingClientInit builds a single client and
 * connects it. Each successful setup loads product details into a shared list and re-queries owned
 * purchases. Purchases from those queries and from the store's update listener all pass through
 * purchaseHandle, which acknowledges them, records them in two in-memory lists and writes the
 * "purchase_user" flag to TinyDB. Price, detail and purchase calls only read the product list, so
 * they find nothing until the asynchronous detail queries have returned, and outcomes reach
 * callers only through the optional PurchaseEventListener.
 */
package com.pelrebex.all.language.translator.inapppurchase

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.pelrebex.all.language.translator.firebase.OpenAppAdManager
import com.pelrebex.all.language.translator.preferences.TinyDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The TinyDB passed in stores the boolean "purchase_user" flag, written both after a fresh
 * acknowledgement and by isPurchaseUser.
 */
class PurchaseClientWrapper(val tenyDB: TinyDB) {
    /**
     * Null until billingClientInit runs and again after billingConnectionTerminate; every public
     * method checks it and reports "Service disconnected" or logs instead of using it.
     */
    var productBillingClient: BillingClient? = null

    /**
     * Every notification goes through a safe call, so any response or acknowledgement raised
     * before setProductBillingEventListener is dropped.
     */
    private var productPurchaseEventListener: PurchaseEventListener? = null

    /**
     * Prefix for most Timber messages here, so the billing log lines can be filtered together.
     */
    val PRODUCR_PREMIUME_LOGS = "premium_logs"

    /**
     * Each id here is queried as a SUBS product on every successful connection, so an added id is
     * fetched the next time setup succeeds.
     */
    val productSubKeysList: MutableList<String> =
        mutableListOf("lang_translator_monthly_sub" ,"language_translator_annual_sub")
    /**
     * Ids queried as one-time INAPP products; fetchProductType and allProductPricesFetch treat
     * these as lifetime purchases.
     */
    val productInAppKeysList: MutableList<String> = mutableListOf("dev_langugetranslator_lifetime_inapp")
    /**
     * Shared by both detail fetches and by every lookup. Entries are only appended, never removed,
     * so a second successful setup appends the same products again; the first-match lookups still
     * return the earlier entry.
     */
    private val productAllProducts: MutableList<ProductDetails> by lazy {
        arrayListOf()
    }

    /**
     * Holds newly acknowledged subscription purchases and every purchase that was already
     * acknowledged, whatever its type.
     */
    private val productPurchasedProductList: MutableList<Purchase> by lazy {
        arrayListOf()
    }
    /**
     * In-app purchases acknowledged in this session, rebuilt as PurchaseHistoryRecord from the
     * purchase JSON and signature.
     */
    private val productPurchasedInAppProductList: MutableList<PurchaseHistoryRecord> by lazy {
        arrayListOf()
    }

    /**
     * Call before billingClientInit if setup failures should reach the listener, since setup may
     * finish before a later call.
     */
    fun setProductBillingEventListener(listener: PurchaseEventListener) {
        productPurchaseEventListener = listener
    }


    /**
     * Calling this again while a client exists only logs; a new client is built only after
     * billingConnectionTerminate has set the field back to null.
     */
    fun billingClientInit(context: Context) {
        if (productBillingClient == null) {
            productBillingClient =
                BillingClient.newBuilder(context).setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build()
            // Returns at once; product details and owned purchases arrive later through the setup
            // callback.
            connectionEstablish()

        } else {
            Timber.d("$PRODUCR_PREMIUME_LOGS billingStatus initBillingClient $productBillingClient")
        }
    }

    /**
     * Reads the field each time, so a delayed retry that runs after billingConnectionTerminate
     * finds null and does nothing.
     */
    private fun connectionEstablish() {
        Timber.e("billingStatus establishConnection")
        if (productBillingClient != null) {
            if (productBillingClient != null) {
                productBillingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // The three queries run concurrently. If the purchase query answers
                            // before the detail queries, fetchProductType finds no entry, and
                            // purchaseHandle files a new in-app purchase under the subscription
                            // list.
                            allSubsProductsFetch()
                            allInAppProductsFetch()
                            activeSubsPurchasesFetch()
                        } else {
                            // Setup failure is reported once through the listener; no reconnect is
                            // scheduled on this path, only after a disconnect.
                            billingErrorHandle(billingResult.responseCode)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        // Schedules startConnection again on the same client after
                        // RECONNECT_DELAY_MS; each later disconnect schedules another retry.
                        billingServiceReconnect()
                        Timber.e("billingStatus establishConnection onBillingServiceDisconnected")

                    }
                })
            }
        }
    }

    /**
     * 5000 ms, so a dropped service is retried every five seconds until setup succeeds or the
     * client is terminated.
     */
    private val RECONNECT_DELAY_MS = 5000L

    /**
     * Posting to the main looper's Handler runs the retry on the UI thread, whatever thread
     * reported the disconnect.
     */
    private fun billingServiceReconnect() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                connectionEstablish()
            },
            RECONNECT_DELAY_MS
        )
    }

    /**
     * Turns a response code into a short text for the listener, which never sees the numeric code;
     * codes not listed here produce no message.
     */
    private fun billingErrorHandle(billingResponseCode: Int) {
        when (billingResponseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.e("billingStatus OK")
                productPurchaseEventListener?.billingResponse("Ok")
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Timber.e("billingStatus SERVICE_DISCONNECTED")
                productPurchaseEventListener?.billingResponse("service disconnected")

            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.e("billingStatus USER_CANCELED")
                productPurchaseEventListener?.billingResponse("cancelled")

            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Timber.e("billingStatus SERVICE_UNAVAILABLE")
                productPurchaseEventListener?.billingResponse("service unavailable")

            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Timber.e("billingStatus BILLING_UNAVAILABLE")

                productPurchaseEventListener?.billingResponse("billing unavailable")

            }

            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                Timber.e("billingStatus ITEM_UNAVAILABLE")
                productPurchaseEventListener?.billingResponse("item unavailable")

            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.e("billingStatus DEVELOPER_ERROR")
                productPurchaseEventListener?.billingResponse("developer error")

            }

            BillingClient.BillingResponseCode.ERROR -> {
                Timber.e("billingStatus ERROR")
                productPurchaseEventListener?.billingResponse("error")

            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.e("billingStatus ITEM_UNAVAILABLE")
                productPurchaseEventListener?.billingResponse("item already owned")

            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Timber.e("billingStatus ITEM_ALREADY_OWNED")
                productPurchaseEventListener?.billingResponse("item not owned")

            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                Timber.e("billingStatus FEATURE_NOT_SUPPORTED")
                productPurchaseEventListener?.billingResponse("feature not supported")

            }

            BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                Timber.e("billingStatus NETWORK_ERROR")
                productPurchaseEventListener?.billingResponse("network error")

            }
        }

    }

    /**
     * Sends all ids from productSubKeysList as SUBS products in one request; on OK every returned
     * detail is appended, and on failure only the debug message is logged.
     */
    private fun allSubsProductsFetch() {
        val productSubsList = arrayListOf<QueryProductDetailsParams.Product>()
        productSubKeysList.forEach {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            productSubsList.add(product)
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productSubsList).build()
        // queryProductDetailsAsync returns Unit, so the elvis branch runs only when the client is
        // null.
        productBillingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsList.forEach {
                    productAllProducts.add(it)
                }
            } else {
                Timber.d("$PRODUCR_PREMIUME_LOGS Failed to retrieve SUBS Prices ${billingResult.debugMessage}")
            }
        } ?: Timber.d("$PRODUCR_PREMIUME_LOGS service disconnected")

    }

    /**
     * Same flow as allSubsProductsFetch but typed INAPP; the local list name is shared with that
     * method yet holds in-app entries here.
     */
    private fun allInAppProductsFetch() {
        val productSubsList = arrayListOf<QueryProductDetailsParams.Product>()
        productInAppKeysList.forEach {
            Timber.d("${PRODUCR_PREMIUME_LOGS}in-App keys List ${productInAppKeysList.size} $it")
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productSubsList.add(product)
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productSubsList).build()
        productBillingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsList.forEach {
                    productAllProducts.add(it)
                }
            } else {
                Timber.d("$PRODUCR_PREMIUME_LOGS Failed to retrieve In-APP Prices")
            }
        } ?: Timber.d("$PRODUCR_PREMIUME_LOGS service disconnected")

    }


    /**
     * Queries SUBS and INAPP ownership as two independent requests whose callbacks may arrive in
     * either order.
     */
    private fun activeSubsPurchasesFetch() {
        if (productBillingClient != null) {
            productBillingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only PURCHASED entries are passed on, so purchaseHandle's PENDING branch is
                    // reached only from purchasesUpdatedListener.
                    val activePurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    // Each batch is handled on a new IO coroutine, so the purchase lists are
                    // written from background threads.
                    CoroutineScope(Dispatchers.IO).launch {
                        activePurchases.forEach {
                            Timber.d("$PRODUCR_PREMIUME_LOGS SUBS item already buy founded item:${it.products.first()}")
                            purchaseHandle(it)
                        }
                    }

                } else {
                    Timber.d("$PRODUCR_PREMIUME_LOGS no SUBS item already buy")
                }
            }
            productBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val activePurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    CoroutineScope(Dispatchers.IO).launch {
                        activePurchases.forEach {
                            Timber.d("$PRODUCR_PREMIUME_LOGS IN-APP item already buy founded item:${it.products.first()}")
                            purchaseHandle(it)
                        }
                    }
                } else {
                    Timber.d("$PRODUCR_PREMIUME_LOGS no IN-APP item already buy")
                }
            }
        } else {
            Timber.d("$PRODUCR_PREMIUME_LOGS service disconnected")
        }


    }

    /**
     * Gets its result in steps: it types the purchase by its first product id, acknowledges it if
     * needed and records it. Only the first product id of a multi-product purchase decides the
     * type.
     */
    internal fun purchaseHandle(purchase: Purchase) {

        if (productBillingClient != null) {
            val pKey = purchase.products.first()
            // Example: with the lifetime INAPP details loaded,
            // "dev_langugetranslator_lifetime_inapp" returns INAPP; if no detail matches, the
            // result is the empty string and the purchase takes the subscription path.
            val pType = fetchProductType(pKey)

            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                    // Asynchronous: the lists, the TinyDB flag and acknowledgeOnSuccess are
                    // updated only inside this callback on OK; a failed acknowledgement is only
                    // logged and the listener is not told.
                    productBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                        if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (pType == BillingClient.ProductType.INAPP) {
                                Timber.d("$PRODUCR_PREMIUME_LOGS IN-APP item buy after acknowledge ")
                                productPurchasedInAppProductList.add(
                                    PurchaseHistoryRecord(
                                        purchase.originalJson,
                                        purchase.signature,
                                    )
                                )
                            } else {
                                Timber.d("$PRODUCR_PREMIUME_LOGS SUBS item buy after acknowledge")
                                productPurchasedProductList.add(purchase)
                            }
                            // Written true here; a later isPurchaseUser call recomputes the flag
                            // from the two lists and overwrites it.
                            tenyDB.putBoolean("purchase_user",true)
                            productPurchaseEventListener?.acknowledgeOnSuccess()
                        } else {
                            Timber.d("$PRODUCR_PREMIUME_LOGS Acknowledge error while handle purchase message")
                        }
                    }
                } else {
                    Timber.d("$PRODUCR_PREMIUME_LOGS item purchased already acknowledge")
                    // Purchases found already acknowledged at startup land here, without touching
                    // TinyDB, so isPurchaseUser reports premium only after
                    // activeSubsPurchasesFetch has run.
                    productPurchasedProductList.add(purchase)
                    testConsumePurchase(purchase)
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                // Nothing is stored; when the payment completes, the store reports the purchase
                // again through purchasesUpdatedListener in the PURCHASED state.
                Timber.d("$PRODUCR_PREMIUME_LOGS Handling acknowledges: purchase can not be acknowledged because the state is PENDING.")
            } else {
                Timber.d("$PRODUCR_PREMIUME_LOGS no item purchased ${purchase.packageName}")
            }

        } else {
            Timber.d("$PRODUCR_PREMIUME_LOGS Billing client null while handle purchases")
        }

    }

    // No-op: purchases are not consumed.
    private fun testConsumePurchase(purchase: Purchase) {}

    /**
     * Matches in-app entries by productId but subscription entries by each offer's basePlanId, so
     * a subscription key returns SUBS only if a base plan carries that same id. Returns "" when
     * nothing matches, including while the list is still empty.
     */
    private fun fetchProductType(productKey: String): String {
        productAllProducts.forEach { details ->
            if (details.productType == BillingClient.ProductType.INAPP) {
                if (details.productId == productKey) {
                    return details.productType
                }
            } else {
                if (details.subscriptionOfferDetails != null) {
                    details.subscriptionOfferDetails!!.forEach {
                        if (it.basePlanId == productKey) {
                            return details.productType
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * Flattens the product list into price rows: one row per INAPP product and one per
     * subscription offer, which means each base plan plus each of its offers. Any exception
     * discards the rows built so far and returns an empty list.
     */
    fun allProductPricesFetch(): MutableList<PurchaseProductPriceInfo> {
        val data = mutableListOf<PurchaseProductPriceInfo>()
        try {
            productAllProducts.forEach { details ->
                if (details.productType == BillingClient.ProductType.INAPP) {
                    val productPriceInfo = PurchaseProductPriceInfo()
                    productPriceInfo.apply {
                        productTitle = details.title
                        productType = details.productType
                        productSubsKey = details.productId
                        productBasePlanKey = ""
                        productOfferKey = ""
                        // If the product has no one-time offer, the null price becomes the literal
                        // string "null".
                        productPrice = details.oneTimePurchaseOfferDetails?.formattedPrice.toString()
                        // A fixed label, since one-time products have no billing period.
                        productDuration = "lifeTime"
                    }
                    data.add(productPriceInfo)
                } else {
                    details.subscriptionOfferDetails?.forEach {
                        val productPriceInfo = PurchaseProductPriceInfo()
                        productPriceInfo.apply {
                            productTitle = details.title
                            productType = details.productType
                            productSubsKey = details.productId
                            productBasePlanKey = it.basePlanId
                            // Base-plan rows have a null offerId, so their productOfferKey is the
                            // string "null".
                            productOfferKey = it.offerId.toString()
                            // Only the first pricing phase is used. For an offer with a trial
                            // phase, the row shows that phase's price and ISO 8601 period (e.g.
                            // P1M) rather than the later recurring one.
                            productPrice = it.pricingPhases.pricingPhaseList.first().formattedPrice
                            productDuration =
                                it.pricingPhases.pricingPhaseList.first().billingPeriod

                        }
                        data.add(productPriceInfo)

                    }
                }
            }
            return data
        } catch (e: Exception) {
            return arrayListOf()
        }

    }

    /**
     * Searches subscriptions only and returns the first match, or null for no match or any
     * exception. A non-blank offerKey must match both base plan and offer id. A blank one selects
     * the base plan's own entry with no offer, e.g. ("monthly", "") yields that base plan's row.
     */
    fun getProductPriceByKey(
        BasePlanKey: String,
        offerKey: String
    ): PurchaseProductPriceInfo? {
        try {
            productAllProducts.forEach { details ->
                if (details.productType == BillingClient.ProductType.SUBS) {
                    details.subscriptionOfferDetails?.forEach {
                        // Trimming makes a whitespace-only offerKey behave like an empty one.
                        if (offerKey.trim().isNotEmpty()) {
                            if (it.basePlanId == BasePlanKey && it.offerId == offerKey) {
                                val productPriceInfo = PurchaseProductPriceInfo()
                                productPriceInfo.apply {
                                    productTitle = details.title
                                    productType = details.productType
                                    productSubsKey = details.productId
                                    productBasePlanKey = it.basePlanId
                                    productOfferKey = it.offerId.toString()
                                    productPrice =
                                        it.pricingPhases.pricingPhaseList.first().formattedPrice
                                    productDuration =
                                        it.pricingPhases.pricingPhaseList.first().billingPeriod

                                }
                                return productPriceInfo
                            }
                        } else {
                            if (it.basePlanId == BasePlanKey && it.offerId == null) {
                                val productPriceInfo = PurchaseProductPriceInfo()
                                productPriceInfo.apply {
                                    productTitle = details.title
                                    productType = details.productType
                                    productSubsKey = details.productId
                                    productBasePlanKey = it.basePlanId
                                    // offerId is null on this branch, so productOfferKey is always
                                    // the string "null" here.
                                    productOfferKey = it.offerId.toString()
                                    productPrice =
                                        it.pricingPhases.pricingPhaseList.first().formattedPrice
                                    productDuration =
                                        it.pricingPhases.pricingPhaseList.first().billingPeriod

                                }
                                return productPriceInfo
                            }
                        }

                    }
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * Details are looked up before the client check, and neither check waits for loading, so
     * calling before the SUBS details arrive reports "Product not exist". The outcome arrives
     * through purchasesUpdatedListener, not as a return value.
     */
    fun productSubscribe(activity: AppCompatActivity, productId: String) {
        val productDetails = productDetailsGet(productId, BillingClient.ProductType.SUBS)
        if (productBillingClient != null) {
            if (productDetails != null) {
                val productDetailsParamsList =
                    arrayListOf<BillingFlowParams.ProductDetailsParams>()
                if (productDetails.productType == BillingClient.ProductType.SUBS
                    && productDetails.subscriptionOfferDetails != null
                ) {
                    // Always uses the offer at index 0 of subscriptionOfferDetails, in the order
                    // the store returned them; no base plan or offer is chosen by key here.
                    productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(productDetails)
                            // to get an offer token, call ProductDetails.subscriptionOfferDetails()
                            // for a list of offers that are available to the user
                            .setOfferToken(productDetails.subscriptionOfferDetails?.get(0)?.offerToken!!)
                            .build()
                    )

                } else {
                    productPurchaseEventListener?.billingResponse("Some thing wen to wrong")
                }

                // Set the parameters for the billing flow.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Launch the billing flow.
                productBillingClient!!.launchBillingFlow(activity, billingFlowParams)
            } else {
                productPurchaseEventListener?.billingResponse("Product not exist")
            }
        } else {
            productPurchaseEventListener?.billingResponse("Service disconnected")
        }
    }

    /**
     * One-time products need no offer token, so only the ProductDetails are passed; the result
     * again comes back through purchasesUpdatedListener.
     */
    fun productBuyInApp(
        activity: AppCompatActivity,
        productId: String
    ) {
        if (productBillingClient != null) {
            val productDetails = productDetailsGet(productId, BillingClient.ProductType.INAPP)
            if (productDetails != null) {
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails)
                        .build()
                )


                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Launch the billing flow
                productBillingClient!!.launchBillingFlow(activity, billingFlowParams)
            } else {
                productPurchaseEventListener?.billingResponse("Product not exist")
            }
        } else {
            productPurchaseEventListener?.billingResponse("Service disconnected")
        }
    }

    /**
     * A property initializer, so it exists before billingClientInit passes it to the builder.
     * Response code 0 is BillingResponseCode.OK. Only USER_CANCELED is reported to the listener;
     * other failures produce no callback.
     */
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->


            if (billingResult.responseCode == 0 && purchases != null) {
                for (purchase in purchases) {
                    // Each purchase gets its own IO coroutine, so several purchases may be handled
                    // concurrently and in any order.
                    CoroutineScope(Dispatchers.IO).launch{
                        purchaseHandle(purchase)
                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                billingErrorHandle(billingResult.responseCode)
            }


    }

    /**
     * Both branches compare only productId, so productType changes just the log line and the first
     * entry with that id is returned whatever its real type. The subscription log prints the
     * one-time price, which is null for subscriptions.
     */
    fun productDetailsGet(productKey: String, productType: String): ProductDetails? {
        if (productAllProducts.isNotEmpty()) {
            productAllProducts.forEach {
                if (productType == BillingClient.ProductType.INAPP) {
                    if (it.productId == productKey) {
                        Timber.d("In App product detail:  title: ${it.title}  price : ${it.oneTimePurchaseOfferDetails?.formattedPrice}")
                        return it
                    }
                } else {
                    if (it.productId == productKey) {
                        Timber.d("sub product detail:  title: ${it.title}  price : ${it.oneTimePurchaseOfferDetails?.formattedPrice}")
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * Recomputes premium status from the two in-memory lists, pushes it to OpenAppAdManager and
     * overwrites the TinyDB flag. Called before the purchase queries finish, it stores false. The
     * lists are never cleared, so once true it stays true for this object.
     */
    fun isPurchaseUser(): Boolean {
        var status = (productPurchasedProductList.isNotEmpty() || productPurchasedInAppProductList.isNotEmpty())
        OpenAppAdManager.setPremium(status)
        tenyDB.putBoolean("purchase_user",status)
        return status
    }

    /**
     * Ends and nulls the client so billingClientInit can build a new one. Product and purchase
     * lists are kept, so a new connection appends the same details again.
     */
    fun billingConnectionTerminate() {
        if (productBillingClient != null) {
            Timber.e("$PRODUCR_PREMIUME_LOGS terminated billing connection")
            productBillingClient?.endConnection()
            productBillingClient = null
        }
    }

}
