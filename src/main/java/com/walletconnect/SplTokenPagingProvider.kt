/*
 * Supplies a database paging source of SPL tokens for the current wallet address, chain name and
 * chain id. Settings are read on each call: hiding suspicious tokens selects the hiddenSuspicious
 * source set, otherwise all sources.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.table.SplTokenInfo
import com.zendetor.api.infrastructure.db.table.SplTokenSource
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.data.config.ParticleWalletSetting

object SplTokenPagingProvider :
    () -> PagingSource<Int, SplTokenInfo> {
    override fun invoke(): PagingSource<Int, SplTokenInfo> {
        return DBService.splTokenDao.getPagingSourceHiddenToken(
            ParticleNetwork.getWalletAddress(),
            ParticleNetwork.chainName,
            ParticleNetwork.chainId,
            if (ParticleWalletSetting.isHideSuspiciousToken) SplTokenSource.hiddenSuspicious() else SplTokenSource.all()
        )
    }
}
