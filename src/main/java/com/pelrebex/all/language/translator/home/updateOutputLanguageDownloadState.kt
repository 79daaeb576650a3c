/*
 * Does for the lower, output-language row of the offline download dialog what
 * updateInputLanguageDownloadState does for the upper row, using languageNotSupportedID2,
 * bottomLangDownload and outputLangID. The state in model.offLineModel picks the text, icon and
 * border, and a value outside the four listed cases leaves the row untouched. In the
 * download-required state, a tap with a network sets offline-language mode, navigates to the
 * language picker and dismisses the dialog. Without a network it shows a toast, using
 * network_not_connected where the input row uses network_not_available.
 */
package com.pelrebex.all.language.translator.home

import androidx.appcompat.app.AlertDialog
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.DownloadLangPopBinding
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.setBackgroundWithResource
import com.pelrebex.all.language.translator.extensions.setTextColorRes
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel
import com.pelrebex.all.language.translator.multitranslation.LanguageType

internal suspend fun TranslationFragment.updateOutputLanguageDownloadState(
    model: LanguagesModel,
    binding: DownloadLangPopBinding,
    dialog: AlertDialog
) {
    // -1: not supported, 0: download required, 1: downloaded, 2: downloading
    when (model.offLineModel) {
        // Downloading shows the same check icon and green border as downloaded, so only the status
        // text tells the two apart.
        2 -> {
            binding.languageNotSupportedID2.text = getString(R.string.wait_download)
            binding.bottomLangDownload.setImageResource(R.drawable.ic_base_to_download_check)
            binding.outputLangID.setBackgroundWithResource(R.drawable.offline_pop_green_border)
        }

        1 -> {
            binding.languageNotSupportedID2.text = getString(R.string.already_download)
            binding.bottomLangDownload.setImageResource(R.drawable.ic_base_to_download_check)
            // The blue text colour is applied only here; the other branches never reset it.
            binding.languageNotSupportedID2.setTextColorRes(R.color.blue_border_color)
            binding.outputLangID.setBackgroundWithResource(R.drawable.offline_pop_green_border)
        }

        -1 -> {
            binding.languageNotSupportedID2.text = getString(R.string.not_supported)
            binding.bottomLangDownload.setImageResource(R.drawable.not_download_for_offline_24)
            binding.outputLangID.setBackgroundWithResource(R.drawable.offline_pop_red_border)
        }

        // This is the only branch that sets a listener, so in the other states a tap does nothing
        // unless a listener is already on outputLangID.
        0 -> {
            binding.languageNotSupportedID2.text = getString(R.string.required_download)
            binding.bottomLangDownload.setImageResource(R.drawable.round_download_for_offline_24)
            binding.outputLangID.setBackgroundWithResource(R.drawable.offline_pop_blue_border)
            binding.outputLangID.setOnClickListener {
                // A missing context gives null, and null == true is false, so that case falls
                // through to the toast.
                if (context?.isNetworkAvailable() == true) {
                    homeViewModel.splitLangType = LanguageType.OFFLINE_LANGUAGE
                    navigate2NextScreen(R.id.action_translationFragment_to_selectedLanguageFragment)
                    // Dismissing comes after navigation is requested, so the dialog closes only on
                    // the online path.
                    dialog.dismiss()
                } else toastMessage(getString(R.string.network_not_connected))
            }
        }
    }
}
