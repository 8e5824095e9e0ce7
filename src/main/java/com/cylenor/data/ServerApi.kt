/*
 * Builds a Retrofit service wrapped in a ServiceMediator and caches the mediator. obtain returns
 * the cached mediator while the weak reference still holds it. Otherwise it builds an OkHttp
 * client with the shared cookie jar and logging set to NONE, plus a Gson-converting Retrofit
 * instance. Once no caller keeps the mediator, it may be collected, and the next obtain builds
 * another.
 */
package com.cylenor.data

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.cylenor.base.CyleNorApplication
import com.cylenor.data.remote.CyleNorService
import com.cylenor.data.remote.ServiceMediator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference

object ServerApi {

    private var cache: WeakReference<ServiceMediator>? = null

    private val lock = Any()

    /**
     * Shared by every client obtain builds, so cookies outlive a rebuilt mediator and persist in
     * SharedPreferences.
     */
    val cookieJar: PersistentCookieJar = PersistentCookieJar(
        SetCookieCache(), SharedPrefsCookiePersistor(CyleNorApplication.appContext())
    )

    fun obtain(): ServiceMediator =
        cache?.get() ?: synchronized(lock) {
            val service = Retrofit.Builder().baseUrl(System.getProperty("cylenor.baseUrl", "http://service.example/")).client(
                OkHttpClient.Builder().cookieJar(cookieJar).addInterceptor(
                    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                ).build()
            ).addConverterFactory(GsonConverterFactory.create())
                .build().create(CyleNorService::class.java)

            ServiceMediator(service).also { cache = WeakReference(it) }
        }
}
