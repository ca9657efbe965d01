/*
 * Answers a gas-estimate request from the web bridge. It forwards the request's params to the EVM
 * RPC estimate method and converts the hex result to decimal. The value is posted back through the
 * Web3Bridge handler as a ResponseData under the request's id.
 */
package com.walletconnect

import com.zendetor.api.getEvm
import com.zendetor.api.infrastructure.net.data.EvmReqBodyMethod
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.toDecimalInt
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import org.json.JSONObject

internal class EstimateGasCoroutine(
    private val request: RequestData,
    private val handler: Web3Bridge,
) {
    suspend fun estimate() {
        // Any failure, including a null param or an RPC error reply, is answered with an internal
        // error.
        try {
            // Casting to a list throws for non-list params, so those also end in the
            // internal-error reply.
            val mutableListOf = (request.payload.params as List<*>).map { it!! }
                .toMutableList()
            if (request.payload.params !is List<*>) return
            val result =
                ParticleNetwork.getEvm().rpc(EvmReqBodyMethod.ethEstimateGas.value, mutableListOf)
            // The RPC reply's "result" field is a hex string that is turned into a decimal number
            // here.
            val estimate = JSONObject(result.string()).getString("result").toDecimalInt()
            val jsonResult =
                handler.gson.toJson(ResponseData(request.id, ResponsePayload(estimate)))
            handler.postResponse(request, jsonResult)
        } catch (e: Exception) {
            e.printStackTrace()
            handler.postInternalError(request)
        }
    }
}
