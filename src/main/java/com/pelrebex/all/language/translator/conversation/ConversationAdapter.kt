/*
 * Displays saved conversation entries, each with input and output text and their language names,
 * and forwards share, copy, speak, stop and delete taps to the listener along with the row
 * position. speakerPosition marks the single row that is speaking. Speak sets it to that row and
 * stop resets it to -1, and each change redraws every row so only that row shows the stop icon.
 * setConversation replaces the whole list. The listener does the actual work, and the adapter only
 * tracks which icon to show.
 */
package com.pelrebex.all.language.translator.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.databinding.ConversationItemBinding
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.localdb.models.HistoryModel

class ConversationAdapter(private val conversationItemListen: ConversationItemListen) :
    RecyclerView.Adapter<ConversationAdapter.ConversationVHolder>() {
    var conversationList = ArrayList<HistoryModel>()
    /**
     * A value of -1 means no row is speaking. Any other value is an adapter position: 2, for
     * example, makes the third row show the stop icon.
     */
    var speakerPosition = -1

    inner class ConversationVHolder(val itemBinding: ConversationItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindConversation(conversationModel: HistoryModel) {
            itemBinding.apply {
                inputTextView.text =
                    conversationModel.inputText
                outputTextView.text =
                    conversationModel.outputText
                inputLangNameTextView.text =
                    conversationModel.inputLangName
                outputLangNameTextView.text =
                    conversationModel.outputLangName

                // The -1 guard is needed because adapterPosition is itself -1 (NO_POSITION) for a
                // row that is not laid out yet, and that would otherwise match the idle value and
                // show the stop icon.
                if (speakerPosition != -1 && speakerPosition == adapterPosition) {
                    speakerImageView.invisible()
                    stopSpeakerImage.visible()
                } else {
                    stopSpeakerImage.invisible()
                    speakerImageView.visible()
                }

                // Listeners are set again on every bind and read adapterPosition at click time, so
                // they report the row's current position rather than the position it had when it
                // was bound.
                shareImageView.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        conversationItemListen.conversationItemListener(
                            adapterPosition,
                            ConversationListenType.SHARE
                        )
                    }
                }

                copyImageView.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        conversationItemListen.conversationItemListener(
                            adapterPosition,
                            ConversationListenType.COPY
                        )
                    }
                }
                speakerImageView.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        conversationItemListen.conversationItemListener(
                            adapterPosition,
                            ConversationListenType.SPEAK
                        )
                        // This runs after the listener is told. The full redraw swaps the icons so
                        // that any row that was speaking before goes back to the speaker icon.
                        speakerPosition = adapterPosition
                        notifyDataSetChanged()
                    }
                }
                stopSpeakerImage.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        conversationItemListen.conversationItemListener(
                            adapterPosition,
                            ConversationListenType.STOP
                        )
                        // Resets to idle whichever row is tapped, since only the speaking row
                        // shows this icon.
                        speakerPosition = -1
                        notifyDataSetChanged()
                    }
                }
                // The adapter removes nothing itself. The list changes only when the listener
                // passes a new one, for example through setConversation.
                deleteImageView.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        conversationItemListen.conversationItemListener(
                            adapterPosition,
                            ConversationListenType.DELETE
                        )
                    }
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationVHolder {
        return ConversationVHolder(
            ConversationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ConversationVHolder, position: Int) {
        conversationList[position].apply {
            holder.bindConversation(this)
        }
    }

    override fun getItemCount(): Int {
        return conversationList.size
    }

    fun setConversation(list: List<HistoryModel>) {
        conversationList.clear()
        conversationList.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Implemented by whoever creates the adapter. It receives the row position and which icon was
     * tapped on that row.
     */
    interface ConversationItemListen {
        fun conversationItemListener(position: Int, listenerType: ConversationListenType)
    }


}
