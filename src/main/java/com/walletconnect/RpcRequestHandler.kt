/*
 * Answers one web3 JSON-RPC request from a page. It sends the request to the EVM node of the
 * current ParticleNetwork chain and posts the node's "result" back through the Web3Bridge under
 * the request's id.
 */
package com.walletconnect

import com.zendetor.api.getEvm
import com.zendetor.base.ParticleNetwork
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import org.json.JSONObject

class RpcRequestHandler(private val request: RequestData, private val bridge: Web3Bridge) {

    suspend fun handle() {
        // A null parameter, non-list params, or a reply without "result" throws. The page is then
        // answered with an internal error.
        try {
            // Copies params into a list of non-null values for the rpc call.
            val params = mutableListOf<Any>()
            (request.payload.params as List<*>).forEach { p ->
                params.add(p!!)
            }
            val result =
                getEvm(ParticleNetwork).rpc(request.payload.method, params).string()
            // Only the "result" string is forwarded, and the rest of the node's JSON reply is
            // dropped.
            val resultData =
                JSONObject(result).getString("result")
            val response = ResponseData(
                request.id,
                ResponsePayload(resultData)
            )
            bridge.postResponse(request, bridge.gson.toJson(response))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            bridge.postInternalError(request)
        }
    }

}
