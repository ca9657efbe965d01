package com.walletconnect

import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

class TokenSearchQuery(
    private val nameLike: String,
    private val symbolLike: String,
) : () -> Any? {
    /**
     * Wallet address, chain name and chain id are read on every call, so results follow later
     * network switches.
     */
    override fun invoke(): Any? {
        return DBService.tokenInfoDao.getAllSelectedListByLike(
            ParticleWallet.getWalletAddress(ParticleNetwork),
            ParticleNetwork.getChainName(),
            ParticleNetwork.getChainId(),
            nameLike,
            symbolLike,
        )
    }
}
