/*
 * Holds the billing product IDs for the monthly, yearly and lifetime purchases, plus one further
 * key string.
 */
package com.pelrebex.all.language.translator.inapppurchase

object PurchaseConstant {

    const val PRODUCT_KEY_MONTHLY = "lang_translator_monthly_sub"
    const val PRODUCT_KEY_YEARLY = "language_translator_annual_sub"
    const val PRODUCT_KEY_LIFETIME = "dev_langugetranslator_lifetime_inapp"
    const val PRODUCT_PURCHASE_USER = "purchase_user"


}
