/*
 * Shows a list of languages in a RecyclerView, one name per row, and reports the position of a
 * tapped row to the callback. addLanguages replaces the whole list and redraws every row. A tap is
 * ignored when that row's language code equals the stored source or target code in TinyDB, which
 * defaults to en and es when nothing is stored.
 */
package com.pelrebex.all.language.translator.clipboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.databinding.ItemLangBinding
import com.pelrebex.all.language.translator.interfaces.CallBacks
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.preferences.PreferencesKey
import com.pelrebex.all.language.translator.preferences.TinyDB
import org.koin.java.KoinJavaComponent

class ClipboardAdapter(private val callback : CallBacks) :  RecyclerView.Adapter<ClipboardAdapter.LanguageVHolder>(){
    /**
     * Binding and click handling both read this list, so any position sent to the callback is an
     * index into it.
     */
    var data =  ArrayList<LanguagesModel>()
    /**
     * Resolved lazily from Koin on first use, so TinyDB must be registered in Koin before the
     * first row is tapped.
     */
    private val tinyDB : TinyDB by KoinJavaComponent.inject(TinyDB::class.java)
    var result:String?=null

    inner class LanguageVHolder(private val langBinding: ItemLangBinding) :RecyclerView.ViewHolder(langBinding.root),View.OnClickListener{
        init {
            itemView.setOnClickListener(this)
        }
        fun bindLang(item: LanguagesModel){
            langBinding.languageNameTextView.text = item.languageName
           }

        override fun onClick(v: View) {
           if (v == itemView){
               // NO_POSITION is reported while a row is being removed or rebound, and indexing
               // data with it would throw.
               if (adapterPosition != RecyclerView.NO_POSITION){
                   // Languages already chosen as source or target are not selectable
                   if (data[adapterPosition].languageCode != tinyDB.getString(PreferencesKey.LANG_CODE_FROM, "en") && data[adapterPosition].languageCode != tinyDB.getString(PreferencesKey.LANG_CODE_TO, "es")){
                       // Only the position is passed, so the receiver must look up the item in the
                       // same list to act on it.
                       callback.langItemClick(adapterPosition)
                   }
               }
           }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageVHolder {
        return LanguageVHolder(ItemLangBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: LanguageVHolder, position: Int) {
        data[holder.adapterPosition].apply {
            holder.bindLang(this)
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }
    fun addLanguages(list: List<LanguagesModel>){
        data.clear()
        data .addAll(list)
        notifyDataSetChanged()
    }


}
