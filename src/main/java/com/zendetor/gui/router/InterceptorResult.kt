/*
 * Interceptor outcome: Continue passes on a RouterMeta, which may be changed, and Interrupt stops
 * with an error.
 */
package com.zendetor.gui.router

import androidx.annotation.Keep

@Keep
open class InterceptorResult {
    data class Continue(val metadata : RouterMeta) : InterceptorResult()
    data class Interrupt(val error: Throwable) : InterceptorResult()
}
