// Stand-in for the maker's Room DAO of the token catalogue (splTokenDao): rows of Db.splTokens, key
// (chainName, chainId, address), and the lists that join them with the wallet's tokens: the token
// search, the hidden-token list and the token picker.
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate
import com.zendetor.api.infrastructure.db.table.SplToken
import com.zendetor.api.infrastructure.db.table.SplTokenInfo
import com.zendetor.api.infrastructure.db.table.TokenInfo
import java.math.BigDecimal

class SplTokenDao internal constructor() {
    private val table = Db.splTokens
    private val joined = listOf(Db.splTokens, Db.tokens, Db.rates)

    suspend fun getSplToken(chainName: String, chainId: Long, address: String): SplToken? =
        table.first { sameChain(it.chainName, it.chainId, chainName, chainId) && sameAddress(it.address, address) }

    suspend fun getImageURI(chainName: String, chainId: Long, address: String): String? = getSplToken(chainName, chainId, address)?.logoURI

    /** Insert or replace. */
    suspend fun insert(splToken: SplToken) = table.upsert(splToken)

    suspend fun insertAll(splTokens: List<SplToken>) = table.upsert(*splTokens.toTypedArray())

    /**
     * The hidden-token list: the tokens shown again (-2), then the hidden ones (-1, -3), without
     * title rows (its adapter draws every row as a token); empty when the wallet has no hidden token.
     */
    fun getPagingSourceHiddenToken(walletAddress: String, chainName: String, chainId: Long, sources: List<*>):
        PagingSource<Int, SplTokenInfo> = QueryPagingSource(joined) {
        val rows = catalogue(walletAddress, chainName, chainId, sources, "")
        rows.filter { it.displayState == -2 } + rows.filter { it.displayState == -1 || it.displayState == -3 }
    }

    /** The token search: title 10 with the tokens shown on the wallet home, title 20 with the others. */
    fun getPagingSourceByLike(walletAddress: String, chainName: String, chainId: Long, query: String, sources: List<*>):
        PagingSource<Int, SplTokenJoinTokenInfo> = QueryPagingSource(joined) {
        val rows = catalogue(walletAddress, chainName, chainId, sources, query)
        val (shown, others) = rows.partition { it.displayState in TokenInfoDao.SHOWN }
        sections(chainName, chainId, shown, others)
    }

    /**
     * The token picker: catalogue tokens whose symbol, name or address contains [tokenAddress], without
     * [splMintAddress] (the token already picked), with the wallet's balance and price; by fiat value.
     */
    fun getSplTokenJoinTokenInfoRates(
        ownerAddress: String, env: String, chainId: Long, tokenAddress: String, splMintAddress: String,
    ): PagingSource<Int, SplTokenJoinTokenInfoRate> = QueryPagingSource(joined) {
        val tokens = walletTokens(ownerAddress, env, chainId)
        val rates = Db.rates.filter { sameChain(it.chainName, it.chainId, env, chainId) }.associateBy { it.address.lowercase() }
        table.filter { sameChain(it.chainName, it.chainId, env, chainId) && !sameAddress(it.address, splMintAddress) && matches(it, tokenAddress) }
            .map { s ->
                val amount = tokens[s.address.lowercase()]?.let { BigDecimal(it.amount).toDouble() } ?: 0.0
                SplTokenJoinTokenInfoRate(s.address, s.symbol ?: "", s.logoURI, s.decimals, amount, s.name, rates[s.address.lowercase()]?.price)
            }
            .sortedWith(compareByDescending<SplTokenJoinTokenInfoRate> { whole(it) * (it.rate ?: 0.0) }
                .thenByDescending { whole(it) }.thenBy { it.symbol.lowercase() })
    }

    private fun whole(r: SplTokenJoinTokenInfoRate) = BigDecimal.valueOf(r.amount).movePointLeft(r.decimals).toDouble()

    private fun walletTokens(walletAddress: String, chainName: String, chainId: Long): Map<String, TokenInfo> =
        Db.tokens.filter { !TokenInfoDao.isSeparator(it) && sameAddress(it.walletAddress, walletAddress) &&
            sameChain(it.chainName, it.chainId, chainName, chainId) }.associateBy { it.address.lowercase() }

    private fun matches(s: SplToken, query: String) =
        query.isEmpty() || listOf(s.symbol, s.name, s.address).any { it?.contains(query, true) == true }

    /** Catalogue tokens of [sources] matching [query], with the wallet's display state (0 without a row); the coin first. */
    private fun catalogue(walletAddress: String, chainName: String, chainId: Long, sources: List<*>, query: String): List<SplTokenJoinTokenInfo> {
        val tokens = walletTokens(walletAddress, chainName, chainId)
        return table.filter { sameChain(it.chainName, it.chainId, chainName, chainId) && it.source in sources && matches(it, query) }
            .sortedWith(compareByDescending<SplToken> { it.address.equals("native", true) }.thenBy { (it.symbol ?: "").lowercase() })
            .map { SplTokenJoinTokenInfo(it, tokens[it.address.lowercase()]?.displayState ?: 0) }
    }

    /** [first] under title row 10 and [second] under title row 20, each title only if stored and its part not empty. */
    private fun sections(chainName: String, chainId: Long, first: List<SplTokenJoinTokenInfo>, second: List<SplTokenJoinTokenInfo>): List<SplTokenJoinTokenInfo> {
        fun title(state: Int) = Db.tokens.first { TokenInfoDao.isSeparator(it) && it.displayState == state &&
            sameChain(it.chainName, it.chainId, chainName, chainId) }?.let { listOf(SplTokenJoinTokenInfo(null, state)) } ?: emptyList()
        return (if (first.isEmpty()) emptyList() else title(10) + first) + (if (second.isEmpty()) emptyList() else title(20) + second)
    }
}
