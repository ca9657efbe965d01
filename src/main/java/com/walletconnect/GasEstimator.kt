package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.evm
import com.zendetor.api.infrastructure.net.data.EvmReqBodyMethod
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.toDecimalInt
import com.zendetor.gui.ParticleWallet
import okhttp3.ResponseBody
import org.json.JSONObject

object GasEstimator {
    /**
     * Estimate gas limit for a transaction from the current wallet address to the given address
     */
    suspend fun estimateGasLimit(transferAbi: String):Int {
        val param: MutableMap<String, String> = HashMap()
        param["from"] = ParticleNetwork.getWalletAddress()
        // transferAbi goes out as the "to" field, with "from" always the current wallet address.
        param["to"] = transferAbi
      // The reply body is read once as text; getString throws JSONException when the reply has no
      // "result" field. A non-ResponseBody result fails the cast.
      return JSONObject((ParticleNetwork.evm.rpc(EvmReqBodyMethod.ethEstimateGas.value, arrayListOf(param)) as ResponseBody).string()).getString("result").toDecimalInt()
    }

    /**
     * Estimate gas limit for general transaction with custom parameters
     */
    suspend fun estimateGasLimitForTransaction(from: String, to: String, value: String, data: String): Int {
        val param: MutableMap<String, String> = HashMap()
        param["from"] = from
        param["to"] = to
        param["value"] = value
        param["data"] = data
        // Same parsing and failure rules as estimateGasLimit; all four fields are sent as given.
        return JSONObject((ParticleNetwork.evm.rpc(EvmReqBodyMethod.ethEstimateGas.value, arrayListOf(param)) as ResponseBody).string()).getString("result").toDecimalInt()
    }

    /**
     * Get suggested gas fees from the network
     */
    suspend fun getSuggestedGasFees(): EvmGasResult? {
        // Null when the reply carries no result.
        return ParticleNetwork.evm.suggestedGasFees().result
    }
}
