/*
 * Holds an untyped result plus an optional RpcError, null by default.
 */
package com.zennerio.browser.data

import androidx.annotation.Keep

@Keep
data class ResponsePayload(
    val result: Any?,
    val error: RpcError? = null
)
