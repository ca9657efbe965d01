package com.zendetor.gui.router

import androidx.annotation.Keep

/**
 * Outcome of a router navigation: the screen was started, or an interceptor stopped it.
 */
@Keep
interface NavigationCallback {
    fun onArrival(metadata: RouterMeta)

    fun onInterrupt(metadata: RouterMeta, error: Throwable)
}
