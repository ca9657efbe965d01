// Stand-in for the maker's Room DAO of token prices (ratesDao): rows of Db.rates, the price of each
// token in the current fiat, key (chainName, chainId, address).
package com.zendetor.api.infrastructure.db.dao

import com.zendetor.api.infrastructure.db.table.TokenRate

class RatesDao internal constructor() {
    private val table = Db.rates

    /** null when no price is stored. */
    suspend fun getRate(chainName: String, chainId: Long, address: String): Double? =
        table.first { sameChain(it.chainName, it.chainId, chainName, chainId) && sameAddress(it.address, address) }?.price

    /** Insert or replace. */
    suspend fun insert(rate: TokenRate) = table.upsert(rate)

    suspend fun insert(chainName: String, chainId: Long, address: String, price: Double, change24: Double) =
        table.upsert(TokenRate(chainName, chainId, address, price, change24))
}
