/*
 * Lets the user pick a source or target language from a searchable list and stores the choice.
 * onViewCreated takes selectLang from the navigation arguments, wires the back button, the From/To
 * tabs and the search box, and observes dao.getAll() through LanguageFragmentListener. Tapping a
 * row runs onItemClick, which writes that row's name, code and flag under the from or to
 * preference keys, passes the code to the shared view model and navigates up. selectLang is shared
 * state read by the tab highlighting and by onItemClick, so it must be set before either runs.
 */
package com.pelrebex.all.language.translator.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.LanguageAdapter
import adapters.SearchClickListener
import com.pelrebex.all.language.translator.R
import viewmodels.AdViewModel
import ui.LanguageFragmentArgs
import ui.LanguageFragmentListener
import databinding.FragmentLanguageBinding
import data.DictionaryRepository
import data.PreferenceKeys
import callbacks.ClipboardCallbacks
import entities.LanguageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LanguageFragment : Fragment(), View.OnClickListener, ClipboardCallbacks {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! outside that window
     * throws.
     */
    private var binding: FragmentLanguageBinding? = null
    /**
     * The adapter receives this fragment, whose onItemClick and onItemLongClick implement
     * ClipboardCallbacks.
     */
    private val adapter = LanguageAdapter(this)
    /**
     * Koin's sharedViewModel scopes this to the host activity, so values passed to setLang are
     * visible to other fragments of that activity.
     */
    private val languageViewModel: AdViewModel by sharedViewModel()
    private val translatorRepository: DictionaryRepository by inject()
    /**
     * Holds "fromLang" or "toLang". Reading it before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectLang: String
    private val args: LanguageFragmentArgs by navArgs()


    private val langItems = ArrayList<LanguageEntity>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentBinding = FragmentLanguageBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed hierarchy is not kept while the fragment
        // instance lives on.
        binding = null

    }
    override fun onItemClick(position: Int) {
        val langPair = ArrayList<String>()
        // position must be a valid index into adapter.items, otherwise this throws.
        val item = adapter.items[position]
        // A selectLang matching neither branch stores nothing and only navigates up.
        if (selectLang == "fromLang") {
            // The writes finish before the code is read back below.
            runBlocking(Dispatchers.IO) {
                item.languagesModel.languageName?.let {
                    translatorRepository.putString(PreferenceKeys.fromLangName,
                        it
                    )
                }
                item.languagesModel.languageCode?.let {
                    translatorRepository.putString(PreferenceKeys.fromLangCode,
                        it
                    )
                }
                translatorRepository.putInt(PreferenceKeys.fromFlag,item.languagesModel.countryFlag)
            }
            // Requires a non-null languageCode. A null one throws here, after the writes.
            langPair.add(item.languagesModel.languageCode!!)
            langPair.add(translatorRepository.getString(PreferenceKeys.fromLangCode))

            // Slot 1 receives the picked code and slot 3 the code read back from preferences. The
            // to branch uses slot 2 instead, so slot 3 always ends up with the latest pick. For
            // example, choosing "fr" as source sets slots 1 and 3 to "fr".
            languageViewModel.setLang(1, item.languagesModel.languageCode)
        languageViewModel.setLang(3,translatorRepository.getString(PreferenceKeys.fromLangCode))
        } else if (selectLang == "toLang") {
            runBlocking(Dispatchers.IO) {
                item.languagesModel.languageName?.let { translatorRepository.putString(
                    PreferenceKeys.toLangName,
                    it
                ) }
                item.languagesModel.languageCode?.let { translatorRepository.putString(
                    PreferenceKeys.toLangCode,
                    it
                ) }
                translatorRepository.putInt(PreferenceKeys.toFlag,item.languagesModel.countryFlag)


            }
            langPair.add(item.languagesModel.languageCode!!)
            langPair.add(translatorRepository.getString(PreferenceKeys.toLangCode))

            languageViewModel.setLang(2, item.languagesModel.languageCode)
        languageViewModel.setLang(3,translatorRepository.getString(PreferenceKeys.toLangCode))
            // langChanged is raised only when langPair already holds a value, and only in the to
            // branch; picking a source language never sets it.
            languageViewModel.langPair.value?.let{
                languageViewModel.langChanged.value = true
            }


        }
        // Returns to the previous screen in every case, after the preference writes have
        // completed.
        findNavController().navigateUp()

    }

    /**
     * Long presses on a row are ignored.
     */
    override fun onItemLongClick(position: Int) {

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            backFrmLangFrag.setOnClickListener(this@LanguageFragment)
            fromLangName.setOnClickListener(this@LanguageFragment)
            toLangName.setOnClickListener(this@LanguageFragment)
            // Must be assigned before updateLangTabHighlight, which reads it.
            this@LanguageFragment.selectLang = args.selectedLang
            // Highlight the active "From/To" tab
            updateLangTabHighlight()
            langRecycler.setHasFixedSize(true)
            langRecycler.adapter = adapter

            // Show the stored language names
            fromLangName.text = translatorRepository.getString(PreferenceKeys.fromLangName)
            toLangName.text = translatorRepository.getString(PreferenceKeys.toLangName)

            // Observing with viewLifecycleOwner ends the observation when the view is destroyed,
            // which matches the lifetime of binding.
            languageViewModel.adData.dao.getAll().observe(viewLifecycleOwner, LanguageFragmentListener(this@LanguageFragment, 0))

            // Search listeners
            langSearch.setOnSearchClickListener(SearchClickListener(this@LanguageFragment))
            langSearch.setOnCloseListener(LanguageFragmentListener(this@LanguageFragment, 1))

            langSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting consumes the event without extra work; filtering is driven only
                    // by text changes.
                    return true
                }
                override fun onQueryTextChange(query: String?): Boolean {
                    // A new filter wrapping the same adapter is built on every keystroke,
                    // including when the query is null or empty.
                    val filter = LanguageAdapter.LanguageAdapterFilter(adapter)
                    filter.filter(query)
                    return true
                }
            })
        }
    }

    /** Updates highlighted style of the "From" and "To" language tabs. */
    private fun updateLangTabHighlight() {
        val b = binding!!
        if (selectLang == "fromLang") {
            // "From" tab active — highlight it
            b.fromLangName.setTextColor(ContextCompat.getColor(context!!, R.color.app_bar_color))
            b.fromLangName.background = context?.let { ContextCompat.getDrawable(it, R.drawable.selected_lang_bg) }
            b.toLangName.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            b.toLangName.background = null
        } else {
            // "To" tab active — highlight it
            b.toLangName.setTextColor(ContextCompat.getColor(context!!, R.color.app_bar_color))
            b.toLangName.background = context?.let { ContextCompat.getDrawable(it, R.drawable.selected_lang_bg) }
            b.fromLangName.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            b.fromLangName.background = null
        }
    }

    override fun onClick(v: View?) {
        val b = binding!!
        when (v) {
            // The back button behaves like system Up and stores nothing.
            b.backFrmLangFrag -> findNavController().navigateUp()
            b.fromLangName -> {
                // Switching tabs changes only selectLang and the highlight; preferences stay as
                // they are until a row is tapped.
                selectLang = "fromLang"
                updateLangTabHighlight()
            }
            b.toLangName -> {
                selectLang = "toLang"
                updateLangTabHighlight()
            }
        }
    }
}
