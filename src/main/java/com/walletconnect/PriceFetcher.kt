/*
 * Looks up the fiat price of one token address in the configured fiat currency. It asks the EVM or
 * Solana price service, depending on the current chain type.
 */
package com.walletconnect

import com.zendetor.api.getEvm
import com.zendetor.api.getSolana
import com.zendetor.base.ParticleNetwork

object PriceFetcher {

    suspend fun fetchFiatPrice(address: String): Double {
        val address = arrayListOf(address)
        val fiatCoin = arrayListOf(ParticleNetwork.getFiatCoin().value)
        val result = if (ParticleNetwork.isEvmChain()) {
            ParticleNetwork.getEvm().getPrice(address, fiatCoin)
        } else {
            ParticleNetwork.getSolana().getPrice(address, fiatCoin)
        }
        var price = 0.0
        // Only the first rate of the first entry is used, and an empty result gives 0.0.
        if (result.result.isNotEmpty()) {
            try {
                price = result.result[0].currencies[0].price
            } catch (e: Exception) {
                // missing rate data leaves the price at 0.0
            }
        }
        return price
    }
}
