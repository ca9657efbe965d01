/*
 * Builds a single AppInfoApi on first access, with an HTTP client that carries a
 * BasicAuthInterceptor made from the project UUID and client ID.
 */
package com.walletconnect

import com.zendetor.api.infrastructure.net.interceptor.BasicAuthInterceptor
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.NetworkUtil

object ParticleApiHolder {
    val apiService: AppInfoApi

    init {
        // newBuilder copies the shared client, so the interceptor is added only to this copy.
        val httpClient = NetworkUtil.getOkHttpClient().newBuilder().addInterceptor(BasicAuthInterceptor(
            ParticleNetwork.getProjectUUID(),
            ParticleNetwork.getProjectClientID()
        )).build()
        apiService = NetworkUtil.getRetrofit("https://api.wallet-sdk.example", httpClient).create(AppInfoApi::class.java)
    }
}
