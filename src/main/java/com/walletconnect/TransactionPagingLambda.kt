/*
 * Creates a paging source of stored transactions for the current wallet and chain, filtered by
 * status and, optionally, by token mint. Each call reads the wallet address, chain name and chain
 * id afresh, so a source built after a chain switch queries the new chain. The native marker
 * selects the queries that take no mint argument; any other mint value is passed through to the
 * ByMint variants.
 */
package com.walletconnect

import androidx.paging.PagingSource
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.utils.Constants

/**
 * Transaction pager
 */
class TransactionPagingLambda(val mint: String, val status: TransStatus) :
    () -> PagingSource<Int, TransInfo> {

    override fun invoke(): PagingSource<Int, TransInfo> {
        // mint is compared with Constants.NATIVE by value; statuses other than OUT, IN and FAILED
        // fall through to the unfiltered list query.
        return if (mint == Constants.NATIVE) {
            when (status) {
                // The OUT and IN queries receive the wallet address in both the first and fourth
                // positions, while FAILED and the fallback receive it only once.
                TransStatus.OUT -> DBService.transDao.getOutTrans(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                    ParticleNetwork.getWalletAddress(),
                )

                TransStatus.IN -> DBService.transDao.getInTrans(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                    ParticleNetwork.getWalletAddress(),
                )

                TransStatus.FAILED -> DBService.transDao.getFailTrans(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId
                )

                else -> DBService.transDao.getAllTrans(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                )
            }
        } else {
            // These are the same four branches as above, with mint appended as the last argument;
            // for example, status IN with a token mint calls getInTransByMint(address, chainName,
            // chainId, address, mint).
            when (status) {
                TransStatus.OUT -> DBService.transDao.getOutTransByMint(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                    ParticleNetwork.getWalletAddress(),
                    mint
                )

                TransStatus.IN -> DBService.transDao.getInTransByMint(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                    ParticleNetwork.getWalletAddress(),
                    mint
                )

                TransStatus.FAILED -> DBService.transDao.getFailTransByMint(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                    mint
                )

                else -> DBService.transDao.getAllTransByMint(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.chainName,
                    ParticleNetwork.chainId,
                    mint
                )
            }
        }
    }
}
