/*
 * Holds one product's subscription, base-plan and offer keys, display text, price and billing
 * ProductDetails, defaulting to empty strings and null.
 */
package com.pelrebex.all.language.translator.inapppurchase

import com.android.billingclient.api.ProductDetails

data class PurchaseProductPriceInfo(
    var productSubsKey: String = "",
    var productBasePlanKey: String = "",
    var productOfferKey: String = "",
    var productTitle: String = "",
    var productType: String = "",
    var productDuration:String ="",
    var productPrice: String = "",
    var productProductCompleteInfo: ProductDetails? = null
    )
