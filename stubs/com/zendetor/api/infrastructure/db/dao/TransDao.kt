// Stand-in for the maker's Room DAO of Solana history (transDao): rows of Db.trans, key (walletAddress,
// chainName, chainId, signature), newest first. The coin's lists hold the rows without a token mint;
// OUT = sent by the given address, IN = every other row of the wallet, FAILED = status "failed".
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.table.TransInfo

class TransDao internal constructor() {
    private val table = Db.trans

    fun getAllTrans(walletAddress: String, chainName: String, chainId: Long) = page { coin(walletAddress, chainName, chainId) }

    fun getOutTrans(walletAddress: String, chainName: String, chainId: Long, from: String) =
        page { coin(walletAddress, chainName, chainId).filter { isOut(it, from) } }

    fun getInTrans(walletAddress: String, chainName: String, chainId: Long, to: String) =
        page { coin(walletAddress, chainName, chainId).filter { !isOut(it, to) } }

    fun getFailTrans(walletAddress: String, chainName: String, chainId: Long) =
        page { coin(walletAddress, chainName, chainId).filter { isFailed(it) } }

    fun getAllTransByMint(walletAddress: String, chainName: String, chainId: Long, mint: String) =
        page { token(walletAddress, chainName, chainId, mint) }

    fun getOutTransByMint(walletAddress: String, chainName: String, chainId: Long, from: String, mint: String) =
        page { token(walletAddress, chainName, chainId, mint).filter { isOut(it, from) } }

    fun getInTransByMint(walletAddress: String, chainName: String, chainId: Long, to: String, mint: String) =
        page { token(walletAddress, chainName, chainId, mint).filter { !isOut(it, to) } }

    fun getFailTransByMint(walletAddress: String, chainName: String, chainId: Long, mint: String) =
        page { token(walletAddress, chainName, chainId, mint).filter { isFailed(it) } }

    suspend fun getAllSolTrans(walletAddress: String, chainName: String, chainId: Long): List<TransInfo> = coin(walletAddress, chainName, chainId)

    suspend fun getAllTokenTrans(walletAddress: String, chainName: String, chainId: Long, mint: String): List<TransInfo> =
        token(walletAddress, chainName, chainId, mint)

    /** Signature of the oldest stored transaction (the cursor for the next older page). */
    suspend fun getOldestSignature(): String? = table.filter { true }.minByOrNull { it.blockTime }?.signature

    /** Insert or replace. */
    suspend fun insert(transInfo: TransInfo) = table.upsert(transInfo)

    suspend fun insertAll(transInfos: List<TransInfo>) = table.upsert(*transInfos.toTypedArray())

    private fun page(query: () -> List<TransInfo>): PagingSource<Int, TransInfo> = QueryPagingSource(listOf(table), query)

    private fun rows(walletAddress: String, chainName: String, chainId: Long) = table.filter {
        sameAddress(it.walletAddress, walletAddress) && sameChain(it.chainName, it.chainId, chainName, chainId)
    }.sortedByDescending { it.blockTime }

    private fun mintOf(t: TransInfo) = t.mint ?: t.data?.mint

    private fun coin(walletAddress: String, chainName: String, chainId: Long) =
        rows(walletAddress, chainName, chainId).filter { mintOf(it).let { m -> m.isNullOrEmpty() || m.equals("native", true) } }

    private fun token(walletAddress: String, chainName: String, chainId: Long, mint: String) =
        rows(walletAddress, chainName, chainId).filter { sameAddress(mintOf(it), mint) }

    private fun isOut(t: TransInfo, address: String) = sameAddress(t.from ?: t.data?.sender, address)

    private fun isFailed(t: TransInfo) = t.status.equals("failed", true)
}
