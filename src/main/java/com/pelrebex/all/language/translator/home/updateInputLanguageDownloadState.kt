/*
 * Fills the upper, input-language row of the offline download dialog from model.offLineModel. Each
 * listed state sets a status text, an icon and a border colour, and any other value matches no
 * branch and leaves the row unchanged. Only the download-required state makes the row clickable. A
 * click there checks the network, switches homeViewModel to offline-language selection, navigates
 * to the language picker and then dismisses the dialog.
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

internal suspend fun TranslationFragment.updateInputLanguageDownloadState(
    model: LanguagesModel,
    binding: DownloadLangPopBinding,
    dialog: AlertDialog
) {
    // -1: not supported, 0: download required, 1: downloaded, 2: downloading
    when (model.offLineModel) {
        -1 -> {
            binding.languageNotSupportedID.text = getString(R.string.not_supported)
            binding.topLangDownload.setImageResource(R.drawable.not_download_for_offline_24)
            binding.inputLanguageID.setBackgroundWithResource(R.drawable.offline_pop_red_border)
        }

        // Only this branch attaches a click listener; the other states do not clear any listener
        // already on inputLanguageID.
        0 -> {
            binding.languageNotSupportedID.text = getString(R.string.required_download)
            binding.topLangDownload.setImageResource(R.drawable.round_download_for_offline_24)
            binding.inputLanguageID.setBackgroundWithResource(R.drawable.offline_pop_blue_border)
            binding.inputLanguageID.setOnClickListener {
                // A null context counts as offline, because null == true is false, so the toast
                // shows instead.
                if (context?.isNetworkAvailable() == true) {
                    homeViewModel.splitLangType = LanguageType.OFFLINE_LANGUAGE
                    navigate2NextScreen(R.id.action_translationFragment_to_selectedLanguageFragment)
                    dialog.dismiss()
                } else toastMessage(getString(R.string.network_not_available))
            }
        }

        // Downloading shares the check icon and green border with downloaded and differs only in
        // its text.
        2 -> {
            binding.languageNotSupportedID.text = getString(R.string.wait_download)
            binding.topLangDownload.setImageResource(R.drawable.ic_base_to_download_check)
            binding.inputLanguageID.setBackgroundWithResource(R.drawable.offline_pop_green_border)
        }

        1 -> {
            binding.languageNotSupportedID.text = getString(R.string.already_download)
            // Only the downloaded state recolours the status text; the other states keep the
            // colour the view already has.
            binding.languageNotSupportedID.setTextColorRes(R.color.blue_border_color)
            binding.topLangDownload.setImageResource(R.drawable.ic_base_to_download_check)
            binding.inputLanguageID.setBackgroundWithResource(R.drawable.offline_pop_green_border)
        }
    }
}
