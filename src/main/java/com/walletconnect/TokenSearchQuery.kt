/*
 * Serves as a factory for paging sources: each invoke asks the token DAO for a PagingSource. The
 * source holds the wallet's selected tokens on the current chain, filtered by the name and symbol
 * patterns given at construction.
 */
package com.walletconnect

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

class TokenSearchQuery(
    private val nameLike: String,
    private val symbolLike: String,
) : () -> PagingSource<Int, TokenInfoJoinSplTokenRates> {
    override fun invoke(): PagingSource<Int, TokenInfoJoinSplTokenRates> {
        return DBService.tokenInfoDao.getAllSelectedListByLike(
            ParticleNetwork.getWalletAddress(),
            ParticleNetwork.getChainName(),
            ParticleNetwork.getChainId(),
            nameLike,
            symbolLike,
        )
    }
}
