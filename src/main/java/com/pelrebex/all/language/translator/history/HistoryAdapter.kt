/*
 * Shows a mixed list in a RecyclerView, where String entries become date header rows and all other
 * entries become HistoryModel rows with input and output text. getItemViewType picks the row kind
 * from each entry's runtime type. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it in. setHistory replaces the whole list and redraws every row. Taps on
 * content rows pass the row's current position to the listener, which indexes back into
 * historyList.
 */
package com.pelrebex.all.language.translator.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.databinding.HistoryDateBinding
import com.pelrebex.all.language.translator.databinding.HistoryItemBinding
import com.pelrebex.all.language.translator.localdb.models.HistoryModel

class HistoryAdapter(
    private val itemClick: HistoryItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type numbers returned by getItemViewType; onCreateViewHolder inflates a
     * content row for any value other than DATE_VIEW.
     */
    private val DATE_VIEW = 1
    val CONTENT_VIEW = 2

    /**
     * Holds Strings (date headers) and HistoryModel items in display order.
     */
    val historyList = ArrayList<Any>()

    /**
     * Called by the owner's code with the tapped row's index in historyList.
     */
    interface HistoryItemListener {
        fun historyItemListen(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DATE_VIEW) {
            val dateBinding = HistoryDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DateHolder(dateBinding)
        } else {
            val itemBinding =
                HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HVHolder(itemBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateHolder && historyList[holder.adapterPosition] != null) {
            holder.dateVHBind(historyList[holder.adapterPosition].toString())
        }
        if (holder is HVHolder && historyList[holder.adapterPosition] != null) {
            // Every entry that is not a String must be a HistoryModel, or this cast throws.
            holder.bindData(historyList[holder.adapterPosition] as HistoryModel)
        }

    }

    override fun getItemCount(): Int = historyList.size

    override fun getItemViewType(position: Int): Int {
        // For example, ["Today", m1, m2] gives the types 1, 2, 2.
        return if (historyList[position] is String) DATE_VIEW else CONTENT_VIEW
    }

    /**
     * The caller's list is copied, so the fragment can clear and refill its own list without
     * changing what is shown until the next call.
     */
    fun setHistory(list: ArrayList<Any>) {
        historyList.clear()
        historyList.addAll(list)
        notifyDataSetChanged()
    }

    inner class DateHolder(private val historyDateBinding: HistoryDateBinding) :
        RecyclerView.ViewHolder(historyDateBinding.root) {
        fun dateVHBind(date:String){
            historyDateBinding.historyDate.text = date
        }
    }


    inner class HVHolder(private val historyItemBinding: HistoryItemBinding) :
        RecyclerView.ViewHolder(historyItemBinding.root) {

        fun bindData(historyModel: HistoryModel) {
            historyItemBinding.recentInputTextID.text = historyModel.inputText
            historyItemBinding.recentResultTextID.text = historyModel.outputText
            // The position is read when the row is tapped, so it matches the row's current place;
            // NO_POSITION, for a row that is being removed or not yet laid out, is ignored.
            itemView.setOnClickListener {
                if (RecyclerView.NO_POSITION != this.adapterPosition) {
                    itemClick.historyItemListen(this.adapterPosition)
                }
            }
        }

    }



}
