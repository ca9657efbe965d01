/*
 * Paging mediator for NftInfo that skips the initial refresh. On a later REFRESH it runs a token
 * sync and reports the end of pagination, while PREPEND and APPEND end at once with nothing
 * loaded.
 */
package com.walletconnect

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.zendetor.api.infrastructure.db.table.NftInfo

@OptIn(ExperimentalPagingApi::class)
class NftRemoteMediator: RemoteMediator<Int, NftInfo>() {

    override suspend fun initialize(): InitializeAction {
        return InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, NftInfo>
    ): MediatorResult {
        if (loadType != LoadType.REFRESH) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        // Any exception from the sync is returned as MediatorResult.Error instead of being thrown
        // out of load.
        return try {
            TokenListSyncer.syncTokens()
            MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

}
