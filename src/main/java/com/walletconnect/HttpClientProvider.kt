/*
 * Builds a new OkHttpClient on every call, and its dispatcher allows as many requests to one host
 * as in total.
 */
package com.walletconnect

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

internal object HttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder().dispatcher(Dispatcher().apply {
            maxRequestsPerHost = maxRequests
        }).build()
    }
}
