package com.walletconnect

import com.zendetor.api.evm
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zennerio.browser.data.RequestData
import com.zennerio.browser.data.ResponseData
import com.zennerio.browser.data.ResponsePayload

class BalanceRequestJob(
    private val request: RequestData,
    private val handler: Web3Bridge
) {
    /**
     * Returns the balance of the address the request asks for (params[0]).
     */
    suspend fun run() {
        try {
            val evm = ParticleNetwork.evm
            val walletAddress = (request.payload.params as List<*>)[0] as String
            val res = evm.ethGetBalance(walletAddress)
            // The reply echoes request.id so the caller can match it to its JSON-RPC request.
            val jsonRpcResponse = ResponseData(
                request.id,
                ResponsePayload(res),
            )
            val content = handler.gson.toJson(jsonRpcResponse)
            handler.postResponse(request, content)
        } catch (e: Exception) {
            // A failed call or a reply without a result is answered with an internal error.
            e.printStackTrace()
            handler.postInternalError(request)
        }
    }
}
