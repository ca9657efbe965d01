/*
 * View model exposing a single MutableLiveValue of TransInfoEvm records for screens to observe.
 */
package com.walletconnect;

import com.zendetor.api.infrastructure.db.table.TransInfoEvm;

import org.jetbrains.annotations.NotNull;

public final class TransInfoViewModel extends BaseViewModel {

    @NotNull
    public MutableLiveValue<TransInfoEvm> transInfos = new MutableLiveValue<>();
}
