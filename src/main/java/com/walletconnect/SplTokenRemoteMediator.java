/*
 * A Paging remote mediator for joined SPL token, token info and rate rows that never fetches
 * anything. It asks for an initial refresh, and every load then reports at once that pagination
 * has ended, so the list is served only from the local paging source.
 */
package com.walletconnect;

import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplTokenRemoteMediator extends RemoteMediator<Integer, SplTokenJoinTokenInfoRate> {
    @Nullable
    @Override
    public Object initialize(@NotNull Continuation<? super InitializeAction> continuation) {
        return InitializeAction.LAUNCH_INITIAL_REFRESH;
    }

    @Nullable
    @Override
    public Object load(@NotNull LoadType loadType, @NotNull PagingState<Integer, SplTokenJoinTokenInfoRate> pagingState,
                       @NotNull Continuation<? super RemoteMediator.MediatorResult> continuation) {
        // The true argument is endOfPaginationReached, so no further loads follow for any load
        // type.
        return new RemoteMediator.MediatorResult.Success(true);
    }
}
