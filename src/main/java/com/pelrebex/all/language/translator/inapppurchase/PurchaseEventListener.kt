/*
 * Purchase callbacks with empty defaults, so implementers override only those they need.
 */
package com.pelrebex.all.language.translator.inapppurchase

interface PurchaseEventListener {
    fun acknowledgeOnSuccess() {}
    fun billingResponse(responseCode: String) {}
}
