/*
 * Request envelope pairing a payload with its id, network and origin.
 */
package com.zennerio.browser.data

import androidx.annotation.Keep

@Keep
data class RequestData(
    val id: String,
    val network: String,
    val origin: String,
    val payload: RequestPayload
)
