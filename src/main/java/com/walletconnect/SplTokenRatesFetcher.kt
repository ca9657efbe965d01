/*
 * Supplies a new PagingSource of SPL token rows joined with token info and rates, filtered by the
 * token and mint addresses given at construction. The wallet address, chain name and chain id are
 * read on each invoke, so every new source follows the network that is current at that moment.
 */
package com.walletconnect

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

class SplTokenRatesFetcher(
    private val tokenAddress: String,
    private val mintAddress: String,
) : () -> PagingSource<Int, SplTokenJoinTokenInfoRate> {

    override fun invoke(): PagingSource<Int, SplTokenJoinTokenInfoRate> {
        return DBService.splTokenDao.getSplTokenJoinTokenInfoRates(
            ownerAddress = ParticleNetwork.getWalletAddress(),
            env = ParticleNetwork.getChainName(),
            chainId = ParticleNetwork.getChainId(),
            tokenAddress = tokenAddress,
            splMintAddress = mintAddress
        )
    }

}
