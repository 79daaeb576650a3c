/*
 * Sets up the app's single host screen: it marks the app as in the foreground, may start the
 * clipboard service, and hands off to navigation. If the clipboard preference is on and
 * ClipBService is not already running, the service is started. Two coroutines then run alongside:
 * one fills and saves the language list on first run, and one schedules HostSetupJob on the IO
 * dispatcher. Finally the navigation graph's start screen is chosen from the privacy preference.
 * The lifecycle callbacks keep ForegroundState.isForeground in step with whether this activity is
 * resumed.
 */
package com.pelrebex.all.language.translator.views.activities

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.ActivityHostBinding
import com.pelrebex.all.language.translator.models.LanguagesModel
import com.pelrebex.all.language.translator.services.ClipBService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.AdViewModel
import jobs.HostSetupJob
import preferences.DictionaryRepository
import preferences.PreferenceKeys
import repositories.LanguageRepository
import utils.ForegroundState

class HostActivity : AppCompatActivity() {
    /**
     * The view model is obtained through Koin's viewModel delegate. It is created lazily on first
     * access, here when the privacy flag is read, and is kept across configuration changes for
     * this activity.
     */
    private val mainViewModel: AdViewModel by viewModel()
    /**
     * Resolved from Koin only on first access. In onCreate that happens at the clipboard
     * preference check.
     */
    private val settings: DictionaryRepository by lazy { get<DictionaryRepository>() }
    /**
     * Also resolved lazily from Koin, the first time the language coroutine reads appState or
     * languageListHolder.
     */
    private val languageRepository: LanguageRepository by lazy {
        get<LanguageRepository>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout is inflated, so the flag already reads true while onCreate and
        // onStart run. After that, onResume and onPause keep it current.
        ForegroundState.isForeground = true
        val binding = ActivityHostBinding.inflate(layoutInflater)
        // The content view must be set before the NavHostFragment lookup further down, because
        // that fragment is created from this layout.
        setContentView(binding.root)

        if (settings.getBoolean(PreferenceKeys.clipboardEnabled)) {
            // The ActivityManager is only needed to check whether the service is already running,
            // which avoids starting it a second time.
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Passing Integer.MAX_VALUE puts no cap on how many entries come back. The match
            // compares each entry's class name with ClipBService's fully qualified name. On
            // Android 8.0 and later this call only lists the caller's own services, which is
            // enough for this check.
            val isRunning = am.getRunningServices(Integer.MAX_VALUE).any {
                it.service.className == ClipBService::class.java.name
            }
            if (!isRunning) {
                val serviceIntent = Intent(this, ClipBService::class.java)
                // From Android 8.0 (API 26), an app may need to use startForegroundService to
                // start a service. The platform then expects that service to call startForeground
                // soon after it starts. On older versions a plain startService is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
        }

        // This coroutine uses lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes. It runs on the main dispatcher, because no other dispatcher is
        // given.
        lifecycleScope.launch {
            // Build and store the language list when it has not been stored yet
            if (!languageRepository.appState.isLanguagesSeeded()) {
                // The list is filled inside the holder itself, so any code reading
                // languageListHolder in this process sees the same entries that are saved below.
                languageRepository.languageListHolder.apply {
                    // A new empty list replaces the old one before filling. Without this reset,
                    // running the block again would append all the entries a second time to
                    // whatever the holder already held.
                    languageList = arrayListOf()
                    // Each entry passes, in this order, a display name, a language code, an
                    // integer, a flag drawable and a second integer. The list keeps the order of
                    // these add calls, alphabetical by name except for the final Esperanto entry.
                    languageList.add(LanguagesModel("Afrikaans", "af", 3, R.drawable.za, 0))
                    languageList.add(LanguagesModel("Albanian", "sq", 3, R.drawable.al, 0))
                    languageList.add(LanguagesModel("Amharic", "am", 3, R.drawable.am, -1))
                    languageList.add(LanguagesModel("Arabic", "ar", 3, R.drawable.sa, 0))
                    languageList.add(LanguagesModel("Armenian", "hy", 3, R.drawable.ar, -1))
                    languageList.add(LanguagesModel("Azerbaijani", "az", 3, R.drawable.az, -1))
                    languageList.add(LanguagesModel("Basque", "eu", 3, R.drawable.es, -1))
                    languageList.add(LanguagesModel("Belarusian", "be", 3, R.drawable.by, 0))
                    languageList.add(LanguagesModel("Bengali", "bn", 3, R.drawable.bd, 0))
                    languageList.add(LanguagesModel("Bosnian", "bs", 3, R.drawable.ba, -1))
                    languageList.add(LanguagesModel("Bulgarian", "bg", 3, R.drawable.bg, 0))
                    languageList.add(LanguagesModel("Catalan", "ca", 3, R.drawable.ad, 0))
                    languageList.add(LanguagesModel("Cebuano", "ceb", 3, R.drawable.ph, -1))
                    languageList.add(LanguagesModel("Chinese (Simplified)", "zh", 3, R.drawable.cn, 0))
                    languageList.add(LanguagesModel("Chinese (Traditional)", "zh-TW", 3, R.drawable.cn, 0))
                    languageList.add(LanguagesModel("Corsican", "co", 3, R.drawable.fr, -1))
                    languageList.add(LanguagesModel("Croatian", "hr", 3, R.drawable.hr, 0))
                    languageList.add(LanguagesModel("Czech", "cs", 3, R.drawable.cs, 0))
                    languageList.add(LanguagesModel("Danish", "da", 3, R.drawable.dk, 0))
                    languageList.add(LanguagesModel("Dutch", "nl", 3, R.drawable.nl, 0))
                    // English is the only entry built with 1 as both the third and the last
                    // argument. Every other entry uses 3 for the third argument, except Hindi.
                    languageList.add(LanguagesModel("English", "en", 1, R.drawable.us, 1))
                    languageList.add(LanguagesModel("Estonian", "et", 3, R.drawable.ee, 0))
                    languageList.add(LanguagesModel("Finnish", "fi", 3, R.drawable.fi, 0))
                    languageList.add(LanguagesModel("French", "fr", 3, R.drawable.fr, 0))
                    languageList.add(LanguagesModel("Frisian", "fy", 3, R.drawable.de, -1))
                    languageList.add(LanguagesModel("Galician", "gl", 3, R.drawable.es, 0))
                    languageList.add(LanguagesModel("Georgian", "ka", 3, R.drawable.ge, 0))
                    languageList.add(LanguagesModel("German", "de", 3, R.drawable.de, 0))
                    languageList.add(LanguagesModel("Greek", "el", 3, R.drawable.gr, 0))
                    languageList.add(LanguagesModel("Gujarati", "gu", 3, R.drawable.`in`, 0))
                    languageList.add(LanguagesModel("Haitian Creole", "ht", 3, R.drawable.ht, 0))
                    languageList.add(LanguagesModel("Hausa", "ha", 3, R.drawable.ne, -1))
                    languageList.add(LanguagesModel("Hawaiian", "haw", 3, R.drawable.us, -1))
                    languageList.add(LanguagesModel("Hebrew", "he", 3, R.drawable.ps, 0))
                    // Hindi is the only entry whose third argument is 2.
                    languageList.add(LanguagesModel("Hindi", "hi", 2, R.drawable.`in`, 0))
                    languageList.add(LanguagesModel("Hmong", "hmn", 3, R.drawable.cn, -1))
                    languageList.add(LanguagesModel("Hungarian", "hu", 3, R.drawable.hu, 0))
                    languageList.add(LanguagesModel("Icelandic", "is", 3, R.drawable.`is`, 0))
                    languageList.add(LanguagesModel("Igbo", "ig", 3, R.drawable.ng, -1))
                    languageList.add(LanguagesModel("Indonesian", "id", 3, R.drawable.id, 0))
                    languageList.add(LanguagesModel("Irish", "ga", 3, R.drawable.ie, 0))
                    languageList.add(LanguagesModel("Italian", "it", 3, R.drawable.it, 0))
                    languageList.add(LanguagesModel("Japanese", "ja", 3, R.drawable.jp, 0))
                    languageList.add(LanguagesModel("Javanese", "jv", 3, R.drawable.id, -1))
                    languageList.add(LanguagesModel("Kannada", "kn", 3, R.drawable.`in`, 0))
                    languageList.add(LanguagesModel("Kazakh", "kk", 3, R.drawable.kz, -1))
                    languageList.add(LanguagesModel("Khmer", "km", 3, R.drawable.co, -1))
                    languageList.add(LanguagesModel("Kinyarwanda", "rw", 3, R.drawable.rw, -1))
                    languageList.add(LanguagesModel("Korean", "ko", 3, R.drawable.kr, 0))
                    languageList.add(LanguagesModel("Kurdish", "ku", 3, R.drawable.iq, -1))
                    languageList.add(LanguagesModel("Kyrgyz", "ky", 3, R.drawable.kg, -1))
                    languageList.add(LanguagesModel("Lao", "lo", 3, R.drawable.la, -1))
                    languageList.add(LanguagesModel("Latvian", "lv", 3, R.drawable.lv, 0))
                    languageList.add(LanguagesModel("Lithuanian", "lt", 3, R.drawable.lt, 0))
                    languageList.add(LanguagesModel("Luxembourgish", "lb", 3, R.drawable.lu, -1))
                    languageList.add(LanguagesModel("Macedonian", "mk", 3, R.drawable.al, 0))
                    languageList.add(LanguagesModel("Malagasy", "mg", 3, R.drawable.mg, -1))
                    languageList.add(LanguagesModel("Malay", "ms", 3, R.drawable.my, 0))
                    languageList.add(LanguagesModel("Malayalam", "ml", 3, R.drawable.`in`, -1))
                    languageList.add(LanguagesModel("Maltese", "mt", 3, R.drawable.mt, 0))
                    languageList.add(LanguagesModel("Maori", "mi", 3, R.drawable.nz, -1))
                    languageList.add(LanguagesModel("Marathi", "mr", 3, R.drawable.`in`, 0))
                    languageList.add(LanguagesModel("Mongolian", "mn", 3, R.drawable.mn, -1))
                    languageList.add(LanguagesModel("Myanmar (Burmese)", "my", 3, R.drawable.mm, -1))
                    languageList.add(LanguagesModel("Nepali", "ne", 3, R.drawable.np, -1))
                    languageList.add(LanguagesModel("Norwegian", "no", 3, R.drawable.no, 0))
                    languageList.add(LanguagesModel("Nyanja (Chichewa)", "ny", 3, R.drawable.mw, -1))
                    languageList.add(LanguagesModel("Odia (Oriya)", "or", 3, R.drawable.`in`, -1))
                    languageList.add(LanguagesModel("Pashto", "ps", 3, R.drawable.af, -1))
                    languageList.add(LanguagesModel("Persian", "fa", 3, R.drawable.ir, 0))
                    languageList.add(LanguagesModel("Polish", "pl", 3, R.drawable.pl, 0))
                    languageList.add(LanguagesModel("Portuguese", "pt", 3, R.drawable.pt, 0))
                    languageList.add(LanguagesModel("Punjabi", "pa", 3, R.drawable.pk, -1))
                    languageList.add(LanguagesModel("Romanian", "ro", 3, R.drawable.ro, 0))
                    languageList.add(LanguagesModel("Russian", "ru", 3, R.drawable.ru, 0))
                    languageList.add(LanguagesModel("Samoan", "sm", 3, R.drawable.ws, -1))
                    languageList.add(LanguagesModel("Scots Gaelic", "gd", 3, R.drawable.gb, -1))
                    languageList.add(LanguagesModel("Serbian", "sr", 3, R.drawable.rs, -1))
                    languageList.add(LanguagesModel("Shona", "sn", 3, R.drawable.zw, -1))
                    languageList.add(LanguagesModel("Sindhi", "sd", 3, R.drawable.pk, -1))
                    languageList.add(LanguagesModel("Sinhala (Sinhalese)", "si", 3, R.drawable.lk, -1))
                    languageList.add(LanguagesModel("Slovak", "sk", 3, R.drawable.sk, 0))
                    languageList.add(LanguagesModel("Slovenian", "sl", 3, R.drawable.si, 0))
                    languageList.add(LanguagesModel("Somali", "so", 3, R.drawable.so, -1))
                    languageList.add(LanguagesModel("Spanish", "es", 3, R.drawable.es, 0))
                    languageList.add(LanguagesModel("Sundanese", "su", 3, R.drawable.id, -1))
                    languageList.add(LanguagesModel("Swahili", "sw", 3, R.drawable.tz, 0))
                    languageList.add(LanguagesModel("Swedish", "sv", 3, R.drawable.se, 0))
                    languageList.add(LanguagesModel("Tagalog (Filipino)", "tl", 3, R.drawable.ph, 0))
                    languageList.add(LanguagesModel("Tajik", "tg", 3, R.drawable.tj, -1))
                    languageList.add(LanguagesModel("Tamil", "ta", 3, R.drawable.`in`, 0))
                    languageList.add(LanguagesModel("Tatar", "tt", 3, R.drawable.pl, -1))
                    languageList.add(LanguagesModel("Telugu", "te", 3, R.drawable.`in`, 0))
                    languageList.add(LanguagesModel("Thai", "th", 3, R.drawable.th, 0))
                    languageList.add(LanguagesModel("Turkish", "tr", 3, R.drawable.tr, 0))
                    languageList.add(LanguagesModel("Turkmen", "tk", 3, R.drawable.tm, -1))
                    languageList.add(LanguagesModel("Ukrainian", "uk", 3, R.drawable.ua, 0))
                    languageList.add(LanguagesModel("Urdu", "ur", 3, R.drawable.pk, 0))
                    languageList.add(LanguagesModel("Uyghur", "ug", 3, R.drawable.cn, -1))
                    languageList.add(LanguagesModel("Uzbek", "uz", 3, R.drawable.uz, -1))
                    languageList.add(LanguagesModel("Vietnamese", "vi", 3, R.drawable.cz, 0))
                    languageList.add(LanguagesModel("Welsh", "cy", 3, R.drawable.cy, 0))
                    languageList.add(LanguagesModel("Xhosa", "xh", 3, R.drawable.za, -1))
                    languageList.add(LanguagesModel("Yiddish", "yi", 3, R.drawable.se, -1))
                    languageList.add(LanguagesModel("Yoruba", "yo", 3, R.drawable.ng, -1))
                    languageList.add(LanguagesModel("Zulu", "zu", 3, R.drawable.za, -1))
                    // Esperanto is appended after Zulu, so it sits last in the saved list rather
                    // than in alphabetical position.
                    languageList.add(LanguagesModel("Esperanto", "eo", 3, R.drawable.de, 0))
                }
                // Saving happens only after the full list is built, so the stored copy has all the
                // entries added above, with Esperanto last. Whether the list counts as seeded next
                // time depends on isLanguagesSeeded in appState.
                languageRepository.appState.saveLanguages(languageRepository.languageListHolder.languageList)
            }
        }

        // The job is scheduled on the IO dispatcher, which keeps this work off the main thread.
        lifecycleScope.launch (Dispatchers.IO){
            // Inside launch, plain this refers to the CoroutineScope, so the activity is passed
            // explicitly as this@HostActivity.
            HostSetupJob.scheduledJob(this@HostActivity)
        }

        // The cast throws if the layout has no fragment with this id, because a null result cannot
        // be cast to the non-null NavHostFragment type.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // The graph is inflated by hand, not declared in the layout, so that its start destination
        // can be changed before it is attached.
        val graph = navController.navInflater.inflate(R.navigation.nav_graph)
        // The privacy flag is read through the view model's repository, not through the settings
        // field used for the clipboard check.
        val isPrivacyAccepted = mainViewModel.dictionaryRepository.getBoolean(PreferenceKeys.privacyAccepted)
        // When the flag reads false, the graph opens on privacyPolicyFragment. When it reads true,
        // the graph goes straight to splashFragment.
        graph.setStartDestination(
            if (!isPrivacyAccepted) {
                R.id.privacyPolicyFragment
            } else {
                R.id.splashFragment
            }
        )

        // setGraph navigates to the start destination at once, so the start destination has to be
        // chosen before this call. The launch intent's extras, possibly null, become that
        // destination's arguments.
        navController.setGraph(graph, intent.extras)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag when the activity is destroyed. onPause has normally cleared it already,
        // so this mainly covers the end of the activity.
        ForegroundState.isForeground = false
    }

    override fun onPause() {
        super.onPause()
        // Clears the flag whenever the activity stops being in the foreground, for example when
        // another app or activity covers it.
        ForegroundState.isForeground = false
    }

    override fun onResume() {
        super.onResume()
        // Sets the flag again when the activity returns, so a pause followed by a resume leaves it
        // true.
        ForegroundState.isForeground = true
    }

}
