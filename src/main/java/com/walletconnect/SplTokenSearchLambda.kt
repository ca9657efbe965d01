/*
 * Supplies paging sources of SPL tokens from the local token table that match the query for the
 * current wallet address and chain. Each invoke builds a new source, which is the factory form a
 * Pager takes.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.table.SplTokenSource
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.data.config.ParticleWalletSetting

internal class SplTokenSearchLambda(private val query: String) :
    () -> PagingSource<Int, SplTokenJoinTokenInfo> {
    override fun invoke() = DBService.splTokenDao.getPagingSourceByLike(
        ParticleNetwork.getWalletAddress(),
        ParticleNetwork.chainName,
        ParticleNetwork.chainId,
        query,
        if (ParticleWalletSetting.isHideSuspiciousToken) {
            SplTokenSource.hiddenSuspicious()
        } else {
            SplTokenSource.all()
        }
    )
}
