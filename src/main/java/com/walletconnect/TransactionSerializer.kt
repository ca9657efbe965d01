/*
 * Passes SOL-transfer and SPL-token-transfer serialization requests to ParticleNetwork's Solana
 * API. It returns the response's result field, so callers must handle a null result.
 */
package com.walletconnect

import com.zendetor.api.getSolana
import com.zendetor.api.infrastructure.net.data.SerializeSOLTransReq
import com.zendetor.api.infrastructure.net.data.SerializeTokenTransReq
import com.zendetor.api.infrastructure.net.data.resp.SerializeTransResult
import com.zendetor.base.ParticleNetwork

object TransactionSerializer {

    /**
     * Standard SOL transaction serialization
     */
    suspend fun serializeSolTransaction(req: SerializeSOLTransReq): SerializeTransResult? {
        val result = ParticleNetwork.getSolana().serializeTransaction(req)
        return result.result
    }

    /**
     * SPL token transaction serialization
     */
    suspend fun serializeTokenTransaction(req: SerializeTokenTransReq): SerializeTransResult? {
        val result = ParticleNetwork.getSolana().serializeTransaction(req)
        return result.result
    }
}
