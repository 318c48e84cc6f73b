package com.prilanor.musicspectrum.app.base

import com.example.commonlib.isNullorEmpty
import com.example.commonlib.mmkv
import com.prilanor.musicspectru.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. The server address is the JVM property "musicspectrum.baseUrl"
 * when set, otherwise BuildConfig.BASE_URL; it is read on each create().
 */
object RetrofitServiceManager {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            // 登录后每个请求都带上token
            .addInterceptor { chain ->
                val token = mmkv().decodeString("token")
                val request = if (token.isNullorEmpty()) chain.request()
                else chain.request().newBuilder().header("token", token!!).build()
                chain.proceed(request)
            }
            .hostnameVerifier(TrustAllHostnameVerifier())
            .build()
    }

    fun <T> create(service: Class<T>): T {
        val baseUrl = System.getProperty("musicspectrum.baseUrl") ?: BuildConfig.BASE_URL
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
