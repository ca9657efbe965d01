package com.walletconnect

import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

class SplTokenRatesFetcher(
    private val tokenAddress: String,
    private val mintAddress: String,
) : () -> Any? {

    /**
     * Wallet and chain are read on every call, so a chain switch between calls queries the new
     * chain.
     */
    override fun invoke(): Any? {
        return DBService.splTokenDao.getSplTokenJoinTokenInfoRates(
            ownerAddress = ParticleWallet.getWalletAddress(ParticleNetwork),
            env = ParticleNetwork.getChainName(),
            chainId = ParticleNetwork.getChainId(),
            tokenAddress = tokenAddress,
            splMintAddress = mintAddress
        )
    }

}
