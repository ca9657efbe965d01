package com.walletconnect;

import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo;

/**
 * The bindable mTokenModel type in HiddenTokenItemBinding, and the source of the hidden-token list.
 */
public final class TokenItemModel extends BaseViewModel {
    public LiveData<PagingData<SplTokenJoinTokenInfo>> getHiddenTokens() {
        return PagingLiveData.getLiveData(new Pager<>(new PagingConfig(1000, 1000, false), SplTokenPagingProvider.INSTANCE));
    }
}
