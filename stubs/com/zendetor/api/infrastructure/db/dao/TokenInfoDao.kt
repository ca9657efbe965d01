// Stand-in for the maker's Room DAO of wallet tokens (tokenInfoDao): rows of Db.tokens joined with
// the token catalogue (Db.splTokens) and prices (Db.rates).
//
// displayState of a row: 1 shown on the wallet home, 0 not shown; -1 hidden by the user (hidden());
// 2 shown again from the token search (toggles -1 <-> 2), -2 shown again from the hidden-token list
// and -3 hidden again there (toggles -2 <-> -3). updateDisplayStatus1() settles 2 to 1,
// updateDisplayStatus2() settles -3 to -1, updateHiddenStatus() settles -2 to 1. Rows "Separate10" /
// "Separate20" (displayState 10 / 20) are the section titles of those two lists.
package com.zendetor.api.infrastructure.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.db.table.TokenInfo
import java.math.BigDecimal

class TokenInfoDao internal constructor() {
    private val table = Db.tokens
    private val joined = listOf(Db.tokens, Db.splTokens, Db.rates)

    fun getAllSelectedList(walletAddress: String, chainName: String, chainId: Long, sources: List<*>):
        PagingSource<Int, TokenInfoJoinSplTokenRates> =
        QueryPagingSource(joined) { shown(walletAddress, chainName, chainId, sources) }

    /** Only the shown tokens whose address is in [addresses]. */
    fun getAllSelectedListByDisplayTokenList(
        walletAddress: String, chainName: String, chainId: Long, addresses: MutableList<String>, sources: List<*>,
    ): PagingSource<Int, TokenInfoJoinSplTokenRates> = QueryPagingSource(joined) {
        shown(walletAddress, chainName, chainId, sources).filter { t -> addresses.any { sameAddress(it, t.tokenInfo.address) } }
    }

    /** The shown tokens, those whose address is in [addresses] first (in that order). */
    fun getAllSelectedListByPriorityTokenList(
        walletAddress: String, chainName: String, chainId: Long, addresses: MutableList<String>, sources: List<*>,
    ): PagingSource<Int, TokenInfoJoinSplTokenRates> = QueryPagingSource(joined) {
        shown(walletAddress, chainName, chainId, sources).sortedBy { t ->
            addresses.indexOfFirst { sameAddress(it, t.tokenInfo.address) }.let { if (it < 0) Int.MAX_VALUE else it }
        }
    }

    /** Shown tokens whose symbol, name or address contains [nameLike]; the token [excludeAddress] left out. */
    fun getAllSelectedListByLike(
        walletAddress: String, chainName: String, chainId: Long, nameLike: String, excludeAddress: String,
    ): PagingSource<Int, TokenInfoJoinSplTokenRates> = QueryPagingSource(joined) {
        shown(walletAddress, chainName, chainId, null).filter { t ->
            !sameAddress(t.tokenInfo.address, excludeAddress) && (nameLike.isEmpty() ||
                listOf(t.symbol, t.name, t.tokenInfo.address).any { it?.contains(nameLike, true) == true })
        }
    }

    fun getAllSelectedListLiveData(walletAddress: String, chainName: String, chainId: Long): LiveData<List<TokenInfoJoinSplTokenRates>> =
        QueryLiveData(joined) { shown(walletAddress, chainName, chainId, null) }

    suspend fun getAllDisplayedCount(walletAddress: String, chainName: String, chainId: Long): Int =
        rows(walletAddress, chainName, chainId).count { it.displayState in SHOWN }

    /** Every token row of the wallet on the chain (shown or not). */
    suspend fun getAllTokenInfo(walletAddress: String, chainName: String, chainId: Long): List<TokenInfoJoinSplTokenRates> =
        join(rows(walletAddress, chainName, chainId))

    /** The token row joined with its catalogue entry and price; null (despite the type) when there is none. */
    suspend fun getTokenInfoJoinByAddress(ownerAddress: String, env: String, chainId: Long, tokenAddress: String): TokenInfoJoinSplTokenRates =
        join(rows(ownerAddress, env, chainId).filter { sameAddress(it.address, tokenAddress) }).firstOrNull() ?: missing()

    suspend fun getWalletTokenByAddress(walletAddress: String, chainName: String, chainId: Long, tokenAddress: String): TokenInfo? =
        rows(walletAddress, chainName, chainId).firstOrNull { sameAddress(it.address, tokenAddress) }

    suspend fun updateState(walletAddress: String, chainName: String, chainId: Long, tokenAddress: String, state: Int, time: Long) =
        table.update({ sameAddress(it.walletAddress, walletAddress) && sameChain(it.chainName, it.chainId, chainName, chainId) &&
            sameAddress(it.address, tokenAddress) }) { it.copy(displayState = state, updateTime = time) }

    /** Insert or replace. */
    suspend fun insert(tokenInfo: TokenInfo) = table.upsert(tokenInfo)

    suspend fun insertAll(tokenInfos: List<TokenInfo>) = table.upsert(*tokenInfos.toTypedArray())

    suspend fun insertSeparateAddress(tokenInfo: TokenInfo) = table.upsert(tokenInfo)

    suspend fun isSeparateAddressExist(chainName: String, chainId: Long, title: Int): Boolean =
        table.first { isSeparator(it) && it.displayState == title && sameChain(it.chainName, it.chainId, chainName, chainId) } != null

    suspend fun updateDisplayStatus1() = table.update({ it.displayState == 2 }) { it.copy(displayState = 1) }

    suspend fun updateDisplayStatus2() = table.update({ it.displayState == -3 }) { it.copy(displayState = -1) }

    suspend fun updateHiddenStatus() = table.update({ it.displayState == -2 }) { it.copy(displayState = 1) }

    /** Hides the token (every wallet's row of that address) from the wallet home. */
    suspend fun hidden(tokenAddress: String) =
        table.update({ !isSeparator(it) && sameAddress(it.address, tokenAddress) }) { it.copy(displayState = -1, updateTime = System.currentTimeMillis()) }

    private fun rows(walletAddress: String, chainName: String, chainId: Long) = table.filter {
        !isSeparator(it) && sameAddress(it.walletAddress, walletAddress) && sameChain(it.chainName, it.chainId, chainName, chainId)
    }

    /** The shown tokens (of the catalogue [sources] if given): the coin first, then by fiat value, then symbol. */
    private fun shown(walletAddress: String, chainName: String, chainId: Long, sources: List<*>?) =
        join(rows(walletAddress, chainName, chainId).filter { it.displayState in SHOWN }, sources)
            .sortedWith(compareByDescending<TokenInfoJoinSplTokenRates> { it.tokenInfo.isNative }
                .thenByDescending { fiatValue(it) }
                .thenBy { (it.symbol ?: "").lowercase() })

    internal companion object {
        val SHOWN = setOf(1, 2, -2)
        const val SEPARATOR = "Separate"

        fun isSeparator(t: TokenInfo) = t.address.startsWith(SEPARATOR)

        fun fiatValue(t: TokenInfoJoinSplTokenRates): Double =
            BigDecimal(t.tokenInfo.amount).movePointLeft(t.tokenInfo.decimals).toDouble() * (t.rate ?: 0.0)

        /** Joins rows with their catalogue entries and prices; [sources] keeps only catalogue tokens of those sources. */
        fun join(rows: List<TokenInfo>, sources: List<*>? = null): List<TokenInfoJoinSplTokenRates> {
            if (rows.isEmpty()) return emptyList()
            val spl = Db.splTokens.filter { s -> rows.any { sameChain(it.chainName, it.chainId, s.chainName, s.chainId) } }
                .associateBy { it.address.lowercase() }
            val rates = Db.rates.filter { r -> rows.any { sameChain(it.chainName, it.chainId, r.chainName, r.chainId) } }
                .associateBy { it.address.lowercase() }
            return rows.mapNotNull { t ->
                val s = spl[t.address.lowercase()]
                if (sources != null && s != null && s.source !in sources) return@mapNotNull null
                val r = rates[t.address.lowercase()]
                TokenInfoJoinSplTokenRates(t, s?.symbol ?: t.tokenSymbol, r?.price, s?.logoURI, r?.change24 ?: 0.0, s?.name)
            }
        }

        /** Room hands a Kotlin caller null for a missing row even where the type says non-null. */
        @Suppress("UNCHECKED_CAST")
        fun <T> missing(): T = null as T
    }
}
