/*
 * Holds three MutableLiveValue fields for views to share: a carries a TransInfo, while b and c
 * carry Strings; no methods act on them.
 */
package com.walletconnect;

import com.zendetor.api.infrastructure.db.table.TransInfo;

import org.jetbrains.annotations.NotNull;

public final class TransFilterViewModel extends BaseViewModel {

    @NotNull
    public MutableLiveValue<TransInfo> a = new MutableLiveValue<>();
    @NotNull
    public MutableLiveValue<String> b = new MutableLiveValue<>();
    @NotNull
    public MutableLiveValue<String> c = new MutableLiveValue<>();
}
