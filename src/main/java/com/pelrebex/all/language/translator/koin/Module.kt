/*
 * Declares the app's Koin dependency graph, split into functions that each return a separate
 * module for the standalone services, the Room database, the repositories, the view models and the
 * networking stack. Definitions are resolved lazily by type through get(), so a module can depend
 * on definitions from another module, and the order of declarations inside a module does not
 * matter as long as all modules are loaded together.
 */
package com.pelrebex.all.language.translator.koin

import android.content.Context
import androidx.room.Room
import com.pelrebex.all.language.translator.BuildConfig
import com.pelrebex.all.language.translator.LanguageTranslator
import com.pelrebex.all.language.translator.firebase.remoteconfig.RemoteViewModel
import com.pelrebex.all.language.translator.inapppurchase.PurchaseClientWrapper
import com.pelrebex.all.language.translator.inapppurchase.PurchaseViewModel
import com.pelrebex.all.language.translator.interfaces.DictionaryService
import com.pelrebex.all.language.translator.localdb.AppDataBase
import com.pelrebex.all.language.translator.localdb.models.LanguageInfo
import com.pelrebex.all.language.translator.network.NetworkCall
import com.pelrebex.all.language.translator.offlanguage.OfflineWorking
import com.pelrebex.all.language.translator.preferences.PrefRepository
import com.pelrebex.all.language.translator.preferences.PreferencesViewModel
import com.pelrebex.all.language.translator.preferences.TinyDB
import com.pelrebex.all.language.translator.repository.DataRepository
import com.pelrebex.all.language.translator.viewmodel.ClipboardViewModel
import com.pelrebex.all.language.translator.viewmodel.HomeViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

class Module {
    /**
     * File name Room uses for the database.
     */
    val DB_NAME = "app_db_name"
    fun module() = module {
        //Standalone
        single { LanguageInfo() }
        single { NetworkCall() }
        single { TinyDB(androidContext())  }
        single { PurchaseClientWrapper(get()) }
        single { FirebaseRemoteConfig.getInstance() }
        single { OfflineWorking() }
    }

    fun roomDBModule() = module{
        //ROOM DB
        single {
            Room
                .databaseBuilder(androidContext(), AppDataBase::class.java, DB_NAME)
                .fallbackToDestructiveMigration().build()
        }
        // The DAO comes from the single database instance, so every consumer shares one connection
        // pool.
        single { get<AppDataBase>().appDao() }
    }

    fun repositoryModule() = module{
        //REPOSITORY
        single{ DataRepository(get(),get(),get(),get()) }
        single { PrefRepository(get()) }
    }

    fun viewModelModule() = module{
        //VIEW MODEL
        viewModel { HomeViewModel(get(),get()) }
        // viewModel definitions give one instance per ViewModel owner rather than one app-wide
        // instance.
        viewModel { ClipboardViewModel(get()) }
        viewModel { PreferencesViewModel(get()) }
        viewModel { PurchaseViewModel(get()) }
        viewModel { RemoteViewModel(get()) }
    }

    ///RETRO FIT , OKHTTP , GSON

    fun retrofitBuilderModule() = module{
        single {
            GsonBuilder()
                .create()
        }
        single{
            // The cast requires androidContext() to be the LanguageTranslator application, or
            // resolution throws ClassCastException.
            val cacheDir: File = (get<Context>() as LanguageTranslator).cacheDir
            val httpCacheDirectory = File(cacheDir, "http")
            // 10 * 1024 * 1024 gives a 10,485,760-byte disk cache.
            val cache = Cache(httpCacheDirectory, (10 * 1024 * 1024).toLong())
            OkHttpClient.Builder().cache(cache)
                .addInterceptor(get<HttpLoggingInterceptor>())
                .build()
        }
        single {
            HttpLoggingInterceptor().apply {
                // BODY logs request and response headers and bodies.
                level = HttpLoggingInterceptor.Level.BODY
            }
        }
        single {
            Retrofit.Builder()
                .client(get<OkHttpClient>())
                .baseUrl(System.getProperty("dictionary.server", BuildConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
                .build()
        }
        single {
            // Builds a proxy that maps DictionaryService calls onto the shared Retrofit client.
            get<Retrofit>().create(DictionaryService::class.java)
        }
    }
}
