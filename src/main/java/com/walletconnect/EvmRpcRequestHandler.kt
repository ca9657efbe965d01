package com.walletconnect

import com.zendetor.api.getEvm
import com.zendetor.base.ParticleNetwork
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload
import okhttp3.ResponseBody
import org.json.JSONObject

class EvmRpcRequestHandler(private val request: RequestData, private val bridge: Web3Bridge) {

    suspend fun handle() {
        try {
            // A null param throws here and the catch below answers with an internal error; params
            // must also be a List.
            val params = (request.payload.params as List<*>).map {
                it!!
            }
            val response = ParticleNetwork.getEvm().rpc(request.payload.method, params)

            val responseBody = (response as ResponseBody).string()
            // Throws when the reply has no "result" field, as with a JSON-RPC error reply, which
            // again ends in the catch.
            val rawResult = JSONObject(responseBody).getString("result")

            val json = bridge.gson.toJson(ResponseData(request.id, ResponsePayload(rawResult)))
            bridge.postResponse(request, json)
        } catch (e: Exception) {
            e.printStackTrace()
            bridge.postInternalError(request)
        }
    }
}
