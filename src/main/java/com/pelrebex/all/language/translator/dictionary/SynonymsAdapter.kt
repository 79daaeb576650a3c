/*
 * Shows a list of strings, one text row each, from a private copy that setSynonymsData replaces as
 * a whole.
 */
package com.pelrebex.all.language.translator.dictionary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.databinding.SynAntoListItemBinding

/**
 * One row per synonym; a new list replaces the old one.
 */
class SynonymsAdapter : RecyclerView.Adapter<SynonymsAdapter.SynonymVHolder>() {
    /**
     * Filled only by setSynonymsData, which copies the elements. Later changes to the caller's
     * list don't reach the rows until it is called again.
     */
    private val synonymsList = ArrayList<String>()

    inner class SynonymVHolder(private val synBinding: SynAntoListItemBinding) :
        RecyclerView.ViewHolder(synBinding.root) {
        fun bindSynonym(item: String) {
            synBinding.root.text = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SynonymVHolder {
        return SynonymVHolder(SynAntoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SynonymVHolder, position: Int) {
        holder.bindSynonym(synonymsList[position])
    }

    override fun getItemCount(): Int {
        return synonymsList.size
    }

    fun setSynonymsData(list: MutableList<String>) {
        synonymsList.clear()
        synonymsList.addAll(list)
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged()
    }
}
