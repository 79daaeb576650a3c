/*
 * Shows a searchable list of languages where the user picks either the input or the output
 * language, with a native ad area for users who have not purchased. On view creation it wires the
 * two language tabs, the list and the search box. It then highlights the tab chosen by
 * preferencesViewModel.outputLangSelected, and either requests an ad or hides the ad area. That
 * flag is shared state: the tabs write it, whichLanguageSelected paints from it, and
 * languageItemListen reads it to decide between swapping and replacing a language. A tap on a row
 * always ends with navigating up.
 */
package com.pelrebex.all.language.translator.language

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.FragmentLanguageBinding
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.keyboardIsVisible
import com.pelrebex.all.language.translator.extensions.setBackgroundWithResource
import com.pelrebex.all.language.translator.extensions.setTextColorRes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Implements LanguageAdapter.LanguageListener, so the adapter reports row taps back through
 * languageItemListen.
 */
class LanguageFragment : BaseFragment<FragmentLanguageBinding>(), LanguageAdapter.LanguageListener {

    /**
     * Built on first use with this fragment as its listener. The list setup, the tab clicks and
     * languageItemListen all share this one instance.
     */
    private val langAdapter: LanguageAdapter by lazy {
        LanguageAdapter(this)
    }

    override val statusBarContentColor: Boolean get() = true

    override val setStatusBarColor: Int get() = R.color.white

    override val bindingInflater: (LayoutInflater) -> FragmentLanguageBinding get() =
        FragmentLanguageBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rotateLanguageScreen()
        btnListener()
        setLanguageAdapter()
        languageSearch()
        whichLanguageSelected(preferencesViewModel.outputLangSelected)
        // The `== true` comparison makes a null context count as offline, so that case falls to
        // the else branch and hides the placeholders.
        if (context?.isNetworkAvailable() == true && !purchaseViewModel.isPurchaseUser())
            langNativeAd()
        else {
            Log.e("1234", "onViewCreated: 1", )
            removeShimmerEffects()
        }
    }

    /**
     * Turns the whole layout by 180 degrees only while the flag is set. onDestroyView clears the
     * flag, so later showings are not rotated unless it is set again.
     */
    private fun rotateLanguageScreen() {
        if (preferencesViewModel.isLanguageScreenRequired) {
            binding?.root?.let {
                it.rotation = 180f
            }
        }
    }

    private fun languageSearch() {
        binding?.apply {
            langSearchView.setOnSearchClickListener {

            }
            langSearchView.setOnCloseListener {
                false
            }
            langSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Filtering already runs on every text change, so submit only marks the event
                // handled.
                override fun onQueryTextSubmit(query: String?) = true

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Text changes made while the list is dragging or settling are not applied.
                    // The filter runs again only on the next change after the list goes idle.
                    if (!isScrolling) {
                        langAdapter.filter.filter(newText)
                    }
                    return true
                }
            })
        }
    }


    private fun setLanguageAdapter() {
        binding?.langRecycler?.apply {
            this.setHasFixedSize(true)
            this.adapter = langAdapter
        }
        // Read once here, so each later emission of languages marks the name chosen at view
        // creation. Tab clicks refresh the mark through notifyAdapter.
        val languageName = if (preferencesViewModel.outputLangSelected)
            preferencesViewModel.getOutputLangName()
        else preferencesViewModel.getInputLangName()
        // Bound to the view lifecycle, so updates stop after onDestroyView. A null list is
        // skipped.
        homeViewModel.languages.observe(viewLifecycleOwner) { list ->
            list?.let {
                langAdapter.addLanguages(it, languageName)
            }
        }

        binding?.langRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both count as scrolling. Only SCROLL_STATE_IDLE clears the
                // flag that languageSearch checks.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> isScrolling = false
                    RecyclerView.SCROLL_STATE_DRAGGING -> isScrolling = true
                    RecyclerView.SCROLL_STATE_SETTLING -> isScrolling = true
                }
            }
        })

    }

    private fun btnListener() {

        binding?.apply {
            // Tab labels are set once here and are not refreshed while this screen is open.
            inputLangName.text = preferencesViewModel.getInputLangName()
            outputLangName.text = preferencesViewModel.getOutputLangName()

            // The shared flag is written first because languageItemListen reads it later. The tabs
            // are then repainted and the current input language is marked in the list.
            inputLangView.setOnClickListener {
                preferencesViewModel.outputLangSelected = false
                whichLanguageSelected(false)
                langAdapter.notifyAdapter(preferencesViewModel.getInputLangName())
            }

            outputLangView.setOnClickListener {
                preferencesViewModel.outputLangSelected = true
                whichLanguageSelected(true)
                langAdapter.notifyAdapter(preferencesViewModel.getOutputLangName())
            }

            languageBackImageView.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * With the search keyboard open, back only drops focus. Otherwise, or when there is no
     * binding, the activity handles back.
     */
    private fun onBackPressed() {
        binding?.langSearchView?.let { searchView ->
            if (searchView.keyboardIsVisible) {
                binding?.langSearchView?.clearFocus()
            } else {
                activity?.onBackPressed()
            }
        } ?: kotlin.run {
            activity?.onBackPressed()
        }
    }

    var isScrolling = false

    /**
     * Highlights exactly one tab. The active tab gets white text and the gradient background; the
     * other gets the plan-title color and the unselected gradient.
     */
    private fun whichLanguageSelected(isOutputLangSelected: Boolean = true) {
        binding?.apply {
            if (isOutputLangSelected) {
                outputLangName.setTextColorRes(R.color.white)
                inputLangName.setTextColorRes(R.color.subscription_plan_title_color)
                outputLangView.setBackgroundWithResource(R.drawable.gradient_round_view)
                inputLangView.setBackgroundWithResource(R.drawable.gradient_round_view_unselected)

            } else {
                inputLangName.setTextColorRes(R.color.white)
                outputLangName.setTextColorRes(R.color.subscription_plan_title_color)
                inputLangView.setBackgroundWithResource(R.drawable.gradient_round_view)
                outputLangView.setBackgroundWithResource(R.drawable.gradient_round_view_unselected)
            }

        }
    }


    /**
     * The position indexes filteredList because rows come from the search-filtered list. Example:
     * the output tab is active, the input is English, and the user taps English. The first
     * condition holds, so the two languages are swapped instead of both becoming English.
     * Otherwise the tapped language replaces the active side, and translateWhileOutputLangChange
     * is set only when the output side changes.
     */
    override fun languageItemListen(position: Int) {
        val languageCode = langAdapter.filteredList[position].languageCode
        if (
            (languageCode == preferencesViewModel.getInputLangCode() && preferencesViewModel.outputLangSelected)
            ||
            (languageCode == preferencesViewModel.getOutputLangCode() && !preferencesViewModel.outputLangSelected)
        ) {
            preferencesViewModel.languageExchange()
        } else {
            if (preferencesViewModel.outputLangSelected)
                preferencesViewModel.translateWhileOutputLangChange = true

            preferencesViewModel.changeLanguage(langAdapter.filteredList[position])
        }
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag here means a recreated view will not be rotated unless the flag is set
        // again.
        preferencesViewModel.isLanguageScreenRequired = false
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a purchase made while away hides the ad container and the
        // shimmer.
        validationCheckPremium()
    }

    private fun validationCheckPremium() {
        if (purchaseViewModel.isPurchaseUser()) {
            binding?.containerAdId?.gone()
            binding?.layoutShimmerId?.root?.gone()
        }
    }

    /**
     * True while a load is in flight. It is set before loadAd and cleared in both the loaded and
     * the failed callbacks, so calls made in between do nothing.
     */
    var isLangNativeRequest = false

    /**
     * Requests an ad only when attached, when a context exists, and when the remote model is
     * present with isShow true. A missing model or isShow false hides the placeholders instead.
     */
    private fun langNativeAd() {
        if (isAdded){
            context?.let { context ->
                remoteViewModel.langNativeAdModel?.let {
                    if (it.isShow) {
                        if (!isLangNativeRequest){
                            isLangNativeRequest = true
                            val adLoader = AdLoader.Builder(context, it.adId)
                                .forNativeAd { nativeAd ->
                                    isLangNativeRequest = false
                                    this@LanguageFragment.context?.adToast("lang nativeAd loaded")
                                    langNativeAdPopulate(nativeAd)
                                }
                                .withAdListener(object : AdListener() {
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                        isLangNativeRequest = false
                                        removeShimmerEffects()
                                    }
                                })
                                .withNativeAdOptions(NativeAdOptions.Builder().build())
                                .build()
                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    } else
                        removeShimmerEffects()
                } ?: kotlin.run {
                    removeShimmerEffects()
                }
            }
        }

    }

    /**
     * isAdded is checked again because the load callback can arrive after the fragment has
     * detached. Each asset view is registered on the NativeAdView before setNativeAd, so the SDK
     * knows which views show which asset.
     */
    private fun langNativeAdPopulate(nativeAd: NativeAd) {
        if (isAdded) {
            binding?.layoutShimmerId?.root?.gone()
            binding?.containerAdId?.visibility = View.VISIBLE
            val adMobView =
                layoutInflater.inflate(R.layout.medium_native_ad, null) as NativeAdView

            adMobView.mediaView = adMobView.findViewById<MediaView>(R.id.media_view)
            adMobView.headlineView = adMobView.findViewById(R.id.primary)
            adMobView.bodyView = adMobView.findViewById(R.id.body)
            adMobView.callToActionView = adMobView.findViewById(R.id.cta)
            (adMobView.headlineView as TextView).text = nativeAd.headline

            adMobView.mediaView?.setMediaContent(nativeAd.mediaContent)

            // A missing body or call to action is made INVISIBLE, not gone, so its space stays and
            // the layout does not shift.
            if (nativeAd.body == null) {
                adMobView.bodyView?.visibility = View.INVISIBLE
            } else {
                adMobView.bodyView?.visibility = View.VISIBLE
                (adMobView.bodyView as TextView?)?.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adMobView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adMobView.callToActionView?.visibility = View.VISIBLE
                (adMobView.callToActionView as AppCompatButton?)?.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adMobView.iconView?.gone()
            } else {
                adMobView.iconView?.gone()
            }

            if (nativeAd.starRating == null) {
                adMobView.starRatingView?.visibility = View.INVISIBLE
            } else {
                adMobView.starRatingView?.gone()
            }

            // Runs after all assets are filled in. The container is cleared first, so a repeated
            // load replaces the old ad view instead of stacking a second one.
            adMobView.setNativeAd(nativeAd)
            binding?.containerAdId?.apply {
                removeAllViews()
                addView(adMobView)
            }
        }


    }

    /**
     * Called when no ad will show: offline, purchased, ads turned off or missing config, and
     * failed loads.
     */
    private fun removeShimmerEffects() {
        binding?.containerAdId?.gone()
        binding?.layoutShimmerId?.root?.gone()
    }


}
