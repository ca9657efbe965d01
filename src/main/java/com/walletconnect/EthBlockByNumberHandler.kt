/*
 * Answers an eth_getBlockByNumber request from the Web3Bridge by passing its params to the EVM
 * client and posting the JSON result back under the same request id, or an internal error if any
 * step throws.
 */
package com.walletconnect

import com.zendetor.api.getEvm
import com.zendetor.base.ParticleNetwork
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload

class EthBlockByNumberHandler(
    private val request: RequestData,
    private val handler: Web3Bridge,
) {
    suspend fun handle() {
        try {
            val params = mutableListOf<Any>()
            (request.payload.params as List<*>).forEach {
                params.add(it!!)
            }

            val evm = ParticleNetwork.getEvm()
            val responseData = evm.ethGetBlockByNumber(params)

            // send response
            val responsePayload = ResponsePayload(
                result = responseData,
            )
            // Carrying the request id lets the bridge match this reply to the request that caused
            // it.
            val responseData1 = ResponseData(
                id = request.id,
                payload = responsePayload,
            )
            val responseString = handler.gson.toJson(responseData1)
            handler.postResponse(request, responseString)
        } catch (e: Exception) {
            // A failed call or a reply without a result is answered with an internal error.
            e.printStackTrace()
            handler.postInternalError(request)
        }
    }

}
