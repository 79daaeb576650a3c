/*
 * Shows translation history entries as rows and reports each row's button taps to a
 * MultiItemListen callback as a position plus a MultiListenType. At most one row shows the stop
 * button instead of the speaker icon. That row is tracked in speakerPosition, which changes only
 * on speak or stop taps and then triggers a full rebind. setTranslations replaces the row data.
 */
package com.pelrebex.all.language.translator.multitranslation

import android.annotation.SuppressLint
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.databinding.MultiTranslatorItemBinding
import com.pelrebex.all.language.translator.extensions.invisible
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.localdb.models.HistoryModel

class MultiTranslatorAdapter (
        private val multiItemListen: MultiItemListen
) : RecyclerView.Adapter<MultiTranslatorAdapter.MultiTranslationVHolder>() {

    /**
     * The adapter keeps this list instance; setTranslations clears and refills it rather than
     * swapping it.
     */
    var multiTranslatorList: ArrayList<HistoryModel> = arrayListOf()

    /**
     * -1 means no row is in speaking state; any other value is the adapter position showing the
     * stop button.
     */
    var speakerPosition = -1

    inner class MultiTranslationVHolder(val multiTranslatorItemBinding: MultiTranslatorItemBinding) :
            RecyclerView.ViewHolder(multiTranslatorItemBinding.root) {

        fun bindTranslation(translationModel: HistoryModel) {
            multiTranslatorItemBinding.apply {
                outputTextView.text = translationModel.outputText
                // Lets long output text scroll inside its TextView.
                outputTextView.movementMethod = ScrollingMovementMethod()
                inputLangNameTextView.text = translationModel.inputLangName
                outputLangNameTextView.text = translationModel.outputLangName

                // Both branches set visibility, because recycled views keep the previous row's
                // state. For example, with speakerPosition 2, only row 2 shows the stop button.
                if (speakerPosition != -1 && speakerPosition == adapterPosition) {
                    textSpeakerImageView.invisible()
                    stopSpeaker.visible()
                } else {
                    stopSpeaker.invisible()
                    textSpeakerImageView.visible()
                }

                shareImageView.setOnClickListener {
                    // Taps that arrive while the holder has no adapter position are dropped, so
                    // the listener never receives NO_POSITION.
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        multiItemListen.multiItemListener(adapterPosition, MultiListenType.SHARE)
                    }
                }
                copyImageView.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        multiItemListen.multiItemListener(adapterPosition, MultiListenType.COPY)
                    }
                }
                textSpeakerImageView.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        multiItemListen.multiItemListener(adapterPosition, MultiListenType.SPEAK)
                        // The full rebind restores the speaker icon on any previously speaking row
                        // and shows stop on this one.
                        speakerPosition = adapterPosition
                        notifyDataSetChanged()
                    }
                }
                fullImageView.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        multiItemListen.multiItemListener(adapterPosition, MultiListenType.FULL_VIEW)
                    }
                }
                stopSpeaker.setOnClickListener {
                    if (RecyclerView.NO_POSITION != adapterPosition) {
                        multiItemListen.multiItemListener(adapterPosition, MultiListenType.SPEAK_TEXT_STOP)
                        // Clearing to -1 makes every row show the speaker icon after the rebind.
                        speakerPosition = -1
                        notifyDataSetChanged()
                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTranslationVHolder =
            MultiTranslationVHolder(MultiTranslatorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MultiTranslationVHolder, position: Int) {
        // The position indexes multiTranslatorList directly, so it must be kept in step with
        // getItemCount.
        holder.bindTranslation(multiTranslatorList[position])
    }

    override fun getItemCount(): Int = multiTranslatorList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setTranslations(list: List<HistoryModel>) {
        multiTranslatorList.clear()
        multiTranslatorList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Receives the tapped row's adapter position at click time, along with the action type.
     */
    interface MultiItemListen {
        fun multiItemListener(position: Int, listenerType: MultiListenType)
    }
}
