/*
 * JSON-RPC style call with untyped params; id and jsonrpc may be null.
 */
package com.zennerio.browser.data

import androidx.annotation.Keep

@Keep
data class RequestPayload(
    var id: String?,
    var jsonrpc: String?,
    val method: String,
    val params: Any
)
