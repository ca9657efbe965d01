/*
 * Reply keyed by request id; payload is null unless one is given.
 */
package com.zennerio.browser.data

import androidx.annotation.Keep

@Keep
data class ResponseData(
    val id: String,
    val payload: ResponsePayload? = null
)
