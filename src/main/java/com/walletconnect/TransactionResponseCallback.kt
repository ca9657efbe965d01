/*
 * Turns the outcome of a sent transaction into a JSON-RPC style response for the browser bridge.
 * An error carries its code and message, and a success carries the transaction id as the result.
 * Both are tied to the original request id, serialised with the bridge's Gson, and posted back
 * through Web3Bridge.
 */
package com.walletconnect

import com.blankj.utilcode.util.LogUtils
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import com.zennerio.browser.data.RpcError

internal class TransactionResponseCallback(
    val request: RequestData,
    val handler: Web3Bridge
) :
    TransactionCallback {

    override fun onError(error: ConnectError) {
        LogUtils.d("ethSendTransaction error: ${error.message}")
        val responseData = ResponseData(
            request.id,
            ResponsePayload(
                null,
                RpcError(
                    error.code,
                    error.message,
                )
            )
        )
        // The bridge gets the error code before the error response is posted.
        handler.handleErrorCode(error.code)
        val response = handler.gson.toJson(responseData)
        handler.postResponse(this@TransactionResponseCallback.request, response)
    }

    override fun onTransaction(transId: String?) {
        // A null transId is sent as a null result with no error object.
        val responseData = ResponseData(
            request.id,
            ResponsePayload(
                transId,
                null,
            )
        )
        val response = handler.gson.toJson(responseData)
        handler.postResponse(request, response)
    }

}
