// Stand-in for the maker's BasicAuthInterceptor: adds HTTP basic auth (project UUID : client key)
// to every request of the app-info API client.
package com.zendetor.api.infrastructure.net.interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(private val uuid: String, private val clientKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", Credentials.basic(uuid, clientKey)).build())
}
