/*
 * Paging RemoteMediator for a wallet's Solana transactions, either native ones (when address
 * equals Constants.NATIVE) or those of one token address. Paging always starts with a refresh.
 * Each refresh or append reads the matching local rows from transDao and posts "start" on
 * eventStart when none exist. It then queries the remote Solana API and posts "finish" on
 * eventFinish. Pagination ends when the remote list comes back empty.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.zendetor.api.getSolana
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransStatus
import com.zendetor.api.infrastructure.net.data.TransOptBody
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.Constants

@OptIn(ExperimentalPagingApi::class)
internal class TransRemoteMediator(
    transStatus: TransStatus,
    private val address: String,
    private val eventStart: MutableLiveValue<String>,
    private val eventFinish: MutableLiveValue<String>
) : RemoteMediator<Int, TransInfo>() {

    companion object {
        private var loadGeneration = 0
    }

    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, TransInfo>
    ): MediatorResult {
        return try {
            // REFRESH maps to loadMore=false and APPEND to loadMore=true. PREPEND returns at once
            // with end of pagination reached, so nothing is ever loaded ahead of the first item.
            val loadMore = when (loadType) {
                LoadType.REFRESH -> false
                LoadType.PREPEND -> {
                    return MediatorResult.Success(true)
                }

                LoadType.APPEND -> {
                    true
                }
            }

            // 检查本地是否有数据
            val localTransactions = if (address == Constants.NATIVE) {
                DBService.transDao.getAllSolTrans(
                    ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(),
                    ParticleNetwork.getChainId()
                )
            } else {
                DBService.transDao.getAllTokenTrans(
                    ParticleNetwork.getWalletAddress(), ParticleNetwork.getChainName(),
                    ParticleNetwork.getChainId(),
                    address
                )
            }

            // 如果本地无数据，触发 eventStart
            if (localTransactions.isEmpty()) {
                eventStart.value = "start"
            }

            // 继续从远程加载数据
            val isEmptyTransaction = isTransactionListEmpty(loadMore)

            // This line is reached only when no step above throws. "finish" is posted even when
            // "start" was not, so the two events are not always paired.
            eventFinish.value = "finish"

            MediatorResult.Success(endOfPaginationReached = isEmptyTransaction)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    /**
     * Returns true when the remote page is empty, which load reports as end of pagination reached.
     */
    private suspend fun isTransactionListEmpty(
        loadMore: Boolean,
    ): Boolean {
        // Every request starts as TransOptBody(1000). On append, the oldest stored signature is
        // passed as the second argument. If that signature is null or empty, the request stays
        // identical to a refresh.
        var status = TransOptBody(1000)
        if (loadMore) {
            val transInfoList =
                DBService.transDao.getOldestSignature()
            if (!android.text.TextUtils.isEmpty(transInfoList)){
                status = TransOptBody(1000,transInfoList)
            }
        }
        return if (address != Constants.NATIVE) {
            ParticleNetwork.getSolana().getTokenTransactionsByAddress(
                ParticleNetwork.getWalletAddress(), address, status
            ).isEmpty()
        } else {
            ParticleNetwork.getSolana().getTransactionsByAddress(
                ParticleNetwork.getWalletAddress(), status
            ).isEmpty()
        }
    }
}
