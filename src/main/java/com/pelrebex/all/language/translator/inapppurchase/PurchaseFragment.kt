/*
 * Shows a purchase screen offering a lifetime in-app product and monthly and yearly subscriptions,
 * each identified by a fixed product key string. Setup initialises billing through the shared
 * purchaseViewModel and wires the click handlers. It then highlights the lifetime plan by default
 * and registers a listener that toasts billing responses and presses back once a purchase is
 * acknowledged. Each resume polls the view model's price list once a second until it is non-empty,
 * then fills the three price labels. productSelectKey, kept in step with the highlighted card by
 * choosePlan, decides whether the buy button starts a one-time purchase or a subscription.
 */
package com.pelrebex.all.language.translator.inapppurchase

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.databinding.FragmentPurchaseBinding
import com.pelrebex.all.language.translator.databinding.ProductSubscriptionDetailsBinding
import com.pelrebex.all.language.translator.extensions.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseFragment : BaseFragment<FragmentPurchaseBinding>() {

    override val setStatusBarColor: Int = R.color.white
    override val statusBarContentColor: Boolean = true

    /**
     * Starts on the lifetime key so it agrees with the highlight that choosePlan() applies by
     * default in onViewCreated; the buy button reads this value.
     */
    private var productSelectKey: String = "dev_langugetranslator_lifetime_inapp"

    /**
     * Main-thread handler, used only to delay revealing the close button.
     */
    val timeHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override val bindingInflater: (LayoutInflater) -> FragmentPurchaseBinding =
        FragmentPurchaseBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // Billing setup needs a context, so it is skipped when the fragment has none.
            purchaseViewModel.billingClientInit(it)
        }

        listener()
        choosePlan()
        listenBilling()

    }
    override fun onResume() {
        super.onResume()
        productPriceFetch()
    }

    /**
     * Called from onResume. While fetchAllProductPrices is empty it reschedules itself on the main
     * looper every 1000 ms, so the loop keeps running until prices arrive. Once they do, each
     * entry is matched by key and written to its label, and keys other than the three handled here
     * are ignored.
     */
    private fun productPriceFetch() {
        binding?.let { purchaseBinding ->

            if (purchaseViewModel.fetchAllProductPrices.isEmpty()) {
                // Prices are not loaded yet, try again shortly
                Handler(Looper.getMainLooper()).postDelayed({
                    productPriceFetch()
                }, 1000)

            } else {

                purchaseViewModel.fetchAllProductPrices.forEach {

                    // Runs once per price entry; repeating it only sets the three spinners to GONE
                    // again.
                    hideLoading()
                    when (it.productSubsKey) {
                        "dev_langugetranslator_lifetime_inapp" -> {
                            purchaseBinding.textViewPriceLifetime.text = it.productPrice
                        }
                        "lang_translator_monthly_sub" -> {
                            purchaseBinding.textViewPriceMonthly.text = it.productPrice
                        }
                        "language_translator_annual_sub" -> {
                            purchaseBinding.textViewPriceYearly.text = it.productPrice
                        }
                    }

                }
            }

        }

    }


    private fun hideLoading() {
        binding?.let {
            it.loadingMonthly.visibility = View.GONE
            it.loadingYearly.visibility = View.GONE
            it.loadingLifeTime.visibility = View.GONE
        }
    }


    private fun listenBilling() {

        // Callbacks from the view model. A response code is shown as a toast, and an acknowledged
        // purchase triggers a back press on the main dispatcher, leaving this screen.
        val event = object : PurchaseEventListener {
            override fun billingResponse(responseCode: String) {
                context?.let {
                    it.showToast(responseCode)
                }
            }

            override fun acknowledgeOnSuccess() {
                lifecycleScope.launch(Dispatchers.Main) {
                    activity?.onBackPressed()
                }
            }

        }
        purchaseViewModel.setProductBillingEventListener(event)

    }

    private fun listener() {

        binding?.closeImageView?.setOnClickListener {
            activity?.onBackPressed()
        }


        binding?.planLifetime?.setOnClickListener {
            choosePlan("dev_langugetranslator_lifetime_inapp")
        }
        binding?.planMonthly?.setOnClickListener {
            choosePlan("lang_translator_monthly_sub")
        }
        binding?.planYearly?.setOnClickListener {
            choosePlan("language_translator_annual_sub")
        }

        binding?.detailsText?.setOnClickListener {
           purchaseDetails()
        }


        binding?.purchaseBtn?.setOnClickListener {

            activity?.let {

                // The lifetime key is the only one-time product; any other selected key goes
                // through the subscription call. Both calls cast the activity to HostActivity.
                if (productSelectKey == "dev_langugetranslator_lifetime_inapp") {

                    purchaseViewModel.productBuyInApp(it as HostActivity, productSelectKey)

                } else {

                    purchaseViewModel.productSubscribe(it as HostActivity, productSelectKey)

                }

            }

        }

        // The close button appears 2000 ms after setup; the binding null check covers a view
        // destroyed in the meantime.
        timeHandler.postDelayed({
            binding?.let {
                it.closeImageView.visibility = View.VISIBLE
            }
        },2000)

    }

    private fun purchaseDetails() {

        context?.let {

            // Inflates a separate details layout for the dialog. Because the dialog is not
            // cancelable, only its OK button dismisses it.
            val binding = ProductSubscriptionDetailsBinding.inflate(layoutInflater)

            val dialog = AlertDialog.Builder(it, R.style.DetailsThemeDailog).create()
            dialog.setView(binding.root)
            dialog.setCancelable(false)
            dialog.show()

            binding.okBtn.setOnClickListener {
                dialog.dismiss()
            }

        }

    }



    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Repaints the three plan cards so exactly one uses the selected background, then stores the
     * key. An unrecognised key changes neither the cards nor productSelectKey, and calling with no
     * argument selects lifetime.
     */
    private fun choosePlan(choosePlan: String = "dev_langugetranslator_lifetime_inapp") {

        when(choosePlan) {
            "lang_translator_monthly_sub" -> {
                binding?.let {

                    it.planLifetime.setBackgroundResource(R.drawable.product_un_selected_plang_image)
                    it.planMonthly.setBackgroundResource(R.drawable.product_selected_plan_image)
                    it.planYearly.setBackgroundResource(R.drawable.product_un_selected_plang_image)

                }
                productSelectKey = choosePlan
            }
            "language_translator_annual_sub" -> {
                binding?.let {

                    it.planLifetime.setBackgroundResource(R.drawable.product_un_selected_plang_image)
                    it.planMonthly.setBackgroundResource(R.drawable.product_un_selected_plang_image)
                    it.planYearly.setBackgroundResource(R.drawable.product_selected_plan_image)

                }
                productSelectKey = choosePlan
            }
            "dev_langugetranslator_lifetime_inapp" -> {
                binding?.let {
                    it.planLifetime.setBackgroundResource(R.drawable.product_selected_plan_image)
                    it.planMonthly.setBackgroundResource(R.drawable.product_un_selected_plang_image)
                    it.planYearly.setBackgroundResource(R.drawable.product_un_selected_plang_image)

                }
                productSelectKey = choosePlan

            }
        }




    }

}
