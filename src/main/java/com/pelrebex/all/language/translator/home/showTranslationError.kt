/*
 * When a translation fails, shows the translate button again, hides the loading view and toasts a
 * try-later message; view steps are skipped if binding is null.
 */
package com.pelrebex.all.language.translator.home

import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.extensions.visible

internal suspend fun TranslationFragment.showTranslationError() {
    binding?.translationBtn?.visible()
    binding?.translationLoading?.root?.gone()
    toastMessage(getString(R.string.can_t_translate_now_please_try_again_later))
}
