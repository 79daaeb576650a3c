/*
 * Feeds a RecyclerView from one mixed list in which String entries become title rows and
 * LanguagesModel entries become language rows, choosing the row kind per position in
 * getItemViewType and casting the same entry again in onBindViewHolder. addMultiLanguage replaces
 * the list and sets langSplitType, which each language row reads at bind time to choose between
 * the add/remove indicator and the offline states. Taps on the indicator are not acted on here:
 * they report the holder's current adapter position and a LanguageItemType to the
 * SelectedLangListen given to the constructor, which must look the entry up in languageList
 * itself.
 */
package com.pelrebex.all.language.translator.multitranslation.languages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.MultiLangTitleBinding
import com.pelrebex.all.language.translator.databinding.MultiLanguageItemBinding
import com.pelrebex.all.language.translator.extensions.getFlagResourceByLanguageCode
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.loadImageResource
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.multitranslation.LanguageType

class SelectedLanguageAdapter(private val selectedLanguageListen: SelectedLangListen) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tells the listener what a tap on a row's indicator means; MULTI_LANG_SELECTION comes only
     * from multi-language mode, and the other three only from the offline states.
     */
    enum class LanguageItemType {
        MULTI_LANG_SELECTION,
        DOWNLOAD_LANG,
        DELETE_LANG,
        DOWNLOAD_NOT_SUPPORTED,
    }

    /**
     * Title rows use 0 and language rows 1; onCreateViewHolder tests only against TYPE_TITLE, so
     * any other view type inflates a language row.
     */
    val TYPE_LANGUAGE = 1
    var TYPE_TITLE = 0
        private set
    var langSplitType = LanguageType.MULTI_LANGUAGE

    /**
     * Should hold only String and LanguagesModel entries: any other type is reported as
     * TYPE_LANGUAGE and then fails the LanguagesModel cast in onBindViewHolder with a
     * ClassCastException.
     */
    var languageList: ArrayList<Any> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == TYPE_TITLE) {
            val binding = MultiLangTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TitleVHolder(binding)
        }
        val binding = MultiLanguageItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguageVHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts below hold because getItemViewType chose the holder kind from the type of the
        // same entry, so list and holders agree as long as the list is only changed through a
        // notify call.
        if (holder is TitleVHolder) {
            holder.bindLang(languageList[position] as String)
        }
        if (holder is LanguageVHolder) {
            holder.bindLang(languageList[position] as LanguagesModel)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (languageList[position]is String) {
            TYPE_TITLE
        } else {
            TYPE_LANGUAGE
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    inner class TitleVHolder(private val multiLangTitleBinding: MultiLangTitleBinding) :
        RecyclerView.ViewHolder(multiLangTitleBinding.root) {
        fun bindLang(title: String) {
            multiLangTitleBinding.languageTitleTextView.text = title
        }
    }

    inner class LanguageVHolder(private val multiLanguageItemBinding: MultiLanguageItemBinding) :
        RecyclerView.ViewHolder(multiLanguageItemBinding.root) {
        /**
         * Each branch sets visibility, icon and click listener again because holders are recycled;
         * a row last bound in state 2 has its indicator hidden and would stay that way otherwise.
         */
        fun bindLang(languageModel: LanguagesModel) {
            multiLanguageItemBinding.languageNameTextView.text = languageModel.languageName
            multiLanguageItemBinding.languageFlag.loadImageResource(
                getFlagResourceByLanguageCode(languageModel.languageCode)
            )


            //handling if we can select or unselect lang
            if (langSplitType == LanguageType.MULTI_LANGUAGE) {
                // A row last bound in offline mode may have the indicator hidden for a download.
                multiLanguageItemBinding.loadingProgressBar.gone()
                multiLanguageItemBinding.indicatorImageView.visible()
                multiLanguageItemBinding.indicatorImageView.loadImageResource(
                    if (languageModel.languageStatus == 0) {
                        R.drawable.baseline_add_circle_24
                    } else {
                        R.drawable.baseline_remove_circle_24
                    }
                )
                // adapterPosition is read when the tap happens, not at bind time, so a row that
                // moved since binding still reports its current index; NO_POSITION appears while
                // the row is being removed or a layout is pending, and such taps are dropped.
                multiLanguageItemBinding.indicatorImageView.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        selectedLanguageListen.selectedLangListen(
                            adapterPosition,
                            LanguageItemType.MULTI_LANG_SELECTION
                        )
                    }
                }
            } else {
                // offline model state of the language
                when (languageModel.offLineModel) {
                    // 0 shows the download icon and reports DOWNLOAD_LANG, 1 a check icon
                    // reporting DELETE_LANG, 2 a progress bar with the indicator hidden, and -1 a
                    // not-available icon reporting DOWNLOAD_NOT_SUPPORTED. Any other value matches
                    // no branch, so the row keeps the visibility, icon and listener of whatever
                    // item it showed before.
                    0 -> {
                        multiLanguageItemBinding.loadingProgressBar.gone()
                        multiLanguageItemBinding.indicatorImageView.visible()
                        multiLanguageItemBinding.indicatorImageView.loadImageResource(R.drawable.round_download_for_offline_24)
                        multiLanguageItemBinding.indicatorImageView.setOnClickListener {
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                selectedLanguageListen.selectedLangListen(
                                    adapterPosition,
                                    LanguageItemType.DOWNLOAD_LANG
                                )
                            }
                        }
                    }
                    1 -> {
                        multiLanguageItemBinding.loadingProgressBar.gone()
                        multiLanguageItemBinding.indicatorImageView.visible()

                        multiLanguageItemBinding.indicatorImageView.loadImageResource(R.drawable.ic_base_to_download_check)
                        multiLanguageItemBinding.indicatorImageView.setOnClickListener {
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                selectedLanguageListen.selectedLangListen(
                                    adapterPosition,
                                    LanguageItemType.DELETE_LANG
                                )
                            }
                        }
                    }
                    2 -> {
                        multiLanguageItemBinding.loadingProgressBar.visible()
                        multiLanguageItemBinding.indicatorImageView.gone()
                        // Setting the listener here replaces the one left by an earlier binding of
                        // this recycled holder.
                        multiLanguageItemBinding.indicatorImageView.setOnClickListener {
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                selectedLanguageListen.selectedLangListen(
                                    adapterPosition,
                                    LanguageItemType.DELETE_LANG
                                )
                            }
                        }
                    }

                    -1 -> {

                        multiLanguageItemBinding.loadingProgressBar.gone()
                        multiLanguageItemBinding.indicatorImageView.visible()

                        multiLanguageItemBinding.indicatorImageView.loadImageResource(R.drawable.not_download_for_offline_24)
                        multiLanguageItemBinding.indicatorImageView.setOnClickListener {
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                selectedLanguageListen.selectedLangListen(
                                    adapterPosition,
                                    LanguageItemType.DOWNLOAD_NOT_SUPPORTED
                                )
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after another call; notifyDataSetChanged rebinds every row, so a mode change reaches
     * all visible indicators. For example, ["Recent", model] gives a title at position 0 and a
     * language row at 1.
     */
    fun addMultiLanguage(
        list: List<Any>,
        languageType: LanguageType
    ) {
        langSplitType = languageType
        languageList.clear()
        languageList.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Positions count title rows too: with ["Recent", en, "All", fr] a tap on fr reports 3, which
     * indexes languageList directly.
     */
    interface SelectedLangListen {
        fun selectedLangListen(
            position: Int,
            languageItemType: LanguageItemType
        )
    }

}
