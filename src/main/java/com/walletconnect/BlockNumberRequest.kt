package com.walletconnect

import com.zendetor.api.evm
import com.zendetor.api.infrastructure.net.data.EvmReqBodyMethod
import com.zendetor.base.ParticleNetwork
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Builds an RPC call from the request's params and posts the block number from its result back
 * through the handler, keyed by the request id.
 */
class BlockNumberRequest(private val request: RequestData, private val handler: Web3Bridge) {
    suspend fun sendBlockNumber() {
        try {
            val params: MutableList<Any> = ArrayList()
            (request.payload.params as List<*>).forEach {
                // A null entry in the request params throws here, because the list only accepts
                // non-null values.
                params.add(it!!)
            }
            val rpcResult =
                ParticleNetwork.evm
                    .rpc(EvmReqBodyMethod.ethBlockNumber.value, params) as ResponseBody
            val rpcJson = JSONObject(rpcResult.string())
            // getString throws when the reply has no result field, so an RPC error reply ends in the
            // catch below.
            val resultString = rpcJson.getString("result")
            val responseData = ResponseData(
                request.id,
                ResponsePayload(
                    result = resultString
                )
            )
            handler.postResponse(request, handler.gson.toJson(responseData))
        } catch (e: Exception) {
            // A failed call or a reply without a result is answered with an internal error.
            e.printStackTrace()
            handler.postInternalError(request)
        }
    }
}
