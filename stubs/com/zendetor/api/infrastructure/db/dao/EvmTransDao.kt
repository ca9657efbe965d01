// Stand-in for the maker's Room DAO of EVM history (evmTransDao): rows of Db.evmTrans, key
// (walletAddress, chainName, chainId, hash), newest first. The coin's lists hold the rows without a
// token contract (mint); OUT = sent by the given address, IN = every other row of the wallet,
// FAILED = status Failed.
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.table.TransInfoEvm

class EvmTransDao internal constructor() {
    private val table = Db.evmTrans

    fun getAllTrans(walletAddress: String, chainName: String, chainId: Long) = page { coin(walletAddress, chainName, chainId) }

    fun getOutTrans(walletAddress: String, chainName: String, chainId: Long, from: String) =
        page { coin(walletAddress, chainName, chainId).filter { sameAddress(it.from, from) } }

    fun getInTrans(walletAddress: String, chainName: String, chainId: Long, to: String) =
        page { coin(walletAddress, chainName, chainId).filter { !sameAddress(it.from, to) } }

    fun getFailTrans(walletAddress: String, chainName: String, chainId: Long) =
        page { coin(walletAddress, chainName, chainId).filter { isFailed(it) } }

    fun getAllTransByMint(walletAddress: String, chainName: String, chainId: Long, mint: String) =
        page { token(walletAddress, chainName, chainId, mint) }

    fun getOutTransByMint(walletAddress: String, chainName: String, chainId: Long, from: String, mint: String) =
        page { token(walletAddress, chainName, chainId, mint).filter { sameAddress(it.from, from) } }

    fun getInTransByMint(walletAddress: String, chainName: String, chainId: Long, to: String, mint: String) =
        page { token(walletAddress, chainName, chainId, mint).filter { !sameAddress(it.from, to) } }

    fun getFailTransByMint(walletAddress: String, chainName: String, chainId: Long, mint: String) =
        page { token(walletAddress, chainName, chainId, mint).filter { isFailed(it) } }

    suspend fun getAllEvmTrans(walletAddress: String, chainName: String, chainId: Long): List<TransInfoEvm> = coin(walletAddress, chainName, chainId)

    suspend fun getAllEvmTransByMint(walletAddress: String, chainName: String, chainId: Long, mint: String): List<TransInfoEvm> =
        token(walletAddress, chainName, chainId, mint)

    /** Insert or replace. */
    suspend fun insert(transInfo: TransInfoEvm) = table.upsert(transInfo)

    suspend fun insertAll(transInfos: List<TransInfoEvm>) = table.upsert(*transInfos.toTypedArray())

    private fun page(query: () -> List<TransInfoEvm>): PagingSource<Int, TransInfoEvm> = QueryPagingSource(listOf(table), query)

    private fun rows(walletAddress: String, chainName: String, chainId: Long) = table.filter {
        sameAddress(it.walletAddress, walletAddress) && sameChain(it.chainName, it.chainId, chainName, chainId)
    }.sortedByDescending { it.timestamp }

    private fun coin(walletAddress: String, chainName: String, chainId: Long) =
        rows(walletAddress, chainName, chainId).filter { it.mint.isNullOrEmpty() || it.mint.equals("native", true) }

    private fun token(walletAddress: String, chainName: String, chainId: Long, mint: String) =
        rows(walletAddress, chainName, chainId).filter { sameAddress(it.mint, mint) }

    private fun isFailed(t: TransInfoEvm) = t.status == TransInfoEvm.Status.Failed.num
}
