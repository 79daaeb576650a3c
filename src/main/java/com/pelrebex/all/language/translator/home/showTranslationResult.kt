/*
 * Shows a finished translation: keeps the model on homeViewModel, puts the text in the result view
 * and leaves the translating state.
 */
package com.pelrebex.all.language.translator.home

import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.utils.reviewInsideApp

internal suspend fun TranslationFragment.showTranslationResult(
    translationModel: HistoryModel,
    result: String
) {
    homeViewModel.resultTranslate = translationModel
    binding?.translationResultTextView?.text = result
    visibilityStatusWhileTranslate(false)
    if (!preferencesViewModel.getCheckInAppReview()) {
        // The flag is set before asking, so later results skip the review.
        preferencesViewModel.putInAppReview(true)
        reviewInsideApp()
    }
}
