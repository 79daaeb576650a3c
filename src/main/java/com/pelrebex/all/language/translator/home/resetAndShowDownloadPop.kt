package com.pelrebex.all.language.translator.home

import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.visible

// Hides the loading effect, restores the translate button and clears the pending result
internal fun TranslationFragment.resetAndShowDownloadPop() {


    // binding is nullable, so every step is skipped once the view is gone.
    binding?.translationLoading?.root?.gone()

    binding?.translationBtn?.visible()
    // The input group and speaker button are hidden too, and the download pop-up opens only after
    // the reset.
    binding?.translationInputGroup?.gone()
    binding?.inputSpeakerBtn?.gone()
    homeViewModel.resultTranslate = null

    showDownloadPop()
}
