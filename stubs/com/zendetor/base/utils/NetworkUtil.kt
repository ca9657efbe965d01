// Stand-in for the SDK maker's com.zendetor.base.utils.NetworkUtil: the shared OkHttp client and
// Retrofit instances. Setting "wallet.api.baseUrl" (ParticleNetwork.getSetting) replaces every base
// URL, so the app-info API can be served from this machine.
package com.zendetor.base.utils

import com.zendetor.base.ParticleNetwork
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkUtil {
    const val SETTING_API_BASE_URL = "wallet.api.baseUrl"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    fun getOkHttpClient(): OkHttpClient = client

    fun getRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        // The setting is read at each request: a server started after the API object was built is reached too.
        val routed = client.newBuilder().addInterceptor { chain ->
            val base = ParticleNetwork.getSetting(SETTING_API_BASE_URL)?.toHttpUrlOrNull()
            val request = chain.request()
            chain.proceed(if (base == null) request else request.newBuilder()
                .url(request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build())
        }.build()
        return Retrofit.Builder().baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/").client(routed)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
