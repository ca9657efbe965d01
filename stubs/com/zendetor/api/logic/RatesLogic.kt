// Stand-in for the maker's RatesLogic: fiat prices of tokens by symbol on the current chain, from
// the chain ledger's prices in the selected fiat.
package com.zendetor.api.logic

import com.zendetor.api.infrastructure.net.data.resp.CurrencyPrice
import com.zendetor.api.infrastructure.net.data.resp.TokenPrice
import com.zendetor.api.ledger.Ledgers
import com.zendetor.base.ParticleNetwork

object RatesLogic {
    suspend fun getRate(symbols: List<String>): List<TokenPrice> {
        val chain = ParticleNetwork.chainInfo
        val fiat = ParticleNetwork.fiatCoin.value
        val (tokens, market) = if (chain.isEvmChain) Ledgers.evm(chain.id).let { it.tokens.values to it.market }
        else Ledgers.solana(chain.id).let { it.tokens.values to it.market }
        return symbols.map { symbol ->
            val address = if (symbol.equals(chain.nativeCurrency.symbol, true)) "native"
            else tokens.firstOrNull { it.symbol.equals(symbol, true) }?.address ?: symbol
            TokenPrice(address, listOfNotNull(market.price(address, fiat)?.let { CurrencyPrice(it.fiat, it.price, it.change24h) }))
        }
    }
}
