/*
 * Contract for router interceptors: process decides whether navigation goes on, and priority sets
 * the order, highest first in PNRouter.
 */
package com.zendetor.gui.router

import androidx.annotation.Keep

@Keep
interface Interceptor {

    fun process(metadata: RouterMeta) : InterceptorResult

    fun priority() : Int
}
