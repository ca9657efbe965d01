/*
 * Drives a Paging pager of joined token info and rate rows without fetching anything itself: it
 * asks for an initial refresh at start, and every load call reports success.
 */
package com.walletconnect;

import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;

import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TokenInfoRemoteMediator
        extends RemoteMediator<Integer, TokenInfoJoinSplTokenRates> {
    @Nullable
    @Override
    public Object initialize(@NotNull Continuation<? super RemoteMediator.InitializeAction> $completion) {
        return RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH;
    }

    @Nullable
    @Override
    public Object load(
            @NotNull LoadType loadType,
            @NotNull PagingState<Integer, TokenInfoJoinSplTokenRates> pagingState,
            @NotNull Continuation<? super RemoteMediator.MediatorResult> $completion
    ) {
        // Success with endOfPaginationReached set to true tells Paging that no further remote
        // pages exist for this load type.
        return new MediatorResult.Success(true);
    }
}
