/*
 * Builds a fixed, hard-coded catalogue of 106 languages, each a LanguagesModel made from a display
 * name, a short lowercase code and two integer flags. Every call to fetchLanguages creates a new
 * ArrayList, stores it in the private field and returns that same list typed as a read-only List.
 * The order of the add calls is the order callers see.
 */
package com.pelrebex.all.language.translator.localdb.models

/**
 * The class takes no constructor arguments, and its only state is the list built by the latest
 * fetchLanguages call.
 */
class LanguageInfo {
    /**
     * Only fetchLanguages assigns this field, so reading it before the first call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var languageList: ArrayList<LanguagesModel>
    /**
     * Returns the field itself rather than a copy, so a caller that casts the result back to
     * ArrayList and changes it also changes the field. A second call builds a fresh list and
     * leaves lists returned earlier untouched.
     */
    fun fetchLanguages(): List<LanguagesModel> {
        // The list is replaced here rather than appended to, so repeated calls do not pile up
        // duplicate entries: two calls each return 106 items, not 106 and then 212.
        languageList = ArrayList()
        // English comes first, ahead of the alphabetical run, so it sits at index 0. It is also
        // the only entry whose fourth argument is 1.
        languageList.add(LanguagesModel("English", "en", 0, 1))
        languageList.add(LanguagesModel("Afrikaans", "af", 0, 0))
        languageList.add(LanguagesModel("Albanian", "sq", 0, 0))
        // The fourth argument takes one of three values across the table: 1 for English only, 0
        // for entries such as Arabic, and -1 for entries such as Amharic. Code that branches on it
        // must handle all three.
        languageList.add(LanguagesModel("Amharic", "am", 0, -1))
        languageList.add(LanguagesModel("Arabic", "ar", 0, 0))
        languageList.add(LanguagesModel("Armenian", "hy", 0, -1))
        languageList.add(LanguagesModel("Azerbaijani", "az", 0, -1))
        languageList.add(LanguagesModel("Basque", "eu", 0, -1))
        languageList.add(LanguagesModel("Belarusian", "be", 0, 0))
        languageList.add(LanguagesModel("Bengali", "bn", 0, 0))
        languageList.add(LanguagesModel("Bosnian", "bs", 0, -1))
        languageList.add(LanguagesModel("Bulgarian", "bg", 0, 0))
        languageList.add(LanguagesModel("Catalan", "ca", 0, 0))
        // Codes are mostly two letters, but Cebuano, Hawaiian and Hmong use three, so code that
        // stores or compares these codes cannot assume a fixed length.
        languageList.add(LanguagesModel("Cebuano", "ceb", 0, -1))
        languageList.add(LanguagesModel("Chinese (Simplified)", "zh", 0, 0))
        languageList.add(LanguagesModel("Corsican", "co", 0, -1))
        languageList.add(LanguagesModel("Croatian", "hr", 0, 0))
        languageList.add(LanguagesModel("Czech", "cs", 0, 0))
        languageList.add(LanguagesModel("Danish", "da", 0, 0))
        languageList.add(LanguagesModel("Dutch", "nl", 0, 0))
        languageList.add(LanguagesModel("Estonian", "et", 0, 0))
        languageList.add(LanguagesModel("Finnish", "fi", 0, 0))
        languageList.add(LanguagesModel("French", "fr", 0, 0))
        languageList.add(LanguagesModel("Frisian", "fy", 0, -1))
        languageList.add(LanguagesModel("Galician", "gl", 0, 0))
        languageList.add(LanguagesModel("Georgian", "ka", 0, 0))
        languageList.add(LanguagesModel("German", "de", 0, 0))
        languageList.add(LanguagesModel("Greek", "el", 0, 0))
        languageList.add(LanguagesModel("Gujarati", "gu", 0, 0))
        languageList.add(LanguagesModel("Haitian Creole", "ht", 0, 0))
        languageList.add(LanguagesModel("Hausa", "ha", 0, -1))
        languageList.add(LanguagesModel("Hawaiian", "haw", 0, -1))
        languageList.add(LanguagesModel("Hebrew", "he", 0, 0))
        // Hindi is the only entry whose third argument is 1; every other entry passes 0. Counting
        // from English at 0, Hindi lands at index 33, so adding or removing any line above this
        // one shifts that index.
        languageList.add(LanguagesModel("Hindi", "hi", 1, 0))
        languageList.add(LanguagesModel("Hmong", "hmn", 0, -1))
        languageList.add(LanguagesModel("Hungarian", "hu", 0, 0))
        languageList.add(LanguagesModel("Icelandic", "is", 0, 0))
        languageList.add(LanguagesModel("Igbo", "ig", 0, -1))
        languageList.add(LanguagesModel("Indonesian", "id", 0, 0))
        languageList.add(LanguagesModel("Irish", "ga", 0, 0))
        languageList.add(LanguagesModel("Italian", "it", 0, 0))
        languageList.add(LanguagesModel("Japanese", "ja", 0, 0))
        languageList.add(LanguagesModel("Javanese", "jv", 0, -1))
        languageList.add(LanguagesModel("Kannada", "kn", 0, 0))
        languageList.add(LanguagesModel("Kazakh", "kk", 0, -1))
        languageList.add(LanguagesModel("Khmer", "km", 0, -1))
        languageList.add(LanguagesModel("Kinyarwanda", "rw", 0, -1))
        languageList.add(LanguagesModel("Korean", "ko", 0, 0))
        languageList.add(LanguagesModel("Kurdish", "ku", 0, -1))
        languageList.add(LanguagesModel("Kyrgyz", "ky", 0, -1))
        languageList.add(LanguagesModel("Lao", "lo", 0, -1))
        languageList.add(LanguagesModel("Latvian", "lv", 0, 0))
        languageList.add(LanguagesModel("Lithuanian", "lt", 0, 0))
        languageList.add(LanguagesModel("Luxembourgish", "lb", 0, -1))
        languageList.add(LanguagesModel("Macedonian", "mk", 0, 0))
        languageList.add(LanguagesModel("Malagasy", "mg", 0, -1))
        languageList.add(LanguagesModel("Malay", "ms", 0, 0))
        languageList.add(LanguagesModel("Malayalam", "ml", 0, -1))
        languageList.add(LanguagesModel("Maltese", "mt", 0, 0))
        languageList.add(LanguagesModel("Maori", "mi", 0, -1))
        languageList.add(LanguagesModel("Marathi", "mr", 0, 0))
        languageList.add(LanguagesModel("Mongolian", "mn", 0, -1))
        languageList.add(LanguagesModel("Myanmar (Burmese)", "my", 0, -1))
        languageList.add(LanguagesModel("Nepali", "ne", 0, -1))
        languageList.add(LanguagesModel("Norwegian", "no", 0, 0))
        languageList.add(LanguagesModel("Nyanja (Chichewa)", "ny", 0, -1))
        languageList.add(LanguagesModel("Odia (Oriya)", "or", 0, -1))
        languageList.add(LanguagesModel("Pashto", "ps", 0, -1))
        languageList.add(LanguagesModel("Persian", "fa", 0, 0))
        languageList.add(LanguagesModel("Polish", "pl", 0, 0))
        languageList.add(LanguagesModel("Portuguese", "pt", 0, 0))
        languageList.add(LanguagesModel("Punjabi", "pa", 0, -1))
        languageList.add(LanguagesModel("Romanian", "ro", 0, 0))
        languageList.add(LanguagesModel("Russian", "ru", 0, 0))
        languageList.add(LanguagesModel("Samoan", "sm", 0, -1))
        languageList.add(LanguagesModel("Scots Gaelic", "gd", 0, -1))
        languageList.add(LanguagesModel("Serbian", "sr", 0, -1))
        languageList.add(LanguagesModel("Shona", "sn", 0, -1))
        languageList.add(LanguagesModel("Sindhi", "sd", 0, -1))
        languageList.add(LanguagesModel("Sinhala (Sinhalese)", "si", 0, -1))
        languageList.add(LanguagesModel("Slovak", "sk", 0, 0))
        languageList.add(LanguagesModel("Slovenian", "sl", 0, 0))
        languageList.add(LanguagesModel("Somali", "so", 0, -1))
        languageList.add(LanguagesModel("Spanish", "es", 0, 0))
        languageList.add(LanguagesModel("Sundanese", "su", 0, -1))
        languageList.add(LanguagesModel("Swahili", "sw", 0, 0))
        languageList.add(LanguagesModel("Swedish", "sv", 0, 0))
        languageList.add(LanguagesModel("Tagalog (Filipino)", "tl", 0, 0))
        languageList.add(LanguagesModel("Tajik", "tg", 0, -1))
        languageList.add(LanguagesModel("Tamil", "ta", 0, 0))
        languageList.add(LanguagesModel("Tatar", "tt", 0, -1))
        languageList.add(LanguagesModel("Telugu", "te", 0, 0))
        languageList.add(LanguagesModel("Thai", "th", 0, 0))
        languageList.add(LanguagesModel("Turkish", "tr", 0, 0))
        languageList.add(LanguagesModel("Turkmen", "tk", 0, -1))
        languageList.add(LanguagesModel("Ukrainian", "uk", 0, 0))
        languageList.add(LanguagesModel("Urdu", "ur", 0, 0))
        languageList.add(LanguagesModel("Uyghur", "ug", 0, -1))
        languageList.add(LanguagesModel("Uzbek", "uz", 0, -1))
        languageList.add(LanguagesModel("Vietnamese", "vi", 0, 0))
        languageList.add(LanguagesModel("Welsh", "cy", 0, 0))
        languageList.add(LanguagesModel("Xhosa", "xh", 0, -1))
        languageList.add(LanguagesModel("Yiddish", "yi", 0, -1))
        languageList.add(LanguagesModel("Yoruba", "yo", 0, -1))
        languageList.add(LanguagesModel("Zulu", "zu", 0, -1))
        // Esperanto is appended after Zulu, outside the alphabetical order by name, and ends the
        // list at index 105.
        languageList.add(LanguagesModel("Esperanto", "eo", 0, 0))
        // The caller receives the list in insertion order, since nothing here sorts or
        // deduplicates it. Each code appears once only because every add line uses a distinct
        // code.
        return languageList

    }
}
