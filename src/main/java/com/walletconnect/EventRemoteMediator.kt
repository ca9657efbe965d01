/*
 * Refreshes the token list for the current wallet and chain as a Paging remote mediator and
 * reports progress through two string signals. Only a refresh does any work. Other load types, and
 * every refresh that succeeds, report the end of pagination, so no append or prepend load follows.
 */
package com.walletconnect

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet.getWalletAddress

@OptIn(ExperimentalPagingApi::class)
class EventRemoteMediator(
    private val eventStart: MutableLiveValue<String>,
    private val eventFinish: MutableLiveValue<String>
) : RemoteMediator<Int, TokenInfoJoinSplTokenRates>() {

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, TokenInfoJoinSplTokenRates>
    ): MediatorResult {
        try {
            if (loadType != LoadType.REFRESH) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            val count = DBService.tokenInfoDao.getAllDisplayedCount(ParticleNetwork.getWalletAddress(), ParticleNetwork.chainName,ParticleNetwork.chainId)
            // The start signal fires only when no displayed tokens are stored yet. The finish
            // signal fires on every refresh that gets past the count query, even if the sync
            // failed.
            if (count <= 0){
                eventStart.value = ("start")
            }
            // Sync errors are logged and do not fail the load.
            try {
                TokenSyncPrep.loadTokenList()
                TokenListSyncer.syncTokens()
            }catch (e:Exception){
                e.printStackTrace()
            }

            eventFinish.value = ("finish")
        } catch (e: Exception) {
            e.printStackTrace()
            return MediatorResult.Error(e)
        }

        return MediatorResult.Success(endOfPaginationReached = true)
    }
}
