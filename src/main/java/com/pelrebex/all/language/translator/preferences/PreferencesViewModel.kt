/*
 * Gives screens one lifecycle-aware entry point to the saved settings: every get, put and set
 * method forwards unchanged to PrefRepository, so those values outlive the ViewModel. Alongside
 * them it keeps plain var flags that exist only in this instance and are never stored.
 * changeLanguage ties the two together: the in-memory outputLangSelected decides which stored
 * language pair a chosen LanguagesModel replaces, so it must be set before changeLanguage is
 * called.
 */
package com.pelrebex.all.language.translator.preferences

import androidx.lifecycle.ViewModel

import com.pelrebex.all.language.translator.localdb.models.LanguagesModel

class PreferencesViewModel(private val prefRepository: PrefRepository) : ViewModel() {
    /**
     * These vars live only in memory and start at false or 0 for each new PreferencesViewModel;
     * nothing in this class saves them.
     */
    var isUserFromSplash = false
    var isLanguageScreenRequired =false
    var isOfflineTranslation = false
    var userInputTextPress = 0 // user press searching from expand menu
    var translateWhileOutputLangChange = false// change languages
    /**
     * Read by changeLanguage: true sends the next chosen language to the output side, false sends
     * it to the input side.
     */
    var outputLangSelected = false// Target language select

    //getting user consent for ads showing or not
    fun getCheckConsentForm(): Boolean {
         return prefRepository.getCheckConsentForm()
    }

    fun putConsentForm(isConsentForm: Boolean) {
         prefRepository.putConsentForm(isConsentForm)
    }

    //24 hours complete check for premium page show after splash
    fun getCheck24HoursCompleted(): Long {
        return prefRepository.getCheck24HoursCompleted()
    }

    fun putPremiumTimeToShowAfterSplash(time: Long) {
        prefRepository.putPremiumTimeToShowAfterSplash(time)
    }

    //check to show rating after 7 days
    fun getCheck24HoursRatingComplete(): Long {
        return prefRepository.getCheck24HoursRatingComplete()
    }
    fun putRatingAfter7Days(rattingDuration: Long) {
        prefRepository.putRatingAfter7Days(rattingDuration)
    }

    //check in_app_review done before or not
    fun getCheckInAppReview(): Boolean {
        return prefRepository.getCheckInAppReview()
    }
    fun putInAppReview(isAppReview: Boolean) {
        prefRepository.putInAppReview(isAppReview)
    }
    //getStarted check
    fun getCheckGetStarted():Boolean{
        return prefRepository.getCheckGetStarted()
    }
    fun putGetStarted(isStartedGet:Boolean){
        prefRepository.putGetStarted(isStartedGet)
    }



    fun getInputLangName(): String {
        return prefRepository.getInputLangName()
    }

    fun getOutputLangName(): String {
        return prefRepository.getOutputLangName()
    }

    fun getInputLangCode(): String {
        return prefRepository.getInputLangCode()
    }

    fun getOutputLangCode(): String {
        return prefRepository.getOutputLangCode()
    }

    fun setInputLangName(inputLangName: String) {
        prefRepository.setInputLangName(inputLangName)
    }

    fun setOutputLangName(outputLangName: String) {
        prefRepository.setOutputLangName(outputLangName)
    }

    fun setInputLangCode(inputLangCode: String) {
        prefRepository.setInputLangCode(inputLangCode)
    }

    fun setOutputLangCode(outputLangCode: String) {
        prefRepository.setOutputLangCode(outputLangCode)
    }

    fun languageExchange() {
        prefRepository.languageExchange()
    }

    fun changeLanguage(languagesModel: LanguagesModel) {
        // Name and code are always written as a pair to the same side, so they stay matched.
        // Example: with outputLangSelected false, picking a model named French with code fr
        // replaces the input pair and leaves the output pair as it was.
        if (outputLangSelected) {
            setOutputLangName(languagesModel.languageName)
            setOutputLangCode(languagesModel.languageCode)
        } else {
            setInputLangName(languagesModel.languageName)
            setInputLangCode(languagesModel.languageCode)
        }

    }
}
