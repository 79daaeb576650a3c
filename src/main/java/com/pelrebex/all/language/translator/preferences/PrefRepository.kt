/*
 * Maps each app setting onto one PreferencesKey entry in TinyDB, with a getter and a setter per
 * key, so callers never handle key strings or defaults. Flags read false and the two Long values
 * read 0L until they are first written. The language pair falls back to English/en as input and
 * Spanish/es as output. Every setter writes straight through TinyDB, so a later getter in the same
 * process already sees the new value.
 */
package com.pelrebex.all.language.translator.preferences

class PrefRepository(private val tinyDB: TinyDB) {


   //user getting consent from user for showing ads
    fun getCheckConsentForm():Boolean{
        return tinyDB.getBoolean(PreferencesKey.KEY_CONSENT_FORM,false)
    }
    fun putConsentForm(isConsentForm:Boolean){
        tinyDB.putBoolean(PreferencesKey.KEY_CONSENT_FORM,isConsentForm)
    }

    //24 hours complete check for premium page show after splash
    fun getCheck24HoursCompleted(): Long {
        // Returns the Long last stored by putPremiumTimeToShowAfterSplash; the getter and setter
        // names differ but both use KEY_24_HOURS_COMPLETED.
        return tinyDB.getLong(PreferencesKey.KEY_24_HOURS_COMPLETED,0L)
    }
    fun putPremiumTimeToShowAfterSplash(time: Long){
        tinyDB.putLong(PreferencesKey.KEY_24_HOURS_COMPLETED,time)
    }


    //check to show rating after 7 days
    fun getCheck24HoursRatingComplete():Long{
        // Reads back the value saved by putRatingAfter7Days under KEY_RATING_AFTER_7_DAYS, or 0L
        // if it was never set.
        return tinyDB.getLong(PreferencesKey.KEY_RATING_AFTER_7_DAYS,0L)
    }
    fun putRatingAfter7Days(rattingDuration:Long){
        tinyDB.putLong(PreferencesKey.KEY_RATING_AFTER_7_DAYS,rattingDuration)
    }
    //check in_app_review done before or not
    fun getCheckInAppReview():Boolean{
        return tinyDB.getBoolean(PreferencesKey.KEY_IN_APP_REVIEW,false)
    }
    fun putInAppReview(isAppReview:Boolean){
        tinyDB.putBoolean(PreferencesKey.KEY_IN_APP_REVIEW,isAppReview)
    }

    //getStarted check
    fun getCheckGetStarted():Boolean{
        return tinyDB.getBoolean(PreferencesKey.KEY_GET_STARTED,false)
    }
    fun putGetStarted(isStartedGet:Boolean){
        tinyDB.putBoolean(PreferencesKey.KEY_GET_STARTED,isStartedGet)
    }

    fun getInputLangName(): String{
        return tinyDB.getString(PreferencesKey.LANGUAGE_FROM,"English")
    }

    fun getOutputLangName():String{
        return tinyDB.getString(PreferencesKey.LANGUAGE_TO,"Spanish")
    }
    fun getInputLangCode():String{
        return tinyDB.getString(PreferencesKey.LANG_CODE_FROM,"en")
    }

    fun getOutputLangCode():String{
        return tinyDB.getString(PreferencesKey.LANG_CODE_TO,"es")
    }

    fun setInputLangName(inputLangName:String){
        tinyDB.putString(PreferencesKey.LANGUAGE_FROM,inputLangName)
    }

    fun setOutputLangName(outputLangName: String){
        tinyDB.putString(PreferencesKey.LANGUAGE_TO,outputLangName)
    }

    fun setInputLangCode(inputLangCode: String){
        tinyDB.putString(PreferencesKey.LANG_CODE_FROM,inputLangCode)
    }

    fun setOutputLangCode(outputLangCode: String){
        tinyDB.putString(PreferencesKey.LANG_CODE_TO,outputLangCode)
    }

    fun languageExchange() {
        // The input name and code are captured first because the two setInput calls below
        // overwrite them, while the output side is still unchanged when it is read. Example:
        // English/en to Spanish/es becomes Spanish/es to English/en. With nothing stored, the
        // defaults are swapped and saved.
        val inputLang = getInputLangName()
        val inputLangCode = getInputLangCode()
        setInputLangName(getOutputLangName())
        setInputLangCode(getOutputLangCode())
        setOutputLangName(inputLang)
        setOutputLangCode(inputLangCode)
    }
}
