/*
 * Remote mediator for paging SplTokenJoinTokenInfo rows. It asks for a refresh when paging starts,
 * but every load reports success with the end of pagination reached, without fetching anything.
 */
package com.walletconnect

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo

@OptIn(ExperimentalPagingApi::class)
class TokenTransRemoteMediator(likeName: String) :
    RemoteMediator<Int, SplTokenJoinTokenInfo>() {

    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, SplTokenJoinTokenInfo>,
    ): MediatorResult {
        return MediatorResult.Success(true)
    }
}
