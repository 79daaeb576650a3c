/*
 * Exposes billing operations to the UI by forwarding each call to a PurchaseClientWrapper, which
 * owns connection and purchase state. Only billingClientInit is moved to the IO dispatcher; the
 * other calls run on the caller's thread.
 */
package com.pelrebex.all.language.translator.inapppurchase

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseViewModel(private val purchaseClientWrapper: PurchaseClientWrapper) : ViewModel() {

    /**
     * Runs in viewModelScope, so the returned Job is cancelled when the ViewModel is cleared.
     */
    fun billingClientInit(context: Context) = viewModelScope.launch(Dispatchers.IO){
        purchaseClientWrapper.billingClientInit(context)
    }

    fun productSubscribe(activity: AppCompatActivity, productId: String){
        purchaseClientWrapper.productSubscribe(activity, productId)
    }

    fun isPurchaseUser(): Boolean = purchaseClientWrapper.isPurchaseUser()
    /**
     * Unlike isPurchaseUser, this reads the stored purchase_user flag straight from the wrapper's
     * tenyDB.
     */
    fun isSubscribeUser(): Boolean = purchaseClientWrapper.tenyDB.getBoolean("purchase_user")

    fun productBuyInApp(activity: AppCompatActivity, productId: String){
        purchaseClientWrapper.productBuyInApp(activity, productId)
    }

    /**
     * The getter asks the wrapper on every access; nothing is cached here.
     */
    val fetchAllProductPrices: List<PurchaseProductPriceInfo>
        get() = purchaseClientWrapper.allProductPricesFetch()

    fun setProductBillingEventListener(purchaseEventListener: PurchaseEventListener) {
        purchaseClientWrapper.setProductBillingEventListener(purchaseEventListener)
    }

    fun billingConnectionTerminate(){
        purchaseClientWrapper.billingConnectionTerminate()
    }
}
