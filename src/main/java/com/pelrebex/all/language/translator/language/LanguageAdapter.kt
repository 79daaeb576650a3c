/*
 * Shows a searchable list of languages in a RecyclerView and marks the one whose name equals
 * selectedLanguageName with a tick and a highlighted background. addLanguages loads the full set
 * into languageList, while notifyAdapter only moves the selection; both redraw every row. Rows are
 * drawn from filteredList, which the cached Filter rebuilds from languageList on a worker thread
 * and swaps in on the UI thread. Clicks report the row's position in filteredList to the
 * LanguageListener given to the constructor.
 */
package com.pelrebex.all.language.translator.language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.ItemLangBinding
import com.pelrebex.all.language.translator.extensions.getFlagResourceByLanguageCode
import com.pelrebex.all.language.translator.extensions.loadImageResource
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.setBackgroundWithResource
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel

class LanguageAdapter(private val languageListener: LanguageListener) :
    RecyclerView.Adapter<LanguageAdapter.LanguageVHolder>(), Filterable {
    var languageList = ArrayList<LanguagesModel>()
    /**
     * Selection is matched by display name, not by language code; it stays English until
     * addLanguages or notifyAdapter sets it.
     */
    var selectedLanguageName : String = "English"
        /**
         * Starts as the same list object as languageList, so addLanguages changes what is shown;
         * once publishResults replaces it, new languages appear only after the next filter run.
         */
        var filteredList : ArrayList<LanguagesModel> = languageList

    inner class LanguageVHolder(private val langBinding: ItemLangBinding) :
        RecyclerView.ViewHolder(langBinding.root) {

        fun bindLang(languageModel: LanguagesModel) {
            langBinding.apply {
                languageNameTextView.text = languageModel.languageName
                languageFlag.loadImageResource(
                    getFlagResourceByLanguageCode(languageModel.languageCode)
                )
                // Both branches set the tick and the background, so a recycled holder never keeps
                // the previous row's highlight.
                if( selectedLanguageName ==  languageModel.languageName){
                    tickImageView.visible()
                    itemView.setBackgroundWithResource(R.drawable.gradient_round_view_unselected)
                }else{
                    tickImageView.invisible()
                    itemView.setBackgroundWithResource(android.R.color.transparent)
                }
            }

            itemView.setOnClickListener {
                // The position indexes filteredList, so after a search it can differ from the same
                // language's index in languageList.
                if (RecyclerView.NO_POSITION != adapterPosition) {
                    languageListener.languageItemListen(adapterPosition)
                }
            }
        }
    }


    interface LanguageListener {
        fun languageItemListen(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageVHolder {
        val binding =
            ItemLangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageVHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageVHolder, position: Int) {
        holder.bindLang(filteredList[position])
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Refills languageList in place instead of replacing it, and stores the selected name before
     * the redraw so bindLang sees it.
     */
    fun addLanguages(list: List<LanguagesModel>, selectedLangName: String) {
        selectedLanguageName = selectedLangName
        languageList.clear()
        languageList.addAll(list)
        notifyDataSetChanged()
    }

    fun notifyAdapter(selectedLangName: String) {
        selectedLanguageName = selectedLangName
        notifyDataSetChanged()
    }

    /** One filter, so its worker runs the queries in order and drops superseded ones. */
    private var languageFilter: Filter? = null

    /**
     * The filter is built on the first call and reused afterwards.
     */
    override fun getFilter(): Filter {
            return languageFilter ?: object: Filter(){
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    // Lowercasing both sides makes the match case-insensitive.
                    val charString = constraint.toString().lowercase()
                    // An empty query restores every language as a fresh copy. The list is built
                    // here on the worker and handed to the UI thread in publishResults.
                    val filteredList = if (charString.isEmpty()) {
                        ArrayList(languageList)
                    }
                    else {
                        val filterList = ArrayList<LanguagesModel>()
                        for (language in languageList) {
                            // Substring match anywhere in the name: the query "ish" keeps English
                            // and Spanish.
                            if (language.languageName.lowercase().contains(charString)) {
                                filterList.add(language)
                            }
                        }
                        filterList
                    }
                    return FilterResults().apply {
                        values = filteredList
                        count = filteredList.size
                    }

                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    // Replaces the shown list with the worker's result, then redraws every row.
                    filteredList = results?.values as ArrayList<LanguagesModel>
                    notifyDataSetChanged()
                }
            }.also { languageFilter = it }
    }


}
