/*
 * Creates a new paging source of tokens for the current wallet address, chain name and chain id,
 * choosing the DAO query from wallet settings. A display-token list takes precedence over a
 * priority-token list; with neither, all selected tokens are queried. Each query also receives the
 * value that TokenListViewModel.loadTokenList returns for the held view model.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.utils.Constants

internal class TokenPagingSourceProvider(
    private val pagingConfig: TokenListViewModel
) :
    () -> PagingSource<Int, TokenInfoJoinSplTokenRates> {

    override fun invoke(): PagingSource<Int, TokenInfoJoinSplTokenRates> {
        return if (ParticleWalletSetting.isDisplayTokenAddress) {
            DBService.getTokenInfoDao().getAllSelectedListByDisplayTokenList(
                ParticleNetwork.getWalletAddress(),
                ParticleNetwork.chainName,
                ParticleNetwork.chainId,
                ParticleWalletSetting.displayTokenAddresses.toMutableList().apply {
                    add(Constants.NATIVE)
                },
                TokenListViewModel.loadTokenList(pagingConfig),
            )
        } else if (ParticleWalletSetting.isPriorityTokenAddress) {
            DBService.getTokenInfoDao().getAllSelectedListByPriorityTokenList(
                ParticleNetwork.getWalletAddress(),
                ParticleNetwork.chainName,
                ParticleNetwork.chainId,
                ParticleWalletSetting.priorityTokenAddresses.toMutableList().apply {
                    add(Constants.NATIVE)
                },
                TokenListViewModel.loadTokenList(pagingConfig),
            )
        } else {
            DBService.getTokenInfoDao().getAllSelectedList(
                ParticleNetwork.getWalletAddress(),
                ParticleNetwork.chainName,
                ParticleNetwork.chainId,
                TokenListViewModel.loadTokenList(pagingConfig)
            )
        }
    }
}
