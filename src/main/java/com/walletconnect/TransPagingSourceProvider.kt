/*
 * Works as a factory that builds a new paging source of the wallet's EVM transactions on each
 * invoke, as a Pager needs a fresh source after every invalidation. The token address chooses
 * between unfiltered queries and queries filtered by that token. The status chooses outgoing,
 * incoming, failed or all transactions. Wallet address, chain name and chain id are read from
 * ParticleNetwork on every call, so a source made after a chain or wallet change queries the new
 * one.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.table.TransInfoEvm
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.Constants

class TransPagingSourceProvider: () -> PagingSource<Int, TransInfoEvm> {

    val tokenAddress: String

    val status: TransStatus

    constructor(tokenAddress: String, status: TransStatus) {
        this.tokenAddress = tokenAddress;
        this.status = status;
    }

    override fun invoke(): PagingSource<Int, TransInfoEvm> {
        val evmTransDao = DBService.evmTransDao
        // Constants.NATIVE selects the queries without a token filter, and any other value is
        // passed on as the token to filter by. OUT and IN pass the wallet address a second time
        // after the chain id, and any status other than OUT, IN and FAILED gets all transactions.
        return if (tokenAddress == Constants.NATIVE) when (status) {
            TransStatus.OUT -> evmTransDao.getOutTrans(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(), ParticleNetwork.getWalletAddress()
            )
            TransStatus.IN -> evmTransDao.getInTrans(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(), ParticleNetwork.getWalletAddress()
            )
            TransStatus.FAILED -> evmTransDao.getFailTrans(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId()
            )
            else -> evmTransDao.getAllTrans(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId()
            )
        } else when (status) {
            TransStatus.OUT -> evmTransDao.getOutTransByMint(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(), ParticleNetwork.getWalletAddress(), tokenAddress
            )
            TransStatus.IN -> evmTransDao.getInTransByMint(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(),
                ParticleNetwork.getChainId(), ParticleNetwork.getWalletAddress(), tokenAddress
            )
            TransStatus.FAILED -> evmTransDao.getFailTransByMint(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId(),
                tokenAddress
            )
            else -> evmTransDao.getAllTransByMint(
                ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(), ParticleNetwork.getChainId(),
                tokenAddress
            )
        }
    }
}
