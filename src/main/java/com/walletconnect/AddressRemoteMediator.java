/*
 * A Paging remote mediator for AddressInfo rows that never fetches anything. It asks for an
 * initial refresh, and every load then reports at once that pagination has ended, so the pages
 * come only from the local paging source.
 */
package com.walletconnect;

import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;

import com.zendetor.api.infrastructure.db.table.AddressInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressRemoteMediator extends RemoteMediator<Integer, AddressInfo> {
    @Nullable
    @Override
    public Object initialize(@NotNull Continuation<? super InitializeAction> continuation) {
        return InitializeAction.LAUNCH_INITIAL_REFRESH;
    }

    @Nullable
    @Override
    public Object load(@NotNull LoadType loadType, @NotNull PagingState<Integer, AddressInfo> pagingState,
                       @NotNull Continuation<? super RemoteMediator.MediatorResult> continuation) {
        // The true argument is endOfPaginationReached, so the pager stops calling load in either
        // direction after any load type.
        return new RemoteMediator.MediatorResult.Success(true);
    }
}
