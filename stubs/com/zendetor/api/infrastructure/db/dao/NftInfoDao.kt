// Stand-in for the maker's Room DAO of NFTs (nftInfoDao): rows of Db.nfts, the NFTs of the wallet last
// synced on each chain, key (chainName, chainId, mint, tokenId).
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.table.NftInfo

class NftInfoDao internal constructor() {
    private val table = Db.nfts

    fun getPagingSource(chainName: String, chainId: Long): PagingSource<Int, NftInfo> =
        QueryPagingSource(listOf(table)) { rows(chainName, chainId) }

    /** Only the NFTs of the contracts in [addresses]. */
    fun getPagingSourceByDisplayNFTContractAddress(chainName: String, chainId: Long, addresses: List<String>): PagingSource<Int, NftInfo> =
        QueryPagingSource(listOf(table)) { rows(chainName, chainId).filter { n -> addresses.any { sameAddress(it, n.mint) } } }

    /** All NFTs, those of the contracts in [addresses] first (in that order). */
    fun getPagingSourcePriorityNFTContractList(chainName: String, chainId: Long, addresses: List<String>): PagingSource<Int, NftInfo> =
        QueryPagingSource(listOf(table)) {
            rows(chainName, chainId).sortedBy { n -> addresses.indexOfFirst { sameAddress(it, n.mint) }.let { if (it < 0) Int.MAX_VALUE else it } }
        }

    suspend fun getNftByMint(chainName: String, chainId: Long, mint: String): NftInfo? =
        rows(chainName, chainId).firstOrNull { sameAddress(it.mint, mint) }

    suspend fun getNftByMintTokenId(chainName: String, chainId: Long, mint: String, tokenId: String): NftInfo? =
        rows(chainName, chainId).firstOrNull { sameAddress(it.mint, mint) && it.tokenId == tokenId }

    /** Insert or replace. */
    suspend fun insert(nftInfo: NftInfo) = table.upsert(nftInfo)

    suspend fun insertAll(nftInfos: List<NftInfo>) = table.upsert(*nftInfos.toTypedArray())

    suspend fun deleteAll(chainName: String, chainId: Long) = table.delete { sameChain(it.chainName, it.chainId, chainName, chainId) }

    private fun rows(chainName: String, chainId: Long) = table.filter { sameChain(it.chainName, it.chainId, chainName, chainId) }
}
